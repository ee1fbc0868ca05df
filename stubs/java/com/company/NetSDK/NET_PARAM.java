// Stand-in for the unserved Dahua NetSDK: network timing parameters (ms).
package com.company.NetSDK;

public class NET_PARAM {
    public int nConnectTime;
    public int nWaittime;
    public int nSearchRecordTime;
}
