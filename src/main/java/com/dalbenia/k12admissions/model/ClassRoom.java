/*
 * A Gson-mapped record of one room type at a branch: ids, counts, dimensions, equipment flags and
 * creation date, each filled from its JSON key and reached through getters and setters that do no
 * checks. Numeric fields are boxed and nullable. Three counts are typed Object, so their runtime
 * type follows whatever the JSON held.
 */
package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson uses the default one, and keys absent from the JSON leave
 * their fields null.
 */
public class ClassRoom {

    @SerializedName("BranchInfrastructureClassRoomID")
    @Expose
    private Integer branchInfrastructureClassRoomID;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * roomTypeId and roomTypeName both come straight from the JSON; nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("RoomTypeId")
    @Expose
    private Integer roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    /**
     * A boxed count that is null when the key is missing; unboxing null throws
     * NullPointerException.
     */
    @SerializedName("NoOfClassRooms")
    @Expose
    private Integer noOfClassRooms;
    @SerializedName("RoomSeatingCapacity")
    @Expose
    private Integer roomSeatingCapacity;
    /**
     * Size, length and breadth are stored independently. None is computed from the others, so
     * setting the length does not change the size.
     */
    @SerializedName("SizeOfTheRoom")
    @Expose
    private Integer sizeOfTheRoom;
    @SerializedName("RoomLength")
    @Expose
    private Integer roomLength;
    @SerializedName("RoomBreadth")
    @Expose
    private Integer roomBreadth;
    /**
     * Object-typed, so Gson gives a Double for a JSON number (3 becomes 3.0), a String for text,
     * and null for null or an absent key. Check the runtime type before casting, for example
     * instanceof Number and then intValue().
     */
    @SerializedName("NoofSmartBoardClassRooms")
    @Expose
    private Object noofSmartBoardClassRooms;
    @SerializedName("NoofEquipmetWithFans")
    @Expose
    private Object noofEquipmetWithFans;
    @SerializedName("NoofEquipmetWithACs")
    @Expose
    private Object noofEquipmetWithACs;
    /**
     * A boxed Boolean with three states: true, false, or null when the key is missing. Using it
     * directly in an if unboxes it and throws NullPointerException on null; Boolean.TRUE.equals
     * avoids that.
     */
    @SerializedName("EquippedWithSmartBoards")
    @Expose
    private Boolean equippedWithSmartBoards;
    @SerializedName("EquippedWithFans")
    @Expose
    private Boolean equippedWithFans;
    @SerializedName("EquippedWithACs")
    @Expose
    private Boolean equippedWithACs;
    /**
     * Kept as the raw JSON string; no date parsing is done.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public Integer getBranchInfrastructureClassRoomID() {
        return branchInfrastructureClassRoomID;
    }

    public void setBranchInfrastructureClassRoomID(Integer branchInfrastructureClassRoomID) {
        this.branchInfrastructureClassRoomID = branchInfrastructureClassRoomID;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public Integer getNoOfClassRooms() {
        return noOfClassRooms;
    }

    public void setNoOfClassRooms(Integer noOfClassRooms) {
        this.noOfClassRooms = noOfClassRooms;
    }

    public Integer getRoomSeatingCapacity() {
        return roomSeatingCapacity;
    }

    public void setRoomSeatingCapacity(Integer roomSeatingCapacity) {
        this.roomSeatingCapacity = roomSeatingCapacity;
    }

    public Integer getSizeOfTheRoom() {
        return sizeOfTheRoom;
    }

    public void setSizeOfTheRoom(Integer sizeOfTheRoom) {
        this.sizeOfTheRoom = sizeOfTheRoom;
    }

    public Integer getRoomLength() {
        return roomLength;
    }

    public void setRoomLength(Integer roomLength) {
        this.roomLength = roomLength;
    }

    public Integer getRoomBreadth() {
        return roomBreadth;
    }

    public void setRoomBreadth(Integer roomBreadth) {
        this.roomBreadth = roomBreadth;
    }

    /**
     * Returns whatever Gson stored, with no conversion to a number.
     */
    public Object getNoofSmartBoardClassRooms() {
        return noofSmartBoardClassRooms;
    }

    public void setNoofSmartBoardClassRooms(Object noofSmartBoardClassRooms) {
        this.noofSmartBoardClassRooms = noofSmartBoardClassRooms;
    }

    public Object getNoofEquipmetWithFans() {
        return noofEquipmetWithFans;
    }

    public void setNoofEquipmetWithFans(Object noofEquipmetWithFans) {
        this.noofEquipmetWithFans = noofEquipmetWithFans;
    }

    public Object getNoofEquipmetWithACs() {
        return noofEquipmetWithACs;
    }

    public void setNoofEquipmetWithACs(Object noofEquipmetWithACs) {
        this.noofEquipmetWithACs = noofEquipmetWithACs;
    }

    public Boolean getEquippedWithSmartBoards() {
        return equippedWithSmartBoards;
    }

    public void setEquippedWithSmartBoards(Boolean equippedWithSmartBoards) {
        this.equippedWithSmartBoards = equippedWithSmartBoards;
    }

    public Boolean getEquippedWithFans() {
        return equippedWithFans;
    }

    public void setEquippedWithFans(Boolean equippedWithFans) {
        this.equippedWithFans = equippedWithFans;
    }

    public Boolean getEquippedWithACs() {
        return equippedWithACs;
    }

    public void setEquippedWithACs(Boolean equippedWithACs) {
        this.equippedWithACs = equippedWithACs;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
