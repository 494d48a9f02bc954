package com.valrotia.fantasyfivegenerator;

import java.util.ArrayList;
import java.util.List;

// App wide constants
public class Constants {

    // In app products
    public static final String ITEM_SKU_REMOVE_ADS = "remove_ads";
    public static final String ITEM_SKU_DONATE_MEDIUM = "donate_medium";

    // Ad units
    public static final String ADS_INTERSTITIAL_UNIT_ID = "interstitial_ad_unit";

    /**
     * Address of the results server. The system property results.url points it elsewhere.
     */
    public static String RESULTS_URL = System.getProperty("results.url", "http://localhost:8080/results");

    // Devices that get test ads; none are registered
    public static List<String> AdTestDevices() {
        return new ArrayList<>();
    }

} // End of class
