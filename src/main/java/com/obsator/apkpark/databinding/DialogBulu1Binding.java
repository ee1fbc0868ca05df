/*
 * Binds the dialog_bulu1 layout, which has a LinearLayout root, to two EditTexts, a nested
 * LinearLayout, three TextViews and a plain View. The inflate overloads inflate the layout and
 * delegate to bind, which looks up the seven children in field order. A complete set produces a
 * binding whose final fields stay tied to that one view tree. The first id not found aborts with a
 * NullPointerException carrying that id's resource name.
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

public final class DialogBulu1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDoTime;

  @NonNull
  public final EditText etPlate;

  /**
   * Both keyboardParent and rootView are LinearLayouts, but this one is a separate child found by
   * id.
   */
  @NonNull
  public final LinearLayout keyboardParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so bind accepts any view class with this id and no cast is needed to use
   * it.
   */
  @NonNull
  public final View xpopupDivider2;

  /**
   * Private; instances exist only after bind has checked all seven views.
   */
  private DialogBulu1Binding(@NonNull LinearLayout rootView, @NonNull EditText etDoTime,
      @NonNull EditText etPlate, @NonNull LinearLayout keyboardParent, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etDoTime = etDoTime;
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
  public static DialogBulu1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBulu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot flag makes the inflater return the layout's root, which bind then
    // checks, instead of returning parent.
    View root = inflater.inflate(R.layout.dialog_bulu1, parent, false);
    // Because addView is called directly on parent, attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBulu1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with et_plate and tv_title both
      // missing, the message names et_plate.
      id = R.id.et_do_time;
      EditText etDoTime = ViewBindings.findChildViewById(rootView, id);
      if (etDoTime == null) {
        break missingId;
      }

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

      // The last lookup; reaching the return below means none of the seven was null.
      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogBulu1Binding((LinearLayout) rootView, etDoTime, etPlate, keyboardParent,
          tvCancel, tvConfirm, tvTitle, xpopupDivider2);
    }
    // id still holds the id that just failed, which is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
