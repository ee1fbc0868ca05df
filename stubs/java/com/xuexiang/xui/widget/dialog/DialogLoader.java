// Stand-in for the unserved XUI library: only the members the app calls.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogLoader {

    private static final DialogLoader INSTANCE = new DialogLoader();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /** A choice calls itemListener with its index; both buttons just close the dialog. */
    public Dialog showSingleChoiceDialog(Context context, String title, String[] items, int checkedIndex,
                                         DialogInterface.OnClickListener itemListener,
                                         String positiveText, String negativeText) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedIndex, itemListener)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null)
                .show();
    }
}
