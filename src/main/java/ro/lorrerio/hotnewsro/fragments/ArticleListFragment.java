/*
 * Shows the articles of one feed as a list, loading them with a background task and showing
 * download progress in a dialog. A feed is chosen with changeCurrentFeedURLAndInitialize. onStart
 * or a swipe refresh then starts ArticleListTask, which passes mArticles to FeedExtractor and
 * sends progress bundles through progressHandler to the dialog. When the task ends,
 * initializeDisplay runs once per load: it attaches an ArticleArrayAdapter over mArticles with a
 * portrait or landscape row layout, reports an empty feed and refreshes the ad banner. The
 * initialized flag ties these steps together: clearing it makes the next finished load rebuild the
 * adapter.
 */
package ro.lorrerio.hotnewsro.fragments;

import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import ro.lorrerio.hotnewsro.EditPreferences;
import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.OnEmptyInitializerListener;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.CacheInfo;
import ro.lorrerio.hotnewsro.datamodel.ErrorProcessor;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.extractors.FeedExtractor;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.IAds;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.hygiene.MyProgressHandler;

public class ArticleListFragment extends ListFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same list object is handed to the adapter and to the extractor, so rows reflect whatever
     * the task leaves in it.
     */
    protected ArrayList<Article> mArticles = new ArrayList<>();
    /**
     * Created once, bound to the first dialog, and used by the task to update the progress shown.
     */
    protected Handler progressHandler;
    private boolean mShowImages;
    private float mTextSize;
    private Feed mFeed;
    private String mFeedURL;
    private ProgressDialog mProgressDialog;
    /**
     * Read from the "conn_mode" extra of the activity intent; it is passed to the extractor, and
     * when false an update is reported at every load end.
     */
    private boolean mHasConn;
    private boolean mScrape;
    private ArticleListTask mArtTask;
    private final IAds iAds = GlobalFactory.getAds();
    private boolean initialized = false;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only resets state and loads nothing; the next onStart with an empty list, or a refresh,
     * loads the new feed.
     */
    public void changeCurrentFeedURLAndInitialize(final String url, final Feed feed,
                                                  final boolean mScrape) {
        mFeedURL = url;
        mFeed = feed;
        mArticles.clear();
        initialized = false;
        this.mScrape = mScrape;
    }

    protected String getFeedUrl() {
        return mFeedURL;
    }

    public Feed getFeed() {
        return mFeed;
    }

    /**
     * Does nothing until a feed URL is set; each call starts a new task, and only the last one is
     * kept for cancelling.
     */
    public void populateArticles(final boolean forceRefresh) {
        if (mFeedURL != null) {
            mArtTask = new ArticleListTask();
            mArtTask.execute(forceRefresh);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only when the list is empty, so returning to the fragment does not reload an
        // already filled feed.
        if (((mFeedURL != null)) && (mArticles.size() == 0)) {
            populateArticles(false);
            showProgressDialog();
        }

        updateFromPrefs();
        enableRefreshOnWifiOnly();
    }

    /**
     * The adapter is built only while not initialized; the flag, refresh setting and detail-pane
     * check below run on every call.
     */
    private void initializeDisplay() {
        if (!initialized) {
            boolean landscape = false;
            try {
                final WindowManager wm = (WindowManager)
                        getActivity().getSystemService(Context.WINDOW_SERVICE);
                final Display display = wm.getDefaultDisplay();
                final Point size = new Point();
                display.getSize(size);
                // The "appOrientation" preference is stored as a string. Example: mode 0 on a
                // 1920x1080 screen gives landscape; mode 2 is always landscape; any other mode is
                // portrait.
                int mode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(
                        getActivity()).getString("appOrientation", "0"));
                // 2 forces landscape, 0 follows the screen dimensions
                landscape = (mode == 2) || (
                        (size.x > size.y) && (mode == 0));
            } catch (NullPointerException ignored) {
                //nothing to do
            }
            if (landscape) {
                setListAdapter(new ArticleArrayAdapter(this, R.layout.article_list_item_landscape,
                        mTextSize, mShowImages, mArticles, mScrape));
            } else {
                setListAdapter(new ArticleArrayAdapter(this, R.layout.article_list_item_portrait,
                        mTextSize, mShowImages, mArticles, mScrape));
            }
            setUpdated();
            refreshAds();
        }
        initialized = true;
        enableRefreshOnWifiOnly();

        // When the detail fragment is on screen, the activity is told through
        // OnEmptyInitializerListener, which it must implement or the cast throws.
        if (((getActivity()).getFragmentManager().findFragmentById(R.id.fragdetail) != null)) {

            ((OnEmptyInitializerListener) getActivity()).onEmptyInitialize();
        }
    }

    /**
     * A banner is added only when ads are enabled, none is shown yet, and a network is connected.
     */
    private void refreshAds() {
        if (!HRApplication.getmApp().showAds()) {
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        // The banner goes into the grandparent of the list view, so it sits outside the list
        // itself.
        ViewGroup container = (ViewGroup) getListView().getParent().getParent();
        if ((iAds.getAdView() == null) &&
                (connMgr.getActiveNetworkInfo() != null) &&
                (connMgr.getActiveNetworkInfo().isConnected())) {
            iAds.displayArticleListBanner(getActivity(), container, mArticles);
        }
    }

    @Override
    public void onRefresh() {
        final Display display = ((WindowManager) getActivity().getSystemService(Context
                .WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        if (size.x > size.y) {
            // The adapter gets a new empty list so the old rows disappear at once; clearing
            // initialized makes the finished task attach a new adapter over mArticles.
            setListAdapter(new ArticleArrayAdapter(this, R.layout.article_list_item_landscape,
                    mTextSize, mShowImages, new ArrayList<>(), mScrape));
        } else {
            setListAdapter(new ArticleArrayAdapter(this, R.layout.article_list_item_portrait,
                    mTextSize, mShowImages, new ArrayList<>(), mScrape));
        }
        initialized = false;
        populateArticles(true);
        showProgressDialog();
    }

    private void enableRefreshOnWifiOnly() {
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        SwipeRefreshLayout swipeLayout = getActivity().findViewById(
                R.id.swipe_container);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstance) {
        super.onCreate(savedInstance);

        mHasConn = getActivity().getIntent().getExtras().getBoolean("conn_mode");
        View rootView = inflater.inflate(R.layout.fragment_articles_list_portrait,
                container, false);
        // Set the background color of the screen
        rootView.setBackgroundColor(ThemeManager.getThemeBgColor(getActivity()));
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        updateFromPrefs();

        SwipeRefreshLayout swipeLayout = getActivity().findViewById(
                R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

    }

    /**
     * Both values are read when an adapter is built. A fontSize value that is not numeric makes
     * parseFloat throw NumberFormatException.
     */
    public void updateFromPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mTextSize = Float.parseFloat(prefs.getString("fontSize", "14"));
        mShowImages = prefs.getBoolean("showImages", true);
    }

    /**
     * The dialog is created once and reused; every call resets its progress to 0 of 100.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Descarcare pe card...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
        }
        if (!mProgressDialog.isShowing()) {
            try {
                // Any exception from show is ignored, and the handler is still created.
                mProgressDialog.show();
            } catch (Exception ignored) {
            }
            if (progressHandler == null) {
                progressHandler = new MyProgressHandler(mProgressDialog);
            }
        }
        mProgressDialog.setProgress(0);
    }

    /**
     * An empty list after a load shows a toast and logs the feed URL; the ad banner is refreshed
     * either way.
     */
    private void setUpdated() {
        if (mArticles.size() == 0) {

            Toast t = Toast.makeText(getActivity(), getResources().getString(R.string
                            .cannot_load_feed),
                    Toast.LENGTH_SHORT);
            t.show();
            GlobalFactory.getCrashes().log("Could not load from " + getFeedUrl());
        }

        refreshAds();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // A placeholder entry keeps the saved bundle from being empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the first article with the same URL as read and redraws the rows. A null argument
     * marks nothing, but the rows are still redrawn and the banner is shown again.
     */
    public void markArticleRead(Article art) {
        for (Article a : mArticles) {
            if ((art != null) && (a.getUrl().equals(art.getUrl()))) {
                a.setRead(true);
                break;
            }
        }
        ListAdapter adapter = getListAdapter();
        if (adapter != null) {
            ((ArticleArrayAdapter) adapter).notifyDataSetChanged();
        }
        if (iAds != null) {
            iAds.setBannerVisible();
        }
    }

    public void hideAd() {
        if (iAds != null) {
            iAds.setBannerGone();
        }
    }

    public void showAd() {
        if (iAds != null) {
            iAds.setBannerVisible();
        }
    }

    @Override
    public void onStop() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        if (mArtTask != null) {
            // The running load is cancelled with interruption so it does not keep running after
            // the fragment leaves its activity.
            mArtTask.cancel(true);
        }

        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(getResources().getString(R.string.prefs))
                .setIntent(new Intent(getActivity(), EditPreferences.class))
                .setIcon(R.drawable.ic_menu_preferences)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns the list entry matching the article in the detail fragment, scrolling the list to
     * it; otherwise returns the first article, or null when the list is empty.
     */
    public Article getRememberedArticle() {
        if (ArticleDetailFragment.CRT_ARTICLE != null) {
            int pos = 0;
            for (Article art : mArticles) {
                if (art.getUrl().equals(ArticleDetailFragment.CRT_ARTICLE.getUrl())) {
                    setSelection(pos);
                    return art;
                }
                pos++;
            }
        }
        if ((mArticles != null) && (mArticles.size() > 0)) {
            return mArticles.get(0);
        } else {
            return null;
        }
    }

    /**
     * Reloads preferences first so the rebuilt adapter uses the new text size; the feed is then
     * fully reloaded.
     */
    public void updateFontSize() {
        updateFromPrefs();
        onRefresh();
    }

    public class ArticleListTask extends AsyncTask<Boolean, Bundle, Void> implements
            IProgressListener {
        private ErrorProcessor ep;
        /**
         * Filled by the extractor, and read after the load to tell whether the articles came from
         * cache.
         */
        private final CacheInfo cacheInfo = new CacheInfo();

        @Override
        protected void onProgressUpdate(final Bundle... progress) {
            // Runs on the UI thread; only the first bundle is sent, and progress is dropped until
            // a handler exists.
            Bundle data = progress[0];
            if (progressHandler != null) {
                Message msg = progressHandler.obtainMessage();
                msg.setData(data);
                progressHandler.sendMessage(msg);
            }
        }

        @Override
        protected Void doInBackground(final Boolean... params) {
            final Boolean forceRefresh = params[0];
            // A detached fragment has no activity, so the load is skipped; onPostExecute still
            // runs.
            if (getActivity() == null) {
                return null;
            }
            final ContentResolver cr = getActivity().getContentResolver();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The returned ErrorProcessor, possibly null, is kept for onPostExecute. The image and
            // log preferences are read fresh here rather than from the fields.
            ep = new FeedExtractor(cr).extractOrRetrieve(getFeed(), mArticles,
                    mHasConn, cacheInfo, this, true,
                    prefs.getBoolean("showImages", true),
                    prefs.getBoolean("sendLog", true), forceRefresh,
                    getActivity().getApplication(),
                    ((ICharset) getActivity().getApplication()).getCharset());

            return null;
        }

        @Override
        protected void onPostExecute(final Void avoid) {
            if (!isInitialized()) {
                // The adapter is attached only after loading ends, so a new feed shows its rows
                // all at once.
                initializeDisplay();
            }

            try {
                if (getListView() != null) {
                    SwipeRefreshLayout swipeLayout = getActivity().findViewById(
                            R.id.swipe_container);
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    if (ep != null) {
                        // Any extraction error is handled against the activity before the update
                        // is reported.
                        ep.process(getActivity());
                    }
                    // With no error, the update is reported only for a cached load; when there is
                    // no connection it is reported even after an error.
                    if (((ep == null) && cacheInfo.getFromCache()) || (!mHasConn)) {
                        setUpdated();
                    }
                }
            } catch (IllegalStateException ignored) {
                //nothing to do
            }
            super.onPostExecute(avoid);
        }

        @Override
        public void listenForProgress(Bundle progressInfo) {
            publishProgress(progressInfo);
        }
    }
}
