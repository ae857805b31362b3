package com.melrerex.residentapp.Activity.NotificationCenter;

import com.melrerex.residentapp.Data.Model.UserInfo.Building;

/**
 * The building to load notifications for: the stored one, or an empty one when none is stored.
 */
public final class BuildingHelper {

    /**
     * Never returns null, so callers can read the building without a check.
     */
    public static Building resolveBuilding(Building building) {
        return building != null ? building : new Building();
    }

    private BuildingHelper() {}
}
