/*
 * Shows a course catalogue as an expandable tree in a MyListView, and starts video playback, live
 * rooms, bulk downloads or bulk deletes from it. Loading starts only after both onCreateView and
 * setData have run. CourseCategoryControl then calls setCourseCategoryData with the visible rows
 * (firstList) and the full flat list (allDataList). A tap on a chapter or unit splices that node's
 * children into or out of firstList through isOpenOrClosed. A tap on a lesson goes either to
 * ObtainM3u8Control, whose getM3u8Data callback reposts the result as an M3u8DataEvent, or to
 * LivingActivityNew. canDownLoad fills downList, which downAll and deleteAll walk through the
 * adapter.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CourseDetailActivity;
import com.pelvavex.android.pelvavex.activity.LivingActivityNew;
import com.pelvavex.android.pelvavex.activity.SettingActivity;
import com.pelvavex.android.pelvavex.adapter.SortAdapter;
import com.pelvavex.android.pelvavex.bean.CourseSample;
import com.pelvavex.android.pelvavex.bean.M3u8Bean;
import com.pelvavex.android.pelvavex.controls.CourseCategoryControl;
import com.pelvavex.android.pelvavex.controls.ObtainM3u8Control;
import com.pelvavex.android.pelvavex.event.M3u8DataEvent;
import com.pelvavex.android.pelvavex.interfaces.CourseCategoryFragmentIF;
import com.pelvavex.android.pelvavex.interfaces.M3u8DataIF;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：全部视频
 */
public class CourseCategoryFragment extends Fragment implements CourseCategoryFragmentIF, M3u8DataIF, AdapterView.OnItemClickListener {

    private SortAdapter sortAdapter;
    private View view;
    private Activity context;
    private MyListView listView;
    /**
     * Together with is_buy, this chooses where the adapter is built: if either is "1", dealData
     * builds it; otherwise onCreateView does.
     */
    private String flag = "-1";
    private String is_buy = "-1";
    private String courseId;
    /**
     * These are the rows on screen, in display order. onItemClick indexes this list by tap
     * position, and isOpenOrClosed edits it in place.
     */
    private List<CourseSample> firstList;
    /**
     * Each node's getParentId is its parent's currentType followed by its id, for example
     * "chapter12"; isOpenOrClosed matches on that form.
     */
    private List<CourseSample> allDataList;
    /**
     * Lessons that canDownLoad found to be downloadable; downAll and deleteAll read this list.
     */
    private List<CourseSample> downList = new ArrayList<>();
    /**
     * Set once the view exists; dealData loads only when this and isFlag1 are both true.
     */
    private boolean isFlag = false;
    /**
     * Set by setData; the second gate checked by dealData.
     */
    private boolean isFlag1 = false;
    /**
     * Read from SpUtil key "wifiVideo", defaulting to true; when true, playback on mobile data is
     * held back behind popDialog.
     */
    private boolean wifiVideo;
    /**
     * Kept in a field so both button listeners in popDialog can cancel it.
     */
    private AlertDialog alertDialog;

    public SortAdapter getSortAdapter() {
        return sortAdapter;
    }

    /**
     * Replaces the adapter that downAll, deleteAll and the tree toggles call, but does not attach
     * it to listView.
     */
    public void setSortAdapter(SortAdapter sortAdapter) {
        this.sortAdapter = sortAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wifiVideo = (boolean) SpUtil.get(getActivity(), "wifiVideo", true);
        view = View.inflate(getActivity(), R.layout.fragment_coursecategory, null);

        // Set before dealData so that, if setData has already run, loading starts here.
        isFlag = true;
        dealData();
        LogUtil.e("这个执行顺序是", "22222222222");
        // This path covers the case where neither flag nor is_buy is "1"; in the other cases
        // dealData creates the adapter instead.
        if (!"1".equals(flag) && !"1".equals(is_buy)) {
            listView = (MyListView) view.findViewById(R.id.listView);
            sortAdapter = new SortAdapter(context);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(this);
        }
        return view;
    }

