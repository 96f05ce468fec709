/*
 * Builds the option rows for one exam question shown in a `ViewPager` page. A judgement question
 * (typeid "4") gets two fixed rows. Any other question gets one row per entry in the paper's
 * content list. Answers are posted as `DbEvent`s and read back through `savedAnswer`. Each answer
 * is a 1-based option number, or a comma-joined, sorted list of them for multi-select (typeid
 * "2"). Every `getView` restores the highlight from the saved answer. For multi-select it also
 * refills the shared `data` list, which click handlers then edit before posting the joined result.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.pelvavex.android.pelvavex.event.DbEvent;
import com.pelvavex.android.pelvavex.event.LastEvent;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 历年真题/模考试卷的选项适配器：选中的答案经 DbEvent 存入本地 answer 表，重新打开试卷时从表中恢复
 */
public class AdapterChoice extends BaseAdapter {
	/**
	 * Row labels are indexed by row position, so at most ten options can be shown. An eleventh row
	 * would throw at `choices[position]`.
	 */
	private String[] choices = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
	private String[] opinion = new String[]{"正确", "错误"};
	private Activity activity;
	private ViewPager viewPager;
	private Exampaper details;
	/**
	 * This is the question's index in the paper. It keys the `answer` map only in the constructor;
	 * inside `getView` the parameter of the same name, the option row, hides it.
	 */
	private int position;
	private String typeid;
	/**
	 * `size` is added to a 16sp base text size. `length` is the page count, used to detect the
	 * last question.
	 */
	private int size, length;
	private ArrayList<ExampaperImgBean> imgBeans;
	private DbManager dbManager;
	private SQLiteDatabase db;
	private MyApplication app;
	/**
	 * The multi-select choices currently marked, held as 1-based option numbers in string form. It
	 * is shared by all rows of this question, refilled from the saved answer in `getView`, and
	 * edited on each click.
	 */
	private List<String> data = new ArrayList<String>();

	public AdapterChoice(Activity activity, ViewPager viewPager, Exampaper details, int position, String typeid, int size, int length, ArrayList<ExampaperImgBean> imgBeans, Map<String, String> answer) {
		this.activity = activity;
		this.viewPager = viewPager;
		this.details = details;
		this.position = position;
		this.typeid = typeid;
		this.size = size;
		this.length = length;
		this.imgBeans = imgBeans;
		dbManager = new DbManager(activity);
		db = dbManager.getWritableDatabase();
		app = (MyApplication) activity.getApplication();
		// 继续做题：服务端返回的上次答案（按题目下标），本地还没有答案时写入数据库
		if (answer != null && !TextUtils.isEmpty(answer.get("" + position)) && TextUtils.isEmpty(savedAnswer())) {
			EventBus.getDefault().post(new DbEvent(typeid, answer.get("" + position), details.getExampaper_currentnum(),
					details.getExampaper_questionid(), details.getExampaper_paperid(), details.getExampaper_model()));
		}
	}

	private String savedAnswer() {
		// The stored `answer_value` is looked up by this question's id and the application's
		// current paper id. The result is empty or null when nothing has been saved.
		return dbManager.querySingle(db, details.getExampaper_questionid(), app.getExampaper_id(), "answer_value", "question_id");
	}

