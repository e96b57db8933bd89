/*
 * Main news screen. The action bar drop-down lists the feed sources, and choosing one points the
 * article list fragment at that feed. Choosing an article, its comments or a video either swaps
 * fragments or starts another activity. The layout is picked from the orientation preference and
 * the display shape: layouts with a fragdetail container show list and detail side by side, while
 * the others reuse fraglist and rely on the back stack. A preference change only raises a flag,
 * and onResume rebuilds the list, the sources and the selected source. The chosen source is kept
 * in "lastSource", and read articles are stored through ArticleDao and marked in the list.
 */
package ro.lorrerio.hotnewsro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.fragments.ArticleDetailFragment;
import ro.lorrerio.hotnewsro.fragments.ArticleListFragment;
import ro.lorrerio.hotnewsro.fragments.CommentListFragment;
import ro.lorrerio.hotnewsro.hygiene.FontFactory;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

public class NewsActivity extends Activity implements ActionBar.OnNavigationListener, OnArticleSelectedListener,
		OnCommentsSelectedListener, OnArticleReadListener, OnCommentsCountedListener, OnEmptyInitializerListener,
		OnVideoSelectedListener, SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Static and taken from the "conn_mode" extra, true by default; when false, updateSources
	 * lists only scrape feeds.
	 */
	public static boolean READ_ONLINE;
	/**
	 * The position of a name in this list is its position in the drop-down, which
	 * onNavigationItemSelected relies on.
	 */
	private final ArrayList<String> mSources = new ArrayList<String>();
	/**
	 * Set by the preference listener and cleared in onResume once the screen has been rebuilt.
	 */
	private boolean mIsPrefChanged = false;
	private boolean mIsReviewBoxShown = false;
	/**
	 * Static, so it is shared by every instance and created once in onStart; getTracker returns
	 * null until then.
	 */
	private static FirebaseAnalytics mTracker;
	private static final String FRAGMENT_COMMENTS_NAME = "comments";
	private static final String FRAGMENT_DETAIL_NAME = "detail";
	private static final String FRAGMENT_VIDEO_NAME = "video";
	private Article mLastArticleRead;
	private String mLastSource;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState means no saved fragment state is restored, so
		// the screen is always rebuilt from the layout and the preferences.
		super.onCreate(null);

		Intent intent = getIntent();
		READ_ONLINE = intent.getBooleanExtra("conn_mode", true);
		// A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this instance before any
		// theme, layout or listener is set up.
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		// The theme must be set before setContentView so the layout inflates with it.
		setTheme(ThemeManager.getTheme(this));
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// "0" follows the device, "1" forces portrait and "2" forces landscape; a non-numeric
		// value makes parseInt throw.
		int orientation = Integer.parseInt(mPrefs.getString("appOrientation", "0"));
		if (orientation == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point ptDisp = new Point();
		display.getSize(ptDisp);
		// For example, a 1920x1080 display with setting 0 gets the landscape layout, while setting
		// 1 gets portrait even on that wide display.
		boolean isLandscape = (orientation == 2) ||
				(ptDisp.x > ptDisp.y && (orientation == 0));
		if (isLandscape) setContentView(R.layout.newlayout_landscape);
		else setContentView(R.layout.newlayout_portrait);

		setupMenu();

		mLastSource = mPrefs.getString("lastSource", "");
		if (!mLastSource.equals("")) {
			final int sourceIndex = mSources.indexOf(mLastSource);
			// Index 0 is skipped because the drop-down already starts there, and -1 means the
			// saved source is no longer listed.
			if (sourceIndex > 0) {
				getActionBar().setSelectedNavigationItem(sourceIndex);
			}
		}
	}

	public boolean isTablet() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal in pixels divided by dpi: 1200x1920 at 240 dpi gives sqrt(1440000 + 3686400) ≈
		// 2264.2, divided by 240 ≈ 9.43, which is above 6.5.
		double screenInches =
				Math.sqrt((dm.widthPixels * dm.widthPixels) + (dm.heightPixels * dm.heightPixels)) / dm.densityDpi;
		return screenInches > 6.5; // More than 6.5"
	}

	private void setupMenu() {
		final ActionBar actionBar = getActionBar();
		// List navigation mode is what lets setListNavigationCallbacks in updateSources turn the
		// action bar into the source drop-down.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		updateSources();
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Changes made while on another screen are applied here once, however many preferences
		// changed.
		if (mIsPrefChanged) {
			FontFactory.getTypeface(getApplication(),this, true);
			ArticleListFragment article_list_fragment;
			final FragmentManager fm = getFragmentManager();
			Fragment fragment;
			fragment = fm.findFragmentById(R.id.fraglist);
			if (fragment != null && fragment instanceof ArticleListFragment) {
				article_list_fragment = (ArticleListFragment) fragment;
				article_list_fragment.updateFromPrefs();
			}
			updateSources();
			mLastSource = PreferenceManager.getDefaultSharedPreferences(this).getString("lastSource", "");
			if (!mLastSource.equals("")) {
				final int sourceIndex = mSources.indexOf(mLastSource);
				if (sourceIndex > 0) {
					getActionBar().setSelectedNavigationItem(sourceIndex);
				}
			}
			mIsPrefChanged = false;
		}
	}

	private void updateSources() {
		mSources.clear();

		// Iterates over a copy of the key set; when offline only feeds that report isScrape are
		// offered.
		for (final String sourceName : ((IMainFeed) getApplication()).getFeedList().keySet().toArray(new String[0])) {
			boolean isScrape = ((IMainFeed) getApplication()).getFeedList().get(sourceName).isScrape();

			if (READ_ONLINE || isScrape) {
				addItemToSourceMenu(sourceName);
			}
		}

		final Context context = getActionBar().getThemedContext();
		final ArrayAdapter<String> list = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				mSources.toArray(new String[] {}));
		list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Registers this activity as the handler, so each choice in the drop-down reaches
		// onNavigationItemSelected.
		getActionBar().setListNavigationCallbacks(list, this);
	}

	private void addItemToSourceMenu(final String sourceName) {
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Each source has a boolean preference named after it, and the feed's isDefaultDisplay is
		// the default when it was never set.
		Boolean bDisplay = mPrefs.getBoolean(sourceName,
				((IMainFeed) getApplication()).getFeedList().get(sourceName).isDefaultDisplay());
		if (bDisplay) {
			mSources.add(sourceName);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (mTracker == null) {
			mTracker = FirebaseAnalytics.getInstance(this.getApplicationContext());
			mTracker.setAnalyticsCollectionEnabled(true);
			// The session timeout is 300 seconds.
			mTracker.setSessionTimeoutDuration(300);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuItem prefs = menu.add(getResources().getString(R.string.prefs));
		Intent i = new Intent(this, EditPreferences.class);
		// The item carries its Intent, so tapping it opens EditPreferences without extra click
		// handling.
		prefs.setIntent(i).setIcon(R.drawable.ic_menu_preferences).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			getFragmentManager().popBackStackImmediate();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(final int itemPosition, long itemId) {
		final String selectedSource = mSources.get(itemPosition);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The old value is read before it is overwritten so the loop below can tell whether the
		// source actually changed.
		final String lastSource = prefs.getString("lastSource", null);
		final SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putString("lastSource", selectedSource);
		prefEditor.apply();

		if (mTracker != null) {
			final Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, selectedSource);
			mTracker.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
		}

		final FragmentManager fm = getFragmentManager();
		ArticleListFragment artList;
		Fragment fragment;
		// Pops the back stack until the list container holds an ArticleListFragment, but only when
		// the chosen source differs from the last one; if the state is already saved, the
		// IllegalStateException ends the loop.
		while (!((fragment = fm.findFragmentById(R.id.fraglist)) instanceof ArticleListFragment)
				&& !selectedSource.equals(lastSource)) {
			try {
				fm.popBackStackImmediate();
			} catch (final IllegalStateException ise) {
				// The state is already saved: popping can't succeed now, so the list stays as it is.
				break;
			}
		}
		if ((fragment = fm.findFragmentById(R.id.fraglist)) instanceof ArticleListFragment) {
			artList = (ArticleListFragment) fm.findFragmentById(R.id.fraglist);
			Feed f = ((IMainFeed)getApplication()).getFeedList().get(selectedSource);
			// Points the list at the new feed, reloads it with a progress dialog, and empties the
			// detail pane so it does not show an article from the previous source.
			artList.changeCurrentFeedURLAndInitialize(f.getUrl(), f, f.isScrape());

			artList.populateArticles(false);
			artList.showProgressDialog();
			fragment = fm.findFragmentById(R.id.fragdetail);
			if (fragment != null && fragment instanceof ArticleDetailFragment) {
				((ArticleDetailFragment) fragment).setArticle(null);
			}
		}

		return true;
	}

	@Override
	public void onCommentsSelected(Article article) {
		// In two-pane layouts the comments replace the detail pane; otherwise they replace the
		// list, and back returns to it.
		final int containerID = findViewById(R.id.fragdetail) != null ? R.id.fragdetail : R.id.fraglist;
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(containerID, new CommentListFragment(article), FRAGMENT_COMMENTS_NAME);
		ft.addToBackStack(FRAGMENT_DETAIL_NAME);
		ft.commit();
	}

	@Override
    public void onArticleSelected(Article article, boolean isFromList) {
		// Only list taps on links that do not end in .mp3, in any letter case, are shown inside
		// the app; for example "a.MP3" goes to the external viewer.
		if (isFromList && !article.getFullUrl().toLowerCase().endsWith(".mp3")) {
			// if the position of the article contains a detail fragment, then stay on this
			// fragment do not create a new one
			if (findViewById(R.id.fragdetail) != null) {
				final FragmentManager fm = getFragmentManager();
				Fragment fragment;
				// Pops entries such as a comments fragment until the detail pane holds the article
				// view again, which is then reused.
				while (!((fragment = fm.findFragmentById(R.id.fragdetail)) instanceof ArticleDetailFragment)) {
					fm.popBackStackImmediate();
				}
				ArticleDetailFragment detailFragment = (ArticleDetailFragment) fm.findFragmentById(R.id.fragdetail);
				detailFragment.changeArticleAndInitialize(article);
			} else {
				final int containerID = R.id.fraglist;
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(containerID, new ArticleDetailFragment(article), FRAGMENT_DETAIL_NAME);
				ft.addToBackStack(FRAGMENT_COMMENTS_NAME);
				try {
					// If the commit throws, the exception is ignored and the list stays on screen.
					ft.commit();
				} catch(Exception e) {

				}
			}
		} else {
			if (article == null) {
				return;
			}
			String articleContent = article.getFullUrlForDisplay();
			article.setRead(true);
			String cont = article.getBriefContent();
			// A missing brief becomes an empty string so the stored content is never null.
			if(cont == null) cont="";
			article.setContent(cont);
			final ContentResolver resolver = getContentResolver();
			final ArticleDao artDao = new ArticleDao(getApplication());
			// An article already in storage gets its content updated and is marked read; any other
			// article is inserted after setRead(true) above.
			if (artDao.isArticleStored(article, resolver)) {
				artDao.updateArticleRawContent(article, resolver);
				artDao.markAsRead(article, resolver);
			} else {
				artDao.insertArticle(article, resolver);
			}
			// The list is marked first, then the article opens externally at its display URL.
			onArticleRead(article);
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(articleContent));
			startActivity(intent);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// workaround for platform issue 19917
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onArticleRead(final Article article) {
		// Remembered so forceUpdate can mark it again later.
		mLastArticleRead = article;
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fraglist);
		if (fragment instanceof ArticleListFragment) {
			((ArticleListFragment) fragment).markArticleRead(article);
		}
		displayRatingDialog();
	}

	private void displayRatingDialog() {
		// After the first call the flag makes this return at once, so it runs at most once per
		// activity instance.
		if (mIsReviewBoxShown) {
			return;
		}
		mIsReviewBoxShown = true;
	}

	/*
	 * Returns the last article read, if any
	 *
	 * @return mLastArticleRead
	 */
	public Article getLastArticleRead() {
		return mLastArticleRead;
	}

	@Override
	public void forceUpdate() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fraglist);
		if (fragment instanceof ArticleListFragment) {
			((ArticleListFragment) fragment).markArticleRead(mLastArticleRead);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only a flag is set here, because the rebuild waits for onResume, when the user returns
		// from the preferences screen.
		mIsPrefChanged = true;
	}

	@Override
	public void onCommentsCounted(int commCount) {
		// In one-pane layouts there is no detail fragment, so the count is dropped.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragdetail);
		if (fragment != null && fragment instanceof ArticleDetailFragment) {
			((ArticleDetailFragment) fragment).setCommentCount(commCount);
		}
	}

	@Override
	public void onEmptyInitialize() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fraglist);
		if (fragment instanceof ArticleListFragment) {
			Article topArticle = ((ArticleListFragment) fragment).getRememberedArticle();
			if (topArticle != null) {
				fragment = getFragmentManager().findFragmentById(R.id.fragdetail);
				// The remembered article fills the detail pane only when that pane is empty, so an
				// article the user already opened is never replaced.
				if (fragment instanceof ArticleDetailFragment && ((ArticleDetailFragment) fragment).getArticle() == null) {
					((ArticleDetailFragment) fragment).changeArticleAndInitialize(topArticle);
				}
			}
		}
	}

	public static FirebaseAnalytics getTracker() {
		return mTracker;
	}

	@Override
	public void onVideoSelected(String videoUrl) {
		Intent intent = new Intent(this, VideoActivity.class);
		// VideoActivity reads the URL from the "videoUrl" extra.
		intent.putExtra("videoUrl", videoUrl);
		startActivity(intent);
	}
}
