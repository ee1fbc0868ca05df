/*
 * Holds typed references to the activity_call layout: a ConstraintLayout root, the buttons
 * btnLuogan and btnTaigan, the TextureView callMaxPlayer and the ImageView ivTuichu. bind looks up
 * the four children by id in that order. It returns a binding only when all of them are found and
 * otherwise throws NullPointerException with the first missing resource name. The inflate
 * overloads only create the view tree and delegate to bind.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLuogan;

  @NonNull
  public final Button btnTaigan;

  @NonNull
  public final TextureView callMaxPlayer;

  @NonNull
  public final ImageView ivTuichu;

  private ActivityCallBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLuogan,
      @NonNull Button btnTaigan, @NonNull TextureView callMaxPlayer, @NonNull ImageView ivTuichu) {
    this.rootView = rootView;
    this.btnLuogan = btnLuogan;
    this.btnTaigan = btnTaigan;
    this.callMaxPlayer = callMaxPlayer;
    this.ivTuichu = ivTuichu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_luogan;
      Button btnLuogan = ViewBindings.findChildViewById(rootView, id);
      if (btnLuogan == null) {
        break missingId;
      }

      id = R.id.btn_taigan;
      Button btnTaigan = ViewBindings.findChildViewById(rootView, id);
      if (btnTaigan == null) {
        break missingId;
      }

      id = R.id.call_max_player;
      // The generic result is cast to TextureView on assignment, so a view with this id of another
      // type throws ClassCastException rather than taking the break.
      TextureView callMaxPlayer = ViewBindings.findChildViewById(rootView, id);
      if (callMaxPlayer == null) {
        break missingId;
      }

      id = R.id.iv_tuichu;
      ImageView ivTuichu = ViewBindings.findChildViewById(rootView, id);
      if (ivTuichu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityCallBinding((ConstraintLayout) rootView, btnLuogan, btnTaigan,
          callMaxPlayer, ivTuichu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
