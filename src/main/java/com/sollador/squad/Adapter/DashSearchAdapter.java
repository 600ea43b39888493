/*
 * Shows dashboard search results as sub-category rows with image, name, unit and max price, a
 * checkbox and a book button. The checkbox mirrors ItemList, a static list of chosen sub-category
 * ids shared with SearchAdapter. Binding ticks the box when the row's id is in that list, and
 * toggling adds or removes the id. The book button hands off to DashboardActivity.bookSelected().
 */
package com.sollador.squad.Adapter;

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

import com.sollador.squad.Activity.DashboardActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.R;
import com.sollador.squad.Response.SubCategory;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DashSearchAdapter extends RecyclerView.Adapter<DashSearchAdapter.ViewHolder> {
    /**
     * Typed as DashboardActivity rather than Context so the book button can call bookSelected
     * directly.
     */
    private DashboardActivity context;
    private ArrayList<SubCategory> list;

    public DashSearchAdapter(DashboardActivity context, ArrayList<SubCategory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DashSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dash_search, parent, false);
        return new DashSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashSearchAdapter.ViewHolder holder, final int position) {
        try {
            // A null or empty path cancels any pending load for the recycled view and clears its
            // image instead.
            if (!StringUtils.isNullOrEmpty(list.get(position).getSub_img_url())) {
                final String imageUrl = AppConstant.BASE_URL + list.get(position).getSub_img_url();
                setImage(holder.img, imageUrl);
            } else {
                Picasso.with(context).cancelRequest(holder.img);
                holder.img.setImageDrawable(null);
            }
            holder.tvsubcatname.setText(list.get(position).getSubcat_name());

            // Labels are built by concatenation, e.g. unit 5 and max price 400 give "Unit : 5" and
            // "Max Price : 400".
            holder.tvUnit.setText("Unit : " + list.get(position).getUnit());

            holder.tvMaxP.setText("Max Price : " + list.get(position).getMax_price());

            // Check the box if this sub category is already in the selection
            List<Integer> data = ItemList.getData();
            // Reset the recycled checkbox so the previous item's listener and state don't leak
            holder.chkSelect.setOnCheckedChangeListener(null);
            holder.chkSelect.setChecked(false);
            // Linear scan of the selected ids; e.g. with data [4, 9] a row whose id is 9 ends
            // checked, and a duplicate id only sets it again.
            for (int i = 0; i < data.size(); i++){
                if (data.get(i).equals(list.get(position).getSub_cat_id()))
                    holder.chkSelect.setChecked(true);
            }

            holder.chkSelect.setTag(position);
            // Attached only after the state above is set, so those setChecked calls don't add or
            // remove ids.
            holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Ticking also sets the item's status flag to true; unticking only removes the
                    // id.
                    if (b){
                        list.get(position).setStatus_type(true);
                        ItemList.addItem(list.get(position).getSub_cat_id());
                    } else
                        ItemList.removeItem(list.get(position).getSub_cat_id());
                }
            });

        } catch (Exception e) {
            // A failure is printed and the row stays partly bound; the book button below is wired
            // regardless, being outside the try.
            e.printStackTrace();
        }
        holder.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row's button triggers the same activity action, whichever row it sits in.
                context.bookSelected();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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

    public interface SubCategoryAdapterListener {
        void onContactSelected(SubCategory subCategory);
    }

    /**
     * Asynchronous Picasso load that shows R.drawable.img if the request fails.
     */
    private void setImage(ImageView imageView, String url) {
        Picasso.with(context).
                load(url)
                .error(R.drawable.img).into(imageView);
    }
}
