/*
 * Finds and holds the four frag_device_set views for direct access, with no observation or
 * rebinding. inflate builds the hierarchy, optionally adds it to a parent and passes it to bind.
 * bind resolves every view before the private constructor stores them, so a returned binding never
 * has a null field.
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

/**
 * Binding for R.layout.frag_device_set, a LinearLayout holding the back row, the rename row with
 * tv_name and the remove row.
 */
public final class FragDeviceSetBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final RelativeLayout relRemove;

  @NonNull
  public final RelativeLayout relUpdateName;

  @NonNull
  public final TextView tvName;

  private FragDeviceSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linBack,
      @NonNull RelativeLayout relRemove, @NonNull RelativeLayout relUpdateName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.linBack = linBack;
    this.relRemove = relRemove;
    this.relUpdateName = relUpdateName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view twice.
    View root = inflater.inflate(R.layout.frag_device_set, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after attaching, so a failure leaves the view already added to parent.
    return bind(root);
  }

  /**
   * Checks lin_back, rel_remove, rel_updateName, then tv_name. A missing one throws with that ID's
   * resource name, and the later ones are not looked up.
   */
  @NonNull
  public static FragDeviceSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this block skips construction and falls through to the error path.
    missingId: {
      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.rel_remove;
      // The declared type is enforced by the cast at assignment; a view of another class throws
      // ClassCastException.
      RelativeLayout relRemove = ViewBindings.findChildViewById(rootView, id);
      if (relRemove == null) {
        break missingId;
      }

      id = R.id.rel_updateName;
      RelativeLayout relUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (relUpdateName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragDeviceSetBinding((LinearLayout) rootView, linBack, relRemove, relUpdateName,
          tvName);
    }
    // Runs only after a break; if tv_name alone is absent, id is R.id.tv_name and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
