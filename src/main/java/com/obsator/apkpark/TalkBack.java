/*
 * Streams microphone audio to a device over UDP on one background thread. `start` stops any
 * earlier Sender and launches a new one; `stop` clears its running flag and waits up to 500 ms.
 * The Sender opens a socket and an AudioRecord and reads one frame at a time, sending each
 * non-empty read as its own datagram. It stops when the flag clears or a read fails, then releases
 * the recorder.
 */
package com.obsator.apkpark;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Talk-back to the cloud-call device: the microphone (8 kHz, mono, PCM 16-bit) is sent as UDP
 * datagrams of 20 ms each to ip:port.
 */
public class TalkBack {

    private static final int RATE = 8000;
    /**
     * 8000 samples/s over 50 frames/s gives 160 samples per 20 ms, times 2 bytes per sample gives
     * 320 bytes.
     */
    private static final int FRAME_BYTES = RATE / 50 * 2;

    /**
     * Read and replaced only inside the synchronized start and stop.
     */
    private static Sender sender;

    /**
     * Starts talking to ip:port, stopping any earlier talk first.
     */
    public static synchronized void start(String ip, int port) {
        stop();
        sender = new Sender(ip, port);
        sender.start();
    }

    /**
     * Stops talking; the recorder is released before this returns (or within one frame).
     */
    public static synchronized void stop() {
        if (sender == null) {
            return;
        }
        sender.running = false;
        try {
            // The timeout keeps the caller from blocking indefinitely; the loop sees the cleared
            // flag only once the current read returns.
            sender.join(500);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        // Cleared even if the thread outlives the timeout; that thread ends on its own at its next
        // flag check.
        sender = null;
    }

    private static class Sender extends Thread {

        private final String ip;
        private final int port;
        /**
         * Volatile so the write made by stop on another thread is seen by this loop.
         */
        private volatile boolean running = true;

        Sender(String ip, int port) {
            super("talk-back");
            this.ip = ip;
            this.port = port;
        }

        @Override
        public void run() {
            AudioRecord record = null;
            try (DatagramSocket socket = new DatagramSocket()) {
                InetAddress address = InetAddress.getByName(ip);
                int minSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTES * 4));
                record.startRecording();
                byte[] frame = new byte[FRAME_BYTES];
                while (running) {
                    int n = record.read(frame, 0, frame.length);
                    // A negative count is an AudioRecord error code and ends the loop; a
                    // zero-length read just tries again.
                    if (n < 0) {
                        break;
                    }
                    if (n > 0) {
                        socket.send(new DatagramPacket(frame, n, address, port));
                    }
                }
            } catch (Exception ex) {
                // The talk-back ends; the call itself goes on.
            } finally {
                if (record != null) {
                    // Stop only if recording actually began, since startRecording may have thrown
                    // before it did.
                    if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        record.stop();
                    }
                    record.release();
                }
            }
        }
    }
}
