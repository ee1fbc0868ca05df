// Stand-in for the unserved Dahua NetSDK: receives live-view packets.
package com.company.NetSDK;

public interface CB_fRealDataCallBackEx {
    void invoke(long realHandle, int dataType, byte[] buffer, int size, int param);
}
