/*
 * Stand-in for the promo server (https://promo.example/androidpromo/json/): a local HTTP server on
 * 127.0.0.1 over the data file stubs/promos.json, a list of promo records, each with its "type".
 * <ul>
 * <li>POST getalladv.php?ad_type=T and POST gethotexit.php?type=T answer {"application": [...]}
 * with the records of type T ("type" left out), and count the answers per type;</li>
 * <li>GET getalladv.php?ad_id=N and GET gethotexit.php?ad_id=N count a report for ad N of the data
 * file, on the address that lists it;</li>
 * <li>GET img/RRGGBB-WxH.png serves a solid PNG of that colour and size.</li>
 * </ul>
 * "{server}" in the data stands for {@link #baseUrl()}, so image addresses point back here.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class PromoServer {
    private static final Pattern IMAGE = Pattern.compile("img/([0-9a-fA-F]{6})-(\\d+)x(\\d+)\\.png");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JSONArray promos;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> reports = new ConcurrentHashMap<>();
    private final Map<String, Integer> lists = new ConcurrentHashMap<>();

    private PromoServer(JSONArray promos) throws IOException {
        this.promos = promos;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/androidpromo/json/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on a free port of 127.0.0.1 over stubs/promos.json. */
    public static PromoServer start() {
        try {
            String data = new String(Files.readAllBytes(Paths.get("stubs", "promos.json")), StandardCharsets.UTF_8);
            return new PromoServer(new JSONObject(data).getJSONArray("promos"));
        } catch (Exception e) {
            throw new IllegalStateException("promo server stand-in did not start", e);
        }
    }

    /** The server address the app takes as "promo.server"; ends with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/androidpromo/json/";
    }

    /** Reports received for the ad id on the address that lists it. */
    public int reports(int adId) {
        return reports.getOrDefault(adId, 0);
    }

    /** List requests answered for the type. */
    public int lists(String type) {
        return lists.getOrDefault(type, 0);
    }

    /** From now on answers the list request for the type with this body instead of the data file. */
    public void answer(String type, String body) {
        answers.put(type, body);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void route(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath().substring("/androidpromo/json/".length());
        Map<String, String> query = new java.util.HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        boolean post = "POST".equals(exchange.getRequestMethod());
        Matcher image = IMAGE.matcher(path);
        if (image.matches()) {
            reply(exchange, "image/png", png(Integer.parseInt(image.group(1), 16),
                    Integer.parseInt(image.group(2)), Integer.parseInt(image.group(3))));
        } else if (!post && query.containsKey("ad_id")
                && (path.equals("getalladv.php") || path.equals("gethotexit.php"))) {
            int adId = Integer.parseInt(query.get("ad_id"));
            if (path.equals(listedAt(adId))) reports.merge(adId, 1, Integer::sum);
            reply(exchange, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (post && path.equals("getalladv.php") && query.containsKey("ad_type")) {
            answerList(exchange, query.get("ad_type"));
        } else if (post && path.equals("gethotexit.php") && query.containsKey("type")) {
            answerList(exchange, query.get("type"));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    /** The address that lists the ad (hot and exit ads: gethotexit.php), where its reports count. */
    private String listedAt(int adId) {
        for (int i = 0; i < promos.length(); i++) {
            JSONObject promo = promos.optJSONObject(i);
            if (promo != null && promo.optInt("ad_id") == adId) {
                String type = promo.optString("type");
                return type.equals("hot") || type.equals("exit") ? "gethotexit.php" : "getalladv.php";
            }
        }
        return null;
    }

    private void answerList(HttpExchange exchange, String type) throws IOException, JSONException {
        lists.merge(type, 1, Integer::sum);
        reply(exchange, "application/json", list(type));
    }

    private byte[] list(String type) throws JSONException {
        String body = answers.get(type);
        if (body == null) {
            JSONArray apps = new JSONArray();
            for (int i = 0; i < promos.length(); i++) {
                JSONObject promo = promos.optJSONObject(i);
                if (promo != null && type.equals(promo.optString("type"))) {
                    JSONObject app = new JSONObject();
                    for (java.util.Iterator<String> keys = promo.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (!key.equals("type")) app.put(key, promo.opt(key));
                    }
                    apps.put(app);
                }
            }
            body = new JSONObject().put("application", apps).toString();
        }
        return body.replace("{server}", baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid RGB PNG. */
    private static byte[] png(int rgb, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
