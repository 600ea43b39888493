/*
 * Lists saved addresses as rows with a checkbox and keeps at most one ticked by remembering the
 * last ticked box and its row. Each click writes the new state into the address model's selected
 * flag, which the next bind reads back. It also reports the choice to the hosting
 * AddressListActivity through addressId(id, user), and unticking ends with an empty id and user.
 * The context passed in must be an AddressListActivity, or the cast in the click listener fails.
 */
package com.sollador.squad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.R;
import com.sollador.squad.Response.AddressDataResponse;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AddressDataResponse> addressList;
    /**
     * The last ticked box and its index, kept per list.
     */
    private int lastCheckedPos = 0;
    private CheckBox lastChecked = null;

    public AddressListAdapter(Context context, ArrayList<AddressDataResponse> addressList) {
        this.context= context;
        this.addressList= addressList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Row text is the user and address2 joined by " - ", e.g. user "Home" and address2 "Park
        // Road" give "Home - Park Road".
        holder.tvAddres.setText(addressList.get(position).getUser() + " - "+ addressList.get(position).getAddress2());
        holder.imgCheck.setChecked(addressList.get(position).isSelected());
        // The tag carries the row index into the click listener below.
        holder.imgCheck.setTag(position);

        // Seeds the single-selection state when the first address is bound already selected, so
        // ticking another row clears it.
        if (position == 0 && addressList.get(0).isSelected() && holder.imgCheck.isChecked()){
            lastChecked = holder.imgCheck;
            lastCheckedPos = 0;
        }

        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                int clickedPos = (Integer) cb.getTag();

                // Single selection: uncheck the previously checked address
                if (cb.isChecked())
                {
                    if (lastChecked != null)
                    {
                        // Clear the model flag and rebind that row: its box may since have been
                        // recycled for another row.
                        addressList.get(lastCheckedPos).setSelected(false);
                        notifyItemChanged(lastCheckedPos);
                    }

                    lastChecked = cb;
                    lastCheckedPos = clickedPos;
                }
                else
                    lastChecked = null;

                ((AddressListActivity) context).addressId(addressList.get(position).getId(), addressList.get(position).getUser());

                // Runs after the addressId report above and stores the box state in the model, so
                // later binds of this row show it.
                addressList.get(clickedPos).setSelected(cb.isChecked());
                // An untick replaces the report just made with an empty id and user.
                if (lastChecked == null)
                    ((AddressListActivity) context).addressId("", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_address)
        TextView tvAddres;
        @BindView(R.id.img_check)
        CheckBox imgCheck;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
