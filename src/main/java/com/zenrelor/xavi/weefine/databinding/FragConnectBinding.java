/*
 * Gives typed access to the frag_connect views through plain view lookups, with no observers and
 * no rebind cycle. inflate creates the hierarchy and hands it to bind, which finds each child by
 * id and fails fast if any is missing. The private constructor then just stores the references. A
 * binding is a snapshot of one inflated hierarchy: it never looks views up again, so replacing a
 * child later leaves its field pointing at the old view.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelor.xavi.weefine.R;

/**
 * Binding for R.layout.frag_connect: the scanned list rv, the saved section lin_save with rv_save
 * and tv_reset, the debug shortcut btn_go_camera and the manual link tv_use_pdf, under a
 * LinearLayout root.
 */
public final class FragConnectBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoCamera;

  @NonNull
  public final LinearLayout linSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvSave;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvUsePdf;

  private FragConnectBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoCamera,
      @NonNull LinearLayout linSave, @NonNull RecyclerView rv, @NonNull RecyclerView rvSave,
      @NonNull TextView tvReset, @NonNull TextView tvUsePdf) {
    this.rootView = rootView;
    this.btnGoCamera = btnGoCamera;
    this.linSave = linSave;
    this.rv = rv;
    this.rvSave = rvSave;
    this.tvReset = tvReset;
    this.tvUsePdf = tvUsePdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view twice.
    View root = inflater.inflate(R.layout.frag_connect, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the six views in ID order; the first one missing stops binding with its resource name.
   */
  @NonNull
  public static FragConnectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets every failed lookup jump to one error path with id still set.
    missingId: {
      id = R.id.btn_go_camera;
      // findChildViewById searches only beneath rootView, never rootView itself, and a view of
      // another class throws ClassCastException at this assignment.
      Button btnGoCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCamera == null) {
        break missingId;
      }

      id = R.id.lin_save;
      LinearLayout linSave = ViewBindings.findChildViewById(rootView, id);
      if (linSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_save;
      RecyclerView rvSave = ViewBindings.findChildViewById(rootView, id);
      if (rvSave == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_use_pdf;
      TextView tvUsePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePdf == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragConnectBinding((LinearLayout) rootView, btnGoCamera, linSave, rv, rvSave,
          tvReset, tvUsePdf);
    }
    // Reached only through a break, so id is the lookup that failed; for example, a missing
    // tv_reset names tv_reset even though the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
