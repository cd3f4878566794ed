// Stand-in for Firebase Authentication's result of a sign-in.
package com.google.firebase.auth;

/**
 * Unlike Firebase's AuthResult, this gives only the user, with no credential or additional user
 * info.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
