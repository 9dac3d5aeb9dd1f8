/*
 * Service that moves itself into the foreground with the shared notification on each start
 * command; START_STICKY asks the system to recreate it if it is killed.
 */
package com.welmeza.any.anyordergoods.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 白名单守护服务：以前台服务常驻（MainActivity2 用 startForegroundService 启动）
 */
public class WhiteService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForUserBehaviorService.startForeground(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
