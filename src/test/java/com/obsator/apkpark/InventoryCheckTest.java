/*
 * Drives the inventory check under Robolectric against the cloud kept by the Harness base. A
 * company login opens CheckPark; its start button leads through PhotoCaptureActivity to CheckA,
 * and its query button leads to CheckProgress. The tests read what CheckA sent from the first
 * park's JSON in cloud.data(). checkA starts CheckA straight from an intent, skipping the photo
 * step, after pointing GlobalInfo at the cloud. Some tests hold the cloud's monitor while screens
 * open, so replies are held back until the block ends.
 */
package com.obsator.apkpark;

import static com.obsator.apkpark.PhonePhotoTest.login;
import static com.obsator.apkpark.PhonePhotoTest.open;
import static com.obsator.apkpark.PhonePhotoTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18 and 19: the inventory check from WorkF's 盘点 (CheckPark → photo → CheckA) and CheckProgress. */
@Config(shadows = JpegCamera.class)
public class InventoryCheckTest extends Harness {
    private JSONObject park1() {
        // The first park in the cloud's data; its "vehicles" and "checked" arrays are what these
        // tests seed and inspect.
        return cloud.data().getJSONArray("parks").getJSONObject(0);
    }

    private JSONObject checked(String plate) {
        // Linear scan of the park's "checked" entries where the first matching plate wins; null
        // means no entry for that plate was stored, which the assertNotNull in
        // confirmationsAskAndResendOnConfirm catches.
        for (Object c : park1().getJSONArray("checked")) if (plate.equals(((JSONObject) c).getString("plate"))) return (JSONObject) c;
        return null;
    }

