/*
 * Holds one admission step record, filled by Gson from the JSON keys named in @SerializedName, and
 * can be passed between screens as a Parcel. writeToParcel and the Parcel constructor must handle
 * fields in the same order: the four nullable IDs, name, stepNo, isMandatory, createdDate, then
 * termsLink, description and feeHeadDisplay. Nullable numbers go out as a presence byte followed
 * by the int, and isMandatory goes out as one byte with three states so null survives the round
 * trip. The getters and setters only read and write the fields.
 */
package com.dalbenia.k12admissions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdmissionProcess implements Parcelable {

    @SerializedName("PreAdmissionStepsToOrganisationID")
    @Expose
    private Integer preAdmissionStepsToOrganisationID;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;
    @SerializedName("PreAdmissionStepID")
    @Expose
    private Integer preAdmissionStepID;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("StepNo")
    @Expose
    private Integer stepNo;
    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;
    /**
     * termsLink, description and feeHeadDisplay are typed Object, so Gson keeps whatever JSON
     * value arrives, and writeValue records that value's type so readValue can rebuild it.
     */
    @SerializedName("TermsLink")
    @Expose
    private Object termsLink;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Description")
    @Expose
    private Object description;
    @SerializedName("FeeHeadDisplay")
    @Expose
    private Object feeHeadDisplay;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray supplies typed arrays of
     * the given size.
     */
    public final static Parcelable.Creator<AdmissionProcess> CREATOR = new Creator<AdmissionProcess>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AdmissionProcess createFromParcel(Parcel in) {
            return new AdmissionProcess(in);
        }

        public AdmissionProcess[] newArray(int size) {
            return (new AdmissionProcess[size]);
        }

    }
            ;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected AdmissionProcess(Parcel in) {
        // A 0 byte means the ID was null and no int follows; any other byte means an int follows.
        if (in.readByte() == 0) {
            this.preAdmissionStepsToOrganisationID = null;
        } else {
            this.preAdmissionStepsToOrganisationID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.organisationID = null;
        } else {
            this.organisationID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.branchID = null;
        } else {
            this.branchID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.preAdmissionStepID = null;
        } else {
            this.preAdmissionStepID = in.readInt();
        }
        this.name = in.readString();
        if (in.readByte() == 0) {
            this.stepNo = null;
        } else {
            this.stepNo = in.readInt();
        }
        // Byte 0 gives null, 1 gives true, and any other value gives false, matching the 2 that
        // writeToParcel writes for false.
        byte isMandatoryVal = in.readByte();
        this.isMandatory = isMandatoryVal == 0 ? null : isMandatoryVal == 1;
        this.createdDate = in.readString();
        // The class loader lets readValue find the class of a parcelable value it rebuilds.
        this.termsLink = in.readValue(AdmissionProcess.class.getClassLoader());
        this.description = in.readValue(AdmissionProcess.class.getClassLoader());
        this.feeHeadDisplay = in.readValue(AdmissionProcess.class.getClassLoader());
    }

    public Integer getPreAdmissionStepsToOrganisationID() {
        return preAdmissionStepsToOrganisationID;
    }

    public void setPreAdmissionStepsToOrganisationID(Integer preAdmissionStepsToOrganisationID) {
        this.preAdmissionStepsToOrganisationID = preAdmissionStepsToOrganisationID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public Integer getPreAdmissionStepID() {
        return preAdmissionStepID;
    }

    public void setPreAdmissionStepID(Integer preAdmissionStepID) {
        this.preAdmissionStepID = preAdmissionStepID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStepNo() {
        return stepNo;
    }

    public void setStepNo(Integer stepNo) {
        this.stepNo = stepNo;
    }

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public Object getTermsLink() {
        return termsLink;
    }

    public void setTermsLink(Object termsLink) {
        this.termsLink = termsLink;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getFeeHeadDisplay() {
        return feeHeadDisplay;
    }

    public void setFeeHeadDisplay(Object feeHeadDisplay) {
        this.feeHeadDisplay = feeHeadDisplay;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {

        // Example: organisationID 5 is written as byte 1 then int 5, while a null is written as
        // byte 0 alone.
        if (preAdmissionStepsToOrganisationID == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(preAdmissionStepsToOrganisationID);
        }
        if (organisationID == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(organisationID);
        }
        if (branchID == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(branchID);
        }
        if (preAdmissionStepID == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(preAdmissionStepID);
        }
        dest.writeString(name);
        if (stepNo == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(stepNo);
        }
        // Three states in one byte: null as 0, true as 1, false as 2, so false stays distinct from
        // null when read back.
        dest.writeByte(((byte) ((isMandatory == null) ? 0 : (isMandatory == false) ? 2 : 1)));
        dest.writeString(createdDate);
        dest.writeValue(termsLink);
        dest.writeValue(description);
        dest.writeValue(feeHeadDisplay);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

}
