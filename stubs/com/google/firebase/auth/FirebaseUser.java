// Stand-in for Firebase Authentication's user: its id, email and name.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private String displayName;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> delete() {
        // This only clears the signed-in user, since there is no account store to delete the
        // account from.
        auth.removeUser(this);
        return Tasks.forResult(null);
    }

    /**
     * Succeeds for a credential of this same account.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        try {
            if (credential.uid().equals(uid)) {
                return Tasks.forResult(null);
            }
            return Tasks.forException(new IllegalArgumentException("The credential is of another account"));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Gives this user (a guest's, say) the credential's email and name; the uid stays.
     */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        try {
            // There is no check that the Google account already belongs to another user, a case
            // where Firebase fails the link.
            email = credential.email();
            displayName = credential.name();
            return Tasks.forResult(() -> this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
