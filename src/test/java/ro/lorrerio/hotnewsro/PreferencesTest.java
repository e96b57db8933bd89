/*
 * Robolectric tests open EditPreferences through the action-bar item labelled R.string.prefs, as a
 * user would, and check both the screen and how its choices reach other screens. openPreferences,
 * tap and choose work through list rows and list dialogs rather than writing preferences.
 * readOffline and sources read the reader's action-bar spinner. The theme and font tests also
 * write the default shared preferences directly and read the colours and typeface back from
 * ThemeManager and FontFactory. Every launch idles the main looper, so posted work has run before
 * views are read.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.hygiene.FontFactory;

/**
 * The preferences screen from the options menu, and what its choices change.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * These general keys must all exist, and their count plus one category per distinct source
     * category must equal the top-level preference count.
     */
    private static final String[] GENERAL = {"alwaysOnline", "appOrientation", "appTheme", "fontSize",
            "fontType", "showImages", "sendLog", "offlineComments"};

    private Activity splash;

    @Before
    public void setUp() throws Exception {
        Host.createProviders();
        splash = launch();
    }

    private static Activity launch() throws Exception {
        Activity activity = Host.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<Feed> feeds() {
        // A copy of the application's feeds in the map's iteration order.
        return new ArrayList<>(HRApplication.getmApp().getFeedList().values());
    }

    /** Taps the action bar's preferences item and brings up the screen that it starts. */
    private static ActivityController<EditPreferences> openPreferences(Activity from) {
        ArrayList<View> items = new ArrayList<>();
        // The search matches either the label or the content description, so the item is found
        // whether it shows as text or only as an icon; get(0) throws when nothing matches.
        from.getWindow().getDecorView().findViewsWithText(items, from.getString(R.string.prefs),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        items.get(0).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EditPreferences.class.getName(), intent.getComponent().getClassName());
        // The controller is returned so tests can drive the screen's lifecycle themselves.
        return Robolectric.buildActivity(EditPreferences.class, intent).setup();
    }

    /** Taps the row of the preference. */
    private static void tap(PreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Matches the row by identity with the preference object; category headers are rows
            // too, so i indexes the flattened list.
            if (rows.getItem(i) == screen.findPreference(key)) {
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
                // Idling lets the click's handlers run and any dialog appear.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(key + " is not shown");
    }

    /** Taps a list preference and picks the entry with the label in its dialog. */
    private static void choose(PreferenceActivity screen, String key, String label) {
        tap(screen, key);
        // Reads the dialog that the tap just opened and compares each entry's shown text with the
        // label.
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (label.equals(entries.getItemAtPosition(i).toString())) {
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /** Opens the offline reader from the splash. */
    private static ActivityController<NewsActivity> readOffline(Activity splash) {
        splash.findViewById(R.id.btnMainReadOffline).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class, intent).setup();
        // Idling lets the reader fill its source list before the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return news;
    }

    /** The sources in the action bar's list. */
    private static List<String> sources(Activity news) {
        // Takes the first Spinner found depth-first in the window as the action bar's source list.
        Spinner spinner = find(news.getWindow().getDecorView(), Spinner.class);
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).toString());
        }
        return names;
    }

    /**
     * Searches depth-first in preorder, so the view itself wins over its children; returns null
     * when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int background(View view) {
        // Throws ClassCastException unless the background is a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsGeneralPreferencesAndOneCheckboxPerSourceUnderItsCategory() {
        EditPreferences screen = openPreferences(splash).get();
        for (String key : GENERAL) {
            assertNotNull(key, screen.findPreference(key));
        }
        Set<String> categories = new HashSet<>();
        for (Feed feed : feeds()) {
            Preference box = screen.findPreference(feed.getName());
            assertTrue(box instanceof CheckBoxPreference);
            assertEquals(feed.getLongName(), box.getTitle());
            // Each source checkbox is titled with its long name and sits under a group titled with
            // its category.
            assertEquals(feed.getCateg(), box.getParent().getTitle());
            categories.add(feed.getCateg());
        }
        assertEquals(GENERAL.length + categories.size(), screen.getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void sourcesStartAtTheirDefaults() {
        // Nothing stored yet: the reader lists the sources shown by default (offline: those that
        // scrape), in the edition's order.
        List<String> expected = new ArrayList<>();
        for (Feed feed : feeds()) {
            if (feed.isDefaultDisplay() && feed.isScrape()) {
                expected.add(feed.getName());
            }
        }
        // Nothing is stored yet, so the offline reader shows the defaults.
        NewsActivity news = readOffline(splash).get();
        assertEquals(expected, sources(news));
        // The preferences screen ticks the same ones.
        EditPreferences screen = openPreferences(news).get();
        // Ticks follow isDefaultDisplay alone, including sources that do not scrape and so are
        // absent from the offline list.
        for (Feed feed : feeds()) {
            assertEquals(feed.getName(), feed.isDefaultDisplay(),
                    ((CheckBoxPreference) screen.findPreference(feed.getName())).isChecked());
        }
    }

    @Test
    public void untickedSourceAndNewFontReachTheReaderOnReturn() {
        ActivityController<NewsActivity> news = readOffline(splash);
        assertTrue(sources(news.get()).contains("РБК"));

        ActivityController<EditPreferences> prefs = openPreferences(news.get());
        // The reader is paused and stopped as it would be while covered, before any choice is
        // made.
        news.pause().stop();
        // РБК starts ticked, as asserted above, so this tap unticks it.
        tap(prefs.get(), "РБК");
        choose(prefs.get(), "fontType", "Serif");
        // The preferences screen is torn down first, then the reader restarts and resumes, the
        // order of returning to it.
        prefs.pause().stop().destroy();
        news.restart().resume();

        List<String> shown = sources(news.get());
        assertFalse(shown.contains("РБК"));
        // Another default source is still listed, so the list was rebuilt rather than emptied.
        assertTrue(shown.contains("ИТАР-ТАСС"));
        // With false, getTypeface returns the kept typeface, so SERIF shows the reader's return
        // refreshed it.
        assertSame(Typeface.SERIF, FontFactory.getTypeface(news.get().getApplication(), news.get(), false));
    }

    @Test
    public void appThemeChangesSplashAndListColours() throws Exception {
        int lightBg = background(splash.findViewById(R.id.splashLayout));
        ActivityController<EditPreferences> prefs = openPreferences(splash);
        choose(prefs.get(), "appTheme", "Dark");
        prefs.pause().stop().destroy();

        // The splash is launched anew to show the stored theme.
        Activity dark = launch();
        int darkBg = dark.getColor(R.color.dark_bg);
        assertNotEquals(lightBg, darkBg);
        assertEquals(darkBg, background(dark.findViewById(R.id.splashLayout)));
        assertEquals(dark.getColor(R.color.dark_fg),
                ((TextView) dark.findViewById(R.id.textVersion)).getCurrentTextColor());
        NewsActivity news = readOffline(dark).get();
        // The article list's background follows the dark theme too.
        assertEquals(darkBg, background(news.getFragmentManager().findFragmentById(R.id.fraglist).getView()));
    }

    @Test
    public void everyThemeHasItsOwnReadableColours() {
        Set<Integer> backgrounds = new HashSet<>();
        // The four stored values of appTheme.
        for (String theme : new String[]{"1", "2", "3", "4"}) {
            PreferenceManager.getDefaultSharedPreferences(splash).edit().putString("appTheme", theme).commit();
            int bg = ThemeManager.getThemeBgColor(splash);
            int fg = ThemeManager.getThemeFgColor(splash);
            int read = ThemeManager.getThemeReadBgColor(splash);
            backgrounds.add(bg);
            assertNotEquals(theme, bg, read);
            // Example: a background of luminance 0.05 with text at 0.9 differs by 0.85 and passes;
            // each theme needs more than 0.4 here and more than 0.3 against the read background.
            assertTrue(theme, Math.abs(Color.luminance(fg) - Color.luminance(bg)) > 0.4);
            assertTrue(theme, Math.abs(Color.luminance(fg) - Color.luminance(read)) > 0.3);
        }
        // Four themes must give four distinct backgrounds.
        assertEquals(4, backgrounds.size());
    }

    @Test
    public void fontTypeChoosesTheTypefaceOnRefresh() {
        String[] types = {"0", "1", "2"};
        // Parallel to types: 0 is sans-serif, 1 serif, 2 monospace.
        Typeface[] faces = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};
        for (int i = 0; i < types.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(splash).edit().putString("fontType", types[i]).commit();
            assertSame(faces[i], FontFactory.getTypeface(splash.getApplication(), splash, true));
        }
        // Without a refresh the kept typeface stays.
        PreferenceManager.getDefaultSharedPreferences(splash).edit().putString("fontType", "1").commit();
        // The stored value is now 1, but without a refresh the last refreshed face, MONOSPACE, is
        // kept.
        assertSame(Typeface.MONOSPACE, FontFactory.getTypeface(splash.getApplication(), splash, false));
    }
}
