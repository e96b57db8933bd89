/*
 * Fetches article content and images over the network. parse picks a behavior class by feed type
 * through reflection, fetches the behavior's scraper URL and unwraps a "result" field from any
 * JSON reply. When that yields nothing, it downloads the page with Jsoup, posts the HTML to the
 * behavior's server and uses the server's reply. The behavior then parses the resulting content
 * into the article. extractMainPhoto reads an image link from the page,
 * retrieveImageIntoLocalCache copies an image URL into a file, and the static header map and
 * MCrypt instance are shared by every instance.
 */
package ro.lorrerio.hotnewsro.extractors;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import ro.lorrerio.hotnewsro.NewsActivity;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.behaviors.base.IBehavior;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.MainPhoto;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.MCrypt;
import ro.lorrerio.hotnewsro.hygiene.NetworkUtil;
import ro.lorrerio.hotnewsro.parsers.AbstractParser;

public class ArticleScraper extends AbstractParser {

    /**
     * Sent as the user agent on every Jsoup page download in parse.
     */
    final private static String UA_MOBILE = "Mozilla/5.0 (iPhone; CPU iPhone OS 6_0 like Mac OS X) AppleWebKit/536.26 (KHTML, like Gecko) Version/6.0 Mobile/10A5376e Safari/8536.25";
    /**
     * Filled once in the static block below and only read afterwards; every Jsoup request in parse
     * sends it.
     */
    private static final Map<String, String> headers = new HashMap<>();
    /**
     * Shared signer used to sign the URL of each pushed page.
     */
    public static final MCrypt mcrypt = new MCrypt();

    static {
        headers.put("User-Agent", UA_MOBILE);
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        headers.put("Accept-Encoding", "gzip, deflate");
        headers.put("Accept-Language", "en-US,en;q=0.8,ro;q=0.6");
        headers.put("Cache-Control", "max-age=0");
        headers.put("Connection", "keep-alive");
        // Sends a fixed set of consent and device cookies with every Jsoup request.
        headers.put("Cookie", "site_cookie_consent=yes; cookieconsent=1; cebs=1; isPC=0; isPC2=1; detected_device=desktop; gdpr-consent-cookie=true; CookieConsent=1; CookieConsentTest=1; eucookie=eucookie;");
    }

    public static void retrieveImageIntoLocalCache(String src, String dst) throws IOException {

        URL urlConn = new URL(src);
        // The connection is wrapped by Firebase Performance instrumentation so the request is
        // measured.
        URLConnection ucon = (URLConnection) FirebasePerfUrlConnection.instrument(urlConn.openConnection());

        // Unknown-host, missing-resource, socket and EOF errors are swallowed, leaving the image
        // uncached. Any other IOException reaches the caller.
        try (InputStream is = ucon.getInputStream()) {
            BufferedInputStream bis = new BufferedInputStream(is, 4 * 1024);

            ByteArrayOutputStream baf = new ByteArrayOutputStream(10 * 1024);
            int read;

            byte[] buf = new byte[4096];
            while ((read = bis.read(buf)) != -1) {
                baf.write(buf, 0, read);
            }

            baf.flush();
            baf.close();

            // The whole image is buffered in memory first, so the destination file is created only
            // after the download completes.
            byte[] rawImage = baf.toByteArray();

            try (FileOutputStream fos = new FileOutputStream(dst)) {
                fos.write(rawImage);
                fos.flush();
            }
        } catch (UnknownHostException | FileNotFoundException | SocketException | EOFException exc) {
            // image stays uncached
        }
    }


