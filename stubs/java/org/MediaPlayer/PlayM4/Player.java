// Stand-in for the unserved PlayM4 player: keeps per-port state and counts the bytes fed; draws nothing.
package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

public class Player {
    public static final int NO_FREE_PORT = 1, BAD_PORT_OR_ORDER = 2, BAD_HEADER = 3;
    private static final Player INSTANCE = new Player();
    private static final int PORTS = 32;
    private static final int FREE = 0, TAKEN = 1, OPEN = 2, PLAYING = 3;
    private final int[] state = new int[PORTS];
    private final long[] bytesFed = new long[PORTS];
    private int lastError;

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        for (int i = 0; i < PORTS; i++) {
            if (state[i] == FREE) {
                state[i] = TAKEN;
                bytesFed[i] = 0;
                return i;
            }
        }
        lastError = NO_FREE_PORT;
        return -1;
    }

    /**
     * The port argument is ignored here, and the value is the error of the most recent call on any
     * port, whereas PlayM4 keeps a last error for each port.
     */
    public synchronized int getLastError(int port) {
        return lastError;
    }

    public synchronized long getBytesFed(int port) {
        return port >= 0 && port < PORTS ? bytesFed[port] : 0;
    }

    private boolean at(int port, int min) {
        boolean ok = port >= 0 && port < PORTS && state[port] >= min;
        lastError = ok ? 0 : BAD_PORT_OR_ORDER;
        return ok;
    }

    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return at(port, TAKEN);
    }

    public synchronized boolean openStream(int port, byte[] header, int size, int bufSize) {
        if (!at(port, TAKEN)) return false;
        if (header == null || size <= 0) {
            lastError = BAD_HEADER;
            return false;
        }
        state[port] = OPEN;
        return true;
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        if (!at(port, OPEN)) return false;
        state[port] = PLAYING;
        return true;
    }

    public synchronized boolean inputData(int port, byte[] data, int size) {
        if (!at(port, OPEN)) return false;
        bytesFed[port] += size;
        return true;
    }

    /**
     * Does nothing and always returns true, whereas PlayM4 stops the sound of the playing stream.
     */
    public synchronized boolean stopSound() {
        return true;
    }

    public synchronized boolean stop(int port) {
        if (!at(port, TAKEN)) return false;
        state[port] = Math.min(state[port], OPEN);
        return true;
    }

    public synchronized boolean closeStream(int port) {
        if (!at(port, OPEN)) return false;
        state[port] = TAKEN;
        return true;
    }

    public synchronized boolean freePort(int port) {
        if (!at(port, TAKEN)) return false;
        state[port] = FREE;
        return true;
    }
}
