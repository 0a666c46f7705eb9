package com.google.android.play.core.review.internal;

import android.os.IBinder;

import java.util.List;

final class zzp extends zzj {
   public final zzs c;
   public final IBinder b;

   public zzp(zzs connection, IBinder binder) {
      this.c = connection;
      this.b = binder;
   }

   @Override
   public final void a() {
      // Stores the service interface before running the queued tasks, which may use it.
      zzt.k(this.c.a, zze.a1(this.b));
      zzt.n(this.c.a);
      zzt.j(this.c.a, false);
      // Run the tasks that were queued while the service was not yet bound
      for (Runnable runnable : (List<Runnable>) zzt.g(this.c.a)) {
         runnable.run();
      }

      // Reached only if every task ran; a throwing task leaves the queue uncleared.
      zzt.g(this.c.a).clear();
   }
}
