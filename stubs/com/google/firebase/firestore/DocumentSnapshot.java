// Stand-in for Cloud Firestore's document snapshot: a copy of the fields read.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private final JsonObject fields;

    DocumentSnapshot(JsonObject fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /**
     * The fields set on a new T by name; null when there is no document.
     */
    public <T> T toObject(Class<T> valueType) {
        // Gson does the mapping instead of Firestore's mapper, so annotations such as
        // @PropertyName are ignored.
        return fields == null ? null : FirebaseFirestore.GSON.fromJson(fields, valueType);
    }
}
