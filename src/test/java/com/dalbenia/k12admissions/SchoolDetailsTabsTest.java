/*
 * Drives SchoolsDetailsInfoTabsActivity under Robolectric through its eight tabs and checks what
 * each shows against expectations computed from the data file that AppTestSupport reads. Every
 * screen is opened through start or open, which record its controller in opened so that
 * closeScreens can destroy it after the test. tab selects a page and waits until that fragment is
 * visible and has a view. Results posted back to the main looper are awaited with waitFor rather
 * than assumed to be ready. Review dialogs are filled in by submit and then judged by assertSaved
 * or error, and some tests stop the service or drop the network to check the failure toasts.
 */
package com.dalbenia.k12admissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbenia.k12admissions.activity.SchoolsDetailsInfoTabsActivity;
import com.dalbenia.k12admissions.fragments.AboutUsFragment;
import com.dalbenia.k12admissions.fragments.AdmissionProcessFragment;
import com.dalbenia.k12admissions.fragments.ContactsFragment;
import com.dalbenia.k12admissions.fragments.FacilitiesFragment;
import com.dalbenia.k12admissions.fragments.NeighbourhoodFragment;
import com.dalbenia.k12admissions.fragments.OurBranchesFragment;
import com.dalbenia.k12admissions.fragments.PhotoGalleryFragment;
import com.dalbenia.k12admissions.fragments.ReviewAndRatingFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One school's details in eight tabs, against the service stand-in. */
public class SchoolDetailsTabsTest extends AppTestSupport {

    /**
     * Exact toast text that the offline checks compare against, so the app's wording must match it
     * character for character.
     */
    private static final String NO_NETWORK = "Check your Network Connection";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the screens each test starts, in start order; a test that destroys a screen
     * itself removes it from this list first, so that closeScreens does not destroy it a second
     * time.
     */
    private final List<ActivityController<SchoolsDetailsInfoTabsActivity>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so Glide cancels its loads rather than leave them to the next test. */
    @After
    public void closeScreens() {
        // Each controller goes through pause, stop and destroy in that order, which is the
        // lifecycle order an activity expects.
        for (ActivityController<SchoolsDetailsInfoTabsActivity> screen : opened) screen.pause().stop().destroy();
    }

