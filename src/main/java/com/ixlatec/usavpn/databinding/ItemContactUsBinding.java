/*
 * Binds one row of the item_contact_us layout: an AutoMirrorImageView send icon, send text and
 * body text, all under a root of type ClickableLinearLayout. That root is also exposed as
 * linearParent, so both fields point to the same view. The inflate overloads create the row and
 * call bind, which finds the three children or throws on the first one that is missing.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.AutoMirrorImageView;
import com.ixlatec.usavpn.ui.custom_views.ClickableLinearLayout;

public final class ItemContactUsBinding implements ViewBinding {
  @NonNull
  private final ClickableLinearLayout rootView;

  @NonNull
  public final AutoMirrorImageView imgSend;

  @NonNull
  public final ClickableLinearLayout linearParent;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final TextView txtText;

  private ItemContactUsBinding(@NonNull ClickableLinearLayout rootView,
      @NonNull AutoMirrorImageView imgSend, @NonNull ClickableLinearLayout linearParent,
      @NonNull TextView txtSend, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.imgSend = imgSend;
    this.linearParent = linearParent;
    this.txtSend = txtSend;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public ClickableLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a row that has no parent and is not attached.
   */
  @NonNull
  public static ItemContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the row; addView below does so only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run imgSend, txtSend, txtText. If imgSend is found but txtSend is not, id is
    // left at R.id.txtSend for the error message.
    missingId: {
      id = R.id.imgSend;
      AutoMirrorImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      // The root serves as linearParent, so it is cast here instead of searched for among its own
      // descendants. The cast throws ClassCastException if the root is some other type.
      ClickableLinearLayout linearParent = (ClickableLinearLayout) rootView;

      id = R.id.txtSend;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      return new ItemContactUsBinding((ClickableLinearLayout) rootView, imgSend, linearParent,
          txtSend, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
