/*
 * Describes one passage of a park, with its id, name, in/out value, and old and current area ids,
 * through plain getters and setters.
 */
package com.obsator.apkpark;

public class PassageVO {
    private int passageId;
    private String passageName;
    /**
     * inOut starts at 1 unless set; the other numeric fields start at 0.
     */
    private int inOut = 1;
    private int oldAreaId;
    private int areaId;

    public int getPassageId() {
        return passageId;
    }

    public void setPassageId(int passageId) {
        this.passageId = passageId;
    }

    public String getPassageName() {
        return passageName;
    }

    public void setPassageName(String passageName) {
        this.passageName = passageName;
    }

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public int getOldAreaId() {
        return oldAreaId;
    }

    public void setOldAreaId(int oldAreaId) {
        this.oldAreaId = oldAreaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
