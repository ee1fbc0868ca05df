package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the main-screen tests: logs in through LogA and closes Index (and its broker connections) after each test. */
public abstract class LoggedIn extends Harness {
    protected ActivityController<Index> controller;
    protected Index index;

    /** Phone + SMS code on LogA; the single park or company of the phone leads to Index. */
    protected Index login(String phone) {
        return login(phone, () -> {});
    }

    /** As login(phone), running before once the login is through and before Index is made. */
    protected Index login(String phone, Runnable before) {
        Seat.Companion.getSeatItemList().clear();
        SignInTest.submit(SignInTest.loginScreen(), phone, "123456");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Index.class.getName(), started[0].getComponent().getClassName());
        before.run();
        controller = Robolectric.buildActivity(Index.class, started[0]).setup();
        return index = controller.get();
    }

    @After
    public void closeIndex() {
        if (controller != null) controller.destroy();
    }

    protected List<CharSequence> tabs() {
        Menu menu = index.<BottomNavigationView>findViewById(R.id.navigation).getMenu();
        List<CharSequence> l = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) l.add(menu.getItem(i).getTitle());
        return l;
    }

    protected <T extends android.view.View> T tab(int menuId, int viewId) {
        index.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(menuId);
        waitFor(() -> index.findViewById(viewId) != null);
        return index.findViewById(viewId);
    }

    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Publishes on the broker every half second until the condition holds (the app binds its queues on its own threads), then lets the last copies land. */
    protected static void publishUntil(String vhost, String exchange, Object body, BooleanSupplier condition) {
        ConnectionFactory f = new ConnectionFactory();
        f.setHost("127.0.0.1");
        f.setVirtualHost(vhost);
        f.setUsername("YOUR_MQ_USERNAME");
        f.setPassword("YOUR_MQ_PASSWORD");
        try (Connection c = f.newConnection(); Channel ch = c.createChannel()) {
            long[] last = {0};
            waitFor(() -> {
                if (System.currentTimeMillis() - last[0] > 500) {
                    last[0] = System.currentTimeMillis();
                    try {
                        ch.basicPublish(exchange, "", null, JSON.toJSONBytes(body));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return condition.getAsBoolean();
            });
            settle(1000); // a copy still in flight lands before the test goes on
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
