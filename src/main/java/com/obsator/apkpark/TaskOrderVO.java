/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for this task-order data
 * holder, which keeps each id for company, park, passage and operator beside its display name.
 */
package com.obsator.apkpark;

import lombok.Data;

@Data
public class TaskOrderVO {
    private Integer id;
    private Integer companyId;
    private Integer roadPark;
    private String roadParkName;
    private Integer districtId;
    private Integer parkId;
    private String parkName;
    private Integer passageId;
    private String passageName;
    private String taskType;
    private String memo;
    private Integer state;
    private String file;
    /**
     * Times are plain strings, so no date format is parsed or enforced here.
     */
    private String createTime;
    private String finishTime;
    private Integer createOperatorId;
    private String createOperatorName;
    private Integer handleOperatorId;
    private String handleOperatorName;
    private Integer nextOperatorId;
    private Integer complaintId;
}
