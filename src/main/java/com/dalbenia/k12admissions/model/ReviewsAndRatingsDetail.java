package com.dalbenia.k12admissions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review from CommentsHistory_AppResult, filled only by Gson.
 */
public class ReviewsAndRatingsDetail {

    @SerializedName("CommentsGivenBy")
    @Expose
    private String commentsGivenBy;
    @SerializedName("Comments")
    @Expose
    private String comments;
    /**
     * Boxed, so it is null when the JSON has no rating; the adapter unboxes it with intValue().
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public String getCommentsGivenBy() {
        return commentsGivenBy;
    }

    public void setCommentsGivenBy(String commentsGivenBy) {
        this.commentsGivenBy = commentsGivenBy;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
