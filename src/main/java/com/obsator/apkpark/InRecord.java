package com.obsator.apkpark;

import lombok.Data;

/**
 * An aiot in-record; Base turns it into a PlateMatchInfo through JSON, so the names match.
 */
@Data
public class InRecord {
    private String plate;
    private String imageUrl;
}
