/*
 * Click handler for a "load more" control in BookStore_DingDan_Activity. It hides the label, shows
 * the loading row, advances one of the owner's page counters and starts the matching fetch task.
 */
package com.pelvavex.android.pelvavex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadMoreClickListener implements View.OnClickListener {
    final BookStore_DingDan_Activity owner;
    private final TextView tvMore;
    private final LinearLayout llOnload;
    /**
     * When true, it advances pagey and runs GetDATA_UserOrderPorduct_Task; when false, it advances
     * pagew and runs GetDATA_UserPayment_Task.
     */
    private final boolean type;

    LoadMoreClickListener(BookStore_DingDan_Activity owner, TextView tvMore, LinearLayout llOnload, boolean type) {
        this.owner = owner;
        this.tvMore = tvMore;
        this.llOnload = llOnload;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        tvMore.setVisibility(View.INVISIBLE);
        llOnload.setVisibility(View.VISIBLE);
        if(type){
            // The counter is raised before the task starts.
            owner.pagey = owner.pagey + 1;
            owner.new GetDATA_UserOrderPorduct_Task().execute();
        }else{
            owner.pagew = owner.pagew + 1;
            owner.new GetDATA_UserPayment_Task().execute();
        }
    }
}
