/*
 * Lists the downloads that are not yet complete, loaded from the local database when the screen is
 * built. It lets the user pause or resume single items, start or pause all of them, and delete
 * items by swiping or by picking them in edit mode. It talks to the download side only through
 * EventBus: it posts sticky start and pause events and a plain delete event, and it subscribes on
 * the main thread to progress and pause-all events. Those handlers change the shared list in place
 * and then refresh the inner adapter, which draws that same list instance. The bottom
 * start/pause-all state and an on_off flag are read through SpUtil in initView and written back in
 * onDestroy.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.bean.DownTaskEntity;
import com.pelvavex.android.pelvavex.event.DownAllPausEvent;
import com.pelvavex.android.pelvavex.event.DownAllStartEvent;
import com.pelvavex.android.pelvavex.event.DownDeleteEvent;
import com.pelvavex.android.pelvavex.event.DownPauseEvent;
import com.pelvavex.android.pelvavex.event.DownProgressEvent;
import com.pelvavex.android.pelvavex.event.DownStartEvent;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.SwipeMenu;
import com.pelvavex.android.pelvavex.view.SwipeMenuCreator;
import com.pelvavex.android.pelvavex.view.SwipeMenuItem;
import com.pelvavex.android.pelvavex.view.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//正在缓存页面
public class DownloadingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DownloadingActivity";
    @ViewInject(R.id.lv_downloading)
    SwipeMenuListView lv_downloading;
    @ViewInject(R.id.iv_head_back)
    ImageView iv_head_back;
    @ViewInject(R.id.tv_head_commit)
    TextView tv_head_editor;
    @ViewInject(R.id.tv_head_title)
    TextView tv_head_title;
    @ViewInject(R.id.select_bottom_ly)
    LinearLayout select_bottom_ly;
    /**
     * Flipped by each tap on the select-all label; its new value decides whether that tap checks
     * or unchecks every entry.
     */
    private boolean isSelectAll = false;
    /**
     * True while edit mode is on; it makes a row tap in select() toggle that row's check instead
     * of starting or pausing its download.
     */
    private boolean isEditor = false;
    @ViewInject(R.id.allselect)
    TextView allselect;
    @ViewInject(R.id.delete_num)
    TextView delete_num;
    @ViewInject(R.id.delete)
    RelativeLayout delete;
    /**
     * The one list shared with the adapter. initView replaces it before the adapter is built, and
     * every later change (remove, status updates) is made in place so the adapter sees it.
     */
    List<DownEntity> downEntity_lists = new ArrayList<>();
    /**
     * Number of checked entries, shown as "(n)" by setDeleteSize; it is reset to 0 when edit mode
     * is toggled and after every delete.
     */
    private int deleteSize = 0;
    private boolean isFirst = true;
    private DbUtils dbUtils;
    @ViewInject(R.id.ll_start_stop)
    private LinearLayout ll_start_stop;
    @ViewInject(R.id.allPlayOrPause)
    private TextView allPlayOrPause;
    //总大小
    @ViewInject(R.id.tv_totalSize)
    TextView tv_totalSize;
    @ViewInject(R.id.progressBar)
    ProgressBar progressBar;
    @ViewInject(R.id.bottom_div)
    private View bottom_div;
    // 底部是否按钮全部暂停标志位
    private boolean flag;
    private Downloading_Adapter downloading_adapter;
    /**
     * Read with default true in initView and written back unchanged in onDestroy; nothing in this
     * class changes it in between.
     */
    private boolean on_off;//总开关的标志位

    @Override
    public int getContentViewId() {
        return R.layout.downloading_layout;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // StatService.onResume and onPause are called as a pair so the statistics service can
        // measure time on this page; keep both or neither.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Fills every @ViewInject field, so it must run before any view field below is used.
        ViewUtils.inject(this);
        //获取数据库工具类
        dbUtils = PelvavexDbUtils.getDbutils(this);
        // Keeps only rows whose download_status is not "complete", ordered by ascending id. On a
        // DbException the list stays the empty ArrayList from the field initialiser.
        try {
            //找下载数据,筛选出未下载完成的数据
            downEntity_lists = dbUtils.findAll(Selector.from(DownEntity.class).where("download_status", "!=", "complete").orderBy("id"));
            // findAll can give null for an empty result, so an empty list is put in place; the
            // adapter and every loop below depend on a non-null list.
            if (downEntity_lists == null) {
                downEntity_lists = new ArrayList<>();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        iv_head_back.setOnClickListener(this);
        tv_head_editor.setOnClickListener(this);
        ll_start_stop.setOnClickListener(this);
        allselect.setOnClickListener(this);
        delete.setOnClickListener(this);
        tv_head_title.setText("正在缓存");
        tv_head_editor.setVisibility(View.VISIBLE);
        tv_head_editor.setText("编辑");

        // The adapter keeps this same list reference, not a copy.
        downloading_adapter = new Downloading_Adapter(this, downEntity_lists);
        lv_downloading.setAdapter(downloading_adapter);

        //初始化手机内存存储大小
        long sd_totalSize = MemoryUtil.getSD_TotalSize(this);//手机空间的总存储
        long sd_availableSize = MemoryUtil.getSD_AvailableSize(this);//当前手机空间可用存储
        //获取当前手机空间的已用大小
        long sd_usedSize = MemoryUtil.getSD_UsedSize(this);
        //设置进度条最大进度
        progressBar.setMax(new Long(sd_totalSize / 1024 / 1024).intValue());
        progressBar.setProgress(new Long(sd_usedSize / 1024 / 1024).intValue());
        tv_totalSize.setText("总空间: " + Formatter.formatFileSize(this, sd_totalSize) + "/可用空间: " + Formatter.formatFileSize(this, sd_availableSize));

        //设置列表侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item 创建删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 78, 0)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                //设置删除
                deleteItem.setTitleSize((int) getResources().getDimension(R.dimen.s_13dp));
                deleteItem.setTitleColor(getResources().getColor(R.color.color_fff));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv_downloading.setMenuCreator(creator);

        //listview 侧滑删除点击事件
        lv_downloading.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes downEntity_lists directly, which holds because the adapter
                // draws that list in order.
                switch (index) {
                    case 0:
                        deleteItem(downEntity_lists.get(position));
                        break;
                }

                return false;
            }
        });

        //注册
        EventBus.getDefault().register(this);


        on_off = (boolean) SpUtil.get(DownloadingActivity.this, "on_off", true);
        LogUtil.e("on_off", "========" + on_off);

        // true means the bottom toggle last showed "全部暂停" (downloads running), so the same icon
        // and label are restored here.
        flag = (boolean) SpUtil.get(DownloadingActivity.this, "playStop", false);
        if (flag) {
            Drawable top = getResources().getDrawable(R.drawable.pause_round);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 为控件的属性赋值
            allPlayOrPause.setCompoundDrawables(top, null, null, null);
            allPlayOrPause.setText("全部暂停");
        } else {
            Drawable top = getResources().getDrawable(R.drawable.play_round_zhibo);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 为控件的属性赋值
            allPlayOrPause.setCompoundDrawables(top, null, null, null);
            allPlayOrPause.setText("全部开始");
        }

    }

    //接收下载进度的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownProgressEvent event) {

        // The event's entity is matched to a list entry by id, and only its fields are copied
        // across; the list keeps its own objects.
        DownEntity eventDownEntity = event.getDownEntity();

        LogUtil.e("downloading", "====" + eventDownEntity.toString());

        // The size fields are copied for any status. Speed is copied only for "downing". A
        // "complete" status removes the entry from the list, and any status not named below leaves
        // the entry's status unchanged.
        for (int i = 0; i < downEntity_lists.size(); i++) {
            DownEntity downEntity = downEntity_lists.get(i);
            if (downEntity.getId().equals(eventDownEntity.getId())) {
                downEntity.setDownSize(eventDownEntity.getDownSize());
                downEntity.setSize(eventDownEntity.getSize());
                downEntity.setTotalSize(eventDownEntity.getTotalSize());
                downEntity.setProgress_Size(eventDownEntity.getProgress_Size());
                if ("complete".equals(eventDownEntity.getDownload_status())) {
                    //删除完成的条目
                    downEntity_lists.remove(i);
                } else if ("downing".equals(eventDownEntity.getDownload_status())) {

                    downEntity.setSpeed(eventDownEntity.getSpeed());

                    downEntity.setDownload_status(eventDownEntity.getDownload_status());

                } else if ("wait".equals(eventDownEntity.getDownload_status())) {

                    downEntity.setDownload_status(eventDownEntity.getDownload_status());

                } else if ("fail".equals(eventDownEntity.getDownload_status())) {

                    downEntity.setDownload_status(eventDownEntity.getDownload_status());

                } else if ("connect".equals(eventDownEntity.getDownload_status())) {

                    downEntity.setDownload_status(eventDownEntity.getDownload_status());

                } else if ("pause".equals(eventDownEntity.getDownload_status())) {

                    downEntity.setDownload_status(eventDownEntity.getDownload_status());

                }
            }

            downloading_adapter.notifyDataSetChanged();
        }
    }

    //接收到所有暂停的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownAllPausEvent downAllPausEvent) {

        // Marks every shown entry "pause" in memory only; the database rows are not touched here.
        for (int i = 0; i < downEntity_lists.size(); i++) {
            DownEntity downEntity11 = downEntity_lists.get(i);
            downEntity11.setDownload_status("pause");
        }

        downloading_adapter.notifyDataSetChanged();
    }


    private int dp2px(int dp) {
        // Converts density-independent pixels to pixels for the current screen and truncates the
        // result to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            // Entering or leaving edit mode shows or hides the bottom bar and the row checkboxes
            // and swaps the label. Either way, all checks are then cleared and the count is reset
            // to "(0)".
            case R.id.tv_head_commit:
                isEditor = !isEditor;
                if (isEditor) {
                    select_bottom_ly.setVisibility(View.VISIBLE);
                    bottom_div.setVisibility(View.VISIBLE);
                    downloading_adapter.setShowCheckBox(true);
                    downloading_adapter.notifyDataSetChanged();
                    tv_head_editor.setText("取消");
                } else {
                    select_bottom_ly.setVisibility(View.GONE);
                    bottom_div.setVisibility(View.GONE);
                    downloading_adapter.setShowCheckBox(false);
                    downloading_adapter.notifyDataSetChanged();
                    tv_head_editor.setText("编辑");
                }
                deleteSize = 0;
                for (DownEntity entity : downEntity_lists) {
                    entity.setChecked(false);
                }
                setDeleteSize();
                break;
            case R.id.allselect:
                // When everything gets selected, every entity is set checked, so after the loop
                // deleteSize equals the list size; 3 entries show "(3)".
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    allselect.setText("全不选");
                    downloading_adapter.notifyDataSetChanged();
                    deleteSize = 0;
                    for (DownEntity entity : downEntity_lists) {
                        entity.setChecked(true);
                        if (entity.isChecked()) {
                            deleteSize++;
                        } else {
                            deleteSize--;
                        }
                    }
                    setDeleteSize();
                } else {
                    allselect.setText("全选");
                    downloading_adapter.notifyDataSetChanged();
                    for (DownEntity entity : downEntity_lists) {
                        entity.setChecked(false);
                    }
                    deleteSize = 0;
                    setDeleteSize();
                }
                break;
            case R.id.delete:
                //先暂停所有的下载条目,再删除选中的条目
                EventBus.getDefault().postSticky(new DownAllPausEvent());
                // Walks backwards because deleteItem removes from this same list. With entries
                // 0..2 and 0 and 2 checked, 2 is removed first, so index 0 still points at the
                // right entry.
                for (int i = downEntity_lists.size() - 1; i >= 0; i--) {

                    DownEntity entity = downEntity_lists.get(i);
                    if (entity.isChecked()) {

                        deleteItem(entity);
                    }
                }
                break;
            //底部是否全部开始或者全部暂停
            case R.id.ll_start_stop:
                // With no network the toggle, its label and flag all stay as they are and no event
                // is sent.
                if (!HTTP_Tool.isNetworkConnected(this)) {
                    Toast.makeText(this, "网络已经断开", Toast.LENGTH_SHORT).show();
                } else {
                    // Each tap flips flag. true shows "全部暂停" and posts a sticky start-all; false
                    // shows "全部开始" and posts a sticky pause-all.
                    flag = !flag;

                    if (flag) {

                        Drawable top = getResources().getDrawable(R.drawable.pause_round);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 为控件的属性赋值
                        allPlayOrPause.setCompoundDrawables(top, null, null, null);
                        allPlayOrPause.setText("全部暂停");

                        //开开始发送EventBus进行全部开始的操作
                        EventBus.getDefault().postSticky(new DownAllStartEvent());

                    } else {
                        Drawable top = getResources().getDrawable(R.drawable.play_round_zhibo);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 为控件的属性赋值
                        allPlayOrPause.setCompoundDrawables(top, null, null, null);
                        allPlayOrPause.setText("全部开始");

                        //开开始发送EventBus进行全部暂停的操作
                        EventBus.getDefault().postSticky(new DownAllPausEvent());
                    }
                }
                break;
        }
    }

    /**
     * Removes the entity's own row, then every DownTaskEntity row whose cId equals its id, then
     * deletes the folder at its sdPath, tells subscribers, and finally drops it from the list. A
     * DbException skips the remaining steps and the entry stays listed, but the delete count is
     * still reset to 0.
     */
    private void deleteItem(DownEntity downEntity) {
        try {
            Log.e("deleteItem", "===============101=======" + downEntity.toString());
            //删除数据库中的数据


            dbUtils.delete(downEntity);

            dbUtils.delete(DownTaskEntity.class, WhereBuilder.b("cId", "=", downEntity.getId()));


            //删除file中的文件夹
            String str = downEntity.getSdPath();
            MemoryUtil.delFolder(str);
            //发送EventBus,delete事件
            EventBus.getDefault().post(new DownDeleteEvent(downEntity));
            downEntity_lists.remove(downEntity);
            Log.e("deleteItem", "===========change====101=======" + downEntity_lists.toString());
            downloading_adapter.notifyDataSetChanged();

        } catch (DbException e) {
            e.printStackTrace();
        }

        deleteSize = 0;
        setDeleteSize();

    }

    /**
     * Bound to row taps by xUtils. Outside edit mode it starts or pauses the tapped download and
     * then recomputes the bottom toggle; in edit mode it toggles the row's check.
     */
    @OnItemClick(R.id.lv_downloading)
    public void select(AdapterView<?> parent, View view2, int position, long id) {
        DownEntity entity = downEntity_lists.get(position);
        if (!isEditor) {

            if (!HTTP_Tool.isNetworkConnected(this)) {
                Toast.makeText(this, "网络已经断开", Toast.LENGTH_SHORT).show();
                return;
            }


            // A "downing" entry is set to "pause" locally and a pause event is posted. "pause" and
            // "fail" post a start event without changing the local status, which later progress
            // events update. "wait" and "connect" post a pause event and then set "pause" locally.
            // Any other status posts nothing.
            if ("downing".equals(entity.getDownload_status())) {


                entity.setDownload_status("pause");
                LogUtils.e(entity.getDownload_status() + "    1----   ");

                EventBus.getDefault().postSticky(new DownPauseEvent(entity));

            } else if ("pause".equals(entity.getDownload_status())) {

                LogUtils.e(entity.getDownload_status() + "    2----   ");

                EventBus.getDefault().postSticky(new DownStartEvent(entity));
            } else if ("fail".equals(entity.getDownload_status())) {


                LogUtils.e(entity.getDownload_status() + "    3----   ");

                EventBus.getDefault().postSticky(new DownStartEvent(entity));

            } else if ("wait".equals(entity.getDownload_status())) {

                LogUtils.e(entity.getDownload_status() + "    4----   ");


                EventBus.getDefault().postSticky(new DownPauseEvent(entity));
                entity.setDownload_status("pause");

            } else if ("connect".equals(entity.getDownload_status())) {


                LogUtils.e(entity.getDownload_status() + "    5----   ");

                EventBus.getDefault().postSticky(new DownPauseEvent(entity));
                entity.setDownload_status("pause");


            }


            // The first entry that is downing, connect, wait or fail sets the toggle to "全部暂停"
            // with flag true and ends the loop. If there is none, each pass sets "全部开始" with flag
            // false. An empty list leaves the toggle unchanged.
            for (int i = 0; i < downEntity_lists.size(); i++) {
                if ("downing".equals(downEntity_lists.get(i).getDownload_status()) || "connect".equals(downEntity_lists.get(i).getDownload_status())
                        || "wait".equals(downEntity_lists.get(i).getDownload_status()) || "fail".equals(downEntity_lists.get(i).getDownload_status())) {

                    //更新底部
                    Drawable top = getResources().getDrawable(R.drawable.pause_round);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 为控件的属性赋值
                    allPlayOrPause.setCompoundDrawables(top, null, null, null);
                    allPlayOrPause.setText("全部暂停");
                    flag = true;
                    break;
                } else {

                    Drawable top = getResources().getDrawable(R.drawable.play_round_zhibo);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); // 为控件的属性赋值
                    allPlayOrPause.setCompoundDrawables(top, null, null, null);
                    allPlayOrPause.setText("全部开始");
                    flag = false;
                }

            }

        } else {
            // The row's checkbox and the entity's checked state are both flipped, and the count
            // moves by one in step with the new state.
            CheckBox select = (CheckBox) view2.findViewById(R.id.select);
            select.setChecked(!select.isChecked());
            entity.setChecked(entity.isChecked() ? false : true);
            if (entity.isChecked()) {
                deleteSize++;
            } else {
                deleteSize--;
            }
            setDeleteSize();
        }
        downloading_adapter.notifyDataSetChanged();

    }

    /**
     * The count text is orange when at least one entry is checked and grey at 0, and it is shown
     * in the form "(2)".
     */
    private void setDeleteSize() {
        if (deleteSize > 0) {
            delete_num.setTextColor(getResources().getColor(R.color.color_ff7900));
        } else {
            delete_num.setTextColor(getResources().getColor(R.color.color_9));
        }
        String format = "(" + deleteSize + ")";
        delete_num.setText(format);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("ondestroy", "====ondestroy123");
        // Unregistering stops events from reaching a destroyed activity; the two puts below keep
        // the toggle state for the next visit.
        EventBus.getDefault().unregister(this);
        //存入全部播放暂停的状态
        SpUtil.put(DownloadingActivity.this, "playStop", flag);
        SpUtil.put(DownloadingActivity.this, "on_off", on_off);

    }


    /**
     * Draws the list it is given, which is the activity's shared list, so getCount follows every
     * in-place change. getItemId returns the position, not a database id.
     */
    public class Downloading_Adapter extends BaseAdapter {


        private Context context;
        private boolean showCheckBox = false;
        private List<DownEntity> downEntitys;

        public Downloading_Adapter(Context context, List<DownEntity> downEntitys) {
            this.context = context;
            this.downEntitys = downEntitys;

        }

        @Override
        public int getCount() {
            return downEntitys.size();
        }

        @Override
        public Object getItem(int position) {
            return downEntitys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the ViewHolder stored in the tag of a recycled row; it inflates and caches the
         * child views only for a new row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownEntity entity = downEntitys.get(position);
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.downloading_listview_item_layout, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.select);
                holder.tv_cacheing_title = (TextView) convertView.findViewById(R.id.tv_cacheing_title);
                holder.tv_download_status = (TextView) convertView.findViewById(R.id.tv_download_status);
                holder.tv_file_total = (TextView) convertView.findViewById(R.id.tv_file_total);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                convertView.setTag(holder);
            }

            // Both the checkbox's visibility and its checked state are set on every bind, because
            // recycled rows carry the values of their previous entry.
            if (showCheckBox) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            if (entity.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.tv_cacheing_title.setText(entity.getTitle());
            // The status text and colour come from download_status. For "downing", the speed text
            // is set only when the speed is nonzero, for example 120 gives "120KB/S".
            if ("downing".equals(entity.getDownload_status())) {

                String speed = entity.getSpeed() + "KB/S";
                if (entity.getSpeed() != 0)
                    holder.tv_download_status.setText(speed);

                holder.tv_download_status.setTextColor(context.getResources().getColor(R.color.color_9));

            } else if ("wait".equals(entity.getDownload_status())) {

                holder.tv_download_status.setText("等待缓存...");

                holder.tv_download_status.setTextColor(context.getResources().getColor(R.color.color_9));
            } else if ("pause".equals(entity.getDownload_status())) {

                holder.tv_download_status.setText("缓存暂停");

                holder.tv_download_status.setTextColor(context.getResources().getColor(R.color.color_ff7900));
            } else if ("nonetwork".equals(entity.getDownload_status())) {

                holder.tv_download_status.setText("已断网");

                holder.tv_download_status.setTextColor(context.getResources().getColor(R.color.color_9));
            } else if ("fail".equals(entity.getDownload_status())) {

                holder.tv_download_status.setText("缓存失败");
                holder.tv_download_status.setTextColor(context.getResources().getColor(R.color.color_9));
            } else if ("connect".equals(entity.getDownload_status())) {

            }
            // Both sizes are cut down to whole MB by integer division: a downSize of 5767168 and a
            // size of "10485760" give "5MB/10MB". getSize must hold a decimal integer string, or
            // parseInt throws.
            holder.tv_file_total.setText((entity.getDownSize() / (1024 * 1024)) + "MB" + "/" + (Integer.parseInt(entity.getSize()) / (1024 * 1024)) + "MB");
            LogUtil.e("total", "+" + entity.getTotalSize());
            holder.progressBar.setProgress(entity.getProgress_Size());

            return convertView;


        }


        /**
         * It only stores the flag; the caller must call notifyDataSetChanged afterwards, as
         * onClick does, for the rows to be redrawn.
         */
        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }


        /**
         * Holds the child views of one row so getView does not look them up again when the row is
         * reused.
         */
        class ViewHolder {
            CheckBox checkBox;
            TextView tv_cacheing_title;
            TextView tv_download_status;
            TextView tv_file_total;
            ProgressBar progressBar;
        }

    }
}
