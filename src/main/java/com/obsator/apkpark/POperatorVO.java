/*
 * Plain data holder for a park operator's account, park and role fields; Lombok generates
 * accessors, equals/hashCode, toString and both constructors.
 */
package com.obsator.apkpark;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class POperatorVO {
    private String roleName;
    private Integer id;
    private Integer parkId;
    private String parkName;
    private Integer roleId;
    private String loginName;
    private String name;
    private Integer invalid;
    private String phone;
    private String openId;
}
