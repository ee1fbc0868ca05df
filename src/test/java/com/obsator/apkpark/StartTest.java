/*
 * Tests the app's start: the launcher intent opens the Spa splash, and the splash leads to LogA
 * with its consent dialog. launch() is reused by SignInTest. It makes the splash window visible
 * and advances the main looper by two seconds so that the splash can hand over to the login
 * screen.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends Harness {
    static LogA launch() {
        // The launcher intent must resolve to Spa, the app's entry screen.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Spa.class.getName(), main.getComponent().getClassName());
        Spa spa = Robolectric.buildActivity(Spa.class, main).setup().get();
        // Robolectric leaves the window's app visibility off, so the splash animation would never start
        ReflectionHelpers.callInstanceMethod(spa.getWindow().getDecorView().getViewRootImpl(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Two seconds of looper time let the splash run through and open LogA.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(LogA.class);
    }

    @Test
    public void launcherShowsSplashThenLoginWithConsent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Init);
        launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户协议与隐私政策", shadowOf(consent).getTitle().toString());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting consent stores "s" under key "s" in the shared preferences.
        assertEquals("s", AAAUtils.getSp().getString("s"));
    }
}
