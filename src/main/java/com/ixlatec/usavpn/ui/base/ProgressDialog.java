/*
 * Shows a non-cancelable wait dialog with a two-part title and a body text. The second title part
 * is hidden when null and otherwise colored by connection state. Callers decide when to show and
 * dismiss it.
 */
package com.ixlatec.usavpn.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.DialogProgressBinding;

public class ProgressDialog extends Dialog {

    private final DialogProgressBinding binding;

    public ProgressDialog(@NonNull Context context, String titleStart, String titleEnd, String text,
    Boolean connected) {
        super(context);

        // Back presses and outside taps cannot close it, so the owner must call dismiss itself.
        setCancelable(false);

        binding = DialogProgressBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());

        listeners();

        binding.txtTitleStart.setText(titleStart);

        binding.txtTitleEnd.setText(titleEnd);
        // A null titleEnd hides the view. The connected flag may also be null, and
        // Boolean.TRUE.equals treats null as not connected without an unboxing exception.
        if (titleEnd == null) {
            binding.txtTitleEnd.setVisibility(View.GONE);

        } else {
            binding.txtTitleEnd.setVisibility(View.VISIBLE);
            if (Boolean.TRUE.equals(connected)) {
                binding.txtTitleEnd.setTextColor(ContextCompat.getColor(context, R.color.color_connected_title));
            } else {
                binding.txtTitleEnd.setTextColor(ContextCompat.getColor(context, R.color.color_not_connected_title));
            }
        }

        binding.txtText.setText(text);
    }

    private void listeners() {

    }
}
