package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the schools list searches for, built by SelectManuallyLocationActivity and passed on under
 * the extra "SchoolLocatonInfo". It is filled by setters, never by Gson.
 */
public class SchoolLocationCityStateInfoModel implements Parcelable {

    private String name;
    /**
     * 0 for a place, the current location or a school; 2 for a city.
     */
    private int type;
    private String latitude;
    private String longitude;
    /**
     * A school's branch GUID, or empty.
     */
    private String branch;
    /**
     * Search radius in km; 0 when no coordinates are sent.
     */
    private int distance;
    private String city;
    private String state;

    public SchoolLocationCityStateInfoModel() {
    }

    /**
     * Reads in writeToParcel's order: name, type, latitude, longitude, branch, distance, city,
     * state.
     */
    protected SchoolLocationCityStateInfoModel(Parcel in) {
        name = in.readString();
        type = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
        branch = in.readString();
        distance = in.readInt();
        city = in.readString();
        state = in.readString();
    }

    public static final Creator<SchoolLocationCityStateInfoModel> CREATOR = new Creator<SchoolLocationCityStateInfoModel>() {
        @Override
        public SchoolLocationCityStateInfoModel createFromParcel(Parcel in) {
            return new SchoolLocationCityStateInfoModel(in);
        }

        @Override
        public SchoolLocationCityStateInfoModel[] newArray(int size) {
            return new SchoolLocationCityStateInfoModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(branch);
        dest.writeInt(distance);
        dest.writeString(city);
        dest.writeString(state);
    }
}
