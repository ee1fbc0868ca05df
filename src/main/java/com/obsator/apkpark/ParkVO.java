/*
 * Describes one park with its id, name, type, path variable, company id and passages;
 * PassageAdapter shows each park as a group and its passages as children.
 */
package com.obsator.apkpark;

import java.util.List;

public class ParkVO {

    private int parkId;
    private String parkName;
    private List<PassageVO> passageVOList;
    private String parkPathVariable;
    private String parkType; // 停车场类型
    /**
     * companyId is an Integer, so it is null until set, unlike parkId, which starts at 0.
     */
    private Integer companyId;


    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getParkPathVariable() {
        return parkPathVariable;
    }

    public void setParkPathVariable(String parkPathVariable) {
        this.parkPathVariable = parkPathVariable;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public List<PassageVO> getPassageVOList() {
        // Returns the stored list itself, which may be null; PassageAdapter treats null as having
        // no passages.
        return passageVOList;
    }

    public void setPassageVOList(List<PassageVO> passageVOList) {
        this.passageVOList = passageVOList;
    }
}
