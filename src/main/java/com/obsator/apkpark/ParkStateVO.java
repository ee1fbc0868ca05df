/*
 * Holds a park's summary status: whether the park and its devices are up, how many devices are
 * offline, and its space, free and parked-vehicle counts, with plain getters and setters.
 */
package com.obsator.apkpark;

public class ParkStateVO {
    private int parkId;
    private String parkName;// 停车场名称
    private boolean parkState;// 停车场状态
    private boolean deviceState;// 设备状态
    /**
     * The offline count is kept apart from deviceState; no setter ties the two together.
     */
    private int deviceOfflineCount;// 离线设备总数
    private int spaceCount;// 总车位数量
    private int freeCount;// 剩余车位数量
    private int parkingCount;// 在停车辆数量

    // 初始化属性
    {
        // This block runs before any constructor body. Only parkName differs from Java's defaults,
        // starting as an empty string rather than null, and parkId is not set so it stays 0.
        this.parkName = "";// 停车场名称
        this.parkState = false;// 停车场状态
        this.deviceState = false;// 设备状态
        this.deviceOfflineCount = 0;// 离线设备
        this.spaceCount = 0;// 总车位数量
        this.freeCount = 0;// 剩余车位数量
        this.parkingCount = 0;// 在停车辆数量
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public boolean getParkState() {
        return parkState;
    }

    public void setParkState(boolean parkState) {
        this.parkState = parkState;
    }

    public boolean getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(boolean deviceState) {
        this.deviceState = deviceState;
    }

    public int getDeviceOfflineCount() {
        return deviceOfflineCount;
    }

    public void setDeviceOfflineCount(int deviceOfflineCount) {
        this.deviceOfflineCount = deviceOfflineCount;
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    public void setSpaceCount(int spaceCount) {
        this.spaceCount = spaceCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getParkingCount() {
        return parkingCount;
    }

    public void setParkingCount(int parkingCount) {
        this.parkingCount = parkingCount;
    }
}
