package com.obsator.apkpark;

import lombok.Data;

/**
 * A passage's monitor camera. memo names the maker ("海康" or "大华"); port and number are numeric
 * text.
 */
@Data
public class MonitorInfoVO {
    private String memo;
    private String ip;
    private String port;
    private String user;
    private String pwd;
    private String number;
}
