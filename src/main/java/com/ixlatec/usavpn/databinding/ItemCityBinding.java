/*
 * Wraps one row of the item_city layout: a selection icon, a ping area, a badge text and a server
 * name text. Unlike the dialog bindings, the root here is a LinearLayout that doubles as the
 * linearParent field, so rootView and linearParent refer to the same object. Callers inflate a
 * row, often into a parent container, or bind an existing one.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlatec.usavpn.R;

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final LinearLayout linearPing;

  @NonNull
  public final TextView txtBadgePro;

  @NonNull
  public final TextView txtServerName;

  private ItemCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull LinearLayout linearParent, @NonNull LinearLayout linearPing,
      @NonNull TextView txtBadgePro, @NonNull TextView txtServerName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.linearParent = linearParent;
    this.linearPing = linearPing;
    this.txtBadgePro = txtBadgePro;
    this.txtServerName = txtServerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a row with no parent, so it gets no container layout params and stays detached.
   */
  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below; with attachToParent true, a null parent makes
    // it throw.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are checked in the order imgSelect, linearPing, txtBadgePro, txtServerName. The
    // first one missing decides the id reported in the exception.
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // linearParent is the root itself, so it is taken by cast and needs no lookup or null check.
      // findChildViewById searches only the root's descendants and would not match the root.
      LinearLayout linearParent = (LinearLayout) rootView;

      id = R.id.linearPing;
      LinearLayout linearPing = ViewBindings.findChildViewById(rootView, id);
      if (linearPing == null) {
        break missingId;
      }

      id = R.id.txtBadgePro;
      TextView txtBadgePro = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgePro == null) {
        break missingId;
      }

      id = R.id.txtServerName;
      TextView txtServerName = ViewBindings.findChildViewById(rootView, id);
      if (txtServerName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCityBinding((LinearLayout) rootView, imgSelect, linearParent, linearPing,
          txtBadgePro, txtServerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
