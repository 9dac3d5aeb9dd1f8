// Stand-in for the JMessage IM SDK's offline-message event (messages that arrived while logged out).
package cn.jpush.im.android.api.event;

public class OfflineMessageEvent {
}
