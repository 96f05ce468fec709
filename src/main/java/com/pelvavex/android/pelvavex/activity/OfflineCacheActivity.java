/*
 * Lists the courses that have finished offline downloads, with a header row standing for downloads
 * still running and a bar showing storage space. Course rows come from the local Course table;
 * each resume recounts the completed DownEntity rows per course, fills in size and count, drops
 * courses with none and saves them back. An edit mode adds checkboxes and a bottom bar, and
 * deleteItem removes a course's files, task rows and entity rows before posting a DownDeleteEvent.
 * EventBus events from the download side update the in-progress list and header while the activity
 * is registered, from initView until onDestroy.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.OfflineCacheAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.bean.DownTaskEntity;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.event.DownDeleteEvent;
import com.pelvavex.android.pelvavex.event.DownProgressEvent;
import com.pelvavex.android.pelvavex.event.DownSuccessEvent;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;
import com.pelvavex.android.pelvavex.view.SwipeMenu;
import com.pelvavex.android.pelvavex.view.SwipeMenuCreator;
import com.pelvavex.android.pelvavex.view.SwipeMenuItem;
import com.pelvavex.android.pelvavex.view.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线缓存页面
 */
public class OfflineCacheActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.register)
    TextView headcommit;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.lv)
    SwipeMenuListView lv;

    /**
     * Built over course_item_beans in initView; each change to that list in this class is followed
     * by notifyDataSetChanged.
     */
    private OfflineCacheAdapter offlineCacheAdapter;

    private DbUtils dbUtils;
    /**
     * Header inflated in initView and shown at list position 0. It is hidden by a negative top
     * padding equal to its measured height and shown again with zero padding.
     */
    private View cacheingView;

    /**
     * While true, a tap on a course row toggles its checkbox instead of opening the course. The
     * register button flips it, and changeDowingView sets it back to false when no course is left.
     */
    private boolean isEdit = false;
    private boolean isSelectALl = false;
    /**
     * Number of checked courses, shown in delete_num. Row taps change it by one, select-all sets
     * it to the list size, and edit toggles and deleteItem reset it to 0.
     */
    private int deleteSize = 0;
    /**
     * Course rows sit below the header, so list position p maps to index p - 1 here.
     */
    private List<SearchCourseBean.DataBean.Course> course_item_beans = new ArrayList<>();
    @BindView(R.id.select_bottom_ly)
    LinearLayout selectBottom;
    @BindView(R.id.nocache)
    View nocache;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_totalSize)
    TextView tv_totalSize;

    /**
     * DownEntity rows whose download_status is not "complete", reloaded in initData and onResume;
     * the success handler removes entries as they finish.
     */
    private List<DownEntity> downloadinglists = new ArrayList<>();
    /**
     * Reset to zero at each progress event, then summed from the matching entry.
     */
    private long totalSpeed = 0;
    private int progress = 0;
    private TextView downingNum;
    /**
     * Count of unfinished downloads; the header is hidden once it reaches 0 or less.
     */
    private int downNum = 0;
    private String sid;
    /*全选*/
    @BindView(R.id.allselect)
    TextView allselect;
    /*删除*/
    @BindView(R.id.delete)
    RelativeLayout delete;
    @BindView(R.id.delete_num)
    TextView delete_num;
    @BindView(R.id.bottom_div)
    View bottom_div;


    @Override
    public int getContentViewId() {
        return R.layout.activity_offline_cache;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with StatService.onResume in onResume.
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so no event handler runs after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dbUtils = PelvavexDbUtils.getDbutils(this);
        EventBus.getDefault().register(this);
        title.setText("离线缓存");

        headcommit.setText("编辑");
        back.setImageResource(R.drawable.zt_fh);
        LogUtil.e("点击事件", "====" + back);
        // Inflated with no parent, so the view has no layout params yet; measureView supplies
        // defaults for that case.
        cacheingView = LayoutInflater.from(this).inflate(R.layout.item_offline_cache_cacheing, null);
        downingNum = (TextView) cacheingView.findViewById(R.id.downing_num);
        allselect = (TextView) findViewById(R.id.allselect);
        offlineCacheAdapter = new OfflineCacheAdapter(this, course_item_beans);
        // Adding the header makes it position 0, which onItemClick treats as the link to the
        // downloading screen.
        lv.addHeaderView(cacheingView);
        lv.setAdapter(offlineCacheAdapter);
        long sd_totalSize = MemoryUtil.getSD_TotalSize(this);
        long sd_availableSize = MemoryUtil.getSD_AvailableSize(this);
        long sd_usedSize = MemoryUtil.getSD_UsedSize(this);
        // Both values are scaled to megabytes so they fit in an int and keep their ratio, e.g.
        // 34359738368 bytes total gives a max of 32768.
        progressBar.setMax((new Long(sd_totalSize / 1024 / 1024)).intValue());
        progressBar.setProgress((new Long(sd_usedSize / 1024 / 1024)).intValue());

        // formatFileSize turns the raw byte counts into readable sizes for the label.
        tv_totalSize.setText("总空间: " + Formatter.formatFileSize(this, sd_totalSize) + "/" +
                "可用空间: " + Formatter.formatFileSize(this, sd_availableSize));
        //ListView设置滑动删除
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds the single swipe item, so the menu click handler only ever sees index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x4E,
                        0x00)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // getDimension returns the dimension already converted to pixels.
                deleteItem.setTitleSize((int) getResources().getDimension(R.dimen.s_13dp));
                deleteItem.setTitleColor(getResources().getColor(R.color.color_fff));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        lv.setMenuCreator(creator);
        /*item点击*/
        lv.setOnItemClickListener(this);
        lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        deleteItem(course_item_beans.get(position));
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Loads every saved Course, then the downloads still running; a DbException leaves
        // whatever was loaded before it and skips the rest.
        try {
            List<SearchCourseBean.DataBean.Course> courseItemBeansTemp =
                    dbUtils.findAll(Selector.from(SearchCourseBean.DataBean.Course.class));
            if (courseItemBeansTemp != null) {
                //课程缓存信息
                for (SearchCourseBean.DataBean.Course courseItemBean : courseItemBeansTemp) {
                    LogUtil.e("courseItemBean", "===" + courseItemBean.toString());
                }
                course_item_beans.addAll(courseItemBeansTemp);
            }
            // findAll can return null, so it is replaced by an empty list to keep size() and the
            // loops below usable.
            downloadinglists = dbUtils.findAll(Selector.from(DownEntity.class).where(
                    "download_status", "!=", "complete"));
            if (downloadinglists == null)
                downloadinglists = new ArrayList<>();

            downNum = downloadinglists.size();

        } catch (DbException e) {
            e.printStackTrace();
        }
        //展示
        offlineCacheAdapter.notifyDataSetChanged();


        LogUtil.e("course_item_beans", course_item_beans.toString());

        // Editing is offered only when there is at least one course.
        if (course_item_beans.size() <= 0) {
            headcommit.setVisibility(View.GONE);
        } else {
            headcommit.setVisibility(View.VISIBLE);
        }
        downStatus();
    }

    /**
     * Adds the progress_Size of paused downloads to progress. progress is reset only by the
     * DownProgressEvent handler, so each call adds to the running value.
     */
    private void downStatus() {
        if (downloadinglists != null && downloadinglists.size() > 0) {
            downloadinglists.get(0).getTitle();
            for (DownEntity downEntity : downloadinglists) {
                if ("pause".equals(downEntity.getDownload_status())) {
                    progress += downEntity.getProgress_Size();
                }
            }
        }
    }

    //改变侧滑的长度
    private int dp2px(int dp) {
        // Converts dp to pixels with the screen density, e.g. 90 dp at density 2.0 gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * The back icon closes the screen; the register text toggles edit mode and swaps its label
     * between "编辑" and "取消".
     */
    @OnClick({R.id.register, R.id.back})
    public void edit(View v) {

        LogUtil.e("点击事件", "====" + v.getId());
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                isEdit = !isEdit;
                // Entering edit mode shows the bottom bar and divider and tells the adapter to
                // draw checkboxes.
                if (isEdit) {
                    selectBottom.setVisibility(View.VISIBLE);
                    bottom_div.setVisibility(View.VISIBLE);
                    offlineCacheAdapter.setShowCheckBox(true);
                    offlineCacheAdapter.notifyDataSetChanged();
                    headcommit.setText("取消");
                    for (SearchCourseBean.DataBean.Course courseItemBean : course_item_beans) {
                        //初始化状态
                        courseItemBean.setCheck(false);
                        if (courseItemBean.isCheck())
                            deleteSize++;
                        else
                            deleteSize--;
                    }
                    setDeleteSize();
                } else {
                    selectBottom.setVisibility(View.GONE);
                    bottom_div.setVisibility(View.GONE);
                    offlineCacheAdapter.setShowCheckBox(false);
                    offlineCacheAdapter.notifyDataSetChanged();
                    headcommit.setText("编辑");
                }

                // Both branches end with every course unchecked and the count at 0, so each edit
                // session starts and ends with nothing selected.
                for (SearchCourseBean.DataBean.Course courseItemBean : course_item_beans) {
                    //取消状态
                    courseItemBean.setCheck(false);
                }
                deleteSize =0;
                setDeleteSize();
                break;

        }
    }

    /**
     * Has no body; row taps are handled by onItemClick through the listener set in initView.
     */
    @OnItemClick(R.id.lv)
    public void select(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Toggles between checking all courses and clearing them, swapping the button text to match.
     */
    @OnClick(R.id.allselect)
    public void allselect(View v) {
        isSelectALl = !isSelectALl;
        if (isSelectALl) {
            allselect.setText("全不选");
            offlineCacheAdapter.notifyDataSetChanged();
            deleteSize = 0;
            // Every course is set checked, so deleteSize ends equal to the list size, e.g. 3
            // courses give 3.
            for (SearchCourseBean.DataBean.Course courseItemBean : course_item_beans) {
                //选中状态
                courseItemBean.setCheck(true);
                if (courseItemBean.isCheck())
                    deleteSize++;
                else
                    deleteSize--;
            }
            setDeleteSize();
        } else {
            allselect.setText("全选");
            offlineCacheAdapter.notifyDataSetChanged();
            //取消选中状态
            for (SearchCourseBean.DataBean.Course courseItemBean : course_item_beans) {
                courseItemBean.setCheck(false);
            }
            deleteSize = 0;
            setDeleteSize();
        }
    }

    /**
     * Runs backwards because deleteItem removes the course from course_item_beans, and going from
     * the end keeps the indices still to visit valid.
     */
    @OnClick(R.id.delete)
    public void delete(View v) {
       /*删除*/
        for (int i = course_item_beans.size() - 1; i >= 0; i--) {
            SearchCourseBean.DataBean.Course courseItemBean = course_item_beans.get(i);
            if (courseItemBean.isCheck()) {
                deleteItem(courseItemBean);
            }
        }
    }

    /**
     * Loads the course's completed DownEntity rows and, newest index first, deletes each row's
     * folder, task rows and entity row, then drops the course from the list and refreshes the
     * header and counters.
     */
    private void deleteItem(SearchCourseBean.DataBean.Course courseItemBean) {
        try {
            List<DownEntity> downEntityList =
                    dbUtils.findAll(Selector.from(DownEntity.class).where("classId", "=", courseItemBean.getId()).and(
                            "download_status", "=", "complete"));
            List<DownEntity> templist = new ArrayList<>();
            for (int j = downEntityList.size() - 1; j >= 0; j--) {
                DownEntity downEntity = downEntityList.get(j);
                String sdpath = downEntity.getSdPath();
                // Only entries whose sdPath contains the course id are queued for folder removal;
                // the entity row itself is deleted below either way.
                if (sdpath.contains(courseItemBean.getId())) {
                    templist.add(downEntity);
                }
                // Matches queued entries by path, so the current entry's folder is removed and its
                // DownTaskEntity rows, whose cId equals the entry id, are deleted; earlier queued
                // entries with the same path match again.
                for (int i = 0; i < templist.size(); i++) {
                    if (templist.get(i).getSdPath().equals(downEntity.getSdPath())) {
                        MemoryUtil.delFolder(templist.get(i).getSdPath());
                        dbUtils.delete(DownTaskEntity.class, WhereBuilder.b("cId", "=", templist.get(i).getId()));
                    }
                }
                dbUtils.delete(downEntity);
                // Tells other subscribers which download entry was removed.
                EventBus.getDefault().post(new DownDeleteEvent(downEntity));
            }
            // Only the in-memory list changes here; this method does not delete the course's row
            // from the Course table.
            course_item_beans.remove(courseItemBean);
            deleteSize = 0;
            setDeleteSize();
            changeDowingView();
            offlineCacheAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置删除的数量
     */
    private void setDeleteSize() {
        // Grey when nothing is selected, orange once at least one course is checked.
        if (deleteSize <= 0) {
            delete_num.setTextColor(getResources().getColor(R.color.color_9));

        } else {
            delete_num.setTextColor(getResources().getColor(R.color.color_ff7900));
        }
        delete_num.setText("(" + deleteSize + ")");
    }

    /**
     * Drops courses with no completed downloads, then either hides the header or shows it with the
     * running count, and switches the empty page and edit controls to match.
     */
    private void changeDowingView() {
        //过滤一遍
        courseFilter();
        LogUtils.e("num" + course_item_beans.size());
        if (downNum <= 0) {
            // No running downloads: the header is collapsed, and with no courses either the empty
            // page replaces the list and edit mode is turned off.
            resetHeaderHeight();
            if (course_item_beans.size() <= 0) {
                /*空页面*/
                nocache.setVisibility(View.VISIBLE);
                //隐藏编辑
                headcommit.setVisibility(View.GONE);
                //隐藏下面的编辑页面
                selectBottom.setVisibility(View.GONE);
                isEdit = false;
            } else {
                nocache.setVisibility(View.GONE);
                headcommit.setVisibility(View.VISIBLE);
            }
        } else {
            // Zero padding undoes the negative padding set by resetHeaderHeight, making the header
            // fully visible again.
            measureView(cacheingView);
            cacheingView.setPadding(0, 0, 0, 0);
            downingNum.setText(downNum+"");
            nocache.setVisibility(View.GONE);

            if (course_item_beans.size() == 0) {
                headcommit.setVisibility(View.GONE);
                selectBottom.setVisibility(View.GONE);
                isEdit = false;
            } else {
                headcommit.setVisibility(View.VISIBLE);
            }
        }

        offlineCacheAdapter.notifyDataSetChanged();
    }

    //过滤(如果存在0的，就不用展示了)
    private void courseFilter() {
        // Goes backwards so removing a course does not shift the ones still to check. A course
        // whose count query throws stays in the list.
        for (int i = course_item_beans.size() - 1; i >= 0; i--) {
            SearchCourseBean.DataBean.Course courseItemBean = course_item_beans.get(i);
            long count = 0;
            try {
                count = dbUtils.count(Selector.from(DownEntity.class).where("classId", "=", courseItemBean.getId())
                        .and("download_status", "=", "complete"));
                if (count <= 0)
                    course_item_beans.remove(courseItemBean);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    //隐藏下载中的头部
    private void resetHeaderHeight() {
        // A top padding of minus the measured height pushes the content out of view, e.g. height
        // 120 px gives padding -120; a height of 0 leaves the padding alone.
        measureView(cacheingView);
        if (cacheingView.getMeasuredHeight() != 0) {
            cacheingView.setPadding(0, cacheingView.getMeasuredHeight() * -1, 0, 0);
        }
    }
    /**
     * Measures a view that may not be attached yet, so its natural height can be read with
     * getMeasuredHeight.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        // A fixed height in the params is used exactly; otherwise the height is unspecified and
        // the view reports its own wrap-content height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }
    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownSuccessEvent event) {
        DownEntity eventDownEntity = event.getDownEntity();
        LogUtil.e("eventDownEntity", "===" + eventDownEntity.toString());
        List<SearchCourseBean.DataBean.Course> courseItemBeansTemp = null;
        try {
            courseItemBeansTemp = dbUtils.findAll(SearchCourseBean.DataBean.Course.class);

        } catch (DbException e) {
            e.printStackTrace();
        }
        LogUtil.e("onEvent", String.valueOf(courseItemBeansTemp));
        LogUtil.e("onEvent", course_item_beans.toString());
        // The list is replaced only when the query succeeded, so a DbException keeps the courses
        // already shown.
        if (courseItemBeansTemp != null) {
            course_item_beans.clear();
            course_item_beans.addAll(courseItemBeansTemp);
        }
        LogUtil.e("onEvent", course_item_beans.toString());
        setCourseInfo();
        downStatus();
        for (int i = 0; i < downloadinglists.size(); i++) {
            DownEntity downEntity = downloadinglists.get(i);
            if (downEntity.getId().equals(eventDownEntity.getId())) {
                downloadinglists.remove(i);
                downNum--;
            }
        }
        /*恢复*/
        if (downNum <= 0) {
            resetHeaderHeight();
            downloadinglists = new ArrayList<>();
        } else {
            downingNum.setText(downNum + "");
        }
        offlineCacheAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        try {
            downloadinglists = dbUtils.findAll(Selector.from(DownEntity.class).where(
                    "download_status", "!=", "complete"));

        } catch (DbException e) {
            e.printStackTrace();
        }
        if (downloadinglists == null)
            downloadinglists = new ArrayList<>();

        downNum = downloadinglists.size();
        changeDowingView();
        LogUtil.e("onResume", course_item_beans.toString());
        setCourseInfo();
        LogUtil.e("onResume", course_item_beans.toString());
        downStatus();
        LogUtil.e("onResume", course_item_beans.toString());
        offlineCacheAdapter.notifyDataSetChanged();

    }

    private void setCourseInfo() {
       /*课程大小的校正*/
        for (int i = course_item_beans.size() - 1; i >= 0; i--) {
            SearchCourseBean.DataBean.Course courseItemBean = course_item_beans.get(i);
            long count = 0;
            LogUtil.e("count", "===" + courseItemBean.toString());
            try {
                // Sums downSize over the course's completed entries; the table name is the
                // DownEntity class name with dots as underscores. With no matching rows SUM gives
                // NULL, getString returns null and the size is left unchanged.
                Cursor cursor = dbUtils.execQuery(new SqlInfo("SELECT SUM(downSize) FROM com_pelvavex_android_pelvavex_bean_DownEntity where classId = ? and download_status = 'complete'", courseItemBean.getId()));
                int count1 = cursor.getCount();
                LogUtil.e("count", "=======" + count1);
                if (cursor.moveToFirst()) {
                    String size = cursor.getString(0);
                    // Only a plain digit string is parsed, then shown in MB, e.g. "157286400"
                    // bytes becomes "150MB".
                    if (!TextUtils.isEmpty(size) && TextUtils.isDigitsOnly(size))
                        courseItemBean.setSize(Long.valueOf(size) / 1024 / 1024 + "MB");
                }

                LogUtil.e("setCourseInfo", courseItemBean.getId());
                Selector.from(DownEntity.class).where("classId", "=", courseItemBean.getId())
                        .and("download_status", "=", "complete");

                List<DownEntity> downEntities = new ArrayList<>();
                LogUtil.e("downEntities", dbUtils.findAll(Selector.from(DownEntity.class).where("classId", "=", courseItemBean.getId())
                        .and("download_status", "=", "complete")).toString());
                LogUtil.e("count", "1");
                count = dbUtils.count(Selector.from(DownEntity.class).where("classId", "=", courseItemBean.getId())
                        .and("download_status", "=", "complete"));
                LogUtil.e("count", count + "");
               cursor.close();
                // A course with no completed entries leaves the list, but is still given a sum of
                // "0" and saved below.
                if (count <= 0) {
                    course_item_beans.remove(courseItemBean);
                    courseItemBean.setSum((int) count + "");
                } else {
                    courseItemBean.setSum((int) count + "");
                }
                // Writes the recalculated size and count back to the Course table so later loads
                // see them.
                dbUtils.saveOrUpdate(courseItemBean);

            } catch (DbException e) {
                LogUtil.e("count", e + "");
                e.printStackTrace();
            }

        }

    }

    /**
     * Copies size, progress and speed from the event into the running entry with the same id, then
     * sets the totals from that entry alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownProgressEvent event) {
        totalSpeed = 0;
        progress = 0;
        DownEntity eventDownEntity = event.getDownEntity();
        for (int i = 0; i < downloadinglists.size(); i++) {
            DownEntity downEntity = downloadinglists.get(i);
            if (downEntity.getId().equals(eventDownEntity.getId())) {
                downEntity.setDownSize(eventDownEntity.getDownSize());
                downEntity.setProgress_Size(eventDownEntity.getProgress_Size());
                downEntity.setSpeed(eventDownEntity.getSpeed());
                totalSpeed += downEntity.getSpeed();
                progress += downEntity.getProgress_Size();
            }
        }
    }


    /**
     * Position 0 is the header and opens DownloadingActivity; course rows use index position - 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.e("Offline","===123123");
        if (position == 0) {
            LogUtil.e("Offline","===234234");
            Intent intent = new Intent();
            intent.setClass(this, DownloadingActivity.class);
            startActivity(intent);

        } else if (isEdit) {
            int pos = position;
            CheckBox select = (CheckBox) view.findViewById(R.id.select_offline_cache);
            select.setChecked(!select.isChecked());
            SearchCourseBean.DataBean.Course courseItemBean = course_item_beans.get(pos - 1);
            courseItemBean.setCheck(!courseItemBean.isCheck());
            if (courseItemBean.isCheck())
                deleteSize++;
            else
                deleteSize--;
            setDeleteSize();


        } else {
            // Outside edit mode, opens CompleteDownActivity with the course passed as a
            // Serializable extra under "CourseItemBean".
            SearchCourseBean.DataBean.Course itemBean = course_item_beans.get(position - 1);
            Intent intent = new Intent();
            intent.setClass(this, CompleteDownActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CourseItemBean", itemBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
