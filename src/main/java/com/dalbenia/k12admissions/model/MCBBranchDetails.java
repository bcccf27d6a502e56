/*
 * Holds one branch's profile as it arrives in JSON, with Gson binding each field to its JSON key
 * through @SerializedName, and lets the object move between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods together define
 * one wire layout. String fields go in as plain writeString values, Integer fields as a presence
 * byte followed by an int, and Boolean fields as a single tri-state byte. The getters and setters
 * read and assign fields directly, with no checks and no copying.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MCBBranchDetails implements Parcelable {

    @SerializedName("DBName")
    @Expose
    private String dBName;
    /**
     * Boxed Integer, so a missing or null JSON value stays null instead of becoming 0; the parcel
     * code keeps that distinction with a presence byte.
     */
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
    /**
     * Kept as the raw String from the JSON; nothing in this class parses it, so callers get the
     * text exactly as sent, or null.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: null, a String, a number, a
     * Boolean, a List or a Map; callers must check the runtime type before casting.
     */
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
    /**
     * Boxed Boolean, so null means the key was absent or null; the parcel stores it as 0 for null,
     * 1 for true and 2 for false.
     */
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
    /**
     * Object-typed like bannerImage; if the JSON holds a plain number, Gson's default Object
     * handling yields a Double, so 1995 comes back as 1995.0.
     */
    @SerializedName("YearOfFoundation")
    @Expose
    private Object yearOfFoundation;
    @SerializedName("AffliationPeriod")
    @Expose
    private Object affliationPeriod;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("ApplicationURL")
    @Expose
    private String applicationURL;
    @SerializedName("EnquiryURL")
    @Expose
    private String enquiryURL;
    @SerializedName("RegistrationURL")
    @Expose
    private String registrationURL;

    /**
     * Android finds this public static field by the exact name CREATOR when it rebuilds instances
     * from a Parcel, so the name must not change. createFromParcel defers to the Parcel
     * constructor, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<MCBBranchDetails> CREATOR = new Creator<MCBBranchDetails>() {
        @Override
        public MCBBranchDetails createFromParcel(Parcel in) {
            return new MCBBranchDetails(in);
        }

        @Override
        public MCBBranchDetails[] newArray(int size) {
            return new MCBBranchDetails[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other misaligns every later read. The constructor is
     * protected, so outside code reaches it only through CREATOR.
     */
    protected MCBBranchDetails(Parcel in) {
        dBName = in.readString();
        // A presence byte comes before each Integer: 0 means null and no int follows, and any
        // other value means an int follows. For example, organisationID 42 is written as byte 1
        // then int 42, so this branch reads 42. A null is written as a lone 0 byte, so readInt
        // must be skipped here or the next read would be shifted.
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
        byte tmpDrinkingWater = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true and any other value gives false.
        // A stored false arrives as 2, which is neither 0 nor 1, so the field becomes false.
        drinkingWater = tmpDrinkingWater == 0 ? null : tmpDrinkingWater == 1;
        byte tmpToilets = in.readByte();
        toilets = tmpToilets == 0 ? null : tmpToilets == 1;
        byte tmpCCTVSecuritySystem = in.readByte();
        cCTVSecuritySystem = tmpCCTVSecuritySystem == 0 ? null : tmpCCTVSecuritySystem == 1;
        byte tmpFireSafetySystem = in.readByte();
        fireSafetySystem = tmpFireSafetySystem == 0 ? null : tmpFireSafetySystem == 1;
        // Strings need no presence byte because readString returns null for a string that was
        // written as null.
        email = in.readString();
        phoneNo = in.readString();
        applicationURL = in.readString();
        enquiryURL = in.readString();
        registrationURL = in.readString();
    }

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
     * Returns the value exactly as Gson produced it; its concrete type depends on the JSON
     * received.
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
     * May return null when the JSON lacked the key, so unboxing it directly, as in if
     * (getDrinkingWater()), throws NullPointerException.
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

    public String getApplicationURL() {
        return applicationURL;
    }

    public void setApplicationURL(String applicationURL) {
        this.applicationURL = applicationURL;
    }

    public String getEnquiryURL() {
        return enquiryURL;
    }

    public void setEnquiryURL(String enquiryURL) {
        this.enquiryURL = enquiryURL;
    }

    public String getRegistrationURL() {
        return registrationURL;
    }

    public void setRegistrationURL(String registrationURL) {
        this.registrationURL = registrationURL;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only content
     * flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout that the Parcel constructor reads back; flags is not consulted. A new
     * field has to be written here and read at the matching position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dBName);
        // A null Integer cannot go straight to writeInt, because unboxing null throws. A 0 byte
        // therefore marks null, and a 1 byte is followed by the int value.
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
        // The nested ternary maps null to 0, true to 1 and false to 2, so one byte keeps all three
        // states apart; for example, toilets set to true writes 1, and a null value writes 0.
        dest.writeByte((byte) (drinkingWater == null ? 0 : drinkingWater ? 1 : 2));
        dest.writeByte((byte) (toilets == null ? 0 : toilets ? 1 : 2));
        dest.writeByte((byte) (cCTVSecuritySystem == null ? 0 : cCTVSecuritySystem ? 1 : 2));
        dest.writeByte((byte) (fireSafetySystem == null ? 0 : fireSafetySystem ? 1 : 2));
        dest.writeString(email);
        dest.writeString(phoneNo);
        dest.writeString(applicationURL);
        dest.writeString(enquiryURL);
        dest.writeString(registrationURL);
    }
}
