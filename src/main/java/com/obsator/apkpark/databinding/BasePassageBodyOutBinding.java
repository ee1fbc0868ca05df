/*
 * Gives typed access to the views of the base_passage_body_out layout, so callers need no id
 * lookups of their own. inflate builds the view tree from that layout and passes its root to bind.
 * bind finds each required child by id in a fixed order, then either builds the binding or throws
 * an exception naming the first id it could not find. Every field is final and is set once by the
 * private constructor, so an instance exists only when all 24 views were found. getRoot returns
 * the ConstraintLayout that the lookups started from.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

@SuppressWarnings({"all", "warnings"})
public final class BasePassageBodyOutBinding implements ViewBinding {
  // Root of the bound tree. It is private and reached only through getRoot, which ViewBinding
  // requires.
  @NonNull
  private final ConstraintLayout rootView;

  // Each view field is @NonNull because bind calls the constructor only after every lookup has
  // returned a view.
  @NonNull
  public final Button btnPlate1;

  @NonNull
  public final Button btnPlate2;

  @NonNull
  public final Button btnPlate3;

  @NonNull
  public final Button buluruchang;

  @NonNull
  public final TextView chuli;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  // These three containers are found below the root and are never the root itself, because
  // findChildViewById searches only beneath rootView.
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutChuli;

  @NonNull
  public final LinearLayout layoutXiangqing;

  @NonNull
  public final TextView tvCouponCharge;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvPaidCharge;

  @NonNull
  public final TextView tvParkCharge;

  @NonNull
  public final TextView tvPayCharge;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView xiangqing;

  @NonNull
  public final TextView yingshou;

  @NonNull
  public final TextView zhifuzhuangtai;

  @NonNull
  public final TextView zhuangtai;

  @NonNull
  public final Button zuidishoufei;

  // Stores the views that bind has already resolved. Being private, it makes bind (directly or
  // through inflate) the only way to get an instance. Keep the parameter order in step with the
  // argument list in bind: many neighbouring parameters share a type, so a swap would still
  // compile and wire the wrong view.
  private BasePassageBodyOutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPlate1,
      @NonNull Button btnPlate2, @NonNull Button btnPlate3, @NonNull Button buluruchang,
      @NonNull TextView chuli, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivImage3, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layoutChuli,
      @NonNull LinearLayout layoutXiangqing, @NonNull TextView tvCouponCharge,
      @NonNull TextView tvInTime, @NonNull TextView tvPaidCharge, @NonNull TextView tvParkCharge,
      @NonNull TextView tvPayCharge, @NonNull TextView tvSeat, @NonNull TextView tvStopTime,
      @NonNull TextView xiangqing, @NonNull TextView yingshou, @NonNull TextView zhifuzhuangtai,
      @NonNull TextView zhuangtai, @NonNull Button zuidishoufei) {
    this.rootView = rootView;
    this.btnPlate1 = btnPlate1;
    this.btnPlate2 = btnPlate2;
    this.btnPlate3 = btnPlate3;
    this.buluruchang = buluruchang;
    this.chuli = chuli;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutChuli = layoutChuli;
    this.layoutXiangqing = layoutXiangqing;
    this.tvCouponCharge = tvCouponCharge;
    this.tvInTime = tvInTime;
    this.tvPaidCharge = tvPaidCharge;
    this.tvParkCharge = tvParkCharge;
    this.tvPayCharge = tvPayCharge;
    this.tvSeat = tvSeat;
    this.tvStopTime = tvStopTime;
    this.xiangqing = xiangqing;
    this.yingshou = yingshou;
    this.zhifuzhuangtai = zhifuzhuangtai;
    this.zhuangtai = zhuangtai;
    this.zuidishoufei = zuidishoufei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassageBodyOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no LayoutParams from the root's layout_ attributes.
    // The caller's own addView supplies them later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassageBodyOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. Passing false makes the
    // call return the inflated root rather than parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.base_passage_body_out, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BasePassageBodyOutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in field order. For example, if btn_plate1 is found but btn_plate2 is not, id
      // keeps R.id.btn_plate2, nothing after it is searched, and the message names btn_plate2's
      // resource.
      id = R.id.btn_plate1;
      // findChildViewById returns null when no descendant has this id. Its generic result is cast
      // to Button on assignment, so a view of another class with this id fails here with
      // ClassCastException, not with the missing-view error.
      Button btnPlate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlate1 == null) {
        break missingId;
      }

      id = R.id.btn_plate2;
      Button btnPlate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlate2 == null) {
        break missingId;
      }

      id = R.id.btn_plate3;
      Button btnPlate3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlate3 == null) {
        break missingId;
      }

      id = R.id.buluruchang;
      Button buluruchang = ViewBindings.findChildViewById(rootView, id);
      if (buluruchang == null) {
        break missingId;
      }

      id = R.id.chuli;
      TextView chuli = ViewBindings.findChildViewById(rootView, id);
      if (chuli == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_chuli;
      ConstraintLayout layoutChuli = ViewBindings.findChildViewById(rootView, id);
      if (layoutChuli == null) {
        break missingId;
      }

      id = R.id.layout_xiangqing;
      LinearLayout layoutXiangqing = ViewBindings.findChildViewById(rootView, id);
      if (layoutXiangqing == null) {
        break missingId;
      }

      id = R.id.tv_coupon_charge;
      TextView tvCouponCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCharge == null) {
        break missingId;
      }

      id = R.id.tv_in_time;
      TextView tvInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInTime == null) {
        break missingId;
      }

      id = R.id.tv_paid_charge;
      TextView tvPaidCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidCharge == null) {
        break missingId;
      }

      id = R.id.tv_park_charge;
      TextView tvParkCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvParkCharge == null) {
        break missingId;
      }

      id = R.id.tv_pay_charge;
      TextView tvPayCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCharge == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      TextView xiangqing = ViewBindings.findChildViewById(rootView, id);
      if (xiangqing == null) {
        break missingId;
      }

      id = R.id.yingshou;
      TextView yingshou = ViewBindings.findChildViewById(rootView, id);
      if (yingshou == null) {
        break missingId;
      }

      id = R.id.zhifuzhuangtai;
      TextView zhifuzhuangtai = ViewBindings.findChildViewById(rootView, id);
      if (zhifuzhuangtai == null) {
        break missingId;
      }

      id = R.id.zhuangtai;
      TextView zhuangtai = ViewBindings.findChildViewById(rootView, id);
      if (zhuangtai == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 24 views were present.
      id = R.id.zuidishoufei;
      Button zuidishoufei = ViewBindings.findChildViewById(rootView, id);
      if (zuidishoufei == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view exception.
      return new BasePassageBodyOutBinding((ConstraintLayout) rootView, btnPlate1, btnPlate2,
          btnPlate3, buluruchang, chuli, ivImage1, ivImage2, ivImage3, layout1, layout2,
          layoutChuli, layoutXiangqing, tvCouponCharge, tvInTime, tvPaidCharge, tvParkCharge,
          tvPayCharge, tvSeat, tvStopTime, xiangqing, yingshou, zhifuzhuangtai, zhuangtai,
          zuidishoufei);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, and the message carries the id name as its
    // only detail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
