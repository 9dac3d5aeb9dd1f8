// Stand-in for the Tencent call demo's "debug" module. No secret here: the "signature" is only a marked
// string derived from the user id, which the IM stand-in accepts when it is not empty.
package com.tencent.liteav.debug;

public class GenerateTestUserSig {
    public static String genTestUserSig(String userId) {
        return "standin-usersig-" + userId;
    }
}
