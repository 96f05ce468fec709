/*
 * Holds five public static lists of activities, one per multi-step flow. This class never adds,
 * removes or finishes entries, so each list keeps strong references to its activities until
 * callers remove them.
 */
package com.pelvavex.android.pelvavex.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理类
 * <p/>
 * 注册、第三方登录、修改登录密码、分销、选课等流程中各个activity的管理
 */
public class ActivityCollector {
    public static List<Activity> registerActivities = new ArrayList<Activity>();
    public static List<Activity> thirdLoginActivities = new ArrayList<Activity>();
    public static List<Activity> modifyPwdActivities = new ArrayList<Activity>();
    public static List<Activity> fenxiaoActivities = new ArrayList<Activity>();
    public static List<Activity> selectCourseActivities = new ArrayList<Activity>();


}
