/*
 * Holds one branch's page and location details parsed by Gson from JSON, and lets the object cross
 * Android component boundaries as a Parcelable. Gson fills the fields by their serialized keys.
 * The parcel path runs through writeToParcel and the Parcel constructor, which must read the
 * values in exactly the order writeToParcel wrote them. Only the two Integer ids and the six
 * String fields go through a parcel; the five Object-typed fields are not written, so a copy
 * rebuilt from a parcel holds null in them.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so Gson cannot use the Parcel constructor and instead
 * allocates instances without running any constructor; fields whose keys are absent stay null.
 */
public class BranchSEODetails implements Parcelable {

    @SerializedName("BranchSEODetailID")
    @Expose
    private Integer branchSEODetailID;
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string gives
     * String, a number gives Double, an object gives a map, and null or a missing key leaves null.
     */
    @SerializedName("Homepagetitle")
    @Expose
    private Object homepagetitle;
    @SerializedName("MetaDescription")
    @Expose
    private Object metaDescription;
    @SerializedName("MetaTags")
    @Expose
    private Object metaTags;
    @SerializedName("Keywords")
    @Expose
    private Object keywords;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("BannerImage")
    @Expose
    private Object bannerImage;
    @SerializedName("GoogleMapURL")
    @Expose
    private String googleMapURL;
    @SerializedName("WebURL")
    @Expose
    private String webURL;
    @SerializedName("AboutUs")
    @Expose
    private String aboutUs;

    /**
     * Reads in writeToParcel's order: a flag byte and an optional int for each id, then six
     * strings. Adding or swapping a read without the matching write shifts every later value.
     */
    protected BranchSEODetails(Parcel in) {
        // A zero byte marks a null id with no int after it; any other byte means an int follows.
        if (in.readByte() == 0) {
            branchSEODetailID = null;
        } else {
            branchSEODetailID = in.readInt();
        }
        if (in.readByte() == 0) {
            branchID = null;
        } else {
            branchID = in.readInt();
        }
        latitude = in.readString();
        longitude = in.readString();
        createdDate = in.readString();
        googleMapURL = in.readString();
        webURL = in.readString();
        aboutUs = in.readString();
    }

    /**
     * The platform looks up this static field by the name CREATOR to rebuild single instances and
     * typed arrays from a parcel.
     */
    public static final Creator<BranchSEODetails> CREATOR = new Creator<BranchSEODetails>() {
        @Override
        public BranchSEODetails createFromParcel(Parcel in) {
            return new BranchSEODetails(in);
        }

        @Override
        public BranchSEODetails[] newArray(int size) {
            return new BranchSEODetails[size];
        }
    };

    public Integer getBranchSEODetailID() {
        return branchSEODetailID;
    }

    public void setBranchSEODetailID(Integer branchSEODetailID) {
        this.branchSEODetailID = branchSEODetailID;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public Object getHomepagetitle() {
        return homepagetitle;
    }

    public void setHomepagetitle(Object homepagetitle) {
        this.homepagetitle = homepagetitle;
    }

    public Object getMetaDescription() {
        return metaDescription;
    }

    public void setMetaDescription(Object metaDescription) {
        this.metaDescription = metaDescription;
    }

    public Object getMetaTags() {
        return metaTags;
    }

    public void setMetaTags(Object metaTags) {
        this.metaTags = metaTags;
    }

    public Object getKeywords() {
        return keywords;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Object getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(Object bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getGoogleMapURL() {
        return googleMapURL;
    }

    public void setGoogleMapURL(String googleMapURL) {
        this.googleMapURL = googleMapURL;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed ids can be null, which writeInt cannot take, so each gets a presence byte
        // first. For example, a branchSEODetailID of 42 writes byte 1 then int 42, while null
        // writes only byte 0.
        if (branchSEODetailID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(branchSEODetailID);
        }
        if (branchID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(branchID);
        }
        // Parcel.writeString records a null string and readString returns it as null, so these
        // need no flag byte.
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(createdDate);
        dest.writeString(googleMapURL);
        dest.writeString(webURL);
        dest.writeString(aboutUs);
    }
}
