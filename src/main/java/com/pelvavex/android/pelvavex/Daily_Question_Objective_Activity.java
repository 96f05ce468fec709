/*
 * Loads one test paper's questions, either downloaded as JSON and stored through DBManager or read
 * back from that database, then shows them one at a time with prev/next paging.
 * Get_Question_DATA_Task does the loading off the UI thread; its onPostExecute then flattens every
 * body's tids into tid_list, wires the views, shows the question at index num and fills the
 * material panel. setView_Item redraws the current question whenever num changes. Images come from
 * a local cache file when present; otherwise GetImgDATA_Task downloads, saves and then shows them.
 * The question, num and isuse fields are shared state read by all display methods.
 */
package com.pelvavex.android.pelvavex;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.model.DBManager;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.My_Question_Number;
import com.pelvavex.android.pelvavex.model.XingCe_Question;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Baseinfo;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Body;
import com.pelvavex.android.pelvavex.model.XingCe_Question_Proinfo;
import com.pelvavex.android.pelvavex.utils.BitmapUtils;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public class Daily_Question_Objective_Activity extends Base_menu_Left_Activity {
    private ImageView head_back;

    private RelativeLayout head_tmjx;
    private ImageView head_tmjx_img;
    private RelativeLayout head_gdcl;
    private ImageView head_gdcl_img;

    private TextView q_footer_num;

    private LinearLayout d_q_o_base;
    private LinearLayout d_q_o_ques;
    private LinearLayout d_q_o_answers;

    private TextView d_q_o_baseinfo;
    private TextView d_q_o_question;
    private TextView d_q_o_answer;

    private ImageView d_q_o_baseinfo_img;
    private ImageView d_q_o_question_img;
    private ImageView d_q_o_answer_img;

    private TextView d_q_o_select;

    private Toast toast;
    private ProgressDialog progressDialog;

    private LinearLayout llQuetion;
    private LinearLayout llCaiLiao;

    private DBManager sqlite;

    /**
     * sum is the number of entries in tid_list, set once loading finishes; num is the zero-based
     * index of the shown question and starts at the first one.
     */
    private int sum = 0;
    private int num = 0;

    private String testpaper_id;
    /**
     * Holds the tid of the question at index num and is the key used to look up its proinfo entry;
     * it is reassigned every time num changes.
     */
    private String new_question_id = null;

    private MyPelvavex_Date_Application app_data;

    /**
     * Written by the loading task's background step and read on the UI thread after onPostExecute
     * starts; it stays null if loading failed.
     */
    private XingCe_Question question;
    private XingCe_Question_Proinfo proinfos;

    /**
     * One entry per question in display order, so a list index doubles as the question number
     * shown to the user minus one.
     */
    private ArrayList<My_Question_Number> tid_list = new ArrayList<My_Question_Number>();

    /**
     * Keys are num as a string, such as "2", so a revealed answer stays visible when the user
     * pages away and back while this activity lives.
     */
    private HashMap<String, Boolean> isuse = new HashMap<String, Boolean>();

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast only works because the application class is MyPelvavex_Date_Application; its
        // getFile_image_path() is the root of the image cache.
        app_data = (MyPelvavex_Date_Application) getApplicationContext();

        //初始化
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        setContentView(R.layout.daily_questions_objective_body);

        llQuetion = (LinearLayout) findViewById(R.id.ll_question);
        llCaiLiao = (LinearLayout) findViewById(R.id.ll_cailiao);

        //获取前页数据
        testpaper_id = getIntent().getStringExtra("testpaper_id");

        Log.e("testpaper_id", "" + testpaper_id);
        // Called after setContentView so that findViewById in setView can find head_back.
        setView();
    }

    /**
     * 把任务id保存的List中去
     */
    public void get_tid_list() {
        // For bodys holding 2 and 3 tids, this adds (0,0), (0,1), (1,0), (1,1), (1,2) as (body
        // index, position), so sum becomes 5. It appends without clearing, so it must run only
        // once per load.
        int b = 0;
        for (XingCe_Question_Body bodys : question.getBodys()) {
            int l = 0;
            for (String tid : bodys.getTid()) {
                My_Question_Number q_num = new My_Question_Number();
                q_num.setBodys_id(b);
                q_num.setList_id(l);
                q_num.setTid(tid);
                tid_list.add(q_num);
                l++;
            }
            b++;
        }
    }

    /**
     * 初始化view
     */
    private void setView() {
        //顶部返回按钮
        head_back = (ImageView) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays on screen until Get_Question_DATA_Task.onPostExecute dismisses it, whether loading
        // succeeded or not.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();

        // Must exist before the task starts, because the task's background step reads and writes
        // through sqlite.
        sqlite = new DBManager(this);
        //获取试题数据
        new Get_Question_DATA_Task().execute();
    }

    /**
     * 初始化试题
     */
    private void setView_Data() {
        // Relies on get_tid_list having already run; otherwise sum is 0 and the counter shows
        // "1/0".
        sum = tid_list.size();

        q_footer_num = (TextView) findViewById(R.id.q_footer_num);
        // 题目上翻页
        ImageView q_footer_up = (ImageView) findViewById(R.id.q_footer_up);
        q_footer_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up_Question();
            }
        });
        // 题目下翻页
        ImageView q_footer_next = (ImageView) findViewById(R.id.q_footer_next);
        q_footer_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_Question();
            }
        });

        //试题解析父控件初始化
        head_tmjx_img = (ImageView) findViewById(R.id.head_tmjx_img);
        head_gdcl_img = (ImageView) findViewById(R.id.head_gdcl_img);
        d_q_o_base = (LinearLayout) findViewById(R.id.d_q_o_base);
        d_q_o_ques = (LinearLayout) findViewById(R.id.d_q_o_ques);
        d_q_o_answers = (LinearLayout) findViewById(R.id.d_q_o_answers);

        d_q_o_baseinfo = (TextView) findViewById(R.id.d_q_o_baseinfo);
        d_q_o_baseinfo_img = (ImageView) findViewById(R.id.d_q_o_baseinfo_img);

        d_q_o_question = (TextView) findViewById(R.id.d_q_o_question);
        d_q_o_question_img = (ImageView) findViewById(R.id.d_q_o_question_img);

        d_q_o_answer = (TextView) findViewById(R.id.d_q_o_answer);
        d_q_o_answer_img = (ImageView) findViewById(R.id.d_q_o_answer_img);

        d_q_o_select = (TextView) findViewById(R.id.d_q_o_select);
        // 头部导航子控件初始化
        head_tmjx = (RelativeLayout) findViewById(R.id.head_tmjx);
        // The two header tabs are exclusive: each shows its own panel and indicator image and
        // hides the other pair.
        head_tmjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCaiLiao.setVisibility(View.GONE);
                llQuetion.setVisibility(View.VISIBLE);

                head_tmjx_img.setVisibility(View.VISIBLE);
                head_gdcl_img.setVisibility(View.GONE);
            }
        });
        head_gdcl = (RelativeLayout) findViewById(R.id.head_gdcl);
        head_gdcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llQuetion.setVisibility(View.GONE);
                llCaiLiao.setVisibility(View.VISIBLE);

                head_tmjx_img.setVisibility(View.GONE);
                head_gdcl_img.setVisibility(View.VISIBLE);
            }
        });
        // 是否显示答案
        d_q_o_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the reveal under the current index so setView_Item can show the answers
                // again on a later visit.
                isuse.put(num + "", true);
                d_q_o_answers.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 试题内容的加载
     */
    private void setView_Item() {
        // tids with no proinfo entry yield null, which leads to the error toast below instead of a
        // crash.
        proinfos = question.getProinfos().get(new_question_id);
        q_footer_num.setText((num + 1) + "/" + sum);
        // Answers start hidden for every question and are shown again at the end only if isuse has
        // this index.
        d_q_o_answers.setVisibility(View.GONE);
        if (proinfos != null) {
            d_q_o_question.setText("    " + Html.fromHtml(proinfos.getTitle()));
            if (proinfos.getTitles() != null && !"".equals(proinfos.getTitles())) {
                // The cache file name is the image URL mapped by Tools.changeUrl2Path, prefixed
                // with the cache root and followed by "img"; GetImgDATA_Task saves to the same
                // path, so a second visit reads the file instead of downloading.
                if (!setImage(app_data.getFile_image_path() + Tools.changeUrl2Path(proinfos.getTitles()) + "img", d_q_o_question_img)) {
                    new GetImgDATA_Task().execute(proinfos.getTitles(), d_q_o_question_img);
                }
            } else {
                d_q_o_question_img.setImageDrawable(null);
            }
            d_q_o_answer.setText("    " + Html.fromHtml(proinfos.getContent()));
            if (proinfos.getAskpic() != null && !"".equals(proinfos.getAskpic())) {
                if (!setImage(app_data.getFile_image_path() + Tools.changeUrl2Path(proinfos.getAskpic()) + "img", d_q_o_answer_img)) {
                    new GetImgDATA_Task().execute(proinfos.getAskpic(), d_q_o_answer_img);
                }
            } else {
                d_q_o_answer_img.setImageDrawable(null);
            }
            if (isuse.containsKey(num + "")) {
                d_q_o_answers.setVisibility(View.VISIBLE);
            }
        } else {
            toast.setText("试题错误!");
            toast.show();
        }

    }

    private boolean setImage(String path, ImageView iv) {
        // The target width is always taken from d_q_o_baseinfo_img, whichever ImageView is filled;
        // before layout that width can be 0.
        Bitmap bm = BitmapUtils.getBitmap(path, d_q_o_baseinfo_img.getMeasuredWidth());
        if (bm != null) {
            iv.setImageBitmap(bm);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // True means the cached file decoded and is shown; false tells the caller to start a
            // download.
            return true;
        }
        return false;
    }

    private void next_Question() {
        // With sum 5, next works from num 0 to 3 and moves to at most 4; at 4 only the toast
        // appears. up_Question mirrors this at 0.
        if (num < (sum - 1)) {
            num++;
            new_question_id = tid_list.get(num).getTid();
            setView_Item();
        } else {
            toast.setText("已经是最后一题了.");
            toast.show();
        }
    }

    private void up_Question() {
        if (num > 0) {
            num--;
            new_question_id = tid_list.get(num).getTid();
            setView_Item();
        } else {
            toast.setText("这是第一题.");
            toast.show();
        }
    }

    public void setCaiLiaoText() {
        // The material panel shows only one baseinfo entry: the first key the HashMap iterator
        // yields, whose order is not fixed by HashMap.
        HashMap<String, XingCe_Question_Baseinfo> infoMap = question.getBaseinfo();
        if (infoMap != null) {
            Iterator<String> iterator = infoMap.keySet().iterator();
            if (iterator.hasNext()) {
                XingCe_Question_Baseinfo info = infoMap.get(iterator.next());
                if (info != null) {
                    d_q_o_baseinfo.setText("    " + Html.fromHtml(info.getContent()));
                    String titles = info.getTitles();
                    if (!Tools.isNull(titles)) {

                        // Same cache-then-download rule as the question images, using the material
                        // image view.
                        if (!setImage(app_data.getFile_image_path() + Tools.changeUrl2Path(titles) + "img", d_q_o_baseinfo_img)) {
                            new GetImgDATA_Task().execute(titles, d_q_o_baseinfo_img);
                        }

                    } else {
                        d_q_o_baseinfo_img.setBackgroundDrawable(null);
                    }
                }
            }
        }
    }

    /**
     * Takes two parameters: params[0] is the image URL and params[1] the ImageView to fill. They
     * are kept in fields because onPostExecute receives only the returned URL.
     */
    class GetImgDATA_Task extends AsyncTask<Object, Integer, String> {
        private ImageView iv;
        private String image_url;

        @Override
        protected String doInBackground(Object... params) {
            image_url = (String) params[0];
            iv = (ImageView) params[1];
            try {
                HttpEntity entity = HttpUtil.getEntity(image_url, null, 1);
                // The bytes are decoded and written to the cache path so that onPostExecute can
                // display the image through setImage, like a cache hit.
                Bitmap bm = BitmapUtils.getBitmap(EntityUtils.toByteArray(entity), 1);
                BitmapUtils.save(bm, app_data.getFile_image_path() + Tools.changeUrl2Path(image_url) + "img");
            } catch (IOException e) {
                // On failure no file is written, so setImage in onPostExecute finds nothing,
                // returns false and the view keeps its previous image.
                e.printStackTrace();
            }
            return image_url;
        }

        @Override
        protected void onPostExecute(String result) {
            setImage(app_data.getFile_image_path() + Tools.changeUrl2Path(image_url) + "img", iv);
        }

    }

    /**
     * result is set only on the download path; onPostExecute ignores its argument and checks the
     * question field instead.
     */
    class Get_Question_DATA_Task extends AsyncTask<String, Integer, String> {
        private String result;
        private String url;

        @Override
        protected String doInBackground(String... params) {
            try {
                // A true answer from DBManager leads to a download and a database insert; a false
                // answer reads the stored question back instead.
                if (sqlite.isInfoByTestpaperid(testpaper_id)) {
                    url = "http://ti.exam-site.example:7777/lianxi.php/mryl/DoAnswer/id/"
                            + testpaper_id;

                    result = HTTP_Tool.getData(url);

                    question = gson.fromJson(result, XingCe_Question.class);
                    sqlite.addQuestion(question);

                } else {
                    question = sqlite.getQuestion(testpaper_id, sqlite.getReadableDatabase());
                }

            } catch (Exception e) {
                // Any failure, including a network or JSON error, leaves question null so
                // onPostExecute shows the failure toast.
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (question != null) {
                try {
                    // Order matters: get_tid_list fills the list that setView_Data counts, and
                    // setView_Data assigns q_footer_num and the other views that setView_Item
                    // writes to.
                    get_tid_list();//保存全部的id;
                    setView_Data();
                    // An empty tid_list makes get(0) throw; the catch below turns that into the
                    // failure toast.
                    new_question_id = tid_list.get(num).getTid();
                    setView_Item();

                    setCaiLiaoText();
                } catch (Exception e) {
                    e.printStackTrace();
                    toast.setText("获取数据失败!");
                    toast.show();
                }
            } else {
                toast.setText("获取数据失败!");
                toast.show();
            }
        }
    }
}
