/*
 * Shows a course product page: the course id from the launching intent is posted to the
 * course-info endpoint, and getHttpData fills the page and stores the school, course and class ids
 * that the add-to-cart request needs. Scrolling fades in the status bar and the title bar, and
 * shows a pinned copy of the tab strip. It also keeps both tab strips on the section that is on
 * screen, using offsets that onWindowFocusChanged measures. A successful add-to-cart plays a
 * curved flying-dot animation, then bumps the cart badge and saves the count under "shop_num",
 * which onResume reads back.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.adapter.GoodStateAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.AddToCartBean;
import com.pelvavex.android.pelvavex.bean.CollectionCourseBean;
import com.pelvavex.android.pelvavex.bean.GoodDetailBean;
import com.pelvavex.android.pelvavex.controls.GetCollectionCourseControl;
import com.pelvavex.android.pelvavex.interfaces.CollectionCourseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.BottomBarView;
import com.pelvavex.android.pelvavex.view.MyScrollView;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.List;

import okhttp3.FormBody;

@SuppressLint("StringFormatInvalid")
public class GoodsDetailActivity extends BaseActivity implements BaseIF, CollectionCourseIF {

    @BindView(R.id.scroll)
    MyScrollView scroll;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.bbv_gwc)
    BottomBarView bbvGwc;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_add_gwc)
    TextView tvAddGwc;
    /**
     * Opacity from 0 to 255 shared by the status bar and the title bar; each scroll callback
     * recalculates it.
     */
    private float alpha;
    /**
     * rlTab's top, captured once after the first layout; together with mTabtop it bounds the fade
     * range.
     */
    private int mTopAndHeight;
    /**
     * Top of the pinned tab bar, captured on a layout pass after mTopAndHeight is read.
     */
    private int mTabtop;

    /**
     * Rebuilt for every add-to-cart animation; the update listener reads it to turn distance along
     * the curve into a point.
     */
    private PathMeasure mPathMeasure;
    /**
     * Reused buffer that getPosTan fills with the x,y of the current point on the curve.
     */
    float[] mCurrentPostion = new float[2];
    @BindView(R.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.rl_tab_top)
    RelativeLayout rlTabTop;

    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.nv_tab_strip_top)
    NavigationTabStrip nvTabStripTop;
    @BindView(R.id.nv_tab_strip)
    NavigationTabStrip nvTabStrip;
    @BindView(R.id.view_red_line)
    View viewRedLine;

    @BindView(R.id.view_top_line)
    View viewTopLine;
    /**
     * The three scroll offsets that tab taps jump to and that scrolling checks to choose the
     * highlighted tab; all are measured against rlTabTop's top.
     */
    private int rlTabStripTopDistance;
    private int rlRemindDistance;
    private int rlRecommendDistance;
    @BindView(R.id.ivGoodImg)
    ImageView ivGoodImg;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvCoursePrice)
    TextView tvCoursePrice;
    @BindView(R.id.tvCourseOldPrice)
    TextView tvCourseOldPrice;
    @BindView(R.id.tvPriceDesc)
    TextView tvPriceDesc;
    @BindView(R.id.tvClassAddress)
    TextView tvClassAddress;
    @BindView(R.id.tvClassCenter)
    TextView tvClassCenter;
    @BindView(R.id.ivAllPay)
    ImageView ivAllPay;
    @BindView(R.id.ivEarnestMoney)
    ImageView ivEarnestMoney;
    @BindView(R.id.tvClassTime)
    TextView tvClassTime;
    @BindView(R.id.tvCourseContent)
    TextView tvCourseContent;
    @BindView(R.id.tvClassDays)
    TextView tvClassDays;
    @BindView(R.id.tvClassStage)
    TextView tvClassStage;
    @BindView(R.id.llActivityAdd)
    LinearLayout llActivityAdd;
    @BindView(R.id.ivActivityMore)
    ImageView ivActivityMore;
    @BindView(R.id.llActiviteSelect)
    LinearLayout llActiviteSelect;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    @BindView(R.id.rvClass)
    RecyclerView rvClass;
    @BindView(R.id.viewLineActiveTop)
    View viewLineActiveTop;
    /**
     * Whether the class-period list rvClass is expanded; tvClassStage clicks toggle it.
     */
    private boolean isClassOpen;
    private GoodStateAdapter goodStateAdapter;
    /**
     * school_id and class_id stay null until getHttpData succeeds, and add-to-cart does nothing
     * while either is null.
     */
    private String school_id;
    /**
     * Comes from the intent first, then getHttpData replaces it with the id the server returns.
     */
    private String course_id;
    private String class_id;
    private TextView tvCheckedState;//选中的班期

    @Override
    public int getContentViewId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar starts transparent, which matches alpha 0 before any scroll.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // If the extra is missing or empty, initData sends no request and the page stays unfilled.
        course_id = getIntent().getStringExtra("course_id");
        // Both strips start on the first tab so that the inline strip and the pinned strip agree.
        nvTabStrip.setTabIndex(0, true);
        nvTabStripTop.setTabIndex(0, true);

        initTabListener();
        //获取View的measure属性
        int widthSpec = rlTab.getMeasuredWidthAndState();
        // Both values come from rlTab's previous measure pass and are passed straight back into
        // measure as its width and height specs.
        int heightSpec = rlTab.getMeasuredHeightAndState();
        //重新设置View的测量属性
        rlTab.measure(widthSpec, heightSpec);
    }

    /**
     * Wires the two strips as mirrors: a tap on either one selects the same index on the other and
     * scrolls to that section's offset. It also registers the layout capture of the fade range and
     * the scroll listener that drives fading and tab sync.
     */
    private void initTabListener() {
        nvTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                nvTabStripTop.setTabIndex(index, true);
                // Index 0 maps to the tab section, 1 to the reminder section and 2 to the
                // recommendations; any other index only mirrors the selection.
                if (index == 0) {
                    scroll.smoothScrollTo(0, rlTabStripTopDistance);
                } else if (index == 1) {
                    scroll.smoothScrollTo(0, rlRemindDistance);
                } else if (index == 2) {
                    scroll.smoothScrollTo(0, rlRecommendDistance);
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });
        nvTabStripTop.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                nvTabStrip.setTabIndex(index, true);
                if (index == 0) {
                    scroll.smoothScrollTo(0, rlTabStripTopDistance);
                } else if (index == 1) {
                    scroll.smoothScrollTo(0, rlRemindDistance);
                } else if (index == 2) {
                    scroll.smoothScrollTo(0, rlRecommendDistance);
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });
        rlTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first callback, so this top is read only
                // once, and later layout changes do not update it.
                mTopAndHeight = rlTab.getTop();
                LogUtil.e("top", mTopAndHeight + "????");
                rlTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The second listener is added only after rlTab's value is taken, so mTabtop comes
                // from a later layout pass. Until both run, the fade range is still its default of
                // zero.
                rlTabTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTabtop = rlTabTop.getTop();
                        rlTabTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

        });
        // Touches on the pinned bar are passed to the scroll view so that dragging over it still
        // scrolls the page. Returning false lets the bar's own handling run as well, so its tabs
        // stay tappable.
        rlTabTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scroll.onTouchEvent(event);
                return false;
            }
        });
        scroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int state) {
                LogUtil.e("onScroll: ", scrollY + "----------- state:" + state);
                // Inside the fade range the pinned bar stays hidden and opacity grows with scroll.
                // For example, with mTopAndHeight 600 and mTabtop 100 the range is 500, and
                // scrollY 250 gives scale 0.5 and alpha 127.5 + 0.5 = 128.
                if (scrollY <= mTopAndHeight - mTabtop && scrollY >= 0) {
                    rlTabTop.setVisibility(View.INVISIBLE);
                    float scale = (float) scrollY / (mTopAndHeight - mTabtop);
                    alpha = (255 * scale + 0.5f);
                    viewTopLine.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else if (scrollY < 0) {
                    alpha = 0;
                    viewTopLine.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    alpha = 255;
                    viewTopLine.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    rlTabTop.setVisibility(View.VISIBLE);
                }

                // The alpha cast truncates, so the +0.5 above rounds to the nearest whole number.
                getWindow().setStatusBarColor(Color.argb((int) alpha, 0x24, 0x28, 0x31));
                rlTitle.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
                // The checks run from the lowest section down, so the reminder range wins only
                // below the recommendation offset. Positions above rlTabStripTopDistance leave the
                // current selection as it is.
                if (scrollY >= rlRemindDistance && scrollY < rlRecommendDistance) {
                    nvTabStripTop.setTabIndex(1, true);
                    nvTabStrip.setTabIndex(1, true);
                } else if (scrollY >= rlRecommendDistance) {
                    nvTabStripTop.setTabIndex(2, true);
                    nvTabStrip.setTabIndex(2, true);
                } else if (scrollY >= 0 && scrollY >= rlTabStripTopDistance && scrollY < rlRemindDistance) {
                    nvTabStripTop.setTabIndex(0, true);
                    nvTabStrip.setTabIndex(0, true);
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The badge starts at zero; onResume or the server response may raise it later.
        bbvGwc.setMessageCount(0);

        if (!TextUtils.isEmpty(course_id)) {
            LogUtil.e("course_id", course_id);
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("course_id", course_id);
            // The activity is passed as the callback, so the response arrives in getHttpData and
            // failures arrive in requestError or requestErrorNet.
            OkHttputil.postShopHttp(builder, "https://shop.example:9090/CourseApi/CourseInfo", GoodsDetailActivity.this, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the count that addGoodToCart's animation saved, so returning from another screen
        // shows the latest cart size. An empty value leaves the badge as it is.
        String shop_num = (String) SpUtil.get(GoodsDetailActivity.this, "shop_num", "");
        if (!TextUtils.isEmpty(shop_num)) {
            LogUtil.e("shop_num", shop_num);
            // The stored value is always written as the decimal string of the badge count, so it
            // parses back to that count.
            bbvGwc.setMessageCount(Integer.parseInt(shop_num));
        }
    }

    /**
     * Section offsets are measured here because views have real positions once the window has
     * focus. They are recalculated on every focus change, whether focus is gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each offset is the section's top minus the pinned bar's top, plus the red line's height.
        // For example, rlRemind at 1500, rlTabTop at 100 and a 4-pixel line give a scroll target
        // of 1404.
        rlTabStripTopDistance = rlTab.getTop() - rlTabTop.getTop() + viewRedLine.getHeight();
        rlRemindDistance = rlRemind.getTop() - rlTabTop.getTop() + viewRedLine.getHeight();
        rlRecommendDistance = rlRecommend.getTop() - rlTabTop.getTop() + viewRedLine.getHeight();

    }

    /**
     * Routes every bound click by the view's id; an id that matches no case does nothing.
     */
    @OnClick({2131689872, 2131689875, 2131689878, 2131689880, 2131689896, 2131689900, 2131689903, 2131689918})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.bbv_gwc:
                // The cart screen opens only when the user is logged in; otherwise the login
                // screen opens.
                if (!UserDataUtil.getIsLogin(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ShopCarActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_add_gwc:
                // The ids come from the course response, so a tap before it loads sends no
                // request.
                if (school_id == null || class_id == null) {
                    break;
                }
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("school_id", school_id);
                builder.add("course_id", course_id);
                builder.add("class_id", class_id);
                OkHttputil.postShopHttp(builder, "https://shop.example:9090/ShopcartApi/AddToCart", this, new BaseIF() {
                    @Override
                    public void getHttpData(String responseResult) {
                        Gson gson = new Gson();
                        AddToCartBean addToCartBean = gson.fromJson(responseResult, AddToCartBean.class);
                        // Only status 1 plays the animation and bumps the badge; status 0 shows a
                        // failure toast, and other statuses do nothing.
                        if (addToCartBean.getStatus() == 1) {
                            addGoodToCart();
                        } else if (addToCartBean.getStatus() == 0) {
                            new MyToast(GoodsDetailActivity.this, 1, 1, "加入购物车失败");
                        }
                    }

                    // Error and not-logged-in replies to the add-to-cart call are ignored here,
                    // with no message shown.
                    @Override
                    public void requestError() {

                    }

                    @Override
                    public void requestErrorNet() {

                    }

                    @Override
                    public void nologin(String s) {

                    }


                });
                break;
            case R.id.tvClassStage:
                // Each tap flips rvClass between shown and hidden.
                if (!isClassOpen) {
                    isClassOpen = true;
                    rvClass.setVisibility(View.VISIBLE);
                } else {
                    isClassOpen = false;
                    rvClass.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_shoucang:
                // The control reports back through setCollectionCourseData, which shows the
                // server's message.
                new GetCollectionCourseControl(this, this, course_id);
                break;
            // These two cases only swap the check icons between full pay and deposit; the choice
            // is not stored or sent.
            case R.id.llAllPay:
                ivAllPay.setImageResource(R.drawable.xuanze_yixuan);
                ivEarnestMoney.setImageResource(R.drawable.xuanze_weixuan);
                break;
            case R.id.llEarnestMoney:
                ivAllPay.setImageResource(R.drawable.xuanze_weixuan);
                ivEarnestMoney.setImageResource(R.drawable.xuanze_yixuan);
                break;
        }
    }

    /**
     * Flies a 30×30 dot from the add button to the cart badge on a quadratic curve. All
     * coordinates are taken relative to rlRoot, where the dot is added at the origin, so a point
     * on the curve can be used directly as its translation.
     */
    private void addGoodToCart() {

        final ImageView ivGood = new ImageView(this);
        ivGood.setBackground(ContextCompat.getDrawable(this, R.drawable.red_bg));
        //将图片添加到视图中
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(30, 30);
        rlRoot.addView(ivGood, params);
        //获取视图在父控件的位置
        int[] parentLocation = new int[2];
        rlRoot.getLocationInWindow(parentLocation);
        //获取点击的View控件的位置
        int[] startLoc = new int[2];
        tvAddGwc.getLocationInWindow(startLoc);
        //获取定位的View控件的位置
        int[] endLoc = new int[2];
        bbvGwc.getLocationInWindow(endLoc);

        // Window coordinates minus rlRoot's window position give positions inside rlRoot. ivGood
        // is read right after addView, before it has been laid out.
        float startX = startLoc[0] - parentLocation[0] + ivGood.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + ivGood.getWidth() / 2;

        // The target is a point inside the badge: one fifth of its width here, and a further
        // quarter added at the path end. With a 200-pixel badge that is left + 40 + 50 = left +
        // 90.
        float toX = endLoc[0] - parentLocation[0] + bbvGwc.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];
        // 初始化贝塞尔曲线的属性
        Path path = new Path();
        // The curve starts at the button's horizontal center. Its control point lies halfway
        // across and 1.5 button heights above the start, so the dot arcs upward before it drops
        // onto the cart.
        path.moveTo(startX + tvAddGwc.getWidth() / 2, startY);
        path.quadTo((startX + toX) / 2, (float) (startY - tvAddGwc.getHeight() * 1.5), toX + bbvGwc.getWidth() / 4, toY);
        //创建PathMeasure用于动画
        mPathMeasure = new PathMeasure(path, false);
        // 使用ValueAnimator
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(400);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPostion
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPostion此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPostion, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                ivGood.setTranslationX(mCurrentPostion[0]);
                ivGood.setTranslationY(mCurrentPostion[1]);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dot is removed when the animation ends. The badge count goes up by one, and
                // its new value is saved so that onResume and later screens see it.
                rlRoot.removeView(ivGood);
                bbvGwc.addMsg();
                SpUtil.put(GoodsDetailActivity.this, "shop_num", "" + bbvGwc.getMsgCount());
            }
        });
        // 开始执行动画
        valueAnimator.start();
    }

    /**
     * Builds the page from the course response when status is "1"; any other status shows the
     * server's message as a toast. It assumes the first school has at least one class, because
     * price, address, schedule and the default class all come from school 0, class 0.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getHttpData(String responseResult) {
        LogUtil.e("responseResult", responseResult);
        Gson gson = new Gson();
        final GoodDetailBean goodDetailBean = gson.fromJson(responseResult, GoodDetailBean.class);
        if (goodDetailBean.getStatus().equals("1")) {
            GoodDetailBean.DataBean dataBean = goodDetailBean.getData();
            Glide.with(this).load(dataBean.getImg_url()).into(ivGoodImg);
            tvCourseName.setText(dataBean.getCourse_name());
            tvDesc.setText(dataBean.getDesc());
            List<GoodDetailBean.DataBean.SchoolBean> schoolBeanList = dataBean.getSchool();
            final GoodDetailBean.DataBean.SchoolBean.ClassListBean classListBean = schoolBeanList.get(0).getClass_list().get(0);
            tvCoursePrice.setText("￥" + classListBean.getPrice());
            tvCourseOldPrice.setText("原价" + classListBean.getOld_price());
            tvPriceDesc.setText(classListBean.getPrice_desc());
            String city_name = schoolBeanList.get(0).getCity_name();
            String sc_name = schoolBeanList.get(0).getSc_name();
            tvClassAddress.setText(city_name);
            tvClassCenter.setText(sc_name);

            String is_earnest = dataBean.getIs_earnest();
            // An is_earnest of "0" preselects full payment and "1" preselects deposit; any other
            // value leaves both icons untouched.
            if (is_earnest.equals("0")) {
                ivAllPay.setImageResource(R.drawable.xuanze_yixuan);
            } else if (is_earnest.equals("1")) {
                ivEarnestMoney.setImageResource(R.drawable.xuanze_yixuan);
            }

            tvClassTime.setText(classListBean.getCourse_length());
            tvCourseContent.setText(classListBean.getCourse_content());
            // The label defaults to period 1, matching the class_id that is set from class 0 at
            // the end of this method.
            tvClassStage.setText("1期");

            // The adapter gets only the count of the first school's classes; a tap reports the
            // position, which is mapped back to that school's class list.
            goodStateAdapter = new GoodStateAdapter(this, schoolBeanList.get(0).getClass_list().size());
            rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvClass.setAdapter(goodStateAdapter);
            goodStateAdapter.setOnStateClickListener(new GoodStateAdapter.OnStateClickListener() {
                @Override
                public void onStateClick(int position, TextView tvClassState) {
                    // Only one period is highlighted at a time: the last tapped label goes back to
                    // plain styling before the new one is colored.
                    if (tvCheckedState != null) {
                        tvCheckedState.setBackground(null);
                        tvCheckedState.setTextColor(getResources().getColor(R.color.color_3));
                    }
                    tvCheckedState = tvClassState;
                    tvClassState.setBackground(getResources().getDrawable(R.drawable.red_bg_shape));
                    tvClassState.setTextColor(getResources().getColor(R.color.color_f));
                    // Choosing a period changes the class that add-to-cart sends, and the label
                    // shows it as 1-based, so position 2 reads "3期".
                    class_id = schoolBeanList.get(0).getClass_list().get(position).getClass_id();
                    tvClassStage.setText((position + 1) + "期");
                }
            });

            tvClassDays.setText(classListBean.getClass_days());


            List<GoodDetailBean.DataBean.PrivilegesBean> privilegesBeanList = dataBean.getPrivileges();
            // More than two offers show the "more" arrow, while none hides the offers section and
            // its top line. One or two offers change neither.
            if (privilegesBeanList.size() > 2) {
                ivActivityMore.setVisibility(View.VISIBLE);
            } else if (privilegesBeanList.size() == 0) {
                viewLineActiveTop.setVisibility(View.GONE);
                llActiviteSelect.setVisibility(View.GONE);
            }
            for (int i = 0; i < privilegesBeanList.size(); i++) {
                View view = View.inflate(this, R.layout.item_goods_detail_active, null);
                TextView tv_active = view.findViewById(R.id.tv_active);
                View viewActiveLine = view.findViewById(R.id.viewActiveLine);
                tv_active.setText(privilegesBeanList.get(i).getAct_name());
                // The divider is hidden on the last offer row so that the list does not end with a
                // line.
                if (i == privilegesBeanList.size() - 1) {
                    viewActiveLine.setVisibility(View.GONE);
                }
                // Each row keeps its own active_id through the final local, so a tap opens the
                // promotion for that row.
                final String activeId = privilegesBeanList.get(i).getActive_id();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GoodsDetailActivity.this, PromotionActivity.class);
                        intent.putExtra("active_id", activeId);
                        startActivity(intent);
                    }
                });
                llActivityAdd.addView(view);
            }
            String shopcart_num = dataBean.getShopcart_num();
            // The server's cart count is used only when no local count is saved, and a missing or
            // "0" value leaves the badge unchanged.
            if (TextUtils.isEmpty((String) SpUtil.get(GoodsDetailActivity.this, "shop_num", ""))) {
                if (!TextUtils.isEmpty(shopcart_num) && !shopcart_num.equals("0")) {
                    bbvGwc.setMessageCount(Integer.parseInt(shopcart_num));
                }
            }
            List<GoodDetailBean.DataBean.RecommendBean> recommendBeanList = dataBean.getRecommend();
            for (int i = 0; i < recommendBeanList.size(); i++) {
                View view = View.inflate(this, R.layout.item_goods_detail, null);
                TextView tvRecommendCourseName = view.findViewById(R.id.tvRecommendCourseName);
                ImageView ivRecommendCollect = view.findViewById(R.id.ivRecommendCollect);
                ImageView ivRecommendImage = view.findViewById(R.id.ivRecommendImage);
                TextView tvRecommendDay = view.findViewById(R.id.tvRecommendDay);
                TextView tvRecommendPrice = view.findViewById(R.id.tvRecommendPrice);
                TextView tvRecommendOldPrice = view.findViewById(R.id.tvRecommendOldPrice);
                TextView tvRecommendLength = view.findViewById(R.id.tvRecommendLength);
                tvRecommendCourseName.setText(recommendBeanList.get(i).getCourse_name());
                Glide.with(this).load(recommendBeanList.get(i).getImg_url()).into(ivRecommendImage);
                tvRecommendDay.setText(recommendBeanList.get(i).getClass_days());
                tvRecommendPrice.setText("￥" + recommendBeanList.get(i).getCourse_price());
                // The old price is shown struck through to mark it as the pre-discount figure.
                tvRecommendOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvRecommendOldPrice.setText(recommendBeanList.get(i).getOld_price());
                tvRecommendLength.setText(recommendBeanList.get(i).getCourse_length());

                llAdd.addView(view);
            }

            // These ids are assigned last, after the page has been filled, and only from this
            // point can add-to-cart send a request.
            school_id = schoolBeanList.get(0).getSchool_id();
            course_id = dataBean.getCourse_id();
            class_id = classListBean.getClass_id();
        } else {
            new MyToast(this, 1, 1, goodDetailBean.getMsg());
        }
    }


    /**
     * A failed course request resets the badge to zero.
     */
    @Override
    public void requestError() {
        bbvGwc.setMessageCount(0);
    }

    /**
     * Called by GetCollectionCourseControl after the favorite request; it only shows the server's
     * message.
     */
    @Override
    public void setCollectionCourseData(CollectionCourseBean collectionCourseBean) {
        new MyToast(this, 1, 1, collectionCourseBean.getMsg());
    }

    /**
     * The message, dialog, network-error and not-logged-in callbacks below take no action on this
     * page.
     */
    @Override
    public void message(String msg) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void requestErrorNet() {

    }

    @Override
    public void nologin(String s) {

    }
}
