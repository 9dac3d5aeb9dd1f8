/*
 * Relaunches UserBehaviorService when the alarm that service scheduled goes off. The service sets
 * that alarm again on every start, so the two repeat about every two hours.
 */
package com.welmeza.any.anyordergoods.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent=new Intent(context, UserBehaviorService.class);
        startIntent.setAction("android.intent.action.RESPOND_OPERATION_MESSAGE");
        context.startService(startIntent);
    }
}
