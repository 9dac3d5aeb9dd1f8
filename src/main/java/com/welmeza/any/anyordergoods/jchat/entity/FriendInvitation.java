/*
 * Each constant carries the lowercase text that is stored. Compare stored state with getValue(),
 * not name(), which is upper-case.
 */
package com.welmeza.any.anyordergoods.jchat.entity;

/**
 * 好友邀请的状态（存入 FriendRecommendEntry.state）
 */
public enum FriendInvitation {
    INVITED("invited"),
    ACCEPTED("accepted"),
    BE_REFUSED("be_refused");

    private final String value;

    FriendInvitation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
