/*
 * Binds the views of BookTimeIndexActivity's layout to its fields. inject looks up each id in
 * source through the given finder, casts the view to the field's declared type and stores it on
 * target; reset sets the same nine fields back to null. Every binding is required, so the layout
 * must already be in place when inject runs, and the activity calls ButterKnife.inject right after
 * setContentView for that reason. Fields are assigned one at a time in a fixed order, so a failure
 * part way through leaves the earlier ones set and the later ones untouched.
 */
package com.zalrevik.qunina.ui.book;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class BookTimeIndexActivity$$ViewInjector {
  /**
   * The finder controls how source is searched; target must expose the nine fields below to this
   * package, since they are written directly.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.book.BookTimeIndexActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    // A missing id stops binding at once with an IllegalStateException whose message names the
    // field, so the broken layout entry can be found.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked against the layout, so a view of another class under this id fails
    // here with a ClassCastException.
    target.navBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.nextButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427424' for field 'nextBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextBtn = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.weatherAdTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427337' for field 'weaAdTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weaAdTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dateTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427425' for field 'dateTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weatherImage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427335' for field 'weaImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weaImageView = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427426' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, R.id.preButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427423' for field 'preBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preBtn = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.weatherTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427336' for field 'weaTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weaTextView = (android.widget.TextView) view;
  }

  /**
   * Clears every field inject set, so the activity no longer holds its views; the fields must not
   * be used again until inject runs.
   */
  public static void reset(com.zalrevik.qunina.ui.book.BookTimeIndexActivity target) {
    target.navBtn = null;
    target.nextBtn = null;
    target.weaAdTextView = null;
    target.dateTextView = null;
    target.weaImageView = null;
    target.finishBtn = null;
    target.viewPager = null;
    target.preBtn = null;
    target.weaTextView = null;
  }
}
