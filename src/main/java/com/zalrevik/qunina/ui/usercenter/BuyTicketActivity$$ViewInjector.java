/*
 * Binds each view that BuyTicketActivity needs to its field. It looks up a fixed layout id through
 * the ButterKnife finder and casts the view to the field's declared widget type. If any lookup
 * returns null, it throws an IllegalStateException that names the field. inject needs the layout
 * to already exist in source, and reset clears the same ten fields so the activity drops its view
 * references.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class BuyTicketActivity$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing view, so fields bound before the
   * failure stay assigned while later ones stay null. When called through
   * ButterKnife.inject(this), source is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final BuyTicketActivity target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each cast below assumes the layout
    // declares the matching widget type; otherwise a ClassCastException is thrown instead of the
    // descriptive error.
    view = finder.findById(source, R.id.numberEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427430' for field 'numberText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.numberText = (EditText) view;
    view = finder.findById(source, R.id.bankPayBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427433' for field 'bankButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bankButton = (ImageButton) view;
    view = finder.findById(source, R.id.weixinPayBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427434' for field 'weixinButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weixinButton = (ImageButton) view;
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.totalTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427432' for field 'totalTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalTextView = (TextView) view;
    view = finder.findById(source, R.id.singlePriceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427428' for field 'singlePriceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.singlePriceTextView = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.jianBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427429' for field 'jianButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jianButton = (Button) view;
    view = finder.findById(source, R.id.addBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427431' for field 'addButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addButton = (Button) view;
    view = finder.findById(source, R.id.aliPayBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427435' for field 'aliButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aliButton = (ImageButton) view;
  }

  /**
   * Sets every field that inject assigned back to null, all ten of them. Listeners and other state
   * attached to those views are left untouched.
   */
  public static void reset(BuyTicketActivity target) {
    target.numberText = null;
    target.bankButton = null;
    target.weixinButton = null;
    target.finishButton = null;
    target.totalTextView = null;
    target.singlePriceTextView = null;
    target.navButton = null;
    target.jianButton = null;
    target.addButton = null;
    target.aliButton = null;
  }
}
