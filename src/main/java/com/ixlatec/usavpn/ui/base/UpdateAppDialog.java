/*
 * Prompts the user to update the app. It shows one row per string in futureList and blocks
 * dismissal when the update is forced. It always offers a store card, and shows a direct-update
 * card only when MainApplication.match accepts MainApplication.Country. Both cards start their
 * update path and then finish the hosting activity.
 */
package com.ixlatec.usavpn.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.IntentHelper;
import com.ixlatec.usavpn.databinding.DialogUpdateAppBinding;
import com.ixlatec.usavpn.databinding.ItemUpdateAppFutureBinding;

import java.util.List;

public class UpdateAppDialog extends Dialog {

    private final DialogUpdateAppBinding binding;
    /**
     * Kept so both click handlers can start the update and then finish the host.
     */
    private Activity activity;

    public UpdateAppDialog(@NonNull Activity activity, List<String> futureList, boolean isForced) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = DialogUpdateAppBinding.inflate(inflater, null, false);
        setContentView(binding.getRoot());

        // For a forced update, back presses and outside taps cannot close the dialog.
        setCancelable(!isForced);

        listeners();

        // Each entry inflates its own row with no parent before it is added to linearFutures. An
        // empty list leaves the container empty, and a null list throws.
        for (String future: futureList) {

            ItemUpdateAppFutureBinding futureBinding = ItemUpdateAppFutureBinding.inflate(inflater,null,false);
            futureBinding.txtText.setText(future);
            binding.linearFutures.addView(futureBinding.getRoot());
        }

        if (!MainApplication.match(MainApplication.Country)) {

            binding.cardDirect.setVisibility(View.GONE);

        } else {

            binding.cardDirect.setVisibility(View.VISIBLE);
        }
    }

    private void listeners() {

        binding.cardGooglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.openApplicationPageOnGooglePlay(Configs.getInstance().getGplaylink(), getContext());
                // The host activity is finished right after the store intent call, so it closes as
                // the store page opens.
                activity.finish();
            }
        });

        binding.cardDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.onUpdateClick(activity);
                activity.finish();

            }
        });

    }
}
