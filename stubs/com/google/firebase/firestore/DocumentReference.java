// Replacement for Cloud Firestore's DocumentReference (see FirebaseFirestore): what an add's task
// hands back.
package com.google.firebase.firestore;

public class DocumentReference {

    DocumentReference() {
    }
}
