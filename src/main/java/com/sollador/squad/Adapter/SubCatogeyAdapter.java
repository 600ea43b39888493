/*
 * Binds sub-category rows in a RecyclerView, each with an image, name, unit, max price and a
 * selection checkbox. Checkbox state is read from and written to the static ItemList, so
 * selections outlive scrolling and are shared app-wide. The list is held by reference and only
 * read here.
 */
package com.sollador.squad.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Activity.SubCategoryActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.R;
import com.sollador.squad.Response.SubCategory;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SubCatogeyAdapter extends RecyclerView.Adapter<SubCatogeyAdapter.ViewHolder> {

    private ArrayList<SubCategory> list;
    private SubCategoryActivity context;


    public SubCatogeyAdapter(SubCategoryActivity context, ArrayList<SubCategory> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * The row layout is inflated with attachToRoot false because the RecyclerView attaches it
     * itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sub_category, viewGroup, false);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // A row with no image path has any pending load cancelled and its image cleared, so a
            // recycled row does not show, or later get, the previous item's picture.
            if (!StringUtils.isNullOrEmpty(list.get(position).getSub_img_url()))
                setImage(holder.img, AppConstant.BASE_URL + list.get(position).getSub_img_url());
            else {
                Picasso.with(context).cancelRequest(holder.img);
                holder.img.setImageDrawable(null);
            }

            holder.tvsubcatname.setText(list.get(position).getSub_cat_name());
            holder.tvUnit.setText("Unit :  " + list.get(position).getUnit());
            holder.tvMaxP.setText("Max Price : " + list.get(position).getMax_price());

            // This is the shared list itself, so listener changes below edit the same data other
            // screens read.
            List<Integer> selectedIds = ItemList.getData();

            // Reset the recycled checkbox so the previous item's listener and state don't leak
            holder.chkSelect.setOnCheckedChangeListener(null);
            holder.chkSelect.setChecked(false);
            // Checking happens before the new listener is set, so restoring a saved selection does
            // not add the id again.
            for (int i = 0; i<selectedIds.size();i++){
                if (selectedIds.get(i).equals(list.get(position).getSub_cat_id())){
                  holder.chkSelect.setChecked(true);
                }
            }
            // The tag is set but not read in this adapter; the listener uses the captured position
            // instead.
            holder.chkSelect.setTag(position);
            holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A check adds the id and an uncheck removes one copy of it. Because checking
                    // a box again adds again, the shared list can hold duplicates.
                    if (isChecked) {

                        ItemList.addItem(list.get(position).getSub_cat_id());

                    } else {

                        ItemList.removeItem(list.get(position).getSub_cat_id());

                    }

                }
            });


        } catch (Exception e) {
            // Any failure while binding is only logged, so the row keeps whatever was set before
            // the exception.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * tvdescreption, tvActivity and tvMinP are looked up but not written by this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvsubcatname, tvdescreption;
        private TextView tvActivity;
        private TextView tvUnit, tvMinP, tvMaxP;
        private CheckBox chkSelect;
        private ImageView img;

        public ViewHolder(View view) {
            super(view);
            tvsubcatname = view.findViewById(R.id.tv_name);
            tvdescreption = view.findViewById(R.id.tv_description);
            tvActivity = view.findViewById(R.id.tv_activity);
            chkSelect = view.findViewById(R.id.btn_click);
            tvUnit = view.findViewById(R.id.tv_unit);
            tvMinP = view.findViewById(R.id.min_price);
            tvMaxP = view.findViewById(R.id.tv_max_price);
            img = view.findViewById(R.id.img);


        }
    }


    private void setImage(ImageView imageView, String url) {
        // Image loads that fail fall back to R.drawable.img.
        Picasso.with(context).load(url).error(R.drawable.img
        )
                .into(imageView);
    }

}
