// Stand-in for Cloud Firestore's collection: a query over all its documents.
package com.google.firebase.firestore;

/**
 * Unlike Firebase's class, this has no add and no document() with an automatic id.
 */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(firestore, path + "/" + documentId);
    }
}
