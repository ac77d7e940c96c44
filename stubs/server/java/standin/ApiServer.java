/*
 * A plain stand-in for the thermostat app's cloud API server, written for this app from its
 * Retrofit interfaces (api/OAuthInterface, SSOInterface, UserInterface, SmartPhonesInterface,
 * ThermostatsInterface, DocumentsInterface). OAuth and SSO answer under /sso/, the rest under
 * /api/. Its state is one JSON document in memory, seeded from standin/api-seed.json, so what a
 * PUT, POST or DELETE changes, a later GET returns. Bodies use the wire names of the app's models.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private static final long TOKEN_LIFETIME = 3600;

    private final JsonObject state;
    private final HttpServer server;

    private ApiServer(JsonObject state, HttpServer server) {
        this.state = state;
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one), seeded from api-seed.json. */
    public static ApiServer start(int port) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/standin/api-seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiServer apiServer = new ApiServer(seed, httpServer);
            httpServer.createContext("/", apiServer::handle);
            httpServer.start();
            return apiServer;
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

    /** The live state document; requests are answered while holding its lock. */
    public JsonObject state() {
        return state;
    }

    /** Called by GatewayServer once the gateway has joined a Wi-Fi network: the thermostat reports from now on. */
    void reportConnected(String thermostatId) {
        synchronized (state) {
            JsonObject thermostat = find(state.getAsJsonArray("thermostats"), "id", thermostatId);
            if (thermostat == null) return;
            thermostat.addProperty("connected", true);
            thermostat.addProperty("last_connection", now());
            JsonObject fields = thermostat.getAsJsonObject("thermostat");
            if (!fields.has("timestamp_first_connection")) fields.addProperty("timestamp_first_connection", now());
        }
    }

    // region Plumbing

    private static class Reply extends Exception {
        final int code;
        final String body;

        Reply(int code, String body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static Reply error(int code, String error) {
        return new Reply(code, "{\"error\":\"" + error + "\"}");
    }

    private static final Reply NOT_FOUND = error(404, "not_found");

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        String body;
        String contentType = "application/json; charset=utf-8";
        try {
            String requestBody = read(exchange.getRequestBody());
            synchronized (state) {
                body = route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), requestBody);
            }
            code = body == null ? 204 : 200;
            if (body != null && body.startsWith("<")) contentType = "text/html; charset=utf-8";
            if (body != null && (body.equals("true") || body.equals("false"))) contentType = "text/plain; charset=utf-8";
        } catch (Reply reply) {
            code = reply.code;
            body = reply.body;
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"error\":\"bad_request\",\"error_description\":" + new JsonPrimitive(String.valueOf(e)) + "}";
        }
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, code, body, contentType);
    }

    /** Answers with the code, and the body (none when null) of the given content type. */
    static void send(HttpExchange exchange, int code, String body, String contentType) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return values;
    }

    private static JsonObject json(String body) {
        JsonElement element = body.trim().isEmpty() ? null : JsonParser.parseString(body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (array == null) return null;
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equalsIgnoreCase(value)) return object;
        }
        return null;
    }

    private static boolean remove(JsonArray array, String key, String value) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            JsonObject object = it.next().getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Copies every key of the body into the target, replacing what was there. */
    private static void merge(JsonObject target, JsonObject body) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) target.add(entry.getKey(), entry.getValue().deepCopy());
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static JsonArray list(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonArray()) parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private static String results(JsonArray array) {
        JsonObject object = new JsonObject();
        object.add("results", array);
        return object.toString();
    }

    private static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement element : array) max = Math.max(max, element.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    // endregion

    private String route(HttpExchange exchange, String method, String path, String body) throws Reply {
        if (path.equals("/forgotten_password") && method.equals("GET")) {
            return "<html><body><h1>Forgotten password</h1><p>Enter your e-mail address to receive a reset link.</p></body></html>";
        }
        if (path.startsWith("/activate/") && method.equals("GET")) {
            return activate(path.substring("/activate/".length()));
        }
        if (path.startsWith("/sso/")) {
            return sso(method, path.substring("/sso/".length()), body);
        }
        if (path.startsWith("/api/")) {
            String[] segments = path.substring("/api/".length()).split("/");
            if (method.equals("POST") && path.equals("/api/user/create")) return createUser(json(body));
            JsonObject account = authenticate(exchange, path);
            return api(method, segments, form(exchange.getRequestURI().getRawQuery()), json(body), account);
        }
        throw NOT_FOUND;
    }

    // region SSO and accounts

    private String sso(String method, String path, String body) throws Reply {
        if (method.equals("POST") && path.equals("token")) {
            Map<String, String> fields = form(body);
            JsonObject client = find(state.getAsJsonArray("clients"), "client_id", fields.getOrDefault("client_id", ""));
            if (client == null || !client.get("client_secret").getAsString().equals(fields.get("client_secret"))) {
                throw error(401, "invalid_client");
            }
            if (!"password".equals(fields.get("grant_type"))) throw error(400, "unsupported_grant_type");
            JsonObject account = find(state.getAsJsonArray("accounts"), "email", fields.getOrDefault("username", ""));
            if (account == null || !account.has("password")
                    || !account.get("password").getAsString().equals(fields.get("password"))) {
                throw error(401, "error.invalid.grant");
            }
            String accessToken = UUID.randomUUID().toString();
            JsonObject issued = new JsonObject();
            issued.addProperty("account_id", account.get("id").getAsString());
            issued.addProperty("expires_at", now() + TOKEN_LIFETIME);
            child(state, "tokens").add(accessToken, issued);
            JsonObject token = new JsonObject();
            token.addProperty("access_token", accessToken);
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", TOKEN_LIFETIME);
            return token.toString();
        }
        if (method.equals("GET") && path.startsWith("user_exists/")) {
            String email = path.substring("user_exists/".length());
            return String.valueOf(find(state.getAsJsonArray("accounts"), "email", email) != null);
        }
        throw NOT_FOUND;
    }

    /**
     * 401 without a token this server issued; 403 once the token has expired (the app then logs in
     * again and replays) and for an expired account (the app then reads user/me/account_status).
     */
    private JsonObject authenticate(HttpExchange exchange, String path) throws Reply {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject tokens = child(state, "tokens");
        if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.has(authorization.substring(7))) {
            throw error(401, "unauthorized");
        }
        JsonObject token = tokens.getAsJsonObject(authorization.substring(7));
        if (token.get("expires_at").getAsLong() < now()) throw error(403, "token_expired");
        JsonObject account = find(state.getAsJsonArray("accounts"), "id", token.get("account_id").getAsString());
        if (account == null) throw error(401, "unauthorized");
        if ("Expired".equals(account.get("user_account_status").getAsString())
                && !path.equals("/api/user/me/account_status") && !path.equals("/api/user/me/confirm_email")) {
            throw error(403, "account_expired");
        }
        return account;
    }

    private String createUser(JsonObject newUser) throws Reply {
        JsonArray accounts = state.getAsJsonArray("accounts");
        String email = newUser.has("email") ? newUser.get("email").getAsString().trim() : "";
        if (email.isEmpty() || !newUser.has("password")) throw error(400, "error.user.invalid");
        if (find(accounts, "email", email) != null) throw error(409, "error.user.already_used");
        JsonObject account = newUser.deepCopy();
        account.addProperty("id", String.valueOf(Math.max(1000, nextId(accounts, "id"))));
        account.addProperty("email", email);
        account.addProperty("user_account_status", "In progress");
        account.addProperty("activation_code", UUID.randomUUID().toString());
        account.addProperty("activation_mails_sent", 1);
        accounts.add(account);
        return null;
    }

    /** The link of the activation e-mail: http://links.thermostat.example/activate/{activation_code}. */
    private String activate(String code) throws Reply {
        JsonObject account = find(state.getAsJsonArray("accounts"), "activation_code", code);
        if (account == null) throw NOT_FOUND;
        account.addProperty("user_account_status", "Activated");
        account.remove("activation_code");
        return null;
    }

    private static JsonObject userOf(JsonObject account) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "gender", "email", "address",
                "energy_provider_phone", "heating_specialist_phone", "user_account_status"}) {
            if (account.has(key)) user.add(key, account.get(key).deepCopy());
        }
        return user;
    }

    // endregion

    private String api(String method, String[] s, Map<String, String> query, JsonObject body, JsonObject account) throws Reply {
        String accountId = account.get("id").getAsString();
        switch (s[0]) {
            case "user":
                return user(method, String.join("/", s), body, account);
            case "smartphones":
                return smartphones(method, s, body, accountId);
            case "legal_documents":
                if (!method.equals("GET") || s.length != 1) throw NOT_FOUND;
                JsonArray documents = new JsonArray();
                for (JsonElement document : state.getAsJsonArray("legal_documents")) {
                    String partner = query.get("partner");
                    if (partner == null || partner.equals(document.getAsJsonObject().get("partner").getAsString())) {
                        documents.add(document.deepCopy());
                    }
                }
                return results(documents);
            case "validations_document":
                return validations(method, s, accountId);
            case "thermostats":
                if (s.length == 1 && method.equals("GET")) {
                    JsonArray thermostats = new JsonArray();
                    for (JsonElement thermostat : state.getAsJsonArray("thermostats")) {
                        String level = accessLevel(thermostat.getAsJsonObject(), accountId);
                        if (level != null) thermostats.add(thermostat(thermostat.getAsJsonObject(), level));
                    }
                    return results(thermostats);
                }
                if (s.length == 1) throw NOT_FOUND;
                JsonObject thermostat = find(state.getAsJsonArray("thermostats"), "id", s[1]);
                if (method.equals("GET") && s.length == 3 && s[2].equals("quick_informations")) {
                    if (thermostat == null) throw error(400, "error.thermostat.unknown");
                    return quickInformation(thermostat);
                }
                if (thermostat == null) throw NOT_FOUND;
                String level = accessLevel(thermostat, accountId);
                if (level == null) throw error(403, "forbidden");
                if (s.length == 2 && method.equals("GET")) return thermostat(thermostat, level).toString();
                return thermostatResource(method, s, query, body, thermostat);
            default:
                throw NOT_FOUND;
        }
    }

    private String user(String method, String path, JsonObject body, JsonObject account) throws Reply {
        switch (method + " " + path) {
            case "GET user/me":
            case "GET user/me/account_status":
                return userOf(account).toString();
            case "POST user/add":
                // The SSO login already is the API user here; nothing to add.
                return null;
            case "POST user/me/confirm_email":
                // Sends the activation e-mail again.
                if (!"Activated".equals(account.get("user_account_status").getAsString())) {
                    if (!account.has("activation_code")) account.addProperty("activation_code", UUID.randomUUID().toString());
                    account.addProperty("user_account_status", "In progress");
                    account.addProperty("activation_mails_sent",
                            (account.has("activation_mails_sent") ? account.get("activation_mails_sent").getAsInt() : 0) + 1);
                }
                return null;
            case "POST user/me/products/associate": {
                String serial = body.has("product_serial") ? body.get("product_serial").getAsString() : "";
                JsonObject thermostat = find(state.getAsJsonArray("thermostats"), "id", serial);
                if (thermostat == null) throw error(400, "error.thermostat.unknown");
                JsonArray links = list(thermostat, "accounts");
                remove(links, "id", account.get("id").getAsString());
                JsonObject link = new JsonObject();
                link.addProperty("id", account.get("id").getAsString());
                link.addProperty("user_access_level", "0");
                links.add(link);
                thermostat.addProperty("activation_status", "Activated");
                JsonObject partner = child(thermostat.getAsJsonObject("thermostat"), "partner");
                if (!partner.has("partnerLabel") && body.has("partner")) partner.add("partnerLabel", body.get("partner"));
                return null;
            }
            case "POST user/me/products/dissociate": {
                String serial = body.has("product_serial") ? body.get("product_serial").getAsString() : "";
                JsonObject thermostat = find(state.getAsJsonArray("thermostats"), "id", serial);
                if (thermostat == null || !remove(list(thermostat, "accounts"), "id", account.get("id").getAsString())) {
                    throw NOT_FOUND;
                }
                if (thermostat.getAsJsonArray("accounts").size() == 0) thermostat.addProperty("activation_status", "Deactivated");
                return null;
            }
            default:
                throw NOT_FOUND;
        }
    }

    private String smartphones(String method, String[] s, JsonObject body, String accountId) throws Reply {
        JsonArray phones = list(state, "smartphones");
        if (s.length == 1 && method.equals("GET")) {
            JsonArray mine = new JsonArray();
            for (JsonElement phone : phones) {
                if (accountId.equals(phone.getAsJsonObject().get("account_id").getAsString())) {
                    JsonObject copy = phone.deepCopy().getAsJsonObject();
                    copy.remove("account_id");
                    mine.add(copy);
                }
            }
            return results(mine);
        }
        if (s.length == 1 && method.equals("POST")) {
            String vendorId = body.get("vendor_id").getAsString();
            if (ownPhone(phones, accountId, vendorId) != null) throw error(409, "error.smartphone.already_registered");
            JsonObject phone = body.deepCopy();
            phone.addProperty("account_id", accountId);
            phones.add(phone);
            return null;
        }
        if (s.length == 1) throw NOT_FOUND;
        JsonObject phone = ownPhone(phones, accountId, s[1]);
        if (s.length == 2 && method.equals("DELETE")) {
            if (phone == null) throw NOT_FOUND;
            phones.remove(phone);
            return null;
        }
        if (s.length == 3 && s[2].equals("push_token") && method.equals("PUT")) {
            if (phone == null) throw NOT_FOUND;
            if (body.has("push_token")) phone.add("push_token", body.get("push_token"));
            return null;
        }
        if (s.length == 5 && s[2].equals("thermostats") && s[4].equals("all_informations") && method.equals("GET")) {
            JsonObject thermostat = find(state.getAsJsonArray("thermostats"), "id", s[3]);
            if (thermostat == null) throw NOT_FOUND;
            if (accessLevel(thermostat, accountId) == null) throw error(403, "forbidden");
            return allInformations(thermostat).toString();
        }
        throw NOT_FOUND;
    }

    private static JsonObject ownPhone(JsonArray phones, String accountId, String vendorId) {
        for (JsonElement element : phones) {
            JsonObject phone = element.getAsJsonObject();
            if (accountId.equals(phone.get("account_id").getAsString()) && vendorId.equals(phone.get("vendor_id").getAsString())) {
                return phone;
            }
        }
        return null;
    }

    private String validations(String method, String[] s, String accountId) throws Reply {
        JsonArray validations = list(state, "validations");
        if (s.length == 1 && method.equals("GET")) {
            JsonArray mine = new JsonArray();
            for (JsonElement validation : validations) {
                if (accountId.equals(validation.getAsJsonObject().get("account_id").getAsString())) {
                    JsonObject copy = validation.deepCopy().getAsJsonObject();
                    copy.remove("account_id");
                    mine.add(copy);
                }
            }
            return mine.toString();
        }
        if (s.length == 3 && s[1].equals("by_legal_document") && method.equals("POST")) {
            JsonObject document = find(state.getAsJsonArray("legal_documents"), "legal_document_id", s[2]);
            if (document == null) throw NOT_FOUND;
            JsonObject validation = document.deepCopy();
            validation.remove("activated_date");
            validation.remove("expired_date");
            validation.addProperty("account_id", accountId);
            validation.addProperty("validation_document_id", nextId(validations, "validation_document_id"));
            validation.addProperty("validation_date", System.currentTimeMillis());
            validations.add(validation);
            return null;
        }
        throw NOT_FOUND;
    }

    // region Thermostats

    private static String accessLevel(JsonObject thermostat, String accountId) {
        JsonObject link = find(thermostat.getAsJsonArray("accounts"), "id", accountId);
        return link == null ? null : link.get("user_access_level").getAsString();
    }

    private static JsonObject thermostat(JsonObject thermostat, String level) {
        JsonObject result = thermostat.getAsJsonObject("thermostat").deepCopy();
        result.add("id", thermostat.get("id"));
        result.addProperty("user_access_level", Integer.parseInt(level));
        return result;
    }

    private static String quickInformation(JsonObject thermostat) {
        JsonObject fields = thermostat.getAsJsonObject("thermostat");
        JsonObject quick = new JsonObject();
        quick.addProperty("is_associated", thermostat.getAsJsonArray("accounts").size() > 0);
        quick.add("activation_status", thermostat.get("activation_status"));
        quick.addProperty("last_connection", lastConnection(thermostat));
        if (fields.has("type")) quick.add("type", fields.get("type"));
        if (fields.has("subtype")) quick.add("subtype", fields.get("subtype"));
        return quick.toString();
    }

    private static long lastConnection(JsonObject thermostat) {
        return thermostat.get("connected").getAsBoolean() ? now() : thermostat.get("last_connection").getAsLong();
    }

    /**
     * What ThermostatManager polls. A thermostat that never reported (no last connection) has no
     * readings yet.
     */
    private static JsonObject allInformations(JsonObject thermostat) {
        JsonObject information = thermostat.getAsJsonObject("information");
        JsonObject result = new JsonObject();
        result.add("messages", list(thermostat, "messages").deepCopy());
        long date = lastConnection(thermostat);
        result.addProperty("date", date);
        if (date > 0) {
            JsonObject fields = thermostat.getAsJsonObject("thermostat");
            if (fields.has("battery")) result.add("battery", fields.get("battery"));
            for (String key : new String[]{"temperature", "humidity"}) {
                if (information.has(key)) result.add(key, information.get(key));
            }
        }
        for (String key : new String[]{"regulation", "regulation_dhw", "mode", "mode_dhw"}) {
            if (information.has(key)) result.add(key, information.get(key));
        }
        String[][] copies = {{"heating_modes", "mode_settings"}, {"week_programmings", "schedules"},
                {"dhw_week_programmings", "schedules_dhw"}, {"target_temperature", "latest_derogation"},
                {"dhw_target_temperature", "latest_derogation_dhw"}, {"geofencing_deltas", "geofencing_deltas"},
                {"geofencing_distance", "geofencing_distance"}};
        for (String[] copy : copies) {
            if (thermostat.has(copy[0])) result.add(copy[1], thermostat.get(copy[0]).deepCopy());
        }
        return result;
    }

    /** A derived time zone for a location: the fixed offset nearest to the longitude. */
    private static String timeZoneAt(JsonObject location) {
        long offset = Math.round(location.has("longitude") ? location.get("longitude").getAsDouble() / 15 : 0);
        return offset == 0 ? "Etc/GMT" : offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset);
    }

    private String thermostatResource(String method, String[] s, Map<String, String> query, JsonObject body,
                                      JsonObject thermostat) throws Reply {
        String resource = String.join("/", Arrays.copyOfRange(s, 2, s.length));
        JsonObject fields = thermostat.getAsJsonObject("thermostat");
        switch (method + " " + resource) {
            case "GET analysis":
            case "GET coaching":
            case "GET simulation":
            case "GET weather_data":
                return child(thermostat, resource).toString();
            case "GET notification_settings":
                return child(thermostat, "notification_settings").toString();
            case "GET geofencing_distance":
                return child(thermostat, "geofencing_distance").toString();
            case "GET history/full":
                return child(thermostat, "history").toString();
            case "GET dashboard":
                return results(list(thermostat, "dashboard"));
            case "PUT analysis":
            case "PUT heating_modes":
            case "PUT heating_info":
            case "PUT geofencing_deltas":
            case "PUT geofencing_distance":
            case "PUT notification_settings":
                merge(child(thermostat, resource), body);
                return null;
            case "PUT reversibility":
                merge(child(fields, "reversibility"), body);
                return null;
            case "PUT name":
            case "PUT geolocation":
            case "PUT hysteresis_threshold":
            case "PUT regulation_type":
            case "PUT suddendrop_activation":
            case "PUT temperature_type":
                // These take a whole Thermostat body in which only the named field is set.
                body.remove("id");
                body.remove("user_access_level");
                merge(fields, body);
                if (resource.equals("geolocation") && !fields.has("timeZone") && body.has("location")) {
                    fields.addProperty("timeZone", timeZoneAt(body.getAsJsonObject("location")));
                }
                return null;
            case "PUT target_temperature":
            case "PUT DHW_target_temperature": {
                boolean dhw = resource.startsWith("DHW");
                thermostat.add(dhw ? "dhw_target_temperature" : "target_temperature", body);
                JsonObject information = child(thermostat, "information");
                boolean none = !body.has("derogation_type") || "none".equals(body.get("derogation_type").getAsString());
                information.addProperty(dhw ? "regulation_dhw" : "regulation", none ? "Timetable" : "Derogation");
                if (body.has("heating_mode")) information.add(dhw ? "mode_dhw" : "mode", body.get("heating_mode"));
                return null;
            }
            case "PUT week_programmings":
            case "PUT DHW_week_programmings": {
                JsonArray programmings = body.has("week_programmings") ? body.getAsJsonArray("week_programmings") : list(body, "results");
                thermostat.add(resource.startsWith("DHW") ? "dhw_week_programmings" : "week_programmings", programmings);
                return null;
            }
            case "GET messages": {
                long after = query.containsKey("after_timestamp") ? Long.parseLong(query.get("after_timestamp")) : 0;
                JsonArray messages = new JsonArray();
                for (JsonElement message : list(thermostat, "messages")) {
                    if (message.getAsJsonObject().get("timestamp").getAsLong() > after) messages.add(message.deepCopy());
                }
                return results(messages);
            }
            case "GET accounts": {
                JsonArray accounts = new JsonArray();
                for (JsonElement element : list(thermostat, "accounts")) {
                    JsonObject link = element.getAsJsonObject();
                    JsonObject account = find(state.getAsJsonArray("accounts"), "id", link.get("id").getAsString());
                    if (account == null) continue;
                    JsonObject shared = new JsonObject();
                    for (String key : new String[]{"id", "first_name", "last_name", "gender", "email"}) {
                        if (account.has(key)) shared.add(key, account.get(key));
                    }
                    shared.add("user_access_level", link.get("user_access_level"));
                    accounts.add(shared);
                }
                return results(accounts);
            }
            case "POST invite_account": {
                String email = body.get("guest_email").getAsString().trim();
                JsonArray accounts = state.getAsJsonArray("accounts");
                JsonObject guest = find(accounts, "email", email);
                if (guest == null) {
                    guest = new JsonObject();
                    guest.addProperty("id", String.valueOf(Math.max(1000, nextId(accounts, "id"))));
                    guest.addProperty("email", email);
                    if (body.has("guest_first_name")) guest.add("first_name", body.get("guest_first_name"));
                    if (body.has("guest_locale")) guest.add("locale", body.get("guest_locale"));
                    guest.addProperty("user_account_status", "In progress");
                    guest.addProperty("activation_code", UUID.randomUUID().toString());
                    accounts.add(guest);
                }
                JsonArray links = list(thermostat, "accounts");
                if (find(links, "id", guest.get("id").getAsString()) != null) throw error(409, "error.account.already_shared");
                JsonObject link = new JsonObject();
                link.add("id", guest.get("id"));
                link.addProperty("user_access_level", body.has("guest_access_level") ? body.get("guest_access_level").getAsString() : "2");
                links.add(link);
                return null;
            }
            case "POST smartphones": {
                JsonArray phones = list(thermostat, "smartphones");
                String vendorId = body.get("vendor_id").getAsString();
                if (find(phones, "vendor_id", vendorId) != null) throw error(409, "error.smartphone.already_registered");
                JsonObject phone = body.deepCopy();
                phone.addProperty("geofencing_activated", false);
                phones.add(phone);
                return null;
            }
            default:
                break;
        }
        // Resources with an id in the path.
        if (s.length >= 4) {
            String id = s[3];
            String action = s[2] + (s.length > 4 ? "/" + String.join("/", Arrays.copyOfRange(s, 4, s.length)) : "");
            switch (method + " " + action) {
                case "PUT messages": {
                    JsonObject message = find(list(thermostat, "messages"), "id", id);
                    if (message == null) throw NOT_FOUND;
                    if (body.has("status")) message.add("status", body.get("status"));
                    return null;
                }
                case "DELETE messages":
                    if (!remove(list(thermostat, "messages"), "id", id)) throw NOT_FOUND;
                    return null;
                case "DELETE accounts":
                    if (!remove(list(thermostat, "accounts"), "id", id)) throw NOT_FOUND;
                    return null;
                case "PUT accounts/user_access_level": {
                    JsonObject link = find(list(thermostat, "accounts"), "id", id);
                    if (link == null) throw NOT_FOUND;
                    link.add("user_access_level", body.get("user_access_level"));
                    return null;
                }
                case "PUT hibs": {
                    JsonArray relays = list(fields, "relays");
                    JsonObject relay = find(relays, "io_index", id);
                    if (relay == null) {
                        relay = new JsonObject();
                        relays.add(relay);
                    }
                    merge(relay, body);
                    relay.addProperty("io_index", Integer.parseInt(id));
                    return null;
                }
                case "DELETE hibs":
                    if (!remove(list(fields, "relays"), "io_index", id)) throw NOT_FOUND;
                    return null;
                case "POST hibs/wink":
                    if (find(list(fields, "relays"), "io_index", id) == null) throw NOT_FOUND;
                    // Kept beside the thermostat (not sent back to the app) for a test to see.
                    list(thermostat, "winks").add(Integer.parseInt(id));
                    return null;
                case "GET smartphones/geofencing_activated": {
                    JsonObject phone = find(list(thermostat, "smartphones"), "vendor_id", id);
                    JsonObject result = new JsonObject();
                    result.addProperty("geofencing_activated", phone != null && phone.has("geofencing_activated")
                            && phone.get("geofencing_activated").getAsBoolean());
                    return result.toString();
                }
                case "PUT smartphones/geofencing_activated":
                case "PUT smartphones/geofencing_zone": {
                    JsonObject phone = find(list(thermostat, "smartphones"), "vendor_id", id);
                    if (phone == null) {
                        phone = new JsonObject();
                        phone.addProperty("vendor_id", id);
                        list(thermostat, "smartphones").add(phone);
                    }
                    String key = s[4];
                    if (body.has(key)) phone.add(key, body.get(key));
                    return null;
                }
                default:
                    break;
            }
        }
        throw NOT_FOUND;
    }

    // endregion
}
