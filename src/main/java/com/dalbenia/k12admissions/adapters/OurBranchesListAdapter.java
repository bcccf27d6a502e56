/*
 * Binds a RecyclerView of school branches from a TotalBranchesList. Each card shows the city, the
 * branch name, a logo loaded with Glide and, when the constructor flag allows, a distance. Every
 * row and the item count read the same getTotalBranchs() list. Tapping a card starts
 * SchoolsDetailsInfoTabsActivity for that branch, passing the list's database name and the
 * branch's GUID and name as extras. It then finishes the activity held in that class's static
 * mActivity.
 */
package com.dalbenia.k12admissions.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SchoolsDetailsInfoTabsActivity;
import com.dalbenia.k12admissions.model.TotalBranch;
import com.dalbenia.k12admissions.model.TotalBranchesList;

import java.text.DecimalFormat;

public class OurBranchesListAdapter extends RecyclerView.Adapter<OurBranchesListAdapter.ViewHolder> {

    private Context context;
    private TotalBranchesList totalBranchesList;

    /**
     * Holds the row view most recently inflated; each onCreateViewHolder call overwrites it.
     */
    View itemLayout;
    /**
     * Set only in the constructor; every bind reads it to decide whether the distance text is
     * shown or removed.
     */
    private boolean showBranchDistance = false;

    public OurBranchesListAdapter(Context context, TotalBranchesList totalBranchesList, boolean isShowBranchDistance) {
        this.context = context;
        this.totalBranchesList = totalBranchesList;
        this.showBranchDistance = isShowBranchDistance;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        itemLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.our_branches_list_item, parent, false);


        ViewHolder vh = new ViewHolder(itemLayout);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // replace the contents of the view with the element at this position
        holder.cityNameTv.setText(totalBranchesList.getTotalBranchs().get(position).getCityName());
        holder.branchNameTv.setText(totalBranchesList.getTotalBranchs().get(position).getBranchName());

        DecimalFormat df = new DecimalFormat("#.##");
        // "Kms" is appended with no space, e.g. a distance of 12.5 shows as "12.5Kms"; the text is
        // set even when the view is hidden further down.
        holder.distanceTv.setText(df.format(totalBranchesList.getTotalBranchs().get(position).getDistance()) + "Kms");

        String logoUrl = totalBranchesList.getTotalBranchs().get(position).getLogoURL();

        // A null or empty URL, or one containing "NoPicture", gets the fixed placeholder image
        // instead. Both branches load into branchLogo, so a recycled card always gets a fresh
        // image request rather than keeping the last branch's logo.
        if (logoUrl != null && logoUrl.length()>0 && !logoUrl.contains("NoPicture")){
            Glide.with(context)
                    .load(logoUrl)
                    .into(holder.branchLogo);
        }else{
            Glide.with(context)
                    .load("https://images.example/assets/img/No-image-available.jpg")
                    .into(holder.branchLogo);
        }


        // GONE rather than INVISIBLE, so a hidden distance takes up no space in the card layout.
        if (showBranchDistance){
            holder.distanceTv.setVisibility(View.VISIBLE);
        }else{
            holder.distanceTv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is looked up by the position captured when this row was bound, not
                // the holder's current position.
                TotalBranch totalBranch = totalBranchesList.getTotalBranchs().get(position);
                String dbName = totalBranchesList.getDBName();
                String schoolGUID = totalBranch.getBranchGUID();
                String schoolName = totalBranch.getBranchName();
                Intent intent = new Intent(context, SchoolsDetailsInfoTabsActivity.class);
                // The extras use the keys "DBNAME", "GUID" and "SCHOOLNAME"; the started activity
                // must read these same names.
                intent.putExtra("DBNAME", dbName);
                intent.putExtra("GUID", schoolGUID);
                intent.putExtra("SCHOOLNAME", schoolName);
                context.startActivity(intent);
                // Runs after startActivity, so the new details screen is already requested when
                // the activity referenced by mActivity is finished.
                SchoolsDetailsInfoTabsActivity.mActivity.finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return totalBranchesList.getTotalBranchs().size();
    }

    /**
     * Looks up the four card views once per inflated layout, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameTv;
        public TextView branchNameTv;
        public ImageView branchLogo;
        public TextView distanceTv;

        public ViewHolder(View v) {
            super(v);
            cityNameTv = (TextView) v.findViewById(R.id.city_name_tv);
            branchNameTv = (TextView) v.findViewById(R.id.branch_name_tv);
            branchLogo = (ImageView) v.findViewById(R.id.branch_logo);
            distanceTv = (TextView) v.findViewById(R.id.distance_tv);
        }

    }


}
