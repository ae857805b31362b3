/*
 * Keeps a process-wide, in-memory list of feature names.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

import java.util.ArrayList;

public class Setting {
    private static ArrayList<String> FeatureList = new ArrayList<>();

    public static ArrayList<String> getFeatureList() {
        return FeatureList;
    }

    /**
     * Appends to the current list rather than replacing it; two calls with ["a"] leave ["a", "a"].
     */
    public static void setFeatureList(ArrayList<String> featureList) {
        FeatureList.addAll(featureList);
    }
    public static void clearFeatureList(){

        FeatureList = new ArrayList<>();

    }
}
