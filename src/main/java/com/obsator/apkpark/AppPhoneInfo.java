/*
 * Lombok data holder pairing a phone number and password with its lists of companies and parks;
 * @Data generates accessors, equals, hashCode and toString for all three classes.
 */
package com.obsator.apkpark;

import java.util.List;

import lombok.Data;

@Data
public class AppPhoneInfo {
    private String phone;
    private String password;
    private List<CompanyInfo> companyInfoList;
    private List<ParkInfo> parkInfoList;

    @Data
        public static class CompanyInfo{
            private int companyId;
            private String companyName;
        }
        @Data
        public static class ParkInfo{
            private int parkId;
            private String parkName;
        }
}
