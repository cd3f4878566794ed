// Stand-in for Firebase Dynamic Links (no link service here): starts a link's builder.
package com.google.firebase.dynamiclinks;

/**
 * Unlike Firebase's class, this has no getDynamicLink for reading an incoming link.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
