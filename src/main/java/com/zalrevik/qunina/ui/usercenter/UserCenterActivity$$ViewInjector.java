/*
 * Binds the seven views of UserCenterActivity, fetching each by id through the Finder and casting
 * it into the matching field of the target; reset nulls the same seven fields. Each view is
 * required: the first missing id stops binding with an IllegalStateException, so the layout set on
 * the target must contain all of them.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class UserCenterActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order, so after a failure the fields bound earlier keep their views
   * while the rest stay untouched; a view of a different widget type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.UserCenterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.editBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427476' for field 'editButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editButton = (Button) view;
    view = finder.findById(source, R.id.commNameTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'commNameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commNameTextView = (TextView) view;
    view = finder.findById(source, R.id.mobileTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'mobileTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileTextView = (TextView) view;
    view = finder.findById(source, R.id.nameTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427634' for field 'nameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTextView = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      // The message names the field, navButton, rather than the layout id nav_btn, which helps
      // match a failure to the activity field.
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.carListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427479' for field 'carListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carListView = (ListView) view;
    view = finder.findById(source, R.id.logoutBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427633' for field 'logoutButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.logoutButton = (Button) view;
  }

  /**
   * Clears every reference set by inject, so the target stops holding its views.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.UserCenterActivity target) {
    target.editButton = null;
    target.commNameTextView = null;
    target.mobileTextView = null;
    target.nameTextView = null;
    target.navButton = null;
    target.carListView = null;
    target.logoutButton = null;
  }
}
