/*
 * Binds the activity_contact_us_other layout, which holds two text inputs, a send button and the
 * other children, to typed final fields. inflate creates the tree without attaching it and
 * optionally adds it to a parent. bind then resolves all seven children by ID and builds the
 * holder. If any child cannot be found, bind throws a NullPointerException naming that resource
 * instead of returning a partial binding. Every public field of a constructed instance is
 * therefore non-null.
 */
package com.ixlatec.usavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.ui.custom_views.ClickableImageView;

public final class ActivityContactUsOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final ClickableImageView imgBack;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private constructor; bind is the only caller, and it calls this only after all seven lookups
   * succeed.
   */
  private ActivityContactUsOtherBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull EditText edtMessage, @NonNull EditText edtSubject,
      @NonNull ClickableImageView imgBack, @NonNull ImageView imgLogo,
      @NonNull NestedScrollView nested, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtMessage = edtMessage;
    this.edtSubject = edtSubject;
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.nested = nested;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment, for use as an activity's whole
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added afterwards when requested, so the
    // returned binding always wraps the layout root itself. attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_contact_us_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below, and id is updated before each check. If several views are
    // missing, for example btnSend and txtVersion, the break happens at btnSend, so the error
    // names btnSend.
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      EditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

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

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Casting the root to FrameLayout assumes the layout's top element has that type; otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      return new ActivityContactUsOtherBinding((FrameLayout) rootView, btnSend, edtMessage,
          edtSubject, imgBack, imgLogo, nested, txtVersion);
    }
    // Resolves the failing ID to its resource name for the exception text. id holds the last
    // lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
