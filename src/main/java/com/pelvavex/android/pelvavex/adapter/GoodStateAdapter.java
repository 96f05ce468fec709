/*
 * RecyclerView adapter that shows count numbered class periods with no backing data and passes
 * each tap to an optional listener, together with the tapped TextView.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

/**
 * 课程详情里的班期列表：1期、2期……，点击某一期时通知 OnStateClickListener
 */
public class GoodStateAdapter extends RecyclerView.Adapter<GoodStateAdapter.StateViewHolder> {
    private Context context;
    /**
     * Only the number of rows is stored; each label is built from the row's position.
     */
    private int count;
    private OnStateClickListener onStateClickListener;

    public interface OnStateClickListener {
        void onStateClick(int position, TextView tvClassState);
    }

    public GoodStateAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_state, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateViewHolder holder, int position) {
        // Position 0 reads "1期" and position 2 reads "3期".
        holder.tvClassState.setText((position + 1) + "期");
        holder.tvClassState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStateClickListener != null) {
                    // getAdapterPosition is read when the tap happens, so the listener gets the
                    // row's current position rather than the one from bind time.
                    onStateClickListener.onStateClick(holder.getAdapterPosition(), holder.tvClassState);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class StateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvClassState;

        StateViewHolder(View itemView) {
            super(itemView);
            tvClassState = (TextView) itemView.findViewById(R.id.tvClassState);
        }
    }
}
