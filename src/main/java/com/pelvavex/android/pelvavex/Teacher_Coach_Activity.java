/*
 * Shows a four-tab screen of course feeds: a horizontal strip of tab titles above a ViewPager,
 * with a left menu that the header button opens and closes. onCreate builds the tab strip with
 * set_Views_Text and then the pager with set_Views_ViewPager. Tab clicks and page swipes both
 * restyle the shared line_list and item_title_list, so the tab whose index equals the page
 * position is highlighted. Each page is a MyListView built once and cached by position; it is
 * filled first from a JSON cache file, then by GetDATA_Task_info, which fetches the newest ten
 * items, merges them in and rewrites the cache. Pull-to-refresh re-runs that task, and the
 * footer's text starts GetHistoryDATA_Task_info, which fetches twenty items older than the
 * smallest id seen for that page.
 */
package com.pelvavex.android.pelvavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.CoachInfoAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.entity.Info_Item_List;
import com.pelvavex.android.pelvavex.entity.Info_Item_Pic;
import com.pelvavex.android.pelvavex.entity.Subscription_Item_Info;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.Get_Teacher_Coach_ItemList;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.Menu_Left_View_NoSlide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Teacher_Coach_Activity extends Base_menu_Left_Activity {
	
	
	/*
	 * A leftMenu
	 */
	private MyPelvavex_Date_Application app_data = null;
	/**
	 * Header menu button; each click flips the left menu between open and closed.
	 */
	private ImageView img_zx_back = null;
	
	
	/**
	 * Holds the left menu and the content view conters side by side; left_show records whether the
	 * menu is open.
	 */
	private Menu_Left_View_NoSlide sideview;
	
	/*
	 * title
	 */
	
	private ImageView dy = null;
	
	
	/**
	 * Every subscription entry from Get_Teacher_Coach_ItemList; it is used only to look up tab
	 * titles by their id string.
	 */
	private ArrayList<Subscription_Item_Info> dingyue = null;
	/**
	 * Tab ids in tab order. A page position indexes this list, and the id found there is the
	 * course id used in requests and cache file names; for example, position 2 gives id 3 and the
	 * file "/Infos/Teacher_Coach_3".
	 */
	private ArrayList<Integer> my_exam_info_dingyue = null;
	/**
	 * Reassigned on every pass of the tab loop, so afterwards it refers only to the last tab's
	 * title.
	 */
	private TextView textview_item = null;
	/**
	 * Underlines and titles are stored in tab order, and each view's id is set to its tab index;
	 * the click and page listeners use that id to pick out the selected tab.
	 */
	private List<ImageView> line_list = null;
	private List<TextView> item_title_list = null;
	
	/**
	 * -1 means the left menu is closed and 1 means it is open; the value is copied into app_data
	 * whenever it changes.
	 */
	private int left_show = -1; // 1 on
	/**
	 * gson and file are created in instantiateItem, so they stay null until the first page is
	 * built; setInfoImageView and the tasks run only after that point.
	 */
	private Gson gson = null;
	private File_Tool file = null;
	private Get_Teacher_Coach_ItemList itemlist = null;
	
	/**
	 * Scrolled in onPageSelected so the selected tab comes into view.
	 */
	private HorizontalScrollView hsv = null;
	private LinearLayout hv;
	private ViewPager info_viewpager_list;
	private Info_ViewPagerAdapter mViewPagerAdapter;
	
	/**
	 * Loading indicator, hidden as soon as cached or fetched items exist.
	 */
	private ImageView ivLoading;
	

	/**
	 * The order is required: conters must be inflated, placed in sideview and set as the content
	 * view before the findViewById calls can find its children. The tab strip is built before the
	 * pager because onPageSelected walks line_list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * 加载基本信息
		 */
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		// Registers this activity with the application object and sets the title text that is read
		// back below.
		app_data.addmActivities(this);
		app_data.setApp_title(R.string.app_title_msbk);
		
		itemlist = new Get_Teacher_Coach_ItemList();
		dingyue = itemlist.get_S_List();
		
		// Fixed tab ids 1 to 4. Titles and course ids come from these values.
		my_exam_info_dingyue = new ArrayList<Integer>();
		my_exam_info_dingyue.add(1);
		my_exam_info_dingyue.add(2);
		my_exam_info_dingyue.add(3);
		my_exam_info_dingyue.add(4);
		sideview = new Menu_Left_View_NoSlide(this);
		left = left;
		conters = getLayoutInflater().inflate(R.layout.info_index, null);
		sideview.addShowView(left, conters);
		setContentView(sideview);
		
		// Looked up on conters directly. The other lookups go through the activity, which works
		// because conters is now inside the content view.
		TextView text_title = (TextView) conters.findViewById(R.id.head_title);
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		text_title.setText(app_data.getApp_title());
		// The menu starts closed, matching left_show's initial -1.
		app_data.setLeft_show(-1);
		
		img_zx_back = (ImageView) conters.findViewById(R.id.head_menu);
		img_zx_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any value other than -1 or 1 would make the click do nothing. Only those two
				// values are ever assigned.
				if (left_show == -1) {
					sideview.showLeftView();
					left_show = 1;
				} else if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
				app_data.setLeft_show(left_show);
			}
		});
		dy = (ImageView) findViewById(R.id.info_tag_dy);
		// The subscription icon is hidden on this screen.
		dy.setVisibility(View.GONE);
		hsv = (HorizontalScrollView) findViewById(R.id.info_tag_horizontalScrollView);
		set_Views_Text(); // title
		set_Views_ViewPager();
	}

	/**
	 * For each tab id, finds the entry whose id string equals the number; for example, 3 matches
	 * getId() "3". If several entries match, the last one wins; if none matches, the title stays
	 * null. Each tab is a vertical LinearLayout holding the title above an underline image, and it
	 * is added to hv.
	 */
	private void set_Views_Text() {
		line_list = new ArrayList<ImageView>();
		item_title_list = new ArrayList<TextView>();
		
		hv = (LinearLayout) findViewById(R.id.info_tag_hs_linearlayout);
		for (Integer my_dy : my_exam_info_dingyue) {
			String dy_text = null;

			for (Subscription_Item_Info iterable_element : dingyue) {
				if (iterable_element.getId().equals(my_dy + "")) {
					dy_text = iterable_element.getName();
				}
			}
			
			LinearLayout layout = new LinearLayout(this);
			textview_item = new TextView(this);
			ImageView imageView = new ImageView(this);
			// indexOf returns the first match, so the tab index is correct only while the ids are
			// distinct, as the four fixed ids are.
			textview_item.setId(my_exam_info_dingyue.indexOf(my_dy));
			textview_item.setTextSize(getResources().getDimensionPixelSize(R.dimen.size_7dp));

			// Tab 0 starts selected: no left padding, the dark colour, bold text and a visible
			// underline. The other tabs are padded on the left too and drawn grey, with the
			// underline INVISIBLE so it still takes up space and every tab keeps the same height.
			if (my_exam_info_dingyue.indexOf(my_dy) == 0) {
				layout.setPadding(0,getResources().getDimensionPixelSize(R.dimen.size_7dp),getResources().getDimensionPixelSize(R.dimen.size_7dp),0);
				textview_item.setText(dy_text);
				textview_item.setTextColor(Color.parseColor("#000000"));
				TextPaint tp = textview_item.getPaint(); 
				tp.setFakeBoldText(true);
				imageView.setVisibility(View.VISIBLE);
			} else {
				layout.setPadding(getResources().getDimensionPixelSize(R.dimen.size_7dp),getResources().getDimensionPixelSize(R.dimen.size_7dp),getResources().getDimensionPixelSize(R.dimen.size_7dp),0);
				textview_item.setText(dy_text);
				textview_item.setTextColor(Color.parseColor("#666666"));
				imageView.setVisibility(View.INVISIBLE);
			}
			layout.setOrientation(LinearLayout.VERTICAL);
			textview_item.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.size_27dp));
			textview_item.setGravity(Gravity.CENTER);
			// The tag carries the tab index, which the click listener reads back as the page to
			// show.
			textview_item.setTag(my_exam_info_dingyue.indexOf(my_dy));
			
			// The underline gets the same id as its title, so listeners can restyle the pair by
			// index.
			imageView.setId(my_exam_info_dingyue.indexOf(my_dy));
			imageView.setBackgroundResource(R.drawable.redline);
			
			line_list.add(imageView);
			item_title_list.add(textview_item);
			
			layout.addView(textview_item);
			layout.addView(imageView);
			
			// Moves the pager to the clicked tab and restyles every tab at once. When the page
			// actually changes, setCurrentItem also fires onPageSelected, which restyles again and
			// scrolls the strip.
			textview_item.setOnClickListener(new View.OnClickListener() {// 给指定view中的控件设置onclick事件
					public void onClick(View v) {
						int id = (Integer) v.getTag();
						info_viewpager_list.setCurrentItem(id);
						for (ImageView imageView : line_list) {
							if(imageView.getId() == id){
								imageView.setVisibility(View.VISIBLE);
							}else{
								imageView.setVisibility(View.INVISIBLE);
							}
						}
						for (TextView item_title : item_title_list) {
							if(item_title.getId() == id){
								item_title.setTextColor(Color.parseColor("#000000"));
								TextPaint tp = item_title.getPaint();
								tp.setFakeBoldText(true);
							}else{
								item_title.setTextColor(Color.parseColor("#666666"));
								TextPaint tp = item_title.getPaint();
								tp.setFakeBoldText(false);
							}
						}
				}
			});
			hv.addView(layout);
		}

	}

	/**
	 * The adapter receives the tab id list and keeps its own copy for getCount and course ids.
	 */
	private void set_Views_ViewPager() {
		info_viewpager_list = (ViewPager) findViewById(R.id.viewpager);
		mViewPagerAdapter = new Info_ViewPagerAdapter(this,my_exam_info_dingyue);
		info_viewpager_list.setAdapter(mViewPagerAdapter);
		// Keeps the tab strip in step with swipes.
		info_viewpager_list.setOnPageChangeListener(new MyPagerOnPageChangeListener());
		
	}
	
	private class MyPagerOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Adds up the measured widths of the underlines before the selected one and scrolls
			// the strip to that offset. For example, selecting page 2 after underlines 80 px and
			// 90 px wide gives scrollTo(170, 0); widths added after the match are no longer used.
			int sum = 0;
			for (ImageView imageView : line_list) {
				if(imageView.getId() == arg0){
					imageView.setVisibility(View.VISIBLE);
					hsv.scrollTo(sum, 0);
				}else{
					imageView.setVisibility(View.INVISIBLE);
					sum = sum + imageView.getMeasuredWidth();
				}
			}
			// Same restyling as the tab click: the matching title turns dark and bold, the others
			// grey and plain.
			for (TextView item_title : item_title_list) {
				if(item_title.getId() == arg0){
					item_title.setTextColor(Color.parseColor("#000000"));
					TextPaint tp = item_title.getPaint();
					tp.setFakeBoldText(true);
				}else{
					item_title.setTextColor(Color.parseColor("#666666"));
					TextPaint tp = item_title.getPaint();
					tp.setFakeBoldText(false);
				}
			}
		}

	}	

	/**
	 * Coming back to the screen always shows the content with the menu closed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		if(left_show == 1){
			sideview.closeLeftView();
			left_show = -1;
		}
	}
	
	/**
	 * The close is posted with zero delay, so it runs on the main thread after onPause has
	 * returned.
	 */
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		handler_close_leftMenu.postDelayed(new Runnable() {
			   @Override
			   public void run() {
				   if(left_show == 1){
						sideview.closeLeftView();
						left_show = -1;
					}
			   }
		}, 0);
	}
	
	
	/**
	 * If the application has been flagged to exit, this screen finishes as soon as it becomes
	 * visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (MyPelvavex_Date_Application.isProgramExit()) {
			this.finish();
		}
	}
	
	/**
	 * Created when the activity is constructed, so it posts to that thread's looper.
	 */
	private Handler handler_close_leftMenu = new Handler();
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Every menu item exits the program, whichever one is chosen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}
	
	/**
	 * Builds one list page per tab. Views, adapters, item lists and paging ids are all kept in
	 * maps keyed by page position, and the async tasks below read and write these maps.
	 */
	public class Info_ViewPagerAdapter extends PagerAdapter {

		private Context mContext;
		/**
		 * Position to list view, so a page is built once and reused if the pager instantiates it
		 * again.
		 */
		private HashMap<Integer, MyListView> mHashMap = null;
		private HashMap<Integer, CoachInfoAdapter> adapterCach = null;
		// 课程id
		private ArrayList<Integer> my_dingyue = null;
		/**
		 * Scratch fields shared by every task instance and overwritten on each request.
		 */
		private Sign_Tool sign = null;
		private String url = null;
		private String sign_str = null;
		private String result = null;
		private ArrayList<String> vallist = null;
		private HTTP_Tool http_tool = null;
		private ArrayList<Info_Item_Pic> info_item_pic = null;

		/**
		 * Holds the batch parsed by the most recent task; each onPostExecute replaces it.
		 */
		private ArrayList<Info_Item_List> info_item_list = null;

		private MyListView item_pager = null;
		private LinearLayout item_text_ll = null;
		private TextView title_tv = null;
		private TextView content_tv = null;
		private TextView time_and_writer_tv = null;
		/**
		 * Position to the list read from the cache file. It is only written here.
		 */
		private HashMap<Integer, ArrayList<Info_Item_List>> my_exam_info_frosd = null;

		/**
		 * Position to the list that backs the page adapter. Cache loading puts it here, and both
		 * fetch tasks merge their items into it by id.
		 */
		private HashMap<Integer, ArrayList<Info_Item_List>> my_page_date = new HashMap<Integer, ArrayList<Info_Item_List>>();
		private int last_id = 0;
		/**
		 * Position to the smallest item id received so far. This is the last_id that the history
		 * request pages back from.
		 */
		private HashMap<Integer, Integer> my_page_lastid = new HashMap<Integer, Integer>();
		/**
		 * Position to adapter, so a task finishing later can find the page's adapter and refresh
		 * it.
		 */
		private HashMap<Integer, CoachInfoAdapter> infoAdapter_hm = new HashMap<Integer, CoachInfoAdapter>();

		public Info_ViewPagerAdapter(Context context,
				ArrayList<Integer> my_exam_info_dingyue) {
			mContext = context;
			mHashMap = new HashMap<Integer, MyListView>();
			adapterCach = new HashMap<Integer, CoachInfoAdapter>();
			my_exam_info_frosd = new HashMap<Integer, ArrayList<Info_Item_List>>();
			my_dingyue = new ArrayList<Integer>();
			my_dingyue.addAll(my_exam_info_dingyue);

		}

		/**
		 * 移除一个view
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * One page per tab id.
		 */
		@Override
		public int getCount() {
			return my_dingyue.size();
		}

		/**
		 * On reuse, finds the banner, footer text and loading layout inside the cached list by
		 * their tags. On first creation, builds the list with the banner header and "more" footer,
		 * starts the newest fetch and loads the cached items. In both cases it then rebinds the
		 * listeners and the adapter data.
		 */
		@Override
		public Object instantiateItem(View container, final int position) {
			final MyListView pager_sv;
			final CoachInfoAdapter infoAdapter;
			final ImageView iv;
			final TextView tvMore;
			final LinearLayout llOnload;

			if (mHashMap.containsKey(position)) {
				pager_sv = mHashMap.get(position);
				infoAdapter = adapterCach.get(position);
				// The banner tag is built from the tab id, not the position, because
				// setInfoImageView is passed the id; the footer tags use the position.
				iv = (ImageView) pager_sv.findViewWithTag("iv"
						+ my_exam_info_dingyue.get(position));
				tvMore = (TextView) pager_sv
						.findViewWithTag("tvMore" + position);
				llOnload = (LinearLayout) pager_sv.findViewWithTag("llOnload"
						+ position);
			} else {
				// create a new listView.
				pager_sv = new MyListView(Teacher_Coach_Activity.this);
				pager_sv.setDivider(null);
				// These must exist before setInfoImageView and the tasks run, since both use file
				// and gson.
				file = new File_Tool();
				gson = new Gson();
				// 设置ListView的布局属性
				android.widget.AbsListView.LayoutParams listviewParams = new android.widget.AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				pager_sv.setLayoutParams(listviewParams);
				pager_sv.setSelector(R.drawable.bg_drawable_0000);
				pager_sv.setCacheColorHint(0); // 设置缓存的颜色提示为0（透明）

				// 显示图片
				iv = (ImageView) getLayoutInflater().inflate(
						R.layout.info_img_viewpage, null);
				// Added as a header before setAdapter; older platform versions of ListView accept
				// header views only before an adapter is set.
				setInfoImageView(iv, my_exam_info_dingyue.get(position),
						pager_sv);

				// 添加头布局和尾布局
				View addMore = getLayoutInflater().inflate(
						R.layout.info_pager_add_more, null);
				tvMore = (TextView) addMore.findViewById(R.id.tv_more_id);
				llOnload = (LinearLayout) addMore
						.findViewById(R.id.ll_load_id);
				tvMore.setTag("tvMore" + position);
				llOnload.setTag("llOnload" + position);
				// Footer containing the "more" text and a loading layout; instantiateItem shows
				// one of the two at a time.
				pager_sv.addFooterView(addMore);

				mHashMap.put(position, pager_sv);
				// Starts with no items; the list is supplied further down through
				// setInfo_item_list.
				infoAdapter = new CoachInfoAdapter(
						Teacher_Coach_Activity.this, null);
				adapterCach.put(position, infoAdapter);

				pager_sv.setAdapter(infoAdapter);
				// onPostExecute runs on the main thread, so it cannot run before this method
				// returns. my_page_date and infoAdapter_hm are therefore filled in below before
				// the task reads them.
				new GetDATA_Task_info().execute(position + "", pager_sv,
						infoAdapter, iv, tvMore);

				ArrayList<Info_Item_List> exam_info_item = null;
				try {
					int my_dy_id = my_exam_info_dingyue.get(position);

					// With no cache file, an empty file is created and exam_info_item stays null,
					// so the page starts empty.
					if (file.checkFileExists("/Infos/Teacher_Coach_"
							+ my_dy_id) == false) {
						file.createFile("/Infos/Teacher_Coach_" + my_dy_id);
					} else {
						String pager_json_str = File_Tool
								.readFileSdcardFile("/Infos/Teacher_Coach_"
										+ my_dy_id);
						// Unparsable content is ignored and leaves null, which becomes an empty
						// list below.
						try {
							exam_info_item = gson.fromJson(pager_json_str,
									new TypeToken<ArrayList<Info_Item_List>>() {
									}.getType());
						} catch (Exception e) {

						}
						// Cached items exist, so the loading indicator can go even before the
						// network answers.
						if (exam_info_item == null) {
							exam_info_item = new ArrayList<Info_Item_List>();
						} else {
							if (ivLoading.isShown()) {
								ivLoading.setVisibility(View.INVISIBLE);
							}
						}
						my_exam_info_frosd.put(position, exam_info_item);
						my_page_date.put(position, exam_info_item);
					}
				} catch (Exception e) {
				}
				// Runs whichever branch was taken. For a newly created file it stores null, and
				// the newest fetch then puts its own batch as the page list.
				my_page_date.put(position, exam_info_item);

			}
			final MyListView view1 = pager_sv;
			final CoachInfoAdapter adapter = infoAdapter;
			final ImageView view2 = iv;

			// Pull-to-refresh repeats the newest-items fetch for this page.
			pager_sv.setOnRefreshListener(new MyListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					new GetDATA_Task_info().execute(position + "", view1,
							adapter, view2, tvMore);
				}
			});

			infoAdapter.setInfo_item_list(my_page_date.get(position));
			infoAdapter.notifyDataSetChanged();
			// Registered, or registered again, so tasks can find this page's adapter by position.
			infoAdapter_hm.put(position, infoAdapter);

			final TextView view3 = tvMore;
			final LinearLayout layout = llOnload;
			// Shows the loading layout in place of the text while older items load; the history
			// task swaps them back when it succeeds.
			tvMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new GetHistoryDATA_Task_info().execute(position + "",
							view1, adapter, view2, view3, layout);
					view3.setVisibility(View.INVISIBLE);
					layout.setVisibility(View.VISIBLE);
				}
			});

			//set foot view disenable
			llOnload.setOnClickListener(null);

			// Rows 0 and 1 are treated as headers, so row p maps to item p − 2; for example, row 5
			// opens item 3. Header and footer rows fall outside the range and do nothing.
			pager_sv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (position >= 2
							&& position < adapter.getCount() + 2) {
						Info_Item_List info = adapter.getItem(position - 2);
						Intent intent = new Intent(Teacher_Coach_Activity.this,
								Infos_Info_Activity.class);
						intent.putExtra("infos_id", info.getId());
						intent.putExtra("infos_title", info.getTitle());
						intent.putExtra("infos_content", info.getContent());
						intent.putExtra("infos_type", "fudao_content");
						startActivity(intent);
					}

				}
			});
			((ViewPager) container).addView(pager_sv);
			// The list view itself is the page key, and isViewFromObject matches it by identity.
			return pager_sv;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * No pager state is saved, so pages are rebuilt from the maps and cache files.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		/**
		 * Writes at most the first ten items of the batch passed in to the cache file of the
		 * page's tab id. pager_num is a position string that is mapped to the id; for example, "0"
		 * gives "/Infos/Teacher_Coach_1". Callers pass a batch sorted by descending id, so the ten
		 * highest ids of that batch are kept.
		 */
		public void save_Item_Text_Info(ArrayList<Info_Item_List> info_item_list,
				String pager_num) {
			if (info_item_list.size() > 10) {
				ArrayList<Info_Item_List> new_save_info_item = new ArrayList<Info_Item_List>();
				for (int i = 0; i < 10; i++) {
					new_save_info_item.add(info_item_list.get(i));
				}
				File_Tool.writeFileSdcardFile(
						"/Infos/Teacher_Coach_" + my_exam_info_dingyue.get(Integer
								.parseInt(pager_num)), gson
								.toJson(new_save_info_item));
			} else {
				File_Tool.writeFileSdcardFile(
						"/Infos/Teacher_Coach_" + my_exam_info_dingyue.get(Integer
								.parseInt(pager_num)), gson
								.toJson(info_item_list));
			}

		}

		/**
		 * pager_num is already a tab id here: both callers pass
		 * my_exam_info_dingyue.get(position), which matches the name setInfoImageView reads.
		 */
		public void save_Item_pic_Info(ArrayList<Info_Item_Pic> info_item_list,
				String pager_num) {
			File_Tool.writeFileSdcardFile("/Infos/Teacher_Coach_Pic_"
					+ pager_num, gson.toJson(info_item_list));
		}

		/**
		 * The position parameter actually receives a tab id. Sets the banner height to 100dp and,
		 * if a cached picture list has at least one entry, shows the first entry's bitmap and
		 * opens its detail on click. It always adds the banner as a list header.
		 */
		public void setInfoImageView(final ImageView iv, int position,
				final MyListView pager_sv) {

			iv.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources()
							.getDimensionPixelSize(R.dimen.size_100dp)));
			iv.setTag("iv" + position);

			if (file.checkFileExists("/Infos/Teacher_Coach_Pic_"
					+ position) == true) {
				String Exam_Info_Pic_list = File_Tool
						.readFileSdcardFile("/Infos/Teacher_Coach_Pic_"
								+ position);
				// A missing or unparsable list is guarded by the null check below.
				final ArrayList<Info_Item_Pic> item_pic_list = gson.fromJson(
						Exam_Info_Pic_list,
						new TypeToken<ArrayList<Info_Item_Pic>>() {
						}.getType());
				if (item_pic_list != null && item_pic_list.size() > 0) {
					Bitmap dispbmp = file.getDiskBitmap(item_pic_list.get(0)
							.getImg());
					iv.setImageBitmap(dispbmp);
					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Teacher_Coach_Activity.this,
									Infos_Info_Activity.class);
							intent.putExtra("infos_id",
									item_pic_list.get(0).getId());
							intent.putExtra("infos_type", "pelvavex_ad_content");
							startActivity(intent);
						}
					});
				}
			}
			pager_sv.addHeaderView(iv);
		}
		/**
		 * Orders items by numeric id, ascending, so "9" sorts before "10". A non-numeric id makes
		 * parseInt throw.
		 */
		class ComparatorById implements Comparator {
			@SuppressWarnings("unchecked")
			public int compare(Object arg0, Object arg1) {

				Info_Item_List c1 = (Info_Item_List) arg0;
				Info_Item_List c2 = (Info_Item_List) arg1;

				return (Integer.parseInt(c1.getId()) > Integer.parseInt(c2
						.getId())) ? 1
						: (Integer.parseInt(c1.getId()) == Integer
								.parseInt(c2.getId())) ? 0 : -1;
			}

		}


		// get newest data
		class GetDATA_Task_info extends AsyncTask<Object, Integer, String> {
			/**
			 * Page position as a string, taken from params[0].
			 */
			String pager_num;
			private MyListView pager_sv1;
			private TextView tvMore;
			private CoachInfoAdapter infoAdapter;
			private ImageView iv;

			/**
			 * params are position string, list view, adapter, banner image and "more" text. The
			 * adapter in params[2] is not read; onPostExecute looks it up in infoAdapter_hm. The
			 * signature values follow the query order: course id, 10, 0, request type.
			 */
			@Override
			protected String doInBackground(Object... params) {
				String course_id = my_dingyue
						.get(Integer.valueOf((String) params[0])).toString();
				pager_num = (String) params[0];
				pager_sv1 = (MyListView) params[1];
				iv = (ImageView) params[3];
				tvMore = (TextView) params[4];

				sign = new Sign_Tool();

				vallist = new ArrayList<String>();
				vallist.add(course_id);
				vallist.add("10");
				vallist.add("0");
				vallist.add("fudao_new_list");

				sign_str = sign.getSign(vallist);
				url = app_data.getUrl_host() + "?course_id=" + course_id
						+ "&lnum=10&newest_id=0&request_type=fudao_new_list" + "&sign="
						+ sign_str;

				http_tool = new HTTP_Tool();

				result = HTTP_Tool.getData(url);

				return result;
			}

			/**
			 * A null or empty body shows a network-failure toast; the refresh state is ended
			 * either way.
			 */
			@Override
			protected void onPostExecute(String result) {

				if (result == null || result.equals(""))
						Toast.makeText(Teacher_Coach_Activity.this, "网络连接失败，请检查一下网络设置！",
							Toast.LENGTH_LONG).show();

				if (pager_sv1.getIsRefreshing()) {
					pager_sv1.onRefreshComplete();
				}
				// The body "false" is treated as no data, as is an empty one.
				if (result != null && !result.equals("")
						&& !result.equals("false")) {
					tvMore.setVisibility(View.VISIBLE);
					if (ivLoading.isShown()) {
						ivLoading.setVisibility(View.INVISIBLE);
					}

					info_item_pic = new ArrayList<Info_Item_Pic>();
					info_item_list = new ArrayList<Info_Item_List>();

					// Expects an object holding "pic" and "list" arrays. A parse failure leaves
					// both null: the banner step then throws inside its own catch, and the item
					// loop is skipped.
					JSONTokener jsonParser = new JSONTokener(result);

					JSONArray item_pic = null;
					JSONArray item_list = null;

					try {
						JSONObject person = (JSONObject) jsonParser
								.nextValue();
						// 接下来的就是JSON对象的操作了
						item_pic = person.getJSONArray("pic");
						item_list = person.getJSONArray("list");
					} catch (JSONException ex) {
					} catch (Exception e) {
					}

					try {
						// Only the first picture entry is used.
						JSONObject pic_item = item_pic.getJSONObject(0);
						if (pic_item.getString("img_android") != null
								&& !pic_item.getString("img_android").equals("")) {
							final String img_name = File_Tool.getUrlImageName(pic_item
									.getString("img_android"));
							final String img_id = pic_item.getString("id");
							// 图片可能变动加载
							if (file.checkFileExists("Image/" + img_name)) {
								Bitmap dispbmp = file
										.getDiskBitmap(img_name);
								iv.setImageBitmap(dispbmp);
								iv.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												Teacher_Coach_Activity.this,
												Infos_Info_Activity.class);
										intent.putExtra("infos_id",
												img_id);
										intent.putExtra("infos_type",
												"pelvavex_ad_content");
										startActivity(intent);
									}
								});
								Info_Item_Pic pic = new Info_Item_Pic();
								ArrayList<Info_Item_Pic> item_pic_list = new ArrayList<Info_Item_Pic>();
								pic.setId(img_id);
								pic.setImg(img_name);
								item_pic_list.add(pic);
								// Saved under the tab id so setInfoImageView finds it on the next
								// build.
								save_Item_pic_Info(item_pic_list, ""
										+ my_exam_info_dingyue.get(Integer.parseInt(pager_num)));
							} else {
								if(Tools.checkWifi(Teacher_Coach_Activity.this))
									new GetImgDATA_Task().execute(pic_item
											.getString("img_android"),
											pager_num, pic_item
													.getString("id"), iv);
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					for (int i = 0; item_list != null && i < item_list.length(); i++) {
						Info_Item_List text_list = new Info_Item_List();
						// An item missing any field or with a bad encoding is skipped, and the
						// rest are kept.
						try {
							JSONObject item = item_list.getJSONObject(i);
							text_list.setId(item.getString("id"));
							text_list.setTitle(URLDecoder.decode(
									item.getString("title"), "UTF-8"));
							text_list.setContent(URLDecoder.decode(
									item.getString("content"), "UTF-8"));
							text_list.setTime(URLDecoder.decode(
									item.getString("time"), "UTF-8"));
							text_list.setWriter(URLDecoder.decode(
									item.getString("writer"), "UTF-8"));
							info_item_list.add(text_list);
						} catch (JSONException e) {
						} catch (UnsupportedEncodingException e) {
						}
					}

					// After the ascending sort, item 0 has the smallest id, and my_page_lastid
					// keeps the minimum across fetches. For example, ids 41 to 50 give 41; a later
					// batch of 21 to 40 lowers it to 21.
					if (info_item_list.size() != 0) {

						Comparator comp = new ComparatorById();
						Collections.sort(info_item_list, comp);
						if (my_page_lastid.containsKey(Integer
								.parseInt(pager_num))) {
							if (my_page_lastid.get(Integer
									.parseInt(pager_num)) > Integer
									.parseInt(info_item_list.get(0).getId())) {
								my_page_lastid.put(Integer.parseInt(pager_num),
										Integer.parseInt(info_item_list.get(0)
												.getId()));
							}
						} else {
							my_page_lastid.put(Integer.parseInt(pager_num),
									Integer.parseInt(info_item_list.get(0)
											.getId()));
						}
						// 反过来
						Collections.reverse(info_item_list);

						// Reversed to descending order, each item whose id is not on the page yet
						// is inserted at index 0. For example, existing [40, 39] and new [45, 44]
						// give [44, 45, 40, 39].
						if (my_page_date.containsKey(Integer
								.parseInt(pager_num))&&my_page_date.get(Integer
										.parseInt(pager_num)) != null) {
							for (Info_Item_List item : info_item_list) {
								boolean itype = false;
								for (Info_Item_List my_item : my_page_date
										.get(Integer.parseInt(pager_num))) {
									if (my_item.getId().equals(item.getId())) {
										itype = true;
									}
								}
								if (!itype) {
									my_page_date.get(
											Integer.parseInt(pager_num)).add(
											0, item);
								}
							}
						} else {
							// With no list for this page, the batch object itself becomes the page
							// list.
							my_page_date.put(Integer.parseInt(pager_num),
									info_item_list);
						}

						// Fetched again from the map because params[2] was not stored.
						infoAdapter = infoAdapter_hm.get(Integer
								.parseInt(pager_num));
						infoAdapter
								.setInfo_item_list(my_page_date.get(Integer
										.parseInt(pager_num)));
						infoAdapter.notifyDataSetChanged();

						// 保存数据
						save_Item_Text_Info(info_item_list, pager_num);
					}
				}
			}
		}

		/**
		 * params are image URL, page position, item id and banner image. The download writes a
		 * file named by getUrlImageName. onPostExecute then loads that file from disk, shows it,
		 * binds the click, and records the picture under the tab id.
		 */
		class GetImgDATA_Task extends AsyncTask<Object, Integer, String> {
			String pager_num;
			String infos_id;
			String img_name;
			private ImageView iv;

			@Override
			protected String doInBackground(Object... params) {
				String image_url = (String) params[0];
				pager_num = (String) params[1];
				infos_id = (String) params[2];
				iv = (ImageView) params[3];

				http_tool = new HTTP_Tool();
				img_name = File_Tool.getUrlImageName(image_url);
				http_tool.readInputStreamFromInternet(image_url, img_name);

				return image_url;
			}

			@Override
			protected void onPostExecute(String result) {
				// Decoded from disk whatever the download returned.
				Bitmap dispbmp = file.getDiskBitmap(img_name);
				iv.setImageBitmap(dispbmp);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Teacher_Coach_Activity.this,
								Infos_Info_Activity.class);
						intent.putExtra("infos_id", infos_id);
						intent.putExtra("infos_type", "pelvavex_ad_content");
						startActivity(intent);
					}
				});
				Info_Item_Pic item_pic = new Info_Item_Pic();
				ArrayList<Info_Item_Pic> item_pic_list = new ArrayList<Info_Item_Pic>();
				item_pic.setId(infos_id);
				item_pic.setImg(img_name);
				item_pic_list.add(item_pic);
				// The position is mapped to the tab id, the same key setInfoImageView reads.
				save_Item_pic_Info(item_pic_list, ""
						+ my_exam_info_dingyue.get(Integer.parseInt(pager_num)));
			}
		}

		// get older data
		class GetHistoryDATA_Task_info extends
				AsyncTask<Object, Integer, String> {
			/**
			 * The loading layout is switched back to the "more" text when a batch arrives.
			 */
			private MyListView pager_sv1;
			String pager_num;
			private CoachInfoAdapter infoAdapter;
			private ImageView iv;
			private TextView tvMore;
			private LinearLayout llOnload;

			/**
			 * params are position string, list view, adapter, banner, "more" text and loading
			 * layout. last_id is the page's smallest seen id; when the map has no entry, it is
			 * sent as the text null. The signature values follow the query order: course id, last
			 * id, 20, request type.
			 */
			@Override
			protected String doInBackground(Object... params) {
				String course_id = my_dingyue
						.get(Integer.valueOf((String) params[0])).toString();
				pager_num = (String) params[0];
				pager_sv1 = (MyListView) params[1];
				iv = (ImageView) params[3];
				tvMore = (TextView) params[4];
				llOnload = (LinearLayout) params[5];

				sign = new Sign_Tool();

				vallist = new ArrayList<String>();
				vallist.add(course_id);
				vallist.add(my_page_lastid.get(Integer.valueOf(pager_num))
						+ "");
				vallist.add("20");
				vallist.add("fudao_history_list");

				sign_str = sign.getSign(vallist);
				url = app_data.getUrl_host() + "?course_id=" + course_id
						+ "&last_id="
						+ my_page_lastid.get(Integer.valueOf(pager_num))
						+ "&lnum=20&request_type=fudao_history_list" + "&sign="
						+ sign_str;
				http_tool = new HTTP_Tool();
				result = HTTP_Tool.getData(url);

				return result;
			}

			/**
			 * Expects a bare JSON array. If an item fails, the ones parsed before it are kept and
			 * a data-error toast is shown.
			 */
			@Override
			protected void onPostExecute(String result) {
				if (result != null && !result.equals("")
						&& !result.equals("false")) {
					tvMore.setVisibility(View.VISIBLE);
					llOnload.setVisibility(View.INVISIBLE);

					info_item_list = new ArrayList<Info_Item_List>();
					try {
						final JSONArray jsonArray = new JSONArray(result);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);

							Info_Item_List text_list = new Info_Item_List();
							text_list.setId(item.getString("id"));
							text_list.setTitle(URLDecoder.decode(
									item.getString("title"), "UTF-8"));
							text_list.setContent(URLDecoder.decode(
									item.getString("content"), "UTF-8"));
							text_list.setTime(URLDecoder.decode(
									item.getString("time"), "UTF-8"));
							text_list.setWriter(URLDecoder.decode(
									item.getString("writer"), "UTF-8"));
							info_item_list.add(text_list);

						}
					} catch (Exception e) {
						Toast.makeText(Teacher_Coach_Activity.this, "数据异常",
								Toast.LENGTH_SHORT).show();
					}

					// Sorted ascending so item 0 can lower my_page_lastid for the next history
					// request.
					Comparator comp = new ComparatorById();
					Collections.sort(info_item_list, comp);
					if (info_item_list.size() != 0) {

						if (my_page_lastid.containsKey(Integer
								.parseInt(pager_num))) {
							if (my_page_lastid.get(Integer
									.parseInt(pager_num)) > Integer
									.parseInt(info_item_list.get(0).getId())) {
								my_page_lastid.put(Integer.parseInt(pager_num),
										Integer.parseInt(info_item_list.get(0)
												.getId()));
							}
						} else {
							my_page_lastid.put(Integer.parseInt(pager_num),
									Integer.parseInt(info_item_list.get(0)
											.getId()));
						}
						// 反过来
						Collections.reverse(info_item_list);

						// Each new item, in descending order, is appended at the end. For example,
						// existing [50..41] followed by a batch of [40..21] extends the page
						// downward.
						if (my_page_date.containsKey(Integer
								.parseInt(pager_num))&&my_page_date.get(Integer
										.parseInt(pager_num)) != null) {
							for (Info_Item_List item : info_item_list) {
								boolean itype = false;
								for (Info_Item_List my_item : my_page_date
										.get(Integer.parseInt(pager_num))) {
									if (my_item.getId().equals(item.getId())) {
										itype = true;
									}
								}
								if (!itype) {
									my_page_date.get(
											Integer.parseInt(pager_num)).add(
											item);
								}
							}
						} else {
							my_page_date.put(Integer.parseInt(pager_num),
									info_item_list);
						}

						// Looked up by position, because params[2] was not stored.
						infoAdapter = infoAdapter_hm.get(Integer
								.parseInt(pager_num));
						infoAdapter
								.setInfo_item_list(my_page_date.get(Integer
										.parseInt(pager_num)));
						infoAdapter.notifyDataSetChanged();

						// 保存数据
						save_Item_Text_Info(info_item_list, pager_num);
					} else {
						// An empty batch means nothing older remains: a "no more" toast is shown
						// and the "more" text is hidden, while the loading layout was already
						// hidden above.
						Toast.makeText(Teacher_Coach_Activity.this, "已经没有更多了",
								Toast.LENGTH_SHORT).show();
						tvMore.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
}
