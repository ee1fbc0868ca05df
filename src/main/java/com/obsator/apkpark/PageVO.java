/*
 * One page of results as a records list. Lombok generates its accessors.
 */
package com.obsator.apkpark;

import java.util.List;

import lombok.Data;

@Data
public class PageVO<T> {
    private List<T> records;
}
