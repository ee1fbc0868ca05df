/*
 * Holds one order record and its related display values as a plain data object whose accessors
 * Lombok generates.
 */
package com.obsator.apkpark;

import java.util.Date;

import lombok.Data;

/**
 * Generated equals and hashCode use every field, so adding one changes equality.
 */
@Data
public class OrderRecordVo {
    private Integer id;
    /**
     * Lombok names these accessors getPId and setPId.
     */
    private Integer pId;
    private Integer areaId;
    private Integer passageId;
    private String firstChar;
    private String orderId;
    private String plate;
    private Integer fixedOwnerId;
    private Date doTime;
    private Integer openFlag;
    private String openId;
    private String image;
    private String color;
    private String brand;
    private Integer confidence;
    private String memo;
    private String reason;
    private Date writeDatetime;
    private Date dt;

    /**
     * These fields also count in the generated equals and hashCode.
     */
    private String parkName;
    private String areaName;
    private String passageName;
    private String fixedOwnerName;
    private Integer fixedGroupId;
    private String fixedGroupName;
    private String plateName;
    private String openName;
    private Integer carTypeId;
    private String imageUrl;



}
