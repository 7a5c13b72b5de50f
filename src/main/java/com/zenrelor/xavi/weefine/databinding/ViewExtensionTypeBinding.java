/*
 * Wraps the view_extension_type layout, whose whole content is one AppCompatTextView, and exposes
 * it only through getRoot. inflate creates the view and optionally adds it to parent; bind then
 * checks and casts it.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenrelor.xavi.weefine.R;

public final class ViewExtensionTypeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * No child fields exist, so the root is the only view this binding holds.
   */
  private ViewExtensionTypeBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtensionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtensionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_extension_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtensionTypeBinding bind(@NonNull View rootView) {
    // A cast alone would let null through, so this check makes bind fail instead of returning a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AppCompatTextView throws ClassCastException here.
    return new ViewExtensionTypeBinding((AppCompatTextView) rootView);
  }
}
