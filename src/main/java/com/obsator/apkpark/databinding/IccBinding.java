/*
 * Binds the icc layout, exposing a TextView and an ImageView under a LinearLayout root. Callers
 * inflate through either overload or bind an existing tree. Both routes reach bind, which builds
 * the instance only when both views are present.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class IccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childItemName;

  @NonNull
  public final ImageView itemChildIcon;

  private IccBinding(@NonNull LinearLayout rootView, @NonNull TextView childItemName,
      @NonNull ImageView itemChildIcon) {
    this.rootView = rootView;
    this.childItemName = childItemName;
    this.itemChildIcon = itemChildIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only shapes the root's layout params; attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.icc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IccBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // child_item_name is checked first, so if it and item_child_icon are both absent, only
    // child_item_name is named.
    missingId: {
      id = R.id.child_item_name;
      TextView childItemName = ViewBindings.findChildViewById(rootView, id);
      if (childItemName == null) {
        break missingId;
      }

      id = R.id.item_child_icon;
      ImageView itemChildIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChildIcon == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout.
      return new IccBinding((LinearLayout) rootView, childItemName, itemChildIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
