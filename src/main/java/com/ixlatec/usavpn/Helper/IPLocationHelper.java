/*
 * Maps English country names to display names through a fixed table filled once when the class
 * loads. A lookup that misses falls back to the input itself.
 */
package com.ixlatec.usavpn.Helper;

import java.util.HashMap;
import java.util.Map;

public class IPLocationHelper {
    private static final Map<String, String> farsiNames = new HashMap<>();

    static {
        farsiNames.put("Germany", "آلمان");
        farsiNames.put("Netherlands", "هلند");
        farsiNames.put("United States", "ایالات متحده");
    }

    /**
     * The Farsi name of each country the app has a flag for; any other name comes back unchanged.
     */
    public static String getFarsiCountryName(String country) {
        // A null country matches no key in the HashMap, so it comes back as null.
        String name = farsiNames.get(country);
        return name != null ? name : country;
    }
}
