/*
 * A plain stand-in for the thermostat's gateway box (http://192.168.4.1/ on its own Wi-Fi),
 * written for this app from api/GatewayInterface: GET aps lists the Wi-Fi networks it sees
 * (seeded from standin/gateway-seed.json), POST config?command=wifi takes the network to join.
 * It keeps the SSID and password it was sent and tells the ApiServer it was given that its
 * thermostat now reports to the server. The app reaches it through the system property
 * thermostat.gateway.url read by datas/GatewayManager.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GatewayServer {

    private final JsonObject state;
    private final HttpServer server;
    private final ApiServer api;
    private final String thermostatId;

    private GatewayServer(JsonObject state, HttpServer server, ApiServer api, String thermostatId) {
        this.state = state;
        this.server = server;
        this.api = api;
        this.thermostatId = thermostatId;
    }

    /** Starts a gateway that, once configured, makes the given thermostat of the ApiServer report. */
    public static GatewayServer start(int port, ApiServer api, String thermostatId) {
        try (InputStream in = GatewayServer.class.getResourceAsStream("/standin/gateway-seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            GatewayServer gatewayServer = new GatewayServer(seed, httpServer, api, thermostatId);
            httpServer.createContext("/", gatewayServer::handle);
            httpServer.start();
            return gatewayServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The live state: "aps" and, once configured, "station" with "ssid" and "password". */
    public JsonObject state() {
        return state;
    }

    public String ssid() {
        return station("ssid");
    }

    public String password() {
        return station("password");
    }

    private String station(String key) {
        synchronized (state) {
            JsonObject station = state.getAsJsonObject("station");
            return station != null && station.has(key) ? station.get(key).getAsString() : null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String body = ApiServer.read(exchange.getRequestBody());
        int code = 404;
        String reply = null;
        boolean joined = false;
        synchronized (state) {
            if (method.equals("GET") && path.equals("/aps")) {
                JsonObject aps = new JsonObject();
                aps.add("aps", state.get("aps").deepCopy());
                code = 200;
                reply = aps.toString();
            } else if (method.equals("POST") && path.equals("/config") && "command=wifi".equals(query)) {
                JsonObject connect = connectStation(body);
                if (connect == null || !connect.has("ssid") || connect.get("ssid").getAsString().isEmpty()) {
                    code = 400;
                } else {
                    JsonObject station = new JsonObject();
                    station.add("ssid", connect.get("ssid"));
                    station.add("password", connect.has("password") ? connect.get("password") : null);
                    state.add("station", station);
                    code = 200;
                    joined = true;
                }
            }
        }
        if (joined) api.reportConnected(thermostatId);
        ApiServer.send(exchange, code, reply, "application/json; charset=utf-8");
    }

    /** The "Connect_Station" object of a GatewayRequest body, or null. */
    private static JsonObject connectStation(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.getAsJsonObject().getAsJsonObject("Request").getAsJsonObject("Station")
                    .getAsJsonObject("Connect_Station");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
