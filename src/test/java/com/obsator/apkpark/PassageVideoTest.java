/*
 * Robolectric tests of passage video monitoring. Each test logs in, opens a passage from the Box
 * tab and taps its monitor button, then waits until the screen's player is fed bytes on its play
 * port. Passage 11 is checked through Player's byte counter and passage 12 through IPlaySDK's
 * counter. The tests then check stopping, the full screen MonitorActivity with its barrier
 * buttons, devices that give messages instead of video, and a refused device login. The static
 * helpers read and write shared GlobalInfo and the cloud's data.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.company.PlaySDK.IPlaySDK;

import java.util.List;
import java.util.function.IntToLongFunction;

import org.MediaPlayer.PlayM4.Player;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** Job 16: passage video (通道监控) and its full screen MonitorActivity. */
public class PassageVideoTest extends Harness {
    /** Opens a passage with a tap on its row in the Box tab. */
    static Base open(Index index, int passageId) {
        // Scans every group and child of the Box list and clicks each child whose passage id
        // matches, turning the packed group/child position into the flat position performItemClick
        // expects. If no child matches, nothing is clicked and the assertion below fails.
        ExpandableListView elv = index.findViewById(R.id.elv);
        for (int g = 0; g < GlobalInfo.parkVOList.size(); g++) {
            List<PassageVO> l = GlobalInfo.parkVOList.get(g).getPassageVOList();
            for (int c = 0; c < l.size(); c++) {
                if (l.get(c).getPassageId() == passageId) {
                    elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
        assertEquals(passageId, GlobalInfo.passageId);
        // The click records the passage's direction in GlobalInfo.inOut: 2 leads to the Out
        // screen, and any other value leads to In.
        return GlobalInfo.inOut == 2 ? next(Out.class) : next(In.class);
    }

    /** Taps a view (Base.click drops taps less than a second apart). */
    static void tap(Activity a, int id) {
        // Zeroing the static debounce time lets taps that come right after each other get through,
        // and idling the main looper runs the work they post.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the latest dialog: button1 confirms, R.id.tv_zan confirms a barrier popup. */
    static void confirm(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the player of the screen feeds the device's data to its play port. */
    static void plays(Object owner, IntToLongFunction fed) {
        waitFor(() -> {
            // Screens derived from Base keep their player in monitorPlayer, while MonitorActivity
            // keeps it in player. The player's mPort is passed to the counter, so only bytes fed
            // to that port count.
            Object player = ReflectionHelpers.getField(owner, owner instanceof Base ? "monitorPlayer" : "player");
            return player != null && fed.applyAsLong(ReflectionHelpers.<Integer>getField(player, "mPort")) > 0;
        });
    }

    int barrier(int passage) {
        // Reads the barrier state that the cloud's data holds for the given passage index of the
        // first park.
        return cloud.data().getJSONArray("parks").getJSONObject(0).getJSONArray("passages").getJSONObject(passage).getIntValue("barrier");
    }

    @Test
    public void dahuaAndHikvisionPlayStopAndOpenFullScreen() {
        Index index = SignInTest.login("13800000001");
        Base out = open(index, 12);
        tap(out, R.id.tongdaojiankong);
        plays(out, IPlaySDK::getBytesFed);
        assertEquals(View.VISIBLE, out.findViewById(R.id.sv_player).getVisibility());
        tap(out, R.id.iv_tuichu);
        assertNull(ReflectionHelpers.getField(out, "monitorPlayer"));
        assertEquals(View.INVISIBLE, out.findViewById(R.id.sv_player).getVisibility());
        out.finish();

        Base in = open(index, 11);
        tap(in, R.id.tongdaojiankong);
        plays(in, Player.getInstance()::getBytesFed);
        tap(in, R.id.btn_monitor_max);
        MonitorActivity max = next(MonitorActivity.class);
        // Full screen first shows a dialog; its positive button has to be confirmed before the
        // player is set up.
        confirm(android.R.id.button1);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) max.findViewById(R.id.sv_max_player)).getFakeSurfaceHolder();
        // Fires surfaceCreated on every callback registered with the fake holder, as a device does
        // once the surface exists, so the full screen player can attach to it.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        plays(max, Player.getInstance()::getBytesFed);
        // Raising the barrier sets passage 0's barrier to 1 in the cloud, and lowering it sets the
        // barrier to 2.
        max.findViewById(R.id.btn_taigan).performClick();
        confirm(R.id.tv_zan);
        waitFor(() -> barrier(0) == 1);
        max.findViewById(R.id.btn_luogan).performClick();
        confirm(R.id.tv_zan);
        waitFor(() -> barrier(0) == 2);
        max.findViewById(R.id.iv_tuichu).performClick();
        assertTrue(max.isFinishing());
        assertNull(ReflectionHelpers.getField(max, "player"));
        tap(in, R.id.iv_tuichu);
        assertNull(ReflectionHelpers.getField(in, "monitorPlayer"));
    }

    @Test
    public void unsupportedMemoAndNoDeviceShowTheirMessages() {
        SignInTest.submit(SignInTest.loginScreen(), "13800000002", "123456");
        ((ExpandableListView) next(Case.class).findViewById(R.id.elv)).performItemClick(null, 2, 0);
        Index index = next(Index.class);
        Base none = open(index, 22);
        tap(none, R.id.tongdaojiankong);
        waitFor(() -> toast("该通道无监控设备"));
        none.finish();
        Base other = open(index, 21);
        tap(other, R.id.tongdaojiankong);
        waitFor(() -> toast("暂不支持设备类型：宇视"));
        // Device type 宇视 has no player, so the video surface stays hidden and no player is kept.
        assertEquals(View.INVISIBLE, other.findViewById(R.id.sv_player).getVisibility());
        assertNull(ReflectionHelpers.getField(other, "monitorPlayer"));
    }

    @Test
    public void refusedDeviceLoginIsReportedAndATryAfterItPlays() {
        Index index = SignInTest.login("13800000001");
        JSONObject monitor = cloud.data().getJSONArray("parks").getJSONObject(0).getJSONArray("passages").getJSONObject(0).getJSONObject("monitor");
        // A wrong password in the cloud's monitor record makes the device refuse the login. The
        // password is set back below, which shows that a second tap connects.
        monitor.put("pwd", "wrong");
        Base in = open(index, 11);
        tap(in, R.id.tongdaojiankong);
        waitFor(() -> toast("通道监控 连接设备失败 错误码：1 错误说明：其他错误"));
        assertNull(ReflectionHelpers.getField(in, "monitorPlayer"));
        // After a failed connection the full screen button stays hidden.
        assertEquals(View.GONE, in.findViewById(R.id.btn_monitor_max).getVisibility());
        monitor.put("pwd", "admin123");
        tap(in, R.id.tongdaojiankong);
        plays(in, Player.getInstance()::getBytesFed);
    }
}
