package com.bridelor.constrcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.core.app.Application;
import com.bridelor.core.gms.GooglePlayServicesSupport;

// base activity class for constructioncalculator
public abstract class ActivityBase extends Activity {

  @Override
  protected void attachBaseContext(Context base) {
    // The context is wrapped so a forced application language applies to this activity.
    super.attachBaseContext(Application.getInstance().wrapContext(base));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.d("constrcalc", this.getClass().getName() + "->onCreate()");
    super.onCreate(savedInstanceState);

    Application.getInstance().onActivityCreate(this);
  }

  // implemented in each final activity subclass to identify launcher activity
  protected boolean isHomeAcivity(){
    return false;
  }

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


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The Google Play Services resolution request (see ActivityMainMenu) comes back here.
    if (!GooglePlayServicesSupport.onActivityResult(this, requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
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
