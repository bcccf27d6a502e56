/*
 * Groups the facility lists that the JSON response carries for one branch. Gson fills each list
 * from its capitalised key, and the values are exposed through plain getters and setters. Unlike
 * BestSchoolsModel, this class is not Parcelable.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each list starts as null, and Gson overwrites only the keys present in the JSON. Any facility
 * missing from the response stays null rather than becoming an empty list.
 */
public class BranchFacilities {

    /**
     * Gson builds one Library per element of the Library array. An empty JSON array gives an empty
     * list, while an absent key leaves null.
     */
    @SerializedName("Library")
    @Expose
    private List<Library> library = null;
    @SerializedName("ClassRooms")
    @Expose
    private List<ClassRoom> classRooms = null;
    @SerializedName("BusDetails")
    @Expose
    private List<BusDetail> busDetails = null;
    @SerializedName("Cafeteria")
    @Expose
    private List<Cafeterium> cafeteria = null;
    /**
     * Elements are typed as Object, so each one is whatever Gson makes of the JSON element,
     * typically a map for an object. Callers must check types before casting.
     */
    @SerializedName("FitnessCenters")
    @Expose
    private List<Object> fitnessCenters = null;
    @SerializedName("HostelBuildings")
    @Expose
    private List<HostelBuilding> hostelBuildings = null;
    @SerializedName("PlayGround")
    @Expose
    private List<Object> playGround = null;
    @SerializedName("TeachersResourceCentre")
    @Expose
    private List<Object> teachersResourceCentre = null;
    @SerializedName("DiscoveryRoom")
    @Expose
    private List<Object> discoveryRoom = null;
    @SerializedName("Auditorium")
    @Expose
    private List<Auditorium> auditorium = null;
    /**
     * The key string is exactly Laboratorie, and it must match the JSON spelling for this list to
     * be filled.
     */
    @SerializedName("Laboratorie")
    @Expose
    private List<Laboratorie> laboratorie = null;
    @SerializedName("LearningHubs")
    @Expose
    private List<LearningHub> learningHubs = null;
    @SerializedName("RecordingStudio")
    @Expose
    private List<Object> recordingStudio = null;
    /**
     * Holds a list even though it names a single detail. Callers expecting one record must take an
     * element, and must handle an empty or null list.
     */
    @SerializedName("SchoolDetail")
    @Expose
    private List<SchoolDetail> schoolDetail = null;

    /**
     * Returns the same list Gson stored, not a copy, and returns null if the key was absent. Check
     * for null before iterating.
     */
    public List<Library> getLibrary() {
        return library;
    }

    public void setLibrary(List<Library> library) {
        this.library = library;
    }

    public List<ClassRoom> getClassRooms() {
        return classRooms;
    }

    public void setClassRooms(List<ClassRoom> classRooms) {
        this.classRooms = classRooms;
    }

    public List<BusDetail> getBusDetails() {
        return busDetails;
    }

    public void setBusDetails(List<BusDetail> busDetails) {
        this.busDetails = busDetails;
    }

    public List<Cafeterium> getCafeteria() {
        return cafeteria;
    }

    public void setCafeteria(List<Cafeterium> cafeteria) {
        this.cafeteria = cafeteria;
    }

    /**
     * The list may be null. If present, its elements carry no declared type.
     */
    public List<Object> getFitnessCenters() {
        return fitnessCenters;
    }

    public void setFitnessCenters(List<Object> fitnessCenters) {
        this.fitnessCenters = fitnessCenters;
    }

    public List<HostelBuilding> getHostelBuildings() {
        return hostelBuildings;
    }

    public void setHostelBuildings(List<HostelBuilding> hostelBuildings) {
        this.hostelBuildings = hostelBuildings;
    }

    public List<Object> getPlayGround() {
        return playGround;
    }

    public void setPlayGround(List<Object> playGround) {
        this.playGround = playGround;
    }

    public List<Object> getTeachersResourceCentre() {
        return teachersResourceCentre;
    }

    public void setTeachersResourceCentre(List<Object> teachersResourceCentre) {
        this.teachersResourceCentre = teachersResourceCentre;
    }

    public List<Object> getDiscoveryRoom() {
        return discoveryRoom;
    }

    public void setDiscoveryRoom(List<Object> discoveryRoom) {
        this.discoveryRoom = discoveryRoom;
    }

    public List<Auditorium> getAuditorium() {
        return auditorium;
    }

    public void setAuditorium(List<Auditorium> auditorium) {
        this.auditorium = auditorium;
    }

    public List<Laboratorie> getLaboratorie() {
        return laboratorie;
    }

    public void setLaboratorie(List<Laboratorie> laboratorie) {
        this.laboratorie = laboratorie;
    }

    public List<LearningHub> getLearningHubs() {
        return learningHubs;
    }

    public void setLearningHubs(List<LearningHub> learningHubs) {
        this.learningHubs = learningHubs;
    }

    public List<Object> getRecordingStudio() {
        return recordingStudio;
    }

    public void setRecordingStudio(List<Object> recordingStudio) {
        this.recordingStudio = recordingStudio;
    }

    public List<SchoolDetail> getSchoolDetail() {
        return schoolDetail;
    }

    /**
     * Replaces the list reference; passing null clears it, and the list is not copied.
     */
    public void setSchoolDetail(List<SchoolDetail> schoolDetail) {
        this.schoolDetail = schoolDetail;
    }

}
