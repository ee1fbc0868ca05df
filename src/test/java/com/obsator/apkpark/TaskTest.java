/*
 * Drives the task screens under Robolectric. fromWork logs in by phone and SMS code, switches
 * Index to the work tab and opens the activity behind a button, and openTasks then waits until
 * TaskA shows its three tabs. The helpers act as the user would: they read a tab fragment's task
 * ids, call its pull-to-refresh listener, press a row's grab view and confirm dialogs by their
 * message. Between steps the tests read or change the task records in cloud.data(). Each check
 * therefore pairs what the screen lists with what the server holds after a grab, a commit with a
 * picked image, a transfer or a failed request.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class TaskTest extends Harness {
    /** Logs in through LogA with the stand-in's SMS code, opens the work tab and clicks one of its buttons. */
    static <T extends Activity> T fromWork(String phone, int button, Class<T> type) {
        LogA log = StartTest.launch();
        // StartTest.launch is expected to leave an alert dialog up, and its positive button is
        // pressed before the form is filled; if getLatestAlertDialog returned null here, this line
        // would throw a NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        log.binding.etPhone.setText(phone);
        // 123456 is the code the bind screen in WeChatTest accepts, while it refuses 000000.
        log.binding.etSmsCode.setText("123456");
        log.binding.btnLogin.performClick();
        // next is expected to return the Index started by the login click, so its bottom
        // navigation can be switched.
        Index index = next(Index.class);
        ((BottomNavigationView) index.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_work);
        // Runs the tasks queued on the main looper so the work tab's views are in place before
        // findViewById looks for the button.
        shadowOf(Looper.getMainLooper()).idle();
        index.findViewById(button).performClick();
        return next(type);
    }

    /**
     * The code takes task n from index n - 1 of the tasks array, so task 2 is at index 1. Tests
     * both read fields from the returned object and put new values into it.
     */
    private JSONObject task(int id) {
        return cloud.data().getJSONArray("tasks").getJSONObject(id - 1);
    }

    /**
     * Tab numbers are adapter positions, so tab 0 is the first tab. The ids come in the order the
     * fragment's list holds them, and the tests compare that order with List.of.
     */
    private static List<Integer> ids(TaskA a, int tab) {
        return ids((TaskF) a.adapter.getItem(tab));
    }

    private static List<Integer> ids(TaskF tab) {
        return tab.fragmentData.stream().map(TaskOrderVO::getId).collect(Collectors.toList());
    }

    /** What the layout's pull gesture calls. */
    private static void refresh(TaskA a, int tab) {
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter
        // for it. Reflection reads the field so onRefresh can be called directly, as a pull would
        // call it, without any touch events.
        Object swipe = ((TaskF) a.adapter.getItem(tab)).getView().findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    private static void clickRow(TaskA a, int tab, int row) {
        RecyclerView rv = ((TaskF) a.adapter.getItem(tab)).getView().findViewById(R.id.lv);
        // Idling lets the RecyclerView bind and lay out the newest data.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the next
        // line would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        // In the first tab, the row's task_grab view grabs the task; in the second tab it opens
        // TaskCoA for that task.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.task_grab).performClick();
    }

    /** Waits for the app's confirmation popup with this message and presses its confirm button. */
    static void confirm(String message) {
        // The latest dialog may be left over from an earlier step or not yet showing, so the wait
        // holds until the newest dialog is showing with exactly this message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirm click posts before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TaskA openTasks() {
        // In WebTest, the same phone number opens Company from the management button, where its
        // operator id is 103.
        TaskA a = fromWork("13800000003", R.id.task, TaskA.class);
        EasyIndicator tabs = a.findViewById(R.id.easy_indicator);
        // Both the three tab views and TaskA.operatorMap must be ready, because the transfer step
        // later picks an operator from a list.
        waitFor(() -> tabs.getChildCount() == 3 && TaskA.operatorMap != null);
        return a;
    }

    @Test
    public void tasksAreGrabbedCommittedWithImageAndTransferred() throws Exception {
        TaskA a = openTasks();
        EasyIndicator tabs = a.findViewById(R.id.easy_indicator);
        assertEquals("待完成", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The first tab lists task 2 then task 1 and the second tab lists task 3, so row 0 of tab
        // 0 is task 2.
        assertEquals(List.of(2, 1), ids(a, 0));
        assertEquals(List.of(3), ids(a, 1));

        clickRow(a, 0, 0);
        confirm("恭喜您，抢单成功！");
        // The grab is already recorded on the server as state 1 once the success dialog is
        // confirmed. The on-screen lists change only after each tab is refreshed.
        assertEquals(1, task(2).getIntValue("state"));
        refresh(a, 0);
        refresh(a, 1);
        // containsAll is used because the order of tasks 3 and 2 in the second tab is not checked.
        waitFor(() -> ids(a, 0).equals(List.of(1)) && ids(a, 1).containsAll(List.of(3, 2)));

        // The row is found by task id, because its position in the second tab is not fixed.
        clickRow(a, 1, ids(a, 1).indexOf(2));
        TaskCoA co = next(TaskCoA.class);
        co.findViewById(R.id.iv_select_pic).performClick();
        // The picture button starts an activity for a result, and the test answers that request
        // itself instead of running a picker.
        ShadowActivity.IntentForResult album = shadowOf(co).getNextStartedActivityForResult();
        File img = File.createTempFile("pick", ".jpg");
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(img.getPath());
        // The picked item names the temp file as both its path and its compressed path, and is
        // marked as compressed.
        m.setCompressPath(img.getPath());
        m.setCompressed(true);
        // PictureSelector.putIntentResult packs the list into the result Intent, which is
        // delivered with RESULT_OK to the request recorded above.
        shadowOf(co).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
        co.findViewById(R.id.task_commit).performClick();
        // Committing sets task 2 to state 2 and stores a file URL under the server address. The
        // URL is the assertion message, so a failure shows it.
        waitFor(() -> task(2).getIntValue("state") == 2);
        String file = task(2).getString("file");
        assertTrue(file, file.startsWith(cloud.url() + "/files/u"));
        confirm("提交成功！");
        // Confirming the success dialog finishes TaskCoA.
        assertTrue(co.isFinishing());

        clickRow(a, 1, ids(a, 1).indexOf(3));
        co = next(TaskCoA.class);
        co.findViewById(R.id.task_transfer).performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        // Each transfer item reads as a name followed by a login in 【】 brackets. The test clicks
        // the index of 赵六's item, and the task's handleOperatorId becomes 104.
        shadowOf(pick).clickOnItem(List.of(shadowOf(pick).getItems()).indexOf("赵六【zhaoliu】"));
        confirm("转派成功！");
        assertTrue(co.isFinishing());
        assertEquals(104, task(3).getIntValue("handleOperatorId"));
        refresh(a, 1);
        // After the refresh the second tab is empty: task 2 has been committed and task 3 is
        // handled by operator 104.
        waitFor(() -> ids(a, 1).isEmpty());
    }

    @Test
    public void tabsMadeAgainAsOnRotationListTheirTasks() {
        TaskA a = openTasks();
        // recreate rebuilds the activity. Its fragments are looked up through the FragmentManager,
        // and the one with taskState 1 must list task 3 again.
        TaskA again = recreate(a);
        waitFor(() -> again.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> ((TaskF) f).taskState == 1 && ids((TaskF) f).equals(List.of(3))));
    }

    @Test
    public void failedGrabOrCommitClosesItsDialogAndCommitWithoutImageAsksFirst() {
        TaskA a = openTasks();
        // Task 2 is marked as grabbed on the server before the click, so the grab fails with the
        // already-grabbed toast and the latest dialog must then be closed.
        task(2).put("state", 1);
        clickRow(a, 0, 0);
        waitFor(() -> toast("派单处理：该任务已被抢"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        clickRow(a, 1, 0);
        TaskCoA co = next(TaskCoA.class);
        // With task 3 handled by operator 104, the commit is refused after the no-image prompt and
        // the dialog is closed again.
        task(3).put("handleOperatorId", 104);
        co.findViewById(R.id.task_commit).performClick();
        confirm("您还未添加图片，是否直接提交？");
        waitFor(() -> toast("派单提交：任务不可提交"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once task 3 is back with operator 103 the commit succeeds. Its state stays 1 until the
        // no-image prompt is confirmed, so nothing is committed before that answer.
        task(3).put("handleOperatorId", 103);
        co.findViewById(R.id.task_commit).performClick();
        assertEquals(1, task(3).getIntValue("state"));
        confirm("您还未添加图片，是否直接提交？");
        confirm("提交成功！");
        assertEquals(2, task(3).getIntValue("state"));
    }
}
