/* Stand-in for Google UMP consent (not served here): no consent form is ever required, so the callbacks run at once. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation();

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /**
     * No form is required: the listener is told at once, with no error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
