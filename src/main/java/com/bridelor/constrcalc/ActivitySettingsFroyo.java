package com.bridelor.constrcalc;

import android.os.Bundle;

// application settings for systems before Ice Cream Sandwich
public class ActivitySettingsFroyo extends ActivityPreferenceBase {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
  }

}
