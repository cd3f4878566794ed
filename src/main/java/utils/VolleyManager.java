/*
 * Builds one Volley RequestQueue lazily on the context stored by init, with a disk cache under the
 * app cache directory and a network stack that rewrites request URLs. init must run before the
 * first getInstance, since the constructor reads the cache directory of applicationContext. init
 * also drops the current instance, so the next getInstance builds a new queue.
 */
package utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley queue. Its disk cache keeps each response under its request's URL, which
 * the lists read back as their offline copy. ApplicationManager hands it the context.
 */
public class VolleyManager {

    /**
     * The system property that points the WordPress hosts the app names at another base URL, such
     * as the stand-in server's "http://127.0.0.1:8080". Unset, URLs go out as they are.
     */
    public static final String WORDPRESS_URL_PROPERTY = "wordpress.url";
    private static final String WORDPRESS_HOSTS = "^https?://(www\\.)?(articles-site|storysite|feedsite|quotesapp)\\.example";

    private static Context applicationContext;
    private static VolleyManager instance;
    private RequestQueue requestQueue;

    private VolleyManager(Context context) {
        HurlStack httpStack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                // Read on every request, so setting or clearing the property takes effect without
                // rebuilding the queue.
                String baseUrl = System.getProperty(WORDPRESS_URL_PROPERTY);
                if (baseUrl == null || baseUrl.isEmpty()) {
                    return originalUrl;
                }
                // Trailing slashes are stripped because the kept remainder already begins with the
                // path's slash; a base ending in / would otherwise give a doubled slash.
                return originalUrl.replaceFirst(WORDPRESS_HOSTS, baseUrl.replaceAll("/+$", ""));
            }
        });
        // Volley.newRequestQueue's queue, built here: that class also names Apache's HTTP client,
        // which Android no longer ships.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(httpStack));
        requestQueue.start();
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        instance = null;
    }

    public static synchronized VolleyManager getInstance() {
        if (instance == null) {
            instance = new VolleyManager(applicationContext);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