    /**
     * Returns the "result" string of a JSON object, or of the first array element that has that
     * key; any other input comes back unchanged. For example, {"result":"<p>x</p>"} gives
     * <p>x</p>, [{"a":1},{"result":"y"}] gives y, and plain HTML or "" is returned as is. A
     * non-object array element throws JSONException, which keeps the input.
     */
    public String extractContentFromJson(String jsonStr) {
        String content = jsonStr;

        try {
            JSONObject jso = new JSONObject(jsonStr);
            if (jso.has("result")) {
                content = jso.getString("result");
            }
        } catch (org.json.JSONException jsonExc) {
            try {
                JSONArray jsonArr = new JSONArray(jsonStr);
                for(int i=0; i<jsonArr.length(); i++) {
                    JSONObject jsonObj = jsonArr.getJSONObject(i);

                    if (jsonObj.has("result")) {
                        content = jsonObj.getString("result");
                        break;
                    }
                }

            } catch (JSONException ignored) {
                // not JSON: content is returned as is
            }

        }

        return content;
    }

    public void parse(Article article, boolean extractContentImages) {

        int feedType = article.getFeedType();
        IBehavior behavior;
        try {
            // BEHAVIOR_CLASS maps a feed type to a simple class name in the behaviors package.
            // Reflection failures are rethrown below as RuntimeException, while a missing mapping
            // fails in requireNonNull, outside those catches.
            behavior = (IBehavior) (Class.forName("ro.lorrerio.hotnewsro.behaviors." + Objects.requireNonNull(ABehavior.BEHAVIOR_CLASS.get(feedType))).newInstance());
            String url = behavior.getScraperUrl(article.getUrl(), article.isDistributed());
             String dlink = article.getFullUrl();
            // An mp3 full URL skips the fetch. The empty string then yields empty content, which
            // sends control to the direct page download below.
            if (dlink != null && dlink.endsWith(".mp3")) {
                url="";
            } else {
                try {
                    url = this.retrieveContent( ABehavior.USERAGENT_ARTICLE.get(feedType), url,
                            null, false, Boolean.TRUE.equals(ABehavior.REDIRECT_ARTICLE.get(feedType)));
                } catch (IOException exc) {
                    // Retries once with the same arguments. A second IOException reaches the outer
                    // catch, which records it and returns without parsing, leaving the article
                    // unchanged.
                    url = this.retrieveContent( ABehavior.USERAGENT_ARTICLE.get(feedType), url,
                            null, false, Boolean.TRUE.equals(ABehavior.REDIRECT_ARTICLE.get(feedType)));
                }
            }
            String content = extractContentFromJson(url);
            // Empty content, from the mp3 case or an empty reply, falls back to downloading the
            // article page itself.
            if (content.isEmpty()) {
                // The timeouts escalate from 5000 to 10000 to 20000 ms over up to three attempts.
                Connection connection = Jsoup.connect(article.getUrl())
                        .userAgent(UA_MOBILE)
                        .timeout(5000)
                        .followRedirects(true)
                        .headers(headers);

                // retry with longer timeouts on socket errors
                Document doc;
                try {
                    doc = connection.get();
                } catch (SocketException | SocketTimeoutException exc) {
                    connection = Jsoup.connect(article.getUrl())
                            .userAgent(UA_MOBILE)
                            .timeout(10000)
                            .followRedirects(true)
                            .headers(headers);
                    try {
                        doc = connection.get();
                    } catch (SocketException e) {
                        doc = Jsoup.connect(article.getUrl())
                                .userAgent(UA_MOBILE)
                                .timeout(20000)
                                .followRedirects(true)
                                .headers(headers).get();
                    }
                }

                content = doc.html();
                if (!content.isEmpty()) {
                    // The content is replaced by the server's reply, which is "" when the push
                    // fails, so the behavior may then parse an empty string.
                    content = pushContentToServer(article.getUrl(), content, behavior);
                }
            }

            behavior.parseArticle(article, content, extractContentImages);

        } catch (ClassNotFoundException exc2) {
            throw new RuntimeException("ClassNotFoundException: can't instantiate behavior for feed " + Objects.requireNonNull(ABehavior.BEHAVIOR_CLASS.get(feedType)), exc2);
        } catch (InstantiationException exc2) {
            throw new RuntimeException("InstantiationException: can't instantiate behavior for feed " + Objects.requireNonNull(ABehavior.BEHAVIOR_CLASS.get(feedType)), exc2);
        } catch (IllegalAccessException exc2) {
            throw new RuntimeException("IllegalAccessException: can't instantiate behavior for feed " + Objects.requireNonNull(ABehavior.BEHAVIOR_CLASS.get(feedType)), exc2);
        } catch (IOException exc) {
            // Records the failure with the article URL, or a placeholder when the URL is null.
            GlobalFactory.getCrashes().recordException("ArticleScraper.parse.url", article.getUrl() != null ? article.getUrl() : "?null?",
                    exc);
        }
    }

