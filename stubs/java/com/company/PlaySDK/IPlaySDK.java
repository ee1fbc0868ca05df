// Stand-in for the unserved Dahua PlaySDK: keeps per-port state and counts the bytes fed; draws nothing.
package com.company.PlaySDK;

import android.view.SurfaceView;

/** Returns 1 for success, 0 for failure. Closing a stream also frees its port. */
public class IPlaySDK {
    private static final int PORTS = 32;
    private static final int FREE = 0, TAKEN = 1, OPEN = 2, PLAYING = 3;
    private static final int[] state = new int[PORTS];
    private static final long[] bytesFed = new long[PORTS];

    public static synchronized int PLAYGetFreePort() {
        for (int i = 0; i < PORTS; i++) {
            if (state[i] == FREE) {
                state[i] = TAKEN;
                bytesFed[i] = 0;
                return i;
            }
        }
        return -1;
    }

    public static synchronized long getBytesFed(int port) {
        return port >= 0 && port < PORTS ? bytesFed[port] : 0;
    }

    private static boolean at(int port, int min) {
        return port >= 0 && port < PORTS && state[port] >= min;
    }

    /**
     * The header and buffer pool size are ignored; the real PlaySDK uses the header to set up
     * decoding of the stream.
     */
    public static synchronized int PLAYOpenStream(int port, byte[] header, int size, int bufSize) {
        if (!at(port, TAKEN)) return 0;
        state[port] = OPEN;
        return 1;
    }

    public static synchronized int PLAYPlay(int port, SurfaceView view) {
        if (!at(port, OPEN)) return 0;
        state[port] = PLAYING;
        return 1;
    }

    public static synchronized int PLAYInputData(int port, byte[] data, int size) {
        if (!at(port, OPEN)) return 0;
        bytesFed[port] += size;
        return 1;
    }

    public static synchronized int PLAYStop(int port) {
        if (!at(port, PLAYING)) return 0;
        state[port] = OPEN;
        return 1;
    }

    public static synchronized int PLAYCloseStream(int port) {
        if (!at(port, OPEN)) return 0;
        state[port] = FREE;
        return 1;
    }
}
