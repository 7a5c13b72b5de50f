/*
 * Turns the item_comm_set_item_2 layout into an object with typed references to an image, an item
 * container and a name text. inflate creates the view tree and gives its root to bind. bind looks
 * up img_name, lin_item and tv_name in that order and builds the binding only if all three are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemCommSetItem2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgName;

  /**
   * Unlike the lin_item field in ItemCameraFilterListItemBinding, this one is typed LinearLayout,
   * so the view with id lin_item must be a LinearLayout or its lookup throws ClassCastException.
   */
  public final LinearLayout linItem;

  public final TextView tvName;

  private ItemCommSetItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgName,
      @NonNull LinearLayout linItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgName = imgName;
    this.linItem = linItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommSetItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommSetItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_comm_set_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommSetItem2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_name;
      ImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.lin_item;
      // The result is cast on assignment, so a lin_item of another view class fails here instead
      // of at the null check.
      LinearLayout linItem = ViewBindings.findChildViewById(rootView, id);
      if (linItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemCommSetItem2Binding((LinearLayout) rootView, imgName, linItem, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
