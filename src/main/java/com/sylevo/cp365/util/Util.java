package com.sylevo.cp365.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class Util {

    /** checkPassword result: the password follows the rules. */
    public static final int PASSWORD_OK = 0;
    /** checkPassword result: shorter than 6 or longer than 16 characters. */
    public static final int PASSWORD_BAD_LENGTH = 1;
    /** checkPassword result: not made of letters and digits, with at least one of each. */
    public static final int PASSWORD_BAD_CHARACTERS = 2;

    public static boolean isSame(String first, String second) {
        return TextUtils.equals(first, second);
    }

    /**
     * A password has 6 to 16 characters, only letters and digits, and at least one of each.
     */
    public static int checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return PASSWORD_BAD_LENGTH;
        }
        if (!password.matches("[A-Za-z0-9]+") || !password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            return PASSWORD_BAD_CHARACTERS;
        }
        return PASSWORD_OK;
    }

    /**
     * Asks with the message whether to call; buttons[0] is the number, whose button opens the
     * dialer with it, buttons[1] the cancel label.
     */
    public static void showPhoneDialog(final Activity activity, String message, final String[] buttons) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttons[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + buttons[0])));
                    }
                })
                .setNegativeButton(buttons[1], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void showCallDialog(Activity activity, String message, String[] buttons) {
        showPhoneDialog(activity, message, buttons);
    }

    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