    @Test
    public void detailsOpenInEightTabsForTheSchoolTheListSends() {
        JsonObject b = branch(101);
        // open returns only once the pager has an adapter, so the tab titles read below already
        // exist.
        SchoolsDetailsInfoTabsActivity a = open(b);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("About Us", "Admission Process", "Reviews & Ratings", "Our Branches", "Facilities",
                "Neighbourhood", "Photo Gallery", "Contacts"), titles);
        // The action bar title must be the SCHOOLNAME extra, which start fills from BranchName.
        assertEquals(s(b, "BranchName"), a.getSupportActionBar().getTitle());
        assertTrue(textsOf(tab(a, 0, AboutUsFragment.class).getView()).contains(s(b, "AboutUs")));
        List<Class<? extends Fragment>> pages = Arrays.asList(AboutUsFragment.class, AdmissionProcessFragment.class,
                ReviewAndRatingFragment.class, OurBranchesFragment.class, FacilitiesFragment.class,
                NeighbourhoodFragment.class, PhotoGalleryFragment.class, ContactsFragment.class);
        // Walks the tabs from last to first; tab fails after 10 s unless each position shows the
        // fragment class listed for it.
        for (int i = pages.size() - 1; i >= 0; i--) tab(a, i, pages.get(i));
    }

    @Test
    public void aboutUsShowsTheSchoolAndSavesAReviewIntoTheHistory() {
        // Only this test saves reviews for branch 103, so its counts are the data file's.
        JsonObject b = branch(103);
        SchoolsDetailsInfoTabsActivity a = open(b);
        View about = tab(a, 0, AboutUsFragment.class).getView();
        List<JsonObject> reviews = reviews(b);
        // The expected rating is the plain mean of the file's ratings; for example, 5, 4 and 3
        // give 4.0, and a branch with no reviews gives 0. The bar is compared to within 0.01.
        double stars = reviews.stream().mapToInt(r -> r.get("Rating").getAsInt()).average().orElse(0);
        assertEquals(s(b, "AboutUs"), text(about, R.id.description_tv));
        assertEquals(stars, ((RatingBar) about.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertEquals(reviews.size() + " Reviews", text(about, R.id.reviews_count_tv));
        ImageView logo = about.findViewById(R.id.school_logo);
        // The logo loads asynchronously, so the test waits for a drawable instead of checking at
        // once.
        waitFor("the logo", () -> logo.getDrawable() != null);

        // The nanoTime suffix keeps the name unique, because saves made earlier in the same JVM
        // stay in the service's history.
        String name = "Review Writer " + System.nanoTime();
        assertSaved(submit(about.findViewById(R.id.add_review_tv), name, "parent@example.com", "9876543210", "Good hostel", 4));
        View history = tab(a, 2, ReviewAndRatingFragment.class).getView();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The history count is written as "(n)" and must be one more than the file's count;
        // waiting on it ensures that the list has reloaded with the new review.
        waitFor("the saved review in the history", () -> text(history, R.id.reviews_count_tv).equals("(" + (reviews.size() + 1) + ")"));
        // The default order is newest first, so the new review must be row 0, shown as its name
        // followed by " (" and its date.
        assertTrue(rowTexts(list, R.id.added_cmnt_by_tv).get(0).startsWith(name + " ("));
        assertEquals("Good hostel", rowTexts(list, R.id.comment_tv).get(0));

        // A save the service never gets is reported, not lost in silence.
        View again = tab(a, 0, AboutUsFragment.class).getView();
        // Because withServiceDown restarts the service with only the file's reviews, the review
        // saved above is gone for later tests.
        withServiceDown(() -> {
            submit(again.findViewById(R.id.add_review_tv), name, "parent@example.com", "9876543210", "Not sent", 3);
            waitFor("the failure toast", () -> "Something went wrong,Please try again".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void admissionProcessShowsTheYearTheMandatoryStepsAndOpensTheLinks() {
        // Buttons and URL paths are paired by index: enquiry, application and registration.
        int[] buttons = {R.id.enquiry_bt, R.id.submit_application_bt, R.id.submit_registration_bt};
        String[] paths = {"/enquiry", "/apply", "/register"};
        for (JsonObject b : branches()) {
            SchoolsDetailsInfoTabsActivity a = open(b);
            View page = tab(a, 1, AdmissionProcessFragment.class).getView();
            // A branch's own AcademicYear overrides the file-wide one.
            String year = b.has("AcademicYear") ? s(b, "AcademicYear") : s(data(), "AcademicYear");
            assertEquals("Admissions Open for " + year, text(page, R.id.academicYear_tv));
            // A section must be visible exactly when mandatory decides that some step naming it is
            // required.
            assertEquals(mandatory(b, "Enquiry"), page.findViewById(R.id.enquiry_ll).getVisibility() == View.VISIBLE);
            assertEquals(mandatory(b, "Application"), page.findViewById(R.id.application_ll).getVisibility() == View.VISIBLE);
            for (int i = 0; i < buttons.length; i++) {
                page.findViewById(buttons[i]).performClick();
                // getNextStartedActivity removes the intent it returns, so each click is checked
                // on its own.
                Intent sent = shadowOf(a).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                assertEquals(site(b) + paths[i], sent.getDataString());
            }
        }
    }

    @Test
    public void reviewsComeInTheOrderTheSpinnerPicks() {
        JsonObject b = branch(101);
        View page = tab(open(b), 2, ReviewAndRatingFragment.class).getView();
        Spinner sort = page.findViewById(R.id.review_type_sp);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Spinner positions as the service reads RateBy: newest, oldest, highest and lowest rating first.
        Comparator<JsonObject> newest = Comparator.<JsonObject, String>comparing(r -> s(r, "CreatedDate")).reversed();
        Comparator<JsonObject> rating = Comparator.comparingInt(r -> r.get("Rating").getAsInt());
        List<Comparator<JsonObject>> orders = Arrays.asList(newest, newest.reversed(),
                rating.reversed().thenComparing(newest), rating.thenComparing(newest));
        for (int position = 0; position < orders.size(); position++) {
            List<String> expected = new ArrayList<>();
            reviews(b).stream().sorted(orders.get(position))
                    .forEach(r -> expected.add(s(r, "CommentsGivenBy") + " (" + s(r, "CreatedDate") + ")"));
            sort.setSelection(position);
            // Each selection makes the list reload. rowTexts reads only the attached rows, so the
            // match holds only while all of this branch's reviews fit on screen.
            waitFor("the order of position " + position, () -> expected.equals(rowTexts(list, R.id.added_cmnt_by_tv)));
        }
        assertEquals("(" + reviews(b).size() + ")", text(page, R.id.reviews_count_tv));

        // Takes the first branch in file order with no reviews; get throws if every branch has
        // reviews.
        JsonObject unrated = branches().stream().filter(o -> reviews(o).isEmpty()).findFirst().get();
        View none = tab(open(unrated), 2, ReviewAndRatingFragment.class).getView();
        waitFor("No Data Available", () -> none.findViewById(R.id.no_data_txt).getVisibility() == View.VISIBLE);
        assertEquals("No Data Available", text(none, R.id.no_data_txt));
        // With no reviews, the message replaces the list rather than showing beside an empty one.
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void ourBranchesByCityWithDistancesInTheHomeCityAndTapOpensTheBranch() {
        JsonObject home = branch(101);
        SchoolsDetailsInfoTabsActivity a = open(home);
        View page = tab(a, 3, OurBranchesFragment.class).getView();
        Spinner cities = page.findViewById(R.id.branches_sp);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // The TreeMap is keyed by CityID, so the expected spinner order is the cities by ascending
        // ID, after "All".
        TreeMap<Integer, String> cityNames = new TreeMap<>();
        List<JsonObject> family = new ArrayList<>();
        for (JsonObject o : branches()) {
            if (o.get("OrganisationID").equals(home.get("OrganisationID"))) {
                family.add(o);
                cityNames.put(o.get("CityID").getAsInt(), s(o, "CityName"));
            }
        }
        List<String> expectedCities = new ArrayList<>(cityNames.values());
        expectedCities.add(0, "All");
        List<Integer> cityIds = new ArrayList<>(cityNames.keySet());
        // "All" sits at position 0 with id 0, and the filter below treats 0 as every city.
        cityIds.add(0, 0);
        // The spinner gets its adapter only after the cities load, so the test waits for it before
        // reading items.
        waitFor("the city spinner", () -> cities.getAdapter() != null);
        List<String> shownCities = new ArrayList<>();
        for (int i = 0; i < cities.getCount(); i++) shownCities.add(cities.getItemAtPosition(i).toString());
        assertEquals(expectedCities, shownCities);

        for (int position = 0; position < cityIds.size(); position++) {
            int cityId = cityIds.get(position);
            List<String> expected = new ArrayList<>();
            family.stream().filter(o -> cityId == 0 || o.get("CityID").getAsInt() == cityId)
                    .forEach(o -> expected.add(s(o, "BranchName")));
            // Both lists are sorted, so only which branches the grid shows is checked, not their
            // order.
            expected.sort(null);
            cities.setSelection(position);
            waitFor("the branches of city " + cityId, () -> {
                List<String> shown = rowTexts(grid, R.id.branch_name_tv);
                shown.sort(null);
                return expected.equals(shown);
            });
            // For example, three matching branches give "Our Branches(3)".
            assertEquals("Our Branches(" + expected.size() + ")", text(page, R.id.branches_count_tv));
            // Distances must appear only when the chosen city is the home branch's city, and the
            // home branch itself must read "0Kms".
            boolean homeCity = cityId == home.get("CityID").getAsInt();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View row = grid.getChildAt(i);
                assertEquals(homeCity, row.findViewById(R.id.distance_tv).getVisibility() == View.VISIBLE);
                if (text(row, R.id.branch_name_tv).equals(s(home, "BranchName"))) assertEquals("0Kms", text(row, R.id.distance_tv));
            }
        }

        // With the service down, choosing a city says so instead of crashing.
        withServiceDown(() -> {
            // Clears earlier toasts so that the wait sees only the one caused by this selection.
            ShadowToast.reset();
            // Position 0 differs from the last position the loop chose, so this selection starts a
            // new fetch.
            cities.setSelection(0);
            waitFor("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
        });

        // Back in the home city after the service restarts, so that a sibling branch can be
        // tapped.
        cities.setSelection(cityIds.indexOf(home.get("CityID").getAsInt()));
        // Another branch of the same organisation and city; get throws if the file has no such
        // branch.
        JsonObject other = family.stream().filter(o -> o.get("CityID").equals(home.get("CityID"))
                && !o.get("BranchID").equals(home.get("BranchID"))).findFirst().get();
        waitFor("the home city's branches", () -> rowTexts(grid, R.id.branch_name_tv).contains(s(other, "BranchName")));
        // The index in rowTexts equals the child index, so this clicks the row whose name matches.
        grid.getChildAt(rowTexts(grid, R.id.branch_name_tv).indexOf(s(other, "BranchName"))).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(SchoolsDetailsInfoTabsActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(s(other, "DBName"), sent.getStringExtra("DBNAME"));
        assertEquals(s(other, "BranchGUID"), sent.getStringExtra("GUID"));
        assertEquals(s(other, "BranchName"), sent.getStringExtra("SCHOOLNAME"));
        // Tapping a branch must open a fresh details screen with that branch's extras and finish
        // the current one.
        assertTrue(a.isFinishing());
    }

    @Test
    public void facilitiesShowTheFlagsAndTheFirstRecordOfEachSection() {
        for (JsonObject b : branches()) facilitiesOf(b);
    }

    private void facilitiesOf(JsonObject b) {
        View page = tab(open(b), 4, FacilitiesFragment.class).getView();
        // "Has" lists the flag names, and each section key holds name and value pairs.
        JsonObject f = b.getAsJsonObject("Facilities");
        // flags, flagViews, sections, sectionViews and lists are parallel arrays matched by index.
        String[] flags = {"DrinkingWater", "Toilets", "CCTVSecuritySystem", "FireSafetySystem", "ParentPortal",
                "MobileApps", "PaymentGateWay", "RFIDAttendance", "GatePassAprovals", "VTS"};
        int[] flagViews = {R.id.drinking_water_tv, R.id.toilets_tv, R.id.cctv_security_tv, R.id.fire_safety_tv,
                R.id.parent_portal_tv, R.id.mobile_apps_tv, R.id.payment_gateway_tv, R.id.rfid_attendance_tv,
                R.id.gatepass_approvals_tv, R.id.vts_tv};
        String[] sections = {"Laboratorie", "Library", "HostelBuildings", "BusDetails", "Cafeteria", "LearningHubs",
                "PlayGround", "Auditorium"};
        int[] sectionViews = {R.id.laborateries_ll, R.id.library_ll, R.id.hostel_ll, R.id.transport_ll,
                R.id.cafetaria_ll, R.id.learning_hubs_ll, R.id.playground_ll, R.id.auditorium_ll};
        int[] lists = {R.id.labaoratory_list, R.id.library_list, R.id.hostel_list, R.id.transport_list,
                R.id.cafetaria_list, R.id.learning_hubs_list, R.id.playground_list, R.id.auditorium_list};
        // Finds the first section key the file lists and its index; the adapter of that section's
        // list signals that the load finished. get fails for a branch with no section.
        int first = Arrays.asList(sections).indexOf(f.keySet().stream().filter(k -> Arrays.asList(sections).contains(k))
                .findFirst().get());
        waitFor("the facilities", () -> ((ListView) page.findViewById(lists[first])).getAdapter() != null);
        for (int i = 0; i < flags.length; i++) {
            // A flag's view must be visible exactly when its name appears in Has.
            boolean has = f.getAsJsonArray("Has").contains(new JsonPrimitive(flags[i]));
            assertEquals(s(b, "BranchName") + " " + flags[i], has, page.findViewById(flagViews[i]).getVisibility() == View.VISIBLE);
        }
        for (int i = 0; i < sections.length; i++) {
            // The message names the branch and section, so a failure inside the loop over branches
            // says which one failed.
            assertEquals(s(b, "BranchName") + " " + sections[i], f.has(sections[i]), page.findViewById(sectionViews[i]).getVisibility() == View.VISIBLE);
            if (!f.has(sections[i])) continue;
            ListView list = page.findViewById(lists[i]);
            ListAdapter rows = list.getAdapter();
            // Keyed by the row head so that values can be looked up by the file's keys; if a head
            // appears twice, the last row wins.
            TreeMap<String, String> shown = new TreeMap<>();
            for (int r = 0; r < rows.getCount(); r++) {
                // getView with a null convertView builds a new row for every position, whether or
                // not the row is laid out.
                View row = rows.getView(r, null, list);
                shown.put(text(row, R.id.key_head), text(row, R.id.keyValue));
            }
            for (String key : f.getAsJsonObject(sections[i]).keySet()) {
                // Every file pair must be shown with the same value, while extra shown rows are
                // not checked.
                assertEquals(sections[i] + "." + key, s(f.getAsJsonObject(sections[i]), key), shown.get(key));
            }
        }
    }

    @Test
    public void neighbourhoodShowsAreasInKmsAndTheNearestPlaces() {
        JsonObject b = branch(101);
        View page = tab(open(b), 5, NeighbourhoodFragment.class).getView();
        ListView list = page.findViewById(R.id.nearby_areas_list);
        // The adapter is set only once the areas load.
        waitFor("the nearby areas", () -> list.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.add(text(row, R.id.key_head) + " = " + text(row, R.id.keyValue));
        }
        // Each row is an area of the data file, at its distance from the branch, nearest first.
        assertFalse(shown.isEmpty());
        List<String> expected = new ArrayList<>();
        TreeMap<String, JsonObject> nearest = new TreeMap<>();
        // Places of kind Area give the expected rows, and for every other kind only the nearest
        // place is kept.
        for (JsonElement e : data().getAsJsonArray("Places")) {
            JsonObject p = e.getAsJsonObject();
            double km = km(b, p);
            // The distance is rounded to two places and printed without trailing zeros; for
            // example, 2.3456 gives "2.35 Kms" and 3.0 gives "3 Kms".
            String row = s(p, "Name") + " = " + new DecimalFormat("#.##").format(Math.round(km * 100) / 100.0) + " Kms";
            // Only areas the page actually shows are expected, so this checks their distances and
            // order, not which areas the app picks.
            if (s(p, "Kind").equals("Area") && shown.contains(row)) expected.add(row);
            // Keeps the smallest distance per Kind; on a tie, the place seen first stays.
            if (!s(p, "Kind").equals("Area") && (!nearest.containsKey(s(p, "Kind")) || km < km(b, nearest.get(s(p, "Kind"))))) {
                nearest.put(s(p, "Kind"), p);
            }
        }
        // Sorts by the number between " = " and " Kms"; for example, "Park = 1.5 Kms" sorts as
        // 1.5.
        expected.sort(Comparator.comparingDouble(r -> Double.parseDouble(r.replaceAll(".* = | Kms", ""))));
        assertEquals(expected, shown);
        // Each label takes the nearest place of its kind, and get returns null if the file has no
        // place of that kind.
        assertEquals("Nearest Police Station : " + s(nearest.get("Police"), "Name"), text(page, R.id.nearby_policestation));
        assertEquals("Nearest Railway Station : " + s(nearest.get("Railway"), "Name"), text(page, R.id.nearby_railwaystation));
        assertEquals("Nearest Bank Station : " + s(nearest.get("Bank"), "Name"), text(page, R.id.nearby_nationalisedbank));
    }

    @Test
    public void photoGalleryShowsOneImagePerPhotoInTwoColumns() {
        JsonObject b = branch(101);
        View page = tab(open(b), 6, PhotoGalleryFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // Waits for the adapter and at least one laid-out row, since the image check below reads
        // row 0.
        waitFor("the photos", () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(b.getAsJsonArray("Photos").size(), grid.getAdapter().getItemCount());
        // The first image loads asynchronously, so the test waits for its drawable.
        waitFor("the images", () -> ((ImageView) grid.getChildAt(0).findViewById(R.id.school_logo)).getDrawable() != null);
    }

    @Test
    public void photoGalleryOfABranchWithoutPhotosSaysNoDataAvailableHere() {
        // A branch with no Photos key, or with an empty one, qualifies; the error message names
        // the file if none exists.
        JsonObject bare = branches().stream().filter(o -> !o.has("Photos") || o.getAsJsonArray("Photos").size() == 0)
                .findFirst().orElseThrow(() -> new AssertionError("k12-data.json has no branch without photos"));
        View none = tab(open(bare), 6, PhotoGalleryFragment.class).getView();
        waitFor("No Data Available here", () -> none.findViewById(R.id.no_data_txt).getVisibility() == View.VISIBLE);
        assertEquals("No Data Available here", text(none, R.id.no_data_txt));
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void contactsShowTheBranchMarkItOnTheMapAndOpenItsLinks() {
        JsonObject b = branch(101);
        SchoolsDetailsInfoTabsActivity a = open(b);
        Fragment contacts = tab(a, 7, ContactsFragment.class);
        View page = contacts.getView();
        // The link text is built from the file's coordinate strings as they are, without
        // reformatting.
        String mapUrl = "https://maps.google.com/?q=" + s(b, "Latitude") + "," + s(b, "Longitude");
        // Comparing all six texts in one list makes a failure show every field at once.
        assertEquals(Arrays.asList(s(b, "PhoneNo"), s(b, "Email"), s(b, "BranchAddress"), s(b, "LocationName"), mapUrl, site(b)),
                Arrays.asList(text(page, R.id.contact_num_tv), text(page, R.id.email_tv), text(page, R.id.address_tv),
                        text(page, R.id.location_tv), text(page, R.id.map_url_tv), text(page, R.id.website_url_tv)));

        // A one-element array lets the callback store the map it receives.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) contacts.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        // At least one marker must exist, and every marker must sit on the branch's coordinates to
        // within 1e-9 degrees.
        assertFalse(map[0].getMarkers().isEmpty());
        for (MarkerOptions marker : map[0].getMarkers()) {
            assertEquals(b.get("Latitude").getAsDouble(), marker.getPosition().latitude, 1e-9);
            assertEquals(b.get("Longitude").getAsDouble(), marker.getPosition().longitude, 1e-9);
        }

        // The phone is tested in SchoolsListTest.
        int[] links = {R.id.map_url_tv, R.id.website_url_tv};
        String[] uris = {mapUrl, site(b)};
        // Each click must send a VIEW intent whose data is the link shown.
        for (int i = 0; i < links.length; i++) {
            page.findViewById(links[i]).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(uris[i], sent.getDataString());
        }
    }

    @Test
    public void reviewDialogsRefuseEachBadFieldWithTheCodesMessageAndNeedACommentOrARating() {
        // Branch 102: no other test reads its reviews.
        SchoolsDetailsInfoTabsActivity a = open(branch(102));
        String name = "Rules Check", email = "parent@example.com", phone = "+919876543210";
        // Runs the same checks on About Us' link and on the Reviews tab's add_comment, so both
        // dialogs must apply the same rules.
        for (int page : new int[] {0, 2}) {
            View link = page == 0 ? tab(a, 0, AboutUsFragment.class).getView().findViewById(R.id.add_review_tv)
                    : tab(a, 2, ReviewAndRatingFragment.class).getView().findViewById(R.id.add_comment);
            // Each call fills in the fields before the one under test, so only that field fails;
            // error reads its message and dismisses the dialog.
            assertEquals("Name is required", error(submit(link, "", "", "", "", 0), R.id.name_et));
            assertEquals("Email Id is required", error(submit(link, name, "", "", "", 0), R.id.email_et));
            assertEquals("Invalid Email id", error(submit(link, name, "parent@", "", "", 0), R.id.email_et));
            assertEquals("Phone Number is required", error(submit(link, name, email, "", "", 0), R.id.phone_et));
            // A number containing a dash must be refused even though it has ten digits.
            assertEquals("Invalid phone Number", error(submit(link, name, email, "98765-4321", "", 0), R.id.phone_et));
            // With valid details but neither a comment nor a rating, the dialog must stay open and
            // show error_txt.
            Dialog neither = submit(link, name, email, phone, "", 0);
            assertTrue(neither.isShowing());
            assertEquals(View.VISIBLE, neither.findViewById(R.id.error_txt).getVisibility());
            neither.findViewById(R.id.cancel_bt).performClick();
            assertFalse(neither.isShowing());
            // A comment alone, or a rating alone, is enough to save.
            assertSaved(submit(link, name, email, phone, "A comment alone", 0));
            assertSaved(submit(link, name, email, phone, "", 3));
        }
    }

    @Test
    public void withoutANetworkTheDetailsEveryTabAndTheSaveSayCheckYourNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        JsonObject b = branch(101);
        // Kept so that the network can be restored after the first offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Uses start rather than open, because offline the pager never gets an adapter.
        SchoolsDetailsInfoTabsActivity offline = start(b);
        // The toast is checked with no wait, so it must already be shown once setup returns.
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) offline.findViewById(R.id.pager)).getAdapter());

        shadowOf(cm).setActiveNetworkInfo(online);
        SchoolsDetailsInfoTabsActivity a = open(b);
        // Goes back offline only after the tabs are built, so that the save and page loads below
        // meet no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        submit(tab(a, 0, AboutUsFragment.class).getView().findViewById(R.id.add_review_tv),
                "Offline", "parent@example.com", "9876543210", "Not sent", 2);
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
        // Tabs 2 to 6 bring in the five pages that fetch: reviews, branches, facilities, neighbourhood, photos.
        ShadowToast.reset();
        // ViewPager also creates the pages next to the selected one, which is why tab 2 brings two
        // toasts and tab 4 two more.
        tab(a, 2, ReviewAndRatingFragment.class);
        waitFor("the toasts of reviews and branches", () -> ShadowToast.shownToastCount() >= 2);
        tab(a, 4, FacilitiesFragment.class);
        waitFor("the toasts of facilities and neighbourhood", () -> ShadowToast.shownToastCount() >= 4);
        tab(a, 6, PhotoGalleryFragment.class);
        waitFor("the toast of the photos", () -> ShadowToast.shownToastCount() >= 5);
        // Exactly five toasts, none of them the service-failure text, so offline pages must not
        // also try the call.
        assertEquals(5, ShadowToast.shownToastCount());
        assertFalse(ShadowToast.showedToast("Something went wrong, Please try again"));
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheDetailsWhileThePagesLoadClosesEveryLoadingDialog() {
        JsonObject b = branch(101);
        // This first screen is destroyed right after setup, while its details are probably still
        // loading.
        start(b);
        opened.remove(opened.size() - 1).pause().stop().destroy();
        SchoolsDetailsInfoTabsActivity a = open(b);
        // Removed from opened because this test destroys the screen itself.
        ActivityController<SchoolsDetailsInfoTabsActivity> screen = opened.remove(opened.size() - 1);
        ViewPager pager = a.findViewById(R.id.pager);
        // Pages 2 to 7 start their loads; moving on drops the views of pages 2 to 4, leaving drops the rest.
        pager.setCurrentItem(3, false);
        // Jumping without animation creates and drops pages at once, with no frames to run.
        pager.setCurrentItem(6, false);
        screen.pause().stop().destroy();
        // The screen's two and those of four pages; the reviews load on the spinner's first layout.
        assertEquals(6, ShadowDialog.getShownDialogs().size());
        // Every dialog the test showed must be dismissed by the time the screens are destroyed.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void aSchoolTheServiceAnswersWithAFaultForShowsSomethingWentWrong() {
        JsonObject b = branch(101).deepCopy();
        b.addProperty("BranchGUID", "00000000-0000-0000-0000-000000000000");
        SchoolsDetailsInfoTabsActivity a = start(b);
        // Waits for any toast, then checks its exact text.
        waitFor("the fault toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong,Please try again!", ShadowToast.getTextOfLatestToast());
        // With no adapter, no tab was built for the failed school.
        assertNull(((ViewPager) a.findViewById(R.id.pager)).getAdapter());
    }

    // ---- helpers ----

    private static JsonObject branch(int id) {
        // Matches BranchID as an int; get throws if the file has no such branch.
        return branches().stream().filter(o -> o.get("BranchID").getAsInt() == id).findFirst().get();
    }

    /** Starts the details as BestSchoolsListAdapter does, from a school's DBName, BranchGUID and BranchName. */
    private SchoolsDetailsInfoTabsActivity start(JsonObject school) {
        Intent intent = new Intent(app, SchoolsDetailsInfoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("DBNAME", s(school, "DBName")).putExtra("GUID", s(school, "BranchGUID"))
                .putExtra("SCHOOLNAME", s(school, "BranchName"));
        // setup takes the activity through create, start, resume and visible; the controller is
        // kept for closeScreens.
        opened.add(Robolectric.buildActivity(SchoolsDetailsInfoTabsActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    private SchoolsDetailsInfoTabsActivity open(JsonObject school) {
        SchoolsDetailsInfoTabsActivity a = start(school);
        // The pager gets its adapter only after the details load succeeds; tests that expect a
        // failure call start alone.
        waitFor("the school's tabs", () -> ((ViewPager) a.findViewById(R.id.pager)).getAdapter() != null);
        return a;
    }

    /** Selects a tab as the user does and returns the page it shows. */
    private static Fragment tab(SchoolsDetailsInfoTabsActivity a, int position, Class<? extends Fragment> page) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(position).select();
        Fragment[] shown = new Fragment[1];
        // Scans every fragment, since off-screen pages exist too; the user-visible hint picks the
        // selected one, a view shows it is created, and the last match wins.
        waitFor(page.getSimpleName() + " in tab " + position, () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) shown[0] = f;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Opens the review dialog with link, fills it in and taps Submit; returns the dialog. */
    private static Dialog submit(View link, String name, String email, String phone, String comment, int stars) {
        link.performClick();
        // Takes the most recently shown dialog as the one the click opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.name_et)).setText(name);
        ((EditText) d.findViewById(R.id.email_et)).setText(email);
        ((EditText) d.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) d.findViewById(R.id.comment_et)).setText(comment);
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(stars);
        // Returns the dialog whether Submit closed it or not, so callers decide what to expect.
        d.findViewById(R.id.submit_bt).performClick();
        return d;
    }

    private static void assertSaved(Dialog d) {
        assertFalse(d.isShowing());
        waitFor("Saved Successfully", () -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so that the next assertSaved cannot pass on this one.
        ShadowToast.reset();
    }

    private static String error(Dialog d, int field) {
        assertTrue(d.isShowing());
        // valueOf turns a missing error into "null", so the equality check fails with a readable
        // message.
        String message = String.valueOf(((EditText) d.findViewById(field)).getError());
        // Dismissing ensures that the next submit's latest dialog is the new one.
        d.dismiss();
        return message;
    }

    private static List<JsonObject> reviews(JsonObject b) {
        List<JsonObject> list = new ArrayList<>();
        // Every branch in the file must have a Reviews array, though it may be empty.
        b.getAsJsonArray("Reviews").forEach(r -> list.add(r.getAsJsonObject()));
        return list;
    }

    private static boolean mandatory(JsonObject b, String step) {
        for (JsonElement e : b.getAsJsonArray("Admission")) {
            // The step is matched by substring, so "Enquiry" also matches a name such as "Online
            // Enquiry Form"; any mandatory match gives true.
            if (s(e.getAsJsonObject(), "Name").contains(step) && e.getAsJsonObject().get("IsMandatory").getAsBoolean()) return true;
        }
        return false;
    }

    /** The branch's site as the stand-in derives it: the organisation's Web and the location in lower case. */
    private static String site(JsonObject b) {
        return s(b, "Web") + "/" + s(b, "LocationName").toLowerCase(Locale.ROOT).replace(' ', '-');
    }

    /** Great-circle distance in km from the branch to a place of the data file. */
    private static double km(JsonObject b, JsonObject p) {
        double lat1 = Math.toRadians(b.get("Latitude").getAsDouble()), lat2 = Math.toRadians(p.get("Lat").getAsDouble());
        double dLng = Math.toRadians(p.get("Lng").getAsDouble() - b.get("Longitude").getAsDouble());
        // Haversine term: the squared sine of half the latitude difference, plus the cosines times
        // the squared sine of half the longitude difference.
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        // 6371 km is the mean Earth radius; for example, points one degree of latitude apart come
        // out at about 111.19 km.
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are missed.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String s(JsonObject o, String key) {
        // For a number, getAsString gives its text; for example, 101 gives "101".
        return o.get(key).getAsString();
    }
}
