/*
 * Runs the offline download in a background task that onCreate starts. feedsToLoad picks the
 * sources, and FeedExtractor fills each source's article list. ArticleExtractor then fetches each
 * article, and CommentExtractor fetches its comments when asked. Progress arrives two ways: the
 * extractors call listenForProgress with a Bundle whose text is relayed, and the loop publishes
 * its own text and percentage. The static HRProvider.sInterrupted flag is cleared at start and is
 * shared with the provider. Together with finishing and cancellation it stops the loops between
 * downloads.
 */
package ro.lorrerio.hotnewsro;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.CacheInfo;
import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.extractors.ArticleExtractor;
import ro.lorrerio.hotnewsro.extractors.CommentExtractor;
import ro.lorrerio.hotnewsro.extractors.FeedExtractor;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.providers.HRProvider;

/**
 * Downloads every shown source that scrapes, with its articles (and their comments when
 * offlineComments is on), into the cache and the store for offline reading. It stops when the
 * store is reset or the activity finishes.
 */
public class OfflineLoadingActivity extends Activity implements IProgressListener {
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private LoadTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_loader);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressText = findViewById(R.id.progressText);
        mProgressBar.setMax(100);
        mProgressText.setText(R.string.downloading);
        // Cleared before the task starts; a flag still set from an earlier reset would make
        // stopped() end the load at once.
        HRProvider.sInterrupted = false;
        mTask = new LoadTask();
        mTask.execute();
    }

    /**
     * The sources that an offline load takes: shown in the sources menu and scraping.
     */
    public static ArrayList<Feed> feedsToLoad(IMainFeed edition, SharedPreferences prefs) {
        ArrayList<Feed> feeds = new ArrayList<>();
        for (Feed feed : edition.getFeedList().values()) {
            // A source counts as shown when the preference keyed by its name is on; with no stored
            // choice, its default display flag decides.
            if (feed.isScrape() && prefs.getBoolean(feed.getName(), feed.isDefaultDisplay())) {
                feeds.add(feed);
            }
        }
        return feeds;
    }

    /**
     * Checked only before each source and each article, so a stop takes effect between downloads;
     * an extraction already running finishes first.
     */
    private boolean stopped() {
        return HRProvider.sInterrupted || isFinishing() || mTask.isCancelled();
    }

    @Override
    public void listenForProgress(Bundle progressInfo) {
        // Only the text is relayed. The prog_value that FeedExtractor sends is -1 here, because
        // this activity passes glassPane false.
        String text = progressInfo.getString("prog_text");
        if (text != null) {
            // Publishes a single value, so onProgressUpdate changes the text but leaves the bar as
            // it is.
            mTask.report(text);
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(false) does not interrupt the thread. The loops see isCancelled through stopped()
        // and end after the current download.
        mTask.cancel(false);
        super.onDestroy();
    }

    private class LoadTask extends AsyncTask<Void, Object, Void> {

        void report(String text) {
            publishProgress(text);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OfflineLoadingActivity.this);
            // Comments are downloaded only when this setting is on; it is off by default.
            boolean comments = prefs.getBoolean("offlineComments", false);
            ContentResolver cr = getContentResolver();
            String charset = ((ICharset) getApplication()).getCharset();
            ArrayList<Feed> feeds = feedsToLoad((IMainFeed) getApplication(), prefs);
            // Inside this loop feeds is not empty, so the percentage below never divides by zero.
            for (int i = 0; i < feeds.size() && !stopped(); i++) {
                Feed feed = feeds.get(i);
                ArrayList<Article> articles = new ArrayList<>();
                // hasConn and forceRefresh are both true, so the feed is always downloaded, even
                // when a fresh cached copy exists. If the download fails, parseFeed is not called,
                // articles stays empty and the inner loop does nothing.
                new FeedExtractor(cr).extractOrRetrieve(feed, articles, true, new CacheInfo(),
                        OfflineLoadingActivity.this, false, prefs.getBoolean("showImages", true),
                        prefs.getBoolean("sendLog", true), true, getApplication(), charset);
                for (int j = 0; j < articles.size() && !stopped(); j++) {
                    Article article = articles.get(j);
                    // Each source gets an equal share of the bar. For example, with 4 sources,
                    // source i=1 and article j=2 of 5: 100*2/5 = 40, then (100+40)/4 = 35 percent,
                    // and the text reads "name 3/5".
                    publishProgress(feed.getName() + " " + (j + 1) + "/" + articles.size(),
                            (100 * i + 100 * j / articles.size()) / feeds.size());
                    // The user agent is looked up by the article's feed type; it is null for a
                    // type that the table lacks.
                    String ua = ABehavior.USERAGENT_ARTICLE.get(article.getFeedType());
                    new ArticleExtractor(cr).extractOrRetrieve(article, true, false, false,
                            OfflineLoadingActivity.this, false, false, getApplication(), ua);
                    // Comments are fetched only when the setting is on, the article has a comments
                    // url and its feed type is not in NOCOMMENT_LIST.
                    if (comments && article.getCommentsUrl() != null
                            && !BaseMainActivity.NOCOMMENT_LIST.contains(article.getFeedType())) {
                        new CommentExtractor(cr).extractOrRetrieve(article.getUrl(), article.getCommentsUrl(), 1,
                                new ArrayList<Comment>(), true, OfflineLoadingActivity.this, false, false,
                                false, getApplication(), ua);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            // Both callers put a String first, so this cast holds.
            mProgressText.setText((String) values[0]);
            // Only the loop's calls carry a second value, the percentage.
            if (values.length > 1) {
                mProgressBar.setProgress((Integer) values[1]);
            }
        }

        @Override
        protected void onPostExecute(Void unused) {
            mProgressBar.setProgress(100);
            // After cancel(), AsyncTask calls onCancelled instead of this method. Here stopped()
            // is therefore true only for a store reset or a finishing activity. The ErrorProcessor
            // results of the extractors do not affect which message is shown.
            mProgressText.setText(stopped() ? R.string.cannot_load : R.string.done);
        }
    }
}
