// Stand-in for the unserved Hikvision HCNetSDK: logins check standin.Devices, a preview feeds generated packets.
package com.hikvision.netsdk;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Devices;

public class HCNetSDK {
    public static final int NET_DVR_SYSHEAD = 1, NET_DVR_STREAMDATA = 2;
    public static final int NET_DVR_PARAMETER_ERROR = 17, NET_DVR_CHANNEL_ERROR = 18, NET_DVR_USERNOTEXIST = 47;
    private static final HCNetSDK INSTANCE = new HCNetSDK();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Set<Integer> logins = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Devices.Feed> previews = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> previewLogin = new ConcurrentHashMap<>();
    private volatile int lastError;
    private ExceptionCallBack exceptionCallBack;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public boolean NET_DVR_Init() {
        return true;
    }

    /**
     * Connect time and reconnect settings are ignored here, while the real SDK applies them to its
     * connections.
     */
    public boolean NET_DVR_SetConnectTime(int waitTime) {
        return true;
    }

    public boolean NET_DVR_SetReconnect(int interval, boolean enable) {
        return true;
    }

    /**
     * The callback is kept but never called, unlike the real SDK, which reports events such as a
     * lost connection through it.
     */
    public boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack cb) {
        exceptionCallBack = cb;
        return true;
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    public int NET_DVR_Login_V30(String ip, int port, String user, String pwd, NET_DVR_DEVICEINFO_V30 info) {
        int r = Devices.check("hik", ip, port, user, pwd);
        if (r != Devices.OK) {
            lastError = r;
            return -1;
        }
        info.byIPChanNum = (byte) Devices.CHANNELS;
        int id = ids.getAndIncrement();
        logins.add(id);
        lastError = 0;
        return id;
    }

    /** IP channels are numbered from 33. */
    public int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO info, RealPlayCallBack cb) {
        if (!logins.contains(userId)) return fail(NET_DVR_USERNOTEXIST);
        if (info == null || cb == null) return fail(NET_DVR_PARAMETER_ERROR);
        if (info.lChannel < 33 || info.lChannel > 32 + Devices.CHANNELS) return fail(NET_DVR_CHANNEL_ERROR);
        int handle = ids.getAndIncrement();
        Devices.Feed feed = new Devices.Feed((header, data) ->
                cb.fRealDataCallBack(handle, header ? NET_DVR_SYSHEAD : NET_DVR_STREAMDATA, data, data.length));
        previews.put(handle, feed);
        previewLogin.put(handle, userId);
        lastError = 0;
        feed.start();
        return handle;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }

    public boolean NET_DVR_StopRealPlay(int handle) {
        Devices.Feed feed = previews.remove(handle);
        previewLogin.remove(handle);
        if (feed == null) {
            lastError = NET_DVR_PARAMETER_ERROR;
            return false;
        }
        feed.halt();
        return true;
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        previewLogin.forEach((handle, login) -> {
            if (login == userId) NET_DVR_StopRealPlay(handle);
        });
        if (logins.remove(userId)) return true;
        lastError = NET_DVR_USERNOTEXIST;
        return false;
    }

    public boolean NET_DVR_Cleanup() {
        for (Integer handle : previews.keySet()) NET_DVR_StopRealPlay(handle);
        logins.clear();
        exceptionCallBack = null;
        lastError = 0;
        return true;
    }
}
