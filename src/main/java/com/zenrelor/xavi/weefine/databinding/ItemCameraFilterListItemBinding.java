/*
 * Turns the item_camera_filter_list_item layout into an object with typed references to its icon,
 * item view and index text. inflate builds the tree and hands the root to bind. bind looks up the
 * three ids in turn and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding always holds all three.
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

public final class ItemCameraFilterListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgIcon;

  /**
   * Typed View rather than a layout class, so any view class with id lin_item passes its lookup
   * without a cast failure.
   */
  public final View linItem;

  public final TextView tvIndex;

  private ItemCameraFilterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull View linItem, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.linItem = linItem;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's XML layout params are not resolved, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_camera_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraFilterListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_icon;
      // A view with this id but another class makes the assignment throw ClassCastException
      // instead of reaching the null check.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lin_item;
      View linItem = ViewBindings.findChildViewById(rootView, id);
      if (linItem == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemCameraFilterListItemBinding((LinearLayout) rootView, imgIcon, linItem,
          tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
