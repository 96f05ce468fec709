/*
 * Sets up app-wide services when the process starts and keeps exam-paper state. onCreate
 * initializes sharing, push and QR scanning. It publishes the context, a Handler and the startup
 * thread through static fields, opens a per-user database when the user is logged in, and starts
 * repeating high-accuracy location requests. Each location callback stores province, city,
 * district and coordinates in shared preferences, where other code can read the latest fix. The
 * exam fields are plain getters and setters, and clear() resets them to empty values.
 */
package com.pelvavex.android.pelvavex;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.DbUtils;
import com.pelvavex.android.pelvavex.utils.GetSidUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.NetUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.NoCancelableProgressDialog;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApplication extends Application implements AMapLocationListener {
	/**
	 * Assigned twice in onCreate, so it holds the dialog built by the later assignment, tied to
	 * the application context.
	 */
	public static NoCancelableProgressDialog noCancelableProgressDialog;
	//全局Context，整个应用的Context都可以用这个
	public static Context context;
	/**
	 * Created inside onCreate, so it is bound to the thread running onCreate and posted work runs
	 * there.
	 */
	public static Handler handler;
	public static Thread currentThread;
	/**
	 * Kernel thread id from Process.myTid, which is a different number from the Java Thread id of
	 * currentThread.
	 */
	public static int currentThreadId;
	private AMapLocationClient mlocationClient;
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Sampled in onCreate only; nothing in this class refreshes it afterwards.
	 */
	public static int mNetWorkState;//网络状态
	/**
	 * Set in onCreate, so getInstance returns null for any caller that runs before that.
	 */
	private static Application mApplication;
	/**
	 * Inserted between the storage root and the user name when building the database directory.
	 */
	public static String appPath = "/pelvavex/zgjy/";
	private String exampaper_id;
	private String exampaper_name;
	private Long startTime;
	private String allCount;
	private String errorType;
	private String exampaper_content;
	private String progress;
	private String answer;
	private String pid_id;
	private String part_id;
	private String type;
	private DbUtils dbUtils;
	private boolean isLogin;
	public MyApplication(){};
	/**
	 * An object made here is not the system-created Application, so the system never calls its
	 * onCreate and its dbUtils stays null.
	 */
	public MyApplication(String exampaper_id,String exampaper_name,Long startTime,String allCount,String errorType,String exampaper_content,String progress,String answer,String pid_id,String part_id,String type){
		this.exampaper_id = exampaper_id;
		this.exampaper_name = exampaper_name;
		this.startTime = startTime;
		this.allCount = allCount;
		this.errorType = errorType;
		this.exampaper_content = exampaper_content;
		this.progress = progress;
		this.answer = answer;
		this.pid_id = pid_id;
		this.part_id = part_id;
		this.type = type;
	}
	public static synchronized Application getInstance() {
		return mApplication;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		//---百度推送初始化
		ShareSDK.initSDK(this);
		PushManager.startWork(getApplicationContext(),
				0,
				"YOUR_BAIDU_PUSH_API_KEY");
		mNetWorkState = NetUtil.getNetworkState(this);
		handler = new Handler();
		context = this;
		currentThread  = Thread.currentThread();
		currentThreadId = android.os.Process.myTid();
		//二维码扫描
		ZXingLibrary.initDisplayOpinion(this);
		mApplication = this;
		noCancelableProgressDialog = new NoCancelableProgressDialog(getApplicationContext());
		ShareSDK.initSDK(this);
		mNetWorkState = NetUtil.getNetworkState(this);
		ShareSDK.initSDK(this);
		// The database is named after the stored user name, falling back to "noUser". The name is
		// never empty after this, so savaDbutils's own "nouser" fallback is not reached from this
		// call.
		String dbName = UserDataUtil.getUserName(this);
		if(TextUtils.isEmpty(dbName))
		{
			dbName = "noUser";
		}
		// 加载exampaper数据库
		savaDbutils(dbName);
		// 获取请求时需要的sid
		GetSidUtil.getInstance(this).getSid();
		noCancelableProgressDialog = new NoCancelableProgressDialog(getApplicationContext());

		// 高德地图定位配置
		mlocationClient = new AMapLocationClient(this);
		mLocationOption = new AMapLocationClientOption();
		//设置定位监听
		mlocationClient.setLocationListener(this);
		//设置为高精度定位模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		//设置定位参数
		mlocationClient.setLocationOption(mLocationOption);
		// 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
		// 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求
		//启动定位
		mlocationClient.startLocation();
	}
	public String getExampaper_id() {
		return exampaper_id;
	}
	public void setExampaper_id(String exampaper_id) {
		this.exampaper_id = exampaper_id;
	}
	public String getExampaper_name() {
		return exampaper_name;
	}
	public void setExampaper_name(String exampaper_name) {
		this.exampaper_name = exampaper_name;
	}
	public Long getStartTime() {
		return startTime;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public String getAllCount() {
		return allCount;
	}
	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}
	public String getErrorType() {
		return errorType;
	}
	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}
	public String getExampaper_content() {
		return exampaper_content;
	}
	public void setExampaper_content(String exampaper_content) {
		this.exampaper_content = exampaper_content;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getPid_id() {
		return pid_id;
	}
	public void setPid_id(String pid_id) {
		this.pid_id = pid_id;
	}
	public String getPart_id() {
		return part_id;
	}
	public void setPart_id(String part_id) {
		this.part_id = part_id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "MyApplication{" +
				"exampaper_id='" + exampaper_id + '\'' +
				", exampaper_name='" + exampaper_name + '\'' +
				", startTime=" + startTime +
				", allCount='" + allCount + '\'' +
				", errorType='" + errorType + '\'' +
				", exampaper_content='" + exampaper_content + '\'' +
				", progress='" + progress + '\'' +
				", answer='" + answer + '\'' +
				", pid_id='" + pid_id + '\'' +
				", part_id='" + part_id + '\'' +
				", type='" + type + '\'' +
				'}';
	}
	/**
	 * Uses "" and 0L rather than null, so getters called after clear() return empty values; for
	 * example, getStartTime() returns 0.
	 */
	public void clear ()
	{
		this.exampaper_id = "";
		this.exampaper_name = "";
		this.startTime = 0L;
		this.allCount = "";
		this.errorType = "";
		this.exampaper_content = "";
		this.progress = "";
		this.answer = "";
		this.pid_id = "";
		this.part_id = "";
		this.type = "";
	}
	/**
	 * Builds the database only while the user is logged in; otherwise dbUtils keeps its previous
	 * value, which is null on first start.
	 */
	private void savaDbutils(String dbname)
	{
		if(TextUtils.isEmpty(dbname))
		{
			dbname = "nouser";
		}
		//重新获取当前用户是否登陆
		isLogin = UserDataUtil.getIsLogin(this);
		if(isLogin == true)
		{
			DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(this);
			//数据库路径
			String path = MemoryUtil.getSDPath(this)+appPath+dbname+"/db";
			daoConfig.setDbDir(path);
			//数据库名字
			daoConfig.setDbName(dbname);
			daoConfig.setDbVersion(1);
			dbUtils = DbUtils.create(daoConfig);
		}
	}
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A null location skips both branches, but the cached city is still read and logged below.
		if (aMapLocation != null) {
			// Error code 0 marks a successful fix; any other code goes to the else branch.
			if (aMapLocation.getErrorCode() == 0) {
				//定位成功回调信息，设置相关消息
				aMapLocation.getLocationType();
				//获取经纬度
				aMapLocation.getLatitude();
				aMapLocation.getLongitude();
				//获取精度信息
				aMapLocation.getAccuracy();
				//获取当前定位的时间.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
				Date date = new Date(aMapLocation.getTime());
				df.format(date);
				//获取地址信息：
				aMapLocation.getAddress();
				//国家
				aMapLocation.getCountry();
				//省
				aMapLocation.getProvince();
				//市
				aMapLocation.getCity();
				//区
				aMapLocation.getDistrict();
				//街道街道
				aMapLocation.getStreet();
				//街道门牌号
				aMapLocation.getStreetNum();
				//城市编码
				aMapLocation.getCityCode();
				//地区编码
				aMapLocation.getAdCode();
				//设置当前经纬度坐标到缓存中
				aMapLocation.getCityCode();
				// Preferences hold the values from the most recent successful callback,
				// overwriting those from earlier fixes.
				SpUtil.put(context, "searchCity", aMapLocation.getCity());
				LogUtil.e("city_content", "===" + aMapLocation.getCity());
				SpUtil.put(context,"searchProvince",aMapLocation.getProvince());
				SpUtil.put(context, "searchCity", aMapLocation.getCity());
				SpUtil.put(context,"searchDistrict",aMapLocation.getDistrict());
				/*       储存当前城市经纬度坐标    */
				SpUtil.put(context,"Latitude",aMapLocation.getLatitude());//纬度
				SpUtil.put(context,"Longitude",aMapLocation.getLongitude());//经度
				//位置信息
				LogUtil.e("Area", "==Address==" + aMapLocation.getAddress() + "  Country====" + aMapLocation.getCountry()
						+"   Province===" +aMapLocation.getProvince() +"   City=== " +aMapLocation.getCity() +"   District=== "+ aMapLocation.getDistrict()
						+"   Street=== "+ aMapLocation.getStreet() +"   CityCode=== " + aMapLocation.getCityCode() +"   AdCode=== "+ aMapLocation.getCityCode());

				//位置信息
				LogUtil.e("Location", "==Latitude==" + aMapLocation.getLatitude() + "  Longitude====" + aMapLocation.getLongitude()
						+"   Accuracy===" +aMapLocation.getAccuracy() +"   date=== " +df.format(date) );
			} else {
				// Only searchCity is reset on failure; province, district and coordinates keep
				// their last successful values.
				SpUtil.put(context, "searchCity","");
				//显示错误代码
				LogUtil.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
			}
		}
		// The cast expects searchCity to hold a String, which both branches above write; before
		// any write the "" default is returned.
		String city_content = (String) SpUtil.get(this,"searchCity","");
		LogUtil.e("city_content11", "===" + city_content);

	}
}
