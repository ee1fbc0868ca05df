/*
 * Binds the dialog_mianfei layout, which has a ConstraintLayout root, to an EditText, a Spinner
 * and a TextView that share a reason-related id stem. Either inflate overload inflates the layout
 * and passes its root to bind. bind finds the three children by id in field order and either
 * stores them through the private constructor or throws with the resource name of the first one
 * missing.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class DialogMianfeiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etFreeReason, spFreeReason and tvFreeReason are three distinct views with distinct ids; bind
   * requires each of them.
   */
  @NonNull
  public final EditText etFreeReason;

  @NonNull
  public final Spinner spFreeReason;

  @NonNull
  public final TextView tvFreeReason;

  /**
   * Private; only bind creates instances, and only with all three views found.
   */
  private DialogMianfeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFreeReason, @NonNull Spinner spFreeReason,
      @NonNull TextView tvFreeReason) {
    this.rootView = rootView;
    this.etFreeReason = etFreeReason;
    this.spFreeReason = spFreeReason;
    this.tvFreeReason = tvFreeReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMianfeiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMianfeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_mianfei, parent, false);
    // parent is used directly here, so it is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMianfeiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so when several views are missing the error names et_free_reason.
      id = R.id.et_free_reason;
      EditText etFreeReason = ViewBindings.findChildViewById(rootView, id);
      if (etFreeReason == null) {
        break missingId;
      }

      id = R.id.sp_free_reason;
      Spinner spFreeReason = ViewBindings.findChildViewById(rootView, id);
      if (spFreeReason == null) {
        break missingId;
      }

      id = R.id.tv_free_reason;
      TextView tvFreeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeReason == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogMianfeiBinding((ConstraintLayout) rootView, etFreeReason, spFreeReason,
          tvFreeReason);
    }
    // id holds the lookup that failed, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
