/*
 * Names the AdMob provider "admob" through the base constructor.
 */
package com.bridelor.ad;

import com.bridelor.core.ad.AdProviderAbstract;

public class AdProviderAdMob extends AdProviderAbstract {
    public static final String STRID = "admob";

    public AdProviderAdMob() {
        super(STRID);
    }
}
