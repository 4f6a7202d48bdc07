package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's back-end server, which can't be had here: the catalogue API (ProgramApi),
 * the rights, user, subscription, stream token and country API (RightsAndUserApi), the device login
 * API (LoginApi), the account page on which a user confirms a device's login code, the image server
 * and the HLS stream server. All of them answer under one base URL on a free loopback port, from the
 * data in stubs/server/data; every image and stream URL is built from the address the request came
 * to. The app finds it through the system property api.base.url. Tokens and codes live in memory.
 */
public final class StandInServer implements AutoCloseable {
    private static final ZoneId ZONE = ZoneId.of("Europe/Lisbon");
    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long STREAM_TOKEN_MILLIS = 24 * 3600 * 1000L;
    private static final int SEGMENTS = 3;
    private static final int SEGMENT_SECONDS = 2;
    /** Segments in a live window: long enough that a slow player's first load stays inside it. */
    private static final int LIVE_WINDOW = 12;
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** Placeholder image per kind: aspect (width, height) and one solid colour (RGB). */
    private static final Map<String, int[]> IMAGE_KINDS = Map.of(
            "cover", new int[] {2, 3, 0x2E5E8C},
            "background", new int[] {16, 9, 0x3A3A46},
            "logo", new int[] {1, 1, 0xE08A1E},
            "avatar", new int[] {1, 1, 0x3C8C5A});

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dataDir;
    private final JsonObject data;
    private final int pageSize;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> programmes = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> programmeOfVideo = new HashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    /** Login code → the user who confirmed it, or "" while unconfirmed. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> streamTokens = new ConcurrentHashMap<>();
    private final ExecutorService executor;
    private final HttpServer http;
    private volatile String country;

    private record Grant(String userId, long expiresMillis) {
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private record Slot(long start, long end, String title, JsonObject programme) {
    }

    private StandInServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("catalogue.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        country = data.get("country").getAsString();
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(text(user.getAsJsonObject(), "id"), user.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("programmes")) {
            JsonObject programme = element.getAsJsonObject();
            programmes.put(text(programme, "id"), programme);
            for (JsonElement video : programme.getAsJsonArray("videos")) {
                videos.put(text(video.getAsJsonObject(), "id"), video.getAsJsonObject());
                programmeOfVideo.put(text(video.getAsJsonObject(), "id"), programme);
            }
        }
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            channels.put(text(channel.getAsJsonObject(), "id"), channel.getAsJsonObject());
        }
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.createContext("/analytics/", this::recordAnalytics);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on a free loopback port, with the data of stubs/server/data. */
    public static StandInServer start() throws IOException {
        return new StandInServer(Paths.get("stubs", "server", "data"));
    }

    /** Starts the server alone and prints its URL; it runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start();
        System.out.println("Stand-in server at " + server.baseUrl()
                + " (the app finds it with -Dapi.base.url=" + server.baseUrl() + "; Ctrl-C stops it)");
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/";
    }

    /**
     * What the account page does: marks a device-login code confirmed for a user of the data.
     * Throws IllegalArgumentException for a code that was not issued or a user that is not in the
     * data.
     */
    public void confirmCode(String code, String userId) {
        if (!users.containsKey(userId)) {
            throw new IllegalArgumentException("no user " + userId);
        }
        if (code == null || codes.replace(code, userId) == null) {
            throw new IllegalArgumentException("no login code " + code);
        }
    }

