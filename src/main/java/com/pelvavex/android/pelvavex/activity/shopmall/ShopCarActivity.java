/*
 * Shows the shopping cart and keeps it in step with the shop server. onResume asks the cart-list
 * endpoint for the cart, and getHttpData parses the reply into class_list, the total price, the
 * stored cart count and the select-all icon. Every user change posts to the update-cart endpoint:
 * swipe delete, quantity add or subtract, a single check, or select all. When that reply has
 * status "1", the cart list is requested again with this activity as callback, so all screen
 * updates pass through getHttpData. Listeners index class_list by list position, so the adapter's
 * data and the field are replaced together on each reload.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ShopCarAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CarListBean;
import com.pelvavex.android.pelvavex.bean.UpdateCartBean;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.SwipeMenu;
import com.pelvavex.android.pelvavex.view.SwipeMenuCreator;
import com.pelvavex.android.pelvavex.view.SwipeMenuItem;
import com.pelvavex.android.pelvavex.view.SwipeMenuListView;

import java.util.List;

import okhttp3.FormBody;

/**
 * 购物车
 */

public class ShopCarActivity extends BaseActivity implements BaseIF {
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.priceInfo)
    RelativeLayout priceInfo;
    @BindView(R.id.ivAllCheck)
    ImageView ivAllCheck;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.confirmBuy)
    TextView confirmBuy;
    /**
     * Built on the first successful cart reply and reused afterwards; null until then.
     */
    private ShopCarAdapter shopCarAdapter;

    private boolean isEdit = false;
    /**
     * Whether every item is checked. The select-all button flips it, and testIvCheckAll recomputes
     * it from server data after each cart reply.
     */
    private boolean isCheckAll = true;
    /**
     * Items from the latest successful cart reply; null before the first one, replaced as a whole
     * on each reload.
     */
    private List<CarListBean.DataBean.ClassListBean> class_list;
    /**
     * Number of checked items counted by the last testIvCheckAll pass.
     */
    private int checkNum;
    /**
     * False until the first successful cart reply; guards the one-time adapter and listener setup
     * in getHttpData.
     */
    private boolean isRefresh;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shopcar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("购物车");

        // Each row gets one delete item, 120dp wide converted to pixels for the current screen,
        // with a title size converted from 60px to sp.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 创建侧滑时的menu控制item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                //设置背景
                deleteItem.setBackground(R.color.color_ff6849);
                //设置宽度
                deleteItem.setWidth(DensityUtil.dip2px(ShopCarActivity.this, 120));
                //设置标题
                deleteItem.setTitle("删除");
                //标题颜色
                deleteItem.setTitleColor(getResources().getColor(R.color.color_f));
                //标题字体大小
                deleteItem.setTitleSize(DensityUtil.px2sp(ShopCarActivity.this, 60));
                //加入到控制item
                menu.addMenuItem(deleteItem);
            }
        };
        //设置menu构建者
        listView.setMenuCreator(creator);

        //点击列表查看课程详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row with its course id; position indexes
                // class_list directly.
                Intent intent = new Intent(ShopCarActivity.this, GoodsDetailActivity.class);
                intent.putExtra("course_id", class_list.get(position).getCourse_id());
                startActivity(intent);
            }
        });

        //设置菜单点击监听，删除该项
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletes the swiped row on the server by its class id. On status "1" the whole
                // cart is reloaded rather than the row being removed locally, so the total price
                // and count come from the server. Any other status shows the server message as a
                // toast.
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("actiontype", "del");
                builder.add("class_id", class_list.get(position).getClass_id());
                builder.add("checked", "1");
                OkHttputil.postShopHttp(builder, "https://shop.example:9090/ShopcartApi/UpdateCart", ShopCarActivity.this, new BaseIF() {
                    @Override
                    public void getHttpData(String responseResult) {
                        Gson gson = new Gson();
                        UpdateCartBean updateCartBean = gson.fromJson(responseResult, UpdateCartBean.class);
                        if (updateCartBean.getStatus().equals("1")) {
                            OkHttputil.postShopHttp(new FormBody.Builder(), "https://shop.example:9090/ShopcartApi/Cartlist", ShopCarActivity.this, ShopCarActivity.this);
                            return;
                        }
                        new MyToast(ShopCarActivity.this, 1, 1, updateCartBean.getMsg());
                    }

                    // Transport errors and no-login replies leave the cart as it is shown.
                    @Override
                    public void requestError() {

                    }

                    @Override
                    public void requestErrorNet() {

                    }

                    @Override
                    public void nologin(String message) {

                    }
                });
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Reloads the cart each time the screen comes back to the foreground, not only on first
        // creation.
        super.onResume();

        //请求购物车信息
        OkHttputil.postShopHttp(new FormBody.Builder(), "https://shop.example:9090/ShopcartApi/Cartlist", this, this);
    }

    @OnClick({R.id.headBack, R.id.ivAllCheck, R.id.confirmBuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            //全选
            case R.id.ivAllCheck:
                // Skipped when no cart has loaded or it is empty; this also means shopCarAdapter
                // exists, since it is created in the same success branch that sets class_list.
                if (class_list != null && class_list.size() > 0) {
                    // Tapping while all items are checked unchecks every item by sending 0;
                    // otherwise it checks every item by sending 1. The icon changes at once, but
                    // the rows' own check marks follow only from the reloaded list.
                    if (isCheckAll) {
                        isCheckAll = false;
                        ivAllCheck.setImageResource(R.drawable.xuanze_weixuan);
                        updateCart(0);

                        shopCarAdapter.notifyDataSetChanged();
                    } else {
                        isCheckAll = true;
                        ivAllCheck.setImageResource(R.drawable.xuanze_yixuan);
                        updateCart(1);

                        shopCarAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //去结算
            case R.id.confirmBuy:
                // Opens order confirmation with no extras.
                Intent intent = new Intent();
                intent.setClass(this, ConfirmOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends one check request covering every item. Ids are joined with commas, so ids 11, 12 and
     * 13 become "11,12,13", and the int becomes "0" or "1". The parameter shadows the field of the
     * same name. The cart reloads on status "1", and other replies are ignored.
     */
    private void updateCart(int isCheckAll) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("actiontype", "check");
        StringBuilder classIds = new StringBuilder();
        for (int i = 0; i < class_list.size(); i++) {
            if (i != class_list.size() - 1) {
                classIds.append(class_list.get(i).getClass_id() + ",");
            } else {
                classIds.append(class_list.get(i).getClass_id());
            }
        }
        builder.add("class_id", classIds.toString());
        builder.add("checked", isCheckAll + "");
        OkHttputil.postShopHttp(builder, "https://shop.example:9090/ShopcartApi/UpdateCart", ShopCarActivity.this, new BaseIF() {
            @Override
            public void getHttpData(String responseResult) {
                Gson gson = new Gson();
                UpdateCartBean updateCartBean = gson.fromJson(responseResult, UpdateCartBean.class);
                if (updateCartBean.getStatus().equals("1")) {
                    OkHttputil.postShopHttp(new FormBody.Builder(), "https://shop.example:9090/ShopcartApi/Cartlist", ShopCarActivity.this, ShopCarActivity.this);
                }
            }

            @Override
            public void requestError() {

            }

            @Override
            public void requestErrorNet() {

            }

            @Override
            public void nologin(String message) {

            }
        });
    }

    /**
     * Each item whose checked value is "0" sets the unchecked icon and clears isCheckAll; any
     * other value counts as checked. The checked icon and a true flag are set only when every item
     * is checked. For example, three items with one "0" give checkNum 2, not 3, so the button
     * stays unchecked. An empty list gives 0 == 0 and shows checked.
     */
    public void testIvCheckAll() {
        checkNum = 0;
        for (int i = 0; i < class_list.size(); i++) {
            if (class_list.get(i).getChecked().equals("0")) {//未勾选
                ivAllCheck.setImageResource(R.drawable.uncheck);
                isCheckAll = false;
            } else {
                checkNum++;
            }
        }
        if (checkNum == class_list.size()) {
            ivAllCheck.setImageResource(R.drawable.checked);
            isCheckAll = true;
        }
    }

    @Override
    public void getHttpData(String responseResult) {
        LogUtil.e("responseResult", responseResult);

        Gson gson = new Gson();
        // Status "1" means success. Otherwise the server message is shown as a toast and the
        // current list stays.
        CarListBean carListBean = gson.fromJson(responseResult, CarListBean.class);
        if (carListBean.getStatus().equals("1")) {
            class_list = carListBean.getData().getClass_list();
            tvTotalPrice.setText(carListBean.getData().getTotal_amount());
            // Stores the cart item count in shared preferences under the key shop_num.
            SpUtil.put(ShopCarActivity.this, "shop_num", carListBean.getData().getShopCart_num());

            testIvCheckAll();

            // The first success creates the adapter and attaches its listeners once; later replies
            // only swap the data, so listeners are not attached again.
            if (!isRefresh) {
                isRefresh = true;

                shopCarAdapter = new ShopCarAdapter(this, class_list);
                listView.setAdapter(shopCarAdapter);

                //设置数量加减监听
                shopCarAdapter.setOnItemAddSubListener(new ShopCarAdapter.OnAddSubListener() {
                    @Override
                    public void onItemSubAdd(int position, String type) {
                        // Passes the adapter-supplied type straight through as actiontype for that
                        // row; the shown quantity changes only after the reload.
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("actiontype", type);
                        builder.add("class_id", class_list.get(position).getClass_id());
                        builder.add("checked", "1");
                        OkHttputil.postShopHttp(builder, "https://shop.example:9090/ShopcartApi/UpdateCart", ShopCarActivity.this, new BaseIF() {
                            @Override
                            public void getHttpData(String responseResult) {
                                Gson gson = new Gson();
                                UpdateCartBean updateCartBean = gson.fromJson(responseResult, UpdateCartBean.class);
                                if (updateCartBean.getStatus().equals("1")) {
                                    OkHttputil.postShopHttp(new FormBody.Builder(), "https://shop.example:9090/ShopcartApi/Cartlist", ShopCarActivity.this, ShopCarActivity.this);
                                }
                            }

                            @Override
                            public void requestError() {

                            }

                            @Override
                            public void requestErrorNet() {

                            }

                            @Override
                            public void nologin(String message) {

                            }
                        });
                    }
                });

                //设置勾选监听
                shopCarAdapter.setOnCheckListener(new ShopCarAdapter.OnCheckListener() {
                    @Override
                    public void onCheck(int position, String type) {

                        // Checks or unchecks one row, sending the adapter's type as the checked
                        // value. The reload then runs testIvCheckAll, so the select-all icon
                        // follows the single change.
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("actiontype", "check");
                        builder.add("class_id", class_list.get(position).getClass_id());
                        builder.add("checked", type);
                        OkHttputil.postShopHttp(builder, "https://shop.example:9090/ShopcartApi/UpdateCart", ShopCarActivity.this, new BaseIF() {
                            @Override
                            public void getHttpData(String responseResult) {
                                Gson gson = new Gson();
                                UpdateCartBean updateCartBean = gson.fromJson(responseResult, UpdateCartBean.class);
                                if (updateCartBean.getStatus().equals("1")) {
                                    OkHttputil.postShopHttp(new FormBody.Builder(), "https://shop.example:9090/ShopcartApi/Cartlist", ShopCarActivity.this, ShopCarActivity.this);
                                }
                            }

                            @Override
                            public void requestError() {

                            }

                            @Override
                            public void requestErrorNet() {

                            }

                            @Override
                            public void nologin(String message) {

                            }
                        });
                    }
                });

            } else {
                // Hands the new list to the existing adapter so its row positions match the
                // class_list the listeners read.
                testIvCheckAll();
                //刷新适配器
                shopCarAdapter.setDatas(class_list);
            }
        } else {
            new MyToast(ShopCarActivity.this, 1, 1, carListBean.getMsg());
        }
    }

    /**
     * Failed cart loads keep the last list on screen.
     */
    @Override
    public void requestError() {

    }

    @Override
    public void requestErrorNet() {

    }

    @Override
    public void nologin(String message) {

    }
}
