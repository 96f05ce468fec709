// Stand-in for AMap's location SDK: a location result (never produced, as the client reports no position).
package com.amap.api.location;

/**
 * Nothing here sets a field, so every getter gives 0 or null in this stub, unlike AMap's SDK,
 * where the object carries the fix that was obtained.
 */
public class AMapLocation {
    private int errorCode;
    private String errorInfo;
    private int locationType;
    private double latitude;
    private double longitude;
    private float accuracy;
    private long time;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String cityCode;
    private String adCode;

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public int getLocationType() { return locationType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getAccuracy() { return accuracy; }
    public long getTime() { return time; }
    public String getAddress() { return address; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNum() { return streetNum; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
}
