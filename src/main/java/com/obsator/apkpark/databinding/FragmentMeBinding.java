/*
 * Binds the fragment_me layout: two TextViews, an ImageView, a nested ConstraintLayout and a
 * ListView, all under a ConstraintLayout root. The inflate overloads and direct binding all go
 * through bind. bind checks each view in turn and builds the instance only when all five are
 * present.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView loginName;

  /**
   * Holds a separate ConstraintLayout found below the root by id top_layout, not the root itself,
   * which stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ListView userItem;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView ivUser, @NonNull TextView loginName, @NonNull ConstraintLayout topLayout,
      @NonNull ListView userItem) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.ivUser = ivUser;
    this.loginName = loginName;
    this.topLayout = topLayout;
    this.userItem = userItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups run in field order, and id is overwritten before each one, so the exception
    // names the first missing view. If app_version and iv_user exist but login_name does not, the
    // message names login_name.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.login_name;
      TextView loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_item;
      ListView userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout assumes the layout's top element has that type.
      return new FragmentMeBinding((ConstraintLayout) rootView, appVersion, ivUser, loginName,
          topLayout, userItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
