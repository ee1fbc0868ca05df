/*
 * Wraps the fragment_device_state layout, giving typed access to a ListView and two TextViews
 * inside a LinearLayout root. Each inflate overload inflates the layout and forwards the tree to
 * bind, and bind creates the instance only after all three ids resolve. Its fields never change
 * after construction.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class FragmentDeviceStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDeviceState;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTop;

  private FragmentDeviceStateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDeviceState, @NonNull TextView tvEmpty, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.lvDeviceState = lvDeviceState;
    this.tvEmpty = tvEmpty;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so with attachToParent true a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_device_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is lv_device_state, tv_empty, tv_top. The block breaks on the first null, leaving id
    // on that view. For example, a layout lacking only tv_top passes two checks and then reports
    // tv_top.
    missingId: {
      id = R.id.lv_device_state;
      ListView lvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws here.
      return new FragmentDeviceStateBinding((LinearLayout) rootView, lvDeviceState, tvEmpty, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
