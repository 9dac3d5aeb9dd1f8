// Stand-in for the JMessage IM SDK's callback (cn.jpush.im.api.BasicCallback): code 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
