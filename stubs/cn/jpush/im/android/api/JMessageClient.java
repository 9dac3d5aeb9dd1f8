// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.JMessageClient). The "IM cloud" is this JVM:
// accounts, the logged-in user and conversations are kept in memory; callbacks and events are delivered on
// the main thread, events by reflection to the registered receivers' onEvent/onEventMainThread methods.
// Sign-in is not rebuilt: a registered user logs in with any password.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    public static final String APP_KEY = "standin";

    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static final AtomicLong ids = new AtomicLong(10000);
    private static volatile UserInfo myInfo;

    public static void init(Context context) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        register(userName, password, null, callback);
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo optional,
                                BasicCallback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            reply(callback, 871301, "Invalid parameters");
            return;
        }
        UserInfo info = new UserInfo(ids.incrementAndGet(), userName, APP_KEY);
        if (optional != null) info.setNickname(optional.getNickname());
        if (users.putIfAbsent(userName, info) != null) {
            reply(callback, 898001, "user exist");
            return;
        }
        passwords.put(userName, password);
        reply(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        String saved = userName == null ? null : passwords.get(userName);
        if (saved == null) {
            reply(callback, 801003, "user not exist");
        } else {
            myInfo = users.get(userName);
            reply(callback, 0, "Success");
        }
    }

    public static void logout() {
        myInfo = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = myInfo;
        if (me == null) {
            reply(callback, 871300, "user not login");
            return;
        }
        if (field == UserInfo.Field.nickname) me.setNickname(info.getNickname());
        reply(callback, 0, "Success");
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        UserInfo info = userName == null ? null : users.get(userName);
        main(() -> callback.gotResult(info == null ? 898002 : 0, info == null ? "user not exist" : "Success", info));
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public static int getAllUnReadMsgCount() {
        return Conversation.allUnRead();
    }

    public static Conversation getSingleConversation(String userName) {
        return Conversation.find(userName);
    }

    // ---- what the IM cloud pushes to this client (used by the start command and tests) ----

    /** Another device logs in with this account: the client that holds it gets user_logout. */
    public static void loginElsewhere(String userName) {
        UserInfo me = myInfo;
        if (me != null && me.getUserName().equals(userName)) {
            deliver(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_logout, me));
        }
    }

    /** The account's password is changed elsewhere: the client that holds it gets user_password_change. */
    public static void passwordChangedElsewhere(String userName, String newPassword) {
        if (passwords.replace(userName, newPassword) == null) return;
        UserInfo me = myInfo;
        if (me != null && me.getUserName().equals(userName)) {
            deliver(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_password_change, me));
        }
    }

    /** A message from userName arrives: its single conversation counts it as unread. */
    public static void receiveMessage(String fromUserName) {
        Conversation.createSingleConversation(fromUserName).addUnRead();
        deliver(new MessageEvent());
    }

    /** Hands an event to every registered receiver's public onEvent/onEventMainThread(event type) on the main thread. */
    public static void deliver(Object event) {
        for (Object receiver : receivers) {
            for (Method m : receiver.getClass().getMethods()) {
                if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                        && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    main(() -> {
                        try {
                            m.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                        }
                    });
                }
            }
        }
    }

    /** Forgets every account, the logged-in user, conversations and receivers. */
    public static void reset() {
        passwords.clear();
        users.clear();
        receivers.clear();
        Conversation.clearAll();
        myInfo = null;
    }

    private static void reply(BasicCallback callback, int code, String message) {
        if (callback != null) main(() -> callback.gotResult(code, message));
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
