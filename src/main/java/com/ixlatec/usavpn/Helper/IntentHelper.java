/*
 * Builds and fires implicit intents. The share methods send plain text carrying a link read from
 * Configs, and the view methods open a link in whatever app handles it.
 */
package com.ixlatec.usavpn.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixlatec.usavpn.R;

public class IntentHelper {
    public static void GooglePlayShare(Context context) {
        share(context, Configs.getInstance().getGplaylink());
    }

    public static void DirectShare(Context context) {
        share(context, Configs.getInstance().getDirectLink());
    }

    private static void share(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the localized share message, then a newline, then the link.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text) + "\n" + link);
        // The send intent goes out as built, with no chooser wrapped around it.
        context.startActivity(intent);
    }

    public static void openApplicationPageOnGooglePlay(String link, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Opens the direct download link of the app.
     */
    public static void onUpdateClick(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.getInstance().getDirectLink())));
    }
}
