/*
 * Connects ParametersActivity's annotated fields and click handler to the views of its layout. The
 * two-argument constructor looks up each view in source, stores it in the activity's field, and
 * gives the two images, the back button and the assess button debouncing listeners that all call
 * onViewClicked(View). It keeps its own references to those four views so that unbind can detach
 * the listeners and clear every field. The one-argument constructor uses the window's decor view
 * as source. unbind works once; a second call throws IllegalStateException.
 */
package com.jd360.jd360.mvp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd360.jd360.R;

public class ParametersActivity_ViewBinding implements Unbinder {
  private ParametersActivity target;

  private View ivLeftView;
  private View ivRightView;
  /**
   * Hold the back and assess buttons so unbind can remove their listeners.
   */
  private View view2131296389;
  private View view2131296665;

  @UiThread
  public ParametersActivity_ViewBinding(ParametersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParametersActivity_ViewBinding(final ParametersActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is absent from source; the quoted text names the field or
    // method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-thread post, so a quick double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_assess, "method 'onViewClicked'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParametersActivity target = this.target;
    // Clearing target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.tvStorage = null;
    target.tvImei = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
