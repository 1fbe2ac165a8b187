package com.bridelor.ad;

public final class R {
  public static final class attr {
    public static int adSize = 2130771968;
    public static int adSizes = 2130771969;
    public static int adUnitId = 2130771970;
    public static int ambientEnabled = 2130771993;
    public static int buttonSize = 2130771974;
    public static int cameraBearing = 2130771978;
    public static int cameraMaxZoomPreference = 2130771995;
    public static int cameraMinZoomPreference = 2130771994;
    public static int cameraTargetLat = 2130771979;
    public static int cameraTargetLng = 2130771980;
    public static int cameraTilt = 2130771981;
    public static int cameraZoom = 2130771982;
    public static int circleCrop = 2130771973;
    public static int colorScheme = 2130771975;
    public static int imageAspectRatio = 2130771972;
    public static int imageAspectRatioAdjust = 2130771971;
    public static int latLngBoundsNorthEastLatitude = 2130771998;
    public static int latLngBoundsNorthEastLongitude = 2130771999;
    public static int latLngBoundsSouthWestLatitude = 2130771996;
    public static int latLngBoundsSouthWestLongitude = 2130771997;
    public static int liteMode = 2130771983;
    public static int mapType = 2130771977;
    public static int scopeUris = 2130771976;
    public static int uiCompass = 2130771984;
    public static int uiMapToolbar = 2130771992;
    public static int uiRotateGestures = 2130771985;
    public static int uiScrollGestures = 2130771986;
    public static int uiTiltGestures = 2130771987;
    public static int uiZoomControls = 2130771988;
    public static int uiZoomGestures = 2130771989;
    public static int useViewLifecycle = 2130771990;
    public static int zOrderOnTop = 2130771991;
  }
  public static final class array {
    public static int loctrk_location_representation_codes = 2131361792;
    public static int loctrk_location_representation_names = 2131361793;
  }
  public static final class color {
    public static int common_google_signin_btn_text_dark = 2131165225;
    public static int common_google_signin_btn_text_dark_default = 2131165184;
    public static int common_google_signin_btn_text_dark_disabled = 2131165185;
    public static int common_google_signin_btn_text_dark_focused = 2131165186;
    public static int common_google_signin_btn_text_dark_pressed = 2131165187;
    public static int common_google_signin_btn_text_light = 2131165226;
    public static int common_google_signin_btn_text_light_default = 2131165188;
    public static int common_google_signin_btn_text_light_disabled = 2131165189;
    public static int common_google_signin_btn_text_light_focused = 2131165190;
    public static int common_google_signin_btn_text_light_pressed = 2131165191;
    public static int common_google_signin_btn_tint = 2131165227;
  }
  public static final class dimen {
    public static int activity_horizontal_margin = 2131296256;
    public static int activity_vertical_margin = 2131296257;
  }
  public static final class drawable {
    public static int common_full_open_on_phone = 2130837508;
    public static int common_google_signin_btn_icon_dark = 2130837509;
    public static int common_google_signin_btn_icon_dark_focused = 2130837510;
    public static int common_google_signin_btn_icon_dark_normal = 2130837511;
    public static int common_google_signin_btn_icon_dark_normal_background = 2130837512;
    public static int common_google_signin_btn_icon_disabled = 2130837513;
    public static int common_google_signin_btn_icon_light = 2130837514;
    public static int common_google_signin_btn_icon_light_focused = 2130837515;
    public static int common_google_signin_btn_icon_light_normal = 2130837516;
    public static int common_google_signin_btn_icon_light_normal_background = 2130837517;
    public static int common_google_signin_btn_text_dark = 2130837518;
    public static int common_google_signin_btn_text_dark_focused = 2130837519;
    public static int common_google_signin_btn_text_dark_normal = 2130837520;
    public static int common_google_signin_btn_text_dark_normal_background = 2130837521;
    public static int common_google_signin_btn_text_disabled = 2130837522;
    public static int common_google_signin_btn_text_light = 2130837523;
    public static int common_google_signin_btn_text_light_focused = 2130837524;
    public static int common_google_signin_btn_text_light_normal = 2130837525;
    public static int common_google_signin_btn_text_light_normal_background = 2130837526;
    public static int googleg_disabled_color_18 = 2130837528;
    public static int googleg_standard_color_18 = 2130837529;
  }
  public static final class id {
    public static int adjust_height = 2131558400;
    public static int adjust_width = 2131558401;
    public static int auto = 2131558406;
    public static int dark = 2131558407;
    public static int debug_active_title = 2131558547;
    public static int debug_active_value = 2131558548;
    public static int debug_ad_provider_title = 2131558550;
    public static int debug_ad_provider_value = 2131558551;
    public static int debug_button_hide_debug_button = 2131558553;
    public static int debug_button_switch_active = 2131558549;
    public static int debug_button_switch_ad_provider = 2131558552;
    public static int debug_button_switch_gold = 2131558546;
    public static int debug_gold_title = 2131558544;
    public static int debug_gold_value = 2131558545;
    public static int dialog_dont_show_again_checkbox = 2131558611;
    public static int hybrid = 2131558409;
    public static int icon_only = 2131558403;
    public static int light = 2131558408;
    public static int none = 2131558402;
    public static int normal = 2131558410;
    public static int satellite = 2131558411;
    public static int standard = 2131558404;
    public static int terrain = 2131558412;
    public static int wide = 2131558405;
  }
  public static final class integer {
    public static int google_play_services_version = 2131099648;
  }
  public static final class layout {
    public static int activity_debug = 2130903049;
    public static int dialog_dont_show_again = 2130903056;
  }
  public static final class string {
    public static int button_dialog_cancel = 2131034136;
    public static int button_dialog_no = 2131034138;
    public static int button_dialog_ok = 2131034135;
    public static int button_dialog_yes = 2131034137;
    public static int common_google_play_services_enable_button = 2131034114;
    public static int common_google_play_services_enable_text = 2131034115;
    public static int common_google_play_services_enable_title = 2131034116;
    public static int common_google_play_services_install_button = 2131034117;
    public static int common_google_play_services_install_text = 2131034118;
    public static int common_google_play_services_install_title = 2131034119;
    public static int common_google_play_services_notification_ticker = 2131034120;
    public static int common_google_play_services_unknown_issue = 2131034113;
    public static int common_google_play_services_unsupported_text = 2131034112;
    public static int common_google_play_services_update_button = 2131034121;
    public static int common_google_play_services_update_text = 2131034122;
    public static int common_google_play_services_update_title = 2131034123;
    public static int common_google_play_services_updating_text = 2131034124;
    public static int common_google_play_services_wear_update_text = 2131034125;
    public static int common_open_on_phone = 2131034126;
    public static int common_signin_button_text = 2131034127;
    public static int common_signin_button_text_long = 2131034128;
    public static int debug_button_hide_debug_button = 2131034157;
    public static int debug_button_switch_active = 2131034150;
    public static int debug_button_switch_ad_provider = 2131034156;
    public static int debug_button_switch_gold = 2131034153;
    public static int debug_text_active_title = 2131034148;
    public static int debug_text_active_value = 2131034149;
    public static int debug_text_ad_provider_title = 2131034154;
    public static int debug_text_ad_provider_value = 2131034155;
    public static int debug_text_gold_title = 2131034151;
    public static int debug_text_gold_value = 2131034152;
    public static int dialog_application_will_be_closed_message = 2131034145;
    public static int dialog_application_will_be_closed_title = 2131034144;
    public static int dialog_dont_show_again_checkbox = 2131034141;
    public static int dialog_go_to_google_play_services_message = 2131034143;
    public static int dialog_go_to_google_play_services_title = 2131034142;
    public static int dialog_google_play_services_error_message = 2131034147;
    public static int dialog_google_play_services_error_title = 2131034146;
    public static int loctrk_location_representation_coordinates_latlng = 2131034158;
    public static int loctrk_location_representation_coordinates_lnglat = 2131034159;
    public static int loctrk_location_representation_geo_application_link = 2131034160;
    public static int loctrk_location_representation_geo_application_link_with_label = 2131034161;
    public static int loctrk_location_representation_google_maps_link = 2131034162;
    public static int loctrk_location_representation_google_maps_link_with_label = 2131034163;
    public static int loctrk_location_representation_google_navigation_link = 2131034164;
    public static int loctrk_location_representation_google_navigation_link_for_bicycling = 2131034167;
    public static int loctrk_location_representation_google_navigation_link_for_driving = 2131034165;
    public static int loctrk_location_representation_google_navigation_link_for_walking = 2131034166;
    public static int loctrk_location_representation_yandex_maps_link = 2131034168;
    public static int loctrk_location_representation_yandex_maps_link_with_label = 2131034169;
    public static int message_error_open_play_market = 2131034140;
    public static int message_wait_please = 2131034139;
  }
  public static final class style {
    public static int Theme_IAPTheme = 2131230720;
  }
  public static final class styleable {
    public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
    public static int AdsAttrs_adSize = 0;
    public static int AdsAttrs_adSizes = 1;
    public static int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
    public static int LoadingImageView_circleCrop = 2;
    public static int LoadingImageView_imageAspectRatio = 1;
    public static int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] MapAttrs = {2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
        2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
        2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998,
        2130771999};
    public static int MapAttrs_ambientEnabled = 16;
    public static int MapAttrs_cameraBearing = 1;
    public static int MapAttrs_cameraMaxZoomPreference = 18;
    public static int MapAttrs_cameraMinZoomPreference = 17;
    public static int MapAttrs_cameraTargetLat = 2;
    public static int MapAttrs_cameraTargetLng = 3;
    public static int MapAttrs_cameraTilt = 4;
    public static int MapAttrs_cameraZoom = 5;
    public static int MapAttrs_latLngBoundsNorthEastLatitude = 21;
    public static int MapAttrs_latLngBoundsNorthEastLongitude = 22;
    public static int MapAttrs_latLngBoundsSouthWestLatitude = 19;
    public static int MapAttrs_latLngBoundsSouthWestLongitude = 20;
    public static int MapAttrs_liteMode = 6;
    public static int MapAttrs_mapType = 0;
    public static int MapAttrs_uiCompass = 7;
    public static int MapAttrs_uiMapToolbar = 15;
    public static int MapAttrs_uiRotateGestures = 8;
    public static int MapAttrs_uiScrollGestures = 9;
    public static int MapAttrs_uiTiltGestures = 10;
    public static int MapAttrs_uiZoomControls = 11;
    public static int MapAttrs_uiZoomGestures = 12;
    public static int MapAttrs_useViewLifecycle = 13;
    public static int MapAttrs_zOrderOnTop = 14;
    public static final int[] SignInButton = {2130771974, 2130771975, 2130771976};
    public static int SignInButton_buttonSize = 0;
    public static int SignInButton_colorScheme = 1;
    public static int SignInButton_scopeUris = 2;
  }
}
