package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

/** Stand-in for the Firebase Realtime Database client: a database URL split into its host and path. */
public class ParsedUrl {
    public RepoInfo repoInfo;
    public Path path;
}
