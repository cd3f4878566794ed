// Stand-in for Cloud Firestore's query on one collection of the in-memory store: an order by one
// field, a cursor on that field and a limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private String orderField;
    private Direction direction;
    private JsonElement cursor;
    private boolean cursorIncluded;
    private long limit = Long.MAX_VALUE;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.orderField = orderField;
        query.direction = direction;
        query.cursor = cursor;
        query.cursorIncluded = cursorIncluded;
        query.limit = limit;
        return query;
    }

    /**
     * As in Firestore, documents without the field are left out.
     */
    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        // A second orderBy replaces the first here, whereas Firestore adds it as a further sort
        // key.
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Query limit(long limit) {
        Query query = copy();
        // There is no check that the limit is positive, whereas Firestore throws
        // IllegalArgumentException for such a limit.
        query.limit = limit;
        return query;
    }

    /**
     * Starts after the documents whose order field is the value.
     */
    public Query startAfter(Object value) {
        return startFrom(value, false);
    }

    /**
     * Starts at the documents whose order field is the value.
     */
    public Query startAt(Object value) {
        return startFrom(value, true);
    }

    private Query startFrom(Object value, boolean included) {
        Query query = copy();
        query.cursor = FirebaseFirestore.GSON.toJsonTree(value);
        query.cursorIncluded = included;
        return query;
    }

    public Task<QuerySnapshot> get() {
        String prefix = path + "/";
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> document : firestore.documents.entrySet()) {
            String key = document.getKey();
            if (!key.startsWith(prefix) || key.indexOf('/', prefix.length()) >= 0) {
                continue;
            }
            JsonObject fields = document.getValue();
            if (orderField != null && !fields.has(orderField)) {
                continue;
            }
            if (cursor != null) {
                int fromCursor = compareInOrder(fields.get(orderField), cursor);
                if (fromCursor < 0 || (fromCursor == 0 && !cursorIncluded)) {
                    continue;
                }
            }
            found.add(fields);
        }
        if (orderField != null) {
            // Equal values keep ascending id order even in DESCENDING, whereas Firestore then puts
            // their ids in descending order.
            found.sort((first, second) -> compareInOrder(first.get(orderField), second.get(orderField)));
        }
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (JsonObject fields : found.subList(0, (int) Math.min(limit, found.size()))) {
            documents.add(new DocumentSnapshot(fields.deepCopy()));
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    /**
     * Numbers by value, other values by their text; negative when the first comes before the
     * second in this query's direction.
     */
    private int compareInOrder(JsonElement first, JsonElement second) {
        int comparison;
        if (first.isJsonPrimitive() && first.getAsJsonPrimitive().isNumber()
                && second.isJsonPrimitive() && second.getAsJsonPrimitive().isNumber()) {
            comparison = first.getAsBigDecimal().compareTo(second.getAsBigDecimal());
        } else {
            // Firestore orders values of different types by type first, whereas here a number and
            // a string are compared as text.
            comparison = first.getAsString().compareTo(second.getAsString());
        }
        return direction == Direction.DESCENDING ? -comparison : comparison;
    }
}
