/*
 * Binds layout activity_task, a LinearLayout holding an EasyIndicator, a TitleBar and a ViewPager,
 * to public final fields. bind checks easy_indicator, title and viewPager in that order and builds
 * the binding only if all three are present. The inflate overloads create the tree and pass its
 * root to bind, which throws naming the first absent id.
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

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab indicator from an external widget library; this class only exposes it and leaves any
   * pairing with viewPager to callers.
   */
  @NonNull
  public final EasyIndicator easyIndicator;

  @NonNull
  public final TitleBar title;

  /**
   * Stored as an androidx ViewPager, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityTaskBinding(@NonNull LinearLayout rootView,
      @NonNull EasyIndicator easyIndicator, @NonNull TitleBar title, @NonNull ViewPager viewPager) {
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
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is consulted only for layout parameters during inflation, and must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easy_indicator;
      EasyIndicator easyIndicator;
      easyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (easyIndicator == null) {
        break missingId;
      }

      // R.id.title is also used by another layout, but findChildViewById searches only within
      // rootView's tree, so this finds the view in this layout.
      id = R.id.title;
      TitleBar title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager;
      viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root of activity_task changes
      // type.
      return new ActivityTaskBinding((LinearLayout) rootView, easyIndicator, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
