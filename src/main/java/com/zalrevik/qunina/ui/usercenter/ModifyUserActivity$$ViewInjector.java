/*
 * Binds the six view fields of ModifyUserActivity to views found under source, and clears them
 * again. inject looks up each id through the Finder in turn and reuses one local for every lookup.
 * It throws IllegalStateException at the first id it cannot find, so fields bound before that stay
 * set and later ones stay untouched. reset nulls all six fields.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class ModifyUserActivity$$ViewInjector {
  /**
   * The finder decides how source is searched. Each result is cast straight to its field's widget
   * type, so a view of another type under one of these ids fails with ClassCastException rather
   * than IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.ModifyUserActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.editBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427476' for field 'editButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.addCarBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427478' for field 'addButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addButton = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.mobileTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'mobileTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.carListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427479' for field 'carListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carListView = (android.widget.ListView) view;
    view = finder.findById(source, R.id.nameEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427477' for field 'nameEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameEditText = (android.widget.EditText) view;
  }

  /**
   * Needs no source and does no lookup; it only drops the references that inject set.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.ModifyUserActivity target) {
    target.navButton = null;
    target.editButton = null;
    target.addButton = null;
    target.mobileTextView = null;
    target.carListView = null;
    target.nameEditText = null;
  }
}
