/*
 * Watches phone-state broadcasts while AinyContacts holds a connected user, and posts a CallInfo
 * through EventBus once that call has ended with a nonzero logged duration. onReceive resets the
 * "isRinging" flag in the "callInfo" preferences and hands off to doReceivePhone. doReceivePhone
 * stores the ringing flag or the off-hook start time in those same preferences. When the line goes
 * idle, a background thread asks getCallLogState for the newest duration, posts the result and
 * clears the connection fields. The idle branch runs only while the public static phoneStateFlag
 * is true, and the branch sets it to false on entry.
 */
package com.welmeza.any.anyordergoods.service;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.tencent.liteav.trtccalling.ui.videocall.CallInfo;
import com.welmeza.any.anyordergoods.tools.AinyContacts;

import nongzi.hyzd.com.fxnz.base.DateTools;

import org.greenrobot.eventbus.EventBus;

public class PhoneStatReceiver extends BroadcastReceiver {
    /**
     * Gates the idle branch: the first idle broadcast sets this to false, so later hang-ups are
     * not reported until something sets it back to true.
     */
    public static boolean phoneStateFlag = true;
    /**手机状态：打进电话的状态*/
    public static final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
    private static final String TAG = "PhoneStatReceiver";
    /**说明有电话接入标示*/
    private static boolean incomingFlag = false;
    private static String incoming_number = null;
    String startTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        //电话状态变化
        if(intent.getAction().equals(B_PHONE_STATE)){
            // Every phone-state broadcast clears isRinging first, so it stays true only after a
            // broadcast that lands in the RINGING case.
            context.getSharedPreferences("callInfo", Context.MODE_PRIVATE).edit().putBoolean("isRinging",false).commit();
            doReceivePhone(context, intent);
        }
    }

    public void doReceivePhone(Context context, Intent intent) {
        //来电号码
        final String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state comes from TelephonyManager at the moment of handling, not from the
        // broadcast's own extras.
        final int state = telephony.getCallState();
        // With no connected user nothing is recorded, so calls outside a connection leave only the
        // cleared isRinging flag behind.
        if(TextUtils.isEmpty(AinyContacts.connectUserId)){
            return;
        }
        switch (state) {
            //电话呼入的状态
            case TelephonyManager.CALL_STATE_RINGING:
                context.getSharedPreferences("callInfo", Context.MODE_PRIVATE).edit().putBoolean("isRinging",true).commit();
                break;
            //通话中的状态
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // The off-hook time is stored so the idle branch can pair it with an end time
                // taken after the call.
                context.getSharedPreferences("callInfo", Context.MODE_PRIVATE).edit().putString("start_time",DateTools.getTodayDate()).commit();
                break;
            //电话挂机的状态
            case TelephonyManager.CALL_STATE_IDLE:
                if (phoneStateFlag){
                    phoneStateFlag = false;
                    // Read on the receiving thread before the worker starts; the worker uses this
                    // field for the posted start time.
                    startTime = context.getSharedPreferences("callInfo", Context.MODE_PRIVATE).getString("start_time","");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 500 ms before querying the call log; if the thread is
                                // interrupted here, no report is made.
                                Thread.sleep(500);
                                long duration = getCallLogState(context,phoneNumber);
                                // A duration of zero covers an unanswered call, no matching log
                                // row or a failed query; nothing is posted, and the AinyContacts
                                // fields are kept.
                                if(duration>0){
                                    CallInfo callInfo = new CallInfo();
                                    callInfo.setConnectUserId(AinyContacts.connectUserId);
                                    callInfo.setStartTime(startTime);
                                    callInfo.setEndTime(DateTools.getTodayDate());
                                    callInfo.setType(1);
                                    EventBus.getDefault().post(callInfo);
                                    // Clearing connectUserId makes doReceivePhone return early on
                                    // later broadcasts until a new connection sets it.
                                    AinyContacts.connectUserId = "";
                                    AinyContacts.connectPhone = "";
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Queries the call log for rows whose number exactly equals the given number, newest first,
     * and returns the DURATION of the first row. For example, rows with durations 35 and 120 in
     * date-descending order give 35. It returns 0 when there is no row, no cursor, or any
     * exception.
     */
    private long getCallLogState(Context context,String number){
        long duration = 0;
        try {
            int rowNumber = 0;
            if(TextUtils.isEmpty(number)){
                number = AinyContacts.connectPhone;
            }
            ContentResolver cr = context.getContentResolver();
            PermissionChecker.checkSelfPermission(context,Manifest.permission.READ_CALL_LOG);

            String[] projection = new String[] { CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION };
            Uri uri_calls_selected = CallLog.Calls.CONTENT_URI;
            // The match is exact text equality, so the same number stored in another format finds
            // no row and yields 0.
            String selection = CallLog.Calls.NUMBER + "=?";
            String[] params = new String[] { number };
            String order = CallLog.Calls.DATE + " desc";
            Cursor cs = cr.query(uri_calls_selected, projection, selection, params, order);
            if (cs != null) {
                while (cs.moveToNext()) {
                    if (rowNumber == 0) {
                        duration = cs.getLong(cs.getColumnIndex(CallLog.Calls.DURATION));
                    }
                    rowNumber++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return duration;
    }
}
