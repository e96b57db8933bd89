/*
 * HTTP helpers: post sends JSON text and returns the reply as text, and read drains a stream into
 * a string, which AbstractParser also uses for fetched pages.
 */
package ro.lorrerio.hotnewsro.hygiene;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtil {

    /**
     * Posts the JSON text and returns the reply as text; a reply other than 2xx throws.
     */
    public String post(String endpoint, String json) throws IOException {
        // The connection is wrapped by Firebase Performance so that the request is measured.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                new URL(endpoint).openConnection());
        try {
            // Timeouts are in milliseconds: 10 seconds to connect and 20 seconds for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps only the hundreds digit, so 204 gives 2 and passes, while 301
            // gives 3 and throws.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + endpoint);
            }
            try (InputStream in = conn.getInputStream()) {
                return read(in, "UTF-8");
            }
        } finally {
            // Runs on success and on every throw, so the connection is always released.
            conn.disconnect();
        }
    }

    /**
     * The whole stream as text in the given charset.
     */
    public static String read(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
        byte[] buf = new byte[4096];
        int read;
        while ((read = in.read(buf)) != -1) {
            bytes.write(buf, 0, read);
        }
        // Decoding only after the whole stream is read keeps characters whose bytes span two
        // chunks intact.
        return bytes.toString(charset);
    }
}
