/*
 * Binds the three views CarStyleListActivity uses. Each id is looked up with the finder in source,
 * a null result throws IllegalStateException naming the field, and otherwise the view is cast and
 * stored on target. reset nulls the same three fields. A missing view stops binding at that point,
 * so earlier fields stay assigned.
 */
package com.zalrevik.qunina.ui.book;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class CarStyleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.book.CarStyleListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    // carStyleListView is stored in the field listView.
    view = finder.findById(source, R.id.carStyleListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427445' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.add_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427444' for field 'addButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addButton = (Button) view;
  }

  public static void reset(com.zalrevik.qunina.ui.book.CarStyleListActivity target) {
    target.navButton = null;
    target.listView = null;
    target.addButton = null;
  }
}
