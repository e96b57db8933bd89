package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ro.lorrerio.hotnewsro.hygiene.FNV;
import ro.lorrerio.hotnewsro.hygiene.MCrypt;

/**
 * Feedback (with the activation-code check) and rate, from the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static final String STORE_ID = "ro.lorrerio.hotnewsro.ru";
    /** The feedback screen's title (the app's label), then the version label. */
    private static final String SUBJECT = "Feedback on Новости version 5.2.8";

    private Activity splash;

    @Before
    public void setUp() throws Exception {
        Host.createProviders();
        splash = Host.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Feedback on the splash and brings up the screen that it starts. */
    private Activity openFeedback() {
        splash.findViewById(R.id.btnFeedback).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /**
     * Types the text, submits it and returns the mail that goes out (to, subject, body), or null
     * when none does. The query is split before decoding, as a mail app reads it.
     */
    private static Map<String, String> submit(Activity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText(text);
        feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String[] parts = mail.getData().getEncodedSchemeSpecificPart().split("\\?", 2);
        Map<String, String> fields = new HashMap<>();
        fields.put("to", Uri.decode(parts[0]));
        for (String field : parts[1].split("&")) {
            String[] pair = field.split("=", 2);
            fields.put(pair[0], Uri.decode(pair[1]));
        }
        return fields;
    }

    @Test
    public void feedbackGoesOutAsMail() {
        Map<String, String> mail = submit(openFeedback(), "hello");
        assertEquals("feedback@app.example", mail.get("to"));
        assertEquals(SUBJECT, mail.get("subject"));
        assertEquals("hello", mail.get("body"));
    }

    @Test
    public void onlyCodeShapedTextIsChecked() {
        Activity feedback = openFeedback();
        // Not shaped like a code (two '#', '@' before the first, '-' in the middle): mailed as is.
        for (String text : new String[]{"", "a@b.c 2030-01-01", "a@b.c#2030-01-01",
                "a.b.c#2030-01-01#0", "a@b.c#20300101#0", "a@b.c#2030-01-01#0#1", "x & y?#z"}) {
            Map<String, String> mail = submit(feedback, text);
            assertEquals(SUBJECT, mail.get("subject"));
            assertEquals(text, mail.get("body"));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // Shaped like a code but with a wrong check part: refused, nothing mailed or stored.
        for (String code : new String[]{"a@b.c#2030-01-01#0", "a@b.c#2030-01-01#", "a@b.c#2030-01-01#zz"}) {
            ShadowAlertDialog.reset();
            assertNull(submit(feedback, code));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Eroare!", shadowOf(dialog).getTitle().toString());
        }
        assertFalse(PreferenceManager.getDefaultSharedPreferences(feedback).contains("adFreeCode"));
        assertTrue(HRApplication.getmApp().showAds());
    }

    @Test
    public void checkPartsAreStableHashes() throws Exception {
        // FNV-1a, 32 bits: published test vectors, unsigned as the hex check part needs.
        FNV fnv = new FNV();
        assertEquals("811c9dc5", fnv.fnv1a_32(new byte[0]).toString(16));
        assertEquals("e40c292c", fnv.fnv1a_32("a".getBytes(StandardCharsets.US_ASCII)).toString(16));
        assertEquals("bf9cf968", fnv.fnv1a_32("foobar".getBytes(StandardCharsets.US_ASCII)).toString(16));
        // The cipher text must be the same for the same text within the process, or no code could
        // ever match; different texts differ. Hex of whole AES blocks.
        MCrypt crypt = new MCrypt();
        String once = crypt.encrypt("hello");
        assertEquals(once, new MCrypt().encrypt("hello"));
        assertNotEquals(once, crypt.encrypt("hellp"));
        assertTrue(once.matches("[0-9a-f]{32}"));
        assertTrue(crypt.encrypt("0123456789abcdef").matches("[0-9a-f]{64}"));
    }

    @Test
    public void rateOpensTheStore() {
        splash.findViewById(R.id.btnMainRate).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=" + STORE_ID), intent.getData());
    }

    @Test
    public void rateFallsBackToTheWebThenToAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + STORE_ID);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

        splash.findViewById(R.id.btnMainRate).performClick();
        assertEquals(web, shadowOf(splash).getNextStartedActivity().getData());

        shadowOf(splash.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, web),
                "org.example.browser");
        splash.findViewById(R.id.btnMainRate).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
    }
}
