/*
 * Maps the "appTheme" string preference to colors. Each color getter reads the preference, parses
 * it as an integer and compares it with the dark, sepia and black mode constants. Any other
 * number, or a value that cannot be parsed, gets the light variant. Color getters resolve resource
 * ids through ContextCompat for views, while getHtmlFgColor returns CSS hex strings for inlining
 * into HTML. The methods are static, keep no state and re-read preferences on every call, so a
 * theme change shows on the next call.
 */
package ro.lorrerio.hotnewsro.behaviors.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.hygiene.IPreferences;

public abstract class ThemeManager {
  /**
   * Used both when the key is absent and when reading preferences throws; it then goes through the
   * same integer parse as a stored value.
   */
  private static final String DEFAULT_THEME = "1";

  public static int getTheme(Context context) {
    String appTheme;
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      appTheme = prefs.getString("appTheme", DEFAULT_THEME);
    } catch (Exception e) {
      appTheme = DEFAULT_THEME;
    }
    return android.R.style.Theme_Material_Light_DarkActionBar;
  }

  public static int getThemeBgColor(Context context) {
    String appTheme;
    // Any exception from the preference lookup degrades to the default instead of propagating, for
    // example a value of a non-string type stored under the key.
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      appTheme = prefs.getString("appTheme", DEFAULT_THEME);
    } catch (Exception e) {
      appTheme = DEFAULT_THEME;
    }
    try {
      // A non-numeric string such as "abc" throws here and is caught below, giving the same light
      // color as an unmatched number.
      int theme = Integer.parseInt(appTheme);
      if (theme == IPreferences.MODE_DARK) {
        return ContextCompat.getColor(context, R.color.dark_bg);
      }
      if (theme == IPreferences.MODE_SEPIA) {
        return ContextCompat.getColor(context, R.color.sepia_bg);
      }
      if (theme == IPreferences.MODE_BLACK) {
        return ContextCompat.getColor(context, R.color.black_bg);
      }
      return ContextCompat.getColor(context, R.color.light_bg);
    } catch (NumberFormatException e) {
      return ContextCompat.getColor(context, R.color.light_bg);
    }
  }

  public static int getThemeFgColor(Context context) {
    String appTheme;
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      appTheme = prefs.getString("appTheme", DEFAULT_THEME);
    } catch (Exception e) {
      appTheme = DEFAULT_THEME;
    }
    try {
      // Modes are checked in the order dark, sepia, black; anything else, including a parse
      // failure, gets the light foreground.
      int theme = Integer.parseInt(appTheme);
      if (theme == IPreferences.MODE_DARK) {
        return ContextCompat.getColor(context, R.color.dark_fg);
      }
      if (theme == IPreferences.MODE_SEPIA) {
        return ContextCompat.getColor(context, R.color.sepia_fg);
      }
      if (theme == IPreferences.MODE_BLACK) {
        return ContextCompat.getColor(context, R.color.black_fg);
      }
      return ContextCompat.getColor(context, R.color.light_fg);
    } catch (NumberFormatException e) {
      return ContextCompat.getColor(context, R.color.light_fg);
    }
  }

  /**
   * Returns CSS hex strings rather than color ints; dark and black share one value, and a parse
   * failure falls through the empty catch to the final return.
   */
  public static String getHtmlFgColor(Context context) {
    String appTheme;
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      appTheme = prefs.getString("appTheme", DEFAULT_THEME);
    } catch (Exception e) {
      appTheme = DEFAULT_THEME;
    }
    try {
      int theme = Integer.parseInt(appTheme);
      if (theme == IPreferences.MODE_DARK) {
        return "#C2C2C2";
      }
      if (theme == IPreferences.MODE_SEPIA) {
        return "#5B4636";
      }
      if (theme == IPreferences.MODE_BLACK) {
        return "#C2C2C2";
      }
    } catch (NumberFormatException e) {
    }
    return "#111111";
  }


  /**
   * Same selection as getThemeBgColor, but over the read-state background resources.
   */
  public static int getThemeReadBgColor(Context context) {
    String appTheme;
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      appTheme = prefs.getString("appTheme", DEFAULT_THEME);
    } catch (Exception e) {
      appTheme = DEFAULT_THEME;
    }
    try {
      int theme = Integer.parseInt(appTheme);
      if (theme == IPreferences.MODE_DARK) {
        return ContextCompat.getColor(context, R.color.dark_bg_read);
      }
      if (theme == IPreferences.MODE_SEPIA) {
        return ContextCompat.getColor(context, R.color.sepia_bg_read);
      }
      if (theme == IPreferences.MODE_BLACK) {
        return ContextCompat.getColor(context, R.color.black_bg_read);
      }
      return ContextCompat.getColor(context, R.color.light_bg_read);
    } catch (NumberFormatException e) {
      return ContextCompat.getColor(context, R.color.light_bg_read);
    }
  }

}
