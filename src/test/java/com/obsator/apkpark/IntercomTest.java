/*
 * Robolectric tests of voice intercom on the passage screen and the full-screen call, run against
 * the test cloud. A local UDP socket on port 8600 plays the talk device, so the tests can tell
 * whether TalkBack frames arrive or stop. Cloud calls are posted as SEAT events on EventBus, and
 * the confirm dialogs are answered by the helpers. Player objects and other private fields are
 * read by reflection.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Map;

import org.easydarwin.video.EasyPlayerClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/** Job 17: voice intercom (语音对讲): the device info goes to the talk cloud, its cloud call starts video and talk-back. */
public class IntercomTest extends Harness {
    /**
     * Host of the test cloud, used to bind the listening socket and in the expected RTSP URL.
     */
    private String host;

    @Before
    public void forgetEarlierScreens() {
        host = URI.create(cloud.url()).getHost();
        // the screens of earlier tests are never destroyed: they stay on the default bus and keep their talk device
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Clears a talk device id that an earlier test may have left in the static field.
        Base.cloudCallDeviceId = null;
        // a microphone gives a 20 ms frame every 20 ms
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                try {
                    // The sleep paces the sender at roughly one datagram per 20 ms instead of a
                    // tight loop.
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                // Reporting the full size makes every read yield a whole frame.
                return size;
            }
        });
    }

    /**
     * True if one datagram arrives within the socket timeout, false on timeout; any other error
     * propagates.
     */
    static boolean received(DatagramSocket s) throws Exception {
        try {
            s.receive(new DatagramPacket(new byte[1024], 1024));
            return true;
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    @Test
    public void talkButtonSendsDeviceInfoAndTheCloudCallStartsVideoAndTalkBack() throws Exception {
        // Bound on the cloud host at 8600, the audio port the cloud hands out.
        try (DatagramSocket device = new DatagramSocket(8600, InetAddress.getByName(host))) {
            device.setSoTimeout(1000);
            Index index = SignInTest.login("13800000001");
            // Waits until the talk cloud connection is recorded, which the talk button needs.
            waitFor(() -> GlobalInfo.callConnMap.get("talk_cloud") != null);
            Base in = PassageVideoTest.open(index, 11);
            // A token means the passage screen has finished loading.
            waitFor(() -> ReflectionHelpers.getField(in, "token") != null);
            // Recording needs this permission, so it is granted before the tap.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            PassageVideoTest.tap(in, R.id.yuyinduijiang);
            waitFor(() -> ReflectionHelpers.getField(in, "easyPlayerClient") != null);
            EasyPlayerClient player = ReflectionHelpers.getField(in, "easyPlayerClient");
            assertEquals("rtsp://" + host + ":8554/h.264", player.getUrl());
            assertTrue(received(device));

            PassageVideoTest.tap(in, R.id.iv_tuichu);
            assertFalse(player.isPlaying());
            assertNull(ReflectionHelpers.getField(in, "easyPlayerClient"));
            // After exit the sender must stop, so no further datagrams arrive.
            assertTrue(silent(device));
        }
    }

    /** A cloud call as Index hands it on. */
    void post(String trigger, String online) {
        // Only trigger and online vary between calls; the device, host and ports stay fixed.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.SEAT, JSON.toJSONString(Map.of("dev_sn", "TALK-11",
                "cloud_ip", host, "cloud_video", 8554, "cloud_audio", 8600, "trigger", trigger, "handleFlag", 0, "online", online))));
        // Runs whatever the post queued on the main looper, such as a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains up to 100 datagrams already in flight with a 200 ms timeout, then is true only if no
     * further one comes.
     */
    static boolean silent(DatagramSocket s) throws Exception {
        s.setSoTimeout(200);
        for (int i = 0; i < 100 && received(s); i++) {
        }
        return !received(s);
    }

    @Test
    public void callRulesAndTalkBackSwitch() throws Exception {
        try (DatagramSocket device = new DatagramSocket(8600, InetAddress.getByName(host))) {
            Index index = SignInTest.login("13800000001");
            // With the first passage's talk device removed, the button can only show the unbound
            // toast.
            cloud.data().getJSONArray("parks").getJSONObject(0).getJSONArray("passages").getJSONObject(0).remove("talkDevice");
            Base in = PassageVideoTest.open(index, 11);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            PassageVideoTest.tap(in, R.id.yuyinduijiang);
            assertTrue(toast("当前通道未绑定 扫码对讲机"));

            // a soft-trigger call counts only within 5 s of the talk button; other calls ask first; a busy device is left alone
            Base.lastCallClick = System.currentTimeMillis() - 6000;
            // The last click was 6 s ago, so this soft-trigger call starts nothing.
            post("2", "off");
            // An online device is busy: even after confirming, no player starts.
            post("0", "on");
            PassageVideoTest.confirm(android.R.id.button1);
            assertNull(ReflectionHelpers.getField(in, "easyPlayerClient"));
            // An offline device is free, so confirming starts video and talk-back.
            post("0", "off");
            PassageVideoTest.confirm(android.R.id.button1);
            assertTrue(((EasyPlayerClient) ReflectionHelpers.getField(in, "easyPlayerClient")).isPlaying());

            // The socket still has no timeout here, so one is set before waiting.
            device.setSoTimeout(1000);
            assertTrue(received(device));
            // This button halts the audio, and the stop button below resumes it.
            PassageVideoTest.tap(in, R.id.iv_voice_start);
            assertTrue(silent(device));
            PassageVideoTest.tap(in, R.id.iv_voice_stop);
            // The silent check lowered the timeout to 200 ms, so it is raised again.
            device.setSoTimeout(1000);
            assertTrue(received(device));
            PassageVideoTest.tap(in, R.id.iv_tuichu);
            assertTrue(silent(device));
        }
    }

    @Test
    public void fullScreenCallPlaysMovesTheBarrierAndStops() {
        Index index = SignInTest.login("13800000001");
        PassageVideoTest.open(index, 11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallA.class).putExtra("callUrl", "rtsp://" + host + ":8554/h.264");
        // The full-screen call asks first, so the confirm below lets playback start.
        CallA call = start(CallA.class, intent);
        PassageVideoTest.confirm(android.R.id.button1);
        EasyPlayerClient player = ReflectionHelpers.getField(call, "easyPlayerClient");
        assertEquals("rtsp://" + host + ":8554/h.264", player.getUrl());
        call.findViewById(R.id.btn_taigan).performClick();
        PassageVideoTest.confirm(R.id.tv_zan);
        // A raise sets the first passage's barrier to 1 in the cloud data.
        waitFor(() -> cloud.data().getJSONArray("parks").getJSONObject(0).getJSONArray("passages").getJSONObject(0).getIntValue("barrier") == 1);
        call.findViewById(R.id.iv_tuichu).performClick();
        assertFalse(player.isPlaying());
        // Exiting both stops the player and closes the screen.
        assertTrue(call.isFinishing());
    }
}
