/*
 * Binds the layout_water_mark_view layout, whose root is itself a TextView, so the binding's
 * single view field and its root are one object. inflate builds that view, and bind casts it
 * twice, once for tvInfo and once for rootView.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelor.xavi.weefine.R;

public final class LayoutWaterMarkViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvInfo;

  private LayoutWaterMarkViewBinding(@NonNull TextView rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterMarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterMarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_water_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterMarkViewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check bind would return a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id because the root is the view; it is cast to TextView, which throws
    // ClassCastException for any other type.
    TextView tvInfo = (TextView) rootView;

    return new LayoutWaterMarkViewBinding((TextView) rootView, tvInfo);
  }
}