    /** Company login (role co_app_check) → WorkF → 盘点 → CheckPark, with 一号停车场 opened. */
    private CheckPark checkPark() {
        // Phone 13800000003 is the company login; the main looper is idled after switching to the
        // work tab so the tab's views are in place before check is clicked.
        Index index = login("13800000003");
        index.findViewById(R.id.menu_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        index.findViewById(R.id.check).performClick();
        CheckPark park = open(CheckPark.class);
        ExpandableListView elv = park.findViewById(R.id.elv);
        // Groups are matched by park name rather than by position, and only a group named 一号停车场 is
        // expanded.
        for (int g = 0; g < elv.getExpandableListAdapter().getGroupCount(); g++) {
            if ("一号停车场".equals(((ParkVO) elv.getExpandableListAdapter().getGroup(g)).getParkName())) elv.expandGroup(g);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return park;
    }

    private static String plate(CheckA check) {
        return ((EditText) check.findViewById(R.id.et_plate)).getText().toString();
    }

    /** 确认 after a user's pause: ClickUtils drops a second tap within a second. */
    private static void ok(CheckA check) throws InterruptedException {
        // The full second passes before the click, so a tap made just before, such as picking an
        // area or a similar plate, is over a second old when 确认 is pressed.
        Thread.sleep(1000);
        check.findViewById(R.id.ok_photo).performClick();
    }

    private static void chooseArea(CheckA check, int position) {
        // The area view is polled until visible before it is clicked; the popup is then taken from
        // the application's shadow as the latest ListPopupWindow, and position 1 is what the tests
        // later find stored as areaId 2.
        waitFor(() -> check.findViewById(R.id.view_area).getVisibility() == View.VISIBLE);
        check.findViewById(R.id.view_area).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(position);
    }

    /** CheckA as the photo screen starts it in check mode, after it recognised the plate. */
    private CheckA checkA(String plate) {
        // CheckA's requests go to the cloud's URL, and operator 103 matches the company login used
        // by checkPark.
        GlobalInfo.BASE_URL = cloud.url();
        GlobalInfo.operatorId = "103";
        // The extras give the recognised plate, an image name, the "work" origin and park 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CheckA.class).putExtra("plate", plate).putExtra("imageName", "c.jpg")
                .putExtra("intentData", "work").putExtra("intentParkId", 1);
        return start(CheckA.class, i);
    }

    private static AlertDialog confirmDialog(AlertDialog before) {
        // Each confirmation raises a new dialog, so the previous one is passed in and the wait
        // ends only on a different dialog that is showing; with null, the first dialog that shows
        // is accepted.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void checkUploadsPlateWithChosenAreaAndGoesOnToNextVehicle() throws Exception {
        // Moving 粤B88888 to the front of the vehicles list makes it the first plate CheckA offers,
        // with 粤B12345 next, as the second CheckA then shows.
        JSONArray vehicles = park1().getJSONArray("vehicles");
        vehicles.remove("粤B88888");
        vehicles.add(0, "粤B88888");
        checkPark().findViewById(R.id.btn_start).performClick();
        open(PhotoCaptureActivity.class);
        CheckA check = open(CheckA.class);
        assertEquals("粤B88888", plate(check));
        // Position 1 in the area popup is stored as areaId 2, asserted below.
        chooseArea(check, 1);
        ok(check);
        // After the upload the photo screen starts again for the next vehicle; opening it and then
        // CheckA shows which plate comes next.
        open(PhotoCaptureActivity.class);
        assertEquals("粤B12345", plate(open(CheckA.class)));
        // The stored entry carries the chosen area and the operator of the login.
        assertEquals(2, checked("粤B88888").getIntValue("areaId"));
        assertEquals(103, checked("粤B88888").getIntValue("operatorId"));
    }

    /** The plates of each page of the progress screen, once all have arrived. */
    private static List<List<String>> pages(CheckProgress progress) {
        ViewPager pager = progress.findViewById(R.id.viewPager);
        List<List<String>> pages = new ArrayList<>();
        // The list is rebuilt on every poll: a page whose ListView has no adapter yet fails the
        // poll, and the wait ends only when exactly two pages are filled.
        waitFor(() -> {
            pages.clear();
            for (int p = 0; p < pager.getChildCount(); p++) {
                ListView lv = pager.getChildAt(p).findViewById(R.id.lv);
                if (lv.getAdapter() == null) return false;
                List<String> plates = new ArrayList<>();
                for (int i = 0; i < lv.getAdapter().getCount(); i++) plates.add((String) lv.getAdapter().getItem(i));
                pages.add(plates);
            }
            return pages.size() == 2;
        });
        return pages;
    }

    @Test
    public void progressListsCheckedAndUncheckedPlates() {
        checkPark().findViewById(R.id.btn_query).performClick();
        CheckProgress progress = open(CheckProgress.class);
        List<List<String>> pages = pages(progress);
        // Page 0 holds the checked plate and page 1 the unchecked ones in their vehicles order;
        // the indicator's second tab reads 未盘点.
        assertEquals(List.of("粤B55555"), pages.get(0));
        assertEquals(List.of("粤B12345", "粤B88888", "粤B12347"), pages.get(1));
        assertEquals("未盘点", ((TextView) ((ViewGroup) progress.findViewById(R.id.easy_indicator)).getChildAt(1)).getText().toString());

        // The recreated screen must come back with the same two pages.
        assertEquals(pages, pages(recreate(progress)));
    }

    @Test
    public void progressLeftBeforeItsRepliesStaysQuiet() {
        checkPark().findViewById(R.id.btn_query).performClick();
        synchronized (cloud) { // the cloud answers nothing meanwhile
            CheckProgress progress = open(CheckProgress.class);
            ViewPager pager = progress.findViewById(R.id.viewPager);
            // Both pages are waited for so the screen is fully up before it is torn down with its
            // requests still unanswered.
            waitFor(() -> pager.getChildCount() == 2);
            controller(progress).pause().stop().destroy();
            // Toasts from before the teardown are cleared, so the count below covers only what
            // comes afterwards.
            ShadowToast.reset();
        }
        // Once the lock is released the held replies go out; 1.5 s gives them time to reach the
        // destroyed screen, which must show no toast.
        settle(1500);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void manualInputInACheckSavesUnderTheCheckedPark() {
        checkPark().findViewById(R.id.btn_start).performClick();
        PhotoCaptureActivity capture;
        synchronized (cloud) { // manual input while the automatic shot's reply is to come
            capture = open(PhotoCaptureActivity.class);
            // Hand input is chosen while the reply to the automatic shot is still held back.
            capture.findViewById(R.id.camera_handInput).performClick();
        }
        // The photo screen must finish, and 粤B12345 must not end up in park 1's vehicles list.
        waitFor(capture::isFinishing);
        assertFalse(park1().getJSONArray("vehicles").contains("粤B12345"));
    }

    @Test
    public void similarOrdersAreShownAndTheChosenOneIsChecked() throws Exception {
        // For 粤B12346 the first 确认 brings up similar plates instead of finishing the screen.
        CheckA check = checkA("粤B12346");
        ok(check);
        waitFor(() -> check.findViewById(R.id.layout_similar).getVisibility() == View.VISIBLE);
        Button first = check.findViewById(R.id.similar_plate1), second = check.findViewById(R.id.similar_plate2);
        assertEquals("粤B12345", first.getText().toString());
        assertEquals("粤B12347", second.getText().toString());
        // Only two similar orders come back, so the third button stays GONE.
        assertEquals(View.GONE, check.findViewById(R.id.similar_plate3).getVisibility());
        second.performClick();
        // Clicking a similar button copies its plate into similar_plate; the second 确认 checks that
        // plate, stored with order O1004, and the screen finishes.
        assertEquals("粤B12347", ((TextView) check.findViewById(R.id.similar_plate)).getText().toString());
        ok(check);
        started(PhotoCaptureActivity.class);
        assertEquals("O1004", checked("粤B12347").getString("orderId"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void confirmationsAskAndResendOnConfirm() throws Exception {
        AlertDialog last = null;
        // Each row holds a plate, the expected dialog title and a text the message must contain:
        // an already checked plate, a plate sent with a chosen area, and a plate the cloud does
        // not know.
        String[][] cases = {{"粤B55555", "盘点重复", "覆盖"}, {"粤B12345", "盘点提示", "地下"}, {"京A00001", "盘点提示", "未找到该车辆"}};
        for (String[] c : cases) {
            CheckA check = checkA(c[0]);
            // Only the 粤B12345 case picks area position 1, which yields the prompt containing 地下
            // and the final areaId 2.
            if (c[0].equals("粤B12345")) chooseArea(check, 1);
            ok(check);
            AlertDialog dialog = last = confirmDialog(last);
            assertEquals(c[1], shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().contains(c[2]));
            // CheckA stays open until the dialog is confirmed; the positive button sends again,
            // after which the photo screen starts and the entry is stored.
            assertFalse(check.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            started(PhotoCaptureActivity.class);
            assertNotNull(checked(c[0]));
        }
        assertEquals(2, checked("粤B12345").getIntValue("areaId"));
    }
}
