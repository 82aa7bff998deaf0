/*
 * Stand-in for the app's server: everything it holds in memory (seed content, users, codes, tokens,
 * uploaded files, study progress, answers, measurements, orders). Made anew on every start().
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class State {
    public final JsonObject seed;
    public final Accounts accounts;
    public final StudyCentre study;
    public final Exercises exercises;
    public final Shop shop;
    public final Measure measure;
    /** Stored files by key (avatars uploaded through the storage host, media and APKs from the seed). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    State(JsonObject seed) {
        this.seed = seed;
        this.accounts = new Accounts(this);
        this.study = new StudyCentre(this);
        this.exercises = new Exercises(this);
        this.shop = new Shop(this);
        this.measure = new Measure(this);
        for (com.google.gson.JsonElement e : Seed.arr(seed, "files")) {
            JsonObject f = e.getAsJsonObject();
            files.put(Seed.str(f, "key"), fileBytes(Seed.str(f, "key"), Seed.num(f, "size", 1024)));
        }
    }

    /** Content of a seeded file: a real small PNG for images, else size bytes of a pattern that starts with the key. */
    static byte[] fileBytes(String key, int size) {
        if (key.endsWith(".png")) {
            try {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int rgb = key.hashCode() & 0xffffff;
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        byte[] head = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] b = new byte[Math.max(size, head.length)];
        for (int i = 0; i < b.length; i++) {
            b[i] = i < head.length ? head[i] : (byte) (i * 31 + key.length());
        }
        return b;
    }

    /** Base of the URLs the server hands out for its stored files (GET <base><key>). */
    public String fileUrl(String key) {
        String base = Seed.str(seed, "fileBaseUrl");
        return (base == null ? "https://api.example/files/" : base) + key;
    }
}
