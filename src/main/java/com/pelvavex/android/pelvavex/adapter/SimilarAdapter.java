/*
 * Renders the answer options of the first question in `dataContent`, choosing a layout by its
 * exampaper_model. Model "4" shows two fixed true/false rows, model "2" styles the option circle
 * by the view's showMore state, and every other model styles a row by `currentPosition` and shows
 * either plain text or a nested list plus an image. The caller changes the highlight through
 * getCurrentPosition, which takes effect on the next redraw. Every row gets a letter label by
 * position.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.bean.SimilarQuesBean;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SimilarAdapter extends BaseAdapter {
    /**
     * Ten letters, so a question with more than ten options throws at the final setText.
     */
    private String[] choices = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    /**
     * The two row labels used only for model "4", indexed by position 0 and 1.
     */
    private String[] opinion = {"正确", "错误"};

    private Activity activity;
    private int size;
    private List<SimilarQuesBean.DataBean> dataContent;
    /**
     * -2 means no row is highlighted, -1 resets every row to the default blue circle, and any row
     * index highlights that row green.
     */
    private int currentPosition = -2;//选项的点击效果


    private String typeid;

    private ArrayList<ExampaperImgBean> imgBeans;
    private int mChildCount = 0;

    public SimilarAdapter(Activity activity, int size, List<SimilarQuesBean.DataBean> dataContent, ArrayList<ExampaperImgBean> imgBeans) {
        this.activity = activity;
        this.dataContent = dataContent;
        settextsize(size);
        // The model is read once here, so `dataContent` must not be empty, and later changes to it
        // are not seen.
        typeid = dataContent.get(0).getExampaper_model();
        // A null image list is replaced by an empty one, so image lookups loop zero times instead
        // of throwing.
        if (imgBeans != null) {
            this.imgBeans = imgBeans;
        } else {
            this.imgBeans = new ArrayList<ExampaperImgBean>();
        }

    }

    public void settextsize(int size) {
        this.size = size;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int returnnum;
        // Model "4" always gives two rows, whatever the content list holds.
        if (typeid.equals("4")) {
            returnnum = 2;
        } else {
            returnnum = dataContent.get(0).getExampaper_content().size();
        }
        return returnnum;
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


        // A fresh view is inflated for every row and convertView is ignored, so no styling carries
        // over from a previous row.
        View view = View.inflate(activity, R.layout.itemexam, null);

        LineTextView choice = (LineTextView) view.findViewById(R.id.dchoice);
        MyListView layout = (MyListView) view.findViewById(R.id.material);
        LinearLayout dchoice_rl = (LinearLayout) view.findViewById(R.id.dchoice_rl);
        TextView tv = (TextView) view.findViewById(R.id.d);
        ImageView imgChoice = (ImageView) view.findViewById(R.id.materialImg);

        if (typeid.equals("2")) {
            if (choice.isShowMore()) {
                choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more_press));
            } else {
                choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more));
            }
            tv.setText(dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitle());

        } else if (typeid.equals("4")) {
            choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
            tv.setVisibility(View.VISIBLE);
            dchoice_rl.setVisibility(View.GONE);
            tv.setText(opinion[position]);
            // For example, a stored size of 3 gives a text size of 18.
            tv.setTextSize(size+15);

        } else {
            // In any other case the circle keeps the style from the freshly inflated layout.
            if (currentPosition == -1) {//unable按钮被点击
                choice.setTextColor(activity.getResources().getColor(R.color.color_01abec));
                choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));

            } else if (currentPosition == position) {
                choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_green));
                choice.setTextColor(activity.getResources().getColor(R.color.color_fff));
            }
            // Plain text is used only when the option has no image key and its title lacks "<--";
            // otherwise the title goes through AdapterListViewChoices in the nested list.
            if (TextUtils.isEmpty(dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitleimg()) && !dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitle().contains("<--")) {
                tv.setVisibility(View.VISIBLE);
                dchoice_rl.setVisibility(View.GONE);
                tv.setText(dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitle());
                tv.setTextSize(size+15);

            } else {
                tv.setVisibility(View.GONE);
                dchoice_rl.setVisibility(View.VISIBLE);
                AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices
                        (activity, dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitle(),
                                imgBeans, size);
                adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_555555));
                layout.setAdapter(adapterListViewChoices);

                if (!TextUtils.isEmpty(dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitleimg())) {
                    ArrayList<ExampaperImgBean> images = imgBeans;
                    // Every image whose key equals the option's key is applied in turn, so with
                    // duplicate keys the last one wins.
                    for (int k = 0; k < images.size(); k++) {
                        if (images.get(k).getImgkey().equals(dataContent.get(0).getExampaper_content().get(position).getExampaper_selecttitleimg())) {
                            // The pixel string is split on a literal '*' (escaped because split
                            // takes a regex); this local array shadows the text-size field. For
                            // example "400*300" gives width dip2px(200) and height dip2px(150).
                            String[] size = images.get(k).getPixel().split("\\*");

                            try {
                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgChoice.getLayoutParams();
                                para.height = DensityUtil.dip2px(activity, Float.parseFloat(size[1]) / 2f);
                                para.width = DensityUtil.dip2px(activity, Float.parseFloat(size[0]) / 2f);
                                imgChoice.setLayoutParams(para);
                                if (!TextUtils.isEmpty(images.get(k).getSrc())) {
                                    Picasso.with(activity).load(images.get(k).getSrc()).into(imgChoice);
                                }
                            } catch (Exception e) {
                                imgChoice.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        }
                    }


                }
            }
        }
        choice.setText(choices[position]);
        return view;
    }

    /**
     * Only stores the value; rows pick it up the next time getView runs, for example after
     * notifyDataSetChanged.
     */
    public void getCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
