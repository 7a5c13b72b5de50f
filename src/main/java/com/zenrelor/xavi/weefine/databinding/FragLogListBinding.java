/*
 * Locates the back row and the list in frag_log_list and keeps them as typed fields. inflate
 * builds the view and delegates to bind, which resolves both ids under the root and only then
 * constructs the binding. Callers therefore get either both views or an exception.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

/**
 * Binding for R.layout.frag_log_list, whose root is a LinearLayout holding lin_back and
 * recycler_view.
 */
public final class FragLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final RecyclerView recyclerView;

  private FragLogListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.linBack = linBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view twice.
    View root = inflater.inflate(R.layout.frag_log_list, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after attaching, so a failure leaves the view already added to parent.
    return bind(root);
  }

  /**
   * Checks lin_back, then recycler_view. A missing one throws with that ID's resource name, and
   * recycler_view is skipped if lin_back is absent.
   */
  @NonNull
  public static FragLogListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Cast at assignment: a view with id recycler_view that is not a RecyclerView throws
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragLogListBinding((LinearLayout) rootView, linBack, recyclerView);
    }
    // Reached only through a break; for example, id is R.id.recycler_view when the back row was
    // found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
