/*
 * Collects feedback text and an optional contact, then sends them to a feedback endpoint as a
 * signed GET request. Tapping submit trims both inputs and uses the stored phone number when the
 * contact is blank. It then URL-encodes the values into the feedContent and contactType fields and
 * calls submitFeedback, which builds the signature and the query string from those same fields.
 * The submit button stays unclickable while the request is in flight. The OkHttp callbacks hop
 * back to the UI thread to show a toast and make the button clickable again, and a reply whose
 * result field is "true" also closes the screen.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.evaluateContent)
    EditText evaluateContent;
    @BindView(R.id.contactWay)
    EditText contactWay;
    @BindView(R.id.submitEvaluate)
    Button submitEvaluate;

    /**
     * Holds the trimmed feedback text, then its URL-encoded form after a submit tap;
     * submitFeedback reads it for both the signature and the query.
     */
    private String feedContent;
    /**
     * Works like feedContent but for the contact; when the field is left blank it becomes the
     * phone number from UserDataUtil before encoding.
     */
    private String contactType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {/**百度 */
        // This statistics call pairs with StatService.onPause, so the library can measure the time
        // spent on this screen.
        super.onResume();/**百度 */StatService.onResume(this);/**百度 */
    }

    @Override
    protected void onPause() {/**百度 */
        super.onPause();/**百度 */StatService.onPause(this);/**百度 */
    }

    @OnClick({R.id.headBack, R.id.submitEvaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.submitEvaluate:
                feedContent = evaluateContent.getText().toString().trim();
                contactType = contactWay.getText().toString().trim();
                // Only an empty string after trimming triggers the fallback, so a contact of three
                // spaces also uses the stored phone.
                if (TextUtils.equals("", contactType)) {
                    contactType = UserDataUtil.getPhone(this);
                }
                // Empty feedback stops here, before any encoding or network work, and the button
                // stays clickable.
                if (TextUtils.isEmpty(feedContent)) {
                    new MyToast(this, 1, 1, "请填写反馈内容");
                    break;
                }
                try {
                    // URLEncoder uses form encoding, where a space becomes "+". Swapping each "+"
                    // for "%20" percent-encodes spaces instead, so "good app" becomes "good+app"
                    // and then "good%20app". A typed "+" was already encoded as "%2B", so the swap
                    // leaves it alone.
                    feedContent = URLEncoder.encode(feedContent, "utf-8").replaceAll("\\+", "%20");
                    contactType = URLEncoder.encode(contactType, "utf-8").replaceAll("\\+", "%20");
                    submitFeedback();
                    // Runs after the request is only queued, so the button is disabled before any
                    // callback can re-enable it, which blocks a second submit while the first is
                    // pending.
                    submitEvaluate.setClickable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void submitFeedback() {

        // Values go in the same order as their parameters appear in the URL below, alphabetical by
        // key (app, contact, request_type, s, textinfo, v). The signature is computed from this
        // list, so a parameter change in the URL needs the same change here.
        ArrayList<String> vallist = new ArrayList<String>();
        vallist.add("1");
        vallist.add(contactType);
        vallist.add("pelvavex_app_feedback");
        vallist.add("android");
        vallist.add(feedContent);
        vallist.add(getVersionName());
        Sign_Tool signTool = new Sign_Tool();
        String sign = signTool.getSign(vallist);

        // Both user values are already encoded, so they are inserted as they are; sign is appended
        // last and is not part of the signed list.
        String feedBackUrl = "http://api.example/phone_api/return_url3.php?app=1" + "&" + "contact=" + contactType +
                "&" + "request_type=pelvavex_app_feedback" + "&" + "s=android" + "&" + "textinfo=" + feedContent + "&" +
                "v=" + getVersionName() + "&" + "sign=" + sign;

        LogUtil.e("feedBackUrl", "====" + feedBackUrl);

        // A new client is built for each submission; the call is enqueued, so the network work
        // runs off the UI thread and this method returns at once.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(feedBackUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp invokes callbacks on a background thread, so the toast and the button
                // change are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MyToast(EvaluateActivity.this, 1, 1, "提交失败");
                        submitEvaluate.setClickable(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string here, on the background thread, before switching
                // threads.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            String flag = object.getString("result");
                            // Only a "result" value whose text is "true" counts as success and any
                            // other value shows the failure toast. A missing key or malformed JSON
                            // lands in the catch with no toast.
                            if (flag.equals("true")) {
                                new MyToast(EvaluateActivity.this, 1, 2, "提交成功");
                                finish();
                            } else {
                                new MyToast(EvaluateActivity.this, 1, 1, "提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Re-enables submit whether parsing succeeds or throws, including the
                            // success case that has already called finish.
                            submitEvaluate.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    // 获取版本号
    public String getVersionName() {
         // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
         // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks for basic package info only, which is enough for versionName.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
}
