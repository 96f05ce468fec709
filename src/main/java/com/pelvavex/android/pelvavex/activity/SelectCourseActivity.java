/*
 * Shows a radial exam-category picker and saves the chosen course to preferences. onCreate reads
 * the is_first flag and calls initData, which parses area.json into region beans, adds one
 * circular label per exam_type entry plus a center image, and waits for the first layout to learn
 * the image position. drawView then animates the labels onto a ring, and only when that ends does
 * initListener attach click handlers. The first and fourth labels collapse the ring into a second
 * ring of sub-courses; every leaf tap writes a course code and label, then opens the next screen
 * or closes the course pickers.
 */
package com.pelvavex.android.pelvavex.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The ring geometry lives in fields (centerX, centerY, radious, averageAngleRadians) that drawView
 * reads first and that the sub-ring handlers overwrite later, so after a sub-ring opens those
 * fields describe that sub-ring rather than the first ring.
 */
public class SelectCourseActivity extends AppCompatActivity {

    /**
     * Root RelativeLayout; the labels, the center image and any sub-ring labels are all added to
     * it at runtime, each one centered before it is animated outward.
     */
    @BindView(R.id.activity_select_course)
    RelativeLayout activitySelectCourse;
    /**
     * Header title, set once in onCreate.
     */
    @BindView(R.id.headTitle)
    TextView headTitle;

