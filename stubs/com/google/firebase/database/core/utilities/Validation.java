package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;

/** Stand-in for the Firebase Realtime Database client: checks of keys and paths. */
public class Validation {
    public static void validateRootPathString(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
