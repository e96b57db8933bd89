package ro.lorrerio.hotnewsro.datamodel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public interface IArticleConstants {
    /**
     * Writes and reads the time at which stored comments were fetched.
     */
    SimpleDateFormat LIST_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
