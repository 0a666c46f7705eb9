/*
 * Receives Firebase Cloud Messaging messages and turns the notification part of each into a local
 * notification that opens SplashActivity when tapped. onMessageReceived passes only the
 * notification body to showNotification, so a message without a notification payload produces
 * nothing here.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selnotor.clock.alarmclock.R;
import com.selnotor.clock.alarmclock.deskclock.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The new token is only handed to the base class and is not stored or sent anywhere.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    public final void showNotification(String message) {

        // A fixed id means each new message replaces the previous notification instead of adding
        // another.
        int notificationId = 123;
        String channelId = "1234";
        String channelName = "Simple Alarm Clock";

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and FLAG_ONE_SHOT
        // lets this intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist from Android 8.0 on. setChannelId replaces the id given to
        // the builder, and creating a channel with an id that already exists does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            builder.setChannelId(channelId);
            notificationManager.createNotificationChannel(channel);


        }

        notificationManager.notify(notificationId, builder.build());
    }
}
