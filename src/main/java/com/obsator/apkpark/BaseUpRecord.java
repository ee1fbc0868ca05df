/*
 * Mutable record of one vehicle passage event at a park, holding park and lane ids, plate data,
 * entry and current images and times, four charge amounts in yuan, two state codes and an untyped
 * extra payload. Every field starts at a non-null default except data, so getters return null only
 * after a setter is handed null. Accessors only read or assign, and no field is checked or derived
 * from another.
 */
package com.obsator.apkpark;

public class BaseUpRecord {

    /**
     * Boxed Long, so callers that unbox the getter's result throw if a setter stored null.
     */
    private  Long serialNumber=0L;  //流水id
    /**
     * No range is enforced here; any int is accepted.
     */
    private  int eventColor=0;
    private  String eventMsg="";

    /**
     * The accessors keep the lowercase p of the field name, as getpId and setpId.
     */
    private   int pId=0;
    private   String parkName="";
    private   int passageId=0;
    private   String passageName="";
    /**
     * Starts at 1, while every other int field starts at 0; nothing here limits its values.
     */
    private   int inOut=1;
    private   String plate="";
    /**
     * Times are kept as plain strings, and no format is checked or parsed in this class.
     */
    private   String doTime="";
    /**
     * Image data and image URL are separate fields, and the in-prefixed pair below repeats them
     * for the entry side.
     */
    private   String image="";
    private   String imageUrl="";
    private   String plateType="";
    private   String inImage="";
    private   String inImageUrl="";
    private   String inTime="";
    private   String stopTime="";
    /**
     * The four charge fields are boxed Doubles starting at 0.0; the class never computes one from
     * another, so how they relate is left to whoever sets them.
     */
    private   Double parkChargeYuan=0.0;
    private   Double paidChargeYuan=0.0;
    private   Double couponChargeYuan=0.0;
    private   Double payChargeYuan=0.0;
    /**
     * recordState and pageState start at 0, and no values are checked.
     */
    private   int recordState=0;
    private   int pageState=0;
    private String parkType = "";
    private String reason = "";

    //车牌颜色
    private String plateColor ="蓝色";

    //处理结果
    private String handleResult = "";



    //扩展字段
    private Object data;

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public Long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getEventColor() {
        return eventColor;
    }

    public void setEventColor(int eventColor) {
        this.eventColor = eventColor;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public int getPassageId() {
        return passageId;
    }

    public void setPassageId(int passageId) {
        this.passageId = passageId;
    }

    public String getPassageName() {
        return passageName;
    }

    public void setPassageName(String passageName) {
        this.passageName = passageName;
    }

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getInImage() {
        return inImage;
    }

    public void setInImage(String inImage) {
        this.inImage = inImage;
    }

    public String getInImageUrl() {
        return inImageUrl;
    }

    public void setInImageUrl(String inImageUrl) {
        this.inImageUrl = inImageUrl;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Returns the boxed value; arithmetic on it unboxes and throws if null was set.
     */
    public Double getParkChargeYuan() {
        return parkChargeYuan;
    }

    public void setParkChargeYuan(Double parkChargeYuan) {
        this.parkChargeYuan = parkChargeYuan;
    }

    public Double getPaidChargeYuan() {
        return paidChargeYuan;
    }

    public void setPaidChargeYuan(Double paidChargeYuan) {
        this.paidChargeYuan = paidChargeYuan;
    }

    public Double getCouponChargeYuan() {
        return couponChargeYuan;
    }

    public void setCouponChargeYuan(Double couponChargeYuan) {
        this.couponChargeYuan = couponChargeYuan;
    }

    public Double getPayChargeYuan() {
        return payChargeYuan;
    }

    public void setPayChargeYuan(Double payChargeYuan) {
        this.payChargeYuan = payChargeYuan;
    }

    public int getRecordState() {
        return recordState;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    /**
     * Returns whatever int was last set, or 0 if it was never set.
     */
    public int getPageState() {
        return pageState;
    }

    public void setPageState(int pageState) {
        this.pageState = pageState;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returned as Object, so callers must cast to whatever type was stored.
     */
    public Object getData() {
        return data;
    }

    /**
     * Stores the given reference as is, including null.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
