/*
 * Shows the activity_receive_talk layout when the activity is created, and overrides no other
 * lifecycle method.
 */
package com.tencent.liteav.trtccalling.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;

import com.tencent.liteav.trtccalling.R;

public class ReceiveTalkActivity extends Activity
{
    private boolean            mCheckPermissionResult = false;
    private Vibrator           mVibrator;
    private MediaPlayer        mMediaPlayer;
    /**
     * These key names are static, so one copy is shared by every instance of the activity.
     */
    private static String NOTIFICATION_ID_KEY = "notification_id_key";
    private static String PUSH_MSG_KEY        = "push_msg_key";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Android requires this superclass call, and skipping it makes the framework throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_talk);
    }
}
