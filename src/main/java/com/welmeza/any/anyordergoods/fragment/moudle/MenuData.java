/*
 * Immutable menu item: both the name and the int image value are set only in the constructor and
 * read through getters.
 */
package com.welmeza.any.anyordergoods.fragment.moudle;

/**
 * 首页菜单项：名称和本地图标
 */
public class MenuData {
    private String name;
    private int img;

    public MenuData(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
