/*
 * Binds the main_activity layout, whose root is a DrawerLayout, and exposes typed references to
 * its children. These include a nested LayoutDrawerBinding for the drawer panel. Both inflate
 * overloads inflate the layout and route its root through bind. bind finds every child in a fixed
 * order, binds the drawer view with LayoutDrawerBinding.bind partway through, and builds the
 * instance only when all lookups succeed. The first failure throws, naming the missing id, so a
 * caller never gets a binding with null fields.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;
import com.ixlatec.usavpn.ui.custom_views.CurvedTextView;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Same object as mainActivity; bind stores the root DrawerLayout in both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Every field other than mainActivity and navView is found under an id with the same name as the
   * field.
   */
  @NonNull
  public final MaterialCardView cardChangeServer;

  @NonNull
  public final ConstraintLayout frameButton;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final ImageView imgConnectionWheelBig;

  @NonNull
  public final ImageView imgConnectionWheelSmall;

  @NonNull
  public final ImageView imgLightEffect;

  @NonNull
  public final ImageView imgLocationIcon;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ClickableImageView imgMenu;

  @NonNull
  public final ClickableImageView imgShare;

  /**
   * A binding, not a view: it gives typed access to the drawer's children. The drawer's own root
   * view is layoutDrawer.getRoot().
   */
  @NonNull
  public final LayoutDrawerBinding layoutDrawer;

  @NonNull
  public final LinearLayout linearBnv;

  @NonNull
  public final LinearLayout linearConnectProgress;

  @NonNull
  public final LinearLayout linearPing;

  @NonNull
  public final LinearLayout linearState;

  @NonNull
  public final LinearLayout linearYourIp;

  @NonNull
  public final LinearLayout linearYourLocation;

  /**
   * Not found by id: it is the root view cast to DrawerLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout mainActivity;

  /**
   * Looked up under R.id.nav_view, whose resource name differs from this field's name.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final CircularProgressIndicator progressConnect;

  @NonNull
  public final TextSwitcher tsState;

  @NonNull
  public final TextView txtBadgePro;

  @NonNull
  public final TextView txtConnectionTime;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtIpTitle;

  @NonNull
  public final TextView txtPing;

  @NonNull
  public final TextView txtState1;

  @NonNull
  public final TextView txtState2;

  /**
   * The view under txtTapToConnect must be the app's CurvedTextView, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CurvedTextView txtTapToConnect;

  @NonNull
  public final TextView txtYourLocation;

  @NonNull
  public final TextView txtYourLocationTitle;

  /**
   * Private, so instances come only from bind. Many parameters share a type (ImageView,
   * LinearLayout, TextView), so the argument order in bind must match this order exactly. A swap
   * would still compile but wire views to the wrong fields.
   */
  private MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialCardView cardChangeServer, @NonNull ConstraintLayout frameButton,
      @NonNull ImageView imgConnect, @NonNull ImageView imgConnectionWheelBig,
      @NonNull ImageView imgConnectionWheelSmall, @NonNull ImageView imgLightEffect,
      @NonNull ImageView imgLocationIcon, @NonNull ImageView imgLogo,
      @NonNull ClickableImageView imgMenu, @NonNull ClickableImageView imgShare,
      @NonNull LayoutDrawerBinding layoutDrawer, @NonNull LinearLayout linearBnv,
      @NonNull LinearLayout linearConnectProgress, @NonNull LinearLayout linearPing,
      @NonNull LinearLayout linearState, @NonNull LinearLayout linearYourIp,
      @NonNull LinearLayout linearYourLocation, @NonNull DrawerLayout mainActivity,
      @NonNull NavigationView navView, @NonNull CircularProgressIndicator progressConnect,
      @NonNull TextSwitcher tsState, @NonNull TextView txtBadgePro,
      @NonNull TextView txtConnectionTime, @NonNull TextView txtIp, @NonNull TextView txtIpTitle,
      @NonNull TextView txtPing, @NonNull TextView txtState1, @NonNull TextView txtState2,
      @NonNull CurvedTextView txtTapToConnect, @NonNull TextView txtYourLocation,
      @NonNull TextView txtYourLocationTitle) {
    this.rootView = rootView;
    this.cardChangeServer = cardChangeServer;
    this.frameButton = frameButton;
    this.imgConnect = imgConnect;
    this.imgConnectionWheelBig = imgConnectionWheelBig;
    this.imgConnectionWheelSmall = imgConnectionWheelSmall;
    this.imgLightEffect = imgLightEffect;
    this.imgLocationIcon = imgLocationIcon;
    this.imgLogo = imgLogo;
    this.imgMenu = imgMenu;
    this.imgShare = imgShare;
    this.layoutDrawer = layoutDrawer;
    this.linearBnv = linearBnv;
    this.linearConnectProgress = linearConnectProgress;
    this.linearPing = linearPing;
    this.linearState = linearState;
    this.linearYourIp = linearYourIp;
    this.linearYourLocation = linearYourLocation;
    this.mainActivity = mainActivity;
    this.navView = navView;
    this.progressConnect = progressConnect;
    this.tsState = tsState;
    this.txtBadgePro = txtBadgePro;
    this.txtConnectionTime = txtConnectionTime;
    this.txtIp = txtIp;
    this.txtIpTitle = txtIpTitle;
    this.txtPing = txtPing;
    this.txtState1 = txtState1;
    this.txtState2 = txtState2;
    this.txtTapToConnect = txtTapToConnect;
    this.txtYourLocation = txtYourLocation;
    this.txtYourLocationTitle = txtYourLocationTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the DrawerLayout itself rather than parent.
    // Attaching happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, and the first null lookup breaks out with id naming
    // that view. So the exception reports only the first missing view, even if several are absent.
    missingId: {
      id = R.id.cardChangeServer;
      MaterialCardView cardChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeServer == null) {
        break missingId;
      }

      id = R.id.frameButton;
      ConstraintLayout frameButton = ViewBindings.findChildViewById(rootView, id);
      if (frameButton == null) {
        break missingId;
      }

      id = R.id.imgConnect;
      ImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      id = R.id.imgConnectionWheelBig;
      ImageView imgConnectionWheelBig = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectionWheelBig == null) {
        break missingId;
      }

      id = R.id.imgConnectionWheelSmall;
      ImageView imgConnectionWheelSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectionWheelSmall == null) {
        break missingId;
      }

      id = R.id.imgLightEffect;
      ImageView imgLightEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgLightEffect == null) {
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

      id = R.id.imgMenu;
      ClickableImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ClickableImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutDrawer;
      // Found as a plain View because only LayoutDrawerBinding.bind needs its concrete type.
      View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }
      // A child missing inside the drawer throws here from LayoutDrawerBinding.bind with that
      // child's id, before any of the lookups below run.
      LayoutDrawerBinding binding_layoutDrawer = LayoutDrawerBinding.bind(layoutDrawer);

      // Lookups resume in declaration order after the nested drawer binding.
      id = R.id.linearBnv;
      LinearLayout linearBnv = ViewBindings.findChildViewById(rootView, id);
      if (linearBnv == null) {
        break missingId;
      }

      id = R.id.linearConnectProgress;
      LinearLayout linearConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearConnectProgress == null) {
        break missingId;
      }

      id = R.id.linearPing;
      LinearLayout linearPing = ViewBindings.findChildViewById(rootView, id);
      if (linearPing == null) {
        break missingId;
      }

      id = R.id.linearState;
      LinearLayout linearState = ViewBindings.findChildViewById(rootView, id);
      if (linearState == null) {
        break missingId;
      }

      id = R.id.linearYourIp;
      LinearLayout linearYourIp = ViewBindings.findChildViewById(rootView, id);
      if (linearYourIp == null) {
        break missingId;
      }

      id = R.id.linearYourLocation;
      LinearLayout linearYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (linearYourLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a DrawerLayout; the same cast is repeated
      // when the result is constructed.
      DrawerLayout mainActivity = (DrawerLayout) rootView;

      // The layout's navigation view must keep the nav_view id, or this lookup returns null and
      // bind throws.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressConnect;
      CircularProgressIndicator progressConnect = ViewBindings.findChildViewById(rootView, id);
      if (progressConnect == null) {
        break missingId;
      }

      id = R.id.tsState;
      // Only the TextSwitcher itself is checked and bound; its child views get no fields here.
      TextSwitcher tsState = ViewBindings.findChildViewById(rootView, id);
      if (tsState == null) {
        break missingId;
      }

      id = R.id.txtBadgePro;
      TextView txtBadgePro = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgePro == null) {
        break missingId;
      }

      id = R.id.txtConnectionTime;
      TextView txtConnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionTime == null) {
        break missingId;
      }

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txtIpTitle;
      TextView txtIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIpTitle == null) {
        break missingId;
      }

      id = R.id.txtPing;
      TextView txtPing = ViewBindings.findChildViewById(rootView, id);
      if (txtPing == null) {
        break missingId;
      }

      id = R.id.txtState1;
      TextView txtState1 = ViewBindings.findChildViewById(rootView, id);
      if (txtState1 == null) {
        break missingId;
      }

      id = R.id.txtState2;
      TextView txtState2 = ViewBindings.findChildViewById(rootView, id);
      if (txtState2 == null) {
        break missingId;
      }

      id = R.id.txtTapToConnect;
      CurvedTextView txtTapToConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtTapToConnect == null) {
        break missingId;
      }

      id = R.id.txtYourLocation;
      TextView txtYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtYourLocation == null) {
        break missingId;
      }

      id = R.id.txtYourLocationTitle;
      TextView txtYourLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtYourLocationTitle == null) {
        break missingId;
      }

      // rootView and mainActivity, the same DrawerLayout, fill the first and nineteenth
      // constructor slots.
      return new MainActivityBinding((DrawerLayout) rootView, cardChangeServer, frameButton,
          imgConnect, imgConnectionWheelBig, imgConnectionWheelSmall, imgLightEffect,
          imgLocationIcon, imgLogo, imgMenu, imgShare, binding_layoutDrawer, linearBnv,
          linearConnectProgress, linearPing, linearState, linearYourIp, linearYourLocation,
          mainActivity, navView, progressConnect, tsState, txtBadgePro, txtConnectionTime, txtIp,
          txtIpTitle, txtPing, txtState1, txtState2, txtTapToConnect, txtYourLocation,
          txtYourLocationTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a layout lacking txtPing makes the message end with that view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
