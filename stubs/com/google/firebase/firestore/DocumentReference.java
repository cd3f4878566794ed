// Stand-in for Cloud Firestore's document: writes and reads one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /**
     * Replaces the document by the object's fields.
     */
    public Task<Void> set(Object data) {
        firestore.documents.put(path, FirebaseFirestore.GSON.toJsonTree(data).getAsJsonObject());
        return Tasks.forResult(null);
    }

    /**
     * Fails when there is no such document.
     */
    public Task<Void> update(String field, Object value) {
        JsonObject document = firestore.documents.get(path);
        if (document == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + path));
        }
        // Here a dotted field name becomes one literal key, whereas Firestore's update takes it as
        // a path to a nested field.
        document.add(field, FirebaseFirestore.GSON.toJsonTree(value));
        return Tasks.forResult(null);
    }

    /**
     * Deletes this document alone; the documents of its subcollections stay, as in Firestore.
     */
    public Task<Void> delete() {
        firestore.documents.remove(path);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        JsonObject document = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(document == null ? null : document.deepCopy()));
    }
}
