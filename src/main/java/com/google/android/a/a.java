package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client for the install referrer service; every call writes the fixed descriptor in b as its
 * interface token.
 */
public class a implements IInterface {
   // Remote binder of the service
   public final IBinder a;
   // Interface descriptor written into each request
   public final String b;

   public a(IBinder binder) {
      this.a = binder;
      this.b = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
   }

   @Override
   public final IBinder asBinder() {
      return this.a;
   }

   // Obtains a request parcel carrying the interface token
   public final Parcel Z0() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.b);
      return parcel;
   }

   // Sends the request as transaction 1 and returns the reply after reading any remote exception
   public final Parcel a1(Parcel request) {
      try {
         Parcel reply = Parcel.obtain();
         try {
            this.a.transact(1, request, reply, 0);
            reply.readException();
         } catch (RuntimeException e) {
            // On failure the reply is recycled here; on success the caller owns the returned reply
            // and must recycle it.
            reply.recycle();
            throw e;
         } finally {
            // The request is recycled in every case, so callers must not reuse it after a1.
            request.recycle();
         }
         return reply;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as RemoteException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
