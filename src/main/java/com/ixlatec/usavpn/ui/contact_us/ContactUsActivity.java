/*
 * Lists contact-us topics read from Configs and acts on the one the user taps. Topics flagged
 * other store their id in MainApplication.item and move to ContactUsOtherActivity. Any other topic
 * is sent at once through RemoteLogger with the current server, under a progress dialog that gives
 * way to a success message when logging finishes. The progress dialog is built once in onCreate
 * and reused for every tap.
 */
package com.ixlatec.usavpn.ui.contact_us;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.Configs;
import com.ixlatec.usavpn.Helper.RemoteLogger;
import com.ixlatec.usavpn.Interface.LogListener;
import com.ixlatec.usavpn.Model.ContactUsModel;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ActivityContactUsBinding;
import com.ixlatec.usavpn.ui.base.MessageDialog;
import com.ixlatec.usavpn.ui.base.ProgressDialog;
import com.ixlatec.usavpn.ui.contact_us.other.ContactUsOtherActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class ContactUsActivity extends AppCompatActivity {

    private ActivityContactUsBinding binding;
    private ContactUsAdapter adapter;
    private ProgressDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // Any exception from building the list, including the declared JSONException, is
            // ignored, so the screen still opens with whatever rows were added.
            initRecycler();
        } catch (Exception e) {
        }

        listeners();

        // This runs after initRecycler, which works because progressDialog is only read inside tap
        // callbacks, and those cannot fire before onCreate returns.
        initDialogs();
    }

    private void listeners() {

        binding.imgBack.setOnClickListener(view -> finish());
    }

    private void initDialogs() {

        // A null titleEnd hides the second title part, and a null connected flag is read as not
        // connected.
        progressDialog = new ProgressDialog(this, getString(R.string.please_wait_), null, getString(R.string.send_feedback), null);
    }

    private void initRecycler() throws JSONException {

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setNestedScrollingEnabled(false);

        adapter = new ContactUsAdapter() {
            @Override
            void onItemClick(int position, ContactUsModel model) {

                // The dialog is shown before branching, and the other branch dismisses it
                // immediately.
                progressDialog.show();

                if (model.other) {

                    progressDialog.dismiss();

                    // The next screen can only get the id through this static field, because the
                    // intent below carries no extras.
                    MainApplication.item = model.id;

                    Intent intent = new Intent(ContactUsActivity.this, ContactUsOtherActivity.class);
                    // This screen finishes before the next one starts, so backing out of
                    // ContactUsOtherActivity does not return here.
                    finish();
                    startActivity(intent);

                } else {

                    // Sends the topic id and the server found for VpnServiceImpl.Server_ID, with
                    // null for the third argument. The non-cancelable progress dialog stays up
                    // until onLogFinished runs. The success message is shown only from that
                    // callback.
                    RemoteLogger.getInstance(ContactUsActivity.this).sendContactUsMessage(
                            DataManager.findVPNServerById(VpnServiceImpl.Server_ID),
                            model.id, null, new LogListener() {

                        @Override
                        public void onLogFinished() {

                            progressDialog.dismiss();

                            new MessageDialog(ContactUsActivity.this, R.drawable.ic_message_success,
                                    getString(R.string.contact_us_sent_success_title),
                                    getString(R.string.contact_us_sent_success_text)
                            ).show();
                        }
                    });
                }

            }
        };

        binding.recycler.setAdapter(adapter);

        ArrayList<ContactUsModel> contactUsItems = Configs.getInstance().getContactUsItems();
        adapter.clear();
        adapter.addAll(contactUsItems);

        // Posted so the scroll runs after the layout pass that the new rows trigger, leaving the
        // view at the top.
        binding.nested.post(() -> binding.nested.scrollTo(0,0));

    }
}
