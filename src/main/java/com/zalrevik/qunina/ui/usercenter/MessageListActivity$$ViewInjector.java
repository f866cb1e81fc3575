/*
 * Binds the nav button and the NxListView of a MessageListActivity to its fields. inject throws
 * IllegalStateException if either id is missing, and reset nulls both fields.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.ui.view.NxListView;

public class MessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.message_listview);
    if (view == null) {
      // The list view is cast to NxListView, so the layout element with this id must be that type
      // or a subclass of it.
      throw new IllegalStateException("Required view with id '2131427471' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (NxListView) view;
  }

  public static void reset(MessageListActivity target) {
    target.navButton = null;
    target.listView = null;
  }
}
