/*
 * Binds the activity_monitor layout: a ConstraintLayout root holding two Buttons, an ImageView and
 * a SurfaceView, exposed as public final fields. Instances come only from bind, since the
 * constructor is private. bind checks the four ids one after another before constructing the
 * holder, so a caller never sees a partly filled instance.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ActivityMonitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLuogan;

  @NonNull
  public final Button btnTaigan;

  @NonNull
  public final ImageView ivTuichu;

  @NonNull
  public final SurfaceView svMaxPlayer;

  private ActivityMonitorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLuogan,
      @NonNull Button btnTaigan, @NonNull ImageView ivTuichu, @NonNull SurfaceView svMaxPlayer) {
    this.rootView = rootView;
    this.btnLuogan = btnLuogan;
    this.btnTaigan = btnTaigan;
    this.ivTuichu = ivTuichu;
    this.svMaxPlayer = svMaxPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params until the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and attaching happens through the explicit addView below. A
    // true attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_luogan;
      // Lookups go in this order and stop at the first null. With btn_taigan and sv_max_player
      // both absent, the message names only btn_taigan.
      Button btnLuogan = ViewBindings.findChildViewById(rootView, id);
      if (btnLuogan == null) {
        break missingId;
      }

      id = R.id.btn_taigan;
      Button btnTaigan = ViewBindings.findChildViewById(rootView, id);
      if (btnTaigan == null) {
        break missingId;
      }

      id = R.id.iv_tuichu;
      ImageView ivTuichu = ViewBindings.findChildViewById(rootView, id);
      if (ivTuichu == null) {
        break missingId;
      }

      id = R.id.sv_max_player;
      // A view with this id that is not a SurfaceView makes the generic lookup fail its cast here
      // with ClassCastException.
      SurfaceView svMaxPlayer = ViewBindings.findChildViewById(rootView, id);
      if (svMaxPlayer == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when all four children were found. A root of
      // another class throws ClassCastException at this point.
      return new ActivityMonitorBinding((ConstraintLayout) rootView, btnLuogan, btnTaigan, ivTuichu,
          svMaxPlayer);
    }
    // The failed step left its id in id, and getResourceName converts it to a package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
