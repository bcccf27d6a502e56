/*
 * Binds a list of BestSchoolsModel entries to RecyclerView rows, one best_schools_list_item layout
 * per school. Each bind fills text, rating, logo and a row of coloured category chips. It also
 * wires two taps: the row opens SchoolsDetailsInfoTabsActivity with the school's database name,
 * GUID and branch name, and the phone text starts a call when CALL_PHONE is granted. The adapter
 * reads the list it was given directly, so the row count and the bound data follow whatever that
 * list holds.
 */
package com.dalbenia.k12admissions.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.activity.SchoolsDetailsInfoTabsActivity;
import com.dalbenia.k12admissions.model.BestSchoolsModel;
import com.dalbenia.k12admissions.utils.FlowLayout;

import java.util.ArrayList;

public class BestSchoolsListAdapter extends RecyclerView.Adapter<BestSchoolsListAdapter.ViewHolder> {

    private static final String TAG = BestSchoolsListAdapter.class.getCanonicalName();

    /**
     * The caller's list, used as it is; its size sets the number of rows.
     */
    private ArrayList<BestSchoolsModel> bestSchoolsModelArrayList;
    /**
     * Used for Glide loads, resources, new chip views and startActivity.
     */
    private Context context;

    public BestSchoolsListAdapter(Context context, ArrayList<BestSchoolsModel> bestSchoolsModelArrayList) {
        this.context = context;
        this.bestSchoolsModelArrayList = bestSchoolsModelArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.best_schools_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Wraps the review count in parentheses, so 12 becomes "( 12 )".
        holder.txtReviews.setText("( " + bestSchoolsModelArrayList.get(position).getNumberOfReviews() + " )");

        // Branch "North" with board "State" gives "North(State)". A null branch clears the text,
        // so a recycled row doesn't keep the previous school's name.
        if(bestSchoolsModelArrayList.get(position).getBranchName() != null)
            holder.txtSchoolName.setText(bestSchoolsModelArrayList.get(position).getBranchName()+"("+bestSchoolsModelArrayList.get(position).getBoardName()+")");
        else
            holder.txtSchoolName.setText("");

        holder.txtCityName.setText(bestSchoolsModelArrayList.get(position).getCityName());
        holder.txtBranchAddress.setText(bestSchoolsModelArrayList.get(position).getBranchAddress());

        if(bestSchoolsModelArrayList.get(position).getRating() != null) {
            // intValue drops the fraction, so a rating of 3.8 shows 3 stars. A null rating resets
            // the bar to zero for recycled rows.
            int rating = bestSchoolsModelArrayList.get(position).getRating().intValue();
            holder.ratingBar.setRating(rating);
        } else {
            holder.ratingBar.setRating(0.0f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailsActivity = new Intent(context, SchoolsDetailsInfoTabsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // activity.
                detailsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailsActivity.putExtra("DBNAME", bestSchoolsModelArrayList.get(position).getDBName());
                detailsActivity.putExtra("GUID", bestSchoolsModelArrayList.get(position).getBranchGUID());
                detailsActivity.putExtra("SCHOOLNAME", bestSchoolsModelArrayList.get(position).getBranchName());
                context.startActivity(detailsActivity);
            }
        });

        holder.txtContactNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+bestSchoolsModelArrayList.get(position).getPhoneNo()));
                // The adapter's context is the application context, so the call needs a new task too.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without CALL_PHONE no call is placed, and a toast tells the user where to enable
                // the permission.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED)
                    context.startActivity(callIntent);
                else
                {
                    String appName = context.getResources().getString(R.string.app_name);
                    Toast.makeText(context, "Go to settings-->Apps-->"+appName+" and enable permissions", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Hides the phone text when the number is null or empty, so a blank row offers nothing to
        // tap.
        if(bestSchoolsModelArrayList.get(position).getPhoneNo() != null &&
                bestSchoolsModelArrayList.get(position).getPhoneNo().length() > 0)
        {
            holder.txtContactNum.setText(bestSchoolsModelArrayList.get(position).getPhoneNo());
            holder.txtContactNum.setVisibility(View.VISIBLE);
        } else {
            holder.txtContactNum.setVisibility(View.GONE);
        }

        // Glide.clear on a missing URL cancels any pending load and removes the image left by the
        // row this holder showed before.
        if(bestSchoolsModelArrayList.get(position).getLogoURL() != null)
            Glide.with(context).load(bestSchoolsModelArrayList.get(position).getLogoURL()).into(holder.schoolLogo);
        else
            Glide.clear(holder.schoolLogo);

        // Splits the comma-separated categories into one chip each. For "A,B" this gives two
        // chips. Recycled holders still hold the previous row's chips, so they are cleared first.
        holder.branchSeosLayout.removeAllViews();
        if(bestSchoolsModelArrayList.get(position).getBranchSEOCategory() != null)
        {
            String[] branchSEOCategories = bestSchoolsModelArrayList.get(position).getBranchSEOCategory().split(",");
            TextView textView = null;

            for (int i = 0; i < branchSEOCategories.length; i++) {
                textView = new TextView(context);
                FlowLayout.LayoutParams tParams = new FlowLayout.LayoutParams(10, 10);
                textView.setLayoutParams(tParams);
                textView.setText(branchSEOCategories[i]);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setTextSize(12.0f);

                // Cycle through four background colours
                int color = i%4;

                // With i % 4, the fifth chip (i = 4) reuses the first colour, bermuda, and the
                // pattern repeats every four chips.
                if(color == 0)
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.curved_bermuda_background));
                else if(color == 1)
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.curved_pink_background));
                else if(color == 2)
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.curved_blue_background));
                else if(color == 3)
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.curved_green_background));

                holder.branchSeosLayout.addView(textView);
            }

        }
    }

    @Override
    public int getItemCount()
    {
        return bestSchoolsModelArrayList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created so each bind doesn't search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtReviews;
        public TextView txtSchoolName;
        public TextView txtCityName;
        public TextView txtBranchAddress;
        public TextView txtContactNum;
        public FlowLayout branchSeosLayout;
        public RatingBar ratingBar;
        public ImageView schoolLogo;

        public ViewHolder(View itemView)
        {
            super(itemView);

            txtReviews = (TextView) itemView.findViewById(R.id.reviews);
            txtSchoolName = (TextView) itemView.findViewById(R.id.school_branch_name_tv);
            txtCityName = (TextView) itemView.findViewById(R.id.city_name_tv);
            txtBranchAddress = (TextView) itemView.findViewById(R.id.address_tv);
            txtContactNum = (TextView) itemView.findViewById(R.id.contact_tv);
            branchSeosLayout = (FlowLayout) itemView.findViewById(R.id.branch_seo_category_ll);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            schoolLogo = (ImageView) itemView.findViewById(R.id.school_logo);

        }
    }
}
