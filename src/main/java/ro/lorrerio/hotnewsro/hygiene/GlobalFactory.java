/*
 * Creates on first use and then hands out one ad service and one crash-report service for the
 * process. Both getters are synchronized, so concurrent first calls still create a single
 * instance.
 */
package ro.lorrerio.hotnewsro.hygiene;

import android.util.Log;

/**
 * The app's single ad and crash-report services.
 */
public final class GlobalFactory {
    private static IAds ads;
    private static ICrashes crashes;

    private GlobalFactory() {
    }

    public static synchronized IAds getAds() {
        if (ads == null) {
            // Only the first call creates the AdsGoogle object; later calls return the same one.
            ads = new AdsGoogle();
        }
        return ads;
    }

    public static synchronized ICrashes getCrashes() {
        if (crashes == null) {
            crashes = new LogCrashes();
        }
        return crashes;
    }

    /**
     * Crash reports go to the device log.
     */
    private static class LogCrashes implements ICrashes {
        /**
         * Every report from this class appears in the log under this tag.
         */
        private static final String TAG = "HRCrashes";

        @Override
        public void recordException(String where, String detail, Throwable throwable) {
            // Logged as an error in the form "where: detail", together with the throwable's stack
            // trace.
            Log.e(TAG, where + ": " + detail, throwable);
        }

        @Override
        public void recordException(Throwable throwable) {
            Log.e(TAG, "exception", throwable);
        }

        @Override
        public void log(String message) {
            // Plain messages go to the log at warning level.
            Log.w(TAG, message);
        }
    }
}
