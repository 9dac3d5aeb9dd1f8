package com.welmeza.any.anyordergoods.jchat.entity;

/**
 * 聊天模块 EventBus 事件类型
 */
public enum EventType {
    createConversation
}
