/*
 * Binds the layout_drawer layout: a FrameLayout root with four DrawerItemView entries, a
 * ClickableImageView close button, a logo image and a version text. The inflate overloads produce
 * the root view and hand it to bind. MainActivityBinding.bind also calls bind directly on the view
 * it finds under its layoutDrawer id, so this class is used both on its own and nested. bind fills
 * all seven children or throws; it never returns a partly filled binding.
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

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;
import com.ixlatec.usavpn.ui.custom_views.DrawerItemView;

public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawerItemView divContactUs;

  @NonNull
  public final DrawerItemView divPrivacy;

  @NonNull
  public final DrawerItemView divRate;

  @NonNull
  public final DrawerItemView divShare;

  /**
   * Typed as the app's ClickableImageView, so the view under imgClose must be that class or a
   * subclass.
   */
  @NonNull
  public final ClickableImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtVersion;

  private LayoutDrawerBinding(@NonNull FrameLayout rootView, @NonNull DrawerItemView divContactUs,
      @NonNull DrawerItemView divPrivacy, @NonNull DrawerItemView divRate,
      @NonNull DrawerItemView divShare, @NonNull ClickableImageView imgClose,
      @NonNull ImageView imgLogo, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.divContactUs = divContactUs;
    this.divPrivacy = divPrivacy;
    this.divRate = divRate;
    this.divShare = divShare;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the binding is built on the new root, not on the
    // parent that inflate would otherwise return. parent is added to only afterwards, and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, divContactUs through txtVersion. Each one overwrites id
    // first, so a break leaves the id of the first absent view.
    missingId: {
      id = R.id.divContactUs;
      DrawerItemView divContactUs = ViewBindings.findChildViewById(rootView, id);
      if (divContactUs == null) {
        break missingId;
      }

      id = R.id.divPrivacy;
      DrawerItemView divPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (divPrivacy == null) {
        break missingId;
      }

      id = R.id.divRate;
      DrawerItemView divRate = ViewBindings.findChildViewById(rootView, id);
      if (divRate == null) {
        break missingId;
      }

      id = R.id.divShare;
      DrawerItemView divShare = ViewBindings.findChildViewById(rootView, id);
      if (divShare == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // findChildViewById returns a generic type, so a view of the wrong class under imgClose
      // fails here with ClassCastException rather than returning null.
      ClickableImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new LayoutDrawerBinding((FrameLayout) rootView, divContactUs, divPrivacy, divRate,
          divShare, imgClose, imgLogo, txtVersion);
    }
    // For example, if divRate is absent, divContactUs and divPrivacy were already found, id is
    // R.id.divRate, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
