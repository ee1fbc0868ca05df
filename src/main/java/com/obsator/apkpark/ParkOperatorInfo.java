/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for this operator-and-park
 * record.
 */
package com.obsator.apkpark;

import lombok.Data;

@Data
public class ParkOperatorInfo {
    private int parkId;
    private int operatorId;
    private String loginName;
    private String username;
    private String phone;
    private Integer roleId;
    private String apiToken;
    private ParkVO parkVO;
}
