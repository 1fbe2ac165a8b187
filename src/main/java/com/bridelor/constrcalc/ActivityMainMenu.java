/*
 * Builds the app's home screen: collapsible button groups, one per calculation area, whose
 * calculator buttons each start a separate calculator activity, plus buttons for templates,
 * settings, store pages and exit. onCreate first checks the launching intent for EXTRA_EXIT. When
 * it is set, onCreate hands straight to the application's exit without inflating any views, so the
 * fields and listeners stay unset. Otherwise it inflates the layout, collapses every group with
 * hideBtnsAreas, shows the version name and, when Google Play Services is available, requests a
 * pull-up feed. All buttons share one onClick, which dispatches on view id; store links go through
 * tryStartActivity, so a failed start falls back to the web page and then to a toast.
 */
package com.bridelor.constrcalc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.core.app.Application;
import com.bridelor.core.common.Tools;
import com.bridelor.core.gms.GooglePlayServicesSupport;
import com.bridelor.core.pullup.PullUpManager;

// activity, show main menu
public class ActivityMainMenu extends ActivityBase implements View.OnClickListener {

  /**
   * Boolean intent extra, read with a default of false; when true, onCreate exits the application
   * instead of building the menu.
   */
  static final String EXTRA_EXIT = "__exit";

  // menu areas
  View mBtnsAreaConstruction;
  View mBtnsAreaInterior;
  View mBtnsAreaEarthWorks;
  View mBtnsAreaElectric;
  View mBtnsAreaFinance;


