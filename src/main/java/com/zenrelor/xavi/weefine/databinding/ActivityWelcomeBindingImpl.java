/*
 * Concrete binding for activity_welcome. The constructor maps the layout's views into a two-slot
 * array, stores them and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings then track one dirty flag, which only executeBindings clears.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrelor.xavi.weefine.R;

/**
 * Built by DataBinderMapperImpl for activity_welcome. Nothing in the layout is bound to an
 * expression, so executeBindings has no work.
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id rather than by tag, with their index in the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, found by its tag; slot 1 is welcome_image, found by this id.
    sViewsWithIds.put(R.id.welcome_image, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * flag 0 (0x1L): null, set by invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 is the size of the bindings array, one slot per view above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With 0 local fields nothing observable is watched, so onFieldChange is never reached for a
    // field.
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root was found by its "layout/activity_welcome_0" tag; the tag is cleared once used.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that it can be looked up from the view later.
    setRootTag(root);
    // Sets the dirty flag and asks for a first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones starting value with the single flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts, so this stays true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing under the same lock keeps hasPendingBindings consistent with concurrent
      // invalidateAll calls.
      mDirtyFlags = 0;
    }
  }
}
