/*
 * Binds the finish button, the feedback text field and the nav button of a FeeBackActivity to its
 * fields. inject looks each one up by id in the source through the finder, throws
 * IllegalStateException if one is missing, and casts the view to the field's type. reset nulls all
 * three fields.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class FeeBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeeBackActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      // Binding is strictly ordered: if the feedback field is missing, finishButton is already set
      // but navButton is not.
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.feebackText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427453' for field 'feebackText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feebackText = (EditText) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  /**
   * Nulls the same three fields that inject assigns.
   */
  public static void reset(FeeBackActivity target) {
    target.finishButton = null;
    target.feebackText = null;
    target.navButton = null;
  }
}
