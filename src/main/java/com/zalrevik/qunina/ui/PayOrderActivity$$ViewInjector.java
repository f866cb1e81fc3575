/*
 * Binds the fourteen view fields of PayOrderActivity to views found in source, and clears them
 * again. inject looks up each id through the ButterKnife Finder. If a lookup returns null, it
 * throws IllegalStateException naming the field; otherwise it casts the view and stores it in the
 * activity's package-private field. reset sets the same fourteen fields back to null. The fields
 * and casts here must stay in step with the @InjectView annotations on PayOrderActivity, and a
 * view of the wrong widget type fails with ClassCastException at its cast.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class PayOrderActivity$$ViewInjector {
  /**
   * Works through the ids one at a time, checking each lookup for null before its cast. A missing
   * id therefore stops injection at that field, and every field after it in this sequence stays
   * unset.
   */
  public static void inject(ButterKnife.Finder finder, final PayOrderActivity target, Object source) {
    // One local is reused for every lookup, so it only ever holds the view just found.
    View view;
    view = finder.findById(source, R.id.mobileTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'mobileTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileTextView = (TextView) view;
    // Field names do not always follow id names: weixinPayBtn goes to weixinBtn, ticketListView to
    // listView, and bookTimeTextView to booTimeTextView further down.
    view = finder.findById(source, R.id.weixinPayBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427434' for field 'weixinBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored as an ImageButton because the activity swaps its image between the normal and
    // selected check box drawables.
    target.weixinBtn = (ImageButton) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427328' for field 'navBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navBtn = (Button) view;
    view = finder.findById(source, R.id.totalTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427432' for field 'totalTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalTextView = (TextView) view;
    view = finder.findById(source, R.id.ticketListView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427511' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The activity sets its adapter on this ListView only after injection, so this assignment must
    // succeed first.
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.myTicketTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427510' for field 'myTicketTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myTicketTextView = (TextView) view;
    view = finder.findById(source, R.id.bookTimeTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427495' for field 'booTimeTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.booTimeTextView = (TextView) view;
    view = finder.findById(source, R.id.carPositionTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427494' for field 'carPositionTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carPositionTextView = (TextView) view;
    view = finder.findById(source, R.id.aliPayBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427435' for field 'alipayBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.alipayBtn = (ImageButton) view;
    view = finder.findById(source, R.id.carTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427491' for field 'carTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.carTextView = (TextView) view;
    view = finder.findById(source, R.id.addressTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427493' for field 'addressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTextView = (TextView) view;
    view = finder.findById(source, R.id.serviceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427496' for field 'serviceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.serviceTextView = (TextView) view;
    view = finder.findById(source, R.id.bankPayBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427433' for field 'bankBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bankBtn = (ImageButton) view;
    // The last required view; if every earlier lookup succeeded, all fourteen fields are set once
    // this assignment completes.
    view = finder.findById(source, R.id.finish_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'finishBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishBtn = (Button) view;
  }

  /**
   * Clears exactly the fields inject assigns, so after reset the activity holds no reference to
   * these views, and any later use of them would hit null.
   */
  public static void reset(PayOrderActivity target) {
    target.mobileTextView = null;
    target.weixinBtn = null;
    target.navBtn = null;
    target.totalTextView = null;
    target.listView = null;
    target.myTicketTextView = null;
    target.booTimeTextView = null;
    target.carPositionTextView = null;
    target.alipayBtn = null;
    target.carTextView = null;
    target.addressTextView = null;
    target.serviceTextView = null;
    target.bankBtn = null;
    target.finishBtn = null;
  }
}
