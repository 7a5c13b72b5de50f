/*
 * Connects the item_save_bluetooth_device layout to four typed fields, so callers reach its views
 * without searching the tree each time. inflate builds the views and, if asked, adds the root to a
 * parent before passing it to bind. bind checks lin_set, tv_connect, tv_name and view_dot in that
 * order and builds the binding only when all four exist. Because the constructor is private and
 * bind checks every child, no field is null in a returned instance.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class ItemSaveBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linSet;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDot;

  private ItemSaveBluetoothDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linSet, @NonNull TextView tvConnect, @NonNull TextView tvName,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.linSet = linSet;
    this.tvConnect = tvConnect;
    this.tvName = tvName;
    this.viewDot = viewDot;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, so root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_save_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveBluetoothDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first absent view ends the search: with lin_set and tv_connect found but tv_name
    // missing, view_dot is never looked up and the error names tv_name.
    missingId: {
      id = R.id.lin_set;
      LinearLayout linSet = ViewBindings.findChildViewById(rootView, id);
      if (linSet == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new ItemSaveBluetoothDeviceBinding((RelativeLayout) rootView, linSet, tvConnect,
          tvName, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
