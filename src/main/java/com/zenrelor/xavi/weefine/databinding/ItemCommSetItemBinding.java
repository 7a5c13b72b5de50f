/*
 * Turns the item_comm_set_item layout into an object with typed references to two images, an item
 * container, a left-hand RelativeLayout and a name text. inflate builds the tree and passes the
 * root to bind. bind checks img_left, img_name, lin_item, rel_left and tv_name in that order and
 * returns a binding only when all five are found. The first absent id stops the search and is
 * named in a NullPointerException, so later ids are not checked.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class ItemCommSetItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgLeft;

  public final ImageView imgName;

  public final LinearLayout linItem;

  public final RelativeLayout relLeft;

  public final TextView tvName;

  /**
   * Private; bind is its only caller and passes the five views in the declared order, after every
   * lookup has succeeded.
   */
  private ItemCommSetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
      @NonNull ImageView imgName, @NonNull LinearLayout linItem, @NonNull RelativeLayout relLeft,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgName = imgName;
    this.linItem = linItem;
    this.relLeft = relLeft;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true, addView attaches instead and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comm_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommSetItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_left;
      // Lookups search only the children of rootView, so an id set on the root LinearLayout itself
      // is never matched.
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.lin_item;
      LinearLayout linItem = ViewBindings.findChildViewById(rootView, id);
      if (linItem == null) {
        break missingId;
      }

      id = R.id.rel_left;
      // A view with id rel_left that is not a RelativeLayout throws ClassCastException on this
      // assignment.
      RelativeLayout relLeft = ViewBindings.findChildViewById(rootView, id);
      if (relLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemCommSetItemBinding((LinearLayout) rootView, imgLeft, imgName, linItem, relLeft,
          tvName);
    }
    // For example, if rel_left and tv_name are both absent, the search stops at rel_left, so the
    // message ends in id/rel_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
