/*
 * Turns the frg_camera_main layout into one object with typed fields for its buttons, image
 * toggles, containers, list and text views, plus two nested bindings for included layouts. inflate
 * builds the tree and hands the root to bind. bind checks each required id in a fixed order and
 * builds the object only when all are found; the first absent id ends the search and is named in a
 * NullPointerException. The root ConstraintLayout is reachable both through getRoot and through
 * the public root field, which refer to the same object.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class FrgCameraMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * bind checks ids in the same order as these declarations, so when several are absent the
   * message names the earliest one; for example, with both btn_log and btn_snap gone, it reports
   * btn_log.
   */
  public final Button btnLog;

  public final Button btnSnap;

  public final FrameLayout flParent;

  public final ImageView imgDevice;

  public final ImageView imgLeftSetIsAutofocus;

  public final ImageView imgLeftSetIsCameramark;

  public final ImageView imgLeftSetIsCameratype;

  public final ImageView imgLeftSetIsFlash;

  public final ImageView imgLeftSetIsRecord;

  public final ImageView imgLeftSetIsShake;

  /**
   * Holds a nested binding rather than a view: it is built over the view found with id
   * include_battery, so its own fields hang off that view.
   */
  public final LayoutBatteryInfoBinding includeBattery;

  public final LayoutDiveInfoBinding includeSensor;

  public final LinearLayout linRecordBg;

  public final LinearLayout linSensorParent;

  public final LinearLayout linSetParams;

  public final LinearLayout linSetType;

  public final FrameLayout parentShowView;

  public final ImageView photoView;

  public final RelativeLayout relImgDevice;

  public final RelativeLayout relSleep;

  /**
   * 根试图
   */
  @NonNull
  public final ConstraintLayout root;

  public final RecyclerView rvLeftView;

  public final TextView tvBottomRightInfo;

  public final TextView tvRecordTime;

  public final View viewBianju;

  public final View viewParent;

  /**
   * Argument order must match the call at the end of bind exactly, since many parameters share a
   * type and a swap would still compile; rootView and root receive the same object.
   */
  private FrgCameraMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLog,
      @NonNull Button btnSnap, @NonNull FrameLayout flParent, @NonNull ImageView imgDevice,
      @NonNull ImageView imgLeftSetIsAutofocus, @NonNull ImageView imgLeftSetIsCameramark,
      @NonNull ImageView imgLeftSetIsCameratype, @NonNull ImageView imgLeftSetIsFlash,
      @NonNull ImageView imgLeftSetIsRecord, @NonNull ImageView imgLeftSetIsShake,
      @NonNull LayoutBatteryInfoBinding includeBattery,
      @NonNull LayoutDiveInfoBinding includeSensor, @NonNull LinearLayout linRecordBg,
      @NonNull LinearLayout linSensorParent, @NonNull LinearLayout linSetParams,
      @NonNull LinearLayout linSetType, @NonNull FrameLayout parentShowView,
      @NonNull ImageView photoView, @NonNull RelativeLayout relImgDevice,
      @NonNull RelativeLayout relSleep, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvLeftView, @NonNull TextView tvBottomRightInfo,
      @NonNull TextView tvRecordTime, @NonNull View viewBianju, @NonNull View viewParent) {
    this.rootView = rootView;
    this.btnLog = btnLog;
    this.btnSnap = btnSnap;
    this.flParent = flParent;
    this.imgDevice = imgDevice;
    this.imgLeftSetIsAutofocus = imgLeftSetIsAutofocus;
    this.imgLeftSetIsCameramark = imgLeftSetIsCameramark;
    this.imgLeftSetIsCameratype = imgLeftSetIsCameratype;
    this.imgLeftSetIsFlash = imgLeftSetIsFlash;
    this.imgLeftSetIsRecord = imgLeftSetIsRecord;
    this.imgLeftSetIsShake = imgLeftSetIsShake;
    this.includeBattery = includeBattery;
    this.includeSensor = includeSensor;
    this.linRecordBg = linRecordBg;
    this.linSensorParent = linSensorParent;
    this.linSetParams = linSetParams;
    this.linSetType = linSetType;
    this.parentShowView = parentShowView;
    this.photoView = photoView;
    this.relImgDevice = relImgDevice;
    this.relSleep = relSleep;
    this.root = root;
    this.rvLeftView = rvLeftView;
    this.tvBottomRightInfo = tvBottomRightInfo;
    this.tvRecordTime = tvRecordTime;
    this.viewBianju = viewBianju;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that the root field holds.
    return rootView;
  }

  @NonNull
  public static FrgCameraMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the XML root are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCameraMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, so parent only supplies layout params; if attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frg_camera_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCameraMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so reaching the return
    // means all required views were found.
    missingId: {
      id = R.id.btn_log;
      // The generic result is cast to the declared type on assignment, so a view of a different
      // class carrying this id throws ClassCastException here rather than breaking out of the
      // block.
      Button btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btn_snap;
      Button btnSnap = ViewBindings.findChildViewById(rootView, id);
      if (btnSnap == null) {
        break missingId;
      }

      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.img_left_set_is_autofocus;
      ImageView imgLeftSetIsAutofocus = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftSetIsAutofocus == null) {
        break missingId;
      }

      id = R.id.img_left_set_is_cameramark;
      ImageView imgLeftSetIsCameramark = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftSetIsCameramark == null) {
        break missingId;
      }

      id = R.id.img_left_set_is_cameratype;
      ImageView imgLeftSetIsCameratype = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftSetIsCameratype == null) {
        break missingId;
      }

      id = R.id.img_left_set_is_flash;
      ImageView imgLeftSetIsFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftSetIsFlash == null) {
        break missingId;
      }

      id = R.id.img_left_set_is_record;
      ImageView imgLeftSetIsRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftSetIsRecord == null) {
        break missingId;
      }

      id = R.id.img_left_set_is_shake;
      ImageView imgLeftSetIsShake = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftSetIsShake == null) {
        break missingId;
      }

      id = R.id.include_battery;
      View includeBattery = ViewBindings.findChildViewById(rootView, id);
      if (includeBattery == null) {
        break missingId;
      }
      // The nested binding is built straight after its view is found, before the remaining ids are
      // checked, so anything it throws surfaces ahead of later lookups.
      LayoutBatteryInfoBinding binding_includeBattery = LayoutBatteryInfoBinding.bind(includeBattery);

      id = R.id.include_sensor;
      View includeSensor = ViewBindings.findChildViewById(rootView, id);
      if (includeSensor == null) {
        break missingId;
      }
      // Same pattern as include_battery: the view with id include_sensor becomes the root of the
      // nested binding.
      LayoutDiveInfoBinding binding_includeSensor = LayoutDiveInfoBinding.bind(includeSensor);

      id = R.id.lin_record_bg;
      LinearLayout linRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (linRecordBg == null) {
        break missingId;
      }

      id = R.id.lin_sensor_parent;
      LinearLayout linSensorParent = ViewBindings.findChildViewById(rootView, id);
      if (linSensorParent == null) {
        break missingId;
      }

      id = R.id.lin_set_params;
      LinearLayout linSetParams = ViewBindings.findChildViewById(rootView, id);
      if (linSetParams == null) {
        break missingId;
      }

      id = R.id.lin_set_type;
      LinearLayout linSetType = ViewBindings.findChildViewById(rootView, id);
      if (linSetType == null) {
        break missingId;
      }

      id = R.id.parent_show_view;
      FrameLayout parentShowView = ViewBindings.findChildViewById(rootView, id);
      if (parentShowView == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rel_img_device;
      RelativeLayout relImgDevice = ViewBindings.findChildViewById(rootView, id);
      if (relImgDevice == null) {
        break missingId;
      }

      id = R.id.rel_sleep;
      RelativeLayout relSleep = ViewBindings.findChildViewById(rootView, id);
      if (relSleep == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never rootView itself, so the root is
      // taken by a cast instead of a lookup and needs no null check; id is left at rel_sleep.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_left_view;
      RecyclerView rvLeftView = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_info;
      TextView tvBottomRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightInfo == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.view_bianju;
      // viewBianju and viewParent are typed View, so any view class carrying these ids is
      // accepted.
      View viewBianju = ViewBindings.findChildViewById(rootView, id);
      if (viewBianju == null) {
        break missingId;
      }

      id = R.id.view_parent;
      View viewParent = ViewBindings.findChildViewById(rootView, id);
      if (viewParent == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as root, so both constructor slots get
      // one ConstraintLayout.
      return new FrgCameraMainBinding((ConstraintLayout) rootView, btnLog, btnSnap, flParent,
          imgDevice, imgLeftSetIsAutofocus, imgLeftSetIsCameramark, imgLeftSetIsCameratype,
          imgLeftSetIsFlash, imgLeftSetIsRecord, imgLeftSetIsShake, binding_includeBattery,
          binding_includeSensor, linRecordBg, linSensorParent, linSetParams, linSetType,
          parentShowView, photoView, relImgDevice, relSleep, root, rvLeftView, tvBottomRightInfo,
          tvRecordTime, viewBianju, viewParent);
    }
    // getResourceName gives the full resource name, so a missing tv_record_time yields a message
    // ending in id/tv_record_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
