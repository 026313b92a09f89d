/*
 * Opens the URL and reports whether the connection's final URL, compared case-insensitively, still
 * equals the one requested; failures throw.
 */
package com.velvolor.possummary.utils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ResourceUrlutil {

    public static boolean findResource(String url) throws Exception {
        URL u = new URL(url);
        URLConnection c = u.openConnection();
        InputStream stream = c.getInputStream();
        // A followed redirect changes getURL(), giving false.
        if (url.equalsIgnoreCase(c.getURL().toString())) {
            stream.close();
            return true;
        }

        stream.close();
        return false;

    }
}
