/*
 * Runs a task on the main thread, through one Handler shared by all callers and bound to the main
 * looper.
 */
package com.welmeza.any.anyordergoods.jchat.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行
 */
public class ThreadUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runInUiThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
