/*
 * Loads the payment URL from the "url" extra in a WebView with JavaScript enabled, keeping every
 * link inside that view. The back key first walks back through the WebView history. Once there is
 * no history left, toBack sets the flags that make an order list reload: the bookstore pair when
 * fromBookstore is set, the course pair otherwise. It then finishes, and only the bookstore path
 * sets result 666 for the caller.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.utils.Consts;

/**
 * 支付宝支付页：在网页中打开订单的支付地址（url）。离开时回到订单列表重新查看订单的支付状态，
 * 从图书商城来的（fromBookstore）返回 666，让开始支付等界面一并关闭
 */
public class Coursea_Classes_Check_Activity extends Activity {
	private WebView webView;
	private boolean fromBookstore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursea_classes_check);
		// Registers this screen in the application's course activity list.
		MyPelvavex_Date_Application.getInstance().addCourseaActivity(this);
		fromBookstore = getIntent().getBooleanExtra("fromBookstore", false);

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("支付宝支付");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBack();
			}
		});

		webView = (WebView) findViewById(R.id.wv_coursea_check);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading in the same view and returning true keeps every redirect inside this
				// screen instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	private void toBack() {
		if (fromBookstore) {
			Consts.to_which_activity_bookstore = 3;
			Consts.invalidate_myorder_bookstore = true;
			// Only the bookstore path sets a result; the course path finishes with none.
			setResult(666);
		} else {
			Consts.to_which_activity = 3;
			Consts.invalidate_myorder = true;
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Page history is used up before the screen is left, so one back press may only return
			// to the previous payment page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				toBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
