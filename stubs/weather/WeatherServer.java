package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather service that the day summary (calendar.async.BackgroundLoadTask,
 * /data/2.5/weather) and the weather screen (WeatherActivity, /data/2.5/forecast) fetch from. It
 * listens on 127.0.0.1 at a free port and answers from a data file of places and their readings
 * by hour of the day (stubs/weather/places.csv): the place nearest to lat/lon, its reading at the
 * request's time, and for the forecast forty steps of three hours from the request's time on. The
 * readings are metric; units and appid are not checked.
 */
public class WeatherServer {
    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer server;

    public WeatherServer(File places) throws IOException {
        for (String line : Files.readAllLines(places.toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                rows.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, false));
        server.createContext("/data/2.5/forecast", exchange -> answer(exchange, true));
        server.start();
    }

    /** The base address to give the app's weather setting, such as http://127.0.0.1:41234. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean forecast) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int code = 200;
        String body;
        try {
            String place = nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            long now = System.currentTimeMillis() / 1000;
            if (forecast) {
                StringBuilder list = new StringBuilder();
                for (int step = 0; step < 40; step++) {
                    long time = now + step * 10800L;
                    list.append(step > 0 ? "," : "").append("{\"dt\":").append(time).append(',')
                            .append(reading(place, time)).append('}');
                }
                body = "{\"cod\":\"200\",\"cnt\":40,\"list\":[" + list + "],\"city\":{\"name\":\"" + place + "\"}}";
            } else {
                body = "{" + reading(place, now) + ",\"name\":\"" + place + "\",\"cod\":200}";
            }
        } catch (NullPointerException | NumberFormatException e) {
            code = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The name of the place at the shortest great-circle distance from the position. */
    private String nearest(double latitude, double longitude) {
        String best = null;
        double bestAngle = Double.MAX_VALUE;
        for (String[] row : rows) {
            double a = Math.toRadians(latitude), b = Math.toRadians(Double.parseDouble(row[1]));
            double angle = Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b)
                    * Math.cos(Math.toRadians(longitude - Double.parseDouble(row[2])))));
            if (angle < bestAngle) {
                bestAngle = angle;
                best = row[0];
            }
        }
        return best;
    }

    /** The place's reading of the latest hour at or before the time's hour of day on this machine. */
    private String reading(String place, long time) {
        int hour = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).getHour();
        String[] r = null;
        for (String[] row : rows) {
            int rowHour = Integer.parseInt(row[3]);
            if (row[0].equals(place) && rowHour <= hour && (r == null || rowHour > Integer.parseInt(r[3]))) {
                r = row;
            }
        }
        return String.format(Locale.ROOT, "\"main\":{\"temp\":%s,\"pressure\":%s,\"humidity\":%s},"
                + "\"weather\":[{\"main\":\"%s\",\"description\":\"%s\"}],\"clouds\":{\"all\":%s},"
                + "\"wind\":{\"speed\":%s,\"deg\":%s}", r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11]);
    }
}
