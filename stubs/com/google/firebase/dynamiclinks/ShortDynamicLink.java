// Stand-in for Firebase Dynamic Links' result: the link to share.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Firebase's ShortDynamicLink also gives a preview link and warnings.
 */
public interface ShortDynamicLink {

    Uri getShortLink();
}
