/*
 * Binds CarBrandActivity's five views to its fields. inject looks each id up in source through the
 * finder, throws an IllegalStateException naming the field when one is missing, and casts the
 * found views to the field types, including the project's SideBar. reset nulls the same five
 * fields. Fields bound before a missing id stay set.
 */
package com.zalrevik.qunina.ui.book;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class CarBrandActivity$$ViewInjector {
  /**
   * The layout must already be set on source; CarBrandActivity injects right after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.book.CarBrandActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.brandListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427440' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.dialogTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427441' for field 'dialogTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dialogTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sideBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427442' for field 'sideBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sideBar = (com.zalrevik.qunina.ui.view.SideBar) view;
    view = finder.findById(source, R.id.secBrandListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427443' for field 'brandListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Field and id names differ here: secBrandListView fills brandListView, while brandListView
    // fills listView.
    target.brandListView = (android.widget.ListView) view;
  }

  /**
   * Drops every reference inject stored, so target no longer holds its views.
   */
  public static void reset(com.zalrevik.qunina.ui.book.CarBrandActivity target) {
    target.listView = null;
    target.navButton = null;
    target.dialogTextView = null;
    target.sideBar = null;
    target.brandListView = null;
  }
}
