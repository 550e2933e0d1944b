package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoInfo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Firebase Realtime Database client: the databases of a Firebase app, one for each URL. */
public class FirebaseDatabaseComponent {
    private final Map<String, FirebaseDatabase> databases = new HashMap<>();

    public synchronized FirebaseDatabase get(RepoInfo info) {
        FirebaseDatabase database = databases.get(info.toString());
        if (database == null) {
            database = new FirebaseDatabase(new Repo(info));
            databases.put(info.toString(), database);
        }
        return database;
    }
}
