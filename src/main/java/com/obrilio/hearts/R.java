package com.obrilio.hearts;

public final class R {

    private R() {
    }

    public static final class array {
        public static int avatar_names = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static int fontType = 2130968809;

        private attr() {
        }
    }

    public static final class bool {
        public static int isTablet = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static int badgeDarkGreenColor = 2131099711;
        public static int black = 2131099712;
        public static int gameBackgroundColor = 2131099767;
        public static int grayAlphaColor = 2131099768;
        public static int grayColor = 2131099769;
        public static int grayLeaderboardRowColor = 2131099770;
        public static int lite_blue = 2131099798;
        public static int purple = 2131099823;
        public static int redColor = 2131099824;
        public static int redDarkAlphaColor = 2131099825;
        public static int redDarkColor = 2131099826;
        public static int redTooDarkColor = 2131099827;
        public static int statsYellowColor = 2131099834;
        public static int theme_forth = 2131099841;
        public static int theme_forth_dark = 2131099842;
        public static int theme_forth_light = 2131099843;
        public static int theme_primary = 2131099844;
        public static int theme_primary_dark = 2131099845;
        public static int theme_primary_light = 2131099846;
        public static int theme_primary_too_dark = 2131099847;
        public static int theme_primary_too_light = 2131099848;
        public static int theme_primary_translucent = 2131099849;
        public static int theme_secondary = 2131099850;
        public static int theme_secondary_dark = 2131099851;
        public static int theme_secondary_light = 2131099852;
        public static int theme_third = 2131099853;
        public static int theme_third_alpha_dark = 2131099854;
        public static int theme_third_dark = 2131099855;
        public static int theme_third_light = 2131099856;
        public static int theme_third_too_light = 2131099857;
        public static int transparentColor = 2131099860;
        public static int turkuazAlphaDarkColor = 2131099863;
        public static int turkuazColor = 2131099864;
        public static int turkuazDarkColor = 2131099865;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int arrowLayoutLeftAndRightMargin = 2131165310;
        public static int arrowSize = 2131165311;
        public static int avatar_size = 2131165312;
        public static int bidTextSize = 2131165313;
        public static int bid_button_radius = 2131165314;
        public static int bid_button_size = 2131165315;
        public static int bottom_bar_height = 2131165316;
        public static int card_height = 2131165319;
        public static int card_width = 2131165320;
        public static int icon_size = 2131165398;
        public static int leftAndRightMargin = 2131165402;
        public static int level_bar_width = 2131165403;
        public static int nameMargin = 2131165404;
        public static int nametextLargeSize = 2131165405;
        public static int nametextSize = 2131165406;
        public static int nametextSmallSize = 2131165407;
        public static int own_image_bottom_margin = 2131165423;
        public static int topMargin = 2131165444;
        public static int trump_image_height = 2131165445;
        public static int trump_image_width = 2131165446;
        public static int trump_small_image_height = 2131165447;
        public static int trump_small_image_width = 2131165448;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ace_of_clubs = 2131230809;
        public static int ace_of_diamonds = 2131230810;
        public static int ace_of_hearts = 2131230811;
        public static int ace_of_spades = 2131230812;
        public static int arrow = 2131230947;
        public static int background_3 = 2131230948;
        public static int badge1 = 2131230949;
        public static int bar_bg = 2131230950;
        public static int bar_bg2 = 2131230951;
        public static int bar_empty_bg = 2131230952;
        public static int bar_empty_bg2 = 2131230953;
        public static int bid_big_buton_selected = 2131230954;
        public static int bid_big_button_unselected = 2131230955;
        public static int bid_button_disable = 2131230956;
        public static int bid_button_selected = 2131230957;
        public static int bid_button_unselected = 2131230958;
        public static int bid_selection_big_button_bg = 2131230959;
        public static int bid_selection_button_bg = 2131230960;
        public static int bid_selection_layout_bg = 2131230961;
        public static int black_joker = 2131230962;
        public static int black_man = 2131230963;
        public static int black_woman = 2131230964;
        public static int blonde_girl = 2131230965;
        public static int blonde_man = 2131230966;
        public static int bottom2 = 2131230967;
        public static int bottom3 = 2131230968;
        public static int bottom_shadow_bg = 2131230969;
        public static int brunette_girl = 2131230970;
        public static int button_blue_bg = 2131230979;
        public static int button_blue_dark_bg = 2131230980;
        public static int button_blue_selector = 2131230981;
        public static int button_pink_bg = 2131230982;
        public static int button_pink_dark_bg = 2131230983;
        public static int button_pink_selector = 2131230984;
        public static int button_purple_bg = 2131230985;
        public static int button_purple_dark_bg = 2131230986;
        public static int button_purple_selector = 2131230987;
        public static int button_red_bg = 2131230988;
        public static int button_red_dark_bg = 2131230989;
        public static int button_red_selector = 2131230990;
        public static int button_turkuaz_bg = 2131230991;
        public static int button_turkuaz_dark_bg = 2131230992;
        public static int button_turkuaz_selector = 2131230993;
        public static int button_white_bg = 2131230994;
        public static int button_white_dark_bg = 2131230995;
        public static int button_white_selector = 2131230996;
        public static int button_yellow_bg = 2131230997;
        public static int button_yellow_dark_bg = 2131230998;
        public static int button_yellow_selector = 2131230999;
        public static int club = 2131231000;
        public static int diamond = 2131231033;
        public static int diamondbg = 2131231034;
        public static int diamondbg2 = 2131231035;
        public static int eight_of_clubs = 2131231036;
        public static int eight_of_diamonds = 2131231037;
        public static int eight_of_hearts = 2131231038;
        public static int eight_of_spades = 2131231039;
        public static int featuregraphic_hearts = 2131231040;
        public static int five_of_clubs = 2131231041;
        public static int five_of_diamonds = 2131231042;
        public static int five_of_hearts = 2131231043;
        public static int five_of_spades = 2131231044;
        public static int four_of_clubs = 2131231045;
        public static int four_of_diamonds = 2131231046;
        public static int four_of_hearts = 2131231047;
        public static int four_of_spades = 2131231048;
        public static int games_achievements_white = 2131231049;
        public static int games_leaderboards_white = 2131231050;
        public static int games_matches = 2131231051;
        public static int games_matches_white = 2131231052;
        public static int games_quests_white = 2131231053;
        public static int gin_rummy = 2131231054;
        public static int heart = 2131231057;
        public static int hearts = 2131231058;
        public static int ic_achievements = 2131231088;
        public static int ic_arrow_back_wht_32cv_24dp = 2131231089;
        public static int ic_leaderboards = 2131231097;
        public static int ic_matches = 2131231098;
        public static int ic_person_dteal_48dp = 2131231099;
        public static int ic_send_material_white = 2131231100;
        public static int ic_settings = 2131231101;
        public static int ic_settings_wht_48dp = 2131231102;
        public static int iskambil_shadow_bg = 2131231114;
        public static int jack_of_clubs = 2131231115;
        public static int jack_of_diamonds = 2131231116;
        public static int jack_of_hearts = 2131231117;
        public static int jack_of_spades = 2131231118;
        public static int king_of_clubs = 2131231119;
        public static int king_of_diamonds = 2131231120;
        public static int king_of_hearts = 2131231121;
        public static int king_of_spades = 2131231122;
        public static int latin_man = 2131231123;
        public static int latin_woman = 2131231124;
        public static int loading_bg = 2131231125;
        public static int loading_progress = 2131231126;
        public static int logo = 2131231127;
        public static int middle_aged_man = 2131231128;
        public static int nine_of_clubs = 2131231129;
        public static int nine_of_diamonds = 2131231130;
        public static int nine_of_hearts = 2131231131;
        public static int nine_of_spades = 2131231132;
        public static int old_man = 2131231148;
        public static int old_man2 = 2131231149;
        public static int oval_gray_bg = 2131231150;
        public static int pencil = 2131231151;
        public static int profile_image_circle_bg = 2131231153;
        public static int progress = 2131231154;
        public static int queen_of_clubs = 2131231155;
        public static int queen_of_diamonds = 2131231156;
        public static int queen_of_hearts = 2131231157;
        public static int queen_of_spades = 2131231158;
        public static int red_joker = 2131231159;
        public static int reverse_card_bg = 2131231160;
        public static int reward_button = 2131231161;
        public static int seven_of_clubs = 2131231162;
        public static int seven_of_diamonds = 2131231163;
        public static int seven_of_hearts = 2131231164;
        public static int seven_of_spades = 2131231165;
        public static int six_of_clubs = 2131231166;
        public static int six_of_diamonds = 2131231167;
        public static int six_of_hearts = 2131231168;
        public static int six_of_spades = 2131231169;
        public static int slant_eyed_man = 2131231170;
        public static int slant_eyed_woman = 2131231171;
        public static int spade = 2131231172;
        public static int spades = 2131231173;
        public static int table_bg = 2131231174;
        public static int ten_of_clubs = 2131231175;
        public static int ten_of_diamonds = 2131231176;
        public static int ten_of_hearts = 2131231177;
        public static int ten_of_spades = 2131231178;
        public static int three_of_clubs = 2131231180;
        public static int three_of_diamonds = 2131231181;
        public static int three_of_hearts = 2131231182;
        public static int three_of_spades = 2131231183;
        public static int top = 2131231186;
        public static int translucent_white_oval_bg = 2131231187;
        public static int trump_card_bg = 2131231188;
        public static int turkuaz_oval_bg = 2131231189;
        public static int two_of_clubs = 2131231190;
        public static int two_of_diamonds = 2131231191;
        public static int two_of_hearts = 2131231192;
        public static int two_of_spades = 2131231193;
        public static int vibrate = 2131231194;
        public static int vibrate_off = 2131231195;
        public static int volume_high = 2131231196;
        public static int volume_off = 2131231197;
        public static int warning = 2131231198;
        public static int young_man = 2131231199;

