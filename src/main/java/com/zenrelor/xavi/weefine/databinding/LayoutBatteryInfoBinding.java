/*
 * Gives typed access to the two BatteryView children of the layout_battery_info layout under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind, which finds
 * battery_device and then battery_phone and returns a binding holding both. The binding keeps
 * references only; the views themselves belong to the inflated tree.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.view.BatteryView;

public final class LayoutBatteryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own BatteryView, so findChildViewById's generic result is taken as that
   * type without an explicit cast.
   */
  @NonNull
  public final BatteryView batteryDevice;

  @NonNull
  public final BatteryView batteryPhone;

  private LayoutBatteryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView batteryDevice, @NonNull BatteryView batteryPhone) {
    this.rootView = rootView;
    this.batteryDevice = batteryDevice;
    this.batteryPhone = batteryPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_battery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If battery_device is absent, the block ends at once and battery_phone is not searched, so
    // the message names battery_device.
    missingId: {
      id = R.id.battery_device;
      BatteryView batteryDevice = ViewBindings.findChildViewById(rootView, id);
      if (batteryDevice == null) {
        break missingId;
      }

      id = R.id.battery_phone;
      BatteryView batteryPhone = ViewBindings.findChildViewById(rootView, id);
      if (batteryPhone == null) {
        break missingId;
      }

      return new LayoutBatteryInfoBinding((LinearLayout) rootView, batteryDevice, batteryPhone);
    }
    // Runs only after a break, so id is always the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
