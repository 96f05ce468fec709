/*
 * Runs the bookstore screen: a side-menu container wraps a four-tab TabHost whose tabs host
 * separate activities, and the cart tab shows a badge with the item count. The count lives in
 * totalcount. setCartCount writes it back through File_Tool to a file named "bookcount", and
 * onResume reloads it. The inner receiver changes it in response to broadcasts. onResume also
 * switches to a tab requested through the static index in Consts. The view setters let another
 * screen hand over its category views, so returning to the category tab can restore its list.
 */
package com.pelvavex.android.pelvavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;

import java.lang.reflect.Field;

public class BookStore_Main_Activity extends Base_menu_Left_Activity {
	
	private TabHost host;
	private TabWidget tabWidget;
	private Intent intent4;//订单
	private ListView lvFenlei_ListView;
	private LinearLayout llDetail_MyListView;
	private ImageView ivLoading;
	private TextView tvTitle;
	private Menu_Left_View sideview;//菜单容器
	/**
	 * Only 1 (menu open) and -1 (closed) are acted on; showLeftView toggles between them and
	 * copies the value into the application object.
	 */
	private int left_show = -1;//1->show,-1->miss
	private Handler handler_close_leftMenu = new Handler();
	private MyPelvavex_Date_Application app_data;//自定义Application              
	private RelativeLayout llCartWhole;
	private BookStoreChangeCartNumReceiver receiver;
	private File_Tool file_Tool;//文件工具类
	private String totalcount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//得到文件工具
		file_Tool = new File_Tool();
		//初始化侧滑菜单
		sideview = new Menu_Left_View(BookStore_Main_Activity.this);
		// The tab layout must be inflated and set as content before the findViewById calls below,
		// because the TabHost and TabWidget live inside it.
		conters = getLayoutInflater().inflate(R.layout.coursea_classes_main, null);
		sideview.addShowView(left, conters);
		setContentView(sideview);
		//获取数据引用
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		//将Activity添加至集合
		app_data.addmActivities(BookStore_Main_Activity.this);
		host=(TabHost) findViewById(R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// Order matters: setupView creates the tabs, the icon views and the fenlei indicator that
		// setBackground and addListener use, so calling them first would hit null fields.
		setupView();
		setBackground();
		addListener();
		setStrip();
		
		// Registered for two actions, replacing the count or adding one to it; it is unregistered
		// in onDestroy.
		receiver = new BookStoreChangeCartNumReceiver();
		IntentFilter filter = new IntentFilter("action_bookstore_change_cart_num");
		filter.addAction(Consts.ACTION_BOOKSTORE_CART_NUM_ADD);
		registerReceiver(receiver, filter);
		
		app_data.setLeft_show(-1);
	}
	
	private View jingpin;
	private View fenlei;
	private View gouwuche;
	private View dingdan;
	
	private ImageView ivJingPin;
	private ImageView ivFenLei;
	private ImageView ivGouWuChe;
	private ImageView ivDingDan;
	private TextView tvCount;
	/**
	 * 初始化TabHost使用的View
	 */
	private void setupView(){
		Intent intent1 = new Intent(this, BookStore_CoreBook_Activity.class);
		Intent intent2 = new Intent(this, BookStore_FenLei_Activity.class);
		Intent intent3 = new Intent(this, BookStore_GouWuChe_Activity.class);
		intent4 = new Intent(this, BookStore_DingDan_Activity.class);
		
		jingpin = getLayoutInflater().inflate(R.layout.coursea_menu_jingpin, null);
		((TextView)jingpin.findViewById(R.id.c_c_boutique_text)).setText("精品图书");
		fenlei = getLayoutInflater().inflate(R.layout.coursea_menu_fenlei, null);
		((TextView)fenlei.findViewById(R.id.c_c_type_text)).setText("图书分类");
		gouwuche = getLayoutInflater().inflate(R.layout.coursea_menu_gouwuche, null);
		dingdan = getLayoutInflater().inflate(R.layout.coursea_menu_dingdan, null);
		// changeImage matches these ids to decide which icon turns red, so they must stay distinct
		// and match its cases.
		jingpin.setId(100);
		fenlei.setId(200);
		gouwuche.setId(300);
		dingdan.setId(400);
		
		ivJingPin = (ImageView) jingpin.findViewById(R.id.c_c_boutique_pic);
		ivFenLei = (ImageView) fenlei.findViewById(R.id.c_c_type_pic);
		ivGouWuChe = (ImageView) gouwuche.findViewById(R.id.c_c_cart_pic);
		ivDingDan = (ImageView) dingdan.findViewById(R.id.c_c_order_pic);
		tvCount = (TextView) gouwuche.findViewById(R.id.c_c_cart_count);
		// Measuring with UNSPECIFIED gives the badge's natural text height before layout; using it
		// as the minimum width keeps a one-digit badge at least as wide as it is tall.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);     
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); 
		tvCount.measure(w, h);
		int tvCountHeight = tvCount.getMeasuredHeight();
		tvCount.setMinWidth(tvCountHeight);
		llCartWhole = (RelativeLayout) gouwuche.findViewById(R.id.c_c_cart_whole_count);
		
