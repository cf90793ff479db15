// Stand-in for the map renderer (Google Maps can't be had here): the layout's view is a plain solid panel.
// Each marker is a tappable spot (the first red, the others yellow) placed around the camera's centre; the map raises <event>_Ready once
// it is shown and <event>_MarkerClick when a marker is tapped.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class MapFragmentWrapper extends ViewWrapper<FrameLayout> {
    private BA ba;
    private String eventName;

    @Override
    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        ba.raiseEventFromUI(this, eventName + "_ready");
    }

    public GoogleMapWrapper GetMap() {
        return new GoogleMapWrapper(this);
    }

    public static class MarkerWrapper {
        public final double Latitude, Longitude;
        private final String title;

        MarkerWrapper(double latitude, double longitude, String title) {
            Latitude = latitude;
            Longitude = longitude;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class GoogleMapWrapper {
        private static final float PIXELS_PER_DEGREE = 10;
        private final MapFragmentWrapper map;
        private double centreLatitude, centreLongitude;

        GoogleMapWrapper(MapFragmentWrapper map) {
            this.map = map;
        }

        public void MoveCamera(double latitude, double longitude) {
            centreLatitude = latitude;
            centreLongitude = longitude;
        }

        public MarkerWrapper AddMarker(double latitude, double longitude, String title) {
            final MarkerWrapper marker = new MarkerWrapper(latitude, longitude, title);
            View spot = new View(map.getObject().getContext());
            spot.setBackgroundColor(map.getObject().getChildCount() == 0 ? Color.RED : Color.YELLOW);
            spot.setContentDescription(title);
            spot.setTag(marker);
            spot.setTranslationX((float) (longitude - centreLongitude) * PIXELS_PER_DEGREE);
            spot.setTranslationY((float) (centreLatitude - latitude) * PIXELS_PER_DEGREE);
            spot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    map.ba.raiseEvent(map, map.eventName + "_markerclick", marker);
                }
            });
            map.getObject().addView(spot, new FrameLayout.LayoutParams(24, 24, Gravity.CENTER));
            return marker;
        }
    }
}
