/*
 * Shows search results as sub-category rows with image, name, unit, max price and a checkbox,
 * working with any Context. Like DashSearchAdapter, it keeps its checkboxes in step with ItemList,
 * a static list of selected sub-category ids. A bind ticks the box when the row's id is in that
 * list, and a toggle adds or removes the id. Rows carry no click actions besides the checkbox.
 */
package com.sollador.squad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.R;
import com.sollador.squad.Response.SubCategory;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SubCategory> list;

    public SearchAdapter(Context context, ArrayList<SubCategory> list) {
        this.context = context;
        this.list  = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            // A null or empty path skips the load and clears what a recycled view showed.
            if (!StringUtils.isNullOrEmpty(list.get(position).getSub_img_url())) {
                // Full URL is AppConstant.BASE_URL with the stored relative path appended.
                final String imageUrl = AppConstant.BASE_URL + list.get(position).getSub_img_url();
                setImage(holder.img, imageUrl);
            } else {
                Picasso.with(context).cancelRequest(holder.img);
                holder.img.setImageDrawable(null);
            }
            holder.tvsubcatname.setText(list.get(position).getSubcat_name());
            // The "Unit : " and "Max Price : " prefixes are concatenated with the raw values, e.g.
            // unit 3 gives "Unit : 3".
            holder.tvUnit.setText("Unit : " + list.get(position).getUnit());
            holder.tvMaxP.setText("Max Price : " + list.get(position).getMax_price());

            // Check the box if this sub category is already in the selection
            List<Integer> data = ItemList.getData();
            // Reset the recycled checkbox so the previous item's listener and state don't leak
            holder.chkSelect.setOnCheckedChangeListener(null);
            holder.chkSelect.setChecked(false);
            // Each selected id is compared with equals; with selection [2, 7] a row with id 7 is
            // ticked and one with id 5 stays clear.
            for (int i = 0; i < data.size(); i++){
                if (data.get(i).equals(list.get(position).getSub_cat_id()))
                    holder.chkSelect.setChecked(true);
            }

            holder.chkSelect.setTag(position);
            // Registered last so the programmatic setChecked calls above don't fire it; it uses
            // the position captured in this bind.
            holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        // Ticking also flags the item's status as true; unticking only drops its
                        // id from ItemList.
                        list.get(position).setStatus_type(true);
                        ItemList.addItem(list.get(position).getSub_cat_id());
                    } else
                        ItemList.removeItem(list.get(position).getSub_cat_id());
                }
            });
        } catch (Exception e) {
            // Errors are printed and binding stops, leaving later fields of the row unset.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in, which the adapter keeps by reference and never
        // copies.
        return list.size();
    }

    /**
     * Callback shape for reporting a chosen sub-category, with the same signature as
     * DashSearchAdapter's.
     */
    public interface SubCategoryAdapterListener {
        void onContactSelected(SubCategory contact);
    }

    /**
     * Looks up each row view once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvsubcatname;
        private TextView tvdescreption;
        private TextView tvActivity;
        private CheckBox chkSelect;
        private TextView tvUnit;
        private TextView tvMinP;
        private TextView tvMaxP;
        private Button btnBook;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            tvsubcatname = itemView.findViewById(R.id.tv_name);
            tvdescreption = itemView.findViewById(R.id.tv_description);
            tvActivity = itemView.findViewById(R.id.tv_activity);
            chkSelect = itemView.findViewById(R.id.btn_click);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvMinP = itemView.findViewById(R.id.min_price);
            tvMaxP = itemView.findViewById(R.id.tv_max_price);
            btnBook = itemView.findViewById(R.id.btn_book);
            img = itemView.findViewById(R.id.img);

        }
    }

    /**
     * Loads asynchronously via Picasso, falling back to R.drawable.img on a failed request.
     */
    private void setImage(ImageView imageView, String url) {
        Picasso.with(context).
                load(url)
                .error(R.drawable.img).into(imageView);
    }

}
