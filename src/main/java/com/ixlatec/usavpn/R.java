package com.ixlatec.usavpn;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int certificate = 2130968734;
        public static final int civ_auto_mirror = 2130968779;
        public static final int ctv_text = 2130968892;
        public static final int div_icon = 2130968919;
        public static final int div_title = 2130968920;
        public static final int fullscreenBackgroundColor = 2130969058;
        public static final int fullscreenTextColor = 2130969059;
        public static final int letterSpacing = 2130969227;
        public static final int metaButtonBarButtonStyle = 2130969336;
        public static final int metaButtonBarStyle = 2130969337;
        public static final int slv_default_icon = 2130969528;
        public static final int slv_state = 2130969529;
        public static final int textSize = 2130969676;
        public static final int title = 2130969704;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black_overlay = 2131099682;

        public static final int colorAccent = 2131099699;
        public static final int colorPrimary = 2131099700;
        public static final int colorPrimaryDark = 2131099701;

        public static final int colorPrimaryLight = 2131099702;
        public static final int color_back = 2131099703;
        public static final int color_badge_pro_back = 2131099704;
        public static final int color_blue = 2131099705;
        public static final int color_btn = 2131099706;

        public static final int color_btn_main_back = 2131099707;
        public static final int color_btn_orange_back = 2131099708;
        public static final int color_btn_white_stroke = 2131099709;
        public static final int color_card = 2131099710;
        public static final int color_card_share = 2131099711;
        public static final int color_connected_title = 2131099712;
        public static final int color_connecting_title = 2131099713;
        public static final int color_connection_result_location_icon_stroke = 2131099714;
        public static final int color_db = 2131099715;
        public static final int color_dialog_back = 2131099716;
        public static final int color_drawer_item_title = 2131099717;
        public static final int color_edt_back = 2131099718;
        public static final int color_edt_hint = 2131099719;
        public static final int color_gray = 2131099720;
        public static final int color_main_1 = 2131099721;
        public static final int color_main_2 = 2131099722;
        public static final int color_main_3 = 2131099723;
        public static final int color_main_4 = 2131099724;
        public static final int color_maps = 2131099725;
        public static final int color_menu_separator = 2131099726;
        public static final int color_not_connected_title = 2131099727;
        public static final int color_pro = 2131099728;
        public static final int color_progress_connect_track = 2131099729;
        public static final int color_server_selected_back = 2131099730;
        public static final int color_shape_back_server_icon = 2131099731;
        public static final int color_sheet_sign = 2131099732;
        public static final int color_status_bar = 2131099733;
        public static final int color_status_main = 2131099734;
        public static final int color_text = 2131099735;
        public static final int color_text_splash = 2131099736;
        public static final int color_verifing = 2131099737;
        public static final int color_white = 2131099738;
        public static final int color_yellow = 2131099739;
        public static final int color_yellow_two = 2131099740;
        public static final int color_yellows = 2131099741;
        public static final int dark_blue_menu = 2131099753;
        public static final int green_text = 2131099800;
        public static final int ic_launcher_background = 2131099803;
        public static final int light_blue_600 = 2131099804;
        public static final int light_blue_900 = 2131099805;
        public static final int light_blue_A200 = 2131099806;
        public static final int light_blue_A400 = 2131099807;
        public static final int my_statusbar_color = 2131100294;
        public static final int orange = 2131100298;
        public static final int red = 2131100307;
        public static final int red_text = 2131100308;
        public static final int toolbarTitle = 2131100321;
        public static final int white = 2131100324;

        private color() {
        }
    }

    public static final class dimen {
        public static final int _12dp = 2131165184;
        public static final int _16dp = 2131165185;
        public static final int _18dp = 2131165186;
        public static final int _240dp = 2131165187;
        public static final int _24dp = 2131165188;
        public static final int _36dp = 2131165189;
        public static final int _48dp = 2131165190;
        public static final int _56dp = 2131165191;
        public static final int _64dp = 2131165192;
        public static final int _6dp = 2131165193;
        public static final int _8dp = 2131165194;

        public static final int activity_horizontal_margin = 2131165276;
        public static final int activity_vertical_margin = 2131165277;
        public static final int btn_padding = 2131165283;
        public static final int fab_margin = 2131165348;
        public static final int horizantal = 2131165359;
        public static final int nav_header_height = 2131165804;
        public static final int nav_header_vertical_spacing = 2131165805;
        public static final int vertical = 2131165834;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int appdownload = 2131230841;
        public static final int arrow_left = 2131230842;
        public static final int australia = 2131230843;
        public static final int austria = 2131230844;
        public static final int back_bnv_connected = 2131230847;
        public static final int back_bnv_connecting = 2131230848;
        public static final int back_bnv_not_connected = 2131230849;
        public static final int back_connection_result_location_icon = 2131230850;
        public static final int back_dialog = 2131230851;
        public static final int back_edt = 2131230852;
        public static final int back_foreground = 2131230853;
        public static final int back_foreground_drawer = 2131230854;
        public static final int back_gradient = 2131230855;
        public static final int back_splash = 2131230856;
        public static final int backbtn = 2131230857;
        public static final int background_db = 2131230858;
        public static final int badge_pro = 2131230859;
        public static final int bg_connected_box = 2131230860;
        public static final int bg_disconnected_box = 2131230861;
        public static final int bg_down = 2131230862;
        public static final int bg_sku_option = 2131230863;
        public static final int border = 2131230864;
        public static final int border1 = 2131230865;
        public static final int border2 = 2131230866;
        public static final int btn_refresh = 2131230876;
        public static final int btn_server_normal = 2131230877;
        public static final int btn_server_selected = 2131230878;
        public static final int canada = 2131230879;
        public static final int circle1_green = 2131230880;
        public static final int circle1_yellow = 2131230881;
        public static final int circle2 = 2131230882;
        public static final int circle3 = 2131230883;
        public static final int close = 2131230884;
        public static final int cover_back = 2131230905;
        public static final int cricle_shape = 2131230906;
        public static final int custum_button = 2131230907;
        public static final int ddlogin = 2131230908;
        public static final int f_0 = 2131230914;
        public static final int finland = 2131230915;
        public static final int france = 2131230916;
        public static final int germany = 2131230917;
        public static final int gplay = 2131230920;
        public static final int group_1171277449 = 2131230921;
        public static final int ic_arrow_down = 2131230922;
        public static final int ic_back = 2131230923;
        public static final int ic_baseline = 2131230924;
        public static final int ic_close = 2131230926;
        public static final int ic_connect_question = 2131230927;
        public static final int ic_connecting = 2131230928;
        public static final int ic_connection_result_connected = 2131230929;
        public static final int ic_connection_result_not_connected = 2131230930;
        public static final int ic_contact_us = 2131230931;
        public static final int ic_contact_us_next = 2131230932;
        public static final int ic_contact_us_send = 2131230933;
        public static final int ic_dialog_alert = 2131230934;
        public static final int ic_disconnect = 2131230935;
        public static final int ic_disconnect_question = 2131230936;
        public static final int ic_download = 2131230937;
        public static final int ic_google_play = 2131230938;
        public static final int ic_launcher_background = 2131230940;
        public static final int ic_logo_title = 2131230941;
        public static final int ic_mail_black = 2131230945;
        public static final int ic_menu = 2131230946;
        public static final int ic_menu_contact_us = 2131230947;
        public static final int ic_menu_privacy = 2131230948;
        public static final int ic_menu_rate = 2131230949;
        public static final int ic_menu_share = 2131230950;
        public static final int ic_message_success = 2131230951;
        public static final int ic_ping = 2131230956;
        public static final int ic_placeholder = 2131230957;
        public static final int ic_pro = 2131230958;
        public static final int ic_ratings = 2131230959;
        public static final int ic_server_close = 2131230960;
        public static final int ic_server_open = 2131230961;
        public static final int ic_server_select = 2131230962;
        public static final int ic_server_unselect = 2131230963;
        public static final int ic_share = 2131230964;
        public static final int ic_share_black_24dp = 2131230965;
        public static final int ic_share_direct = 2131230966;
        public static final int ic_share_ico = 2131230967;
        public static final int ic_shield_24 = 2131230968;
        public static final int ic_signal_high = 2131230969;
        public static final int ic_signal_low = 2131230970;
        public static final int ic_signal_medium = 2131230971;
        public static final int ic_splash_circle_completed = 2131230972;
        public static final int ic_splash_circle_normal = 2131230973;
        public static final int ic_splash_circle_selected = 2131230974;
        public static final int ic_splash_circle_shadow = 2131230975;
        public static final int ic_splash_completed = 2131230976;
        public static final int ic_splash_four = 2131230977;
        public static final int ic_splash_one = 2131230978;
        public static final int ic_splash_three = 2131230979;
        public static final int ic_splash_two = 2131230980;
        public static final int ic_star = 2131230981;
        public static final int ic_star_menu = 2131230982;
        public static final int ic_stat_vpn = 2131230983;
        public static final int ic_switch_green = 2131230984;
        public static final int ic_switch_yellow = 2131230985;
        public static final int ic_ukrine = 2131230986;
        public static final int ic_update_dialog = 2131230987;
        public static final int ic_update_white = 2131230988;
        public static final int image_connect_connected = 2131230989;
        public static final int image_connect_connecting = 2131230990;
        public static final int image_connect_light_effect = 2131230991;
        public static final int image_connect_not_connected = 2131230992;
        public static final int image_connection_wheel_big_connected = 2131230993;
        public static final int image_connection_wheel_big_connecting = 2131230994;
        public static final int image_connection_wheel_big_not_connected = 2131230995;
        public static final int image_connection_wheel_small_connected = 2131230996;
        public static final int image_connection_wheel_small_connecting = 2131230997;
        public static final int image_connection_wheel_small_not_connected = 2131230998;
        public static final int image_tap_to_connect = 2131231000;
        public static final int iran = 2131231001;
        public static final int ireland = 2131231002;
        public static final int italy = 2131231003;
        public static final int japan = 2131231004;
        public static final int lock = 2131231005;
        public static final int menu = 2131231024;
        public static final int netherlands = 2131231063;
        public static final int poland = 2131231076;
        public static final int progress = 2131231077;
        public static final int rating_back = 2131231078;
        public static final int refresh = 2131231079;
        public static final int server_bg = 2131231081;
        public static final int server_parent_item_default_bg = 2131231082;
        public static final int shape_back_server_icon = 2131231083;
        public static final int shape_circle = 2131231084;
        public static final int shape_line_dash = 2131231085;
        public static final int shape_location_icon_back = 2131231086;
        public static final int singapore = 2131231087;
        public static final int spain = 2131231088;
        public static final int sweden = 2131231089;
        public static final int united_kingdom = 2131231093;
        public static final int united_states = 2131231094;
        public static final int update = 2131231095;
        public static final int usaicon = 2131231096;
        public static final int usaicon1 = 2131231097;
        public static final int world = 2131231098;

        private drawable() {
        }
    }

    public static final class font {
        public static final int font_main = 2131296256;
        public static final int font_main_bold = 2131296257;
        public static final int font_main_heavy = 2131296258;
        public static final int ir_sans = 2131296259;
        public static final int opensans_bold = 2131296260;
        public static final int opensans_light = 2131296261;
        public static final int opensans_regular = 2131296262;
        public static final int sf_pro_display_bold = 2131296263;
        public static final int sf_pro_display_heavy = 2131296264;
        public static final int sf_pro_display_medium = 2131296265;
        public static final int shabnam = 2131296266;
        public static final int shabnam_bold = 2131296267;

        private font() {
        }
    }

    public static final class anim {
        public static final int anim_connection_state_title_in = 2130771980;
        public static final int anim_connection_state_title_out = 2130771981;
        public static final int anim_sheet_up = 2130771982;
        public static final int circle2_scale_down = 2130771995;
        public static final int circle2_scale_up = 2130771996;
        public static final int circle3 = 2130771997;
        public static final int shake = 2130772010;

        private anim() {
        }
    }

    public static final class id {
        public static final int btnBottom = 2131361905;
        public static final int btnNegative = 2131361906;
        public static final int btnPositive = 2131361907;
        public static final int btnSend = 2131361908;
        public static final int btnTop = 2131361909;
        public static final int cardChangeServer = 2131361916;
        public static final int cardDirect = 2131361917;
        public static final int cardGooglePlay = 2131361918;
        public static final int completed = 2131361941;
        public static final int divContactUs = 2131361981;
        public static final int divPrivacy = 2131361982;
        public static final int divRate = 2131361983;
        public static final int divShare = 2131361984;
        public static final int edtMessage = 2131361999;
        public static final int edtSubject = 2131362000;
        public static final int frameButton = 2131362027;
        public static final int frameConnectProgress = 2131362028;
        public static final int imgBack = 2131362058;
        public static final int imgClose = 2131362059;
        public static final int imgConnect = 2131362060;
        public static final int imgConnectionWheelBig = 2131362061;
        public static final int imgConnectionWheelSmall = 2131362062;
        public static final int imgIcon = 2131362063;
        public static final int imgLightEffect = 2131362064;
        public static final int imgLocationIcon = 2131362065;
        public static final int imgLogo = 2131362066;
        public static final int imgMenu = 2131362067;
        public static final int imgOpen = 2131362068;
        public static final int imgSelect = 2131362069;
        public static final int imgSend = 2131362070;
        public static final int imgShare = 2131362071;
        public static final int imgState = 2131362072;
        public static final int imgTapToConnect = 2131362073;
        public static final int layoutDrawer = 2131362086;
        public static final int linearBnv = 2131362094;
        public static final int linearConnectProgress = 2131362095;
        public static final int linearFutures = 2131362096;
        public static final int linearParent = 2131362097;
        public static final int linearPing = 2131362098;
        public static final int linearServer = 2131362099;
        public static final int linearState = 2131362100;
        public static final int linearYourIp = 2131362101;
        public static final int linearYourLocation = 2131362102;
        public static final int main = 2131362106;
        public static final int main_activity = 2131362107;
        public static final int nav_contact_us = 2131362170;
        public static final int nav_privacy = 2131362171;
        public static final int nav_rate = 2131362172;
        public static final int nav_share = 2131362173;
        public static final int nav_update = 2131362174;
        public static final int nav_view = 2131362175;
        public static final int nested = 2131362183;
        public static final int normal = 2131362190;
        public static final int premiumWrapper = 2131362217;
        public static final int progressConnect = 2131362220;
        public static final int recycler = 2131362226;
        public static final int selected = 2131362258;
        public static final int slv1 = 2131362270;
        public static final int slv2 = 2131362271;
        public static final int slv3 = 2131362272;
        public static final int slv4 = 2131362273;
        public static final int slvImgIcon = 2131362274;
        public static final int slvImgShadow = 2131362275;
        public static final int slvProgress = 2131362276;
        public static final int tsState = 2131362354;
        public static final int tsText = 2131362355;
        public static final int txtBadgePro = 2131362356;
        public static final int txtCity = 2131362357;
        public static final int txtConnectionTime = 2131362358;
        public static final int txtCountry = 2131362359;
        public static final int txtIp = 2131362360;
        public static final int txtIpTitle = 2131362361;
        public static final int txtPing = 2131362362;
        public static final int txtQuestionEnd = 2131362363;
        public static final int txtQuestionStart = 2131362364;
        public static final int txtSend = 2131362365;
        public static final int txtServerName = 2131362366;
        public static final int txtState = 2131362367;
        public static final int txtState1 = 2131362368;
        public static final int txtState2 = 2131362369;
        public static final int txtTapToConnect = 2131362370;
        public static final int txtText = 2131362371;
        public static final int txtTitle = 2131362372;
        public static final int txtTitleEnd = 2131362373;
        public static final int txtTitleStart = 2131362374;
        public static final int txtVersion = 2131362375;
        public static final int txtYourLocation = 2131362376;
        public static final int txtYourLocationTitle = 2131362377;
        public static final int viewLine1 = 2131362384;
        public static final int viewLine2 = 2131362385;
        public static final int viewLine3 = 2131362386;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_contact_us = 2131558428;
        public static final int activity_contact_us_other = 2131558429;
        public static final int activity_splash_screen = 2131558430;
        public static final int dialog_connection_result = 2131558454;
        public static final int dialog_message = 2131558455;
        public static final int dialog_nointernet = 2131558456;
        public static final int dialog_progress = 2131558457;
        public static final int dialog_question = 2131558458;
        public static final int dialog_serviceerror = 2131558459;
        public static final int dialog_share = 2131558460;
        public static final int dialog_splash = 2131558461;
        public static final int dialog_update_app = 2131558462;
        public static final int item_city = 2131558464;
        public static final int item_contact_us = 2131558465;
        public static final int item_server = 2131558466;
        public static final int item_update_app_future = 2131558467;
        public static final int layout_drawer = 2131558468;
        public static final int main_activity = 2131558473;
        public static final int nav_header = 2131558520;
        public static final int sheet_servers = 2131558539;
        public static final int view_drawer_item = 2131558541;
        public static final int view_splash_loading = 2131558542;

        private layout() {
        }
    }

    public static final class array {
        public static final int server_status = 2130903040;

        private array() {
        }
    }

    public static final class raw {
        public static final int lottie_progress = 2131820545;

        private raw() {
        }
    }

    public static final class string {
        public static final int app = 2131886108;
        public static final int app_name = 2131886109;
        public static final int auto = 2131886111;
        public static final int blockedtitletext = 2131886112;
        public static final int change_server = 2131886120;
        public static final int checkserverconnection = 2131886124;
        public static final int connect = 2131886144;
        public static final int connected = 2131886145;
        public static final int connected_to = 2131886146;
        public static final int connecting = 2131886147;
        public static final int connection_result_connected_state_title = 2131886148;
        public static final int connection_result_not_connected_state_title = 2131886149;
        public static final int contact_us = 2131886150;
        public static final int contact_us_other_title = 2131886151;
        public static final int contact_us_sent_error_text = 2131886152;
        public static final int contact_us_sent_error_title = 2131886153;
        public static final int contact_us_sent_success_text = 2131886154;
        public static final int contact_us_sent_success_title = 2131886155;
        public static final int contact_us_text = 2131886156;
        public static final int contactus = 2131886157;
        public static final int disconnect = 2131886159;
        public static final int disconnect_question_end = 2131886160;
        public static final int disconnect_question_start = 2131886161;
        public static final int disconnecting = 2131886162;
        public static final int disconnecting_dialog_text = 2131886163;
        public static final int disconnecting_dialog_title_end = 2131886164;
        public static final int disconnecting_dialog_title_start = 2131886165;
        public static final int disconnectmessage = 2131886166;
        public static final int disconnectothervpn = 2131886167;
        public static final int donotleaveapp = 2131886168;
        public static final int double_back_btn = 2131886169;
        public static final int download_link = 2131886170;
        public static final int ea_double_back_btn = 2131886171;
        public static final int enter_message = 2131886172;
        public static final int enter_subject = 2131886173;
        public static final int exit = 2131886176;
        public static final int gcm_defaultSenderId = 2131886184;
        public static final int get_it_on = 2131886185;
        public static final int gettingfresshservers = 2131886186;
        public static final int google_api_key = 2131886187;
        public static final int google_app_id = 2131886188;
        public static final int google_crash_reporting_api_key = 2131886189;
        public static final int google_play = 2131886190;
        public static final int google_storage_bucket = 2131886191;
        public static final int happy_question_start = 2131886192;
        public static final int inputserviceurltext = 2131886195;
        public static final int invalidserver_message = 2131886196;
        public static final int loadcountrylist = 2131886198;
        public static final int location = 2131886199;
        public static final int mainpagealwaysconnected = 2131886211;
        public static final int mainpageduration = 2131886212;
        public static final int menu = 2131886233;
        public static final int menuprivacy = 2131886234;
        public static final int menurateus = 2131886235;
        public static final int menushare = 2131886236;
        public static final int menuupdate = 2131886237;
        public static final int next = 2131886299;
        public static final int no = 2131886300;
        public static final int no_internt = 2131886301;
        public static final int nointernet_dialog_text = 2131886302;
        public static final int nointernt_content = 2131886303;
        public static final int nointernt_negetive_text = 2131886304;
        public static final int nointernt_positive_text = 2131886305;
        public static final int nointernt_title = 2131886306;
        public static final int not_available = 2131886307;
        public static final int not_connected = 2131886308;
        public static final int not_reachable = 2131886309;
        public static final int notconnected = 2131886310;
        public static final int other_vpn = 2131886321;
        public static final int othervpn = 2131886322;
        public static final int othervpncontent = 2131886323;
        public static final int othervpnretry = 2131886324;
        public static final int permission_granted = 2131886330;
        public static final int permission_not_granted = 2131886331;
        public static final int ping = 2131886332;
        public static final int pingdefmessage = 2131886333;
        public static final int please_wait_ = 2131886334;
        public static final int privacy_policy = 2131886335;
        public static final int pro = 2131886336;
        public static final int pro_server_connecting_end = 2131886337;
        public static final int pro_server_connecting_start = 2131886338;
        public static final int project_id = 2131886339;
        public static final int publicip = 2131886340;
        public static final int rate = 2131886341;
        public static final int rate_happy = 2131886342;
        public static final int rate_question_start = 2131886343;
        public static final int rate_stars = 2131886344;
        public static final int rd_message = 2131886345;
        public static final int rd_negative = 2131886346;
        public static final int rd_positive = 2131886347;
        public static final int rd_s_message = 2131886348;
        public static final int retry = 2131886349;
        public static final int running = 2131886350;
        public static final int select_location = 2131886359;
        public static final int send = 2131886360;
        public static final int send_direct = 2131886361;
        public static final int send_feedback = 2131886362;
        public static final int server = 2131886363;
        public static final int service = 2131886364;
        public static final int service_dialog_text = 2131886365;
        public static final int servicenotavailable_message = 2131886366;
        public static final int servicenotavailable_title = 2131886367;
        public static final int share = 2131886368;
        public static final int share_text = 2131886369;
        public static final int sharecontenttext = 2131886370;
        public static final int sharedirectlinktext = 2131886371;
        public static final int sharegoogletext = 2131886372;
        public static final int sharetitletext = 2131886373;
        public static final int splash_dialog_text = 2131886374;
        public static final int splash_text_1 = 2131886375;
        public static final int splash_text_2 = 2131886376;
        public static final int splash_text_3 = 2131886377;
        public static final int splash_text_4 = 2131886378;
        public static final int tap_to_connect_connected = 2131886380;
        public static final int tap_to_connect_connecting = 2131886381;
        public static final int tap_to_connect_not_connected = 2131886382;
        public static final int tap_to_connect_verifing = 2131886383;
        public static final int tap_to_disconnect = 2131886384;
        public static final int tap_to_open_application = 2131886385;
        public static final int taptoconnect = 2131886386;
        public static final int taptodisconnect = 2131886387;
        public static final int update_app = 2131886388;
        public static final int update_app_text = 2131886389;
        public static final int updatecontenttext = 2131886390;
        public static final int updatedirectlinktext = 2131886391;
        public static final int updategoogletext = 2131886392;
        public static final int updatetitletext = 2131886393;
        public static final int verifying_dialog_text = 2131886394;
        public static final int verifying_dialog_title_end = 2131886395;
        public static final int verifying_dialog_title_start = 2131886396;
        public static final int version_name = 2131886397;
        public static final int vpn_disconnected = 2131886398;
        public static final int vpn_is = 2131886399;
        public static final int vpnconnecting = 2131886400;
        public static final int vpndisconnecting = 2131886401;
        public static final int welcometext = 2131886403;
        public static final int yes = 2131886404;
        public static final int you_are = 2131886405;
        public static final int your_ip = 2131886406;
        public static final int your_location = 2131886407;

        private string() {
        }
    }

    public static final class style {
        public static final int AdTheme = 2131951616;
        public static final int AppTheme = 2131951624;
        public static final int AppTheme_AdAttribution = 2131951625;
        public static final int AppTheme_AppBarOverlay = 2131951626;
        public static final int AppTheme_Fullscreen = 2131951627;
        public static final int AppTheme_GradientStatusBar = 2131951628;
        public static final int AppTheme_PopupOverlay = 2131951629;
        public static final int AppThemebar = 2131951630;
        public static final int BottomSheetDialogAnimation = 2131951894;
        public static final int CustomBottomSheetDialogTheme = 2131951898;
        public static final int DialogTheme = 2131951899;
        public static final int SplashTheme2 = 2131952010;
        public static final int Splashscreentheme = 2131952011;
        public static final int ThemeOverlay_usavpn_FullscreenContainer = 2131952344;
        public static final int Theme_Base = 2131952156;
        public static final int Theme_Base_AlertDialog = 2131952157;
        public static final int Theme_Base_SwitchCompact = 2131952158;
        public static final int Widget_AppTheme_ActionBar_Fullscreen = 2131952418;
        public static final int Widget_AppTheme_ButtonBar_Fullscreen = 2131952419;
        public static final int accountSetupButton = 2131952706;
        public static final int disconnectdialog = 2131952707;

        private style() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;

        private menu() {
        }
    }

    public static final class styleable {
        public static final int[] ButtonBarContainerTheme = {com.ixlatec.usavpn.R.attr.metaButtonBarButtonStyle, com.ixlatec.usavpn.R.attr.metaButtonBarStyle};

        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;

        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static final int[] ClickableImageView = {com.ixlatec.usavpn.R.attr.civ_auto_mirror};

        public static final int ClickableImageView_civ_auto_mirror = 0;

        public static final int[] CurvedTextView = {com.ixlatec.usavpn.R.attr.ctv_text};
        public static final int CurvedTextView_ctv_text = 0;
        public static final int[] CustomTextLayout = {com.ixlatec.usavpn.R.attr.letterSpacing, com.ixlatec.usavpn.R.attr.textSize};
        public static final int CustomTextLayout_letterSpacing = 0;
        public static final int CustomTextLayout_textSize = 1;
        public static final int[] DrawerItemView = {com.ixlatec.usavpn.R.attr.div_icon, com.ixlatec.usavpn.R.attr.div_title};

        /**
         * <p>This symbol is the offset where the {@link com.ixlatec.usavpn.R.attr#div_icon}
         * attribute's value can be found in the {@link #DrawerItemView} array.
         * @attr name com.ixlatec.usavpn:div_icon
         */
        public static final int DrawerItemView_div_icon = 0;

        /**
         * <p>This symbol is the offset where the {@link com.ixlatec.usavpn.R.attr#div_title}
         * attribute's value can be found in the {@link #DrawerItemView} array.
         * @attr name com.ixlatec.usavpn:div_title
         */
        public static final int DrawerItemView_div_title = 1;

        public static final int[] FileSelectLayout = {com.ixlatec.usavpn.R.attr.certificate, com.ixlatec.usavpn.R.attr.title};
        public static final int FileSelectLayout_certificate = 0;
        public static final int FileSelectLayout_title = 1;
        public static final int[] FullscreenAttrs = {com.ixlatec.usavpn.R.attr.fullscreenBackgroundColor, com.ixlatec.usavpn.R.attr.fullscreenTextColor};

        /**
         * <p>This symbol is the offset where the {@link com.ixlatec.usavpn.R.attr#fullscreenBackgroundColor}
         * attribute's value can be found in the {@link #FullscreenAttrs} array.
         * @attr name com.ixlatec.usavpn:fullscreenBackgroundColor
         */
        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

        /**
         * <p>This symbol is the offset where the {@link com.ixlatec.usavpn.R.attr#fullscreenTextColor}
         * attribute's value can be found in the {@link #FullscreenAttrs} array.
         * @attr name com.ixlatec.usavpn:fullscreenTextColor
         */
        public static final int FullscreenAttrs_fullscreenTextColor = 1;

        public static final int[] SplashLoadingView = {com.ixlatec.usavpn.R.attr.slv_default_icon, com.ixlatec.usavpn.R.attr.slv_state};
        public static final int SplashLoadingView_slv_default_icon = 0;
        public static final int SplashLoadingView_slv_state = 1;

        private styleable() {
        }
    }
}
