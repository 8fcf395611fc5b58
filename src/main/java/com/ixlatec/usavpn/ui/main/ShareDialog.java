/*
 * A dialog offering a Google Play share and a direct share, each handed to IntentHelper with the
 * dialog's context, plus a close button. The direct option is shown only when
 * MainApplication.match accepts MainApplication.Country.
 */
package com.ixlatec.usavpn.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Helper.IntentHelper;
import com.ixlatec.usavpn.databinding.DialogShareBinding;

public class ShareDialog extends Dialog {
    private final DialogShareBinding binding;

    public ShareDialog(@NonNull Context context) {
        super(context);

        binding = DialogShareBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
        );

        setContentView(binding.getRoot());

        listeners();

        // Both branches set the visibility explicitly, so the card's state does not depend on its
        // layout default.
        if (!MainApplication.match(MainApplication.Country)){
            binding.cardDirect.setVisibility(View.GONE);
        } else {
            binding.cardDirect.setVisibility(View.VISIBLE);
        }
    }

    private void listeners() {
        // Only the close button dismisses the dialog; neither share card dismisses it.
        binding.imgClose.setOnClickListener(view -> dismiss());

        binding.cardGooglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.GooglePlayShare(getContext());
            }
        });

        binding.cardDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.DirectShare(getContext());
            }
        });
    }
}
