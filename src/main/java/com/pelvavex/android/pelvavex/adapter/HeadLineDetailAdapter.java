/*
 * Turns an article body of HTML-style paragraphs into list rows of three kinds: text, image and
 * table. The constructor splits the text on paragraph tags. For each paragraph that holds a
 * "<...-->" marker, it records the position in index_tab or index_img when the marker matches a
 * table ref or an image key. getItemViewType looks positions up in those index lists, and getView
 * pairs the n-th recorded position with the n-th entry of tab or img, so markers must appear in
 * the same order as those lists. Text rows grow by font_up_size, which setFontSizeUP sets before
 * rows are built.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.ImageViewSmoothActivity;
import com.pelvavex.android.pelvavex.bean.HeadLineDetailBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeadLineDetailAdapter extends BaseAdapter {
    private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private final int MP = LinearLayout.LayoutParams.MATCH_PARENT;
    /**
     * The raw body text; only initData reads it.
     */
    private final String info;
    private final List<HeadLineDetailBean.DataBean.ImgBean> img;
    private final List<HeadLineDetailBean.DataBean.TabBean> tab;
    private Activity mContext;
    private ImageView iv_spannable;
    /**
     * View type codes returned by getItemViewType and switched on in getView.
     */
    private final static int TAB_VIEW = 0;
    private final static int TEXT_VIEW = 1;
    private final static int IMAGE_VIEW = 2;
    private TextView tv;
    /**
     * start, end and substring are scratch values for initData's marker search, kept as fields.
     */
    private int start;
    private int end;
    /**
     * Set in getView's table branch to the table matched to the current position, then read while
     * that table is drawn.
     */
    private HeadLineDetailBean.DataBean.TabBean tabBean;
    /**
     * Positions in all_datas whose marker matched an image key; the i-th value pairs with
     * img.get(i).
     */
    private ArrayList<Integer> index_img = new ArrayList<>();
    /**
     * Positions whose marker matched a table ref; the i-th value pairs with tab.get(i).
     */
    private ArrayList<Integer> index_tab = new ArrayList<>();
    private TableLayout table1;
    private String substring;
    private TextView tv_content;
    /**
     * Non-empty, trimmed paragraphs, one list row per entry.
     */
    private ArrayList<String> all_datas;
    private int w_screen;
    private int h_screen;
    /**
     * Extra text size, in pixels, added to each text row's default size.
     */
    private float font_up_size;
    private DisplayMetrics dm;

    public HeadLineDetailAdapter(Activity mContext, HeadLineDetailBean.DataBean data) {
        this.mContext = mContext;
        info = data.getInfo();
        img = data.getImg();
        tab = data.getTab();

        // Display metrics are read from the application context, not from the Activity passed in.
        dm = MyApplication.context.getResources().getDisplayMetrics();
        w_screen = dm.widthPixels;
        h_screen = dm.heightPixels;
        all_datas = new ArrayList<>();

        // Must run after img and tab are assigned, because matching markers reads both lists.
        initData(info);
    }

    private void initData(String materials) {
        // Closing tags are turned into opening tags so one split cuts at both. For example,
        // "<p>Hi</p><p>x<!--A-->y</p>" gives the pieces "", "Hi", "", "x<!--A-->y", and the empty
        // ones are dropped below.
        String[] data = materials.replace("</p>", "<p>").split("<p>");
        //去掉空元素
        for (int i = 0; i < data.length; i++) {
            String s = data[i];
            if (!TextUtils.isEmpty(s)) {
                //去掉 数组中值 首尾空格
                all_datas.add(s.trim());
            }
        }
      /*算法：
        1、获取段落
        2、判断段落类型（判断是“图片<>”“表格<>”“文字<>）
        3、根据不同类型，然后在相应的bean取数据*/
        Log.e("TAGmaterial", "=====all_datas==choice=====" + all_datas);
        for (int i = 0; i < all_datas.size(); i++) {
            String str = all_datas.get(i);
            // Only paragraphs that contain both "<" and "-->" are checked as markers; all others
            // stay text rows.
            if (str.contains("<")) {
                if (str.contains("-->")) {
                    // Takes the text from the first "<" through the first "-->". For "x<!--A-->y",
                    // start is 1, end is 6, and substring(1, 9) yields "<!--A-->".
                    start = str.indexOf("<");
                    end = str.indexOf("-->");
                    LogUtil.e("imgBean", "2222++++"+start+"11++++"+end);
                    substring = str.substring(start, end + 3);//“+3”  包含"-->"
                    //当 get tab ,img 不会返回结果 ，必须 有一个有值才给集合增加该 下标
                    HeadLineDetailBean.DataBean.TabBean tabBean = getTabBean(substring);
                    HeadLineDetailBean.DataBean.ImgBean imgBean = getImgBean(substring);
                    // A marker matching a table ref is recorded as a table even if it also matches
                    // an image key. A marker matching neither leaves the paragraph a text row that
                    // shows the raw marker text.
                    if (tabBean != null) {
                        index_tab.add(i);
                    } else if (imgBean != null) {
                        index_img.add(i);
                    }

                }
            }
        }
    }

    /**
     * Linear search for the first table whose ref equals the marker exactly; returns null when
     * none does.
     */
    private HeadLineDetailBean.DataBean.TabBean getTabBean(String subString) {
        HeadLineDetailBean.DataBean.TabBean tabBean1 = null;
        for (HeadLineDetailBean.DataBean.TabBean item_tabBean : tab) {
            String ref = item_tabBean.getRef();
            if (TextUtils.equals(subString, ref)) {
                tabBean1 = item_tabBean;
                break;
            }
        }

        return tabBean1;
    }

    /**
     * The same exact-match search, over image keys.
     */
    private HeadLineDetailBean.DataBean.ImgBean getImgBean(String subString) {
        HeadLineDetailBean.DataBean.ImgBean imgBean1 = null;
        for (HeadLineDetailBean.DataBean.ImgBean item_imgBean : img) {
            String imgkey = item_imgBean.getImgkey();
            if (TextUtils.equals(subString, imgkey)) {
                imgBean1 = item_imgBean;
                break;
            }
        }
        return imgBean1;
    }

    @Override
    public int getItemViewType(int position) {
        // Image positions are checked before table ones; a position is never in both lists because
        // initData records it in at most one.
        int type = TEXT_VIEW;
        for (int i = 0; i < index_img.size(); i++) {
            if (index_img.get(i) == position) {
                return IMAGE_VIEW;
            }
        }
        for (int i = 0; i < index_tab.size(); i++) {
            if (index_tab.get(i) == position) {
                return TAB_VIEW;
            }
        }
        return type;

    }

    @Override
    public int getCount() {
        return all_datas == null ? 0 : all_datas.size();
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
        // Every call inflates a new layout and ignores convertView, so a view built for one kind
        // of row is never reused for another.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TAB_VIEW:
                convertView = View.inflate(mContext, R.layout.item_tab_view, null);
                table1 = (TableLayout) convertView.findViewById(R.id.table1);
                //画表格
                for (int i = 0; i < index_tab.size(); i++) {
                    if (index_tab.get(i) == position) {
                        tabBean = tab.get(i);
                        break;
                    }
                }
                //解析坐标
                String xy = tabBean.getXy();
                // xy is read as "columns*rows". For "3*2", s0 is 3 and s1 is 2, so two TableRows
                // are built, each taking up to three cells from getInfo().get(row).
                String[] split = xy.split("\\*");
                LogUtil.e("split0", split[0]);
                LogUtil.e("split1", split[1]);
                int s0 = Integer.parseInt(split[0].trim());
                int s1 = Integer.parseInt(split[1].trim());
                LogUtil.e("sssssssssss", s0 + "" + "s1==" + s1);
                //初始化表格
                for (int i = 0; i < s1; i++) {
                    TableRow tableRow = new TableRow(mContext);
                    List<String> strings = tabBean.getInfo().get(i);
                    for (int j = 0; j < s0; j++) {
                        // A row with fewer strings than s0 simply gets fewer cells.
                        if (j < strings.size()) {
                            //去掉段落字段 “</P>”
                            if (strings.get(j).contains("</p>")) {
                                // Both "</p>" and "<p>" are stripped from the cell text: the first
                                // is turned into the second, then all are removed.
                                String replace = strings.get(j).replace("</p>", "<p>");
                                String replace1 = replace.replace("<p>", "");
                                LogUtil.e("replace1=" + j, replace1);

                                tv = new TextView(mContext);
                                tv.setText(replace1);
                            } else {
                                tv = new TextView(mContext);
                                tv.setText(strings.get(j));
                            }
                            tv.setGravity(Gravity.CENTER);
                            //dp转px
                            int tv_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());
                            tv.setPadding(tv_px, 0, 0, 0);
                            // 子控件在父控件中占得比例
                            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, WC, 1);
                            tv.setLayoutParams(layoutParams);
                            tableRow.addView(tv);
                            tableRow.setBackgroundResource(R.drawable.tv_form_shape);
                            tableRow.setGravity(Gravity.CENTER);

                        }
                    }
                    //在表格Table中加入一行
                    // 两个参数用来定义tableRow的宽和高 ；
                    TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(MP, WC, 1);
                    table1.addView(tableRow, tableLayout);
                }
                // Only the last row of the list gets 12dp padding on the sides and top and 40dp at
                // the bottom, which keeps the final content clear of the screen's edge.
                if (position == getCount() - 1) {
                    //dp转px
                    int padding12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
                    int padding40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
                    convertView.setPadding(padding12, padding12, padding12, padding40);
                }

                break;
            case TEXT_VIEW:
                convertView = View.inflate(mContext, R.layout.item_text_view, null);
                tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                // getTextSize returns pixels, so the increase is added in pixels and set back with
                // COMPLEX_UNIT_PX.
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() + font_up_size);
                // Eight leading spaces indent the first line of each paragraph.
                tv_content.setText("        "+all_datas.get(position));

                if (position == getCount() - 1) {
                    int padding40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
                    tv_content.setPadding(tv_content.getPaddingLeft(), tv_content.getPaddingTop(), tv_content.getPaddingRight(), padding40);
                }

                break;
            case IMAGE_VIEW:
                convertView = View.inflate(mContext, R.layout.item_image_view, null);
                iv_spannable = (ImageView) convertView.findViewById(R.id.iv_spannable);
                ViewGroup.LayoutParams layoutParams;
                for (int i = 0; i < index_img.size(); i++) {
                    if (index_img.get(i) == position) {
                        // An image entry with an empty src leaves the view blank and gives it no
                        // click action.
                        if (!TextUtils.isEmpty(img.get(i).getSrc())) {
                            //获取手机屏幕的真实宽度（比例）
                            int screenWidth = getScreenWidth(mContext);
                            layoutParams = iv_spannable.getLayoutParams();
                            // Width is forced to the screen width; height wraps the loaded image,
                            // capped at five screen widths.
                            layoutParams.width = screenWidth;
                            layoutParams.height = WC;
                            iv_spannable.setLayoutParams(layoutParams);
                            iv_spannable.setMaxWidth(screenWidth);
                            iv_spannable.setMaxHeight(screenWidth * 5);
                            // Picasso loads the image asynchronously into this freshly inflated
                            // view.
                            Picasso.with(mContext).load(img.get(i).getSrc()).into(iv_spannable);
                            //增加点击放大
                            final int finalI = i;
                            iv_spannable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转Activity ,传一个src
                                    Intent intent = new Intent();
                                    LogUtil.e("srcUrl", "====" + img.get(finalI).getSrc());
                                    intent.putExtra("Src", img.get(finalI).getSrc());
                                    intent.setClass(mContext, ImageViewSmoothActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        }
                    }
                }
                if (position == getCount() - 1) {
                    //dp转px
                    int padding12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
                    int padding40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
                    convertView.setPadding(padding12, padding12, padding12, padding40);
                }

                break;
        }
        return convertView;
    }

    /**
     * Call this before the list is shown, or refresh the adapter afterwards, since the value is
     * read only when getView builds a text row.
     */
    public void setFontSizeUP(float font_up_size) {
        this.font_up_size = font_up_size;
    }

    /**
     * 获得屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Returns the width of the default display in pixels, read through the given context's
        // WindowManager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }
}
