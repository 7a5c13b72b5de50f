/*
 * Keeps the three TextViews of the layout_dive_info layout, tv_dis, tv_temp and tv_time, next to
 * its LinearLayout root. Both inflate overloads build the tree and call bind. bind searches for
 * the three ids in turn and builds the binding only after all are found, so a returned instance
 * never has a null field.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class LayoutDiveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once in the constructor; the binding never re-reads the tree, so a view later
   * removed from the layout is still referenced here.
   */
  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  private LayoutDiveInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDis,
      @NonNull TextView tvTemp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDis = tvDis;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dive_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiveInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run tv_dis, then tv_temp, then tv_time; the first missing one ends the block, and any
    // ids after it go unchecked.
    missingId: {
      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutDiveInfoBinding((LinearLayout) rootView, tvDis, tvTemp, tvTime);
    }
    // The numeric id becomes its resource name so the message identifies the view, for example
    // naming tv_temp when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
