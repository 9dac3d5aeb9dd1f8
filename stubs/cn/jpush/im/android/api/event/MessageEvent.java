// Stand-in for the JMessage IM SDK's new-message event.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class MessageEvent {
    private final Conversation conversation;

    public MessageEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
