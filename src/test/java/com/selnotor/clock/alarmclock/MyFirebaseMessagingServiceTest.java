/*
 * Checks that the service registered for the Firebase MESSAGING_EVENT action posts one
 * notification for a notification message and none for a data-only message. The message is built
 * from a raw Bundle. The gcm.n keys added in the second step are what give it a notification part,
 * and the tap target of the posted notification must open SplashActivity.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.MyFirebaseMessagingService;
import com.selnotor.clock.alarmclock.deskclock.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MyFirebaseMessagingServiceTest extends RobolectricBase {

    @Test
    public void notificationMessagePostsOneNotificationOpeningTheSplash() {
        // Resolves the service through the manifest's intent filter, as the platform would, and
        // expects the first match to be this class.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)
                .get(0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("key", "value");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue("a data-only message posts none", shadowOf(manager).getAllNotifications().isEmpty());

        // The same Bundle is reused, so the second message still carries key=value alongside the
        // notification keys.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Time to wake up");
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The message sets no gcm.n.title, and the posted title must be the app name.
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time to wake up", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its saved intent is compared by the class of the
        // component it targets.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
