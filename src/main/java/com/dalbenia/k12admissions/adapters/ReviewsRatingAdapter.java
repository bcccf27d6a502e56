/*
 * Lists reviews in a RecyclerView, one row per ReviewsAndRatingsDetail. Each row shows the
 * reviewer with the creation date in parentheses, the comment text and a star rating. The
 * constructor keeps the caller's list, and its size is the item count. onCreateViewHolder inflates
 * review_rating_ist_item, and the ViewHolder caches that layout's three views for
 * onBindViewHolder.
 */
package com.dalbenia.k12admissions.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.model.ReviewsAndRatingsDetail;

import java.util.ArrayList;

public class ReviewsRatingAdapter extends RecyclerView.Adapter<ReviewsRatingAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ReviewsAndRatingsDetail> reviewsAndRatingsDetailArrayList;

    public ReviewsRatingAdapter(Context context, ArrayList<ReviewsAndRatingsDetail> reviewsAndRatingsDetailArrayList) {
        this.context = context;
        this.reviewsAndRatingsDetailArrayList = reviewsAndRatingsDetailArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_rating_ist_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Name and date are joined as "name (date)", e.g. a reviewer "Parent" and date "D" show as
        // "Parent (D)".
        holder.commentBy.setText(reviewsAndRatingsDetailArrayList.get(position).getCommentsGivenBy() +
                " (" + reviewsAndRatingsDetailArrayList.get(position).getCreatedDate() + ")");
        holder.commentTv.setText(reviewsAndRatingsDetailArrayList.get(position).getComments());
        // intValue() drops any fraction before setRating, so a 3.7 rating shows as 3 stars and the
        // bar never shows partial stars.
        holder.ratingBar.setRating(reviewsAndRatingsDetailArrayList.get(position).getRating().intValue());
    }

    @Override
    public int getItemCount() {
        return reviewsAndRatingsDetailArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView commentBy;
        public TextView commentTv;
        public RatingBar ratingBar;

        /**
         * Each view is found by its id in review_rating_ist_item once per inflated row.
         */
        public ViewHolder(View v) {
            super(v);
            commentBy = (TextView) v.findViewById(R.id.added_cmnt_by_tv);
            commentTv = (TextView) v.findViewById(R.id.comment_tv);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
        }
    }
}
