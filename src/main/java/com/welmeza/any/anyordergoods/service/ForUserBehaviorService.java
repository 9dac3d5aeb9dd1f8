/*
 * Puts services into the foreground with one shared notification. The static startForeground
 * builds a low-importance notification that opens the app's launch activity and makes the given
 * service a foreground service with it. On Android 8 and later it first creates the notification
 * channel. When this service is started directly, it goes foreground in the same way and then
 * stops itself at once.
 */
package com.welmeza.any.anyordergoods.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.welmeza.any.anyordergoods.R;

/**
 * 后台服务的前台通知：startForeground(service) 让服务以同一条通知进入前台（点击打开应用）；
 * 本服务被启动时也以这条通知进入前台，随即停止
 */
public class ForUserBehaviorService extends Service {
    /**
     * Every service that calls startForeground posts under this one id, so they share a single
     * notification.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "background";

    public static void startForeground(Service service) {
        // Notification channels exist only from Android 8, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        // FLAG_IMMUTABLE is passed only from Android 6 on, where the flag exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(this);
        // Stops at once; START_NOT_STICKY keeps the system from recreating the service after that.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
