/*
 * Wraps the dialog_question layout: two action buttons, an icon and a question text split into
 * start and end views. Callers either inflate a fresh tree or pass an existing one to bind. bind
 * checks all five children in declaration order and builds the binding only when every one is
 * found, so no field is ever left null.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixlatec.usavpn.R;

public final class DialogQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtQuestionEnd;

  @NonNull
  public final TextView txtQuestionStart;

  private DialogQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull ImageView imgIcon, @NonNull TextView txtQuestionEnd,
      @NonNull TextView txtQuestionStart) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgIcon = imgIcon;
    this.txtQuestionEnd = txtQuestionEnd;
    this.txtQuestionStart = txtQuestionStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below instead of by the inflater, so the tree is always bound the same
    // way; attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five lookups run in a fixed order. If btnNegative and btnPositive exist but imgIcon does
    // not, the third check breaks with id equal to R.id.imgIcon. getResourceName then turns that
    // id into the name shown in the exception.
    missingId: {
      id = R.id.btnNegative;
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtQuestionEnd;
      TextView txtQuestionEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionEnd == null) {
        break missingId;
      }

      id = R.id.txtQuestionStart;
      TextView txtQuestionStart = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionStart == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new DialogQuestionBinding((FrameLayout) rootView, btnNegative, btnPositive, imgIcon,
          txtQuestionEnd, txtQuestionStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
