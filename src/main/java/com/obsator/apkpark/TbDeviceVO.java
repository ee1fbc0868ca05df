package com.obsator.apkpark;

import lombok.Data;

/**
 * The park and passage a cloud-call device is bound to. getPId is written out so Kotlin reads .pId.
 */
@Data
public class TbDeviceVO {
    private int pId;
    private String parkName;
    private int passageId;
    private String passageName;

    public int getPId() {
        return pId;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }
}
