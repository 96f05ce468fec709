/*
 * Shows one article as ListView rows. The HTML text is cut at paragraph tags into pieces, and each
 * piece becomes a text row, an image row or a table row. initData looks for a marker in each piece
 * and records the piece's position in index_tab when the marker equals a TabBean's ref, or in
 * index_img when it equals an ImgBean's imgkey. getItemViewType reads those lists, and getView
 * inflates a new row for the chosen type, loading images through Picasso or building a table from
 * a TabBean's cell strings.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ZixunDetailBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ZhiXunDetailAdapter extends BaseAdapter {

    private static final int TAB_VIEW = 0;
    private static final int TEXT_VIEW = 1;
    private static final int IMAGE_VIEW = 2;
    private final String info;
    private final List<ZixunDetailBean.ImgBean> img;
    private final List<ZixunDetailBean.TabBean> tab;
    /**
     * Extra size in pixels added to the layout's text size for each text row. It stays 0 until
     * setFontSizeUP is called.
     */
    private float font_up_size;
    private ArrayList<String> all_datas;
    /**
     * Positions in all_datas whose marker matched a table, in ascending order. getView pairs the
     * n-th entry with tab.get(n).
     */
    private ArrayList<Integer> index_tab = new ArrayList<>();
    /**
     * Positions whose marker matched an image, in ascending order. getView pairs the n-th entry
     * with img.get(n).
     */
    private ArrayList<Integer> index_img = new ArrayList<>();
    private ArrayList<Integer> index_small_img = new ArrayList<>();
    private ZixunDetailBean.TabBean tabBean;
    private TableLayout table1;
    private TextView tv, tv_content;
    private Context mContext;
    private int start;
    private int end;
    private String substring;
    private ImageView iv_content;
    private DisplayMetrics dm;
    private ImageView iv_spannable;
    private final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
    private final int MP = RelativeLayout.LayoutParams.MATCH_PARENT;
    private int num;
    private boolean isReload;


    public ZhiXunDetailAdapter(Context mContext, ZixunDetailBean data) {
        this.mContext = mContext;
        this.info = data.getInfo();
        this.img = data.getImg();
        this.tab = data.getTab();

        dm = MyApplication.context.getResources().getDisplayMetrics();
        all_datas = new ArrayList<>();
        LogUtil.e("datas", all_datas.size() + "");

        initData(info);

    }

    private void initData(String string) {
        // Closing tags are turned into opening tags so a single split cuts at both. For example,
        // "<p>a</p><p>b</p>" splits into "", "a", "", "b", and dropping the empty pieces leaves
        // ["a", "b"].
        String replace = string.replace("</p>", "<p>");
        String[] split_datas = replace.split("<p>");
        for (int i = 0; i < split_datas.length; i++) {
            String tmp = split_datas[i];
            // The emptiness check runs before trim, so a piece made only of spaces is kept and
            // becomes an empty text row.
            if (!TextUtils.isEmpty(tmp)) {
                all_datas.add(tmp.trim());
            }
        }
        Log.e("TAGmaterial", "=====all_datas==choice=====" + all_datas);

        for (int i = 0; i < all_datas.size(); i++) {
            String datas = all_datas.get(i);
            // Only the first "<" and the first "-->" in a piece are used, so a piece is classified
            // by one marker at most.
            if (datas.contains("<") && datas.contains("-->")) {
                start = datas.indexOf("<");
                end = datas.indexOf("-->");
                LogUtil.e("imgBean", "++00++" + start + "++00++" + end + "===00===" + datas);
                // end + 3 keeps the "-->" itself. For example, "ab<c-->d" gives start 2, end 4 and
                // the marker "<c-->".
                substring = datas.substring(start, end + 3);
                ZixunDetailBean.TabBean tabBean = getTabBean(substring);
                ZixunDetailBean.ImgBean imgBean = getImgBean(substring);
                // The else-if means a marker matching both a table and an image is recorded as a
                // table only, so no position appears in both lists.
                if (tabBean != null) {
                    index_tab.add(i);
                } else if (imgBean != null) {
                    index_img.add(i);
                }

            }
        }
        LogUtil.e("index_img", index_img.size() + "");
        LogUtil.e("index_tab", index_tab.size() + "");

    }

    /**
     * Linear search that returns the first TabBean whose ref equals the marker exactly, or null if
     * none does.
     */
    private ZixunDetailBean.TabBean getTabBean(String substring) {
        for (ZixunDetailBean.TabBean tab : tab) {
            if (TextUtils.equals(substring, tab.getRef())) {
                return tab;
            }
        }
        return null;
    }

    private ZixunDetailBean.ImgBean getImgBean(String substring) {
        for (ZixunDetailBean.ImgBean img : img) {
            if (TextUtils.equals(substring, img.getImgkey())) {
                return img;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // If index_small_img holds any entry, every position is reported as text before the image
        // and table lists are checked.
        for (int i = 0; i < index_small_img.size(); i++) {
            return TEXT_VIEW;
        }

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

        return TEXT_VIEW;
    }

    @Override
    public int getCount() {
        return all_datas == null ? 0 : all_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Each call inflates a new row and ignores convertView, so a recycled row of another type
        // never reaches the wrong branch.
        int type = getItemViewType(position);
        switch (type) {
            case TEXT_VIEW:
                convertView = View.inflate(mContext, R.layout.item_text_view, null);
                tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                // The new size is the layout's base size plus the offset, in pixels. Because the
                // row is freshly inflated, the offset is added once and never compounds.
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() + font_up_size);

                // Eight leading spaces indent the first line of the paragraph.
                tv_content.setText("        " + all_datas.get(position));
                // Only the last row gets 40dp of bottom padding, converted to pixels with the
                // device's display metrics.
                if (position == getCount() - 1) {
                    tv_content.setPadding(tv_content.getPaddingLeft(), tv_content.getPaddingTop(), tv_content.getPaddingRight(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics()));
                }
                break;

            case IMAGE_VIEW:
                convertView = View.inflate(mContext, R.layout.item_image_view, null);

                iv_spannable = (ImageView) convertView.findViewById(R.id.iv_spannable);
                // i is this position's rank among image positions, and img.get(i) is used as its
                // image. This expects markers to appear in the same order as the img list.
                for (int i = 0; i < index_img.size(); i++) {
                    if (index_img.get(i) == position) {
                        // If the image's src is empty, the row is left as inflated with nothing
                        // loaded.
                        if (!TextUtils.isEmpty(img.get(i).getSrc())) {
                            final int finalI = i;
                            final View rowView = convertView;
                            final ImageView rowImage = iv_spannable;
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // The bitmap is fetched here only to measure it and is then
                                    // loaded again straight into the ImageView. The row is hidden
                                    // only when both sides are under 50 pixels: 40x80 is shown and
                                    // 30x30 is hidden.
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    // images smaller than 50x50 are hidden
                                    if (width >= 50 || height >= 50) {
                                        rowView.setVisibility(View.VISIBLE);
                                        Picasso.with(mContext).load(img.get(finalI).getSrc()).into(rowImage);
                                    } else {
                                        rowView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            };
                            // keep a strong reference to the target for as long as the row lives
                            rowView.setTag(target);
                            Picasso.with(mContext).load(img.get(i).getSrc()).into(target);

                        }
                        break;
                    }
                }
                if (position == getCount() - 1) {
                    convertView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics()));
                }
                break;

            case TAB_VIEW:
                convertView = View.inflate(mContext, R.layout.item_tab_view, null);
                table1 = (TableLayout) convertView.findViewById(R.id.table1);

                // tabBean is a field, so when no entry matches this position it keeps the table
                // chosen for an earlier row.
                for (int i = 0; i < index_tab.size(); i++) {
                    if (index_tab.get(i) == position) {
                        tabBean = tab.get(i);
                        break;
                    }
                }

                if (!TextUtils.isEmpty(tabBean.getXy())) {
                    // "columns*rows"
                    String[] split = tabBean.getXy().split("\\*");
                    LogUtil.e("split0", split[0]);
                    LogUtil.e("split1", split[1]);

                    // s0 caps the cells per row and s1 sets the number of rows. A part that is not
                    // an integer makes parseInt throw NumberFormatException.
                    int s0 = Integer.parseInt(split[0].trim());
                    int s1 = Integer.parseInt(split[1].trim());
                    LogUtil.e("sssssssssss", s0 + "" + "s1==" + s1);
                    // Row j reads its cells from getInfo().get(j), so the info list needs at least
                    // s1 entries. For example, "3*2" builds two rows of up to three cells each.
                    for (int j = 0; j < s1; j++) {
                        TableRow tableRow;
                        tableRow = new TableRow(mContext);
                        List<String> tmps = tabBean.getInfo().get(j);
                        for (int k = 0; k < s0; k++) {
                            // Cells past the end of a short row are skipped, not padded. Under
                            // "3*2", a row with two strings gets two cells that share the full
                            // width.
                            if (k < tmps.size()) {
                                // Both opening and closing paragraph tags are stripped from the
                                // cell, so "<p>x</p>" shows as "x".
                                if (tmps.get(k).contains("</p>")) {
                                    String replace = tmps.get(k).replace("</p>", "<p>");
                                    String replace1 = replace.replace("<p>", "");
                                    LogUtil.e("replace1=" + k, replace1);
                                    tv = new TextView(mContext);
                                    tv.setText(replace1);
                                } else {
                                    tv = new TextView(mContext);
                                    tv.setText(tmps.get(k));
                                }
                                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                                tv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics()), 0, 0, 0);
                                // Width 0 with weight 1 gives each cell in a row an equal share of
                                // the width.
                                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                tableRow.addView(tv);
                                // The background is set inside the cell loop, so a row with no
                                // strings gets neither cells nor background.
                                tableRow.setBackgroundResource(R.drawable.tv_form_shape);
                                tableRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                            }
                        }
                        table1.addView(tableRow, new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    }
                    // Last-row padding is applied only when the size string is non-empty: 12dp on
                    // the left, top and right, and 40dp at the bottom.
                    if (position == getCount() - 1) {
                        convertView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics()));
                    }
                }
                break;

        }

        return convertView;
    }

    /**
     * The new offset applies only to text rows built after the call. Rows already on screen keep
     * their size until the list rebuilds them.
     */
    public void setFontSizeUP(float font_up_size) {
        this.font_up_size = font_up_size;
    }
}
