/*
 * Sets up a card-payment order and then lists the user's bound bank cards in a dialog. It first
 * validates the caller's order. If no key is stored locally, it fetches a user certificate and
 * private key from the server. It then queries the bound cards and resolves bank names, either
 * from a 30-day local cache or from the server. Each network call runs on its own thread started
 * by request and reports back by posting a message to mHandler, whose cases start the next step:
 * key, then bind query, then bank names, then display. State is shared through static fields here
 * and in FusionField, so later steps read what earlier steps stored there.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;
import com.brilavia.interfaceVo.querybankbind.BankBindRequest;
import com.brilavia.interfaceVo.querybankbind.BankBindResponse;
import com.brilavia.interfaceVo.querybankbind.BankBindService;
import com.brilavia.interfaceVo.querybankname.BankNameRequest;
import com.brilavia.interfaceVo.querybankname.BankNameResponse;
import com.brilavia.interfaceVo.querybankname.BankNameService;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyRequest;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyResponse;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyService;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionCode;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.BrilaViaHelper;
import com.brilavia.tools.orgss.PCIKeyTool;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GetBindCardsActivity {

    private static final String TAG = ">>>>>GetBindCardsActivity<<<<<";
    /**
     * Method id passed to request to start a bank-name lookup; request ids (0, 1 and 11) form a
     * separate space from the handler message codes below.
     */
    public static final byte QUERY_BANKNAME_HANDLER_ID = 11;
    private static final int QUERY_PRIVATE_KEY = 0;
    private static final int QUERY_BIND = 1;

    /**
     * Message codes posted to mHandler by the background requests; the no-network case uses the
     * literal 1110 in addition to these.
     */
    public static final byte RESULT_QUERY_PRIVATE_OK = 1;
    public static final byte RESULT_QUERY_PRIVATE_FAIL = 2;
    public static final byte RESULT_QUERYBANK_OK = 3;
    public static final byte RESULT_QUERYBANK_FAIL = 4;
    public static final byte RESULT_ORDERCHECK_OK = 5;
    public static final byte RESULT_ORDERCHECK_FAIL = 6;
    public static final byte RESULT_ORDERCHECK_WRONG = 7;
    public static final byte RESULT_QUERYBANKNAME_SUCESS = 8;
    public static final byte RESULT_QUERYBANKNAME_FAIL = 9;
    public static final byte SHOW_QUERY_BIND_CARDS_RESULT = 10;

    public static Integer TEST = 0;
    public static Integer PRODUCT = 1;

    /**
     * Static, so these values are shared by every instance and overwritten by each new
     * construction.
     */
    public static Class<?> mClass;
    public static String mCallbackPackageName;
    public static String mCallbackClassName;
    protected static String mConsumerID;

    /**
     * Holds only the most recently started request thread.
     */
    private Thread mRequestThread;
    /**
     * Set only when checkOrderInfo reports no problem; the constructor starts no request
     * otherwise.
     */
    private boolean mOrderValid = false;
    private OrderInfo mOrderInfo;
    private String mUrl;
    /**
     * Static like the callback fields, so the last constructed instance's activity is used for
     * dialogs and preferences.
     */
    private static Activity mActivity;
    private CardInfo mCardInfo = new CardInfo();
    private AlertDialog mErrorDialog;
    private MyErrorDialog mErrorDialogObj;
    private ProgressDialog mProgressDialog;
    public static int mServerPort;
    private SharedPreferences mBankNamesSharedPreferences;

    /**
     * Created with the no-arg constructor, so it delivers on the looper of the thread that
     * constructs this object; background requests post here so dialogs are handled on that thread,
     * and each success case starts the next step.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case RESULT_QUERY_PRIVATE_OK: // 获取秘钥成功
                // Key obtained: start the bind query, and persist the certificate and key that
                // requestPrivateKey placed in FusionField.mUserInfo.
                request(null, QUERY_BIND);
                storePrivateKey();
                break;
            case RESULT_QUERY_PRIVATE_FAIL:// 获取秘钥失败
                dismissWaitingDialog();
                // Shows the server's response message carried in msg.obj.
                showErrorDialog(msg.obj.toString());
                break;
            case RESULT_QUERYBANK_OK:
                // 查询绑定成功
                CommonUtils.initBankInfo((BankBindResponse) msg.obj);
                // The bank id arrays are read from FusionField after the bind response is handed
                // to CommonUtils; initBankNames then either posts SHOW_QUERY_BIND_CARDS_RESULT
                // from cache or starts a name request.
                initBankNames(FusionField.mDebitBankIds, FusionField.mCreditBankIds);
                break;
            case RESULT_QUERYBANK_FAIL:
                // 查询绑定失败
                dismissWaitingDialog();
                // The server message in msg.obj is not used here; a fixed text is shown.
                showErrorDialog("\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u65b0\u5c1d\u8bd5");
                break;

            case RESULT_QUERYBANKNAME_SUCESS:
                Bundle bundle = msg.getData();
                // Names go into the cache and FusionField before the list is shown, so
                // showBindCardsList can look them up by bank id.
                setBankNameByRequestResult(bundle.getString("bankIds"), bundle.getString("bankNamesStr"));
                mHandler.sendEmptyMessage(SHOW_QUERY_BIND_CARDS_RESULT);
                break;
            case RESULT_QUERYBANKNAME_FAIL:
                dismissWaitingDialog();
                showErrorDialog("\u83b7\u53d6\u94f6\u884c\u540d\u79f0\u5931\u8d25");
                break;

            case SHOW_QUERY_BIND_CARDS_RESULT:
                dismissWaitingDialog();
                showBindCardsList();
                break;

            // Posted by each request method when CommonUtils reports no network.
            case 1110:
                dismissWaitingDialog();
                showErrorDialog("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u7a0d\u5019\u91cd\u65b0\u5c1d\u8bd5");
                break;
            default:
                break;
            }
        };
    };

    /**
     * Stops after init when the order is invalid, since init has already shown the error; a user
     * with a stored key skips the key request and goes straight to the bind query.
     */
    public GetBindCardsActivity(PayRequest payRequest) {
        init(payRequest);
        if (!mOrderValid) {
            return;
        }
        if (isNewUser()) {
            request(mOrderInfo, QUERY_PRIVATE_KEY);
            showWaitingDialog("\u8ba2\u5355\u521d\u59cb\u5316\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
        } else {
            request(null, QUERY_BIND);
            showWaitingDialog("\u8ba2\u5355\u521d\u59cb\u5316\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
        }
    }

    /**
     * Copies the PayRequest into static and FusionField state, then validates the order. Fields
     * are assigned before checkOrderInfo because it reads FusionField.mMebCode and the merchant
     * and partner ids to build the query signature, and the error dialog needs mActivity.
     */
    private void init(PayRequest payRequest) {
        Activity activity = payRequest.getActivity();
        Class<?> clazz = payRequest.getMyclass();
        String callbackPackageName = payRequest.getCallbackPackageName();
        String callbackClassName = payRequest.getCallbackClassName();
        OrderInfo orderInfo = payRequest.getOrderInfo();
        String mebCode = payRequest.getMebCode();
        String url = payRequest.getUrl();
        String partnerUserId = payRequest.getPartnerUserId();
        String userCardBankId = payRequest.getUserCardBankId();
        String userCardType = payRequest.getUserCardType();
        String userCardId = payRequest.getUserCardId();
        String merchantId = payRequest.getMerchantId();

        int port = -1;
        try {
            URL myUrl = new URL(url);
            port = myUrl.getPort();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        mClass = clazz;
        FusionField.mUserInfo.setPartnerUserId(partnerUserId);
        FusionField.mUserInfo.setMerchantId(merchantId);
        FusionField.mMebCode = mebCode;

        mServerPort = port;
        mUrl = url;
        mOrderInfo = orderInfo;
        mActivity = activity;
        mCallbackPackageName = callbackPackageName;
        mCallbackClassName = callbackClassName;

        mCardInfo.setCardBankId(userCardBankId);
        mCardInfo.setCardType(userCardType);
        mCardInfo.setCardId(userCardId);

        // 检查orderInfo参数情况
        String errorMsg = checkOrderInfo(orderInfo);
        if (!TextUtils.isEmpty(errorMsg)) {
            new AlertDialog.Builder(mActivity).setMessage(errorMsg)
                    .setNegativeButton("\u786e\u5b9a", null).show();
        } else {
            mOrderValid = true;
            // Common data is initialised only for a valid order.
            initCommonData(activity);
        }
    }

    /**
     * Looks up a stored UserInfo under partnerUserId followed by merchantId, e.g. "u1" and "m9"
     * give key "u1m9", the same key storePrivateKey writes. When found, its certificate number and
     * private key are loaded into FusionField.mUserInfo as a side effect and false is returned.
     */
    private boolean isNewUser() {
        boolean isNewUser = true;
        String userInfoKey = new StringBuilder()
                .append(FusionField.mUserInfo.getPartnerUserId())
                .append(FusionField.mUserInfo.getMerchantId()).toString();
        UserInfo userInfo = CommonUtils.getUserInfoByKey(mActivity, userInfoKey);
        if (userInfo != null) {
            FusionField.mUserInfo.setCertNo(userInfo.getCertNo());
            FusionField.mUserInfo.setUserPrivateKeyPrivateKey(userInfo
                    .getUserPrivateKeyPrivateKey());
            isNewUser = false;
        }
        return isNewUser;
    }

    /**
     * 检查传入订单信息完整性
     * 
     * @param orderInfo
     * @return 检查结果
     */
    private String checkOrderInfo(OrderInfo orderInfo) {
        // Stays null when every checked field is present, which init treats as valid; otherwise
        // only the first empty field in check order is reported.
        String msg = null;
        if (orderInfo != null) {
            if (TextUtils.isEmpty(orderInfo.getMerchantName())) {
                msg = "\u5546\u6237\u540d\u4e3a\u7a7a!";
            } else if (TextUtils.isEmpty(orderInfo.getMerchantOrderTime())) {
                msg = "\u8ba2\u5355\u65e5\u671f\u4e3a\u7a7a!";
            } else if (TextUtils.isEmpty(orderInfo.getAmt())) {
                msg = "\u603b\u4ef7\u4e3a\u7a7a!";
            } else if (TextUtils.isEmpty(orderInfo.getOrderId())) {
                msg = "\u8ba2\u5355\u53f7\u4e3a\u7a7a!";
            } else if (TextUtils.isEmpty(orderInfo.getProductName())) {
                msg = "\u5546\u54c1\u540d\u79f0\u4e3a\u7a7a!";
            } else if (TextUtils.isEmpty(orderInfo.getUnitPrice())) {
                msg = "\u5546\u54c1\u5355\u4ef7\u4e3a\u7a7a!";
            } else if (TextUtils.isEmpty(orderInfo.getTotal())) {
                msg = "\u5546\u54c1\u6570\u91cf\u4e3a\u7a7a!";
            }
            // 签名为空时本地生成
            if (TextUtils.isEmpty(orderInfo.getOrderSign())) {
                // Runs whether or not a field check failed above; the generated sign is stored
                // both on the order and in FusionField.mOrderSign.
                FusionField.mOrderSign = PCIKeyTool.sign(PayService
                        .generateOrderSignSrc(orderInfo));
                orderInfo.setOrderSign(FusionField.mOrderSign);
            }
            if (TextUtils.isEmpty(orderInfo.getQuerySign())) {
                // The query signature covers the member code, merchant id and partner user id that
                // init set.
                String querySign = PCIKeyTool.sign(PayService.generateCardQuerySignSrc(
                        FusionField.mMebCode, FusionField.mUserInfo.getMerchantId(),
                        FusionField.mUserInfo.getPartnerUserId()));
                orderInfo.setQuerySign(querySign);
            }
        } else {
            msg = "\u8ba2\u5355\u4e3a\u7a7a!";
        }

        return msg;

    }

    /**
     * Runs the chosen call on a new thread. object must be an OrderInfo for QUERY_PRIVATE_KEY and
     * the '#'-joined id string for QUERY_BANKNAME_HANDLER_ID; it is ignored for QUERY_BIND. An
     * unknown id starts a thread that does nothing.
     */
    public void request(Object object, int methodID) {
        // Final copies so the anonymous Thread can capture them.
        final int methodID_final = methodID;
        final Object object_final = object;
        mRequestThread = new Thread() {
            public void run() {
                switch (methodID_final) {
                case QUERY_PRIVATE_KEY:
                    requestPrivateKey((OrderInfo) object_final);
                    break;

                case QUERY_BIND:
                    queryBind();
                    break;

                case QUERY_BANKNAME_HANDLER_ID:
                    requestBankNames((String) object_final);
                    break;
                default:
                    break;
                }
            }
        };
        mRequestThread.start();
    }

    // 订单信息校验及获取秘钥
    private void requestPrivateKey(OrderInfo orderInfo) {
        // Sends the order fields and both signatures as request M056. On response code "00" the
        // certificate number and private key are stored in FusionField.mUserInfo before the OK
        // message is posted, so the handler can persist them.
        if (!CommonUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(1110);
        } else {
            UploadPubKeyService service = new UploadPubKeyService();
            UploadPubKeyRequest request = new UploadPubKeyRequest();

            request.setBizSignType("1");
            request.setOrderId(orderInfo.getOrderId());
            request.setAmt(orderInfo.getAmt());
            request.setMerchantDisplayName(orderInfo.getMerchantName());
            request.setProductName(orderInfo.getProductName());
            request.setUnitPrice(orderInfo.getUnitPrice());
            request.setTotal(orderInfo.getTotal());
            request.setMerchantOrderTime(orderInfo.getMerchantOrderTime());
            request.setOrderSign(orderInfo.getOrderSign());
            request.setQuerySign(orderInfo.getQuerySign());

            CommonUtils.initCommonRequestData("M056", request);

            UploadPubKeyResponse response = service.getResponse(request, mUrl);

            Message msg = new Message();

            if ("00".equals(response.getResponseCode())) {
                FusionField.mUserInfo.setCertNo(response.getCertNo());
                FusionField.mUserInfo.setUserPrivateKeyPrivateKey(response.getPrivateKey());
                msg.what = RESULT_QUERY_PRIVATE_OK;
            } else {
                msg.obj = response.getResponseMsg();
                msg.what = RESULT_QUERY_PRIVATE_FAIL;
            }
            mHandler.sendMessage(msg);
        }
    }

    private void queryBind() {
        // Sends request M007 with only the common request data; on "00" the whole response goes to
        // the handler, otherwise only its message.
        if (!CommonUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(1110);
        } else {

            BankBindService service = new BankBindService();
            BankBindRequest request = new BankBindRequest();
            CommonUtils.initCommonRequestData("M007", request);
            BankBindResponse bankBindResponse = service.getResponse(request, mUrl);
            Message msg = new Message();

            if ("00".equals(bankBindResponse.getResponseCode())) {
                msg.obj = bankBindResponse;
                msg.what = RESULT_QUERYBANK_OK;
            } else {
                msg.obj = bankBindResponse.getResponseMsg();
                msg.what = RESULT_QUERYBANK_FAIL;
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Collects the distinct bank ids of both card kinds and checks whether the cached names cover
     * them. A refresh is chosen when there is no refresh time, it is over 30 days old, the cache
     * holds too few names, or any needed id is missing. Otherwise the cached map becomes
     * FusionField.mBankNames.
     */
    private void initBankNames(String[] mDebitBankIds, String[] mCreditBankIds) {
        boolean isNeedRefresh = false;
        FusionField.mBankNames.clear();
        String[] bankIds = getBankIdsWithOutDuplicate(mDebitBankIds, mCreditBankIds);
        if (bankIds != null && bankIds.length > 0) {
            Log.i(TAG, "bankIds.length:" + bankIds.length);
            mBankNamesSharedPreferences = mActivity.getSharedPreferences(
                    FusionCode.SHAREDPREFRENCE_FILE_BANK_NAME, Context.MODE_PRIVATE);
            String lastRefreshTime = mBankNamesSharedPreferences.getString(
                    FusionCode.BANKS_NAME_LAST_REFRESH_TIME_ID, "");
            if (TextUtils.isEmpty(lastRefreshTime) || isBankNamesTimeOut(lastRefreshTime)) {
                // 无上次刷新时间或者时间过长，直接从更新
                FusionField.mBankNames.clear();
                isNeedRefresh = true;
            } else {
                HashMap<String, String> localBankNames = (HashMap<String, String>) mBankNamesSharedPreferences
                        .getAll();
                Set<String> localBankIds = localBankNames.keySet();
                Set<String> temp = new HashSet<String>();
                // The preferences file also holds the refresh-time entry, so one is subtracted:
                // with 5 needed ids and 5 stored entries (4 names plus the time), 4 < 5 forces a
                // refresh.
                if (localBankIds == null || (localBankIds.size() - 1) < bankIds.length) {
                    // 本地数量少于所需，更新
                    FusionField.mBankNames.clear();
                    isNeedRefresh = true;
                } else {
                    // 如果本地变多
                    temp.addAll(localBankIds);
                    // Adding the needed ids to a copy of the stored keys grows the set only if
                    // some id is not stored: stored {A, B, C, time} plus needed {A, D} gives 5 >
                    // 4.
                    temp.addAll(Arrays.asList(bankIds));
                    if (temp.size() > localBankIds.size()) {
                        // 本地缺少银行，更新
                        FusionField.mBankNames.clear();
                        isNeedRefresh = true;
                    } else {
                        // 本地更新
                        FusionField.mBankNames = localBankNames;
                    }
                }
            }
            if (isNeedRefresh) {
                // The ids are sent joined with '#'.
                request(getFormatedBankIds(bankIds), QUERY_BANKNAME_HANDLER_ID);
            } else {
                mHandler.sendEmptyMessage(SHOW_QUERY_BIND_CARDS_RESULT);
            }
        } else {
            // Reached when neither card kind has any bank id.
            dismissWaitingDialog();
            showErrorDialog("\u53d7\u7406\u80fd\u529b\u4e3a\u7a7a,\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
        }

    }

    /**
     * Replaces the whole cache: clears the file, records the current time as the refresh time,
     * then stores each name under its id. Both strings are '#'-separated lists where the i-th id
     * pairs with the i-th name, e.g. "01#02" and "X#Y" give 01→X and 02→Y. Nothing changes if
     * either string is empty.
     */
    private void setBankNameByRequestResult(String bankIdsStr, String bankNamesStr) {
        if (!TextUtils.isEmpty(bankIdsStr) && !TextUtils.isEmpty(bankNamesStr)) {
            mBankNamesSharedPreferences.edit().clear().commit();
            mBankNamesSharedPreferences.edit()
                    .putString(FusionCode.BANKS_NAME_LAST_REFRESH_TIME_ID, "" + System.currentTimeMillis())
                    .commit();
            Log.i(TAG, "bankIdsStr: " + bankIdsStr);
            Log.i(TAG, "bankNamesStr: " + bankNamesStr);
            String[] bankIds = bankIdsStr.split("#");
            String[] bankNames = bankNamesStr.split("#");
            for (int i = 0; i < bankIds.length; i++) {
                FusionField.mBankNames.put(bankIds[i], bankNames[i]);
                mBankNamesSharedPreferences.edit().putString(bankIds[i], bankNames[i]).commit();
            }
        }
    }

    /**
     * When one array is null or empty, the other is returned as given, possibly null. Only when
     * both have entries are they merged through a HashSet, which drops repeats and does not keep
     * their order.
     */
    private String[] getBankIdsWithOutDuplicate(String[] mDebitBankIds, String[] mCreditBankIds) {
        String[] result = null;
        if (mDebitBankIds == null || mDebitBankIds.length == 0) {
            result = mCreditBankIds;
        } else if (mCreditBankIds == null || mCreditBankIds.length == 0) {
            result = mDebitBankIds;
        } else {
            HashSet<String> bankIds = new HashSet<String>(Arrays.asList(mDebitBankIds));
            bankIds.addAll(Arrays.asList(mCreditBankIds));
            result = bankIds.toArray(new String[] {});
        }
        return result;
    }

    /**
     * Joins the ids with '#' and no trailing separator: ["01","02","03"] gives "01#02#03", while
     * null or empty input gives "".
     */
    private String getFormatedBankIds(String[] bankIds) {
        String formatedBankIdsStr = "";
        if (bankIds != null && bankIds.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bankIds.length; i++) {
                buffer.append(bankIds[i]);
                if (i != (bankIds.length - 1)) {
                    buffer.append("#");
                }
            }
            formatedBankIdsStr = buffer.toString();
        }
        return formatedBankIdsStr;
    }

    /**
     * Sends request M060 with the joined ids. On "00", the sent id string and the returned name
     * string both travel in the message bundle so the handler can pair them.
     */
    private void requestBankNames(String bankIds) {
        if (!CommonUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(1110);
        } else if (!TextUtils.isEmpty(bankIds)) {
            BankNameService service = new BankNameService();
            BankNameRequest request = new BankNameRequest();
            request.setBankIds(bankIds);
            CommonUtils.initCommonRequestData("M060", request);
            BankNameResponse bankNameResponse = service.getResponse(request, mUrl);
            Message msg = new Message();
            if ("00".equals(bankNameResponse.getResponseCode())) {
                String bankNamesStr = bankNameResponse.getBankNames();
                Bundle bundle = new Bundle();
                bundle.putString("bankIds", bankIds);
                bundle.putString("bankNamesStr", bankNamesStr);
                msg.setData(bundle);
                msg.what = RESULT_QUERYBANKNAME_SUCESS;
            } else {
                msg.obj = bankNameResponse.getResponseMsg();
                msg.what = RESULT_QUERYBANKNAME_FAIL;
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Counts whole days since the stored millisecond time by integer division, and more than 30
     * counts as expired: 31.9 days truncates to 31 and expires, 30.9 truncates to 30 and does not.
     * An empty time counts as expired.
     */
    private boolean isBankNamesTimeOut(String lastRefreshTime) {
        boolean result = true;
        if (!TextUtils.isEmpty(lastRefreshTime)) {
            long lastRefreshTimeMillis = Long.parseLong(lastRefreshTime);
            long currentTimeMillis = System.currentTimeMillis();
            if (((currentTimeMillis - lastRefreshTimeMillis) / (24 * 60 * 60 * 1000)) > 30L) {
                result = true;
            } else {
                result = false;
            }
            Log.i(TAG, "days: " + (currentTimeMillis - lastRefreshTimeMillis) / (24 * 60 * 60 * 1000));
        }
        return result;
    }

    /**
     * Saves the whole FusionField.mUserInfo, including the key from requestPrivateKey, under the
     * same partnerUserId+merchantId key that isNewUser reads.
     */
    private void storePrivateKey() {
        String userInfoKey = new StringBuilder()
                .append(FusionField.mUserInfo.getPartnerUserId())
                .append(FusionField.mUserInfo.getMerchantId()).toString();
        CommonUtils.saveUserInfo(mActivity, FusionField.mUserInfo, userInfoKey);
    }

    /**
     * The context is cast to Activity, so callers must pass one.
     */
    private void initCommonData(Context context) {
        BrilaViaHelper.init(context);
        CommonUtils.initCommonData((Activity) context);
    }

    /**
     * Builds the error dialog once and reuses it. An empty message keeps the previous text, and a
     * dialog already visible is not shown again.
     */
    private void showErrorDialog(String errerMsg) {
        if (mErrorDialog == null || mErrorDialogObj == null) {
            mErrorDialogObj = new MyErrorDialog(mActivity);
            mErrorDialog = mErrorDialogObj.create();
        }

        if (!TextUtils.isEmpty(errerMsg)) {
            mErrorDialogObj.setMsg(errerMsg);
        }
        if (!mErrorDialog.isShowing()) {
            mErrorDialog.show();
        }
    }

    /**
     * The dialog is created once with the first message; later calls reuse it and their text is
     * not applied.
     */
    private void showWaitingDialog(String waitMsg) {
        if (mProgressDialog == null) {
            mProgressDialog = CommonUtils.getWaitingDialog(mActivity, waitMsg);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissWaitingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds one line per non-null bound card from three parts: the bank name looked up in
     * FusionField.mBankNames by card bank id, a card-type label, and the short PAN formatted by
     * CommonUtils. Card type "1" selects the first label and any other value the second. With no
     * cards, a fixed text is shown instead.
     */
    private void showBindCardsList() {
        StringBuilder builder;
        String msg = "";
        if (FusionField.mBindCardInfo != null && FusionField.mBindCardInfo.size() > 0) {
            builder = new StringBuilder();
            StringBuilder logBuilder = new StringBuilder();
            for (CardInfo cardInfo : FusionField.mBindCardInfo) {
                if (cardInfo != null) {
                    builder.append("\n")
                            .append(FusionField.mBankNames.get(cardInfo.getCardBankId()))
                            .append("  ")
                            .append(cardInfo.getCardType().equals("1") ? "\u4fe1\u7528\u5361" : "\u501f\u8bb0\u5361")
                            .append("  ")
                            .append(CommonUtils.getFormatedBankCardNum(cardInfo.getCardShortPan()))
                            .append("\n");
                    logBuilder.append("" + cardInfo);
                }
            }
            Log.i(TAG, logBuilder.toString());
            msg = builder.toString();
        }
        AlertDialog.Builder builder2 = new AlertDialog.Builder(mActivity);
        builder2.setTitle("\u7ed1\u5b9a\u7684\u94f6\u884c\u5361");
        if (TextUtils.isEmpty(msg)) {
            builder2.setMessage("\u6ca1\u6709\u7ed1\u5b9a\u94f6\u884c\u5361");
        } else {
            builder2.setMessage(msg);
        }
        // Not cancelable, so the user must press the single button to close it.
        builder2.setCancelable(false);
        builder2.setNegativeButton("\u786e\u5b9a", null);
        builder2.show();
    }

}
