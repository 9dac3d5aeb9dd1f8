// Stand-in for the Tencent TRTC calling module's TUICalling interface (the call types the app uses).
package com.tencent.liteav.trtccalling.model;

public interface TUICalling {
    enum Type { VIDEO, AUDIO }

    void call(String[] userIDs, Type type);
}
