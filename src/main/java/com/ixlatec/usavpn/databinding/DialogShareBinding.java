/*
 * Binds the dialog_share layout: two selectable cards, a close control of type ClickableImageView
 * and a logo image. Both inflate overloads produce a view tree and return bind's result. bind
 * fails fast on the first child it cannot locate and wraps the four children with the FrameLayout
 * root.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardDirect;

  @NonNull
  public final MaterialCardView cardGooglePlay;

  @NonNull
  public final ClickableImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  private DialogShareBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardDirect, @NonNull MaterialCardView cardGooglePlay,
      @NonNull ClickableImageView imgClose, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.cardDirect = cardDirect;
    this.cardGooglePlay = cardGooglePlay;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater; the view is added below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order cardDirect, cardGooglePlay, imgClose, imgLogo. If the two cards
    // resolve but imgClose does not, id holds R.id.imgClose when the block exits. A view found
    // under an id but of another class fails at the assignment with ClassCastException rather than
    // here.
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

      id = R.id.imgClose;
      ClickableImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new DialogShareBinding((FrameLayout) rootView, cardDirect, cardGooglePlay, imgClose,
          imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
