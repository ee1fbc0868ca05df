/*
 * Binds the item_show layout, whose RelativeLayout root holds two ImageViews, user_goImg and
 * user_icon, and a TextView, user_name. Inflation passes the new root to bind, which finds the
 * three children in that order. It returns the holder, or throws naming the first child that is
 * absent. The root type is part of the contract: getRoot returns RelativeLayout and bind casts to
 * it.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ItemShowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView userGoImg;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final TextView userName;

    /**
     * Both ImageView parameters come first, in the order bind finds them. Mixing up userGoImg and
     * userIcon would still compile.
     */
    private ItemShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView userGoImg,
            @NonNull ImageView userIcon, @NonNull TextView userName) {
        this.rootView = rootView;
        this.userGoImg = userGoImg;
        this.userIcon = userIcon;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            // If the view with this ID is not an ImageView, the assignment below throws
            // ClassCastException rather than breaking out.
            id = R.id.user_goImg;
            ImageView userGoImg = ViewBindings.findChildViewById(rootView, id);
            if (userGoImg == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Only reached when all three lookups succeed. The cast fails with ClassCastException
            // if the root is not a RelativeLayout.
            return new ItemShowBinding((RelativeLayout) rootView, userGoImg, userIcon, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
