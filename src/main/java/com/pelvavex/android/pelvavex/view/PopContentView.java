/*
 * Builds the content for a popup that lists TypeEntity names, either on its own or under an arrow
 * image. Each view built creates a NoScrollListView with a new TypeAdapter over the shared data
 * list. Tapping a row highlights it, stores it as currentType and sends it to the given Handler as
 * a Message with the configured what code. Lists of ten or more items are capped at the height of
 * ten rows and scroll; shorter lists grow to show every row. getArrowHeight only has a value after
 * getArrowView has decoded the arrow image.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.TypeEntity;

import java.util.ArrayList;

/**
 * PopupWindow内容主类
 *
 */
public class PopContentView {
    /**
     * List width in dp, used by the arrow layout.
     */
    private static final int VIEW_CONTENT_WIDTH = 150;
    /**
     * From this many items on, the list height is fixed to this many rows.
     */
    private static final int NO_SCROLL_COUNT = 10;

    private ArrayList<TypeEntity> data;
    private TypeEntity currentType;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    private TypeAdapter adapter;
    /**
     * Message code for the handler; the constructor always replaces the -1 default.
     */
    private int what = -1;  //默认为-1
    /**
     * Set by getArrowView, and 0 before that.
     */
    private int arrowHeight;    //箭头高度
    //layout
    LinearLayout.LayoutParams params;

    public PopContentView(Context context, ArrayList<TypeEntity> data,
                          Handler handler, int what) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.handler = handler;

        setData(data);

        //自定义
        this.what = what;
    }

    public void setData(ArrayList<TypeEntity> data) {
        // A null list becomes an empty one, so the adapter's size and get calls always have a
        // list.
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
    }

    /**
     * 设置当前的分类对象
     *
     * @param currentType
     */
    public void setCurrentType(TypeEntity currentType) {
        // Null is ignored, so once a current type is set it can be replaced here but not cleared.
        if (currentType != null)
            this.currentType = currentType;
    }

    private int dipToPx(Context context, int dip) {
        // Example: 7 dp at density 3.0 gives 21.5, which truncates to 21.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 创建ListVew
     *
     * @return
     */
    private ListView initPopView(boolean isPopTitle) {
        NoScrollListView lv = new NoScrollListView(this.context);

        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lv.setCacheColorHint(0);
        lv.setDivider(this.context.getResources().getDrawable(R.drawable.bg_daily_exam_line));
        lv.setDividerHeight(dipToPx(this.context, 1));  //设置lv的分割线
        lv.setItemsCanFocus(true);
        lv.setFadingEdgeLength(0);  //去掉边缘渐变

        // Both branches apply the same background.
        if (isPopTitle) {
            lv.setBackgroundResource(R.drawable.bg_daily_exam);
        } else {
            lv.setBackgroundResource(R.drawable.bg_daily_exam);
        }

        //设置适配器
        this.adapter = new TypeAdapter();
        lv.setAdapter(this.adapter);

        //设置监听
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //给当前item加选中效果
                adapter.setPositonChecked(position);
            }
        });

        // Example: 12 items give a list ten rows high that scrolls, while 5 items keep the
        // expand-to-content measuring and show all five rows.
        if(data.size()>=NO_SCROLL_COUNT ){
            lv.setNeedScroll(true);
            lv.setCount(NO_SCROLL_COUNT);
        }
        return lv;
    }


    /**
     * 获取Pop列表布局
     *
     * @return
     */
    public View getGeneralView() {
        LinearLayout view = new LinearLayout(this.context);

        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(this.params);
        view.setGravity(Gravity.CENTER_HORIZONTAL);

        //加入列表
        view.addView(initPopView(true));

        return view;
    }


    /**
     * 获取箭头的布局
     *
     * @param offset
     * @return
     */
    public View getArrowView(int offset) {
        LinearLayout view = new LinearLayout(this.context);

        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.RIGHT);

        //获取箭头
        Bitmap arrow = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zx_sj);
        // The image height is kept for getArrowHeight, so callers can allow for it when placing
        // the popup.
        this.arrowHeight = arrow.getHeight();

        ImageView iv = new ImageView(this.context);
        iv.setImageBitmap(arrow);

        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The arrow sits at the right edge, pulled in by half the offset minus 17 dp; e.g. an
        // offset of 200 px at density 2 gives a right margin of 100 - 34 = 66 px.
        linearParam.setMargins(0, 0, offset / 2 - dipToPx(this.context, 7 + 10), 0);
        view.addView(iv, linearParam);

        //加入列表
        ListView lv = initPopView(true);
        // A fixed width of 150 dp replaces the list's default parameters; the height wraps its
        // content.
        lv.setLayoutParams(new AbsListView.LayoutParams(dipToPx(this.context, VIEW_CONTENT_WIDTH), LinearLayout.LayoutParams.WRAP_CONTENT));
        view.addView(lv);

        return view;
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    /**
     * ListView的数据适配器
     *
     *
     */
    private class TypeAdapter extends BaseAdapter {
        /**
         * -1 means no row is highlighted.
         */
        private int currentPositon = -1;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public TypeEntity getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.exam_list_textview_item, null);

                holder.tvItem = (TextView) convertView.findViewById(R.id.tv_exam_list_textview_item);

                // The holder stored in the tag lets recycled rows skip findViewById.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TypeEntity type = getItem(position);
            holder.tvItem.setText(type.getName());

            //判断当前项是否选中
            //1.先判断是否有传当前项对象
            if (currentType != null) {
                // While a current type is set, its index in data decides the highlight on every
                // bind and overrides setPositonChecked; indexOf gives -1 when the type is not in
                // the list, and then no row is highlighted.
                currentPositon = data.indexOf(currentType);
            }

            //2.判断当前item的选中状态
            if (currentPositon == position) {
                //标加当前选中
                holder.tvItem.setBackgroundResource(R.drawable.bg_daily_exam_selected);
            } else {
                //取消当前选中
                holder.tvItem.setBackgroundResource(R.drawable.blank);
            }

            // A new listener is attached on each bind, so the captured position matches the row
            // being shown even when the view is recycled.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setPositonChecked(position);

                    //当前点到的对象
                    currentType = data.get(position);

                    //消息传递
                    Message msg = Message.obtain(handler, what);
                    msg.obj = currentType;
                    msg.sendToTarget();
                }
            });

            return convertView;
        }

        /**
         * 设置选中的item
         *
         * @param currentPositon 当前选中的item位置
         */
        public void setPositonChecked(int currentPositon) {
            this.currentPositon = currentPositon;
            // The list rebinds its rows, so the backgrounds show the new position.
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView tvItem;
        }
    }
}
