/*
 * Builds one pager page for each wrong question in an ErrorDataBean. Each page shows the
 * question's type, stem, optional material drawer, choices, the user's answer, the correct answer,
 * the exam point and the explanation, with images scaled to the screen width. instantiateItem
 * reads item position of getData() and matches image keys against getExampaper_img(). Answers
 * stored as 1-based option numbers are turned into letters through the choice table. The text size
 * offset and the screen width are shared by all pages, while drawer and tv_you_ans are reassigned
 * each time a page is built. notifyDataSetChanged and getItemPosition together make the pager
 * rebuild its pages after a data change.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.SimilarQuestionActivity;
import com.pelvavex.android.pelvavex.bean.ErrorDataBean;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

//催分听课错题库的数据显示Adapter
public class AnalysisErrorAdapter extends PagerAdapter {
	private Activity activity;
	private ViewPager viewPager;
	/**
	 * Option letters indexed by answer number minus one, so a stored answer "1" shows as "A";
	 * numbers outside 1 to 10 run off the array.
	 */
	private String[] choice = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J" };
	private String[] choices = { "对", "错" };
	private ErrorDataBean errorDataBean;
	private String exampaper_name;
	private MyListView materialcontent;
	private MyListView myListView;
	private boolean flag = true;
	private TextView tv_you_ans;
	/**
	 * Offset added to the base text size of 15. It is read only while a page is built, so a change
	 * reaches only pages instantiated afterwards.
	 */
	private int size = 0;
	/**
	 * Screen width in pixels, used as the display width of every scaled image.
	 */
	private int w_screen;
	private int h_screen;
	private DisplayMetrics dm;

	public AnalysisErrorAdapter(Activity activity, ViewPager viewPager,
			ErrorDataBean errorDataBean, String exampaper_name) {
		this.activity = activity;
		this.viewPager = viewPager;
		this.errorDataBean = errorDataBean;
		this.exampaper_name = exampaper_name;
		setTextSize(size);
		dm = activity.getResources().getDisplayMetrics();
		w_screen = dm.widthPixels;
		h_screen = dm.heightPixels;
	}

	/**
	 * Number of getItemPosition calls still to answer with POSITION_NONE after the latest
	 * notifyDataSetChanged.
	 */
	private int mChildCount = 0;

	@Override
	public void notifyDataSetChanged() {
		// Set before the super call because the super call makes the pager query getItemPosition
		// for each live page.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// The next getCount() queries each return POSITION_NONE, so the pager destroys and
		// re-instantiates those pages instead of keeping stale views. Once the counter reaches
		// zero, the default answer applies again.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	// 返回条目的数量
	@Override
	public int getCount() {
		// The page count follows the bean's list directly, so that list must be non-null.
		return errorDataBean.getData().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their root view, which instantiateItem returns.
		return view == object;
	}

	// 销毁条目的方法
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Holds the drawer of the page instantiated most recently. Because the pager builds
	 * neighbouring pages ahead, this need not be the page on screen.
	 */
	public MultiDirectionSlidingDrawer drawer;

	public MultiDirectionSlidingDrawer getDrawer() {
		return drawer;
	}

	// 加载条目的方法
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Letter form of the user's answer, later handed to ErrorChoiceAdapter; it stays empty
		// when the user gave no answer.
		String you_answer = "";
		View view = View.inflate(activity, R.layout.activity_answer, null);
		TextView tv_similar = (TextView) view.findViewById(R.id.tv_similar);
		tv_similar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("question_id", errorDataBean.getData().get(position).getWrongtopic_questionid());
				intent.putExtra("typeid", errorDataBean.getData().get(position).getWrongtopic_model());
				intent.setClass(activity, SimilarQuestionActivity.class);
				activity.startActivity(intent);
			}
		});
		tv_you_ans = (TextView) view.findViewById(R.id.tv_you_ans);
		// A user answer containing a comma is a list of 1-based numbers, so "1,3" becomes "A,C".
		// Otherwise it is a single number, so "2" becomes "B".
		if (!TextUtils.isEmpty(errorDataBean.getData().get(position)
				.getUser_correctanswer())) {
			//多选
			if (errorDataBean.getData().get(position)
					.getUser_correctanswer().contains(",")) {
				// 处理我的答案（多选题）
				String[] result = errorDataBean.getData().get(position)
						.getUser_correctanswer().split(",");
				String data = "";
				for (int i = 0; i < result.length; i++) {
					data = data
							+ choice[Integer.parseInt(result[i]) - 1]
							+ ",";
				}
				// Drops the trailing comma that the loop appends after every letter.
				tv_you_ans.setText(data.substring(0, data.length() - 1));
				you_answer = data.substring(0, data.length() - 1);
				
				Log.e("youanswer", "==more=="+you_answer);
			} else {
				tv_you_ans.setText(choice[Integer.parseInt(errorDataBean
						.getData().get(position).getUser_correctanswer()) - 1]);
				you_answer = choice[Integer.parseInt(errorDataBean
						.getData().get(position).getUser_correctanswer()) - 1];
				
				Log.e("youanswer", "==one=="+you_answer);
			}
		} else {
			tv_you_ans.setText("");
		}
		ImageView titleImage = (ImageView) view.findViewById(R.id.titleImage);
		TextView tvImageView = (TextView) view.findViewById(R.id.tvImageView);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		TextView tvVideoInfo = (TextView) view.findViewById(R.id.tvVideo);
		ImageView video = (ImageView) view.findViewById(R.id.video);
		TextView question_title = (TextView) view
				.findViewById(R.id.question_title);
		TextView tv_current = (TextView) view.findViewById(R.id.tv_current);
		TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
		MyListView title = (MyListView) view.findViewById(R.id.title);
		MyListView analysis = (MyListView) view.findViewById(R.id.analysis);
		TextView tv_you_answer1 = (TextView) view
				.findViewById(R.id.tv_you_answer);
		TextView tv_right_answer1 = (TextView) view
				.findViewById(R.id.tv_right_answer);
		TextView tv_right_ans = (TextView) view.findViewById(R.id.tv_right_ans);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		TextView tvExamPoint = (TextView) view.findViewById(R.id.tvExamPoint);
		TextView tvExam = (TextView) view.findViewById(R.id.tvExam);
		TextView tv_analysis = (TextView) view.findViewById(R.id.tv_analysis);
		TextView titleName = (TextView) view.findViewById(R.id.titleName);
		tvExam.setTextSize(15 + size);
		tv_analysis.setTextSize(15 + size);
		tvExamPoint.setTextSize(15 + size);
		drawer = (MultiDirectionSlidingDrawer) view
				.findViewById(R.id.drawer1);
		myListView = (MyListView) view.findViewById(R.id.material);
		// The drawer and the explanation image start hidden and are shown only when matching data
		// is found below.
		drawer.setVisibility(View.GONE);
		tvImageView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		// The explanation image is stored as a key and is shown only if some entry of
		// getExampaper_img has an equal imgkey.
		if (!TextUtils.isEmpty(errorDataBean
				.getData().get(position).getWrongtopic_parsing_img())) {
			for (int i = 0; i < errorDataBean
					.getExampaper_img().size(); i++) {
				if (errorDataBean.getExampaper_img().get(i)
						.getImgkey()
						.equals(errorDataBean
								.getData().get(position)
								.getWrongtopic_parsing_img())) {
					//使用Picasso加载图片
					String pixel = errorDataBean
							.getExampaper_img().get(i).getPixel();
					// pixel holds "width*height" of the source image; the star is escaped because
					// split takes a regular expression.
					String[] size=pixel.split("\\*");
					tvImageView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.VISIBLE);
					float width = w_screen;
					try {
						// Scales the image to the screen width while keeping its aspect ratio: a
						// 540*300 image on a 1080-pixel screen gets height 1080 / 540 * 300 = 600.
						float height = width
								/ Float.parseFloat(size[0])
								* Float.parseFloat(size[1]);
						
						LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imageView
								.getLayoutParams();
						para.height = (int) height;
						para.width = (int) width;
						imageView.setLayoutParams(para);
						if (!TextUtils.isEmpty(errorDataBean
								.getExampaper_img().get(i).getSrc())) {
							Picasso.with(activity).load(errorDataBean
									.getExampaper_img().get(i).getSrc()).into(imageView);
						}
					} catch (Exception e) {
						// Any parse or layout error hides the image and its label instead of
						// failing the whole page.
						e.printStackTrace();
						tvImageView.setVisibility(View.GONE);
						imageView.setVisibility(View.GONE);
					}
				}
			}
		}
		if (!TextUtils.isEmpty(errorDataBean
				.getData().get(position)
				.getWrongtopic_parsing_video())) {
		}
		// When material text exists, it appears both in the drawer and in the inline list, and
		// both share one adapter instance.
		if (!TextUtils.isEmpty(errorDataBean
				.getData().get(position).getWrongtopic_material())) {
			drawer.setVisibility(View.VISIBLE);
			myListView.setVisibility(View.VISIBLE);
			materialcontent =  (MyListView) view.findViewById(R.id.materialcontent);
			// Material is given a size offset of 0, so it ignores the text size setting, unlike
			// the title and explanation below.
			AdapterListViewMaterials adapterListViewMaterials = new AdapterListViewMaterials(
					activity,
					errorDataBean
							.getData().get(position)
							.getWrongtopic_material(),
					errorDataBean.getExampaper_img(),0);
			adapterListViewMaterials
					.setTextColor(activity.getResources().getColor(
							R.color.color_555555));
			materialcontent.setAdapter(adapterListViewMaterials);
			myListView.setAdapter(adapterListViewMaterials);
		} else {
			drawer.setVisibility(View.GONE);
			myListView.setVisibility(View.GONE);
		}
		question_title.setText(exampaper_name);
		// The shown index is 1-based, while the total is the full list size.
		tv_current.setText((position + 1) + "");
		tv_all.setText(errorDataBean.getData().size()
				+ "");
		tvExamPoint.setText(errorDataBean
				.getData().get(position)
				.getWrongtopic_site());

		// textview拼接标题
		titleName.setText("["
				+ errorDataBean
						.getData().get(position)
						.getWrongtopic_typename() + "]");
		titleName.setTextSize(15 + size);
		// listView拼接标题

		AdapterListViewMaterials adapterListViewMaterials = new AdapterListViewMaterials(
				activity,
				errorDataBean
						.getData().get(position)
						.getWrongtopic_title(),
				errorDataBean.getExampaper_img(),size);
		adapterListViewMaterials.setTextColor(activity.getResources().getColor(
				R.color.color_555555));
		title.setAdapter(adapterListViewMaterials);
		if (!TextUtils.isEmpty(errorDataBean
				.getData().get(position)
				.getWrongtopic_parsing())) {
			AdapterListViewMaterials adapterListViewMaterials1 = new AdapterListViewMaterials(
					activity,
					errorDataBean
							.getData().get(position)
							.getWrongtopic_parsing(),
					errorDataBean.getExampaper_img(),size);
			adapterListViewMaterials1.setTextColor(activity.getResources()
					.getColor(R.color.color_555555));
			analysis.setAdapter(adapterListViewMaterials1);
		}
		// Only models "1", "2" and "4" show the answer rows and the choice list. Any other model
		// hides the four answer views and leaves listView without an adapter.
		if (!errorDataBean.getData().get(position)
				.getWrongtopic_model().equals("1")
				&& !errorDataBean.getData().get(position)
						.getWrongtopic_model().equals("4")
				&& !errorDataBean.getData().get(position)
						.getWrongtopic_model().equals("2")) {
			tv_you_answer1.setVisibility(View.GONE);
			tv_right_answer1.setVisibility(View.GONE);
			tv_right_ans.setVisibility(View.GONE);
			tv_you_ans.setVisibility(View.GONE);
		} else {
			String user_answer="";
			// For model "2", the correct answer is a list of numbers joined by "##", so "2##4"
			// becomes "B,D".
			if (errorDataBean
					.getData().get(position)
					.getWrongtopic_model().equals("2")
					&& !TextUtils.isEmpty(errorDataBean
							.getData().get(position)
							.getWrongtopic_correctanswer())) {
				// 处理答案（多选题）
				String result = errorDataBean
						.getData().get(position)
						.getWrongtopic_correctanswer();
				String[] temp = result.split("##");
				String data = "";
				for (int i = 0; i < temp.length; i++) {
					data = data
							+ choice[Integer.parseInt(temp[i]) - 1]
							+ ",";
				}
				tv_right_ans.setText(data.substring(0, data.length() - 1));
				user_answer = data.substring(0, data.length() - 1);
			} else {
				// Models "1" and "4", and model "2" with an empty answer, end up here. An empty
				// answer shows blank; otherwise a single number is mapped to one letter.
				if (errorDataBean
						.getData().get(position)
						.getWrongtopic_correctanswer().isEmpty()) {
					tv_right_ans.setText("");
				} else {
					tv_right_ans
							.setText(choice[Integer
									.parseInt(errorDataBean
											.getData()
											.get(position)
											.getWrongtopic_correctanswer()) - 1]);
					user_answer = choice[Integer
					                     .parseInt(errorDataBean
					                    		 .getData()
					                    		 .get(position)
					                    		 .getWrongtopic_correctanswer()) - 1];
				}
			
			}
			
			Log.e("youanswer", "==user_answer====out====="+user_answer);
			// you_answer is still empty at this point when the user gave no answer, while
			// user_answer holds the correct answer letters.
			ErrorChoiceAdapter adapter = new ErrorChoiceAdapter(activity, size,
					you_answer,
					user_answer,
					errorDataBean
							.getData().get(position)
							.getWrongtopic_content(),
					errorDataBean
							.getData().get(position)
							.getWrongtopic_model(),
					errorDataBean.getExampaper_img());
			listView.setAdapter(adapter);
		}
		// The title image uses the same key lookup and screen-width scaling as the explanation
		// image, but its layout params are cast to RelativeLayout.
		if (!TextUtils.isEmpty(errorDataBean
				.getData().get(position)
				.getWrongtopic_titleimg())) {
			titleImage.setVisibility(View.VISIBLE);
			for (int i = 0; i < errorDataBean
					.getExampaper_img().size(); i++) {
				if (errorDataBean.getExampaper_img().get(i)
						.getImgkey()
						.equals(errorDataBean
								.getData().get(position)
								.getWrongtopic_titleimg())) {
					//使用Picasso加载图片
					try {
						String pixel = errorDataBean
								.getExampaper_img().get(i).getPixel();
						String[] size=pixel.split("\\*");
						float width = w_screen;
						float height = width
								/ Float.parseFloat(size[0])
								* Float.parseFloat(size[1]);
						RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) titleImage
								.getLayoutParams();
						para.height = (int) height;
						para.width = (int) width;
						titleImage.setLayoutParams(para);
					
						if (!TextUtils.isEmpty(errorDataBean
								.getExampaper_img().get(i).getSrc())) {
							Picasso.with(activity).load(errorDataBean
									.getExampaper_img().get(i).getSrc()).into(titleImage);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// On any error, only the title image is hidden; the rest of the page still
						// shows.
						titleImage.setVisibility(View.GONE);
					}
				}
			}
		} else {
			titleImage.setVisibility(View.GONE);
		}
		// The page view must be added to the container here; destroyItem later removes that same
		// view object.
		container.addView(view);
		return view;
	}

	/**
	 * Only stores the offset; pages already built keep their current text size.
	 */
	public void setTextSize(int size) {
		this.size = size;
	}

}
