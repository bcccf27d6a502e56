/*
 * Drives MainActivity, FilterActivity and SchoolsDetailsInfoTabsActivity under Robolectric against
 * K12SoapService, and checks what they show against the branch records from branches(). cityList
 * builds the search model that opens the list for one city. listOf waits until the list has an
 * adapter, the no-data text or a toast, and row and names scroll each position into view before
 * reading its holder. Expected values are derived from the same JSON records, filtered by
 * CityName, so the assertions follow whatever data is loaded. Filtering is driven by result
 * intents carrying FILTERED_BOARDS and FILTERED_CITIES, and calling is checked through the
 * CALL_PHONE grant and the started ACTION_CALL intent.
 */
package com.dalbenia.k12admissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbenia.k12admissions.activity.FilterActivity;
import com.dalbenia.k12admissions.activity.MainActivity;
import com.dalbenia.k12admissions.activity.SchoolsDetailsInfoTabsActivity;
import com.dalbenia.k12admissions.activity.SelectManuallyLocationActivity;
import com.dalbenia.k12admissions.activity.SplashActivity;
import com.dalbenia.k12admissions.adapters.BestSchoolsListAdapter;
import com.dalbenia.k12admissions.model.AdmissionProcess;
import com.dalbenia.k12admissions.model.BestSchoolsModel;
import com.dalbenia.k12admissions.model.SchoolLocationCityStateInfoModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import k12.service.K12SoapService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The schools list, its filter and calling a school. */
public class SchoolsListTest extends AppTestSupport {

    /**
     * The Robolectric application, used to build intents, grant or deny permissions, and read the
     * activities that were started and the toasts that were shown.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The schools list as SelectManuallyLocationActivity opens it for a city. */
    private MainActivity cityList(String city) {
        // Type 2 marks a city search, the type pickACity in StartAndSearchTest asserts for a
        // chosen city; the coordinate, branch, distance, city and state fields are left empty or
        // zero.
        SchoolLocationCityStateInfoModel search = new SchoolLocationCityStateInfoModel();
        search.setName(city);
        search.setType(2);
        search.setLatitude("");
        search.setLongitude("");
        search.setBranch("");
        search.setDistance(0);
        search.setCity("");
        search.setState("");
        // setup() runs create, start and resume, so the screen's request is already under way when
        // the list is read; "SchoolLocatonInfo" is the same key under which searchSent finds the
        // search the search screen sends.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("SchoolLocatonInfo", search)).setup().get();
    }

    private static String firstCity() {
        // The first record's city is sure to have at least one branch, so tests that take get(0)
        // of branchesIn(firstCity()) have a row to use.
        return branches().get(0).get("CityName").getAsString();
    }

    private static List<JsonObject> branchesIn(String city) {
        // Keeps the records' order, and callers compare position by position, so the list must
        // show a city's schools in the data's order.
        return branches().stream().filter(b -> b.get("CityName").getAsString().equals(city)).collect(Collectors.toList());
    }

    private static RecyclerView listOf(Activity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Ready once an adapter is set, the no-data text is shown, or a toast appeared; the last
        // two cover the empty and the fault outcomes.
        waitFor("the schools list", () -> list.getAdapter() != null || main.findViewById(R.id.no_data_txt).isShown()
                || ShadowToast.getLatestToast() != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper makes the RecyclerView lay out and bind that
        // position; without it, findViewHolderForAdapterPosition returns null for a row that was
        // never laid out and the itemView access throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Covers every adapter position, not only the rows on screen, because row scrolls each one
        // into place before it is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.school_branch_name_tv)).getText().toString());
        }
        return names;
    }

    private static String nameOf(JsonObject b) {
        // Rows show the branch name with the board in parentheses and no space, e.g. BranchName
        // "Oak Hill" and BoardName "State" give "Oak Hill(State)".
        return b.get("BranchName").getAsString() + "(" + b.get("BoardName").getAsString() + ")";
    }

