// Stand-in for the app's backend server (which cannot be had), written from the app's callers:
// one request to an endpoint - its JSON body, who sends it, and the helpers the endpoints share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class Req {

    /** A refused request: Result false, the message in ErrorMessage and ErrorDetails. */
    static class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    static final String INVALID_REQUEST = "Invalid request";

    final BackendServer server;
    final Store store;
    final JsonObject body;
    /** The message that a successful answer carries in its ErrorDetail. */
    String msg = "Success";
    private Store.User me;

    Req(BackendServer server, JsonObject body) {
        this.server = server;
        this.store = server.store();
        this.body = body;
    }

    // ---- parameters ----

    String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int num(String key) {
        try {
            return (int) Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean bool(String key) {
        String v = str(key);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    List<Integer> ints(String key) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                try {
                    list.add(x.getAsInt());
                } catch (RuntimeException ignored) {
                    // not a number: skipped
                }
            }
        }
        return list;
    }

    // ---- who is asking ----

    /** The signed-in user: AuthToken is a live session and Username is its user's email. */
    Store.User me() {
        if (me != null) return me;
        String token = str("AuthToken");
        for (Store.Session session : store.sessions) {
            if (session.token.equals(token)) {
                Store.User u = store.user(session.userId);
                if (u != null && u.email.equalsIgnoreCase(str("Username").trim())) return me = u;
            }
        }
        throw new ApiError(INVALID_REQUEST);
    }

    /** Calls made before a session exists carry the app's API key under this name. */
    void apiKey(String key) {
        if (!BackendServer.API_KEY.equals(str(key))) throw new ApiError(INVALID_REQUEST);
    }

    static ApiError fail(String message) {
        return new ApiError(message);
    }

    // ---- answers ----

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Stores a Base64 image when one is given and answers its URL, else "". */
    String image(String base64, String nameHint) {
        if (base64.trim().isEmpty()) return "";
        try {
            return server.saveFile(java.util.Base64.getMimeDecoder().decode(base64), nameHint);
        } catch (IllegalArgumentException e) {
            throw fail("Invalid image");
        }
    }

    static <T> List<T> page(List<T> all, int start, int count) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        return all.subList(from, to);
    }
}
