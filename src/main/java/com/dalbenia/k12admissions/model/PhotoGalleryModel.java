/*
 * Describes one photo-gallery entry as Gson reads it from JSON, exposing its id, branch
 * references, photo URL, creation date and active flag through plain accessors.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoGalleryModel {

    @SerializedName("BranchSEOPhotoGalleryID")
    @Expose
    private Integer branchSEOPhotoGalleryID;
    /**
     * BranchID is a String here but an Integer in the other models. Gson's String handling also
     * accepts a JSON number, so 17 arrives as "17", and comparing it with an Integer id needs a
     * conversion.
     */
    @SerializedName("BranchID")
    @Expose
    private String branchID;
    @SerializedName("BranchGUID")
    @Expose
    private String branchGUID;
    @SerializedName("PhotosURL")
    @Expose
    private String photosURL;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * Null when the key is missing, so unboxing it without a check throws NullPointerException.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    public Integer getBranchSEOPhotoGalleryID() {
        return branchSEOPhotoGalleryID;
    }

    public void setBranchSEOPhotoGalleryID(Integer branchSEOPhotoGalleryID) {
        this.branchSEOPhotoGalleryID = branchSEOPhotoGalleryID;
    }

    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public String getBranchGUID() {
        return branchGUID;
    }

    public void setBranchGUID(String branchGUID) {
        this.branchGUID = branchGUID;
    }

    public String getPhotosURL() {
        return photosURL;
    }

    public void setPhotosURL(String photosURL) {
        this.photosURL = photosURL;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

}
