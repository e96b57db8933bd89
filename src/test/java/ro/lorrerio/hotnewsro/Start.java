/*
 * Starts the local VendorServer, creates the providers and launches the first activity at 360 by
 * 640 dp, mdpi. It then draws the activity's window into target/start.png. The server is stopped
 * in a finally block, so its port is freed even when a step fails.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ro.lorrerio.hotnewsro.server.VendorServer;

/**
 * The app's start (README): the local stand-in server, the manifest's providers, the launch
 * intent, and a PNG of the first screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {
    @Test
    public void start() throws Exception {
        VendorServer server = VendorServer.start();
        try {
            Host.createProviders();
            Activity activity = Host.launch().get();
            // Idling first lets pending layout run, so the decor view has a size when drawn;
            // createBitmap throws on a zero width or height.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            // The target folder is created first, since FileOutputStream does not create missing
            // folders.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("start: " + activity.getClass().getName() + " shown, screen saved to " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