        private drawable() {
        }
    }

    public static final class id {
        public static int Bold = 2131361793;
        public static int Light = 2131361796;
        public static int Medium = 2131361798;
        public static int Regular = 2131361799;
        public static int achivementsbutton = 2131361835;
        public static int action_gin_rummy_download = 2131361847;
        public static int action_hearts_online_download = 2131361848;
        public static int action_invite = 2131361850;
        public static int action_send = 2131361856;
        public static int action_spades_download = 2131361858;
        public static int adViewContainer = 2131361862;
        public static int bannerAdContainer = 2131361938;
        public static int bottomArrowImg = 2131361946;
        public static int bottomBidTV = 2131361947;
        public static int changeCardBtn = 2131361961;
        public static int container = 2131361975;
        public static int continueBtn = 2131361979;
        public static int customDialogMain = 2131361981;
        public static int editNameImg = 2131361989;
        public static int eighthAvatarImg = 2131361992;
        public static int eighthAvatarRB = 2131361993;
        public static int eleventhAvatarImg = 2131361994;
        public static int eleventhAvatarRB = 2131361995;
        public static int fifthAvatarImg = 2131362008;
        public static int fifthAvatarRB = 2131362009;
        public static int firstAvatarImg = 2131362013;
        public static int firstAvatarRB = 2131362014;
        public static int firstCardImg = 2131362015;
        public static int firstCompetitorImageIV = 2131362016;
        public static int firstCompetitorLL = 2131362017;
        public static int firstCompetitorNameTV = 2131362018;
        public static int firstCompetitorPointTV = 2131362019;
        public static int firstCompetitorTotalPointTV = 2131362020;
        public static int firstPlayerNameTV = 2131362021;
        public static int fourthAvatarImg = 2131362026;
        public static int fourthAvatarRB = 2131362027;
        public static int gameContainerLL = 2131362029;
        public static int gameScoreTV = 2131362030;
        public static int handCountTV = 2131362034;
        public static int leaderBoardsbutton = 2131362095;
        public static int leaderboardRowRL = 2131362096;
        public static int leaderboardsLV = 2131362097;
        public static int leftArrowImg = 2131362099;
        public static int leftBidTV = 2131362100;
        public static int levelTV = 2131362101;
        public static int loseTitleTV = 2131362109;
        public static int lostCountTV = 2131362110;
        public static int mailET = 2131362112;
        public static int messageET = 2131362115;
        public static int myPlayerLL = 2131362122;
        public static int ninethAvatarImg = 2131362129;
        public static int ninethAvatarRB = 2131362130;
        public static int ownImageIV = 2131362143;
        public static int ownNameTV = 2131362144;
        public static int ownPlayerNameTV = 2131362145;
        public static int ownPointTV = 2131362146;
        public static int ownTotalPointTV = 2131362147;
        public static int percentLL = 2131362151;
        public static int percentRootLL = 2131362152;
        public static int percentTV = 2131362153;
        public static int playButton = 2131362154;
        public static int profileImg = 2131362159;
        public static int profileNameTV = 2131362160;
        public static int questsCountTV = 2131362164;
        public static int quitBtn = 2131362165;
        public static int rankScoreTV = 2131362167;
        public static int rankingImg = 2131362168;
        public static int rankingLayoutFL = 2131362169;
        public static int rankingTV = 2131362170;
        public static int rankingTitleTV = 2131362171;
        public static int repeatGameBtn = 2131362173;
        public static int rewardVideoBadge = 2131362176;
        public static int rightArrowImg = 2131362182;
        public static int rightBidTV = 2131362183;
        public static int rootLL = 2131362186;
        public static int rowScoreMessageTV = 2131362187;
        public static int rowScoreTV = 2131362188;
        public static int scoreLL = 2131362192;
        public static int scoreTV = 2131362193;
        public static int scoreTitleTV = 2131362194;
        public static int secondAvatarImg = 2131362209;
        public static int secondAvatarRB = 2131362210;
        public static int secondCardImg = 2131362211;
        public static int secondCompetitorImageIV = 2131362212;
        public static int secondCompetitorNameTV = 2131362213;
        public static int secondCompetitorPointTV = 2131362214;
        public static int secondCompetitorTotalPointTV = 2131362215;
        public static int secondPlayerNameTV = 2131362216;
        public static int settingsButton = 2131362220;
        public static int seventhAvatarImg = 2131362221;
        public static int seventhAvatarRB = 2131362222;
        public static int showRewardVideoButton = 2131362226;
        public static int signinBtn = 2131362230;
        public static int sixthAvatarImg = 2131362231;
        public static int sixthAvatarRB = 2131362232;
        public static int splashImg = 2131362237;
        public static int statsLL = 2131362244;
        public static int tenthAvatarImg = 2131362265;
        public static int tenthAvatarRB = 2131362266;
        public static int thirdAvatarImg = 2131362273;
        public static int thirdAvatarRB = 2131362274;
        public static int thirdCardImg = 2131362275;
        public static int thirdCompetitorImageIV = 2131362276;
        public static int thirdCompetitorNameTV = 2131362277;
        public static int thirdCompetitorPointTV = 2131362278;
        public static int thirdCompetitorTotalPointTV = 2131362279;
        public static int thirdPlayerNameTV = 2131362280;
        public static int titleET = 2131362284;
        public static int titleTV = 2131362285;
        public static int toolbar = 2131362287;
        public static int topArrowImg = 2131362289;
        public static int topBidTV = 2131362290;
        public static int topLL = 2131362291;
        public static int twelwethAvatarImg = 2131362298;
        public static int twelwethAvatarRB = 2131362299;
        public static int vibrateImg = 2131362305;
        public static int volumeImg = 2131362312;
        public static int watchVideoBtn = 2131362313;
        public static int wonCountTV = 2131362317;
        public static int wonTitleTV = 2131362318;

