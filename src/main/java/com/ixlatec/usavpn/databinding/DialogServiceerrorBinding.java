/*
 * Provides typed access to the two buttons of the dialog_serviceerror layout. inflate builds the
 * tree and hands it to bind. bind finds both buttons under the root or throws a
 * NullPointerException naming the first one that is missing.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixlatec.usavpn.R;

public final class DialogServiceerrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBottom;

  @NonNull
  public final MaterialButton btnTop;

  private DialogServiceerrorBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnBottom, @NonNull MaterialButton btnTop) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached, without layout params from any container.
   */
  @NonNull
  public static DialogServiceerrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceerrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it on request. That request needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_serviceerror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceerrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnBottom is checked before btnTop, so when both are absent the reported id is btnBottom.
    missingId: {
      id = R.id.btnBottom;
      MaterialButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnTop;
      MaterialButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      // A root that is not a FrameLayout causes a ClassCastException here.
      return new DialogServiceerrorBinding((FrameLayout) rootView, btnBottom, btnTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
