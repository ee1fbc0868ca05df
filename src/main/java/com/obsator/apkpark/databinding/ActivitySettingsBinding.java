/*
 * Binds layout activity_settings, exposing a button, an editable field, a TitleBar header and two
 * text views as typed fields. Callers either inflate or call bind on an existing root. bind checks
 * the five ids in a fixed order and builds the binding only when each one is found beneath a
 * ConstraintLayout root; otherwise it reports the first missing id by resource name in a
 * NullPointerException.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;
import com.hjq.bar.TitleBar;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSettings;

  /**
   * Editable input, typed as EditText, so callers can read its text without a cast.
   */
  @NonNull
  public final EditText etUrl;

  @NonNull
  public final TitleBar tbHeader;

  @NonNull
  public final TextView tvCompanyId;

  @NonNull
  public final TextView tvUrl;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSettings,
      @NonNull EditText etUrl, @NonNull TitleBar tbHeader, @NonNull TextView tvCompanyId,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.etUrl = etUrl;
    this.tbHeader = tbHeader;
    this.tvCompanyId = tvCompanyId;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only to build layout parameters; attaching, when asked for, is
   * a separate addView, so the returned binding wraps the layout root in both cases.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_settings, et_url, tb_header, tv_company_id, tv_url; if both et_url and
   * tv_url are absent, only et_url is reported.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_settings;
      Button btnSettings;
      btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl;
      etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.tb_header;
      TitleBar tbHeader;
      // findChildViewById is generic, so assigning its result to a TitleBar casts at run time; a
      // view of another class here throws ClassCastException instead of taking the missing-id
      // path.
      tbHeader = ViewBindings.findChildViewById(rootView, id);
      if (tbHeader == null) {
        break missingId;
      }

      id = R.id.tv_company_id;
      TextView tvCompanyId;
      tvCompanyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyId == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl;
      tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Runs only after all five views were found; the root cast needs activity_settings to keep a
      // ConstraintLayout as its outermost element.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnSettings, etUrl, tbHeader,
          tvCompanyId, tvUrl);
    }
    // The name comes out in package:type/entry form, for example ending in id/tv_company_id when
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
