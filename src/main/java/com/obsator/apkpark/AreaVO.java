/*
 * Area record; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.obsator.apkpark;

import lombok.Data;

@Data
public class AreaVO {
    private int id;
    private String name;
    private int spaceCount;
    private int freeCount;
}
