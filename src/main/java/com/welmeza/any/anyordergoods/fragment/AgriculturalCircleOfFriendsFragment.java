/*
 * Holds one static flag, isShow, which starts false and is shared by every instance of this
 * fragment.
 */
package com.welmeza.any.anyordergoods.fragment;

import androidx.fragment.app.Fragment;

/**
 * 农业朋友圈（聊天）：显示时由它自己刷新未读数
 */
public class AgriculturalCircleOfFriendsFragment extends Fragment {
    public static boolean isShow = false;
}
