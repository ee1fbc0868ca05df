package com.obsator.apkpark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import cloudstub.CloudServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Shared set-up: a fresh stand-in cloud on port 80 and a clean session for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudServer.start(80);
        AAAUtils.baseUrl1 = cloud.url();
        // the manifest's UtilsFileProvider does this on a device; Robolectric creates no providers
        Utils.init(RuntimeEnvironment.getApplication());
        GlobalInfo.clearValue();
        LoginFlow.INSTANCE.setIndexStarted(false);
        Field f = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stopCloud() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy(); // closes their broker connections
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
        cloud.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for this much real time, so that replies still in flight land. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the next activity the app starts, and starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return start(type, started[0]);
    }

    /** Creates a screen from an Intent; it is closed after the test. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The controller of a screen a test opened. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T screen) {
        return (ActivityController<T>) opened.stream().filter(c -> c.get() == screen).findFirst().get();
    }

    /** Makes a screen the test opened again, as a rotation does, and returns the new one. */
    protected static <T extends Activity> T recreate(T screen) {
        return controller(screen).recreate().get();
    }

    protected static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
