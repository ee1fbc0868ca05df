/*
 * Binds the igtp layout: an ImageView and a TextView inside a LinearLayout root. Inflating or
 * binding an existing tree both pass through bind, the only caller of the private constructor. The
 * returned binding keeps fixed references to these views.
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

public final class IgtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChildIconIv;

  @NonNull
  public final TextView itemChildNameTv;

  private IgtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemChildIconIv,
      @NonNull TextView itemChildNameTv) {
    this.rootView = rootView;
    this.itemChildIconIv = itemChildIconIv;
    this.itemChildNameTv = itemChildNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the addView call so the flag alone decides it; parent may be null only
    // when that flag is false.
    View root = inflater.inflate(R.layout.igtp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // item_child_icon_iv is looked up before item_child_name_tv, and the first one not found
    // becomes the id reported in the exception.
    missingId: {
      id = R.id.item_child_icon_iv;
      ImageView itemChildIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemChildIconIv == null) {
        break missingId;
      }

      id = R.id.item_child_name_tv;
      TextView itemChildNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChildNameTv == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws.
      return new IgtpBinding((LinearLayout) rootView, itemChildIconIv, itemChildNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
