/*
 * Binds the box layout, whose root is a LinearLayout, to a title TextView, an ExpandableListView
 * and a search EditText. The inflate overloads build the view tree and pass it to bind, which
 * checks the three children in turn and either returns a binding or throws, naming the first view
 * it could not find.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class BoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxTitle;

  @NonNull
  public final ExpandableListView elv;

  @NonNull
  public final EditText etSearch;

  /**
   * Private, so bind is the only path in; by that point all three views have been checked against
   * null.
   */
  private BoxBinding(@NonNull LinearLayout rootView, @NonNull TextView boxTitle,
      @NonNull ExpandableListView elv, @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.boxTitle = boxTitle;
    this.elv = elv;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the layout's own LinearLayout root
    // rather than parent.
    View root = inflater.inflate(R.layout.box, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.box_title;
      TextView boxTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxTitle == null) {
        break missingId;
      }

      id = R.id.elv;
      ExpandableListView elv = ViewBindings.findChildViewById(rootView, id);
      if (elv == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The cast assumes the box layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BoxBinding((LinearLayout) rootView, boxTitle, elv, etSearch);
    }
    // id is left at whichever lookup failed, for example the id of et_search when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
