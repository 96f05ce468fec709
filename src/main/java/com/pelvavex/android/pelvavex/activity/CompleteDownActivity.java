/*
 * Lists the completed offline downloads of one course, read from the local xUtils database, and
 * lets the user play or delete them. initView builds the list with a header row and a swipe-out
 * delete button, and it reads the course from the launching intent. initData then queries the
 * completed rows for that course, drops any row whose file is gone, and fills the shared
 * downEntities list that the adapter displays. The header button switches an edit mode in which
 * item taps toggle check flags counted in deleteSize; outside edit mode a tap opens
 * OffinePlayActivity. Every deletion path ends in deleteItem, which removes the database rows, the
 * files and the list entry together.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.CompleteDownAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.bean.DownTaskEntity;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;
import com.pelvavex.android.pelvavex.view.SwipeMenu;
import com.pelvavex.android.pelvavex.view.SwipeMenuCreator;
import com.pelvavex.android.pelvavex.view.SwipeMenuItem;
import com.pelvavex.android.pelvavex.view.SwipeMenuListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompleteDownActivity extends BaseActivity {

    @ViewInject(R.id.lv)
    private SwipeMenuListView lv;
    /**
     * Passed to the adapter when it is built and afterwards only changed in place (addAll,
     * remove), never reassigned, so the adapter and this activity keep working on the same list.
     */
    private List<DownEntity> downEntities=new ArrayList<>();
    private CompleteDownAdapter completeDownAdapter;
    private SearchCourseBean.DataBean.Course courseItemBean;
    @ViewInject(R.id.iv_head_back)
    private ImageView back;
    @ViewInject(R.id.tv_head_commit)
    private TextView headcommit;
    @ViewInject(R.id.bottom_div)
    private View bottom_div;
    @ViewInject(R.id.select_bottom_ly)
    private LinearLayout selectBottom;
    /**
     * True while checkbox edit mode is on; select reads it to choose between toggling a check and
     * starting playback.
     */
    private boolean isEdit=false;
    @ViewInject(R.id.tv_head_title)
    private TextView title;
    @ViewInject(R.id.allselect)
    private TextView allselect;
    private boolean isSelectAll=false;
    private DbUtils dbUtils;
    /**
     * Number of items currently checked for deletion, shown by setDeleteSize as "(n)"; it is reset
     * to 0 whenever edit mode toggles or an item is deleted.
     */
    private int deleteSize=0;
    @ViewInject(R.id.delete)
    private RelativeLayout delete;
    @ViewInject(R.id.delete_num)
    TextView delete_num;
    @Override
    public int getContentViewId() {
        return R.layout.activity_complete_down;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        title.setText("离线缓存");
        headcommit.setText("编辑");
        completeDownAdapter=new CompleteDownAdapter(this,downEntities);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The header takes list position 0, so item click positions are one higher than indices in
        // downEntities, and select subtracts 1 to match.
        lv.addHeaderView(inflater.inflate(R.layout.cachemore,null));
        lv.setAdapter(completeDownAdapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置item背景
                openItem.setBackground(new ColorDrawable(Color.rgb(255, 78,
                        0)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item icon
                openItem.setIcon(R.drawable.ic_delete);
                // getDimension returns pixels as a float, and the cast truncates it to whole
                // pixels.
                openItem.setTitleSize((int)getResources().getDimension(R.dimen.s_13dp));
                openItem.setTitleColor(getResources().getColor(R.color.color_fff));

                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        lv.setMenuCreator(creator);
        // step 2. listener item click event
        lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // The menu holds a single item, so index 0 is the delete button; the entry is
                // removed from database, disk and list at once, with no confirmation.
                switch (index) {
                    case 0:
                        deleteItem(downEntities.get(position));
                        break;
                }
                return false;
            }
        });
        // The course passed by the caller under "CourseItemBean". initData needs it for the query
        // and the title, and select needs it for the playback title, so the activity requires this
        // extra.
        courseItemBean = (SearchCourseBean.DataBean.Course) getIntent().getSerializableExtra("CourseItemBean");
        //实例化数据库
         dbUtils = PelvavexDbUtils.getDbutils(this);

    }



    @Override
    protected void onResume() {
        super.onResume();
        //页面统计
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面统计
        StatService.onPause(this);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // Loads only rows of this course whose download_status is "complete", ordered by id;
            // dbUtils must already have been set by initView.
            List<DownEntity> downEntityList = dbUtils.findAll(Selector.from(DownEntity.class).where("classId","=",courseItemBean.getId())
                    .and("download_status", "=", "complete").orderBy("id"));
            // Treats a null result as an empty list, so the loop and addAll below still run.
            if(downEntityList==null){
                downEntityList=new ArrayList<>();
            }
            title.setText(courseItemBean.getTitle());
            // 文件已不存在的记录从数据库中移除
            for(int i=downEntityList.size()-1;i>=0;i--) {
                DownEntity downEntity = downEntityList.get(i);
                String sdpath = downEntity.getSdPath();
                File file = new File(sdpath);
                if (!file.exists()) {
                    dbUtils.delete(downEntity);
                   downEntityList.remove(i);
                }
            }
            downEntities.addAll(downEntityList);

        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs even after a DbException; the list is then shown as it stands and the edit button
        // is hidden when it is empty.
        completeDownAdapter.notifyDataSetChanged();
        if(downEntities.size()==0){
            headcommit.setVisibility(View.GONE);
        }else{
            headcommit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; for example, 90dp
     * gives 180px at density 2.0 and 135px at density 1.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @OnClick(R.id.iv_head_back)
    public void back(View view){
        finish();
    }

    @OnClick(R.id.tv_head_commit)
    public void edit(View view){
        // Each tap flips between edit and browse mode, and both directions clear every check flag
        // and the count, so no selection survives a mode change.
        isEdit=!isEdit;
        if(isEdit){
            selectBottom.setVisibility(View.VISIBLE);
            bottom_div.setVisibility(View.VISIBLE);
            completeDownAdapter.setShowCheckBox(true);
            completeDownAdapter.notifyDataSetChanged();
            headcommit.setText("取消");
        }else{
            selectBottom.setVisibility(View.GONE);
            bottom_div.setVisibility(View.GONE);
            completeDownAdapter.setShowCheckBox(false);
            completeDownAdapter.notifyDataSetChanged();
            headcommit.setText("编辑");
        }
        for(DownEntity downEntity:downEntities){
            downEntity.setChecked(false);
        }
        deleteSize=0;
        setDeleteSize();
    }

    @OnItemClick(R.id.lv)
    public void select(AdapterView<?> parent, View view, int position, long id){
        // position 0 is the list header
        if(position != 0) {
            // Position 0 is the header, so position 3 maps to downEntities index 2.
            DownEntity downEntity = downEntities.get(position - 1);
            if (isEdit) {
                // The row's CheckBox is flipped directly for immediate feedback, and the entity
                // flag is flipped to match so the adapter draws the same state later; deleteSize
                // follows the flag, rising by one on check and falling by one on uncheck.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.select);
                checkBox.setChecked(!checkBox.isChecked());
                downEntity.setChecked(downEntity.isChecked() ? false : true);
                if (downEntity.isChecked()) {
                    deleteSize++;
                }else{
                    deleteSize--;
                }
                setDeleteSize();
            } else {
                //播放一个视频
                Intent intent = new Intent();
                // Hands the whole entity and the course title to the offline player.
                intent.setClass(this, OffinePlayActivity.class);
                intent.putExtra("DownEntity", downEntity);
                intent.putExtra("title", courseItemBean.getTitle());
                startActivity(intent);
                LogUtil.e("DownEntity", "++" + downEntity.toString());
            }
        }
    }

    @OnClick(R.id.allselect)
    public void allselect(View view){
        // Selecting all sets every flag and makes deleteSize equal the list size, so 5 items show
        // "(5)"; deselecting clears every flag and sets the count to 0.
        isSelectAll=!isSelectAll;
        if(isSelectAll){
            allselect.setText("全不选");
            deleteSize=0;
            completeDownAdapter.notifyDataSetChanged();
            for(DownEntity downEntity:downEntities){
                downEntity.setChecked(true);
                if (downEntity.isChecked()) {
                    deleteSize++;
                }else{
                    deleteSize--;
                }
            }
        }else{
            allselect.setText("全选");
            completeDownAdapter.notifyDataSetChanged();
            for(DownEntity downEntity:downEntities){
                downEntity.setChecked(false);
            }
            deleteSize=0;
        }
        setDeleteSize();
    }

    @OnClick(R.id.delete)
    public void delete(View view){
        // Iterates from the end because deleteItem removes the entity from downEntities; a forward
        // loop would skip the element that shifts into the removed slot.
        for(int i=downEntities.size()-1;i>=0;i--){
            DownEntity downEntity= downEntities.get(i);
            if(downEntity.isChecked()){
                deleteItem(downEntity);
            }
        }
    }

    /**
     * Shows the count as "(n)", coloured color_ff7900 when it is positive and color_9 when it is
     * 0.
     */
    private void setDeleteSize(){
        if(deleteSize>0){
            delete_num.setTextColor(getResources().getColor(R.color.color_ff7900));
        }else{
            delete_num.setTextColor(getResources().getColor(R.color.color_9));
        }
        delete_num.setText("("+deleteSize+")");
    }

    /**
     * 删除缓存视频
     * @param downEntity
     */
    private void deleteItem( DownEntity downEntity){
        try {
            // Deletes in this order: the download row, then every DownTaskEntity whose cId equals
            // this row's id, then the folder at sdPath, then the list entry. A DbException skips
            // all remaining steps and leaves the entity in the list.
            dbUtils.delete(downEntity);
            //再去删除下载任务表
            dbUtils.delete(DownTaskEntity.class, WhereBuilder.b("cId","=",downEntity.getId()));
            //删除文件本身
            MemoryUtil.delFolder(downEntity.getSdPath());
            downEntities.remove(downEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs whether or not the deletion succeeded, and resets the checked count to 0.
        completeDownAdapter.notifyDataSetChanged();
        deleteSize=0;
        setDeleteSize();
    }


}
