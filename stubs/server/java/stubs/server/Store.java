package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Stands in for the backend's database: the seed files of stubs/server/data (every *.json, named by
 * file name without ".json"; "//" comments allowed) held in memory, plus what requests store later.
 */
public final class Store {

    private final Map<String, JsonElement> seed = new TreeMap<>();
    private Accounts accounts;
    private final Map<String, Object> areas = new HashMap<>();

    private Store() {
    }

    static Store load(Path dataDir) throws IOException {
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("no seed directory " + dataDir.toAbsolutePath());
        }
        Store store = new Store();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    store.seed.put(name.substring(0, name.length() - ".json".length()), JsonParser.parseReader(reader));
                }
            }
        }
        return store;
    }

    /** A copy of a seed document, so a caller may change it freely. */
    public JsonElement seed(String name) {
        JsonElement document = seed.get(name);
        if (document == null) {
            throw new IllegalStateException("no seed file " + name + ".json");
        }
        return document.deepCopy();
    }

    /** Accounts, sessions and activation codes (seed accounts.json), kept across requests. */
    public Accounts accounts() {
        if (accounts == null) {
            accounts = new Accounts(seed("accounts"));
        }
        return accounts;
    }

    /** What one area's requests have stored (e.g. profiles per account), made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T area(String name, Supplier<T> create) {
        return (T) areas.computeIfAbsent(name, key -> create.get());
    }

    /** Drops everything stored since the seed was loaded. */
    void clear() {
        accounts = null;
        areas.clear();
    }

    /** Whether a seed file of that name was loaded. */
    public boolean hasSeed(String name) {
        return seed.containsKey(name);
    }
}