        private id() {
        }
    }

    public static final class layout {
        public static int arrow_layout = 2131558442;
        public static int avatar_select_dialog = 2131558443;
        public static int change_card_layout = 2131558446;
        public static int feedback_activity = 2131558454;
        public static int hearts_activity = 2131558455;
        public static int leaderboards_layout = 2131558471;
        public static int leaderboards_row = 2131558472;
        public static int menu_activity = 2131558492;
        public static int quests_btn_layout = 2131558525;
        public static int ranking_layout = 2131558526;
        public static int result_dialog = 2131558527;
        public static int reverse_card_dialog = 2131558528;
        public static int setting_activity = 2131558532;
        public static int splash_activity = 2131558533;
        public static int user_profile_dialog = 2131558536;

        private layout() {
        }
    }

    public static final class menu {
        public static int feedback_menu = 2131623937;
        public static int menu_hearts = 2131623939;

        private menu() {
        }
    }

    public static final class raw {
        public static int deal = 2131755011;
        public static int shuffling_cards_4 = 2131755016;

        private raw() {
        }
    }

    public static final class string {
        public static int account = 2131820572;
        public static int achivement = 2131820573;
        public static int action_settings = 2131820574;
        public static int ad_id = 2131820575;
        public static int adjust_app_token = 2131820576;
        public static int admob_app_id = 2131820577;
        public static int albay = 2131820632;
        public static int all = 2131820633;
        public static int app_id = 2131820635;
        public static int app_misconfigured = 2131820636;
        public static int app_name = 2131820637;
        public static int applovin_banner_ad_id = 2131820640;
        public static int applovin_fullscreen_ad_id = 2131820644;
        public static int applovin_id = 2131820645;
        public static int applovin_mrec_ad_id = 2131820647;
        public static int applovin_rewarded_video_ad_id = 2131820651;
        public static int apps = 2131820654;
        public static int arabic = 2131820655;
        public static int assubay = 2131820656;
        public static int batak_benim_isim = 2131820657;
        public static int big = 2131820658;
        public static int bigToSmall = 2131820659;
        public static int binbasi = 2131820660;
        public static int bonus_10 = 2131820661;
        public static int bonus_100 = 2131820662;
        public static int bonus_1000 = 2131820663;
        public static int bonus_10000 = 2131820664;
        public static int bonus_500 = 2131820665;
        public static int bonus_5000 = 2131820666;
        public static int bonus_50000 = 2131820667;
        public static int canDropClubTwoMessage = 2131820675;
        public static int canNotDropCardMessage = 2131820676;
        public static int canNotDropHeartFirstHandMessage = 2131820677;
        public static int canNotDropSpadeQueenFirstHandMessage = 2131820678;
        public static int canNotDropTrumpMessage = 2131820679;
        public static int cancel = 2131820680;
        public static int cardMoving = 2131820681;
        public static int cardPassing = 2131820682;
        public static int cardPassingMessage = 2131820683;
        public static int cardPassingTitle = 2131820684;
        public static int cardSize = 2131820685;
        public static int changeCard = 2131820686;
        public static int changeLanguageMessage = 2131820687;
        public static int click = 2131820688;
        public static int client_reconnect_required = 2131820689;
        public static int close = 2131820690;
        public static int com_crashlytics_android_build_id = 2131820691;
        public static int competitor = 2131820733;
        public static int continueString = 2131820734;
        public static int default_web_client_id = 2131820737;
        public static int dragDrop = 2131820738;
        public static int draw = 2131820739;
        public static int earnExtraPoints = 2131820740;
        public static int english = 2131820741;
        public static int er = 2131820742;
        public static int esli_batak_benim_isim = 2131820743;
        public static int esli_batak_efendisi = 2131820744;
        public static int facebook_app_id = 2131820746;
        public static int facebook_client_token = 2131820747;
        public static int fast = 2131820751;
        public static int fb_ad_id = 2131820752;
        public static int fb_video_awards_ad_id = 2131820753;
        public static int finishHandCount = 2131820755;
        public static int firebase_database_url = 2131820756;
        public static int firstPlayer = 2131820757;
        public static int firstPlayerName = 2131820758;
        public static int french = 2131820759;
        public static int gameScore = 2131820760;
        public static int gameSettings = 2131820761;
        public static int gameVelocity = 2131820762;
        public static int game_problem = 2131820763;
        public static int game_video_award_ad_id = 2131820764;
        public static int gcm_defaultSenderId = 2131820765;
        public static int german = 2131820767;
        public static int google_api_key = 2131820768;
        public static int google_app_id = 2131820769;
        public static int google_crash_reporting_api_key = 2131820770;
        public static int google_storage_bucket = 2131820771;
        public static int hand = 2131820772;
        public static int hepsi_benim_isim = 2131820773;
        public static int i_am_legend_game = 2131820774;
        public static int i_am_legend_hand = 2131820775;
        public static int i_am_legend_today = 2131820776;
        public static int internal_error = 2131820788;
        public static int inviteFriends = 2131820789;
        public static int italian = 2131820790;
        public static int jackOfDiamonds = 2131820791;
        public static int jack_of_diamonds = 2131820792;
        public static int korean = 2131820793;
        public static int korgeneral = 2131820794;
        public static int koz_maca_batak_efendisi = 2131820795;
        public static int koz_maca_benim_isim = 2131820796;
        public static int language = 2131820797;
        public static int large = 2131820798;
        public static int last = 2131820799;
        public static int leaderboards = 2131820800;
        public static int leaderboardsInfo = 2131820801;
        public static int leaderbords_loading = 2131820802;
        public static int left = 2131820803;
        public static int level = 2131820804;
        public static int license_failed = 2131820805;
        public static int loadingTitle = 2131820806;
        public static int loseMessage = 2131820807;
        public static int loseTitle = 2131820808;
        public static int lost_event = 2131820809;
        public static int maresal = 2131820810;
        public static int match_error_already_rematched = 2131820811;
        public static int match_error_inactive_match = 2131820812;
        public static int match_error_locally_modified = 2131820813;
        public static int network_error_operation_failed = 2131820817;
        public static int never = 2131820818;
        public static int newGame = 2131820819;
        public static int no = 2131820820;
        public static int noConnection = 2131820821;
        public static int normal = 2131820822;
        public static int notYourTurn = 2131820823;
        public static int ok = 2131820836;
        public static int orgeneral = 2131820837;
        public static int otherApps = 2131820838;
        public static int pass = 2131820839;
        public static int pass2 = 2131820840;
        public static int passedCards = 2131820841;
        public static int penalty = 2131820842;
        public static int permissionWarning = 2131820843;
        public static int playOnline = 2131820844;
        public static int playWithComp = 2131820845;
        public static int playerNames = 2131820846;
        public static int points = 2131820847;
        public static int portugese = 2131820848;
        public static int project_id = 2131820850;
        public static int punish_them = 2131820851;
        public static int quit = 2131820852;
        public static int quitMessage = 2131820853;
        public static int rankingScore = 2131820854;
        public static int rankingTable = 2131820855;
        public static int rankingTitle = 2131820856;
        public static int rateIt = 2131820857;
        public static int rateMessage = 2131820858;
        public static int rateNow = 2131820859;
        public static int rateRewardedMessage = 2131820860;
        public static int russian = 2131820861;
        public static int scoreTitle = 2131820869;
        public static int score_leaderboard = 2131820870;
        public static int secondPlayer = 2131820872;
        public static int secondPlayerName = 2131820873;
        public static int selectAvatar = 2131820874;
        public static int selecteCardWarning = 2131820875;
        public static int shotTheMoonMessage = 2131820876;
        public static int shotTheMoonNegativeButtonText = 2131820877;
        public static int shotTheMoonPositiveButtonText = 2131820878;
        public static int shotTheMoonTitle = 2131820879;
        public static int sign_in_failed = 2131820880;
        public static int signin_other_error = 2131820881;
        public static int slow = 2131820882;
        public static int smallToBig = 2131820883;
        public static int sortCards = 2131820884;
        public static int soundEffect = 2131820885;
        public static int spanish = 2131820886;
        public static int status_multiplayer_error_not_trusted_tester = 2131820888;
        public static int strikeScore = 2131820889;
        public static int strike_10 = 2131820890;
        public static int strike_3 = 2131820891;
        public static int strike_5 = 2131820892;
        public static int subay = 2131820893;
        public static int tekli_batak_benim_isim = 2131820895;
        public static int tekli_batak_efendisi = 2131820896;
        public static int thanks = 2131820897;
        public static int thirdPlayer = 2131820898;
        public static int thirdPlayerName = 2131820899;
        public static int total_game_event = 2131820900;
        public static int tryFreeCell = 2131820901;
        public static int tryHeartsOnline = 2131820902;
        public static int trySolitaire = 2131820903;
        public static int trySpadesOnline = 2131820904;
        public static int tuggeneral = 2131820905;
        public static int tumgeneral = 2131820906;
        public static int turkish = 2131820907;
        public static int tutorialMessage5 = 2131820908;
        public static int tutorialMessage6 = 2131820909;
        public static int typeName = 2131820910;
        public static int unexpected_status = 2131820911;
        public static int unity_app_id = 2131820912;
        public static int unknown_error = 2131820913;
        public static int vibration = 2131820916;
        public static int videoAdMessage = 2131820917;
        public static int video_award_ad_id = 2131820918;
        public static int warning = 2131820919;
        public static int watchVideo = 2131820920;
        public static int watchVideoMessage = 2131820921;
        public static int welcome_hearts = 2131820923;
        public static int win200Points = 2131820924;
        public static int winMessage = 2131820925;
        public static int win_leaderboard = 2131820926;
        public static int won15Points = 2131820927;
        public static int won300Points = 2131820928;
        public static int wonTitle = 2131820929;
        public static int won_event = 2131820930;
        public static int yarbay = 2131820931;
        public static int yes = 2131820932;
        public static int you = 2131820933;
        public static int yuzbasi = 2131820934;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886118;
        public static int AppThemeNoActionBar = 2131886119;
        public static int MyRadioButton = 2131886283;
        public static int NoActionBar = 2131886284;
        public static int PreferenceTheme = 2131886323;
        public static int TProgressBar = 2131886345;
        public static int Theme_WtfPreference = 2131886432;
        public static int ToolBarTitleTextStyle = 2131886442;
        public static int ToolTipLayoutCustomDarkStyle = 2131886443;
        public static int ToolTipLayoutCustomStyle = 2131886444;
        public static int TranslucentTheme = 2131886446;
        public static int customDialogTheme = 2131886557;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] RobotoTextView = {2130968809};
        public static int RobotoTextView_fontType;

        private styleable() {
        }
    }

    public static final class xml {
        public static int analitics = 2132017153;
        public static int network_security_config = 2132017156;
        public static int preferences = 2132017157;
        public static int preferences_signin = 2132017158;

        private xml() {
        }
    }
}
