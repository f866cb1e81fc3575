/*
 * Binds the five views that PhotoPreviewActivity needs by looking each one up through the Finder
 * and storing it in the matching field of the target, and clears them again in reset. Views are
 * looked up in a fixed order, and the first one that cannot be found aborts the whole binding.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class PhotoPreviewActivity$$ViewInjector {
  /**
   * Must run after the target's layout is set, since each id is searched for in source; a found
   * view of the wrong widget type fails at its cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.PhotoPreviewActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.currentIndex);
    // Throwing here leaves the fields bound earlier in this method set and the later ones
    // untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427515' for field 'tv_currentIndex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_currentIndex = (TextView) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427514' for field 'iv_back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iv_back = (ImageView) view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427426' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.totalIndex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427516' for field 'tv_totalIndex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_totalIndex = (TextView) view;
    view = finder.findById(source, R.id.saveButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427517' for field 'saveButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveButton = (ImageButton) view;
  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.PhotoPreviewActivity target) {
    target.tv_currentIndex = null;
    target.iv_back = null;
    target.viewPager = null;
    target.tv_totalIndex = null;
    target.saveButton = null;
  }
}
