// Stand-in for Firebase Authentication (no sign-in service here): keeps the signed-in user in
// memory. Google credentials sign in with the claims of their ID token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(this, UUID.randomUUID().toString(), null, null));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            return signIn(new FirebaseUser(this, credential.uid(), credential.email(), credential.name()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    Task<AuthResult> signIn(FirebaseUser user) {
        // The user is kept only in memory, so unlike Firebase the sign-in is lost when the process
        // ends.
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    void removeUser(FirebaseUser user) {
        if (currentUser == user) {
            currentUser = null;
        }
    }
}
