/*
 * Gives typed access to the six required views of the base_passage_bottom layout. inflate builds
 * the tree and hands it to bind, which finds each child by id in field order and throws on the
 * first one that is absent. BasePassageBottomOutBinding also calls bind on a subtree of its own
 * layout, so this class serves both standalone and nested use.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

@SuppressWarnings({"all", "warnings"})
public final class BasePassageBottomBinding implements ViewBinding {
  // Private root, exposed through getRoot. In nested use it is the included view that the outer
  // binding found.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chongpai;

  // A ConstraintLayout found below the root, separate from rootView.
  @NonNull
  public final ConstraintLayout clBottom0;

  @NonNull
  public final Button fanhui0;

  @NonNull
  public final FrameLayout flGengduo;

  @NonNull
  public final Button gengduo0;

  @NonNull
  public final Button shoujipaizhao;

  private BasePassageBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Button chongpai,
      @NonNull ConstraintLayout clBottom0, @NonNull Button fanhui0,
      @NonNull FrameLayout flGengduo, @NonNull Button gengduo0, @NonNull Button shoujipaizhao) {
    this.rootView = rootView;
    this.chongpai = chongpai;
    this.clBottom0 = clBottom0;
    this.fanhui0 = fanhui0;
    this.flGengduo = flGengduo;
    this.gengduo0 = gengduo0;
    this.shoujipaizhao = shoujipaizhao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Passing false keeps the returned view the inflated
    // root, and attaching happens below.
    View root = inflater.inflate(R.layout.base_passage_bottom, parent, false);
    // parent must be non-null when attachToParent is true, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassageBottomBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    missingId: {
      // Order matters for the message. If chongpai is present but cl_bottom_0 is not, the
      // exception names cl_bottom_0 and the later ids are never searched.
      id = R.id.chongpai;
      Button chongpai = ViewBindings.findChildViewById(rootView, id);
      if (chongpai == null) {
        break missingId;
      }

      id = R.id.cl_bottom_0;
      ConstraintLayout clBottom0 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom0 == null) {
        break missingId;
      }

      id = R.id.fanhui_0;
      Button fanhui0 = ViewBindings.findChildViewById(rootView, id);
      if (fanhui0 == null) {
        break missingId;
      }

      id = R.id.fl_gengduo;
      FrameLayout flGengduo = ViewBindings.findChildViewById(rootView, id);
      if (flGengduo == null) {
        break missingId;
      }

      id = R.id.gengduo_0;
      Button gengduo0 = ViewBindings.findChildViewById(rootView, id);
      if (gengduo0 == null) {
        break missingId;
      }

      id = R.id.shoujipaizhao;
      Button shoujipaizhao = ViewBindings.findChildViewById(rootView, id);
      if (shoujipaizhao == null) {
        break missingId;
      }

      // The cast runs after all lookups. In nested use, the included view handed in must itself be
      // a ConstraintLayout, or this throws ClassCastException.
      return new BasePassageBottomBinding((ConstraintLayout) rootView, chongpai, clBottom0,
          fanhui0, flGengduo, gengduo0, shoujipaizhao);
    }
    // Only ids from this layout reach this point; the name is resolved from the id kept at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
