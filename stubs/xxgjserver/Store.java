// Part of the app's replacement server: the seed data and everything kept in memory.
package xxgjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public class Store {
    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, Object> tables = new HashMap<>();
    private final Map<String, Long> ids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        List<User> seeded = StubServer.GSON.fromJson(seed("users"), new TypeToken<List<User>>() {
        }.getType());
        users.addAll(seeded);
    }

    static Path seedPath() {
        return Paths.get(System.getProperty("xxgj.seed", "stubs/xxgjserver/seed.json"));
    }

    static Store load() {
        try {
            return new Store(JsonParser.parseString(new String(Files.readAllBytes(seedPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonArray seed(String name) {
        JsonArray a = seed.getAsJsonArray(name);
        return a != null ? a : new JsonArray();
    }

    public JsonObject seedById(String name, long id) {
        for (JsonElement e : seed(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T table(String name, Supplier<T> init) {
        return (T) tables.computeIfAbsent(name, k -> init.get());
    }

    public synchronized long nextId(String name) {
        long id = ids.getOrDefault(name, 1000L) + 1;
        ids.put(name, id);
        return id;
    }

    public User userById(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    public String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public String newCode(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[xxgj-stub] verification code for " + key + ": " + code);
        return code;
    }

    public boolean checkCode(String key, String code) {
        return code != null && code.equals(codes.get(key));
    }
}
