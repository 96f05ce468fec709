/*
 * Holds everything needed to start a payment: the calling Activity, a Class, a View, merchant and
 * user identifiers, card bank, type and id, a URL, an OrderInfo and a callback package and class
 * name. The single constructor sets all thirteen fields. Each field has a plain getter and setter,
 * with no validation or derived values.
 */
package com.brilavia.third;

import android.app.Activity;
import android.view.View;

public class PayRequest {
    
    /**
     * A strong reference, so the Activity stays reachable for as long as this request object is.
     */
    private Activity activity;
    private Class<?> myclass;
    private OrderInfo orderInfo;
    /**
     * The View is carried as given; nothing here reads it.
     */
    private View v;
    private String mebCode;
    private String merchantId;
    private String partnerUserId;
    private String userCardBankId;
    private String userCardType;
    private String userCardId;
    private String url;
    /**
     * Stored as two separate strings, and each can be set on its own after construction.
     */
    private String callbackPackageName;
    private String callbackClassName;
    
    
    public String getCallbackPackageName() {
        return callbackPackageName;
    }

    
    public void setCallbackPackageName(String callbackPackageName) {
        this.callbackPackageName = callbackPackageName;
    }

    
    public String getCallbackClassName() {
        return callbackClassName;
    }

    
    public void setCallbackClassName(String callbackClassName) {
        this.callbackClassName = callbackClassName;
    }

    /**
     * The parameter order differs from the field order. The two callback names come right after
     * the View, and orderInfo comes last, after url. A call with positional String arguments in
     * field order would put values into the wrong fields without any error. Every argument is
     * stored as passed, with no null checks.
     */
    public PayRequest(Activity activity, Class<?> myclass, View v, String callbackPackageName, String callbackClassName,
            String mebCode, String merchantId,
            String partnerUserId, String userCardBankId, String userCardType, String userCardId, String url, OrderInfo orderInfo) {
        super();
        this.activity = activity;
        this.myclass = myclass;
        this.v = v;
        this.mebCode = mebCode;
        this.merchantId = merchantId;
        this.partnerUserId = partnerUserId;
        this.userCardBankId = userCardBankId;
        this.userCardType = userCardType;
        this.userCardId = userCardId;
        this.url = url;
        this.orderInfo = orderInfo;
        this.callbackPackageName = callbackPackageName;
        this.callbackClassName = callbackClassName;
    }
    
    
    public Activity getActivity() {
        return activity;
    }
    
    
    /**
     * Setters let any field change after construction, so a reader sees whatever value was set
     * last.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    
    
    public Class<?> getMyclass() {
        return myclass;
    }
    
    
    public void setMyclass(Class<?> myclass) {
        this.myclass = myclass;
    }
    
    
    public View getV() {
        return v;
    }
    
    
    public void setV(View v) {
        this.v = v;
    }
    
    
    public String getMebCode() {
        return mebCode;
    }
    
    
    public void setMebCode(String mebCode) {
        this.mebCode = mebCode;
    }
    
    
    public String getMerchantId() {
        return merchantId;
    }
    
    
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
    
    
    public String getPartnerUserId() {
        return partnerUserId;
    }
    
    
    public void setPartnerUserId(String partnerUserId) {
        this.partnerUserId = partnerUserId;
    }
    
    
    public String getUserCardBankId() {
        return userCardBankId;
    }
    
    
    public void setUserCardBankId(String userCardBankId) {
        this.userCardBankId = userCardBankId;
    }
    
    
    public String getUserCardType() {
        return userCardType;
    }
    
    
    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }
    
    
    public String getUserCardId() {
        return userCardId;
    }
    
    
    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }
    
    
    public String getUrl() {
        return url;
    }
    
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    
    /**
     * Returns the same OrderInfo instance that was passed in, not a copy.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
    
    
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
    
    
}
