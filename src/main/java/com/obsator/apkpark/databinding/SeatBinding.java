/*
 * Inflates the seat layout and keeps direct references to its list, two header containers, notice
 * icon and two text views, so callers skip repeated view lookups. Both inflate variants inflate
 * without attaching, optionally add the root to the given parent, then hand the view to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when all six are
 * found. The first missing child ends the lookup with a NullPointerException naming that resource.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class SeatBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a layout with another root type fails
     * there with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final ListView lv;
    public final LinearLayout mainTop;
    public final LinearLayout parkInfoArea;
    public final ImageView parkMsgNotice;
    public final TextView parkNameChoose;
    public final TextView parkTaskNum;

    private SeatBinding(LinearLayout rootView, ListView lv, LinearLayout mainTop, LinearLayout parkInfoArea, ImageView parkMsgNotice, TextView parkNameChoose, TextView parkTaskNum) {
        this.rootView = rootView;
        this.lv = lv;
        this.mainTop = mainTop;
        this.parkInfoArea = parkInfoArea;
        this.parkMsgNotice = parkMsgNotice;
        this.parkNameChoose = parkNameChoose;
        this.parkTaskNum = parkTaskNum;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SeatBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and false, the root is returned unattached.
        return inflate(layoutInflater, null, false);
    }

    public static SeatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation itself never attaches; when attachToParent is true, viewGroup must be non-null
        // for the addView call below.
        View root = layoutInflater.inflate(R.layout.seat, viewGroup, false);
        if (attachToParent)
            viewGroup.addView(root);
        return bind(root);
    }

    public static SeatBinding bind(View view) {
        // id is set before each lookup, so after a failed check it names the first child not
        // found. If lv and main_top exist but park_info_area does not, the message names
        // park_info_area.
        int id;
        missingId:
        {
            id = R.id.lv;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, R.id.lv);
            if (listView != null) {
                id = R.id.main_top;
                LinearLayout mainTop = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main_top);
                if (mainTop != null) {
                    id = R.id.park_info_area;
                    LinearLayout parkInfoArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.park_info_area);
                    if (parkInfoArea != null) {
                        id = R.id.park_msg_notice;
                        ImageView parkMsgNotice = (ImageView) ViewBindings.findChildViewById(view, R.id.park_msg_notice);
                        if (parkMsgNotice != null) {
                            id = R.id.park_name_choose;
                            TextView parkNameChoose = (TextView) ViewBindings.findChildViewById(view, R.id.park_name_choose);
                            if (parkNameChoose != null) {
                                id = R.id.park_task_num;
                                TextView parkTaskNum = (TextView) ViewBindings.findChildViewById(view, R.id.park_task_num);
                                if (parkTaskNum != null) {
                                    // Reached only when every one of the six lookups returned a
                                    // view.
                                    return new SeatBinding((LinearLayout) view, listView, mainTop, parkInfoArea, parkMsgNotice, parkNameChoose, parkTaskNum);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
