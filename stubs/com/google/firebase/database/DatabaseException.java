package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (not served by the package registries here):
 * a database error.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
