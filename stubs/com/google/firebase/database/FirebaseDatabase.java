// Stand-in for Firebase Realtime Database (not served here): one in-memory tree per process,
// children kept in key order, listeners called on the main looper after every write that touches
// their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<DatabaseReference, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void write(String[] path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.length - 1; i++) {
            Object child = node.get(path[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(path[i], child);
            }
            node = (Map<String, Object>) child;
        }
        Object copy = copy(value);
        // Writing a non-map value at the root leaves the tree empty in this stub, whereas Firebase
        // stores that value at the root.
        if (path.length == 0) {
            root.clear();
            if (copy instanceof Map) root.putAll((Map<String, Object>) copy);
        } else if (copy == null) {
            node.remove(path[path.length - 1]);
        } else {
            node.put(path[path.length - 1], copy);
        }
        for (Map.Entry<DatabaseReference, ValueEventListener> listener : listeners) {
            String[] listened = listener.getKey().path;
            int shared = Math.min(listened.length, path.length);
            if (Arrays.equals(listened, 0, shared, path, 0, shared)) deliver(listener.getKey(), listener.getValue());
        }
    }

    synchronized void listen(DatabaseReference reference, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(reference, listener));
        deliver(reference, listener);
    }

    /**
     * Removes the listener from every path it was added on, whatever reference it is called
     * through; Firebase removes it only from the reference whose removeEventListener is called.
     */
    synchronized void unlisten(ValueEventListener listener) {
        listeners.removeIf(entry -> entry.getValue() == listener);
    }

    /** Takes the snapshot now and hands it to the listener on the main looper. */
    private void deliver(DatabaseReference reference, ValueEventListener listener) {
        Object node = root;
        for (String segment : reference.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(reference.key(), copy(node));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** Nested maps become sorted child nodes; any other value is a leaf. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> children = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getValue() != null) children.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return children.isEmpty() ? null : children;
    }
}
