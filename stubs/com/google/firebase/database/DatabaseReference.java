package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

/** Stand-in for the Firebase Realtime Database client: a place in the database. */
public class DatabaseReference {
    public final Repo repo;
    public final Path path;

    public DatabaseReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /** A new child with a key that sorts after the keys made before it. */
    public DatabaseReference push() {
        return new DatabaseReference(repo, path.child(new Path(String.format("-%015d", repo.values.size()))));
    }

    /** Stores value at this place, replacing what was there. */
    public void setValue(Object value) {
        repo.values.put(path.toString(), value);
    }
}
