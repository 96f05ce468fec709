/*
 * Binds a flat list of course catalogue entries to a list view with three row layouts, chosen by
 * each entry's current type, and starts lesson video caching from a row's download button. A click
 * goes through ObtainM3u8Control with this adapter as its M3u8DataIF receiver. getM3u8Data turns
 * the returned playlist data into a DownEntity. downLoad then skips lessons already stored, saves
 * the current course and posts a DownEvent on EventBus. getCategoryData supplies the rows and
 * opens the database only for a logged-in user, so downloads and deletions depend on it having
 * run. deleteItem removes an unfinished download's record, its task rows and its folder, then
 * posts a DownDeleteEvent.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CourseDetailActivity;
import com.pelvavex.android.pelvavex.activity.SettingActivity;
import com.pelvavex.android.pelvavex.bean.CourseSample;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.bean.DownTaskEntity;
import com.pelvavex.android.pelvavex.bean.M3u8Bean;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.controls.ObtainM3u8Control;
import com.pelvavex.android.pelvavex.event.DownDeleteEvent;
import com.pelvavex.android.pelvavex.event.DownEvent;
import com.pelvavex.android.pelvavex.interfaces.M3u8DataIF;
import com.pelvavex.android.pelvavex.utils.DateUtils;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortAdapter extends BaseAdapter implements M3u8DataIF{


	/**
	 * Holds the dialog most recently built by popDialog, so that dialog's two button listeners can
	 * cancel it.
	 */
	private AlertDialog alertDialog;


	/**
	 * Set only by getCategoryData, and only when the user is logged in; downLoad and deleteItem
	 * read and write through it.
	 */
	private DbUtils dbUtils;
	/**
	 * Overwritten by each database query in downLoad and deleteItem; it holds the last query
	 * result, not the adapter's rows.
	 */
	private List<DownEntity> downEntityList = new ArrayList<DownEntity>();
	/**
	 * Incremented once for each DownEvent that downLoad posts; duplicate lessons return before it
	 * changes.
	 */
	private long count;
	private Context context;
	/**
	 * Rows shown by the adapter, held by reference exactly as passed to getCategoryData, not
	 * copied.
	 */
	private List<CourseSample> sendlist;


	/**
	 * A list view needs view types in the range 0 to getViewTypeCount() - 1, which is why the
	 * three types are 0, 1 and 2.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	@Override
	public int getViewTypeCount() {

		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Types other than chapter, unit and lesson fall to BaseAdapter's default of 0, so they
		// use the chapter layout and holder.
		String currentType = sendlist.get(position).getCurrentType();
		if("chapter".equals(currentType))
		{
			return  TYPE_1;
		}else if("unit".equals(currentType))
		{
			return TYPE_2;
		}else if("lesson".equals(currentType))
		{
			return TYPE_3;
		}else
		{
			return super.getItemViewType(position);
		}

	}

	public SortAdapter(Context context) {
		this.context = context;
		// Nothing has assigned sendlist when the constructor runs, so this branch installs an
		// empty list and getCount reports 0 until getCategoryData supplies rows.
		if(sendlist == null || sendlist.size() == 0) {
			sendlist = new ArrayList<>();
			LogUtil.e("目录数据传输", "=1=="+sendlist.size());
		} else {

			LogUtil.e("目录数据传输", "=2=="+sendlist.size());
			getCategoryData(sendlist);
		}
	}

	@Override
	public int getCount() {
		return sendlist.size();
	}

	@Override
	public Object getItem(int position) {

		return sendlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	 boolean wifiVideo;

	boolean isLogin;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		//convertView为null的时候初始化convertView。
		ViewHolder1 holder1 =null;
		ViewHolder2 holder2 =null;
		ViewHolder3 holder3 =null;
		int type = getItemViewType(position);
		// A fresh row inflates the layout for its type and stores the matching holder as its tag.
		// A recycled row reuses that tag; the cast relies on the list view passing back only views
		// of the type that getItemViewType reports.
		if(convertView == null) {
			switch (type)
			{
				case TYPE_1:
					holder1 = new ViewHolder1();
					convertView = View.inflate(context, R.layout.activity_protocol_exclusive_adapter_item1,null);
					holder1.name = (TextView)convertView.findViewById(R.id.name);
					holder1.image = (ImageView) convertView.findViewById(R.id.image);
					convertView.setTag(holder1);
					break;
				case TYPE_2:
					holder2 = new ViewHolder2();
					convertView = View.inflate(context, R.layout.activity_protocol_exclusive_adapter_item2,null);
					holder2.name = (TextView)convertView.findViewById(R.id.name);
					holder2.image = (ImageView)convertView.findViewById(R.id.image);
					convertView.setTag(holder2);
					break;
				case TYPE_3:
					holder3 = new ViewHolder3();
					convertView = View.inflate(context, R.layout.activity_protocol_exclusive_adapter_item3,null);
					holder3.name = (TextView)convertView.findViewById(R.id.name);
					holder3.typeImage = (ImageView)convertView.findViewById(R.id.typeImage);
					holder3.timeOrType = (TextView) convertView.findViewById(R.id.timeOrType);
					holder3.videoStatus = (TextView) convertView.findViewById(R.id.videoStatus);
					holder3.videoSize = (TextView) convertView.findViewById(R.id.videoSize);
					holder3.videoImg = (ImageView) convertView.findViewById(R.id.videoImg);
					convertView.setTag(holder3);
					break;
			}



		} else {
			switch (type)
			{
				case TYPE_1:
					holder1 = (ViewHolder1)convertView.getTag();
					break;
				case TYPE_2:
					holder2 = (ViewHolder2)convertView.getTag();
					break;
				case TYPE_3:
					holder3 = (ViewHolder3)convertView.getTag();
					break;
			}

		}

		String lesson_type = sendlist.get(position).getLesson_type();
		String learningStatus = sendlist.get(position).getLearningStatus();
		String zhiboStatus = sendlist.get(position).getZhiboStatus();
		String mediaLength = sendlist.get(position).getMediaLength();


		switch (type)
		{
			case TYPE_1:
				holder1.name.setText(sendlist.get(position).getName());
				break;
			case TYPE_2:
				holder2.name.setText(sendlist.get(position).getName());

				break;
			case TYPE_3:
				// A recycled lesson row keeps the previous row's visibility and texts, so they are
				// reset here before the lesson type decides what to show.
				holder3.videoImg.setVisibility(View.GONE);
				holder3.videoSize.setVisibility(View.GONE);
				holder3.timeOrType.setText("");
				holder3.videoStatus.setText("");
				// Lesson type picks the icon and details: 1 shows a duration in minutes and a
				// learning status, 4 and 2 show a formatted time and a live status, and 8, 3 and 7
				// only change the icon.
				if("8".equals(lesson_type) || "3".equals(lesson_type))
				{
					holder3.typeImage.setImageResource(R.drawable.cl);
				}else if("1".equals(lesson_type))
				{
					// The download button and size appear only while this static flag is set. The
					// size is bytes divided twice by 1024 with integer division, so 5242880 shows
					// 5M and 1572864 shows 1M.
					if(CourseDetailActivity.isDownloadAll) {
						holder3.videoImg.setVisibility(View.VISIBLE);
						holder3.videoSize.setVisibility(View.VISIBLE);
						holder3.videoSize.setText((Long.parseLong(sendlist.get(position).getVideoSize())/1024/1024)+"M");
					} else {
						holder3.videoImg.setVisibility(View.GONE);
						holder3.videoSize.setVisibility(View.GONE);
					}
					holder3.timeOrType.setText(mediaLength+"分钟");
					holder3.typeImage.setImageResource(R.drawable.mulbo);
					if("finished".equals(learningStatus))
					{
						holder3.videoStatus.setText("已学完");
					}else if("learning".equals(learningStatus))
					{
						holder3.videoStatus.setText("学习中");
					}

				}else if("4".equals(lesson_type) || "2".equals(lesson_type))
				{
					holder3.videoImg.setVisibility(View.GONE);
					holder3.videoSize.setVisibility(View.GONE);
					holder3.timeOrType.setText(DateUtils.changeTimeFormat(mediaLength));
					holder3.typeImage.setImageResource(R.drawable.mzbo);
					// Live status codes 1 to 4 map to not started, live, ended and starting soon;
					// any other code leaves the cleared text.
					if("1".equals(zhiboStatus))
					{
						holder3.videoStatus.setText("未开始");
					}else if("2".equals(zhiboStatus))
					{
						holder3.videoStatus.setText("直播中");
					}else if("3".equals(zhiboStatus))
					{
						holder3.videoStatus.setText("已结束");
					}else if("4".equals(zhiboStatus))
					{
						holder3.videoStatus.setText("即将开始");
					}
				}else if("7".equals(lesson_type))
					{
						holder3.typeImage.setImageResource(R.drawable.tkd);
					}

				holder3.name.setText(sendlist.get(position).getName());


				//点击下载按钮
				holder3.videoImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// A new listener is attached on each bind, so the captured position
						// matches the row being shown. The request is sent only on a connected,
						// non-mobile network, with this adapter passed as the M3u8DataIF receiver
						// whose getM3u8Data builds the download entry.
						if(!HTTP_Tool.isNetworkConnected(context)) {
							new MyToast(context,1,2,"请先连接网络");
						} else if(HTTP_Tool.isMobileNet(context)) {
							new MyToast(context,1,2,"请先连接wifi网络");
						} else {
							new MyToast(context,1,2,"已添加至缓存列表");

							Log.e("wifidown","======"+sendlist.get(position).getId()+"========="+sendlist.get(position).getInPack());

							new ObtainM3u8Control((Activity) context, SortAdapter.this, sendlist.get(position).getId()
									, sendlist.get(position).getInPack(), sendlist.get(position).getCourseId());
						}

					}
				});


				break;
		}

		return convertView;
	}







	// 将弹框封装到当前类
	public void popDialog() {
		// Each call builds and shows a new dialog and replaces alertDialog; the cancel button
		// closes it, and the confirm button opens SettingActivity and then closes it.
		View view = LayoutInflater.from(context).inflate(R.layout.open_settting_alert, null);
		TextView textThink = (TextView)view.findViewById(R.id.textThink);
		TextView textSure = (TextView)view.findViewById(R.id.textSure);
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setView(view);
		alertDialog.show();
		//取消按钮
		textThink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			alertDialog.cancel();
			}
		});

		//打开设置
		textSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SettingActivity.class);
				context.startActivity(intent);
				alertDialog.cancel();

			}
		});
	}


	//接收目录数据，已登录时初始化数据库
	public void getCategoryData(List<CourseSample> sendlist) {
		this.sendlist = sendlist; //接收到的数据
		LogUtil.e("isLogin","===1111");
		// The database handle is fetched only for a logged-in user; otherwise dbUtils keeps its
		// previous value, which is null if no earlier call set it.
		isLogin =  UserDataUtil.getIsLogin(context); //来判断是否登录过了
		LogUtil.e("isLogin","==="+isLogin);
		LogUtil.e("dbUtils",isLogin+"isLogin");
		if(isLogin) {
			LogUtil.e("dbUtils",isLogin+"1111");
			dbUtils = PelvavexDbUtils.getDbutils(context);
		}
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void hideDialog() {

	}

	@Override
	public void message(String o) {

	}

	@Override
	public void getM3u8Data(M3u8Bean m3u8Bean, String lessonId) {
		// classId is read from the static course held by CourseDetailActivity, so that course must
		// be set by the time playlist data arrives.
		LogUtil.e("m3u8Bean","==="+m3u8Bean.toString());
		LogUtil.e("m3u8Bean Id","==="+CourseDetailActivity.myCourseBean.getId());
		LogUtil.e("m3u8Bean LessonId","==="+lessonId);
		DownEntity downEntity  = new DownEntity();
		String uRL = m3u8Bean.getData().getUrl();
		 String key = m3u8Bean.getData().getKey();
		try {
			 // The key is URL-encoded as UTF-8 before storage. A null or empty key means no entry
			 // is built and nothing is downloaded.
			 if (key != null) {
				 key = URLEncoder.encode(key,"UTF-8");
			 }
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String size = m3u8Bean.getData().getSize();
		String lesson_title = m3u8Bean.getData().getLesson_title();
		String lesson_type = m3u8Bean.getData().getLesson_type();
		String length_time = m3u8Bean.getData().getLength_time();
		if(!TextUtils.isEmpty(key)) {
			String classId = CourseDetailActivity.myCourseBean.getId();
			downEntity.setId(lessonId);
			downEntity.setClassId(classId);
			downEntity.setUrl(uRL);
			downEntity.setKeys(key);
			downEntity.setSize(size);
			downEntity.setTitle(lesson_title);
			downEntity.setC_type(lesson_type);
			downEntity.setC_time(length_time);
			//进行下载操作 先把数据存入本地缓存
			downLoad(downEntity);
		}
	}
	private void downLoad(DownEntity downEntity) {
		// The status is set on the in-memory entity only; this method does not save the entity, it
		// hands it on through the DownEvent.
		downEntity.setDownStatus("downing");

		try {
			LogUtil.e("dbUtils",""+(dbUtils == null)+"ddd");
			// Existing entries are compared by lesson id, and a match shows a toast and returns
			// before the course is saved or an event is posted. A DbException here is only
			// printed, and the download continues.
			downEntityList = dbUtils.findAll(Selector.from(DownEntity.class).orderBy("id"));
			if (downEntityList != null) {
				LogUtil.e("mytest","==00=="+downEntity.toString());
				//已存在同一课时则不再重复缓存
				for (DownEntity downEntityloc : downEntityList) {
					if (downEntity.getId().equals(downEntityloc.getId())) {
						new MyToast(context,1,2,"已缓存");
						return;
					}
				}
			} else {
				LogUtil.e("mytest","==00=="+"else");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}


		try {
			SearchCourseBean.DataBean.Course course = CourseDetailActivity.myCourseBean;
			LogUtil.e("downloadinglists","=========="+"0=========="+course.toString());
			// Inserts or updates the current course from CourseDetailActivity; a failure is logged
			// and the event is still posted.
			dbUtils.saveOrUpdate(course);
		} catch (DbException e) {
			e.printStackTrace();
			LogUtil.e("DbException", "" + e.toString());
		}
		count ++;
		LogUtil.e("sortAdapter", "==000="+downEntity.toString());

		EventBus.getDefault().post(new DownEvent(downEntity));
	}

	/**
	 * Starts the same playlist request as a row's download button, for an explicit lesson, but
	 * without the network checks.
	 */
	public void down(Activity activity,String id,String inPack,String courseId)
 	{
 		new ObtainM3u8Control(activity, SortAdapter.this, id
	 				, inPack, courseId);
 	}
	//删除未完成的下载任务
	public void deleteItem(String lessonId){
		DownEntity downEntity = null;
		try {
			// Only entries whose download_status is not complete are searched; if several match
			// the lesson id, the last one in id order is kept. A query failure leaves downEntity
			// null, so nothing is deleted.
			downEntityList = dbUtils.findAll(Selector.from(DownEntity.class).where("download_status", "!=", "complete").orderBy("id"));
			for (DownEntity downEntityloc : downEntityList){
				if(lessonId.equals(downEntityloc.getId())){
					downEntity = downEntityloc;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		if(downEntity != null){
			try {
				// Deletes the entry row first, then its DownTaskEntity rows matched by cId, then
				// the folder at its stored SD path. The event is posted only if neither database
				// delete throws.
				dbUtils.delete(downEntity);
				//删除下载任务表
				dbUtils.delete(DownTaskEntity.class, WhereBuilder.b("cId","=",downEntity.getId()));
				//删除sd卡文件夹
				MemoryUtil.delFolder(downEntity.getSdPath());
				LogUtils.d(downEntity.getSdPath()+"sdpath");
				//eventbus刷新ui
				EventBus.getDefault().post(new DownDeleteEvent(downEntity));

			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holder for chapter rows and any row of unknown type; getView fills only name.
	 */
	public final class ViewHolder1 {
		TextView name;
		ImageView image;
	}

	/**
	 * Holder for unit rows; as with chapters, getView fills only name.
	 */
	public final class ViewHolder2 {
		TextView name;
		ImageView image;
	}



	/**
	 * Holder for lesson rows, filled from the six views of the lesson layout.
	 */
	public final class ViewHolder3{
		TextView name;
		ImageView typeImage; //课程类型图片
		TextView timeOrType;//课程时长或者类型
		TextView videoStatus;//观看状态
		TextView videoSize;//视频大小单位M
		ImageView videoImg;//视频下载按钮
	}
}
