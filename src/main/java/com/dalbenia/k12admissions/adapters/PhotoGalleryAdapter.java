/*
 * Shows a school's photo gallery in a RecyclerView, one image per PhotoGalleryModel. Glide fetches
 * each photo URL into the row's ImageView. The list passed to the constructor is kept by
 * reference, and its size sets the item count.
 */
package com.dalbenia.k12admissions.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.model.PhotoGalleryModel;

import java.util.ArrayList;


public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.ViewHolder> {

    private static final String TAG = PhotoGalleryAdapter.class.getName();
    private Context context;
    private ArrayList<PhotoGalleryModel> photoGalleryModelArrayList;

    public PhotoGalleryAdapter(Context context, ArrayList<PhotoGalleryModel> photoGalleryModelArrayList) {
        this.context = context;
        this.photoGalleryModelArrayList = photoGalleryModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_gallery_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide is bound to the adapter's context, so loads follow that context's lifecycle. The
        // URL is passed on unchecked, so null or empty values are left to Glide's own handling.
        Glide.with(context)
                .load(photoGalleryModelArrayList.get(position).getPhotosURL())
                .into(holder.photoImg);
    }

    @Override
    public int getItemCount() {
        return photoGalleryModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView photoImg;
        public ViewHolder(View view) {
            super(view);

            // The gallery image is found under the school_logo id inside photo_gallery_item.
            photoImg = (ImageView) view.findViewById(R.id.school_logo);
        }
    }
}
