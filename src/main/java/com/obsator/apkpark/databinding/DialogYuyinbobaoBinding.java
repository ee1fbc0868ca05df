/*
 * Gives typed access to the dialog_yuyinbobao layout: an EditText, a Spinner and a TextView under
 * a ConstraintLayout root. Either inflate overload creates the tree and forwards it to bind, and
 * bind can also take a tree built elsewhere. bind builds the instance only when all three views
 * are found.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class DialogYuyinbobaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVoice;

  @NonNull
  public final Spinner spVoice;

  @NonNull
  public final TextView tvInputVoice;

  private DialogYuyinbobaoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etVoice,
      @NonNull Spinner spVoice, @NonNull TextView tvInputVoice) {
    this.rootView = rootView;
    this.etVoice = etVoice;
    this.spVoice = spVoice;
    this.tvInputVoice = tvInputVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYuyinbobaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuyinbobaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps attachment optional; a
    // null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_yuyinbobao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYuyinbobaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked as et_voice, sp_voice, tv_input_voice. If both sp_voice and tv_input_voice
    // are absent, id holds R.id.sp_voice at the break, so only that first gap is reported.
    missingId: {
      id = R.id.et_voice;
      EditText etVoice = ViewBindings.findChildViewById(rootView, id);
      if (etVoice == null) {
        break missingId;
      }

      id = R.id.sp_voice;
      Spinner spVoice = ViewBindings.findChildViewById(rootView, id);
      if (spVoice == null) {
        break missingId;
      }

      id = R.id.tv_input_voice;
      TextView tvInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInputVoice == null) {
        break missingId;
      }

      // The root view passed in must be a ConstraintLayout for this cast to succeed.
      return new DialogYuyinbobaoBinding((ConstraintLayout) rootView, etVoice, spVoice,
          tvInputVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
