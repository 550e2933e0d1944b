/*
 * Splits an https URL into host and path; anything else throws DatabaseException.
 */
package com.google.firebase.database.core.utilities;

import android.net.Uri;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

/** Stand-in for the Firebase Realtime Database client: URL parsing. */
public class Utilities {
    public static ParsedUrl parseUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || !"https".equals(uri.getScheme())) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        ParsedUrl parsed = new ParsedUrl();
        parsed.repoInfo = new RepoInfo(uri.getHost());
        parsed.path = new Path(uri.getPath() == null ? "" : uri.getPath());
        return parsed;
    }
}
