/*
 * Each time it is started, uploads the locally stored behaviour records for the current account,
 * then schedules its own restart. onStartCommand creates a StatisticsHelper and brings up
 * ForUserBehaviorService. A background thread then reads all BehaviorData for the account, posts
 * it as JSON, and deletes the local records only when the server reports status 2000. Meanwhile it
 * arms a wake-up alarm two hours ahead that targets AlarmReceiver, which starts this service
 * again.
 */
package com.welmeza.any.anyordergoods.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.xdroid.request.utils.CLog;
import com.xdroid.request.utils.HttpUtils;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.data.StatisticsHelper;
import com.welmeza.any.anyordergoods.model.BehaviorData;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBehaviorService extends Service {

    private StatisticsHelper statisticsHelper;

    public UserBehaviorService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service works only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        statisticsHelper = new StatisticsHelper(this);
        // The account name is captured before the thread starts and is used for the query. The
        // delete after a successful upload reads the account name again.
        final String userName = new MySharePreferences(this).getAccountName();
        ForUserBehaviorService.startForeground(this);
        startService(new Intent(this, ForUserBehaviorService.class));
        statisticsHelper = new StatisticsHelper(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CLog.i("ydjlog","LongRunningService  executed at " + new Date().toString());
                try{
                    Map<String, String> params = new HashMap<String, String>();
                    List<BehaviorData> behaviorDataList = statisticsHelper.queryAllData(userName);
                    // A null or empty list sends no request and deletes nothing; the alarm below
                    // is still armed.
                    if(behaviorDataList!=null && behaviorDataList.size()>0){
                        params.put("terminalDataJson", JsonParseTools.object2Json(behaviorDataList));
                        String response = HttpUtils.submitPostData("http://data.example:6668/barnacle/rest/getTerminalData", params, "utf-8");
                        // A response of "-1" is treated as a failed request, and the records stay
                        // for the next run.
                        if(!response.equals("-1")){
                            RspResult rspResult = JsonParseTools.fromJsonObject(response, RspResult.class);
                            if (null != rspResult) {
                                // Only status 2000 removes the uploaded records. Any other status
                                // logs the server message and keeps the data, so it is sent again
                                // later.
                                if(rspResult.getStatus().getStatus() == 2000){
                                    if(statisticsHelper!=null){
                                        String userName = new MySharePreferences(UserBehaviorService.this).getAccountName();
                                        statisticsHelper.deleteData(userName);
                                    }
                                }else{
                                    CLog.i("00000",rspResult.getStatus().getMessage());
                                }
                                CLog.i("loginResult",rspResult.toString());
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 2 × 60 × 60 × 1000 = 7,200,000 ms, which fits in an int.
        int twoHours = 2 * 60 * 60 * 1000; // 两小时的毫秒数
        // Elapsed realtime keeps counting during device sleep, which matches the
        // ELAPSED_REALTIME_WAKEUP alarm type below.
        long triggerAtTime = SystemClock.elapsedRealtime() + twoHours;
        Intent alarmIntent=new Intent(this, AlarmReceiver.class);
        alarmIntent.putExtra("isOperation",true);
        // Each start builds an equal Intent with request code 0, so it gets the same
        // PendingIntent, and set() replaces any pending alarm instead of stacking a second one.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(this,0,alarmIntent,0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; the intent is not read here.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
