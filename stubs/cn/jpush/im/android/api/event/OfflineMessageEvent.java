// Stand-in for the JMessage IM SDK's offline-message event (messages that arrived while logged out).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class OfflineMessageEvent {
    private final Conversation conversation;

    public OfflineMessageEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
