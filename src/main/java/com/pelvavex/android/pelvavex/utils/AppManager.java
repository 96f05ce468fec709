/*
 * Keeps one shared AppManager that holds the signed-in user's fields and a stack of open
 * BaseActivity screens. Screens register with addActivity and leave with removeActivity. The
 * navigation methods pop and finish screens from the top until a match is found. AppExit finishes
 * every screen and then ends the process.
 */
package com.pelvavex.android.pelvavex.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.base.BaseActivity;

import java.util.Stack;

/**
 * app应用程序管理类
 */
public class AppManager {
    //是否登录
    private int tourists = 0;

    public int getTourists() {
        return tourists;
    }

    public void setTourists(int tourists) {
        this.tourists = tourists;
    }

    /**
     * 用户信息
     */
    private String nickname;
    private String username;
    private String is_img;//headimgurl
    private String sid;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIs_img(String is_img) {
        this.is_img = is_img;
    }


    public void setSid(String sid) {
        this.sid = sid;
    }


    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getIs_img() {
        return is_img;
    }

    public String getSid() {
        return sid;
    }


    /**
     * 变量定义
     */
    private static AppManager instance;//单例模式对象实例
    /**
     * Static and left null until the first addActivity, so each method that reads it checks for
     * null first.
     */
    private static Stack<BaseActivity> activityStack;//将当前引入的所有acitivity通过栈来管理，便于控制显示隐藏和销毁的混乱

    /**
     * 单例,只保留一个对象
     *
     * @return instance
     */
    public static AppManager getAppManager() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null)
            instance = new AppManager();

        return instance;
    }

    private AppManager() {
    }

    @Override
    public String toString() {
        return "AppManager{" +
                ", nickname='" + nickname + '\'' +
                ", username='" + username + '\'' +
                ", is_img='" + is_img + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }

    /**
     * 功  能：保存用户信息,存值
     *
     * @param nickname
     * @param username
     * @param is_img
     */
    public void saveUserInfos(String nickname, String username, String is_img, String sid, int tourists) {
        this.nickname = nickname;
        this.username = username;
        this.is_img = is_img;
        this.sid = sid;
        this.tourists = tourists;
    }

    /**
     * 功  能：清除掉存储的用户信息
     */
    public void cleanUserInfos() {
        // Clearing sets empty strings rather than null, so getters return "" after logout;
        // tourists goes back to 0, its starting value.
        this.nickname = "";
        this.username = "";
        this.is_img = "";
        this.sid = "";
        this.tourists = 0;
    }


    /**
     * activity入栈
     *
     * @param activity 基类BaseActivity,用户基类的activity好操作
     */
    public void addActivity(BaseActivity activity) {
        if (activityStack == null)
            activityStack = new Stack<>();
        activityStack.add(activity);
    }

    /**
     * activity出栈：结束的activity不再留在栈中
     */
    public void removeActivity(BaseActivity activity) {
        if (activityStack != null)
            activityStack.remove(activity);
    }

    /**
     * 功  能：清掉所有的activity
     */
    public void finishAllActivity() {
        if (activityStack != null) {
            // The size is read once and screens are finished from index 0, the oldest, up to the
            // newest; afterwards the stack is cleared so no finished screen stays in it.
            for (int i = 0, size = activityStack.size(); i < size; ++i) {
                if (null != activityStack.get(i))
                    activityStack.get(i).finish();
            }

            activityStack.clear();
        }
    }

    /**
     * 从栈顶到登录页面，把除登录页面以外的其他页面都销毁掉
     */
    public void goToSpecifiedActivity(String className) {
        if (activityStack != null)
            while (!activityStack.isEmpty()) {
                BaseActivity activity = activityStack.peek();
                // Only the exact text "LoginActivity" can stop the loop, and only when a
                // LoginActivity is on top. With any other className every screen is popped and
                // finished. Example: with a stack of Login, Home, Detail and "LoginActivity",
                // Detail and Home are finished and Login stays on top.
                if ("LoginActivity".equals(className) && activity instanceof LoginActivity)
                    break;
                else {
                    // The screen is popped before finish, so the stack no longer holds it.
                    activityStack.pop();
                    activity.finish();
                }
            }
    }

    /**
     * 跳转至指定页面
     */
    public void goToTargetActivity(Class<?> cls) {
        if (activityStack != null)
            while (!activityStack.isEmpty()) {
                BaseActivity activity = activityStack.peek();
                // The classes must be equal, so a subclass of cls does not stop the loop. If no
                // screen matches, the stack ends empty.
                if (activity.getClass().equals(cls))
                    break;
                else {
                    activityStack.pop();
                    activity.finish();
                }
            }
    }


    /**
     * 退出应用程序
     *
     * @param context 上下文
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();

            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Background processes of this package are killed before System.exit ends the current
            // one.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            // The process still exits if getting the service or killing processes throws.
            System.exit(0);
        }
    }
}
