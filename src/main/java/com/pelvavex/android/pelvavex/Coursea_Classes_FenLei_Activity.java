/*
 * Lets the user narrow a course list by four filter groups (zone, exam type, teaching type and
 * exam stage), then shows paged search results and lets them load more or pull to refresh.
 * onCreate builds the views and message handler, then setZones_Types takes the filter categories
 * from the application cache or downloads them, and the load* methods turn each category list into
 * rows of tappable TextViews. Each tap routes by the view's tag into tagList, and the matching
 * set*Background method highlights the choice and stores its category id in diqu, leixing,
 * shoukeleixing or kaoshijieduan. SearchTask sends those four ids with page and pageSize, parses
 * the JSON "list" into classes_list, and posts a message. The handler then appends the page to
 * allClasses, the list shared with the adapter, and swaps the filter panel for the result list.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.CoreClassesAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.adapter.XxbbInfo;
import com.pelvavex.android.pelvavex.adapter.zone_type.ExamGradation;
import com.pelvavex.android.pelvavex.adapter.zone_type.ExamType;
import com.pelvavex.android.pelvavex.adapter.zone_type.GiveType;
import com.pelvavex.android.pelvavex.adapter.zone_type.Zone;
import com.pelvavex.android.pelvavex.adapter.zone_type.Zone_ExamType;
import com.pelvavex.android.pelvavex.entity.Classes;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Works as the click listener for every dynamically created filter button; onClick tells the
 * groups apart only by tag range.
 */
public class Coursea_Classes_FenLei_Activity extends Activity implements View.OnClickListener{
    private TextView tvTitle,tvDiqu,tvLeixing,tvShowKeLeixing,tvKaoshiJieduan;
    private ImageView ivBack,ivCancel,ivSearch,ivTopRightSearch;
    /**
     * Pixel sizes read from dimension resources in onCreate, used as padding for the generated
     * filter buttons.
     */
    private int paddingSize10,paddingSize16,paddingSize8;
    private RelativeLayout pb;
    /**
     * Next page number sent to the server; addData bumps it after each successful page, so it
     * always names the page still to be fetched.
     */
    private int page = 1;
    private int pageSize = 10;
    private MyPelvavex_Date_Application app_data;
    private ArrayList<Classes>allClasses;
    private MyListView lvShowResult;
    /**
     * Built over allClasses itself, so appending to that list and calling notifyDataSetChanged is
     * how new rows appear.
     */
    private CoreClassesAdapter adapter;
    /**
     * Set by pull-to-refresh so onPostExecute knows to replace the current results instead of
     * appending to them.
     */
    private boolean isUpRefresh = false;
    /**
     * Guards against starting a second load-more request while one is still running; cleared when
     * MSG_OK or MSG_FAIL arrives.
     */
    private boolean isLoadingMore = false;
    /**
     * Holds only the most recently parsed page; an empty page here stops further load-more
     * attempts in the MSG_CURRENT_POSITION case.
     */
    private ArrayList<Classes>classes_list;
    private ProgressDialog progressDialog,progressDialogLoadZoneAndType;
    private ScrollView ll_main;
    private LinearLayout rootDiqu,rootLeixing,rootSklx,rootKsjd;
    /**
     * Four slots, filled by loadDiqu, holding the selected tag of each group: zone index in slot
     * 0, 100 plus index in slot 1, 200 plus index in slot 2, 300 plus index in slot 3.
     */
    private ArrayList<Integer>tagList;

    /**
     * Filter buttons per group, in the same order as their category lists, so a button's list
     * index is also its category index.
     */
    private ArrayList<TextView>diquList = new ArrayList<TextView>();
    private ArrayList<TextView>leixingList = new ArrayList<TextView>();
    private ArrayList<TextView>sklxList = new ArrayList<TextView>();
    private ArrayList<TextView>ksjdList = new ArrayList<TextView>();
    /**
     * Shared by the buttons of the zone, exam type and teaching type rows: zero width with weight
     * 1 splits each row into equal columns.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

    /**
     * Category ids of the current selection in each group, passed in this order as SearchTask's
     * four parameters.
     */
    private String diqu;
    private String leixing;
    private String shoukeleixing;
    private String kaoshijieduan;

