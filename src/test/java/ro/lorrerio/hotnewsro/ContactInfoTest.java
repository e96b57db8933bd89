/*
 * Opens the contact list the way a user does, from the splash's contact button, and checks its
 * rows against the application's feed list. It checks one row per source, lines that a dash hides,
 * recycled row views and the intent that a click sends. A last test checks the feed lists of all
 * eight editions without any activity.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ro.lorrerio.hotnewsro.at.ATApplication;
import ro.lorrerio.hotnewsro.au.AUApplication;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.id.IDApplication;
import ro.lorrerio.hotnewsro.ma.MLApplication;
import ro.lorrerio.hotnewsro.nl.NLApplication;
import ro.lorrerio.hotnewsro.ro.RoApplication;
import ro.lorrerio.hotnewsro.tr.TRApplication;
import ro.lorrerio.hotnewsro.uk.UKApplication;

/**
 * The contact list, from the splash's contact button.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {
    private Activity contacts;
    private ListView list;

    /**
     * Each test starts from freshly created providers, so no database from an earlier test carries
     * over.
     */
    @Before
    public void setUp() throws Exception {
        Host.createProviders();
        Activity splash = Host.launch().get();
        // Idling the main looper first runs whatever the splash posted at startup, before the
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.contactInfoButton).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), intent.getComponent().getClassName());
        contacts = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        list = contacts.findViewById(R.id.ContactListView);
    }

    /**
     * Passing the previous row as recycled checks that the adapter refills a reused view.
     */
    private View row(int position, View recycled) {
        return list.getAdapter().getView(position, recycled, list);
    }

    /** The row's line, or null when the row hides it. */
    private static String line(View row, int id) {
        TextView tv = row.findViewById(id);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    /**
     * A linear scan over the list's items; a missing name fails the test with an AssertionError
     * rather than returning -1.
     */
    private int positionOf(String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((Feed) list.getItemAtPosition(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void listsEverySourceOnceAndOpensItsContactPage() {
        HashMap<String, Feed> feeds = ((IMainFeed) contacts.getApplication()).getFeedList();
        ListAdapter adapter = list.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Feed) adapter.getItem(i)).getName());
        }
        // Equal counts plus equal name sets mean each source appears exactly once: a duplicate row
        // would push the count above the map's size.
        assertEquals(feeds.size(), adapter.getCount());
        assertEquals(feeds.keySet(), names);

        int rbc = positionOf("РБК Экономика");
        View row = row(rbc, null);
        assertEquals("РБК Экономика", line(row, R.id.ContactName));
        assertEquals("https://www.rbc.ru/contacts/", line(row, R.id.ContactLink));
        assertEquals("+7 495 363-11-11", line(row, R.id.ContactPhone));
        assertEquals("pr@rbc.ru", line(row, R.id.ContactEmail));

        // The click opens the contact page through an ACTION_VIEW intent on the row's link.
        list.performItemClick(null, rbc, adapter.getItemId(rbc));
        Intent open = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://www.rbc.ru/contacts/"), open.getData());
    }

    @Test
    public void dashMeansNoneAndRecycledRowsShowTheirOwnLines() {
        // This source has a phone but no email, so its email line is hidden.
        View row = row(positionOf("Аргументы и Факты"), null);
        assertEquals("+7 (495) 646 57 57", line(row, R.id.ContactPhone));
        assertNull(line(row, R.id.ContactEmail));
        // Reusing that view for a source with an email but no phone must swap which line is
        // hidden, not keep the old visibility.
        assertSame(row, row(positionOf("Советский спорт"), row));
        assertNull(line(row, R.id.ContactPhone));
        assertEquals("info@sovsport.ru", line(row, R.id.ContactEmail));
    }

    @Test
    public void everyEditionListsAFeedOnceAndANewspaperWithItsOwnNewsroom() {
        for (IMainFeed edition : new IMainFeed[]{new ATApplication(), new AUApplication(), new IDApplication(), new MLApplication(),
                new NLApplication(), new RoApplication(), new TRApplication(), new UKApplication()}) {
            Set<String> urls = new HashSet<>();
            for (Feed feed : edition.getFeedList().values()) {
                // Set.add returns false on a repeated url, and the feed's name is the failure
                // message.
                assertTrue(feed.getName(), urls.add(feed.getUrl()));
            }
        }
        HashMap<String, Feed> malaysia = new MLApplication().getFeedList();
        // Two feeds of one newspaper in the MLApplication edition must share the same phone and
        // email.
        assertEquals(malaysia.get("The Sun Bisnes").getPhone(), malaysia.get("The Sun").getPhone());
        assertEquals(malaysia.get("The Sun Bisnes").getEmail(), malaysia.get("The Sun").getEmail());
    }
}
