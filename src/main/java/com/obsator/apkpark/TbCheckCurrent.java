/*
 * Lombok @Data bean holding one check entry's image, plate, memo, operator and time.
 */
package com.obsator.apkpark;

import java.util.Date;

import lombok.Data;

@Data
public class TbCheckCurrent {
    private Integer id;
    private Integer pId;
    private String image;
    private String plate;
    private String memo;
    private Integer operatorId;
    private Date dt;
}
