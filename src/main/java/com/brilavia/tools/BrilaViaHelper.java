/*
 * A static facade over one lazily created instance that holds a Context, the TelephonyManager and
 * a DataHelper. init must run before the static getters, because they dereference instance and
 * would throw NullPointerException before it exists. init also works out a device identifier and
 * caches it in mMac. That identifier is a stored mac value if one exists; otherwise the Wi-Fi MAC,
 * then the Bluetooth address, and as a last resort the current time, which is the only fallback
 * that gets saved.
 */
package com.brilavia.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class BrilaViaHelper {
    private Context mContext;
    private static BrilaViaHelper instance;
    private TelephonyManager mTelephonyManager;
    private DataHelper mDataHelper;
    
    private BrilaViaHelper(Context context){
        mContext = context;
        mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    
    public static void init(Context context){
        // Later calls keep the first Context and TelephonyManager. A DataHelper is filled in only
        // if it is missing, but mMac is recomputed on every call.
        if(instance == null){
            instance = new BrilaViaHelper(context);
        }
        if(instance.mDataHelper == null){
            instance.mDataHelper = DataHelper.getInstance(context);
        }
        mMac = getOnceNo(context);
    }
    
    public static int getVersion(){
        // Stays -1 when the package lookup throws NameNotFoundException.
        int versionCode = -1;
        try {
            versionCode = instance.mContext.getPackageManager().getPackageInfo(instance.mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    public static String getIMEI(){
        String imei = instance. mTelephonyManager.getDeviceId();
        // A blank or whitespace-only ID becomes null, so callers only need a null check.
        if(imei == null || imei.trim().length() == 0){
            imei = null;
        }
        return imei;
    }
    
    public static String getIMSI(){
        String imsi = instance.mTelephonyManager.getSubscriberId();
        if(imsi == null || imsi.trim().length() == 0){
            imsi = null;
        }
        return imsi;
    }
    
    // 设备标识：已保存的值，否则依次取 Wi-Fi MAC、蓝牙地址、当前时间戳
    public static String getOnceNo(Context context){
        String mac = null;
        // With a null context nothing is read and null is returned, which then also becomes mMac.
        if(context != null){
            DataHelper helper = instance.mDataHelper;
            WifiInfo info;
            // A value saved under mac wins over any hardware address, so once a timestamp has been
            // stored it is returned on every later call.
            mac = helper.getString("mac");
            if(mac == null){
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
                if (wifi != null) {
                    info = wifi.getConnectionInfo();  
                    mac = info.getMacAddress();  
                }
                if (mac == null) {
                    Log.i("mess", "没有Wi-Fi设备");
                    BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();  
                    if (bAdapter != null) {
                        mac = bAdapter.getAddress();  
                    }
                    if (mac == null) {
                        Log.i("mess", "没有蓝牙设备");
                        // Only this fallback is saved. Wi-Fi and Bluetooth addresses are read
                        // fresh on each call, while a timestamp such as 1700000000000 stays fixed
                        // once stored.
                        mac = String.valueOf(System.currentTimeMillis());
                        instance.mDataHelper.putString("mac", mac);
                    }  
                }  
            }
        }
        return mac;
    }
    
    /**
     * Assigned only in init, so getmMac returns null until init has run.
     */
    private static String mMac;
    
    public static int getNetworkType(){
        // Passes through the TelephonyManager's network-type constant unchanged.
        return instance.mTelephonyManager.getNetworkType();
    }
    
    public static String getmMac(){
        return mMac;
    }

}
