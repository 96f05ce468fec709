/*
 * Shows one news article: when the starting intent carries a body, the title and body are rendered
 * at once; otherwise a background task fetches the article by id and type and renders the reply.
 * The single rendering path, setView, hides the loading image, fills the title and time, and
 * renders the HTML body. The body is rendered again whenever its images finish loading. The
 * activity registers itself with the application so it can be closed with the other column
 * screens, and on start it closes itself if the exit flag is set.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.utils.URLImageParser;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 资讯正文：列表中的资讯带着标题与正文进来；广告资讯只带 id，按 infos_type（请求类型）向服务器取正文
 */
public class Infos_Info_Activity extends Activity {
	private MyPelvavex_Date_Application app_data;
	private TextView tvTitle, tvTime, tvContent;
	private ImageView ivLoading;
	/**
	 * Read from the intent in onCreate and used later by the background task to build the request,
	 * so both must be set before the task runs.
	 */
	private String infos_id, infos_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infos_info);
		// Relies on the application object being a MyPelvavex_Date_Application; any other
		// application class makes this cast throw.
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		// Registers in the column list so exitProgram and finishmActivities can close this screen.
		app_data.addmActivities(this);

		TextView head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText(R.string.app_title_kszx);
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitle = (TextView) findViewById(R.id.infos_info_title);
		tvTime = (TextView) findViewById(R.id.infos_info_time);
		tvContent = (TextView) findViewById(R.id.infos_info_content);
		ivLoading = (ImageView) findViewById(R.id.iv_loading);

		infos_id = getIntent().getStringExtra("infos_id");
		infos_type = getIntent().getStringExtra("infos_type");
		String title = getIntent().getStringExtra("infos_title");
		String content = getIntent().getStringExtra("infos_content");
		// A body in the intent means the article came from a list and is shown without a time;
		// only id-only entries reach the network.
		if (!Tools.isNull(content)) {
			setView(title, null, content);
		} else {
			new GetDATA_Task().execute();
		}
	}

	/**
	 * Shared by the direct path and by the task's onPostExecute, so it always runs on the UI
	 * thread; a null time shows an empty time line.
	 */
	private void setView(String title, String time, final String content) {
		ivLoading.setVisibility(View.GONE);
		tvTitle.setText(title);
		Tools.setBlodText(tvTitle);
		tvTime.setText(Tools.isNull(time) ? "" : time);
		// The parser loads images for the HTML, sized by the screen width in pixels.
		final URLImageParser p = new URLImageParser(tvContent, this, getResources().getDisplayMetrics().widthPixels);
		p.setOnLoadOkListener(new URLImageParser.OnLoadOkListener() {
			@Override
			public void invalidate() {
				// Re-parses the same HTML once images have loaded, so the loaded drawables replace
				// the placeholders.
				tvContent.setText(Html.fromHtml(content, p, null));
			}
		});
		tvContent.setText(Html.fromHtml(content, p, null));
	}

	class GetDATA_Task extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			ArrayList<String> vallist = new ArrayList<String>();
			vallist.add(infos_id);
			vallist.add(infos_type);
			// Signs the id followed by the type, the same two values that go into the query
			// string.
			String sign_str = new Sign_Tool().getSign(vallist);
			return HTTP_Tool.getData(app_data.getUrl_host() + "?id=" + infos_id + "&request_type=" + infos_type
					+ "&sign=" + sign_str);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jo = new JSONObject(result);
				// Each field is URL-decoded as UTF-8; a missing time gives "" from optString and
				// so an empty time, while a missing title or content throws and falls into the
				// catch.
				setView(URLDecoder.decode(jo.getString("title"), "UTF-8"),
						URLDecoder.decode(jo.optString("time"), "UTF-8"),
						URLDecoder.decode(jo.getString("content"), "UTF-8"));
			} catch (Exception e) {
				// Any parse or decode failure, including an unparsable reply, ends here and shows
				// the network-failure message; the loading image stays visible.
				e.printStackTrace();
				Tools.showInfo(Infos_Info_Activity.this, "网络连接失败，请检查一下网络设置！");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set by exitProgram, so screens outside the tracked lists still close when they next come
		// to the front.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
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
