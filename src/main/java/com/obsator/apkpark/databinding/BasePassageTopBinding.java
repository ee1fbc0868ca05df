/*
 * Holds typed references to the views of the base_passage_top layout, so callers can reach its
 * buttons, image views, text views, a SurfaceView, a TextureView and a TitleBar without their own
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child by id, stops at the first one that is absent, and otherwise builds the instance
 * through the private constructor. Every field is final and set once, so a binding always
 * describes the single view tree it was built from; inflating again gives a new tree and a new
 * binding.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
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
import com.hjq.bar.TitleBar;

/**
 * Implementing ViewBinding lets generic code reach the layout's outer ConstraintLayout through
 * getRoot without knowing the concrete fields.
 */
public final class BasePassageTopBinding implements ViewBinding {
  /**
   * The view that was passed to bind, stored after being cast to ConstraintLayout; getRoot hands
   * it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMonitorMax;

  @NonNull
  public final Button ivGuanbi;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLuogan;

  @NonNull
  public final ImageView ivTaigan;

  @NonNull
  public final Button ivTuichu;

  @NonNull
  public final Button ivVoiceStart;

  @NonNull
  public final Button ivVoiceStop;

  /**
   * A nested ConstraintLayout looked up by id; it is a separate view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final LinearLayout llPlate;

  /**
   * svPlayer is a SurfaceView and tvPlayer below is a TextureView; bind requires both, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final SurfaceView svPlayer;

  @NonNull
  public final TitleBar tbHeader;

  @NonNull
  public final Button tongdaojiankong;

  @NonNull
  public final TextView tvDoTime;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvPlateType;

  @NonNull
  public final TextureView tvPlayer;

  @NonNull
  public final ImageView xiugaichepai;

  @NonNull
  public final Button yuyinduijiang;

  /**
   * Private, so instances come only from bind, which has already checked every one of these views
   * against null.
   */
  private BasePassageTopBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMonitorMax,
      @NonNull Button ivGuanbi, @NonNull ImageView ivImage, @NonNull ImageView ivLuogan,
      @NonNull ImageView ivTaigan, @NonNull Button ivTuichu, @NonNull Button ivVoiceStart,
      @NonNull Button ivVoiceStop, @NonNull ConstraintLayout layoutImage,
      @NonNull LinearLayout llPlate, @NonNull SurfaceView svPlayer, @NonNull TitleBar tbHeader,
      @NonNull Button tongdaojiankong, @NonNull TextView tvDoTime, @NonNull TextView tvPlate,
      @NonNull TextView tvPlateType, @NonNull TextureView tvPlayer, @NonNull ImageView xiugaichepai,
      @NonNull Button yuyinduijiang) {
    this.rootView = rootView;
    this.btnMonitorMax = btnMonitorMax;
    this.ivGuanbi = ivGuanbi;
    this.ivImage = ivImage;
    this.ivLuogan = ivLuogan;
    this.ivTaigan = ivTaigan;
    this.ivTuichu = ivTuichu;
    this.ivVoiceStart = ivVoiceStart;
    this.ivVoiceStop = ivVoiceStop;
    this.layoutImage = layoutImage;
    this.llPlate = llPlate;
    this.svPlayer = svPlayer;
    this.tbHeader = tbHeader;
    this.tongdaojiankong = tongdaojiankong;
    this.tvDoTime = tvDoTime;
    this.tvPlate = tvPlate;
    this.tvPlateType = tvPlateType;
    this.tvPlayer = tvPlayer;
    this.xiugaichepai = xiugaichepai;
    this.yuyinduijiang = yuyinduijiang;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes get no container to resolve against,
   * and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static BasePassageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the layout's own root, and bind needs that root; parent is still used to supply
    // layout params.
    View root = inflater.inflate(R.layout.base_passage_top, parent, false);
    // When this is true, addView is called directly on parent, so a non-null parent must be given
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassageTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each failed lookup leaves this labeled block early, skipping the constructor call and
    // landing on the error code after it.
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first
      // one, for example btn_monitor_max ahead of iv_guanbi.
      id = R.id.btn_monitor_max;
      Button btnMonitorMax = ViewBindings.findChildViewById(rootView, id);
      if (btnMonitorMax == null) {
        break missingId;
      }

      id = R.id.iv_guanbi;
      Button ivGuanbi = ViewBindings.findChildViewById(rootView, id);
      if (ivGuanbi == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_luogan;
      ImageView ivLuogan = ViewBindings.findChildViewById(rootView, id);
      if (ivLuogan == null) {
        break missingId;
      }

      id = R.id.iv_taigan;
      ImageView ivTaigan = ViewBindings.findChildViewById(rootView, id);
      if (ivTaigan == null) {
        break missingId;
      }

      id = R.id.iv_tuichu;
      Button ivTuichu = ViewBindings.findChildViewById(rootView, id);
      if (ivTuichu == null) {
        break missingId;
      }

      id = R.id.iv_voice_start;
      Button ivVoiceStart = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceStart == null) {
        break missingId;
      }

      id = R.id.iv_voice_stop;
      Button ivVoiceStop = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceStop == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.ll_plate;
      LinearLayout llPlate = ViewBindings.findChildViewById(rootView, id);
      if (llPlate == null) {
        break missingId;
      }

      id = R.id.sv_player;
      SurfaceView svPlayer = ViewBindings.findChildViewById(rootView, id);
      if (svPlayer == null) {
        break missingId;
      }

      id = R.id.tb_header;
      TitleBar tbHeader = ViewBindings.findChildViewById(rootView, id);
      if (tbHeader == null) {
        break missingId;
      }

      id = R.id.tongdaojiankong;
      Button tongdaojiankong = ViewBindings.findChildViewById(rootView, id);
      if (tongdaojiankong == null) {
        break missingId;
      }

      id = R.id.tv_do_time;
      TextView tvDoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoTime == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_plate_type;
      TextView tvPlateType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateType == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextureView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.xiugaichepai;
      ImageView xiugaichepai = ViewBindings.findChildViewById(rootView, id);
      if (xiugaichepai == null) {
        break missingId;
      }

      id = R.id.yuyinduijiang;
      Button yuyinduijiang = ViewBindings.findChildViewById(rootView, id);
      if (yuyinduijiang == null) {
        break missingId;
      }

      // This point is reached only when all 19 lookups succeeded; the cast requires the root to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new BasePassageTopBinding((ConstraintLayout) rootView, btnMonitorMax, ivGuanbi,
          ivImage, ivLuogan, ivTaigan, ivTuichu, ivVoiceStart, ivVoiceStop, layoutImage, llPlate,
          svPlayer, tbHeader, tongdaojiankong, tvDoTime, tvPlate, tvPlateType, tvPlayer,
          xiugaichepai, yuyinduijiang);
    }
    // id still holds the last id that was tried, which is the one found missing; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so any caller that handles a missing view
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