    /** The country the server sees requests come from (getgcc/countrycode and geo-blocking). */
    public void setCountry(String countryCode) {
        country = countryCode;
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------- HTTP ----------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (NumberFormatException e) {
            reply = error(400, "bad_request", e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "server_error", e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        List<String> path = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                path.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
            }
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String origin = host == null ? baseUrl() : "http://" + host + "/";
        String first = path.isEmpty() ? "" : path.get(0);
        String method = exchange.getRequestMethod();
        if (!method.equals(path.equals(List.of("oauth", "token")) ? "POST" : "GET")) {
            return error(405, "method_not_allowed", method + " /" + String.join("/", path));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if ((first.equals("oauth") || first.equals("register"))
                && (authorization == null || !authorization.startsWith("Basic "))) {
            return error(401, "unauthorized", "Pedido sem as credenciais da aplicação.");
        }
        String userHeader = exchange.getRequestHeaders().getFirst("userid");
        String[] m;
        if ((m = match(path, "apptv/homepage")) != null) {
            return json(200, homepage(origin));
        } else if ((m = match(path, "vod/*/info")) != null) {
            return videos.containsKey(m[0]) ? json(200, vodInfo(origin, m[0])) : notFound(m[0]);
        } else if ((m = match(path, "programas/*/info")) != null) {
            return programmes.containsKey(m[0]) ? json(200, programmeInfo(origin, m[0])) : notFound(m[0]);
        } else if ((m = match(path, "programas/*/*")) != null) {
            return programmeVideos(origin, m[0], m[1], query);
        } else if ((m = match(path, "channelInfo/*")) != null) {
            return channels.containsKey(m[0]) ? json(200, channel(origin, m[0])) : notFound(m[0]);
        } else if ((m = match(path, "lives")) != null) {
            JsonObject lives = new JsonObject();
            lives.add("elems", list(channels.keySet(), id -> channel(origin, id)));
            return json(200, lives);
        } else if ((m = match(path, "emissao/dia/*")) != null) {
            return schedule(m[0], query.get("data"));
        } else if ((m = match(path, "search")) != null) {
            JsonObject details = new JsonObject();
            // the first two pages of each kind: the app counts them as pages 1 and 2 and pages on from 3
            details.add("vod", search(origin, "vod", query.get("query"), "1", 2));
            details.add("programas", search(origin, "programas", query.get("query"), "1", 2));
            return json(200, details);
        } else if ((m = match(path, "search/*")) != null && (m[0].equals("vod") || m[0].equals("programas"))) {
            return json(200, search(origin, m[0], query.get("query"), query.get("page"), 1));
        } else if ((m = match(path, "register/genNewCode")) != null) {
            return newCode();
        } else if ((m = match(path, "register/doCodeAuth")) != null) {
            return codeAuth(query.get("code"));
        } else if ((m = match(path, "oauth/token")) != null) {
            return token(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else if ((m = match(path, "tvlogin")) != null) {
            try {
                confirmCode(query.get("code"), query.get("user"));
                return text(200, "Código " + query.get("code") + " confirmado para " + query.get("user") + ".");
            } catch (IllegalArgumentException e) {
                return text(404, e.getMessage() + " (users: " + String.join(", ", users.keySet()) + ")");
            }
        } else if ((m = match(path, "user")) != null) {
            Grant grant = grant(query.get("access_token"));
            return grant == null ? accessDenied() : json(200, profile(origin, users.get(grant.userId())));
        } else if ((m = match(path, "Subscription-Services/subscription/ativeAndSuspended")) != null) {
            Grant grant = grant(query.get("access_token"));
            if (grant == null || !grant.userId().equals(query.get("userId"))) {
                return accessDenied();
            }
            return json(200, users.get(grant.userId()).get("premium"));
        } else if ((m = match(path, "direitos/rights/*")) != null && (m[0].equals("vod") || m[0].equals("live"))) {
            return rights(m[0].equals("live"), query.get("id"), userHeader);
        } else if ((m = match(path, "matrix")) != null) {
            if (empty(query.get("userId"))) {
                return error(400, "bad_request", "userId em falta.");
            }
            String token = newToken();
            streamTokens.put(token, System.currentTimeMillis() + STREAM_TOKEN_MILLIS);
            return text(200, token);
        } else if ((m = match(path, "getgcc/countrycode")) != null) {
            return text(200, country);
        } else if ((m = match(path, "images/*/*")) != null || (m = match(path, "images/*/*/*")) != null) {
            return image(m[0], m.length > 2 ? m[2] : null);
        } else if ((m = match(path, "streams/*/*")) != null && m[1].endsWith(".m3u8")) {
            return playlist(origin, m[0], m[1].substring(0, m[1].length() - ".m3u8".length()), query.get("wmsAuthSign"));
        } else if ((m = match(path, "related/*")) != null && m[0].matches(".+\\.(xml|json)")) {
            return related(origin, m[0].substring(0, m[0].lastIndexOf('.')), m[0].endsWith(".xml"));
        } else if ((m = match(path, "media/*")) != null && m[0].matches("segment\\d+\\.ts")
                && Files.isRegularFile(dataDir.resolve("media").resolve(m[0]))) {
            return new Reply(200, "video/mp2t", Files.readAllBytes(dataDir.resolve("media").resolve(m[0])));
        }
        return error(404, "not_found", "/" + String.join("/", path));
    }

    /** The values of the pattern's "*" segments, or null when the path does not match it. */
    private static String[] match(List<String> path, String pattern) {
        String[] parts = pattern.split("/");
        if (parts.length != path.size()) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("*")) {
                values.add(path.get(i));
            } else if (!parts[i].equals(path.get(i))) {
                return null;
            }
        }
        return values.toArray(new String[0]);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Error body with the keys the app reads: error (auth), errorMessage (login), code (rights). */
    private Reply error(int status, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("errorMessage", message);
        return json(status, body);
    }

    private Reply notFound(String id) {
        return error(404, "not_found", "Conteúdo não encontrado: " + id);
    }

    private Reply accessDenied() {
        return error(401, "access_denied", "Sessão inválida ou expirada.");
    }

    // ---------------------------- Catalogue ----------------------------

    private JsonObject homepage(String origin) {
        JsonArray rails = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rails")) {
            JsonObject rail = element.getAsJsonObject();
            String type = text(rail, "railType");
            JsonArray elems = new JsonArray();
            for (JsonElement ref : rail.getAsJsonArray("elems")) {
                String id = ref.getAsString();
                elems.add(switch (type) {
                    case "VOD", "VODHORIZONTAL" -> video(origin, id, true);
                    case "PROGRAMA" -> programmeCard(origin, id, null);
                    case "TEMPORADA" -> programmeCard(origin, id.split("/")[0], id.split("/")[1]);
                    case "LIVE" -> channel(origin, id);
                    case "DESTAQUE" -> highlight(origin, id);
                    default -> throw new IllegalStateException("rail type " + type);
                });
            }
            JsonObject out = new JsonObject();
            out.addProperty("railTitle", text(rail, "railTitle"));
            out.addProperty("railType", type);
            out.add("elems", elems);
            rails.add(out);
        }
        JsonObject home = new JsonObject();
        home.add("elems", rails);
        return home;
    }

    /** A highlight: a programme, a live channel or a video, by its id. */
    private JsonObject highlight(String origin, String id) {
        String type = programmes.containsKey(id) ? "PROGRAMA" : channels.containsKey(id) ? "LIVE" : "VOD";
        JsonObject item = type.equals("PROGRAMA") ? programmes.get(id) : type.equals("LIVE") ? channels.get(id) : videos.get(id);
        if (item == null) {
            throw new IllegalStateException("no item " + id);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("titulo", text(item, "titulo"));
        out.addProperty("capa", image(origin, "background", id));
        out.addProperty("logo", image(origin, "logo", id));
        out.addProperty("logoPrograma", image(origin, "logo", type.equals("VOD") ? text(programmeOfVideo.get(id), "id") : id));
        out.addProperty("tipoDestaque", type);
        return out;
    }

    /** A programme card (NewProgramModel, or SeasonModel when season is given). */
    private JsonObject programmeCard(String origin, String id, String season) {
        JsonObject programme = programmes.get(id);
        if (programme == null) {
            throw new IllegalStateException("no programme " + id);
        }
        String type = season == null ? "PROGRAMA" : "TEMPORADA";
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("idPrograma", id);
        out.addProperty("titulo", text(programme, "titulo"));
        out.addProperty("tipoDestaque", type);
        out.addProperty("type", type);
        out.addProperty("temporada", season);
        out.addProperty("capaHorizontal", image(origin, "background", id));
        out.addProperty("capaVertical", image(origin, "cover", id));
        out.addProperty("genero", text(programme, "genero"));
        out.addProperty("categoria", text(programme, "categoria"));
        out.addProperty("descricao", text(programme, "sinopse"));
        return out;
    }

    /** A video as Multimedia and VodInfo read it (both share these keys). */
    private JsonObject video(String origin, String id, boolean withNext) {
        JsonObject video = videos.get(id);
        if (video == null) {
            throw new IllegalStateException("no video " + id);
        }
        JsonObject programme = programmeOfVideo.get(id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("titulo", text(video, "titulo"));
        out.addProperty("programa", text(programme, "id"));
        out.addProperty("tituloPrograma", text(programme, "titulo"));
        out.addProperty("generoPrograma", text(programme, "genero"));
        out.addProperty("categoriaPrograma", text(programme, "categoria"));
        out.addProperty("descricao", text(programme, "sinopse"));
        out.addProperty("tipoDestaque", "VOD");
        out.addProperty("capa", image(origin, "background", id));
        out.addProperty("url", origin + "streams/vod/" + id + ".m3u8");
        out.addProperty("duracao", number(video, "duracao"));
        out.addProperty("temporada", number(video, "temporada"));
        out.addProperty("episodio", number(video, "episodio"));
        out.addProperty("data", LocalDate.parse(text(video, "data")).atStartOfDay(ZONE).toInstant().toEpochMilli());
        out.addProperty("integra", flag(video, "integra"));
        out.addProperty("filme", flag(video, "filme"));
        String next = withNext ? nextEpisode(id) : null;
        if (next != null) {
            out.add("proximoEpisodio", video(origin, next, false));
        }
        return out;
    }

    /** The episode after this one in its programme, or null for a clip or the last episode. */
    private String nextEpisode(String id) {
        List<String> episodes = videosOf(text(programmeOfVideo.get(id), "id"), true, null);
        int index = episodes.indexOf(id);
        return index >= 0 && index + 1 < episodes.size() ? episodes.get(index + 1) : null;
    }

    /** The ids of a programme's episodes (integra) or clips, of one season or of all (null). */
    private List<String> videosOf(String programmeId, boolean episodes, Integer season) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : programmes.get(programmeId).getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (flag(video, "integra") == episodes && (season == null || number(video, "temporada") == season)) {
                ids.add(text(video, "id"));
            }
        }
        return ids;
    }

    private JsonObject vodInfo(String origin, String id) {
        JsonObject info = video(origin, id, true);
        if (flag(videos.get(id), "integra")) {
            info.add("episodios", list(videosOf(text(programmeOfVideo.get(id), "id"), true,
                    number(videos.get(id), "temporada")), episode -> video(origin, episode, false)));
        }
        return info;
    }

    private JsonObject programmeInfo(String origin, String id) {
        JsonObject programme = programmes.get(id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("antetitulo", text(programme, "antetitulo"));
        out.addProperty("titulo", text(programme, "titulo"));
        out.addProperty("sinopse", text(programme, "sinopse"));
        out.addProperty("categoria", text(programme, "categoria"));
        out.addProperty("capaVertical", image(origin, "cover", id));
        out.addProperty("capaHorizontal", image(origin, "background", id));
        Set<Integer> seasons = new LinkedHashSet<>();
        for (String episode : videosOf(id, true, null)) {
            if (number(videos.get(episode), "temporada") > 0) {
                seasons.add(number(videos.get(episode), "temporada"));
            }
        }
        JsonArray temporadas = new JsonArray();
        for (int season : seasons) {
            JsonObject entry = new JsonObject();
            entry.addProperty("numero", String.valueOf(season));
            entry.addProperty("titulo", "Temporada " + season);
            temporadas.add(entry);
        }
        out.add("temporadas", temporadas);
        out.add("episodios", page(origin, videosOf(id, true, null), 1));
        out.add("clips", page(origin, videosOf(id, false, null), 1));
        JsonObject direitos = new JsonObject();
        direitos.addProperty("semDireitosVod", "blocked".equals(text(programme, "access")));
        boolean onAir = false;
        for (JsonObject channel : channels.values()) {
            for (JsonElement entry : channel.getAsJsonArray("grelha")) {
                onAir |= id.equals(text(entry.getAsJsonObject(), "programa"));
            }
        }
        direitos.addProperty("semDireitosLive", !onAir);
        out.add("direitos", direitos);
        return out;
    }

    /** programas/{id}/{episodios|clips}?page=&nTemporada= */
    private Reply programmeVideos(String origin, String id, String type, Map<String, String> query) {
        if (!programmes.containsKey(id) || !(type.equals("episodios") || type.equals("clips"))) {
            return notFound(id + "/" + type);
        }
        String season = query.get("nTemporada");
        int page = empty(query.get("page")) ? 1 : Integer.parseInt(query.get("page"));
        return json(200, page(origin, videosOf(id, type.equals("episodios"), empty(season) ? null : Integer.valueOf(season)), page));
    }

    /** One page (from 1) of videos as MultimediaElems. */
    private JsonObject page(String origin, List<String> ids, int page) {
        JsonObject out = new JsonObject();
        out.add("elems", list(slice(ids, page), id -> video(origin, id, true)));
        out.addProperty("totalPages", (ids.size() + pageSize - 1) / pageSize);
        return out;
    }

    private List<String> slice(List<String> ids, int page) {
        int from = (page - 1) * pageSize;
        return page < 1 || from >= ids.size() ? List.of() : ids.subList(from, Math.min(ids.size(), from + pageSize));
    }

    private static JsonArray list(Iterable<String> ids, Function<String, JsonObject> item) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(item.apply(id));
        }
        return array;
    }

    /** search/vod and search/programas: titles that contain the query, case and accents aside, that many pages from page. */
    private JsonObject search(String origin, String kind, String query, String pageText, int pages) {
        String wanted = fold(query == null ? "" : query);
        int page = empty(pageText) ? 1 : Integer.parseInt(pageText);
        List<String> found = new ArrayList<>();
        if (kind.equals("vod")) {
            for (String id : videos.keySet()) {
                if (fold(text(videos.get(id), "titulo")).contains(wanted)
                        || fold(text(programmeOfVideo.get(id), "titulo")).contains(wanted)) {
                    found.add(id);
                }
            }
        } else {
            for (String id : programmes.keySet()) {
                if (fold(text(programmes.get(id), "titulo")).contains(wanted)) {
                    found.add(id);
                }
            }
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            shown.addAll(slice(found, page + i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalResults", String.valueOf(found.size()));
        out.addProperty("currentPage", String.valueOf(page + pages - 1));
        out.addProperty("currentPageSize", String.valueOf(shown.size()));
        out.addProperty("totalPages", String.valueOf((found.size() + pageSize - 1) / pageSize));
        out.add("elems", list(shown, id -> kind.equals("vod") ? video(origin, id, true) : programmeCard(origin, id, null)));
        return out;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    // ---------------------------- Live ----------------------------

    /** A live channel with its current programme: the keys of LiveItem and LiveItemDetail. */
    private JsonObject channel(String origin, String id) {
        JsonObject channel = channels.get(id);
        if (channel == null) {
            throw new IllegalStateException("no channel " + id);
        }
        long now = System.currentTimeMillis();
        Slot slot = null;
        for (LocalDate day = LocalDate.now(ZONE).minusDays(1); slot == null; day = day.plusDays(1)) {
            for (Slot candidate : slots(channel, day)) {
                if (candidate.start() <= now && now < candidate.end()) {
                    slot = candidate;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("titulo", text(channel, "titulo"));
        out.addProperty("logo", image(origin, "logo", id));
        out.addProperty("capa", image(origin, "background", id));
        out.addProperty("url", origin + "streams/live/" + id + ".m3u8?wmsAuthSign=");
        out.addProperty("previewUrl", origin + "streams/live/" + id + ".m3u8?wmsAuthSign=");
        out.addProperty("adUnit", text(channel, "adUnit"));
        out.addProperty("pubDai", flag(channel, "pubDai"));
        out.addProperty("currentProgram", slot.title());
        out.addProperty("capaCurrentProgram", image(origin, "background",
                slot.programme() != null ? text(slot.programme(), "id") : id));
        out.addProperty("progresso", (int) (100 * (now - slot.start()) / (slot.end() - slot.start())));
        out.addProperty("inicioEmissao", slot.start());
        out.addProperty("finalEmissao", slot.end());
        if (slot.programme() != null) {
            out.add("programa", programmeCard(origin, text(slot.programme(), "id"), null));
        }
        return out;
    }

    /** The slots of a channel's daily grid that start on the given day, each ending at the next. */
    private List<Slot> slots(JsonObject channel, LocalDate day) {
        JsonArray grid = channel.getAsJsonArray("grelha");
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < grid.size(); i++) {
            JsonObject entry = grid.get(i).getAsJsonObject();
            JsonObject next = grid.get((i + 1) % grid.size()).getAsJsonObject();
            LocalDate endDay = i + 1 < grid.size() ? day : day.plusDays(1);
            JsonObject programme = entry.has("programa") ? programmes.get(text(entry, "programa")) : null;
            slots.add(new Slot(
                    day.atTime(LocalTime.parse(text(entry, "inicio"))).atZone(ZONE).toInstant().toEpochMilli(),
                    endDay.atTime(LocalTime.parse(text(next, "inicio"))).atZone(ZONE).toInstant().toEpochMilli(),
                    programme != null ? text(programme, "titulo") : text(entry, "titulo"), programme));
        }
        return slots;
    }

    /** emissao/dia/{canal}?data=yyyy-MM-dd (today when absent): the day's broadcasts. */
    private Reply schedule(String channelId, String date) {
        JsonObject channel = channels.get(channelId);
        if (channel == null) {
            return notFound(channelId);
        }
        LocalDate day;
        try {
            day = empty(date) ? LocalDate.now(ZONE) : LocalDate.parse(date);
        } catch (RuntimeException e) {
            return error(400, "bad_request", "data inválida: " + date);
        }
        JsonArray broadcasts = new JsonArray();
        for (Slot slot : slots(channel, day)) {
            JsonObject out = new JsonObject();
            out.addProperty("id", channelId + "-" + slot.start());
            out.addProperty("titulo", slot.title());
            out.addProperty("labelCanal", text(channel, "titulo"));
            out.addProperty("longDate", slot.start());
            out.addProperty("data", slot.start());
            out.addProperty("dataFim", slot.end());
            if (slot.programme() != null) {
                out.addProperty("texto", text(slot.programme(), "sinopse"));
                JsonObject programa = new JsonObject();
                programa.addProperty("titulo", slot.title());
                programa.addProperty("categoria", text(slot.programme(), "categoria"));
                out.add("programa", programa);
            }
            broadcasts.add(out);
        }
        return json(200, broadcasts);
    }

    // ---------------------------- Login, user, rights ----------------------------

    private Reply newCode() {
        String code;
        do {
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                letters.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            }
            code = letters.toString();
        } while (codes.putIfAbsent(code, "") != null);
        JsonObject out = new JsonObject();
        out.addProperty("userCode", code);
        return json(200, out);
    }

    /** register/doCodeAuth: an errorMessage until the code is confirmed, then a refresh token. */
    private Reply codeAuth(String code) {
        String userId = code == null ? null : codes.get(code);
        if (userId == null) {
            return error(404, "not_found", "Código desconhecido. Peça um código novo.");
        }
        if (userId.isEmpty()) {
            return error(400, "authorization_pending", "O código ainda não foi confirmado na sua conta.");
        }
        codes.remove(code);
        String refreshToken = newToken();
        refreshTokens.put(refreshToken, userId);
        JsonObject out = new JsonObject();
        out.addProperty("userCode", code);
        out.addProperty("refreshToken", refreshToken);
        return json(200, out);
    }

    /** oauth/token, form grant_type=refresh_token and refresh_token. */
    private Reply token(Map<String, String> form) {
        if (!"refresh_token".equals(form.get("grant_type"))) {
            return error(400, "unsupported_grant_type", "grant_type tem de ser refresh_token.");
        }
        String refreshToken = form.get("refresh_token");
        String userId = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (userId == null) {
            return error(401, "invalid_grant", "Sessão inválida. Volte a iniciar sessão.");
        }
        String accessToken = newToken();
        accessTokens.put(accessToken, new Grant(userId, System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000));
        JsonObject out = new JsonObject();
        out.addProperty("access_token", accessToken);
        out.addProperty("token_type", "bearer");
        out.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        out.addProperty("refresh_token", refreshToken);
        return json(200, out);
    }

    /** The grant of a valid, unexpired access token, or null. */
    private Grant grant(String accessToken) {
        Grant grant = accessToken == null ? null : accessTokens.get(accessToken);
        return grant != null && grant.expiresMillis() > System.currentTimeMillis() ? grant : null;
    }

    private JsonObject profile(String origin, JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"id", "firstName", "lastName", "email", "gender"}) {
            out.addProperty(key, text(user, key));
        }
        out.addProperty("verified", flag(user, "verified"));
        out.addProperty("premium", flag(user, "premium"));
        out.addProperty("birthdate", LocalDate.parse(text(user, "birthdate")).atStartOfDay(ZONE).toInstant().toEpochMilli());
        out.addProperty("profilePicture", image(origin, "avatar", text(user, "id")));
        return out;
    }

    /**
     * direitos/rights/{vod|live}: 200, or 403 with code 300 (blocked), 100 (video) or 101 (live
     * channel) when the server's country is not among the item's countries, 200 (login needed)
     * or 201 (subscription needed), from the item's access (a video inherits its programme's).
     */
    private Reply rights(boolean live, String id, String userId) {
        JsonObject item = id == null ? null : live ? channels.get(id) : videos.get(id);
        if (item == null) {
            return notFound(id);
        }
        JsonObject programme = live ? item : programmeOfVideo.get(id);
        String access = item.has("access") ? text(item, "access") : text(programme, "access");
        JsonArray countries = item.has("countries") ? item.getAsJsonArray("countries") : programme.getAsJsonArray("countries");
        JsonObject user = userId == null ? null : users.get(userId);
        String code = null;
        if ("blocked".equals(access)) {
            code = "300";
        } else if (countries != null && !countries.contains(new JsonPrimitive(country))) {
            code = live ? "101" : "100";
        } else if (user == null && ("login".equals(access) || "subscription".equals(access))) {
            code = "200";
        } else if ("subscription".equals(access) && !flag(user, "premium")) {
            code = "201";
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        if (code == null) {
            out.addProperty("allowed", true);
            return json(200, out);
        }
        out.addProperty("code", code);
        return json(403, out);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    // ---------------------------- Images and streams ----------------------------

    private static String image(String origin, String kind, String id) {
        return origin + "images/" + kind + "/" + id;
    }

    /** images/{kind}/{id}[/{width}]: a PNG of the kind's aspect, in the kind's one colour. */
    private static Reply image(String kind, String widthText) throws IOException {
        int[] spec = IMAGE_KINDS.get(kind);
        if (spec == null) {
            return text(404, "no image kind " + kind);
        }
        int width = Math.max(16, Math.min(1920, widthText == null ? 320 : Integer.parseInt(widthText)));
        BufferedImage picture = new BufferedImage(width, Math.max(1, width * spec[1] / spec[0]), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(spec[2]));
        graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /**
     * streams/vod/{video}.m3u8: the short segments once. streams/live/{channel}.m3u8, only with a
     * stream token from matrix (wmsAuthSign): a sliding window of LIVE_WINDOW entries over the
     * segments, repeated.
     */
    private Reply playlist(String origin, String kind, String id, String token) {
        boolean live = kind.equals("live");
        if (!(live ? channels : kind.equals("vod") ? videos : Map.of()).containsKey(id)) {
            return notFound(kind + "/" + id);
        }
        if (live && (token == null || streamTokens.getOrDefault(token, 0L) < System.currentTimeMillis())) {
            return text(403, "stream token missing or expired");
        }
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS : 0;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        m3u8.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (live) {
            m3u8.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first == 0 ? 0 : (first - 1) / SEGMENTS).append('\n');
        } else {
            m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        for (long sequence = first; sequence < first + (live ? LIVE_WINDOW : SEGMENTS); sequence++) {
            if (sequence > 0 && sequence % SEGMENTS == 0) {
                m3u8.append("#EXT-X-DISCONTINUITY\n");
            }
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                    .append(origin).append("media/segment").append(sequence % SEGMENTS).append(".ts\n");
        }
        if (!live) {
            m3u8.append("#EXT-X-ENDLIST\n");
        }
        return new Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------- Related feed ----------------------------

    /**
     * related/{video}.json and related/{video}.xml: the player's related feed for a video, the other
     * videos of its programme, as a JSON "playlist" or as RSS.
     */
    private Reply related(String origin, String id, boolean rss) {
        if (!videos.containsKey(id)) {
            return notFound(id);
        }
        JsonObject programme = programmeOfVideo.get(id);
        JsonArray playlist = new JsonArray();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>\n<title>"
                + escape(text(programme, "titulo")) + "</title>\n");
        for (JsonElement element : programme.getAsJsonArray("videos")) {
            String other = text(element.getAsJsonObject(), "id");
            if (other.equals(id)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("mediaid", other);
            item.addProperty("title", text(videos.get(other), "titulo"));
            item.addProperty("description", text(programme, "sinopse"));
            item.addProperty("image", image(origin, "background", other));
            item.addProperty("file", origin + "streams/vod/" + other + ".m3u8");
            playlist.add(item);
            xml.append("<item><title>").append(escape(text(item, "title"))).append("</title><description>")
                    .append(escape(text(item, "description"))).append("</description><guid>").append(other)
                    .append("</guid><media:content url=\"").append(text(item, "file"))
                    .append("\"/><media:thumbnail url=\"").append(text(item, "image")).append("\"/></item>\n");
        }
        if (rss) {
            return new Reply(200, "application/rss+xml", xml.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("title", text(programme, "titulo"));
        feed.add("playlist", playlist);
        return json(200, feed);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------- Data helpers ----------------------------

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static int number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    private static boolean flag(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).getAsBoolean();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    // ---------------------------- Video-analytics gateway ----------------------------
    // Stands in for the gateway of the app's video-analytics client (the setting
    // analytics.gateway.url = baseUrl() + "analytics/"): it keeps what the client posts, as
    // JSON, under the kind of report (the last path segment: session, probe or event).

    private final List<String[]> analyticsReports = new CopyOnWriteArrayList<>();

    /** The reports of one kind that the analytics client has posted, oldest first. */
    public List<JsonObject> analyticsReports(String kind) {
        List<JsonObject> reports = new ArrayList<>();
        for (String[] report : analyticsReports) {
            if (report[0].equals(kind)) {
                reports.add(JsonParser.parseString(report[1]).getAsJsonObject());
            }
        }
        return reports;
    }

    private void recordAnalytics(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Reply reply;
        try {
            JsonParser.parseString(body).getAsJsonObject();
            analyticsReports.add(new String[]{path.substring(path.lastIndexOf('/') + 1), body});
            reply = text(200, "{\"err\":\"ok\"}");
        } catch (RuntimeException e) {
            reply = text(400, "{\"err\":\"not a JSON object\"}");
        }
        exchange.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }
}