  /**
   * ---------------------------------------------------------------------------
   * lifecycle of the activity
   * ---------------------------------------------------------------------------
   */

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // The exit check must come before setContentView: with the extra set, no layout is inflated
    // and the area fields stay null, so nothing on that path may touch them.
    Intent i = getIntent();
    if(i.getBooleanExtra(EXTRA_EXIT, false)){
      Application.getInstance().exit(this);
    }  
    else {

      // view from layout
      setContentView(R.layout.activity_main_menu);
  
      // menu areas
      mBtnsAreaConstruction = findViewById(R.id.main_menu_area_construction);
      mBtnsAreaInterior = findViewById(R.id.main_menu_area_interior);
      mBtnsAreaEarthWorks = findViewById(R.id.main_menu_area_earth_works);
      mBtnsAreaElectric = findViewById(R.id.main_menu_area_electric);
      mBtnsAreaFinance = findViewById(R.id.main_menu_area_finance);
      
      // main menu buttons
      Button btnAreaConstruction = (Button) findViewById(R.id.main_menu_button_area_construction);
      Button btnAreaInterior = (Button) findViewById(R.id.main_menu_button_area_interior);
      Button btnAreaEarthWorks = (Button) findViewById(R.id.main_menu_button_area_earth_works);
      Button btnAreaElectric = (Button) findViewById(R.id.main_menu_button_area_electric);
      Button btnAreaFinance = (Button) findViewById(R.id.main_menu_button_area_finance);
      Button btnCalcSizeToVolume = (Button) findViewById(R.id.main_menu_button_calc_size_to_volume);
      Button btnCalcMaterialForWall = (Button) findViewById(R.id.main_menu_button_calc_material_for_wall);
      Button btnCalcSizeWeightToDensity = (Button) findViewById(R.id.main_menu_button_calc_size_weight_to_density);
      Button btnCalcWallpaperForWall = (Button) findViewById(R.id.main_menu_button_calc_wallpaper_for_wall);
      Button btnCalcEarthWorksFoundationTrench = (Button) findViewById(R.id.main_menu_button_calc_earth_works_foundation_trench);
      Button btnCalcEarthWorksLongTrench = (Button) findViewById(R.id.main_menu_button_calc_earth_works_long_trench);
      Button btnCalcEarthWorksWellRound = (Button) findViewById(R.id.main_menu_button_calc_earth_works_well_round);
      Button btnCalcElectricWireSection = (Button) findViewById(R.id.main_menu_button_calc_electric_wire_section);
      Button btnCalcFinanceCredit = (Button) findViewById(R.id.main_menu_button_calc_finance_credit);
      Button btnTemplateList = (Button) findViewById(R.id.main_menu_button_template_list);
      Button btnSettings = (Button) findViewById(R.id.main_menu_button_settings);
      Button btnMarketApp = (Button) findViewById(R.id.main_menu_button_market_app);
      Button btnMarketDev = (Button) findViewById(R.id.main_menu_button_market_dev);
      Button btnGold = (Button) findViewById(R.id.main_menu_button_gold);
      Button btnDebug = (Button) findViewById(R.id.main_menu_button_debug);
      Button btnExit = (Button) findViewById(R.id.main_menu_button_exit);
      
      // hide gold button
      btnGold.setVisibility( View.GONE );
      
      // hide debug button
      btnDebug.setVisibility( View.GONE );
          
      // register as onClick listener for buttons
      btnAreaConstruction.setOnClickListener(this);
      btnAreaInterior.setOnClickListener(this);
      btnAreaEarthWorks.setOnClickListener(this);
      btnAreaElectric.setOnClickListener(this);
      btnAreaFinance.setOnClickListener(this);
      btnCalcSizeToVolume.setOnClickListener(this);
      btnCalcMaterialForWall.setOnClickListener(this);
      btnCalcSizeWeightToDensity.setOnClickListener(this);
      btnCalcWallpaperForWall.setOnClickListener(this);
      btnCalcEarthWorksFoundationTrench.setOnClickListener(this);
      btnCalcEarthWorksLongTrench.setOnClickListener(this);
      btnCalcEarthWorksWellRound.setOnClickListener(this);
      btnCalcElectricWireSection.setOnClickListener(this);
      btnCalcFinanceCredit.setOnClickListener(this);
      btnTemplateList.setOnClickListener(this);
      btnSettings.setOnClickListener(this);
      btnMarketApp.setOnClickListener(this);
      btnMarketDev.setOnClickListener(this);
      // The gold and debug buttons are hidden but still get the listener; onClick has no case for
      // their ids, so a click from either would reach default and do nothing.
      btnGold.setOnClickListener(this);
      btnDebug.setOnClickListener(this);
      btnExit.setOnClickListener(this);
      
      // initialize ui
      hideBtnsAreas();
      
      // The version text is filled from ConstrCalcApplication's getVersionName after the groups
      // have been collapsed, which needs the area fields found above.
      TextView tvVersion = (TextView) findViewById(R.id.main_menu_textview_application_version);
      tvVersion.setText(ConstrCalcApplication.getInstance().getVersionName());
        
      // only if Google PlayServices Available
      if(GooglePlayServicesSupport.checkGooglePlayServicesAvailableAndTryDownloadIt(this)){
        // pull up request
        PullUpManager man = new PullUpManager(this);
        // The pull-up request runs only when the Play Services check returned true, and the
        // manager gets the launcher icon for its notification before the request is issued.
        man.setNotificationIcon(R.drawable.ic_launcher);
        // Debug mode selects the test feed and any other mode selects the production feed; both go
        // through the same request call.
        man.request((Application.getInstance().isDebugMode() ? "http://www.calcvendor.example/apps/constrcalc/pullup_test.xml" : "http://www.calcvendor.example/apps/constrcalc/pullup.xml"));
      }
      
    }
  }


  /**
   * Reports this activity as the launcher screen to the isHomeAcivity check its base class
   * declares.
   */
  @Override
  // check if current activity is launcher activity
  protected boolean isHomeAcivity(){
    return true;
  }

  /**
   * ---------------------------------------------------------------------------
   * menu creation and click on item
   * ---------------------------------------------------------------------------
   */

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_main_menu, menu);
    // Returning true lets the inflated options menu be shown.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id)
    {
      case R.id.action_main_menu_exit:
        // The exit item calls the application's exit and then still passes the item to the
        // superclass, returning that result.
        Application.getInstance().exit(this);
        break;
    }

    return super.onOptionsItemSelected(item);
  }


  /**
   * ---------------------------------------------------------------------------
   * private methods
   * ---------------------------------------------------------------------------
   */

  // hide all main menu region areas with buttons
  private void hideBtnsAreas()
  {
    // Uses GONE rather than INVISIBLE so collapsed groups take no layout space; onCreate calls
    // this once, so every area starts closed.
    mBtnsAreaConstruction.setVisibility(View.GONE);
    mBtnsAreaInterior.setVisibility(View.GONE);
    mBtnsAreaEarthWorks.setVisibility(View.GONE);
    mBtnsAreaElectric.setVisibility(View.GONE);
    mBtnsAreaFinance.setVisibility(View.GONE);
  }

  // switch visibility of main menu region area with buttons
  private void switchBtnsArea(View area)
  {
    // Any state other than VISIBLE, INVISIBLE included, opens the area, and VISIBLE closes it:
    // GONE becomes VISIBLE, VISIBLE becomes GONE. Each area is toggled on its own, so several can
    // be open at once.
    int vis = area.getVisibility();
    area.setVisibility(vis != View.VISIBLE ? View.VISIBLE : View.GONE);
  }


  /**
   * ---------------------------------------------------------------------------
   * OnClickListener impl.
   * ---------------------------------------------------------------------------
   */

  @Override
  public void onClick(View v) {
    // Dispatches on the clicked view's id: area header buttons toggle their group, calculator
    // buttons start their activity with an explicit intent, and the rest open templates, settings,
    // the store or exit. The braced cases scope each local intent i so the same name can repeat.
    int id = v.getId();
    switch (id)
    {
      // construction area calculations
      case R.id.main_menu_button_area_construction:
        switchBtnsArea(mBtnsAreaConstruction);
        break;
      case R.id.main_menu_button_calc_size_to_volume:
      {
        Intent i = new Intent(this, ActivityCalcSizeToVolume.class);
        startActivity(i);
        break;
      }
      case R.id.main_menu_button_calc_material_for_wall:
      {
        Intent i = new Intent(this, ActivityCalcMaterialForWall.class);
        startActivity(i);
        break;
      }
      case R.id.main_menu_button_calc_size_weight_to_density:
      {
        Intent i = new Intent(this, ActivityCalcVolumeWeightToDensity.class);
        startActivity(i);
        break;
      }


      // interior area calculations
      case R.id.main_menu_button_area_interior:
        switchBtnsArea(mBtnsAreaInterior);
        break;
      case R.id.main_menu_button_calc_wallpaper_for_wall:
        {
          Intent i = new Intent(this, ActivityCalcWallpaperForWall.class);
          startActivity(i);
          break;
        }


      // earth works area calculations
      case R.id.main_menu_button_area_earth_works:
        switchBtnsArea(mBtnsAreaEarthWorks);
        break;
      case R.id.main_menu_button_calc_earth_works_foundation_trench:
      {
        Intent i = new Intent(this, ActivityCalcEarthWorksFoundationTrench.class);
        startActivity(i);
        break;
      }
      case R.id.main_menu_button_calc_earth_works_long_trench:
      {
        Intent i = new Intent(this, ActivityCalcEarthWorksLongTrench.class);
        startActivity(i);
        break;
      }
      case R.id.main_menu_button_calc_earth_works_well_round:
      {
        Intent i = new Intent(this, ActivityCalcEarthWorksWellRound.class);
        startActivity(i);
        break;
      }

      // electric area calculations
      case R.id.main_menu_button_area_electric:
        switchBtnsArea(mBtnsAreaElectric);
        break;
      case R.id.main_menu_button_calc_electric_wire_section:
      {
        Intent i = new Intent(this, ActivityCalcElectricWireSection.class);
        startActivity(i);
        break;
      }

      // finance area calculations
      case R.id.main_menu_button_area_finance:
        switchBtnsArea(mBtnsAreaFinance);
        break;
      case R.id.main_menu_button_calc_finance_credit:
      {
        Intent i = new Intent(this, ActivityCalcFinanceCredit.class);
        startActivity(i);
        break;
      }


      // workspace
      case R.id.main_menu_button_template_list:
      {
        Intent i = new Intent(this, ActivityTemplateList.class);
        startActivity(i);
        break;
      }
      
      // settings
      case R.id.main_menu_button_settings:
      {
        // new settings activity only for platform 4.0+
        if(Tools.isSDKIceCreamSandwich()){
          // Platform 4.0 and later, as reported by Tools.isSDKIceCreamSandwich, get
          // ActivitySettings; older platforms get the preference-based ActivitySettingsFroyo.
          Intent i = new Intent(this, ActivitySettings.class);
          startActivity(i);
        }
        // else use old settings preference activity
        else{
          Intent i = new Intent(this, ActivitySettingsFroyo.class);
          startActivity(i);          
        }
        break;
      }

      // market app
      case R.id.main_menu_button_market_app:
      {
        // Tries the market scheme first, which opens the store app if one handles it; if that
        // start fails, the same intent is retried with the store's web page, and an error toast
        // appears only when both fail.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.bridelor.constrcalc"));
        if(!tryStartActivity(i)){
          i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bridelor.constrcalc"));
          if(!tryStartActivity(i)){
            Toast.makeText(this, getResources().getString(R.string.message_error_open_market), Toast.LENGTH_LONG).show();
          }          
        }
        break;
      }
      // market developer
      case R.id.main_menu_button_market_dev:
      {
        // Same two-step fallback as the app page, applied to the developer listing.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://developer?id=brideLor"));
        if(!tryStartActivity(i)){
          i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=brideLor"));
          if(!tryStartActivity(i)){
            Toast.makeText(this, getResources().getString(R.string.message_error_open_market), Toast.LENGTH_LONG).show();
          }          
        }
        break;
      }
      case R.id.main_menu_button_exit:
        ConstrCalcApplication.getInstance().exit(this);
        break;
        
        default:
        break;
    }
  }
  
  /**
   * Returns true only when startActivity returned normally. Any Throwable, such as
   * ActivityNotFoundException when nothing handles the intent, is caught and reported as false, so
   * callers can try another URI.
   */
  private boolean tryStartActivity(Intent intent){
    boolean started = false;
    try{
      startActivity(intent);
      started = true;
    }
    catch(Throwable t){
      
    }
    return started;
  }
  
}
