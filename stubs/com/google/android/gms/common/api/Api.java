// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served by any registry
// here): only the type of LocationServices.API, as taken by GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
