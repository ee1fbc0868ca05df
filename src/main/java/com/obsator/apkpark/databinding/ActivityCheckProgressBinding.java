/*
 * Holds typed references to the activity_check_progress layout: a LinearLayout root with an
 * EasyIndicator tab bar from XUI, a TitleBar and a ViewPager. inflate builds the tree and hands it
 * to bind. bind finds the three children by id and returns the binding, or throws
 * NullPointerException naming the first id it could not find. Nothing here connects the indicator
 * to the pager; the binding only exposes both.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obsator.apkpark.R;
import com.hjq.bar.TitleBar;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public final class ActivityCheckProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyIndicator easyIndicator;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCheckProgressBinding(@NonNull LinearLayout rootView,
      @NonNull EasyIndicator easyIndicator, @NonNull TitleBar title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.easyIndicator = easyIndicator;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, so the result is a detached tree
    // with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; for example,
    // a layout without viewPager breaks with id R.id.viewPager after the first two were found.
    missingId: {
      id = R.id.easy_indicator;
      EasyIndicator easyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (easyIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCheckProgressBinding((LinearLayout) rootView, easyIndicator, title,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