	@Override
	public int getCount() {
		// Judgement questions always show exactly two rows, taken from `opinion`, no matter what
		// the content list holds.
		if (typeid.equals("4")) {
			return 2;
		}
		return details.getExampaper_content().size();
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
		// A new row is inflated on every call and `arg1` is not reused. Marks that live only on a
		// row's views, such as the long-press strike, are therefore lost when the row is rebuilt.
		final View itemView = View.inflate(activity, R.layout.itemexam, null);
		final LineTextView choice = (LineTextView) itemView.findViewById(R.id.dchoice);
		final RelativeLayout baseLayout = (RelativeLayout) itemView.findViewById(R.id.d_rl);
		MyListView layout = (MyListView) itemView.findViewById(R.id.material);
		layout.setClickable(false);
		layout.setPressed(false);
		layout.setEnabled(false);
		LinearLayout dchoice_rl = (LinearLayout) itemView.findViewById(R.id.dchoice_rl);
		TextView tv = (TextView) itemView.findViewById(R.id.d);
		ImageView imgChoice = (ImageView) itemView.findViewById(R.id.materialImg);
		if (typeid.equals("4")) {
			choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice));
			tv.setVisibility(View.VISIBLE);
			dchoice_rl.setVisibility(View.GONE);
			tv.setText(opinion[position]);
			tv.setTextSize(size + 16);
		} else {
			choice.setBackgroundDrawable(activity.getResources().getDrawable(typeid.equals("2") ? R.drawable.circle_choice_more : R.drawable.circle_choice));
			// A row shows plain text only when the option has no title image and its text lacks
			// the "<--" marker. Otherwise the text goes through `AdapterListViewChoices` and any
			// image is placed beside it.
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
				layout.setAdapter(adapterListViewChoices);
				if (!TextUtils.isEmpty(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
					for (int i = 0; i < imgBeans.size(); i++) {
						if (imgBeans.get(i).getImgkey().equals(details.getExampaper_content().get(position).getExampaper_selecttitleimg())) {
							// `pixel` is read as "width*height", and each half is converted to px.
							// For example, "300*200" gives a width of `dip2px(150)` and a height
							// of `dip2px(100)`. A malformed value, such as one with no "*", throws
							// inside the try block and hides the image.
							String[] pixel = imgBeans.get(i).getPixel().split("\\*");
							try {
								RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgChoice.getLayoutParams();
								para.height = DensityUtil.dip2px(activity, Float.parseFloat(pixel[1]) / 2);
								para.width = DensityUtil.dip2px(activity, Float.parseFloat(pixel[0]) / 2);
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
		choice.setText(choices[position]);

		// 已作答的选项（本地数据库）
		String answer = savedAnswer();
		// Each comma-separated part is an option number. For example, with answer "2,4" the rows
		// at positions 1 and 3 are highlighted.
		if (!TextUtils.isEmpty(answer)) {
			for (String s : answer.split(",")) {
				if (s.equals("" + (position + 1))) {
					// The multi-select pressed style is used when the answer has several parts or
					// the question is multi-select. A single-choice answer gets the checked
					// circle.
					choice.setBackgroundDrawable(activity.getResources().getDrawable(answer.contains(",") || typeid.equals("2")
							? R.drawable.circle_choice_more_press : R.drawable.circle_checked));
					choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
					choice.setIsShowMore(typeid.equals("2"));
					baseLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
					// Saved multi-select choices are copied into `data` so a later click adds to
					// or removes from them, rather than replacing them.
					if (typeid.equals("2") && !data.contains(s)) {
						data.add(s);
					}
				}
			}
		}
		baseLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each multi-select toggle saves the whole, re-sorted list. Selecting row 2 while
				// "1" and "4" are held posts "1,3,4".
				if (typeid.equals("2")) {
					// 多选题：再点一次取消
					if (!choice.isShowMore()) {
						choice.setIsShowMore(true);
						choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more_press));
						choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
						if (!data.contains("" + (position + 1))) {
							data.add("" + (position + 1));
						}
					} else {
						choice.setIsShowMore(false);
						choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_choice_more));
						choice.setTextColor(activity.getResources().getColor(R.color.color_00B0F1));
						data.remove("" + (position + 1));
					}
					choice.invalidate();
					// The sort is plain string order on the numbers.
					Collections.sort(data);
					EventBus.getDefault().post(new DbEvent(typeid, TextUtils.join(",", data), details.getExampaper_currentnum(),
							details.getExampaper_questionid(), details.getExampaper_paperid(), details.getExampaper_model()));
				} else {
					// A single-choice click saves the answer immediately.
					EventBus.getDefault().post(new DbEvent(typeid, "" + (position + 1), details.getExampaper_currentnum(),
							details.getExampaper_questionid(), details.getExampaper_paperid(), details.getExampaper_model()));
					// With `length` 10, a click while on page index 9 posts `LastEvent` instead of
					// moving forward. Any earlier page marks the row and advances one page.
					if (viewPager.getCurrentItem() + 1 == length) {
						EventBus.getDefault().post(new LastEvent(true));
					} else {
						itemView.setBackgroundColor(activity.getResources().getColor(R.color.color_f5f5f5));
						choice.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.circle_checked));
						choice.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					}
				}
			}
		});
		baseLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// 长按划掉/恢复选项
				TextView d = (TextView) v.findViewById(R.id.d);
				LineTextView dchoice = (LineTextView) v.findViewById(R.id.dchoice);
				boolean more = typeid.equals("2");
				// The strike state is kept only on the `LineTextView`. It is never saved, and it
				// does not change the answer.
				if (!dchoice.isShow()) {
					dchoice.setIsShow(true);
					dchoice.setBackgroundResource(more ? R.drawable.circle_choice_more_long : R.drawable.circle_choice_long_click);
					d.setTextColor(activity.getResources().getColor(R.color.color_999));
					dchoice.setTextColor(activity.getResources().getColor(R.color.color_999));
				} else {
					dchoice.setIsShow(false);
					dchoice.setBackgroundResource(more ? R.drawable.circle_choice_more : R.drawable.circle_choice);
					d.setTextColor(activity.getResources().getColor(R.color.color_666));
					dchoice.setTextColor(activity.getResources().getColor(R.color.color_00B0F1));
				}
				dchoice.invalidate();
				// Returning true consumes the long press, so a click is not also delivered for it.
				return true;
			}
		});
		return itemView;
	}
}
