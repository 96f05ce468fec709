/*
 * Backs a ViewPager of exam questions with one page per Exampaper entry. Pages whose model is "5"
 * or "6" use a free-text discussion layout: their save button posts a DbSpecialEvent through
 * EventBus and moves the pager on, and a previously saved answer is read back from the local
 * database. Every other model gets a single-choice list driven by a SpecialChoiceAdapter, which is
 * kept in adapterChoices from instantiateItem until destroyItem. The view fields are reassigned on
 * every instantiateItem, so they always point into the page built most recently. Pictures are
 * scaled to the screen width using each image bean's "w*h" pixel string.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.DbSpecialEvent;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SpecialExamAdapter extends PagerAdapter {
	private ArrayList<Exampaper> details;
	private Activity activity;
	private TextView tv_current;
	private TextView tv_all;
	private ImageView materialImg;
	private ImageView materialImgTwo;
	private TextView titleName;
	private MyListView myListView;
	private int size;
	/**
	 * Number of getItemPosition calls still due to answer POSITION_NONE after the last
	 * notifyDataSetChanged.
	 */
	private int mChildCount;
	private MyListView materialcontent;
	private MultiDirectionSlidingDrawer drawer;
	private boolean flag;
	/**
	 * Keyed by the page position written as a decimal string. Holds entries only for choice pages.
	 */
	private Map<String, SpecialChoiceAdapter> adapterChoices;
	private int w_screen, h_screen;
	private MyApplication app;
	private DbManager dbManager;
	private SQLiteDatabase db;
	private TextView question_title;
	private Button save;
	private ViewPager viewPager;
	private EditText et_discuss;
	private DisplayMetrics dm;
	private ImageView titleImage;
	private String titlename;
	private ArrayList<ExampaperImgBean> imgBeans;
	private String examnumber;
	private MyListView title;

	public SpecialExamAdapter(Activity activity, ViewPager viewpager,
			ArrayList<Exampaper> details, String exampaper_name,
			String allCount, ArrayList<ExampaperImgBean> imgBeans) {
		mChildCount = 0;
		flag = true;
		this.activity = activity;
		this.viewPager = viewpager;
		this.details = details;
		this.titlename = exampaper_name;
		this.imgBeans = imgBeans;
		examnumber = allCount;
		dbManager = new DbManager(activity);
		db = dbManager.getWritableDatabase();
		app = (MyApplication) activity.getApplication();
		dm = activity.getResources().getDisplayMetrics();
		adapterChoices = new HashMap<String, SpecialChoiceAdapter>();
		w_screen = dm.widthPixels;
		h_screen = dm.heightPixels;
		// size still holds its default 0 here, so pages use a text-size offset of 0 until
		// setTextSize is called with another value.
		setTextSize(size);
	}

	public MultiDirectionSlidingDrawer getDrawer() {
		return drawer;
	}

	@Override
	public void notifyDataSetChanged() {
		// Set before super so the getItemPosition calls made during this refresh return
		// POSITION_NONE and rebuild the pages. For example, with 3 pages the next 3 calls return
		// POSITION_NONE, and later calls fall back to the default.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	public Map<String, SpecialChoiceAdapter> getAdapterChoices() {
		return adapterChoices;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final String typeid = details.get(position).getExampaper_model();
		View view;
		if (typeid.equals("6") || typeid.equals("5")) {
			view = View.inflate(activity, R.layout.vp_question_discuss, null);
			// Captured so the click handler finds the EditText of this page rather than the one in
			// the shared field, which a later page may have replaced.
			final View discussRoot = view;
			save = (Button) view.findViewById(R.id.save);
			drawer = (MultiDirectionSlidingDrawer) view
					.findViewById(R.id.drawer1);
			drawer.setVisibility(View.GONE);

			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					et_discuss = (EditText) discussRoot
							.findViewById(R.id.et_discuss);
					// An empty answer posts nothing, but the pager still advances below.
					if (!TextUtils.isEmpty(et_discuss.getText().toString())) {
						EventBus.getDefault().post(
								new DbSpecialEvent(typeid, et_discuss.getText()
										.toString(), details.get(
										position).getExampaper_currentnum(),
										details.get(position)
												.getExampaper_questionid(),
										details.get(position)
												.getExampaper_paperid(),
										details.get(position)
												.getExampaper_model()));

					}
					// ViewPager clamps the index, so on the last page this leaves the pager where
					// it is.
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				}
			});
			if (!TextUtils.isEmpty(details.get(position).getExampaper_material())) {
				drawer.setVisibility(View.VISIBLE);
			}
			// The database key is the 1-based page number as a string, e.g. position 0 looks up
			// "1". If a row exists, its answer_value refills the text box.
			if (dbManager.isExistOfSpecialExam(db, (position + 1) + "")) {
				et_discuss = (EditText) discussRoot
						.findViewById(R.id.et_discuss);
				et_discuss.setText(dbManager.querySpecial(db,
						(position + 1) + "", "answer_value"));
			}
		} else {
			view = View.inflate(activity, R.layout.vp_question, null);
			MyListView listView = (MyListView) view.findViewById(R.id.lv);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			SpecialChoiceAdapter adapterChoice = new SpecialChoiceAdapter(
					activity, this.viewPager, details.get(position), position,
					typeid, size, details.size(), imgBeans);
			Log.e("typeid", "====size=====" + size + "==details=="
					+ details.size());
			// Registered under the same key that destroyItem removes.
			adapterChoices.put("" + position, adapterChoice);
			listView.setAdapter(adapterChoice);
		}
		// These views are looked up for both layouts, so each layout has to provide these ids.
		titleImage = (ImageView) view.findViewById(R.id.titleImage);
		question_title = (TextView) view.findViewById(R.id.question_title);
		tv_current = (TextView) view.findViewById(R.id.tv_current);
		tv_all = (TextView) view.findViewById(R.id.tv_all);
		title = (MyListView) view.findViewById(R.id.title);
		drawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.drawer1);
		materialImg = (ImageView) view.findViewById(R.id.materialImg);
		materialImgTwo = (ImageView) view.findViewById(R.id.materialImgTwo);
		titleName = (TextView) view.findViewById(R.id.titleName);
		myListView = (MyListView) view.findViewById(R.id.material);
		if (!TextUtils.isEmpty(details.get(position).getExampaper_material())) {
			drawer.setVisibility(View.VISIBLE);
			
			materialImgTwo.setVisibility(View.VISIBLE);
			materialImg.setVisibility(View.VISIBLE);
			myListView.setVisibility(View.VISIBLE);
			materialcontent = (MyListView) view.findViewById(R.id.materialcontent);

			// Finds the bean whose key matches the material image and sizes the view to fill the
			// screen width while keeping the aspect ratio from "w*h". For example, a
			// 1080-pixel-wide screen with "540*300" gives 1080 / 540 * 300 = 600. A malformed
			// pixel string throws inside the try and hides the image.
			for (int i = 0; i < imgBeans.size(); i++) {
				if (imgBeans.get(i).getImgkey()
						.equals(details.get(position).getExampaper_material_img())) {
					String[] size = imgBeans.get(i).getPixel().split("\\*");
					float width = this.w_screen;
					try {
						float height = width
								/ Float.parseFloat(size[0])
								* Float.parseFloat(size[1]);

						RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) materialImg
								.getLayoutParams();
						para.height = (int) height;
						para.width = (int) width;
						materialImg.setLayoutParams(para);
						if (!TextUtils.isEmpty("http://"
							+ imgBeans.get(i).getSrc()))
							Picasso.with(activity)
									.load("http://" + imgBeans.get(i).getSrc())
									.into(materialImg);
					} catch (Exception e) {
						e.printStackTrace();
						materialImg.setVisibility(View.GONE);
					}
				}
			}

			// One materials adapter serves both the drawer content list and the inline material
			// list.
			AdapterListViewMaterials adapterListViewMaterials = new AdapterListViewMaterials(
					activity, details.get(position).getExampaper_material(),
					imgBeans, size);
			adapterListViewMaterials.setTextColor(activity.getResources()
					.getColor(R.color.color_555555));
			materialcontent.setAdapter(adapterListViewMaterials);
			myListView.setAdapter(adapterListViewMaterials);
			// Expands the list to its full content height so that every row shows without the list
			// scrolling by itself.
			setheight(myListView);

			// 配图
			if (!TextUtils.isEmpty(details.get(position).getExampaper_material_img())) {
				materialImg.setVisibility(View.VISIBLE);

				// Same sizing as above, but aimed at the second material image view.
				for (int i = 0; i < imgBeans.size(); i++) {
					if (imgBeans.get(i).getImgkey()
							.equals(details.get(position).getExampaper_material_img())) {
						String[] size = imgBeans.get(i).getPixel().split("\\*");
						float width = this.w_screen;

						try {
							float height = width / Float.parseFloat(size[0])
									* Float.parseFloat(size[1]);
							RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) materialImgTwo.getLayoutParams();
							para.height = (int) height;
							para.width = (int) width;
							materialImgTwo.setLayoutParams(para);

							if (!TextUtils.isEmpty("http://" + imgBeans.get(i)
									.getSrc()))
								Picasso.with(activity)
										.load("http://"
												+ imgBeans.get(i).getSrc())
										.into(materialImgTwo);
						} catch (Exception e) {
							materialImgTwo.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			// Without material text, the drawer and the inline material list are both hidden.
			drawer.setVisibility(View.GONE);
			myListView.setVisibility(View.GONE);
		}

		question_title.setText(titlename);
		tv_current.setText((position + 1) + "");
		tv_all.setText(examnumber);
		titleName.setText("["
				+ details.get(position).getExampaper_typename() + "]");
		// The type label is drawn 15 units larger than the offset, e.g. size 0 gives 15.
		titleName.setTextSize((size+15));
		// The question title goes through the same materials adapter, so it can mix text and image
		// keys in the same way as the material.
		AdapterListViewMaterials adapterListViewMaterials2 = new AdapterListViewMaterials(
				activity, details.get(position).getExampaper_title(), imgBeans,
				size);
		adapterListViewMaterials2.setTextColor(activity.getResources()
				.getColor(R.color.color_555555));
		title.setAdapter(adapterListViewMaterials2);
		setheight(title);
		if (!TextUtils.isEmpty(details.get(position).getExampaper_titleimg())) {
			titleImage.setVisibility(View.VISIBLE);

			for (int i = 0; i < imgBeans.size(); i++) {
				if (imgBeans.get(i).getImgkey()
						.equals(details.get(position).getExampaper_titleimg())) {
					String[] size = imgBeans.get(i).getPixel().split("\\*");
					float width = this.w_screen;
					try {
					float height = width / Float.parseFloat(size[0])
							* Float.parseFloat(size[1]);

					RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) titleImage
							.getLayoutParams();
					para.height = (int) height;
					para.width = (int) width;
					titleImage.setLayoutParams(para);
					// Unlike the material images, the title image's src is loaded as is, with no
					// scheme added.
					if (!TextUtils.isEmpty(imgBeans
							.get(i).getSrc()))
						Picasso.with(activity)
								.load(imgBeans.get(i)
										.getSrc())
								.into(titleImage);
					} catch (Exception e) {
						e.printStackTrace();
						titleImage.setVisibility(View.GONE);
					}
				}
			}
		} else {
			titleImage.setVisibility(View.GONE);
		}
		// The inflated view is both added to the container and returned as the page key, which is
		// what isViewFromObject compares against.
		container.addView(view);
		return view;
	}


	/**
	 * Sums the height of every row, each measured with unspecified specs, and adds one divider
	 * between each pair of rows. For example, 3 rows of 40 px with a 2 px divider give 120 + 2 * 2
	 * = 124. Does nothing if no adapter is set.
	 */
	public void setheight(MyListView mylistview1) {
		// 设置高度
		ListAdapter listAdapter = mylistview1.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, mylistview1);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = mylistview1.getLayoutParams();
			params.height = totalHeight
					+ (mylistview1.getDividerHeight() * (listAdapter.getCount() - 1));
			mylistview1.setLayoutParams(params);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only choice pages registered an adapter, so entries are removed for those pages alone,
		// mirroring instantiateItem.
		String typeid = details.get(position).getExampaper_model();
		if(!typeid.equals("6") && !typeid.equals("5"))
		{
			adapterChoices.remove(""+position);
		}
		container.removeView((View) object);
	}

	/**
	 * A tap tints the row and moves to the next page. A long press toggles the row's crossed-out
	 * look without advancing.
	 */
	public void listener(final RelativeLayout layout) {
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout.setBackgroundColor(activity.getResources().getColor(
						R.color.color_f5f5f5));
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
		});
		layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				toggle(v);
				return true;
			}
		});
	}

	private void toggle(View v) {
		// Only the d_rl row is handled. Any other id is ignored.
		switch (v.getId()) {
		case R.id.d_rl:
			TextView d = (TextView) v.findViewById(R.id.d);
			LineTextView dchoice = (LineTextView) v.findViewById(R.id.dchoice);

			// Flips the LineTextView's show flag and redraws it, switching between the normal
			// circle with dark text and the long-click circle with grey text.
			if (dchoice.isShow()) {
				dchoice.setIsShow(false);
				dchoice.invalidate();
				dchoice.setBackgroundResource(R.drawable.circle_choice);
				d.setTextColor(activity.getResources().getColor(R.color.color_333));
				dchoice.setTextColor(activity.getResources().getColor(R.color.color_333));
			} else {
				dchoice.setIsShow(true);
				dchoice.invalidate();
				dchoice.setBackgroundResource(R.drawable.circle_choice_long_click);
				d.setTextColor(activity.getResources().getColor(R.color.color_999));
				dchoice.setTextColor(activity.getResources().getColor(R.color.color_999));
			}
			break;
		}

	}

	// 设置字号
	public void setTextSize(int size) {
		// Read when pages are built, so only pages instantiated after this call pick up the new
		// size.
		this.size = size;
	}
	 private boolean matches(String pixel) {
		 if (pixel.isEmpty()) {
		 }
		if (!pixel.contains("\\*")){
		 }
		 if (pixel.startsWith("\\*")){
		 }
		 if (pixel.endsWith("\\*")){
		 }
		return true;
	 }
}
