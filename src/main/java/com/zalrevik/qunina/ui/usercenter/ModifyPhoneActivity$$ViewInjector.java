/*
 * Binds six views from the ModifyPhoneActivity layout to that activity's package-private fields
 * and clears them again. inject looks up each id in source through the given finder and casts the
 * result into the matching field. reset sets all six fields back to null.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class ModifyPhoneActivity$$ViewInjector {
  /**
   * Each lookup is checked before its cast, so a layout missing any of these ids fails at once
   * with a message naming the field, instead of leaving a null field to fail later in the
   * activity's click handling. Fields are filled in order, so a failure leaves the earlier ones
   * already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.ModifyPhoneActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.phone_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427475' for field 'phoneText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneText = (EditText) view;

    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;

    view = finder.findById(source, R.id.getCode_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427458' for field 'codeBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeBtn = (Button) view;

    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;

    view = finder.findById(source, R.id.code_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427457' for field 'codeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeText = (EditText) view;

    view = finder.findById(source, R.id.password_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427459' for field 'passwordText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.passwordText = (EditText) view;
  }

  /**
   * Nulls every field that inject sets, so that the activity no longer holds references to its
   * views.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.ModifyPhoneActivity target) {
    target.phoneText = null;
    target.finishButton = null;
    target.codeBtn = null;
    target.navButton = null;
    target.codeText = null;
    target.passwordText = null;
  }
}
