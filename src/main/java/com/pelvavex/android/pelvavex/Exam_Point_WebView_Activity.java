/*
 * Displays one online page in a WebView, taking the address from the "url" extra and the header
 * text from the "title" extra. A progress dialog and a logo image cover loading. The WebViewClient
 * keeps every link inside this view, brings the cover back when a new link starts, and removes it
 * when the page finishes. Both the header button and the hardware back key step back through the
 * WebView history before closing the activity.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

/**
 * 公考考点点击后加载在线网页的activity
 *
 */
public class Exam_Point_WebView_Activity extends Activity{

	private LinearLayout head=null;
	private ImageView bg_logo_img;
	private ImageView back=null;
	private TextView title=null;
	private String url=null;
	private String title_text=null;
	private WebView webView=null;
	private ProgressDialog pd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent=this.getIntent();
		Bundle b=intent.getExtras();
		// getExtras is dereferenced directly, so callers must always supply extras, as
		// Exam_Point_Activity does with both keys.
		url=b.getString("url");
		title_text=b.getString("title");
		
		setContentView(R.layout.exam_point_webview);		
		
		head=(LinearLayout)findViewById(R.id.e_p_head);
		back=(ImageView)head.findViewById(R.id.head_menu);
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// webView is assigned later in onCreate, but clicks only arrive after onCreate
				// returns, so it is set by then.
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					finish();
				}
			}
		});
		
		title=(TextView)head.findViewById(R.id.head_title);
		title.setText(title_text);
		
		webView=(WebView)findViewById(R.id.wv_oauth);
		webView.loadUrl(url);
		
		//显示加载提示窗口
		pd = new ProgressDialog(Exam_Point_WebView_Activity.this);
		pd.setMessage("正在加载,请稍后!");
		// On the first load only the dialog is shown. The logo and WebView visibility swap happens
		// in shouldOverrideUrlLoading.
		pd.show();			
		bg_logo_img=(ImageView)findViewById(R.id.exam_point_webview_bg_logo);

        //设置加载的页面不用调手机浏览器
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url); //在当前的webview中跳转到新的url   
				// The cover is switched on only if the dialog is not already up, so repeated
				// redirects do not stack dialogs.
				if(!pd.isShowing()){
					pd.show();
					bg_logo_img.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
				// Returning true marks the URL as handled, since it was already loaded into this
				// same view above.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Cleanup runs only when the dialog is showing, which pairs each dismissal with an
				// earlier show.
				if(pd.isShowing()){
					  pd.dismiss();
					  webView.setVisibility(View.VISIBLE);
					  bg_logo_img.setVisibility(View.GONE);
				}
				//网络不正常时候的提示
				if("找不到网页".equals(view.getTitle())||"Webpage not available".equals(view.getTitle())){
					webView.setVisibility(View.INVISIBLE);
					bg_logo_img.setVisibility(View.VISIBLE);
					Toast.makeText(Exam_Point_WebView_Activity.this, "您的网络出错啦!", Toast.LENGTH_LONG).show();
				}
			}
	   });
		
		//允许在webView中执行js
		webView.getSettings().setJavaScriptEnabled(true);
	}
	
	//设置回退    
    @Override   
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // Back first walks the WebView history. When that is empty, back closes the activity. All
        // other keys get default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   
            webView.goBack(); //goBack()表示返回WebView的上一页面   
            return true;   
        }else if(keyCode == KeyEvent.KEYCODE_BACK){
        	Exam_Point_WebView_Activity.this.finish();
        	return true; 
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		StatService.onPause(this);
	}
}
