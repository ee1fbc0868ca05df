/*
 * Holds typed references to the activity_bind_wxchat layout: a LinearLayout root with two buttons,
 * two text fields and a title TextView. inflate builds the tree and passes it to bind. bind checks
 * the five children in a fixed order and builds the binding only when all of them exist; otherwise
 * it throws NullPointerException naming the first id not found. The fields are final and set once,
 * so a binding refers to a single view tree.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ActivityBindWxchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnSmsCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView title;

  private ActivityBindWxchatBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnSmsCode, @NonNull EditText etPhone, @NonNull EditText etSmsCode,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSmsCode = btnSmsCode;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWxchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWxchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the inflated layout itself and can be
    // cast in bind; when attachToParent is true, the root is added to parent by hand.
    View root = inflater.inflate(R.layout.activity_bind_wxchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWxchatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if both et_phone and title are missing, the break at et_phone
    // leaves id there, so only et_phone is reported.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_sms_code;
      Button btnSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBindWxchatBinding((LinearLayout) rootView, btnBind, btnSmsCode, etPhone,
          etSmsCode, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
