/*
 * A dialog reporting whether the VPN is connected, with the chosen server's id, a ping figure, the
 * public IP and its country, plus share buttons. The constructor fills the state header from
 * isConnected and shows the server id right away, then starts NetworkChecker.load. When that load
 * finishes, the elapsed time becomes the ping text. initLocationUiFromNetworkData then decodes a
 * country flag on a background thread and posts the flag, country name and IP back to the UI
 * thread of MainApplication.lastLaunchedActivity. Until the load finishes, those fields keep their
 * layout values.
 */
package com.ixlatec.usavpn.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.IPLocationHelper;
import com.ixlatec.usavpn.Helper.IntentHelper;
import com.ixlatec.usavpn.Interface.OnFinishListener;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.DialogConnectionResultBinding;
import com.ixlatec.usavpn.utils.NetworkChecker;

import java.util.Locale;

public class ConnectionResultDialog extends Dialog {
    /**
     * Kept for the color lookups of the state title.
     */
    private Activity context;

    private final DialogConnectionResultBinding binding;
    private boolean isConnected;

    public ConnectionResultDialog(@NonNull Activity context, boolean isConnected) {
        super(context);
        this.context = context;
        this.isConnected = isConnected;

        binding = DialogConnectionResultBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
        );
        setContentView(binding.getRoot());

        listeners();

        // Init location ui from client local data.
        initLocationUi();

        //set ping time
        long startRequestTime = System.currentTimeMillis();


        // And also request to network checker, to see what IP this user have.
        NetworkChecker.load(MainApplication.lastLaunchedActivity, new OnFinishListener() {
            @Override
            public void onJobFinished() {
                // Ping is the time from just before the load call to this callback. A start of
                // 1000 and an end of 1240 shows the ping label followed by "240 ms".
                long endRequestTime = System.currentTimeMillis();
                binding.txtPing.setText(getContext().getResources().getString(R.string.ping) + " " + (endRequestTime - startRequestTime) + " ms");
                initLocationUiFromNetworkData();
            }

            @Override
            public void onJobFailed() {
                // ignore...
            }


        });

        if (isConnected) {
            binding.imgState.setImageResource(R.drawable.ic_connection_result_connected);
            binding.txtState.setText(R.string.connection_result_connected_state_title);
            binding.txtState.setTextColor(ContextCompat.getColor(context, R.color.color_connected_title));
        }
        else {
            binding.imgState.setImageResource(R.drawable.ic_connection_result_not_connected);
            binding.txtState.setText(R.string.connection_result_not_connected_state_title);
            binding.txtState.setTextColor(ContextCompat.getColor(context, R.color.color_not_connected_title));
        }
    }

    private void initLocationUiFromNetworkData() {
        if(NetworkChecker.ipData == null)
            return;

        // The flag work uses the last launched activity rather than the dialog context. Nothing is
        // done when the app is minimized or when that activity is gone or finishing.
        if(MainApplication.isMinimized || MainApplication.lastLaunchedActivity == null || MainApplication.lastLaunchedActivity.isFinishing()) {
            return;
        }



        Thread thread = new Thread(() -> {
            Resources res = MainApplication.lastLaunchedActivity.getResources();
            // The flag drawable name is the country lowercased with spaces turned into
            // underscores, so "United States" looks up "united_states". A null country becomes
            // "null" through the string concatenation.
            String drawableName = (""+ NetworkChecker.ipData.getCountry()).toLowerCase().replace(" ","_");
            int resId = res.getIdentifier(drawableName, "drawable", MainApplication.lastLaunchedActivity.getPackageName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, which is a quarter of the
            // pixels.
            options.inSampleSize = 2;
            Bitmap theImage = BitmapFactory.decodeResource(res, resId,options);


            // The views and Glide are touched only on the UI thread. The activity is rechecked
            // there because it may have started finishing during the decode.
            MainApplication.lastLaunchedActivity.runOnUiThread(() -> {
                if(MainApplication.lastLaunchedActivity.isFinishing()){
                    return;
                }


                Glide.with(MainApplication.lastLaunchedActivity)
                        .load(theImage)
                        .circleCrop()
                        .into(binding.imgLocationIcon);



                String lang = Locale.getDefault().getLanguage();
                String Country = NetworkChecker.ipData.getCountry();
                if (NetworkChecker.ipData.getCountry()==null || NetworkChecker.ipData.getCountry().isEmpty()){
                    // An empty or missing country from the network data falls back to
                    // DataManager.GetSelectedCountry().
                    Country = DataManager.GetSelectedCountry();
                }
                // With a Farsi device language, the title comes from IPLocationHelper for the
                // network country. Otherwise the possibly substituted Country is shown.
                String CountryTitle = lang.equals("fa")?IPLocationHelper.getFarsiCountryName(NetworkChecker.ipData.getCountry()):Country;
                binding.txtCountry.setText(CountryTitle);

                binding.txtIp.setText(NetworkChecker.ipData.getIp());
            });

        });
        thread.start();

    }

    private void initLocationUi() {

        // With no server id, nothing is set. An id not found among the servers falls back to the
        // first listed server, and the city field shows "#" followed by that server's id.
        if(VpnServiceImpl.Server_ID != null && !VpnServiceImpl.Server_ID.isEmpty()) {
            String lang = Locale.getDefault().getLanguage();

            // Set current server ui data...
            Server server = DataManager.findVPNServerById(VpnServiceImpl.Server_ID);
            if (server == null)
                server = DataManager.getVPNServers().get(0);

            binding.txtCity.setText("#"+server.getId());

        }
    }

    private void listeners() {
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
