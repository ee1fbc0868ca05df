/*
 * Binds the dialog_bulu layout, which has a ConstraintLayout root, to two EditText fields. bind,
 * reached directly or through either inflate overload, finds et_do_time and then tv_plate by id,
 * and either returns a binding or throws, naming the first one absent.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class DialogBuluBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDoTime;

  /**
   * Though named like a text view, this field is an EditText, and the lookup result is assigned to
   * that type.
   */
  @NonNull
  public final EditText tvPlate;

  /**
   * Private; called only from bind once both views are known to be non-null.
   */
  private DialogBuluBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDoTime,
      @NonNull EditText tvPlate) {
    this.rootView = rootView;
    this.etDoTime = etDoTime;
    this.tvPlate = tvPlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout's root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_bulu, parent, false);
    // A true flag calls addView on parent directly, so a parent must be supplied in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuluBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // et_do_time is checked before tv_plate, so it is the one reported when both are missing.
      id = R.id.et_do_time;
      EditText etDoTime = ViewBindings.findChildViewById(rootView, id);
      if (etDoTime == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      EditText tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogBuluBinding((ConstraintLayout) rootView, etDoTime, tvPlate);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
