/*
 * Renders the answer options of one exam question as list rows and reports the user's picks
 * through EventBus. getCount and getView branch on typeid: "4" gives two fixed true/false rows,
 * "2" is multi-select, and any other value is single-choice, built from the question's option
 * list. Each row restores its highlight from the answer stored in the database under the
 * question's current number. The adapter-wide data list collects selected option numbers, so a
 * multi-select click can post the whole set. A single-choice click posts the pick, then either
 * moves the ViewPager on or, on its last page, posts a LastEvent.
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

public class SpecialChoiceAdapter extends BaseAdapter{
	/**
	 * Row labels indexed by the row position, so a question can show at most ten options before
	 * getView runs past this array.
	 */
	private String[] choices = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
	/**
	 * Labels for the two rows of a typeid "4" question, matching the count of 2 that getCount
	 * returns for that type.
	 */
	private String[] opinion = new String[]{"正确", "错误"};
    private Activity activity;
    private Exampaper details;
    private int position;
    private ViewPager viewPager;
    private String typeid;
    private DbManager dbManager;
	private SQLiteDatabase db;
	private MyApplication app;
	/**
	 * One-based option numbers held as strings, e.g. "1" and "3" when options A and C are chosen.
	 * They are filled both from the stored answer as rows render and from multi-select clicks, and
	 * shared by every row of this adapter.
	 */
	private List<String> data = new ArrayList<String>();
	/**
	 * size is added to a base of 16 for option text size; length is the number of ViewPager pages,
	 * used to detect the last question.
	 */
	private int size, length;
	private ArrayList<ExampaperImgBean> imgBeans;
	public SpecialChoiceAdapter(Activity activity, ViewPager viewPager, Exampaper details, int position, String typeid, int size, int length, ArrayList<ExampaperImgBean> imgBeans){
		this.activity = activity;
		this.viewPager = viewPager;
		this.details = details;
		this.position = position;
		this.typeid = typeid;
		this.size = size;
		this.length = length;
		this.imgBeans = imgBeans;
		// The writable database is opened once here and reused by every getView call and click
		// handler.
		dbManager = new DbManager(this.activity);
		db = dbManager.getWritableDatabase();
		app = (MyApplication) activity.getApplication();
	}
	
	@Override
	public int getCount() {
		int returnnum = 0;
		// True/false questions always show two rows; every other type shows one row per entry of
		// the question's option list.
		if (typeid.equals("4")) {
			returnnum = 2;
		}else {
			returnnum = details.getExampaper_content().size();
		}
		return returnnum;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// A new row is inflated on each call and the recycled view is ignored, so any selection
		// state on the LineTextView starts fresh and is rebuilt from the database below.
		final View itemView = View.inflate(activity, R.layout.itemexam, null);

		final LineTextView choice = (LineTextView) itemView.findViewById(R.id.dchoice);
		final RelativeLayout baseLayout = (RelativeLayout) itemView.findViewById(R.id.d_rl);
		// The nested option list is made inert so it does not react to touches; the row's click
		// handlers sit on baseLayout instead.
		MyListView layout = (MyListView) itemView.findViewById(R.id.material);
		layout.setClickable(false);
		layout.setPressed(false);
		layout.setEnabled(false);
		LinearLayout dchoice_rl = (LinearLayout) itemView.findViewById(R.id.dchoice_rl);
		TextView tv = (TextView) itemView.findViewById(R.id.d);
		ImageView imgChoice = (ImageView) itemView.findViewById(R.id.materialImg);
		if (typeid.equals("2")) {
			if (choice.isShowMore()) {
				choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more_press));
			}else {
				choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more));
			}
			// Plain text is used only when the option has no image key and its title has no "<--"
			// marker; otherwise the title is handed to AdapterListViewChoices to render in the
			// nested list.
			if (TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg()) && !details.getExampaper_content().get(position).getExampaper_selecttitle().contains("<--")) {
				Log.e("datadata", "==22==else=====");
				tv.setVisibility(View.VISIBLE);
				dchoice_rl.setVisibility(View.GONE);
				tv.setText(details.getExampaper_content().get(position).getExampaper_selecttitle());
				tv.setTextSize(size+16);
			}else {
				tv.setVisibility(View.GONE);
				dchoice_rl.setVisibility(View.VISIBLE);
				AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices(activity, details.getExampaper_content().get(position).getExampaper_selecttitle(), imgBeans, size);
				adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_666));
				layout.setAdapter(adapterListViewChoices);
				if (!TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
					// Searches imgBeans for the entry whose key equals this option's image key and
					// sizes the ImageView from it. Every matching entry is applied, so with
					// duplicates the last one wins.
					for (int i = 0; i < imgBeans.size(); i++) {
						if (imgBeans.get(i).getImgkey().equals(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
							// This local array shadows the int field size inside the loop; the
							// pixel string is expected as "width*height".
							String[] size = imgBeans.get(i).getPixel().split("\\*");
							try {
								RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgChoice
										.getLayoutParams();
								// The image is shown at half its pixel dimensions, read as dp: a
								// pixel string of "300*200" gives 150dp wide and 100dp tall.
								para.height = DensityUtil.dip2px(activity, Float.parseFloat(size[1])/2);
								para.width = DensityUtil.dip2px(activity, Float.parseFloat(size[0])/2);
								imgChoice.setLayoutParams(para);
								if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {
									Picasso.with(activity).load(imgBeans.get(i).getSrc())
									.into(imgChoice);
								}
							} catch (Exception e) {
								// A malformed pixel string, a missing height part or layout params
								// that are not RelativeLayout.LayoutParams end up here, and the
								// image is hidden instead.
								imgChoice.setVisibility(View.GONE);
								e.printStackTrace();
							}
						}
					}
				}
			}
			
		} else if (typeid.equals("4")) {
			Log.e("datadata", "===="+"判断题"+"=====");
			choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
			tv.setVisibility(View.VISIBLE);
			dchoice_rl.setVisibility(View.GONE);
			// The row position picks the label directly: row 0 is the first label, row 1 the
			// second.
			tv.setText(opinion[position]);
			tv.setTextSize(size+16);
		} else {
			choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
			if (TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg()) && !details.getExampaper_content().get(position).getExampaper_selecttitle().contains("<--")) {
				tv.setVisibility(View.VISIBLE);
				dchoice_rl.setVisibility(View.GONE);
				tv.setText(details.getExampaper_content().get(position).getExampaper_selecttitle());
				tv.setTextSize(size+16);
			}else {
				Log.e("datadata", "===="+"最后"+"====="+details.getExampaper_content().get(position).getExampaper_selecttitle());
				tv.setVisibility(View.GONE);
				dchoice_rl.setVisibility(View.VISIBLE);
				AdapterListViewChoices adapterListViewChoices = new AdapterListViewChoices(activity, details.getExampaper_content().get(position).getExampaper_selecttitle(), imgBeans, size);
				adapterListViewChoices.setTextColor(activity.getResources().getColor(R.color.color_666));
				layout.setAdapter(adapterListViewChoices);
				if (!TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
					for (int i = 0; i < imgBeans.size(); i++) {
						if (imgBeans.get(i).getImgkey().equals(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
							String[] size = imgBeans.get(i).getPixel().split("\\*");
							try {
								RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgChoice
										.getLayoutParams();
								para.height = DensityUtil.dip2px(activity, Float.parseFloat(size[1])/2);
								para.width = DensityUtil.dip2px(activity, Float.parseFloat(size[0])/2);
								imgChoice.setLayoutParams(para);
								if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {
									Picasso.with(activity).load(imgBeans.get(i).getSrc())
									.into(imgChoice);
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

		// The answer is stored as a one-based option number, or as comma-separated numbers for
		// multi-select, e.g. "2" or "1,3". It is only used if a record exists for this question's
		// current number.
		String answer = dbManager.querySpecial(db, details.getExampaper_currentnum(), "answer_value");
		if (dbManager.isExistOfSpecialExam(db, details.getExampaper_currentnum())) {
			if (!TextUtils.isEmpty(answer)) {
				if (!answer.contains(",")) {
					// A stored single answer must be all digits; a match marks this row checked
					// and records its number in data so later multi-select clicks keep it.
					if (Integer.parseInt(answer) == position + 1) {
						choice.setBackgroundDrawable(
								activity.getResources().getDrawable(R.drawable.circle_checked));
						choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
						baseLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
						if (!data.contains("" + (position + 1))) {
							data.add("" + (position + 1));
						}
					}
				} else {
					// Each stored number is compared with this row; a match sets the pressed
					// multi-select look and the showMore flag, so the next click on this row
					// deselects it.
					String[] temp = answer.split(",");
					for (int i = 0; i < temp.length; i++) {
						if (Integer.parseInt(temp[i]) == position + 1) {
							choice.setBackgroundDrawable(activity.getResources()
									.getDrawable(R.drawable.circle_choice_more_press));
							choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
							choice.setIsShowMore(true);
							baseLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
							if (!data.contains("" + (position + 1))) {
								data.add("" + (position + 1));
							}
						}
					}
				}
			}
		}
		baseLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Multi-select rows toggle on each click using the LineTextView showMore flag as
				// the selected state, and post the full current selection rather than just this
				// option.
				if (typeid.equals("2")) {
					if (!choice.isShowMore()) {
						Log.e("多选题", "1");
						choice.setIsShowMore(true);
						choice.invalidate();
						choice.setBackgroundDrawable(
								activity.getResources().getDrawable(R.drawable.circle_choice_more_press));
						choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
						if (!data.contains("" + (position + 1))) {
							data.add("" + (position + 1));
						}
						// data is sorted as strings and joined with commas, then the trailing
						// comma is cut: selecting C after A gives ["1","3"], "1,3," and then
						// "1,3". data is never empty here because this row was just added.
						Collections.sort(data);
						String result = "";
						for (int i = 0; i < data.size(); i++) {
							result += data.get(i) + ",";
						}
						// 去掉最后一个逗号
						result = result.substring(0, result.length() - 1);
						EventBus.getDefault().post(new DbSpecialEvent(typeid, result,
								details.getExampaper_currentnum(), details.getExampaper_questionid(),
								details.getExampaper_paperid(), details.getExampaper_model()));
					} else {
						Log.e("多选题", "2");
						choice.setIsShowMore(false);
						choice.invalidate();
						choice.setBackgroundDrawable(
								activity.getResources().getDrawable(R.drawable.circle_choice_more));
						choice.setTextColor(activity.getResources().getColor(R.color.color_00B0F1));
						// Removes this row's number before the remaining selection is reposted.
						if (data.contains("" + (position + 1))) {
							data.remove("" + (position + 1));
						}
						Collections.sort(data);
						String result = "";
						for (int i = 0; i < data.size(); i++) {
							result += data.get(i) + ",";
						}
						EventBus.getDefault().post(new DbSpecialEvent(typeid, result,
								details.getExampaper_currentnum(), details.getExampaper_questionid(),
								details.getExampaper_paperid(), details.getExampaper_model()));
					}
				} else {
					// Single-choice and true/false rows post just this row's one-based number,
					// e.g. "2" for option B.
					EventBus.getDefault().post(new DbSpecialEvent(typeid, "" + (position + 1),
							details.getExampaper_currentnum(), details.getExampaper_questionid(),
							details.getExampaper_paperid(), details.getExampaper_model()));
					// On the last page (current index plus one equals length), only LastEvent is
					// posted and the pager stays put. On earlier pages the row is marked checked
					// and the pager moves to the next question.
					if (viewPager.getCurrentItem() + 1 == length) {
						EventBus.getDefault().post(new LastEvent(true));
					} else {
						itemView.setBackgroundColor(activity.getResources().getColor(R.color.color_f5f5f5));
						choice.setBackgroundDrawable(
								activity.getResources().getDrawable(R.drawable.circle_checked));
						choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					}
				}
			}
		});
		// A long press toggles the LineTextView isShow flag, switching the row between a greyed
		// look and its normal colours. The choice of drawable depends on whether the question is
		// multi-select.
		baseLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The views are looked up again from the clicked row, which is baseLayout, so it
				// must contain both the text and the label.
				TextView d = (TextView) v.findViewById(R.id.d);
				LineTextView dchoice = (LineTextView) v.findViewById(R.id.dchoice);
				if (typeid.equals("2")) {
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
				// Returning true consumes the long press, so no ordinary click, and therefore no
				// answer event, follows it.
				return true;
			}
		});
		return itemView;
	}
	
}
