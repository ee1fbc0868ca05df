/*
 * Tests of the seat queue, which collects exceptions published to the cloud's message broker.
 * publishUntil publishes a message again and again until its condition holds. Pausing the main
 * screen queues an exception with a vibration and a badge count equal to the queue's size; while
 * the screen is in front, an exception opens its passage at once. Clicking a queued row opens In
 * or Out with the row's data and records its passage in GlobalInfo. Items also leave the queue
 * when cleared, after three minutes, or when their screen closes. The minute barrier poll feeds
 * the same queue, and closing the main screen must remove its timers.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SeatQueueTest extends LoggedIn {
    /**
     * A record exception for park 2, passage 22. eventColor 1 queues it, and the test below shows
     * that resending it with 0 removes it.
     */
    private static final Map<String, Object> RECORD = Map.of("pId", 2, "parkName", "二号停车场", "passageId", 22,
            "passageName", "北门出口", "plate", "沪C12345", "eventColor", 1, "eventMsg", "无入场记录");
    /**
     * A barrier exception for park 4, passage 41; its eventMsg becomes the row's type and the
     * seatType extra.
     */
    private static final Map<String, Object> BARRIER = Map.of("pId", 4, "parkName", "四号停车场", "passageId", 41,
            "passageName", "西门", "state", 1, "flag", 1, "eventMsg", "道闸未落杆");

    private static SeatItem queued(int parkId, int passageId) {
        // Returns the first queued item for the park and passage, or null if there is none.
        return Seat.Companion.getSeatItemList().stream().filter(s -> s.getParkId() == parkId && s.getPassageId() == passageId).findFirst().orElse(null);
    }

    /**
     * Renders each adapter row and compares its park_name text, written as "park-passage". A
     * missing row fails the test, which makes the index safe to click.
     */
    private int row(ListView lv, String parkPassage) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.park_name)).getText().toString().equals(parkPassage)) return i;
        throw new AssertionError("no row " + parkPassage);
    }

    @Test
    public void exceptionsQueueWithBadgeAndClickOpensTheirPassage() {
        login("13800000003");
        // While another screen is in front, exceptions wait in the queue instead of opening.
        controller.pause(); // another screen is in front: exceptions wait in the queue
        publishUntil("/", "exception.record.1", RECORD, () -> queued(2, 22) != null);
        publishUntil("/", "exception.barrier.1", BARRIER, () -> queued(4, 41) != null);
        assertTrue(index.getBadge().isVisible());
        assertEquals(Seat.Companion.getSeatItemList().size(), index.getBadge().getNumber());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Queuing vibrates the device for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        controller.resume();
        ListView lv = tab(R.id.menu_seat, R.id.lv);
        int n = lv.getAdapter().getCount();
        int barrier = row(lv, "四号停车场-西门");
        assertEquals("道闸未落杆", ((TextView) lv.getAdapter().getView(barrier, null, lv).findViewById(R.id.seat_type)).getText().toString());
        lv.performItemClick(null, barrier, 0);
        Intent in = started();
        assertEquals(In.class.getName(), in.getComponent().getClassName());
        assertEquals("道闸未落杆", in.getStringExtra("seatType"));
        assertEquals(41, GlobalInfo.passageId);
        // Creating the In screen from the row's intent and then destroying it drops that item, so
        // the badge falls by one.
        Robolectric.buildActivity(In.class, in).setup().destroy();
        assertEquals(n - 1, index.getBadge().getNumber());

        lv.performItemClick(null, row(lv, "二号停车场-北门出口"), 0);
        Intent out = started();
        assertEquals(Out.class.getName(), out.getComponent().getClassName());
        // The record exception opens Out without a seatType extra and switches GlobalInfo to its
        // park.
        assertNull(out.getStringExtra("seatType"));
        assertEquals(2, GlobalInfo.parkId);
    }

    @Test
    public void inFrontAnExceptionOpensAtOnceAndAClearedOneLeavesTheQueue() {
        login("13800000003");
        List<Intent> opened = new ArrayList<>();
        publishUntil("/", "exception.barrier.1", BARRIER, () -> {
            // Publishing may repeat, so every screen started so far is collected; the test needs
            // only one to carry the barrier's type.
            for (Intent i; (i = started()) != null; ) opened.add(i);
            return GlobalInfo.passageId == 41;
        });
        assertTrue(opened.stream().anyMatch(i -> "道闸未落杆".equals(i.getStringExtra("seatType"))));
        // An exception that opened at once is not also queued.
        assertNull(queued(4, 41));

        controller.pause();
        publishUntil("/", "exception.record.1", RECORD, () -> queued(2, 22) != null);
        Map<String, Object> handled = new HashMap<>(RECORD);
        handled.put("eventColor", 0);
        publishUntil("/", "exception.record.1", handled, () -> queued(2, 22) == null);
        assertEquals(Seat.Companion.getSeatItemList().size(), index.getBadge().getNumber());
    }

    @Test
    public void anItemExpiresAfterThreeMinutesAlsoFromTheBadgeWhileAnotherTabShows() {
        login("13800000003");
        controller.pause();
        publishUntil("/", "exception.record.1", RECORD, () -> queued(2, 22) != null);
        controller.resume();
        tab(R.id.menu_seat, R.id.lv);
        tab(R.id.menu_box, R.id.elv);
        // Backdating the start time by 181 s puts the item just past three minutes, or 180 s.
        // Idling for 2 s lets the seat timer drop it and update the badge while the Box tab is
        // showing.
        queued(2, 22).setStartTime(LocalDateTime.now().minusSeconds(181));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(queued(2, 22));
        assertEquals(Seat.Companion.getSeatItemList().size(), index.getBadge().getNumber());
    }

    @Test
    public void buttonCallOnTheTalkCloudQueuesAndOpensWithItsCallData() {
        login("13800000001");
        controller.pause();
        // A button call from device TALK-11 on the talk_cloud vhost maps to park 1's 东门入口 (passage
        // 11). It is queued as a 按键呼叫 item, and the vhost is kept in its memo.
        publishUntil("talk_cloud", "amq.fanout", Map.of("dev_sn", "TALK-11", "trigger", "1", "handleFlag", 0), () -> queued(1, 11) != null);
        SeatItem call = queued(1, 11);
        assertEquals("按键呼叫", call.getSeatType());
        assertEquals("东门入口", call.getPassageName());
        assertEquals("talk_cloud", call.getMemo().get("mqvhost"));

        controller.resume();
        ListView lv = tab(R.id.menu_seat, R.id.lv);
        lv.performItemClick(null, row(lv, "一号停车场-东门入口"), 0);
        Intent in = started();
        assertEquals(In.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getStringExtra("cloudCallData").contains("TALK-11"));
    }

    @Test
    public void aMainScreenMadeAgainStillTakesButtonCalls() {
        login("13800000001");
        // Waits until the talk_cloud connection exists before recreating the screen, so the new
        // instance takes the call.
        waitFor(() -> GlobalInfo.callConnMap.containsKey("talk_cloud"));
        controller.recreate(); // as a rotation does
        // The recreated Index replaces the old one, so later badge and queue checks read the new
        // screen.
        index = controller.get();
        controller.pause();
        publishUntil("talk_cloud", "amq.fanout", Map.of("dev_sn", "TALK-11", "trigger", "1", "handleFlag", 0), () -> queued(1, 11) != null);
    }

    @Test
    public void aFailedWarningRequestLeavesTheMainScreenRunning() {
        List<Throwable> crashes = new ArrayList<>();
        // On a device an uncaught exception ends the app, so the handler collects crashes for the
        // assertion below and is removed in finally.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e)); // on a device it ends the app
        try {
            login("13800000001", () -> cloud.stop()); // the network is gone before the main screen asks for its warnings
            // Settles only after the record connection is made, so a crash from the failed warning
            // request would have been caught by then.
            waitFor(() -> index.getRecordConn() != null);
            settle(1500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void minutePollReportsARaisedBarrierUntilTheScreenCloses() {
        // Passage 11's barrier is raised in the cloud, and the reset Index.ids list shows when the
        // poll has picked up passage id 1.
        cloud.data().getJSONArray("parks").getJSONObject(0).getJSONArray("passages").getJSONObject(0).put("barrier", 1);
        Index.ids = new ArrayList<>();
        login("13800000001");
        controller.pause();
        waitFor(() -> Index.ids.contains(1));
        long[] last = {0};
        waitFor(() -> {
            // Advances the main looper by 60 s at most once per real second, so each minute poll
            // gets time for its request before the next one.
            if (System.currentTimeMillis() - last[0] > 1000) {
                last[0] = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            }
            return queued(1, 11) != null;
        });
        assertEquals("道闸未落杆", queued(1, 11).getSeatType());

        controller.resume();
        tab(R.id.menu_seat, R.id.lv);
        // After destroy, neither the gate timer of Index nor the seat timer of Seat may still be
        // pending.
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(index.getHandler().hasMessages(index.getWHAT_GATE_TIMER()));
        assertFalse(index.getSeatFragment().getHandler().hasMessages(Seat.WHAT_SEAT_TIMER));
    }
}
