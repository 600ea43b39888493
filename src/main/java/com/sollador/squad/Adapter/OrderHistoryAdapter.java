/*
 * Shows a read-only list of past orders, copying each OrderHistory field into its own text view.
 * The fields are name, order number, sub-category, number, user, both address lines and the
 * added-on date. Rows have no click handling. Any exception during binding is printed, and the row
 * keeps the fields set before the failure, which on a recycled view may belong to an earlier
 * order.
 */
package com.sollador.squad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.R;
import com.sollador.squad.Response.OrderHistory;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<OrderHistory> orderHistories;

    public OrderHistoryAdapter(Context context, ArrayList<OrderHistory> orderHistories) {
        this.context = context;
        this.orderHistories = orderHistories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_histry, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            holder.tvcategory.setText(orderHistories.get(position).getName());
            holder.tvorderno.setText(orderHistories.get(position).getOrder_number());
            // String.valueOf turns the value into text whatever its type; an int passed straight
            // to setText would be taken as a string resource id.
            holder.tvsubcategoryname.setText(String.valueOf(orderHistories.get(position).getSubcategory()));
            holder.tvmobileno.setText(orderHistories.get(position).getNumber());
            // The user value fills the login contact field.
            holder.tvlogincontactno.setText(orderHistories.get(position).getUser());
            holder.tvaddress2.setText(orderHistories.get(position).getAddress2());
            holder.tvaddress1.setText(orderHistories.get(position).getAddress1());
            // The added-on value is shown as delivered, with no date formatting.
            holder.tvdate.setText(orderHistories.get(position).getAdded_on());

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return orderHistories.size();
    }

    /**
     * Caches the eight text views found by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvcategory;
        private TextView tvsubcategoryname;
        private TextView tvorderno;
        private TextView tvmobileno;
        private TextView tvlogincontactno;
        private TextView tvaddress1;
        private TextView tvaddress2;
        private TextView tvdate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvcategory = itemView.findViewById(R.id.tv_category_name);
            tvsubcategoryname = itemView.findViewById(R.id.tv_sub_category_name);
            tvorderno = itemView.findViewById(R.id.tv_order_no);
            tvmobileno = itemView.findViewById(R.id.tv_mobile_no);
            tvlogincontactno = itemView.findViewById(R.id.tv_login_contact_no);
            tvaddress1 = itemView.findViewById(R.id.tv_address_one);
            tvaddress2 = itemView.findViewById(R.id.tv_address_two);
            tvdate = itemView.findViewById(R.id.tv_date);
        }
    }
}
