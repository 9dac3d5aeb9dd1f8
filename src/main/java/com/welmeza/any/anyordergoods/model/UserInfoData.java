/*
 * Mutable login bean: the name and password are kept exactly as set, and autoLogin stays false
 * until setAutoLogin(true) is called.
 */
package com.welmeza.any.anyordergoods.model;

/**
 * 保存的登录账号、密码和自动登录标志
 */
public class UserInfoData {
    private String userName;
    private String password;
    private boolean autoLogin;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
