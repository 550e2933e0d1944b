package com.google.firebase.database.core;

/** Stand-in for the Firebase Realtime Database client: a path of keys, "" at the root. */
public class Path {
    private final String path;

    public Path(String path) {
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public Path child(Path child) {
        return new Path(path + "/" + child.path);
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
