package ro.lorrerio.hotnewsro.hygiene;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * The typeface of the list titles, from the fontType preference: 0 sans serif, 1 serif, 2
 * monospace. It is read once and kept until a refresh is asked for.
 */
public final class FontFactory {
    private static Typeface sTypeface;

    private FontFactory() {
    }

    public static synchronized Typeface getTypeface(Application application, Context context,
                                                    boolean refresh) {
        if (sTypeface == null || refresh) {
            String type = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("fontType", "0");
            switch (type) {
                case "1":
                    sTypeface = Typeface.SERIF;
                    break;
                case "2":
                    sTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    sTypeface = Typeface.SANS_SERIF;
            }
        }
        return sTypeface;
    }
}
