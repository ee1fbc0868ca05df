/*
 * Tests of phone photo capture run with JpegCamera as the camera shadow. A shot goes to the cloud
 * for plate recognition, then to PhotoResultActivity, then the chosen option acts on the exit.
 * started() drains the activities the app has started until the wanted type appears, passing over
 * In and Out screens that the seat queue opens. Tests that hold the cloud's lock stop it from
 * answering, which lets a shot's reply arrive after the user has already acted. Session state
 * lives in the static GlobalInfo fields, which some tests set directly.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xuexiang.xqrcode.ui.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: 手机拍照 on a passage → plate recognition → PhotoResultActivity → Out acts on the chosen option. */
@Config(shadows = JpegCamera.class)
public class PhonePhotoTest extends Harness {
    static Index login(String phone) {
        // Every test phone here signs in with code 123456.
        SignInTest.submit(SignInTest.loginScreen(), phone, "123456");
        return open(Index.class);
    }

    /** The next activity started of the type, passing over passage screens the seat queue opens for records on the shared broker. */
    static Intent started(Class<? extends Activity> type) {
        // A one-element array lets the waiting lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains all queued started intents on each poll. Reaching the end returns false, so
            // waitFor polls again.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String name = i.getComponent().getClassName();
                if (name.equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
                // Any other unexpected screen fails the test at once instead of timing out.
                if (!name.equals(In.class.getName()) && !name.equals(Out.class.getName())) {
                    throw new AssertionError("started " + name);
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type) {
        return start(type, started(type));
    }

    static boolean shows(Dialog d, String text) {
        // Matches only a dialog that is still showing and has a TextView somewhere in its window
        // with exactly this text; a null dialog gives false.
        return d != null && d.isShowing() && has(d.getWindow().getDecorView(), text);
    }

    private static boolean has(View v, String text) {
        // Depth-first search: a TextView is compared by content, a ViewGroup is searched through
        // each child in turn, and any other view gives false.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Park login, Box's passage list, 东门出口 (park 1 passage 12), then 手机拍照 up to the result screen. */
    private PhotoResultActivity photoOnExit() {
        // other worktrees' stand-ins publish records for this passage on the shared broker: keep ours the newest
        cloud.data().getJSONArray("parks").getJSONObject(0).getJSONArray("passages").getJSONObject(1)
                .getJSONObject("record").put("serialNumber", System.currentTimeMillis());
        Index index = login("13800000001");
        ExpandableListView elv = index.findViewById(R.id.elv);
        ExpandableListAdapter a = elv.getExpandableListAdapter();
        // Looks the exit up by name in the first park's group, then clicks it at its flat list
        // position.
        for (int c = 0; c < a.getChildrenCount(0); c++) {
            if ("东门出口".equals(((PassageVO) a.getChild(0, c)).getPassageName())) {
                elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)), 0);
            }
        }
        Out out = open(Out.class);
        // Grants the camera permission before the tap, so the photo screen opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        out.findViewById(R.id.shoujipaizhao).performClick();
        open(PhotoCaptureActivity.class);
        PhotoResultActivity result = open(PhotoResultActivity.class);
        // The plate recognized by the cloud for this shot fills the editable field, and the option
        // choice is shown because the passage is an exit.
        assertEquals("粤B12345", ((EditText) result.findViewById(R.id.et_plate)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_choice).getVisibility());
        return result;
    }

