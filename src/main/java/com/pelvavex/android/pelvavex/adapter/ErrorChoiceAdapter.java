/*
 * Draws the answer options of one wrong-answer question, marking which option was correct and
 * which the user chose. The constructor turns both answer strings into option indexes through
 * key_right and key_you, and getView compares each row position against them. Single-choice rows
 * use zero-based indexes in position_right and position_you, while multi-choice rows use one-based
 * values in num and num_you. Option text is shown as plain text, or through a nested list adapter
 * with a sized image when the option has an image key or contains "<--".
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ErrorChoiceBean;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 错题选项的适配器
 */
public class ErrorChoiceAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Holds the question's options, one per row.
     */
    private ArrayList<ErrorChoiceBean> wrongtopic_content;
    private ArrayList<ExampaperImgBean> imgBeans;
    /**
     * Ten option letters, so at most ten rows can be labelled. Row i shows choices[i].
     */
    private String[] choices = {"A", "B", "C", "D", "E", "F","G","H","I","J"};
    private String typeid;
    /**
     * Labels for the two rows of a true/false question.
     */
    private String opinion [] = {"正确", "错误"};
    private String user_answer;
    /**
     * One-based option numbers of the correct answer. For "A,C" this holds {1, 3}.
     */
    private int[] num;
    /**
     * One-based option numbers the user chose, built the same way as num.
     */
    private int[] num_you;
    /**
     * Zero-based indexes, read only by single-choice rows.
     */
    private int position_right,position_you;
    private String you_answer;
    private TextView tv;
    /**
     * Font offset given by the caller. Option text is drawn at size+15 sp.
     */
    private int size;
    private int mChildCount = 0;

    /**
     * i is stored as size, the font offset. user_answer drives the correct marks and you_answer
     * drives the user's marks.
     */
    public ErrorChoiceAdapter(Activity activity, int i, String you_answer, String user_answer,ArrayList<ErrorChoiceBean> wrongtopics, String wrongtopic_model,
                              ArrayList<ExampaperImgBean> exampaper_img) {
        this.activity = activity;
        this.wrongtopic_content = wrongtopics;
        this.typeid = wrongtopic_model;
        this.imgBeans = exampaper_img;
        this.user_answer = user_answer;
        this.you_answer = you_answer;
        this.size = i;

        // Both conversions run before any row is drawn, since getView reads their results.
        key_right(user_answer);
        key_you(you_answer);
    }
    //正确答案
    public void key_right(String answer){
        // A one-letter answer maps A to J onto 0 to 9. For example, "C" gives position_right 2 and
        // num {3}. A single letter outside A to J leaves position_right at its current value,
        // which is 0 on first call.
        if(answer.length() ==1) {//单选
            if(answer.equals("A")){
                position_right = 0;
            }else if(answer.equals("B")){
                position_right = 1;
            }else if(answer.equals("C")){
                position_right = 2;
            }else if(answer.equals("D")){
                position_right = 3;
            }else if(answer.equals("E")){
                position_right = 4;
            }else if(answer.equals("F")){
                position_right = 5;
            }else if(answer.equals("G")){
                position_right = 6;
            }else if(answer.equals("H")){
                position_right = 7;
            }else if(answer.equals("I")){
                position_right = 8;
            }else if(answer.equals("J")){
                position_right = 9;
            }
            num = new int[]{position_right + 1};
        }else{//多选
            // Longer answers are split on commas and each letter becomes 1 to 10, so "A,C,D" gives
            // {1, 3, 4}. A token outside A to J stays 0 and matches no row. An empty answer also
            // lands here and gives one such 0.
            String strarray[]=answer.split(",");
            num = new int[strarray.length];
            for(int i=0;i<strarray.length;i++)
            {
                if(strarray[i].equals("A")){
                    num[i]=1;
                }else if(strarray[i].equals("B")){
                    num[i]=2;
                }else if(strarray[i].equals("C")){
                    num[i]=3;
                }else if(strarray[i].equals("D")){
                    num[i]=4;
                }else if(strarray[i].equals("E")){
                    num[i]=5;
                }else if(strarray[i].equals("F")){
                    num[i]=6;
                }else if(strarray[i].equals("G")){
                    num[i]=7;
                }else if(strarray[i].equals("H")){
                    num[i]=8;
                }else if(strarray[i].equals("I")){
                    num[i]=9;
                }else if(strarray[i].equals("J")){
                    num[i]=10;
                }
            }
        }

    }
    //用户答案
    public void key_you(String answer){
        // Same mapping as key_right, applied to the user's answer and writing position_you and
        // num_you instead.
        if(answer.length() ==1) {//单选
            if(answer.equals("A")){
                position_you = 0;
            }else if(answer.equals("B")){
                position_you = 1;
            }else if(answer.equals("C")){
                position_you = 2;
            }else if(answer.equals("D")){
                position_you = 3;
            }else if(answer.equals("E")){
                position_you = 4;
            }else if(answer.equals("F")){
                position_you = 5;
            }else if(answer.equals("G")){
                position_you = 6;
            }else if(answer.equals("H")){
                position_you = 7;
            }else if(answer.equals("I")){
                position_you = 8;
            }else if(answer.equals("J")){
                position_you = 9;
            }
            num_you = new int[]{position_you + 1};
        }else{//多选
            String strarray[]=answer.split(",");
            num_you = new int[strarray.length];
            for(int i=0;i<strarray.length;i++)
            {
                Log.e("jjjjj","=2=strarray="+strarray[i]);
                if(strarray[i].equals("A")){
                    num_you[i]=1;
                }else if(strarray[i].equals("B")){
                    num_you[i]=2;
                }else if(strarray[i].equals("C")){
                    num_you[i]=3;
                }else if(strarray[i].equals("D")){
                    num_you[i]=4;
                }else if(strarray[i].equals("E")){
                    num_you[i]=5;
                }else if(strarray[i].equals("F")){
                    num_you[i]=6;
                }else if(strarray[i].equals("G")){
                    num_you[i]=7;
                }else if(strarray[i].equals("H")){
                    num_you[i]=8;
                }else if(strarray[i].equals("I")){
                    num_you[i]=9;
                }else if(strarray[i].equals("J")){
                    num_you[i]=10;
                }
                Log.e("jjjjj","=2=strarray="+num_you[i]);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The row count is recorded before the base class notifies observers.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per option in the list given to the constructor.
        return wrongtopic_content.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so each row
        // starts from the layout's defaults.
        View view1 = View.inflate(activity, R.layout.itemexam, null);
        LineTextView dchoice = (LineTextView) view1.findViewById(R.id.dchoice);
        MyListView material = (MyListView) view1.findViewById(R.id.material);
        LinearLayout dchoice_rl = (LinearLayout) view1.findViewById(R.id.dchoice_rl);
        // tv is a field, so after drawing it points at the text view of the most recently built
        // row.
        tv = (TextView) view1.findViewById(R.id.d);
        ImageView materialImg = (ImageView) view1.findViewById(R.id.materialImg);
        // Model "2" is multi-choice. Every other model goes through the single-choice branch.
        if (typeid.equals("2")){//多选
            dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more));

            //用户答案
            for(int i2=0;i2<num_you.length;i2++){
                Log.e("jjjjj","=="+"test="+num_you[i2]);
                if(num_you[i2] == i+1){
                    Log.e("jjjjj","用户答案");
                    dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_red));
                    dchoice.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            //正确答案
            for(int i4=0;i4<num.length;i4++){
                Log.e("jjjjj","=="+"test="+num[i4]);
                if(num[i4] == i+1){
                    Log.e("jjjjj","正确答案");
                    dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_blue));
                    dchoice.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            // An option with an image key, or with text containing "<--", is shown through the
            // nested list instead of the plain text view.
            if (!TextUtils.isEmpty(wrongtopic_content.get(i).getWrongtopic_selecttitleimg()) || wrongtopic_content.get(i).getWrongtopic_selecttitle().contains("<--")) {
                Log.e("hhhhhhhh","dddddddd");
                tv.setVisibility(View.GONE);
                dchoice_rl.setVisibility(View.VISIBLE);
                AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices(activity, wrongtopic_content.get(i).getWrongtopic_selecttitle(), imgBeans,size+0);
                adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_666));
                material.setAdapter(adapterListViewChoices);
                if (!TextUtils.isEmpty(wrongtopic_content.get(i).getWrongtopic_selecttitleimg())) {
                    // Every image whose key equals the option's image key is sized and loaded. If
                    // several match, the last one sets the final size.
                    for (int j = 0; j < imgBeans.size(); j++) {
                        if (imgBeans.get(j).getImgkey().equals(wrongtopic_content.get(i).getWrongtopic_selecttitleimg())) {
                            // The pixel string is split on "*" as width*height and each part is
                            // halved before conversion. For example, "300*120" gives 150 by 60 dp,
                            // which dip2px turns into pixels.
                            String[] pixel = imgBeans.get(j).getPixel().split("\\*");
                            try {
                                RelativeLayout.LayoutParams para;
                                para = (RelativeLayout.LayoutParams) materialImg.getLayoutParams();
                                para.height = DensityUtil.dip2px(activity, Float.parseFloat(pixel[1]) / 2);
                                para.width = DensityUtil.dip2px(activity, Float.parseFloat(pixel[0]) / 2);
                                materialImg.setLayoutParams(para);
                                if (!TextUtils.isEmpty(imgBeans.get(j).getSrc())) {
                                    Picasso.with(this.activity).load(imgBeans.get(j).getSrc()).into(materialImg);
                                }
                            } catch (Exception e) {
                                // Reached when a size part is missing or not a number, or the
                                // layout params are not RelativeLayout ones. The image is then
                                // hidden.
                                materialImg.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {//非图片
                tv.setVisibility(View.VISIBLE);
                dchoice_rl.setVisibility(View.GONE);
                tv.setText(wrongtopic_content.get(i).getWrongtopic_selecttitle());
                // With size 2 the text is 17 sp, since setTextSize takes sp.
                tv.setTextSize(size +15);
            }
            dchoice.setText(choices[i]);
        }else{//单选
            // Model "4" is true/false. Labels come from the two-entry opinion array, so this
            // branch relies on the list having at most two rows, and no option is marked correct
            // or chosen.
            if (typeid.equals("4")) {//判断
                dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
                tv.setVisibility(View.VISIBLE);
                dchoice_rl.setVisibility(View.GONE);
                tv.setText(opinion[i]);
                tv.setTextSize(size+15);
                dchoice.setText(choices[i]);
            }else{
                // The correct answer is checked before the chosen one. If the user picked the
                // right option, that row shows the correct style. Other rows keep the plain circle
                // and the layout's text color.
                if(position_right == i){
                    Log.e("position_you","+++++position_right+++"+position_you);
                    dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_checked_right));
                    dchoice.setTextColor(Color.parseColor("#ffffff"));
                }else if(position_you == i){
                    Log.e("position_you","++++position_you++++"+position_you);
                    dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_checked_you));
                    dchoice.setTextColor(Color.parseColor("#ffffff"));
                }else{
                    Log.e("position_you","++++else++++"+position_you);
                    dchoice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));

                }
                // Same image-or-text choice as the multi-choice branch, with the font offset
                // passed unchanged.
                if (!TextUtils.isEmpty(wrongtopic_content.get(i).getWrongtopic_selecttitleimg()) || wrongtopic_content.get(i).getWrongtopic_selecttitle().contains("<--")) {
                    tv.setVisibility(View.GONE);
                    dchoice_rl.setVisibility(View.VISIBLE);
                    AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices(activity, wrongtopic_content.get(i).getWrongtopic_selecttitle(), imgBeans,size);
                    adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_666));
                    material.setAdapter(adapterListViewChoices);
                    if (!TextUtils.isEmpty(wrongtopic_content.get(i).getWrongtopic_selecttitleimg())) {
                        for (int j = 0; j < imgBeans.size(); j++) {
                            if (imgBeans.get(j).getImgkey().equals(wrongtopic_content.get(i).getWrongtopic_selecttitleimg())) {
                                String[] pixel = imgBeans.get(j).getPixel().split("\\*");
                                try {
                                    RelativeLayout.LayoutParams para;
                                    para = (RelativeLayout.LayoutParams) materialImg.getLayoutParams();
                                    para.height = DensityUtil.dip2px(activity, Float.parseFloat(pixel[1]) / 2);
                                    para.width = DensityUtil.dip2px(activity, Float.parseFloat(pixel[0]) / 2);
                                    materialImg.setLayoutParams(para);
                                    if (!TextUtils.isEmpty(imgBeans.get(j).getSrc())) {
                                        Picasso.with(this.activity).load(imgBeans.get(j).getSrc()).into(materialImg);
                                    }
                                } catch (Exception e) {
                                    materialImg.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {//非图片
                    tv.setVisibility(View.VISIBLE);
                    dchoice_rl.setVisibility(View.GONE);
                    tv.setText(wrongtopic_content.get(i).getWrongtopic_selecttitle());
                    tv.setTextSize(size+15);
                }
                dchoice.setText(choices[i]);

            }
        }

        return view1;
    }
}