    @Test
    public void listTheSchoolsOfACity() {
        // A fresh service: the reviews are the data file's, none saved by other tests.
        K12SoapService.stop();
        // Stopping and starting again drops any reviews saved by earlier tests, so each count and
        // average comes from the data alone.
        K12SoapService.start();
        String city = firstCity();
        RecyclerView list = listOf(cityList(city));
        List<JsonObject> expected = branchesIn(city);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            JsonObject b = expected.get(i);
            View row = row(list, i);
            List<Integer> ratings = new ArrayList<>();
            // A record without Reviews counts as zero reviews.
            if (b.has("Reviews")) b.getAsJsonArray("Reviews").forEach(r -> ratings.add(r.getAsJsonObject().get("Rating").getAsInt()));
            // The stars are the integer part of the mean rating: ratings 4, 5 and 3 average 4.0
            // and give 4, ratings 4 and 5 average 4.5 and also give 4, and no reviews give 0.
            int stars = (int) ratings.stream().mapToInt(Integer::intValue).average().orElse(0);
            // The review count is shown with a space inside each parenthesis, e.g. three reviews
            // give "( 3 )".
            assertEquals(Arrays.asList(nameOf(b), city, b.get("BranchAddress").getAsString(),
                            "( " + ratings.size() + " )", b.get("PhoneNo").getAsString()),
                    Arrays.asList(text(row, R.id.school_branch_name_tv), text(row, R.id.city_name_tv), text(row, R.id.address_tv),
                            text(row, R.id.reviews), text(row, R.id.contact_tv)));
            // A delta of 0 means the RatingBar must hold exactly the truncated average.
            assertEquals(stars, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
            // BranchSEOCategory is one comma-separated string; each piece must appear, in order,
            // as one text inside branch_seo_category_ll.
            assertEquals(Arrays.asList(b.get("BranchSEOCategory").getAsString().split(",")),
                    textsOf(row.findViewById(R.id.branch_seo_category_ll)));
        }
        // getRootView is needed because the no-data text lies outside the RecyclerView.
        assertFalse(list.getRootView().findViewById(R.id.no_data_txt).isShown());
    }

