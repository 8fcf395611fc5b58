/*
 * Shows a simple dialog with an icon, a title and a body text, all set once in the constructor
 * from the given resource and strings; no buttons are wired, so it closes through normal dialog
 * cancelling.
 */
package com.ixlatec.usavpn.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ixlatec.usavpn.databinding.DialogMessageBinding;

public class MessageDialog extends Dialog {

    private final DialogMessageBinding binding;

    public MessageDialog(@NonNull Context context, int imageResource, String title, String text) {
        super(context);

        // The layout is inflated with no parent, so setContentView supplies the dialog window as
        // its container.
        binding = DialogMessageBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());

        listeners();

        binding.imgIcon.setImageResource(imageResource);
        binding.txtTitle.setText(title);
        binding.txtText.setText(text);
    }

    private void listeners() {

    }

}
