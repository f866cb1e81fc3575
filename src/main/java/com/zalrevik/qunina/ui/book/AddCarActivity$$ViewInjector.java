/*
 * Fills the view fields of AddCarActivity from a layout source and clears them again. inject asks
 * the ButterKnife finder for each view id in turn, casts the view to the field's type and assigns
 * it. It throws IllegalStateException as soon as one id is missing, and fields assigned before
 * that point stay set. reset nulls all eight fields so the activity no longer holds the views.
 */
package com.zalrevik.qunina.ui.book;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class AddCarActivity$$ViewInjector {
  /**
   * AddCarActivity reaches this through ButterKnife.inject(this) in onCreate. A view found under
   * an id but of the wrong class fails its cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddCarActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.colorLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427396' for field 'colorLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.colorLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.colorTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427398' for field 'colorTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.colorTextView = (TextView) view;
    view = finder.findById(source, R.id.brandTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427395' for field 'brandTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.brandTextView = (TextView) view;
    view = finder.findById(source, R.id.brandLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427393' for field 'brandLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.brandLayout = (RelativeLayout) view;
    // The id nav_btn fills the field navButton, and save_btn later fills saveButton. The error
    // text names the field, not the id.
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.carNoTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427356' for field 'carNoTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carNoTextView = (TextView) view;
    view = finder.findById(source, R.id.save_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427392' for field 'saveButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveButton = (Button) view;
    view = finder.findById(source, R.id.carNoLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427399' for field 'carNoLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carNoLayout = (RelativeLayout) view;
  }
  /**
   * Only the references are cleared; the click listeners set on these views are left in place.
   */
  public static void reset(AddCarActivity target) {
    target.colorLayout = null;
    target.colorTextView = null;
    target.brandTextView = null;
    target.brandLayout = null;
    target.navButton = null;
    target.carNoTextView = null;
    target.saveButton = null;
    target.carNoLayout = null;
  }
}
