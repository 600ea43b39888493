/*
 * Shows each category as a row with its name and image. A tap on the row layout opens
 * SubCategoryActivity with the category's id under "cat_id". All binding runs inside one try
 * block, so an exception is printed and the row keeps whatever was set before it failed.
 */
package com.sollador.squad.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Activity.SubCategoryActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.R;
import com.sollador.squad.Response.Category;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private Context context;

    private ArrayList<Category> categoryArrayList;
    public CategoryListAdapter(Context context, ArrayList<Category> categoryArrayList) {
        this.context = context;
        this.categoryArrayList = categoryArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListAdapter.ViewHolder holder, final int position) {
        try {
            // Images are requested only for a non-empty path, built by appending it to
            // AppConstant.BASE_URL.
            if (!StringUtils.isNullOrEmpty(categoryArrayList.get(position).getCat_img_url())) {
                final String imageUrl = AppConstant.BASE_URL + categoryArrayList.get(position).getCat_img_url();
                setImage(holder.img, imageUrl);
            }
            holder.tvcategory.setText(categoryArrayList.get(position).getCat_name());
            // A TextView marquee only scrolls while the view is selected, so this turns that state
            // on for long names.
            holder.tvcategory.setSelected(true);
            // Debug log of every bound name, written each time a row is bound.
            Log.d("categorylistadapter", "onBindViewHolder: category name" + categoryArrayList.get(position).getCat_name());

            // Set anew on each bind, so a recycled row opens the category it now shows.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SubCategoryActivity.class);
                    // The receiving activity must read the id under the same "cat_id" key.
                    intent.putExtra("cat_id", categoryArrayList.get(position).getCat_id());
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }


    /**
     * Holds the three views found once per inflated row.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder{
        private TextView tvcategory;
        private LinearLayout linearLayout;
        private ImageView img;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvcategory = itemView.findViewById(R.id.tv_cat_list);
            linearLayout = itemView.findViewById(R.id.ll_layout);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Loads asynchronously with Picasso and falls back to R.drawable.img if the request fails.
     */
    private void setImage(ImageView imageView, String url) {
        Picasso.with(context).
                load(url)
                .error(R.drawable.img).into(imageView);
    }
}
