/*
 * Holds the legacy screens' global state in one application object reachable through a static
 * instance: the logged-in user, course and bookstore session ids, region and exam type,
 * subscriptions, the left-menu state, and several caches. Some values are saved to files and read
 * back lazily when memory holds none; the offline-download switch is stored in SharedPreferences.
 * Activities register in three lists so they can be closed as groups. exitProgram closes every
 * tracked screen and also sets a static flag that untracked screens check in onStart.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.zone_type.Zone_ExamType;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.entity.BsZone;
import com.pelvavex.android.pelvavex.entity.SelectSchool_Province;
import com.pelvavex.android.pelvavex.entity.Subscription_Item_Info;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.Get_Subscription_List;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.io.File;
import java.util.ArrayList;

/**
 * 旧版界面的全局数据：地区与考试类型、用户邮箱、会话 id、左菜单状态、活动列表、退出程序
 */
public class MyPelvavex_Date_Application extends MyApplication {

	/**
	 * Assigned in onCreate, so getInstance returns null only before the application has been
	 * created.
	 */
	private static MyPelvavex_Date_Application instance;
	// 退出整个程序的标志，各界面在 onStart 中检查
	private static boolean programExit = false;

	/**
	 * The three lists hold strong references to activities until finishAll clears them.
	 */
	private ArrayList<Activity> indexActivities = new ArrayList<Activity>();// 首页
	private ArrayList<Activity> mActivities = new ArrayList<Activity>();// 各栏目
	private ArrayList<Activity> courseaActivities = new ArrayList<Activity>();// 课程商城

	private int app_title;// 标题文字资源
	/**
	 * Mirrors the settings screen's own left_show, which copies its value here after each toggle.
	 */
	private int left_show = -1;// 左菜单：1 显示，-1 隐藏
	private boolean sd;// SD 卡是否存在
	private String user_email;
	private String coursea_classes_sessionid;
	private String book_store_sessionid;
	private String bookNames;
	private Zone_ExamType zone_ExamType;
	private ArrayList<BsZone> bsZones;
	private ArrayList<SelectSchool_Province> selectSchool_province_list = new ArrayList<SelectSchool_Province>();
	private ArrayList<Integer> my_dingyue_list;
	// 精品图书的缓存
	public ArrayList<Book> coreBookCach = new ArrayList<Book>();
	// 练习题作答界面返回的试卷状态：0 未保存，1 已完成，2 已保存未完成
	public int exam_state = 0;

