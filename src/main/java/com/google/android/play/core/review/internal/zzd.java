/*
 * Proxy for the in-app review service: Y0 writes the package name, then the bundle and callback
 * through zzc, and sends the parcel one-way, so no reply comes back.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {
   public zzd(IBinder binder) {
      super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
   }

   @Override
   public final void Y0(String packageName, Bundle bundle, zzh callback) throws RemoteException {
      Parcel request = this.Z0();
      request.writeString(packageName);
      zzc.c(request, bundle);
      zzc.d(request, callback);
      this.a1(2, request);
   }
}
