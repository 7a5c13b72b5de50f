/*
 * Turns the item_camera_left_view layout into an object holding its root LinearLayout, an icon and
 * a title. It uses the same img_icon and tv_title ids as ItemCameraLeftViewBackBinding, but for a
 * different layout. inflate builds the tree and hands its root to bind. bind returns a binding
 * only when both views exist and otherwise throws a NullPointerException naming the absent id.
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

public final class ItemCameraLeftViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgIcon;

  public final TextView tvTitle;

  private ItemCameraLeftViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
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
  public static ItemCameraLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_camera_left_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraLeftViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_icon;
      // A view of another class with this id throws ClassCastException on assignment rather than
      // breaking out of the block.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemCameraLeftViewBinding((LinearLayout) rootView, imgIcon, tvTitle);
    }
    // id holds the first id that failed, img_icon before tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
