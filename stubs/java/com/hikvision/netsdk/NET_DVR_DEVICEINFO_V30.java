// Stand-in for the unserved Hikvision HCNetSDK: device info filled by a login.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte byIPChanNum;
}
