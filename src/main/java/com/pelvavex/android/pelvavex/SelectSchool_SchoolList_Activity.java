/*
 * Shows the list of schools for one city. onCreate reads the city code and header title from the
 * launching intent, builds the side-menu layout and starts GetDATA_Task. The task signs and sends
 * a request on a worker thread, then on the main thread parses the JSON array into
 * SelectSchool_School objects and passes them to setView. setView adds one tappable row and one
 * grey divider per school to ll_list, and a tap opens SelectSchool_School_Activity with that
 * school's fields as string extras.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.SelectSchool_School;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.Menu_Right_View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSchool_SchoolList_Activity extends Base_menu_Right_Activity {

    /**
     * These request fields, from sign down to result, are written in doInBackground on the
     * background thread each time the task runs.
     */
    Sign_Tool sign;
    ArrayList<String> vallist;
    String sign_str;
    String url;
    HTTP_Tool http_tool;
    String result;
    String urldecode;
    ImageView img_zx_back;
    ImageView show_right;
    Menu_Right_View sideview;
    private MyPelvavex_Date_Application app_data;
    /**
     * -1 means the side menu is closed and 1 means it is open; the header's right button switches
     * between the two.
     */
    int right_show = -1;


    /**
     * Replaced by a new list on every parse in onPostExecute; setView only reads the list it is
     * given.
     */
    List<SelectSchool_School> ss_s_list;
    SelectSchool_School ss_s;
    LinearLayout ll_zongbu;
    LinearLayout ll_list;
    LinearLayout ll_item;
    LinearLayout ll_item_li;
    ImageView iv_line;
    TextView name_tv;
    TextView title_tv;
    String city_code;
    String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app_data = (MyPelvavex_Date_Application) getApplicationContext();

        // The caller must supply "code", which is sent to the server and signed, and
        // "school_name", which becomes the header title.
        Bundle bundle = getIntent().getExtras();
        city_code=bundle.getString("code");
        title=bundle.getString("school_name");

        sideview = new Menu_Right_View(this);
        right = right;
        View conter = getLayoutInflater().inflate(R.layout.selectschool_citylist, null);
        conters = conter;
        // The inflated page goes into Menu_Right_View together with the base class's right panel,
        // and the side view becomes the whole content, so the header views are looked up through
        // conters.
        sideview.addShowView(right, conter);
        setContentView(sideview);

        TextView text_title = (TextView) findViewById(R.id.head_title);
        text_title.setText(title);


        img_zx_back = (ImageView) conters.findViewById(R.id.head_menu);
        img_zx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        show_right = (ImageView) conters.findViewById(R.id.head_right);
        show_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other value of right_show is ignored, so the flag must only ever hold -1 or
                // 1.
                if (right_show == -1) {
                    sideview.showLeftView();
                    right_show = 1;
                } else if (right_show == 1) {
                    sideview.closeLeftView();
                    right_show = -1;
                }
            }
        });



        // setView appends to this container and never clears it, so each completed task adds its
        // rows after any that are already there.
        ll_list = (LinearLayout) findViewById(R.id.s_s_c_list);
       new GetDATA_Task().execute();


    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the application-wide exit flag is set, the screen closes as soon as it starts or
        // comes back.
        if(MyPelvavex_Date_Application.isProgramExit()){
            finish();
        }
    }





    /**
     * Builds the signed request URL and fetches the body in the background, then turns the body
     * into rows on the main thread.
     */
    class GetDATA_Task extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... key) {
            sign = new Sign_Tool();
            vallist = new ArrayList<String>();
            // The signature is computed over this list in this order, the city code and then the
            // request type. Changing either value or their order changes sign_str.
            vallist.add(city_code);
            vallist.add("xiaoqu_fenxiao_list");
            sign_str = sign.getSign(vallist);
            // With city code 12 this gives
            // host?code=12&request_type=xiaoqu_fenxiao_list&sign=<sign>. The code is inserted
            // without URL encoding.
            url = app_data.getUrl_host() + "?code=" + city_code + "&request_type=xiaoqu_fenxiao_list&sign=" + sign_str;
            LogUtil.i("lei",url);
            http_tool = new HTTP_Tool();
            result = HTTP_Tool.getData(url);

            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            // A null body, an empty body or the literal text false is treated as no data. In those
            // cases nothing is parsed and no rows are added.
            if (result != null && !result.equals("") && !result.equals("false")) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(result);//将json新建为数组
                    ss_s_list = new ArrayList<>();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject sub = jsonarray.getJSONObject(i);//循环将各个元素变为对象
                        // Every text field except code is URL-decoded as UTF-8, so '+' and %20
                        // become spaces. If a key is missing, getString throws JSONException.
                        String name_str = java.net.URLDecoder.decode(sub.getString("name"), "UTF-8");//获得json对象中的指定string数据
                        String code = sub.getString("code");

                         // A new object is made for each element. The ss_s field only holds the
                         // latest one; the list keeps them all.
                         ss_s = new SelectSchool_School();


                            ss_s.setName(name_str);
                            ss_s.setCode(code);
                            ss_s.setMap_xy(URLDecoder.decode(sub.getString("map_xy"), "UTF-8"));
                            ss_s.setAddress(URLDecoder.decode(sub.getString("address"), "UTF-8"));
                            ss_s.setLine(URLDecoder.decode(sub.getString("line"), "UTF-8"));
                            ss_s.setPhone(URLDecoder.decode(sub.getString("phone"), "UTF-8"));
                            ss_s.setWww(URLDecoder.decode(sub.getString("www"), "UTF-8"));
                            ss_s.setQq(URLDecoder.decode(sub.getString("qq"), "UTF-8"));
                            ss_s.setWeixin(URLDecoder.decode(sub.getString("weixin"), "UTF-8"));
                            ss_s.setWeibo(URLDecoder.decode(sub.getString("weibo"), "UTF-8"));

                            ss_s_list.add(ss_s);

                    }

                } catch (JSONException e) {
                    // One bad element abandons the whole response: even schools parsed before it
                    // never reach setView.
                    LogUtil.i("lei", "school list parse failed: " + e.getMessage());
                    return;
                } catch (UnsupportedEncodingException e) {
                    LogUtil.i("lei", "school list decode failed: " + e.getMessage());
                    return;
                }
                // onPostExecute runs on the main thread, so the rows can be added to the layout
                // here.
                setView(ss_s_list);

            }
        }


        /**
         * For each school this inflates a row showing the name, adds a 1-pixel divider after it
         * and attaches a click that opens the detail screen.
         */
        public void setView(List<SelectSchool_School> ss_s_lists) {
            // The loop variable is final so the anonymous click listener can capture this row's
            // school.
            for (final SelectSchool_School name_str : ss_s_lists) {
                ll_item_li = (LinearLayout) getLayoutInflater().inflate(R.layout.select_school_province_item_row, null);
                name_tv = (TextView) ll_item_li.findViewById(R.id.S_S_p_name);
                name_tv.setText(name_str.getName());

                iv_line = new ImageView(SelectSchool_SchoolList_Activity.this);
                iv_line.setMinimumHeight(1);
                // The minimum size, screen width by 1 pixel, is what gives the bare ImageView a
                // visible line, since it has no image.
                iv_line.setMinimumWidth(getWindowManager().getDefaultDisplay().getWidth());
                iv_line.setBackgroundColor(Color.parseColor("#999999"));

                ll_item_li.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it_school = new Intent(SelectSchool_SchoolList_Activity.this, SelectSchool_School_Activity.class);
                        it_school.putExtra("school_name", name_str.getName());
                        it_school.putExtra("map_xy", name_str.getMap_xy());
                        it_school.putExtra("address", name_str.getAddress());
                        // The route text is cleaned before it is passed on, so the detail screen
                        // receives it without HTML line-break tags.
                        String newLine=getNewLine(name_str.getLine());
                        it_school.putExtra("line", newLine);
                        it_school.putExtra("phone",name_str.getPhone());
                        it_school.putExtra("www", name_str.getWww());
                        it_school.putExtra("qq", name_str.getQq());
                        it_school.putExtra("weixin", name_str.getWeixin());
                        it_school.putExtra("weibo", name_str.getWeibo());
                        startActivity(it_school);
                    }

                    // A null value passes through unchanged. Otherwise each literal "<br />" is
                    // removed, so "Bus 1<br />Bus 2" becomes "Bus 1Bus 2". The pattern has no
                    // regex metacharacters, so replaceAll matches it as plain text.
                    private String getNewLine(String line) {
                        if (line == null)
                            return line;
                        if (line.contains("<br />")){
                            line=line.replaceAll("<br />", "");
                        }
                        return line;
                    }
                });
                // The row is added first and then its divider, so every school, the last included,
                // is followed by a line.
                ll_list.addView(ll_item_li);
                ll_list.addView(iv_line);
            }
        }
    }
}
