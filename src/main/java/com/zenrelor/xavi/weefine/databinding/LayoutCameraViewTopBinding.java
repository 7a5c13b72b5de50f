/*
 * Binds the layout_camera_view_top layout, whose FrameLayout root holds two plain Views,
 * focusPoint and overlay. Each inflate call produces a root and delegates to bind. bind resolves
 * both children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class LayoutCameraViewTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers must cast it themselves if they need a subclass API.
   */
  @NonNull
  public final View focusPoint;

  @NonNull
  public final View overlay;

  private LayoutCameraViewTopBinding(@NonNull FrameLayout rootView, @NonNull View focusPoint,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.focusPoint = focusPoint;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true here, LayoutInflater would return parent rather than the new view, and bind would
    // then search the wrong root; attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_camera_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraViewTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.focusPoint;
      View focusPoint = ViewBindings.findChildViewById(rootView, id);
      if (focusPoint == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another root type throws ClassCastException.
      return new LayoutCameraViewTopBinding((FrameLayout) rootView, focusPoint, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
