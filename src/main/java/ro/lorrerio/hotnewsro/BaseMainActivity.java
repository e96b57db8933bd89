/*
 * Splash screen that applies the theme and orientation preferences, shows the version, and then
 * either opens NewsActivity at once when the alwaysOnline preference is set, or waits for the user
 * to choose read online, read offline, load, reset, feedback or rate. Subclasses supply
 * getDatabaseName(), which is used both by the ad check and by the reset path that closes that
 * database and deletes files. A numRuns counter in the default shared preferences goes up in
 * onDestroy when the activity finishes, and onCreate reads it to decide whether to show an
 * interstitial. updateButtons rewires the buttons on each onRestart and onResume, so they follow
 * the current connectivity. Every onCreate that is not cut short also runs the consent update.
 */
package ro.lorrerio.hotnewsro;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.LinkedList;

import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.IAds;
import ro.lorrerio.hotnewsro.hygiene.ICrashes;
import ro.lorrerio.hotnewsro.providers.AbstractHRProvider;
import ro.lorrerio.hotnewsro.providers.HRProvider;

public abstract class BaseMainActivity extends Activity {


    public final static String SDCARD_CACHE = "/cache";

	/**
	 * Static, so once set it stays true for the life of the process and blocks further
	 * interstitials, even in later instances of this activity.
	 */
	private static boolean adShown = false;
  private ServiceConnection mConnection;

  private final boolean mIsBound = false;

	private static final int MY_PERMISSIONS_GRANTED = 222;
  private FirebaseAnalytics mTracker;
    private Messenger mMessenger;
    //Entries that should not load comments
    public static LinkedList<Integer> NOCOMMENT_LIST = new LinkedList<Integer>();

    static {
        // Filled once when the class loads; the list is public and not final, so other code can
        // still change it.
        NOCOMMENT_LIST.add(6);
        NOCOMMENT_LIST.add(11);
        NOCOMMENT_LIST.add(12);
        NOCOMMENT_LIST.add(8);
        NOCOMMENT_LIST.add(7);
        NOCOMMENT_LIST.add(9);
        NOCOMMENT_LIST.add(4);
    }

  private ConsentInformation consentInformation;

    @Override
    protected void onStop () {
        super.onStop ();
        // unbindService throws IllegalArgumentException if the service is not bound
        try {
          if (mConnection != null)
            unbindService (mConnection);
        }
        catch (IllegalArgumentException ex) {
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

         // If the ClassCastException is swallowed, mTracker stays null; every logging call below
         // checks for null first.
         try {
//           Obtain the FirebaseAnalytics instance.
           mTracker = FirebaseAnalytics.getInstance(this);
           mTracker.setAnalyticsCollectionEnabled(true);
           mTracker.setSessionTimeoutDuration(300L);

         } catch (ClassCastException ex) {
         }
   }

    /*
         * 		Finishes the app if no permissions were returned
         */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
    	// Under the Android contract an empty permissions array means the request was cancelled,
    	// so the app shows a message and closes.
    	if (permissions.length == 0) {
            toastAndFinish();
    		
    	}
        for (int res: grantResults) {
        }
    }

    /**
     * Toasts are not tied to the activity window, so the message still appears after finish()
     * closes the activity.
     */
    private void toastAndFinish() {
    	 Toast.makeText(this, "App cannot function without coarse localization", Toast.LENGTH_LONG).show();
         finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setTheme and setContentView, so no layout is built for an instance
        // that closes at once.
        if (getIntent() != null && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
        // The theme must be set before setContentView for the splash layout to use it.
        setTheme(ThemeManager.getTheme(this));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        //set orientation if necessary
        Integer orientation = Integer.valueOf(prefs.getString("appOrientation", "0"));
        // appOrientation is stored as a string: "1" forces portrait, "2" forces landscape, and "0"
        // (the default) or any other number leaves the choice to the system.
        if (orientation == 1) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == 2) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Relies on the ThemeManager theme providing an action bar; the home icon is shown without
        // the up arrow.
        final ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        setContentView(R.layout.splash);
        final boolean alwaysOnline = prefs.getBoolean("alwaysOnline", false);
        //Get app version
        String versionName= "";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // The result is the localized version label, a space and the package versionName, with
            // " ad-free " and the end date appended when ads are off; if the lookup fails, the
            // text stays empty.
            versionName = getResources().getString(R.string.version) + " " + pInfo.versionName;
			 try {
				 // Catches the NullPointerException that occurs when the application instance is
				 // not yet available, leaving the version text without the ad-free part.
				 if (!HRApplication.getmApp().showAds()) {
				 	versionName = versionName + " ad-free " + HRApplication.getmApp().endDateNoAds();
				 }
             } catch (NullPointerException ignored) { }

        } catch (PackageManager.NameNotFoundException e) {
            //not present
        }
		int backColor = ThemeManager.getThemeBgColor(this);
		int textColor = ThemeManager.getThemeFgColor(this);
		ThemeManager.getThemeReadBgColor(this);

