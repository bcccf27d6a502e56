/*
 * Exercises the app's start and location-search screens under Robolectric: SplashActivity's
 * version check and location-permission prompt, ChooseCurrentLocationActivity, and the ways
 * SelectManuallyLocationActivity builds the search it sends to MainActivity. Each test drives a
 * screen, then reads the next recorded activity start, dialog or toast, using waitFor where the
 * answer arrives later. Search tests end in searchSent, which checks that MainActivity was started
 * and returns the SchoolLocationCityStateInfoModel under the SchoolLocatonInfo extra: type 2 for a
 * city, 0 for a school, a place or the current location. Place and current-location tests install
 * TestGeocoder so every geocoding call answers from a list the test sets.
 */
package com.dalbenia.k12admissions.activity;

import static com.dalbenia.k12admissions.AppTestSupport.branches;
import static com.dalbenia.k12admissions.AppTestSupport.data;
import static com.dalbenia.k12admissions.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.k12admissions.AppTestSupport;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.model.SchoolLocationCityStateInfoModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The splash and its version check, and the ways to choose where to look for schools. */
public class StartAndSearchTest extends AppTestSupport {

    /**
     * The Robolectric application, used to build intents, change permissions and package info, and
     * read started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The test's geocoder: every Geocoder answers with the addresses the test puts in. (The stock
     * ShadowGeocoder keeps its addresses per instance, and the Places stand-in and
     * onLocationChanged each make a new Geocoder.)
     */
    @Implements(Geocoder.class)
    public static class TestGeocoder {
        /**
         * Static so every Geocoder instance answers from one list; each test assigns it before
         * building a screen, and it keeps the last list assigned until the next assignment.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Answers true, so a caller that checks Geocoder.isPresent() goes on to the lookups
            // below.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and returns the first maxResults addresses: with three
            // addresses and maxResults 1, only the first; with an empty list, an empty list.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            // The listener form ignores the name and answers at once with the same prefix of the
            // list, so the narrowing to the typed text that searchAPlace expects is not done here.
            listener.onGeocode(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    private static Address address(String line, String subLocality, String city, double lat, double lng) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        a.setSubLocality(subLocality);
        a.setLocality(city);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    private Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the package's first activity declared for the launcher category; get(0) throws if
        // the manifest declares none.
        intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        return intent;
    }

    private Intent nextStarted() {
        // Peeking leaves the start in place, so it is taken only once it exists.
        waitFor("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static Dialog shownDialog() {
        // The latest dialog must be showing, not merely created.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String messageOf(Dialog dialog) {
        // android.R.id.message is the message view of a framework-styled AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private SelectManuallyLocationActivity searchScreen() {
        SelectManuallyLocationActivity screen = Robolectric.buildActivity(SelectManuallyLocationActivity.class,
                new Intent(app, SelectManuallyLocationActivity.class)).setup().get();
        // The screen is ready once the city field has an adapter, meaning the cities and schools
        // have arrived.
        waitFor("the cities and schools", () -> ((AutoCompleteTextView) screen.findViewById(R.id.city_et)).getAdapter() != null);
        return screen;
    }

    /** Types into the field like a user and picks the suggestion at position. */
    private static void choose(AutoCompleteTextView field, String typed, int position) {
        // Focus first, as a user's typing would give.
        field.requestFocus();
        field.setText(typed);
        // Waits until every suggestion contains the typed text, ignoring case, and there is one at
        // position; e.g. typing "nagar" over three addresses waits until the two that contain it
        // remain, so position 1 exists. Locale.ROOT keeps the lowercasing independent of the
        // device locale.
        waitFor("suggestions for " + typed, () -> {
            ListAdapter suggestions = field.getAdapter();
            for (int i = 0; i < suggestions.getCount(); i++) {
                if (!suggestions.getItem(i).toString().toLowerCase(Locale.ROOT).contains(typed.toLowerCase(Locale.ROOT))) return false;
            }
            return suggestions.getCount() > position;
        });
        // Showing the popup and idling lays out its rows, which exist as children only after that.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The dropdown's ListView is read from AutoCompleteTextView's private mPopup field;
        // performItemClick gets the row view, its position and its id, as a tap would.
        ListView list = ReflectionHelpers.<ListPopupWindow>getField(field, "mPopup").getListView();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private SchoolLocationCityStateInfoModel searchSent() {
        // Consumes the next start, so each test should call this once per search it sends.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main.getParcelableExtra("SchoolLocatonInfo");
    }

    @Test
    public void startChecksTheVersionThenOpensTheLocationScreen() throws Exception {
        // The installed version (the manifest's) is the data's latest one, so the service answers "1".
        assertEquals(data().get("LatestVersion").getAsString(),
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        // With the versions equal, setup leads on to ChooseCurrentLocationActivity and finishes
        // the splash.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        assertEquals(ChooseCurrentLocationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionCheck_olderVersionAsksToUpgradeAndOpensTheStore() {
        // Lowering the installed versionName below the data's latest makes the splash offer an
        // upgrade instead of moving on.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Dialog dialog = shownDialog();
        assertEquals("There is newer version of this application available, click OK to upgrade now?", messageOf(dialog));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the main looper must
        // idle before the listener's effects can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries this package's own name as its id.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionCheck_serviceDownShowsTheNetworkErrorDialog() {
        // The splash is built inside withServiceDown, so the version request reaches no working
        // service.
        withServiceDown(() -> {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
            Dialog dialog = shownDialog();
            assertEquals("A network error occurred while communicating with the server. Please check your internet connection!",
                    messageOf(dialog));
            // Nothing starts while the error dialog is up, and OK only finishes the splash.
            assertNull(shadowOf(app).getNextStartedActivity());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
        });
    }

    @Test
    public void permissionsGrantedAtThePromptOpenTheLocationScreenAfter5Seconds() {
        // Denying both location permissions makes the splash ask for them at startup.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The permission request is itself recorded as a start; clearing it lets the later null
        // check see only what the grant sets off.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(2, asked.length);
        shadowOf(app).grantPermissions(asked);
        // Delivers the grant by hand, with the request code the splash used.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // 4900 ms of looper time starts nothing and 100 ms more does, so the start falls after
        // 4900 ms and by 5000 ms from the grant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ChooseCurrentLocationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void chooseScreenOpensTheSearchScreen() {
        Activity choose = Robolectric.buildActivity(ChooseCurrentLocationActivity.class,
                new Intent(app, ChooseCurrentLocationActivity.class)).setup().get();
        choose.findViewById(R.id.select_location_bt).performClick();
        assertEquals(SelectManuallyLocationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pickACity() {
        List<String> cities = new ArrayList<>();
        // Expected cities are the data's Cities entries that have at least one branch, in the
        // order of Cities; a city without a branch must not be offered.
        for (JsonElement c : data().getAsJsonArray("Cities")) {
            String name = c.getAsJsonObject().get("CityName").getAsString();
            if (branches().stream().anyMatch(b -> b.get("CityName").getAsString().equals(name))) cities.add(name);
        }
        SelectManuallyLocationActivity screen = searchScreen();
        AutoCompleteTextView city = screen.findViewById(R.id.city_et);
        ListAdapter offered = city.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < offered.getCount(); i++) shown.add(offered.getItem(i).toString());
        assertEquals(cities, shown);

        // Types the last city's first three letters, which needs a name of at least three
        // characters, and expects that city as the first suggestion.
        String chosen = cities.get(cities.size() - 1);
        choose(city, chosen.substring(0, 3), 0);
        SchoolLocationCityStateInfoModel sent = searchSent();
        assertEquals(2, sent.getType());
        assertEquals(chosen, sent.getName());
    }

    @Test
    public void pickASchoolByName() {
        // Every branch is offered, so the schools field's adapter count equals the number of
        // branch records.
        JsonObject school = branches().get(branches().size() - 1);
        String name = school.get("BranchName").getAsString();
        SelectManuallyLocationActivity screen = searchScreen();
        AutoCompleteTextView schools = screen.findViewById(R.id.schools_et);
        assertEquals(branches().size(), schools.getAdapter().getCount());
        choose(schools, name, 0);
        SchoolLocationCityStateInfoModel sent = searchSent();
        assertEquals(0, sent.getType());
        // A school search carries the BranchGUID in the branch field and uses type 0, as a place
        // search does.
        assertEquals(school.get("BranchGUID").getAsString(), sent.getBranch());
        assertEquals(name, sent.getName());
    }

    @Test
    public void searchScreen_serviceDownSaysSomethingWentWrong() {
        withServiceDown(() -> {
            Activity screen = Robolectric.buildActivity(SelectManuallyLocationActivity.class,
                    new Intent(app, SelectManuallyLocationActivity.class)).setup().get();
            waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
            // On failure the screen shows this toast and sets no adapter on the city field.
            assertEquals("Something went wrong,Please try again!", ShadowToast.getTextOfLatestToast());
            assertNull(((AutoCompleteTextView) screen.findViewById(R.id.city_et)).getAdapter());
        });
    }

    @Test
    @Config(shadows = TestGeocoder.class)
    public void searchAPlace() {
        // "nagar" occurs, ignoring case, in the Pune and Chennai lines but not in the Hyderabad
        // one.
        TestGeocoder.addresses = new ArrayList<>(List.of(
                address("Karve Nagar, Pune, Maharashtra", "Karve Nagar", "Pune", 18.4894, 73.8170),
                address("Madhapur, Hyderabad, Telangana", "Madhapur", "Hyderabad", 17.4483, 78.3915),
                address("Besant Nagar, Chennai, Tamil Nadu", "Besant Nagar", "Chennai", 13.0002, 80.2668)));
        SelectManuallyLocationActivity screen = searchScreen();
        AutoCompleteTextView place = screen.findViewById(R.id.location_et);
        // Two of the three places match; the second one is picked.
        choose(place, "nagar", 1);
        SchoolLocationCityStateInfoModel sent = searchSent();
        assertEquals(0, sent.getType());
        // A place sends its address line as the name and its coordinates as strings, e.g. 13.0002
        // as "13.0002", with distance 40.
        assertEquals("Besant Nagar, Chennai, Tamil Nadu", sent.getName());
        assertEquals(String.valueOf(13.0002), sent.getLatitude());
        assertEquals(String.valueOf(80.2668), sent.getLongitude());
        assertEquals(40, sent.getDistance());
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private SchoolLocationCityStateInfoModel useMyLocation(SelectManuallyLocationActivity screen) {
        screen.findViewById(R.id.ll_use_my_location).performClick();
        return searchSent();
    }

    @Test
    @Config(shadows = TestGeocoder.class)
    public void useMyCurrentLocation() {
        TestGeocoder.addresses = new ArrayList<>(List.of(address("Kondapur, Hyderabad", "Kondapur", "Hyderabad", 17.4622, 78.3568)));
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        // The last known GPS location has the coordinates of the single address, and the name sent
        // is that address's sub-locality, not its line.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(17.4622, 78.3568));
        SchoolLocationCityStateInfoModel sent = useMyLocation(searchScreen());
        assertEquals(0, sent.getType());
        assertEquals("Kondapur", sent.getName());
        assertEquals(String.valueOf(17.4622), sent.getLatitude());
        assertEquals(String.valueOf(78.3568), sent.getLongitude());
        assertEquals(40, sent.getDistance());
    }

    @Test
    @Config(shadows = TestGeocoder.class)
    public void currentLocation_fromAnUpdateAlone_andNoFix() {
        TestGeocoder.addresses = new ArrayList<>(List.of(address("Madhapur, Hyderabad", "Madhapur", "Hyderabad", 17.4483, 78.3915)));
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        // No fix at all: the search carries no place and the list says so.
        SelectManuallyLocationActivity screen = searchScreen();
        // With no last known location and no update, a search is still sent, with an empty name.
        SchoolLocationCityStateInfoModel none = useMyLocation(screen);
        assertEquals("", none.getName());
        // Given that empty search, MainActivity shows the location error in the no-data text at
        // once, with no waiting.
        Activity list = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("SchoolLocatonInfo", none)).setup().get();
        TextView noData = list.findViewById(R.id.no_data_txt);
        assertEquals("Unable to get your Current Location, Please Try Again", noData.getText().toString());
        assertTrue(noData.isShown());
        // No last known fix, then a location update reaches the screen.
        shadowOf(manager).simulateLocation(fix(17.4483, 78.3915));
        shadowOf(Looper.getMainLooper()).idle();
        SchoolLocationCityStateInfoModel sent = useMyLocation(screen);
        assertEquals("Madhapur", sent.getName());
        assertEquals(String.valueOf(17.4483), sent.getLatitude());
        assertEquals(String.valueOf(78.3915), sent.getLongitude());
        assertEquals(40, sent.getDistance());
    }
}
