// Stand-in for the unserved Dahua NetSDK: login output (nothing the app reads).
package com.company.NetSDK;

public class NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY {
}
