/*
 * Binds the dialog_connection_result layout to typed fields. These are two MaterialCardView cards,
 * a ClickableImageView close control, three ImageViews, a LinearLayout and five TextViews, all
 * under a FrameLayout root. inflate creates the tree without letting the inflater attach it,
 * optionally adds it to a parent, and hands the root to bind. bind searches the twelve children by
 * ID in a fixed order and stops at the first failure. It reports a missing view by throwing a
 * NullPointerException with that view's resource name. Once bind returns, all twelve public fields
 * and getRoot are non-null, so callers can set text and images without null checks.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;

public final class DialogConnectionResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardDirect;

  @NonNull
  public final MaterialCardView cardGooglePlay;

  @NonNull
  public final ClickableImageView imgClose;

  @NonNull
  public final ImageView imgLocationIcon;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LinearLayout linearPing;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtPing;

  @NonNull
  public final TextView txtState;

  /**
   * Private constructor that takes the root plus all twelve children. Only bind calls it, and only
   * after every lookup has returned a view.
   */
  private DialogConnectionResultBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardDirect, @NonNull MaterialCardView cardGooglePlay,
      @NonNull ClickableImageView imgClose, @NonNull ImageView imgLocationIcon,
      @NonNull ImageView imgLogo, @NonNull ImageView imgState, @NonNull LinearLayout linearPing,
      @NonNull TextView txtCity, @NonNull TextView txtCountry, @NonNull TextView txtIp,
      @NonNull TextView txtPing, @NonNull TextView txtState) {
    this.rootView = rootView;
    this.cardDirect = cardDirect;
    this.cardGooglePlay = cardGooglePlay;
    this.imgClose = imgClose;
    this.imgLocationIcon = imgLocationIcon;
    this.imgLogo = imgLogo;
    this.imgState = imgState;
    this.linearPing = linearPing;
    this.txtCity = txtCity;
    this.txtCountry = txtCountry;
    this.txtIp = txtIp;
    this.txtPing = txtPing;
    this.txtState = txtState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent is given, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards. The returned binding
    // therefore wraps the inflated dialog root rather than the parent. Calling with attachToParent
    // true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_connection_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step assigns id before the lookup, so leaving the labeled block keeps id at the view
    // that failed. For example, if both imgClose and txtIp are missing, the search stops at
    // imgClose, the third lookup, and txtIp is never checked. The later error message then names
    // imgClose.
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

      id = R.id.imgLocationIcon;
      ImageView imgLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationIcon == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgState;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.linearPing;
      LinearLayout linearPing = ViewBindings.findChildViewById(rootView, id);
      if (linearPing == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txtPing;
      TextView txtPing = ViewBindings.findChildViewById(rootView, id);
      if (txtPing == null) {
        break missingId;
      }

      id = R.id.txtState;
      TextView txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; a layout whose top element has another type
      // throws ClassCastException here rather than the missing-view exception.
      return new DialogConnectionResultBinding((FrameLayout) rootView, cardDirect, cardGooglePlay,
          imgClose, imgLocationIcon, imgLogo, imgState, linearPing, txtCity, txtCountry, txtIp,
          txtPing, txtState);
    }
    // Maps the numeric ID left by the failed lookup back to its resource name, so the message says
    // exactly which of the twelve views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
