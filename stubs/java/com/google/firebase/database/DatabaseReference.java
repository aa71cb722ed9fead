// Stand-in for the Firebase Realtime Database: a node by its path.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String url, String path) {
        super(url, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(url, path.isEmpty() ? pathString : path + "/" + pathString);
    }
}
