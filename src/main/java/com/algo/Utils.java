package com.algo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    private static final String STORE_PAGE = "market://details?id=";
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=";

    /** Opens this app's page in the store. */
    public static void rateThisApp(Context context)
    {
        // The market scheme needs a store app to handle it; with none installed, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(STORE_PAGE + context.getPackageName())));
    }

    /** Offers this app's web link as plain text to any app that shares it. */
    public static void share(Context context)
    {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, WEB_PAGE + context.getPackageName());
        // A null title makes the chooser use the system's default heading.
        context.startActivity(Intent.createChooser(send, null));
    }
}