    private Zone_ExamType ze;
    private ArrayList<Zone>zones;
    private ArrayList<ExamType>examType;
    private ArrayList<ExamGradation>examGrads;
    private ArrayList<GiveType>giveTypes;


    private Handler handler;
    private static final int LOAD_DIQU_OK = 123;
    private static final int LOAD_DIQU_FAIL = 124;
    private static final int MSG_ADD_DATA = 222;

    public XxbbInfo xxbbInfo;

    /**
     * Creates the dialogs, views, listeners and adapter first, because the handler and
     * setZones_Types rely on all of them. Any exception during setup is caught and reported with a
     * short message instead of crashing the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.coursea_classes_fenlei);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载...   ");
            progressDialogLoadZoneAndType = new ProgressDialog(this);
            progressDialogLoadZoneAndType.setMessage("正在加载地区和类型...   ");

            paddingSize16 = getResources().getDimensionPixelSize(R.dimen.size_16dp);
            paddingSize10 = getResources().getDimensionPixelSize(R.dimen.size_10dp);
            paddingSize8 = getResources().getDimensionPixelSize(R.dimen.size_8dp);
            app_data =MyPelvavex_Date_Application.getInstance();
            allClasses = new ArrayList<Classes>();
            tagList = new ArrayList<Integer>();
            setupView();
            addListener();


            adapter = new CoreClassesAdapter(this, allClasses);
            // The load-more footer is added before setAdapter, the order older ListView versions
            // require; it stays invisible until a further page is requested.
            pb = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coursea_class_addmore, null);
            pb.setOnClickListener(null);
            lvShowResult.addFooterView(pb);
            lvShowResult.setAdapter(adapter);
            pb.setVisibility(View.INVISIBLE);

            // Runs on the main thread, so every UI change triggered by the background download and
            // SearchTask goes through here. The progress dialog is dismissed before each message
            // is handled, and a centred "no results" toast is prepared for the cases that need it.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    final Toast toast = Toast.makeText(Coursea_Classes_FenLei_Activity.this, "未查询到结果", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    switch (msg.what) {
                        // Same value as LOAD_DIQU_OK: the category download finished, so the four
                        // filter groups can now be built; loadDiqu must run first because it
                        // creates the tagList slots.
                        case 123:
                            loadDiqu();
                            loadLeixing();
                            loadKaoshijieduan();
                            loadShoukeLeixing();
                            break;
                        case LOAD_DIQU_FAIL:
                            toast.show();
                            break;
                        // A non-empty page arrived. The filter panel is hidden, the page is
                        // appended and page is advanced. If any of this throws, the panel comes
                        // back with the toast.
                        case Consts.MSG_OK:
                            isLoadingMore = false;
                            try{
                                ll_main.setVisibility(View.INVISIBLE);
                                lvShowResult.setVisibility(View.VISIBLE);
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                addData();
                                adapter.notifyDataSetChanged();
                                pb.setVisibility(View.INVISIBLE);
                            }catch(Exception e){
                                toast.show();
                                ll_main.setVisibility(View.VISIBLE);
                                lvShowResult.setVisibility(View.INVISIBLE);
                                e.printStackTrace();
                            }

                            break;
                        // Only an empty result set brings back the filter panel; a failed
                        // load-more keeps the rows already shown.
                        case Consts.MSG_FAIL:
                            isLoadingMore = false;
                            if(allClasses==null||allClasses.size()==0){
                                toast.show();
                                ll_main.setVisibility(View.VISIBLE);
                                lvShowResult.setVisibility(View.INVISIBLE);
                            }
                            break;
                        // Opens the detail screen with the public xxbbInfo field, which has to be
                        // assigned before this message is posted.
                        case Consts.MSG_TO_INFO_ACITVITY_OK:
                            Intent intent = new Intent(Coursea_Classes_FenLei_Activity.this,Coursea_Classes_Infomation_Activity.class);
                            intent.putExtra("xxbbinfo",xxbbInfo);
                            startActivity(intent);
                            break;
                        case 10003://未查询到结果
                            toast.show();
                            ll_main.setVisibility(View.VISIBLE);
                            lvShowResult.setVisibility(View.INVISIBLE);
                            break;
                        // Sent through the adapter's handler with the shown row in arg1. Loading
                        // starts only when that row is the last one, no load is running, the
                        // previous page was non-empty, and the list holds at least as many items
                        // as visible child views. Example: with 10 items loaded, arg1 == 9
                        // requests page 2.
                        case Consts.MSG_CURRENT_POSITION:
                            int position = msg.arg1;
                            if (!isLoadingMore && allClasses.size() - 1 == position&&classes_list.size()!=0) {
                                if(allClasses.size()>=lvShowResult.getChildCount()){
                                    isLoadingMore = true;
                                    new SearchTask().execute(
                                            diqu, leixing, shoukeleixing, kaoshijieduan);
                                    pb.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                    }
                }
            };
            adapter.setHandler(handler);
            setZones_Types();
        }catch(Exception e){
            e.printStackTrace();
            Tools.showInfo(this,"无此类信息");
        }

    }

    /**
     * Called only from the MSG_OK case, after classes_list has been filled with a non-empty page;
     * adding the rows and advancing page together keeps page pointing at the next unrequested
     * page.
     */
    private void addData() {
        allClasses.addAll(classes_list);
        page++;
    }
    /**
     * Uses the cached category object only when all four of its lists are present. Otherwise it
     * shows a dialog and downloads them on a worker thread, and the result goes back to the
     * handler as LOAD_DIQU_OK or LOAD_DIQU_FAIL.
     */
    private void setZones_Types(){
        try{
            ze = MyPelvavex_Date_Application.getInstance().getZone_ExamType();
            if(ze==null||ze.getExamTypes()==null||ze.getZones()==null||ze.getGivetypes()==null||ze.getGrads()==null){
                progressDialogLoadZoneAndType.show();
                new Thread(){
                    public void run() {
                        try {
                            String zeJson = new HTTP_Tool().getData("http://api.courses.example/api.php?route=app/app/classify&bbh=1");
                            progressDialogLoadZoneAndType.dismiss();
                            // Stored in the application singleton, so later visits take the cached
                            // branch without a network request.
                            ze = JsonTool.getInstance().getZone_ExamType(zeJson);
                            MyPelvavex_Date_Application.getInstance().setZone_ExamType(ze);
                            zones = ze.getZones();
                            examType = ze.getExamTypes();
                            examGrads = ze.getGrads();
                            giveTypes = ze.getGivetypes();
                            LogUtil.i("info","class 分类    联网获取 zone and type");
                            Message msg = Message.obtain(handler,LOAD_DIQU_OK);
                            msg.sendToTarget();

                        } catch (Exception e) {
                            progressDialogLoadZoneAndType.dismiss();
                            Message.obtain(handler,LOAD_DIQU_FAIL).sendToTarget();
                            e.printStackTrace();
                        }
                    };
                }.start();
            }else{
                // In the cached branch the filter groups are built right away on the calling
                // thread, in the same order the handler uses.
                zones = ze.getZones();
                examType = ze.getExamTypes();
                examGrads = ze.getGrads();
                giveTypes = ze.getGivetypes();
                //给地区添加按钮
                loadDiqu();
                //给考试类型添加按钮
                loadLeixing();
                //给考试阶段 添加按钮
                loadKaoshijieduan();
                //给授课类型添加按钮
                loadShoukeLeixing();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void setupView() {
        ivBack = (ImageView) findViewById(R.id.head_menu);
        ivTopRightSearch = (ImageView)findViewById(R.id.head_right);
        ivTopRightSearch.setImageResource(R.drawable.search_white02);
        ivCancel = (ImageView) findViewById(R.id.iv_coursea_fenlei_quxiao);
        ivSearch = (ImageView) findViewById(R.id.iv_coursea_fenlei_queding);
        tvTitle = (TextView)findViewById(R.id.head_title);
        lvShowResult = (MyListView) findViewById(R.id.lv_coursea_fenlei_show_result);
        // Pull-to-refresh restarts from page 1 with the current filter ids; isUpRefresh makes
        // onPostExecute clear the old results only once the new page has parsed as non-empty.
        lvShowResult.setOnRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isUpRefresh = true;
                new SearchTask().execute(
                        diqu,
                        leixing,
                        shoukeleixing,
                        kaoshijieduan);
            }
        });

        ll_main = (ScrollView) findViewById(R.id.ll_coursea_fenlei_main);
        tvDiqu = (TextView)findViewById(R.id.tv_coursea_fenlei_diqu);
        tvLeixing = (TextView)findViewById(R.id.tv_coursea_fenlei_leixing);
        tvShowKeLeixing= (TextView)findViewById(R.id.tv_coursea_fenlei_showkeleixing);
        tvKaoshiJieduan = (TextView)findViewById(R.id.tv_coursea_fenlei_kaoshijieduan);

        rootDiqu = (LinearLayout)findViewById(R.id.ll_coursea_fenlei_root_diqu);
        rootLeixing = (LinearLayout)findViewById(R.id.ll_coursea_fenlei_root_leixing);
        rootSklx = (LinearLayout)findViewById(R.id.ll_coursea_fenlei_root_showkeleixing);
        rootKsjd = (LinearLayout)findViewById(R.id.ll_coursea_fenlei_root_kaoshijieduan);
        tvTitle.setText(R.string.coursea_classes_type);


        setBlodText(tvDiqu);
        setBlodText(tvLeixing);
        setBlodText(tvShowKeLeixing);
        setBlodText(tvKaoshiJieduan);
    }
    /**
     * Makes a title black and fake-bold by setting the flag on the TextView's own paint, so the
     * text keeps its font and size.
     */
    public static void setBlodText(TextView title_tv){
        title_tv.setTextColor(Color.BLACK);
        TextPaint tp = title_tv.getPaint();
        tp.setFakeBoldText(true);
    }
    private void addListener() {
        try{
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBack();
                }
            });
            // Resets each group to its first button by writing the base tag of each range, then
            // repaints all four groups, which also resets the four selected ids. Tapped before
            // loadDiqu has filled tagList, set would throw, and the surrounding try only covers
            // listener registration.
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagList.set(0,0);
                    tagList.set(1,100);
                    tagList.set(2,200);
                    tagList.set(3,300);
                    setDiquBackground();
                    setLeixingBackground();
                    setShouKeleixingBackground();
                    setKaoshijieduanBackground();
                }
            });
            // Searching is allowed only while the filter panel is visible. It starts again from
            // page 1 with an emptied result list.
            ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ll_main.isShown()){
                        progressDialog.show();
                        page = 1;
                        allClasses.clear();
                        new SearchTask().execute(
                                diqu,
                                leixing,
                                shoukeleixing,
                                kaoshijieduan);
                    }
                }
            });
            ivTopRightSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Coursea_Classes_FenLei_Activity.this,Coursea_Classes_Search_Activity.class);
                    startActivity(intent);
                    Consts.to_which_activity = 10;
                }
            });
            // The list position is reduced by one before the adapter lookup, mapping the list's
            // row numbering onto adapter indexes; only the course href is passed on.
            lvShowResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Classes classes = adapter.getItem(position-1);
                    Intent intent = new Intent(Coursea_Classes_FenLei_Activity.this,Coursea_Classes_Infomation_Activity.class);
                    intent.putExtra("href",classes.getHref());
                    startActivity(intent);
                    Consts.to_which_activity = 10;
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the first back key event (no auto-repeat) is used, and it goes to toBack; every other
     * key returns false so the system handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            toBack();
            flag = true;
        }
        return flag;
    }
    /**
     * Back first returns from the result list to the filter panel; from the panel it asks the
     * parent activity to switch to tab 0. When the parent is missing or of another type, the cast
     * or call throws and the activity finishes instead.
     */
    private void toBack() {
        if(lvShowResult.isShown()){
            tvTitle.setText(R.string.coursea_classes_type);
            ll_main.setVisibility(View.VISIBLE);
            lvShowResult.setVisibility(View.INVISIBLE);
        }else{
            try {
                ((Coursea_Classes_Main_Activity) getParent())
                        .switchActivity(0);
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Tags mark both the group and the index: 0–99 zone, 100–199 exam type, 200–299 teaching type,
     * 300–399 exam stage. Example: tag 102 selects exam type index 2. Each group must stay under
     * 100 entries for this routing to hold. Views whose tag is not an Integer are not expected
     * here; the unboxing cast would throw.
     */
    @Override
    public void onClick(View v) {
        if(v instanceof TextView){
            TextView tv = (TextView)v;
            int tag =(int) tv.getTag();
            if(tag>=0&&tag<100){//地区
                tagList.set(0,tag);
                setDiquBackground();
            }else if(tag>=100&&tag<200){
                tagList.set(1,tag);
                setLeixingBackground();
            }else if(tag>=200&&tag<300){
                tagList.set(2,tag);
                setShouKeleixingBackground();
            }else if(tag>=300&&tag<400){
                tagList.set(3,tag);
                setKaoshijieduanBackground();
            }
        }

    }
    /**
     * Zone tags are the plain index, so slot 0 is compared with i directly. The matching button
     * gets the highlight drawable and its zone id becomes diqu; all others get the normal colour.
     */
    private void setDiquBackground(){
        int index = tagList.get(0);
        for(int i=0;i<diquList.size();i++){
            if(index==i){
                diquList.get(i).setBackgroundResource(R.drawable.sel_02);
                diqu = zones.get(i).getCategory_id();
            }else{
                TextView t = diquList.get(i);
                t.setBackgroundColor(getResources().getColor(R.color.radiobg_normal));
            }
        }
    }

    /**
     * Fills tagList with the default tags before building rows, so it has to run before any other
     * group is used. Rows hold six zones: 13 zones give 13/6 = 2 with a remainder, so 3 rows, the
     * last with one zone and five blanks. At least one zone is required, since index 0 is
     * highlighted afterwards.
     */
    private void loadDiqu(){
        tagList.add(0);
        tagList.add(100);
        tagList.add(200);
        tagList.add(300);
        int row = 0;
        if(zones.size()%6==0){
            row=zones.size()/6;
        }else{
            row = zones.size()/6+1;
        }
        for(int i=0;i<row;i++){
            LinearLayout d1 = createDiquLinearLayout(i*6,(i*6+6));
            rootDiqu.addView(d1);
        }
        diquList.get(0).setBackgroundResource(R.drawable.sel_02);
        diqu = zones.get(0).getCategory_id();
    }
    /**
     * Builds one row for indexes start to end-1. Indexes past the end of the zone list get blank,
     * unclickable, untagged spacers so the last row keeps the same column widths.
     */
    private LinearLayout createDiquLinearLayout(int start,int end){
        LinearLayout d = new LinearLayout(this);
        for(int i=start;i<end;i++){
            if(i<zones.size()){
                TextView tv = new TextView(this);
                tv.setPadding(0, paddingSize8, 0, paddingSize8);
                tv.setText(zones.get(i).getMeta_keyword());
                tv.setTag(i);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setLayoutParams(params);
                tv.setOnClickListener(this);
                tv.setTextColor(Color.BLACK);
                diquList.add(tv);
                d.addView(tv);
            }else{
                TextView tv = new TextView(this);
                tv.setPadding(0, paddingSize8, 0, paddingSize8);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setLayoutParams(params);
                d.addView(tv);
            }
        }
        return d;
    }

    /**
     * Puts a synthetic "all" entry with id "0" at the front unless an equal entry is already
     * there. Rows hold three items, so 7 types plus "all" give 8/3 = 2 with a remainder, so 3
     * rows. The "all" button is the default selection.
     */
    private void loadLeixing(){
        ExamType examTypeAll = new ExamType("0","  全   部  ");
        if(!examType.contains(examTypeAll)){
            examType.add(0,examTypeAll);
        }

        int row = 0;
        if(examType.size()%3==0){
            row=examType.size()/3;
        }else{
            row = examType.size()/3+1;
        }
        for(int i=0;i<row;i++){
            LinearLayout d1 = createLeixingLayout(i*3,i*3+3);
            rootLeixing.addView(d1);
        }
        leixingList.get(0).setBackgroundResource(R.drawable.sel_01);
        leixing = examType.get(0).getCategory_id();
    }
    /**
     * Same row layout as the zone rows, but tags are offset by 100 so onClick routes them to the
     * exam type group.
     */
    private LinearLayout createLeixingLayout(int start,int end){
        LinearLayout d = new LinearLayout(this);
        for(int i=start;i<end;i++){
            if(i<examType.size()){
                TextView tv = new TextView(this);
                tv.setPadding(0, paddingSize8, 0, paddingSize8);
                tv.setText(examType.get(i).getMeta_keyword());
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setLayoutParams(params);
                tv.setTag(i+100);
                tv.setOnClickListener(this);
                tv.setTextColor(Color.BLACK);
                leixingList.add(tv);
                d.addView(tv);
            }else{
                TextView tv = new TextView(this);
                tv.setPadding(0, paddingSize8, 0, paddingSize8);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setLayoutParams(params);
                d.addView(tv);
            }
        }
        return d;
    }
    /**
     * Finds the button whose index plus 100 equals slot 1, highlights it, and stores its category
     * id in leixing.
     */
    private void setLeixingBackground(){
        int tag = tagList.get(1);
        for(int i=0;i<leixingList.size();i++){
            if(tag==(i+100)){
                leixingList.get(i).setBackgroundResource(R.drawable.sel_01);
                leixing = examType.get(i).getCategory_id();
            }else{
                TextView t = leixingList.get(i);
                t.setBackgroundColor(getResources().getColor(R.color.radiobg_normal));
            }
        }
    }

    /**
     * Same pattern as loadLeixing for teaching types: an "all" entry with id "0" at the front,
     * rows of three, first button selected by default.
     */
    private void loadShoukeLeixing(){
        GiveType giveTypeAll = new GiveType("0","  全   部  ");
        if(!giveTypes.contains(giveTypeAll)){
            giveTypes.add(0,giveTypeAll);
        }
        int row = 0;
        if(giveTypes.size()%3==0){
            row=giveTypes.size()/3;
        }else{
            row = giveTypes.size()/3+1;
        }
        for(int i=0;i<row;i++){
            LinearLayout d1 = createShowKeLexingLayout(i*3,i*3+3);
            rootSklx.addView(d1);
        }
        sklxList.get(0).setBackgroundResource(R.drawable.sel_01);
        shoukeleixing = giveTypes.get(0).getCategory_id();
    }
    /**
     * Tags are offset by 200 for the teaching type group; blanks pad the last row so all columns
     * stay equal.
     */
    private LinearLayout createShowKeLexingLayout(int start,int end){
        LinearLayout d = new LinearLayout(this);
        for(int i=start;i<end;i++){
            if(i<giveTypes.size()){
                TextView tv = new TextView(this);
                tv.setPadding(0, paddingSize8, 0, paddingSize8);
                tv.setLayoutParams(params);
                tv.setText(giveTypes.get(i).getMeta_keyword());
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setTag(i+200);
                tv.setOnClickListener(this);
                tv.setTextColor(Color.BLACK);
                sklxList.add(tv);
                d.addView(tv);
            }else{
                TextView tv = new TextView(this);
                tv.setPadding(0, paddingSize8, 0, paddingSize8);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setLayoutParams(params);
                d.addView(tv);
            }
        }
        return d;
    }
    /**
     * Finds the button whose index plus 200 equals slot 2, highlights it, and stores its category
     * id in shoukeleixing.
     */
    private void setShouKeleixingBackground(){
        int tag = tagList.get(2);
        for(int i=0;i<sklxList.size();i++){
            if(tag==(i+200)){
                sklxList.get(i).setBackgroundResource(R.drawable.sel_01);
                shoukeleixing = giveTypes.get(i).getCategory_id();
            }else{
                TextView t = sklxList.get(i);
                t.setBackgroundColor(getResources().getColor(R.color.radiobg_normal));
            }
        }
    }

    /**
     * Exam stages go into one row holding every entry, with "all" added at the front as in the
     * other groups, and the first button selected by default.
     */
    private void loadKaoshijieduan(){
        ExamGradation examGradationAll = new ExamGradation("0","全部");
        if(!examGrads.contains(examGradationAll)){
            examGrads.add(0,examGradationAll);
        }
        LinearLayout d1 = createKaoshijieduanLayout(0,examGrads.size());
        rootKsjd.addView(d1);
        ksjdList.get(0).setBackgroundResource(R.drawable.sel_02);
        kaoshijieduan = examGrads.get(0).getCategory_id();
    }
    /**
     * These buttons use wrap-content width and wider side padding instead of the shared weighted
     * params, so each takes only the room its text needs. Tags are offset by 300.
     */
    private LinearLayout createKaoshijieduanLayout(int start,int end){
        LinearLayout d = new LinearLayout(this);
        for(int i=start;i<end;i++){
            TextView tv = new TextView(this);
            tv.setPadding(paddingSize16, paddingSize8, paddingSize16, paddingSize8);
            tv.setText(examGrads.get(i).getMeta_keyword());
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTag(i+300);
            tv.setOnClickListener(this);
            tv.setTextColor(Color.BLACK);
            ksjdList.add(tv);
            d.addView(tv);
        }
        return d;
    }
    /**
     * Finds the button whose index plus 300 equals slot 3, highlights it, and stores its category
     * id in kaoshijieduan.
     */
    private void setKaoshijieduanBackground(){
        int tag = tagList.get(3);
        for(int i=0;i<ksjdList.size();i++){
            if(tag==(i+300)){
                ksjdList.get(i).setBackgroundResource(R.drawable.sel_02);
                kaoshijieduan = examGrads.get(i).getCategory_id();
            }else{
                TextView t = ksjdList.get(i);
                t.setBackgroundColor(getResources().getColor(R.color.radiobg_normal));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Any menu item sets the application-wide exit flag and closes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        MyPelvavex_Date_Application.setProgramExit(true);
        finish();
        return true;
    }
    /**
     * Downloads one page of search results on a background thread and parses it on the main
     * thread. The outcome goes to the handler as MSG_OK or MSG_FAIL.
     */
    class SearchTask extends AsyncTask<String,Integer,String>{

        /**
         * Expects the four filter ids in the same order as diqu, leixing, shoukeleixing,
         * kaoshijieduan. It reads page and pageSize when it runs, so the page requested is
         * whatever page holds at that moment. Any failure is caught and null is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            String data = null;
            try{
                String diquCode = params[0];
                String leixingcode = params[1];
                String sklxCode = params[2];
                String ksjdCode = params[3];
                String url = "http://api.courses.example/api.php?route=app/app"+"&sid="+app_data.getCoursea_classes_sessionid()+"&zones="+diquCode+"&exam_type="+leixingcode+"&give_types="+sklxCode+"&exam_gradations="+ksjdCode+"&p="+page+"&n="+pageSize;
                data = new HTTP_Tool().getData(url);
            }catch(Exception e){
                e.printStackTrace();
            }
            return data;
        }
        @Override
        protected void onPostExecute(String result) {
            // Refresh result: a non-empty page first clears allClasses, so addData in the MSG_OK
            // case replaces the rows. An empty page only hides the footer and leaves the old rows
            // in place.
            if(isUpRefresh){
                isUpRefresh = false;
                if (lvShowResult.getIsRefreshing()) {
                    lvShowResult.onRefreshComplete();
                }
                try {
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONArray jsonArray = ((JSONObject) jsonParser
                            .nextValue()).getJSONArray("list");
                    classes_list = new ArrayList<Classes>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        Classes classes = new Classes();
                        // Each field is URL-decoded as UTF-8. A missing key or a malformed value
                        // throws, which discards the whole page through the catch below.
                        classes.setTitle(URLDecoder.decode(item.getString("name"), "UTF-8"));
                        classes.setMoney(URLDecoder.decode(item.getString("realprice"), "UTF-8"));
                        classes.setTime_long(URLDecoder.decode(item.getString("hour"), "UTF-8"));
                        classes.setSchool(URLDecoder.decode(item.getString("zone_name"), "UTF-8"));
                        classes.setCategory_id( URLDecoder.decode(item.getString("category_id"), "UTF-8"));
                        classes.setHref( URLDecoder.decode(item.getString("href"), "UTF-8"));
                        classes_list.add(classes);
                    }
                    if (classes_list != null && classes_list.size() != 0) {
                        allClasses.clear();
                        Message msg = Message.obtain(handler, Consts.MSG_OK);
                        msg.sendToTarget();
                    }else{
                        pb.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    Message msg = Message.obtain(handler, Consts.MSG_FAIL);
                    msg.sendToTarget();
                    e.printStackTrace();
                    pb.setVisibility(View.INVISIBLE);
                }
            }else{
                // Search or load-more result: rows are appended by the handler without clearing.
                // An empty page posts MSG_FAIL, which shows the toast only when no rows are loaded
                // yet, and leaves classes_list empty so scrolling stops asking for more.
                try{
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONArray jsonArray = ((JSONObject) jsonParser
                            .nextValue()).getJSONArray("list");
                    classes_list = new ArrayList<Classes>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        Classes classes = new Classes();
                        classes.setTitle(URLDecoder.decode(item.getString("name"), "UTF-8"));
                        classes.setMoney(URLDecoder.decode(item.getString("realprice"), "UTF-8"));
                        classes.setTime_long(URLDecoder.decode(item.getString("hour"), "UTF-8"));
                        classes.setSchool(URLDecoder.decode(item.getString("zone_name"), "UTF-8"));
                        classes.setCategory_id( URLDecoder.decode(item.getString("category_id"), "UTF-8"));
                        classes.setHref( URLDecoder.decode(item.getString("href"),"UTF-8"));
                        classes_list.add(classes);
                    }

                    if (classes_list != null && classes_list.size() != 0) {
                        Message msg = Message.obtain(handler,Consts.MSG_OK);
                        msg.sendToTarget();
                    }else{
                        Message msg = Message.obtain(handler, Consts.MSG_FAIL);
                        msg.sendToTarget();
                        pb.setVisibility(View.INVISIBLE);
                    }

                }catch(Exception e){
                    Message msg = Message.obtain(handler, Consts.MSG_FAIL);
                    msg.sendToTarget();
                    e.printStackTrace();
                    pb.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
