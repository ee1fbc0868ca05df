/*
 * Gives typed access to the four children of the item_pandian_car layout, held under a
 * ConstraintLayout root: the ImageView pandian_image and the TextViews pandian_plate,
 * pandian_shanchu and pandian_xiugai. inflate creates the tree and delegates to bind, which
 * resolves the four IDs one after another and builds the holder only once all are found. Lookups
 * happen only in bind, so reading the fields later does no searching.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ItemPandianCarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pandianImage;

    @NonNull
    public final TextView pandianPlate;

    @NonNull
    public final TextView pandianShanchu;

    @NonNull
    public final TextView pandianXiugai;

    /**
     * Parameter order matches the field order and the argument order in bind. Swapping two
     * TextView arguments would still compile, yet bind the wrong views.
     */
    private ItemPandianCarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView pandianImage, @NonNull TextView pandianPlate,
            @NonNull TextView pandianShanchu, @NonNull TextView pandianXiugai) {
        this.rootView = rootView;
        this.pandianImage = pandianImage;
        this.pandianPlate = pandianPlate;
        this.pandianShanchu = pandianShanchu;
        this.pandianXiugai = pandianXiugai;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPandianCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPandianCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pandian_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPandianCarBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.pandian_image;
            // The assignment casts the found view to ImageView, so a view with this ID of another
            // type throws ClassCastException here rather than reaching the break.
            ImageView pandianImage = ViewBindings.findChildViewById(rootView, id);
            if (pandianImage == null) {
                break missingId;
            }

            id = R.id.pandian_plate;
            TextView pandianPlate = ViewBindings.findChildViewById(rootView, id);
            if (pandianPlate == null) {
                break missingId;
            }

            id = R.id.pandian_shanchu;
            TextView pandianShanchu = ViewBindings.findChildViewById(rootView, id);
            if (pandianShanchu == null) {
                break missingId;
            }

            // Last of the four checks: if pandian_shanchu and pandian_xiugai are both absent, only
            // pandian_shanchu is reported.
            id = R.id.pandian_xiugai;
            TextView pandianXiugai = ViewBindings.findChildViewById(rootView, id);
            if (pandianXiugai == null) {
                break missingId;
            }

            return new ItemPandianCarBinding((ConstraintLayout) rootView, pandianImage, pandianPlate,
                    pandianShanchu, pandianXiugai);
        }
        // id holds the ID of the failed lookup, for example R.id.pandian_plate when the image was
        // found but the plate was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
