// Replacement for Cloud Firestore's Query (see FirebaseFirestore): the documents of one collection,
// optionally ordered by a field; documents without that field are left out, as Firestore does.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final String field;
    private final Direction direction;

    Query(FirebaseFirestore firestore, String path, String field, Direction direction) {
        this.firestore = firestore;
        this.path = path;
        this.field = field;
        this.direction = direction;
    }

    /**
     * A second orderBy replaces the first here, whereas Firestore adds it as a further sort key.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    /** The matching documents in query order. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.documents(path)) {
            if (field == null || document.getData().get(field) != null) {
                result.add(document);
            }
        }
        if (field != null) {
            Comparator<QueryDocumentSnapshot> order =
                    (a, b) -> compare(a.getData().get(field), b.getData().get(field));
            result.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Values of different types, such as a String and a Date, throw ClassCastException here,
        // whereas Firestore orders them by a fixed ranking of types.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
