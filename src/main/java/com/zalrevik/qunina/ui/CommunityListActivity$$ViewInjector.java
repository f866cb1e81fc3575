/*
 * Binds the four widget fields of CommunityListActivity to the views found by id in a source, and
 * clears them again. inject looks up each id through the finder, throws IllegalStateException as
 * soon as a lookup returns null, and casts each view to its field's type. reset sets the same four
 * fields back to null.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.ui.view.SideBar;

public class CommunityListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.CommunityListActivity target, Object source) {
    View view;
    // Lookups and assignments run one at a time in this order, so if a later id is missing, the
    // fields assigned before it stay set when the exception is thrown.
    view = finder.findById(source, R.id.dialogTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427441' for field 'dialogTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dialogTextView = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.sideBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427442' for field 'sideBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the view at R.id.sideBar to be a SideBar; any other widget type there
    // fails with ClassCastException.
    target.sideBar = (SideBar) view;
    view = finder.findById(source, R.id.commListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427450' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, leaving all four null.
   */
  public static void reset(com.zalrevik.qunina.ui.CommunityListActivity target) {
    target.dialogTextView = null;
    target.navButton = null;
    target.sideBar = null;
    target.listView = null;
  }
}
