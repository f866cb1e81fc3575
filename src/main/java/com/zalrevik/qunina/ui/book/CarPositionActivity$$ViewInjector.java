/*
 * Binds the four views CarPositionActivity uses. inject asks the finder for each id in source and
 * throws IllegalStateException naming the field if a lookup returns null, then casts the view and
 * assigns it to target. reset clears the same four fields to null. Ids and field names do not
 * always match: positionListView feeds the field listView.
 */
package com.zalrevik.qunina.ui.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class CarPositionActivity$$ViewInjector {
  /**
   * Views are bound in a fixed order, and the first missing one aborts the rest, leaving earlier
   * fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.book.CarPositionActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.positionListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427439' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.positionEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427438' for field 'positionEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.positionEditText = (EditText) view;
  }

  public static void reset(com.zalrevik.qunina.ui.book.CarPositionActivity target) {
    target.finishButton = null;
    target.navButton = null;
    target.listView = null;
    target.positionEditText = null;
  }
}
