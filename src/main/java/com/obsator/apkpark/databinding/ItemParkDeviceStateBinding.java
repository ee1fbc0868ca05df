/*
 * Wraps the item_park_device_state layout, a LinearLayout with five TextViews: device_id,
 * device_name, device_state, offline_time and passage_name. The inflate overloads build the view
 * tree and feed it to bind, which looks the five IDs up in alphabetical order. The holder is built
 * only when every lookup succeeds. A view inflated elsewhere from the same layout can be passed to
 * bind directly.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ItemParkDeviceStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceId;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView deviceState;

    @NonNull
    public final TextView offlineTime;

    @NonNull
    public final TextView passageName;

    /**
     * All five TextView parameters share one type, so only their position ties each one to its ID.
     * The call in bind passes them in the same order as the fields.
     */
    private ItemParkDeviceStateBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceId,
            @NonNull TextView deviceName, @NonNull TextView deviceState,
            @NonNull TextView offlineTime, @NonNull TextView passageName) {
        this.rootView = rootView;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceState = deviceState;
        this.offlineTime = offlineTime;
        this.passageName = passageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParkDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for callers with no container: it forwards null and false, leaving the view
        // detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParkDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_park_device_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParkDeviceStateBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.device_id;
            TextView deviceId = ViewBindings.findChildViewById(rootView, id);
            if (deviceId == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            // R.id.device_state is the same constant that ItemDeviceStateBinding uses, but this
            // lookup only searches views under this root.
            id = R.id.device_state;
            TextView deviceState = ViewBindings.findChildViewById(rootView, id);
            if (deviceState == null) {
                break missingId;
            }

            id = R.id.offline_time;
            TextView offlineTime = ViewBindings.findChildViewById(rootView, id);
            if (offlineTime == null) {
                break missingId;
            }

            id = R.id.passage_name;
            TextView passageName = ViewBindings.findChildViewById(rootView, id);
            if (passageName == null) {
                break missingId;
            }

            return new ItemParkDeviceStateBinding((LinearLayout) rootView, deviceId, deviceName,
                    deviceState, offlineTime, passageName);
        }
        // Runs only after a break, naming the first of the five IDs that was not found, for
        // example device_name when device_id was present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
