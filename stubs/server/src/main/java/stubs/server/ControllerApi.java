/*
 * Part of the stand-in server (stubs/server), written for this project from the app's DigestGenericApi,
 * BaseUrls, BaseSettingsRequest and OidRequest: each system's heating controller, on a port of its own
 * (the system's url), with its HTTP API under /api/1.0/ behind digest (or basic) authentication with the
 * system's username and password. Values and objects written are stored and read back; settings,
 * scans, logger, VPN, tariffs and ignition commands change the system's ControllerState.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

final class ControllerApi {
    static final String REALM = "controller";
    private static final Set<String> NONCES = ConcurrentHashMap.newKeySet();
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final State state;
    private final ExecutorService executor;
    private final List<HttpServer> servers = new ArrayList<>();

    ControllerApi(State state, ExecutorService executor) {
        this.state = state;
        this.executor = executor;
    }

    /** Starts the controller of a system on a free port of 127.0.0.1 and returns its URL. */
    String start(State.SystemRecord system) {
        return start(ex -> {
            // a controller without its cloud link: the relay has nothing to pass the request to
            if (system.status == 502) throw new Exchange.HttpError(502, "bad gateway");
            requireAuth(ex, system);
            return system;
        }, "a controller");
    }

    /**
     * Starts the gateway of the boiler's Wi-Fi access point on a free port of 127.0.0.1 and returns its URL: the
     * controller of the system whose access point is open (State.openAccessPoint), behind the hotspot's basic login.
     */
    String startAccessPoint() {
        return start(ex -> {
            State.SystemRecord system = state.accessPoint;
            if (system == null) throw new Exchange.HttpError(502, "no access point open");
            requireHotspotLogin(ex, system);
            return system;
        }, "the access point");
    }

    /**
     * Starts a server on a free port of 127.0.0.1 and returns its URL: each request, under the state's lock, goes to
     * the system that admit (the server's guard and login check) returns.
     */
    private String start(Function<Exchange, State.SystemRecord> admit, String what) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", http -> StubServer.serve(http, ex -> {
                synchronized (state) {
                    handle(ex, admit.apply(ex));
                }
            }));
            server.setExecutor(executor);
            server.start();
            servers.add(server);
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start " + what, e);
        }
    }

    void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    // ------------------------------------------------------------------ authentication

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> digestParams(String header) {
        Map<String, String> p = new LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))").matcher(header.substring("Digest".length()));
        while (m.find()) p.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
        return p;
    }

    /** Lets a request through when it carries the system's credentials; otherwise a 401 with a digest challenge. */
    static void requireAuth(Exchange ex, State.SystemRecord system) {
        String auth = ex.header("Authorization");
        String user = system.controller.username, password = system.controller.password;
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            if (decoded.equals(user + ":" + password)) return;
        } else if (auth != null && auth.regionMatches(true, 0, "Digest ", 0, 7)) {
            Map<String, String> p = digestParams(auth);
            String nonce = p.get("nonce"), uri = p.get("uri");
            if (user.equals(p.get("username")) && nonce != null && NONCES.contains(nonce) && uri != null
                    && uri.startsWith(ex.http.getRequestURI().getRawPath())) {
                String ha1 = md5(user + ":" + p.getOrDefault("realm", REALM) + ":" + password);
                String ha2 = md5(ex.method + ":" + uri);
                String qop = p.get("qop");
                String expected = qop == null ? md5(ha1 + ":" + nonce + ":" + ha2)
                        : md5(ha1 + ":" + nonce + ":" + p.get("nc") + ":" + p.get("cnonce") + ":" + qop + ":" + ha2);
                if (expected.equalsIgnoreCase(p.get("response"))) return;
            }
        }
        String nonce = HexFormat.of().formatHex(java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)).substring(0, 32);
        NONCES.add(nonce);
        ex.http.getResponseHeaders().add("WWW-Authenticate",
                "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\"" + nonce + "\", algorithm=MD5");
        throw new Exchange.HttpError(401, "unauthorized");
    }

    /**
     * The hotspot's basic login: the first one given is the controller's (it is recorded), later ones must match it;
     * without one, a 401 with a basic challenge.
     */
    private static void requireHotspotLogin(Exchange ex, State.SystemRecord system) {
        String auth = ex.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String login = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            if (system.controller.hotspotLogin == null) system.controller.hotspotLogin = login;
            if (login.equals(system.controller.hotspotLogin)) return;
        }
        ex.http.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"" + REALM + "\"");
        throw new Exchange.HttpError(401, "unauthorized");
    }

    // ------------------------------------------------------------------ values

    static State.Node node(State.SystemRecord s, int nodeId) {
        for (State.Node n : s.controller.nodes) if (n.nodeId == nodeId) return n;
        return null;
    }

    static JsonArray lookup(State.SystemRecord s) {
        JsonArray list = new JsonArray();
        for (State.Node n : s.controller.nodes) {
            JsonObject o = new JsonObject();
            JsonArray fns = new JsonArray();
            for (State.Function f : n.functions) {
                JsonObject fo = new JsonObject();
                fo.addProperty("fctId", f.fctId);
                fo.addProperty("fctType", f.fctType);
                fo.addProperty("lock", f.lock);
                fo.addProperty("name", f.name);
                fns.add(fo);
            }
            o.add("functions", fns);
            o.addProperty("programId", n.programId);
            o.addProperty("nodeId", n.nodeId);
            list.add(o);
        }
        return list;
    }

    /** A key "node/function/group/index" from path segments; the trailing instance ("/0") is optional. */
    private static String key(String[] seg, int from) {
        if (seg.length < from + 4) throw new Exchange.HttpError(400, "node, function, group and index needed");
        for (int i = from; i < from + 4; i++) {
            if (!seg[i].matches("\\d+")) throw new Exchange.HttpError(400, "not a datapoint: " + String.join("/", seg));
        }
        return seg[from] + "/" + seg[from + 1] + "/" + seg[from + 2] + "/" + seg[from + 3];
    }

    private static String fullOid(String key) {
        return "/1/" + key + "/0";
    }

    private JsonObject payload(State.SystemRecord s, String key) {
        State.Datapoint d = state.datapoint(s, key);
        JsonObject o = new JsonObject();
        o.addProperty("OID", fullOid(key));
        o.addProperty("unit", d.unit);
        o.addProperty("enum", d.enumValues);
        o.addProperty("value", d.value);
        o.addProperty("minValue", d.minValue);
        o.addProperty("maxValue", d.maxValue);
        o.addProperty("name", d.name);
        o.addProperty("typeId", d.typeId);
        o.addProperty("subtypeId", d.subtypeId);
        o.addProperty("unitId", d.unitId);
        o.addProperty("step", d.step);
        o.addProperty("writeProt", false);
        return o;
    }

    private JsonObject objectPayload(State.SystemRecord s, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("OID", fullOid(key));
        o.add("unit", JsonNull.INSTANCE);
        o.add("enum", JsonNull.INSTANCE);
        JsonElement v = s.controller.objects.get(key);
        o.add("value", v == null ? new JsonArray() : v);
        State.Datapoint d = s.controller.datapoints.get(key);
        if (d != null) {
            o.addProperty("typeId", d.typeId);
            o.addProperty("subtypeId", d.subtypeId);
        }
        o.addProperty("writeProt", false);
        return o;
    }

    /** Reads or writes a datapoint ("datapoint") or an object ("object") of the system. */
    void datapointOrObject(Exchange ex, State.SystemRecord s, String kind, String method, String key) throws IOException {
        if (key.split("/").length != 4) throw new Exchange.HttpError(400, "node, function and oid group/index needed");
        if (kind.equals("datapoint")) {
            if (method.equals("GET")) {
                ex.sendJson(200, payload(s, key));
            } else if (method.equals("PUT")) {
                state.writeDatapoint(s, key, ex.requireQuery("value"));
                ex.sendJson(200, payload(s, key));
            } else {
                throw new Exchange.HttpError(405, "method not allowed");
            }
        } else {
            if (method.equals("GET")) {
                ex.sendJson(200, objectPayload(s, key));
            } else if (method.equals("PUT")) {
                JsonObject body = ex.json();
                if (!body.has("value")) throw new Exchange.HttpError(400, "value needed");
                s.controller.objects.put(key, body.get("value"));
                ex.sendEmpty(204);
            } else {
                throw new Exchange.HttpError(405, "method not allowed");
            }
        }
    }

    /** The key of an object request: from the OID query ("/1/n/f/g/i/0") or, for a write, the body's OID. */
    private static String objectKey(Exchange ex) throws IOException {
        String oid = ex.query("OID");
        if (oid == null && ex.method.equals("PUT")) {
            JsonElement e = ex.json().get("OID");
            oid = e == null || e.isJsonNull() ? null : e.getAsString();
        }
        if (oid == null) throw new Exchange.HttpError(400, "OID needed");
        String[] seg = oid.split("/");
        // "/1/n/f/g/i/0" splits into "", "1", n, f, g, i, "0"
        return key(seg, 2);
    }

    // ------------------------------------------------------------------ routes

    private void handle(Exchange ex, State.SystemRecord s) throws IOException {
        String path = ex.path;
        boolean fup = path.startsWith("/WsFUP7030/api/1.0/");
        String rest;
        if (fup) rest = path.substring("/WsFUP7030/api/1.0/".length());
        else if (path.startsWith("/api/1.0/")) rest = path.substring("/api/1.0/".length());
        else throw new Exchange.HttpError(404, "not found");
        String[] seg = rest.split("/");
        String m = ex.method;
        State.ControllerState c = s.controller;
        if (fup) {
            if (rest.startsWith("windyndata/1/65/3/3/") && m.equals("PUT")) {
                String command = seg[seg.length - 1];
                if (!command.equals("2") && !command.equals("4")) throw new Exchange.HttpError(400, "unknown ignition command");
                c.ignitionCommands.add(command.equals("2") ? "now" : "automatic");
                // the app reads the answer as a datapoint payload
                JsonObject o = new JsonObject();
                o.addProperty("OID", "/" + rest.substring("windyndata/".length()));
                o.addProperty("value", command);
                ex.sendJson(200, o);
                return;
            }
            throw new Exchange.HttpError(404, "not found");
        }
        switch (seg[0]) {
            case "datapoint" -> {
                if (seg.length < 2 || !seg[1].equals("1")) throw new Exchange.HttpError(404, "not found");
                datapointOrObject(ex, s, "datapoint", m, key(seg, 2));
            }
            case "object" -> datapointOrObject(ex, s, "object", m, objectKey(ex));
            case "lookup" -> {
                if (seg.length == 2 && m.equals("GET")) {
                    ex.sendJson(200, lookup(s));
                } else if (seg.length == 5 && m.equals("GET")) {
                    String prefix = seg[2] + "/" + seg[3] + "/" + seg[4] + "/";
                    int count = ex.query("count") == null ? 20 : Integer.parseInt(ex.query("count"));
                    JsonArray list = new JsonArray();
                    for (String key : c.datapoints.keySet()) {
                        if (key.startsWith(prefix) && list.size() < count) list.add(payload(s, key));
                    }
                    ex.sendJson(200, list);
                } else {
                    throw new Exchange.HttpError(404, "not found");
                }
            }
            case "config" -> config(ex, s, seg, m);
            case "info" -> {
                if (rest.equals("info/deviceinfo") && m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("checknumber", s.checkNumber);
                    o.addProperty("serialnumber", s.serialNumber);
                    o.addProperty("boiler_serial_number", s.boilerSerialNumber);
                    o.addProperty("version", s.firmware);
                    o.addProperty("mac", s.macAddress);
                    ex.sendJson(200, o);
                } else if (rest.equals("info/wifi/status") && m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("WifiEnabled", c.wifiEnabled);
                    ex.sendJson(200, o);
                } else {
                    throw new Exchange.HttpError(404, "not found");
                }
            }
            case "vpn" -> vpn(ex, s, rest, m);
            case "WsAdmin" -> time(ex, s, rest, m);
            case "scan" -> {
                if (rest.equals("scan/nodes/scan") && m.equals("PUT")) {
                    // A scan here has no duration. It reports scanRunning for the next two status
                    // polls (2 to 1, then 1 to 0) and scanDone from the third poll on, however
                    // much or little time passes, whereas on a controller the status follows the
                    // scan itself.
                    c.scanPollsLeft = 2;
                    ex.sendEmpty(204);
                } else if (rest.equals("scan/nodes/status") && m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    if (c.scanPollsLeft > 0) {
                        c.scanPollsLeft--;
                        o.addProperty("activeState", "scanRunning");
                    } else {
                        o.addProperty("activeState", c.scanPollsLeft == 0 ? "scanDone" : "idle");
                    }
                    ex.sendJson(200, o);
                } else {
                    throw new Exchange.HttpError(404, "not found");
                }
            }
            case "dprecorder" -> {
                if (rest.equals("dprecorder/logger/oids") && m.equals("DELETE")) {
                    c.loggerDatapoints.clear();
                } else if (rest.equals("dprecorder/logger/stop") && m.equals("POST")) {
                    c.loggerRunning = false;
                } else if (rest.equals("dprecorder/logger/start") && m.equals("POST")) {
                    c.loggerRunning = true;
                } else if (rest.equals("dprecorder/zone0/logger/datapoint") && m.equals("POST")) {
                    c.loggerDatapoints.add(new String[]{ex.requireQuery("name"), ex.requireQuery("oid")});
                } else {
                    throw new Exchange.HttpError(404, "not found");
                }
                ex.sendEmpty(204);
            }
            case "ElectricityTariff" -> tariffs(ex, s, rest, m);
            case "WsFUP7030" -> {
                if (!rest.equals("WsFUP7030/keba/ip")) throw new Exchange.HttpError(404, "not found");
                if (m.equals("GET")) {
                    JsonArray list = new JsonArray();
                    for (String ip : c.kebaAddresses) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Address", ip);
                        o.addProperty("Connection", true);
                        list.add(o);
                    }
                    ex.sendJson(200, list);
                } else if (m.equals("POST")) {
                    String ip = ex.requireQuery("value");
                    if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) throw new Exchange.HttpError(400, "not an IPv4 address");
                    if (!c.kebaAddresses.contains(ip)) c.kebaAddresses.add(ip);
                    ex.sendEmpty(204);
                } else if (m.equals("DELETE")) {
                    c.kebaAddresses.clear();
                    ex.sendEmpty(204);
                } else {
                    throw new Exchange.HttpError(405, "method not allowed");
                }
            }
            default -> throw new Exchange.HttpError(404, "not found");
        }
    }

    private void config(Exchange ex, State.SystemRecord s, String[] seg, String m) throws IOException {
        State.ControllerState c = s.controller;
        String rest = String.join("/", seg);
        switch (rest) {
            case "config/connection" -> {
                JsonObject o = new JsonObject();
                // The connection is always reported as true here, whatever the system's state,
                // rather than being tested as a controller would test its link.
                o.addProperty("connection", true);
                ex.sendJson(200, o);
            }
            case "config/network" -> {
                if (m.equals("GET")) {
                    JsonObject o = c.lan.deepCopy();
                    // linkState is always "true" here, whatever LAN settings are stored, while a
                    // controller reports whether its wired link is actually up.
                    o.addProperty("linkState", "true");
                    ex.sendJson(200, o);
                } else if (m.equals("PUT")) {
                    JsonObject body = ex.json();
                    for (String k : new String[]{"DHCP", "IP", "ipv4", "ipv6", "SubnetMask", "Gateway", "DNS"}) {
                        if (body.has(k)) c.lan.add(k, body.get(k));
                    }
                    if (body.has("IP") && !body.get("IP").isJsonNull()) c.lan.add("ipv4", body.get("IP"));
                    ex.sendEmpty(204);
                } else {
                    throw new Exchange.HttpError(405, "method not allowed");
                }
            }
            case "config/wlan", "config/wlan/config" -> {
                if (m.equals("GET")) {
                    JsonObject o = c.wlan.deepCopy();
                    // No radio is measured here: the signal is a fixed "-55" when Wi-Fi is enabled
                    // with a non-empty SSID and "0" otherwise, unlike a controller, whose value
                    // follows the received signal.
                    o.addProperty("signal", c.wifiEnabled && o.has("SSID") && !o.get("SSID").getAsString().isEmpty() ? "-55" : "0");
                    ex.sendJson(200, o);
                } else if (m.equals("PUT")) {
                    JsonObject body = ex.json();
                    for (String k : new String[]{"SSID", "Key", "DHCP", "IP", "ipv4", "ipv6", "SubnetMask", "Gateway", "DNS"}) {
                        if (body.has(k)) c.wlan.add(k, body.get(k));
                    }
                    if (body.has("disable") && !body.get("disable").isJsonNull()) c.wifiEnabled = !body.get("disable").getAsBoolean();
                    else if (body.has("SSID")) c.wifiEnabled = true;
                    ex.sendEmpty(204);
                } else {
                    throw new Exchange.HttpError(405, "method not allowed");
                }
            }
            case "config/wlan/disable" -> {
                c.wifiEnabled = false;
                ex.sendEmpty(204);
            }
            case "config/Alarm" -> {
                if (m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("active", c.alarmActive);
                    o.addProperty("baseURL", c.alarmBaseUrl);
                    ex.sendJson(200, o);
                } else if (m.equals("PUT")) {
                    JsonObject body = ex.json();
                    if (body.has("active") && !body.get("active").isJsonNull()) c.alarmActive = body.get("active").getAsBoolean();
                    if (body.has("baseURL") && !body.get("baseURL").isJsonNull()) c.alarmBaseUrl = body.get("baseURL").getAsString();
                    ex.sendEmpty(204);
                } else {
                    throw new Exchange.HttpError(405, "method not allowed");
                }
            }
            default -> throw new Exchange.HttpError(404, "not found");
        }
    }

    private void vpn(Exchange ex, State.SystemRecord s, String rest, String m) throws IOException {
        State.ControllerState c = s.controller;
        switch (rest) {
            case "vpn/configure" -> {
                c.certificate = true;
                c.vpnStatus = c.vpnActive == 1 ? 11 : 0;
                ex.sendEmpty(204);
            }
            case "vpn/status" -> {
                JsonObject o = new JsonObject();
                o.addProperty("status", c.certificate && c.vpnActive == 1 ? c.vpnStatus : 0);
                ex.sendJson(200, o);
            }
            case "vpn/active" -> {
                if (m.equals("GET")) {
                    ex.send(200, "application/json", String.valueOf(c.vpnActive).getBytes(StandardCharsets.UTF_8));
                } else {
                    String st = ex.requireQuery("state");
                    if (!st.equals("0") && !st.equals("1")) throw new Exchange.HttpError(400, "state must be 0 or 1");
                    c.vpnActive = Integer.parseInt(st);
                    c.vpnStatus = c.vpnActive == 1 && c.certificate ? 11 : 0;
                    ex.sendEmpty(204);
                }
            }
            case "vpn/csr" -> {
                // a certificate request: the cloud signs it at once here
                c.certificate = true;
                c.vpnStatus = c.vpnActive == 1 ? 11 : 0;
                ex.sendEmpty(204);
            }
            case "vpn/crt" -> {
                if (!c.certificate) throw new Exchange.HttpError(404, "no certificate");
                ex.sendEmpty(204);
            }
            default -> throw new Exchange.HttpError(404, "not found");
        }
    }

    private void time(Exchange ex, State.SystemRecord s, String rest, String m) throws IOException {
        State.ControllerState c = s.controller;
        ZoneId zone = ZoneId.of(c.timezone);
        switch (rest) {
            case "WsAdmin/systemtime" -> {
                if (m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("dateTime", CLOCK.format(LocalDateTime.now(zone).plusSeconds(c.clockOffsetSeconds)));
                    ex.sendJson(200, o);
                } else {
                    LocalDateTime set;
                    try {
                        set = LocalDateTime.parse(ex.requireQuery("value").replace(' ', 'T'));
                    } catch (java.time.format.DateTimeParseException e) {
                        throw new Exchange.HttpError(400, "value must be a date and time");
                    }
                    c.clockOffsetSeconds = java.time.Duration.between(LocalDateTime.now(zone), set).getSeconds();
                    ex.sendEmpty(204);
                }
            }
            case "WsAdmin/systemtime/timezone" -> {
                if (m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("timezone", c.timezone);
                    JsonArray locations = new JsonArray();
                    ZoneId.getAvailableZoneIds().stream().filter(z -> z.startsWith("Europe/")).sorted().forEach(locations::add);
                    o.add("locations", locations);
                    ex.sendJson(200, o);
                } else {
                    String value = ex.requireQuery("value");
                    try {
                        ZoneId.of(value);
                    } catch (Exception e) {
                        throw new Exchange.HttpError(400, "unknown time zone");
                    }
                    c.timezone = value;
                    ex.sendEmpty(204);
                }
            }
            case "WsAdmin/systemtime/ntpserver" -> {
                JsonArray list = new JsonArray();
                for (String[] n : c.ntpServers) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", n[0]);
                    o.addProperty("hostname", n[1]);
                    o.addProperty("selected", n[0].equals(c.ntpSelected));
                    list.add(o);
                }
                ex.sendJson(200, list);
            }
            case "WsAdmin/settings/systemtime/interval" -> {
                if (m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("key", "interval");
                    o.addProperty("value", c.timeInterval);
                    ex.sendJson(200, o);
                } else {
                    String value = ex.requireQuery("value");
                    if (!value.matches("\\d+")) throw new Exchange.HttpError(400, "interval must be a number");
                    c.timeInterval = value;
                    ex.sendEmpty(204);
                }
            }
            default -> {
                String prefix = "WsAdmin/systemtime/ntpserver/select/";
                if (rest.startsWith(prefix) && m.equals("PUT")) {
                    String id = rest.substring(prefix.length());
                    boolean known = c.ntpServers.stream().anyMatch(n -> n[0].equals(id) || n[1].equals(id));
                    if (!known) throw new Exchange.HttpError(404, "unknown time server");
                    for (String[] n : c.ntpServers) if (n[0].equals(id) || n[1].equals(id)) c.ntpSelected = n[0];
                    ex.sendEmpty(204);
                } else {
                    throw new Exchange.HttpError(404, "not found");
                }
            }
        }
    }

    private void tariffs(Exchange ex, State.SystemRecord s, String rest, String m) throws IOException {
        State.ControllerState c = s.controller;
        switch (rest) {
            case "ElectricityTariff/list" -> {
                JsonObject o = new JsonObject();
                o.add("data", state.tariffDay(c.tariffSupplier, LocalDate.now(ZoneId.of(c.timezone)), ZoneId.of(c.timezone)));
                ex.sendJson(200, o);
            }
            case "ElectricityTariff/supplier/list" -> {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                state.tariffProfiles.keySet().forEach(list::add);
                o.add("supplierList", list);
                ex.sendJson(200, o);
            }
            case "ElectricityTariff/supplier" -> {
                if (m.equals("GET")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("supplier", c.tariffSupplier);
                    ex.sendJson(200, o);
                } else if (m.equals("PUT")) {
                    JsonElement e = ex.json().get("supplier");
                    String supplier = e == null || e.isJsonNull() ? null : e.getAsString();
                    if (supplier == null || !state.tariffProfiles.containsKey(supplier)) throw new Exchange.HttpError(400, "unknown supplier");
                    c.tariffSupplier = supplier;
                    ex.sendEmpty(204);
                } else {
                    throw new Exchange.HttpError(405, "method not allowed");
                }
            }
            default -> throw new Exchange.HttpError(404, "not found");
        }
    }

    static JsonElement parse(String s) {
        return JsonParser.parseString(s);
    }
}
