/*
 * Lets the user check a bank card number for an order and, when the card's bank is supported,
 * opens the card payment screen with the card and the order. onCreate inflates a layout chosen by
 * screen size, reads the OrderInfo extra, fills the order fields, wires the buttons and rebuilds
 * the shared supported-bank lists in FusionField. The Next button passes METHOD_ID_VERIFY_CARD to
 * request. requestContent maps that id to queryCardBin, which posts a Message that handlerMessage
 * turns into either matchBankAndJump or an error dialog. A bank picked in
 * BrilaviaChooseCardActivity is kept in mBankInfo and only affects the label on the choose-bank
 * button.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.bean.BankInfo;
import com.brilavia.bean.CardInfo;
import com.brilavia.interfaceVo.querycardbin.CardBinRequest;
import com.brilavia.interfaceVo.querycardbin.CardBinResponse;
import com.brilavia.interfaceVo.querycardbin.CardBinService;
import com.brilavia.third.OrderInfo;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.layout240_320.OrderFromLayout;

import java.util.ArrayList;

public class BrilaviaOrderFormActivity extends BaseActivity implements View.OnClickListener {
    
    /** 验证卡号请求的方法标识 */
    private final static int METHOD_ID_VERIFY_CARD = 0;
    
    /** 获取卡bin支持成功 */
    private final static int QUERY_CARD_BIN_SUCCESS_ID = 0;
    
    /** 获取卡bin支持失败 */
    private final static int QUERY_CARD_BIN_FAIL_ID = 1;
    
    /** 银行卡号段长度的最小值 */
    private final static int BANK_NUM_MIN_LENGTH = 12;
    
    private final static String TAG = ">>>>>QmoneyOrderFormActivity<<<<<";
    
    private TextView mBackBtn;// 标题栏返回按钮
    private TextView mChooseBankBtn;//选择银行按钮
    private Button mNextBtn;// 下一步按钮
    private EditText mCardNumEditText;// 银行卡编辑框
    private TextView mMerchantNameTextView;// 商户名称文本框
    private TextView mProductNameTextView;// 产品信息文本框
    private TextView mOrderNumTextView;// 订单号文本框
    private TextView mDateTextView;// 交易日期文本框
    private TextView mTotalPriceTextView;// 交易总额文本框
    private OrderInfo mOrderInfo;// 从上一个页面传过来的订单信息
    
    private PopupWindow mErrorPopup; // 错误信息弹出框
    
    /**
     * mDialog builds mErrorDialog; showErrorDialog creates the pair together and reuses them.
     */
    private MyErrorDialog mDialog;
    
    private AlertDialog mErrorDialog;//使用Dialog来显示错误信息
    
    private int mScreenWidth = 0;// 屏幕宽度
    private int mScreenHeight = 0;// 屏幕高度
    
    /**
     * Set only from the chooser result. While it is null, matchBankAndJump always rewrites the
     * choose-bank label.
     */
    private BankInfo mBankInfo;//用户选择的银行所有信息
    
    @Override
    public void handlerMessage(Message msg) {
        
        // Each branch first dismisses the waiting dialog that the Next button opened.
        switch (msg.what) {
        // 银行卡验证成功
        case QUERY_CARD_BIN_SUCCESS_ID:
            dismissWaitingDialog();
            
            // 获取银行ID
            String bankId = (String) msg.getData().get("bankId");
            
            // bankId and cardType are the keys queryCardBin stores on a "00" response; any other
            // code stores responseMsg instead.
            String cardType = msg.getData().getString("cardType");
            
            //根据卡类型、银行ID匹配相应的银行卡信息
            matchBankAndJump(cardType, bankId);
            
            break;
        
        // 银行卡验证失败
        case QUERY_CARD_BIN_FAIL_ID:
            dismissWaitingDialog();

            String responseMsg = msg.getData().getString("responseMsg");
            
            showErrorDialog(responseMsg);
            
            break;
            
        // 网络错误
        case 1110:
            dismissWaitingDialog();

            showErrorDialog("网络连接错误，请稍候重新尝试");

            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();// 初始化数据
        initView();// 初始化各组件
        initListener();// 初始化各组件监听事件
        
        // Runs inside onCreate, before any click can be handled, so matchBankAndJump works on
        // freshly built lists.
        initBankInfo();
    }
    
    /** 初始化数据 */
    private void initData() {
        mActivityManager.pushActivity(this);
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 手机分辨率为240 320
        if (mScreenWidth == 240 && mScreenHeight == 320) {
            setContentView(new OrderFromLayout().getOrderFromLayout(this));
        }
        // 手机分辨率为320 480
        else if (mScreenWidth == 320 && mScreenHeight == 480) {
            setContentView(new com.brilavia.ui.layout320_480.OrderFromLayout().getOrderFromLayout(this));
        }
        // 手机分辨率为480 800
        else if (mScreenWidth == 480 && mScreenHeight >= 800) {
            setContentView(new com.brilavia.ui.layout.OrderFromLayout().getOrderFromLayout(this));
        }
        // 其他分辨率
        else {
            setContentView(new com.brilavia.ui.layout.OrderFromLayout().getOrderFromLayout(this));
        }
        // Without extras mOrderInfo stays null, and initView then leaves the order fields as the
        // layout built them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            mOrderInfo = (OrderInfo) bundle.getSerializable("orderInfo");
    }
    
    /** 初始化各组件 */
    private void initView() {
        
        // These numeric ids must match the case labels in onClick (9, 162, 167).
        mBackBtn = (TextView) findViewById(9);
        mChooseBankBtn = (TextView) findViewById(162);
        mNextBtn = (Button) findViewById(167);
        mCardNumEditText = (EditText) findViewById(165);
        mMerchantNameTextView = (TextView) findViewById(134);
        mProductNameTextView = (TextView) findViewById(137);
        mOrderNumTextView = (TextView) findViewById(157);
        mDateTextView = (TextView) findViewById(153);
        mTotalPriceTextView = (TextView) findViewById(241);
        
        // 显示从上一个页面传过来的订单信息
        if (mOrderInfo != null) {
            mMerchantNameTextView.setText(mOrderInfo.getMerchantName());
            mProductNameTextView.setText(mOrderInfo.getProductName());
            mOrderNumTextView.setText(mOrderInfo.getOrderId());
            mDateTextView.setText(mOrderInfo.getMerchantOrderTime());
            mTotalPriceTextView.setText(CommonUtils.formatAmt(mOrderInfo.getAmt()));
        }
    }
    
    /** 初始化各组件监听事件 */
    private void initListener() {
        mBackBtn.setOnClickListener(this);
        mChooseBankBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
    }
    
    //初始化所有支持的银行卡信息
    private void initBankInfo(){
        
        // 清空信用卡 、借记卡
        FusionField.mSupportBanksCredit.clear();
        // Both lists are static and shared, so they are cleared first. Otherwise each visit to
        // this screen would append another copy of every bank.
        FusionField.mSupportBanksDebit.clear();
     
        // 保存信用卡 银行卡对象
        if (FusionField.mCreditBankIds != null) {
            // Type "1" marks credit and "2" debit, the same codes onActivityResult reads from the
            // chooser and matchBankAndJump compares with the card type returned by the BIN query.
            for (String bankId : FusionField.mCreditBankIds) {
                BankInfo bankInfo = new BankInfo();
                bankInfo.setBankId(bankId);
                bankInfo.setBankName(FusionField.mBankNames.get(bankId));
                bankInfo.setBankType("1");// 1表示信用卡
                FusionField.mSupportBanksCredit.add(bankInfo);
            }
        }
        
        // 保存借记卡 银行卡对象
        if (FusionField.mDebitBankIds != null) {
            for (String bankId : FusionField.mDebitBankIds) {
                BankInfo bankInfo = new BankInfo();
                bankInfo.setBankId(bankId);
                bankInfo.setBankName(FusionField.mBankNames.get(bankId));
                bankInfo.setBankType("2");// 2表示借记卡
                FusionField.mSupportBanksDebit.add(bankInfo);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        // 后退按钮
        case 9:
            hideSysKeyboard();
            System.gc();
            finish();
            break;
        
        // 选择银行按钮
        case 162:
            Intent intent_chooseBank = new Intent(this, BrilaviaChooseCardActivity.class);
            // The request code is QUERY_CARD_BIN_SUCCESS_ID, 0, which is also the result code that
            // onActivityResult accepts.
            startActivityForResult(intent_chooseBank, QUERY_CARD_BIN_SUCCESS_ID);
            break;
        
        // 下一步按钮
        case 167:
            // Only the trimmed length is checked here. For example, a 9-character entry shows the
            // error, while a 16-character entry opens the waiting dialog and starts the BIN query,
            // whose reply decides the rest.
            if (mCardNumEditText.getText().toString().trim().length() < BANK_NUM_MIN_LENGTH) {
                showErrorDialog("请输入" + BANK_NUM_MIN_LENGTH + "~19位的全数字卡号");
            } else {
                showWaitingDialog("验证卡号，请稍候...");
                // METHOD_ID_VERIFY_CARD is the id that requestContent maps to queryCardBin; it
                // shares the value 0 with QUERY_CARD_BIN_SUCCESS_ID but is read in a different
                // switch.
                request(v, "验证卡号，请稍候...", METHOD_ID_VERIFY_CARD);
            }
            
            break;
        }

    }
    
    /** 
    * @Title:  onActivityResult
    * @Description:   接收从选择银行卡界面传值回来，并对值进行相应的显示
    */ 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // Switches on resultCode, not requestCode. Activity.RESULT_CANCELED is also 0, so a
        // chooser closed without a pick reaches this case with null data, and the null check skips
        // it.
        switch (resultCode) {
        case QUERY_CARD_BIN_SUCCESS_ID: {

            // 接收从选择银行卡界面传值回来（取消返回时没有数据）
            BankInfo bankInfo = data == null ? null : (BankInfo) data.getSerializableExtra("bankInfo");
            if (bankInfo != null) {
                String bankType = null;//卡类型，信用卡 借记卡
                
                // Any non-empty type other than "1" is shown as debit. If the type or the name is
                // empty, the label keeps its old text, but mBankInfo is still replaced below.
                if (!TextUtils.isEmpty(bankInfo.getBankType())) {
                    if ("1".equals(bankInfo.getBankType())) {
                        bankType = "（信用卡）";
                    }else {
                        bankType = "（借记卡）";
                    }
                }
                
                if (!TextUtils.isEmpty(bankInfo.getBankName()) && !TextUtils.isEmpty(bankType))
                    mChooseBankBtn.setText(bankInfo.getBankName() + bankType);
                
                mBankInfo = bankInfo;
            }
            break;
        }
        }
    }

    @Override
    public void requestContent(Object object, int methodID) {
        // methodID is the value given to request; only METHOD_ID_VERIFY_CARD has an action.
        switch (methodID) {
        // 验证卡号
        case METHOD_ID_VERIFY_CARD:
            queryCardBin();
            break;
        }
    }
    
    /**
     * 获取卡BIN发送、接收
     */
    public void queryCardBin() {
        // getResponse returns the reply directly, so this method waits for it. Views are touched
        // only later, in handlerMessage, through the Message sent at the end.
        CardBinService cardBinService = new CardBinService();
        CardBinRequest cardBinRequest = new CardBinRequest();
        cardBinRequest.setPan(mCardNumEditText.getText().toString().trim());
        CommonUtils.initCommonRequestData("M057", cardBinRequest);
        CardBinResponse cardBinResponse = cardBinService.getResponse(cardBinRequest, FusionField.mServerUrl);
        Message msg = new Message();
        Bundle b = new Bundle();
        String response_code = cardBinResponse.getResponseCode();
        // Only "00" counts as success. Every other code goes to the failure branch together with
        // the server's response text.
        if ("00".equals(response_code)) {
            b.putString("bankId", cardBinResponse.getBankId());// 将银行ID存入消息中
            b.putString("cardType", cardBinResponse.getCardType());// 将卡类型存入消息中
            
            msg.setData(b);
            msg.what = QUERY_CARD_BIN_SUCCESS_ID;
        } else {
            b.putString("responseMsg", cardBinResponse.getResponseMsg());// 将响应信息存入消息中
            
            msg.setData(b);
            msg.what = QUERY_CARD_BIN_FAIL_ID;
        }

        BrilaviaOrderFormActivity.this.sendMessage(msg);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Closes a showing error popup and consumes the back key; otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mErrorPopup != null && mErrorPopup.isShowing()) {
            mErrorPopup.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /** 
     * @param cardType 卡类型，卡信息
     * @param bankId 卡开户行ID
     * @Title:  matchBankAndJump
     * @Description:  根据卡ID、卡类型匹配相应的银行卡信息
     */
    private void matchBankAndJump(String cardType, String bankId) {
        
        // cardType "1" selects the credit list and sets FusionField.isCreditCardPay. Any other
        // value selects the debit list and clears the flag. The same payment screen opens for
        // both, and the flag records which kind was verified.
        ArrayList<BankInfo> bankInfos = null;// 信用卡、借记卡集合
        String bankType = null;// 卡类型
        
        // 获取信用卡银行列表
        if ("1".equals(cardType)) {
            bankInfos = FusionField.mSupportBanksCredit;
            bankType = "（信用卡）";
            FusionField.isCreditCardPay = true;
        }else{
            bankInfos = FusionField.mSupportBanksDebit;
            bankType = "（借记卡）";
            FusionField.isCreditCardPay = false;
        }
            
        // Linear scan in which the first bank whose id equals bankId wins. Example: the user
        // picked bank A as debit (type "2") and the query returns A with cardType "1"; the names
        // match but the types differ, so the label is rewritten to A plus the credit suffix.
        for (int i = 0; i < bankInfos.size(); i++) {
            BankInfo bankInfo = bankInfos.get(i);
            
            // 判断卡Id是否一致 
            if (bankId.equals(bankInfo.getBankId())) {
                
                // 判断用户选择的卡是否与验证的卡一致，若不一致，则重新为用户显示其验证的卡信息
                if (mBankInfo != null) {
                    if (!TextUtils.isEmpty(mBankInfo.getBankName()) 
                            && mBankInfo.getBankName().equals(bankInfo.getBankName())
                            && !TextUtils.isEmpty(mBankInfo.getBankType())
                            && mBankInfo.getBankType().equals(cardType)) {
                    }
                    else {
                        mChooseBankBtn.setText(bankInfo.getBankName() + bankType);
                    }
                }
                else {
                    mChooseBankBtn.setText(bankInfo.getBankName() + bankType);
                }
                
                // 跳转到信用卡支付页面
                Intent intent_cardNumConfirm = new Intent(this, BrilaviaCreditCardPayActivity.class);
                // cardInfo carries the bank id, name and type and the trimmed full card number;
                // the order is passed on unchanged under the key it arrived with.
                Bundle bundle = new Bundle();
                CardInfo cardInfo = new CardInfo();
                cardInfo.setCardBankId(bankId);
                cardInfo.setCardBankName(bankInfo.getBankName());
                cardInfo.setCardType(cardType);
                cardInfo.setCardLastUsedTime(bankInfo.getLastUsedTime());
                cardInfo.setCardFullNum(mCardNumEditText.getText().toString().trim());
             
                bundle.putSerializable("cardInfo", cardInfo);
                bundle.putSerializable("orderInfo", mOrderInfo);
                intent_cardNumConfirm.putExtras(bundle);
                startActivity(intent_cardNumConfirm);
                // Returning here keeps the not-supported dialog below for the case where no bank
                // matched.
                return;
            }
        }
        // Reached when the selected list is empty or no id matches, for example a credit card
        // whose bank id is not among FusionField.mCreditBankIds.
        showErrorDialog("您填写的银行卡不在受理范围内");
    }
    
    private void showErrorDialog(String errerMsg) {
        // The two dialogs are created together once and then reused. Each call replaces the
        // message through setMsg and calls show only when the dialog is not already showing.
        if (mErrorDialog == null || mDialog == null) {
                mDialog = new MyErrorDialog(this);
                mErrorDialog = mDialog.create();
        }
        mDialog.setMsg(errerMsg);
        if (!mErrorDialog.isShowing()) {
                mErrorDialog.show();
        }
    }
}
