// Stand-in for Firebase Cloud Storage's reference: the path of a file in the bucket.
package com.google.firebase.storage;

/**
 * This only names a path, with no uploads or downloads as Firebase's reference has.
 */
public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    public String getPath() {
        return path;
    }
}
