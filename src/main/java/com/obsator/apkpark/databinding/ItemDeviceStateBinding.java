/*
 * Holds the two TextViews of the item_device_state layout, device_state and park_name, under a
 * LinearLayout root. The inflate overloads produce the view tree, and bind resolves both IDs in
 * that order, building the holder only when each is present. A caller can instead pass an already
 * inflated view straight to bind.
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

public final class ItemDeviceStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceState;

    @NonNull
    public final TextView parkName;

    /**
     * Every field is final and set once here, so the holder keeps pointing at the same views for
     * its whole life.
     */
    private ItemDeviceStateBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceState,
            @NonNull TextView parkName) {
        this.rootView = rootView;
        this.deviceState = deviceState;
        this.parkName = parkName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceStateBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.device_state;
            TextView deviceState = ViewBindings.findChildViewById(rootView, id);
            if (deviceState == null) {
                break missingId;
            }

            // Checked only after device_state is found, so if both are missing the exception names
            // device_state, because the first break wins.
            id = R.id.park_name;
            TextView parkName = ViewBindings.findChildViewById(rootView, id);
            if (parkName == null) {
                break missingId;
            }

            return new ItemDeviceStateBinding((LinearLayout) rootView, deviceState, parkName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