    /**
     * Labels for the first ring. initListener wires behaviour by index: 0 and 3 open sub-rings,
     * while 1 and 2 save a course at once. Reordering this array without changing those branches
     * would attach the wrong course codes to the labels.
     */
    private String[] exam_type = new String[]{"公务员", "事业单位", "银行招聘", "教师"};
    /**
     * Sub-ring labels for index 0; its handler maps position 0 to code "1" and any other position
     * to "1000".
     */
    private String[] child_GWY = new String[]{"国家公务员", "地方公务员"};
    /**
     * Sub-ring labels for index 3; position 0 maps to "1012" and any other position to "1013".
     */
    private String[] child_JS = new String[]{"教师资格证", "教师招聘"};
    /**
     * Number of sub-ring labels, taken from child_GWY or child_JS just before that ring is built.
     */
    private int mChildCount;
    /**
     * Created in initData; its left and top after layout become the ring origin, and it fades out
     * when a sub-ring opens.
     */
    ImageView ivCenter;
    /**
     * Number of first-ring labels, equal to exam_type.length.
     */
    private int mCount;
    /**
     * Animation for the first ring, created in drawView and filled by startAnim.
     */
    private AnimatorSet set;
    /**
     * Step in degrees between neighbouring labels, from 360 integer-divided by the label count:
     * 360 / 4 = 90 for the first ring and 360 / 2 = 180 for a sub-ring.
     */
    private int averageAngleRadians;
    /**
     * Scratch reference reused by the initData loop; once the loop ends it points to the last
     * label created.
     */
    private TextView tv;
    private int centerX;
    private int centerY;
    /**
     * Ring radius in pixels: 108dp for the first ring, overwritten with 125dp when a sub-ring is
     * built.
     */
    private int radious;
    /**
     * First-ring labels in exam_type order, so textviews.get(i) shows exam_type[i] and matches
     * branch i in initListener.
     */
    private ArrayList<TextView> textviews;
    /**
     * Collapse animation created when the first or fourth label is tapped; each such tap replaces
     * it.
     */
    private AnimatorSet animatorSet;
    /**
     * The first-ring label last tapped; the collapse skips fading it, and the end callback keeps
     * it visible.
     */
    private TextView clickTextView;
    /**
     * Animation that spreads the sub-ring labels out from the origin.
     */
    private AnimatorSet child_set;
    /**
     * Read once in onCreate; decides whether a leaf tap moves on to another screen or only closes
     * the course pickers.
     */
    private boolean is_first;
    /**
     * Regions parsed from area.json; each region name is searched for inside the saved city string
     * to pick a region code.
     */
    private List<JsonBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        //设置布局显示全屏，状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status bar, keeps it stable when system bars show
            // or hide, and asks for dark status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        headTitle.setText("选择科目");
        //初始化要用的集合
        textviews = new ArrayList<>();
        // SpUtil.get returns an Object, so it is cast to boolean; true is used when nothing has
        // been stored yet.
        is_first = (boolean) SpUtil.get(SelectCourseActivity.this, "is_first", true);
        // textviews must exist before initData runs, because initData appends each label to it.
        initData();
    }

    @Override
    protected void onResume() {
        // Paired with StatService.onPause in onPause so the statistics library can track when this
        // screen is in the foreground.
        super.onResume();
        //百度统计sdk接人
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        // Counterpart of the StatService call in onResume.
        super.onPause();
        //百度统计sdk接人
        StatService.onPause(this);
    }

    /**
     * 初始化线数据
     */
    private void initData() {
        // A TypeToken carries the generic List<JsonBean> type, which a plain class literal cannot
        // express. If getFromAssets returns null, Gson returns null and mDatas stays null.
        mDatas = new Gson().fromJson(getFromAssets("area.json"), new TypeToken<List<JsonBean>>() {
        }.getType());
        //获取一共有几个view
        mCount = exam_type.length;
        //计算自己的平均度数
        averageAngleRadians = 360 / mCount;
        //根据屏幕尺寸去设置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 57), DensityUtil.dip2px(this, 57));
        // Every label shares this one params object, so each starts 57dp square and centered in
        // the parent. drawView later moves the labels through the x and y properties, which leaves
        // this layout position unchanged.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //循环创建TextView添加上去,添加进布局里
        for (int i = 0; i < mCount + 1; i++) {

            // The loop runs mCount + 1 times. Passes 0 to mCount - 1 build labels, and the extra
            // pass builds the center image, which is added last and is therefore drawn above the
            // labels.
            if (i != mCount) {
                tv = new TextView(this);
                tv.setBackgroundResource(R.drawable.red_circle_shape);
                tv.setTextColor(getResources().getColor(R.color.color_f));
                // px2sp turns 26 pixels into an sp value, because setTextSize with a single float
                // argument treats it as sp.
                tv.setTextSize(DensityUtil.px2sp(this, 26));
                tv.setText(exam_type[i]);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(DensityUtil.dip2px(this, 7), DensityUtil.dip2px(this, 7), DensityUtil.dip2px(this, 7), DensityUtil.dip2px(this, 7));
                tv.setLayoutParams(layoutParams);
                // Labels are appended in exam_type order, which the index-based branches in
                // initListener rely on.
                textviews.add(tv);
                //添加到layout里
                activitySelectCourse.addView(tv);
            } else {
                RelativeLayout.LayoutParams iv_arams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iv_arams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivCenter = new ImageView(this);
                ivCenter.setImageResource(R.drawable.kkj);
                ivCenter.setLayoutParams(iv_arams);
                activitySelectCourse.addView(ivCenter);
            }
        }
        // View positions stay zero until layout has run, so the ring origin is read in a
        // global-layout callback instead of here.
        ViewTreeObserver viewTreeObserver = ivCenter.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once so the callback runs only for the first layout
                // pass. Without this, every later layout would rebuild the ring and restart its
                // animation.
                ivCenter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //半径
                radious = DensityUtil.dip2px(SelectCourseActivity.this, 108);
                //传入中点的X与Y坐标
                centerX = ivCenter.getLeft();
                Log.e("center", centerX + "");
                centerY = ivCenter.getTop();
                Log.e("center", centerY + "");
                // Called only after centerX, centerY and radious are set, because drawView reads
                // all three.
                drawView();
            }
        });

    }

    /**
     * 从文件里面加载地址json
     *
     * @param fileName fileName
     * @return 字符串
     */
    private String getFromAssets(String fileName) {
        // Reads the asset line by line and joins the lines with no separator, which drops line
        // breaks; JSON allows that between tokens. The result is trimmed before it is returned.
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result.trim();
        } catch (Exception e) {
            // Any failure, such as a missing asset, is printed here, and the method then falls
            // through to return null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 在onlayout的时候绘制
     */
    private void drawView() {
        //设置动画集合
        set = new AnimatorSet();

        //遍历
        for (int i = 0; i < mCount; i++) {
            // The index also selects the angle, so exam_type[0] goes to the top and the rest
            // follow clockwise.
            TextView tagret = textviews.get(i);
            //计算弧度
            float hudu = (float) (averageAngleRadians * 0.017453292519943295 * i);
            //设置每个textView的left、top值
            float left_x = (float) (centerX + Math.sin(hudu) * radious) + tagret.getWidth() / 4;
            // The constant converts degrees to radians (pi / 180), e.g. 90 * 0.0174533 ≈ 1.5708.
            // Angle 0 points up: sin gives the x offset and minus cos the y offset, because screen
            // y grows downward. Label 0 lands at (centerX + w/4, centerY - radious + h/4), label 1
            // to the right, 2 below and 3 to the left. Width and height are ints, so w/4 uses
            // integer division: 150 / 4 = 37.
            float top_y = (float) (centerY - Math.cos(hudu) * radious) + tagret.getHeight() / 4;
            //设置动画
            startAnim(tagret, left_x, top_y);
        }
        //设定动画持续时间
        set.setDuration(700);
        // The listener is added after start but still receives the end event, because the
        // animation advances on later frames. Click handlers are attached only after the labels
        // reach the ring, so a tap while they are moving does nothing.
        set.start();
        //动画结束后设置点击事件
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //设置各个子textview的点击事件
                initListener();
            }
        });
    }

    /**
     * 设置动画
     *
     * @param tagret  目标View
     * @param left_x  x向量
     * @param top_y   y向量
     */
    private void startAnim(TextView tagret, float left_x, float top_y) {
        // The x and y properties set an absolute position by adjusting translationX and
        // translationY, so each animator runs from the label's current position to the target.
        // play().with() joins the pair so both run together for the set's 700 ms.
        ObjectAnimator animator_x = ObjectAnimator.ofFloat(tagret, "x", left_x);
        ObjectAnimator animator_y = ObjectAnimator.ofFloat(tagret, "y", top_y);
        set.play(animator_x).with(animator_y);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //直接从SharePreference里面获取最后一次选择的区域或者城市
        final String city_content = (String) SpUtil.get(SelectCourseActivity.this, "searchCity", "");
        // The saved city is read once here and captured by every handler below, so a change stored
        // after this point is not seen by these clicks.
        LogUtil.e("city_content", "===" + city_content);
        //给所有的textView设定点击事件
        for (int i = 0; i < textviews.size(); i++) {
            // Branches on the index into exam_type: 0 and 3 open a sub-ring, while 1 and 2 save
            // their course directly. An index above 3 would get no handler.
            final TextView textView = textviews.get(i);
            //第一个textview即公务员的考试种类，有二级子类，需要单独设置点击事件
            if (i == 0) {
                //开始添加点击事件
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped label switches to the inside style before the collapse
                        // starts.
                        textView.setBackgroundResource(R.drawable.inside_circle_shape);
                        textView.setTextColor(getResources().getColor(R.color.color_3));
                        clickTextView = textView;
                        //设置动画需要改变的值，归位并放大
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "translationX", 0f);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "translationY", 0f);
                        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(textView, "scaleX", 1.00f, 1.3636364f);
                        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(textView, "scaleY", 1.00f, 1.3636364f);
                        animatorSet = new AnimatorSet();
                        // Each play(animatorX).with(...) call ties one more animator to animatorX,
                        // so the slide, the scale and every fade start together.
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.play(animatorX).with(animatorScaleX);
                        animatorSet.play(animatorX).with(animatorScaleY);
                        for (int j = 0; j < textviews.size(); j++) {//隐藏非点击的事件
                            if (clickTextView != textviews.get(j)) {
                                // Every label other than the tapped one fades from opaque to
                                // transparent.
                                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(textviews.get(j), "alpha", 1.00f, 0.00f);
                                animatorSet.play(animatorX).with(animatorAlpha);
                                if (j == textviews.size() - 1) {
                                    animatorSet.play(animatorX).with(ObjectAnimator.ofFloat(ivCenter, "alpha", 0.00f));
                                }
                            }
                        }
                        // The center image fades to transparent from its current alpha.
                        ObjectAnimator animator_ivCenter = ObjectAnimator.ofFloat(ivCenter, "alpha", 0.00f);
                        animatorSet.play(animatorX).with(animator_ivCenter);
                        // The collapse takes 400 ms.
                        animatorSet.setDuration(400);
                        animatorSet.start();
                        // Added after start, as in drawView; only onAnimationEnd does any work.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                            @Override
                            public void onAnimationResume(Animator animation) {
                                super.onAnimationResume(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                //点击完成之后创建子textview，此处获取点击事件通知
                                for (int i = 0; i < textviews.size(); i++) {
                                    // The tapped label stays visible but loses its click handler,
                                    // so tapping it again cannot restart the collapse. Every other
                                    // label is set GONE, which removes it from layout and from
                                    // touch handling.
                                    if (textviews.get(i).equals(clickTextView)) {
                                        textView.setOnClickListener(null);
                                    } else {
                                        textviews.get(i).setVisibility(View.GONE);
                                    }
                                }
                                //因为数据是写死了的，所以可以直接new需要的动画了
                                child_set = new AnimatorSet();
                                //获取当前数据的数量
                                mChildCount = child_GWY.length;
                                //计算自己的平均度数
                                averageAngleRadians = 360 / mChildCount;
                                //半径
                                radious = DensityUtil.dip2px(SelectCourseActivity.this, 125);
                                // The sub-ring reuses the shared fields: 360 / 2 = 180 degrees
                                // between its two labels and a 125dp radius. A fresh params object
                                // makes the new labels 72dp square and centered.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(SelectCourseActivity.this, 72), DensityUtil.dip2px(SelectCourseActivity.this, 72));
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                // For j = 0 the angle is 0, so the first sub-label lands above the
                                // origin. For j = 1 the angle is 180 degrees, so sin is about 0
                                // and minus cos is +1, which places the second sub-label below.
                                for (int j = 0; j < mChildCount; j++) {
                                    // The sub-labels are not added to textviews, so the
                                    // index-based first-ring logic never touches them.
                                    final TextView child_textView = new TextView(SelectCourseActivity.this);
                                    child_textView.setBackgroundResource(R.drawable.child_course_shape);
                                    child_textView.setTextColor(getResources().getColor(R.color.color_3));
                                    child_textView.setGravity(Gravity.CENTER);
                                    child_textView.setTextSize(DensityUtil.px2sp(SelectCourseActivity.this, 28));
                                    child_textView.setText(child_GWY[j]);
                                    child_textView.setPadding(DensityUtil.dip2px(SelectCourseActivity.this, 7), DensityUtil.dip2px(SelectCourseActivity.this, 7), DensityUtil.dip2px(SelectCourseActivity.this, 7), DensityUtil.dip2px(SelectCourseActivity.this, 7));
                                    // Turning single line off lets a longer label wrap inside the
                                    // 72dp circle.
                                    child_textView.setSingleLine(false);
                                    child_textView.setLayoutParams(layoutParams);
                                    //添加进布局
                                    activitySelectCourse.addView(child_textView);
                                    //计算弧度
                                    float hudu = (float) (averageAngleRadians * 0.017453292519943295 * j);
                                    // The offset here is a fixed 8dp on each axis rather than a
                                    // fraction of the label size. The view was only just added and
                                    // has not been measured, so its width and height would still
                                    // read 0.
                                    float left_x = (float) (centerX + Math.sin(hudu) * radious + DensityUtil.dip2px(SelectCourseActivity.this, 8));
                                    float top_y = (float) (centerY - Math.cos(hudu) * radious + DensityUtil.dip2px(SelectCourseActivity.this, 8));
                                    // Each sub-label starts at the ring origin and moves outward
                                    // while fading in from transparent; its three animators are
                                    // tied together through animator_x.
                                    ObjectAnimator animator_x = ObjectAnimator.ofFloat(child_textView, "x", centerX, left_x);
                                    ObjectAnimator animator_y = ObjectAnimator.ofFloat(child_textView, "y", centerY, top_y);
                                    ObjectAnimator animator_alpha = ObjectAnimator.ofFloat(child_textView, "alpha", 0.00f, 1.00f);
                                    child_set.play(animator_x).with(animator_y);
                                    child_set.play(animator_x).with(animator_alpha);

                                    //设置点击事件
                                    final int finalJ = j;
                                    child_textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            child_textView.setBackgroundResource(R.drawable.red_circle_shape);
                                            child_textView.setTextColor(getResources().getColor(R.color.color_f));
                                            // On first launch the handler matches the saved city
                                            // to a region, saves the course, and then routes to
                                            // the next screen.
                                            if (is_first) {//第一次进入应用，选择科目后，跳转到选择位置的页面
                                                // Every region whose name occurs inside the saved
                                                // city string writes its code, so when several
                                                // regions match, the last one in area.json order is
                                                // the one kept.
                                                for (JsonBean mData : mDatas) {
                                                    boolean contains = city_content.contains(mData.getRegion_name());
                                                    if (contains) {
                                                        //保存当前区域的编码
                                                        SpUtil.put(SelectCourseActivity.this, "city_region_code", mData.getRegion_code());
                                                    }
                                                }
                                                if (finalJ == 0) {
                                                    //将课程编码存入storage
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1");//国家公务员
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "国家公务员");
                                                } else {
                                                    //将课程编码存入storage
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1000");//地方公务员
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "地方公务员");
                                                }
                                                // With a saved city the user goes to MainActivity
                                                // and the city is stored under city_content;
                                                // otherwise CityActivity opens so one can be chosen.
                                                if (!TextUtils.isEmpty(city_content)) {//已有城市时不需要再跳转到位置选择页面
                                                    Intent intent = new Intent(SelectCourseActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                    //保存当前选择的城市
                                                    SpUtil.put(SelectCourseActivity.this, "city_content", city_content);
                                                } else {
                                                    Intent intent = new Intent(SelectCourseActivity.this, CityActivity.class);
                                                    startActivity(intent);
                                                }
                                                // finish runs after startActivity in both branches,
                                                // so the next screen has already been requested when
                                                // this one closes.
                                                finish();
                                            } else {
                                                // Not the first launch: only the course is saved
                                                // before this screen closes.
                                                if (finalJ == 0) {
                                                    //将课程编码存入storage
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1");//国家公务员
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "国家公务员");
                                                    finish();
                                                } else {
                                                    //将课程编码存入storage
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1000");//地方公务员
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "地方公务员");
                                                    finish();
                                                }
                                                //遍历ActivityCollector，关闭所有选择科目的界面
                                                for (Activity activity : ActivityCollector.selectCourseActivities) {
                                                    // After the finish call above, this activity reports
                                                    // isFinishing, so the loop closes only the other
                                                    // registered course pickers that are still open.
                                                    if (!activity.isFinishing()) {//判断Activity是否已经关闭
                                                        activity.finish();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                                // The sub-ring spreads in 400 ms, against 700 ms for the first
                                // ring.
                                child_set.setDuration(400);
                                child_set.start();
                            }
                        });
                    }
                });
            } else if (i == 1) {//事业单位没有子类，直接添加，其他同上
                // The second label has no sub-ring and saves code "1001" directly; the routing
                // afterwards is the same as for the sub-ring leaves.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same first-launch path as the leaves: region code, then course, then
                        // MainActivity or CityActivity, then finish.
                        if (is_first) {
                            for (JsonBean mData : mDatas) {
                                boolean contains = city_content.contains(mData.getRegion_name());
                                if (contains) {
                                    SpUtil.put(SelectCourseActivity.this, "city_region_code", mData.getRegion_code());
                                }
                            }
                            //将课程编码存入storage
                            SpUtil.put(SelectCourseActivity.this, "select_course", "1001");//事业单位
                            SpUtil.put(SelectCourseActivity.this, "select_course_content", "事业单位");
                            if (!TextUtils.isEmpty(city_content)) {
                                Intent intent = new Intent(SelectCourseActivity.this, MainActivity.class);
                                startActivity(intent);
                                SpUtil.put(SelectCourseActivity.this, "city_content", city_content);
                            } else {
                                Intent intent = new Intent(SelectCourseActivity.this, CityActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            //将课程编码存入storage
                            SpUtil.put(SelectCourseActivity.this, "select_course", "1001");//事业单位
                            SpUtil.put(SelectCourseActivity.this, "select_course_content", "事业单位");
                            finish();
                            //遍历ActivityCollector，关闭所有选择科目的界面
                            for (Activity activity : ActivityCollector.selectCourseActivities) {
                                // As in the leaves, this activity is already finishing here, so
                                // only other open course pickers are closed.
                                if (!activity.isFinishing()) {//判断Activity是否已经关闭
                                    activity.finish();
                                }
                            }
                        }
                    }
                });
            } else if (i == 2) {//银行招聘
                // Third label: the same direct path as the second, but it saves code "1008".
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (is_first) {
                            for (JsonBean mData : mDatas) {
                                boolean contains = city_content.contains(mData.getRegion_name());
                                if (contains) {
                                    SpUtil.put(SelectCourseActivity.this, "city_region_code", mData.getRegion_code());
                                }
                            }
                            //将课程编码存入storage
                            SpUtil.put(SelectCourseActivity.this, "select_course", "1008");//银行招聘
                            SpUtil.put(SelectCourseActivity.this, "select_course_content", "银行招聘");
                            if (!TextUtils.isEmpty(city_content)) {
                                Intent intent = new Intent(SelectCourseActivity.this, MainActivity.class);
                                startActivity(intent);
                                SpUtil.put(SelectCourseActivity.this, "city_content", city_content);
                            } else {
                                Intent intent = new Intent(SelectCourseActivity.this, CityActivity.class);
                                startActivity(intent);
                            }
                            // This screen closes whichever screen was opened.
                            finish();
                        } else {
                            //将课程编码存入storage
                            SpUtil.put(SelectCourseActivity.this, "select_course", "1008");//银行招聘
                            SpUtil.put(SelectCourseActivity.this, "select_course_content", "银行招聘");
                            finish();
                            //遍历ActivityCollector，关闭所有选择科目的界面
                            for (Activity activity : ActivityCollector.selectCourseActivities) {
                                // Closes the other registered course pickers that are still open.
                                if (!activity.isFinishing()) {//判断Activity是否已经关闭
                                    activity.finish();
                                }
                            }
                        }
                    }
                });
            } else if (i == 3) {//教师资格--教师招聘
                // Fourth label: the same collapse as the first label, but its sub-ring comes from
                // child_JS.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setBackgroundResource(R.drawable.inside_circle_shape);
                        textView.setTextColor(getResources().getColor(R.color.color_3));
                        clickTextView = textView;
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "translationX", 0f);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "translationY", 0f);
                        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(textView, "scaleX", 1.00f, 1.3636364f);
                        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(textView, "scaleY", 1.00f, 1.3636364f);
                        animatorSet = new AnimatorSet();
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.play(animatorX).with(animatorScaleX);
                        animatorSet.play(animatorX).with(animatorScaleY);
                        for (int j = 0; j < textviews.size(); j++) {
                            if (clickTextView != textviews.get(j)) {
                                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(textviews.get(j), "alpha", 1.00f, 0.00f);
                                animatorSet.play(animatorX).with(animatorAlpha);
                                if (j == textviews.size() - 1) {
                                    animatorSet.play(animatorX).with(ObjectAnimator.ofFloat(ivCenter, "alpha", 0.00f));
                                }
                            }
                        }
                        ObjectAnimator animator_ivCenter = ObjectAnimator.ofFloat(ivCenter, "alpha", 0.00f);
                        animatorSet.play(animatorX).with(animator_ivCenter);
                        animatorSet.setDuration(400);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                            @Override
                            public void onAnimationResume(Animator animation) {
                                super.onAnimationResume(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                //点击完成之后创建子textview，此处获取点击事件通知
                                for (int i = 0; i < textviews.size(); i++) {
                                    // As in the first sub-ring, the tapped label keeps showing
                                    // without a handler and every other label is set GONE.
                                    if (textviews.get(i).equals(clickTextView)) {
                                        textView.setOnClickListener(null);
                                    } else {
                                        textviews.get(i).setVisibility(View.GONE);
                                    }
                                }
                                //因为数据是写死了的，所以可以直接new需要的动画了
                                child_set = new AnimatorSet();
                                //获取当前数据的数量
                                mChildCount = child_JS.length;
                                //计算自己的平均度数
                                averageAngleRadians = 360 / mChildCount;
                                //半径
                                radious = DensityUtil.dip2px(SelectCourseActivity.this, 125);
                                // Same geometry as the first sub-ring: labels 180 degrees apart at
                                // a 125dp radius, so the child_JS labels sit above and below the
                                // origin.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(SelectCourseActivity.this, 72), DensityUtil.dip2px(SelectCourseActivity.this, 72));
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                for (int j = 0; j < mChildCount; j++) {
                                    final TextView child_textView = new TextView(SelectCourseActivity.this);
                                    child_textView.setBackgroundResource(R.drawable.child_course_shape);
                                    child_textView.setTextColor(getResources().getColor(R.color.color_3));
                                    child_textView.setGravity(Gravity.CENTER);
                                    child_textView.setTextSize(DensityUtil.px2sp(SelectCourseActivity.this, 28));
                                    child_textView.setText(child_JS[j]);
                                    child_textView.setPadding(DensityUtil.dip2px(SelectCourseActivity.this, 7), DensityUtil.dip2px(SelectCourseActivity.this, 7), DensityUtil.dip2px(SelectCourseActivity.this, 7), DensityUtil.dip2px(SelectCourseActivity.this, 7));
                                    child_textView.setSingleLine(false);
                                    child_textView.setLayoutParams(layoutParams);
                                    activitySelectCourse.addView(child_textView);
                                    //计算弧度
                                    float hudu = (float) (averageAngleRadians * 0.017453292519943295 * j);
                                    float left_x = (float) (centerX + Math.sin(hudu) * radious + DensityUtil.dip2px(SelectCourseActivity.this, 8));
                                    float top_y = (float) (centerY - Math.cos(hudu) * radious + DensityUtil.dip2px(SelectCourseActivity.this, 8));
                                    ObjectAnimator animator_x = ObjectAnimator.ofFloat(child_textView, "x", centerX, left_x);
                                    ObjectAnimator animator_y = ObjectAnimator.ofFloat(child_textView, "y", centerY, top_y);
                                    ObjectAnimator animator_alpha = ObjectAnimator.ofFloat(child_textView, "alpha", 0.00f, 1.00f);
                                    child_set.play(animator_x).with(animator_y);
                                    child_set.play(animator_x).with(animator_alpha);
                                    // finalJ 0 saves "1012" and any other value saves "1013".
                                    final int finalJ = j;
                                    child_textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            child_textView.setBackgroundResource(R.drawable.red_circle_shape);
                                            child_textView.setTextColor(getResources().getColor(R.color.color_f));
                                            if (is_first) {
                                                for (JsonBean mData : mDatas) {
                                                    boolean contains = city_content.contains(mData.getRegion_name());
                                                    if (contains) {
                                                        SpUtil.put(SelectCourseActivity.this, "city_region_code", mData.getRegion_code());
                                                    }
                                                }
                                                //将课程编码存入storage
                                                if (finalJ == 0) {
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1012");//教师资格证
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "教师资格证");
                                                } else {
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1013");//教师招聘
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "教师招聘");
                                                }
                                                // Same routing: MainActivity with the city saved
                                                // when one exists, CityActivity otherwise.
                                                if (!TextUtils.isEmpty(city_content)) {
                                                    Intent intent = new Intent(SelectCourseActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                    SpUtil.put(SelectCourseActivity.this, "city_content", city_content);
                                                } else {
                                                    Intent intent = new Intent(SelectCourseActivity.this, CityActivity.class);
                                                    startActivity(intent);
                                                }
                                                finish();
                                            } else {
                                                //将课程编码存入storage
                                                if (finalJ == 0) {
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1012");//教师资格证
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "教师资格证");
                                                    finish();
                                                } else {
                                                    SpUtil.put(SelectCourseActivity.this, "select_course", "1013");//教师招聘
                                                    SpUtil.put(SelectCourseActivity.this, "select_course_content", "教师招聘");
                                                    finish();
                                                }
                                                for (Activity activity : ActivityCollector.selectCourseActivities) {
                                                    // Closes every other registered course picker that
                                                    // is not already finishing, as in the first
                                                    // sub-ring.
                                                    if (!activity.isFinishing()) {//判断Activity是否已经关闭
                                                        activity.finish();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                                child_set.setDuration(400);
                                child_set.start();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * The header back arrow only closes this screen; no course is saved.
     */
    @OnClick(R.id.iv_head_back)
    public void onClick() {
        finish();
    }
}
