/*
 * Gets a feed's text either from its cached file or from the network, writing each download back
 * to that file. It then hands the text to the behaviour class named for the feed's type, which
 * fills the list. Every step reports progress to the listener as a Bundle with prog_value and
 * prog_text, and the finally block always sends the last report. cacheInfo tells the caller
 * whether the text came from the cache.
 */
package ro.lorrerio.hotnewsro.extractors;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.behaviors.base.IBehavior;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.CacheInfo;
import ro.lorrerio.hotnewsro.datamodel.ErrorProcessor;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.hygiene.NetworkUtil;

/**
 * Fills a feed's article list from the network or from the feed's copy in the app's cache
 * folder; the parsing is left to the behaviour of the feed's type.
 */
public class FeedExtractor {
    /**
     * A cached feed younger than this is used instead of the network.
     */
    public static final long FRESH_FEED_INTERVAL = 15 * 60 * 1000; // ms = 15 min.

    private final ContentResolver mCr;

    public FeedExtractor(ContentResolver cr) {
        this.mCr = cr;
    }

    public static File cacheFile(Application app, Feed feed) {
        // The file is named by the url's hash in hex. Feeds with the same url share one file. A
        // negative hash prints as eight digits, for example -1 becomes "ffffffff".
        return new File(app.getCacheDir(), "feed_" + Integer.toHexString(feed.getUrl().hashCode()) + ".xml");
    }

    /**
     * Online, a fresh cached copy is used unless forceRefresh is set, else the feed is
     * downloaded and cached. Offline, only the cached copy is read, whatever its age. Returns an
     * ErrorProcessor when the feed could not be had online, null otherwise.
     */
    public ErrorProcessor extractOrRetrieve(Feed feed, ArrayList<Article> list, boolean hasConn,
                                            CacheInfo cacheInfo, IProgressListener progress,
                                            boolean glassPane, boolean showImages, boolean sendLog,
                                            boolean forceRefresh, Application app, String charset) {
        File cached = cacheFile(app, feed);
        // Reset first, so a reused CacheInfo does not keep an earlier true.
        cacheInfo.setFromCache(false);
        // Without a glass pane the value is -1, and only the text matters.
        report(progress, app, glassPane ? 10 : -1, R.string.cache_check);
        String content = null;
        try {
            // The age is measured in milliseconds. For example, a file written 10 minutes ago is
            // 600000 old, below 900000, so it is fresh.
            boolean fresh = cached.exists()
                    && System.currentTimeMillis() - cached.lastModified() < FRESH_FEED_INTERVAL;
            // Without a connection the cache is read whatever its age. With no cached file,
            // content stays null, nothing is parsed and null is returned.
            if (!hasConn || (fresh && !forceRefresh)) {
                if (cached.exists()) {
                    content = read(new FileInputStream(cached), charset);
                    cacheInfo.setFromCache(true);
                    report(progress, app, glassPane ? 50 : -1, R.string.cache_check_yes);
                }
            } else {
                report(progress, app, glassPane ? 20 : -1, R.string.download_from_Internet);
                URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(
                        new URL(feed.getUrl()).openConnection());
                // Waits 10 s to connect and 20 s between reads before throwing an IOException.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                content = read(conn.getInputStream(), charset);
                report(progress, app, glassPane ? 60 : -1, R.string.cache_storing);
                // Creates the cache folder if it is missing; requireNonNull throws when the file
                // has no parent.
                Objects.requireNonNull(cached.getParentFile()).mkdirs();
                try (OutputStream out = new FileOutputStream(cached)) {
                    // Written in the same charset it is read with, so the next cache read decodes
                    // the same text.
                    out.write(content.getBytes(charset));
                }
            }
            if (content != null) {
                // Loads the class by name. For example, type 0 gives
                // "ro.lorrerio.hotnewsro.behaviors.Generic", which needs a public no-argument
                // constructor. A type missing from the table makes requireNonNull throw
                // NullPointerException, which the catch below does not handle.
                IBehavior behavior = (IBehavior) Class.forName("ro.lorrerio.hotnewsro.behaviors."
                        + Objects.requireNonNull(ABehavior.BEHAVIOR_CLASS.get(feed.getType()))).newInstance();
                // The status check runs only with a connection, and offline parsing only without
                // one.
                behavior.parseFeed(list, content, feed.getType(), mCr, hasConn, app, !hasConn);
                for (Article article : list) {
                    // Every article takes the feed's distributed flag.
                    article.setDistributed(feed.isDistributed());
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            if (sendLog) {
                GlobalFactory.getCrashes().recordException("FeedExtractor", feed.getUrl(), e);
            }
            // Only online failures yield an error for the caller to show; offline failures return
            // null, as success does.
            if (hasConn) {
                return new ErrorProcessor(app.getResources().getString(R.string.cannot_load_feed));
            }
        } finally {
            // Runs for the error return too, so the 100 and done report is always sent last.
            report(progress, app, glassPane ? 100 : -1, R.string.done_feed);
        }
        return null;
    }

    private static String read(InputStream in, String charset) throws IOException {
        // Closes the stream whether reading succeeds or throws.
        try (InputStream stream = in) {
            return NetworkUtil.read(stream, charset);
        }
    }

    /**
     * The listener must not be null; text is a string resource id resolved here.
     */
    private static void report(IProgressListener progress, Application app, int value, int text) {
        Bundle bundle = new Bundle();
        bundle.putInt("prog_value", value);
        bundle.putString("prog_text", app.getResources().getString(text));
        progress.listenForProgress(bundle);
    }
}
