/*
 * Applies progress bundles to a ProgressDialog on the main thread. Background work sends messages
 * carrying prog_value and prog_text, and a value of 100 or more dismisses the dialog.
 */
package ro.lorrerio.hotnewsro.hygiene;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows progress steps on a dialog, on the UI thread; the step at 100 closes it.
 */
public class MyProgressHandler extends Handler {
    private final ProgressDialog mDialog;

    public MyProgressHandler(ProgressDialog dialog) {
        // Binding to the main looper lets messages sent from any thread change the dialog on the
        // UI thread.
        super(Looper.getMainLooper());
        mDialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // A missing value reads as -1, which leaves the progress unchanged.
        int value = data.getInt("prog_value", -1);
        String text = data.getString("prog_text");
        if (text != null) {
            mDialog.setMessage(text);
        }
        if (value >= 0) {
            mDialog.setProgress(value);
        }
        if (value >= 100 && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
