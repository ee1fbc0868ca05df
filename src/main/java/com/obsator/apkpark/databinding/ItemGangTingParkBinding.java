/*
 * Binds the item_gang_ting_park layout: a LinearLayout root with one TextView, item_group_name.
 * Inflation runs through the three-argument inflate, which hands the new root to bind. bind finds
 * the child, casts the root and returns the holder, or throws if the child is absent.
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

public final class ItemGangTingParkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemGroupName;

    private ItemGangTingParkBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemGroupName) {
        this.rootView = rootView;
        this.itemGroupName = itemGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGangTingParkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGangTingParkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lends layout params here. attachToParent true adds the root
        // afterwards, so it requires a non-null parent.
        View root = inflater.inflate(R.layout.item_gang_ting_park, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGangTingParkBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.item_group_name;
            TextView itemGroupName = ViewBindings.findChildViewById(rootView, id);
            if (itemGroupName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // LinearLayout, even when item_group_name is found.
            return new ItemGangTingParkBinding((LinearLayout) rootView, itemGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
