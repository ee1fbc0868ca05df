/*
 * Binds the activity_park_device_state layout: a LinearLayout root with a ListView, a TitleBar
 * header and a TextView, all required. inflate creates the tree, and bind resolves the three ids
 * in order. A holder is returned only when each id is present; otherwise bind throws with the
 * first missing name.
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
import com.hjq.bar.TitleBar;

public final class ActivityParkDeviceStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvParkDeviceState;

  @NonNull
  public final TitleBar tbHeader;

  @NonNull
  public final TextView tvEmpty;

  private ActivityParkDeviceStateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvParkDeviceState, @NonNull TitleBar tbHeader, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lvParkDeviceState = lvParkDeviceState;
    this.tbHeader = tbHeader;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params, and the caller is responsible for
    // attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the explicit addView below decide attaching.
    // Requesting attachment with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_park_device_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkDeviceStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups stop at the first null. If lv_park_device_state and tv_empty are both absent,
      // the message names only lv_park_device_state.
      id = R.id.lv_park_device_state;
      ListView lvParkDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (lvParkDeviceState == null) {
        break missingId;
      }

      id = R.id.tb_header;
      TitleBar tbHeader = ViewBindings.findChildViewById(rootView, id);
      if (tbHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      // A view under tv_empty that is not a TextView fails the generic cast on this assignment
      // with ClassCastException, not the missing-view error.
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a different root class
      // surfaces here as ClassCastException.
      return new ActivityParkDeviceStateBinding((LinearLayout) rootView, lvParkDeviceState,
          tbHeader, tvEmpty);
    }
    // getResourceName turns the id left by the failed step into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
