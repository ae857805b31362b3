/*
 * Holds the NewAmenityStep5 activity as a ViewEventListener and declares no methods of its own.
 */
package amenity;

import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep5;

import dialog.ViewEventCallbacks;

public final class NewAmenityStep5Listener implements ViewEventCallbacks.ViewEventListener {
    public final NewAmenityStep5 activity;

    public NewAmenityStep5Listener(NewAmenityStep5 activity) {
        this.activity = activity;
    }
}
