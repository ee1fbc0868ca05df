/*
 * Wraps the dialog_modify_plate layout: it holds typed references to six child views under a
 * LinearLayout root. Both inflate overloads build the view tree and then hand it to bind. Code
 * that already has an inflated tree can call bind directly. bind is the only caller of the private
 * constructor, so an instance exists only once every child has been found, and getRoot returns
 * that same root each time.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class DialogModifyPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlate;

  @NonNull
  public final LinearLayout keyboardParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Reached only from bind after every lookup came back non-null, so each public field is set once
   * here and is never null afterwards.
   */
  private DialogModifyPlateBinding(@NonNull LinearLayout rootView, @NonNull EditText etPlate,
      @NonNull LinearLayout keyboardParent, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etPlate = etPlate;
    this.keyboardParent = keyboardParent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent goes to the inflater only so it can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_modify_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyPlateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null exits the block with id still holding that
    // view's id. Example: if et_plate is found but keyboardParent is not, id stays
    // R.id.keyboardParent, and that resource name ends up in the exception text.
    missingId: {
      id = R.id.et_plate;
      EditText etPlate = ViewBindings.findChildViewById(rootView, id);
      if (etPlate == null) {
        break missingId;
      }

      id = R.id.keyboardParent;
      LinearLayout keyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardParent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout, or it throws
      // ClassCastException.
      return new DialogModifyPlateBinding((LinearLayout) rootView, etPlate, keyboardParent,
          tvCancel, tvConfirm, tvTitle, xpopupDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
