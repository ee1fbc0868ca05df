/*
 * Binds the item_xiugaikongwei layout: a LinearLayout root with an EditText, et_free_count, and
 * two TextViews, tv_area_name and tv_space_count. The inflate overloads create the tree and pass
 * it to bind, which finds the three children in that order and returns the holder once all exist.
 * Only etFreeCount is editable; the other two are plain TextViews.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ItemXiugaikongweiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as EditText, so the view at et_free_count must be an EditText or a subclass of it.
     * A plain TextView there makes bind throw ClassCastException.
     */
    @NonNull
    public final EditText etFreeCount;

    @NonNull
    public final TextView tvAreaName;

    @NonNull
    public final TextView tvSpaceCount;

    private ItemXiugaikongweiBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etFreeCount, @NonNull TextView tvAreaName,
            @NonNull TextView tvSpaceCount) {
        this.rootView = rootView;
        this.etFreeCount = etFreeCount;
        this.tvAreaName = tvAreaName;
        this.tvSpaceCount = tvSpaceCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemXiugaikongweiBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards null and false: the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemXiugaikongweiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent reaches parent.addView and throws
        // NullPointerException, so pass a parent whenever attaching.
        View root = inflater.inflate(R.layout.item_xiugaikongwei, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemXiugaikongweiBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.et_free_count;
            EditText etFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (etFreeCount == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaName == null) {
                break missingId;
            }

            id = R.id.tv_space_count;
            TextView tvSpaceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSpaceCount == null) {
                break missingId;
            }

            return new ItemXiugaikongweiBinding((LinearLayout) rootView, etFreeCount, tvAreaName,
                    tvSpaceCount);
        }
        // Runs only after a break, naming the first missing ID, such as tv_area_name when
        // et_free_count was found but tv_area_name was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
