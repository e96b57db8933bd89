/*
 * Stand-in for the vendor's readability and thumbnail servers, which cannot be reached here: one
 * small local HTTP server that does the work of both.
 *   POST art/push  {url, content, signature}: keeps the readable part of the page by url and
 *                  answers it.
 *   GET  art?url=  answers {"result": the kept readable part}, empty when it has none.
 *   GET  thumb?size=WxH|Npx&url=&sig=  answers the image at that url, scaled, as PNG.
 * Signatures are checked with MCrypt.computeBriefSignature.
 */
package ro.lorrerio.hotnewsro.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import ro.lorrerio.hotnewsro.behaviors.Generic;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.hygiene.MCrypt;

public class VendorServer {
    private final HttpServer server;
    private final Map<String, String> articles = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private VendorServer(HttpServer server) {
        this.server = server;
        server.createContext("/art/push", this::push);
        server.createContext("/art", this::lookup);
        server.createContext("/thumb", this::thumb);
        server.start();
    }

    /**
     * Listens on 127.0.0.1 at the port of the server setting (ABehavior.getServer()).
     */
    public static VendorServer start() throws IOException {
        int port = URI.create(ABehavior.getServer()).getPort();
        return new VendorServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public void stop() {
        server.stop(0);
    }

    private void push(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        String url = body.get("url").getAsString();
        if (!signed(url, body.has("signature") ? body.get("signature").getAsString() : null)) {
            reply(exchange, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String readable = Generic.readable(body.get("content").getAsString(), url);
        articles.put(url, readable);
        reply(exchange, 200, "text/html; charset=utf-8", readable.getBytes(StandardCharsets.UTF_8));
    }

    private void lookup(HttpExchange exchange) throws IOException {
        String url = query(exchange).get("url");
        Map<String, String> result = new HashMap<>();
        result.put("result", url == null ? "" : articles.getOrDefault(url, ""));
        reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private void thumb(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String url = query.get("url");
        String size = query.getOrDefault("size", "");
        if (url == null || !signed(url, query.get("sig"))) {
            reply(exchange, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage source;
        try (InputStream in = new URL(url).openStream()) {
            source = ImageIO.read(in);
        } catch (IOException e) {
            source = null;
        }
        if (source == null) {
            reply(exchange, 502, "text/plain", ("cannot read " + url).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int width;
        int height;
        if (size.endsWith("px")) {
            width = Integer.parseInt(size.substring(0, size.length() - 2));
            height = Math.max(1, source.getHeight() * width / source.getWidth());
        } else {
            String[] wh = size.split("x");
            width = Integer.parseInt(wh[0]);
            height = Integer.parseInt(wh[1]);
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", png);
        reply(exchange, 200, "image/png", png.toByteArray());
    }

    private static boolean signed(String url, String signature) {
        try {
            return new MCrypt().computeBriefSignature(url).equals(signature);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
