// Stand-in for the JMessage IM SDK's conversation: single conversations by user name, with an unread count.
package cn.jpush.im.android.api.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Conversation {
    private static final Map<String, Conversation> SINGLE = new ConcurrentHashMap<>();

    private int unReadMsgCnt;

    public static Conversation createSingleConversation(String userName) {
        return SINGLE.computeIfAbsent(userName, name -> new Conversation());
    }

    /** Lookup behind JMessageClient.getSingleConversation: null when none was created. */
    public static Conversation find(String userName) {
        return userName == null ? null : SINGLE.get(userName);
    }

    /** Sum behind JMessageClient.getAllUnReadMsgCount. */
    public static int allUnRead() {
        int n = 0;
        for (Conversation c : SINGLE.values()) n += c.unReadMsgCnt;
        return n;
    }

    /** Used by JMessageClient.receiveMessage when a message from this user arrives. */
    public void addUnRead() {
        unReadMsgCnt++;
    }

    public static void clearAll() {
        SINGLE.clear();
    }
}
