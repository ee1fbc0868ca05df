// Stand-in for the unserved Dahua NetSDK: disconnect callback (login id, device ip, device port).
package com.company.NetSDK;

public interface CB_fDisConnect {
    void invoke(long loginId, String ip, int port);
}
