// Stand-in for the unserved Hikvision HCNetSDK: receives preview packets.
package com.hikvision.netsdk;

public interface RealPlayCallBack {
    void fRealDataCallBack(int realHandle, int dataType, byte[] buffer, int size);
}
