/*
 * Gives typed access to the base_passage_bottom_out layout. Its tree contains a
 * base_passage_bottom section, which is exposed as its own BasePassageBottomBinding rather than as
 * a plain view. bind resolves that section first and delegates to BasePassageBottomBinding.bind.
 * It then looks up the nine remaining views of this layout in field order. A missing view anywhere
 * ends in a NullPointerException naming the first absent id, whichever of the two bindings detects
 * it. Fields are final and are set once by the private constructor.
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

import com.obsator.apkpark.EntryListView;
import com.obsator.apkpark.R;

@SuppressWarnings({"all", "warnings"})
public final class BasePassageBottomOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // A nested binding, not a view. Its views are reached through its own fields, such as
  // baseBottom0.chongpai, and its getRoot is the view with id base_bottom_0.
  @NonNull
  public final BasePassageBottomBinding baseBottom0;

  @NonNull
  public final ConstraintLayout clBottom1;

  // Typed as the app's EntryListView. The found view is cast to it on assignment in bind, so a
  // view of another class with this id throws ClassCastException.
  @NonNull
  public final EntryListView elvPageMenu0;

  @NonNull
  public final EntryListView elvPageMenu1;

  @NonNull
  public final Button fanhui1;

  @NonNull
  public final FrameLayout flBottom;

  // Found by the same id, fl_gengduo, as the flGengduo field of baseBottom0. The search returns
  // the first match in child order, so both fields may refer to one view.
  @NonNull
  public final FrameLayout flGengduo;

  @NonNull
  public final Button gengduo1;

  @NonNull
  public final Button mianfeikaizha;

  @NonNull
  public final Button shoufeikaizha;

  // Keep the parameter order in step with the call in bind: several neighbours share a type, so a
  // swap would compile silently.
  private BasePassageBottomOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasePassageBottomBinding baseBottom0, @NonNull ConstraintLayout clBottom1,
      @NonNull EntryListView elvPageMenu0, @NonNull EntryListView elvPageMenu1,
      @NonNull Button fanhui1, @NonNull FrameLayout flBottom, @NonNull FrameLayout flGengduo,
      @NonNull Button gengduo1, @NonNull Button mianfeikaizha, @NonNull Button shoufeikaizha) {
    this.rootView = rootView;
    this.baseBottom0 = baseBottom0;
    this.clBottom1 = clBottom1;
    this.elvPageMenu0 = elvPageMenu0;
    this.elvPageMenu1 = elvPageMenu1;
    this.fanhui1 = fanhui1;
    this.flBottom = flBottom;
    this.flGengduo = flGengduo;
    this.gengduo1 = gengduo1;
    this.mianfeikaizha = mianfeikaizha;
    this.shoufeikaizha = shoufeikaizha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassageBottomOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassageBottomOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, while parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.base_passage_bottom_out, parent, false);
    // parent is used directly here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassageBottomOutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    missingId: {
      id = R.id.base_bottom_0;
      // Taken as a plain View because the nested bind, not this one, checks its type. That bind
      // then casts it to ConstraintLayout.
      View baseBottom0 = ViewBindings.findChildViewById(rootView, id);
      if (baseBottom0 == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a view inside the section is
      // missing, its own NullPointerException propagates, naming that inner id, and cl_bottom_1
      // and the ids after it are never searched.
      BasePassageBottomBinding baseBottom0Binding = BasePassageBottomBinding.bind(baseBottom0);

      id = R.id.cl_bottom_1;
      ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom1 == null) {
        break missingId;
      }

      id = R.id.elv_page_menu_0;
      EntryListView elvPageMenu0 = ViewBindings.findChildViewById(rootView, id);
      if (elvPageMenu0 == null) {
        break missingId;
      }

      id = R.id.elv_page_menu_1;
      EntryListView elvPageMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (elvPageMenu1 == null) {
        break missingId;
      }

      id = R.id.fanhui_1;
      Button fanhui1 = ViewBindings.findChildViewById(rootView, id);
      if (fanhui1 == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_gengduo;
      // This search covers the whole tree, including the base_bottom_0 subtree already bound
      // above.
      FrameLayout flGengduo = ViewBindings.findChildViewById(rootView, id);
      if (flGengduo == null) {
        break missingId;
      }

      id = R.id.gengduo_1;
      Button gengduo1 = ViewBindings.findChildViewById(rootView, id);
      if (gengduo1 == null) {
        break missingId;
      }

      id = R.id.mianfeikaizha;
      Button mianfeikaizha = ViewBindings.findChildViewById(rootView, id);
      if (mianfeikaizha == null) {
        break missingId;
      }

      id = R.id.shoufeikaizha;
      Button shoufeikaizha = ViewBindings.findChildViewById(rootView, id);
      if (shoufeikaizha == null) {
        break missingId;
      }

      // rootView is cast only after all lookups and the nested bind have succeeded. A
      // non-ConstraintLayout root throws ClassCastException here.
      return new BasePassageBottomOutBinding((ConstraintLayout) rootView, baseBottom0Binding,
          clBottom1, elvPageMenu0, elvPageMenu1, fanhui1, flBottom, flGengduo, gengduo1,
          mianfeikaizha, shoufeikaizha);
    }
    // Only ids of this layout reach this point, because failures inside the nested section are
    // thrown from within BasePassageBottomBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
