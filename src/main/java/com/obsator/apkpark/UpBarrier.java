package com.obsator.apkpark;

import lombok.Data;

/**
 * Barrier state (1 up, 2 down) or a barrier exception event. pId has hand-written accessors, as in
 * BaseUpRecord, so the JSON name stays "pId".
 */
@Data
public class UpBarrier {
    private Integer state;
    private int flag;
    private String eventMsg;
    private int pId;
    private String parkName;
    private int passageId;
    private String passageName;

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }
}
