/*
 * Turns a question string with paragraph tags and "<--...-->" image markers into rows for a choice
 * list, so text and images can be mixed. The constructor cuts the string at paragraph tags and
 * looks up each marker in the supplied ExampaperImgBean list. Each image larger than 50 pixels on
 * either side gets its own row, and the pieces between such images are merged into single rows.
 * getView shows a row either as an ImageView filled by Picasso or as a TextView. In a TextView row
 * the markers are stripped first and replaced later by inline image spans, once DownloadImageTask
 * has fetched the drawables off the UI thread. The lists filled by initData are built once, in the
 * constructor, and read by every later call.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.bean.ImageBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.VerticalImageSpan;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择题适配器，识别图文混排
 */
public class AdapterListViewChoices extends BaseAdapter {
    private Activity mContext;
    private ArrayList<ExampaperImgBean> imgBeans;
    /**
     * Text size offset; inline images are scaled to the font height measured for size + 50.
     */
    private int size;
    private BitmapUtils bitmapUtils;
    /**
     * Scratch slot overwritten by each bean lookup in getView, so it only holds the most recent
     * match.
     */
    private ExampaperImgBean imgBean;
    /**
     * Paragraph pieces in source order, each trimmed; index and img_list refer to entries of this
     * list.
     */
    List<String> all_datas;
    /**
     * Rows actually shown: each large image piece alone, and runs of other pieces joined with no
     * separator.
     */
    List<String> new_data;
    /**
     * Ascending positions in all_datas of images wider or taller than 50 pixels; img_list holds
     * the same pieces in the same order.
     */
    List<Integer> index;
    List<String> img_list;
    private static final int TEXT_VIEW = 0;
    private static final int IMAGE_VIEW = 1;
    /**
     * The lists must exist before initData fills them, and material must be non-null because
     * initData calls replace on it straight away.
     */
    public AdapterListViewChoices(Activity mContext, String material,
                                  ArrayList<ExampaperImgBean> imgBeans, int size) {
        all_datas = new ArrayList<String>();
        new_data = new ArrayList<String>();
        index = new ArrayList<Integer>();
        img_list = new ArrayList<String>();
        this.mContext=mContext;
        this.imgBeans=imgBeans;
        this.size=size;
        bitmapUtils=new BitmapUtils(mContext);
        initData(material);
    }
    /**
     * 处理数据
     */
    private void initData(String materials) {
        // Closing tags become opening tags so that one split on "<p>" cuts at both. Empty pieces
        // are dropped, but a whitespace-only piece passes the isEmpty check and is kept as an
        // empty string after trimming.
        materials=materials.replace("</p>","<p>");
        String[] data=materials.split("<p>");
        StringBuilder builder=new StringBuilder();
        for(String s:data){
            if(!TextUtils.isEmpty(s)){
                all_datas.add(s.trim());
            }
        }
        Log.e("TAGmaterial", "=====all_datas==choice=====" + all_datas);
        //循环图片判断尺寸
        for(int i=0;i<all_datas.size();i++){
            if(all_datas.get(i).contains("<--")){
                String[] size=getImg_size(all_datas.get(i));
                if(size.length==0){
                    continue;
                }
                LogUtil.e("witheheith", "+++++" + Integer.parseInt(size[0])+ "++++++" + Integer.parseInt(size[1]));
                if(Integer.parseInt(size[0])>50||Integer.parseInt(size[1])>50){
                    index.add(i);
                    img_list.add(all_datas.get(i));
                }
            }
        }
        // A piece is flushed as a row when it is large, when the next piece is large, or when it
        // is the last piece. Example: pieces [t0, img1, t2, t3] with index [1] give rows "t0",
        // "img1" and "t2t3".
        for(int i=0;i<all_datas.size();i++){
            builder.append(all_datas.get(i));
            if(index.contains(i) || index.contains(i+1) || i==all_datas.size()-1){
                new_data.add(builder.toString());
                builder.delete(0,builder.length());
            }
        }
    }
    /**
     * Returns the matched bean's pixel string split on "*", e.g. "300*200" gives {"300","200"};
     * returns an empty array when no bean key matches s.
     */
    public String[] getImg_size(String s){
        ExampaperImgBean imgBean=getImgBean(s);
        if(imgBean==null){
            return new String[0];
        }
        return imgBean.getPixel().split("\\*");
    }
    /**
     * A row is an image row when it equals a large-image piece exactly. Because large pieces are
     * always flushed alone, such a row holds nothing else.
     */
    public int getItemViewTypes(int pos){
        for(int i=0;i<index.size();i++){
            Log.e("materials", "=====imgBean.getSrc()========"+index.size());
           if(all_datas.get(index.get(i)).equals(new_data.get(pos))){
               Log.e("materials", "=====imgBean.getSrc()========");
               return IMAGE_VIEW;
           }
       }
        // Once any large image exists, a row with no character in U+4E00 to U+9FA5 (e.g. "A. 3.5")
        // is also drawn as an image row. If getImgBean finds no bean for that row, it shows an
        // empty ImageView.
        if(!index.isEmpty() && !isContainChinese(new_data.get(pos))){  //不含汉字的条目按图片显示
            return IMAGE_VIEW;
        }
        return TEXT_VIEW;
    }
    @Override
    public int getCount() {
        return new_data.size();
    }
    @Override
    public Object getItem(int i) {
        return new_data.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated on every call instead of reusing the passed view, so each TextView
     * handed to DownloadImageTask belongs to one row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //图文混排与单独图片两种视图加以区分
        switch (getItemViewTypes(i)){
            case TEXT_VIEW:
                view=View.inflate(mContext, R.layout.item_choices,null);
                TextView tv = (TextView) view.findViewById(R.id.tv_material);
                LinearLayout ll_tv = (LinearLayout) view.findViewById(R.id.ll_tv);
                String str=new_data.get(i);
                String localstr=str;
                Log.e("TAGmaterial", "=====图文混排的字符串========"+str);
                List<String> temp_img = new ArrayList<String>();
                List<String> src_img = new ArrayList<String>();
                List<Integer> start_list = new ArrayList<Integer>();
                // Each pass cuts out the first "<--" to "-->" marker. Its position in the
                // already-shortened string goes to start_list, the marker to temp_img, and its
                // bean's src ("" when none matches) to src_img, so all three lists share one
                // index.
                if (str.contains("<--")) {
                    while (str.contains("<--")) {
                        int start = str.indexOf("<--");
                        int end = str.indexOf("-->");
                        String substring = str.substring(start, end+3);
                        int index = str.indexOf(substring);
                        start_list.add(index);
                        temp_img.add(substring);
                        str = str.substring(0, start) + str.substring(end+3, str.length());
                        imgBean=getImgBean(substring);
                        src_img.add(imgBean==null?"":imgBean.getSrc());
                    }
                    ImageBean bean=new ImageBean(tv,src_img,temp_img,localstr,start_list);
                    // The task gets the unstripped localstr because getClickableSpan places each
                    // image span over its marker text. Until the task finishes, the row shows the
                    // stripped text set just below.
                    new DownloadImageTask().execute(bean);
                }
                tv.setText(str);
                break;
            case IMAGE_VIEW:
                view=View.inflate(mContext, R.layout.item_material_img,null);
                ImageView iv= (ImageView) view.findViewById(R.id.iv_material);
                // The whole row text is the lookup key, so an image row works only if it contains
                // a bean key or is contained in one.
                imgBean=getImgBean(new_data.get(i));
                if(imgBean!=null){
                    String[] a=imgBean.getPixel().split("\\*");
                    LinearLayout.LayoutParams para;
                    para = (LinearLayout.LayoutParams)iv.getLayoutParams();
                    // Any exception from the Picasso call is printed, and the row is returned as
                    // inflated.
                    try {
                            Log.e("materials", "=====imgBean.getSrc()========"+imgBean.getSrc());
                            Picasso.with(mContext).load(imgBean.getSrc()).into(iv);
                        }catch (Exception e){
                            e.printStackTrace();
                            return view;
                        }
                }
                break;
        }
        return view;
    }

