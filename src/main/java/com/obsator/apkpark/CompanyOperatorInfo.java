/*
 * Operator and company record; roleId is an Integer, so it can be null, unlike the int ids. Lombok
 * @Data generates accessors.
 */
package com.obsator.apkpark;

import java.util.List;

import lombok.Data;

@Data
public class CompanyOperatorInfo {
    private int companyId;
    private int operatorId;
    private String loginName;
    private String username;
    private String phone;
    private Integer roleId;

    private String apiToken;
    private List<String> rolePopedom;
    private List<ParkVO> parkVOList;
}
