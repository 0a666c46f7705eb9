/*
 * Receives incoming binder calls for the in-app review service callback. onTransact screens each
 * call, letting Binder handle system codes above LAST_CALL_TRANSACTION and checking the interface
 * token on ordinary ones, then passes whatever remains to Z0, which a subclass supplies.
 */
package com.google.android.play.core.review.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
   public zzb(String interfaceName) {
      this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   // Handles an incoming transaction; subclasses provide the implementation
   public boolean Z0(int code, Parcel data, Parcel reply, int flags) {
      throw null;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above LAST_CALL_TRANSACTION go to Binder first; lower codes must carry this
      // descriptor.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // enforceInterface throws a SecurityException when the token does not match, so Z0 never
         // sees such a call.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.Z0(code, data, reply, flags);
   }
}
