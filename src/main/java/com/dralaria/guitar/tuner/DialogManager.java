/*
 * Builds and shows a fresh alert dialog bound to the activity passed in, on every call; nothing is
 * kept, so two calls stack two dialogs.
 */
package com.dralaria.guitar.tuner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The dialogs that the screens share.
 */
public class DialogManager {

    public static final DialogManager instance = new DialogManager();

    // Asks before leaving: yes closes the given screen, no keeps it.
    public void buildExit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Shows the app name over the about text; OK only closes the dialog.
     */
    public void buildAbout(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
