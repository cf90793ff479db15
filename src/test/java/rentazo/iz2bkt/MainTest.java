/*
 * Robolectric tests that drive the main screen the way a user would. Before each test,
 * Start.launch starts main and the starter service with fresh statics. The helpers type locators
 * into the fields, simulate GPS fixes on the shadow LocationManager and grant the location
 * permission. The tests then check label texts, toasts, location requests, started intents, the
 * "promo" preference and whether the process was killed. openMap and assertMarker open the map
 * screen from the intent that the Map button started and inspect its markers.
 */
package rentazo.iz2bkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The fine location permission is granted in automaticMode and denied by hand in the
     * permission test.
     */
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private Application app;
    private ActivityController<main> controller;
    private main activity;

    /**
     * Start.launch resets every non-final static of the modules, so values such as main._mode
     * start fresh in each test.
     */
    @Before
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The controller is kept so that tests can pause and resume the same activity.
        controller = Start.launch();
        activity = controller.get();
    }

    // The user types into a field, then moves on to the other field.
    private void type(EditText field, String text) {
        field.requestFocus();
        // The checks made after type read the text as the screen has processed it, for example
        // "jn45lm" read back as "JN45LM".
        field.setText(text);
        (field == activity._wwlabelval.getObject() ? activity._targhetloc : activity._wwlabelval).getObject().requestFocus();
    }

    private ShadowLocationManager locationManager() {
        // The app's location requests reach this shadow, which lets a test list them and feed
        // fixes in.
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    private Location fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        // The simulated fix goes to listeners of the GPS provider, and idle runs the main looper
        // so that the fix reaches the module before the caller asserts.
        locationManager().simulateLocation(l);
        Start.idle();
        return l;
    }

    private void automaticMode() {
        // The permission is granted before the click, so the click's permission check passes and
        // updates start.
        shadowOf(app).grantPermissions(FINE);
        activity._btnusamobile.getObject().performClick();
        Start.idle();
    }

    @Test
    public void startShowsTheMainScreen() {
        assertEquals("RentaZo1.0", activity.getTitle().toString());
        assertEquals("Privacy Policy", shadowOf(activity).getOptionsMenu().getItem(0).getTitle().toString());
        assertEquals("Exit", activity._btnesci.getText());
        assertEquals("WW-Locator:", activity._wwlabel.getText());
        assertEquals("Automatic mode", activity._btnusamobile.getText());
        assertTrue(activity.layout.getBackground() instanceof BitmapDrawable);
        // The screen starts with mode 3; automatic mode sets 2 and manual mode sets 3 again.
        assertEquals(3, main._mode);
    }

    @Test
    public void ownLocatorByHand() {
        type(activity._wwlabelval.getObject(), "jn45lm");
        assertEquals("JN45LM", activity._wwlabelval.getText());
        // The centre of JN45LM, 45.5208333 and 8.9583333, is shown as 45 31'15 and 8 57'30, since
        // 0.5208333 degrees is 31 minutes and 15 seconds.
        assertEquals("4531'15   857'30", activity._longlabelval.getText());

        // ZZ99AA is not a valid locator: the field still shows it in capitals, but the coordinates
        // stay those of the last valid one.
        type(activity._wwlabelval.getObject(), "zz99aa");
        assertEquals("ZZ99AA", activity._wwlabelval.getText());
        assertEquals("4531'15   857'30", activity._longlabelval.getText());
    }

    @Test
    public void distanceAndBearingToTheRemoteLocator() {
        type(activity._wwlabelval.getObject(), "JN45LM");
        type(activity._targhetloc.getObject(), "io91wm");
        // The expected values come from Android's Location for the two locator centres, so the
        // test shares no hard-coded distance with the app.
        Location own = new Location(""), remote = new Location("");
        own.setLatitude(45.5208333);
        own.setLongitude(8.9583333);
        remote.setLatitude(51.5208333);
        remote.setLongitude(-0.125);
        double km = own.distanceTo(remote) / 1000.0;
        // bearingTo gives degrees from -180 to 180, and the expected text maps negative values to
        // 0 to 360; for example, -60 becomes 300.
        long bearing = Math.round(own.bearingTo(remote));
        assertEquals("IO91WM", activity._targhetloc.getText());
        // The expected text joins kilometres, miles (kilometres times 0.621371, so 1000 km gives
        // 621) and the bearing with no separators.
        assertEquals(Math.round(km) + "" + Math.round(km * 0.621371) + (bearing < 0 ? bearing + 360 : bearing),
                activity._lblrisultato.getText());
        // The centre of IO91WM, 51.5208333 and -0.125, is shown as 51 31'15 and 0 7'30.
        assertEquals("5131'15   07'30", activity._longtarghetval.getText());

        // Setting a four-character locator without the focus move of type already clears the
        // result.
        activity._targhetloc.setText("IO91");
        assertEquals("", activity._lblrisultato.getText());
    }

    @Test
    public void automaticModeShowsTheLocatorOfEachFix() {
        automaticMode();
        assertEquals(2, main._mode);
        assertEquals(View.VISIBLE, activity._labelattendi.getObject().getVisibility());
        assertEquals("Waiting for a valid GPS signal...", activity._labelattendi.getText());
        fix(45.07, 7.69);
        // Worked example for 45.07, 7.69: (7.69+180)/20 = 9.38 gives J, (45.07+90)/10 = 13.5 gives
        // N, 7.69/2 gives 3, 5.07 gives 5, 1.69 times 12 = 20.3 gives U, and 0.07 times 24 = 1.7
        // gives B.
        assertEquals("JN35UB", activity._wwlabelval.getText());
        assertEquals("454'12   741'24", activity._longlabelval.getText());
        assertEquals(View.VISIBLE, activity._labeltimeval.getObject().getVisibility());
    }

    @Test
    public void deniedPermissionShowsTheToastAndStartsNothing() {
        activity._btnusamobile.getObject().performClick();
        // Without a grant, the click asks for the fine location permission instead of starting
        // updates.
        assertEquals(FINE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[] {FINE}, new int[] {PackageManager.PERMISSION_DENIED});
        Start.idle();
        assertEquals("Denied location permissions", ShadowToast.getTextOfLatestToast());
        assertTrue(locationManager().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // After a pause and resume, a second denial shows a second toast, and still no GPS request
        // is made.
        controller.pause().resume();
        Start.idle();
        activity.onRequestPermissionsResult(1, new String[] {FINE}, new int[] {PackageManager.PERMISSION_DENIED});
        Start.idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(locationManager().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void pauseStopsUpdatesAndResumeStartsThemAgain() {
        automaticMode();
        controller.pause();
        // Pausing removes the GPS request, and resuming adds back exactly one.
        assertTrue(locationManager().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        controller.resume();
        Start.idle();
        assertEquals(1, locationManager().getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void manualModeStopsUpdates() {
        automaticMode();
        activity._btnmanuale.getObject().performClick();
        assertEquals(3, main._mode);
        assertEquals(View.GONE, activity._labelattendi.getObject().getVisibility());
        fix(45.07, 7.69);
        // Once manual mode is on, a later fix no longer fills the own locator.
        assertEquals("", activity._wwlabelval.getText());
    }

    // Taps "Map" with these locators; returns the markers of the map screen that opens, or null.
    private ViewGroup openMap(String own, String remote) {
        type(activity._wwlabelval.getObject(), own);
        type(activity._targhetloc.getObject(), remote);
        activity._btnmaps.getObject().performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The Map button starts nothing when the own locator is invalid, so the helper returns
        // null.
        if (started == null)
            return null;
        // setup creates, starts and resumes the map screen, and idle lets its ready event run;
        // each marker is a child view whose tag is its MarkerWrapper.
        ViewGroup panel = Robolectric.buildActivity(maps.class, started).setup().get()._mapfragment1.getObject();
        Start.idle();
        return panel;
    }

    private void assertMarker(View spot, String title, double latitude, double longitude) {
        MarkerWrapper marker = (MarkerWrapper) spot.getTag();
        assertEquals(title, marker.getTitle());
        // The coordinates are compared within 1e-6 degrees.
        assertEquals(latitude, marker.Latitude, 1e-6);
        assertEquals(longitude, marker.Longitude, 1e-6);
    }

    @Test
    public void mapShowsAMarkerForEachValidLocator() {
        ViewGroup panel = openMap("JN45LM", "IO91WM");
        assertEquals(2, panel.getChildCount());
        // JN45LM gives the centre of its subsquare: longitude 0 + 8 + 55/60 + 2.5/60 = 8.9583333,
        // and latitude 40 + 5 + 30/60 + 1.25/60 = 45.5208333.
        assertMarker(panel.getChildAt(0), "JN45LM", 45.5208333, 8.9583333);
        assertMarker(panel.getChildAt(1), "IO91WM", 51.5208333, -0.125);
        // Tapping a marker shows its title as a toast.
        panel.getChildAt(1).performClick();
        assertEquals("IO91WM", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapNeedsAValidOwnLocatorAndSkipsAnInvalidRemoteOne() {
        assertNull(openMap("JN4", "IO91WM"));
        // An invalid remote locator is skipped, so only the own marker appears.
        ViewGroup panel = openMap("JN45LM", "IO9");
        assertEquals(1, panel.getChildCount());
        assertMarker(panel.getChildAt(0), "JN45LM", 45.5208333, 8.9583333);
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        shadowOf(activity).getOptionsMenu().performIdentifierAction(0, 0);
        Start.idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/rentazo_privacy.html", view.getDataString());
    }

    @Test
    public void exitCountsThePromoAndEndsTheApp() throws Exception {
        // The promo counter goes 1, 2, 3, 4 and then back to 1 over five exits, and it is kept in
        // preferences across relaunches.
        String[] counts = {"1", "2", "3", "4", "1"};
        for (String count : counts) {
            activity._btnesci.getObject().performClick();
            assertEquals(count, main._preferences.GetString("promo"));
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            // The kill record is cleared, so the next round's wasKilled check sees only that
            // round's Exit.
            ShadowProcess.clearKilledProcesses();
            activity = Start.launch().get();
        }
        // The back key counts and ends the app just as the Exit button does, raising the counter
        // from 1 to 2.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Start.idle();
        assertEquals("2", main._preferences.GetString("promo"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void locatorRules() throws Exception {
        // The cases cover a wrong length, a field letter past R, a subsquare letter past X, and
        // the characters next to the allowed ranges: '@' before 'A', '/' before '0' and ':' after
        // '9'.
        for (String invalid : new String[] {"JN45L", "JN45LMX", "SN45LM", "JS45LM", "J@45LM", "JN/5LM", "JN4:LM", "JN45YM", "JN45L@"})
            assertFalse(invalid, main._isvalidlocator(invalid));
        for (String valid : new String[] {"AA00AA", "RR99XX", "JN45LM"})
            assertTrue(valid, main._isvalidlocator(valid));

        // AA00AA gives the centre of the first subsquare: -90 + 1.25/60 = -89.9791667 and -180 +
        // 2.5/60 = -179.9583333.
        assertEquals(-89.9791667, main._latitudefromlocator("AA00AA"), 1e-6);
        assertEquals(-179.9583333, main._longitudefromlocator("AA00AA"), 1e-6);
        for (String locator : new String[] {"JN45LM", "FE12XA", "AA00AA", "RR99XX"}) {
            // The round trip passes longitude first, and using subsquare centres keeps the float
            // rounding inside the same subsquare.
            main._setlocatorfromcoordinates((float) main._longitudefromlocator(locator), (float) main._latitudefromlocator(locator));
            assertEquals(locator, activity._wwlabelval.getText());
        }
    }
}