	public static MyPelvavex_Date_Application getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 上次登录的用户
		String email = File_Tool.readFileSdcardFile("U");
		// A stored email is trimmed; an empty read means no logged-in user.
		user_email = Tools.isNull(email) ? null : email.trim();
		Tools.setCourseaClassSessionId(this);
		Tools.setBookstoreSessionId(this);
	}

	public static boolean isProgramExit() {
		return programExit;
	}

	public static void setProgramExit(boolean exit) {
		programExit = exit;
	}

	/**
	 * 退出整个程序：关闭记录的所有界面，其余界面在 onStart 中看到标志后关闭
	 */
	public void exitProgram(Activity activity) {
		// The flag is set before closing, so an activity missing from the lists finishes itself in
		// its next onStart.
		programExit = true;
		finishAll(indexActivities, null);
		finishAll(mActivities, null);
		finishAll(courseaActivities, null);
		activity.finish();
	}

	/**
	 * Shared closer for all three lists; except is spared from finishing but is still removed from
	 * the list by the clear.
	 */
	private static void finishAll(ArrayList<Activity> list, Activity except) {
		// Iterates over a copy, so the original list can change while activities are finishing
		// without breaking the loop.
		for (Activity a : new ArrayList<Activity>(list)) {
			// Skips activities already finishing, so finish is not called twice on them.
			if (a != except && !a.isFinishing()) {
				a.finish();
			}
		}
		list.clear();
	}

	public void addIndexActivities(Activity activity) {
		// Unlike the other two add methods, this one does not check for duplicates.
		indexActivities.add(activity);
	}

	// 关闭首页（启动页与主界面）
	public void finishOneIndexActivity() {
		finishAll(indexActivities, null);
	}

	public void addmActivities(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}

	// 关闭记录的各栏目界面
	public void finishmActivities(Activity activity) {
		// The calling screen stays open, while every other tracked column screen is closed and the
		// list is emptied.
		finishAll(mActivities, activity);
	}

	public void addCourseaActivity(Activity activity) {
		if (!courseaActivities.contains(activity)) {
			courseaActivities.add(activity);
		}
	}

	public void finishAllCourseaActivities() {
		finishAll(courseaActivities, null);
	}

	public int getApp_title() {
		return app_title;
	}

	public void setApp_title(int app_title) {
		this.app_title = app_title;
	}

	public int getLeft_show() {
		return left_show;
	}

	public void setLeft_show(int left_show) {
		this.left_show = left_show;
	}

	public boolean isSD() {
		return sd;
	}

	public void setSD(boolean sd) {
		this.sd = sd;
	}

	// 离线下载（设置中打开），保存在 SharedPreferences 中
	public boolean isIs_wifi() {
		// Defaults to false when the key has never been written.
		return (Boolean) SpUtil.get(this, "is_wifi", false);
	}

	public void setIs_wifi(boolean is_wifi) {
		SpUtil.put(this, "is_wifi", is_wifi);
	}

	// 旧版接口的地址，参数为 request_type 等
	public String getUrl_host() {
		return "http://app.example/phone_api/return_url.php";
	}

	// 图片缓存目录
	public String getFile_image_path() {
		return Environment.getExternalStorageDirectory() + "/Pelvavex/Image/";
	}

	public String getUser_email() {
		return user_email;
	}

	// 登录的用户保存在文件 U 中，下次启动时读出；退出登录（null）时清空
	public void setUser_email(String user_email) {
		this.user_email = user_email;
		// Logging out writes an empty string, which onCreate reads back as no user.
		File_Tool.writeFileSdcardFile("U", user_email == null ? "" : user_email);
	}

	public String getCoursea_classes_sessionid() {
		return coursea_classes_sessionid;
	}

	public void setCoursea_classes_sessionid(String coursea_classes_sessionid) {
		this.coursea_classes_sessionid = coursea_classes_sessionid;
	}

	public String getBook_store_sessionid() {
		return book_store_sessionid;
	}

	public void setBook_store_sessionid(String book_store_sessionid) {
		this.book_store_sessionid = book_store_sessionid;
	}

	public String getBookNames() {
		return bookNames;
	}

	public void setBookNames(String bookNames) {
		this.bookNames = bookNames;
	}

	/**
	 * 课程的地区与考试类型：内存中没有时读上次保存的文件
	 */
	public Zone_ExamType getZone_ExamType() {
		if (zone_ExamType == null) {
			// Only the last path segment of the constant is passed as the file name, the same form
			// the setter writes.
			String json = File_Tool.readFileSdcardFile(new File(Consts.FILE_CLASS_ZONE_TYPES).getName());
			try {
				// Parse failures leave the field null, so the next call tries the file again.
				zone_ExamType = new Gson().fromJson(json, Zone_ExamType.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return zone_ExamType;
	}

	public void setZone_ExamType(Zone_ExamType zone_ExamType) {
		this.zone_ExamType = zone_ExamType;
		// A null value only clears memory; the saved file is kept, so the next get reads the old
		// types back.
		if (zone_ExamType != null) {
			File_Tool.writeFileSdcardFile(new File(Consts.FILE_CLASS_ZONE_TYPES).getName(),
					new Gson().toJson(zone_ExamType));
		}
	}

	public ArrayList<BsZone> getBsZones() {
		return bsZones;
	}

	public void setBsZones(ArrayList<BsZone> bsZones) {
		this.bsZones = bsZones;
	}

	public ArrayList<SelectSchool_Province> getSelectSchool_province_list() {
		return selectSchool_province_list;
	}

	public void setSelectSchool_province_list(ArrayList<SelectSchool_Province> list) {
		this.selectSchool_province_list = list;
	}

	// 所有可订阅的资讯栏目
	public ArrayList<Subscription_Item_Info> getDingyue() {
		// Builds a new list on every call rather than caching it.
		return new Get_Subscription_List().get_S_List();
	}

	/**
	 * 我订阅的资讯栏目：内存中没有时读保存的文件，都没有时为国家公务员
	 */
	public ArrayList<Integer> getMy_dingyue_list() {
		if (my_dingyue_list == null) {
			String json = File_Tool.readFileSdcardFile("Infos/MY_SUBSCRIPTION");
			try {
				my_dingyue_list = new Gson().fromJson(json, new TypeToken<ArrayList<Integer>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With no file and no parse result, the default is a single subscription, id 1.
			if (my_dingyue_list == null) {
				my_dingyue_list = new ArrayList<Integer>();
				my_dingyue_list.add(1);
			}
		}
		return my_dingyue_list;
	}

	public void setMy_dingyue_list(ArrayList<Integer> my_dingyue_list) {
		// Keeps the list in memory only; the file read by the getter is not written here.
		this.my_dingyue_list = my_dingyue_list;
	}
}
