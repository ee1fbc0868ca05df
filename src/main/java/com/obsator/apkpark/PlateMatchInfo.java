/*
 * Plate text and image URL, with the same field names as InRecord.
 */
package com.obsator.apkpark;

import lombok.Data;

@Data
public class PlateMatchInfo {
    private String plate;
    private String imageUrl;
}
