/*
 * Shared constants: preference keys and defaults, theme mode numbers, the user agent string,
 * allowed image extensions and the database version.
 */
package ro.lorrerio.hotnewsro.hygiene;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface IPreferences {

    String KEY_ALWAYSONLINE="alwaysOnline";
    String KEY_LASTSOURCE="lastSource";
    String KEY_ADFREECODE = "adFreeCode";
    String KEY_NUMRUNS="numRuns";
    String KEY_COMMENTS_OFFLINE="offlineComments";
    String KEY_FONTSIZE="fontSize";
    String KEY_APPTHEME="appTheme";
    String KEY_SENDLOG="sendLog";
    String KEY_SHOWIMAGES="showImages";
    String KEY_ORIENTATION="appOrientation";

    String DEFAULT_FONTSIZE="14";

    int   MODE_SEPIA=2;
    int   MODE_DARK=3;
    int   MODE_BLACK=4;
    String CONN_MODE="conn_mode";

    String MY_APP_UA = "Unified Android - May 2023";
    String[] IMG_ALLOWED_TERMINATIONS_RAW = {"png","jpg","gif","jpeg"};
    /**
     * The lookup set is built from the raw array, and its lower-case entries match
     * case-sensitively, so "PNG" is not in it.
     */
    Set<String> IMG_ALLOWED_TERMINATIONS = new HashSet<>(Arrays.asList(IMG_ALLOWED_TERMINATIONS_RAW));

    int DATABASE_VERSION = 43;

    boolean DEBUG_MODE = false;

}
