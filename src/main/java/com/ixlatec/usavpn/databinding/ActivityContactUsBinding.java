/*
 * Binds the activity_contact_us layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by ID and stores them with the root in an
 * immutable holder. A missing child aborts binding with a NullPointerException that names the
 * resource, so every public field is non-null once an instance exists. Callers use getRoot as the
 * content view and the fields for direct access to children.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView imgBack;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, after all five children have been found.
   */
  private ActivityContactUsBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView imgBack, @NonNull ImageView imgLogo,
      @NonNull NestedScrollView nested, @NonNull RecyclerView recycler,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.nested = nested;
    this.recycler = recycler;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root manually afterwards, so bind receives the
    // layout root rather than the parent. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before checking the result. Breaking out of this labeled
    // block therefore leaves id holding the first missing view. Lookups run in field order and
    // stop at the first failure.
    missingId: {
      id = R.id.imgBack;
      ClickableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityContactUsBinding((FrameLayout) rootView, imgBack, imgLogo, nested,
          recycler, txtVersion);
    }
    // Turns the numeric ID into its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