		// A TabHost whose tab content is an Intent needs setup with the local activity manager
		// before addTab.
		host.setup(getLocalActivityManager());
		
		// Tags a1 to a4 become tab indices 0 to 3 in order; onTabChanged tests "a2", while
		// switchActivity and switchToFenLeiActivity use the index.
		TabHost.TabSpec spec=host.newTabSpec("a1");
		spec.setIndicator(jingpin);
		spec.setContent(intent1);
		host.addTab(spec);
		
		spec=host.newTabSpec("a2");
		spec.setIndicator(fenlei);
		spec.setContent(intent2);
		host.addTab(spec);
		
		spec=host.newTabSpec("a3");
		spec.setIndicator(gouwuche);
		spec.setContent(intent3);
		host.addTab(spec);
		
		spec=host.newTabSpec("a4");
		spec.setIndicator(dingdan);
		spec.setContent(intent4);
		host.addTab(spec);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With zero delay the close still runs as a separate message after onPause returns, not
		// inside it.
		handler_close_leftMenu.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(left_show == 1){
					sideview.closeLeftView();
					left_show = -1;
				}
			}
		}, 0);
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// parseInt only validates the stored text; a read failure or non-numeric content falls
		// into the catch, which hides the badge and rewrites the file with "0".
		try{
			//从文件中得到数据
			totalcount = File_Tool.readFileSdcardFile("bookcount");
			Integer.parseInt(totalcount);
			setCartCount(totalcount);
		}catch(Exception e){
			e.printStackTrace();
			setCartCount("0");
		}
		
		// The static index is a one-shot request: 0 to 3 select that tab, any other value is
		// ignored, and in both cases it is reset to -1 so the jump happens only once.
		switch (Consts.to_which_activity_bookstore) {
		case 0:
		case 1:
		case 2:
		case 3:
			switchActivity(Consts.to_which_activity_bookstore);
			Consts.to_which_activity_bookstore = -1;
			break;

		default:
			Consts.to_which_activity_bookstore = -1;
			break;
		}
		if(left_show == 1){
			sideview.closeLeftView();
			left_show = -1;
		}
		StatService.onResume(this);
	}
	
	/**
	 * 使tab选项卡背景图修改
	 */
	private void setBackground(){
		// Only the current tab's indicator is passed on, and changeImage resets all four icons, so
		// only that tab's icon ends up red.
		int count = tabWidget.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = tabWidget.getChildAt(i);
			if (i == host.getCurrentTab()) {
				changeImage(view);
			}
		}
	}
	/**
	 * 修改图片(变红)
	 * @param view
	 */
	private void changeImage(View view){
		// Each case sets all four icons so the previously red one is cleared; an unknown id leaves
		// the icons as they were.
		switch (view.getId()) {
		case 100:
			ivJingPin.setImageResource(R.drawable.kclabel_red01);
			ivFenLei.setImageResource(R.drawable.kclabel_02);
			ivGouWuChe.setImageResource(R.drawable.kclabel_03);
			ivDingDan.setImageResource(R.drawable.kclabel_04);
			break;
		case 200:
			ivJingPin.setImageResource(R.drawable.kclabel_01);
			ivFenLei.setImageResource(R.drawable.kclabel_red02);
			ivGouWuChe.setImageResource(R.drawable.kclabel_03);
			ivDingDan.setImageResource(R.drawable.kclabel_04);
			break;
		case 300:
			ivJingPin.setImageResource(R.drawable.kclabel_01);
			ivFenLei.setImageResource(R.drawable.kclabel_02);
			ivGouWuChe.setImageResource(R.drawable.kclabel_red03);
			ivDingDan.setImageResource(R.drawable.kclabel_04);
			break;
		case 400:
			ivJingPin.setImageResource(R.drawable.kclabel_01);
			ivFenLei.setImageResource(R.drawable.kclabel_02);
			ivGouWuChe.setImageResource(R.drawable.kclabel_03);
			ivDingDan.setImageResource(R.drawable.kclabel_red04);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	private void addListener(){
		host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tagId) {
				setBackground();
				
				// Entering the category tab while its detail view is shown swaps back to the list,
				// restores the title and hides the loading image; the null checks skip this until
				// the views have been supplied.
				if("a2".equals(tagId) && lvFenlei_ListView != null && llDetail_MyListView != null && lvFenlei_ListView.getVisibility() != View.VISIBLE){
					lvFenlei_ListView.setVisibility(View.VISIBLE);
					llDetail_MyListView.setVisibility(View.INVISIBLE);
					if(tvTitle != null)
						tvTitle.setText("图书分类");
					if(ivLoading != null)
						ivLoading.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Clicking the category indicator goes through switchToFenLeiActivity, which also resets
		// the list when the tab is already current and no tab change is reported.
		fenlei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchToFenLeiActivity();
			}
		});
	}
	
	public void switchToFenLeiActivity(){
		// Index 1 is the "a2" category tab.
		host.setCurrentTab(1);
		if(lvFenlei_ListView != null && llDetail_MyListView != null && lvFenlei_ListView.getVisibility() != View.VISIBLE){
			lvFenlei_ListView.setVisibility(View.VISIBLE);
			llDetail_MyListView.setVisibility(View.INVISIBLE);
			if(tvTitle != null)
				tvTitle.setText("图书分类");
			if(ivLoading != null)
				ivLoading.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置分割线
	 */
	private void setStrip(){
		try {
			String leftName;
			String rightName;
			// The private strip field names differ by API level; both strips are replaced with a
			// blank drawable, and if a field is not found the exception is only logged and the
			// default strips stay.
			if(Build.VERSION.SDK_INT > 8){
				leftName = "mLeftStrip";
				rightName = "mRightStrip";
			}else{
				leftName = "mBottomLeftStrip";
				rightName = "mBottomRightStrip";
			}
			Class<TabWidget> clazz = TabWidget.class;
			Drawable dBlank = getResources().getDrawable(R.drawable.blank);
			Field fieldL = clazz.getDeclaredField(leftName);
			fieldL.setAccessible(true);
			fieldL.set(tabWidget, dBlank);
			
			Field fieldR = clazz.getDeclaredField(rightName);
			fieldR.setAccessible(true);
			fieldR.set(tabWidget, dBlank);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setCartCount(String num){
		// Only the exact string "0" hides the badge; any other string, even an empty one, is
		// shown. Both branches update totalcount and the file.
		if("0".equals(num)){
			tvCount.setVisibility(View.INVISIBLE);
			tvCount.setText(num);
			totalcount = num;
		}else{
			tvCount.setVisibility(View.VISIBLE);
			tvCount.setText(num);
			totalcount = num;
		}
		//写入数据到文件
		File_Tool.writeFileSdcardFile("bookcount", num+"");
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every options item, whatever it is, exits the program.
		MyPelvavex_Date_Application.getInstance().exitProgram(BookStore_Main_Activity.this);
		return true;
	}

	public void setLeft_show(int left_show) {
		this.left_show = left_show;
	}

	public int getLeft_show() {
		return left_show;
	}

	public void switchActivity(int index) {
		host.setCurrentTab(index);
	}
	public void showLeftView(){
		// The value -1 opens the menu and 1 closes it; any other value opens nothing but is still
		// copied to app_data.
		if(left_show == -1){
			sideview.showLeftView();
			left_show = 1;
		}else if(left_show == 1){
			sideview.closeLeftView();
			left_show = -1;
		}
		app_data.setLeft_show(left_show);
	}

	/**
	 * Until this and the list layout are set, tab switching skips the list-restoring step.
	 */
	public void setLvFenlei_ListView(ListView lvFenlei_ListView) {
		this.lvFenlei_ListView = lvFenlei_ListView;
	}

	public void setLlDetail_MyListView(LinearLayout llDetail_MyListView) {
		this.llDetail_MyListView = llDetail_MyListView;
	}

	public void setIvLoading(ImageView ivLoading) {
		this.ivLoading = ivLoading;
	}
	public void setTvTitle(TextView tvTitle) {
		this.tvTitle = tvTitle;
	}

	private class BookStoreChangeCartNumReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent re_intent) {
			try {
				String action = re_intent.getAction();
				if("action_bookstore_change_cart_num".equals(action)){
					// A missing extra throws on trim; the outer catch logs it and the count is
					// left unchanged.
					String new_num = re_intent.getStringExtra("extra_cart_new_num").trim();
					setCartCount(new_num);
				}else if(Consts.ACTION_BOOKSTORE_CART_NUM_ADD.equals(action)){
					//自增长
					if("".equals(totalcount)){
						setCartCount("1");
					}else{
						setCartCount((Integer.parseInt(totalcount)+1)+"");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
