/*
 * Debug screen that shows the current gold state, debug mode and ad provider, and lets each be
 * changed from a button. onCreate registers this activity as the click listener for all four
 * buttons and fills the labels from Application, coloring true values blue. Each click writes one
 * setting through Application or its settings objects and then calls Application.restart. The new
 * value therefore takes effect through the restart rather than by refreshing this screen.
 */
package com.bridelor.core.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridelor.core.R;
import com.bridelor.core.app.Application;

public class ActivityDebug extends Activity implements View.OnClickListener {

    /**
     * The ad provider switch alternates the stored provider between this value and an empty
     * string.
     */
    public static final String AD_PROVIDER_ADMOB_STRID = "admob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

        final Button btnSwitchGold
                = (Button)findViewById(R.id.debug_button_switch_gold);
        final Button btnSwitchActive
                = (Button)findViewById(R.id.debug_button_switch_active);
        final Button btnSwitchAdProvider
                = (Button)findViewById(R.id.debug_button_switch_ad_provider);
        final Button btnHideDebugButton
                = (Button)findViewById(R.id.debug_button_hide_debug_button);

        btnSwitchGold.setOnClickListener(this);
        btnSwitchActive.setOnClickListener(this);
        btnSwitchAdProvider.setOnClickListener(this);
        btnHideDebugButton.setOnClickListener(this);

        final TextView tvGold
                = (TextView)findViewById(R.id.debug_gold_value);
        final TextView tvActive
                = (TextView)findViewById(R.id.debug_active_value);
        final TextView tvAdProvider
                = (TextView)findViewById(R.id.debug_ad_provider_value);

        // The label shows Application.isGOLD, while the gold button below toggles the stored
        // purchase flag.
        final boolean gold = Application.getInstance().isGOLD();
        tvGold.setTextColor(gold ? Color.BLUE : Color.BLACK);
        tvGold.setText(Boolean.valueOf(gold).toString());

        final boolean debugMode = Application.getInstance().isDebugMode();
        tvActive.setTextColor(debugMode ? Color.BLUE : Color.BLACK);
        tvActive.setText(Boolean.valueOf(debugMode).toString());

        final String provider = Application.getInstance().getDebugSettings().getAdProvider();
        tvAdProvider.setTextColor(Color.BLUE);
        tvAdProvider.setText(provider);
    }

    @Override
    public void onClick(View v) {
        // Because enable is true, each toggle below stores the negation of the current value.
        final boolean enable = true;
        final Application app = Application.getInstance();

        // Library resource ids are not constants, so no switch here
        final int id = v.getId();
        if (id == R.id.debug_button_switch_gold) {
            final boolean gold = app.getApplicationSettings().isPurchaseGold();
            app.getApplicationSettings().setPurchaseGold(gold ? !enable : enable);
            app.restart(this);
        } else if (id == R.id.debug_button_switch_active) {
            final boolean active = app.isDebugMode();
            app.setDebugMode(active ? !enable : enable);
            app.restart(this);
        } else if (id == R.id.debug_button_switch_ad_provider) {
            // Only an exact "admob" switches back to empty. Any other stored value, empty
            // included, becomes "admob".
            String adProvider = AD_PROVIDER_ADMOB_STRID;
            final String old = app.getDebugSettings().getAdProvider();
            if (AD_PROVIDER_ADMOB_STRID.equals(old))
                adProvider = "";
            app.getDebugSettings().setAdProvider(adProvider);
            app.restart(this);
        } else if (id == R.id.debug_button_hide_debug_button) {
            // The flag is cleared by the first isHideDebugButtonOnce call that sees it.
            app.getDebugSettings().setHideDebugButton(true);
            app.restart(this);
        }
    }
}
