/*
 * Binds the three text views of the dialog_progress layout: the body text and a title split into
 * start and end parts. The inflate overloads create the view tree and defer to bind. bind resolves
 * the children in order and throws on the first one it cannot find, naming that view.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlatec.usavpn.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTitleEnd;

  @NonNull
  public final TextView txtTitleStart;

  private DialogProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView txtText,
      @NonNull TextView txtTitleEnd, @NonNull TextView txtTitleStart) {
    this.rootView = rootView;
    this.txtText = txtText;
    this.txtTitleEnd = txtTitleEnd;
    this.txtTitleStart = txtTitleStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent's layout params.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added below only when asked. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is txtText, txtTitleEnd, txtTitleStart. For example, if only txtTitleStart is
    // absent, the first two lookups succeed and id is left at R.id.txtTitleStart when the block
    // breaks.
    missingId: {
      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      id = R.id.txtTitleEnd;
      TextView txtTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEnd == null) {
        break missingId;
      }

      id = R.id.txtTitleStart;
      TextView txtTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleStart == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogProgressBinding((FrameLayout) rootView, txtText, txtTitleEnd, txtTitleStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
