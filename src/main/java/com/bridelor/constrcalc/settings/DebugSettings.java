/*
 * Holds debug settings as a single instance over DebugSettingsBase.
 */
package com.bridelor.constrcalc.settings;

import android.content.Context;

import com.bridelor.core.settings.DebugSettingsBase;

public class DebugSettings extends DebugSettingsBase {

    private static DebugSettings gInstance = null;

    private DebugSettings(Context ctx) {
        super(ctx);
    }

    /**
     * The first call's context builds the instance; later contexts are ignored.
     */
    public static DebugSettings get(Context ctx) {
        if (gInstance == null) {
            gInstance = new DebugSettings(ctx);
        }
        return gInstance;
    }

}
