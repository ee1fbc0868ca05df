// Stand-in for the unserved Dahua NetSDK: loads no native code; logins check standin.Devices, a live view feeds generated packets.
package com.company.NetSDK;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.Devices;

/** Handles are positive; 0 means failure, with the reason in GetLastError(). */
public class INetSDK {
    public static final int NET_RAW_DATA = 0;
    public static final int NET_ILLEGAL_PARAM = 2, NET_INVALID_HANDLE = 4;
    private static final AtomicLong ids = new AtomicLong(1);
    private static final Set<Long> logins = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Long> plays = new ConcurrentHashMap<>();
    private static final Map<Long, Devices.Feed> feeds = new ConcurrentHashMap<>();
    private static volatile int lastError;
    private static CB_fDisConnect disConnect;
    private static NET_PARAM netParam;

    public static void LoadLibrarys() {
    }

    public static boolean Init(CB_fDisConnect cb) {
        disConnect = cb;
        return true;
    }

    public static void SetNetworkParam(NET_PARAM param) {
        netParam = param;
    }

    public static int GetLastError() {
        return lastError;
    }

    public static long LoginWithHighLevelSecurity(NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in, NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY out) {
        int r = Devices.check("dahua", str(in.szIP), in.nPort, str(in.szUserName), str(in.szPassword));
        if (r != Devices.OK) return fail(r);
        long id = ids.getAndIncrement();
        logins.add(id);
        lastError = 0;
        return id;
    }

    private static String str(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, Charset.defaultCharset());
    }

    private static long fail(int error) {
        lastError = error;
        return 0;
    }

    /** Channels are numbered from 0. */
    public static long RealPlayEx(long loginId, int channel, int type) {
        if (!logins.contains(loginId)) return fail(NET_INVALID_HANDLE);
        if (channel < 0 || channel >= Devices.CHANNELS) return fail(NET_ILLEGAL_PARAM);
        long id = ids.getAndIncrement();
        plays.put(id, loginId);
        lastError = 0;
        return id;
    }

    public static boolean SetRealDataCallBackEx(long playId, CB_fRealDataCallBackEx cb, int flag) {
        if (!plays.containsKey(playId) || cb == null) {
            lastError = NET_INVALID_HANDLE;
            return false;
        }
        Devices.Feed feed = new Devices.Feed((header, data) -> cb.invoke(playId, NET_RAW_DATA, data, data.length, 0));
        Devices.Feed old = feeds.put(playId, feed);
        if (old != null) old.halt();
        feed.start();
        return true;
    }

    public static boolean StopRealPlayEx(long playId) {
        Devices.Feed feed = feeds.remove(playId);
        if (feed != null) feed.halt();
        if (plays.remove(playId) != null) return true;
        lastError = NET_INVALID_HANDLE;
        return false;
    }

    public static boolean Logout(long loginId) {
        plays.forEach((play, login) -> {
            if (login == loginId) StopRealPlayEx(play);
        });
        if (logins.remove(loginId)) return true;
        lastError = NET_INVALID_HANDLE;
        return false;
    }

    public static void Cleanup() {
        for (Long play : plays.keySet()) StopRealPlayEx(play);
        logins.clear();
        disConnect = null;
        netParam = null;
        lastError = 0;
    }
}
