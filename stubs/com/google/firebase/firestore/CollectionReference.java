// Replacement for Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CollectionReference extends Query {

    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null, null);
    }

    /** Adds a document under a new automatic id; a server timestamp is stored as the time now. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            // Any FieldValue is stored as a local Date right away, whereas Firestore sets the time
            // on the server and reads it back as a Timestamp.
            fields.put(entry.getKey(), value instanceof FieldValue ? new Date() : value);
        }
        firestore.store(path, new QueryDocumentSnapshot(id.toString(), fields));
        TaskCompletionSource<DocumentReference> result = new TaskCompletionSource<>();
        result.setResult(new DocumentReference());
        return result.getTask();
    }
}
