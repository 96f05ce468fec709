/*
 * Builds each page of a ViewPager of exam questions from the Exampaper list. Models "5" and "6"
 * get a free-text answer layout; every other model gets a single-choice list backed by its own
 * AdapterChoice. Every page then shows the paper title, a one-based counter, the question title
 * rendered through AdapterListViewMaterials, and optional material text and images that Picasso
 * loads, scaled to screen width. Written answers leave through EventBus as DbEvent, and leaving
 * the last page posts LastEvent, while stored answers are read back through DbManager. Several
 * view fields are overwritten by each instantiateItem call, so they always refer to the newest
 * page.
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
import com.pelvavex.android.pelvavex.event.DbEvent;
import com.pelvavex.android.pelvavex.event.LastEvent;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdapterPastExamQuestion extends PagerAdapter {
	private Activity activity;
	private ViewPager viewPager;
	private ArrayList<Exampaper> details;
	/**
	 * Maps a position, as a decimal string such as "3", to the AdapterChoice of that live choice
	 * page; filled in instantiateItem and emptied again in destroyItem.
	 */
	private  Map<String,AdapterChoice> adapterChoices;
	private MyListView title,myListView,materialcontent;
	private   MyApplication app;
	private  SQLiteDatabase db;
	private   DbManager dbManager;
	private  TextView titleName;
	private  TextView question_title,tv_current,tv_all;
	private  String examnumber,titlename;
	private int size;
	private EditText et_discuss;
	private ArrayList<ExampaperImgBean> imgBeans;
	public  MultiDirectionSlidingDrawer drawer;
	private ImageView titleImage;
	private DisplayMetrics dm;
	private int w_screen,h_screen;
	/**
	 * Prior answers keyed by position string; a non-empty entry for a free-text page is posted
	 * again as a DbEvent each time that page is built, and the map is also handed to every
	 * AdapterChoice.
	 */
	private Map<String,String> answer;
	private   Button   save;
	private ImageView materialImg,materialImgTwo;
	/**
	 * Returns the drawer of the page built most recently, which need not be the page on screen
	 * because ViewPager also builds neighbouring pages.
	 */
	public MultiDirectionSlidingDrawer getDrawer() {
		return drawer;
	}

	/**
	 * How many POSITION_NONE answers are still owed since the last notifyDataSetChanged.
	 */
	private int mChildCount = 0;

	public AdapterPastExamQuestion(Activity activity, ViewPager viewPager, ArrayList<Exampaper> details, String exampaper_name, String allCount,ArrayList<ExampaperImgBean> imgBeans,Map<String,String>answer) {
		this.activity = activity;
		this.viewPager = viewPager;
		this.details = details;
		this.imgBeans=imgBeans;
		this.titlename=exampaper_name;
		this.examnumber=allCount;
		dbManager=new DbManager(activity);
		db=dbManager.getWritableDatabase();
		app = (MyApplication) activity.getApplication();
		adapterChoices = new HashMap<>();
		// size is still 0 here, so titles use text size 15 until setTextSize changes size, and a
		// new size only reaches pages built afterwards.
		setTextSize(size);
		dm = activity.getResources().getDisplayMetrics();
		w_screen = dm.widthPixels;
		h_screen = dm.heightPixels;
		this.answer=answer;
	}

	@Override
	public void notifyDataSetChanged() {
		// Recording the count before the super call lets getItemPosition answer POSITION_NONE once
		// per page; with 3 pages the first 3 calls return it, so every page is destroyed and
		// rebuilt with fresh data.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}
	@Override
	public int getItemPosition(Object object) {
		if ( mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		// Once the owed count reaches zero the default answer applies and pages stay where they
		// are.
		return super.getItemPosition(object);
	}
	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the inflated page view itself as the key object, so identity
		// comparison is enough.
		return view == o;
	}
	
	public Map<String,	AdapterChoice> getAdapterChoices() {
		return adapterChoices;
	}

	private boolean flag=true;
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view;
		// The model code picks the layout, and destroyItem repeats the same test so both sides
		// agree on which pages own an AdapterChoice.
		final String typeid = details.get(position).getExampaper_model();
		Log.e("typeid","==typeid=====if=="+typeid);
		if(typeid.equals("5") || typeid.equals("6")){// models 5 and 6 are answered in a free-text page
			final View view1 = View.inflate(activity, R.layout.vp_question_discuss, null);
			view=view1;
			save=(Button)view1.findViewById(R.id.save);
			drawer=(MultiDirectionSlidingDrawer)view1.findViewById(R.id.drawer1);
			drawer.setVisibility(View.GONE);
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The EditText is looked up at click time from this page's view, so the shared
					// et_discuss field ends up pointing at whichever page saved last.
					et_discuss=(EditText)view1.findViewById(R.id.et_discuss);
					// An empty answer is not posted, but the pager still moves on.
					if (!TextUtils.isEmpty(et_discuss.getText().toString())){
						EventBus.getDefault().post(new DbEvent(typeid, et_discuss.getText().toString(),details.get(position).getExampaper_currentnum(),details.get(position).getExampaper_questionid(),details.get(position).getExampaper_paperid(),details.get(position).getExampaper_model()));
					}
					// On the last page LastEvent(true) is posted instead of advancing.
					if (viewPager.getCurrentItem() + 1 == details.size()) {
						EventBus.getDefault().post(new LastEvent(true));
					} else {
						viewPager.setCurrentItem(viewPager.getCurrentItem() +1);
					}
				}
			});
			// Rebuilding a free-text page posts its answer from the answer map again, if there is
			// one for this position.
			if (!TextUtils.isEmpty(answer.get(""+position))){
				EventBus.getDefault().post(new DbEvent(typeid, answer.get(""+position), details.get(position).getExampaper_currentnum(),details.get(position).getExampaper_questionid(),details.get(position).getExampaper_paperid(),details.get(position).getExampaper_model()));
			}
			if (!TextUtils.isEmpty(details.get(position).getExampaper_material())) {
				drawer.setVisibility(View.VISIBLE);
			}
			// A stored answer for this question id and the application's current paper id is put
			// into the text box, so revisiting the page shows what was saved.
			if (dbManager.isExistOfExamAnswer(db, details.get(position).getExampaper_questionid(), app.getExampaper_id() )) {
				et_discuss=(EditText)view1.findViewById(R.id.et_discuss);
				et_discuss.setText(dbManager.querySingle(db, details.get(position).getExampaper_questionid(), app.getExampaper_id(), "answer_value", "question_id"));
			}
		}else{
			view = View.inflate(activity, R.layout.vp_question, null);
			MyListView listView = (MyListView) view.findViewById(R.id.lv);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setFocusable(false);
			// Each choice page gets its own AdapterChoice with this position, the total question
			// count and the current text size.
			AdapterChoice adapterChoice = new AdapterChoice(activity, viewPager, details.get(position), position, typeid,size,details.size(),imgBeans,answer);
			adapterChoices.put(""+position, adapterChoice);
			listView.setAdapter(adapterChoice);
		}
		// These fields are shared and overwritten on every call, so after return they refer to
		// this newest page.
		titleImage = (ImageView) view.findViewById(R.id.titleImage);
		question_title=(TextView)view.findViewById(R.id.question_title);
		tv_current=(TextView)view.findViewById(R.id.tv_current);
		tv_all=(TextView)view.findViewById(R.id.tv_all);
		title=(MyListView)view.findViewById(R.id.title);
		titleName=(TextView)view.findViewById(R.id.titleName);
		myListView=(MyListView)view.findViewById(R.id.material);
		drawer=(MultiDirectionSlidingDrawer)view.findViewById(R.id.drawer1);
		materialImg = (ImageView) view.findViewById(R.id.materialImg);
		materialImgTwo = (ImageView) view.findViewById(R.id.materialImgTwo);
		// Material text, when present, shows the drawer and feeds one AdapterListViewMaterials to
		// both materialcontent and the material list.
		if (!TextUtils.isEmpty(details.get(position).getExampaper_material())) {
			drawer.setVisibility(View.VISIBLE);
			materialImgTwo.setVisibility(View.VISIBLE);
			myListView.setVisibility(View.VISIBLE);
			materialcontent = (MyListView) view.findViewById(R.id.materialcontent);
			AdapterListViewMaterials adapterListViewMaterials1 = new AdapterListViewMaterials(activity, details.get(position).getExampaper_material(), imgBeans, size);
			materialcontent.setAdapter(adapterListViewMaterials1);
			adapterListViewMaterials1.setTextColor(activity.getResources().getColor(R.color.color_555555));
			materialImg.setVisibility(View.VISIBLE);
			// Sizes materialImg from the "W*H" pixel string of the image whose key matches
			// material_img: height = screen width / W * H, so a 1080 px screen and "540*300" give
			// 1080 by 600. A parse or cast failure hides the image.
			for (int k = 0; k < imgBeans.size(); k++) {
				if (imgBeans.get(k).getImgkey().equals(details.get(position).getExampaper_material_img())) {
					String[] Pixelstring = imgBeans.get(k).getPixel().split("\\*");
					float width = w_screen;
					try {
						float PixelW = Float.parseFloat(Pixelstring[0]);
						float PixelH = Float.parseFloat(Pixelstring[1]);
						float height = (width / PixelW) * PixelH;
						RelativeLayout.LayoutParams para;
						para = (RelativeLayout.LayoutParams) materialImg.getLayoutParams();
						para.height = (int) height;
						para.width = (int) width;
						materialImg.setLayoutParams(para);
						if (!TextUtils.isEmpty(imgBeans.get(k).getSrc())) {
							Picasso.with(activity).load(imgBeans.get(k).getSrc()).into(materialImg);
						}
					} catch (Exception e) {
						materialImg.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}
			}
			myListView.setAdapter(adapterListViewMaterials1);
			// The same matching image is sized and loaded again into materialImgTwo, but only when
			// a material image key is set.
			if (!TextUtils.isEmpty(details.get(position).getExampaper_material_img())) {
				materialImg.setVisibility(View.VISIBLE);
				for (int k = 0; k < imgBeans.size(); k++) {
					if (imgBeans.get(k).getImgkey().equals(details.get(position).getExampaper_material_img())) {
						String[] Pixelstring = imgBeans.get(k).getPixel().split("\\*");
						float width = w_screen;
						try {
							float PixelW = Float.parseFloat(Pixelstring[0]);
							float PixelH = Float.parseFloat(Pixelstring[1]);
							float height = (width / PixelW) * PixelH;
							RelativeLayout.LayoutParams para;
							para = (RelativeLayout.LayoutParams) materialImgTwo.getLayoutParams();
							para.height = (int) height;
							para.width = (int) width;
							materialImgTwo.setLayoutParams(para);
							if (!TextUtils.isEmpty(imgBeans.get(k).getSrc())) {
								Picasso.with(activity).load(imgBeans.get(k).getSrc()).into(materialImgTwo);
							}
						} catch (Exception e) {
							materialImgTwo.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			// Without material text the drawer, the material list and the first material image are
			// hidden.
			materialImg.setVisibility(View.GONE);
			drawer.setVisibility(View.GONE);
			myListView.setVisibility(View.GONE);
		}
		//设置属性
		question_title.setText(titlename);
		// The counter is one-based: position 0 shows 1.
		tv_current.setText(position + 1+"");
		tv_all.setText(examnumber);

		titleName.setText("["+details.get(position).getExampaper_typename()+"]");
		titleName.setTextSize(size+15);

		AdapterListViewMaterials  adapterListViewMaterials = new AdapterListViewMaterials(activity, details.get(position).getExampaper_title(),imgBeans,size);

		adapterListViewMaterials.setTextColor(activity.getResources().getColor(R.color.color_555555));
		title.setAdapter(adapterListViewMaterials);
		// Stretches the title list to the full height of its rows so all of them show without
		// scrolling.
		setheight(title);
		// The title image is matched on titleimg and scaled to screen width by the same W*H rule
		// as the material images.
		if (!TextUtils.isEmpty(details.get(position).getExampaper_titleimg())) {
			titleImage.setVisibility(View.VISIBLE);
			for (int k = 0; k < imgBeans.size(); k++) {
				if (imgBeans.get(k).getImgkey().equals(details.get(position).getExampaper_titleimg())) {
					String[] Pixelstring = imgBeans.get(k).getPixel().split("\\*");
					float width = w_screen;
					float PixelW = Float.parseFloat(Pixelstring[0]);
					float PixelH = Float.parseFloat(Pixelstring[1]);
					float height = (width / PixelW) * PixelH;
					RelativeLayout.LayoutParams para;
					para = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
					para.height = (int) height;
					para.width = (int) width;
					titleImage.setLayoutParams(para);
					if (!TextUtils.isEmpty(imgBeans.get(k).getSrc())) {
						Picasso.with(activity).load(imgBeans.get(k).getSrc()).into(titleImage);
					}
				}
			}
		} else {
			titleImage.setVisibility(View.GONE);
		}
		// The view is attached here and detached in destroyItem.
		container.addView(view);
		return view;
	}
	/**
	 * Adds up each row's height, measured with unspecified size specs, plus one divider between
	 * neighbouring rows: 3 rows of 40 px with a 2 px divider give 124. A list with no adapter
	 * keeps its layout height.
	 */
	public  void setheight (MyListView ListView){
		Log.e("setheight","================");
		ListAdapter listAdapter =  ListView.getAdapter();
		int totalHeight = 0;  
		if (listAdapter != null) {  
			for ( int i = 0; i < listAdapter.getCount(); i++) {  
				View listItem = listAdapter.getView(i, null, ListView);  
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}  
			ViewGroup.LayoutParams params =  ListView.getLayoutParams();
			params.height = totalHeight + ( ListView.getDividerHeight() * (listAdapter.getCount() - 1));
			ListView.setLayoutParams(params); 
		}  

	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		String typeid = details.get(position).getExampaper_model();
		// Free-text pages never registered an AdapterChoice, so only choice pages are removed from
		// the map.
		if(typeid.equals("5") || typeid.equals("6")){
		}else{
			adapterChoices.remove(""+position);
		}
		container.removeView((View) object);
	}

	/**
	 * Wires a row: a tap tints it and moves the pager on by one, and a long press goes to toggle
	 * and consumes the event.
	 */
	public void listener(final RelativeLayout o) {
		o.setOnClickListener(new View.OnClickListener(){

			
			@Override
			public void onClick(View arg0) {
				o.setBackgroundColor(activity.getResources().getColor(R.color.color_f5f5f5));
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
		});
		o.setOnLongClickListener(new View.OnLongClickListener(){
			

			@Override
			public boolean onLongClick(View arg0) {
				toggle(arg0);
				return true;
			}
		});

	}
	/**
	 * Only the row with id d_rl reacts: it flips the LineTextView show flag and redraws it,
	 * swapping between the long-click circle with color_999 text and the normal circle with
	 * color_333 text.
	 */
	private void toggle(View v) {
		switch (v.getId()) {
		case R.id.d_rl:
			TextView d=(TextView)v.findViewById(R.id.d);
			LineTextView dchoice=(LineTextView)v.findViewById(R.id.dchoice);
			if(!dchoice.isShow()){
				dchoice.setIsShow(true);
				dchoice.invalidate();
				dchoice.setBackgroundResource(R.drawable.circle_choice_long_click);
				d.setTextColor(activity.getResources().getColor(R.color.color_999));
				dchoice.setTextColor(activity.getResources().getColor(R.color.color_999));
			}else{
				dchoice.setIsShow(false);
				dchoice.invalidate();
				dchoice.setBackgroundResource(R.drawable.circle_choice);
				d.setTextColor(activity.getResources().getColor(R.color.color_333));
				dchoice.setTextColor(activity.getResources().getColor(R.color.color_333));
			}
			break;
			
		default:
			break;
		}
	}

	public void setTextSize(int size) {
		this.size=size;
	}




}
