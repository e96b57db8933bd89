package ro.lorrerio.hotnewsro;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ro.lorrerio.hotnewsro.providers.AbstractHRProvider;

/**
 * The host's part that Robolectric leaves out: providers created at process start, and the
 * launcher's intent.
 */
public final class Host {
    private Host() {
    }

    /**
     * Creates every provider that the manifest lists, as Android does when the process starts.
     */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            ContentProvider created = Robolectric.setupContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
            if (created instanceof AbstractHRProvider) {
                // A new process has no database open; a previous test's one stays in the static
                // map of open databases, on that test's files, unless it is closed here.
                AbstractHRProvider.closeDB(context, ((AbstractHRProvider) created).getDatabaseName());
            }
        }
    }

    /**
     * Sends the package's launch intent and brings up the activity that answers it.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(activity, intent).setup();
    }
}
