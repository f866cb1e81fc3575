/*
 * Looks up the seven views that FindPasswordActivity declares with @InjectView and stores each one
 * in the matching field, or clears those fields again. ButterKnife.inject(this) in the activity's
 * onCreate reaches inject here, so the fields can only be used after setContentView has put the
 * layout in place. Each lookup goes through the given Finder with the activity as source. A
 * missing view stops binding with an IllegalStateException naming the field, so the lookups after
 * it never run. reset sets all seven fields back to null.
 */
package com.zalrevik.qunina.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrevik.qunina.R;

public class FindPasswordActivity$$ViewInjector
{
 /**
  * Every view here is required: a null from findById throws before the cast, and fields assigned
  * earlier in the method stay set when a later lookup fails.
  */
 public static void inject(ButterKnife.Finder finder,final FindPasswordActivity target,Object source)
 {
   View view = finder.findById(source, R.id.password_text);
   if (view == null)
		   throw new IllegalStateException("Required view with id '2131427459' for field 'passwordText' was not found. If this view is optional add '@Optional' annotation.");
   target.passwordText = (EditText)view;

   view = finder.findById(source, R.id.username_text);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427455' for field 'userNameText' was not found. If this view is optional add '@Optional' annotation.");
   target.userNameText = (EditText)view;

   view = finder.findById(source, R.id.submit_btn);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427454' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
   target.submitButton = (Button)view;

   view = finder.findById(source, R.id.conpassword_text);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427461' for field 'conPwdText' was not found. If this view is optional add '@Optional' annotation.");
   target.conPwdText = (EditText)view;

   view = finder.findById(source, R.id.getCode_btn);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427458' for field 'getCodeButton' was not found. If this view is optional add '@Optional' annotation.");
   target.getCodeButton = (Button)view;

   view = finder.findById(source, R.id.code_text);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427457' for field 'codeText' was not found. If this view is optional add '@Optional' annotation.");
   target.codeText = (EditText)view;

   view = finder.findById(source, R.id.nav_btn);
   if (view == null) 
	   throw new IllegalStateException("Required view with id '2131427328' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
   target.navButton = (Button)view;
 }

 /**
  * Only drops the references; the click listeners set on the views are left as they are.
  */
 public static void reset(FindPasswordActivity target)
 {
   target.passwordText = null;
   target.userNameText = null;  
   target.submitButton = null;  
   target.conPwdText = null;  
   target.getCodeButton = null;  
   target.codeText = null;  
   target.navButton = null;  

 }
}
