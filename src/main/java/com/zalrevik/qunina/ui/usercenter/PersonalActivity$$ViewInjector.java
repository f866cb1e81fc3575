/*
 * Binds the personal settings screen's two clickable rows and its back button to views found in
 * the given source, and nulls all three in reset. Lookups run in the order layout2, layout1,
 * navButton. The first missing view throws an IllegalStateException naming its field, and fields
 * bound before it keep their values.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class PersonalActivity$$ViewInjector {
  /**
   * Each found view is cast to the field's declared type, so an id that points at a different
   * widget class fails with a ClassCastException here rather than at first use.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.lay2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427513' for field 'layout2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout2 = (RelativeLayout) view;
    view = finder.findById(source, R.id.lay1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427512' for field 'layout1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout1 = (RelativeLayout) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  public static void reset(PersonalActivity target) {
    target.layout2 = null;
    target.layout1 = null;
    target.navButton = null;
  }
}
