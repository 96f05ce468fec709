/*
 * Shows an order number and amount taken from the starting intent and starts payment for them.
 * Tapping pay without a stored user email opens the login screen instead. With payType set to 1,
 * the tap opens a checkout activity with the order URL. The other branch builds an RSA-signed
 * OrderInfo and PayRequest for PayService, using the key that initData loads in onCreate. Results
 * come back through onActivityResult (code 666) or onNewIntent (orderId and payResult extras).
 * Both set result 666, finish the activity, and set static flags in Consts.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.rsa.RSATool;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.ui.PayService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BookStore_Begin_Pay_Activity extends Activity {

    private TextView tvTitle;
    private ImageView ivBack;

    private TextView tvOrderNo;
    private TextView tvMoney;
    private TextView tvPayNow;

    private String order_no;
    private String product_total;

    private String mAmtMoney;
    private String shanghuName;
    private String user_email;

    private MyPelvavex_Date_Application app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookstore_begin_payment);
        // app must be set before checkInputInfo, which reads the book names from it.
        app = MyPelvavex_Date_Application.getInstance();
        setupView();
        initData();
        addListener();
        // The email is read once here; the click handler and checkInputInfo use this copy, not a
        // fresh value.
        user_email = app.getUser_email();
        shanghuName = getResources().getString(
                R.string.bookstore_dingdan_detail_companyname);
        Intent intent = getIntent();

        product_total = intent.getStringExtra("product_total");
        // mAmtMoney is the displayed total without its decimal point and is used only as the order
        // amount in the signed request.
        mAmtMoney = replaceDote(product_total);

        order_no = intent.getStringExtra("order_no");
        tvOrderNo.setText("订单号: " + order_no);
        tvMoney.setText("支付金额： ￥ " + product_total);


    }

    /**
     * 快钱支付时去掉金额中的小数点
     */
    private String replaceDote(String moneyStr){
        // Only dots are removed, so "12.50" becomes "1250" but "12.5" becomes "125"; null or
        // dot-free input comes back unchanged.
        if (moneyStr != null  && moneyStr.contains(".")){
            moneyStr =  moneyStr.replace(".", "");
        }
        return moneyStr;
    }

    private void setupView() {
        tvTitle = (TextView) this.findViewById(R.id.head_title);
        tvTitle.setText("开始支付");
        ivBack = (ImageView) this.findViewById(R.id.head_menu);

        tvOrderNo = (TextView) this.findViewById(R.id.tv_dingdanhao);
        tvMoney = (TextView) this.findViewById(R.id.tv_zhifujine);
        tvPayNow = (TextView) this.findViewById(R.id.tv_lijizhifu);
    }

    private void addListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Value 3 is left in the shared Consts field for other bookstore screens to read;
                // every exit path here (back icon, back key, payment result) sets it.
                Consts.to_which_activity_bookstore = 3;
                finish();
            }
        });

        tvPayNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so a missing email always routes to
                // login and no payment starts.
                if (TextUtils.isEmpty(user_email)){
                    Intent intentLogin = new Intent(
                            BookStore_Begin_Pay_Activity.this,
                            Setting_User_logon_Activity.class);
                    startActivity(intentLogin);
                } else {
                    int payType = 1;
                    switch (payType) {
                        case 1:
                            /**
                             * 支付宝支付
                             * */
                            zhifubaoPay();
                            break;
                        case 2:
                            /**
                             * 快钱支付
                             * */
                            kuaiqianPay();
                            break;
                    }
                }

            }

            private void zhifubaoPay() {

                // The checkout page gets the URL plus a fromBookstore flag; this activity reacts
                // only if it returns result code 666.
                String url = "http://shop.example/checkout/paying/getPaying?order_no="
                        + order_no;
                Intent intent = new Intent(BookStore_Begin_Pay_Activity.this,
                        Coursea_Classes_Check_Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("fromBookstore", true);
                startActivityForResult(intent, 0);
            }

            private void kuaiqianPay() {
                PayRequest mRequest = getPayRequest();
                // getPayRequest returns null after showing an error dialog when a field is
                // missing, so nothing is sent in that case.
                if (null != mRequest) PayService.pay(mRequest);
            }
        });
    }

    private void initData() {
        try {
            // An IOException only prints a stack trace and onCreate continues, so the signing
            // calls in getPayRequest run whether or not a key was loaded.
            RSATool.init(getAssets().open("81231005942000490.pem"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private PayRequest getPayRequest() {
        PayRequest mRequest = null;
        // checkInputInfo returns -1 when every field is present, otherwise the string resource id
        // of the first missing one, which the dialog shows.
        int p_msg_resId = checkInputInfo();
        if (p_msg_resId != -1) {// 如果信息有缺失，不生成订单信息和订单签名信息。
            new AlertDialog.Builder(this).setTitle(R.string.error_info_title)
                    .setMessage(p_msg_resId)
                    .setNegativeButton(R.string.sure, null).show();
        } else {// 生成订单信息和订单签名
            SimpleDateFormat mDateFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            // The order time is the current local time as 14 digits: year, month, day, hour,
            // minute, second.
            String mMerchantOrderTime = mDateFormat.format(new Date());

            // 订单信息
            OrderInfo mOrder = new OrderInfo();
            mOrder.setOrderId(order_no); // 商家订单号
            mOrder.setAmt(mAmtMoney); // 交易金额
            mOrder.setMerchantName(shanghuName); // 商户名称
            mOrder.setProductName(getResources().getString(
                    R.string.bookstore_product_name_kuaiqian)); // 商品名称
            // Unit price and count are both "1"; the actual charge is carried by setAmt.
            mOrder.setUnitPrice("1");
            mOrder.setTotal("1");
            mOrder.setMerchantOrderTime(mMerchantOrderTime); // 商家订单提交时间

            String partnerUserId = user_email;

            /** 重要！！！该方法请移步到商家后台服务器实现，避免私钥泄露！！！ */
            // 订单签名
            String ordersign = RSATool.sign(PayService
                    .generateOrderSignSrc(mOrder));
            mOrder.setOrderSign(ordersign);

            String BizPackage = "com.pelvavex.android.pelvavex";
            String BizActivity = "com.pelvavex.android.pelvavex.BookStore_Begin_Pay_Activity";
            /** 重要！！！该方法请移步到商家后台服务器实现，避免私钥泄露！！！ */
            // 卡查询签名
            String merchantId = RSATool
                    .sign(PayService.generateCardQuerySignSrc(
                            "YOUR_SERVICE_CODE", "YOUR_MERCHANT_ID",
                            partnerUserId));
            // Despite its name, merchantId holds the card query signature, not an id.
            mOrder.setQuerySign(merchantId);

            String NotifyUrl = "https://mobile.99bill.com:443/payment";
            // The request names this activity's class and package; intents carrying orderId and
            // payResult are handled in onNewIntent.
            mRequest = new PayRequest(BookStore_Begin_Pay_Activity.this,
                    BookStore_Begin_Pay_Activity.class, tvPayNow, BizPackage,
                    BizActivity, "YOUR_SERVICE_CODE", "YOUR_MERCHANT_ID",
                    partnerUserId, null, null, null, NotifyUrl, mOrder);
        }
        return mRequest;
    }

    /**
     * 检查输入项
     */
    private int checkInputInfo() {
        // Checks run in a fixed order, and the first gap wins. For example, an empty order_no
        // reports order_num_null even when the email is also empty. The book names are required
        // even though the order does not use them.
        if (TextUtils.isEmpty(order_no)) {
            return R.string.order_num_null;
        }
        if (TextUtils.isEmpty(mAmtMoney)) {
            return R.string.order_amt_null;
        }
        if (TextUtils.isEmpty(shanghuName)) {
            return R.string.order_merchant_null;
        }
        if (TextUtils.isEmpty(app.getBookNames())) {
            return R.string.order_product_null;
        }
        if (TextUtils.isEmpty(user_email)){
            return R.string.order_partner_null;
        }
        return -1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String orderId = intent.getStringExtra("orderId");
        String payResult = intent.getStringExtra("payResult");
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {
            // A non-numeric payResult throws NumberFormatException here. A number other than 0, 1
            // or 2 leaves p_result empty, yet the code still shows a toast and finishes.
            int tempResult = Integer.parseInt(payResult);
            String p_result = "";
            switch (tempResult) {
                case 0:
                    p_result = "交易取消";
                    break;
                case 1:
                    p_result = "支付成功";
                    // Only a successful payment sets isOrderPaid; cancel and failure leave it
                    // unchanged, though all three mark the order list for refresh.
                    Consts.isOrderPaid = true;
                    break;
                case 2:
                    p_result = "支付失败";
                    break;
            }
            Toast.makeText(BookStore_Begin_Pay_Activity.this, p_result,
                    Toast.LENGTH_SHORT).show();
            Consts.to_which_activity_bookstore = 3;
            Consts.invalidate_myorder_bookstore = true;
            // Result 666 tells the caller to close as well, the same signal onActivityResult
            // passes up from the checkout page.
            setResult(666);
            finish();
        }
        // An intent missing either extra skips the block and only reaches the superclass call.
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This passes a 666 from the checkout page on up, so the whole payment chain closes.
        if (resultCode == 666) {
            setResult(666);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back press is handled; repeats and any other key return false without
        // calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Consts.to_which_activity_bookstore = 3;
            this.finish();
            result = true;
        }
        return result;
    }

}