    /**
     * With no network or on mobile data it only shows a toast, whatever wifiVideo says. Otherwise
     * it asks the adapter to download each lesson in downList; an empty list does nothing.
     */
    public void downAll() {
        if (!(HTTP_Tool.isNetworkConnected(getActivity()))) {//网络未连接
            new MyToast(getActivity(), 1, 2, "请先连接网络");
        } else if (HTTP_Tool.isMobileNet(getActivity())) {//当前是流量
            new MyToast(getActivity(), 1, 2, "请先连接wifi网络");
        } else if (downList != null && downList.size() != 0) {
            for (CourseSample courseSample : downList) {
                sortAdapter.down(getActivity(), courseSample.getId(), courseSample.getInPack(), courseSample.getCourseId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a change made in SettingActivity, which popDialog opens,
        // applies on return.
        wifiVideo = (boolean) SpUtil.get(getActivity(), "wifiVideo", true);
    }

    @Override
    public void setCourseCategoryData(List<CourseSample> firstList, List<CourseSample> allDataList) {
        this.firstList = firstList;
        this.allDataList = allDataList;
        sortAdapter.getCategoryData(firstList);
        sortAdapter.notifyDataSetChanged();

        if (getActivity() != null) {
            TextView downLoad = (TextView) getActivity().findViewById(R.id.download);
            if (canDownLoad()) {
                downLoad.setClickable(true);
                downLoad.setTextColor(getResources().getColor(R.color.color_6));
                downLoad.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.download), null, null);
            } else {
                downLoad.setTextColor(getResources().getColor(R.color.color_d));
                downLoad.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ml_xia_no), null, null);
                downLoad.setClickable(false);
            }
        }
    }

    /**
     * A row counts as downloadable when lesson_type is "1", currentType is "lesson" and videoSize
     * is non-empty. Both lists are scanned. For example, sizes "1048576" and "524288" give
     * videoNum 2, and 1572864 bytes go to formatFileSize. A non-numeric size throws
     * NumberFormatException. The int total can hold at most Integer.MAX_VALUE.
     */
    private boolean canDownLoad() {
        boolean flag = false;
        int videoNum = 0;
        int videoSize = 0;

        List<CourseSample> all = new ArrayList<>();
        all.addAll(firstList);
        all.addAll(allDataList);
        for (CourseSample sampample : all) {
            if ("1".equals(sampample.getLesson_type()) && "lesson".equals(sampample.getCurrentType()) && !TextUtils.isEmpty(sampample.getVideoSize())) {
                flag = true;
                videoNum++;
                videoSize += Integer.parseInt(sampample.getVideoSize());
                downList.add(sampample);
            }
        }

        // The host must be a CourseDetailActivity; any other activity throws ClassCastException
        // here.
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        activity.setVideoNum("" + videoNum);
        activity.setVideoTotalSize(Formatter.formatFileSize(getActivity(), videoSize));
        return flag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.e("fragment", "===" + wifiVideo);
        LogUtil.e("fragment", "===0");
        // position indexes firstList, so that list must match the adapter's rows.
        String zhiboStatus = firstList.get(position).getZhiboStatus();
        String name = firstList.get(position).getName();
        String lessonId = firstList.get(position).getId();
        String lesson_type = firstList.get(position).getLesson_type();
        String inPack = firstList.get(position).getInPack();

        LogUtil.e("onItemClick", "===" + name + "   lessonId===" + lessonId + "   lesson_type==" + lesson_type + "  inPack==" + inPack);

        String type = firstList.get(position).getCurrentType();

        String currentId = firstList.get(position).getId();

        // Builds the same type-plus-id key that children store as their parent id, for example
        // "unit" and "7" give "unit7".
        String parenId = type + currentId;

        // Starts empty on every tap; isOpenOrClosed fills it from this one node.
        List<String> listParent = new ArrayList<>();


        if (type.equals("chapter")) {
            isOpenOrClosed(listParent, parenId, position);
        } else if (type.equals("unit")) {
            isOpenOrClosed(listParent, parenId, position);
        } else if (type.equals("lesson")) {//都是可播放的
            // Type "1" lessons go to playback. When on mobile data with wifiVideo true, the dialog
            // is shown instead of playing.
            if ("1".equals(lesson_type)) {
                if (!(HTTP_Tool.isNetworkConnected(getActivity()))) {//网络未连接
                    new MyToast(getActivity(), 1, 2, "请先连接网络");
                } else if (HTTP_Tool.isMobileNet(getActivity())) {//当前是流量
                    if (wifiVideo) {
                        popDialog();
                    } else {
                        // The fragment is passed as the M3u8DataIF callback, so the result arrives
                        // in getM3u8Data.
                        new ObtainM3u8Control(getActivity(), this, lessonId, inPack, courseId);
                    }
                } else {//wifi
                    new ObtainM3u8Control(getActivity(), this, lessonId, inPack, courseId);
                }
            } else if ("2".equals(lesson_type)) {
                if ("1".equals(zhiboStatus)) {
                    new MyToast(getActivity(), 1, 2, "直播未开始");
                } else if ("2".equals(zhiboStatus)) {
                    new MyToast(getActivity(), 1, 2, "直播直播中");
                    startActivity(new Intent(getActivity(), LivingActivityNew.class).putExtra("roomId", lessonId).putExtra("course_id", courseId));
                } else if ("3".equals(zhiboStatus)) {
                    new MyToast(getActivity(), 1, 2, "直播已结束");
                } else if ("4".equals(zhiboStatus)) {
                    new MyToast(getActivity(), 1, 2, "直播即将开始");
                    startActivity(new Intent(getActivity(), LivingActivityNew.class).putExtra("roomId", lessonId).putExtra("course_id", courseId));
                }
            }
        }
    }

    /**
     * Inflates a custom two-button layout: textThink just closes the dialog, and textSure opens
     * SettingActivity and then closes it.
     */
    public void popDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.open_settting_alert, null);
        TextView textThink = (TextView) view.findViewById(R.id.textThink);
        TextView textSure = (TextView) view.findViewById(R.id.textSure);
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setView(view);
        alertDialog.show();
        textThink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                alertDialog.cancel();
            }
        });
    }

    @Override
    public void getM3u8Data(M3u8Bean m3u8Bean, String lessonId) {
        EventBus.getDefault().post(new M3u8DataEvent(m3u8Bean));
    }

    /**
     * This callback and the two after it are empty, so control progress and messages are dropped.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void message(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("什么时候移除掉", "======Fragment");
    }

    /**
     * Sets the second gate and tries to load. Because both gates stay true, every later call
     * builds a fresh CourseCategoryControl and reloads.
     */
    public void setData(final Activity activity, String courseId, String flag, String is_buy) {
        this.context = activity;
        this.flag = flag;
        this.is_buy = is_buy;
        this.courseId = courseId;
        isFlag1 = true;
        dealData();
        LogUtil.e("目录课程Id", "====" + courseId);
    }

    private void dealData() {
        //视图已创建且setData已调用后才加载数据
        if (isFlag && isFlag1) {
            if ("1".equals(flag)) {
                // When flag is "1" the adapter is built only here, after setData, so it receives
                // the activity passed in.
                listView = (MyListView) view.findViewById(R.id.listView);
                sortAdapter = new SortAdapter(context);
                listView.setAdapter(sortAdapter);
                listView.setOnItemClickListener(this);

            } else if ("1".equals(is_buy)) {
                sortAdapter = new SortAdapter(context);
                listView = (MyListView) view.findViewById(R.id.listView);
                listView.setAdapter(sortAdapter);
                listView.setOnItemClickListener(this);
            }

            // The control is built with this fragment as its callback and is not kept in a field.
            new CourseCategoryControl(this, context, courseId);
        }
    }

    /**
     * lisParent gets the tapped key plus the keys of its direct children. Nodes without children
     * are left alone.
     */
    public void isOpenOrClosed(List<String> lisParent, String parentId, int position) {
        if (!lisParent.contains(parentId)) {
            lisParent.add(parentId);
        }


        //去判断是否有子节点
        boolean b = firstList.get(position).isHaveChild();
        if (b) {
            //收集子节点
            for (int i = 0; i < allDataList.size(); i++) {
                if (allDataList.get(i).getParentId().equals(parentId)) {
                    if (!lisParent.contains(allDataList.get(i).getCurrentType() + allDataList.get(i).getId())) {
                        lisParent.add(allDataList.get(i).getCurrentType() + allDataList.get(i).getId());
                    }
                }
            }
            //点的是不是所展开的
            boolean showState = firstList.get(position).isShowChild();

            //展开的状态
            if (showState) {
                //设置为关闭
                firstList.get(position).setShowChild(false);
                //去查找父节点为这个的集合然后从原集合中移除
                for (int j = 0; j < firstList.size(); j++) {
                    // Removes every row whose parent is in lisParent, which covers direct children
                    // and their children two levels down. For "chapter12" with child "unit5",
                    // lessons under an open unit5 go too. The j-- keeps the scan at the same index
                    // after a removal, and setShowChild(false) makes removed nodes reopen
                    // collapsed.
                    if (lisParent.contains(firstList.get(j).getParentId())) {
                        firstList.get(j).setShowChild(false);
                        firstList.remove(firstList.get(j));
                        j--;
                    }
                }
                sortAdapter.getCategoryData(firstList);
                sortAdapter.notifyDataSetChanged();
                //关闭的状态
            } else {
                //设置为展开
                firstList.get(position).setShowChild(true);

                //去遍历总数据 有的添加
                for (int i = 0; i < allDataList.size(); i++) {
                    if (allDataList.get(i).getParentId().equals(parentId)) {
                        // Inserts each direct child right after the tapped row. Bumping position
                        // keeps allDataList order: a chapter at 3 with units A and B puts A at 4
                        // and B at 5. Only one level is added.
                        firstList.add(position + 1, allDataList.get(i));
                        position++;
                    }
                }
                sortAdapter.getCategoryData(firstList);
                sortAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the adapter to delete each lesson id in downList; an empty list does nothing.
     */
    public void deleteAll() {
        if (downList != null && downList.size() != 0) {
            for (CourseSample courseSample : downList) {
                sortAdapter.deleteItem(courseSample.getId());
            }
        }
    }

}
