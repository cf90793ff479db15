// Stand-in for the B4A GPS library: a Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Before Initialize or setObject, calls here throw NullPointerException, while B4A instead reports
 * that the object should first be initialized.
 */
public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() {
        setObject(new Location(""));
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public void setLatitude(double latitude) {
        getObject().setLatitude(latitude);
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public void setLongitude(double longitude) {
        getObject().setLongitude(longitude);
    }

    public float DistanceTo(Location target) {
        return getObject().distanceTo(target);
    }

    public float BearingTo(Location target) {
        return getObject().bearingTo(target);
    }

    // Degrees as "degrees:minutes:seconds.fraction".
    public String ConvertToSeconds(double degrees) {
        return Location.convert(degrees, Location.FORMAT_SECONDS);
    }
}
