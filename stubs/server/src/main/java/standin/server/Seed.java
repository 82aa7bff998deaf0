/*
 * Stand-in for the app's server: loads the seed data (services and their task schedules, products,
 * exercise content, the measurement, regions, the latest app version) from seed.json.
 * Regions for the address picker come from regions.json. -Dserver.seed=<file> and -Dserver.regions=<file>
 * override the copies on the classpath.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;

final class Seed {

    private Seed() {
    }

    static JsonObject load() throws Exception {
        JsonObject seed = load("seed.json", System.getProperty("server.seed"));
        if (!seed.has("regions")) {
            seed.add("regions", load("regions.json", System.getProperty("server.regions")).get("regions"));
        }
        return seed;
    }

    /** A data file: the given path, else the copy on the classpath, else the module's source copy. */
    static JsonObject load(String name, String file) throws Exception {
        InputStream in = null;
        if (file != null) {
            in = new FileInputStream(file);
        } else {
            in = Seed.class.getResourceAsStream("/" + name);
            if (in == null) {
                for (String t : new String[]{"src/main/resources/" + name, "stubs/server/src/main/resources/" + name,
                        "../stubs/server/src/main/resources/" + name, "../../stubs/server/src/main/resources/" + name}) {
                    if (new File(t).isFile()) {
                        in = new FileInputStream(t);
                        break;
                    }
                }
            }
        }
        if (in == null) {
            throw new IllegalStateException(name + " not found (set -Dserver.seed / -Dserver.regions)");
        }
        try (Reader r = StandInServer.utf8(in)) {
            return StandInServer.parse(r).getAsJsonObject();
        }
    }

    /** The element of array whose member key equals value, or null. */
    static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key, int dflt) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : dflt;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
