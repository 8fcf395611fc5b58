/*
 * Holds typed references to the views of the item_server layout. Its root is a LinearLayout that
 * holds two images, a second LinearLayout, a RecyclerView and a name text. Both inflate overloads
 * inflate that layout and pass the result to bind. bind looks up each required child by id and
 * either builds the binding or throws, naming the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlatec.usavpn.R;

public final class ItemServerBinding implements ViewBinding {
  /**
   * Same object as linearParent, since bind passes the root view into both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgOpen;

  /**
   * Has no id lookup: bind casts the root view itself to LinearLayout and stores it here.
   */
  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final LinearLayout linearServer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtServerName;

  private ItemServerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgOpen, @NonNull LinearLayout linearParent,
      @NonNull LinearLayout linearServer, @NonNull RecyclerView recycler,
      @NonNull TextView txtServerName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgOpen = imgOpen;
    this.linearParent = linearParent;
    this.linearServer = linearServer;
    this.recycler = recycler;
    this.txtServerName = txtServerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that inflate returns the new root rather than parent.
    // Adding to parent is done by hand below, so an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming that view,
    // and later lookups are skipped.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout linearParent = (LinearLayout) rootView;

      id = R.id.linearServer;
      LinearLayout linearServer = ViewBindings.findChildViewById(rootView, id);
      if (linearServer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtServerName;
      TextView txtServerName = ViewBindings.findChildViewById(rootView, id);
      if (txtServerName == null) {
        break missingId;
      }

      return new ItemServerBinding(linearParent, imgIcon, imgOpen, linearParent, linearServer,
          recycler, txtServerName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a layout without recycler reports that id's name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
