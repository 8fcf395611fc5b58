/*
 * Gives typed access to the top and bottom buttons of the dialog_nointernet layout. Inflating
 * creates the views and then binds them; bind can also wrap a view tree that was inflated
 * elsewhere, as long as both buttons are present.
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

public final class DialogNointernetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBottom;

  @NonNull
  public final MaterialButton btnTop;

  private DialogNointernetBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnBottom,
      @NonNull MaterialButton btnTop) {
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
   * The root is created with no parent, so it has no container layout params and is not attached.
   */
  @NonNull
  public static DialogNointernetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNointernetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; when attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_nointernet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNointernetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Buttons are looked up in a fixed order, bottom first. If both are missing, the message names
    // btnBottom, because the block exits at the first failed lookup.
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogNointernetBinding((FrameLayout) rootView, btnBottom, btnTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
