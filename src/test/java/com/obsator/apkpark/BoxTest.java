/*
 * Robolectric test of the park box screen for a signed-in operator. It checks the company title
 * and the six park groups. It clicks passages to confirm they open the exit or entry screen and
 * store their ids in GlobalInfo. It then filters the groups through the search box and clears the
 * filter again.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BoxTest extends LoggedIn {
    /** Clicks a passage: it must start the given screen, which comes up with what Box set. */
    private static <T extends Base> void open(ExpandableListView elv, int group, int child, Class<T> screen) {
        elv.expandGroup(group);
        // The click takes a flat row index that counts group headers, so the packed child position
        // is converted first.
        elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the captured intent runs its set-up with the extras Box put
        // there, then tears it down.
        Robolectric.buildActivity(screen, intent).setup().destroy();
    }

    private static String park(ExpandableListView elv, int group) {
        return ((ParkVO) elv.getExpandableListAdapter().getGroup(group)).getParkName();
    }

    @Test
    public void boxListsParksSearchesAndOpensPassageByDirection() {
        login("13800000003");
        ExpandableListView elv = index.findViewById(R.id.elv);
        assertEquals("示例物业集团", index.<TextView>findViewById(R.id.box_title).getText().toString());
        assertEquals(6, elv.getExpandableListAdapter().getGroupCount());
        assertEquals("二号停车场", park(elv, 0));
        assertEquals("北门出口", ((PassageVO) elv.getExpandableListAdapter().getChild(0, 0)).getPassageName());
        open(elv, 0, 0, Out.class);
        // The click on the first passage stored its id globally.
        assertEquals(22, GlobalInfo.passageId);

        EditText search = index.findViewById(R.id.et_search);
        search.setText("三号");
        // Setting the text filters park groups at once; "三号" leaves only one.
        assertEquals(1, elv.getExpandableListAdapter().getGroupCount());
        assertEquals("三号停车场", park(elv, 0));
        open(elv, 0, 0, In.class);
        assertEquals(31, GlobalInfo.passageId);
        assertEquals(3, GlobalInfo.parkId);

        search.setText("");
        assertEquals(6, elv.getExpandableListAdapter().getGroupCount());
        // Runs main-looper tasks still pending before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
