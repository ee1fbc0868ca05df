/*
 * Robolectric test of the device-state tab. Before signing in, it adds an offline display to park
 * four in the test cloud's data. It then checks each park row's label, either an offline count or
 * all online. Finally it opens park four and checks that its device list shows the offline
 * display, with its offline time, before the online camera.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DeviceStateTest extends LoggedIn {
    /**
     * Builds a row view straight from the adapter, without layout, and reads one TextView from it
     * by id.
     */
    private static String text(ListView lv, int row, int id) {
        View v = lv.getAdapter().getView(row, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void parksShowOfflineCountsAndDevicesListOfflineFirst() {
        // park 4 gets a second device, offline, after its online camera
        cloud.data().getJSONArray("parks").getJSONObject(3).getJSONArray("passages").getJSONObject(0).getJSONArray("devices")
                .add(JSON.parseObject("{\"deviceId\":\"LED-41\",\"deviceTypeName\":\"显示屏\",\"online\":false,\"dt\":\"2024-05-01 07:00:00\"}"));
        // The data change is made before login so the screens load the edited parks.
        login("13800000003");
        ListView parks = tab(R.id.menu_device_state, R.id.lv_device_state);
        // The adapter appears only after the network reply is handled on the main looper.
        waitFor(() -> parks.getAdapter() != null);
        assertEquals(6, parks.getAdapter().getCount());
        assertEquals("一号停车场", text(parks, 5, R.id.park_name));
        assertEquals("全部在线", text(parks, 5, R.id.device_state));
        assertEquals("三号停车场", text(parks, 2, R.id.park_name));
        // Park three already has two offline devices in the base data.
        assertEquals("离线（2）", text(parks, 2, R.id.device_state));
        assertEquals("四号停车场", text(parks, 3, R.id.park_name));
        assertEquals("离线（1）", text(parks, 3, R.id.device_state));

        parks.performItemClick(null, 3, 0);
        Intent intent = started();
        // The row click passes the park's id as the "parkId" extra.
        assertEquals(4, intent.getIntExtra("parkId", 0));
        DeviceState screen = start(DeviceState.class, intent);
        ListView devices = screen.findViewById(R.id.lv_park_device_state);
        waitFor(() -> devices.getAdapter() != null);
        // Two devices: the seeded camera plus the added display, with the offline one listed
        // first.
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("设备编号：LED-41", text(devices, 0, R.id.device_id));
        assertEquals("设备状态：离线", text(devices, 0, R.id.device_state));
        assertEquals("离线时间：2024-05-01 07:00:00", text(devices, 0, R.id.offline_time));
        assertEquals("设备编号：CAM-41", text(devices, 1, R.id.device_id));
    }
}
