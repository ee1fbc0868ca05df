/*
 * Extends BaseUpRecord with a list of InRecord entries.
 */
package com.obsator.apkpark;

import java.util.ArrayList;
import java.util.List;

public class UpRecordAiot extends BaseUpRecord{
    /**
     * Starts empty, so the getter returns null only after the setter is given null.
     */
    private List<InRecord> inRecordList = new ArrayList<>();

    public List<InRecord> getInRecordList() {
        return inRecordList;
    }

    public void setInRecordList(List<InRecord> inRecordList) {
        this.inRecordList = inRecordList;
    }

}
