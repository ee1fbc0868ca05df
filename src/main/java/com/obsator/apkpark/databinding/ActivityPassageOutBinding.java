/*
 * Binds layout activity_passage_out, whose RelativeLayout root holds three included sections, each
 * exposed as its own nested binding rather than as individual views. bind looks up base_body,
 * base_bottom and base_top in that order and hands each found view to its matching binding class.
 * It builds this object only when all three exist; otherwise it throws, naming the first absent
 * id.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ActivityPassageOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Body section binding; views inside the included body are read through this object's own
   * fields.
   */
  @NonNull
  public final BasePassageBodyOutBinding baseBody;

  @NonNull
  public final BasePassageBottomOutBinding baseBottom;

  @NonNull
  public final BasePassageTopBinding baseTop;

  private ActivityPassageOutBinding(@NonNull RelativeLayout rootView,
      @NonNull BasePassageBodyOutBinding baseBody,
      @NonNull BasePassageBottomOutBinding baseBottom, @NonNull BasePassageTopBinding baseTop) {
    this.rootView = rootView;
    this.baseBody = baseBody;
    this.baseBottom = baseBottom;
    this.baseTop = baseTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassageOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityPassageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_passage_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout, so passing the root of another layout type throws
   * ClassCastException once all three ids have been found.
   */
  @NonNull
  public static ActivityPassageOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_body;
      View baseBody;
      baseBody = ViewBindings.findChildViewById(rootView, id);
      if (baseBody == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found, so anything thrown by a section's binding
      // surfaces before the later sections are looked up.
      BasePassageBodyOutBinding binding_baseBody = BasePassageBodyOutBinding.bind(baseBody);

      id = R.id.base_bottom;
      View baseBottom;
      baseBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseBottom == null) {
        break missingId;
      }
      BasePassageBottomOutBinding binding_baseBottom = BasePassageBottomOutBinding.bind(baseBottom);

      id = R.id.base_top;
      View baseTop;
      baseTop = ViewBindings.findChildViewById(rootView, id);
      if (baseTop == null) {
        break missingId;
      }
      BasePassageTopBinding binding_baseTop = BasePassageTopBinding.bind(baseTop);

      return new ActivityPassageOutBinding((RelativeLayout) rootView, binding_baseBody,
          binding_baseBottom, binding_baseTop);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
