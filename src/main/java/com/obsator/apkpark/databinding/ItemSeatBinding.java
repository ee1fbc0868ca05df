/*
 * Exposes the three TextViews of the item_seat layout, park_name, seat_timer and seat_type, held
 * under a LinearLayout root. The inflate overloads build the tree and return what bind produces.
 * bind checks the IDs in that order and builds the holder once all three are present. Calling bind
 * on a view from a different layout fails at the first missing ID or at the root cast.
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

public final class ItemSeatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView parkName;

    @NonNull
    public final TextView seatTimer;

    @NonNull
    public final TextView seatType;

    /**
     * Private, so the only way to get an instance is through bind or inflate, which ensures every
     * field is non-null.
     */
    private ItemSeatBinding(@NonNull LinearLayout rootView, @NonNull TextView parkName,
            @NonNull TextView seatTimer, @NonNull TextView seatType) {
        this.rootView = rootView;
        this.parkName = parkName;
        this.seatTimer = seatTimer;
        this.seatType = seatType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeatBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.park_name;
            TextView parkName = ViewBindings.findChildViewById(rootView, id);
            if (parkName == null) {
                break missingId;
            }

            // Reached only when park_name was found. id is overwritten before each lookup, so a
            // failure reports this ID, not an earlier one.
            id = R.id.seat_timer;
            TextView seatTimer = ViewBindings.findChildViewById(rootView, id);
            if (seatTimer == null) {
                break missingId;
            }

            id = R.id.seat_type;
            TextView seatType = ViewBindings.findChildViewById(rootView, id);
            if (seatType == null) {
                break missingId;
            }

            return new ItemSeatBinding((LinearLayout) rootView, parkName, seatTimer, seatType);
        }
        // The message is the fixed prefix followed by the full resource name, for example one
        // ending in id/seat_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
