// Stand-in for the fused location provider (Google Play services can't be had here): it hands on to
// android.location.LocationManager's GPS provider and raises <event>_LocationChanged with each fix.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProvider implements LocationListener {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private LocationManager manager() {
        return (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void RequestLocationUpdates(long intervalMs) {
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, 0, this, Looper.getMainLooper());
    }

    public void StopLocationUpdates() {
        manager().removeUpdates(this);
    }

    public void onLocationChanged(Location location) {
        LocationWrapper wrapper = new LocationWrapper();
        wrapper.setObject(location);
        ba.raiseEvent(null, eventName + "_locationchanged", wrapper);
    }
}
