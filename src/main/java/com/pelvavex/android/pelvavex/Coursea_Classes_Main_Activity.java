/*
 * A host screen that puts a left slide menu beside a TabHost of four embedded activities: core
 * classes, categories, cart and orders. The tab icons are repainted on every tab change. The cart
 * count is read from a file in onResume, changed by broadcasts that set it or add one, written
 * back to the file on every change, and shown in a badge hidden at "0". Consts.to_which_activity
 * lets other screens choose which tab shows on return, and left_show tracks the menu state, which
 * is copied into the application.
 */
package com.pelvavex.android.pelvavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;

/**
 * 选课报班：精品课程、课程分类、购物车、我的订单四个标签页，带左侧菜单；购物车上显示商品数
 */
public class Coursea_Classes_Main_Activity extends Base_menu_Left_Activity {

	private TabHost host;
	private TabWidget tabWidget;
	private Menu_Left_View sideview;// 菜单容器
	private int left_show = -1;// 1->show,-1->miss
	/**
	 * onPause uses this to post the menu-closing step.
	 */
	private Handler handler_close_leftMenu = new Handler();
	private MyPelvavex_Date_Application app_data;
	private ChangeCartNumReceiver receiver;
	private String totalcount;

	private View jingpin, fenlei, gouwuche, dingdan;
	private ImageView ivJingPin, ivFenLei, ivGouWuChe, ivDingDan;
	private TextView tvCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sideview = new Menu_Left_View(this);
		// The main content is placed beside the left menu inside sideview, which then becomes the
		// whole content view.
		conters = getLayoutInflater().inflate(R.layout.coursea_classes_main, null);
		sideview.addShowView(left, conters);
		setContentView(sideview);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		app_data.addmActivities(this);
		app_data.addCourseaActivity(this);
		// 课程商城的会话 id
		Tools.setCourseaClassSessionId(app_data);

		host = (TabHost) findViewById(R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		setupView();
		setBackground();
		host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tagId) {
				setBackground();
			}
		});

		receiver = new ChangeCartNumReceiver();
		IntentFilter filter = new IntentFilter(Consts.ACTION_CHANGE_CART_NUM);
		filter.addAction(Consts.ACTION_CART_NUM_ADD);
		// Registered in onCreate and unregistered in onDestroy, so cart changes still arrive while
		// this screen is paused.
		registerReceiver(receiver, filter);

		// The application records the menu as closed on start.
		app_data.setLeft_show(-1);
	}

	private void setupView() {
		jingpin = getLayoutInflater().inflate(R.layout.coursea_menu_jingpin, null);
		((TextView) jingpin.findViewById(R.id.c_c_boutique_text)).setText("精品课程");
		fenlei = getLayoutInflater().inflate(R.layout.coursea_menu_fenlei, null);
		((TextView) fenlei.findViewById(R.id.c_c_type_text)).setText(R.string.coursea_classes_type);
		gouwuche = getLayoutInflater().inflate(R.layout.coursea_menu_gouwuche, null);
		dingdan = getLayoutInflater().inflate(R.layout.coursea_menu_dingdan, null);
		jingpin.setId(100);
		fenlei.setId(200);
		gouwuche.setId(300);
		dingdan.setId(400);
		ivJingPin = (ImageView) jingpin.findViewById(R.id.c_c_boutique_pic);
		ivFenLei = (ImageView) fenlei.findViewById(R.id.c_c_type_pic);
		ivGouWuChe = (ImageView) gouwuche.findViewById(R.id.c_c_cart_pic);
		ivDingDan = (ImageView) dingdan.findViewById(R.id.c_c_order_pic);
		tvCount = (TextView) gouwuche.findViewById(R.id.c_c_cart_count);

		// The TabHost must be set up with the LocalActivityManager before tabs whose content is an
		// Intent are added.
		host.setup(getLocalActivityManager());
		// The order of these addTab calls fixes tab indices 0 to 3, which setBackground and
		// switchActivity rely on.
		addTab("c1", jingpin, new Intent(this, Coursea_Classes_CoreClasses_Activity.class));
		addTab("c2", fenlei, new Intent(this, Coursea_Classes_FenLei_Activity.class));
		addTab("c3", gouwuche, new Intent(this, Coursea_Classes_GouWuChe_Activity.class));
		addTab("c4", dingdan, new Intent(this, MyOrders_Activity.class));
	}

	private void addTab(String tag, View indicator, Intent content) {
		TabHost.TabSpec spec = host.newTabSpec(tag);
		spec.setIndicator(indicator);
		spec.setContent(content);
		host.addTab(spec);
	}

	// 当前标签的图标变红
	private void setBackground() {
		int current = host.getCurrentTab();
		ivJingPin.setImageResource(current == 0 ? R.drawable.kclabel_red01 : R.drawable.kclabel_01);
		ivFenLei.setImageResource(current == 1 ? R.drawable.kclabel_red02 : R.drawable.kclabel_02);
		ivGouWuChe.setImageResource(current == 2 ? R.drawable.kclabel_red03 : R.drawable.kclabel_03);
		ivDingDan.setImageResource(current == 3 ? R.drawable.kclabel_red04 : R.drawable.kclabel_04);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String count = File_Tool.readFileSdcardFile(Consts.FILE_CLASS_CART_NUM).trim();
		// parseInt only checks the text; an empty or non-numeric file shows "0" and writes it
		// back.
		try {
			Integer.parseInt(count);
			setCartCount(count);
		} catch (Exception e) {
			setCartCount("0");
		}
		// 其他界面指定回来后显示的标签页
		switch (Consts.to_which_activity) {
		case 0:
		case 1:
		case 2:
		case 3:
			switchActivity(Consts.to_which_activity);
			break;
		default:
			break;
		}
		// The request is reset to -1 so it applies to only one return.
		Consts.to_which_activity = -1;
		// A menu left open is closed when this screen comes back.
		if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A zero delay still queues the close, so it runs after onPause has returned.
		handler_close_leftMenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
			}
		}, 0);
		StatService.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Once the application reports that the program is exiting, this host finishes as soon as
		// it starts again.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void setCartCount(String num) {
		// The badge is hidden only for the exact string "0".
		tvCount.setVisibility("0".equals(num) ? View.INVISIBLE : View.VISIBLE);
		tvCount.setText(num);
		totalcount = num;
		// Each change is saved, so onResume restores the same count.
		File_Tool.writeFileSdcardFile(Consts.FILE_CLASS_CART_NUM, num);
	}

	public void switchActivity(int index) {
		host.setCurrentTab(index);
	}

	public void showLeftView() {
		// Each call toggles between open (1) and closed (-1) and copies the state into the
		// application.
		if (left_show == -1) {
			sideview.showLeftView();
			left_show = 1;
		} else if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
		app_data.setLeft_show(left_show);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item exits the program.
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}

	private class ChangeCartNumReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (Consts.ACTION_CHANGE_CART_NUM.equals(intent.getAction())) {
					// A missing extra makes trim throw, and the catch then leaves the count
					// unchanged.
					setCartCount(intent.getStringExtra(Consts.EXTRA_CART_NEW_NUM).trim());
				} else if (Consts.ACTION_CART_NUM_ADD.equals(intent.getAction())) {
					// An empty count becomes "1", and otherwise it goes up by one, for example "4"
					// becomes "5"; a non-numeric count throws and stays as it was.
					setCartCount(Tools.isNull(totalcount) ? "1" : (Integer.parseInt(totalcount) + 1) + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
