/*
 * Before each test, starts the server and publishes its base URL in a system property; afterwards
 * stops it and clears the property, so no test reaches another test's server.
 */
package utils;

import org.junit.rules.ExternalResource;

import wordpress.WordPressServer;

/**
 * Starts the WordPress stand-in on a free port of this machine for each test, with the data in
 * stubs/, and points the app's WordPress hosts at it.
 */
public class WordPressStandIn extends ExternalResource {

    public WordPressServer server;

    @Override
    protected void before() throws Exception {
        server = WordPressServer.start(0, "stubs/wordpress-data.json");
        System.setProperty(VolleyManager.WORDPRESS_URL_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(VolleyManager.WORDPRESS_URL_PROPERTY);
    }
}
