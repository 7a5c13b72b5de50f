/*
 * Exposes the frag_pdf back row and PDFView as typed fields, while inflate and bind delegate to
 * DataBindingUtil, which supplies the concrete binding for this layout.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenrelor.xavi.weefine.R;

/**
 * Data binding for R.layout.frag_pdf: the back row and the PDF view. The layout declares no
 * variables; the instance is a FragPdfBindingImpl.
 */
public abstract class FragPdfBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final PDFView pdfView;

  /**
   * The subclass passes 0 for _localFieldCount, since the layout observes nothing.
   */
  protected FragPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linBack, PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linBack = linBack;
    this.pdfView = pdfView;
  }

  @NonNull
  public static FragPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.frag_pdf, root, attachToRoot);
  }

  /**
   * Throws if the view's tag is not "layout/frag_pdf_0".
   */
  @Nullable
  public static FragPdfBinding bind(@NonNull View view) {
    // If the view already carries a binding, that binding is returned instead of a new one.
    return DataBindingUtil.bind(view);
  }
}
