/*
 * Wires the compass_view roots into the typed fields and runs a binding cycle that has nothing to
 * update. mapBindings walks the eighteen roots and fills the bindings array by their tags. The
 * private constructor then casts each slot to its field, clears the tags and marks the binding
 * dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether a rebind is still due.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Built by DataBinderMapperImpl for compass_view from the array of its roots. Each root carries the
 * tag "layout/compass_view_N", N being its index in the bindings array, so no view is looked up by
 * id; nothing is bound to an expression.
 */
public class CompassViewBindingImpl extends CompassViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Both are null because the layout has no included layouts and no views that are reached by
    // id.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * flag 0 (0x1L): null, set by invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CompassViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    // 18 is the size of the bindings array, one slot per root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CompassViewBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Slots map by tag index, not by field order: bindings[0] is the rose, [1] the north label,
    // [2] the east label and [17] the heading indicator, and root[0], the rose, serves as the
    // root.
    super(bindingComponent, root[0], 0, (TextView) bindings[2], (TextView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[0],
        (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[10],
        (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
        (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[6],
        (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[8],
        (ImageView) bindings[17]);
    // Tags are cleared once mapBindings has used them, which leaves each view's tag free for other
    // use.
    this.cardinalDirectionEastText.setTag(null);
    this.cardinalDirectionNorthText.setTag(null);
    this.cardinalDirectionSouthText.setTag(null);
    this.cardinalDirectionWestText.setTag(null);
    this.compassRoseImage.setTag(null);
    this.degree0Text.setTag(null);
    this.degree120Text.setTag(null);
    this.degree150Text.setTag(null);
    this.degree180Text.setTag(null);
    this.degree210Text.setTag(null);
    this.degree240Text.setTag(null);
    this.degree270Text.setTag(null);
    this.degree300Text.setTag(null);
    this.degree30Text.setTag(null);
    this.degree330Text.setTag(null);
    this.degree60Text.setTag(null);
    this.degree90Text.setTag(null);
    this.deviceHeadingIndicator.setTag(null);
    // Tags each root with this binding so DataBindingUtil can find it from any of them.
    setRootTag(root);
    // Forces one initial pass, so hasPendingBindings stays true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces the all-ones start value with the single invalidate bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    // Nothing is observed, so no change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; there are no views to update.
      mDirtyFlags = 0;
    }
  }
}
