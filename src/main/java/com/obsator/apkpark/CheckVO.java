/*
 * Plain data holder for a check request: the Lombok @Data annotation generates getters, setters,
 * equals, hashCode and toString for every field below, including the list of SimilarOrderInfo
 * entries.
 */
package com.obsator.apkpark;

import java.util.List;

import lombok.Data;

@Data
public class CheckVO  {
    private String confirmFlag;
    private Integer pId;
    private Integer areaId;
    private String image;
    private String plate;
    private String memo;
    private Integer operatorId;
    private String orderId;
    private String orderImage;
    private String orderPlate;
    private String orderInTime;

    private List<SimilarOrderInfo> similarOrderInfo;
}
