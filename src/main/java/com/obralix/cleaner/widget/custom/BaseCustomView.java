/*
 * Custom RelativeLayout base whose attribute-set constructor builds the view from the subclass's
 * layout and then runs the setup hooks. The order is fixed: inflate the layout into this view,
 * bind the annotated fields with ButterKnife, then call initAttrs, initViews and onViewReady.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomView extends RelativeLayout {

  /**
   * Only calls the superclass, so no layout is inflated, no fields are bound and none of the hooks
   * run.
   */
  public BaseCustomView(Context context) {
    super(context);
  }

  public BaseCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflation must come before ButterKnife.bind, because binding looks the views up by id inside
    // this view. All hooks run inside this base constructor, so they run before subclass field
    // initializers, and any subclass field with an initializer is reassigned after them.
    LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
    ButterKnife.bind(this);
    initAttrs(attrs);
    initViews();
    onViewReady();
  }

  protected void initAttrs(AttributeSet attrs) {
  }

  protected void onViewReady() {
  }

  protected abstract void initViews();

  protected abstract int getLayoutResource();
}
