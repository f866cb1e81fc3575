/*
 * Binds MoreListActivity's back button and two row layouts to views found under source, and clears
 * them again. inject looks up nav_btn, moreLay2 and moreLay1 in that order and casts each to its
 * field's type. It throws IllegalStateException at the first missing view, leaving later fields
 * unset.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class MoreListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.MoreListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.moreLay2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427482' for field 'moreLayout2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moreLayout2 = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.moreLay1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427480' for field 'moreLayout1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moreLayout1 = (android.widget.RelativeLayout) view;
  }

  /**
   * Drops the three references set by inject; it does no lookup.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.MoreListActivity target) {
    target.navButton = null;
    target.moreLayout2 = null;
    target.moreLayout1 = null;
  }
}
