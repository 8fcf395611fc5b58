/*
 * Binds the activity_splash_screen layout to typed fields: four SplashLoadingView children, a
 * TextSwitcher, three plain View separators and the root. inflate creates the tree unattached,
 * optionally adds it to a parent, and delegates to bind. bind resolves the eight children by ID
 * and throws a NullPointerException naming the first one it cannot find. A constructed binding
 * therefore has every field set.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.splash_loading.SplashLoadingView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final SplashLoadingView slv1;

  @NonNull
  public final SplashLoadingView slv2;

  @NonNull
  public final SplashLoadingView slv3;

  @NonNull
  public final SplashLoadingView slv4;

  @NonNull
  public final TextSwitcher tsText;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private; only bind constructs this, once every lookup has succeeded.
   */
  private ActivitySplashScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main,
      @NonNull SplashLoadingView slv1, @NonNull SplashLoadingView slv2,
      @NonNull SplashLoadingView slv3, @NonNull SplashLoadingView slv4,
      @NonNull TextSwitcher tsText, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.main = main;
    this.slv1 = slv1;
    this.slv2 = slv2;
    this.slv3 = slv3;
    this.slv4 = slv4;
    this.tsText = tsText;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root manually if asked. This keeps the return
    // value bound to the layout root instead of the parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // main is the root view itself rather than a looked-up child. It needs no ID and can never
      // be missing, so main and getRoot return the same FrameLayout. The cast throws
      // ClassCastException if the root is another type.
      FrameLayout main = (FrameLayout) rootView;

      // From here, each step sets id before the lookup. A break out of the block therefore leaves
      // id at the first absent view. For example, if slv3 is missing, slv4 and the later views are
      // never searched.
      id = R.id.slv1;
      SplashLoadingView slv1 = ViewBindings.findChildViewById(rootView, id);
      if (slv1 == null) {
        break missingId;
      }

      id = R.id.slv2;
      SplashLoadingView slv2 = ViewBindings.findChildViewById(rootView, id);
      if (slv2 == null) {
        break missingId;
      }

      id = R.id.slv3;
      SplashLoadingView slv3 = ViewBindings.findChildViewById(rootView, id);
      if (slv3 == null) {
        break missingId;
      }

      id = R.id.slv4;
      SplashLoadingView slv4 = ViewBindings.findChildViewById(rootView, id);
      if (slv4 == null) {
        break missingId;
      }

      id = R.id.tsText;
      TextSwitcher tsText = ViewBindings.findChildViewById(rootView, id);
      if (tsText == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this succeeds whenever the cast for
      // main above did.
      return new ActivitySplashScreenBinding((FrameLayout) rootView, main, slv1, slv2, slv3, slv4,
          tsText, viewLine1, viewLine2, viewLine3);
    }
    // Converts the failing numeric ID into its resource name, so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
