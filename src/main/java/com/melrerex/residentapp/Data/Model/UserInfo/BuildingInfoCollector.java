/*
 * Holds one building id in a static field shared across the process; it is 0 until set.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

public class BuildingInfoCollector {
    private static int BUILDING_ID;

    public static int getBuildingId() {
        return BUILDING_ID;
    }

    public static void setBuildingId(int buildingId) {
        BUILDING_ID = buildingId;
    }
}
