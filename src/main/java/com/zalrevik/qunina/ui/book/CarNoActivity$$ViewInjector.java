/*
 * Binds the five views that CarNoActivity reads from its layout. inject asks the finder for each
 * id in source and throws IllegalStateException naming the field when a lookup returns null.
 * Otherwise it casts the view and stores it in the matching package-level field of target. reset
 * sets the same five fields back to null. ButterKnife.inject in CarNoActivity.onCreate leads here,
 * so the layout must already be set on the activity.
 */
package com.zalrevik.qunina.ui.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class CarNoActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields bound before the
   * failure stay set. A view of another widget type fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.book.CarNoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.save_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427392' for field 'saveButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveButton = (Button) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.carNoEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427437' for field 'carNoEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carNoEditText = (EditText) view;
    view = finder.findById(source, R.id.carNoLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427399' for field 'carNoLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carNoLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.carNoTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427356' for field 'carNoTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carNoTextView = (TextView) view;
  }

  public static void reset(com.zalrevik.qunina.ui.book.CarNoActivity target) {
    target.saveButton = null;
    target.navButton = null;
    target.carNoEditText = null;
    target.carNoLayout = null;
    target.carNoTextView = null;
  }
}
