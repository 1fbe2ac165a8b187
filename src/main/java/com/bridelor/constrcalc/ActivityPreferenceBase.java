/*
 * A base PreferenceActivity that logs every lifecycle callback under the tag constrcalc and
 * reports create, start, resume and stop to the shared Application instance, each after the
 * superclass call. setContentView is final, so the afterSetContentView hook always runs once the
 * layout is set. The Up button exits the application for a subclass whose isHomeAcivity returns
 * true; otherwise it navigates to the parent activity.
 */
package com.bridelor.constrcalc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.core.app.Application;

// base activity class for constructioncalculator
public abstract class ActivityPreferenceBase extends PreferenceActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.d("constrcalc", this.getClass().getName() + "->onCreate()");
    super.onCreate(savedInstanceState);
    
    Application.getInstance().onActivityCreate(this);
  }

  // implemented in each final activity subclass to identify launcher activity
  protected boolean isHomeAcivity(){
    // The default false makes Up navigate to the parent; a subclass returns true to make Up exit
    // the application instead.
    return false;
  }
  
  /**
   * Declared final so subclasses cannot bypass the hook; afterSetContentView runs after the layout
   * is inflated, so views looked up there already exist.
   */
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    
    afterSetContentView();
  }
  
  // implements in subclasses some needed functional
  protected void afterSetContentView(){
    
  }


  @Override
  protected void onPause() {
    Log.d("constrcalc", this.getClass().getName() + "->onPause()");
    super.onPause();
  }


  @Override
  protected void onResume() {
    Log.d("constrcalc", this.getClass().getName() + "->onResume()");
    super.onResume();
    
    Application.getInstance().onActivityResume(this);
  }


  @Override
  protected void onRestart() {
    Log.d("constrcalc", this.getClass().getName() + "->onRestart()");
    super.onRestart();
  }


  @Override
  protected void onDestroy() {
    Log.d("constrcalc", this.getClass().getName() + "->onDestroy()");
    super.onDestroy();
  }


  @Override
  protected void onStart() {
    Log.d("constrcalc", this.getClass().getName() + "->onStart()");
    super.onStart();
    
    Application.getInstance().onActivityStart(this);
  }


  @Override
  protected void onStop() {
    Log.d("constrcalc", this.getClass().getName() + "->onStop()");
    super.onStop();
    
    Application.getInstance().onActivityStop(this);
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Log.d("constrcalc", this.getClass().getName() + "->onConfigurationChanged()");
    super.onConfigurationChanged(newConfig);
  }


  /**
   * ---------------------------------------------------------------------------
   * menu
   * ---------------------------------------------------------------------------
   */

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;
    switch (item.getItemId())
    {
      case android.R.id.home:
        // Up (android.R.id.home) is always reported as handled. The launcher screen exits the app,
        // and any other screen uses NavUtils.navigateUpFromSameTask to reach the parent activity
        // declared for it; other ids go to the superclass.
        if(isHomeAcivity()){
          // exit from app
          ConstrCalcApplication.getInstance().exit(this);
        }
        else{
          // go to parent activity
          NavUtils.navigateUpFromSameTask(this);
        }
        handled = true;
        break;
        default:
          handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }
  
  
  
}
