/*
 * Copies the five views of RegistActivity's registration layout into its fields and clears them
 * again. inject finds each id through the ButterKnife Finder in the source, throws
 * IllegalStateException on the first absent view, and casts the rest to Button or EditText. reset
 * nulls the same fields. Field names differ from ids in places: username_text feeds phoneText and
 * regist_btn feeds submitButton.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class RegistActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.RegistActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // nav_btn is the same id PaySuccessActivity binds, so both layouts share one navigation button
    // id.
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.code_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427457' for field 'codeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // codeText holds the SMS code that RegistActivity.chechCode sends to the server.
    target.codeText = (EditText) view;
    view = finder.findById(source, R.id.getCode_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427458' for field 'getCodeButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.getCodeButton = (Button) view;
    view = finder.findById(source, R.id.regist_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427551' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (Button) view;
    view = finder.findById(source, R.id.username_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427455' for field 'phoneText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneText = (EditText) view;
  }

  /**
   * Clears exactly the five fields inject assigns.
   */
  public static void reset(com.zalrevik.qunina.ui.RegistActivity target) {
    target.navButton = null;
    target.codeText = null;
    target.getCodeButton = null;
    target.submitButton = null;
    target.phoneText = null;
  }
}
