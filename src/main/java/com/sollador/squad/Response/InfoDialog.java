/*
 * Builds and at once shows a modal dialog with the given message and the order number last saved
 * in shared preferences. Its button closes the dialog and opens the dashboard. The constructor
 * does all the work, so creating an instance is enough to display it, and nothing else needs to be
 * called.
 */
package com.sollador.squad.Response;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollador.squad.Activity.DashboardActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.R;
import com.sollador.squad.Utils.SharedPrefsUtils;

public class InfoDialog {

    private AlertDialog.Builder alertDialog;
    private AlertDialog dialog;
    private Context context;
    private View dialogView;
    private LayoutInflater inflater;
    private String message;

    public InfoDialog(Context context, String message)
    {
        this.context = context;
        this.message = message;
        this.inflater = LayoutInflater.from(context);

        createDialog();
    }

    private void createDialog()
    {
        this.alertDialog = new AlertDialog.Builder(context);
        this.dialogView = this.inflater.inflate(R.layout.dialog_info,null, true);

        TextView dialogMessage = dialogView.findViewById(R.id.info_message);
        TextView tv_order_no = dialogView.findViewById(R.id.tv_order_no);

        TextView tv_thank_you = dialogView.findViewById(R.id.tv_ok_info);

        // The empty default leaves the order-number line blank when no order number has been
        // saved.
        String otp = SharedPrefsUtils.getSharedPrefString(context,AppConstant.USER_INFO, AppConstant.ORDER_NO,"");
        alertDialog.setView(dialogView);

        dialog = alertDialog.create();

        dialogMessage.setText(message);

        tv_order_no.setText(otp);
        tv_thank_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // No intent flags are set, so how the dashboard is stacked depends on its declared
                // launch mode.
                Intent intent = new Intent(InfoDialog.this.context, DashboardActivity.class);
                context.startActivity(intent);
            }
        });

        this.dialog.show();

        // Applied after show; it blocks back-press and outside-touch dismissal, which leaves the
        // button as the only way to close the dialog and reach the dashboard.
        dialog.setCancelable(false);


    }
}
