// Stand-in for the app's backend, which can't be had here: its small data set (fines, taxes,
// policies, organizations, vehicles, gas stations, feed widgets, reference lists), read from the
// JSON files under resources backend/ (or from the directory named by -Dbackend.data).
package backend;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Data {
    public final Map<String, Object> features;
    public final Map<String, Object> settings;
    public final List<Map<String, Object>> vehicles;
    public final List<Map<String, Object>> fines;
    public final List<Map<String, Object>> orders;
    public final Map<String, Object> taxes;
    public final Map<String, Object> insurance;
    public final List<Map<String, Object>> organizations;
    public final Map<String, Object> fuel;
    public final Map<String, Object> feed;
    public final Map<String, Object> catalog;

    Data() {
        features = obj("features.json");
        settings = obj("settings.json");
        vehicles = list(obj("vehicles.json"), "vehicles");
        Map<String, Object> f = obj("fines.json");
        fines = list(f, "fines");
        orders = list(f, "orders");
        taxes = obj("taxes.json");
        insurance = obj("insurance.json");
        organizations = list(obj("organizations.json"), "organizations");
        fuel = obj("fuel.json");
        feed = obj("feed.json");
        catalog = obj("catalog.json");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(String name) {
        try {
            String text;
            String dir = System.getProperty("backend.data");
            if (dir != null && new File(dir, name).isFile()) {
                text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = Data.class.getClassLoader().getResourceAsStream("backend/" + name);
                if (in == null) {
                    System.err.println("backend: data file backend/" + name + " not found, using none");
                    return new LinkedHashMap<>();
                }
                try (InputStream s = in) {
                    text = new String(Http.readAll(s), StandardCharsets.UTF_8);
                }
            }
            return (Map<String, Object>) Json.parse(text);
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot read data file " + name, e);
        }
    }
}
