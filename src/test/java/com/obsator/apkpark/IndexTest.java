/*
 * Checks which bottom tabs the main screen shows for each role. A park operator gets all five tabs
 * and starts on the box. An operator from the fourth data record gets only the work and mine tabs,
 * with the task view shown.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;

public class IndexTest extends LoggedIn {
    @Test
    public void parkOperatorGetsAllTabsAndStartsOnBox() {
        login("13800000001");
        assertEquals(List.of("工作", "我的", "坐席", "通道", "设备"), tabs());
        assertEquals("一号停车场", index.<TextView>findViewById(R.id.box_title).getText().toString());
        assertFalse(index.getBadge().isVisible());
    }

    @Test
    public void companyRoleShowsOnlyItsTabs() {
        JSONObject inspector = cloud.data().getJSONArray("operators").getJSONObject(3);
        // Gives the fourth operator this phone number so the login below signs in as that role.
        inspector.put("phone", "13800000004");
        login("13800000004");
        assertEquals(List.of("工作", "我的"), tabs());
        assertTrue(index.findViewById(R.id.task).isShown());
    }
}
