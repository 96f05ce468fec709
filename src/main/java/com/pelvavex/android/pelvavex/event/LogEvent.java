/*
 * Wraps one boolean that is fixed at construction and read back through isLogin.
 */
package com.pelvavex.android.pelvavex.event;

/**
 * 描述：登录状态改变(登录/退出)
 */

public class LogEvent {
    private boolean login;

    public LogEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
