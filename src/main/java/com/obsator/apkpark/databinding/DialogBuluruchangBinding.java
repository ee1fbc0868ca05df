/*
 * Binds the dialog_buluruchang layout, which has a ConstraintLayout root, to two EditTexts and a
 * Spinner. The inflate overloads inflate the layout and pass its root to bind, which checks
 * et_in_time, et_stop_time and sp_in_passage in that order. The first id that finds no view stops
 * the checks and is reported by resource name in a NullPointerException; otherwise the private
 * constructor stores all three references.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class DialogBuluruchangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInTime;

  @NonNull
  public final EditText etStopTime;

  /**
   * A Spinner rather than a text field, so its value is read through the Spinner API rather than
   * as typed text.
   */
  @NonNull
  public final Spinner spInPassage;

  /**
   * Private; bind is the only caller, and only after all three lookups succeed.
   */
  private DialogBuluruchangBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInTime,
      @NonNull EditText etStopTime, @NonNull Spinner spInPassage) {
    this.rootView = rootView;
    this.etInTime = etInTime;
    this.etStopTime = etStopTime;
    this.spInPassage = spInPassage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuluruchangBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without a container to resolve its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuluruchangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_buluruchang, parent, false);
    // parent is dereferenced here, so attaching with a null parent is not supported.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuluruchangBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_in_time;
      EditText etInTime = ViewBindings.findChildViewById(rootView, id);
      if (etInTime == null) {
        break missingId;
      }

      id = R.id.et_stop_time;
      EditText etStopTime = ViewBindings.findChildViewById(rootView, id);
      if (etStopTime == null) {
        break missingId;
      }

      // The third and last check; if only the spinner is missing, the message names sp_in_passage.
      id = R.id.sp_in_passage;
      Spinner spInPassage = ViewBindings.findChildViewById(rootView, id);
      if (spInPassage == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogBuluruchangBinding((ConstraintLayout) rootView, etInTime, etStopTime,
          spInPassage);
    }
    // id is the one whose lookup just failed, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
