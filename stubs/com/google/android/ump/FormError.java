// Stand-in for the User Messaging Platform's error: there is no consent form here.
package com.google.android.ump;

/**
 * Unlike the real FormError, this carries no error code or message.
 */
public class FormError {

    FormError() {
    }
}
