/*
 * Shows the options of one exam question as tappable rows and turns taps into answer events. The
 * row count and layout depend on typeid: "4" gives two fixed verdict rows, "2" is multiple choice,
 * and any other value is single choice. Option text is shown as plain text or, when it has an
 * image or the "<--" marker, through an AdapterListViewChoices list. Each row restores a saved
 * answer from the database. A tap posts a DbSpecialEvent with 1-based option numbers, and single
 * choice also advances the ViewPager. A long press toggles a greyed-out mark on the option.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.DbSpecialEvent;
import com.pelvavex.android.pelvavex.event.LastEvent;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EveryDayChoiceAdater extends BaseAdapter {
    /**
     * Letters label the rows by position, so only the first ten positions have one.
     */
    private String[] choices = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    /**
     * Labels for the two typeid "4" rows, read as correct and wrong; row 0 is posted as answer 1
     * and row 1 as answer 2.
     */
    private String[] opinion = new String[]{"正确", "错误"};
    private Activity activity;
    private ViewPager viewPager;
    private Exampaper details;
    private int position;
    private String typeid;
    /**
     * Font offset: option text is drawn at size + 16 sp, so 0 gives 16 sp and 4 gives 20 sp; it is
     * also handed to AdapterListViewChoices.
     */
    private int size;
    /**
     * Number of pages in the ViewPager; a single-choice tap on the page whose index plus one
     * equals this posts LastEvent instead of moving on.
     */
    private int length;
    /**
     * Selected 1-based option numbers, as strings, for a multiple-choice question, shared by every
     * row of this adapter. Rows add saved answers to it as they draw, and taps add or remove their
     * own number.
     */
    private List<String> data;
    private DbManager dbManager;
    private SQLiteDatabase db;
    private ArrayList<ExampaperImgBean> imgBeans;
    private MyApplication app;

    public EveryDayChoiceAdater(Activity activity, ViewPager viewPager, Exampaper details, int position, String typeid, int size, int length, ArrayList<ExampaperImgBean> imgBeans) {
        data = new ArrayList<>();
        this.activity = activity;
        this.viewPager = viewPager;
        this.details = details;
        this.position = position;
        this.typeid = typeid;
        this.size = size;
        this.length = length;
        dbManager = new DbManager(activity);
        db = dbManager.getWritableDatabase();
        this.imgBeans = imgBeans;
        app = (MyApplication) activity.getApplication();
    }

    @Override
    public int getCount() {
        // Verdict questions always have two rows; other types have one row per content entry,
        // which must stay within the ten letters in choices.
        if (typeid.equals("4")) {
            return 2;
        } else {
            return details.getExampaper_content().size();
        }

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

        final View view = View.inflate(activity, R.layout.itemexam, null);
        final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.d_rl);
        final LineTextView choice = (LineTextView) view.findViewById(R.id.dchoice);
        LinearLayout dchoice_rl = (LinearLayout) view.findViewById(R.id.dchoice_rl);
        MyListView material = (MyListView) view.findViewById(R.id.material);
        // The nested option list is made inert so it does not handle taps itself; click and
        // long-click handling lives on rl.
        material.setClickable(false);
        material.setPressed(false);
        material.setEnabled(false);
        TextView tv = (TextView) view.findViewById(R.id.d);
        ImageView imgChoice = (ImageView) view.findViewById(R.id.materialImg);


        if (typeid.equals("2")) {
            choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more));
            // Plain text is used only when the option has no image key and no "<--" marker;
            // otherwise the text goes to AdapterListViewChoices, which also gets imgBeans for its
            // own lookups.
            if (TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg()) && !details.getExampaper_content().get(position).getExampaper_selecttitle().contains("<--")) {
                tv.setVisibility(View.VISIBLE);
                dchoice_rl.setVisibility(View.GONE);
                tv.setText(details.getExampaper_content().get(position).getExampaper_selecttitle());
                tv.setTextSize(size + 16);
            } else {
                tv.setVisibility(View.GONE);
                dchoice_rl.setVisibility(View.VISIBLE);
                AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices(activity, details.getExampaper_content().get(position).getExampaper_selecttitle(), imgBeans, size);
                adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_666));
                material.setAdapter(adapterListViewChoices);
                if (!TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
                    // Finds the image whose key matches the option's image key. Pixel holds width
                    // and height joined by '*', and each is halved before the dip-to-pixel
                    // conversion: "400*300" gives a 200 by 150 dp view. A missing part or a value
                    // that is not a number throws, and the catch hides the image view.
                    for (int i = 0; i < imgBeans.size(); i++) {
                        if (imgBeans.get(i).getImgkey().equals(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
                            String[] size1 = imgBeans.get(i).getPixel().split("\\*");
                            try {
                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgChoice.getLayoutParams();
                                para.height = DensityUtil.dip2px(activity, Float.parseFloat(size1[1]) / 2);
                                para.width = DensityUtil.dip2px(activity, Float.parseFloat(size1[0]) / 2);
                                imgChoice.setLayoutParams(para);
                                if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {
                                    Picasso.with(activity).load(imgBeans.get(i).getSrc()).into(imgChoice);
                                }
                            } catch (Exception e) {
                                imgChoice.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } else if (typeid.equals("4")) {
            // Verdict rows use the single-choice circle and take their text from the opinion array
            // by position.
            choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
            tv.setText(opinion[position]);
        } else {
            choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
            // Same text-or-list choice as the multiple-choice branch, differing only in the circle
            // drawable.
            if (TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg()) && !details.getExampaper_content().get(position).getExampaper_selecttitle().contains("<--")) {
                tv.setVisibility(View.VISIBLE);
                dchoice_rl.setVisibility(View.GONE);
                tv.setText(details.getExampaper_content().get(position).getExampaper_selecttitle());
                tv.setTextSize(size + 16);
            } else {
                Log.e("hhhhhhhh", "dddddddd");
                tv.setVisibility(View.GONE);
                dchoice_rl.setVisibility(View.VISIBLE);
                AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices(activity, details.getExampaper_content().get(position).getExampaper_selecttitle(), imgBeans, size);
                adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_666));
                material.setAdapter(adapterListViewChoices);
                if (!TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
                    for (int i = 0; i < imgBeans.size(); i++) {
                        if (imgBeans.get(i).getImgkey().equals(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
                            String[] size1 = imgBeans.get(i).getPixel().split("\\*");
                            try {
                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgChoice.getLayoutParams();
                                para.height = DensityUtil.dip2px(activity, Float.parseFloat(size1[1]) / 2);
                                para.width = DensityUtil.dip2px(activity, Float.parseFloat(size1[0]) / 2);
                                imgChoice.setLayoutParams(para);
                                if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {
                                    Picasso.with(activity).load(imgBeans.get(i).getSrc()).into(imgChoice);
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


        // The font size is set again after the branches so the verdict rows get it too.
        choice.setText(choices[position]);
        tv.setTextSize(size + 16);
        // The saved answer is keyed by the question's current number: either one option number
        // such as "3" or comma-joined numbers such as "1,3,".
        String answer = dbManager.querySpecial(db, details.getExampaper_currentnum(), "answer_value");
        /**
         * 点击多选后 如果点击下一题 然后在 跳转回来 改为多选
         */
        if (dbManager.isExistOfSpecialExam(db, details.getExampaper_currentnum()) && !TextUtils.isEmpty(answer)) {
            // A single saved number marks only the row at that number minus one; answer "3" checks
            // row 2.
            if (!answer.contains(",")) {
                if (Integer.parseInt(answer) == position + 1) {
                    choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_checked));
                    choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                    rl.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
                }
            } else {
                // Java's split drops the trailing empty piece, so "1,3," yields "1" and "3". Each
                // is copied into data without duplicates so later taps build on the saved choice,
                // and rows 0 and 2 get the pressed multi-choice look.
                String[] temp = answer.split(",");
                for (int i = 0; i < temp.length; i++) {
                    if (!data.contains(temp[i])) {
                        data.add(temp[i]);
                    }
                    if (Integer.parseInt(temp[i]) == position + 1) {
                        choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more_press));
                        choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                        choice.setIsShowMore(true);
                        rl.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
                    }
                }
            }
        }

        // 点击
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For multiple choice, isShowMore on the letter view is the row's selected flag:
                // the first tap sets it and adds the row's number, the next clears it and removes
                // the number.
                if (typeid.equals("2")) {
                    //            多选题
                    if (!choice.isShowMore()) {
                        Log.e("CESHI", "1");
                        choice.setIsShowMore(true);
                        choice.invalidate();
                        choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more_press));
                        choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));

                        if (!data.contains("" + (position + 1))) {
                            data.add("" + (position + 1));
                        }
                        Log.e("data", "=" + data + "");

                        // The numbers are sorted as strings, which matches numeric order while
                        // every number has one digit. The result ends each number with a comma:
                        // selecting rows 0 and 2 gives "1,3,".
                        Collections.sort(data);
                        String result = "";
                        for (int i = 0; i < data.size(); i++) {
                            result += data.get(i) + ",";
                        }

                        EventBus.getDefault().post(new DbSpecialEvent(typeid, result, details.getExampaper_currentnum(), details.getExampaper_questionid(), details.getExampaper_paperid(), details.getExampaper_model()));
                    } else {
                        Log.e("CESHI", "2");
                        choice.setIsShowMore(false);
                        choice.invalidate();
                        choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more));
                        choice.setTextColor(activity.getResources().getColor(R.color.color_666));

                        // Removing the last selected option leaves data empty, so the posted
                        // result is the empty string.
                        if (data.contains("" + (position + 1))) {
                            data.remove("" + (position + 1));
                        }
                        Log.e("data", "=" + data + "");

                        Collections.sort(data);
                        String result = "";
                        for (int i = 0; i < data.size(); i++) {
                            result += data.get(i) + ",";
                        }

                        EventBus.getDefault().post(new DbSpecialEvent(typeid, result, details.getExampaper_currentnum(), details.getExampaper_questionid(), details.getExampaper_paperid(), details.getExampaper_model()));

                    }

                } else {
                    // Single-choice and verdict rows post the 1-based row number at once, for
                    // example "2" for row 1.
                    EventBus.getDefault().post(new DbSpecialEvent(typeid, position + 1 + "", details.getExampaper_currentnum(), details.getExampaper_questionid(), details.getExampaper_paperid(), details.getExampaper_model()));
                    // On the last page, index length - 1, the tap posts LastEvent and the row is
                    // not restyled; on any other page the row is marked checked and the pager
                    // moves one page on.
                    if (viewPager.getCurrentItem() + 1 == length) {
                        EventBus.getDefault().post(new LastEvent(true));
                    } else {
                        view.setBackgroundColor(activity.getResources().getColor(R.color.color_f5f5f5));
                        choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_checked));
                        choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            }
        });

        // A long press toggles isShow on the letter view and greys out the row's text, and a
        // second press restores the normal colours; it neither changes data nor posts an event.
        rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (typeid.equals("2")) {
                    // 多选题 长按切换显示
                    Log.e("打印一下布局","=============");
                    TextView d = (TextView) v.findViewById(R.id.d);
                    LineTextView dchoice = (LineTextView) v.findViewById(R.id.dchoice);
                    //之后颜色改变
                    if (!dchoice.isShow()) {
                        dchoice.setIsShow(true);
                        dchoice.invalidate();
                        dchoice.setBackgroundResource(R.drawable.circle_choice_more_long);
                        d.setTextColor(activity.getResources().getColor(R.color.color_999));
                        dchoice.setTextColor(activity.getResources().getColor(R.color.color_999));
                    } else {
                        dchoice.setIsShow(false);
                        dchoice.invalidate();
                        dchoice.setBackgroundResource(R.drawable.circle_choice_more);
                        d.setTextColor(activity.getResources().getColor(R.color.color_666));
                        dchoice.setTextColor(activity.getResources().getColor(R.color.color_00B0F1));

                    }
                } else {
                    TextView d = (TextView) v.findViewById(R.id.d);
                    LineTextView dchoice = (LineTextView) v.findViewById(R.id.dchoice);

                    //之后颜色改变
                    if (!dchoice.isShow()) {
                        dchoice.setIsShow(true);
                        dchoice.invalidate();
                        dchoice.setBackgroundResource(R.drawable.circle_choice_long_click);
                        d.setTextColor(activity.getResources().getColor(R.color.color_999));
                        dchoice.setTextColor(activity.getResources().getColor(R.color.color_999));
                    } else {
                        dchoice.setIsShow(false);
                        dchoice.invalidate();
                        dchoice.setBackgroundResource(R.drawable.circle_choice);
                        d.setTextColor(activity.getResources().getColor(R.color.color_666));
                        dchoice.setTextColor(activity.getResources().getColor(R.color.color_00B0F1));
                    }
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        return view;
    }
}
