package ro.lorrerio.hotnewsro.datamodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What articles and comments share: a title, the date as the source wrote it, and content.
 */
public abstract class ABaseContent {
    // Date shapes that feeds use: RSS (RFC 822), Atom (ISO 8601) and the store's own.
    private static final String[] DATE_FORMATS = {"EEE, dd MMM yyyy HH:mm:ss Z",
            "EEE, dd MMM yyyy HH:mm Z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd HH:mm:ss"};

    protected String title;
    protected String date;
    protected String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The date as day.month.year hours:minutes, or as written when no known shape matches.
     */
    @JsonIgnore
    public String getBriefDate() {
        if (date == null) {
            return "";
        }
        String trimmed = date.trim();
        for (String format : DATE_FORMATS) {
            try {
                Date parsed = new SimpleDateFormat(format, Locale.US).parse(trimmed);
                return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(parsed);
            } catch (ParseException ignored) {
                // try the next shape
            }
        }
        return trimmed;
    }
}
