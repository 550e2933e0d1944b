package com.google.firebase.database;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Firebase Realtime Database client: registers its component with the Firebase app. */
public class DatabaseRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseDatabaseComponent.class)
                .factory(container -> new FirebaseDatabaseComponent()).build());
    }
}
