/*
 * Shows sub-category images in a list, loading each from the server with Picasso. Tapping an image
 * opens AddressListActivity for that sub-category with type 2. The constructor only accepts an
 * AmcPackageActivity, kept as a plain Context for loading and launching.
 */
package com.sollador.squad.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.Activity.AmcPackageActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.R;
import com.sollador.squad.Response.SubCategory;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class AmcAdapter extends RecyclerView.Adapter<AmcAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SubCategory> list;

    public AmcAdapter(AmcPackageActivity context, ArrayList<SubCategory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amc_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A row with a null or empty path skips the load and clears what a recycled view showed.
        if (!StringUtils.isNullOrEmpty(list.get(position).getSub_img_url())) {
            // The stored path is appended directly to AppConstant.BASE_URL to form the full URL.
            final String imageUrl = AppConstant.BASE_URL + list.get(position).getSub_img_url();
            setImage(holder.img, imageUrl);
        } else {
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
        }

        // The listener captures this bind's position and each bind replaces it, so a recycled view
        // opens its current item.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressListActivity.class);
                // The receiver reads the sub-category id under "idd"; type 2 marks this entry
                // point, where the banner pager sends type 3.
                intent.putExtra("idd", list.get(position).getSub_cat_id());
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row and reused on every rebind.
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Loads the image asynchronously into the view, showing R.drawable.img if the request fails.
     */
    private void setImage(ImageView imageView, String url) {
        Picasso.with(context).
                load(url)
                .error(R.drawable.img).into(imageView);
    }
}