		findViewById(R.id.splashLayout).setBackgroundColor(backColor);
        final TextView appVersionTV = findViewById(R.id.textVersion);
        appVersionTV.setText(versionName);
        appVersionTV.setTextColor(textColor);

        final Button privacyButton = findViewById(R.id.privacyPolicy);
		privacyButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("http://app-vendor.example/privacy.html"));
            startActivity(intent);
        });

        final Button contactInfoButton = findViewById(R.id.contactInfoButton);
        contactInfoButton.setOnClickListener(v -> {
            Intent intent = new Intent(BaseMainActivity.this, ContactInfoActivity.class);
            startActivity(intent);
        });


        // With alwaysOnline set, the splash choices are skipped: startNewsActivity opens connected
        // mode and finishes this activity. The ad logic is not reached, but the consent request
        // below still runs.
        if (alwaysOnline) {
          startNewsActivity(true);
        } else {

            int runs = prefs.getInt("numRuns", 0);
            //Check if landscape mode
            Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Landscape when it is forced, or when no orientation is forced and the display is
            // wider than tall. For example, 1920x1080 with orientation 0 gives true, while
            // orientation 1 on the same display gives false.
            boolean isLandscape = (orientation == 2 || (width > height && orientation == 0)) ;
			try {

				// The interstitial needs more than 40 finished runs (numRuns is bumped in
				// onDestroy), ads enabled, and either landscape or a subclass database name
				// without "ro.db". The static flag limits it to once per process.
				if (!adShown && runs > 40) {
            		if (HRApplication.getmApp().showAds() &&
                    ((isLandscape)  ||
                    (!BaseMainActivity.this.getDatabaseName().contains("ro.db")) )
					) {
            			 // The flag is set before the ad calls, so an exception from them does not
            			 // lead to a retry in this process.
            			 adShown = true;

                         IAds ads =  GlobalFactory.getAds();
                         ads .doInterstitial(this);
                         ads.setAdAndShow(this);

					}
				}
			} catch (NullPointerException npe) {
                 // Records which of the two likely sources was null, then lets the splash continue
                 // normally.
                 ICrashes crashes = GlobalFactory.getCrashes();
                 String message = " ";
                 if (HRApplication.getmApp() == null) {
                   message = message + "HRApplication.getmApp() is null! ";
                 }
                 if (this.getDatabaseName() == null) {
                   message = message + "getDatabaseName() is null! ";
                 }
                 crashes.recordException("trying to set up ads", message, npe);
            }

        } // endif if autologin start or construct splash

        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Consent info is requested on every created instance. On success, the form is shown only
        // if required, and initializeConsent(true) runs after it closes, with or without an error.
        // A failed info request skips both.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            BaseMainActivity.this,
                            loadAndShowError -> {
                                // A form error is only logged; initializeConsent(true) is still
                                // called.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("requestConsentInfoUpdate", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }
                                ((HRApplication) BaseMainActivity.this.getApplication()).initializeConsent(true);
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                }
        );
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onRestart()
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows onRestart, so on a restart updateButtons runs twice; wiring the
        // listeners again only replaces them.
        updateButtons();
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void sendOfflineLoadingMessage() {
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		updateButtons();
	}

    /**
     * When connected, read-online and load get their handlers and an isOnline event is logged.
     * Otherwise those two buttons are disabled and hidden, an isOffline event is logged, and a
     * toast says the app runs offline. Read offline, reset, feedback and rate are wired in both
     * cases.
     */
    private void updateButtons() {
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    	//Connect / network conection buttons
    	boolean enabled = false;

    	if (cManager.getActiveNetworkInfo() != null &&  cManager.getActiveNetworkInfo().isConnected()) {
            enabled = true;
            if (mTracker != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "main");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "network");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "isOnline");
                mTracker.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
            }


            findViewById(R.id.btnMainReadOnline).setOnClickListener(v -> {
                startNewsActivity(true);
            });

            findViewById(R.id.btnMainLoad).setOnClickListener(v -> {
              final Intent intent = new Intent(BaseMainActivity.this, OfflineLoadingActivity.class);
             startActivity(intent);
            });
    	}
    	if (!enabled) {
            if (mTracker != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "main");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "network");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "isOffline");
                mTracker.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
            }
            MaterialButton readOnlineButton = findViewById(R.id.btnMainReadOnline);
            readOnlineButton.setEnabled(false);
            readOnlineButton.setVisibility(View.GONE);
            MaterialButton loadButton = findViewById(R.id.btnMainLoad);
            loadButton.setEnabled(false);
            loadButton.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.offline_running), Toast.LENGTH_LONG).show();
    	}
        findViewById(R.id.btnMainReadOffline).setOnClickListener(v -> {
            startNewsActivity(false);
        });
        findViewById(R.id.btnMainReset).setOnClickListener(v -> {
          //Log the reset event
          if (mTracker != null) {
              Bundle bundle = new Bundle();
              bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
              bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "reset");
              mTracker.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
          }
          //closeDB, then delete.
          goNuclearOnDB();


          // The activity then finishes, so onDestroy still counts this as a run.
          Toast.makeText(BaseMainActivity.this, getResources().getString(R.string.app_name)
                + " " + getResources().getString(R.string.db_init), Toast.LENGTH_LONG).show();
            //Close myself
          finish();
        });

        findViewById(R.id.btnFeedback).setOnClickListener(v -> {
            Intent intent = new Intent(BaseMainActivity.this, FeedbackActivity.class);
            startActivity(intent);
        });

        // Tries the Play Store app first, then the web page. MyStartActivity turns a missing
        // handler into false, so the user sees a toast instead of a crash.
        findViewById(R.id.btnMainRate).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String packageid = getPackageName();
            intent.setData(Uri.parse("market://details?id="+packageid));
            if (MyStartActivity(intent) == false) {
              intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageid));
              if (MyStartActivity(intent) == false) {
                Toast.makeText(BaseMainActivity.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
              }
            }
        });
    }
    /**
     * Returns false only when no activity handles the intent; any other exception still
     * propagates.
     */
    private boolean MyStartActivity(Intent aIntent) {
    	  try
    	  {
    	    startActivity(aIntent);
    	    return true;
    	  }
    	  catch (ActivityNotFoundException e)
    	  {
    	    return false;
    	  }
    }

	/**
	 * Subclass-supplied name, read by the ad check and passed to AbstractHRProvider.closeDB when
	 * resetting.
	 */
	abstract public String getDatabaseName();
	
	/**
	 * Depth-first, so children are deleted before their directory, because File.delete does not
	 * remove a non-empty directory. A path that does not exist falls through to a delete that does
	 * nothing.
	 */
	private void DeleteRecursive(File fileOrDirectory) {
		    if (fileOrDirectory.isDirectory())
		    	if (fileOrDirectory.listFiles() != null)
		        for (File child : fileOrDirectory.listFiles())
		            DeleteRecursive(child);

		    fileOrDirectory.delete();

		}
	private void goNuclearOnDB() {
    // The database is closed before any files are deleted.
    AbstractHRProvider.closeDB(this, this.getDatabaseName());
	// Delete the app's files on external storage
	File fileInternaluri = this.getBaseContext().getExternalFilesDir(null);
	// Path is nested under the external files directory, e.g. <external files
	// dir>/Android/data/ro.lorrerio.hotnewsro/files.
	// Null when external storage is unavailable; the app's files then never went there.
	if (fileInternaluri != null) {
		String pathToClean = fileInternaluri.getPath() + "/Android/data/ro.lorrerio.hotnewsro/files";
		DeleteRecursive(new File(pathToClean));
	}
    HRProvider.sInterrupted = true;
	}
	/**
	 * 
	 * @param start immediately with connected mode
	 */
	private void startNewsActivity(boolean start) {
		//Start NewsActivity
		final Intent mainIntent = new Intent(this, NewsActivity.class);

		// true opens NewsActivity in connected mode, false in offline reading.
		mainIntent.putExtra("conn_mode", start);

		startActivity(mainIntent);
		// Finishing takes the splash off the back stack, so Back from NewsActivity does not return
		// here; onDestroy then counts the run.
		finish();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	// The menu has a single item whose intent opens EditPreferences; with no
    	// onOptionsItemSelected override, the framework launches that intent when the item is
    	// tapped.
    	MenuItem	prefs = menu. add (getResources().getString(R.string.prefs));
    	prefs. setIntent (
    		new Intent(this,EditPreferences.class)).
    			setIcon (R.drawable.ic_menu_preferences).
    			setShowAsAction (MenuItem.SHOW_AS_ACTION_WITH_TEXT |
                             MenuItem.SHOW_AS_ACTION_IF_ROOM);


    	return true;
    	
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		
		/*
		 * Workaround for bug 19917
		 */ 
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
      super.onDestroy();
      // Counting only when isFinishing leaves out destruction caused by configuration changes, so
      // a rotation does not bump numRuns.
      if (isFinishing()) {
        //Shared Preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int runs = prefs.getInt("numRuns", 0);
        runs++;
        // apply() writes asynchronously, which is enough because the value is next read on a later
        // onCreate.
        prefs.edit().putInt("numRuns", runs).apply();
        Log.w("Runs ", Integer.toString(runs));
      }
    }
}
