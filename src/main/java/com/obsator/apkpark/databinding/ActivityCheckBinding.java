/*
 * Holds typed references to the activity_check layout through twenty-one public fields. These
 * include a plate field, keyboard and area containers, photo buttons, three similar-plate image
 * and button pairs, labels and an area MaterialSpinner. inflate builds the tree and passes it to
 * bind, which looks up twenty children in a fixed order and takes layoutRoot from the root itself.
 * Either every field is set or bind throws NullPointerException naming the first id not found, so
 * a returned binding holds no null view.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public final class ActivityCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPlate;

  @NonNull
  public final LinearLayout keyboardParent;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final ConstraintLayout layoutOk;

  @NonNull
  public final LinearLayout layoutPlate;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutSimilar;

  @NonNull
  public final Button okPhoto;

  @NonNull
  public final Button rePhoto;

  @NonNull
  public final ImageView similarImage1;

  @NonNull
  public final ImageView similarImage2;

  @NonNull
  public final ImageView similarImage3;

  @NonNull
  public final TextView similarPlate;

  @NonNull
  public final Button similarPlate1;

  @NonNull
  public final Button similarPlate2;

  @NonNull
  public final Button similarPlate3;

  @NonNull
  public final TextView similarText;

  @NonNull
  public final TextView textArea;

  @NonNull
  public final TextView textPlate;

  /**
   * MaterialSpinner comes from the XUI library; bind requires a view of this type under view_area.
   */
  @NonNull
  public final MaterialSpinner viewArea;

  @NonNull
  public final ImageView viewPlateImage;

  /**
   * Private, so instances come only from bind, where every argument was found. The argument order
   * in bind must match these parameters exactly: many share a type, and a swap would still
   * compile.
   */
  private ActivityCheckBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPlate,
      @NonNull LinearLayout keyboardParent, @NonNull LinearLayout layoutArea,
      @NonNull ConstraintLayout layoutOk, @NonNull LinearLayout layoutPlate,
      @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutSimilar,
      @NonNull Button okPhoto, @NonNull Button rePhoto, @NonNull ImageView similarImage1,
      @NonNull ImageView similarImage2, @NonNull ImageView similarImage3,
      @NonNull TextView similarPlate, @NonNull Button similarPlate1, @NonNull Button similarPlate2,
      @NonNull Button similarPlate3, @NonNull TextView similarText, @NonNull TextView textArea,
      @NonNull TextView textPlate, @NonNull MaterialSpinner viewArea,
      @NonNull ImageView viewPlateImage) {
    this.rootView = rootView;
    this.etPlate = etPlate;
    this.keyboardParent = keyboardParent;
    this.layoutArea = layoutArea;
    this.layoutOk = layoutOk;
    this.layoutPlate = layoutPlate;
    this.layoutRoot = layoutRoot;
    this.layoutSimilar = layoutSimilar;
    this.okPhoto = okPhoto;
    this.rePhoto = rePhoto;
    this.similarImage1 = similarImage1;
    this.similarImage2 = similarImage2;
    this.similarImage3 = similarImage3;
    this.similarPlate = similarPlate;
    this.similarPlate1 = similarPlate1;
    this.similarPlate2 = similarPlate2;
    this.similarPlate3 = similarPlate3;
    this.similarText = similarText;
    this.textArea = textArea;
    this.textPlate = textPlate;
    this.viewArea = viewArea;
    this.viewPlateImage = viewPlateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts to
    // ConstraintLayout; parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. If similar_image2 is missing, the break
    // happens with id equal to R.id.similar_image2, the views already found are dropped, and the
    // message after the block names that id.
    missingId: {
      id = R.id.et_plate;
      EditText etPlate = ViewBindings.findChildViewById(rootView, id);
      if (etPlate == null) {
        break missingId;
      }

      id = R.id.keyboardParent;
      LinearLayout keyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardParent == null) {
        break missingId;
      }

      id = R.id.layout_area;
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_ok;
      ConstraintLayout layoutOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutOk == null) {
        break missingId;
      }

      id = R.id.layout_plate;
      LinearLayout layoutPlate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlate == null) {
        break missingId;
      }

      // The root view itself serves as layoutRoot, so this step needs no lookup and cannot break;
      // the cast throws ClassCastException if the root is another type.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_similar;
      ConstraintLayout layoutSimilar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimilar == null) {
        break missingId;
      }

      id = R.id.ok_photo;
      Button okPhoto = ViewBindings.findChildViewById(rootView, id);
      if (okPhoto == null) {
        break missingId;
      }

      id = R.id.re_photo;
      Button rePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rePhoto == null) {
        break missingId;
      }

      id = R.id.similar_image1;
      ImageView similarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (similarImage1 == null) {
        break missingId;
      }

      id = R.id.similar_image2;
      ImageView similarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (similarImage2 == null) {
        break missingId;
      }

      id = R.id.similar_image3;
      ImageView similarImage3 = ViewBindings.findChildViewById(rootView, id);
      if (similarImage3 == null) {
        break missingId;
      }

      id = R.id.similar_plate;
      TextView similarPlate = ViewBindings.findChildViewById(rootView, id);
      if (similarPlate == null) {
        break missingId;
      }

      // The three plate buttons, like the three images above, are checked one by one; a layout
      // that has only some of them fails at the first absent number.
      id = R.id.similar_plate1;
      Button similarPlate1 = ViewBindings.findChildViewById(rootView, id);
      if (similarPlate1 == null) {
        break missingId;
      }

      id = R.id.similar_plate2;
      Button similarPlate2 = ViewBindings.findChildViewById(rootView, id);
      if (similarPlate2 == null) {
        break missingId;
      }

      id = R.id.similar_plate3;
      Button similarPlate3 = ViewBindings.findChildViewById(rootView, id);
      if (similarPlate3 == null) {
        break missingId;
      }

      id = R.id.similar_text;
      TextView similarText = ViewBindings.findChildViewById(rootView, id);
      if (similarText == null) {
        break missingId;
      }

      id = R.id.text_area;
      TextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.text_plate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      id = R.id.view_area;
      MaterialSpinner viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.view_plate_image;
      ImageView viewPlateImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPlateImage == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; rootView is passed separately from
      // layoutRoot, so both fields hold the root.
      return new ActivityCheckBinding((ConstraintLayout) rootView, etPlate, keyboardParent,
          layoutArea, layoutOk, layoutPlate, layoutRoot, layoutSimilar, okPhoto, rePhoto,
          similarImage1, similarImage2, similarImage3, similarPlate, similarPlate1, similarPlate2,
          similarPlate3, similarText, textArea, textPlate, viewArea, viewPlateImage);
    }
    // Only reached through a break, so id is a real id that was not found among the root's
    // descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
