/*
 * Binds the activity_login layout to a holder with ten typed child views under a LinearLayout
 * root. inflate builds the view tree and hands it to bind. bind looks up every id in a fixed order
 * and builds the holder only once all ten are found. Callers then attach listeners and read or set
 * text through the public final fields, which stay fixed for the holder's lifetime.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

/**
 * The constructor is private and only bind calls it, after every lookup has returned non-null. So
 * each field points into the same inflated tree that getRoot returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnLoginWechat;

  @NonNull
  public final Button btnSmsCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llLoginBody;

  @NonNull
  public final LinearLayout llLoginOther;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvVersion;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView btnLoginWechat, @NonNull Button btnSmsCode, @NonNull EditText etPhone,
      @NonNull EditText etSmsCode, @NonNull AppCompatImageView ivLoginLogo,
      @NonNull LinearLayout llLoginBody, @NonNull LinearLayout llLoginOther,
      @NonNull TextView tvSettings, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginWechat = btnLoginWechat;
    this.btnSmsCode = btnSmsCode;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.ivLoginLogo = ivLoginLogo;
    this.llLoginBody = llLoginBody;
    this.llLoginOther = llLoginOther;
    this.tvSettings = tvSettings;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gives the root no parent layout params, and the caller has to
    // attach getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only shapes the root's layout params. The
    // explicit addView below does the attaching, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first failure. If both et_phone and
      // tv_version are absent, only et_phone is reported.
      id = R.id.btn_login;
      // findChildViewById searches only the root's children and their descendants, never the root
      // itself, and yields null when nothing matches. If the match is not a Button, the generic
      // result fails its cast on this assignment with ClassCastException instead.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_wechat;
      ImageView btnLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWechat == null) {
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

      id = R.id.iv_login_logo;
      AppCompatImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_body;
      LinearLayout llLoginBody = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBody == null) {
        break missingId;
      }

      id = R.id.ll_login_other;
      LinearLayout llLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (llLoginOther == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast is deferred until all ten views are found. A root that is not a LinearLayout
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnLoginWechat, btnSmsCode,
          etPhone, etSmsCode, ivLoginLogo, llLoginBody, llLoginOther, tvSettings, tvVersion);
    }
    // getResourceName turns the numeric id left by the failed step into a readable
    // package:type/entry name. The thrown message therefore names the missing entry, such as
    // et_sms_code, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
