package ro.lorrerio.hotnewsro.parsers;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ro.lorrerio.hotnewsro.hygiene.NetworkUtil;

/**
 * Fetching of pages and feeds for the parsers and scrapers.
 */
public abstract class AbstractParser {

    /**
     * Returns the page as text, in the charset that the server names (UTF-8 if none). With a
     * marker and fromMarker set, the text starts at the marker's first occurrence; a page without
     * the marker comes back whole. Network errors and replies other than 2xx throw.
     */
    public static String retrieveContent(String userAgent, String url, String marker,
                                         boolean fromMarker, boolean followRedirects)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                new URL(url).openConnection());
        String content;
        try {
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            try (InputStream in = conn.getInputStream()) {
                content = NetworkUtil.read(in, charsetOf(conn.getContentType()));
            }
        } finally {
            conn.disconnect();
        }
        if (marker != null && fromMarker) {
            int start = content.indexOf(marker);
            if (start >= 0) {
                content = content.substring(start);
            }
        }
        return content;
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }
}
