/*
 * Opens the order detail screen for one order row. It copies fields from that row's JSON object
 * into the intent extras, together with the paid flag given at construction.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.view.View;

import com.pelvavex.android.pelvavex.utils.Consts;

import org.json.JSONObject;

class OrderItemClickListener implements View.OnClickListener {
    final BookStore_DingDan_Activity owner;
    private final JSONObject jsonObj;
    private final boolean type;

    OrderItemClickListener(BookStore_DingDan_Activity owner, JSONObject jsonObj, boolean type) {
        this.owner = owner;
        this.jsonObj = jsonObj;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Bookstore_DingDan_Detial_Activity.class);
        try {
            String totalmoney = jsonObj.getString("total");
            // Removes the currency sign, so "￥25.00" is passed on as "25.00".
            if (totalmoney != null && totalmoney.contains("￥")) {
                totalmoney = totalmoney.replace("￥", "");
            }

            // If any key is missing, getString throws; the extras put before that point remain,
            // and the detail screen still opens.
            intent.putExtra("order_id", jsonObj.getString("order_id"));
            intent.putExtra("order_no", jsonObj.getString("order_no"));
            intent.putExtra("time", jsonObj.getString("date_added"));
            intent.putExtra("total", totalmoney);
            intent.putExtra("zhifutype", jsonObj.getString("status"));
            intent.putExtra("aleadyPaid", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unless the owner's tag equals "isFormSettingUserActivity", the global
        // Consts.to_which_activity_bookstore is set to 3; a null tag also sets it.
        if (owner.isFormSettingUserActivityTag == null
                || !"isFormSettingUserActivity".equals(owner.isFormSettingUserActivityTag)) {
            Consts.to_which_activity_bookstore = 3;
        }

        owner.startActivity(intent);
    }
}
