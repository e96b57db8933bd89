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
		
		Map<String, PreferenceCategory> cScreens = new HashMap<String, PreferenceCategory> ();
		IMainFeed mComposerBindee = (IMainFeed) getApplication();
		
		// one category per feed category
		for (Feed curFeed: mComposerBindee.getFeedList().values ()) {
			if (!cScreens.containsKey (curFeed.getCateg())) {
				PreferenceCategory pScreen = new PreferenceCategory (this);
				pScreen.setTitle (curFeed.getCateg());
				cScreens.put(curFeed.getCateg(), pScreen);
				cScreen.addPreference(pScreen);
			}
		}
		
		for (Feed curFeed: mComposerBindee.getFeedList().values ()) {
			CheckBoxPreference cFeedPref = new CheckBoxPreference (this);
			cFeedPref.setTitle (curFeed.getLongName());
			// The feed name is the preference key, so it must not clash with other
			// default-preference keys such as appOrientation, alwaysOnline or numRuns.
			cFeedPref.setKey (curFeed.getName());
			// The default applies only until the user toggles the box.
			cFeedPref.setDefaultValue (curFeed.isDefaultDisplay ());
			//get category and add preference
			PreferenceCategory niuScreen = Objects.requireNonNull(cScreens.get(curFeed.getCateg()));
			niuScreen.addPreference(cFeedPref);
		}
	}
}
