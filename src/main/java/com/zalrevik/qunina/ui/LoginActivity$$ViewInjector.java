/*
 * Binds the six views that LoginActivity declares with @InjectView into its fields, and clears
 * them again in reset. Lookups run through the given Finder against source. Any missing view
 * throws an IllegalStateException naming the field, which leaves earlier fields set and later ones
 * unbound. The two text fields are looked up through a second local, inputView, and the four
 * buttons through view; both are checked the same way.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class LoginActivity$$ViewInjector
{
 /**
  * Must run after the activity's layout is set, since every id here is required and is looked up
  * in it.
  */
 public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source)
 {
   View view = finder.findById(source, R.id.findpwd_btn);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427470' for field 'findpwdBtn' was not found. If this view is optional add '@Optional' annotation.");
   target.findpwdBtn = (Button)view;
   View inputView = finder.findById(source, R.id.password_text);
   if (inputView == null) 
	   throw new IllegalStateException("Required view with id '2131427459' for field 'passwordText' was not found. If this view is optional add '@Optional' annotation.");  
   target.passwordText = (EditText)inputView;

   view = finder.findById(source, R.id.registBtn);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427467' for field 'registBtn' was not found. If this view is optional add '@Optional' annotation.");
   target.registBtn = (Button)view;

   view = finder.findById(source, R.id.login_btn);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427469' for field 'loginButton' was not found. If this view is optional add '@Optional' annotation.");
   target.loginButton = (Button)view;

   view = finder.findById(source, R.id.nav_btn);
   if (view == null)
	   throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
   target.navButton = (Button)view;

   inputView = finder.findById(source, R.id.username_text);
   if (inputView == null) 
	   throw new IllegalStateException("Required view with id '2131427455' for field 'userNameText' was not found. If this view is optional add '@Optional' annotation.");  
   target.userNameText = (EditText)inputView;
 }

 /**
  * Sets all six fields to null; the click listeners attached in onCreate are not removed.
  */
 public static void reset(LoginActivity target)
 {
   target.findpwdBtn = null;
   target.passwordText = null;
   target.registBtn = null;
   target.loginButton = null;
   target.navButton = null;
   target.userNameText = null;
 }
}
