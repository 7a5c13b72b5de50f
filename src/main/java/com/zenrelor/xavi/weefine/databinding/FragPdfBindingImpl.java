/*
 * Turns the tagged root and the two views found by id in frag_pdf into typed fields, then runs a
 * binding cycle that only clears its dirty flag. mDirtyFlags is shared under the instance lock.
 * invalidateAll sets it and requests a rebind, executeBindings zeroes it, and hasPendingBindings
 * reports it.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenrelor.xavi.weefine.R;

/**
 * Built by DataBinderMapperImpl for frag_pdf. Nothing in the layout is bound to an expression, so
 * executeBindings has no work.
 */
public class FragPdfBindingImpl extends FragPdfBinding {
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
    // Indexes 1 and 2 follow the root at 0 in the three-slot bindings array.
    sViewsWithIds.put(R.id.lin_back, 1);
    sViewsWithIds.put(R.id.pdfView, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * flag 0 (0x1L): null, set by invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two views listed by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (PDFView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root was found by its "layout/frag_pdf_0" tag; the tag is cleared once used.
    this.mboundView0.setTag(null);
    // Links the root back to this binding, so DataBindingUtil.bind on it returns this instance.
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings is true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // No observables are registered, so a field change never has work to do here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; nothing is written to the views.
      mDirtyFlags = 0;
    }
  }
}
