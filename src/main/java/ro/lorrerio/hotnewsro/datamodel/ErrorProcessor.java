package ro.lorrerio.hotnewsro.datamodel;

import android.app.Activity;
import android.widget.Toast;

/**
 * An error that a background step met, shown to the user once back on the UI thread.
 */
public class ErrorProcessor {
    private final String message;

    public ErrorProcessor(String message) {
        this.message = message;
    }

    public void process(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
