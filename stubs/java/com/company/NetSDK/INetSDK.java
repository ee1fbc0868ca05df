// Stand-in for the unserved Dahua NetSDK: loads no native code; logins check standin.Devices, a live view feeds generated packets.
package com.company.NetSDK;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.Devices;

/** Handles are positive; 0 means failure. */
public class INetSDK {
    public static final int NET_RAW_DATA = 0;
    private static final AtomicLong ids = new AtomicLong(1);
    private static final Set<Long> logins = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Long> plays = new ConcurrentHashMap<>();
    private static final Map<Long, Devices.Feed> feeds = new ConcurrentHashMap<>();

    public static void LoadLibrarys() {
    }

    /**
     * The disconnect callback is dropped and never called, whereas the real SDK calls it when a
     * device connection is lost.
     */
    public static boolean Init(CB_fDisConnect cb) {
        return true;
    }

    /**
     * The timing parameters are ignored here.
     */
    public static void SetNetworkParam(NET_PARAM param) {
    }

    public static long LoginWithHighLevelSecurity(NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in, NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY out) {
        int r = Devices.check("dahua", str(in.szIP), in.nPort, str(in.szUserName), str(in.szPassword));
        if (r != Devices.OK) return 0;
        long id = ids.getAndIncrement();
        logins.add(id);
        return id;
    }

    private static String str(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, Charset.defaultCharset());
    }

    /** Channels are numbered from 0. */
    public static long RealPlayEx(long loginId, int channel, int type) {
        if (!logins.contains(loginId)) return 0;
        if (channel < 0 || channel >= Devices.CHANNELS) return 0;
        long id = ids.getAndIncrement();
        plays.put(id, loginId);
        return id;
    }

    public static boolean SetRealDataCallBackEx(long playId, CB_fRealDataCallBackEx cb, int flag) {
        if (!plays.containsKey(playId) || cb == null) return false;
        Devices.Feed feed = new Devices.Feed((header, data) -> cb.invoke(playId, NET_RAW_DATA, data, data.length, 0));
        Devices.Feed old = feeds.put(playId, feed);
        if (old != null) old.halt();
        feed.start();
        return true;
    }

    public static boolean StopRealPlayEx(long playId) {
        Devices.Feed feed = feeds.remove(playId);
        if (feed != null) feed.halt();
        return plays.remove(playId) != null;
    }

    public static boolean Logout(long loginId) {
        plays.forEach((play, login) -> {
            if (login == loginId) StopRealPlayEx(play);
        });
        return logins.remove(loginId);
    }

    public static void Cleanup() {
        for (Long play : plays.keySet()) StopRealPlayEx(play);
        logins.clear();
    }
}
