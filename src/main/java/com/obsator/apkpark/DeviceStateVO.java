package com.obsator.apkpark;

import lombok.Data;

/**
 * One device of a park. deviceState is true when online; dt is the time it went offline.
 */
@Data
public class DeviceStateVO {
    private Integer passageId;
    private boolean deviceState;
    private String passageName;
    private String deviceTypeName;
    private String deviceId;
    private String dt;

    public boolean getDeviceState() {
        return deviceState;
    }
}
