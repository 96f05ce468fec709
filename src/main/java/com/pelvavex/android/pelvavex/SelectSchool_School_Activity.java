/*
 * Shows one school's details from the string extras that SelectSchool_SchoolList_Activity puts
 * into the intent, inside the same side-menu layout. onCreate fills the address, route, website,
 * QQ, WeChat and Weibo rows and attaches the taps. The map row opens the map screen with the name
 * and coordinates. The website and Weibo rows open a chooser for an ACTION_VIEW intent.
 * set_View_Phone splits the phone extra into one or two rows that place a call when tapped.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.view.Menu_Right_View;

public class SelectSchool_School_Activity extends Base_menu_Right_Activity {


    private MyPelvavex_Date_Application app_data;
    private ImageView img_zx_back;
    private ImageView show_right;
    private Menu_Right_View sideview;
    private TextView name;
    private TextView phone1_val;
    private TextView phone2_val;
    private TextView address;
    private TextView line;
    private TextView www;
    private TextView qq;
    private TextView weixin;
    /**
     * -1 means the side menu is closed and 1 means it is open; the header button toggles it.
     */
    private int right_show = -1;
    private LinearLayout map_xy;
    private LinearLayout phone1;
    private LinearLayout phone2;
    /**
     * Both stay null unless the weibo extra is non-empty. In that case they hold the display name
     * and the link split from it.
     */
    private String weibourl=null;
    private String weiboname=null;
    private TextView weibo;
    private TextView text_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is final because the map and website listeners read extras from it later,
        // when tapped.
        final Bundle bundle = getIntent().getExtras();


        sideview = new Menu_Right_View(this);
        right = right;
        View conter = getLayoutInflater().inflate(R.layout.select_school_schoolinfo, null);
        conters = conter;
        sideview.addShowView(right, conter);
        setContentView(sideview);

        text_title = (TextView) findViewById(R.id.head_title);
        text_title.setText(bundle.getString("school_name"));

        /**
         * 设置左边部分
         */
        img_zx_back = (ImageView) conters.findViewById(R.id.head_menu);
        img_zx_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();

            }
        });

        /**
         * 设置右边部分
         */
        show_right = (ImageView) conters.findViewById(R.id.head_right);
        show_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right_show == -1) {
                    sideview.showLeftView();
                    right_show = 1;
                } else if (right_show == 1) {
                    sideview.closeLeftView();
                    right_show = -1;
                }
            }
        });

        /**
         *
         * 设置学校相关信息
         */
        address = (TextView) findViewById(R.id.s_s_s_address);
        // The extras are joined to fixed labels; a null extra shows up as the text "null".
        address.setText("地址 :  " + bundle.getString("address"));

        line = (TextView) findViewById(R.id.s_s_s_line);
        // The route was already stripped of "<br />" tags by the list screen.
        line.setText("线路 :  " + bundle.getString("line"));
        Log.i("info","line2:"+bundle.getString("line"));

        map_xy = (LinearLayout) findViewById(R.id.s_s_s_map);
        map_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 跳转地图
                 */
                Intent it_map = new Intent(SelectSchool_School_Activity.this,SelectSchool_School_Map_Activity.class);
                // The name and the raw map_xy string are passed on unchanged; the map screen does
                // the interpreting.
                it_map.putExtra("school_name", bundle.getString("school_name"));
                it_map.putExtra("map_xy", bundle.getString("map_xy"));
                startActivity(it_map);

            }
        });

        www = (TextView) findViewById(R.id.s_s_s_www);
        www.setText("网址 :  " + bundle.getString("www").replaceFirst("http://", "").replace("/", ""));
        www.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(Intent.ACTION_VIEW);
                // The click opens the original URL, not the shortened label. createChooser makes
                // the system ask which app to use each time.
                it.setData(Uri.parse(bundle.getString("www")));
                it = Intent.createChooser(it, null);
                startActivity(it);






            }
        });


        qq = (TextView) findViewById(R.id.s_s_s_qq);
        qq.setText("Q  Q :  " + bundle.getString("qq"));

        weixin = (TextView) findViewById(R.id.s_s_s_weixin);
        weixin.setText("微信 :  " + bundle.getString("weixin"));

        // When the extra is null or empty, the Weibo row is left as the layout defines it, with no
        // text set and no click.
        if (bundle.getString("weibo")==null || bundle.getString("weibo").equals("")){

        }else {
            weiboname=bundle.getString("weibo").indexOf(",")==-1?bundle.getString("weibo"):bundle.getString("weibo").substring(0,bundle.getString("weibo").indexOf(","));
             // The link is everything after the first comma. With no comma, indexOf returns -1, so
             // substring(0) makes the link the whole value.
             weibourl=bundle.getString("weibo").substring(bundle.getString("weibo").indexOf(",")+1);

            weibo = (TextView) findViewById(R.id.s_s_s_weibo);
            weibo.setText("微博 :  " + weiboname);
            weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(weibourl));
                    it = Intent.createChooser(it, null);
                    startActivity(it);
                }
            });
        }





        String phonestr=bundle.getString("phone");
        set_View_Phone(phonestr);






    }
    //电话的设置
    public void set_View_Phone(String phonestr){

        // An empty value, a value with a comma and a value without one each take a different path.
        // ACTION_CALL dials directly, which needs the CALL_PHONE permission.
        if (phonestr == null || phonestr.equals("")) {

            // With no phone extra, the first row is still shown, its text is set to the empty or
            // null value, and tapping it dials a fixed number instead of the school's.
            phone1 = (LinearLayout) findViewById(R.id.s_s_s_phone1);
            phone1.setVisibility(View.VISIBLE);
            phone1_val = (TextView) findViewById(R.id.s_s_s_phone1_val);
            phone1_val.setText(phonestr);
            phone1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:4001234567"));
                    startActivity(intent);
                }
            });


        } else {
            if (phonestr.indexOf(",") != -1) {
                final String phone_str1 = phonestr.substring(0, phonestr.indexOf(","));
                // Only the first comma splits the value: "111,222" gives 111 and 222, while
                // "1,2,3" gives 1 and "2,3".
                final String phone_str2 = phonestr.substring(phonestr.indexOf(",") + 1);


                phone1 = (LinearLayout) findViewById(R.id.s_s_s_phone1);
                phone1.setVisibility(View.VISIBLE);
                phone1_val = (TextView) findViewById(R.id.s_s_s_phone1_val);
                phone1_val.setText(phone_str1);
                phone1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone_str1));
                        startActivity(intent);
                    }
                });

                /**
                 * 给第二个电话赋值和点击事件
                 */
                phone2 = (LinearLayout) findViewById(R.id.s_s_s_phone2);
                phone2.setVisibility(View.VISIBLE);
                phone2_val = (TextView) findViewById(R.id.s_s_s_phone2_val);
                phone2_val.setText(phone_str2);
                phone2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone_str2));
                        startActivity(intent);
                    }
                });
            } else {
                // A single number goes to the first row only; the second row is not touched.
                phone1 = (LinearLayout) findViewById(R.id.s_s_s_phone1);
                phone1.setVisibility(View.VISIBLE);
                phone1_val = (TextView) findViewById(R.id.s_s_s_phone1_val);
                phone1_val.setText(phonestr);
                phone1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:" + phonestr));
                        startActivity(intent);
                    }
                });
            }
        }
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
        // When the application-wide exit flag is set, the screen finishes as soon as it starts or
        // comes back.
        if(MyPelvavex_Date_Application.isProgramExit()){
            finish();
        }
    }

}
