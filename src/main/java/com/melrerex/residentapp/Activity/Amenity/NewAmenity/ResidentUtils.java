package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

/**
 * The resident's details as a booking sends them: a copy whose missing texts are empty.
 */
public final class ResidentUtils {

    /**
     * Null texts become empty strings. The id and building pass through unchanged, and the
     * argument itself is not modified.
     */
    public static Resident normalize(Resident resident) {
        return new Resident(resident.getId(), text(resident.getApartment()), resident.getBuilding(),
            text(resident.getEmail()), text(resident.getFirstName()), text(resident.getLastName()),
            text(resident.getMobile()), text(resident.getPhone()), text(resident.getPhoto()),
            text(resident.getSecondary()), text(resident.getUsername()));
    }

    private static String text(String value) {
        return value != null ? value : "";
    }

    private ResidentUtils() {}
}
