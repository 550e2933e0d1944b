package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

/** Stand-in for the Firebase Realtime Database client: one database, held in this process. */
public class FirebaseDatabase {
    public final Repo repo;

    FirebaseDatabase(Repo repo) {
        this.repo = repo;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new Path(""));
    }
}
