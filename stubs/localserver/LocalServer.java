package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the servers the app calls: the parking guidance API v3 (by-area, by-point), HERE
 * places autosuggest and the privacy-policy page. Answers are computed from guidance.tsv and
 * places.tsv beside this file; the policy page's og:description is the system property
 * localserver.policy, read on each request. Start: java -cp target/classes localserver.LocalServer [port]
 */
public class LocalServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String POLICY_PATH = "/privacy-policy/application-privacy-policy-and-terms-of-use/";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println(server.getAddress().getPort());
    }

    /** Listens on 127.0.0.1:port (0 = a free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        List<String[]> parking = read("guidance.tsv");
        List<String[]> places = read("places.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v3/guidance/", exchange -> answer(exchange, () -> guidance(parking, exchange)));
        server.createContext("/places/v1/autosuggest", exchange -> answer(exchange, () -> autosuggest(places, exchange)));
        server.createContext(POLICY_PATH, exchange -> answer(exchange, LocalServer::policyPage));
        server.start();
        return server;
    }

    interface Body {
        String get() throws Exception;
    }

    private static void answer(HttpExchange exchange, Body body) throws IOException {
        int status = 200;
        String text;
        try {
            text = body.get();
        } catch (Exception e) {
            status = 400;
            text = "{\"error\":" + q(String.valueOf(e.getMessage())) + "}";
        }
        if (text == null) {
            status = 404;
            text = "{\"error\":\"not found\"}";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.startsWith("<") ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String guidance(List<String[]> parking, HttpExchange exchange) {
        Map<String, String> p = query(exchange);
        String path = exchange.getRequestURI().getPath();
        List<String[]> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        if (path.equals("/v3/guidance/by-area")) {
            double minLat = num(p, "min_lat"), minLng = num(p, "min_long"), maxLat = num(p, "max_lat"), maxLng = num(p, "max_long");
            for (String[] r : parking) {
                boolean inside = false;
                for (double[] c : coords(r)) {
                    inside |= c[1] >= minLat && c[1] <= maxLat && c[0] >= minLng && c[0] <= maxLng;
                }
                if (inside) {
                    found.add(r);
                    distances.add(meters(center(r), new double[]{(minLng + maxLng) / 2, (minLat + maxLat) / 2}));
                }
            }
        } else if (path.equals("/v3/guidance/by-point")) {
            double[] point = {num(p, "longitude"), num(p, "latitude")};
            String limit = p.getOrDefault("limit", "");
            List<String[]> sorted = new ArrayList<>(parking);
            sorted.sort((a, b) -> Double.compare(meters(center(a), point), meters(center(b), point)));
            found = sorted.subList(0, limit.isEmpty() ? sorted.size() : Math.min(sorted.size(), Integer.parseInt(limit)));
            for (String[] r : found) {
                distances.add(meters(center(r), point));
            }
        } else {
            return null;
        }
        StringBuilder on = new StringBuilder(), off = new StringBuilder(), parkedge = new StringBuilder();
        for (int i = 0; i < found.size(); i++) {
            String[] r = found.get(i);
            double[] c = center(r);
            String common = "\"name\":" + q(r[2]) + ",\"availability_state\":" + q(availability(r)) + ",\"capacity\":" + r[3]
                    + String.format(Locale.US, ",\"distance_from_center\":%.1f,\"geojson_center\":{\"type\":\"Point\",\"coordinates\":[%.6f,%.6f]}", distances.get(i), c[0], c[1]);
            String rules = ",\"estimated_spaces\":" + q(cell(r, 4)) + ",\"consumer_parking_allowed\":" + or(r, 5) + ",\"max_duration_mins\":" + or(r, 6)
                    + ",\"min_hourly_rate\":" + or(r, 7) + ",\"max_hourly_rate\":" + or(r, 8) + ",\"until\":" + q(cell(r, 9))
                    + ",\"next_disallowed_type\":" + q(cell(r, 10));
            if (r[0].equals("street")) {
                StringBuilder line = new StringBuilder();
                for (double[] v : coords(r)) {
                    line.append(line.length() == 0 ? "" : ",").append("[").append(v[0]).append(",").append(v[1]).append("]");
                }
                on.append(on.length() == 0 ? "" : ",").append("{\"uid\":").append(q(r[1])).append(",\"kind\":\"street\",").append(common).append(rules)
                        .append(",\"geojson_geometry\":{\"type\":\"LineString\",\"coordinates\":[").append(line).append("]}}");
            } else if (r[0].equals("garage")) {
                off.append(off.length() == 0 ? "" : ",").append("{\"uid\":").append(q(r[1])).append(",\"kind\":\"garage\",").append(common).append(rules)
                        .append(",\"geojson_geometry\":null}");
            } else {
                parkedge.append(parkedge.length() == 0 ? "" : ",").append("{\"parkedge_id\":").append(r[1]).append(",\"kind\":\"garage\",").append(common)
                        .append(",\"available_spaces\":").append(or(r, 4)).append(",\"geojson_geometry\":null,\"parking_information\":null}");
            }
        }
        return "{\"on_street\":[" + on + "],\"off_street\":[" + off + "],\"off_street_parkedge\":[" + parkedge + "]}";
    }

    /** high above half free, med from a fifth, else low; no occupancy data: pol with a time limit, else unknown. */
    private static String availability(String[] r) {
        if (cell(r, 4) == null) {
            return cell(r, 6) != null ? "pol" : "unknown";
        }
        double free = Double.parseDouble(r[4]) / Double.parseDouble(r[3]);
        return free > 0.5 ? "high" : free >= 0.2 ? "med" : "low";
    }

    private static String autosuggest(List<String[]> places, HttpExchange exchange) {
        // Any HERE credentials in the query are ignored, while the HERE service refuses requests
        // without valid ones.
        Map<String, String> p = query(exchange);
        String text = p.getOrDefault("q", "").trim().toLowerCase(Locale.US);
        String[] at = p.getOrDefault("at", "").split(",");
        double[] from = {Double.parseDouble(at[1]), Double.parseDouble(at[0])};
        List<String[]> found = new ArrayList<>();
        for (String[] place : places) {
            // Matches only a case-insensitive substring of title plus vicinity, unlike HERE
            // autosuggest, which also matches misspelt or partial words and suggests queries and
            // categories.
            if (!text.isEmpty() && (place[1] + " " + place[2].replace("<br/>", " ")).toLowerCase(Locale.US).contains(text)) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(meters(lngLat(a), from), meters(lngLat(b), from)));
        StringBuilder results = new StringBuilder();
        for (String[] place : found) {
            results.append(results.length() == 0 ? "" : ",").append("{\"title\":").append(q(place[1])).append(",\"vicinity\":").append(q(place[2]))
                    .append(",\"position\":[").append(place[3]).append(",").append(place[4]).append("]")
                    .append(",\"distance\":").append(Math.round(meters(lngLat(place), from)))
                    .append(",\"href\":").append(q("http://" + exchange.getRequestHeaders().getFirst("Host") + "/places/v1/places/" + place[0]))
                    .append(",\"type\":\"urn:nlp-types:place\"}");
        }
        return "{\"results\":[" + results + "]}";
    }

    private static String policyPage() {
        String description = System.getProperty("localserver.policy", "Parker privacy policy and terms of use");
        String html = description.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><title>Privacy Policy</title><meta property=\"og:description\" content=\"" + html
                + "\"></head><body><h1>Privacy Policy</h1><p>" + html + "</p></body></html>";
    }

    private static List<String[]> read(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(LocalServer.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return rows;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static double num(Map<String, String> p, String name) {
        if (!p.containsKey(name)) {
            throw new IllegalArgumentException("missing " + name);
        }
        return Double.parseDouble(p.get(name));
    }

    /** The record's [lng, lat] points: a street's line, a garage's one point. */
    private static List<double[]> coords(String[] r) {
        List<double[]> list = new ArrayList<>();
        for (String pair : r[11].split(" ")) {
            String[] v = pair.split(",");
            list.add(new double[]{Double.parseDouble(v[0]), Double.parseDouble(v[1])});
        }
        return list;
    }

    private static double[] center(String[] r) {
        double lng = 0, lat = 0;
        List<double[]> points = coords(r);
        for (double[] c : points) {
            lng += c[0] / points.size();
            lat += c[1] / points.size();
        }
        return new double[]{lng, lat};
    }

    private static double[] lngLat(String[] place) {
        return new double[]{Double.parseDouble(place[4]), Double.parseDouble(place[3])};
    }

    /** Great-circle distance in metres between two [lng, lat] points. */
    private static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String cell(String[] r, int i) {
        return r[i].isEmpty() ? null : r[i];
    }

    private static String or(String[] r, int i) {
        return r[i].isEmpty() ? "null" : r[i];
    }

    private static String q(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
