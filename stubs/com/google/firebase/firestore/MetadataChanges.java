// Replacement for Cloud Firestore's MetadataChanges (see FirebaseFirestore): this store has no
// metadata, so both values hear the same changes.
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
