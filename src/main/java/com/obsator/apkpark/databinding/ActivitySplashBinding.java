/*
 * Binds layout activity_splash, a FrameLayout root holding a text view and an animation view, to
 * two typed fields. bind resolves iv_splash_name and then lav_splash_lottie, and builds the
 * binding only if both are present; otherwise it throws with the resource name of the first one
 * missing. The inflate overloads just create the tree and pass it to bind.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obsator.apkpark.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as an AppCompatTextView; the element in the layout must be that class or a subclass,
   * since bind's assignment casts to it.
   */
  @NonNull
  public final AppCompatTextView ivSplashName;

  /**
   * Lottie animation view, looked up second in bind.
   */
  @NonNull
  public final LottieAnimationView lavSplashLottie;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView ivSplashName,
      @NonNull LottieAnimationView lavSplashLottie) {
    this.rootView = rootView;
    this.ivSplashName = ivSplashName;
    this.lavSplashLottie = lavSplashLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws at parent.addView; with a parent, the root is
   * attached only after inflation finishes.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_splash_name;
      AppCompatTextView ivSplashName;
      ivSplashName = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashName == null) {
        break missingId;
      }

      id = R.id.lav_splash_lottie;
      LottieAnimationView lavSplashLottie;
      lavSplashLottie = ViewBindings.findChildViewById(rootView, id);
      if (lavSplashLottie == null) {
        break missingId;
      }

      // The FrameLayout cast means the splash layout's root must stay a FrameLayout, or this line
      // throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, ivSplashName, lavSplashLottie);
    }
    // Turns the failing id into its resource name, ending in id/lav_splash_lottie when only the
    // animation view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
