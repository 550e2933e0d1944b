package com.google.firebase.database.core;

/** Stand-in for the Firebase Realtime Database client: the host of a database. */
public class RepoInfo {
    public final String host;

    public RepoInfo(String host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return "https://" + host;
    }
}
