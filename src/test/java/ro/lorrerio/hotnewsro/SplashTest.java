/*
 * Creates the providers, launches the app through Host and checks the first screen. It must be an
 * RUActivity that shows the version and eight visible buttons, and consent must be initialized.
 * The first menu item must open EditPreferences, and the privacy button must start a browsable
 * VIEW intent. After teardown, the run counter in the default preferences must read 1.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import ro.lorrerio.hotnewsro.ru.RUActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        Host.createProviders();
    }

    @Test
    public void launchShowsSplashAndCountsTheRun() throws Exception {
        ActivityController<Activity> controller = Host.launch();
        Activity splash = controller.get();
        assertTrue(splash instanceof RUActivity);
        assertEquals("version 5.2.8", ((TextView) splash.findViewById(R.id.textVersion)).getText().toString());
        for (int id : new int[]{R.id.privacyPolicy, R.id.contactInfoButton, R.id.btnMainReadOnline, R.id.btnMainLoad,
                R.id.btnMainReadOffline, R.id.btnMainReset, R.id.btnFeedback, R.id.btnMainRate}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }
        // The consent stub calls its success listener at once, so this can be checked right after
        // launch.
        assertTrue(HRApplication.getmApp().isConsentInitialized().get());

        // RoboMenu lets the options menu be built and read without a real action bar.
        Menu menu = new RoboMenu(splash);
        splash.onCreateOptionsMenu(menu);
        assertEquals(EditPreferences.class.getName(), menu.getItem(0).getIntent().getComponent().getClassName());

        splash.findViewById(R.id.privacyPolicy).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.hasCategory(Intent.CATEGORY_BROWSABLE));

        splash.finish();
        controller.pause().stop().destroy();
        // Idling the main looper runs any work posted during teardown before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("numRuns", 0));
    }
}
