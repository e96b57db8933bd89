/*
 * Turns the text typed on the feedback screen into either an ad-free activation or an email draft.
 * Submit splits the text on '#'. Exactly three parts, where the first contains '@' and the second
 * contains '-', count as an activation code. The code is checked by encrypting the first two
 * parts, rejoined with '#', through MCrypt and comparing the base-16 text of FNV's fnv1a_32 hash
 * of that result with the third part. On a match the whole text is saved under "adFreeCode" and
 * the application's cached ad decision is dropped; any other text goes out through an email
 * chooser whose subject carries the app version.
 */
package ro.lorrerio.hotnewsro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import ro.lorrerio.hotnewsro.hygiene.FNV;
import ro.lorrerio.hotnewsro.hygiene.MCrypt;

public class FeedbackActivity extends Activity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        findViewById(R.id.btnFeedbackCancel).setOnClickListener((View v) -> {
                this.finish();
        });
        findViewById(R.id.btnFeedbackSubmit).setOnClickListener((View v) -> {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("text/html");

            String myEmail = "feedback@app.example";
            String mailto = "mailto:" + Uri.encode(myEmail);
            String body = "";
            // Stays "???" when the package lookup fails, because the catch below is empty and the
            // email is still sent.
            String version = "???";
            try {
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    // With an action bar the subject reads as title, localized version word and
                    // versionName, for example "<title> <version word> 2.3"; without one the title
                    // is left out.
                    version = actionBar.getTitle().toString() + " " + getResources().getString(R.string.version) +
                    " " + pInfo.versionName;
                } else {
                    version = getResources().getString(R.string.version) + " " + pInfo.versionName;
                }
                // The suffix is added only when the application reports ads as off, and
                // endDateNoAds supplies the date part of the stored code.
                if (!HRApplication.getmApp().showAds()) {
                    version += " ad-free " + HRApplication.getmApp().endDateNoAds();
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            body = ((EditText) findViewById(R.id.etFeedback)).getText().toString();
            // The -1 limit keeps trailing empty parts, so "a@b#1-2#" gives three tokens with an
            // empty third one and is checked as a code rather than mailed; tokens.length - 1 == 2
            // means exactly two '#' characters.
            String[] tokens = body.split("\\#", -1);
            if (tokens.length - 1 == 2 && tokens[0].contains("@") && tokens[1].contains("-")) {
                MCrypt mCrypt = new MCrypt();
                String myString = null;
                try {
                    myString = mCrypt.encrypt(tokens[0].concat("#").concat(tokens[1]));
                    FNV fnv1a_32 = new FNV();
                    // equalsIgnoreCase accepts the hex hash typed in upper or lower case.
                    if (fnv1a_32.fnv1a_32(myString.getBytes()).toString(16).equalsIgnoreCase(tokens[2])) {
                        AlertDialog.Builder aDialog = new AlertDialog.Builder(this, R.style.AppTheme);
                        aDialog.setIcon(R.drawable.ic_action_tick);
                        aDialog.setTitle("Succes!");
                        aDialog.setMessage("Aplicația nu va mai afișa reclame până la data de ".concat(tokens[1]));
                        aDialog.show();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        SharedPreferences.Editor editor = prefs.edit();
                        // The full text, hash included, is stored so HRApplication can split it
                        // again with the same three-part rule.
                        editor.putString("adFreeCode", body);
                        editor.apply();
                        // Resets the cached ad decision so the next showAds call reads
                        // "adFreeCode" again.
                        HRApplication.getmApp().clearShowAds();
                    } else {
                        AlertDialog.Builder aDialog = new AlertDialog.Builder(this, R.style.AppTheme);
                        aDialog.setIcon(R.drawable.ic_menu_refresh);
                        aDialog.setTitle("Eroare!");
                        aDialog.setMessage("Îmi pare rău, dar ceva nu a funcționat. Încercați să corectați codul de activare.");
                        aDialog.show();
                    }
                } catch (Exception e) {
                    // An encryption or hashing failure is only logged: no dialog is shown and no
                    // email is sent.
                    e.printStackTrace();
                }
            } else { //do regular feedback or report bug
                // Subject and body are Uri.encode'd so characters such as '&', '?' or '#' in the
                // text cannot break the mailto query.
                String uriText =
                        mailto + "?subject=" +
                                Uri.encode("Feedback on " + version) +
                                "&body=" + Uri.encode(body);
                Uri uri = Uri.parse(uriText);
                emailIntent.setData(uri);

                startActivity(Intent.createChooser(emailIntent, "Send Email"));
            }
        });
    }
}
