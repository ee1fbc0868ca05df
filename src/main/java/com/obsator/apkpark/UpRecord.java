/*
 * Extends BaseUpRecord with a list of PlateMatchInfo entries.
 */
package com.obsator.apkpark;

import java.util.ArrayList;
import java.util.List;

public class UpRecord extends BaseUpRecord{
    /**
     * Starts empty, so the getter returns null only after the setter is given null.
     */
    private List<PlateMatchInfo> plateMatchInfoList = new ArrayList<>();

    public List<PlateMatchInfo> getPlateMatchInfoList() {
        return plateMatchInfoList;
    }

    public void setPlateMatchInfoList(List<PlateMatchInfo> plateMatchInfoList) {
        this.plateMatchInfoList = plateMatchInfoList;
    }
}
