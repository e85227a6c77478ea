/*
 * Stand-in for the weather service the app asks, which can't be had here. JDK only:
 *   java stubs/WeatherServer.java [port]      (default 8080, on 127.0.0.1)
 * Answers GET /data/2.5/weather and /data/2.5/forecast with q=<city> or lat=..&lon=.., and
 * units=metric|imperial. Every value is computed from the place, the units and the clock.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class WeatherServer {
    /** name, country, population, latitude, longitude */
    private static final Object[][] PLACES = {
            {"London", "GB", 8982000, 51.51, -0.13}, {"Paris", "FR", 2148000, 48.86, 2.35},
            {"Oslo", "NO", 697000, 59.91, 10.75}, {"Berlin", "DE", 3645000, 52.52, 13.40},
            {"Madrid", "ES", 3223000, 40.42, -3.70}, {"Cairo", "EG", 9540000, 30.04, 31.24},
            {"New York", "US", 8336000, 40.71, -74.01}, {"Tokyo", "JP", 13960000, 35.68, 139.69},
            {"Sydney", "AU", 5312000, -33.87, 151.21}, {"Reykjavik", "IS", 131000, 64.15, -21.94},
    };

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/", WeatherServer::answer);
        server.start();
        System.out.println("Weather stand-in on http://127.0.0.1:" + port + "/data/2.5/");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Every parameter other than q, lat, lon and units is ignored, including an API key,
        // whereas the real service answers 401 without a valid appid.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Object[] place = find(query);
        String path = exchange.getRequestURI().getPath();
        // Any units value other than imperial, or none at all, gives Celsius here, while the real
        // service gives Kelvin when units is left out.
        boolean imperial = "imperial".equals(query.get("units"));
        int status = 200;
        String body;
        if (place == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else if (path.endsWith("/weather")) {
            long now = System.currentTimeMillis() / 1000;
            // Sunrise and sunset are always six hours either side of an estimated solar noon, so
            // day length never varies with season or latitude as it does in the real service.
            double noon = (now / 86400) * 86400 + 43200 - (double) place[4] * 240;
            body = "{\"cod\":200," + conditions(place, now, imperial) + ",\"sys\":{\"sunrise\":"
                    + (long) (noon - 21600) + ",\"sunset\":" + (long) (noon + 21600) + "},\"visibility\":10000,\"name\":\""
                    + place[0] + "\"}";
        } else if (path.endsWith("/forecast")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            StringBuilder list = new StringBuilder();
            long slot = (System.currentTimeMillis() / 1000 / 10800 + 1) * 10800;
            for (int i = 0; i < 40; i++, slot += 10800) {
                list.append(i == 0 ? "" : ",").append("{\"dt\":").append(slot).append(",\"dt_txt\":\"")
                        .append(format.format(new Date(slot * 1000))).append("\",")
                        .append(conditions(place, slot, imperial)).append('}');
            }
            body = String.format(Locale.ROOT, "{\"cod\":\"200\",\"city\":{\"name\":\"%s\",\"country\":\"%s\","
                    + "\"population\":%d,\"coord\":{\"lat\":%s,\"lon\":%s}},\"list\":[%s]}",
                    place[0], place[1], place[2], place[3], place[4], list);
        } else {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A name looked up in any case, else the place nearest to lat/lon; null when neither fits. */
    private static Object[] find(Map<String, String> query) {
        // Any coordinates snap to the nearest of these ten places, so a lat/lon query never gets
        // 404, whereas the real service reports weather for the point asked for.
        if (query.containsKey("lat") && query.containsKey("lon")) {
            double lat = Double.parseDouble(query.get("lat")), lon = Double.parseDouble(query.get("lon"));
            Object[] nearest = null;
            double best = Double.MAX_VALUE;
            for (Object[] place : PLACES) {
                double d = Math.pow((double) place[3] - lat, 2) + Math.pow((double) place[4] - lon, 2);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            return nearest;
        }
        for (Object[] place : PLACES) {
            if (((String) place[0]).equalsIgnoreCase(query.getOrDefault("q", "").trim())) return place;
        }
        return null;
    }

    /** The weather, main, clouds and wind parts for a place at a time (unix seconds). */
    private static String conditions(Object[] place, long time, boolean imperial) {
        double lat = (double) place[3], lon = (double) place[4];
        double localHour = ((time % 86400) / 3600.0 + lon / 15 + 24) % 24;
        int hash = (int) (((place[0].hashCode() * 1000003L + time / 10800) * 0x9E3779B97F4A7C15L) >>> 33);
        double celsius = 28 - 0.4 * Math.abs(lat) - 5 * Math.cos((localHour - 3) * Math.PI / 12) + hash % 5 - 2;
        int clouds = hash % 101;
        String main = clouds < 40 ? "Clear" : clouds < 75 ? "Clouds" : celsius < 1 ? "Snow" : "Rain";
        String icon = (main.equals("Clear") ? "01" : main.equals("Clouds") ? "03" : main.equals("Rain") ? "10" : "13")
                + (localHour >= 6 && localHour < 18 ? "d" : "n");
        double wind = 1 + (hash / 101) % 120 / 10.0;
        double pressure = 1030 - clouds / 4.0;
        double t = imperial ? celsius * 9 / 5 + 32 : celsius;
        String precipitation = clouds < 75 ? ""
                : String.format(Locale.ROOT, ",\"%s\":{\"3h\":%.2f}", main.toLowerCase(Locale.ROOT), (clouds - 74) / 8.0);
        return String.format(Locale.ROOT, "\"weather\":[{\"main\":\"%s\",\"icon\":\"%s\"}],\"main\":{\"temp\":%.2f,"
                + "\"temp_min\":%.2f,\"temp_max\":%.2f,\"humidity\":%d,\"pressure\":%.0f,\"sea_level\":%.0f,"
                + "\"grnd_level\":%.0f},\"clouds\":{\"all\":%d},\"wind\":{\"speed\":%.2f,\"deg\":%d}%s",
                main, icon, t, t - 1.5, t + 1.5, 45 + clouds / 2, pressure, pressure, pressure - 8, clouds,
                imperial ? wind * 2.237 : wind, (hash / 7) % 360, precipitation);
    }
}
