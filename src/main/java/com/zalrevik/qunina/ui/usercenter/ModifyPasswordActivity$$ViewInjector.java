/*
 * Binds the three EditText fields and two buttons of ModifyPasswordActivity by id, and clears
 * them. inject looks up each id through the finder, throws an IllegalStateException naming the
 * field for the first id it cannot find, and otherwise casts and stores the view. reset sets all
 * five fields to null.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class ModifyPasswordActivity$$ViewInjector {
  /**
   * Lookups follow a fixed order, so a missing id leaves earlier fields bound and later ones
   * untouched. A widget of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.old_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427472' for field 'oldPwdText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.oldPwdText = (EditText) view;
    view = finder.findById(source, R.id.confirm_pwd_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427474' for field 'conPwdText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.conPwdText = (EditText) view;
    view = finder.findById(source, R.id.pwd_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427473' for field 'pwdText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pwdText = (EditText) view;
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  /**
   * Releases each reference that inject stored; it performs no lookups.
   */
  public static void reset(ModifyPasswordActivity target) {
    target.oldPwdText = null;
    target.conPwdText = null;
    target.pwdText = null;
    target.finishButton = null;
    target.navButton = null;
  }
}
