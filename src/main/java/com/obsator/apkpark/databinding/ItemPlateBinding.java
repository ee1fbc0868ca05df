/*
 * Binds the item_plate layout, a LinearLayout root with a single TextView, plate. Either inflate
 * overload produces the tree and returns bind's result. bind locates plate, casts the root and
 * builds the holder, throwing when plate is absent.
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

public final class ItemPlateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found once in bind and kept, so callers can update it without another lookup.
     */
    @NonNull
    public final TextView plate;

    private ItemPlateBinding(@NonNull LinearLayout rootView, @NonNull TextView plate) {
        this.rootView = rootView;
        this.plate = plate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches. When attachToParent is true, the next lines
        // add the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlateBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.plate;
            TextView plate = ViewBindings.findChildViewById(rootView, id);
            if (plate == null) {
                break missingId;
            }

            return new ItemPlateBinding((LinearLayout) rootView, plate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
