package com.allerex.wifiaudiostreaming;

public final class R {
    private R() {} // Prevent instantiation

    public static final class color {
        public static int ic_launcher_background = 2130837509;
        public static int black = 2130837506;
        public static int white = 2130837519;
        public static int purple_200 = 2130837512;
        public static int purple_500 = 2130837513;
        public static int purple_700 = 2130837514;
        public static int teal_200 = 2130837515;
        public static int teal_700 = 2130837516;
        private color() {}
    }

    public static final class drawable {

        public static int ic_launcher_background = 2130968582;
        public static int ic_launcher_foreground = 2130968583;
        public static int icon = 2130968584;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;
        private mipmap() {}
    }

    public static final class string {
        public static int later_button = 2131296293;
        private string() {}

        public static int select_source_text = 2131296400;
        public static int microphone_title = 2131296364;
        public static int microphone_subtitle = 2131296363;
        public static int next = 2131296372;

        public static int unicast_mode_title = 2131296466;
        public static int unicast_mode_desc = 2131296465;
        public static int multicast_mode_title = 2131296369;
        public static int multicast_mode_desc = 2131296368;
        public static int nearby_devices_title = 2131296371;
        public static int waiting_for_server = 2131296467;

        public static int experimental_warning_title = 2131296285;
        public static int experimental_warning_message = 2131296284;
        public static int status_contacting_server = 2131296444;
        public static int experimental_warning_confirm = 2131296283;
        public static int status_mic_permission_denied = 2131296449;
        public static int status_handshake_failed_from_client = 2131296445;
        public static int app_name = 2131296257;
        public static int status_idle = 2131296447;
        public static int status_port_in_use = 2131296451;
        public static int status_streaming = 2131296454;
        public static int status_client_error = 2131296442;
        public static int status_waiting_for_client = 2131296456;
        public static int status_handshake_failed_unexpected_response = 2131296446;
        public static int status_client_stopped = 2131296443;
        public static int status_waiting_for_ack = 2131296455;
        public static int status_server_stopped = 2131296453;
        public static int status_joining_multicast = 2131296448;
        public static int status_client_connected = 2131296441;
        public static int status_server_error = 2131296452;
        public static int status_mic_send_error = 2131296450;
        public static int connection_status_waiting = 2131296278;
        public static int connection_status_connected = 2131296276;
        public static int connection_status_error = 2131296277;
        public static int start = 2131296435;
        public static int cancel = 2131296268;
        public static int back_button_description = 2131296259;
        public static int stop_streaming_button = 2131296457;
        public static int start_server_button = 2131296436;
        public static int refresh_button_description = 2131296397;
        public static int connect_button_description = 2131296275;
        public static int searching_subtitle = 2131296399;
        public static int onboarding_welcome_title = 2131296389;
        public static int onboarding_welcome_subtitle = 2131296388;
        public static int onboarding_features_title = 2131296387;
        public static int onboarding_features_subtitle = 2131296386;
        public static int onboarding_feature1_title = 2131296381;
        public static int onboarding_feature1_desc = 2131296380;
        public static int onboarding_feature2_title = 2131296383;
        public static int onboarding_feature2_desc = 2131296382;
        public static int onboarding_feature3_title = 2131296385;
        public static int onboarding_feature3_desc = 2131296384;
        public static int onboarding_download_title = 2131296379;
        public static int onboarding_download_link = 2131296378;
        public static int skip = 2131296432;
        public static int buffer_size_value = 2131296260;
        public static int client_mic_port_desc = 2131296270;
        public static int main_audio_port_title = 2131296361;
        public static int client_mic_port_title = 2131296271;
        public static int client_options_title = 2131296272;
        public static int main_audio_port_desc = 2131296360;
        public static int send_mic_to_server_title = 2131296403;
        public static int mode_multicast = 2131296365;
        public static int send_mic_to_server_subtitle = 2131296402;
        public static int open_selection_desc = 2131296390;
        public static int notification_permission_title = 2131296377;
        public static int port_number_label = 2131296391;
        public static int ready_to_stream = 2131296394;
        public static int server_ready_text = 2131296406;
        public static int source_selector_title = 2131296434;
        public static int notification_permission_denied = 2131296374;
        public static int notification_permission_description = 2131296375;
        public static int notification_permission_granted = 2131296376;
        public static int settings_item_channels_title = 2131296416;
        public static int settings_item_channels_desc = 2131296415;
        public static int transmission_mode_title = 2131296464;
        public static int settings_item_streaming_port_title = 2131296428;
        public static int settings_title = 2131296431;
        public static int settings_group_about = 2131296407;
        public static int settings_group_audio_sources = 2131296409;
        public static int settings_item_mic_title = 2131296422;
        public static int settings_group_performance = 2131296412;
        public static int settings_item_buffer_size_desc = 2131296413;
        public static int settings_item_show_intro_desc = 2131296425;
        public static int settings_item_show_intro_title = 2131296426;
        public static int settings_item_mic_desc = 2131296421;
        public static int mode_selector_title = 2131296366;
        public static int settings_item_internal_audio_title = 2131296420;
        public static int settings_item_sample_rate_desc = 2131296423;
        public static int settings_group_experimental = 2131296410;
        public static int settings_item_streaming_port_desc = 2131296427;
        public static int settings_group_network = 2131296411;
        public static int settings_option_stereo = 2131296430;
        public static int settings_item_sample_rate_title = 2131296424;
        public static int settings_item_experimental_desc = 2131296417;
        public static int settings_item_buffer_size_title = 2131296414;
        public static int settings_item_experimental_title = 2131296418;
        public static int streaming_active = 2131296458;
        public static int send_subtitle = 2131296404;
        public static int settings_option_mono = 2131296429;
        public static int settings_group_audio_quality = 2131296408;
        public static int settings_item_internal_audio_desc = 2131296419;
        public static int searching_indicator_text = 2131296398;
        public static int find_device_text = 2131296286;
        public static int developer_name = 2131296281;
        public static int send_title = 2131296405;
        public static int mic_permission_denied = 2131296362;
        public static int internal_audio_title = 2131296292;
        public static int grant_permission_button = 2131296287;
        public static int internal_audio_android_version_required = 2131296290;
        public static int internal_audio_subtitle = 2131296291;
        public static int capture_permission_denied = 2131296269;
        public static int receive_title = 2131296396;
        public static int mode_unicast = 2131296367;
        public static int receive_subtitle = 2131296395;
        public static int dismiss = 2131296468;
        public static int widget_server_title = 2131296469;
        public static int widget_status_streaming = 2131296470;
        public static int widget_status_idle = 2131296471;
        public static int widget_stop_transmission = 2131296472;
        public static int widget_start_transmission = 2131296473;
        public static int nr_strength = 2131296474;
        public static int manual_ip_hint = 2131296475;
        public static int key_dialog_title = 2131296476;
        public static int key_dialog_body = 2131296477;
        public static int key_dialog_wrong = 2131296478;
        public static int key_dialog_hint = 2131296479;
        public static int key_dialog_cancel = 2131296480;
        public static int key_dialog_connect = 2131296481;
    }

    public static final class style {
        public static int Theme_WiFiAudioStreaming = 2131361802;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131492864;

        public static int data_extraction_rules = 2131492865;

        public static int network_security_config = 2131492866;

        public static int server_widget_info = 2131492867;
        private xml() {}
    }
}
