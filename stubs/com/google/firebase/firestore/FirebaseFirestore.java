// Replacement for Cloud Firestore's client (com.google.firebase:firebase-firestore, not served here):
// a small document store inside the process, with the members that the app and FirebaseUI call.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, List<QueryDocumentSnapshot>> collections = new HashMap<>();
    private final List<Listening> listenings = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        // Needs no FirebaseApp, whereas Firestore's getInstance throws IllegalStateException when
        // the default app is not initialized.
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    List<QueryDocumentSnapshot> documents(String path) {
        return collections.computeIfAbsent(path, name -> new ArrayList<>());
    }

    /** Stores the document, then tells each listener on its collection where it now stands. */
    void store(String path, QueryDocumentSnapshot document) {
        documents(path).add(document);
        for (Listening listening : listenings) {
            if (listening.query.path.equals(path)) {
                int index = listening.query.run().indexOf(document);
                if (index >= 0) {
                    deliver(listening, Collections.singletonList(new DocumentChange(document, index)));
                }
            }
        }
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Listening listening = new Listening(query, listener);
        listenings.add(listening);
        List<DocumentChange> changes = new ArrayList<>();
        List<QueryDocumentSnapshot> documents = query.run();
        for (int i = 0; i < documents.size(); i++) {
            changes.add(new DocumentChange(documents.get(i), i));
        }
        deliver(listening, changes);
        return () -> listenings.remove(listening);
    }

    // Listeners hear on the main thread, in the order the changes happened.
    private void deliver(Listening listening, List<DocumentChange> changes) {
        mainHandler.post(() -> {
            if (listenings.contains(listening)) {
                // The error argument is always null here, whereas Firestore can pass a
                // FirebaseFirestoreException, for example on a permission failure, together with a
                // null snapshot.
                listening.listener.onEvent(new QuerySnapshot(changes), null);
            }
        });
    }

    private static final class Listening {
        final Query query;
        final EventListener<QuerySnapshot> listener;

        Listening(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
