package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The organisation's branches in one city, from OurBranches_AppResult, filled only by Gson.
 */
public class TotalBranchesList {

    @SerializedName("DBName")
    @Expose
    private String dBName;
    /**
     * The count the service reports, shown as "Our Branches(n)"; it need not equal the list size.
     */
    @SerializedName("TotalCount")
    @Expose
    private int totalCount;
    /**
     * "TotalBranchs" is the JSON key as sent.
     */
    @SerializedName("TotalBranchs")
    @Expose
    private List<TotalBranch> totalBranchs = null;

    public String getDBName() {
        return dBName;
    }

    public void setDBName(String dBName) {
        this.dBName = dBName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<TotalBranch> getTotalBranchs() {
        return totalBranchs;
    }

    public void setTotalBranchs(List<TotalBranch> totalBranchs) {
        this.totalBranchs = totalBranchs;
    }
}
