/*
 * Binds the address row's text view and checkbox into an AddressListAdapter.ViewHolder and clears
 * them again. The constructor looks each view up by id and fails if the layout lacks either one.
 */
package com.sollador.squad.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollador.squad.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAddres = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddres'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the views twice.
    this.target = null;

    target.tvAddres = null;
    target.imgCheck = null;
  }
}
