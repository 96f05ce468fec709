/*
 * Splits an HTML-like info string on paragraph tags and shows each paragraph as one list row. A
 * paragraph whose "<!--...-->" marker matches a table bean's ref becomes a table row, one that
 * matches an image bean's key becomes an image row, and any other becomes indented text. initData
 * builds the position lists once in the constructor, and getItemViewType and getView look
 * positions up in them on every call. Images go through a Picasso Target first, so a row whose
 * image is under 50 pixels in both directions is hidden.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.DailyBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DailyDetailAdapter extends BaseAdapter {

    private static final int TAB_VIEW = 0;
    private static final int TEXT_VIEW = 1;
    private static final int IMAGE_VIEW = 2;
    private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private final int MP = LinearLayout.LayoutParams.MATCH_PARENT;

    /**
     * These fields hold only the views being built by the current getView call and are overwritten
     * by the next one.
     */
    private TableLayout table1;
    private String substring;
    private Context mContext;
    private ImageView iv_spannable;
    private int w_screen;
    private int h_screen;
    private String info;
    private ArrayList<String> all_datas;
    private int start;
    private int end;
    /**
     * Positions in all_datas whose marker matched an image or a table; the two lists never share a
     * position, because a table match is checked first.
     */
    private ArrayList<Integer> index_img = new ArrayList<>();
    private ArrayList<Integer> index_tab = new ArrayList<>();
    private final List<DailyBean.DataBean.InformationBean.ImgBean> img;
    private List<DailyBean.DataBean.InformationBean.TabBean> tab;
    private DailyBean.DataBean.InformationBean.TabBean tabBean;
    private TextView tv_content;
    private TextView tv;
    private DisplayMetrics dm;

    public DailyDetailAdapter(Context mContext, DailyBean.DataBean.InformationBean data) {
        this.mContext = mContext;
        this.info = data.getInfo();
        this.img = data.getImg();
        this.tab = data.getTab();
        this.dm = MyApplication.context.getResources().getDisplayMetrics();
        this.w_screen = dm.widthPixels;
        this.h_screen = dm.heightPixels;
        all_datas = new ArrayList<>();
        initData(info);
    }

    private void initData(String materials) {
        // Closing tags become opening tags so one delimiter splits everything: "<p>a</p><p>b</p>"
        // splits into "", "a", "", "b", and after the empty pieces are dropped, all_datas is [a,
        // b].
        String[] data = materials.replace("</p>", "<p>").split("<p>");
        for (int i = 0; i < data.length; i++) {
            String s = data[i];
            // Only zero-length pieces are skipped; a piece of only spaces passes this check and is
            // added as "" after trimming.
            if (!TextUtils.isEmpty(s)) {
                all_datas.add(s.trim());
            }
        }
        Log.e("TAGmaterial", "=====all_datas==choice=====" + all_datas);
        for (int i = 0; i < all_datas.size(); i++) {
            String str = all_datas.get(i);
                // The marker runs from the first "<!--" through the first "-->" inclusive, so
                // "x<!--k1-->" gives "<!--k1-->". Index i is also the list position of that
                // paragraph.
                if (str.contains("<!--")) {
                    start = str.indexOf("<!--");
                    end = (str.indexOf("-->"));
                LogUtil.e("imgBean", "2222++++" + start + "11++++" + end);
                substring = str.substring(start, end + 3);
                DailyBean.DataBean.InformationBean.TabBean tabBean = getTabBean(substring);
                DailyBean.DataBean.InformationBean.ImgBean imgBean = getImgBean(substring);
                // A table match takes precedence; the image lookup is used only when no table bean
                // matches.
                if (tabBean != null) {
                    index_tab.add(i);
                } else {
                    if (imgBean != null) {
                        index_img.add(i);
                    }
                }
            }
        }
    }

    /**
     * Linear search for the first bean whose ref equals the whole marker, delimiters included;
     * returns null when there is no match.
     */
    private DailyBean.DataBean.InformationBean.TabBean getTabBean(String tabKey) {
        DailyBean.DataBean.InformationBean.TabBean bean = null;
        for (DailyBean.DataBean.InformationBean.TabBean tabBeana : tab) {
            if (TextUtils.equals(tabKey, tabBeana.getRef())) {
                return tabBeana;
            }
        }
        return bean;
    }

    /**
     * Uses the same extraction rule as initData, so getView finds the same key that was matched at
     * load time.
     */
    private String getMarker(String str) {
        int s = str.indexOf("<!--");
        int e = str.indexOf("-->");
        return str.substring(s, e + 3);
    }

    private DailyBean.DataBean.InformationBean.ImgBean getImgBean(String imgKey) {
        DailyBean.DataBean.InformationBean.ImgBean bean = null;
        for (DailyBean.DataBean.InformationBean.ImgBean imgBeana : img) {
            if (TextUtils.equals(imgKey, imgBeana.getImgkey())) {
                return imgBeana;
            }
        }
        return bean;
    }

    /**
     * Both lists are scanned on every call; a position found in neither list is a text row.
     */
    @Override
    public int getItemViewType(int position) {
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

    /**
     * Rows are served only by position, so getItem and getItemId carry no data.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row view for its type instead of reusing convertView.
        int type = getItemViewType(position);

        switch (type) {
            case TAB_VIEW:
                convertView = View.inflate(mContext, R.layout.item_tab_view, null);
                table1 = (TableLayout) convertView.findViewById(R.id.table1);
                for (int i = 0; i < index_tab.size(); i++) {
                    if (index_tab.get(i) == position) {
                        tabBean = getTabBean(getMarker(all_datas.get(position)));
                        break;
                    }
                }
                //拿到tv值，排列设置
                String xy = tabBean.getXy();
                String[] split = xy.split("\\*");
                LogUtil.e("split0", split[0]);
                LogUtil.e("split1", split[1]);
                int s1 = Integer.parseInt(split[0]);
                int s2 = Integer.parseInt(split[1]);
                for (int i = 0; i < s2; i++) {
                    TableRow tableRow = new TableRow(mContext);
                    List<String> strings = tabBean.getInfo().get(i);
                    for (int j = 0; j < s1; j++) {
                        // A row whose list is shorter than s1 gets fewer cells, and the missing
                        // cells are left out.
                        if (j < strings.size()) {
                            if (strings.get(j).contains("</p>")) {
                                // Both paragraph tags are removed: "</p>" is turned into "<p>"
                                // first, then every "<p>" is deleted.
                                String replace1 = strings.get(j).replace("</p>", "<p>").replace("<p>", "");
                                LogUtil.e("replace1="+j,replace1);
                                tv = new TextView(mContext);
                                tv.setText(replace1);
                            }else {
                                tv = new TextView(mContext);
                                tv.setText(strings.get(j));
                            }
                            tv.setGravity(Gravity.CENTER_HORIZONTAL);
                            // A width of 0 with weight 1 splits the row width evenly among its
                            // cells.
                            TableRow.LayoutParams params = new TableRow.LayoutParams(0, WC, 1);
                            tv.setLayoutParams(params);
                            tableRow.addView(tv);
                            tableRow.setBackgroundResource(R.drawable.tv_form_shape);
                        }
                    }
                    TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(MP, WC, 1);
                    table1.addView(tableRow, tableParams);
                }
                break;
            case TEXT_VIEW:
                convertView = View.inflate(mContext, R.layout.item_text_view, null);
                tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                // The leading spaces indent each text paragraph.
                tv_content.setText("      " + all_datas.get(position));
                break;
            case IMAGE_VIEW:
                convertView = View.inflate(mContext, R.layout.item_image_view, null);
                iv_spannable = (ImageView) convertView.findViewById(R.id.iv_spannable);
                for (int i = 0; i < index_img.size(); i++) {
                    if (index_img.get(i) == position) {
                        final DailyBean.DataBean.InformationBean.ImgBean imgBean = getImgBean(getMarker(all_datas.get(position)));
                        if (!TextUtils.isEmpty(imgBean.getSrc())) {
                            View finalConvertView = convertView;
                            // keep this row's image view; the field is replaced by later rows before loading ends
                            ImageView finalImageView = iv_spannable;
                            // The bitmap is loaded once only to check its size. Under 50 pixels in
                            // both width and height, the whole row is hidden, so 40x30 is hidden
                            // while 40x60 is shown. Otherwise the row stays visible and a second
                            // load puts the image into this row's view.
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    if(width<50&&height<50){
                                        finalConvertView.setVisibility(View.GONE);
                                    }else {
                                        finalConvertView.setVisibility(View.VISIBLE);
                                        Picasso.with(mContext).load(imgBean.getSrc()).into(finalImageView);
                                    }
                                }
                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                }
                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            };
                            // the view holds the target so it stays reachable while loading
                            finalImageView.setTag(target);
                            Picasso.with(mContext).load(imgBean.getSrc()).into(target);
                            // Stops the search once the matching position has started its load.
                            break;

                        }
                    }
                }
                break;
        }
        return convertView;
    }
}
