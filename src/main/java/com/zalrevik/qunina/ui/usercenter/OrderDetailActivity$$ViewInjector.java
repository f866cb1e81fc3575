/*
 * Binds the order-detail screen's views onto an OrderDetailActivity's fields, and clears those
 * fields again. inject looks up each view id through the ButterKnife finder on the given source.
 * When a view is absent it fails at once with an IllegalStateException naming the field; otherwise
 * it casts the view to the field's declared type. reset nulls the same twenty-two fields. inject
 * needs the layout holding these ids to be in place, and reset belongs after the views are no
 * longer used.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Every binding repeats three steps: find by id, throw if null, then cast and assign. The order
   * of lookups does not change the result, but the first missing id aborts the method, so fields
   * bound after it stay unset. A view found with the wrong widget class fails at the cast with a
   * ClassCastException instead of the IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalrevik.qunina.ui.usercenter.OrderDetailActivity target, Object source) {
    // Reused for every lookup; it only holds the most recent result and is never read after the
    // last assignment.
    View view;
    view = finder.findById(source, R.id.serviceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427496' for field 'serviceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.serviceTextView = (TextView) view;
    // Id and field names differ here: the view with id rightIcon fills rightImageView, so renaming
    // either side means keeping this binding and the activity's annotation in step.
    view = finder.findById(source, R.id.rightIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427383' for field 'rightImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightImageView = (ImageView) view;
    view = finder.findById(source, R.id.priceBtn2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427507' for field 'priceBtn2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceBtn2 = (ImageButton) view;
    view = finder.findById(source, R.id.carTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427491' for field 'carTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carTextView = (TextView) view;
    view = finder.findById(source, R.id.carImage2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427500' for field 'carImage2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carImage2 = (ImageView) view;
    view = finder.findById(source, R.id.frontLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427498' for field 'frontLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frontLayout = (LinearLayout) view;
    // The id priceRelayout is bound to the field priceLayout as a RelativeLayout, so the layout
    // must declare a RelativeLayout, or a subclass, under that id.
    view = finder.findById(source, R.id.priceRelayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427505' for field 'priceLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceLayout = (RelativeLayout) view;
    // frontTextView is cast to LinearLayout, matching its declared field type in the activity;
    // backTextView further down is handled the same way.
    view = finder.findById(source, R.id.frontTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427497' for field 'frontTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frontTextView = (LinearLayout) view;
    // The id nav_btn fills navButton; the activity wires this button to finish the screen.
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.carPositionTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427494' for field 'carPositionTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carPositionTextView = (TextView) view;
    view = finder.findById(source, R.id.priceBtn1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427506' for field 'priceBtn1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceBtn1 = (ImageButton) view;
    view = finder.findById(source, R.id.carImage4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427504' for field 'carImage4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carImage4 = (ImageView) view;
    view = finder.findById(source, R.id.priceBtn3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427508' for field 'priceBtn3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceBtn3 = (ImageButton) view;
    // The id finish_btn fills finishButton, whose label and visibility the activity sets from the
    // order state.
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.carImage1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427499' for field 'carImage1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carImage1 = (ImageView) view;
    view = finder.findById(source, R.id.carImage3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427503' for field 'carImage3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carImage3 = (ImageView) view;
    view = finder.findById(source, R.id.backTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427501' for field 'backTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backTextView = (LinearLayout) view;
    view = finder.findById(source, R.id.detailLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427490' for field 'detailLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detailLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.bookTimeTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427495' for field 'bookTimeTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bookTimeTextView = (TextView) view;
    view = finder.findById(source, R.id.contactTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427492' for field 'contactTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactTextView = (TextView) view;
    view = finder.findById(source, R.id.addressTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427493' for field 'addressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTextView = (TextView) view;
    view = finder.findById(source, R.id.backLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427502' for field 'backLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backLayout = (LinearLayout) view;
  }

  /**
   * Drops the activity's reference to every view bound by inject, one assignment per field, so the
   * views are no longer held through these fields. After this call, any use of these fields in the
   * activity sees null. It does no lookups, so it cannot fail for a missing view.
   */
  public static void reset(com.zalrevik.qunina.ui.usercenter.OrderDetailActivity target) {
    target.serviceTextView = null;
    target.rightImageView = null;
    target.priceBtn2 = null;
    target.carTextView = null;
    target.carImage2 = null;
    target.frontLayout = null;
    target.priceLayout = null;
    target.frontTextView = null;
    target.navButton = null;
    target.carPositionTextView = null;
    target.priceBtn1 = null;
    target.carImage4 = null;
    target.priceBtn3 = null;
    target.finishButton = null;
    target.carImage1 = null;
    target.carImage3 = null;
    target.backTextView = null;
    target.detailLayout = null;
    target.bookTimeTextView = null;
    target.contactTextView = null;
    target.addressTextView = null;
    target.backLayout = null;
  }
}
