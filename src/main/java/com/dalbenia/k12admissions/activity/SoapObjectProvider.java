/*
 * Builds ksoap2 requests for the school-admissions web service, sends them synchronously and
 * returns the parsed response body. Each public static method creates a SoapObject for one
 * operation. It adds the shared apikey property first, then its own typed parameters, and passes
 * the request to callWebService along with the SOAP action and the service_url string resource.
 * callWebService wraps the request in a SOAP 1.1 envelope, posts it over HTTP, and returns the
 * body, or null when the server answers with a fault. Every public method catches any exception,
 * prints it and returns null, so callers must treat null as failure and run these blocking calls
 * off the Android main thread.
 */
package com.dalbenia.k12admissions.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.dalbenia.k12admissions.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapObjectProvider {
	
	/**
	 * Namespace given to every request element and property, and the prefix of each SOAP action,
	 * which is this string followed by the operation name.
	 */
	static String namespace = "http://tempuri.org/";
	/**
	 * Sent as the apikey property, which every method here adds before any other parameter.
	 */
	static String accesToken = "YOUR_API_KEY";
	
	static String TAG = "com.dalbenia.k12admissions.activity.SoapObjectProvider";
	
	/**
	 * Queries the K12_versioncheck operation with the running app's version and package name.
	 * Unlike the other methods it logs nothing on success, so a null return is the only visible
	 * sign of failure.
	 */
	public static SoapObject parentVersionCheck(Context context,
			String version, String packageName) {
		
		SoapObject request = null;
		SoapObject results = null;
		// The operation name given here must match the suffix of the SOAP action passed to
		// callWebService below, or the service will not route the call.
		request = new SoapObject(namespace, "K12_versioncheck");
		
		// Each parameter gets its own PropertyInfo with namespace, name, value and type set, so
		// ksoap2 writes a typed element under the exact name the service expects.
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("usercurrentversion");
		pi.setValue(version);
		pi.setType(String.class);
		request.addProperty(pi);
		
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("packagename");
		pi.setValue(packageName);
		pi.setType(String.class);
		request.addProperty(pi);
		
		try {
			// The SOAP action is the namespace plus the operation name. The endpoint comes from
			// the service_url resource, so pointing the app at another server only needs that
			// resource changed.
			results = callWebService(namespace + "K12_versioncheck", request,
					context.getResources().getString(R.string.service_url));
		} catch (Exception e) {
			// Transport, parsing and cast failures all end here; results is still null and null is
			// returned.
			e.printStackTrace();
		}

		return results;
	}
	
	/**
	 * Searches schools through BestSchoolsLists_App. Type and distance are sent as integers, but
	 * latitude and longitude are strings, so callers must format the coordinates themselves.
	 */
	public static SoapObject getBestSchoolsLists(Context context, String Name,
			int Type, String Latitude, String Longitude, String BranchName,
			int distance, String CityName, String StateName) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "BestSchoolsLists_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// Name
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("Name");
		pi.setValue(Name);
		pi.setType(String.class);
		request.addProperty(pi);
		// Type
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("Type");
		pi.setValue(Type);
		// The int argument is autoboxed, and the Integer type makes ksoap2 serialize it as an
		// integer rather than a string.
		pi.setType(Integer.class);
		request.addProperty(pi);
		// Latitude
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		// This element name is lower case, while getNeighbourhood sends Latitude. XML names are
		// case-sensitive, so each spelling must match its own operation's parameter.
		pi.setName("latitude");
		pi.setValue(Latitude);
		pi.setType(String.class);
		request.addProperty(pi);
		// Longitude
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("longitude");
		pi.setValue(Longitude);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchName");
		pi.setValue(BranchName);
		pi.setType(String.class);
		request.addProperty(pi);
		// distance
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("distance");
		pi.setValue(distance);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// cityname
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("CityName");
		pi.setValue(CityName);
		pi.setType(String.class);
		request.addProperty(pi);
		// statename
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("StateName");
		pi.setValue(StateName);
		pi.setType(String.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "BestSchoolsLists_App",
					request,
					context.getResources().getString(R.string.service_url));
			// The log reads results, so it only succeeds for a non-null response. When
			// callWebService returned null for a fault, control ends up in the catch below and
			// null is still returned.
			Log.v("Get Best Schools List :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Fetches the search filter data from SearchDataFilter_App; the API key is the only parameter.
	 */
	public static SoapObject getCitiesSchoolsList(Context context) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "SearchDataFilter_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "SearchDataFilter_App",
					request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get Cities Schools List :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Requests one school's landing-page data. DBName, GUID and SchoolName are passed through
	 * unchanged, with no checks on their values.
	 */
	public static SoapObject getSchoolDetailslInfo(Context context,
			String dbName, String GUID, String SchoolName) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "LandingPage_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// GUID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("GUID");
		pi.setValue(GUID);
		pi.setType(String.class);
		request.addProperty(pi);
		// SchoolName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("SchoolName");
		pi.setValue(SchoolName);
		pi.setType(String.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "LandingPage_App", request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get Schools details info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * The parameters are added as DBName, BranchID, OrganisationId, RateBy, which differs from the
	 * argument order. Each element is sent by name, so the Java argument order does not have to
	 * follow the request order.
	 */
	public static SoapObject getReviewsRatinfDetails(Context context,
			int branchID, String dbName, int RateBy, int OrganisationId) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "CommentsHistory_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchID");
		pi.setValue(branchID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// OrganisationId
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("OrganisationId");
		pi.setValue(OrganisationId);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// RateBy
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("RateBy");
		pi.setValue(RateBy);
		pi.setType(Integer.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "CommentsHistory_App",
					request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get Reviews Ratings info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Silences lint for log tags longer than 23 characters. The tag below, "Get Reviews Ratings
	 * info :", has 26.
	 */
	@SuppressLint("LongLogTag")
	public static SoapObject saveCommentReviewsRatinfDetails(Context context,
			String comments, String ratinggivenby, int rating,
			int organisationID, int bid, String dbName, String email,
			String phone) {
		
		SoapObject request = null;
		SoapObject results = null;
		// Submits a comment and rating. rating, organisationID and bid (sent as Bid) are integers;
		// comments, rater, database name, email and phone are strings.
		request = new SoapObject(namespace, "SaveCommentsandRatings_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// comments
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("comments");
		pi.setValue(comments);
		pi.setType(String.class);
		request.addProperty(pi);
		// ratinggivenby
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("ratinggivenby");
		pi.setValue(ratinggivenby);
		pi.setType(String.class);
		request.addProperty(pi);
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// Bid
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("Bid");
		pi.setValue(bid);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// OrganisationID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("OrganisationID");
		pi.setValue(organisationID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// rating
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("rating");
		pi.setValue(rating);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// email
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("email");
		pi.setValue(email);
		pi.setType(String.class);
		request.addProperty(pi);
		// phone
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("phone");
		pi.setValue(phone);
		pi.setType(String.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "SaveCommentsandRatings_App",
					request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get Reviews Ratings info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Lists branches for a city through OurBranches_App, keyed by database name, branch and city.
	 */
	public static SoapObject getOurBranches(Context context, int cityID,
			int branchID, String dbName) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "OurBranches_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchID");
		pi.setValue(branchID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// cityID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		// Lower-case element name; it must keep this exact spelling, since the service matches
		// parameters by name.
		pi.setName("cityid");
		pi.setValue(cityID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "OurBranches_App", request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get our branches info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Lists the cities available for a branch through GetBranchCitys_App, keyed by database name
	 * and branch ID.
	 */
	public static SoapObject getBranchCities(Context context, int BranchID,
			String dbName) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "GetBranchCitys_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchID");
		pi.setValue(BranchID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "GetBranchCitys_App", request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get branches cities info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Fetches a branch's facilities from BranchFacility_App with the same database-and-branch
	 * parameters as getBranchCities.
	 */
	public static SoapObject getBranchFacilities(Context context, int BranchID,
			String dbName) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "BranchFacility_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchID");
		pi.setValue(BranchID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "BranchFacility_App", request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get branches cities info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Fetches neighbourhood data around a branch. The coordinates are strings under the
	 * capitalised names Latitude and Longitude, which this operation uses.
	 */
	public static SoapObject getNeighbourhood(Context context, int BranchID,
			String dbName, int OrganisationId, String Latitude, String Longitude) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "Neighbourhood_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchID");
		pi.setValue(BranchID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// OrganisationID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("OrganisationID");
		pi.setValue(OrganisationId);
		pi.setType(Integer.class);
		request.addProperty(pi);
		// Latitude
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("Latitude");
		pi.setValue(Latitude);
		pi.setType(String.class);
		request.addProperty(pi);
		// Longitude
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("Longitude");
		pi.setValue(Longitude);
		pi.setType(String.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "Neighbourhood_App", request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get Neighbourhood info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	/**
	 * Fetches a branch's photo gallery from PhotoGallery_App, keyed by database name and branch
	 * ID.
	 */
	public static SoapObject getPhotoGallery(Context context, int BranchID,
			String dbName) {
		
		SoapObject request = null;
		SoapObject results = null;
		request = new SoapObject(namespace, "PhotoGallery_App");
		
		PropertyInfo pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("apikey");
		pi.setValue(accesToken);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// DBName
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("DBName");
		pi.setValue(dbName);
		pi.setType(String.class);
		request.addProperty(pi);
		// BranchID
		pi = new PropertyInfo();
		pi.setNamespace(namespace);
		pi.setName("BranchID");
		pi.setValue(BranchID);
		pi.setType(Integer.class);
		request.addProperty(pi);
		
		try {
			results = callWebService(namespace + "PhotoGallery_App", request,
					context.getResources().getString(R.string.service_url));
			Log.v("Get Photo Gallery info :", results.toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
			
		return results;
	}
	
	
	
	/**
	 * Sends one prepared request and blocks until the response is parsed. methodName is used only
	 * as the SOAP action; the element name is already carried by bodyOut. Any exception from the
	 * transport or parser propagates to the public caller, which catches it.
	 */
	private static SoapObject callWebService(String methodName, SoapObject bodyOut, String url)
			throws Exception {
		SoapObject bodyIn;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(bodyOut);
		// dotNet mode makes ksoap2 write the parameters in the request's namespace, as .NET
		// services expect when binding them by name.
		envelope.dotNet = true;
		envelope.bodyOut = bodyOut;
		// Sets the envelope's encodingStyle to ksoap2's XSD constant.
		envelope.encodingStyle = SoapSerializationEnvelope.XSD;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
		// With debug on, the transport keeps the raw request and response XML for inspection;
		// nothing here reads them.
		androidHttpTransport.debug = true;
		// Blocking network call. On Android, running it on the main thread raises
		// NetworkOnMainThreadException, which the caller's catch turns into a null result.
		androidHttpTransport.call(methodName, envelope);
		
		// A server fault is parsed into a SoapFault in bodyIn. Any other body is cast to
		// SoapObject, and a body of another type throws ClassCastException to the caller.
		if (!(envelope.bodyIn instanceof SoapFault)) {
			bodyIn = (SoapObject) envelope.bodyIn;
		} else {
			SoapFault fault = (SoapFault) envelope.bodyIn;
			// Important print SoapFault as shown below
			Log.i("if ", fault.faultstring);
			return null;
		}
		return bodyIn;
	}
}
