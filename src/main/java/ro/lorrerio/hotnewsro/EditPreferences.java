/*
 * Builds the settings screen: the static preferences from the prefs XML, then one category per
 * distinct feed category, with one checkbox per feed inside it. Each checkbox is keyed by the feed
 * name and defaults to isDefaultDisplay(), so the user's choice is stored in shared preferences
 * under that name.
 */
package ro.lorrerio.hotnewsro;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ro.lorrerio.hotnewsro.datamodel.Feed;

public class EditPreferences extends PreferenceActivity {

	@Override
	public void onCreate (Bundle savedInstanceState) {
	
		super.onCreate (savedInstanceState);

		addPreferencesFromResource (R.xml.prefs);
		//Get preference screen
		PreferenceScreen cScreen = this.getPreferenceScreen();
		
		Map<String, PreferenceCategory> categories = new HashMap<String, PreferenceCategory> ();
		IMainFeed mainFeed = (IMainFeed) getApplication();
		
		// one category per feed category
		for (Feed curFeed: mainFeed.getFeedList().values ()) {
			// The first pass creates every category, so the second pass always finds one;
			// categories appear in HashMap iteration order, which is unsorted.
			if (!categories.containsKey (curFeed.getCateg())) {
				PreferenceCategory category = new PreferenceCategory (this);
				category.setTitle (curFeed.getCateg());
				categories.put(curFeed.getCateg(), category);
				cScreen.addPreference(category);
			}
		}
		
		for (Feed curFeed: mainFeed.getFeedList().values ()) {
			CheckBoxPreference cFeedPref = new CheckBoxPreference (this);
			cFeedPref.setTitle (curFeed.getLongName());
			cFeedPref.setKey (curFeed.getName());
			cFeedPref.setDefaultValue (curFeed.isDefaultDisplay ());
			//get category and add preference
			PreferenceCategory category = Objects.requireNonNull(categories.get(curFeed.getCateg()));
			category.addPreference(cFeedPref);
		}
	}
}
