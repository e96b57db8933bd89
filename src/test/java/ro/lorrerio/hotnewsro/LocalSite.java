/*
 * Runs a small HTTP server on a free local port whose handler looks each request path up in maps
 * that the test fills, counting every request and optionally holding it on a latch before
 * answering. The maps are concurrent because the server's threads read them while the test thread
 * writes them. after opens every latch and then stops both servers.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import ro.lorrerio.hotnewsro.server.VendorServer;

/**
 * A news site on 127.0.0.1 that serves the pages a test puts, and counts the requests for each.
 * As a test rule it also creates the app's providers and runs the vendor's stand-in server.
 */
public class LocalSite extends ExternalResource {
    private HttpServer server;
    private VendorServer vendor;
    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();

    @Override
    protected void before() throws Exception {
        Host.createProviders();
        vendor = VendorServer.start();
        // Port 0 lets the system pick a free port, so url reads the real one from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The count is raised before the hold and before the page lookup, so held requests and
            // 404 answers are counted too.
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            CountDownLatch hold = holds.get(path);
            if (hold != null) {
                try {
                    // The 20 second bound keeps a latch that is never opened from blocking a
                    // server thread for good.
                    hold.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] body = pages.get(path);
            if (body == null) {
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", types.get(path));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String put(String path, String type, String body) {
        return put(path, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Putting a path again replaces its body and type; the returned url is ready to go into a
     * feed.
     */
    public String put(String path, String type, byte[] body) {
        pages.put(path, body);
        types.put(path, type);
        return url(path);
    }

    /**
     * Counts a request for the path at once but answers it only when the returned latch opens.
     */
    public CountDownLatch hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch stays in the map, so once it is opened, later requests for the path pass
        // without waiting.
        holds.put(path, latch);
        return latch;
    }

    /**
     * The type and the hit count stay, so a later request is answered 404 and still counted.
     */
    public void remove(String path) {
        pages.remove(path);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    @Override
    protected void after() {
        // Latches open first so that handler threads waiting in await can finish before the server
        // stops.
        holds.values().forEach(CountDownLatch::countDown);
        server.stop(0);
        vendor.stop();
    }

    /**
     * An RSS 2.0 feed whose items are {title, link, description, comments feed or null}.
     */
    public static String rss(String[]... items) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" "
                + "xmlns:wfw=\"http://wellformedweb.org/CommentAPI/\"><channel><title>t</title>");
        for (String[] item : items) {
            // Title and link go in raw and only the description sits in CDATA, so titles and links
            // must be valid XML text; every item gets the same pubDate.
            sb.append("<item><title>").append(item[0]).append("</title><link>").append(item[1])
                    .append("</link><description><![CDATA[").append(item[2]).append("]]></description>")
                    .append("<pubDate>Tue, 15 Dec 2026 10:30:00 +0000</pubDate>");
            if (item.length > 3 && item[3] != null) {
                sb.append("<wfw:commentRss>").append(item[3]).append("</wfw:commentRss>");
            }
            sb.append("</item>");
        }
        return sb.append("</channel></rss>").toString();
    }

    /**
     * Runs the main looper until the condition holds, while background tasks go on.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so a condition that becomes true at
            // the last idle still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping hands time to background threads between idles.
            Thread.sleep(20);
        }
    }
}
