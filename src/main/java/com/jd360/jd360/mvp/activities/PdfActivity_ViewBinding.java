/*
 * Connects PdfActivity's title text and PDFView fields to its layout and sends back button clicks
 * to the argument-less onViewClicked() through a debouncing listener. The single-argument
 * constructor uses the window's decor view as source, and a missing id throws during binding.
 * unbind clears both fields and the listener, and throws if it is called a second time.
 */
package com.jd360.jd360.mvp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.jd360.jd360.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  private View view2131296389;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfViews = Utils.findRequiredViewAsType(source, R.id.pdfViews, "field 'pdfViews'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the back button's listener.
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pdfViews = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
