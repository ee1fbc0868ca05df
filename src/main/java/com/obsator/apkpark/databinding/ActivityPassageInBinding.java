/*
 * Binds the views of layout activity_passage_in to typed public fields, so callers reach them
 * without repeated lookups. Both inflate overloads create the view tree and hand its root to bind.
 * bind finds each required child by id in a fixed order, wraps the two included sections in their
 * own binding classes, and only then calls the private constructor. One missing view stops the
 * whole bind with an exception naming that view's id, so an instance exists only when every field
 * was found.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.EntryListView;
import com.obsator.apkpark.R;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot; every view field is
 * public final and is written once, by the private constructor.
 */
public final class ActivityPassageInBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout. It is private and reachable only through getRoot, which
   * returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included section at base_bottom_0; that section's own children are reached
   * through this nested object, not through fields of this class.
   */
  @NonNull
  public final BasePassageBottomBinding baseBottom0;

  /**
   * Nested binding for the included section at base_top, built by BasePassageTopBinding.bind
   * during bind.
   */
  @NonNull
  public final BasePassageTopBinding baseTop;

  @NonNull
  public final TextView chuliIn;

  @NonNull
  public final ConstraintLayout clBottom1;

  @NonNull
  public final EntryListView elvPageMenu;

  @NonNull
  public final Button fanhui1;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flGengduo;

  @NonNull
  public final Button gengduo1;

  @NonNull
  public final ConstraintLayout layoutIn;

  @NonNull
  public final Button rukoukaizha;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final Button xiugaichepai;

  @NonNull
  public final TextView zhifuzhuangtai;

  @NonNull
  public final TextView zhuangtaiIn;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * the arguments are stored as given, with no further checks.
   */
  private ActivityPassageInBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasePassageBottomBinding baseBottom0, @NonNull BasePassageTopBinding baseTop,
      @NonNull TextView chuliIn, @NonNull ConstraintLayout clBottom1,
      @NonNull EntryListView elvPageMenu, @NonNull Button fanhui1, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flGengduo, @NonNull Button gengduo1,
      @NonNull ConstraintLayout layoutIn, @NonNull Button rukoukaizha, @NonNull TextView tvSeat,
      @NonNull Button xiugaichepai, @NonNull TextView zhifuzhuangtai, @NonNull TextView zhuangtaiIn) {
    this.rootView = rootView;
    this.baseBottom0 = baseBottom0;
    this.baseTop = baseTop;
    this.chuliIn = chuliIn;
    this.clBottom1 = clBottom1;
    this.elvPageMenu = elvPageMenu;
    this.fanhui1 = fanhui1;
    this.flBottom = flBottom;
    this.flGengduo = flGengduo;
    this.gengduo1 = gengduo1;
    this.layoutIn = layoutIn;
    this.rukoukaizha = rukoukaizha;
    this.tvSeat = tvSeat;
    this.xiugaichepai = xiugaichepai;
    this.zhifuzhuangtai = zhifuzhuangtai;
    this.zhuangtaiIn = zhuangtaiIn;
  }

  /**
   * Returns the same root instance on each call, typed as ConstraintLayout instead of View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater cannot build layout parameters for the root from
   * its XML layout_ attributes; the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityPassageInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPassageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type without attaching. Attaching happens separately below, so bind always gets the
    // layout root, which inflate with true would not return.
    View root = inflater.inflate(R.layout.activity_passage_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches activity_passage_in. rootView must be a ConstraintLayout,
   * since it is cast to one at the end, and every listed id must be found beneath it.
   */
  @NonNull
  public static ActivityPassageInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_bottom_0;
      View baseBottom0;
      // Lookups run in the order the fields are declared, and the first null ends the search, so
      // later ids are never checked. For example, if chuli_in is absent, base_bottom_0 and
      // base_top are already bound and the exception names chuli_in.
      baseBottom0 = ViewBindings.findChildViewById(rootView, id);
      if (baseBottom0 == null) {
        break missingId;
      }
      // The included root goes to its own binding class, which resolves that section's children
      // before the remaining ids here are looked up.
      BasePassageBottomBinding binding_baseBottom0 = BasePassageBottomBinding.bind(baseBottom0);

      id = R.id.base_top;
      View baseTop;
      baseTop = ViewBindings.findChildViewById(rootView, id);
      if (baseTop == null) {
        break missingId;
      }
      BasePassageTopBinding binding_baseTop = BasePassageTopBinding.bind(baseTop);

      id = R.id.chuli_in;
      TextView chuliIn;
      chuliIn = ViewBindings.findChildViewById(rootView, id);
      if (chuliIn == null) {
        break missingId;
      }

      id = R.id.cl_bottom_1;
      ConstraintLayout clBottom1;
      clBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom1 == null) {
        break missingId;
      }

      id = R.id.elv_page_menu;
      EntryListView elvPageMenu;
      elvPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (elvPageMenu == null) {
        break missingId;
      }

      id = R.id.fanhui_1;
      Button fanhui1;
      fanhui1 = ViewBindings.findChildViewById(rootView, id);
      if (fanhui1 == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom;
      flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_gengduo;
      FrameLayout flGengduo;
      flGengduo = ViewBindings.findChildViewById(rootView, id);
      if (flGengduo == null) {
        break missingId;
      }

      id = R.id.gengduo_1;
      Button gengduo1;
      gengduo1 = ViewBindings.findChildViewById(rootView, id);
      if (gengduo1 == null) {
        break missingId;
      }

      id = R.id.layout_in;
      ConstraintLayout layoutIn;
      layoutIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutIn == null) {
        break missingId;
      }

      id = R.id.rukoukaizha;
      Button rukoukaizha;
      rukoukaizha = ViewBindings.findChildViewById(rootView, id);
      if (rukoukaizha == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat;
      tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.xiugaichepai;
      Button xiugaichepai;
      xiugaichepai = ViewBindings.findChildViewById(rootView, id);
      if (xiugaichepai == null) {
        break missingId;
      }

      id = R.id.zhifuzhuangtai;
      TextView zhifuzhuangtai;
      zhifuzhuangtai = ViewBindings.findChildViewById(rootView, id);
      if (zhifuzhuangtai == null) {
        break missingId;
      }

      id = R.id.zhuangtai_in;
      TextView zhuangtaiIn;
      zhuangtaiIn = ViewBindings.findChildViewById(rootView, id);
      if (zhuangtaiIn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout's outermost element is not a ConstraintLayout.
      return new ActivityPassageInBinding((ConstraintLayout) rootView, binding_baseBottom0,
          binding_baseTop, chuliIn, clBottom1, elvPageMenu, fanhui1, flBottom, flGengduo, gengduo1,
          layoutIn, rukoukaizha, tvSeat, xiugaichepai, zhifuzhuangtai, zhuangtaiIn);
    }
    // getResourceName turns the numeric id into package:type/entry form, ending in id/tv_seat when
    // tv_seat is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
