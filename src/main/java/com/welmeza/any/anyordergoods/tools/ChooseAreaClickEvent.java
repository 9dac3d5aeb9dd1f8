/*
 * Callback PopeDialog fires with a picked area's joined name and its data.
 */
package com.welmeza.any.anyordergoods.tools;

import nongzi.hyzd.com.fxnz.base.AreaListData;

/**
 * 选中一个地区：显示的名称与该地区
 */
public interface ChooseAreaClickEvent {
    void click(String name, AreaListData areaData);
}
