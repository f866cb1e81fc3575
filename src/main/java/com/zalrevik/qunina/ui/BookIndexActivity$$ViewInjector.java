/*
 * Binds BookIndexActivity's views to its fields and clears them again. inject asks the ButterKnife
 * Finder to look up each required view by resource id on the given source. When a lookup returns
 * null, it throws an IllegalStateException naming the field; otherwise it casts the view into the
 * matching field. reset sets the same fifteen fields back to null. inject only works after the
 * source's layout has been set, which is why the activity calls ButterKnife.inject(this) right
 * after setContentView.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

/**
 * Writes straight into BookIndexActivity's fields, so those fields must stay non-private and in
 * this package, with names exactly matching the assignments below.
 */
public class BookIndexActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, here the activity itself. Lookups run in a fixed
   * order, so a missing view throws partway through: fields assigned before it keep their views
   * and later fields stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final BookIndexActivity target, Object source) {
    View view = finder.findById(source, R.id.serviceEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427420' for field 'serviceEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked by the null test above, so a view with this id that is not a
    // TextView fails here with a ClassCastException instead of the IllegalStateException.
    target.serviceEditText = (TextView) view;
    view = finder.findById(source, R.id.layout6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427417' for field 'layout6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout6 = (RelativeLayout) view;
    view = finder.findById(source, R.id.priceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427406' for field 'priceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceTextView = (TextView) view;
    view = finder.findById(source, R.id.layout3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427342' for field 'layout3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout3 = (RelativeLayout) view;
    view = finder.findById(source, R.id.commNameEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427408' for field 'commNameEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commNameEditText = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      // The message names the field navButton, not the id nav_btn, so the text points at the Java
      // field to fix or mark optional.
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Button and RelativeLayout fields are cast the same way, so the layout must use those widget
    // types for these ids.
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.layout2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427340' for field 'layout2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout2 = (RelativeLayout) view;
    view = finder.findById(source, R.id.layout1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427338' for field 'layout1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout1 = (RelativeLayout) view;
    view = finder.findById(source, R.id.layout4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427409' for field 'layout4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout4 = (RelativeLayout) view;
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.bookTimeEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427416' for field 'bookTimeEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bookTimeEditText = (TextView) view;
    view = finder.findById(source, R.id.mobileEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427404' for field 'mobileEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileEditText = (TextView) view;
    view = finder.findById(source, R.id.carStyleEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427407' for field 'carStyleEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carStyleEditText = (TextView) view;
    view = finder.findById(source, R.id.carPositionEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427412' for field 'carPositionEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carPositionEditText = (TextView) view;
    view = finder.findById(source, R.id.layout5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427413' for field 'layout5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout5 = (RelativeLayout) view;
  }

  /**
   * Clears every field inject assigns, in the same set of fifteen. Any later use of these fields,
   * such as onClick reading their text, would then hit null.
   */
  public static void reset(BookIndexActivity target) {
    target.serviceEditText = null;
    target.layout6 = null;
    target.priceTextView = null;
    target.layout3 = null;
    target.commNameEditText = null;
    target.navButton = null;
    target.layout2 = null;
    target.layout1 = null;
    target.layout4 = null;
    target.finishButton = null;
    target.bookTimeEditText = null;
    target.mobileEditText = null;
    target.carStyleEditText = null;
    target.carPositionEditText = null;
    target.layout5 = null;
  }
}
