/*
 * Lets the user send a subject and message as contact feedback, then confirms success and closes.
 * onCreate inflates the layout, wires the back and send buttons, and builds the progress dialog.
 * The send click shows that dialog and passes the text to RemoteLogger together with the current
 * server and MainApplication.item. Its completion callback swaps the progress dialog for a success
 * message, and dismissing that message finishes the activity.
 */
package com.ixlatec.usavpn.ui.contact_us.other;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Application.VpnServiceImpl;
import com.ixlatec.usavpn.Helper.RemoteLogger;
import com.ixlatec.usavpn.Interface.LogListener;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ActivityContactUsOtherBinding;
import com.ixlatec.usavpn.ui.base.MessageDialog;
import com.ixlatec.usavpn.ui.base.ProgressDialog;

public class ContactUsOtherActivity extends AppCompatActivity {

    private ActivityContactUsOtherBinding binding;
    private ProgressDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityContactUsOtherBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        listeners();

        // Runs after listeners(), which works because progressDialog is only read inside the send
        // click, and that click cannot fire before onCreate returns.
        initDialogs();
    }

    private void initDialogs() {
        progressDialog = new ProgressDialog(this,
            getString(R.string.please_wait_),
            null,
            getString(R.string.send_feedback),
            null
        );
    }

    private void listeners() {
        binding.imgBack.setOnClickListener(v -> finish());

        binding.btnSend.setOnClickListener(v -> {
            progressDialog.show();
            // Subject and message are joined with a newline, so subject "Hi" and message "Slow
            // app" are sent as "Hi\nSlow app". The server passed along is the one looked up by
            // VpnServiceImpl.Server_ID.
            RemoteLogger.getInstance(this).sendContactUsMessage(DataManager.findVPNServerById(VpnServiceImpl.Server_ID),MainApplication.item, binding.edtSubject.getText() + "\n" + binding.edtMessage.getText() ,new LogListener() {
                @Override
                public void onLogFinished() {
                    progressDialog.dismiss();

                    MessageDialog messageDialog = new MessageDialog(ContactUsOtherActivity.this, R.drawable.ic_message_success,
                            getString(R.string.contact_us_sent_success_title),
                            getString(R.string.contact_us_sent_success_text));

                    messageDialog.show();
                    // Closing the success dialog in any way finishes this activity.
                    messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                }
            });
        });
    }
}
