// Stand-in for the Firebase Realtime Database: a node's value as read, with its children by key.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DataSnapshot {
    private final String key;
    private final Object json;

    DataSnapshot(String key, Object json) {
        this.key = key;
        this.json = json == JSONObject.NULL ? null : json;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return json != null;
    }

    public DataSnapshot child(String path) {
        Object node = json;
        // Path names are not checked here, where Firebase throws a DatabaseException for an
        // invalid path.
        for (String name : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }

    /** The children ordered by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (json instanceof JSONObject) {
            // Keys sort as plain strings, so "10" precedes "2"; Firebase orders integer-like keys
            // first, numerically.
            Map<String, Object> sorted = new TreeMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String name = keys.next();
                sorted.put(name, ((JSONObject) json).opt(name));
            }
            sorted.forEach((name, value) -> children.add(new DataSnapshot(name, value)));
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), ((JSONArray) json).opt(i)));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map or List, or null where nothing is stored. */
    public Object getValue() {
        return plain(json);
    }

    private static Object plain(Object value) {
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        Iterable<DataSnapshot> children = new DataSnapshot(null, value).getChildren();
        if (value instanceof JSONObject) {
            Map<String, Object> map = new TreeMap<>();
            children.forEach(child -> map.put(child.key, plain(child.json)));
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            children.forEach(child -> list.add(plain(child.json)));
            return list;
        }
        return value;
    }
}
