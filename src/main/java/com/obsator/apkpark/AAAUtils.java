/*
 * Gathers string constants, most of them equal to their own names, and getSp, which returns the
 * SPUtils store named system-set, so every caller reads and writes one shared preference file.
 */
package com.obsator.apkpark;

import com.blankj.utilcode.util.SPUtils;

public class AAAUtils {
    public final static String isLogin ="isLogin";
    public final static String VoiceSet ="voice";
    public final static String paiZhaoResultChoice ="paiZhaoResultChoice";


    public static final String baseUrl = "baseUrl";


    /**
     * Unlike the final baseUrl constant above, this field is not final, so any code can reassign
     * it at runtime.
     */
    public static String baseUrl1 = "https://parking-service.example";

    /** WeChat's sign-in service (access token); a setting, so that it can point elsewhere. */
    public static String wxApiUrl = "https://api.weixin.qq.com";





    /**
     * token, openId, companyName and parkName are not final, so their values can be changed at
     * runtime, unlike the final constants next to them.
     */
    public static String token ="token";
    public static String openId ="openId";
    public final static String phone ="phone";
    public final static String companyId ="companyId";
    public static String companyName ="companyName";
    public final static String parkId ="parkId";
    public static String parkName ="parkName";
    public final static String parkTypeApp ="parkTypeApp";

    public static SPUtils getSp() {
        return SPUtils.getInstance("system-set");
    }
}
