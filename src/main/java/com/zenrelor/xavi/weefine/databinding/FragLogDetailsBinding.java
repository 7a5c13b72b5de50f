/*
 * Locates the chart and the back row in frag_log_details and keeps them as typed fields. inflate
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zenrelor.xavi.weefine.R;

/**
 * Binding for R.layout.frag_log_details, whose root is a LinearLayout holding the depth chart and
 * lin_back.
 */
public final class FragLogDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chart widget from the imported charting library; the binding holds the reference and does
   * not configure it.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final LinearLayout linBack;

  private FragLogDetailsBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull LinearLayout linBack) {
    this.rootView = rootView;
    this.chart = chart;
    this.linBack = linBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view twice.
    View root = inflater.inflate(R.layout.frag_log_details, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after attaching, so a failure leaves the view already added to parent.
    return bind(root);
  }

  /**
   * Checks chart, then lin_back. A missing one throws with that ID's resource name, and lin_back is
   * skipped if chart is absent.
   */
  @NonNull
  public static FragLogDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.chart;
      // Cast at assignment: a view with id chart that is not a LineChart throws
      // ClassCastException.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragLogDetailsBinding((LinearLayout) rootView, chart, linBack);
    }
    // Reached only through a break; for example, id is R.id.lin_back when the chart was found but
    // the back row was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
