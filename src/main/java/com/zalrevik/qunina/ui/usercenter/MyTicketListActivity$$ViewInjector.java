/*
 * Binds the ticket list screen's four annotated fields to views found in the given source, and
 * clears them again in reset. inject stops with an IllegalStateException naming the field as soon
 * as a required view is missing, so a layout without one of these ids fails when the screen is set
 * up, not later on a null field.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.ui.view.NxListView;

public class MyTicketListActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and each result is cast to the field's declared type, so a view
   * with the right id but another widget class fails with a ClassCastException; fields bound
   * before a failing lookup keep their values.
   */
  public static void inject(ButterKnife.Finder finder, final MyTicketListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.exchangeBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427485' for field 'exchangeButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exchangeButton = (Button) view;
    view = finder.findById(source, R.id.ticketListview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427486' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (NxListView) view;
    view = finder.findById(source, R.id.buyBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427484' for field 'buyButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.buyButton = (Button) view;
  }

  /**
   * Sets all four fields back to null, so any use of them after this call needs a new inject
   * first.
   */
  public static void reset(MyTicketListActivity target) {
    target.navButton = null;
    target.exchangeButton = null;
    target.listView = null;
    target.buyButton = null;
  }
}
