// Stand-in for Cloud Firestore (no Firestore service here): an in-memory document store. At its
// start it takes the documents of the JSON seed file that the system property "firestore.seed"
// names: {"collection path": {"document id": {fields}}}.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    public static final String SEED_PROPERTY = "firestore.seed";
    static final Gson GSON = new Gson();

    private static FirebaseFirestore instance;

    /**
     * Each document's fields under its path, such as "quotes/q01"; sorted, so a collection's
     * documents come in the order of their ids.
     */
    final Map<String, JsonObject> documents = new TreeMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            // The documents live only in this process's memory and are never saved.
            instance = new FirebaseFirestore();
            String seedFile = System.getProperty(SEED_PROPERTY);
            if (seedFile != null && !seedFile.isEmpty()) {
                instance.load(seedFile);
            }
        }
        return instance;
    }

    private void load(String seedFile) {
        try (Reader reader = new FileReader(seedFile)) {
            for (Map.Entry<String, JsonElement> collection : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                for (Map.Entry<String, JsonElement> document : collection.getValue().getAsJsonObject().entrySet()) {
                    documents.put(collection.getKey() + "/" + document.getKey(), document.getValue().getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the Firestore seed " + seedFile, e);
        }
    }

    /**
     * There is no check that the path has an odd number of segments, whereas Firestore throws
     * IllegalArgumentException for a document path.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
