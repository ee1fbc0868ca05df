// Stand-in data shared by the camera SDK stand-ins: the devices a login can reach, and the thread that feeds a live view.
package standin;

import java.util.Arrays;

public final class Devices {
    /** vendor, ip, port, user, password; every device has CHANNELS channels. */
    public static final String[][] KNOWN = {
            {"hik", "127.0.0.1", "8000", "admin", "admin123"},
            {"dahua", "127.0.0.1", "37777", "admin", "admin123"}};
    public static final int CHANNELS = 4;
    public static final int OK = 0, WRONG_LOGIN = 1, NO_DEVICE = 7;

    private Devices() {
    }

    public static int check(String vendor, String ip, int port, String user, String pwd) {
        for (String[] d : KNOWN) {
            if (d[0].equals(vendor) && d[1].equals(ip) && d[2].equals(String.valueOf(port))) {
                return d[3].equals(user) && d[4].equals(pwd) ? OK : WRONG_LOGIN;
            }
        }
        return NO_DEVICE;
    }

    /** Sends one header packet, then a few data packets, unless halted first. */
    public static class Feed extends Thread {
        public interface Sink {
            void packet(boolean header, byte[] data);
        }

        private final Sink sink;
        private volatile boolean halted;

        public Feed(Sink sink) {
            this.sink = sink;
            setDaemon(true);
        }

        @Override
        public void run() {
            sink.packet(true, new byte[40]);
            for (int i = 1; i <= 5 && !halted; i++) {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    return;
                }
                byte[] data = new byte[1024];
                Arrays.fill(data, (byte) i);
                if (!halted) sink.packet(false, data);
            }
        }

        public void halt() {
            halted = true;
            if (this != Thread.currentThread()) {
                try {
                    join(1000);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
