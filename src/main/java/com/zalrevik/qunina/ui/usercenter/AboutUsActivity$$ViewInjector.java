/*
 * Binds the four annotated view fields of AboutUsActivity to views found through a ButterKnife
 * Finder, and clears them again. inject looks up each id in the given source, stops with
 * IllegalStateException as soon as one is missing, and casts each view to its field's widget type.
 * reset nulls the same four fields so the activity no longer holds the views.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.AboutUsActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.versionTextView);
    // Every lookup here is required, so a missing view stops injection at that point: fields
    // assigned earlier stay set and later ones stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427330' for field 'versionTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as a TextView; any other widget type raises
    // ClassCastException.
    target.versionTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.protolLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427331' for field 'protolLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.protolLayout = (android.widget.RelativeLayout) view;
    // The nav_btn id fills a field named navButton, so this message names a field that differs
    // from its id.
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.introLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427332' for field 'introLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introLayout = (android.widget.RelativeLayout) view;
  }

  /**
   * Clears exactly the fields that inject assigns.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.AboutUsActivity target) {
    target.versionTextView = null;
    target.protolLayout = null;
    target.navButton = null;
    target.introLayout = null;
  }
}
