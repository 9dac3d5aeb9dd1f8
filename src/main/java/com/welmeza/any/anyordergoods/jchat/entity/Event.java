/*
 * Immutable event carrying a type and a conversation, built through the nested Builder. Any
 * builder field that is never set stays null in the event.
 */
package com.welmeza.any.anyordergoods.jchat.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 聊天模块的 EventBus 事件
 */
public class Event {
    private final EventType type;
    private final Conversation conversation;

    private Event(Builder builder) {
        this.type = builder.type;
        this.conversation = builder.conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * Each build copies the builder's current values into a new Event, so one builder can
         * produce several events.
         */
        public Event build() {
            return new Event(this);
        }
    }
}
