/*
 * Collects string constants used across the app: key names, two numeric codes held as strings, and
 * one endpoint address.
 */
package com.pelvavex.android.pelvavex.utils;

/**
 * 常量类
 */
public class Constant {
    /**
     * These three are not final, so any code can reassign them at runtime and every reader sees
     * the change.
     */
    public static String LOGINNUMBER = "login_times"; //登录次数
    public static String RECORDCOLUMN = "49";
    public static String ANALOG = "151";

    /**
     * From here on the constants are static final string literals, which the compiler inlines into
     * every class that uses them; changing one means recompiling those classes.
     */
    public static final String ID = "id";
    public static final String COURSE_ID = "course_id";
    public static final String IS_CHILD = "ischild";
    public static final String CITY_CONTENT = "city_content";
    public static final String PATH = "path";
    public static final String ISENTERED = "isEntered";
    public static final String ISEXAMTYPE = "ISEXAMTYPE";
    public static final String OP = "op";
    public static final String MODELID = "modelid";
    public static final String ZZ_MODELID = "zz_modelid";

    public static final String CITY_REGION_CODE = "city_region_code"; //选择的城市地区码
    public static final String LOCATION_CITY = "searchCity"; //定位的城市
    public static final String BANNER_TYPE_JOB_PID = "banner_type_job_pid";
    public static final String IS_FIRST = "is_first";
    public static final String SHOP_NUM = "shop_num"; //购物车数量
    public static final String TITLE_NAME = "title_name";
    public static final String FIND_COURSE_ID = "find_course_id";
    public static final String SELECT_COURSE_CONTENT = "select_course_content";
    public static final String DATE = "date";
    public static final String SELECT_COURSE = "select_course";//选课使用的常量

    public static final String URL_SUGESSION = "http://app.exam-portal.example/phone_api/return_url3.php";//意见建议相关的接口
}
