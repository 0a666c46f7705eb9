package com.google.android.play.core.review.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
   // Remote binder of the service
   public final IBinder a;
   // Interface descriptor written into each request
   public final String b;

   public zza(IBinder binder, String interfaceName) {
      this.a = binder;
      // The interfaceName argument is not used; the descriptor is always this fixed string.
      this.b = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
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

   // Sends the request as one-way transaction 2
   public final void a1(int code, Parcel request) throws RemoteException {
      try {
         this.a.transact(2, request, null, IBinder.FLAG_ONEWAY);
      } finally {
         // The request is recycled even when transact throws.
         request.recycle();
      }

   }
}
