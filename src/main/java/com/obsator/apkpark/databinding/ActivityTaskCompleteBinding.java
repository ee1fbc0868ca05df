/*
 * Binds layout activity_task_complete to eleven typed fields under a ConstraintLayout root: four
 * text views, two buttons, two image views, two linear layouts and a TitleBar header. inflate
 * creates the tree, and bind resolves each id in declaration order, stopping at the first missing
 * one and throwing with its resource name. The private constructor runs only after every lookup
 * succeeded, so the binding either holds all eleven views or is never created.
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
import com.hjq.bar.TitleBar;

public final class ActivityTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image view looked up first in bind; if the layout lacks iv_delete, nothing else is checked and
   * the exception names it.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelectPic;

  /**
   * Typed as LinearLayout, so callers can use ViewGroup operations such as addView on it without
   * casting.
   */
  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final Button taskCommit;

  @NonNull
  public final TextView taskMemo;

  @NonNull
  public final TextView taskPark;

  @NonNull
  public final TextView taskTime;

  @NonNull
  public final Button taskTransfer;

  @NonNull
  public final TextView taskType;

  @NonNull
  public final TitleBar title;

  /**
   * Takes the views in the same order bind finds them; instances exist only through bind.
   */
  private ActivityTaskCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSelectPic, @NonNull LinearLayout layoutImage,
      @NonNull LinearLayout llDelete, @NonNull Button taskCommit, @NonNull TextView taskMemo,
      @NonNull TextView taskPark, @NonNull TextView taskTime, @NonNull Button taskTransfer,
      @NonNull TextView taskType, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivSelectPic = ivSelectPic;
    this.layoutImage = layoutImage;
    this.llDelete = llDelete;
    this.taskCommit = taskCommit;
    this.taskMemo = taskMemo;
    this.taskPark = taskPark;
    this.taskTime = taskTime;
    this.taskTransfer = taskTransfer;
    this.taskType = taskType;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and its root gets no layout
   * parameters from its XML attributes.
   */
  @NonNull
  public static ActivityTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup reads the same rootView tree. id is overwritten before each lookup so that, on
   * break, it names the view that failed.
   */
  @NonNull
  public static ActivityTaskCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete;
      ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_select_pic;
      ImageView ivSelectPic;
      ivSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPic == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage;
      layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete;
      llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.task_commit;
      Button taskCommit;
      taskCommit = ViewBindings.findChildViewById(rootView, id);
      if (taskCommit == null) {
        break missingId;
      }

      id = R.id.task_memo;
      TextView taskMemo;
      taskMemo = ViewBindings.findChildViewById(rootView, id);
      if (taskMemo == null) {
        break missingId;
      }

      id = R.id.task_park;
      TextView taskPark;
      taskPark = ViewBindings.findChildViewById(rootView, id);
      if (taskPark == null) {
        break missingId;
      }

      id = R.id.task_time;
      TextView taskTime;
      taskTime = ViewBindings.findChildViewById(rootView, id);
      if (taskTime == null) {
        break missingId;
      }

      // task_transfer is checked after task_time, so a layout missing both reports only task_time.
      id = R.id.task_transfer;
      Button taskTransfer;
      taskTransfer = ViewBindings.findChildViewById(rootView, id);
      if (taskTransfer == null) {
        break missingId;
      }

      id = R.id.task_type;
      TextView taskType;
      taskType = ViewBindings.findChildViewById(rootView, id);
      if (taskType == null) {
        break missingId;
      }

      // Typed here as TitleBar; a view of a different class under this id throws
      // ClassCastException on assignment.
      id = R.id.title;
      TitleBar title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all eleven lookups.
      return new ActivityTaskCompleteBinding((ConstraintLayout) rootView, ivDelete, ivSelectPic,
          layoutImage, llDelete, taskCommit, taskMemo, taskPark, taskTime, taskTransfer, taskType,
          title);
    }
    // Builds the message from the resource name, for example ending in id/task_memo if task_memo
    // is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
