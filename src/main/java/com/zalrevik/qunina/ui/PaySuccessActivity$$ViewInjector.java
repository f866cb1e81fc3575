/*
 * Copies the seven views of PaySuccessActivity's layout into its fields and clears them again.
 * inject looks up each id through the given ButterKnife Finder in the source. It throws
 * IllegalStateException as soon as one is absent, and otherwise casts the view to the field's
 * widget type. reset nulls the same seven fields. PaySuccessActivity reaches inject through
 * ButterKnife.inject(this), after its content view is set.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class PaySuccessActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields assigned before the
   * throw stay set and the later ones stay untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.PaySuccessActivity target, Object source) {
    // Reused for every lookup; each value is checked and stored before the next findById
    // overwrites it.
    View view;
    view = finder.findById(source, R.id.carTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427491' for field 'carTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The null check covers only absence; if the layout puts a non-TextView under this id, the
    // cast throws ClassCastException instead.
    target.carTextView = (TextView) view;
    view = finder.findById(source, R.id.carPositionTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427494' for field 'carPositionTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carPositionTextView = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // navBtn is the only Button here; the other six fields are TextViews filled from the order in
    // PaySuccessActivity.onCreate.
    target.navBtn = (Button) view;
    view = finder.findById(source, R.id.addressTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427493' for field 'addressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTextView = (TextView) view;
    view = finder.findById(source, R.id.serviceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427496' for field 'serviceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.serviceTextView = (TextView) view;
    view = finder.findById(source, R.id.contactTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427492' for field 'contactTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactTextView = (TextView) view;
    view = finder.findById(source, R.id.bookTimeTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427495' for field 'bookTimeTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bookTimeTextView = (TextView) view;
  }

  /**
   * Drops every view reference inject set, without touching the views themselves.
   */
  public static void reset(com.zalrevik.qunina.ui.PaySuccessActivity target) {
    target.carTextView = null;
    target.carPositionTextView = null;
    target.navBtn = null;
    target.addressTextView = null;
    target.serviceTextView = null;
    target.contactTextView = null;
    target.bookTimeTextView = null;
  }
}
