/*
 * Lists one status's shop orders as rows. The constructor posts the status to the order-list
 * endpoint, the reply replaces the orders list and triggers a redraw, and getView binds each JSON
 * order onto a reused cart-item layout whose tap opens OrderDetailActivity with the status and
 * order number. Until the reply arrives the list is empty, so the ListView shows nothing.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.OrderDetailActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单列表：type 1 未支付，2 已支付，3 已取消；从商城获取该状态的订单，点击进入订单详情
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Must be an Activity: getOrders casts it for the HTTP helper, and any other Context throws
     * ClassCastException.
     */
    private Context context;
    private int type;
    /**
     * One JSONObject per row, in the server's order; only the reply callback writes it.
     */
    private List<JSONObject> orders = new ArrayList<>();

    public OrderAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        getOrders();
    }

    private void getOrders() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type + "");
        // Sent once, from the constructor only, so fresh data needs a new adapter.
        OkHttputil.postShopHttp(builder, "https://shop.example:9090/OrderApi/OrderList", (Activity) context, new BaseIF() {
            @Override
            public void getHttpData(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Cleared before the status check, so a reply with any status other than 1
                    // empties the list; if the data array is missing, the JSONException skips the
                    // redraw below.
                    orders.clear();
                    if (json.optInt("status") == 1) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            orders.add(data.getJSONObject(i));
                        }
                    }
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Login, server and network failures do nothing, so the list stays as it was.
            @Override
            public void nologin(String msg) {

            }

            @Override
            public void requestError() {

            }

            @Override
            public void requestErrorNet() {

            }
        });
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh inflate hides the check box and the quantity controls; a recycled row
        // already has them hidden.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcar, null);
            convertView.findViewById(R.id.ivCheckGood).setVisibility(View.GONE);
            convertView.findViewById(R.id.numberAddSeubView).setVisibility(View.GONE);
        }
        JSONObject order = orders.get(position);
        // optString yields an empty string for a missing key, so a row without img_url loads an
        // empty URL and the labels show only their prefixes.
        Glide.with(context).load(order.optString("img_url")).into((ImageView) convertView.findViewById(R.id.ivGoods));
        ((TextView) convertView.findViewById(R.id.tvItemTitle)).setText(order.optString("course_name"));
        ((TextView) convertView.findViewById(R.id.tvGoodsSubtitle)).setText("订单号：" + order.optString("order_no"));
        ((TextView) convertView.findViewById(R.id.tvItemPrice)).setText("￥" + order.optString("order_amount"));
        // Set again on every bind so that a recycled row opens the order now at this position, not
        // the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("order_no", order.optString("order_no"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
