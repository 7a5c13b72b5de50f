/*
 * Turns the item_camera_left_view_back layout into an object holding its root LinearLayout, an
 * icon and a title. inflate builds the view tree and passes the root to bind, which finds img_icon
 * and then tv_title. A returned binding therefore holds both views; otherwise a
 * NullPointerException names the first id that was not found.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class ItemCameraLeftViewBackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgIcon;

  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after both lookups have
   * succeeded.
   */
  private ItemCameraLeftViewBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraLeftViewBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraLeftViewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_camera_left_view_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraLeftViewBackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_icon;
      // Only the children of rootView are searched, so an img_icon set on the root itself would
      // not be found.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCameraLeftViewBackBinding((LinearLayout) rootView, imgIcon, tvTitle);
    }
    // If img_icon is present but tv_title is not, id still holds tv_title here, so the message
    // ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
