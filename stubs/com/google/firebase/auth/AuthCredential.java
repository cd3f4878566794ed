// Stand-in for Firebase Authentication's credential: a Google ID token (a JWT) whose payload
// claims name the account. The signature is not checked here.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AuthCredential {

    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    private JSONObject claims() throws JSONException {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            throw new IllegalArgumentException("Not an ID token");
        }
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }

    /**
     * The account's subject, a stable id for the same Google account.
     */
    String uid() throws JSONException {
        // Real Firebase gives each user its own generated uid rather than one built from the
        // token's sub claim.
        return "google-" + claims().getString("sub");
    }

    String email() throws JSONException {
        return claims().optString("email", null);
    }

    String name() throws JSONException {
        return claims().optString("name", null);
    }
}
