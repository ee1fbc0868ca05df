/*
 * Holds typed references to the activity_check_park layout: a LinearLayout root containing an
 * ExpandableListView, a TitleBar from com.hjq.bar and a TextView tvEmpty. inflate creates the
 * tree, and bind resolves the three children by id in the order elv, title, tv_empty. It returns a
 * binding only when all of them are present and otherwise throws NullPointerException with the
 * name of the first missing id.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;
import com.hjq.bar.TitleBar;

public final class ActivityCheckParkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elv;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvEmpty;

  private ActivityCheckParkBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elv, @NonNull TitleBar title, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.elv = elv;
    this.title = title;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout root, so the LinearLayout
    // cast in bind applies. When attachToParent is true the root is added to parent afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckParkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elv;
      ExpandableListView elv = ViewBindings.findChildViewById(rootView, id);
      if (elv == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is bound as a TextView in the ac and activity_choose bindings; here the view
      // under it must be a TitleBar, or the assignment throws ClassCastException.
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityCheckParkBinding((LinearLayout) rootView, elv, title, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
