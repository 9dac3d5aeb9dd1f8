// Stand-in for the JMessage IM SDK's new-message event.
package cn.jpush.im.android.api.event;

public class MessageEvent {
}