    @Test
    public void aRecycledRowShowsNoNameLogoOrChipOfTheSchoolBefore() {
        RecyclerView list = listOf(cityList(firstCity()));
        // The holder at position 0 is taken without scrolling; it was bound with the first school,
        // as the chip check below confirms.
        BestSchoolsListAdapter.ViewHolder row = (BestSchoolsListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // Stands for the first school's logo, which Glide is still loading or has shown.
        row.schoolLogo.setImageDrawable(new ColorDrawable(Color.BLUE));
        // Proving the row starts with chips means the final zero-child check shows the rebind
        // removed them, not that they were never added.
        assertFalse(textsOf(row.branchSeosLayout).isEmpty());
        // A school the service sent without a name, logo or categories reuses that row.
        BestSchoolsModel bare = new Gson().fromJson("{\"CityName\":\"" + firstCity() + "\"}", BestSchoolsModel.class);
        // A separate adapter binds the bare model into the old holder, as a recycled row is
        // rebound; the row must end with an empty name, a null logo drawable and no chips.
        new BestSchoolsListAdapter(app, new ArrayList<>(Arrays.asList(bare))).onBindViewHolder(row, 0);
        assertEquals("", row.txtSchoolName.getText().toString());
        assertNull(row.schoolLogo.getDrawable());
        assertEquals(0, row.branchSeosLayout.getChildCount());
    }

    @Test
    public void parcelledSchoolsAndAdmissionStepsKeepTheRatingTermsDescriptionAndFee() {
        Gson gson = new Gson();
        // Rating 4 survives writeToParcel and CREATOR only if both sides write and read the fields
        // in the same order.
        BestSchoolsModel school = parcelled(gson.fromJson("{\"BranchName\":\"Oak Hill\",\"Rating\":4}", BestSchoolsModel.class), BestSchoolsModel.CREATOR);
        assertEquals(Integer.valueOf(4), school.getRating());
        // Five AdmissionProcess fields go through the same round trip and are compared as one
        // list.
        AdmissionProcess step = parcelled(gson.fromJson("{\"Name\":\"Enquiry\",\"TermsLink\":\"https://example.com/terms\","
                + "\"Description\":\"Fill in the form\",\"FeeHeadDisplay\":\"Rs 500\",\"CreatedDate\":\"2026-01-05\"}", AdmissionProcess.class), AdmissionProcess.CREATOR);
        assertEquals(Arrays.asList("Enquiry", "https://example.com/terms", "Fill in the form", "Rs 500", "2026-01-05"),
                Arrays.asList(step.getName(), step.getTermsLink(), step.getDescription(), step.getFeeHeadDisplay(), step.getCreatedDate()));
    }

    private static <T extends Parcelable> T parcelled(T model, Parcelable.Creator<T> creator) {
        // Writes, rewinds and reads back; without setDataPosition(0) the read would start at the
        // end of the written data. The parcel is recycled only after the copy has been read from
        // it.
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void list_noSchoolNearSaysNoDataAvailable_andAFaultSaysSomethingWentWrong() {
        // Type 0 with coordinates and distance 40 has the shape searchAPlace asserts for a place
        // search; no school is expected near these coordinates.
        SchoolLocationCityStateInfoModel search = new SchoolLocationCityStateInfoModel();
        search.setName("Null Island");
        search.setType(0);
        search.setLatitude("0.0");
        search.setLongitude("0.0");
        search.setBranch("");
        search.setDistance(40);
        search.setCity("");
        search.setState("");
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("SchoolLocatonInfo", search)).setup().get();
        TextView noData = main.findViewById(R.id.no_data_txt);
        // Waits on the no-data text itself, because the empty outcome is the only one expected
        // here.
        waitFor("the empty list", noData::isShown);
        assertEquals("No Data Available", noData.getText().toString());
        // With nothing listed, the filter icon is not shown.
        assertFalse(main.findViewById(R.id.filter_img).isShown());

        // A city the service does not know answers with a SOAP fault.
        listOf(cityList("Atlantis"));
        assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetwork_eachScreenSaysCheckYourNetworkConnection() {
        // A null active network, set before any screen is built, leaves every screen below
        // offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals("Check your Network Connection", ShadowToast.getTextOfLatestToast());
        // Resetting between screens makes each assertion read the toast of the screen just built,
        // not an earlier one.
        ShadowToast.reset();
        Robolectric.buildActivity(SelectManuallyLocationActivity.class, new Intent(app, SelectManuallyLocationActivity.class)).setup();
        assertEquals("Check your Network Connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Activity main = cityList(firstCity());
        assertEquals("Check your Network Connection", ShadowToast.getTextOfLatestToast());
        // Offline, MainActivity sets no adapter and starts no activity.
        assertNull(((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void filterTheListByBoard() {
        String city = firstCity();
        List<JsonObject> schools = branchesIn(city);
        MainActivity main = cityList(city);
        RecyclerView list = listOf(main);
        main.findViewById(R.id.filter_img).performClick();
        // The filter screen is opened for a result; Robolectric only records the intent, so the
        // test builds FilterActivity from it.
        Intent toFilter = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), toFilter.getComponent().getClassName());

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();
        ListView boards = filter.findViewById(R.id.boards_lv);
        ListView cities = filter.findViewById(R.id.cities_lv);
        // The boards offered are the distinct BoardName values of the city's schools, compared as
        // sets so their order is not checked; the cities offered are only this city.
        assertEquals(schools.stream().map(b -> b.get("BoardName").getAsString()).collect(Collectors.toSet()), new HashSet<>(items(boards)));
        assertEquals(Arrays.asList(city), items(cities));
        String board = items(boards).get(0);
        // Only the first board is selected and no city, so the result carries one board and an
        // empty cities list.
        boards.performItemClick(boards.getChildAt(0), 0, 0);
        filter.findViewById(R.id.apply_bt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals(Arrays.asList(board), chosen.getStringArrayListExtra("FILTERED_BOARDS"));
        assertEquals(Arrays.asList(), chosen.getStringArrayListExtra("FILTERED_CITIES"));

        // Handing FilterActivity's own result back to MainActivity must narrow the list to that
        // board's schools, in data order.
        shadowOf(main).receiveResult(toFilter, Activity.RESULT_OK, chosen);
        assertEquals(schools.stream().filter(b -> b.get("BoardName").getAsString().equals(board)).map(SchoolsListTest::nameOf)
                .collect(Collectors.toList()), names(list));
    }

    private static List<String> items(ListView view) {
        List<String> items = new ArrayList<>();
        // Reads every item the adapter holds, including those not laid out, and requires each item
        // to be a String.
        for (int i = 0; i < view.getAdapter().getCount(); i++) items.add((String) view.getAdapter().getItem(i));
        return items;
    }

    @Test
    public void filterRules_boardsOnly_citiesOnly_both_none() {
        String city = firstCity();
        List<JsonObject> schools = branchesIn(city);
        // A board that only some of the city's schools have, so "both" (city and board) keeps fewer than the city alone.
        String board = schools.stream().map(b -> b.get("BoardName").getAsString())
                .filter(x -> schools.stream().anyMatch(b -> !b.get("BoardName").getAsString().equals(x))).findFirst().get();
        // The board chosen above is the first one that some other school of the city lacks, e.g.
        // boards A, A, B give A; get() throws if all the city's schools share one board.
        List<String> all = schools.stream().map(SchoolsListTest::nameOf).collect(Collectors.toList());
        List<String> onBoard = schools.stream().filter(b -> b.get("BoardName").getAsString().equals(board))
                .map(SchoolsListTest::nameOf).collect(Collectors.toList());
        MainActivity main = cityList(city);
        RecyclerView list = listOf(main);
        // Each choice starts from the whole list: a later one replaces an earlier one.
        assertEquals(onBoard, filter(main, Arrays.asList(board), Arrays.asList()));
        // The city alone keeps every school, which shows a later choice is not narrowed by the
        // earlier board.
        assertEquals(all, filter(main, Arrays.asList(), Arrays.asList(city)));
        // Board and city together keep the schools that satisfy both.
        assertEquals(onBoard, filter(main, Arrays.asList(board), Arrays.asList(city)));
        // Empty board and city lists bring back the whole list.
        assertEquals(all, filter(main, Arrays.asList(), Arrays.asList()));
    }

    /** Taps the filter icon and answers as FilterActivity does with the chosen boards and cities. */
    private static List<String> filter(MainActivity main, List<String> boards, List<String> cities) {
        main.findViewById(R.id.filter_img).performClick();
        Intent toFilter = shadowOf(main).getNextStartedActivityForResult().intent;
        // FilterActivity is skipped: the answer is built here with the two extras FilterActivity
        // returns, as filterTheListByBoard checks.
        shadowOf(main).receiveResult(toFilter, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("FILTERED_BOARDS", new ArrayList<>(boards))
                .putStringArrayListExtra("FILTERED_CITIES", new ArrayList<>(cities)));
        // The names are read after the result is handled, so they show what the filter left.
        return names(main.findViewById(R.id.recyclerView));
    }

    @Test
    public void callASchoolFromTheList() {
        JsonObject school = branchesIn(firstCity()).get(0);
        RecyclerView list = listOf(cityList(firstCity()));
        View phone = row(list, 0).findViewById(R.id.contact_tv);

        // With CALL_PHONE denied, a tap on the number starts nothing and only shows a toast
        // pointing to the app's settings.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("Go to settings-->Apps-->" + app.getString(R.string.app_name) + " and enable permissions",
                ShadowToast.getTextOfLatestToast());

        // After the grant, the same view's tap starts ACTION_CALL with a tel: URI of the record's
        // PhoneNo.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + school.get("PhoneNo").getAsString()), call.getData());
    }

    @Test
    public void callASchoolFromItsContacts() {
        JsonObject school = branchesIn(firstCity()).get(0);
        RecyclerView list = listOf(cityList(firstCity()));
        // Tapping a row opens the school's details; the recorded intent is used to build
        // SchoolsDetailsInfoTabsActivity.
        row(list, 0).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        Activity tabs = Robolectric.buildActivity(SchoolsDetailsInfoTabsActivity.class, details).setup().get();
        ViewPager pager = tabs.findViewById(R.id.pager);
        waitFor("the school's tabs", () -> pager.getAdapter() != null);
        // The contacts are on the pager's last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // contact_num_tv is null until the pager has made that page, so the null check must come
        // before isShown.
        waitFor("the contacts tab", () -> tabs.findViewById(R.id.contact_num_tv) != null && tabs.findViewById(R.id.contact_num_tv).isShown());
        TextView phone = tabs.findViewById(R.id.contact_num_tv);
        assertEquals(school.get("PhoneNo").getAsString(), phone.getText().toString());

        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        // Unlike the list, a denied tap here asks for the grant; Robolectric records that request
        // as a started activity, so it is taken off before checking that no call started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("Permission Call Phone denied", ShadowToast.getTextOfLatestToast());
        // The grant is asked for, and granting it at the prompt lets the next tap call.
        ShadowActivity.PermissionsRequest asked = shadowOf(tabs).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The prompt's answer is delivered by hand, with the request code and permissions the
        // activity asked with, and the activity answers with a toast.
        tabs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("You can call the number by clicking on the Number", ShadowToast.getTextOfLatestToast());
        phone.performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + school.get("PhoneNo").getAsString()), call.getData());
    }
}
