/*
 * Gives typed access to the activity_paizhao layout, whose RelativeLayout root holds two
 * ImageViews, a TextView, a SurfaceView and a CameraLensView from com.obsator.apkpark. inflate
 * builds the tree and passes it to bind. bind looks up the five ids in order and constructs the
 * holder only when all are found. Otherwise it throws with the first missing id's resource name.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.CameraLensView;
import com.obsator.apkpark.R;

public final class ActivityPaizhaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraCancel;

  @NonNull
  public final TextView cameraHandInput;

  @NonNull
  public final CameraLensView cameraLensView;

  @NonNull
  public final ImageView cameraLight;

  @NonNull
  public final SurfaceView preview;

  private ActivityPaizhaoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cameraCancel,
      @NonNull TextView cameraHandInput, @NonNull CameraLensView cameraLensView,
      @NonNull ImageView cameraLight, @NonNull SurfaceView preview) {
    this.rootView = rootView;
    this.cameraCancel = cameraCancel;
    this.cameraHandInput = cameraHandInput;
    this.cameraLensView = cameraLensView;
    this.cameraLight = cameraLight;
    this.preview = preview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaizhaoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent and without parent layout params, so the caller must place
    // getRoot into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaizhaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under the control of the flag below. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_paizhao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaizhaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides which id is reported. With camera_cancel and preview both absent,
      // the error names camera_cancel.
      id = R.id.camera_cancel;
      ImageView cameraCancel = ViewBindings.findChildViewById(rootView, id);
      if (cameraCancel == null) {
        break missingId;
      }

      // This id keeps its mixed-case spelling camera_handInput, so the R field and the name in any
      // error message use exactly that form.
      id = R.id.camera_handInput;
      TextView cameraHandInput = ViewBindings.findChildViewById(rootView, id);
      if (cameraHandInput == null) {
        break missingId;
      }

      id = R.id.camera_lens_view;
      // If the layout holds a different view class under camera_lens_view, this assignment throws
      // ClassCastException instead of reaching the null check.
      CameraLensView cameraLensView = ViewBindings.findChildViewById(rootView, id);
      if (cameraLensView == null) {
        break missingId;
      }

      id = R.id.camera_light;
      ImageView cameraLight = ViewBindings.findChildViewById(rootView, id);
      if (cameraLight == null) {
        break missingId;
      }

      id = R.id.preview;
      SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children resolve, so a mismatched
      // root shows up here as ClassCastException.
      return new ActivityPaizhaoBinding((RelativeLayout) rootView, cameraCancel, cameraHandInput,
          cameraLensView, cameraLight, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
