/*
 * Binds a list of location entries (school name and address) to rows and wires two actions on each
 * row. Tapping the row opens MapActivity with the entry's address and map coordinates. Tapping the
 * phone icon builds a full-screen popup listing up to three numbers split on "|", and each number
 * opens the dialer. The popup and its inflated view are held in fields, so each tap replaces the
 * previous ones and every dismiss acts on the latest popup. Rows are recycled through a ViewHolder
 * stored as the view's tag.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.MapActivity;
import com.pelvavex.android.pelvavex.bean.MapBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.List;

public class FindFragmentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the same list instance the caller passed in, and getCount and getView read it
     * directly, so they see the caller's later edits to it.
     */
    private List<MapBean.DataBean> data;
    private LayoutInflater mInflater;
    /**
     * Recreated on every phone tap; the cancel and number listeners dismiss whichever popup this
     * field holds at click time.
     */
    private PopupWindow popupWindow;
    private View view;

    public FindFragmentAdapter(Context fenxiaoAddressActivity, List<MapBean.DataBean> decData) {
        mContext = fenxiaoAddressActivity;
        data = decData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The entry is looked up on each call rather than stored in the holder, so the listeners
        // below capture the entry for this position even when the view was recycled from another
        // row.
        final MapBean.DataBean dataBean = data.get(position);
        // Only a freshly inflated row pays for the findViewById lookups; a recycled row takes its
        // views from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_find_adapter, parent, false);
            holder = new ViewHolder();
            holder.llFenxiaoAddress = (RelativeLayout) convertView.findViewById(R.id.llFenxiaoAddress);
            holder.iv_map = (ImageView) convertView.findViewById(R.id.iv_map);
            holder.fenxiaoName = (TextView) convertView.findViewById(R.id.fenxiaoName);
            holder.fenxiaoAddress = (TextView) convertView.findViewById(R.id.fenxiaoAddress);
            holder.fenxiaoPhone = (ImageView) convertView.findViewById(R.id.fenxiaoPhone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fenxiaoName.setText(dataBean.getSchool());
        holder.fenxiaoAddress.setText(dataBean.getAddress());
        // Listeners are replaced on every bind, so a recycled row never opens the map or phone
        // numbers of the entry it showed before.
        holder.llFenxiaoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapActivity.class);
                intent.putExtra("fenxiaoAddress", dataBean.getAddress());
                // The map coordinates go out as the raw string from the entry; MapActivity has to
                // read these same extra keys.
                intent.putExtra("fenxiaoItude", dataBean.getMap_xy());
                LogUtil.e("fenxiaoAddress", "====" + dataBean.getAddress() + "  xy==" + dataBean.getMap_xy());
                mContext.startActivity(intent);
            }
        });
        holder.fenxiaoPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = dataBean.getPhone().toString();
                // A number that is empty after trimming skips the popup and shows the toast in the
                // else branch instead.
                if (!TextUtils.equals("",phone.trim())) {
                    //加载弹窗布局
                    view = View.inflate(mContext, R.layout.popup_fenxiao_phone, null);
                    //属性的设置
                    //第一个View
                    //第二个参数，宽
                    //第三个参数，高
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    //手机外部可以点击
                    popupWindow.setOutsideTouchable(true);
                    //获取焦点的
                    popupWindow.setFocusable(true);
                    //p1:相对于parent
                    //p2 gravity
                    //p3 ,x轴
                    //p4 ,y轴
                    popupWindow.showAtLocation(v, Gravity.CENTER, 17, 17);

                    // The popup layout holds three number slots: slot one is always filled, and
                    // rows two and three are made visible only when the number string has that
                    // many parts.
                    TextView cacelDial = view.findViewById(R.id.cacelDial);
                    TextView phoneNum1 = view.findViewById(R.id.phoneNum1);

                    final LinearLayout llphoneNum2 = view.findViewById(R.id.llphoneNum2);
                    TextView phoneNum2 = view.findViewById(R.id.phoneNum2);

                    final LinearLayout llphoneNum3 = view.findViewById(R.id.llphoneNum3);
                    TextView phoneNum3 = view.findViewById(R.id.phoneNum3);

                    cacelDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // Several numbers arrive in one string joined by "|". The pattern is escaped
                    // as "\\|" because a bare "|" is regex alternation and would split between
                    // every character.
                    if (phone.contains("|")) {
                        LogUtil.e("phone", "====" + phone);
                        String[] split = phone.split("\\|");
                        // For example, "111|222" gives length 2 and fills two slots, while
                        // "111|222|333" gives length 3 and fills all three.
                        switch (split.length){
                            case 2:
                                llphoneNum2.setVisibility(View.VISIBLE);
                                phoneNum1.setText(""+split[0]);
                                phoneNum2.setText(""+split[1]);
                                break;
                            case 3:
                                llphoneNum2.setVisibility(View.VISIBLE);
                                llphoneNum3.setVisibility(View.VISIBLE);
                                phoneNum1.setText(""+split[0]);
                                phoneNum2.setText(""+split[1]);
                                phoneNum3.setText(""+split[2]);
                                break;
                        }
                        // The length guard keeps split[1] in range before it is logged.
                        if (split.length > 1) LogUtil.e("phone1", "===" + split[0] + "  phone2=== " + split[1]);
                        // Each number listener captures the same split array from this tap and
                        // dismisses the popup first. ACTION_DIAL then opens the dialer with the
                        // number filled in but does not place the call. FLAG_ACTIVITY_NEW_TASK
                        // lets the start work when mContext is not an Activity.
                        phoneNum1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + split[0]));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                        phoneNum2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + split[1]));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                        phoneNum3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                // When there are fewer than three parts, this listener dials the
                                // second number so it never indexes past the array.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (split.length > 2 ? split[2] : split[1])));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        // Without a separator, the whole untrimmed string is shown and dialed as
                        // one number, and both extra rows are hidden.
                        llphoneNum2.setVisibility(View.GONE);
                        llphoneNum3.setVisibility(View.GONE);
                        phoneNum1.setText(phone);
                        phoneNum1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }else {
                    // Shows a "no phone" message instead of the popup.
                    new MyToast(mContext,1,1,"暂无电话");
                }
            }


        });
        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        private RelativeLayout llFenxiaoAddress;
        private TextView fenxiaoAddress, fenxiaoName;
        private ImageView iv_map, fenxiaoPhone;
    }
}
