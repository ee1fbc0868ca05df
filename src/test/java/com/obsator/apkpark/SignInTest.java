/*
 * Tests of the sign-in flow: the splash, consent, SMS code, phone login, choosing a park and the
 * Me tab. loginScreen, submit and login are the entry steps that the other test classes reuse.
 * login expects a phone with a single park, which leads straight to Index; a phone with two parks
 * goes through the Case chooser. GlobalInfo holds the park and login state that the tests check.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1-4, 6, 7: start, consent, SMS code, phone login, choosing a park, the Me tab. */
public class SignInTest extends Harness {
    static LogA loginScreen() {
        LogA logA = StartTest.launch();
        // Accepting the consent dialog unlocks the login form, and idling runs the work that
        // acceptance posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return logA;
    }

    static void submit(LogA logA, String phone, String code) {
        logA.binding.etPhone.setText(phone);
        logA.binding.etSmsCode.setText(code);
        // Submits whatever is in the fields; checking the result is up to the caller.
        logA.binding.btnLogin.performClick();
    }

    /** Logs a phone with a single park (or the company phone) in and returns Index. */
    static Index login(String phone) {
        submit(loginScreen(), phone, "123456");
        return next(Index.class);
    }

    @Test
    public void phoneWithOneParkLandsOnIndexWithItsTabs() {
        Index index = login("13800000001");
        // Phone 13800000001 has one park, so login skips the chooser, sets park 1 and opens with
        // the Box tab selected among five tabs.
        assertEquals(1, GlobalInfo.parkId);
        Menu menu = ((BottomNavigationView) index.findViewById(R.id.navigation)).getMenu();
        assertEquals(5, menu.size());
        assertTrue(menu.findItem(R.id.menu_seat) != null && menu.findItem(R.id.menu_box).isChecked());
    }

    @Test
    public void phoneWithTwoParksChoosesInCase() {
        submit(loginScreen(), "13800000002", "123456");
        Case chooser = next(Case.class);
        ExpandableListView list = chooser.findViewById(R.id.elv);
        // Flat position 2 is the second park's row, so park 2 is chosen and the chooser closes.
        list.performItemClick(null, 2, 0);
        next(Index.class);
        assertEquals(2, GlobalInfo.parkId);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void blankPhoneOrWrongCodeStaysOnLogin() {
        LogA logA = loginScreen();
        // A phone of a single space counts as blank. The empty code is also rejected locally,
        // while the wrong code 000000 is rejected by the cloud, so that toast is awaited.
        submit(logA, " ", "123456");
        assertTrue(toast("手机号不能为空"));
        submit(logA, "13800000001", "");
        assertTrue(toast("验证码不能为空"));
        submit(logA, "13800000001", "000000");
        waitFor(() -> toast("验证码错误"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(logA.isFinishing());
    }

    @Test
    public void smsCodeRequestStartsTheCountdown() {
        LogA logA = loginScreen();
        logA.binding.etPhone.setText("13800000001");
        logA.binding.btnSmsCode.performClick();
        // An accepted SMS request turns the button into a countdown and makes it unclickable until
        // it ends.
        waitFor(() -> logA.binding.btnSmsCode.getText().toString().endsWith("秒后可重发"));
        assertFalse(logA.binding.btnSmsCode.isClickable());
    }

    @Test
    public void meTabSwitchesParkAndSignsOut() {
        Index index = login("13800000001");
        ((BottomNavigationView) index.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_me);
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = index.findViewById(R.id.user_item);
        // Row 0 of the Me list switches park through Case, and row 1 signs out back to LogA and
        // clears isLogin.
        items.performItemClick(null, 0, 0);
        next(Case.class);
        items.performItemClick(null, 1, 0);
        next(LogA.class);
        assertFalse(GlobalInfo.isLogin);
        assertTrue(index.isFinishing());
    }

    @Test
    public void savedSessionIsRestoredAtStart() {
        // The saved base URL, phone and park let Spa skip login and open Index directly.
        AAAUtils.getSp().put("baseUrl", cloud.url());
        AAAUtils.getSp().put("phone", "13800000001");
        AAAUtils.getSp().put("parkId", 1);
        Robolectric.buildActivity(Spa.class).setup();
        next(Index.class);
        assertEquals(1, GlobalInfo.parkId);
        assertTrue(LoginFlow.INSTANCE.getIndexStarted());
    }
}
