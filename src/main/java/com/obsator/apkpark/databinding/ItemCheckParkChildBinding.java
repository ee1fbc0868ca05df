/*
 * Wraps the item_check_park_child layout so callers get its two buttons as typed fields instead of
 * looking them up by ID each time. Either inflate overload builds the view tree and hands it to
 * bind, which finds btn_query and btn_start under the root and builds the instance. bind can also
 * be called directly on a view already inflated from this layout. The root must be a
 * ConstraintLayout holding both IDs, or bind throws.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ItemCheckParkChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnQuery;

    @NonNull
    public final Button btnStart;

    /**
     * Private, so every instance comes from bind, which has already checked that none of the
     * arguments is null.
     */
    private ItemCheckParkChildBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnQuery,
            @NonNull Button btnStart) {
        this.rootView = rootView;
        this.btnQuery = btnQuery;
        this.btnStart = btnStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckParkChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckParkChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asks to attach, so the parent
        // only supplies layout params. Attaching happens on the next lines, and a true flag with a
        // null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_check_park_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckParkChildBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.btn_query;
            Button btnQuery = ViewBindings.findChildViewById(rootView, id);
            if (btnQuery == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            return new ItemCheckParkChildBinding((ConstraintLayout) rootView, btnQuery, btnStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
