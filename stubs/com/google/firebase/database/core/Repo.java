package com.google.firebase.database.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Firebase Realtime Database client: the values stored in a database, by path. */
public class Repo {
    public final RepoInfo info;
    public final Map<String, Object> values = new LinkedHashMap<>();

    public Repo(RepoInfo info) {
        this.info = info;
    }
}
