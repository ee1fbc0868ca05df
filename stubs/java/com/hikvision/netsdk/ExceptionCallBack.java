// Stand-in for the unserved Hikvision HCNetSDK: receives exceptions (type, user id, handle).
package com.hikvision.netsdk;

public interface ExceptionCallBack {
    void fExceptionCallBack(int type, int userId, int handle);
}
