/*
 * Binds the six views that RegistSecActivity marks with @InjectView to its fields and clears them
 * again. inject looks up each view id in the source, fails fast if one is missing, and casts it to
 * the field's widget type. reset nulls the same six fields, so the pair must be used together for
 * the same target.
 */
package com.zalrevik.qunina.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class RegistSecActivity$$ViewInjector {
  /**
   * Each lookup goes through the Finder on the given source, and the result is cast without a type
   * check, so a layout whose id points at a different widget class fails here with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.RegistSecActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    // Every binding is required: a missing id throws at once, and fields assigned earlier in this
    // method stay set while later ones stay untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.conPwdEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427553' for field 'conPwdEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.conPwdEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.regist_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427551' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.doorEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427555' for field 'doorEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doorEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.pwdEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427552' for field 'pwdEditTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pwdEditTextView = (android.widget.EditText) view;
    view = finder.findById(source, R.id.commEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427554' for field 'commEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commEditText = (android.widget.EditText) view;
  }

  /**
   * Drops the references that inject set so the target no longer holds its views; it touches
   * exactly the fields that inject fills.
   */
  public static void reset(com.zalrevik.qunina.ui.RegistSecActivity target) {
    target.navButton = null;
    target.conPwdEditText = null;
    target.submitButton = null;
    target.doorEditText = null;
    target.pwdEditTextView = null;
    target.commEditText = null;
  }
}
