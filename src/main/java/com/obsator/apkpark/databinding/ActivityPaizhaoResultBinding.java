/*
 * Binds the activity_paizhao_result layout, exposing its RelativeLayout root and twelve child
 * views, among them a RadioGroup with three RadioButtons, an EditText, two Buttons and an
 * ImageView. Unlike the others, mainRlContainer is not searched for: it is the root view itself,
 * so getRoot and that field return the same object. bind walks the remaining ids in a fixed order
 * and builds the holder only when every one resolves, otherwise throwing with the first missing
 * id's name.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ActivityPaizhaoResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout carImgArea;

  @NonNull
  public final Button confirmPlate;

  @NonNull
  public final EditText etPlate;

  @NonNull
  public final LinearLayout keyboardParent;

  @NonNull
  public final LinearLayout layoutChoice;

  /**
   * The same object as rootView, not a child, so it is valid exactly as long as the root is.
   */
  @NonNull
  public final RelativeLayout mainRlContainer;

  @NonNull
  public final ImageView plateImage;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final Button rePhoto;

  @NonNull
  public final RadioGroup rgChoice;

  @NonNull
  public final TextView tvText;

  /**
   * bind passes the same reference for rootView and mainRlContainer.
   */
  private ActivityPaizhaoResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout carImgArea, @NonNull Button confirmPlate, @NonNull EditText etPlate,
      @NonNull LinearLayout keyboardParent, @NonNull LinearLayout layoutChoice,
      @NonNull RelativeLayout mainRlContainer, @NonNull ImageView plateImage,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull Button rePhoto, @NonNull RadioGroup rgChoice,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.carImgArea = carImgArea;
    this.confirmPlate = confirmPlate;
    this.etPlate = etPlate;
    this.keyboardParent = keyboardParent;
    this.layoutChoice = layoutChoice;
    this.mainRlContainer = mainRlContainer;
    this.plateImage = plateImage;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.rePhoto = rePhoto;
    this.rgChoice = rgChoice;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaizhaoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot and the root gets no parent layout params
    // from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaizhaoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params and the flag below
    // decides attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_paizhao_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaizhaoResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The block is left at the first failure. If car_img_area and tv_text are both absent, only
      // car_img_area is reported.
      id = R.id.car_img_area;
      RelativeLayout carImgArea = ViewBindings.findChildViewById(rootView, id);
      if (carImgArea == null) {
        break missingId;
      }

      id = R.id.confirm_plate;
      Button confirmPlate = ViewBindings.findChildViewById(rootView, id);
      if (confirmPlate == null) {
        break missingId;
      }

      id = R.id.et_plate;
      EditText etPlate = ViewBindings.findChildViewById(rootView, id);
      if (etPlate == null) {
        break missingId;
      }

      // This id keeps its camelCase form keyboardParent, so the R field and any error message use
      // that spelling.
      id = R.id.keyboardParent;
      LinearLayout keyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardParent == null) {
        break missingId;
      }

      id = R.id.layout_choice;
      LinearLayout layoutChoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoice == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a direct cast
      // instead of a lookup. A root that is not a RelativeLayout throws ClassCastException here,
      // before the later lookups run.
      RelativeLayout mainRlContainer = (RelativeLayout) rootView;

      id = R.id.plate_image;
      ImageView plateImage = ViewBindings.findChildViewById(rootView, id);
      if (plateImage == null) {
        break missingId;
      }

      // Each RadioButton is looked up from the root rather than through rgChoice. The child search
      // descends the whole tree, so they are found at any depth.
      id = R.id.radio_button0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.re_photo;
      Button rePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rePhoto == null) {
        break missingId;
      }

      id = R.id.rg_choice;
      RadioGroup rgChoice = ViewBindings.findChildViewById(rootView, id);
      if (rgChoice == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root already passed this same cast above, so this second cast of the same object
      // cannot fail.
      return new ActivityPaizhaoResultBinding((RelativeLayout) rootView, carImgArea, confirmPlate,
          etPlate, keyboardParent, layoutChoice, mainRlContainer, plateImage, radioButton0,
          radioButton1, radioButton2, rePhoto, rgChoice, tvText);
    }
    // id still holds the value set by the failed step. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
