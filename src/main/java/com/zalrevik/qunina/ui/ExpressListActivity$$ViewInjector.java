/*
 * Binds ExpressListActivity's listView and navButton to the views found by id in a source,
 * throwing IllegalStateException when either lookup returns null. reset sets both fields back to
 * null.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.ui.view.NxListView;

public class ExpressListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.ExpressListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.express_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427452' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the view at R.id.express_listview to be an NxListView; any other widget
    // type fails with ClassCastException.
    target.listView = (NxListView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  /**
   * Clears the same two fields that inject assigns.
   */
  public static void reset(com.zalrevik.qunina.ui.ExpressListActivity target) {
    target.listView = null;
    target.navButton = null;
  }
}
