/*
 * Holds one order's id, plate, entry time and image fields, with accessors from Lombok.
 */
package com.obsator.apkpark;

import lombok.Data;

@Data
public class SimilarOrderInfo {
    private String orderId;
    private String orderImage;
    private String orderImageUrl;
    private String orderPlate;
    private String orderInTime;
}
