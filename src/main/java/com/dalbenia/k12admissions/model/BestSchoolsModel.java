/*
 * Holds one school branch record that Gson reads from JSON, and lets it pass between Android
 * components as a Parcelable. Each SerializedName ties a field to the service's capitalised key.
 * writeToParcel and the Parcel constructor are a matched pair: they handle the same fields in the
 * same order, with a one-byte presence flag before each Integer and a three-state byte for each
 * Boolean. The five Object-typed fields are never written to the parcel, so a copy rebuilt from a
 * Parcel has them null. All other members are plain get and set access with no checks.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields stay mutable after parsing, and setters accept null for every boxed type, so any later
 * code reading the model must expect nulls.
 */
public class BestSchoolsModel implements Parcelable {

    /**
     * Gson matches on the SerializedName string, not on the field name. Renaming the field is
     * harmless to parsing, but editing the annotation value breaks the mapping to the DBName key.
     */
    @SerializedName("DBName")
    @Expose
    private String dBName;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    @SerializedName("OrganisationName")
    @Expose
    private String organisationName;
    @SerializedName("LocationID")
    @Expose
    private Integer locationID;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("LogoURL")
    @Expose
    private String logoURL;
    @SerializedName("BranchAddress")
    @Expose
    private String branchAddress;
    @SerializedName("OrganisationGUID")
    @Expose
    private String organisationGUID;
    @SerializedName("LocationGUID")
    @Expose
    private String locationGUID;
    @SerializedName("BranchGUID")
    @Expose
    private String branchGUID;
    @SerializedName("BoardID")
    @Expose
    private Integer boardID;
    @SerializedName("BoardName")
    @Expose
    private String boardName;
    @SerializedName("CityID")
    @Expose
    private Integer cityID;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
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
    @SerializedName("NoOfBuildings")
    @Expose
    private Integer noOfBuildings;
    @SerializedName("EducationType_Gender")
    @Expose
    private Integer educationTypeGender;
    @SerializedName("BranchCategory")
    @Expose
    private String branchCategory;
    @SerializedName("BranchManagement")
    @Expose
    private Object branchManagement;
    @SerializedName("Medium")
    @Expose
    private String medium;
    @SerializedName("BuildingType")
    @Expose
    private String buildingType;
    @SerializedName("LocationType")
    @Expose
    private String locationType;
    @SerializedName("DrinkingWater")
    @Expose
    private Boolean drinkingWater;
    @SerializedName("Toilets")
    @Expose
    private Boolean toilets;
    @SerializedName("CCTVSecuritySystem")
    @Expose
    private Boolean cCTVSecuritySystem;
    @SerializedName("FireSafetySystem")
    @Expose
    private Boolean fireSafetySystem;
    @SerializedName("YearOfFoundation")
    @Expose
    private Object yearOfFoundation;
    @SerializedName("AffliationPeriod")
    @Expose
    private Object affliationPeriod;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    /**
     * Declared here, but it is parcelled last, after branchSEOCategory. Wire order follows
     * writeToParcel, not declaration order.
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    @SerializedName("NumberOfReviews")
    @Expose
    private Integer numberOfReviews;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("BranchSEOCategory")
    @Expose
    private String branchSEOCategory;
    /**
     * Typed as Object like bannerImage. It is not parcelled either, so it is lost when the model
     * crosses a Parcel.
     */
    @SerializedName("Distance")
    @Expose
    private Object distance;

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering one read shifts every later value onto the wrong field, or runs past the end of
     * the data. bannerImage, branchManagement, yearOfFoundation, affliationPeriod and distance are
     * never read, so they stay null.
     */
    protected BestSchoolsModel(Parcel in) {
        dBName = in.readString();
        // A flag of 0 means the Integer was null and no int follows. Reading an int anyway would
        // swallow the next field's bytes. For example, organisationID 42 arrives as byte 1 then
        // int 42, while null arrives as the single byte 0.
        if (in.readByte() == 0) {
            organisationID = null;
        } else {
            organisationID = in.readInt();
        }
        organisationName = in.readString();
        if (in.readByte() == 0) {
            locationID = null;
        } else {
            locationID = in.readInt();
        }
        locationName = in.readString();
        if (in.readByte() == 0) {
            branchID = null;
        } else {
            branchID = in.readInt();
        }
        branchName = in.readString();
        logoURL = in.readString();
        branchAddress = in.readString();
        organisationGUID = in.readString();
        locationGUID = in.readString();
        branchGUID = in.readString();
        if (in.readByte() == 0) {
            boardID = null;
        } else {
            boardID = in.readInt();
        }
        boardName = in.readString();
        if (in.readByte() == 0) {
            cityID = null;
        } else {
            cityID = in.readInt();
        }
        // Coordinates travel as strings, so no number parsing happens here. A null written by
        // writeString comes back null.
        latitude = in.readString();
        longitude = in.readString();
        googleMapURL = in.readString();
        webURL = in.readString();
        aboutUs = in.readString();
        if (in.readByte() == 0) {
            noOfBuildings = null;
        } else {
            noOfBuildings = in.readInt();
        }
        if (in.readByte() == 0) {
            educationTypeGender = null;
        } else {
            educationTypeGender = in.readInt();
        }
        branchCategory = in.readString();
        medium = in.readString();
        buildingType = in.readString();
        locationType = in.readString();
        // Three-state decode: byte 0 gives null, 1 gives true, and any other value gives false.
        // For example, toilets false is written as 2, and 2 == 1 is false, so it reads back as
        // false.
        byte tmpDrinkingWater = in.readByte();
        drinkingWater = tmpDrinkingWater == 0 ? null : tmpDrinkingWater == 1;
        byte tmpToilets = in.readByte();
        toilets = tmpToilets == 0 ? null : tmpToilets == 1;
        byte tmpCCTVSecuritySystem = in.readByte();
        cCTVSecuritySystem = tmpCCTVSecuritySystem == 0 ? null : tmpCCTVSecuritySystem == 1;
        byte tmpFireSafetySystem = in.readByte();
        fireSafetySystem = tmpFireSafetySystem == 0 ? null : tmpFireSafetySystem == 1;
        cityName = in.readString();
        stateName = in.readString();
        // numberOfReviews is read before email, phoneNo and branchSEOCategory, and rating is read
        // after them. This mirrors writeToParcel rather than the field declaration order.
        if (in.readByte() == 0) {
            numberOfReviews = null;
        } else {
            numberOfReviews = in.readInt();
        }
        email = in.readString();
        phoneNo = in.readString();
        branchSEOCategory = in.readString();
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readInt();
        }
    }

    /**
     * Android's Parcel machinery finds this public static field by the name CREATOR.
     * createFromParcel hands off to the protected constructor, and newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<BestSchoolsModel> CREATOR = new Creator<BestSchoolsModel>() {
        @Override
        public BestSchoolsModel createFromParcel(Parcel in) {
            return new BestSchoolsModel(in);
        }

        @Override
        public BestSchoolsModel[] newArray(int size) {
            return new BestSchoolsModel[size];
        }
    };

    public String getDBName() {
        return dBName;
    }

    public void setDBName(String dBName) {
        this.dBName = dBName;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public String getOrganisationGUID() {
        return organisationGUID;
    }

    public void setOrganisationGUID(String organisationGUID) {
        this.organisationGUID = organisationGUID;
    }

    public String getLocationGUID() {
        return locationGUID;
    }

    public void setLocationGUID(String locationGUID) {
        this.locationGUID = locationGUID;
    }

    public String getBranchGUID() {
        return branchGUID;
    }

    public void setBranchGUID(String branchGUID) {
        this.branchGUID = branchGUID;
    }

    public Integer getBoardID() {
        return boardID;
    }

    public void setBoardID(Integer boardID) {
        this.boardID = boardID;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer cityID) {
        this.cityID = cityID;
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

    /**
     * The value may be a String, a Double, a List or a map, depending on the JSON. Callers must
     * check its type before casting.
     */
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
     * Null when the key was absent or null in the JSON. Unboxing the result straight to int then
     * throws NullPointerException.
     */
    public Integer getNoOfBuildings() {
        return noOfBuildings;
    }

    public void setNoOfBuildings(Integer noOfBuildings) {
        this.noOfBuildings = noOfBuildings;
    }

    public Integer getEducationTypeGender() {
        return educationTypeGender;
    }

    public void setEducationTypeGender(Integer educationTypeGender) {
        this.educationTypeGender = educationTypeGender;
    }

    public String getBranchCategory() {
        return branchCategory;
    }

    public void setBranchCategory(String branchCategory) {
        this.branchCategory = branchCategory;
    }

    public Object getBranchManagement() {
        return branchManagement;
    }

    public void setBranchManagement(Object branchManagement) {
        this.branchManagement = branchManagement;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * Returns null when the value was missing, as it does for the other three Boolean getters.
     * Unboxing directly to boolean throws NullPointerException.
     */
    public Boolean getDrinkingWater() {
        return drinkingWater;
    }

    public void setDrinkingWater(Boolean drinkingWater) {
        this.drinkingWater = drinkingWater;
    }

    public Boolean getToilets() {
        return toilets;
    }

    public void setToilets(Boolean toilets) {
        this.toilets = toilets;
    }

    public Boolean getCCTVSecuritySystem() {
        return cCTVSecuritySystem;
    }

    public void setCCTVSecuritySystem(Boolean cCTVSecuritySystem) {
        this.cCTVSecuritySystem = cCTVSecuritySystem;
    }

    public Boolean getFireSafetySystem() {
        return fireSafetySystem;
    }

    public void setFireSafetySystem(Boolean fireSafetySystem) {
        this.fireSafetySystem = fireSafetySystem;
    }

    /**
     * Object-typed and not parcelled, so this returns null on an instance created from a Parcel
     * even if the JSON had a value.
     */
    public Object getYearOfFoundation() {
        return yearOfFoundation;
    }

    public void setYearOfFoundation(Object yearOfFoundation) {
        this.yearOfFoundation = yearOfFoundation;
    }

    public Object getAffliationPeriod() {
        return affliationPeriod;
    }

    public void setAffliationPeriod(Object affliationPeriod) {
        this.affliationPeriod = affliationPeriod;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * May be null, and null survives a parcel round trip through the presence flag.
     */
    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getNumberOfReviews() {
        return numberOfReviews;
    }

    public void setNumberOfReviews(Integer numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBranchSEOCategory() {
        return branchSEOCategory;
    }

    public void setBranchSEOCategory(String branchSEOCategory) {
        this.branchSEOCategory = branchSEOCategory;
    }

    /**
     * After a Parcel round trip this always returns null, whatever Gson originally set.
     */
    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order that the Parcel constructor replays, and ignores flags. Any
     * change here must be made identically there, or reading misaligns every field after the
     * change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dBName);
        // The Integer presence flag: 0 alone for null, or 1 followed by the int. For example, null
        // organisationID costs one byte and a value costs five.
        if (organisationID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(organisationID);
        }
        dest.writeString(organisationName);
        if (locationID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationID);
        }
        dest.writeString(locationName);
        if (branchID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(branchID);
        }
        dest.writeString(branchName);
        dest.writeString(logoURL);
        dest.writeString(branchAddress);
        dest.writeString(organisationGUID);
        dest.writeString(locationGUID);
        dest.writeString(branchGUID);
        if (boardID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(boardID);
        }
        dest.writeString(boardName);
        if (cityID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cityID);
        }
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(googleMapURL);
        dest.writeString(webURL);
        dest.writeString(aboutUs);
        if (noOfBuildings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(noOfBuildings);
        }
        if (educationTypeGender == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(educationTypeGender);
        }
        dest.writeString(branchCategory);
        dest.writeString(medium);
        dest.writeString(buildingType);
        dest.writeString(locationType);
        // Encodes each Boolean as 0 for null, 1 for true and 2 for false, so null stays distinct
        // from false across the parcel.
        dest.writeByte((byte) (drinkingWater == null ? 0 : drinkingWater ? 1 : 2));
        dest.writeByte((byte) (toilets == null ? 0 : toilets ? 1 : 2));
        dest.writeByte((byte) (cCTVSecuritySystem == null ? 0 : cCTVSecuritySystem ? 1 : 2));
        dest.writeByte((byte) (fireSafetySystem == null ? 0 : fireSafetySystem ? 1 : 2));
        dest.writeString(cityName);
        dest.writeString(stateName);
        if (numberOfReviews == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfReviews);
        }
        dest.writeString(email);
        dest.writeString(phoneNo);
        dest.writeString(branchSEOCategory);
        // Rating goes last, after branchSEOCategory. The constructor reads it last too.
        if (rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rating);
        }
    }
}
