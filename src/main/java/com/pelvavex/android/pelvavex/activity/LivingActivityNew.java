/*
 * Runs a live classroom screen that shows the teacher's slide image, replays the teacher's pen
 * strokes over it, plays the live video stream and shows chat and gift controls in separate
 * portrait and landscape layouts. Startup is a chain of callbacks from LivingActivityDataControl:
 * getCidData leads to returnCidData, which stores cid and map and calls getCidDataSecond;
 * returnCidData2 stores the socket address lists and asks for room and chat data; getroomdata then
 * opens the sockets. Socket messages arrive through the LivingActivitytIF callbacks, which update
 * the shared page and pptName fields. Each stroke is saved per slide in a SQLite table through
 * DbManager and redrawn from there after a rotation or an undo. Rotation is handled in place by
 * onConfigurationChanged, which swaps the two layouts rather than recreating the activity.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.CidData2Bean;
import com.pelvavex.android.pelvavex.bean.FilesBean;
import com.pelvavex.android.pelvavex.bean.RoleBean;
import com.pelvavex.android.pelvavex.bean.RoomDataBean;
import com.pelvavex.android.pelvavex.bean.RoomTeacherBean;
import com.pelvavex.android.pelvavex.controls.LivingActivityDataControl;
import com.pelvavex.android.pelvavex.controls.LivingAnimation;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.interfaces.LivingActivitytIF;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.DeviceUtils;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.SocketUtils;
import com.pelvavex.android.pelvavex.utils.SoftKeyboardStateHelper;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.CircleImageView;
import com.pelvavex.android.pelvavex.view.PaintViewZhiBo;
import com.pelvavex.android.pelvavex.view.WheelViewZhiBo;
import com.pelvavex.android.pelvavex.view.XCDanmuView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wseemann.media.FFmpegMediaPlayer;

public class LivingActivityNew extends BaseActivity implements LivingActivitytIF,TextView.OnEditorActionListener{
    /**
     * Butter Knife binds these views after the content view is set; most come in portrait and
     * landscape pairs (Portrait/Land suffix), and the code updates both halves of a pair so that
     * the hidden layout is already current when the screen rotates.
     */
    @BindView(R.id.tvPortrait)
    TextView tvPortrait;
    @BindView(R.id.roseNumPortrait)
    TextView roseNumPortrait;
    @BindView(R.id.tvLand)
    TextView tvLand;
    @BindView(R.id.roseNumLand)
    TextView roseNumLand;
    @BindView(R.id.tvPortraitNum)
    TextView tvPortraitNum;
    @BindView(R.id.tvLandNum)
    TextView tvLandNum;
    @BindView(R.id.myflowers)
    TextView myflowers;
    @BindView(R.id.myicons)
    TextView myicons;
    @BindView(R.id.sendNumPortrait)
    TextView sendNumPortrait;
    @BindView(R.id.priceNumPortrait)
    TextView priceNumPortrait;
    @BindView(R.id.myflowersland)
    TextView myflowersland;
    @BindView(R.id.myiconsLand)
    TextView myiconsLand;
    @BindView(R.id.sendNumLand)
    TextView sendNumLand;
    @BindView(R.id.priceNumLand)
    TextView priceNumLand;
    @BindView(R.id.giftNum)
    TextView giftNum;
    @BindView(R.id.giftNumLand)
    TextView giftNumLand;
    @BindView(R.id.roseNumBottomPortrait)
    ImageView roseNumBottomPortrait;
    @BindView(R.id.moneyNumBottomPortrait)
    ImageView moneyNumBottomPortrait;
    @BindView(R.id.commitLayoutPortrait)
    RelativeLayout commitLayoutPortrait;
    @BindView(R.id.roseNumBottomLand)
    ImageView roseNumBottomLand;
    @BindView(R.id.moneyNumBottomLand)
    ImageView moneyNumBottomLand;
    @BindView(R.id.commitLayoutLand)
    RelativeLayout commitLayoutLand;
    @BindView(R.id.chartPortrait)
    RelativeLayout chartPortrait;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.editRoom)
    EditText editRoom;
    @BindView(R.id.editEye)
    ImageView editEye;
    @BindView(R.id.chartLand)
    RelativeLayout chartLand;
    @BindView(R.id.livingImgsPortrait)
    ImageView livingImgsPortrait;
    @BindView(R.id.livingPortrait)
    RelativeLayout livingPortrait;
    @BindView(R.id.danmu)
    XCDanmuView danmu;
    @BindView(R.id.wheelView)
    WheelViewZhiBo wheelView;
    @BindView(R.id.livingImgsLand)
    ImageView livingImgsLand;
    @BindView(R.id.fmLayoutPortrait)
    FrameLayout fmLayoutPortrait;
    @BindView(R.id.fmLayoutLand)
    FrameLayout fmLayoutLand;
    @BindView(R.id.livingLand)
    RelativeLayout livingLand;
    @BindView(R.id.giftbottomPortrait)
    LinearLayout giftbottomPortrait;
    @BindView(R.id.giftbottomLand)
    RelativeLayout giftBottomLand;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.rlAnimate)
    RelativeLayout rlAnimate;
    @BindView(R.id.baseAnimate)
    RelativeLayout baseAnimate;
    @BindView(R.id.giftButtonPortrait)
    RelativeLayout giftButtonPortrait;
    @BindView(R.id.giftNum1)
    TextView giftNum1;
    @BindView(R.id.giftNum1land)
    TextView giftNum1land;
    /**
     * Chat lines as "username:text" strings, rebuilt on each dealPortraitDanmu call and passed to
     * the wheel view.
     */
    private List<String> list1;
    /**
     * Written only by returnPoint; every other method uses a local scale instead.
     */
    private float scale;
    /**
     * Set by getroomdata; getFirstPPtData uses its file list to find the slide image path and does
     * nothing while it is still null.
     */
    private RoomTeacherBean teacherBean;
    /**
     * Slide page and presentation id taken from the latest slide message (fields 3 and 2 of the
     * comma-separated text); together they are the key for stored strokes in the database.
     */
    private String page="";
    private String pptName="";
    private List<RoleBean> roleList;
    /**
     * URL of the current slide image, built by excuteData and loaded again into the other layout's
     * image view on each rotation.
     */
    private String imgurl;
    private DbManager dbManager;
    private  SQLiteDatabase db;
    /**
     * Path of the teacher's file whose id matches pptName; its ".swf" ending is replaced with the
     * page number plus ".jpg" to get each page's image path.
     */
    private String replaceImage;
    private LivingActivityDataControl dataControl;
    private String cidId;
    /**
     * Room id returned by the server; it is used by every socket URL, gift, chat and exit request,
     * so those calls depend on returnCidData having run first.
     */
    private String cid;
    private String map;
    private String startTime;
    private String endTime;
    private String lesson_title;
    private String course_id;
    /**
     * Socket address lists from returnCidData2: cpList feeds the first two sockets in getroomdata,
     * fpList the third in connectFinish; each method reads index 0 and may fall back to index 1.
     */
    private List<String> cpList;
    private List<String> fpList;
    /**
     * newUtils1 is the first socket, newUtils2 its fallback after 2 seconds, newUtils3 the
     * connection opened in connectFinish; onStop disconnects each one that exists and reports a
     * connection.
     */
    private SocketUtils newUtils1;
    private SocketUtils newUtils2;
    private SocketUtils newUtils3;
    private CircleImageView imgPortrait;
    private CircleImageView imgLand;
    private View reward1Portrait;
    private View reward1Land;
    private View rewardPortrait;
    private View rewardLand;

    /**
     * A single player is created with the activity; videoView sets it up and onDestroy stops it.
     */
    private FFmpegMediaPlayer mp=new FFmpegMediaPlayer();
    /**
     * Eye toggle state for the room password field: true while the text is masked.
     */
    private boolean flag=true;
    /**
     * True until the first switch to landscape, which is the only time the chat backlog in
     * roleList is handed to the landscape danmu view.
     */
    private boolean island=true;
    /**
     * Hex colour of the most recent stroke, e.g. the integer 16711680 becomes "ff0000"; it is
     * appended to each saved stroke record.
     */
    private String color;

    @Override
    public int getContentViewId() {
        return R.layout.livingroom;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The data control receives this activity as its LivingActivitytIF and answers through the
        // callbacks below.
        dataControl=new LivingActivityDataControl(this);
        // The room id and course id come from the launching intent and feed the first request in
        // initData.
        cidId=getIntent().getStringExtra("roomId");
        course_id=getIntent().getStringExtra("course_id");
        LogUtil.e("course_id",course_id);
        dbManager=new DbManager(this);
        // One writable database is kept for the life of the activity and passed to every DbManager
        // call.
        db=dbManager.getWritableDatabase();
        roleList=new ArrayList<>();
        reward1Portrait=findViewById(R.id.reward1Portrait);
        rewardPortrait=findViewById(R.id.rewardPortrait);
        rewardLand=findViewById(R.id.rewardLand);
        reward1Land=findViewById(R.id.reward1Land);
        imgPortrait = (CircleImageView) findViewById(R.id.imgPortrait);
        imgLand = (CircleImageView) findViewById(R.id.imgLand);
        // Routes the chat field's keyboard action to onEditorAction, which sends the message.
        edit.setOnEditorActionListener(this);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.livingBaseLayout));
        // While the soft keyboard is open the portrait gift button is hidden; when it closes the
        // chat bar is hidden and the gift button shown again 300 ms later.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                giftButtonPortrait.setVisibility(View.GONE);
            }
            @Override
            public void onSoftKeyboardClosed() {
                chartPortrait.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftButtonPortrait.setVisibility(View.VISIBLE);
                    }
                },300);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the startup chain; the answer comes back in returnCidData.
        dataControl.getCidData(cidId,course_id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes fullscreen and sizes the slide image and its drawing frame to a 4:3 box
        // of full screen height, e.g. height 1080 gives width 1440; portrait keeps the size set
        // earlier by excuteData.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            livingPortrait.setVisibility(View.GONE);
            livingLand.setVisibility(View.VISIBLE);
            int height = DeviceUtils.height(this);
            ViewGroup.LayoutParams params = livingImgsLand.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = fmLayoutLand.getLayoutParams();
            params.height = height;
            params.width = height * 4 / 3;
            livingImgsLand.setLayoutParams(params);
            layoutParams.height = height;
            layoutParams.width = height * 4 / 3;
            fmLayoutLand.setLayoutParams(layoutParams);
            Glide.with(getApplicationContext()).load(imgurl).into(livingImgsLand);
            // Stored strokes for the current page are redrawn into the frame of the layout now
            // shown, since live strokes were only added to the layout visible when they arrived.
            querySql();
            // The first landscape switch seeds the danmu view with every chat line received so
            // far; later new lines reach it through constantDanMu.
            if(island){
                dealLandDanmu(roleList);
                island=false;
            }

        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            livingPortrait.setVisibility(View.VISIBLE);
            livingLand.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(imgurl).into(livingImgsPortrait);
            querySql();
        }
    }

    @Override
    public void showDialog() {
        dialog.showDialog();
    }

    @Override
    public void hideDialog() {
        dialog.cancelDialog();
    }

    @Override
    public void message(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getroomdata(RoomTeacherBean teacherBean) {
        this.teacherBean = teacherBean;
        LogUtil.e("teacherBean", "==" +teacherBean);
        newUtils1 = new SocketUtils(this);
        newUtils1.connect(NetConfig.socketUrl(cpList.get(0), cid, UserDataUtil.getSid(this)));
        // After 2 seconds, if the first socket has not reported a connection, a second socket is
        // opened to the next address in cpList.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!newUtils1.connectSuccess()) {
                    newUtils2 = new SocketUtils(LivingActivityNew.this);
                    newUtils2.connect(NetConfig.socketUrl(cpList.get(1), cid, UserDataUtil.getSid(LivingActivityNew.this)));
                }
            }
        }, 2000);
        // Header labels show the teacher's name, online count and the two gift totals in both
        // layouts, plus the teacher's avatar.
        if (teacherBean != null) {
            tvPortrait.setText(teacherBean.getData().getN());
            tvLand.setText(teacherBean.getData().getN());
            tvPortraitNum.setText(teacherBean.getTwool().getRoomnum()+"人在线");
            tvLandNum.setText(teacherBean.getTwool().getRoomnum()+"人在线");
            roseNumPortrait.setText(teacherBean.getData().getBf());
            roseNumLand.setText(teacherBean.getData().getBf());
            priceNumPortrait.setText(teacherBean.getData().getBg());
            priceNumLand.setText(teacherBean.getData().getBg());
            Glide.with(this).load(NetConfig.treacherImg + teacherBean.getData().getH()).into(imgPortrait);
            Glide.with(this).load(NetConfig.treacherImg + teacherBean.getData().getH()).into(imgLand);
        }
    }

    @Override
    public void connectFinish() {
        newUtils3 = new SocketUtils(this);
        if (newUtils1.connectSuccess()) {
            newUtils3.connect(NetConfig.pollSocketUrl(fpList.get(0), cid, UserDataUtil.getSid(this)));
        } else {
            newUtils3.connect(NetConfig.socketUrl(fpList.get(1), cid, UserDataUtil.getSid(this)));
        }
    }

    @Override
    public void getSuccessData(String data) {
        LogUtil.e("我的ppt","======"+data);
        fmLayoutPortrait.removeAllViews();
        fmLayoutLand.removeAllViews();
        String result1 [] = data.split(",");
        page = result1[3];
        pptName = result1[2];
        String result = "";
        // replaceImage is only set by getFirstPPtData, so before that an empty path reaches
        // excuteData, which then builds no URL.
        if(replaceImage!=null) {
            result = replaceImage.replace(".swf", page + ".jpg");
        }
        excuteData(result);
        querySql();
    }

    @Override
    public void getFirstPPtData(String data) {
        fmLayoutPortrait.removeAllViews();
        fmLayoutLand.removeAllViews();
        String result1 [] = data.split(",");
        page = result1[3];
        pptName = result1[2];
        String result = "";
        if(teacherBean!=null) {
            List<FilesBean> getFiles = teacherBean.getTwool().getFiles();
            for(FilesBean filesBean:getFiles){
                if(pptName.equals(filesBean.getId())){
                    replaceImage = filesBean.getTurl();
                }
            }
            if (replaceImage != null) {
                result = replaceImage.replace(".swf", page + ".jpg");
            }
            excuteData(result);
        }
    }

    @Override
    public void pointDrawLine(String points) {
        if(points.contains("^")){
            String [] result=points.split("\\^");
            List<Float> xPointListPortrait;
            List<Float> yPointListPortrait;
            List<Float> xPointListLand;
            List<Float> yPointListLand;
            List<Float> xcurrentList;
            List<Float> ycurrentList;
            xPointListPortrait=new ArrayList<>();
            yPointListPortrait=new ArrayList<>();
            xPointListLand=new ArrayList<>();
            yPointListLand=new ArrayList<>();
            xcurrentList=new ArrayList<>();
            ycurrentList=new ArrayList<>();
            Map<String, List<Float>> xPointPortrait = new HashMap<>();
            Map<String, List<Float>> yPointPortrait = new HashMap<>();
            Map<String, List<Float>> xPointLand = new HashMap<>();
            Map<String, List<Float>> yPointLand = new HashMap<>();
            // All items share one point list per axis, so each page key in the maps points to the
            // complete list of the stroke's points.
            for(String item:result){
                String [] resultData=item.split(",");
                if(resultData.length>=7) {
                    // Screen coordinates are scaled from the incoming values: in portrait by
                    // width/720 (a 1080-pixel-wide screen gives 1.5), in landscape by height/540.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        float scale = (float) (DeviceUtils.width(this) / 720.0);
                        xPointListPortrait.add(Float.parseFloat(resultData[4]) * scale);
                        yPointListPortrait.add(Float.parseFloat(resultData[5]) * scale);
                        xPointPortrait.put(resultData[3], xPointListPortrait);
                        yPointPortrait.put(resultData[3], yPointListPortrait);
                    } else {
                        float scale = (float) (DeviceUtils.height(this) / 540.0);
                        xPointListLand.add(Float.parseFloat(resultData[4]) * scale);
                        yPointListLand.add(Float.parseFloat(resultData[5]) * scale);
                        xPointLand.put(resultData[3], xPointListLand);
                        yPointLand.put(resultData[3], yPointListLand);
                    }
                    // The unscaled values are what gets saved, so stored strokes can be rescaled
                    // for whichever orientation redraws them.
                    xcurrentList.add(Float.parseFloat(resultData[4]));
                    ycurrentList.add(Float.parseFloat(resultData[5]));
                    color = Integer.toHexString(Integer.parseInt(resultData[6]));
                }
            }
            // Only the stroke for the current page is drawn, as a new paint view stacked on the
            // frame of the current layout.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                PaintViewZhiBo paintView = new PaintViewZhiBo(this);
                paintView.getPointsData(xPointPortrait.get(page), yPointPortrait.get(page), color);
                fmLayoutPortrait.addView(paintView);
            } else {
                PaintViewZhiBo paintView = new PaintViewZhiBo(this);
                paintView.getPointsData(xPointLand.get(page), yPointLand.get(page), color);
                fmLayoutLand.addView(paintView);
            }
            // Strokes for a page are kept as one growing text per axis, each stroke written as
            // "x1,x2,...,colour@"; a new stroke is appended to the existing row or starts a new
            // row.
            if(dbManager.isExistOfPoints(db,pptName,page)){
                String xDataold=dbManager.queryPoints(db,pptName,page,"xpoints");
                String currentX=listToString(xcurrentList)+","+color+"@";
                String sendX=xDataold+currentX;
                String yDataold=dbManager.queryPoints(db,pptName,page,"ypoints");
                String currentY=listToString(ycurrentList)+","+color+"@";
                String sendY=yDataold+currentY;
                dbManager.upPoints(db,sendX,sendY, pptName, page);
            }else {
                String xPoint=listToString(xcurrentList)+","+color+"@";
                String yPoint=listToString(ycurrentList)+","+color+"@";
                dbManager.insertPoints(db,pptName, page, xPoint, yPoint);
            }
        }
    }

    /**
     * Joins the values with commas and no trailing separator, e.g. [1.5, 2.0] gives "1.5,2.0"; an
     * empty list gives "".
     */
    private String listToString(List<Float> list){
        StringBuilder xString = new StringBuilder();
        boolean flag = false;
        for (Float value : list) {
            if (flag) {
                xString.append(",");
            } else {
                flag = true;
            }
            xString.append(value);
        }
        return xString.toString();
    }

    @Override
    public void firstDanMuData(List<RoleBean> list) {
       roleList=list;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dealPortraitDanmu(list);
        }else {
            dealLandDanmu(list);
        }
    }

    /**
     * Turns each entry into "username:text" and restarts the danmu view with exactly these lines.
     */
    private void dealLandDanmu(List<RoleBean> list){
        LogUtil.e("弹幕数据横屏","===="+danmu.isWorking());
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list1.add(list.get(i).getUsername() + ":" + list.get(i).getText());
            }
            String[] values_bak = list1.toArray(new String[list1.size()]);
            danmu.initDanmuItemViews(values_bak);
            danmu.start();
    }
    @Override
    public void constantDanMu(String json) {
        List<RoleBean> landList=new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                RoleBean bean = new RoleBean();
                bean.setText(object1.getString("text"));
                bean.setUsername(object1.getString("username"));
                roleList.add(bean);
                landList.add(bean);
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                dealPortraitDanmu(roleList);
            } else {
                dealLandDanmu(landList);
                dealPortraitDanmu(roleList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void videoView(String streamName) {
        mp.setOnPreparedListener(new FFmpegMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(FFmpegMediaPlayer mp) {
                mp.start();

            }
        });

        // Set the error listener
        mp.setOnErrorListener(new FFmpegMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(FFmpegMediaPlayer mp, int what, int extra) {
                // On a player error the player is released inside the listener.
                mp.release();
                return false;
            }
        });
        try {
            mp.setDataSource("rtmp://stream.example/live/"+streamName);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearPoint(String pptName, String page) {
        fmLayoutPortrait.removeAllViews();
        fmLayoutLand.removeAllViews();
        dbManager.deletePoint(db, pptName, page);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sockets are closed when the screen stops; each one is disconnected only if it exists and
        // reports a connection.
        dialog.cancelDialog();
        if(newUtils3!=null) {
            if(newUtils3.connectSuccess()){
                newUtils3.disConnect();
            }
        }
        if(newUtils1!=null) {
            if(newUtils1.connectSuccess()){
                newUtils1.disConnect();
            }
        }
        if(newUtils2!=null) {
            if(newUtils2.connectSuccess()){
                newUtils2.disConnect();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the server the user has left the room; stopping the player may throw if it was
        // never started or was released, so the exception is only logged.
        dataControl.exitRoom( cid );
        try {
            mp.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void returnPoint(String pptName, String page) {
        fmLayoutPortrait.removeAllViews();
        fmLayoutLand.removeAllViews();
        boolean flag=  dbManager.isExistOfPoints(db, pptName, page);
        if(flag){
            String xData=dbManager.queryPoints(db, pptName, page, "xpoints");
            String yData=dbManager.queryPoints(db, pptName, page, "ypoints");
            String [] xlistArray=xData.split("@");
            String [] ylistArray=yData.split("@");
            for(int i=0;i<xlistArray.length-1;i++){
                String [] xList=xlistArray[i].split(",");
                String [] yList=ylistArray[i].split(",");
                List<Float> xlistPortrait=new ArrayList<>();
                List<Float> ylistPortrait=new ArrayList<>();
                List<Float> xlistLand=new ArrayList<>();
                List<Float> ylistLand=new ArrayList<>();
                // The last comma field of a record is its colour, so the point loop stops one
                // short and that field is passed to the paint view.
                for(int k=0;k<xList.length-1;k++){
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        scale = (float) (DeviceUtils.width(this) / 720.0);
                        xlistPortrait.add(Float.parseFloat(xList[k]) * scale);
                        ylistPortrait.add(Float.parseFloat(yList[k]) * scale);
                    }else {
                        scale = (float) (DeviceUtils.height(this) / 540.0);
                        xlistLand.add(Float.parseFloat(xList[k]) * scale);
                        ylistLand.add(Float.parseFloat(yList[k]) * scale);
                    }
                }
                String data=xList[xList.length-1];
                PaintViewZhiBo paintView=new PaintViewZhiBo(this);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    paintView.getPointsData(xlistPortrait, ylistPortrait, data );
                    fmLayoutPortrait.addView(paintView);
                }else {
                    paintView.getPointsData(xlistLand, ylistLand, data );
                    fmLayoutLand.addView(paintView);
                }
                // Searching for "@" from the second-to-last character skips the final "@" and
                // finds the one before it; in the example above the result is "1.0,2.0,ff@". The
                // same text is computed on every pass.
                String sendX=xData.substring(0,xData.lastIndexOf("@",xData.length()-2)+1);
                String sendY=yData.substring(0,yData.lastIndexOf("@",yData.length()-2)+1);
                if(sendX.contains("@")) {
                    dbManager.upPoints(db, sendX, sendY, pptName, page);
                }else {
                    dbManager.deletePoint(db, pptName, page);
                }
            }
            // With a single stored stroke the loop never runs, so the row is deleted here instead.
            if(xlistArray.length==1){
                dbManager.deletePoint(db, pptName, page);
            }
        }
    }

    @Override
    public void returnCidData(CidData2Bean cidData2Bean) {
        cid=cidData2Bean.getData().getCid();
        map=cidData2Bean.getData().getMap();
        startTime=cidData2Bean.getData().getZhibo_start_time();
        endTime=cidData2Bean.getData().getZhibo_end_time();
        lesson_title=cidData2Bean.getData().getLesson_title();
        if(!TextUtils.isEmpty(cid)&&!TextUtils.isEmpty(map)) {
            dataControl.getCidDataSecond(cid,map);
        }

    }
    @Override
    public void returnCidData2(RoomDataBean dataBean) {
        LogUtil.e("打印一下cid数据","==="+dataBean);
        if(dataBean!=null){
            rlAnimate.setVisibility(View.GONE);
            baseAnimate.setVisibility(View.GONE);
            if(dataBean.getUser()!=null){
                myflowers.setText(dataBean.getUser().getFlowernum()+"朵");
                myflowersland.setText(dataBean.getUser().getFlowernum()+"朵");
                myicons.setText(dataBean.getUser().getGoldnum()+"枚");
                myiconsLand.setText(dataBean.getUser().getGoldnum()+"枚");
                dataControl.getRoomData(""+dataBean.getCid());
                dataControl.getDanMuData( cid );
                cpList=dataBean.getCp();
                fpList=dataBean.getFp();
            }

        }


    }
    @Override
    public void dealAnimation() {
        addPassWordAnimation();
    }

    @Override
    public void dealAnimationData(boolean b) {
        if(b){
            errorText.setVisibility(View.GONE);
            rlAnimate.clearAnimation();
            rlAnimate.setVisibility(View.GONE);
            baseAnimate.setVisibility(View.GONE);
            dataControl.getCidDataSecond( cid,map);
        }else {
            errorText.setVisibility(View.VISIBLE);
        }
    }
    private void excuteData(String result){
        // The image URL is built from the last three path parts, e.g. "/x/a/b/deck3.jpg" gives
        // ".../a/b/images1/deck3.jpg"; paths with fewer than three parts, including the empty one,
        // change nothing.
        String [] data=result.split("/");
        if(data.length>=3) {
            imgurl = "http://static.example/m/files/" + data[data.length -3] + "/" + data[data.length - 2] + "/images1/" + data[data.length - 1];
            LogUtil.e("我的ppt","==="+imgurl);
            int width = DeviceUtils.width(this);
            int height = DeviceUtils.height(this);
            ViewGroup.LayoutParams params = livingImgsPortrait.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = fmLayoutPortrait.getLayoutParams();
            ViewGroup.LayoutParams params1 = livingImgsLand.getLayoutParams();
            ViewGroup.LayoutParams layoutParams1 = fmLayoutLand.getLayoutParams();
            // Orientation 1 is portrait and 2 is landscape. Portrait uses a 4:3 box of full width
            // (1080 gives height 810); landscape uses full height (1080 gives width 1440).
            if (getResources().getConfiguration().orientation == 1) {
                params.width = width;
                params.height = width * 3 / 4;
                livingImgsPortrait.setLayoutParams(params);
                layoutParams.width = width;
                layoutParams.height = width * 3 / 4;
                fmLayoutPortrait.setLayoutParams(layoutParams);
                Glide.with(getApplicationContext()).load(imgurl).into(livingImgsPortrait);
            } else if (getResources().getConfiguration().orientation == 2) {
                params1.height = height;
                params1.width = height * 4 / 3;
                livingImgsLand.setLayoutParams(params1);
                layoutParams1.height = height;
                layoutParams1.width = height * 4 / 3;
                fmLayoutLand.setLayoutParams(layoutParams1);
                Glide.with(getApplicationContext()).load(imgurl).into(livingImgsLand);
            }
        }
    }
    @OnClick({R.id.livingBaseLayout,R.id.backImgPortrait,R.id.transformation,R.id.gift,
    R.id.lt,R.id.roseLayoutPortrait,R.id.moneyLayoutPortrait,R.id.reducePortrait,R.id.addPortrait,
    R.id.commitButtonPortrait,R.id.backImgLand,R.id.giftLand,R.id.ltLand,R.id.reduceLand,R.id.addLand,R.id.commitButtonLand,
    R.id.roseLayoutLand,R.id.moneyLayoutLand,R.id.transformationLand,R.id.textSure,R.id.editEye})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.livingBaseLayout:
                // Tapping the background closes the keyboard and gift and chat panels and resets
                // the send count.
                excuteVisible();
                excuteVisible();
                break;
            case R.id.backImgPortrait:
            case R.id.backImgLand:
                // Leaving the room drops the stored strokes table before closing the screen.
                dbManager.dropTable(db,"points");
                finish(); //返回到原来的界面
                break;
            case R.id.transformation:
                // Forcing the orientation rotates the screen, which reaches
                // onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.transformationLand:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            // Opens the chat bar over the portrait layout and gives the shared chat field focus
            // and the keyboard; ltLand does the same with the landscape panels.
            case R.id.lt:
                giftbottomPortrait.setVisibility(View.GONE);
                commitLayoutPortrait.setVisibility(View.INVISIBLE);
                roseNumBottomPortrait.setVisibility(View.INVISIBLE);
                moneyNumBottomPortrait.setVisibility(View.INVISIBLE);
                chartPortrait.setVisibility(View.VISIBLE);
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                edit.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager)edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit, 0);
                break;
            case R.id.ltLand:
                giftBottomLand.setVisibility(View.GONE);
                commitLayoutLand.setVisibility(View.INVISIBLE);
                roseNumBottomLand.setVisibility(View.INVISIBLE);
                moneyNumBottomLand.setVisibility(View.INVISIBLE);
                chartLand.setVisibility(View.VISIBLE);
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                edit.requestFocus();
                InputMethodManager inputManager1 =
                        (InputMethodManager)edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager1.showSoftInput(edit, 0);
                break;
            // Rose and coin tabs mark the chosen gift type by which indicator is visible; commit
            // reads that indicator.
            case R.id.roseLayoutPortrait:
                moneyNumBottomPortrait.setVisibility(View.INVISIBLE);
                roseNumBottomPortrait.setVisibility(View.VISIBLE);
                commitLayoutPortrait.setVisibility(View.VISIBLE);
                break;
            case R.id.roseLayoutLand:
                moneyNumBottomLand.setVisibility(View.INVISIBLE);
                roseNumBottomLand.setVisibility(View.VISIBLE);
                commitLayoutLand.setVisibility(View.VISIBLE);
                break;
            case R.id.moneyLayoutPortrait:
                roseNumBottomPortrait.setVisibility(View.INVISIBLE);
                moneyNumBottomPortrait.setVisibility(View.VISIBLE);
                commitLayoutPortrait.setVisibility(View.VISIBLE);
                break;
            case R.id.moneyLayoutLand:
                roseNumBottomLand.setVisibility(View.INVISIBLE);
                moneyNumBottomLand.setVisibility(View.VISIBLE);
                commitLayoutLand.setVisibility(View.VISIBLE);
                break;
            case R.id.reducePortrait:
                // The count never drops below zero: "0" stays "0", "3" becomes "2". The add
                // buttons have no upper limit.
                String s = sendNumPortrait.getText().toString();
                int data3 = Integer.parseInt(s);
                if (data3 > 0) {
                    data3--;
                }
                sendNumPortrait.setText(data3 + "");
                break;
            case R.id.addPortrait:
                String s2 = sendNumPortrait.getText().toString();
                int data2 = Integer.parseInt(s2);
                data2++;
                sendNumPortrait.setText(data2 + "");
                break;
            case R.id.reduceLand:
                String s1 = sendNumLand.getText().toString();
                int data4 = Integer.parseInt(s1);
                if (data4 > 0) {
                    data4--;
                }
                sendNumLand.setText(data4 + "");
                break;
            case R.id.addLand:
                String s3 = sendNumLand.getText().toString();
                int data5 = Integer.parseInt(s3);
                data5++;
                sendNumLand.setText(data5 + "");
                break;
            case R.id.gift:
                giftbottomPortrait.setVisibility(View.VISIBLE);
                giftButtonPortrait.setVisibility(View.GONE);
                break;
            case R.id.giftLand:
                giftBottomLand.setVisibility(View.VISIBLE);
                break;
            case R.id.commitButtonPortrait:
                // The visible rose indicator picks the reward1 view and the "[face32]" message,
                // otherwise the reward view and "[face31]"; the animated view shows the chosen
                // count, and the panels are then reset with the count back to "1".
                if (roseNumBottomPortrait.getVisibility() == View.VISIBLE) {
                    giftNum1.setText(sendNumPortrait.getText().toString());
                    LivingAnimation.animation(this, reward1Portrait);
                    dataControl.sendGift(cid, "[face32]");
                } else {
                    giftNum.setText(sendNumPortrait.getText().toString());
                    LivingAnimation.animation(this, rewardPortrait);
                    dataControl.sendGift(cid, "[face31]");
                }
                excuteVisible();
                break;
            case R.id.commitButtonLand:
                if (roseNumBottomLand.getVisibility() == View.VISIBLE) {
                    giftNum1land.setText(sendNumLand.getText().toString());
                    LivingAnimation.animation(this, reward1Land);
                    dataControl.sendGift(cid, "[face32]");
                } else {
                    giftNumLand.setText(sendNumLand.getText().toString());
                    LivingAnimation.animation(this, rewardLand);
                    dataControl.sendGift(cid, "[face31]");
                }
                excuteVisibleLand();
                break;
            case R.id.textSure:
                // Sends the typed room password; the answer arrives in dealAnimationData.
                dataControl.dealPassWord(cid,editRoom.getText().toString());
                break;
            case R.id.editEye:
                // Swaps between plain and masked display of the password, then moves the cursor
                // back to the end of the text.
                if(flag){
                    flag=false;
                    editEye.setImageResource(R.drawable.eye);
                    editRoom.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    flag=true;
                    editEye.setImageResource(R.drawable.eye_no);
                    editRoom.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                editRoom.setSelection(editRoom.getText().length());
                break;
            default:
                break;
        }
    }
    /**
     * Returns the external storage directory when storage is mounted.
     */
    public  String getSDPath(){
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }
    /**
     * Creates the directory (one level) if needed and, only when the file does not exist yet,
     * encodes the bitmap with the PNG format at quality 100 into "<imageName>.jpg".
     */
    public void storeImageToSDCARD(Bitmap colorImage, String imageName, String path){
        File file=new File(path);
        if(!file.exists()){
            file.mkdir();
        }
        File imagefile = new File(file,imageName+".jpg");
        if(!imagefile.exists()){
            try {
                imagefile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imagefile);
                colorImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            LogUtil.e("ssssss","文件不存在");
        }
    }
    /**
     * Landscape reset: hides the keyboard and the gift, tab-indicator and chat panels, and sets
     * the send count back to "1".
     */
    private void excuteVisibleLand(){
        //获得当前窗体对象
        View view = getWindow().peekDecorView();
        if (view != null) {
            //拿到InputMethodManager
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        giftBottomLand.setVisibility(View.GONE);
        commitLayoutLand.setVisibility(View.INVISIBLE);
        roseNumBottomLand.setVisibility(View.INVISIBLE);
        moneyNumBottomLand.setVisibility(View.INVISIBLE);
        chartLand.setVisibility(View.GONE);
        sendNumLand.setText("1");
    }
    /**
     * Portrait reset; besides the landscape steps it also shows the gift button again.
     */
    private void excuteVisible(){
        //获得当前窗体对象
        View view = getWindow().peekDecorView();
        if (view != null) {
            //拿到InputMethodManager
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        giftbottomPortrait.setVisibility(View.GONE);
        giftButtonPortrait.setVisibility(View.VISIBLE);
        commitLayoutPortrait.setVisibility(View.INVISIBLE);
        roseNumBottomPortrait.setVisibility(View.INVISIBLE);
        moneyNumBottomPortrait.setVisibility(View.INVISIBLE);
        chartPortrait.setVisibility(View.GONE);
        sendNumPortrait.setText("1");
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action 4 is EditorInfo.IME_ACTION_SEND: the text is sent as a chat message for the room,
        // the field is cleared and the keyboard closed.
        if (actionId == 4) {
            dataControl.getRequestDanMuData(edit.getText().toString(), cid);
            chartPortrait.setVisibility(View.GONE);
            edit.setText("");
            //获得当前窗体对象
            View view = getWindow().peekDecorView();
            if (view != null) {
                //拿到InputMethodManager
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Every editor action is reported as handled.
        return true;
    }
    /**
     * Fills the wheel with "username:text" lines and selects the second-to-last one, e.g. index 3
     * of 5; an empty list leaves the wheel unchanged.
     */
    public void dealPortraitDanmu(List<RoleBean> roleList){
        list1 = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            list1.add(roleList.get(i).getUsername() + ":" + roleList.get(i).getText());
        }
        if (roleList != null && roleList.size() > 0) {
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setItems(list1);
            wheelView.setSeletion( list1.size()-2);
        }
    }

    /**
     * Redraws every stored stroke of the current page into the frame of the current layout, one
     * paint view per "@" record, scaling as in pointDrawLine and taking each record's last field
     * as its colour.
     */
    public void querySql() {
        db.beginTransaction();
        db.setTransactionSuccessful();
        boolean flag = dbManager.isExistOfPoints(db, pptName, page);
        if (flag) {
            String xData = dbManager.queryPoints(db, pptName, page, "xpoints");
            String yData = dbManager.queryPoints(db, pptName, page, "ypoints");
            String[] xlistArray = xData.split("@");
            String[] ylistArray = yData.split("@");
            for (int i = 0; i < xlistArray.length; i++) {
                String[] xList = xlistArray[i].split(",");
                String[] yList = ylistArray[i].split(",");
                List<Float> xlistPortrait = new ArrayList<>();
                List<Float> ylistPortrait = new ArrayList<>();
                List<Float> xlistLand = new ArrayList<>();
                List<Float> ylistLand = new ArrayList<>();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    float scale = (float) (DeviceUtils.width(this) / 720.0);
                    for (int k = 0; k < xList.length - 1; k++) {
                        xlistPortrait.add(Float.parseFloat(xList[k]) * scale);
                        ylistPortrait.add(Float.parseFloat(yList[k]) * scale);
                    }
                    String data = xList[xList.length - 1];
                    PaintViewZhiBo paintView = new PaintViewZhiBo(this);
                    paintView.getPointsData(xlistPortrait, ylistPortrait, data);
                    fmLayoutPortrait.addView(paintView);
                }else {
                    float scale = (float) (DeviceUtils.height(this) / 540.0);
                    for (int k = 0; k < xList.length - 1; k++) {
                        xlistLand.add(Float.parseFloat(xList[k]) * scale);
                        ylistLand.add(Float.parseFloat(yList[k]) * scale);
                    }
                    String data = xList[xList.length - 1];
                    PaintViewZhiBo paintView = new PaintViewZhiBo(this);
                    paintView.getPointsData(xlistLand, ylistLand, data);
                    fmLayoutLand.addView(paintView);
                }
            }
        }
        db.endTransaction();
    }
    /**
     * Slides the password panel up from 288 dp below its place over 750 ms and keeps it there; the
     * panel is measured first and the animation starts 100 ms after the backdrop is shown.
     */
    private void addPassWordAnimation() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rlAnimate.measure(w, h);
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final TranslateAnimation animation = new TranslateAnimation(0,
                0, DensityUtil.dip2px(this, 288 ), 0);
        animation.setDuration(750);
        animation.setFillAfter(true);
        baseAnimate.setVisibility(View.VISIBLE);
        editRoom.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlAnimate.clearAnimation();
                rlAnimate.setVisibility(View.VISIBLE);
                rlAnimate.setAnimation(animation);
                animation.start();
            }
        }, 100);

    }

}
