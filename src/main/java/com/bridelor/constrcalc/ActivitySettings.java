package com.bridelor.constrcalc;

import android.os.Bundle;
import android.preference.PreferenceFragment;

// application settings, preferences fragment version
public class ActivitySettings extends ActivityBase {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_settings);

    getFragmentManager().beginTransaction().replace(R.id.settings_preferences, new SettingsFragment()).commit();
  }

  public static class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.preferences);
    }
  }

}
