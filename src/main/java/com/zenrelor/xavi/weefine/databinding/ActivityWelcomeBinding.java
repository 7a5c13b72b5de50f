/*
 * Base class for the welcome screen binding. inflate and bind go through DataBindingUtil, which
 * builds the concrete subclass, and welcomeImage gives direct access to the layout's image.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrelor.xavi.weefine.R;

/**
 * Data binding for R.layout.activity_welcome. The layout declares no variables; the instance is an
 * ActivityWelcomeBindingImpl, chosen by DataBinderMapperImpl from the root's tag.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView welcomeImage;

  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView welcomeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeImage = welcomeImage;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching to root is left to DataBindingUtil.
    return DataBindingUtil.inflate(inflater, R.layout.activity_welcome, root, attachToRoot);
  }

  /**
   * Throws if the view's tag is not "layout/activity_welcome_0".
   */
  @Nullable
  public static ActivityWelcomeBinding bind(@NonNull View view) {
    // Returns whatever binding DataBindingUtil builds or finds for the view.
    return DataBindingUtil.bind(view);
  }
}
