/*
 * Inflates or binds the item_image layout and keeps direct references to three of its views, so
 * callers skip repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id in a fixed order and fails on the first one that is
 * absent. The constructor is private, so every instance comes from bind with all fields set.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final AppCompatImageView ivKelinPhotoSelectorPlayVideo;

  @NonNull
  public final View viewIsChoose;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull AppCompatImageView ivKelinPhotoSelectorPlayVideo, @NonNull View viewIsChoose) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivKelinPhotoSelectorPlayVideo = ivKelinPhotoSelectorPlayVideo;
    this.viewIsChoose = viewIsChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater can use parent to build root's layout
    // parameters while addView below does the adding; attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this labeled block skips the return and lands on the error path with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivKelinPhotoSelectorPlayVideo;
      AppCompatImageView ivKelinPhotoSelectorPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivKelinPhotoSelectorPlayVideo == null) {
        break missingId;
      }

      id = R.id.view_is_choose;
      View viewIsChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewIsChoose == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ItemImageBinding((RelativeLayout) rootView, iv, ivKelinPhotoSelectorPlayVideo,
          viewIsChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
