// Stand-in for the app's K12 SOAP web service (the real server cannot be had): answers the eleven
// operations SoapObjectProvider calls, SOAP 1.1 in the .NET style, computing each reply from the
// request and the data file (k12.service.data), on 127.0.0.1 at port k12.service.port.
package k12.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class K12SoapService {

    private static final String[] SCHOOL_KEYS = {"DBName", "OrganisationID", "OrganisationName",
            "LocationID", "LocationName", "BranchID", "BranchName", "LogoURL", "BranchAddress",
            "OrganisationGUID", "LocationGUID", "BranchGUID", "BoardID", "BoardName", "CityID",
            "Latitude", "Longitude", "BannerImage", "GoogleMapURL", "WebURL", "AboutUs",
            "NoOfBuildings", "EducationType_Gender", "BranchCategory", "BranchManagement", "Medium",
            "BuildingType", "LocationType", "DrinkingWater", "Toilets", "CCTVSecuritySystem",
            "FireSafetySystem", "YearOfFoundation", "AffliationPeriod", "Email", "PhoneNo"};
    private static final String[] LIST_KEYS = {"CityName", "StateName", "BranchSEOCategory"};
    private static final String[] DETAIL_KEYS = {"ApplicationURL", "EnquiryURL", "RegistrationURL"};
    private static final String[] FACILITY_KEYS = {"Library", "ClassRooms", "BusDetails", "Cafeteria",
            "FitnessCenters", "HostelBuildings", "PlayGround", "TeachersResourceCentre", "DiscoveryRoom",
            "Auditorium", "Laboratorie", "LearningHubs", "RecordingStudio"};
    private static final String[] FLAGS = {"DrinkingWater", "Toilets", "CCTVSecuritySystem",
            "FireSafetySystem", "ParentPortal", "MobileApps", "PaymentGateWay", "RFIDAttendance",
            "GatePassAprovals", "VTS"};
    private static final double AREA_KM = 10, LANDMARK_KM = 25;

    private static K12SoapService running;

    private final HttpServer server;
    private final File images = new File("stubs/service/images");
    private final String imageBase;
    private final JsonObject data;
    private final List<JsonObject> branches = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> reviews = new HashMap<>();

    /** Starts the service once per JVM (class loader) and returns the running instance. */
    public static synchronized K12SoapService start() {
        if (running == null) {
            try {
                running = new K12SoapService(Integer.parseInt(System.getProperty("k12.service.port", "8089")),
                        new File(dataPath()));
            } catch (IOException e) {
                throw new IllegalStateException("K12SoapService could not start: " + e, e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        K12SoapService service = start();
        System.out.println("K12SoapService on http://localhost:" + service.port() + "/ serving " + dataPath());
        Thread.currentThread().join();
    }

    private static String dataPath() {
        return System.getProperty("k12.service.data", "stubs/service/k12-data.json");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private K12SoapService(int port, File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        imageBase = "http://localhost:" + port() + "/images/";
        try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement o : data.getAsJsonArray("Organisations")) {
            for (JsonElement b : o.getAsJsonObject().getAsJsonArray("Branches")) {
                JsonObject m = o.getAsJsonObject().deepCopy();
                m.remove("Branches");
                b.getAsJsonObject().entrySet().forEach(e -> m.add(e.getKey(), e.getValue().deepCopy()));
                derive(m);
                branches.add(m);
                List<JsonObject> list = new ArrayList<>();
                if (m.has("Reviews")) m.getAsJsonArray("Reviews").forEach(r -> list.add(r.getAsJsonObject()));
                reviews.put(m.get("BranchID").getAsInt(), list);
            }
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Fills the fields the data leaves to be worked out from the rest. */
    private void derive(JsonObject b) {
        String web = str(b, "Web") + "/" + str(b, "LocationName").toLowerCase(Locale.ROOT).replace(' ', '-');
        putIfAbsent(b, "LogoURL", imageBase + str(b, "Logo"));
        putIfAbsent(b, "LocationGUID",
                UUID.nameUUIDFromBytes(("location-" + str(b, "LocationID")).getBytes()).toString());
        int boardIndex = 0;
        for (JsonElement board : data.getAsJsonArray("Boards")) {
            boardIndex++;
            if (board.getAsString().equals(str(b, "BoardName"))) putIfAbsent(b, "BoardID", boardIndex);
        }
        JsonObject city = city(b.get("CityID").getAsInt());
        putIfAbsent(b, "CityName", city.get("CityName").getAsString());
        putIfAbsent(b, "StateName", city.get("StateName").getAsString());
        putIfAbsent(b, "WebURL", web);
        putIfAbsent(b, "GoogleMapURL", "https://maps.google.com/?q=" + str(b, "Latitude") + "," + str(b, "Longitude"));
        putIfAbsent(b, "EnquiryURL", web + "/enquiry");
        putIfAbsent(b, "ApplicationURL", web + "/apply");
        putIfAbsent(b, "RegistrationURL", web + "/register");
        JsonObject flags = schoolDetail(b);
        for (int i = 0; i < 4; i++) putIfAbsent(b, FLAGS[i], flags.get(FLAGS[i]).getAsBoolean());
    }

    private static void putIfAbsent(JsonObject o, String key, Object value) {
        if (o.has(key)) return;
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, (String) value);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- HTTP and SOAP ----

    private static class Fault extends RuntimeException {
        Fault(String message) {
            super(message);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                File f = new File(images, name);
                if (name.matches("[A-Za-z0-9._-]+") && f.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", ("No image " + name).getBytes(StandardCharsets.UTF_8));
                }
            } else if ("POST".equals(ex.getRequestMethod())) {
                soap(ex);
            } else {
                send(ex, 405, "text/plain", "POST a SOAP request".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        String op = "?";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())).getDocumentElement();
            Element request = firstChild(firstChild(envelope, "Body"), null);
            String action = ex.getRequestHeaders().getFirst("SOAPAction");
            action = action == null ? "" : action.replace("\"", "").trim();
            op = action.isEmpty() ? request.getLocalName() : action.substring(action.lastIndexOf('/') + 1);
            Map<String, String> p = new HashMap<>();
            for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent().trim());
            }
            String result = call(op, p);
            System.out.println("K12SoapService: " + op + " " + p + " -> " + abbreviate(result));
            send(ex, 200, "text/xml; charset=utf-8", envelope("<" + op + "Response xmlns=\"http://tempuri.org/\"><"
                    + op + "Result>" + escape(result) + "</" + op + "Result></" + op + "Response>"));
        } catch (Fault f) {
            System.out.println("K12SoapService: " + op + " fault: " + f.getMessage());
            send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", f.getMessage()));
        } catch (Exception e) {
            System.out.println("K12SoapService: " + op + " fault: " + e);
            send(ex, 500, "text/xml; charset=utf-8", fault(e instanceof SAXException ? "soap:Client" : "soap:Server",
                    "Cannot process the request: " + e));
        }
    }

    private static Element firstChild(Element parent, String localName) {
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                    return (Element) n;
                }
            }
        }
        throw new Fault("The request has no " + (localName == null ? "operation element in soap:Body" : localName));
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] fault(String code, String message) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String abbreviate(String s) {
        return s.length() <= 100 ? s : s.substring(0, 100) + "... (" + s.length() + " chars)";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the operations ----

    private String call(String op, Map<String, String> p) {
        switch (op) {
            case "K12_versioncheck":
                if (!str(data, "PackageName").equals(p.get("packagename"))) {
                    throw new Fault("Unknown package: " + p.get("packagename"));
                }
                int order = compareVersions(p.getOrDefault("usercurrentversion", ""), str(data, "LatestVersion"));
                return order < 0 ? "0" : "1";
            case "SearchDataFilter_App":
                return searchDataFilter().toString();
            case "BestSchoolsLists_App":
                return bestSchools(p).toString();
            case "LandingPage_App":
                return landingPage(p).toString();
            case "CommentsHistory_App":
                return commentsHistory(p).toString();
            case "SaveCommentsandRatings_App":
                return saveComment(p);
            case "GetBranchCitys_App":
                return branchCities(p).toString();
            case "OurBranches_App":
                return ourBranches(p).toString();
            case "BranchFacility_App":
                return facilities(p).toString();
            case "Neighbourhood_App":
                return neighbourhood(p).toString();
            case "PhotoGallery_App":
                return photoGallery(p).toString();
            default:
                throw new Fault("Unknown operation: " + op);
        }
    }

    /** Compares dotted version numbers part by part; a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(leadingNumber(i < x.length ? x[i] : ""), leadingNumber(i < y.length ? y[i] : ""));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        String digits = s.trim().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private JsonObject searchDataFilter() {
        JsonArray cities = new JsonArray(), schools = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("Cities")) {
            int id = c.getAsJsonObject().get("CityID").getAsInt();
            if (branches.stream().anyMatch(b -> b.get("CityID").getAsInt() == id)) {
                cities.add(pick(c.getAsJsonObject(), "CityName"));
            }
        }
        for (JsonObject b : branches) {
            schools.add(pick(b, "BranchName", "BranchGUID", "DBName", "OrganisationName", "OrganisationGUID"));
        }
        JsonObject o = new JsonObject();
        o.add("Cities", cities);
        o.add("Schools", schools);
        return o;
    }

    /**
     * Type 2: the schools of city Name; type 0: the branch whose GUID is BranchName, or every branch
     * within distance km of (latitude, longitude), nearest first.
     */
    private JsonArray bestSchools(Map<String, String> p) {
        JsonArray out = new JsonArray();
        int type = toInt(p.get("Type"));
        Double lat = toDouble(p.get("latitude")), lng = toDouble(p.get("longitude"));
        String guid = p.getOrDefault("BranchName", "");
        if (type == 2) {
            String name = p.getOrDefault("Name", "").isEmpty() ? p.getOrDefault("CityName", "") : p.get("Name");
            JsonObject city = null;
            for (JsonElement c : data.getAsJsonArray("Cities")) {
                if (str(c.getAsJsonObject(), "CityName").equalsIgnoreCase(name.trim())) city = c.getAsJsonObject();
            }
            if (city == null) throw new Fault("Unknown city: " + name);
            for (JsonObject b : branches) {
                if (b.get("CityID").equals(city.get("CityID"))) out.add(school(b, null));
            }
        } else if (type != 0) {
            throw new Fault("Unknown search type: " + p.get("Type"));
        } else if (!guid.isEmpty()) {
            out.add(school(branchByGuid(guid, null), null));
        } else if (lat != null && lng != null) {
            int radius = toInt(p.get("distance"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject b : branches) {
                double d = km(lat, lng, b);
                if (d <= radius) near.add(school(b, round2(d)));
            }
            return nearestFirst(near);
        }
        return out;
    }

    private JsonObject school(JsonObject b, Double distance) {
        JsonObject s = pick(b, SCHOOL_KEYS);
        copy(b, s, LIST_KEYS);
        List<JsonObject> list = reviews.get(b.get("BranchID").getAsInt());
        // A whole number of stars, as the list's Integer Rating takes it (the integer average).
        s.addProperty("Rating", (int) average(list));
        s.addProperty("NumberOfReviews", list.size());
        s.add("Distance", distance == null ? JsonNull.INSTANCE : new JsonPrimitive(distance));
        return s;
    }

    private JsonObject landingPage(Map<String, String> p) {
        JsonObject b = branchByGuid(p.getOrDefault("GUID", ""), p.get("DBName"));
        JsonObject details = pick(b, SCHOOL_KEYS);
        copy(b, details, DETAIL_KEYS);
        List<JsonObject> list = reviews.get(b.get("BranchID").getAsInt());
        JsonObject o = new JsonObject();
        o.add("MCBBranchDetails", details);
        o.addProperty("StarRating", String.format(Locale.ROOT, "%.1f", average(list)));
        o.addProperty("ReviewsCount", String.valueOf(list.size()));
        o.addProperty("AcademicYear", b.has("AcademicYear") ? str(b, "AcademicYear") : str(data, "AcademicYear"));
        JsonArray steps = new JsonArray();
        JsonArray admission = b.has("Admission") ? b.getAsJsonArray("Admission") : new JsonArray();
        for (int i = 0; i < admission.size(); i++) {
            JsonObject step = new JsonObject();
            step.addProperty("PreAdmissionStepsToOrganisationID", b.get("BranchID").getAsInt() * 10 + i + 1);
            copy(b, step, "OrganisationID", "BranchID");
            step.addProperty("PreAdmissionStepID", i + 1);
            copy(admission.get(i).getAsJsonObject(), step, "Name");
            step.addProperty("StepNo", i + 1);
            copy(admission.get(i).getAsJsonObject(), step, "IsMandatory", "TermsLink", "CreatedDate",
                    "Description", "FeeHeadDisplay");
            steps.add(step);
        }
        o.add("AdmissionProcess", steps);
        return o;
    }

    /** RateBy 0: newest first, 1: oldest first, 2: highest rating first, 3: lowest rating first. */
    private JsonArray commentsHistory(Map<String, String> p) {
        JsonObject b = branchById(p.get("DBName"), p.get("BranchID"), p.get("OrganisationId"));
        List<JsonObject> list = reviews.get(b.get("BranchID").getAsInt());
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) order.add(i);
        // Saved reviews are appended, so a later index is newer on the same date.
        Comparator<Integer> newest = Comparator.<Integer, String>comparing(i -> str(list.get(i), "CreatedDate"))
                .thenComparing(i -> i).reversed();
        Comparator<Integer> rating = Comparator.comparingInt(i -> list.get(i).get("Rating").getAsInt());
        switch (toInt(p.get("RateBy"))) {
            case 1: order.sort(newest.reversed()); break;
            case 2: order.sort(rating.reversed().thenComparing(newest)); break;
            case 3: order.sort(rating.thenComparing(newest)); break;
            default: order.sort(newest);
        }
        JsonArray out = new JsonArray();
        order.forEach(i -> out.add(pick(list.get(i), "CommentsGivenBy", "Comments", "Rating", "CreatedDate")));
        return out;
    }

    /**
     * Keeps the review (dated today) for later history calls and ratings: "1" when saved, "0" when
     * it has no name, a rating outside 0-5, or neither comment nor rating.
     */
    private String saveComment(Map<String, String> p) {
        JsonObject b = branchById(p.get("DBName"), p.get("Bid"), p.get("OrganisationID"));
        int rating = toInt(p.get("rating"));
        String name = p.getOrDefault("ratinggivenby", ""), comments = p.getOrDefault("comments", "");
        if (name.isEmpty() || rating < 0 || rating > 5 || (comments.isEmpty() && rating == 0)) return "0";
        JsonObject r = new JsonObject();
        r.addProperty("CommentsGivenBy", name);
        r.addProperty("Comments", comments);
        r.addProperty("Rating", rating);
        r.addProperty("CreatedDate", LocalDate.now().toString());
        r.addProperty("Email", p.getOrDefault("email", ""));
        r.addProperty("Phone", p.getOrDefault("phone", ""));
        reviews.get(b.get("BranchID").getAsInt()).add(r);
        return "1";
    }

    private JsonArray branchCities(Map<String, String> p) {
        JsonObject home = branchById(p.get("DBName"), p.get("BranchID"), null);
        JsonArray out = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("Cities")) {
            JsonElement id = c.getAsJsonObject().get("CityID");
            if (branches.stream().anyMatch(b -> sameOrganisation(b, home) && b.get("CityID").equals(id))) {
                out.add(pick(c.getAsJsonObject(), "CityID", "CityName"));
            }
        }
        return out;
    }

    /** cityid 0: every branch of the organisation; Distance is km from the home branch (BranchID). */
    private JsonObject ourBranches(Map<String, String> p) {
        JsonObject home = branchById(p.get("DBName"), p.get("BranchID"), null);
        int cityId = toInt(p.get("cityid"));
        if (cityId != 0) city(cityId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : branches) {
            if (sameOrganisation(b, home) && (cityId == 0 || b.get("CityID").getAsInt() == cityId)) {
                JsonObject t = pick(b, "BranchGUID", "BranchName", "CityName", "LogoURL");
                double d = km(toDouble(str(home, "Latitude")), toDouble(str(home, "Longitude")), b);
                t.addProperty("Distance", round2(d));
                list.add(t);
            }
        }
        JsonObject o = new JsonObject();
        copy(home, o, "DBName");
        o.addProperty("TotalCount", list.size());
        o.add("TotalBranchs", nearestFirst(list));
        return o;
    }

    /** Every section as an array: its one record, or empty when the branch has none. */
    private JsonObject facilities(Map<String, String> p) {
        JsonObject b = branchById(p.get("DBName"), p.get("BranchID"), null);
        JsonObject f = b.has("Facilities") ? b.getAsJsonObject("Facilities") : new JsonObject();
        JsonObject o = new JsonObject();
        for (String key : FACILITY_KEYS) {
            JsonArray section = new JsonArray();
            if (f.has(key)) {
                JsonObject record = f.getAsJsonObject(key).deepCopy();
                record.add("BranchId", b.get("BranchID"));
                section.add(record);
            }
            o.add(key, section);
        }
        JsonArray detail = new JsonArray();
        detail.add(schoolDetail(b));
        o.add("SchoolDetail", detail);
        return o;
    }

    private static JsonObject schoolDetail(JsonObject b) {
        JsonArray has = b.has("Facilities") && b.getAsJsonObject("Facilities").has("Has")
                ? b.getAsJsonObject("Facilities").getAsJsonArray("Has") : new JsonArray();
        JsonObject d = new JsonObject();
        for (String flag : FLAGS) {
            d.addProperty(flag, has.contains(new JsonPrimitive(flag)));
        }
        return d;
    }

    /**
     * Areas within AREA_KM of the coordinates sent, nearest first, and the nearest police station,
     * railway station and bank within LANDMARK_KM.
     */
    private JsonObject neighbourhood(Map<String, String> p) {
        JsonObject b = branchById(p.get("DBName"), p.get("BranchID"), p.get("OrganisationID"));
        Double lat = toDouble(p.get("Latitude")), lng = toDouble(p.get("Longitude"));
        if (lat == null || lng == null) {
            lat = toDouble(str(b, "Latitude"));
            lng = toDouble(str(b, "Longitude"));
        }
        List<JsonObject> areas = new ArrayList<>();
        Map<String, JsonObject> nearest = new HashMap<>();
        Map<String, Double> nearestKm = new HashMap<>();
        JsonArray places = data.getAsJsonArray("Places");
        for (int i = 0; i < places.size(); i++) {
            JsonObject place = places.get(i).getAsJsonObject();
            String kind = str(place, "Kind"), name = str(place, "Name");
            double d = km(lat, lng, place.get("Lat").getAsDouble(), place.get("Lng").getAsDouble());
            if (kind.equals("Area") && d <= AREA_KM) {
                JsonObject a = new JsonObject();
                a.addProperty("BranchSEOAreasID", i + 1);
                copy(b, a, "DBName", "OrganisationID", "BranchID");
                a.addProperty("AreasCovered", name);
                copy(b, a, "LocationID");
                a.addProperty("IsActive", true);
                a.addProperty("GoogleAreaLocation", name + ", " + str(b, "CityName"));
                a.addProperty("latitude", str(place, "Lat"));
                a.addProperty("longitude", str(place, "Lng"));
                a.addProperty("Distance", round2(d));
                a.addProperty("AreaLocation", name);
                areas.add(a);
            } else if (!kind.equals("Area") && d <= LANDMARK_KM && d < nearestKm.getOrDefault(kind, Double.MAX_VALUE)) {
                nearest.put(kind, place);
                nearestKm.put(kind, d);
            }
        }
        JsonArray nearby = nearestFirst(areas);
        JsonObject important = new JsonObject();
        String[][] kinds = {{"NearestRailwayStation", "Railway"}, {"NearestPoliceStation", "Police"},
                {"NearestNationalisedBank", "Bank"}};
        for (String[] k : kinds) {
            important.add(k[0], nearest.containsKey(k[1]) ? nearest.get(k[1]).get("Name") : JsonNull.INSTANCE);
        }
        JsonArray importantList = new JsonArray();
        importantList.add(important);
        JsonObject o = new JsonObject();
        o.add("nearbylocations", nearby);
        o.add("ImportantLocationsaroundSchool", importantList);
        return o;
    }

    private JsonArray photoGallery(Map<String, String> p) {
        JsonObject b = branchById(p.get("DBName"), p.get("BranchID"), null);
        JsonArray photos = b.has("Photos") ? b.getAsJsonArray("Photos") : new JsonArray();
        JsonArray out = new JsonArray();
        for (int i = 0; i < photos.size(); i++) {
            JsonObject g = new JsonObject();
            g.addProperty("BranchSEOPhotoGalleryID", b.get("BranchID").getAsInt() * 100 + i + 1);
            g.addProperty("BranchID", str(b, "BranchID"));
            copy(b, g, "BranchGUID");
            g.addProperty("PhotosURL", imageBase + photos.get(i).getAsString());
            g.addProperty("IsActive", true);
            out.add(g);
        }
        return out;
    }

    // ---- lookups and arithmetic ----

    private JsonObject branchByGuid(String guid, String dbName) {
        for (JsonObject b : branches) {
            if (str(b, "BranchGUID").equalsIgnoreCase(guid.trim())
                    && (dbName == null || str(b, "DBName").equals(dbName))) {
                return b;
            }
        }
        throw new Fault("Unknown branch GUID " + guid + (dbName == null ? "" : " in " + dbName));
    }

    private JsonObject branchById(String dbName, String branchId, String organisationId) {
        int id = toInt(branchId);
        for (JsonObject b : branches) {
            if (b.get("BranchID").getAsInt() == id && str(b, "DBName").equals(dbName)
                    && (organisationId == null || b.get("OrganisationID").getAsInt() == toInt(organisationId))) {
                return b;
            }
        }
        throw new Fault("Unknown branch " + branchId + " in " + dbName
                + (organisationId == null ? "" : " for organisation " + organisationId));
    }

    private JsonObject city(int id) {
        for (JsonElement c : data.getAsJsonArray("Cities")) {
            if (c.getAsJsonObject().get("CityID").getAsInt() == id) return c.getAsJsonObject();
        }
        throw new Fault("Unknown city id " + id);
    }

    private static boolean sameOrganisation(JsonObject a, JsonObject b) {
        return a.get("OrganisationID").equals(b.get("OrganisationID"));
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        copy(from, o, keys);
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) to.add(key, from.has(key) ? from.get(key).deepCopy() : JsonNull.INSTANCE);
    }

    private static double average(List<JsonObject> list) {
        return list.stream().mapToInt(r -> r.get("Rating").getAsInt()).average().orElse(0);
    }

    private static double km(double lat, double lng, JsonObject b) {
        return km(lat, lng, toDouble(str(b, "Latitude")), toDouble(str(b, "Longitude")));
    }

    /** Great-circle (haversine) distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** The entries as an array sorted by their "Distance", nearest first. */
    private static JsonArray nearestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Ints arrive as property text; anything unreadable counts as 0. */
    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Double toDouble(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
