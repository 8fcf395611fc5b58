/*
 * A plain dialog that shows the splash layout and passes clicks on its two buttons to abstract
 * handlers that each caller implements. The handler receives the dialog, so it can dismiss it.
 */
package com.ixlatec.usavpn.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ixlatec.usavpn.databinding.DialogSplashBinding;

public abstract class SplashDialog extends Dialog {
    private final DialogSplashBinding binding;

    protected SplashDialog(@NonNull Context context) {
        super(context);
        // The layout is set as content before listeners runs, because listeners uses its buttons.
        binding = DialogSplashBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());

        listeners();
    }

    private void listeners() {
        binding.btnTop.setOnClickListener(view -> onTopButtonClick(this));
        binding.btnBottom.setOnClickListener(view -> onBottomButtonClick(this));
    }

    protected abstract void onTopButtonClick(Dialog dialog);

    protected abstract void onBottomButtonClick(Dialog dialog);
}
