// Replacement for Cloud Firestore's FieldValue (see FirebaseFirestore): serverTimestamp() marks a
// field that CollectionReference.add stores as the time of the write.
package com.google.firebase.firestore;

public final class FieldValue {

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
