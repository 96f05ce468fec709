/*
 * Shows exam practice topics as a three-level expandable list. initView picks an endpoint and
 * adapter from the "type" intent extra. With no "kid" extra, a cached response is shown first and
 * then refetched; otherwise the data is fetched directly. dealdata flattens each response into
 * list, parents before their children; updateUi copies the top-level nodes into sendlist, which
 * the adapter shows. Row clicks expand or collapse a node by inserting rows into sendlist or
 * removing them. The load callbacks clear list and sendlist before parsing, because dealdata and
 * updateUi only append.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ErrorSortAdapter;
import com.pelvavex.android.pelvavex.adapter.Sort_Adapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.Category_entity;
import com.pelvavex.android.pelvavex.bean.Category_node;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sort_ExamActivitys extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Every parsed node of all three levels, in the order dealdata appends them; toggleNode
     * searches it for the children to show.
     */
    private List<Category_node> list;
    /**
     * Rows currently shown: the top-level nodes plus the children of expanded nodes. It is handed
     * to whichever adapter initView created, so list positions index into it.
     */
    private List<Category_node> sendlist;
    /**
     * Scratch list that toggleNode fills and then empties in each call.
     */
    private List<Category_node> templist;
    private Category_entity category_entity;

    /**
     * Empty-state view, bound by ButterKnife in onCreate; getData shows it when the server flag is
     * "2" and hides it after a successful load.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private Sort_Adapter sort_adapter;
    private ErrorSortAdapter errorSortAdapter;
    /**
     * Request URL built once in initView and reused by both getLocalData and getData.
     */
    private String url;
    /**
     * Intent extra: "我的错题" selects the error endpoint and ErrorSortAdapter, "每日点播" the daily
     * endpoint, and anything else the course category endpoint.
     */
    private String type;
    private TextView headname;
    /**
     * When empty, the cached response is shown first and each fresh response is cached; otherwise
     * it is sent in the daily URL and nothing is cached.
     */
    private String kid;
    private boolean isOpen = false;
    private ListView lv_list;

    private ImageView back;
    /**
     * Last response that getData saved under the "specialdata" key.
     */
    private String specialdata;

    @Override
    public int getContentViewId() {
        return R.layout.sort_exams_index;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(Color.parseColor("#242831"));

        kid = getIntent().getStringExtra("kid");
        initView();

        Log.e("local","===0===="+kid);
        if (TextUtils.isEmpty(kid)) {
            specialdata = (String) SpUtil.get(this, "specialdata", "");
            Log.e("local","===1===="+specialdata);
            getLocalData();
        } else {
            getData();
        }

    }

    /**
     * A request to url is still sent, but its body is only checked for null; the rows come from
     * the cached specialdata. If the cache is empty, nothing is parsed and updateUi adds no rows.
     * Every successful response then posts message 0, so getData runs next and replaces the cached
     * rows with fresh ones.
     */
    private void getLocalData() {
        dialog.showDialog();
        OkHttputil.getNoParamHttp1(url, this, new ResponseIF() {
            @Override
            public void getHttpData(String result) {
                // Both lists are cleared before parsing; otherwise updateUi would append a second
                // copy of the top-level rows.
                if(!specialdata.equals("")){
                    dialog.cancelDialog();
                    list.clear();
                    sendlist.clear();
                    Log.e("local","===2===="+specialdata);
                    category_entity = GsonUtil.json2Bean(Sort_ExamActivitys.this, specialdata, Category_entity.class);
                    dealdata(specialdata);
                }

                if(result!=null){
                    updateUi();
                }

                // Sent through handler, so the refresh starts from a later message on the main
                // thread rather than inside this callback.
                handler.sendEmptyMessage(0);
            }

            // Each failure callback only dismisses the dialog and leaves whatever rows are already
            // shown.
            @Override
            public void requestError() {
                dialog.cancelDialog();
            }

            @Override
            public void requestErrorNet() {
                dialog.cancelDialog();
            }

            @Override
            public void nologin(String s) {
                dialog.cancelDialog();

            }
        });

    }

    private void getData() {
        dialog.showDialog();
        OkHttputil.getNoParamHttp1(url, this, new ResponseIF() {
            @Override
            public void getHttpData(String result) {
                LogUtil.e("sortExamUrl", "====" + type);
                Log.e("local000","===每日点播===="+result);
                if(TextUtils.isEmpty(kid)){
                    Log.e("local000","===专项练习===="+result);
                    // Only the no-kid case is cached, so the next launch without kid can show this
                    // response through getLocalData before refetching.
                    SpUtil.put(Sort_ExamActivitys.this,"specialdata",result);
                }

                try {
                    JSONObject json= new JSONObject(result);
                    String flag = json.getString("flag");
                    // A flag of "2" is handled as having nothing to show: the empty view appears
                    // and the lists keep their previous contents.
                    if (flag.equals("2")) {
                        llEmpty.setVisibility(View.VISIBLE);
                        dialog.cancelDialog();
                    } else {
                        category_entity = GsonUtil.json2Bean(Sort_ExamActivitys.this, result, Category_entity.class);
                        // Cleared here because dealdata and updateUi append, and a reload after
                        // getLocalData would otherwise duplicate every row.
                        list.clear();
                        sendlist.clear();
                        dealdata(result);

                        if (result == null) {
                            Toast.makeText(Sort_ExamActivitys.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            updateUi();
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError() {
                dialog.cancelDialog();
            }

            @Override
            public void requestErrorNet() {
                dialog.cancelDialog();
            }

            @Override
            public void nologin(String s) {
                dialog.cancelDialog();

            }
        });
    }

    /**
     * Appends rather than replaces, so callers clear sendlist first. Each level-1 node gets flag
     * true, which toggleNode treats as collapsed. Example: list [A(1), a1(2), B(1)] gives sendlist
     * [A, B].
     */
    private void updateUi() {
        dialog.cancelDialog();
        Log.e("updateUi", "====" + sendlist.size());

        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getLevel() == 1) {
                list.get(k).setFlag(true);
                sendlist.add(list.get(k));
            }
        }

        // Must use the same test as initView, since only the adapter for the matching type is
        // created.
        if (!TextUtils.isEmpty(type) && type.equals("我的错题")) {
            errorSortAdapter.sendData(sendlist, "我的错题");
            errorSortAdapter.notifyDataSetChanged();
        } else {
            sort_adapter.sendData(sendlist);
            sort_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each "data" item becomes a level-1 node. Its "code" array gives level-2 nodes, and their
     * "code" arrays give level-3 nodes; each node is appended right after its parent's earlier
     * subtree. isNull is true for a missing key or a JSON null, so either means no children. A
     * missing field or wrong type stops parsing there, and nodes already added stay in list.
     * Example: data [{A, code:[{a1, code:null}]}, {B, code:null}] gives [A(1), a1(2), B(1)].
     */
    public void dealdata(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray data = (JSONArray) json.get("data");

            for (int k = 0; k < data.length(); k++) {
                JSONObject object = (JSONObject) data.get(k);
                Category_node category_node = new Category_node();
                category_node.setLevel(1);//1~~~~第一层数据添加
                category_node.setPid(object.getString("pid"));
                category_node.setPid_id(object.getString("pid_id"));
                category_node.setName(object.getString("name"));
                category_node.setTotal(object.getString("total"));
                category_node.setUsernum(object.getString("usernum"));
                category_node.setId(object.getString("id"));
                list.add(category_node);

                if (object.isNull("code")) {//有些第一层没有第二层数据
                    Log.e("没有第二层数据", "right");
                } else {
                    JSONArray secondlist = (JSONArray) object.get("code");
                    for (int j = 0; j < secondlist.length(); j++) {
                        JSONObject object2 = (JSONObject) secondlist.get(j);
                        Category_node category_node2 = new Category_node();
                        category_node2.setLevel(2);//2~~~~第二层数据添加
                        category_node2.setPid(object2.getString("pid"));
                        category_node2.setPid_id(object2.getString("pid_id"));
                        category_node2.setName(object2.getString("name"));
                        category_node2.setTotal(object2.getString("total"));
                        category_node2.setUsernum(object2.getString("usernum"));
                        category_node2.setId(object2.getString("id"));
                        list.add(category_node2);

                        if (object2.isNull("code")) {//有些第二层没有第三层数据
                            Log.e("没有第三层数据", "right");
                        } else {
                            JSONArray third = (JSONArray) object2.get("code");
                            for (int m = 0; m < third.length(); m++) {
                                JSONObject object3 = (JSONObject) third.get(m);
                                Category_node category_node3 = new Category_node();
                                category_node3.setLevel(3);//3~~~~第三层数据添加
                                category_node3.setPid(object3.getString("pid"));
                                category_node3.setPid_id(object3.getString("pid_id"));
                                category_node3.setName(object3.getString("name"));
                                category_node3.setTotal(object3.getString("total"));
                                category_node3.setUsernum(object3.getString("usernum"));
                                category_node3.setId(object3.getString("id"));
                                list.add(category_node3);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created on the main thread, so its messages run there; message 0, posted by getLocalData,
     * starts the network refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getData();
                    break;
            }
        }
    };

    /**
     * Builds the lists and chooses the URL, title and adapter from the "type" extra. The lists
     * must exist before any load callback runs. The URL holds the session id, tourist value and
     * sign read at this moment.
     */
    private void initView() {
        headname = (TextView) findViewById(R.id.headname);

        list = new ArrayList<>();
        sendlist = new ArrayList<>();
        templist = new ArrayList<>();

        type = getIntent().getStringExtra("type");

        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(Sort_ExamActivitys.this);

        if (!TextUtils.isEmpty(type) && type.equals("我的错题")) {
            url = NetConfig.getShowError() + "&php_new_123sid=" + UserDataUtil.getSid(this) + "&tourists=" + UserDataUtil.getTourists(this) + "&sign=" + MD5Util.getSign(this) + "&ctype=12619&pid_id=12619_12620_&appty=5";

            headname.setText("我的错题");
            errorSortAdapter = new ErrorSortAdapter(this);
            lv_list.setAdapter(errorSortAdapter);

            LogUtil.e("MyUrltest", "每日点播====" + NetConfig.getShowError());

        } else if (!TextUtils.isEmpty(type) && type.equals("每日点播")) {
            LogUtil.e("kidkid", "+++++++++" + kid);

            url = NetConfig.getDaily() + "?php_new_123sid=" + UserDataUtil.getSid(this) + "&tourists=" + UserDataUtil.getTourists(this) + "&sign=" + MD5Util.getSign(this) + "&kid=" + kid + "&appty=5";
            LogUtil.e("kidkid", "每日点播====" + NetConfig.getDaily());
            headname.setText("专项练习");
            lv_list.setDivider(null);
            sort_adapter = new Sort_Adapter(this);
            lv_list.setAdapter(sort_adapter);

        } else {
            // ctype is the course saved under "select_course", or empty if none was saved.
            url = NetConfig.getSottUrl() + "?php_new_123sid=" + UserDataUtil.getSid(this) + "&tourists=" + UserDataUtil.getTourists(this) + "&sign=" + MD5Util.getSign(this) + "&ctype=" + SpUtil.get(this, "select_course","") + "&appty=5";
            LogUtil.e("MyUrltest", "专项练习====" + NetConfig.getSottUrl());
            headname.setText("专项练习");
            lv_list.setDivider(null);
            sort_adapter = new Sort_Adapter(this);
            lv_list.setAdapter(sort_adapter);
        }

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * position indexes sendlist, the list the adapter was given. Level-3 rows have no children
     * from dealdata, so they are not toggled, but the list is still re-sent. The "每日点播" branch and
     * the default branch do the same thing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_list:
                switch (sendlist.get(position).getLevel()) {
                    case 1://第一层
                        toggleNode(position, 1);
                        break;
                    case 2://第二层
                        toggleNode(position, 2);
                        break;
                }
                if (!TextUtils.isEmpty(type) && type.equals("我的错题")) {
                    errorSortAdapter.sendData(sendlist, "我的错题");
                    errorSortAdapter.notifyDataSetChanged();
                } else if (!TextUtils.isEmpty(type) && type.equals("每日点播")) {
                    sort_adapter.sendData(sendlist);
                    sort_adapter.notifyDataSetChanged();
                } else {
                    sort_adapter.sendData(sendlist);
                    sort_adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: list [A(pid_id "x"), a1(pid "x"), a2(pid "x")] and sendlist [A], with A collapsed.
     * Clicking row 0 gives [A, a1, a2]; clicking it again removes a1 and a2.
     */
    public void toggleNode(int position, int level) {
        // flag true means collapsed. Nodes in list whose pid equals this row's pid_id are inserted
        // right after it, in list order. Each is reset to collapsed, so its own children stay
        // hidden until clicked.
        if (sendlist.get(position).isFlag()) {
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).getPid().equals(sendlist.get(position).getPid_id())) {
                    templist.add(list.get(k));
                    list.get(k).setFlag(true);
                }
            }
            sendlist.addAll(position + 1, templist);
            sendlist.get(position).setFlag(false);
            templist.clear();
        } else {
            for (int k = 0; k < sendlist.size(); k++) {
                // Matches with contains rather than equals, so any shown row whose pid contains
                // this pid_id is removed. That includes rows from deeper expanded levels when
                // their pid holds it.
                if (sendlist.get(k).getPid().contains(sendlist.get(position).getPid_id())) {
                    templist.add(sendlist.get(k));
                }
            }
            sendlist.removeAll(templist);
            sendlist.get(position).setFlag(true);
            templist.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