    /**
     * 获取图片Bean
     */
    private ExampaperImgBean getImgBean(String imgKey){
        // Matching works both ways: a full marker finds a bean whose key it contains, and a
        // shorter string finds a bean whose key contains it. When several beans match, the first
        // in list order wins.
        for(ExampaperImgBean bean:imgBeans){
            if(imgKey.contains(bean.getImgkey())||bean.getImgkey().contains(imgKey)){
                return bean;
            }
        }
        return null;
    }
    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    private int textColor;

    /**
     * Height runs from the font's top to its descent, rounded up, plus 2 pixels, measured on a
     * fresh Paint with the default typeface.
     */
    public int getFontHeight(float fontSize)  //用于返回文字的高度
    {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }
    /**
     * Keeps the drawable's aspect ratio at the given height: a 200x100 image at height 40 gives
     * width 80, with integer division truncating. A drawable with no intrinsic size gets a square
     * box.
     */
    private int getScaledWidth(Drawable drawable, int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return height;
        }
        return w * height / h;
    }
    private SpannableString ss;
    /**
     * d, src and substring come from one ImageBean and line up by index. A null drawable is
     * skipped, which leaves its marker text visible. Each image starts 40 pixels in and is scaled
     * to the font height for size + 50. Its span starts at the first occurrence of its marker in
     * data and covers 19 characters for a 19-character marker, 17 otherwise; both branches do the
     * same work. A marker that occurs twice gets both spans at its first occurrence.
     */
    private SpannableString getClickableSpan(List<Drawable> d, String data, List<Integer> start, List<String> src, List<String> substring) {
        ss = new SpannableString(data);
        for (int i = 0; i < d.size(); i++) {
            if (d.get(i) == null) {
                continue;
            }
            if (substring.get(i).length() == 19) {
                d.get(i).setBounds(40, 0, 40 + getScaledWidth(d.get(i), getFontHeight(size + 50)), getFontHeight(size + 50));
                VerticalImageSpan span = new VerticalImageSpan(d.get(i));
                ss.setSpan(span,
                        data.indexOf(substring.get(i)),
                        substring.get(i).length() == 19 ? data.indexOf(substring.get(i)) + 19 : data.indexOf(substring.get(i)) + 17,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                d.get(i).setBounds(40, 0, 40 + getScaledWidth(d.get(i), getFontHeight(size + 50)), getFontHeight(size + 50));
                VerticalImageSpan span = new VerticalImageSpan(d.get(i));
                ss.setSpan(span,
                        data.indexOf(substring.get(i)),
                        substring.get(i).length() == 19 ? data.indexOf(substring.get(i)) + 19 : data.indexOf(substring.get(i)) + 17,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }
    /**
     * Runs on the task's background thread and returns one entry per URL, in the same order, with
     * null for any URL that cannot be read. An empty src from an unmatched marker throws
     * MalformedURLException, which is an IOException, so it also becomes null.
     */
    private List<Drawable> loadImageFromNetwork(List<String> imageUrl) {
        List<Drawable> drawable_list=new ArrayList<Drawable>();
        for(int i=0;i<imageUrl.size();i++){
            Drawable drawable=null;
            try {
                drawable=Drawable.createFromStream(new URL(imageUrl.get(i)).openStream(), "image.png");
                drawable_list.add(drawable);
            } catch (IOException e) {
                Log.d("test", e.getMessage());
                drawable_list.add(null);
            }
            if (drawable == null) {
                Log.d("test", "null drawable");
            } else {
                Log.d("test", "not null drawable");
            }
        }
        return drawable_list;
    }

    /**
     * Only the first ImageBean passed to execute is used. doInBackground copies its parts into
     * fields so that onPostExecute, on the UI thread, can build spans for the same TextView.
     */
    private class DownloadImageTask extends AsyncTask<ImageBean, Void, List<Drawable>> {
        private TextView textView;
        private List<Integer> start;
        private String str;
        private List<String> src;
        private List<String> substring;

        @Override
        protected List<Drawable> doInBackground(ImageBean... urls) {
            textView=urls[0].getTextView();
            start=urls[0].getStart();
            str=urls[0].getStr();
            substring=urls[0].getSubstring();
            src=urls[0].getSrc();
            return loadImageFromNetwork(src);
        }

        protected void onPostExecute(List<Drawable> d) {
            if (d.size() > 0) {
                textView.setText(getClickableSpan(d,str,start,src,substring));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
    }
    /**
     * Returns true as soon as one character falls in U+4E00 to U+9FA5, a range of CJK Unified
     * Ideographs; "A. 12" gives false and "甲" gives true.
     */
    public static boolean isContainChinese(String str) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find())
            return true;
        return false;
    }
}
