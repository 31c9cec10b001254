/*
 * STAND-IN: not the cloud's fleet API. The real API is a hosted service that commands other
 * machines and can't be had here; this small in-memory server answers the v1 fleet routes that
 * FleetsV1 calls, so the library's tests and README example have something real to talk to.
 * Fleets are kept per organization (a token's own organization is "org-" + the token), region
 * settings per fleet and region, and metrics are computed from the stored region settings over the
 * time window asked. Without a bearer token it answers 401, for an unknown fleet 404, each with a
 * JSON message.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FleetApiStandIn {

    private static final String PREFIX = "/fleets/v1/fleets";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    /** organization -> fleet id -> fleet */
    private final Map<String, Map<String, ObjectNode>> fleets = new HashMap<>();
    /** fleet id -> region -> region settings */
    private final Map<String, Map<String, JsonNode>> regions = new HashMap<>();
    private int createdFleets;

    private FleetApiStandIn(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts serving on the loopback address; port 0 takes a free one.
     */
    public static FleetApiStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FleetApiStandIn standIn = new FleetApiStandIn(server);
        server.createContext(PREFIX, standIn::handle);
        server.start();
        return standIn;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Fleet API stand-in listening at " + start(Integer.parseInt(args[0])).url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ")) {
                reply(exchange, 401, message("a bearer token is required"));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String orgId = query.getOrDefault("orgId", "org-" + authorization.substring("Bearer ".length()));
            Map<String, ObjectNode> orgFleets = fleets.computeIfAbsent(orgId, org -> new LinkedHashMap<>());
            List<String> path = new ArrayList<>(Arrays.asList(exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/")));
            path.removeIf(String::isEmpty);
            // The route's shape, with the fleet id and the region name as "_": "GET _/regions/_".
            List<String> shape = new ArrayList<>(path);
            if (shape.size() > 0) {
                shape.set(0, "_");
            }
            if (shape.size() > 2) {
                shape.set(2, "_");
            }
            String route = exchange.getRequestMethod() + " " + String.join("/", shape);
            if (route.equals("GET ")) {
                reply(exchange, 200, MAPPER.valueToTree(orgFleets.keySet()));
                return;
            }
            if (route.equals("POST ")) {
                ObjectNode fleet = MAPPER.createObjectNode();
                fleet.put("fleetId", "fleet-" + (++createdFleets)).put("orgId", orgId);
                fleet.setAll((ObjectNode) MAPPER.readTree(exchange.getRequestBody()));
                orgFleets.put(fleet.get("fleetId").asText(), fleet);
                reply(exchange, 201, fleet);
                return;
            }
            ObjectNode fleet = orgFleets.get(path.get(0));
            if (fleet == null) {
                reply(exchange, 404, message("fleet " + path.get(0) + " not found in " + orgId));
                return;
            }
            Map<String, JsonNode> fleetRegions = regions.computeIfAbsent(path.get(0), id -> new LinkedHashMap<>());
            String region = path.size() > 2 ? path.get(2) : null;
            switch (route) {
                case "GET _":
                    reply(exchange, 200, fleet);
                    break;
                case "PATCH _":
                    fleet.setAll((ObjectNode) MAPPER.readTree(exchange.getRequestBody()));
                    reply(exchange, 204, null);
                    break;
                case "GET _/regions/_":
                    if (fleetRegions.containsKey(region)) {
                        reply(exchange, 200, fleetRegions.get(region));
                    } else {
                        reply(exchange, 404, message("fleet " + path.get(0) + " has no settings in " + region));
                    }
                    break;
                case "PATCH _/regions/_":
                    fleetRegions.put(region, MAPPER.readTree(exchange.getRequestBody()));
                    reply(exchange, 204, null);
                    break;
                case "GET _/metrics":
                case "GET _/regions/_/metrics":
                    double hours = Duration.between(OffsetDateTime.parse(query.get("startTime")),
                            OffsetDateTime.parse(query.get("endTime"))).toSeconds() / 3600.0;
                    int vcpus = 0;
                    for (Map.Entry<String, JsonNode> entry : fleetRegions.entrySet()) {
                        if (region == null || region.equals(entry.getKey())) {
                            vcpus += entry.getValue().path("cloudMinVcpus").asInt();
                        }
                    }
                    reply(exchange, 200, MAPPER.createObjectNode().put("totalVcpuHours", vcpus * hours));
                    break;
                default:
                    reply(exchange, 404, message("no route " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()));
            }
        } catch (RuntimeException | IOException e) {
            reply(exchange, 400, message(String.valueOf(e.getMessage())));
        }
    }

    private static JsonNode message(String text) {
        return MAPPER.createObjectNode().put("message", text);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                values.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, JsonNode body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = MAPPER.writeValueAsBytes(body);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
