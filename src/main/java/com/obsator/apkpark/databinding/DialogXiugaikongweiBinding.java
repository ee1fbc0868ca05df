/*
 * Binds the dialog_xiugaikongwei layout, whose LinearLayout root must contain a ListView with id
 * lv_free_count. Inflating and binding an existing tree both pass through bind, which is the only
 * path to the private constructor.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class DialogXiugaikongweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvFreeCount;

  private DialogXiugaikongweiBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvFreeCount) {
    this.rootView = rootView;
    this.lvFreeCount = lvFreeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXiugaikongweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXiugaikongweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView call, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_xiugaikongwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXiugaikongweiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a missing lv_free_count is the only way to reach the throw below.
    missingId: {
      id = R.id.lv_free_count;
      ListView lvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (lvFreeCount == null) {
        break missingId;
      }

      return new DialogXiugaikongweiBinding((LinearLayout) rootView, lvFreeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
