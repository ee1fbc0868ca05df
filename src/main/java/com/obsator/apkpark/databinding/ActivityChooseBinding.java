/*
 * Holds typed references to the activity_choose layout: a ConstraintLayout root with an
 * ExpandableListView elvPhoneInfo and a TextView title. Both inflate overloads build the tree and
 * delegate to bind. bind resolves the two children by id and throws NullPointerException with the
 * resource name of the first one missing.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ActivityChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView elvPhoneInfo;

  @NonNull
  public final TextView title;

  private ActivityChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView elvPhoneInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.elvPhoneInfo = elvPhoneInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. It is added to parent
    // afterwards only when attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elv_phone_info;
      ExpandableListView elvPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (elvPhoneInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new ActivityChooseBinding((ConstraintLayout) rootView, elvPhoneInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
