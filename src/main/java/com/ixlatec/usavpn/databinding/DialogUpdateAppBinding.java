/*
 * Binds the dialog_update_app layout: two selectable cards and a LinearLayout named linearFutures.
 * The inflate overloads create the tree and call bind. bind builds the binding from the root only
 * once all three children are found, and otherwise throws, naming the first id it missed.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlatec.usavpn.R;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardDirect;

  @NonNull
  public final MaterialCardView cardGooglePlay;

  @NonNull
  public final LinearLayout linearFutures;

  private DialogUpdateAppBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardDirect, @NonNull MaterialCardView cardGooglePlay,
      @NonNull LinearLayout linearFutures) {
    this.rootView = rootView;
    this.cardDirect = cardDirect;
    this.cardGooglePlay = cardGooglePlay;
    this.linearFutures = linearFutures;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated detached, with no container layout params.
   */
  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is cardDirect, cardGooglePlay, linearFutures. For example, if only linearFutures
    // is absent, both cards resolve first and the break leaves id at R.id.linearFutures.
    missingId: {
      id = R.id.cardDirect;
      MaterialCardView cardDirect = ViewBindings.findChildViewById(rootView, id);
      if (cardDirect == null) {
        break missingId;
      }

      id = R.id.cardGooglePlay;
      MaterialCardView cardGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (cardGooglePlay == null) {
        break missingId;
      }

      id = R.id.linearFutures;
      LinearLayout linearFutures = ViewBindings.findChildViewById(rootView, id);
      if (linearFutures == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogUpdateAppBinding((FrameLayout) rootView, cardDirect, cardGooglePlay,
          linearFutures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