    /**
     * Posts JSON with url, content and a signature of the URL to the behavior's server. It returns
     * the reply body, or "" on an IO or signature error.
     */
    private String pushContentToServer(String url, String content, IBehavior behavior) {
        String contentPush = "";

        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("content", content);

        try {
            String signature = mcrypt.computeBriefSignature(url);
            params.put("signature", signature);

            String json = gson.toJson(params);
            String endpoint = behavior.getReadabServer();
            // Endpoints containing "192.168" get "push" appended and all others get "art/push".
            if (endpoint.contains("192.168")) { // for dev environment only
                endpoint = endpoint + "push";
            } else {
                endpoint = endpoint + "art/push";
            }
            NetworkUtil networkUtil = new NetworkUtil();
            // The analytics event is logged before the post, so it is recorded whether or not the
            // post succeeds.
            FirebaseAnalytics analytics = NewsActivity.getTracker();
            if (analytics != null) {
                Bundle bnd = new Bundle();
                bnd.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "events");
                bnd.putString(FirebaseAnalytics.Param.ITEM_NAME, "push");
                // The item id is the text after the last slash; a URL ending in "/story-7" gives
                // "story-7", and a URL with no slash gives the whole URL.
                bnd.putString(FirebaseAnalytics.Param.ITEM_ID, url.substring(url.lastIndexOf("/")+1));
                analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bnd);
            }
            contentPush = networkUtil.post(endpoint, json);
        } catch(IOException | NoSuchAlgorithmException ex) {
            Log.e("ArticleScraper.pushContentToServer", url, ex);
            GlobalFactory.getCrashes().recordException("ArticleScraper.pushContentToServer", url, ex);
            return contentPush;
        }

        return contentPush;
    }

    public void extractMainPhoto(Article article, String uaArt) {
        // Fetches only when the article has no main photo or an invalid one.
        if (article.getMainPhoto()==null || !article.getMainPhoto().isValid()) {
            try {
                final String htmlMainPhoto = retrieveContent(
                        "Mozilla/5.0 (compatible; Googlebot/2.1; +http://www.google.com/bot.html)", article.getFullUrl(),
                        "<link rel=\"image_src\" href=\"http://media.hotnews.ro/media_server", true, true);
                // Only a reply longer than 32 characters that contains the image_src marker is
                // used. Otherwise the main photo becomes an empty MainPhoto.
                if (htmlMainPhoto != null && htmlMainPhoto.length() > 32
                        && htmlMainPhoto.contains("<link rel=\"image_src\" href=\"http://media.hotnews.ro/media_server")) {
                    // 64 is the length of the marker, so this assumes the reply starts with it.
                    // For a reply of the marker followed by /img/a.jpg" and more text, the slug
                    // becomes the marker's base prefix plus /img/a.jpg, cut at the first quote.
                    String photoslug = htmlMainPhoto.substring(64);
                    photoslug = "http://media.hotnews.ro/media_server" + photoslug.substring(0, photoslug.indexOf('"'));
                    // A path containing the excluded substring leaves the main photo as it was.
                    if (!photoslug.contains("sigla-hotnews")) {
                        MainPhoto mainPhoto = new MainPhoto();
                        mainPhoto.setMainPhotoUrl(photoslug);
                        article.setMainPhoto(mainPhoto);
                    }
                } else {
                    article.setMainPhoto(new MainPhoto());
                }
            } catch (Exception e) {
                article.setMainPhoto(new MainPhoto());
            }
        }
    }

}
