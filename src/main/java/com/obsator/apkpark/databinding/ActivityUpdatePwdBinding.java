/*
 * Binds layout activity_update_pwd, whose LinearLayout root holds a button, four editable fields
 * and a TitleBar header, to public final fields. bind finds btn_update, modify_number, pwd_dest_1,
 * pwd_dest_2, pwd_src and tb_header in that order, then builds the binding. The first absent id
 * stops the search and is thrown as a NullPointerException naming that resource. The inflate
 * overloads only create the tree and pass it to bind.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;
import com.hjq.bar.TitleBar;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * All four text inputs are typed as EditText, so callers can read or set their text directly.
   */
  @NonNull
  public final EditText modifyNumber;

  @NonNull
  public final EditText pwdDest1;

  @NonNull
  public final EditText pwdDest2;

  @NonNull
  public final EditText pwdSrc;

  @NonNull
  public final TitleBar tbHeader;

  /**
   * Receives the six views plus the root; called only from bind, after every lookup succeeded.
   */
  private ActivityUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull EditText modifyNumber, @NonNull EditText pwdDest1, @NonNull EditText pwdDest2,
      @NonNull EditText pwdSrc, @NonNull TitleBar tbHeader) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.modifyNumber = modifyNumber;
    this.pwdDest1 = pwdDest1;
    this.pwdDest2 = pwdDest2;
    this.pwdSrc = pwdSrc;
    this.tbHeader = tbHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The root is added to parent before bind runs, so
   * a failed bind still leaves the view attached.
   */
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate;
      btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.modify_number;
      EditText modifyNumber;
      modifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (modifyNumber == null) {
        break missingId;
      }

      // pwd_dest_1 and pwd_dest_2 are looked up separately; if both are absent, the exception
      // names pwd_dest_1, because it is checked first.
      id = R.id.pwd_dest_1;
      EditText pwdDest1;
      pwdDest1 = ViewBindings.findChildViewById(rootView, id);
      if (pwdDest1 == null) {
        break missingId;
      }

      id = R.id.pwd_dest_2;
      EditText pwdDest2;
      pwdDest2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdDest2 == null) {
        break missingId;
      }

      id = R.id.pwd_src;
      EditText pwdSrc;
      pwdSrc = ViewBindings.findChildViewById(rootView, id);
      if (pwdSrc == null) {
        break missingId;
      }

      id = R.id.tb_header;
      TitleBar tbHeader;
      tbHeader = ViewBindings.findChildViewById(rootView, id);
      if (tbHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityUpdatePwdBinding((LinearLayout) rootView, btnUpdate, modifyNumber,
          pwdDest1, pwdDest2, pwdSrc, tbHeader);
    }
    // The resource name has the form package:id/entry, for example ending in id/pwd_src when
    // pwd_src is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
