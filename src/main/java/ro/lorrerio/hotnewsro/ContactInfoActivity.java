/*
 * Lists the contact of each feed under its name and opens that contact in a viewer when tapped.
 * The application must implement IMainFeed. Its feeds are rekeyed by Feed.getName() into a
 * Hashtable that goes to ContactListAdapter, and a click reads the Feed back from the adapter by
 * position.
 */
package ro.lorrerio.hotnewsro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Hashtable;

import ro.lorrerio.hotnewsro.datamodel.Feed;

public class ContactInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		
		setContentView (R.layout.activity_contact_info);
		
		TextView cTextView = findViewById (R.id.ContactInfoLabel);
		ListView cListView = findViewById (R.id.ContactListView);
		
		cTextView.setText (R.string.contact_details_for_information_sources_present_click_to_open);
		//contactList
		IMainFeed mainFeed = (IMainFeed) getApplication();
		HashMap<String, Feed> feedList = mainFeed.getFeedList();
		Hashtable<String, Feed> contacts = new Hashtable<String, Feed>(feedList.size());
		Object[] feedKeys = feedList.keySet().toArray();
		for (Object	iFk : feedKeys) {
			String curKey = (String)iFk;
			// Feeds with the same name collapse into one entry, and the one met later in key order
			// wins; Hashtable rejects a null name.
			contacts.put(feedList.get(curKey).getName(), feedList.get(curKey));
		}
		
		cListView.setAdapter(new ContactListAdapter	(this.getApplicationContext(), contacts));
		cListView. setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// getContact() is parsed as a URI and handed to whichever app handles
					// ACTION_VIEW for it.
					Feed itemAtPosition = (Feed) parent.getItemAtPosition(position);
					Intent intent = new Intent (Intent.ACTION_VIEW,
							Uri.parse(itemAtPosition.getContact()));
					startActivity(intent);
				}
				
			});
		
	}

}