    @Test
    public void photoOnExitConfirmsPlateThenShowsChannelCode() {
        PhotoResultActivity result = photoOnExit();
        result.findViewById(R.id.radio_button1).performClick();
        result.findViewById(R.id.confirm_plate).performClick();
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), "通道码"));
        // Confirming the plate shows the channel code dialog and closes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void blankRecognitionRetriesUntilAPlateIsRead() {
        GlobalInfo.BASE_URL = cloud.url();
        GlobalInfo.parkId = 3;
        Robolectric.buildActivity(PhotoCaptureActivity.class).setup();
        // Park 3 starts with no vehicles, so recognition returns a blank plate; after 2.5 s no
        // result screen has opened because the capture screen retried.
        settle(2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The vehicle is added under the cloud's lock, so the cloud never reads the list in the
        // middle of a change; a later retry reads the plate.
        synchronized (cloud) {
            cloud.data().getJSONArray("parks").getJSONObject(2).getJSONArray("vehicles").add("浙A12345");
        }
        assertEquals("浙A12345", started(PhotoResultActivity.class).getStringExtra("plate"));
    }

    /** The session of an operator on park 3's passage 31, for the capture screen opened on its own. */
    private void onPassage31() {
        GlobalInfo.BASE_URL = cloud.url();
        GlobalInfo.parkId = 3;
        GlobalInfo.passageId = 31;
        GlobalInfo.operatorId = "1";
    }

    @Test
    public void manualInputSavesABlankPlateAndCloses() {
        onPassage31();
        // The capture screen is started on its own with an empty intent, relying on the session
        // set above.
        PhotoCaptureActivity capture = start(PhotoCaptureActivity.class, new Intent());
        capture.findViewById(R.id.camera_handInput).performClick();
        waitFor(capture::isFinishing);
        synchronized (cloud) {
            JSONObject record = cloud.data().getJSONArray("parks").getJSONObject(2)
                    .getJSONArray("passages").getJSONObject(0).getJSONObject("record");
            // Manual input saves a record with an empty plate and the uploaded phone image.
            assertEquals("", record.getString("plate"));
            assertTrue(record.getString("image").endsWith("_mobile.jpg"));
        }
    }

    /** Park 3's capture screen, opened while the cloud answers nothing (it holds the lock): its first shot's reply is still to come. */
    private PhotoCaptureActivity captureWhileTheCloudWaits(String vehicle, int button) {
        onPassage31();
        // The cloud stays locked while the screen starts and the button is clicked, so the first
        // shot's reply is still pending when the click happens. Returning from inside the block
        // releases the lock.
        synchronized (cloud) {
            cloud.data().getJSONArray("parks").getJSONObject(2).getJSONArray("vehicles").add(vehicle);
            PhotoCaptureActivity capture = start(PhotoCaptureActivity.class, new Intent());
            capture.findViewById(button).performClick();
            return capture;
        }
    }

    @Test
    public void manualInputSavesOneOrderWhateverShotIsUnderWay() {
        PhotoCaptureActivity capture = captureWhileTheCloudWaits("浙A12345", R.id.camera_handInput);
        com.alibaba.fastjson.JSONArray orders = cloud.data().getJSONArray("parks").getJSONObject(2).getJSONArray("orders");
        waitFor(capture::isFinishing);
        // A second manual input as the screen finishes must not save a second order. The order
        // must carry the plate of the shot that was under way.
        capture.findViewById(R.id.camera_handInput).performClick(); // again, as the screen closes
        settle(1500);
        assertEquals(1, orders.size());
        assertEquals("浙A12345", orders.getJSONObject(0).getString("plate"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPlateReadAfterTheScreenIsClosedOpensNothing() {
        captureWhileTheCloudWaits("浙A12345", R.id.camera_cancel);
        // Cancel closes the screen before the locked cloud answers, so the plate that arrives
        // later opens no result screen.
        settle(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void scanChoiceIsKeptAndStartsPaymentScan() {
        // A stored choice of 2 preselects the second option; confirming then starts the QR scan
        // for payment.
        AAAUtils.getSp().put("paiZhaoResultChoice", 2);
        PhotoResultActivity result = photoOnExit();
        assertTrue(((android.widget.RadioButton) result.findViewById(R.id.radio_button2)).isChecked());
        result.findViewById(R.id.confirm_plate).performClick();
        started(CaptureActivity.class);
    }
}
