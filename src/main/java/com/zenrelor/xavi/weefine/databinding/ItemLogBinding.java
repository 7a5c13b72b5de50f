/*
 * Wraps the item_log layout, giving callers its LinearLayout root plus two child views found once
 * by id. Both inflate overloads end in bind, which looks up rel_choose and then tv_time and builds
 * the binding only when both exist.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relChoose;

  @NonNull
  public final TextView tvTime;

  private ItemLogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relChoose,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.relChoose = relChoose;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size root against parent without adding it; the
    // attaching, when requested, happens just below.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in order: if rel_choose is present but tv_time is not, the block is left at the
    // second check and id still equals R.id.tv_time, so that is the name reported.
    missingId: {
      id = R.id.rel_choose;
      RelativeLayout relChoose = ViewBindings.findChildViewById(rootView, id);
      if (relChoose == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemLogBinding((LinearLayout) rootView, relChoose, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // NullPointerException thrown after it leaves bind without returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
