/*
 * Part of the stand-in server (stubs/server), written for this project from the app's callers: everything
 * the server knows, in memory. Accounts, sessions and devices, legal documents, systems with their members
 * and their controller's values, invitations, notifications, uploads and attachments, sent mails and
 * electricity tariffs. Every answer of CloudApi, ControllerApi and the CDN is computed from this.
 * All access goes through this object's lock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class State {
    static final long AUTH_TOKEN_SECONDS = 3600;
    static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;
    static final String[] PERMISSIONS = {"Resident", "Operator", "Owner", "Technician"};

    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtKey = new byte[32];

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, LegalDocument> legalDocuments = new LinkedHashMap<>();
    final Map<String, SystemRecord> systems = new LinkedHashMap<>();
    final Map<String, Invitation> invitations = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Files the CDN serves, by path below the CDN root. */
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<Mail> mails = new ArrayList<>();
    /** Electricity tariff suppliers and their hourly price profile (cent per kWh, hour 0 to 23). */
    final Map<String, double[]> tariffProfiles = new LinkedHashMap<>();

    /** Filled in by StubServer once the ports are known. */
    String apiBase = "";
    String cdnBase = "";
    ControllerFactory controllerFactory = system -> "http://127.0.0.1";
    /** The system whose Wi-Fi access point is open, or null. */
    SystemRecord accessPoint;

    interface ControllerFactory {
        /** Starts the controller stand-in of a new system and returns its URL. */
        String start(SystemRecord system);
    }

    public State() {
        random.nextBytes(jwtKey);
        tariffProfiles.put("awattar_at", profile(9.0, 6.0));
        tariffProfiles.put("awattar_de", profile(11.0, 7.0));
        tariffProfiles.put("tibber", profile(12.5, 5.0));
        publishLegalDocument("terms_of_service", "1.0", "Terms of service, version 1.0.");
        publishLegalDocument("privacy_policy", "1.0", "Privacy policy, version 1.0.");
    }

    /** Night cheap, midday cheaper (sun), evening peak. */
    private static double[] profile(double base, double swing) {
        double[] p = new double[24];
        for (int h = 0; h < 24; h++) {
            double evening = Math.exp(-Math.pow(h - 19, 2) / 8.0);
            double morning = Math.exp(-Math.pow(h - 8, 2) / 6.0);
            double noon = Math.exp(-Math.pow(h - 13, 2) / 10.0);
            p[h] = Math.round((base + swing * (evening + 0.6 * morning - 0.7 * noon)) * 100.0) / 100.0;
        }
        return p;
    }

    // ------------------------------------------------------------------ records

    public static final class Account {
        final String id = UUID.randomUUID().toString();
        String email;
        String passwordSalt;
        String passwordHash;
        String name, address1, address2, postcode, city, region, country;
        String localeApp = "en";
        Boolean localeFromDevice = true;
        boolean emailConfirmed;
        String acceptedTerms, acceptedPrivacy;
        /** How long the refresh tokens issued to the account last (the cloud's session length). */
        long refreshTokenSeconds = REFRESH_TOKEN_SECONDS;
        boolean canActivateSystems;
        JsonObject organization;
        String confirmationToken;
        String resetToken;
        long resetTokenExpires;
        final Map<String, Device> devices = new LinkedHashMap<>();
        /** Settings by "systemId|settingType": the payload object. */
        final Map<String, JsonElement> settings = new LinkedHashMap<>();
        final List<String> logFiles = new ArrayList<>();

        public String id() { return id; }
        public String email() { return email; }
        public boolean emailConfirmed() { return emailConfirmed; }
        public String acceptedTerms() { return acceptedTerms; }
    }

    static final class Device {
        final String id = UUID.randomUUID().toString();
        String identifier, name, model, platform;
        long currentSignInAt, latestActivityAt;
        String pushToken;
        boolean pushAlert = true, pushWarning = true, pushInfo = true;
    }

    static final class Session {
        String authToken, refreshToken;
        String accountId;
        String deviceId;
        long authExpires, refreshExpires;
        /** Every refresh token issued to this session, with its expiry: each stays valid until then or the session's end. */
        final Map<String, Long> refreshTokens = new LinkedHashMap<>();
    }

    static final class LegalDocument {
        String type, version, text;
        long publishedAt;
    }

    static final class Member {
        String permission;
        /** The member's own name for the system (given when accepting an invitation), or null. */
        String systemName;

        Member(String permission) { this.permission = permission; }
    }

    public static final class SystemRecord {
        final String id = UUID.randomUUID().toString();
        String name, city, address1 = "", address2 = "", postcode = "", region = "", country = "";
        int status = 1;
        String ssid, macAddress, serialNumber, boilerSerialNumber, checkNumber, firmware = "2.4.1";
        String boiler = "biowin2";
        String boilerImageName;
        String activatedBy;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, Attachment> attachments = new LinkedHashMap<>();
        final ControllerState controller = new ControllerState();
        String url;

        public String id() { return id; }
        public String url() { return url; }
        public String name() { return name; }
        public String username() { return controller.username; }
        public String password() { return controller.password; }
    }

    /** What a heating controller holds: its nodes and functions, values, programs and settings. */
    static final class ControllerState {
        String username = "admin";
        String password;
        final List<Node> nodes = new ArrayList<>();
        /** Values by "node/function/group/index". */
        final Map<String, Datapoint> datapoints = new LinkedHashMap<>();
        /** Objects (programs and the like) by "node/function/group/index". */
        final Map<String, JsonElement> objects = new LinkedHashMap<>();
        /** Every numeric value a datapoint had, by key, by epoch second. */
        final Map<String, TreeMap<Long, Double>> history = new LinkedHashMap<>();
        JsonObject lan = new JsonObject();
        JsonObject wlan = new JsonObject();
        boolean wifiEnabled = true;
        int vpnActive = 1;
        int vpnStatus = 11;
        boolean certificate = true;
        boolean alarmActive = false;
        String alarmBaseUrl = "";
        long clockOffsetSeconds = 0;
        String timezone = "Europe/Vienna";
        final List<String[]> ntpServers = new ArrayList<>();
        String ntpSelected = "1";
        String timeInterval = "10";
        /** Scan status polls left before the scan is done; -1 when no scan ran. */
        int scanPollsLeft = -1;
        final List<String[]> loggerDatapoints = new ArrayList<>();
        boolean loggerRunning = true;
        String tariffSupplier = "awattar_at";
        final List<String> ignitionCommands = new ArrayList<>();
        final List<String> kebaAddresses = new ArrayList<>();
        /** The basic login ("user:password") a phone gave on the controller's access point, or null. */
        String hotspotLogin;
    }

    static final class Node {
        final int nodeId;
        final String programId;
        final List<Function> functions = new ArrayList<>();
        final String name;

        Node(int nodeId, String programId, String name) {
            this.nodeId = nodeId;
            this.programId = programId;
            this.name = name;
        }
    }

    static final class Function {
        final int fctId, fctType;
        boolean lock;
        final String name;

        Function(int fctId, int fctType, String name) {
            this.fctId = fctId;
            this.fctType = fctType;
            this.name = name;
        }
    }

    static final class Datapoint {
        String value;
        String unit;
        String minValue, maxValue;
        /** The step a value is set in, reported with its bounds. */
        Double step;
        String enumValues;
        String name;
        /** The controller's type, subtype and unit ids (unit 20 a date, 21 a time); null when not given. */
        Integer typeId, subtypeId, unitId;
    }

    static final class Attachment {
        final String id = UUID.randomUUID().toString();
        long createdAt;
        String filename, contentType, fileKey;
        int filesize;
        boolean external;
    }

    static final class Upload {
        final String key = UUID.randomUUID().toString();
        final String signedId = UUID.randomUUID().toString();
        String accountId, systemId;
        String filename, contentType, checksum;
        long byteSize;
        byte[] data;
    }

    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    static final class Invitation {
        final String id = UUID.randomUUID().toString();
        String systemId, inviterId, email, permission;
        long createdAt;
    }

    static final class Notification {
        final String id = UUID.randomUUID().toString();
        String accountId, type, systemId, title, body, instructions;
        long createdAt;
        JsonObject alarm;
        boolean seen;
        String invitationId;
    }

    /** A mail the server "sent": shown on the console and kept for tests. */
    public static final class Mail {
        final String to, subject, body;
        final String link;

        Mail(String to, String subject, String body, String link) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.link = link;
        }

        public String to() { return to; }
        public String subject() { return subject; }
        public String body() { return body; }
        /** The link of the mail (confirmation or password reset). */
        public String link() { return link; }
    }

    // ------------------------------------------------------------------ helpers

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    String hashPassword(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(md.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Account a, String password) {
        a.passwordSalt = token(8);
        a.passwordHash = hashPassword(a.passwordSalt, password);
    }

    boolean checkPassword(Account a, String password) {
        return password != null && a.passwordHash.equals(hashPassword(a.passwordSalt, password));
    }

    /** A signed JWT (HS256) with the subject, the expiry and a unique id. */
    String jwt(String subject, long expires) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String header = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", subject);
        claims.addProperty("iat", now());
        claims.addProperty("exp", expires);
        claims.addProperty("jti", token(8));
        String payload = enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            byte[] sig = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8));
            return header + "." + payload + "." + enc.encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    void mail(String to, String subject, String body, String link) {
        Mail m = new Mail(to, subject, body, link);
        mails.add(m);
        System.out.println("[stub-server] mail to " + to + ": " + subject + (link == null ? "" : " " + link));
    }

    // ------------------------------------------------------------------ accounts and sessions

    /** Creates an account; the confirmation mail is sent unless it is created confirmed. */
    public synchronized Account createAccount(String email, String password, String name, boolean confirmed) {
        if (accountByEmail(email) != null) throw new Exchange.HttpError(422, "email has already been taken");
        Account a = new Account();
        a.email = email.trim();
        a.name = name;
        setPassword(a, password);
        a.emailConfirmed = confirmed;
        a.canActivateSystems = true;
        LegalDocument terms = legalDocuments.get("terms_of_service");
        LegalDocument privacy = legalDocuments.get("privacy_policy");
        // every account accepted the documents of its registration
        a.acceptedTerms = terms.version;
        a.acceptedPrivacy = privacy.version;
        if (!confirmed) sendConfirmation(a);
        accounts.put(a.id, a);
        return a;
    }

    void sendConfirmation(Account a) {
        a.confirmationToken = token(16);
        String link = apiBase + "users/confirmation?confirmation_token=" + a.confirmationToken;
        mail(a.email, "Confirm your e-mail address", "Open this link to confirm your address: " + link, link);
    }

    /** Confirms the account that the token was sent to; false for an unknown token. */
    public synchronized boolean confirmEmail(String token) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.confirmationToken)) {
                a.emailConfirmed = true;
                a.confirmationToken = null;
                return true;
            }
        }
        return false;
    }

    void sendPasswordReset(Account a) {
        a.resetToken = token(16);
        a.resetTokenExpires = now() + 3600;
        String link = apiBase + "users/password?reset_password_token=" + a.resetToken;
        mail(a.email, "Reset your password", "Open this link to choose a new password: " + link, link);
    }

    /** Sets the password of the account the reset token was sent to; signs out all its sessions. */
    public synchronized boolean resetPassword(String token, String password) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.resetToken) && a.resetTokenExpires >= now()) {
                setPassword(a, password);
                a.resetToken = null;
                sessions.values().removeIf(s -> s.accountId.equals(a.id));
                return true;
            }
        }
        return false;
    }

    Session createSession(Account a, Map<String, String> deviceHeaders) {
        Device d = deviceFor(a, deviceHeaders);
        Session s = new Session();
        s.accountId = a.id;
        s.deviceId = d.id;
        issueTokens(s);
        sessions.put(s.authToken, s);
        d.currentSignInAt = now();
        d.latestActivityAt = now();
        return s;
    }

    /** A session's earlier auth tokens stay valid with its new one (two requests refreshing at once each keep a live token). */
    void issueTokens(Session s) {
        s.authExpires = now() + AUTH_TOKEN_SECONDS;
        s.refreshExpires = now() + accounts.get(s.accountId).refreshTokenSeconds;
        s.authToken = jwt(s.accountId, s.authExpires);
        s.refreshToken = jwt(s.accountId, s.refreshExpires);
        s.refreshTokens.put(s.refreshToken, s.refreshExpires);
        sessions.put(s.authToken, s);
    }

    /** The device the headers name (X-Device-Identifier), created on first sign-in. */
    Device deviceFor(Account a, Map<String, String> h) {
        String identifier = h.getOrDefault("identifier", "");
        if (identifier == null || identifier.isEmpty()) identifier = "unknown-" + token(4);
        for (Device d : a.devices.values()) {
            if (d.identifier.equals(identifier)) {
                if (h.get("name") != null) d.name = h.get("name");
                if (h.get("model") != null) d.model = h.get("model");
                return d;
            }
        }
        Device d = new Device();
        d.identifier = identifier;
        d.name = h.get("name");
        d.model = h.get("model");
        String client = h.getOrDefault("client", "");
        d.platform = client != null && client.startsWith("Android") ? "Android"
                : client != null && client.startsWith("iOS") ? "iOS" : "web";
        a.devices.put(d.id, d);
        return d;
    }

    /** The live session of an auth token, or null (unknown or expired). */
    Session sessionForToken(String token) {
        if (token == null) return null;
        Session s = sessions.get(token.trim());
        if (s == null || s.authExpires < now()) return null;
        Account a = accounts.get(s.accountId);
        if (a == null) return null;
        Device d = a.devices.get(s.deviceId);
        if (d != null) d.latestActivityAt = now();
        return s;
    }

    Session sessionForRefreshToken(String refreshToken) {
        for (Session s : sessions.values()) {
            Long expires = s.refreshTokens.get(refreshToken);
            if (expires != null && expires >= now()) return s;
        }
        return null;
    }

    /** Ends every session of an account (as a sign-out elsewhere would): its tokens can no longer be refreshed. */
    public synchronized void endSessions(String email) {
        Account a = accountByEmail(email);
        if (a != null) sessions.values().removeIf(s -> s.accountId.equals(a.id));
    }

    /** An auth token of an older app version's session (no refresh token stored by the app) for the account. */
    public synchronized String legacyToken(String email) {
        Account a = accountByEmail(email);
        if (a == null) throw new IllegalArgumentException("unknown account");
        return createSession(a, Map.of("identifier", "legacy-" + token(4))).authToken;
    }

    /** Ends every auth token now (sessions stay refreshable): lets a test drive the token refresh. */
    public synchronized void expireAuthTokens() {
        for (Session s : sessions.values()) s.authExpires = now() - 1;
    }

    /** The refresh tokens issued to the account from now on last that many seconds. */
    public synchronized void sessionsLast(String email, long seconds) {
        accountByEmail(email).refreshTokenSeconds = seconds;
    }

    void deleteAccount(Account a) {
        accounts.remove(a.id);
        sessions.values().removeIf(s -> s.accountId.equals(a.id));
        for (SystemRecord sys : systems.values()) sys.members.remove(a.id);
        notifications.removeIf(n -> n.accountId.equals(a.id));
        invitations.values().removeIf(i -> i.email.equalsIgnoreCase(a.email));
    }

    // ------------------------------------------------------------------ legal documents

    /** Publishes a new version; accounts that accepted an older one are asked again by the app. */
    public synchronized void publishLegalDocument(String type, String version, String text) {
        LegalDocument d = new LegalDocument();
        d.type = type;
        d.version = version;
        d.text = text;
        d.publishedAt = now();
        legalDocuments.put(type, d);
    }

    String legalDocumentPath(LegalDocument d, String lang) {
        return "legal/" + d.type + "/" + d.version + "/" + lang + ".html";
    }

    // ------------------------------------------------------------------ systems

    /**
     * Creates a system with a boiler node and a circuit node (two heating circuits and hot water),
     * starts its controller and makes the account its owner (null: no member yet).
     */
    public synchronized SystemRecord createSystem(String ownerEmail, String name, String city) {
        SystemRecord s = new SystemRecord();
        s.name = name;
        s.city = city;
        s.macAddress = macFor(s.id);
        s.serialNumber = "SN" + s.id.substring(0, 8).toUpperCase(Locale.ROOT);
        s.boilerSerialNumber = "B" + s.id.substring(9, 13).toUpperCase(Locale.ROOT);
        s.checkNumber = s.id.substring(14, 18);
        s.ssid = "Boiler-" + s.id.substring(0, 4);
        ControllerState c = s.controller;
        c.password = token(6);
        c.lan.addProperty("MAC", s.macAddress);
        c.lan.addProperty("DHCP", true);
        c.lan.addProperty("IP", "192.168.1.50");
        c.lan.addProperty("ipv4", "192.168.1.50");
        c.lan.addProperty("ipv6", "");
        c.lan.addProperty("SubnetMask", "255.255.255.0");
        c.lan.addProperty("Gateway", "192.168.1.1");
        c.lan.addProperty("DNS", "192.168.1.1");
        c.wlan.addProperty("MAC", s.macAddress);
        c.wlan.addProperty("DHCP", true);
        c.wlan.addProperty("SSID", "");
        c.wlan.addProperty("Key", "");
        c.ntpServers.add(new String[]{"1", "pool.ntp.org"});
        c.ntpServers.add(new String[]{"2", "time.google.com"});
        // a controller also offers no time server, so date and time are set by hand
        c.ntpServers.add(new String[]{"3", "none"});
        // one bioWIN 2 controller (program 140c) with a boiler, a heating circuit and hot water
        Node node = new Node(1, "0x0000140c00", "bioWIN 2");
        node.functions.add(new Function(1, 9, "Pellet boiler"));
        node.functions.add(new Function(2, 1, "Heating circuit"));
        node.functions.add(new Function(3, 2, "Hot water"));
        c.nodes.add(node);
        long start = now() - 35L * 24 * 3600;
        seed(s, "1/1/0/7", "68.5", "°C", start, 65.0, 8.0);
        seed(s, "1/1/1/7", "70", "°C", 0, 0, 0);
        seed(s, "1/1/0/9", "55", "%", start, 50.0, 30.0);
        seed(s, "1/1/2/59", "1", null, start, 1.0, 0.0);
        // the boiler's mode target and the modes it takes (6: service burnout)
        seed(s, "1/1/9/75", "0", null, 0, 0, 0);
        c.datapoints.get("1/1/9/75").enumValues = "[0,1,2,3,4,5,6]";
        seed(s, "1/2/0/0", "4.5", "°C", start, 4.5, 5.0);
        seed(s, "1/2/0/1", "21.2", "°C", start, 21.0, 0.8);
        seed(s, "1/2/1/1", "21.5", "°C", 0, 0, 0);
        seed(s, "1/2/0/2", "38", "°C", start, 36.0, 6.0);
        seed(s, "1/2/2/9", "1", null, 0, 0, 0);
        seed(s, "1/2/2/10", "0", "min", 0, 0, 0);
        seed(s, "1/2/3/50", "1", null, 0, 0, 0);
        seed(s, "1/3/0/4", "52", "°C", start, 50.0, 4.0);
        seed(s, "1/3/1/4", "55", "°C", 0, 0, 0);
        seed(s, "1/3/2/16", "0", null, 0, 0, 0);
        seed(s, "1/3/2/9", "1", null, 0, 0, 0);
        // hot water's operation selection: automatic, of off, standby and automatic
        seed(s, "1/3/58/38", "2", null, 0, 0, 0);
        c.datapoints.get("1/3/58/38").enumValues = "[0,1,2]";
        seedPrograms(s);
        s.url = controllerFactory.start(s);
        systems.put(s.id, s);
        Account owner = accountByEmail(ownerEmail);
        if (owner != null) s.members.put(owner.id, new Member("Owner"));
        return s;
    }

    /**
     * Creates the AeroWIN Deluxe system of createSystemWithBoiler (heat pump, heating circuit, hot water) with
     * the energy pilot available (60/5) and running on variable electricity tariffs (59/99 = 2), the heating
     * circuit with an energy controller value (59/90, 0 to 10) and hot water taking part in the energy pilot (60/6).
     */
    public synchronized SystemRecord createEnergyPilotSystem(String ownerEmail, String name, String city) {
        SystemRecord s = createSystemWithBoiler(ownerEmail, name, city, "aerowin-deluxe");
        long start = now() - 35L * 24 * 3600;
        seed(s, "1/1/50/76", "35", "°C", start, 34.0, 4.0);
        seed(s, "1/1/2/9", "1", null, 0, 0, 0);
        seed(s, "1/1/59/79", "0", null, 0, 0, 0);
        seed(s, "1/1/60/5", "1", null, 0, 0, 0);
        seed(s, "1/1/59/99", "2", null, 0, 0, 0);
        seed(s, "1/2/59/90", "5", null, 0, 0, 0);
        seed(s, "1/3/60/6", "1", null, 0, 0, 0);
        return s;
    }

    private static String macFor(String id) {
        String hex = id.replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 12; i += 2) b.append(i == 0 ? "" : ":").append(hex, i, i + 2);
        return b.toString();
    }

    /** Sets a value and, from start on, records an hourly daily curve of the given mean and swing. */
    private void seed(SystemRecord s, String key, String value, String unit, long start, double mean, double swing) {
        Datapoint d = new Datapoint();
        d.value = value;
        d.unit = unit;
        range(d, key);
        s.controller.datapoints.put(key, d);
        if (start > 0) {
            TreeMap<Long, Double> h = s.controller.history.computeIfAbsent(key, k -> new TreeMap<>());
            long t = start - start % 3600;
            for (; t <= now(); t += 3600) {
                double hour = (t / 3600) % 24;
                double v = mean + swing * Math.sin(2 * Math.PI * (hour - 9) / 24.0);
                h.put(t, Math.round(v * 10.0) / 10.0);
            }
            h.put(now(), Double.parseDouble(value));
        }
    }

    /** Sets a datapoint's value with the type, subtype and unit ids the controller reports for it (for tests). */
    public synchronized void describeDatapoint(String systemId, String key, String value, Integer typeId, Integer subtypeId, Integer unitId) {
        SystemRecord s = systems.get(systemId);
        Datapoint d = datapoint(s, key);
        d.value = value;
        d.typeId = typeId;
        d.subtypeId = subtypeId;
        d.unitId = unitId;
        s.controller.datapoints.put(key, d);
    }

    /** Names a datapoint as the controller's level lookup lists it, e.g. "39-014" (for tests). */
    public synchronized void nameDatapoint(String systemId, String key, String name) {
        SystemRecord s = systems.get(systemId);
        s.controller.datapoints.computeIfAbsent(key, k -> datapoint(s, k)).name = name;
    }

    /** Gives a node of the system another controller program, keeping its functions (for tests). */
    public synchronized void setNodeProgram(String systemId, int nodeId, String programId) {
        List<Node> nodes = systems.get(systemId).controller.nodes;
        for (int i = 0; i < nodes.size(); i++) {
            Node old = nodes.get(i);
            if (old.nodeId != nodeId) continue;
            Node node = new Node(nodeId, programId, old.name);
            node.functions.addAll(old.functions);
            nodes.set(i, node);
        }
    }

    /** Serves a file on the CDN at path, e.g. a levels config at "parameters/levels.json" (for tests). */
    public synchronized void putFile(String path, String contentType, byte[] data) {
        files.put(path, new StoredFile(contentType, data));
    }

    /**
     * The units of the numeric values a controller keeps outside its temperature groups 0 and 1, by group/index:
     * a circuit's heating (3/51) and lowering (3/53) temperature and a boiler's operating hours (2/81).
     */
    private static final Map<String, String> UNITS = Map.of("3/51", "°C", "3/53", "°C", "2/81", "h");

    /** The value of a datapoint; one never written reads 0. */
    Datapoint datapoint(SystemRecord s, String key) {
        Datapoint d = s.controller.datapoints.get(key);
        if (d == null) {
            d = new Datapoint();
            d.value = "0";
            String[] parts = key.split("/");
            if (parts.length >= 3 && (parts[2].equals("0") || parts[2].equals("1"))) d.unit = "°C";
            else if (parts.length == 4) d.unit = UNITS.get(parts[2] + "/" + parts[3]);
            range(d, key);
        }
        return d;
    }

    /**
     * The bounds and step the controller reports for a numeric value, by its unit: measured temperatures
     * -50 to 150 in tenths, set temperatures 0 to 95 in halves, percentages, minutes (up to a week) and other
     * quantities in whole steps. Values without a unit (modes, states, enums, texts) have none.
     */
    static void range(Datapoint d, String key) {
        if (d.unit == null) return;
        boolean measured = key.split("/").length == 4 && key.split("/")[2].equals("0");
        String[] r = switch (d.unit) {
            case "°C" -> measured ? new String[]{"-50", "150", "0.1"} : new String[]{"0", "95", "0.5"};
            case "%" -> new String[]{"0", "100", "1"};
            case "min" -> new String[]{"0", "10080", "1"};
            default -> new String[]{"0", "100000", "1"};
        };
        d.minValue = r[0];
        d.maxValue = r[1];
        d.step = Double.parseDouble(r[2]);
    }

    /**
     * The weekly programs a controller holds as objects, in the shape it reports them (blocks of weekdays with
     * their switch times and temperatures): programs 1 to 3 (3/61, 3/62, 3/63) of each heating circuit, the
     * hot water program (5/61) and the hot water's circulation program (5/23, a raw program the levels show:
     * its datapoint reports type 30/7 and no value).
     */
    void seedPrograms(SystemRecord s) {
        for (Node n : s.controller.nodes) {
            for (Function f : n.functions) {
                String base = n.nodeId + "/" + f.fctId + "/";
                if (f.fctType == 1) {
                    program(s, base + "3/61", "[{\"values\":[{\"time\":\"06:00\",\"value\":21},{\"time\":\"08:00\",\"value\":18},"
                            + "{\"time\":\"16:00\",\"value\":21},{\"time\":\"22:00\",\"value\":17}],\"weekdays\":[\"Mo\",\"Tu\",\"We\",\"Th\",\"Fr\"]},"
                            + "{\"values\":[{\"time\":\"07:00\",\"value\":21.5},{\"time\":\"23:00\",\"value\":17}],\"weekdays\":[\"Sa\",\"Su\"]}]");
                    program(s, base + "3/62", "[{\"values\":[{\"time\":\"06:00\",\"value\":20},{\"time\":\"22:00\",\"value\":17}],"
                            + "\"weekdays\":[\"Mo\",\"Tu\",\"We\",\"Th\",\"Fr\",\"Sa\",\"Su\"]}]");
                    program(s, base + "3/63", "[{\"values\":[{\"time\":\"05:30\",\"value\":21},{\"time\":\"21:00\",\"value\":18}],"
                            + "\"weekdays\":[\"Mo\",\"Tu\",\"We\",\"Th\"]},{\"values\":[{\"time\":\"07:30\",\"value\":22},"
                            + "{\"time\":\"23:30\",\"value\":18}],\"weekdays\":[\"Fr\",\"Sa\",\"Su\"]}]");
                } else if (f.fctType == 2) {
                    program(s, base + "5/61", "[{\"values\":[{\"time\":\"05:00\",\"value\":55},{\"time\":\"22:00\",\"value\":40}],"
                            + "\"weekdays\":[\"Mo\",\"Tu\",\"We\",\"Th\",\"Fr\",\"Sa\",\"Su\"]}]");
                    program(s, base + "5/23", "[{\"values\":[{\"time\":\"06:00\",\"value\":45},{\"time\":\"20:00\",\"value\":30}],"
                            + "\"weekdays\":[\"Mo\",\"Tu\",\"We\",\"Th\",\"Fr\"]},{\"values\":[{\"time\":\"07:00\",\"value\":45},"
                            + "{\"time\":\"21:00\",\"value\":30}],\"weekdays\":[\"Sa\",\"Su\"]}]");
                }
            }
        }
    }

    /** Sets a system's programs back to those its controller starts with (for tests that change them). */
    public synchronized void resetPrograms(String systemId) {
        seedPrograms(systems.get(systemId));
    }

    /** A program object at key; its datapoint reports the program type (30/7) with no value, as the controller's do. */
    private void program(SystemRecord s, String key, String json) {
        s.controller.objects.put(key, ControllerApi.parse(json));
        Datapoint d = new Datapoint();
        d.value = null;
        d.typeId = 30;
        d.subtypeId = 7;
        s.controller.datapoints.put(key, d);
    }

    /** Writes a value; a numeric one also goes into the history. */
    Datapoint writeDatapoint(SystemRecord s, String key, String value) {
        Datapoint d = s.controller.datapoints.get(key);
        if (d == null) {
            d = datapoint(s, key);
            s.controller.datapoints.put(key, d);
        }
        if (d.minValue != null && d.maxValue != null) {
            try {
                double v = Double.parseDouble(value);
                if (v < Double.parseDouble(d.minValue) || v > Double.parseDouble(d.maxValue)) {
                    throw new Exchange.HttpError(400, "value out of range");
                }
            } catch (NumberFormatException ignored) {
                // not a number: stored as given
            }
        }
        d.value = value;
        // a boiler whose operating mode target (9/75) is 4 is prepared for actuator tests: operation state (20/108) 40
        String[] part = key.split("/");
        if (part.length == 4 && part[2].equals("9") && part[3].equals("75")) {
            s.controller.datapoints.computeIfAbsent(part[0] + "/" + part[1] + "/20/108", kk -> datapoint(s, kk)).value = value.equals("4") ? "40" : "0";
        }
        // a log boiler's ignition option (46/100: off, now, lock time, automatic) sets its ignition mode (46/104)
        if (part.length == 4 && part[2].equals("46") && part[3].equals("100")) {
            String mode = switch (value) { case "2" -> "1"; case "3" -> "3"; case "4" -> "2"; default -> "0"; };
            s.controller.datapoints.computeIfAbsent(part[0] + "/" + part[1] + "/46/104", kk -> datapoint(s, kk)).value = mode;
        }
        // during a single charge (2/16 = 1) the function's hot-water target (1/4) is the single-charge temperature (5/51)
        String fn = part.length == 4 ? part[0] + "/" + part[1] : null;
        Datapoint single = fn == null ? null : s.controller.datapoints.get(fn + "/5/51");
        Datapoint charging = fn == null ? null : s.controller.datapoints.get(fn + "/2/16");
        if (single != null && charging != null && charging.value.equals("1") && (key.endsWith("/5/51") || key.endsWith("/2/16"))) {
            s.controller.datapoints.computeIfAbsent(fn + "/1/4", kk -> datapoint(s, kk)).value = single.value;
        }
        try {
            double v = Double.parseDouble(value);
            s.controller.history.computeIfAbsent(key, k -> new TreeMap<>()).put(now(), v);
        } catch (NumberFormatException ignored) {
            // text values have no history
        }
        return d;
    }

    /** Moves a map's entries whose keys start with [from] to keys starting with [to] (a function moved to another node). */
    private static <V> void moveKeys(Map<String, V> m, String from, String to) {
        for (String k : new ArrayList<>(m.keySet())) if (k.startsWith(from)) m.put(to + k.substring(from.length()), m.remove(k));
    }

    String permissionOf(SystemRecord s, Account a) {
        Member m = s.members.get(a.id);
        return m == null ? null : m.permission;
    }

    static int rank(String permission) {
        for (int i = 0; i < PERMISSIONS.length; i++) if (PERMISSIONS[i].equals(permission)) return i;
        return -1;
    }

    /** Adds or changes a member directly (for tests and the console seed). */
    public synchronized void addMember(String systemId, String email, String permission) {
        SystemRecord s = systems.get(systemId);
        Account a = accountByEmail(email);
        if (s == null || a == null || rank(permission) < 0) throw new IllegalArgumentException("unknown system, account or permission");
        s.members.put(a.id, new Member(permission));
    }

    /**
     * Creates a system as createSystem does, with node 1 a controller of another boiler type: "logwin"
     * (logWIN, program 1409, ready to ignite), "logwin2025" (logWIN 2025, program 2009, igniting automatically), "aerowin-evo" (1417), "aerowin-deluxe" (2016),
     * "aerowin-hybrid" (aeroWIN 1416 with its hybrid as function 4) or "biowin2-manual" (the bioWIN 2
     * in manual mode, which needs the tinkerboard node 2) or "biowin2-buffer" (the bioWIN 2 heating a
     * buffer, function 4), "biowin2-wvf" (the bioWIN 2 with a WVF buffer as function 4, whose operation mode
     * can be changed), "biowin2-switch" (that WVF buffer working as a switch: the boiler's system
     * configuration 59/7 is 5), "biowin2-solar" (the bioWIN 2 with a solar controller as function 5) or "biowin2-fmpd" (bioWIN 2 FMPD, program 1415, with actuator tests, and an
     * infinity+ integrated circuit on node 2, program 2101). Function 2 stays the heating circuit and
     * function 3 hot water ("biowin2-infinity": that hot water on node 2, an infinity+ wall controller, program 2102;
     * "biowin2-infinity-circuit": the heating circuit there instead).
     */
    public synchronized SystemRecord createSystemWithBoiler(String ownerEmail, String name, String city, String boilerType) {
        SystemRecord s = createSystem(ownerEmail, name, city);
        ControllerState c = s.controller;
        Node bioWin = c.nodes.remove(0);
        String program = switch (boilerType) {
            case "logwin" -> "1409";
            case "logwin2025" -> "2009";
            case "aerowin-evo" -> "1417";
            case "aerowin-deluxe" -> "2016";
            case "aerowin-hybrid" -> "1416";
            case "biowin2-manual", "biowin2-buffer", "biowin2-wvf", "biowin2-switch", "biowin2-solar", "biowin2-infinity", "biowin2-infinity-circuit" -> "140c";
            case "biowin2-fmpd" -> "1415";
            default -> throw new IllegalArgumentException("unknown boiler type " + boilerType);
        };
        int boilerFunction = switch (boilerType) {
            case "logwin", "logwin2025" -> 10;
            case "aerowin-evo", "aerowin-hybrid" -> 7;
            case "aerowin-deluxe" -> 27;
            default -> 9;
        };
        Node node = new Node(1, "0x0000" + program + "00", boilerType);
        node.functions.add(new Function(1, boilerFunction, boilerFunction == 10 ? "Log boiler" : boilerFunction == 9 ? "Pellet boiler" : "Heat pump"));
        node.functions.add(bioWin.functions.get(1));
        node.functions.add(bioWin.functions.get(2));
        c.nodes.add(node);
        if (!program.equals("140c")) c.datapoints.keySet().removeIf(k -> k.startsWith("1/1/"));
        switch (boilerType) {
            case "logwin" -> {
                s.boiler = "logwin_klassik";
                seed(s, "1/1/0/7", "24", "°C", 0, 0, 0);
                seed(s, "1/1/2/1", "0", null, 0, 0, 0);
                // operation state "ready to ignite" (the app compares the last four characters)
                seed(s, "1/1/20/108", "120340", null, 0, 0, 0);
            }
            case "logwin2025" -> {
                s.boiler = "logwin_premium";
                seed(s, "1/1/0/7", "24", "°C", 0, 0, 0);
                // standby, ignition available, ignition option and mode automatic, its lock time 06:00 today
                seed(s, "1/1/2/1", "0", null, 0, 0, 0);
                seed(s, "1/1/12/105", "1", null, 0, 0, 0);
                seed(s, "1/1/46/100", "4", null, 0, 0, 0);
                seed(s, "1/1/46/104", "2", null, 0, 0, 0);
                seed(s, "1/1/46/101", "06:00", null, 0, 0, 0);
                seed(s, "1/1/46/102", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")), null, 0, 0, 0);
            }
            case "aerowin-evo" -> {
                s.boiler = "aerowin_evo";
                seed(s, "1/1/51/100", "1", null, 0, 0, 0);
                c.datapoints.get("1/1/51/100").enumValues = "[0,1,2,3,4]";
                seed(s, "1/1/51/101", "1", null, 0, 0, 0);
                seed(s, "1/2/51/105", "18:00", null, 0, 0, 0);
                seed(s, "1/2/51/106", "0", null, 0, 0, 0);
                seed(s, "1/2/51/112", "1", null, 0, 0, 0);
                c.datapoints.get("1/2/51/112").enumValues = "[0,1,2,3]";
            }
            case "aerowin-deluxe" -> {
                s.boiler = "aerowin_premium";
                seed(s, "1/1/50/68", "1", null, 0, 0, 0);
                c.datapoints.get("1/1/50/68").enumValues = "[0,1,2,3,4]";
                seed(s, "1/1/50/70", "1", null, 0, 0, 0);
            }
            case "aerowin-hybrid" -> {
                s.boiler = "aerowin_premium";
                node.functions.add(new Function(4, 26, "Hybrid"));
                seed(s, "1/1/0/7", "45", "°C", 0, 0, 0);
                seed(s, "1/4/50/5", "2", null, 0, 0, 0);
                c.datapoints.get("1/4/50/5").enumValues = "[1,2]";
                seed(s, "1/4/50/7", "1", null, 0, 0, 0);
            }
            case "biowin2-fmpd" -> {
                // the controller's actuator-test level (101) names the tests: ash conveyor, induced draught fan
                nameDatapoint(s.id, "1/1/101/0", "39-014");
                nameDatapoint(s.id, "1/1/101/1", "39-023");
                // operating phase 1 (ignition): a test opens only after the risk is accepted
                seed(s, "1/1/2/1", "1", null, 0, 0, 0);
                seed(s, "1/1/9/75", "1", null, 0, 0, 0);
                // the modes its mode target takes (6: service burnout)
                c.datapoints.get("1/1/9/75").enumValues = "[0,1,2,3,4,5,6]";
                seed(s, "1/1/0/7", "62", "°C", 0, 0, 0);
                // the induced draught fan's speed (its slider): 0 to 100 %
                seed(s, "1/1/39/23", "0", "%", 0, 0, 0);
                c.datapoints.get("1/1/39/23").minValue = "0";
                c.datapoints.get("1/1/39/23").maxValue = "100";
                Node integrated = new Node(2, "0x0000210100", "infinity+ integrated");
                integrated.functions.add(new Function(1, 1, "Integrated circuit"));
                c.nodes.add(integrated);
            }
            case "biowin2-buffer" -> {
                // a cascade module working as buffer 1, with one heat generator: the bioWIN 2
                node.functions.add(new Function(4, 4, "Buffer"));
                seed(s, "1/4/21/65", "64", "°C", 0, 0, 0);
                seed(s, "1/4/21/66", "38", "°C", 0, 0, 0);
                seed(s, "1/4/20/19", "0", null, 0, 0, 0);
                seed(s, "1/4/6/32", "1", null, 0, 0, 0);
                // its time program (4/82): buffer temperatures on weekdays and at the weekend
                program(s, "1/4/4/82", "[{\"values\":[{\"time\":\"06:00\",\"value\":60},{\"time\":\"22:00\",\"value\":45}],"
                        + "\"weekdays\":[\"Mo\",\"Tu\",\"We\",\"Th\",\"Fr\"]},{\"values\":[{\"time\":\"07:00\",\"value\":60},"
                        + "{\"time\":\"23:00\",\"value\":45}],\"weekdays\":[\"Sa\",\"Su\"]}]");
            }
            case "biowin2-wvf", "biowin2-switch" -> {
                node.functions.add(new Function(4, 15, "Buffer"));
                seed(s, "1/4/0/15", "62", "°C", 0, 0, 0);
                seed(s, "1/4/0/17", "51", "°C", 0, 0, 0);
                seed(s, "1/4/0/16", "38", "°C", 0, 0, 0);
                seed(s, "1/4/23/87", "55", "%", 0, 0, 0);
                // buffer operation mode automatic, of standby, automatic, solid fuel and buffer
                seed(s, "1/4/20/15", "1", null, 0, 0, 0);
                c.datapoints.get("1/4/20/15").enumValues = "[0,1,2,3]";
                if (boilerType.equals("biowin2-switch")) {
                    seed(s, "1/1/59/7", "5", null, 0, 0, 0);
                    seed(s, "1/4/59/24", "40", "%", 0, 0, 0);
                }
            }
            case "biowin2-solar" -> {
                // a solar controller (function type 5): collector, storage top and TPS temperatures, charging,
                // operating mode automatic, of standby (0) and automatic (2)
                node.functions.add(new Function(5, 5, "Solar"));
                seed(s, "1/5/58/56", "47", "°C", 0, 0, 0);
                seed(s, "1/5/0/15", "55", "°C", 0, 0, 0);
                seed(s, "1/5/58/50", "41", "°C", 0, 0, 0);
                seed(s, "1/5/58/71", "1", null, 0, 0, 0);
                seed(s, "1/5/58/63", "2", null, 0, 0, 0);
                c.datapoints.get("1/5/58/63").enumValues = "[0,2]";
            }
            case "biowin2-infinity", "biowin2-infinity-circuit" -> {
                // the hot water (or the heating circuit) on an infinity+ wall controller (node 2, program 2102), its values and programs with it
                int fct = boilerType.equals("biowin2-infinity") ? 3 : 2;
                Node wall = new Node(2, "0x0000210200", "infinity+ wall");
                wall.functions.add(node.functions.remove(fct - 1));
                c.nodes.add(wall);
                for (Map<String, ?> m : List.of(c.datapoints, c.objects, c.history)) moveKeys(m, "1/" + fct + "/", "2/" + fct + "/");
            }
            default -> {
                c.nodes.add(new Node(2, "0x0000220500", "Tinkerboard"));
                seed(s, "1/1/2/59", "8", null, 0, 0, 0);
                seed(s, "1/1/2/1", "3", null, 0, 0, 0);
                seed(s, "1/1/9/20", "65", "°C", 0, 0, 0);
                c.datapoints.get("1/1/9/20").minValue = "60";
                c.datapoints.get("1/1/9/20").maxValue = "80";
            }
        }
        return s;
    }

    /** The controller's login password is changed (the cloud's system record hands out the new one). */
    public synchronized void changeControllerPassword(String systemId, String password) {
        systems.get(systemId).controller.password = password;
    }

    /** Sets a value as the controller itself does (a change made at the boiler, not through the API). */
    public synchronized void changeAtController(String systemId, String key, String value) {
        SystemRecord s = systems.get(systemId);
        if (s == null) throw new IllegalArgumentException("unknown system");
        writeDatapoint(s, key, value);
    }

    /** The ignition commands ("now", "automatic") the system's controller was sent, oldest first. */
    public synchronized List<String> ignitionCommands(String systemId) {
        return new ArrayList<>(systems.get(systemId).controller.ignitionCommands);
    }

    // ------------------------------------------------------------------ invitations and notifications

    /**
     * Invites an address to a system with a permission, on behalf of a member of it, and notifies the
     * invited account (if there is one yet).
     */
    public synchronized String invite(String systemId, String inviterEmail, String email, String permission) {
        SystemRecord s = systems.get(systemId);
        Account inviter = accountByEmail(inviterEmail);
        if (s == null || inviter == null || !s.members.containsKey(inviter.id) || rank(permission) < 0) {
            throw new IllegalArgumentException("unknown system, inviter or permission");
        }
        Invitation i = new Invitation();
        i.systemId = systemId;
        i.inviterId = inviter.id;
        i.email = email;
        i.permission = permission;
        i.createdAt = now();
        invitations.put(i.id, i);
        Account invited = accountByEmail(email);
        if (invited != null) {
            Notification n = notify(invited.id, "InvitationNotification", systemId, "Invitation",
                    (inviter.name == null ? inviter.email : inviter.name) + " invites you to " + s.name + ".");
            n.invitationId = i.id;
        }
        return i.id;
    }

    Notification notify(String accountId, String type, String systemId, String title, String body) {
        Notification n = new Notification();
        n.accountId = accountId;
        n.type = type;
        n.systemId = systemId;
        n.title = title;
        n.body = body;
        n.createdAt = now();
        notifications.add(n);
        return n;
    }

    /** Sends a notification of a type (TextNotification, InfoNotification, ...) to an account. */
    public synchronized String notifyAccount(String email, String type, String systemId, String title, String body) {
        Account a = accountByEmail(email);
        if (a == null) throw new IllegalArgumentException("unknown account");
        return notify(a.id, type, systemId, title, body).id;
    }

    /**
     * Raises an alarm on a node of a system: every member gets an AlarmNotification and the node's
     * error datapoint (group 2, index 0) holds the code.
     */
    public synchronized void raiseAlarm(String systemId, int nodeId, String errorCode, String message, String description) {
        SystemRecord s = systems.get(systemId);
        if (s == null) throw new IllegalArgumentException("unknown system");
        writeDatapoint(s, nodeId + "/0/2/0", errorCode);
        for (String accountId : s.members.keySet()) {
            Notification n = notify(accountId, "AlarmNotification", systemId, message, description);
            n.alarm = new JsonObject();
            n.alarm.addProperty("node_id", nodeId);
            n.alarm.addProperty("error_code", errorCode);
            n.alarm.addProperty("error_message", message);
            n.alarm.addProperty("error_description", description);
        }
    }

    // ------------------------------------------------------------------ tariffs

    /** The 24 hourly prices of a supplier for a day (the profile, a little dearer on weekdays). */
    JsonArray tariffDay(String supplier, LocalDate day, ZoneId zone) {
        double[] p = tariffProfiles.get(supplier);
        if (p == null) throw new Exchange.HttpError(404, "unknown supplier");
        boolean weekend = day.getDayOfWeek().getValue() >= 6;
        double[] sorted = p.clone();
        java.util.Arrays.sort(sorted);
        JsonArray data = new JsonArray();
        for (int h = 0; h < 24; h++) {
            ZonedDateTime start = day.atStartOfDay(zone).plusHours(h);
            double price = Math.round((p[h] * (weekend ? 0.9 : 1.0)) * 100.0) / 100.0;
            int category = p[h] <= sorted[7] ? 0 : p[h] <= sorted[15] ? 1 : 2;
            JsonObject item = new JsonObject();
            item.addProperty("marketprice", price);
            item.addProperty("start_timestamp", start.toInstant().toEpochMilli());
            item.addProperty("end_timestamp", start.plusHours(1).toInstant().toEpochMilli());
            item.addProperty("price_category", category);
            data.add(item);
        }
        return data;
    }

    // ------------------------------------------------------------------ for tests

    public synchronized List<Mail> mailsTo(String email) {
        List<Mail> out = new ArrayList<>();
        for (Mail m : mails) if (m.to.equalsIgnoreCase(email)) out.add(m);
        return out;
    }

    public synchronized Account account(String email) {
        return accountByEmail(email);
    }

    /** The keys of the log files the account uploaded (POST files), oldest first. */
    public synchronized List<String> logFiles(String email) {
        Account a = accountByEmail(email);
        return a == null ? List.of() : new ArrayList<>(a.logFiles);
    }

    public synchronized SystemRecord system(String id) {
        return systems.get(id);
    }

    /** The electricity tariff supplier a system's controller is set to. */
    public synchronized String tariffSupplier(String systemId) {
        SystemRecord s = systems.get(systemId);
        return s == null ? null : s.controller.tariffSupplier;
    }

    /**
     * A setting a system's controller holds, as the app last set it: "timezone", "ntpserver" (the selected
     * server's hostname), "interval", "clockOffset" (seconds the controller's clock was set away from now),
     * "lan.KEY" / "wlan.KEY" (e.g. lan.DHCP, lan.ipv4, wlan.SSID), "wifiEnabled", "vpnActive", "certificate",
     * "alarmActive", "alarmUrl", "scanned" (a node scan ran), "keba" (the KEBA addresses), "logger" (the
     * data logger's datapoints, name=oid), "loggerRunning".
     */
    public synchronized String controllerSetting(String systemId, String name) {
        ControllerState c = systems.get(systemId).controller;
        if (name.startsWith("lan.") || name.startsWith("wlan.")) {
            JsonObject o = name.startsWith("lan.") ? c.lan : c.wlan;
            JsonElement e = o.get(name.substring(name.indexOf('.') + 1));
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        return switch (name) {
            case "timezone" -> c.timezone;
            case "ntpserver" -> c.ntpServers.stream().filter(n -> n[0].equals(c.ntpSelected)).map(n -> n[1]).findFirst().orElse(null);
            case "interval" -> c.timeInterval;
            case "clockOffset" -> String.valueOf(c.clockOffsetSeconds);
            case "wifiEnabled" -> String.valueOf(c.wifiEnabled);
            case "vpnActive" -> String.valueOf(c.vpnActive);
            case "certificate" -> String.valueOf(c.certificate);
            case "alarmActive" -> String.valueOf(c.alarmActive);
            case "alarmUrl" -> c.alarmBaseUrl;
            case "scanned" -> String.valueOf(c.scanPollsLeft == 0);
            case "keba" -> String.join(",", c.kebaAddresses);
            case "logger" -> String.join(",", c.loggerDatapoints.stream().map(d -> d[0] + "=" + d[1]).toList());
            case "loggerRunning" -> String.valueOf(c.loggerRunning);
            default -> throw new IllegalArgumentException("unknown setting " + name);
        };
    }

    /** The value a controller holds for node/function/group/index, as the app last wrote or the server set it. */
    public synchronized String datapointValue(String systemId, String key) {
        SystemRecord s = systems.get(systemId);
        return s == null ? null : datapoint(s, key).value;
    }

    /** An account's name, or null if there is no such account. */
    public synchronized String accountName(String email) {
        Account a = accountByEmail(email);
        return a == null ? null : a.name;
    }

    public synchronized boolean passwordIs(String email, String password) {
        Account a = accountByEmail(email);
        return a != null && checkPassword(a, password);
    }

    /** The identifiers of an account's signed-in devices, in sign-in order. */
    public synchronized List<String> deviceIdentifiers(String email) {
        List<String> out = new ArrayList<>();
        for (Device d : accountByEmail(email).devices.values()) out.add(d.identifier);
        return out;
    }

    /** A device's push choices as "alert warning info" flags, e.g. "true true false". */
    public synchronized String pushSettings(String email, String identifier) {
        for (Device d : accountByEmail(email).devices.values()) {
            if (d.identifier.equals(identifier)) return d.pushAlert + " " + d.pushWarning + " " + d.pushInfo;
        }
        return null;
    }

    /** An object a controller holds for node/function/group/index (a circuit's name), as text; null if never written. */
    public synchronized String objectValue(String systemId, String key) {
        JsonElement v = systems.get(systemId).controller.objects.get(key);
        return v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A system's documents as "filename external bytes", in upload order. */
    public synchronized List<String> attachments(String systemId) {
        List<String> out = new ArrayList<>();
        for (Attachment at : systems.get(systemId).attachments.values()) out.add(at.filename + " " + at.external + " " + at.filesize);
        return out;
    }

    /** Makes an account a member of an organisation, as its users/me then shows it. */
    public synchronized void joinOrganization(String email, String id, String name, String role) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("role", role);
        accountByEmail(email).organization = o;
    }

    /** Records the account that activated a system (its operator, who finds it under systems/activated). */
    public synchronized void setActivatedBy(String systemId, String email) {
        systems.get(systemId).activatedBy = accountByEmail(email).id;
    }

    /**
     * An older controller (its MAC of the first boards, which open their own Wi-Fi access point) that lost its cloud
     * link: the cloud reports it offline (status 502) and answers requests relayed to it with 502 Bad Gateway.
     */
    public synchronized void loseCloudLink(String systemId, String macAddress) {
        withMac(systemId, macAddress).status = 502;
    }

    /**
     * A new boiler's controller opens its Wi-Fi access point (its MAC the access point's BSSID): a phone that joins it
     * reaches this controller at the access point's gateway (StubServer.accessPointUrl).
     */
    public synchronized void openAccessPoint(String systemId, String macAddress) {
        accessPoint = withMac(systemId, macAddress);
    }

    /** The system, its MAC address (its controller's LAN and WLAN report it) set. */
    private SystemRecord withMac(String systemId, String macAddress) {
        SystemRecord s = systems.get(systemId);
        s.macAddress = macAddress;
        s.controller.lan.addProperty("MAC", macAddress);
        s.controller.wlan.addProperty("MAC", macAddress);
        return s;
    }

    /** The user name of the login a phone gave on the system's access point, or null. */
    public synchronized String hotspotUser(String systemId) {
        String login = systems.get(systemId).controller.hotspotLogin;
        return login == null ? null : login.substring(0, login.indexOf(':'));
    }

    /** An account's stored settings by "systemId|settingType" (the payloads the app posted). */
    public synchronized Map<String, JsonElement> settings(String email) {
        return accountByEmail(email).settings;
    }

    /** The push token an account's devices registered last, or null. */
    public synchronized String pushToken(String email) {
        String token = null;
        for (Device d : accountByEmail(email).devices.values()) if (d.pushToken != null) token = d.pushToken;
        return token;
    }

    /** An account's permission on a system, or null if it is no member. */
    public synchronized String permission(String systemId, String email) {
        return permissionOf(systems.get(systemId), accountByEmail(email));
    }

    /** Whether an invitation is still open (neither accepted nor refused). */
    public synchronized boolean invitationOpen(String id) {
        return invitations.containsKey(id);
    }
}
