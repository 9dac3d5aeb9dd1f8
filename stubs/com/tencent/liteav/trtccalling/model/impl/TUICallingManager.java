// Stand-in for the Tencent TRTC calling engine. No call can connect here (no engine, camera or network):
// each call ends at once unanswered, and the end is posted on the EventBus from the main thread as a
// CallInfo with the call's id and no start time. The id is also put on the app's stored "callInfo".
package com.tencent.liteav.trtccalling.model.impl;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.ui.videocall.CallInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class TUICallingManager implements TUICalling {
    private static final TUICallingManager INSTANCE = new TUICallingManager();

    public static TUICallingManager sharedInstance() {
        return INSTANCE;
    }

    @Override
    public void call(String[] userIDs, Type type) {
        String callId = UUID.randomUUID().toString();
        CallInfo stored = Hawk.isBuilt() ? Hawk.get("callInfo") : null;
        if (stored != null) {
            stored.setCallId(callId);
            Hawk.put("callInfo", stored);
        }
        CallInfo ended = new CallInfo();
        ended.setCallId(callId);
        ended.setConnectUserId(userIDs[0]);
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(ended));
    }
}
