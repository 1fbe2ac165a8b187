package com.bridelor.core;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = {0x7f010000, 0x7f010001, 0x7f010002};
        public static int AdsAttrs_adSize = 0;
        public static int AdsAttrs_adSizes = 1;
        public static int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {0x7f010003, 0x7f010004, 0x7f010005};
        public static int LoadingImageView_circleCrop = 2;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MapAttrs = {0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
                0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
                0x7f01001e, 0x7f01001f};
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
        public static final int[] SignInButton = {0x7f010006, 0x7f010007, 0x7f010008};
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
    }
    public static final class style {
        public static int Theme_IAPTheme=0x7f080000;
    }
    public static final class string {
        public static int button_dialog_cancel=0x7f050018;
        public static int button_dialog_no=0x7f05001a;
        public static int button_dialog_ok=0x7f050017;
        public static int button_dialog_yes=0x7f050019;
        public static int common_google_play_services_enable_button=0x7f050002;
        public static int common_google_play_services_enable_text=0x7f050003;
        public static int common_google_play_services_enable_title=0x7f050004;
        public static int common_google_play_services_install_button=0x7f050005;
        public static int common_google_play_services_install_text=0x7f050006;
        public static int common_google_play_services_install_title=0x7f050007;
        public static int common_google_play_services_notification_ticker=0x7f050008;
        public static int common_google_play_services_unknown_issue=0x7f050001;
        public static int common_google_play_services_unsupported_text=0x7f050000;
        public static int common_google_play_services_update_button=0x7f050009;
        public static int common_google_play_services_update_text=0x7f05000a;
        public static int common_google_play_services_update_title=0x7f05000b;
        public static int common_google_play_services_updating_text=0x7f05000c;
        public static int common_google_play_services_wear_update_text=0x7f05000d;
        public static int common_open_on_phone=0x7f05000e;
        public static int common_signin_button_text=0x7f05000f;
        public static int common_signin_button_text_long=0x7f050010;
        public static int debug_button_hide_debug_button=0x7f05002d;
        public static int debug_button_switch_active=0x7f050026;
        public static int debug_button_switch_ad_provider=0x7f05002c;
        public static int debug_button_switch_gold=0x7f050029;
        public static int debug_text_active_title=0x7f050024;
        public static int debug_text_active_value=0x7f050025;
        public static int debug_text_ad_provider_title=0x7f05002a;
        public static int debug_text_ad_provider_value=0x7f05002b;
        public static int debug_text_gold_title=0x7f050027;
        public static int debug_text_gold_value=0x7f050028;
        public static int dialog_application_will_be_closed_message=0x7f050021;
        public static int dialog_application_will_be_closed_title=0x7f050020;
        public static int dialog_dont_show_again_checkbox=0x7f05001d;
        public static int dialog_go_to_google_play_services_message=0x7f05001f;
        public static int dialog_go_to_google_play_services_title=0x7f05001e;
        public static int dialog_google_play_services_error_message=0x7f050023;
        public static int dialog_google_play_services_error_title=0x7f050022;
        public static int loctrk_location_representation_coordinates_latlng=0x7f05002e;
        public static int loctrk_location_representation_coordinates_lnglat=0x7f05002f;
        public static int loctrk_location_representation_geo_application_link=0x7f050030;
        public static int loctrk_location_representation_geo_application_link_with_label=0x7f050031;
        public static int loctrk_location_representation_google_maps_link=0x7f050032;
        public static int loctrk_location_representation_google_maps_link_with_label=0x7f050033;
        public static int loctrk_location_representation_google_navigation_link=0x7f050034;
        public static int loctrk_location_representation_google_navigation_link_for_bicycling=0x7f050037;
        public static int loctrk_location_representation_google_navigation_link_for_driving=0x7f050035;
        public static int loctrk_location_representation_google_navigation_link_for_walking=0x7f050036;
        public static int loctrk_location_representation_yandex_maps_link=0x7f050038;
        public static int loctrk_location_representation_yandex_maps_link_with_label=0x7f050039;
        public static int message_error_open_play_market=0x7f05001c;
        public static int message_wait_please=0x7f05001b;
    }
    public static final class layout {
        public static int activity_debug=0x7f030009;
        public static int dialog_dont_show_again=0x7f030010;
    }
    public static final class integer {
        public static int google_play_services_version=0x7f060000;
    }
    public static final class id {
        public static int adjust_height=0x7f0d0000;
        public static int adjust_width=0x7f0d0001;
        public static int auto=0x7f0d0006;
        public static int dark=0x7f0d0007;
        public static int debug_active_title=0x7f0d0093;
        public static int debug_active_value=0x7f0d0094;
        public static int debug_ad_provider_title=0x7f0d0096;
        public static int debug_ad_provider_value=0x7f0d0097;
        public static int debug_button_hide_debug_button=0x7f0d0099;
        public static int debug_button_switch_active=0x7f0d0095;
        public static int debug_button_switch_ad_provider=0x7f0d0098;
        public static int debug_button_switch_gold=0x7f0d0092;
        public static int debug_gold_title=0x7f0d0090;
        public static int debug_gold_value=0x7f0d0091;
        public static int dialog_dont_show_again_checkbox=0x7f0d00d3;
        public static int hybrid=0x7f0d0009;
        public static int icon_only=0x7f0d0003;
        public static int light=0x7f0d0008;
        public static int none=0x7f0d0002;
        public static int normal=0x7f0d000a;
        public static int satellite=0x7f0d000b;
        public static int standard=0x7f0d0004;
        public static int terrain=0x7f0d000c;
        public static int wide=0x7f0d0005;
    }
    public static final class drawable {
        public static int common_full_open_on_phone=0x7f020004;
        public static int common_google_signin_btn_icon_dark=0x7f020005;
        public static int common_google_signin_btn_icon_dark_focused=0x7f020006;
        public static int common_google_signin_btn_icon_dark_normal=0x7f020007;
        public static int common_google_signin_btn_icon_dark_normal_background=0x7f020008;
        public static int common_google_signin_btn_icon_disabled=0x7f020009;
        public static int common_google_signin_btn_icon_light=0x7f02000a;
        public static int common_google_signin_btn_icon_light_focused=0x7f02000b;
        public static int common_google_signin_btn_icon_light_normal=0x7f02000c;
        public static int common_google_signin_btn_icon_light_normal_background=0x7f02000d;
        public static int common_google_signin_btn_text_dark=0x7f02000e;
        public static int common_google_signin_btn_text_dark_focused=0x7f02000f;
        public static int common_google_signin_btn_text_dark_normal=0x7f020010;
        public static int common_google_signin_btn_text_dark_normal_background=0x7f020011;
        public static int common_google_signin_btn_text_disabled=0x7f020012;
        public static int common_google_signin_btn_text_light=0x7f020013;
        public static int common_google_signin_btn_text_light_focused=0x7f020014;
        public static int common_google_signin_btn_text_light_normal=0x7f020015;
        public static int common_google_signin_btn_text_light_normal_background=0x7f020016;
        public static int googleg_disabled_color_18=0x7f020018;
        public static int googleg_standard_color_18=0x7f020019;
    }
    public static final class dimen {
        public static int activity_horizontal_margin=0x7f090000;
        public static int activity_vertical_margin=0x7f090001;
    }
    public static final class color {
        public static int common_google_signin_btn_text_dark=0x7f070029;
        public static int common_google_signin_btn_text_dark_default=0x7f070000;
        public static int common_google_signin_btn_text_dark_disabled=0x7f070001;
        public static int common_google_signin_btn_text_dark_focused=0x7f070002;
        public static int common_google_signin_btn_text_dark_pressed=0x7f070003;
        public static int common_google_signin_btn_text_light=0x7f07002a;
        public static int common_google_signin_btn_text_light_default=0x7f070004;
        public static int common_google_signin_btn_text_light_disabled=0x7f070005;
        public static int common_google_signin_btn_text_light_focused=0x7f070006;
        public static int common_google_signin_btn_text_light_pressed=0x7f070007;
        public static int common_google_signin_btn_tint=0x7f07002b;
    }
    public static final class attr {
        public static int adSize = 0x7f010000;
        public static int adSizes = 0x7f010001;
        public static int adUnitId = 0x7f010002;
        public static int ambientEnabled = 0x7f010019;
        public static int buttonSize = 0x7f010006;
        public static int cameraBearing = 0x7f01000a;
        public static int cameraMaxZoomPreference = 0x7f01001b;
        public static int cameraMinZoomPreference = 0x7f01001a;
        public static int cameraTargetLat = 0x7f01000b;
        public static int cameraTargetLng = 0x7f01000c;
        public static int cameraTilt = 0x7f01000d;
        public static int cameraZoom = 0x7f01000e;
        public static int circleCrop = 0x7f010005;
        public static int colorScheme = 0x7f010007;
        public static int imageAspectRatio = 0x7f010004;
        public static int imageAspectRatioAdjust = 0x7f010003;
        public static int latLngBoundsNorthEastLatitude = 0x7f01001e;
        public static int latLngBoundsNorthEastLongitude = 0x7f01001f;
        public static int latLngBoundsSouthWestLatitude = 0x7f01001c;
        public static int latLngBoundsSouthWestLongitude = 0x7f01001d;
        public static int liteMode = 0x7f01000f;
        public static int mapType = 0x7f010009;
        public static int scopeUris = 0x7f010008;
        public static int uiCompass = 0x7f010010;
        public static int uiMapToolbar = 0x7f010018;
        public static int uiRotateGestures = 0x7f010011;
        public static int uiScrollGestures = 0x7f010012;
        public static int uiTiltGestures = 0x7f010013;
        public static int uiZoomControls = 0x7f010014;
        public static int uiZoomGestures = 0x7f010015;
        public static int useViewLifecycle = 0x7f010016;
        public static int zOrderOnTop = 0x7f010017;
    }
    public static final class array {
        public static int loctrk_location_representation_codes=0x7f0a0000;
        public static int loctrk_location_representation_names=0x7f0a0001;
    }
}
