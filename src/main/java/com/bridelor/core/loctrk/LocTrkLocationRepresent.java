package com.bridelor.core.loctrk;

import com.bridelor.core.R;
import com.bridelor.core.common.PersistentEnum;
import com.bridelor.core.common.StringValueEnum;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Persistent values are stored, so they must stay unique and unchanged. Their declaration order
 * differs from the numbers (21 to 24 precede 6 and 7), and lookup goes by value, not ordinal.
 */
public enum LocTrkLocationRepresent implements PersistentEnum, StringValueEnum {
	// coordinates, geo links and google maps
	COORDINATES_LATLNG(
			0, 
			"{lat},{lng}", 
			R.string.loctrk_location_representation_coordinates_latlng),
	COORDINATES_LNGLAT(
			1, 
			"{lng},{lat}", 
			R.string.loctrk_location_representation_coordinates_lnglat),
	/**
	 * Each placeholder may appear several times, and every occurrence is replaced.
	 */
	GEO_APPLICATION_LINK(
			2, 
			"geo:{lat},{lng}?z=15&q={lat},{lng}", 
			R.string.loctrk_location_representation_geo_application_link),
	GEO_APPLICATION_LINK_WITH_LABEL(
			3, 
			"geo:{lat},{lng}?z=15&q={lat},{lng}({label})", 
			R.string.loctrk_location_representation_geo_application_link_with_label),
	GOOGLE_MAPS_LINK(
			4, 
			"http://maps.google.com/?q={lat},{lng}", 
			R.string.loctrk_location_representation_google_maps_link),
	GOOGLE_MAPS_LINK_WITH_LABEL(
			5, 
			"http://maps.google.com/?q={lat},{lng}({label})", 
			R.string.loctrk_location_representation_google_maps_link_with_label),
	// google navigation
	GOOGLE_NAVIGATION_LINK(
			21, 
			"google.navigation:q={lat},{lng}", 
			R.string.loctrk_location_representation_google_navigation_link),
	GOOGLE_NAVIGATION_LINK_FOR_DRIVING(
			22, 
			"google.navigation:q={lat},{lng}&mode=d", 
			R.string.loctrk_location_representation_google_navigation_link_for_driving),
	GOOGLE_NAVIGATION_LINK_FOR_WALKING(
			23, 
			"google.navigation:q={lat},{lng}&mode=w", 
			R.string.loctrk_location_representation_google_navigation_link_for_walking),
	GOOGLE_NAVIGATION_LINK_FOR_BICYCLING(
			24, 
			"google.navigation:q={lat},{lng}&mode=b", 
			R.string.loctrk_location_representation_google_navigation_link_for_bicycling),
	// yandex maps
	YANDEX_MAPS_LINK(
			6, 
			"http://maps.yandex.ru/?ll={lng},{lat}&pt={lng},{lat}&z=15&l=map", 
			R.string.loctrk_location_representation_yandex_maps_link),
	/**
	 * In this format longitude comes before latitude.
	 */
	YANDEX_MAPS_LINK_WITH_LABEL(
			7, 
			"http://maps.yandex.ru/?ll={lng},{lat}({label})&pt={lng},{lat}&z=15&l=map", 
			R.string.loctrk_location_representation_yandex_maps_link_with_label)
	; 

	/** Value to persist. */
	private final int mPersistentValue;
	private final String mFormat;
	private final int mDescriptionResId;

	LocTrkLocationRepresent(int persistentValue, String format, int descriptionResId) {
		mPersistentValue = persistentValue;
		mFormat = format;
		mDescriptionResId = descriptionResId;
	}

	/** Realize the access to persistent value.
	 * @return returns the persistent value.
	 */
	@Override
	public int getPersistentValue() {
		return mPersistentValue;
	}

	/** Get the value translated to string. */
	@Override
	public String getStringValue() {
		// Lower-cases the constant name by fixed rules, whatever the default locale, e.g.
		// COORDINATES_LATLNG gives "coordinates_latlng".
		return name().toLowerCase(Locale.US);
	}

	public String getFormat() {
		return mFormat;
	}

	public int getDescriptionResId() {
		return mDescriptionResId;
	}

	private String coordToString(double coord) {
		// Locale.US keeps '.' as the decimal separator, so commas in the formats still separate
		// the values. %f gives six decimals, e.g. 55.75 gives "55.750000" and -0.1 gives
		// "-0.100000".
		return String.format(Locale.US, "%f", coord);
	}

	/**
	 * For example, COORDINATES_LNGLAT with latitude 55.75 and longitude 37.62 gives
	 * "37.620000,55.750000". Coordinate strings hold only digits, '-' and '.', so they need no
	 * quoting.
	 */
	public String getString(double latitude, double longitude, String label) {
		String lat = coordToString(latitude);
		String lng = coordToString(longitude);
		// the label is inserted literally, so '$' and '\' in it are not treated as group references;
		// no label leaves its placeholder empty
		return getFormat()
				.replaceAll("\\{lat\\}", lat)
				.replaceAll("\\{lng\\}", lng)
				.replaceAll("\\{label\\}", label == null ? "" : Matcher.quoteReplacement(label));
	}

	/** Returns location representation 
	 *  using coordinates in the {@link LocTrkCoord} object.
	 * @param coord the coordinates in the {@link LocTrkCoord} object
	 * @return returns location representation 
	 *  using coordinates in the {@link LocTrkCoord} object
	 */
	public String getString(LocTrkCoord coord) {
		return getString(coord, null);
	}

	/** Returns location representation 
	 *  using coordinates in the {@link LocTrkCoord} object
	 *  and optional label
	 * @param coord the coordinates in the {@link LocTrkCoord} object
	 * @param label the label
	 * @return returns location representation 
	 *  using coordinates in the {@link LocTrkCoord} object
	 *  and optional label
	 */
	public String getString(LocTrkCoord coord, String label) {
		// The coordinate object must be non-null.
		return getString(coord.getLatitude(), coord.getLongitude(), label);
	}

	/** Returns location representation 
	 *  using coordinates in the {@link LocTrkLocation} object.
	 * @param location the coordinates in the {@link LocTrkLocation} object
	 * @return returns location representation 
	 *  using coordinates in the {@link LocTrkLocation} object
	 */
	public String getString(LocTrkLocation location) {
		// Both the location and its coordinate object must be non-null.
		return getString(location.getCoord(), null);
	}

	/** Returns location representation 
	 *  using coordinates in the {@link LocTrkLocation} object
	 *  and optional label
	 * @param location the coordinates in the {@link LocTrkLocation} object
	 * @param label the label
	 * @return returns location representation 
	 *  using coordinates in the {@link LocTrkLocation} object
	 *  and optional label
	 */
	public String getString(LocTrkLocation location, String label) {
		return getString(location.getCoord(), label);
	}

	/** Static method to turn an int into a LocTrkLocationRepresent.
	 *
	 * Note: this will return null if no constant
	 *  has the given persistent value.
	 *
	 * @param persistentValue Value Retrieved from storage.
	 * @return returns Corresponding LocTrkLocationRepresent or null.
	 */
	public static LocTrkLocationRepresent valueOf(int persistentValue) {
		// Returns null for a value no constant has, e.g. 8 or 20.
		LocTrkLocationRepresent result = null;
		for (LocTrkLocationRepresent value : LocTrkLocationRepresent.values()) {
			if (value.getPersistentValue() == persistentValue) {
				result = value;
				break;
			}
		}
		return result;
	}
}
