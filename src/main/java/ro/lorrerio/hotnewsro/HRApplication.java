/*
 * Application base that keeps a static handle to itself, loads extra dex files through MultiDex,
 * and moves the cache directory to external storage when that can be written. It also decides
 * whether ads are shown. showAds caches its answer in a static field on the first call and rereads
 * the "adFreeCode" preference only after clearShowAds resets that field. endDateNoAds reads the
 * same preference with the same three-part check each time it is called.
 */
package ro.lorrerio.hotnewsro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.hygiene.FNV;
import ro.lorrerio.hotnewsro.hygiene.MCrypt;

/**
 * Abstract, so a subclass supplies the IMainFeed members such as the feed list.
 */
public abstract class HRApplication extends Application implements IMainFeed {
	protected HashMap<String, Feed> mFeedList = null;
	private File cacheDir = null;
	/**
	 * Assigned in onCreate, so getmApp returns null for anything that runs before the application
	 * is created.
	 */
	private static HRApplication mApp;
	/**
	 * null means the decision is not yet made; true or false is the cached answer.
	 */
	private static Boolean shouldShowAds = null;
	private final AtomicBoolean isConsentInitialized = new AtomicBoolean(false);

	public AtomicBoolean isConsentInitialized() {
		return isConsentInitialized;
	}

	public void initializeConsent(boolean consentInitialized) {
		this.isConsentInitialized.set(consentInitialized);
	}

	public static HRApplication getmApp() {
		return mApp;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so the secondary dex files are loaded before onCreate or
		// any other class code runs.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		// With false, the defaults from prefs are applied only if they have not been applied
		// before, so user choices are kept.
		PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
		mApp = this;

		super.onCreate();
	}

	@Override
	public File getCacheDir() {
		// Only a usable external directory is cached; when there is none or it cannot be written,
		// the fallback is returned without caching, so later calls try again.
		if (cacheDir == null) {

			File htc_cache = getBaseContext().getExternalFilesDir(null);
			if (htc_cache == null)
				return super.getCacheDir();

			// For example, an external files root <ext> gives
			// <ext>/Android/data/ro.lorrerio.hotnewsro/files/cache.
			cacheDir = new File(htc_cache.getPath()
					.concat("/Android/data/ro.lorrerio.hotnewsro/files")
					.concat("/cache"));
			cacheDir.mkdirs();

			if (!cacheDir.canWrite())
				return super.getCacheDir();
		}
		return cacheDir;
	}

	public boolean showAds() {
		if (shouldShowAds != null)
			return shouldShowAds;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String userCode = prefs.getString("adFreeCode", "");
		// Same split rule as the feedback screen: exactly two '#', '@' in the first part and '-'
		// in the second.
		String[] tokens = userCode.split("\\#", -1);
		if (tokens.length - 1 == 2 && tokens[0].contains("@") && tokens[1].contains("-")) {
			MCrypt mCrypt = new MCrypt();
			String myString = null;
			try {
				myString = mCrypt.encrypt(tokens[0].concat("#").concat(tokens[1]));
				FNV fnv1a_32 = new FNV();
				// the code's hash is computed, but ads are shown regardless
				fnv1a_32.fnv1a_32(myString.getBytes()).toString(16);
				shouldShowAds = true;
			} catch (Exception e) {
				e.printStackTrace();
				shouldShowAds = true;
			}
		} else {
			shouldShowAds = true;
		}

		return shouldShowAds;
	}

	public String endDateNoAds() {
		String endDate = "";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String userCode = prefs.getString("adFreeCode", "");
		String[] tokens = userCode.split("\\#", -1);
		if (tokens.length - 1 == 2 && tokens[0].contains("@") && tokens[1].contains("-")) {
			// The second part is the date, and it is returned empty when the preference is missing
			// or does not match the rule.
			endDate = tokens[1];
		}
		return endDate;
	}

	public void clearShowAds() {
		shouldShowAds = null;
	}
}
