package com.obvarix.app;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int platform_arrays = 2130903041;

    public static final int progress_state_arrays = 2130903042;

    public static final int sort_arrays = 2130903043;
  }

  public static final class attr {
    private attr() {}

    public static final int object_background_color = 2130969462;

    public static final int object_foreground_color = 2130969463;

    public static final int tl_divider_color = 2130969908;

    public static final int tl_divider_padding = 2130969909;

    public static final int tl_divider_width = 2130969910;

    public static final int tl_indicator_anim_duration = 2130969916;

    public static final int tl_indicator_anim_enable = 2130969917;

    public static final int tl_indicator_bounce_enable = 2130969918;

    public static final int tl_indicator_color = 2130969919;

    public static final int tl_indicator_corner_radius = 2130969920;

    public static final int tl_indicator_gravity = 2130969921;

    public static final int tl_indicator_height = 2130969922;

    public static final int tl_indicator_margin_bottom = 2130969923;

    public static final int tl_indicator_margin_left = 2130969924;

    public static final int tl_indicator_margin_right = 2130969925;

    public static final int tl_indicator_margin_top = 2130969926;

    public static final int tl_indicator_style = 2130969927;

    public static final int tl_indicator_width = 2130969928;

    public static final int tl_indicator_width_equal_title = 2130969929;

    public static final int tl_tab_padding = 2130969930;

    public static final int tl_tab_space_equal = 2130969931;

    public static final int tl_tab_width = 2130969932;

    public static final int tl_textAllCaps = 2130969933;

    public static final int tl_textBold = 2130969934;

    public static final int tl_textSelectColor = 2130969935;

    public static final int tl_textUnselectColor = 2130969936;

    public static final int tl_textsize = 2130969937;

    public static final int tl_underline_color = 2130969938;

    public static final int tl_underline_gravity = 2130969939;

    public static final int tl_underline_height = 2130969940;
  }

  public static final class color {
    private color() {}

    public static final int add_toy_dialog_spinner_bg_color = 2131099675;

    public static final int add_toy_dialog_title_1_bg_selected_color = 2131099676;

    public static final int background = 2131099679;

    public static final int biankuangColor = 2131099684;

    public static final int black = 2131099685;

    public static final int contents_text = 2131099715;

    public static final int encode_view = 2131099813;

    public static final int help_button_view = 2131099826;

    public static final int help_view = 2131099827;

    public static final int index_bg = 2131099830;

    public static final int main_index_normal_color = 2131100147;

    public static final int main_index_selected_color = 2131100148;

    public static final int middle_item_bg = 2131100249;

    public static final int possible_result_points = 2131100314;

    public static final int purple_200 = 2131100366;

    public static final int purple_500 = 2131100367;

    public static final int purple_700 = 2131100368;

    public static final int rating_bar_background = 2131100370;

    public static final int rating_bar_color = 2131100371;

    public static final int red_text = 2131100372;

    public static final int result_image_border = 2131100373;

    public static final int result_minor_text = 2131100374;

    public static final int result_points = 2131100375;

    public static final int result_text = 2131100376;

    public static final int result_view = 2131100377;

    public static final int right_item_bg = 2131100378;

    public static final int sbc_header_text = 2131100381;

    public static final int sbc_header_view = 2131100382;

    public static final int sbc_layout_view = 2131100383;

    public static final int sbc_list_item = 2131100384;

    public static final int sbc_page_number_text = 2131100385;

    public static final int sbc_snippet_text = 2131100386;

    public static final int search_activity_bg = 2131100387;

    public static final int share_text = 2131100392;

    public static final int size = 2131100393;

    public static final int status_text = 2131100394;

    public static final int teal_200 = 2131100402;

    public static final int teal_700 = 2131100403;

    public static final int text_color_default = 2131100407;

    public static final int text_color_selected = 2131100408;

    public static final int text_refresh_color = 2131100409;

    public static final int toy_detail_tab_layout_normal_color = 2131100413;

    public static final int toy_detail_tab_layout_select_color = 2131100414;

    public static final int transparent_gray = 2131100415;

    public static final int viewfinder_frame = 2131100444;

    public static final int viewfinder_laser = 2131100445;

    public static final int viewfinder_mask = 2131100446;

    public static final int white = 2131100447;

    public static final int write = 2131100460;

    public static final int write_bg = 2131100461;

    public static final int yellow_bg = 2131100462;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add_toy_dialog_dashed_line_bg = 2131230823;

    public static final int add_toy_dialog_title_1_bg = 2131230824;

    public static final int add_toy_dialog_title_2_bg = 2131230825;

    public static final int add_toy_dialog_title_text_bg = 2131230826;

    public static final int add_toy_edit_bg = 2131230827;

    public static final int add_toy_edit_fouced_bg = 2131230828;

    public static final int add_toy_edit_no_fouce_bg = 2131230829;

    public static final int add_toy_spinner_bg = 2131230830;

    public static final int app_qrcode = 2131230831;

    public static final int banner_indicator_fousced = 2131230835;

    public static final int banner_indicator_un_fousced = 2131230836;

    public static final int bg_comment_round8_color = 2131230840;

    public static final int bg_exhibition = 2131230841;

    public static final int bg_round10_color = 2131230846;

    public static final int bg_round4_white = 2131230847;

    public static final int bg_round8_color = 2131230848;

    public static final int bg_round9_side = 2131230849;

    public static final int button_agree_bg = 2131230861;

    public static final int button_bind_bg = 2131230862;

    public static final int button_cancel_bg = 2131230863;

    public static final int button_disagree_bg = 2131230897;

    public static final int button_round12_color = 2131230898;

    public static final int button_round14_color = 2131230899;

    public static final int button_round23_color = 2131230900;

    public static final int button_round23_side = 2131230901;

    public static final int button_round4_color = 2131230902;

    public static final int button_round4_side = 2131230903;

    public static final int button_round8_color = 2131230904;

    public static final int button_round_side = 2131230905;

    public static final int button_submit_bg = 2131230906;

    public static final int button_toy_life_history = 2131230907;

    public static final int card_swiping_dialog_bg = 2131230908;

    public static final int check_bg = 2131230909;

    public static final int check_selected_icon = 2131230910;

    public static final int check_share_to_show = 2131230911;

    public static final int check_un_selected_icon = 2131230912;

    public static final int check_version = 2131230913;

    public static final int check_version_dialog_bg = 2131230914;

    public static final int checkbox_bg = 2131230915;

    public static final int checked = 2131230916;

    public static final int content_bg = 2131230919;

    public static final int content_edit_bg = 2131230920;

    public static final int date_select_flag_icon = 2131230921;

    public static final int delete_icon = 2131230922;

    public static final int delete_img_2_btn_bg = 2131230923;

    public static final int delete_img_btn = 2131230924;

    public static final int delete_user_icon = 2131230925;

    public static final int detail_evaluate_gz_bg = 2131230931;

    public static final int detail_evaluate_list_like_icon = 2131230932;

    public static final int detail_evaluate_list_like_icon_full = 2131230933;

    public static final int detail_evaluate_list_msg_icon = 2131230934;

    public static final int detail_evaluate_list_waram_icon = 2131230935;

    public static final int detail_evaluate_no_gz_bg = 2131230936;

    public static final int detail_evaluate_send_mag = 2131230937;

    public static final int dialog_hand = 2131230938;

    public static final int edit_bg = 2131230940;

    public static final int edit_bg2 = 2131230941;

    public static final int evaluation_item_bg = 2131230949;

    public static final int evaluation_paper_icon = 2131230950;

    public static final int evaluation_video_icon = 2131230951;

    public static final int filter_confirm_bg = 2131231045;

    public static final int filter_reset_bg = 2131231046;

    public static final int find_manufacturer_item_bg = 2131231047;

    public static final int find_manufacturer_item_bg_selected = 2131231048;

    public static final int find_manufacturer_item_bg_un_selector = 2131231049;

    public static final int followed_user_btn = 2131231053;

    public static final int group_image_item_bg = 2131231057;

    public static final int head_bg1 = 2131231058;

    public static final int head_bg2 = 2131231059;

    public static final int head_bg_round0_side = 2131231060;

    public static final int head_bg_round2_side = 2131231061;

    public static final int head_bg_round4_side = 2131231062;

    public static final int hide_company_detail = 2131231063;

    public static final int ic_launcher_background = 2131231067;

    public static final int ic_launcher_foreground = 2131231068;

    public static final int image_count_bg = 2131231082;

    public static final int joy_detail_liked_bg = 2131231089;

    public static final int login_by_code_btn_bg = 2131231091;

    public static final int login_edit_bg = 2131231092;

    public static final int login_login_btn_bg = 2131231093;

    public static final int login_login_btn_bg_2 = 2131231094;

    public static final int login_login_btn_bg_unenable_2 = 2131231095;

    public static final int login_login_btn_enable_bg = 2131231096;

    public static final int login_login_btn_un_enable_bg = 2131231097;

    public static final int login_view_checkbox_bg = 2131231098;

    public static final int main_activity_tablayout = 2131231107;

    public static final int main_view_tab_1_bg = 2131231108;

    public static final int main_view_tab_2_bg = 2131231109;

    public static final int main_view_tab_3_bg = 2131231110;

    public static final int main_view_tab_4_bg = 2131231111;

    public static final int main_view_tab_5_bg = 2131231112;

    public static final int main_view_textview_bg = 2131231113;

    public static final int message_hint_bg = 2131231124;

    public static final int mtm_dialog_go_to_detail_btn_bg = 2131231131;

    public static final int mtm_top_count_bg = 2131231132;

    public static final int myself_item_bg_new = 2131231143;

    public static final int myself_toy_type_item_bg = 2131231144;

    public static final int myself_toymate_left_icon = 2131231145;

    public static final int no_followed_user_btn = 2131231148;

    public static final int old_value_bg = 2131231161;

    public static final int order_edit_bg = 2131231163;

    public static final int other_detail_logo_layout_bg = 2131231164;

    public static final int popup_toy_life_bg = 2131231169;

    public static final int presell_big_bg = 2131231170;

    public static final int presell_small_bg = 2131231171;

    public static final int product_about_group_svg = 2131231172;

    public static final int product_group_info_btn = 2131231173;

    public static final int progress_bg = 2131231174;

    public static final int progress_gradient = 2131231175;

    public static final int progress_progress = 2131231176;

    public static final int red_dot = 2131231309;

    public static final int reply_edit2_bg = 2131231310;

    public static final int reply_edit_bg = 2131231311;

    public static final int reply_long_click_dialog_bg = 2131231312;

    public static final int reply_press_bg = 2131231313;

    public static final int report_dialog_bg = 2131231314;

    public static final int report_item_bg = 2131231315;

    public static final int report_round4_color = 2131231316;

    public static final int report_round4_color2 = 2131231317;

    public static final int report_selected_bg = 2131231318;

    public static final int report_text_color = 2131231319;

    public static final int report_unselected_bg = 2131231320;

    public static final int report_unselected_long_bg = 2131231321;

    public static final int right_corner_mark_bg = 2131231325;

    public static final int search_history_item_bg = 2131231330;

    public static final int search_view_edit_bg = 2131231331;

    public static final int search_view_edit_focues_bg = 2131231332;

    public static final int search_view_edit_no_focues_bg = 2131231333;

    public static final int setting_black = 2131231336;

    public static final int show_company_detail = 2131231337;

    public static final int start_verify_item_btn_bg = 2131231339;

    public static final int start_verify_item_btn_bg_big = 2131231340;

    public static final int start_verify_item_btn_disable_bg = 2131231341;

    public static final int start_verify_item_btn_disable_bg_big = 2131231342;

    public static final int style_bg = 2131231343;

    public static final int topic_bg = 2131231348;

    public static final int toy_authentication_card_bg = 2131231349;

    public static final int toy_detail_add_progress_cancel_bg = 2131231350;

    public static final int toy_detail_add_progress_confirm_bg = 2131231351;

    public static final int toy_detail_back_bg = 2131231352;

    public static final int toy_detail_group_close_dialog_icon = 2131231353;

    public static final int toy_detail_in_color = 2131231354;

    public static final int toy_detail_like_icon_bg = 2131231355;

    public static final int toy_detail_log_item_bg = 2131231356;

    public static final int toy_detail_log_item_text_bg = 2131231357;

    public static final int toy_detail_search_down_icon = 2131231358;

    public static final int toy_detail_un_wish_icon = 2131231359;

    public static final int toy_detail_wish_icon_bg = 2131231360;

    public static final int toy_test = 2131231361;

    public static final int toy_wiki_all_log_icon = 2131231362;

    public static final int toy_wiki_all_log_item_bg = 2131231363;

    public static final int toy_wiki_expand_btn_bg = 2131231364;

    public static final int toy_wiki_filter_item_bg = 2131231365;

    public static final int toy_wiki_filter_text_color = 2131231366;

    public static final int toy_wiki_popup_view_bg = 2131231367;

    public static final int toy_wiki_search_bg = 2131231368;

    public static final int toy_wiki_search_btn_bg = 2131231369;

    public static final int toy_wiki_search_item_bg = 2131231370;

    public static final int toy_wiki_search_manufacturer_search_bg = 2131231371;

    public static final int toy_wiki_text_bg = 2131231372;

    public static final int traceability_entity_bg = 2131231373;

    public static final int traceability_part_bg = 2131231374;

    public static final int transaction_jd_bg = 2131231375;

    public static final int transaction_search_layout_bg = 2131231376;

    public static final int transaction_tb_bg = 2131231377;

    public static final int transaction_xy_bg = 2131231378;

    public static final int transaction_zz_bg = 2131231379;

    public static final int unchecked = 2131231418;

    public static final int user_check_bg = 2131231420;

    public static final int verify_bg_1 = 2131231421;

    public static final int verify_bg_2 = 2131231422;

    public static final int verify_bg_3 = 2131231423;

    public static final int verify_button_bg = 2131231424;

    public static final int verify_to_details_bg = 2131231425;

    public static final int warrm_red_icon = 2131231455;
  }

  public static final class id {
    private id() {}

    public static final int BLOCK = 2131361793;

    public static final int BOTH = 2131361794;

    public static final int BOTTOM = 2131361795;

    public static final int Child_layout_view = 2131361799;

    public static final int NONE = 2131361806;

    public static final int NORMAL = 2131361807;

    public static final int SELECT = 2131361817;

    public static final int TOP = 2131361824;

    public static final int TRIANGLE = 2131361827;

    public static final int _dynamic = 2131361829;

    public static final int aboutToyWikiBtn = 2131361830;

    public static final int aboutToyWikiBtnTV = 2131361831;

    public static final int about_flag = 2131361832;

    public static final int about_us_layout = 2131361833;

    public static final int account_time = 2131361868;

    public static final int account_unit = 2131361869;

    public static final int account_wrap = 2131361870;

    public static final int action_settings = 2131361891;

    public static final int activityGallery = 2131361894;

    public static final int activity_rule = 2131361896;

    public static final int activity_rule_close = 2131361897;

    public static final int add = 2131361901;

    public static final int addAtButton = 2131361902;

    public static final int addBlack = 2131361903;

    public static final int addButton = 2131361904;

    public static final int addContent = 2131361905;

    public static final int addCoverLayer = 2131361906;

    public static final int addDays = 2131361907;

    public static final int addImage = 2131361908;

    public static final int addImageButton = 2131361909;

    public static final int addImageListRVs = 2131361910;

    public static final int addLabel = 2131361911;

    public static final int addLayer = 2131361912;

    public static final int addMtm = 2131361913;

    public static final int addPartButton = 2131361914;

    public static final int addShowButton = 2131361915;

    public static final int addStore = 2131361916;

    public static final int addTime = 2131361917;

    public static final int addTopicButton = 2131361918;

    public static final int addToyBack = 2131361919;

    public static final int addToyBtn = 2131361920;

    public static final int addToyTitle = 2131361921;

    public static final int add_type = 2131361922;

    public static final int address = 2131361923;

    public static final int agreeButton = 2131361924;

    public static final int agreePrivate = 2131361925;

    public static final int agree_private = 2131361926;

    public static final int album = 2131361927;

    public static final int all = 2131361931;

    public static final int allLayer = 2131361932;

    public static final int allLogBtn = 2131361933;

    public static final int allManualCount = 2131361934;

    public static final int allSeriesCount = 2131361935;

    public static final int allSize = 2131361936;

    public static final int amount = 2131361940;

    public static final int animateLayer = 2131361941;

    public static final int appBarLayer = 2131361946;

    public static final int appBarLayout = 2131361947;

    public static final int approveLayer = 2131361951;

    public static final int approveMessage = 2131361952;

    public static final int approveMessageLayer = 2131361953;

    public static final int arrow = 2131361955;

    public static final int attention_sina_weibo = 2131361958;

    public static final int authorButton = 2131361959;

    public static final int auto_focus = 2131361966;

    public static final int back = 2131361967;

    public static final int backHome1 = 2131361968;

    public static final int backHome2 = 2131361969;

    public static final int backHome3 = 2131361970;

    public static final int back_camera = 2131361971;

    public static final int back_to_home = 2131361973;

    public static final int background = 2131361974;

    public static final int balance_cash = 2131361975;

    public static final int balance_cash_s = 2131361976;

    public static final int balance_draw = 2131361977;

    public static final int balance_enquiry = 2131361978;

    public static final int balance_str = 2131361979;

    public static final int balance_unit = 2131361980;

    public static final int bank_balance = 2131361981;

    public static final int bank_fup = 2131361982;

    public static final int bank_logo = 2131361983;

    public static final int bank_name = 2131361984;

    public static final int bank_number = 2131361985;

    public static final int bank_type = 2131361986;

    public static final int bannerAdView = 2131361987;

    public static final int baseToyRV = 2131361993;

    public static final int batchText = 2131361995;

    public static final int beFanLayer = 2131361996;

    public static final int beFavCountTV = 2131361997;

    public static final int beFavLayer = 2131361998;

    public static final int beLikeCountTV = 2131361999;

    public static final int beLikeLayer = 2131362000;

    public static final int bill_total = 2131362004;

    public static final int bindButton = 2131362005;

    public static final int bindDate = 2131362006;

    public static final int bindRecord = 2131362007;

    public static final int bindRecordLayer = 2131362008;

    public static final int bindRecordText = 2131362009;

    public static final int bindState = 2131362010;

    public static final int bindStateLayer = 2131362011;

    public static final int bindStatusText = 2131362012;

    public static final int bind_status = 2131362013;

    public static final int bind_weibo_layout = 2131362014;

    public static final int blackBtn = 2131362016;

    public static final int blackUserButton = 2131362017;

    public static final int bonus_sensor_content = 2131362020;

    public static final int bottomLayer = 2131362022;

    public static final int bottomLine = 2131362023;

    public static final int bottomLineView = 2131362024;

    public static final int bottom_choice = 2131362025;

    public static final int bottom_mask = 2131362027;

    public static final int boundInfoLayer = 2131362034;

    public static final int brand = 2131362045;

    public static final int brush_signal = 2131362046;

    public static final int btnNothingAddCredit = 2131362050;

    public static final int btnReloadCredit = 2131362052;

    public static final int btn_add = 2131362054;

    public static final int btn_cancel = 2131362055;

    public static final int btn_card_delete = 2131362056;

    public static final int btn_delete = 2131362058;

    public static final int btn_get = 2131362060;

    public static final int btn_get_bonus = 2131362061;

    public static final int btn_history_bill = 2131362062;

    public static final int btn_home = 2131362063;

    public static final int btn_last_mouth = 2131362064;

    public static final int btn_logout = 2131362065;

    public static final int btn_next_mouth = 2131362066;

    public static final int btn_pick_photo = 2131362067;

    public static final int btn_save = 2131362068;

    public static final int btn_share = 2131362072;

    public static final int btn_share_friend = 2131362073;

    public static final int btn_share_sina = 2131362074;

    public static final int btn_share_submit = 2131362075;

    public static final int btn_submit = 2131362076;

    public static final int btn_sure_add_card = 2131362077;

    public static final int btn_take_photo = 2131362078;

    public static final int btn_try = 2131362079;

    public static final int btn_usual_card = 2131362080;

    public static final int businessRV = 2131362081;

    public static final int businessSRL = 2131362082;

    public static final int businessTitle = 2131362083;

    public static final int button = 2131362084;

    public static final int button10 = 2131362085;

    public static final int button11 = 2131362086;

    public static final int button2 = 2131362087;

    public static final int button3 = 2131362088;

    public static final int buyBtn = 2131362090;

    public static final int buyDateSortBtn = 2131362091;

    public static final int cRecyclerView = 2131362092;

    public static final int cacheSize = 2131362093;

    public static final int cancel = 2131362097;

    public static final int cancelButton = 2131362098;

    public static final int cancelFollowedBtn = 2131362099;

    public static final int capture_containter = 2131362102;

    public static final int capture_crop_layout = 2131362103;

    public static final int capture_preview = 2131362105;

    public static final int capture_scan_line = 2131362106;

    public static final int card = 2131362107;

    public static final int cardRecordlist = 2131362108;

    public static final int card_init = 2131362109;

    public static final int card_init_s = 2131362110;

    public static final int card_loading = 2131362111;

    public static final int card_no = 2131362112;

    public static final int card_s = 2131362113;

    public static final int cardholder = 2131362114;

    public static final int cashbalance_query = 2131362116;

    public static final int categoryDialogClose = 2131362117;

    public static final int categoryLV = 2131362118;

    public static final int categoryRV = 2131362119;

    public static final int categorySRL = 2131362120;

    public static final int categorySearch = 2131362121;

    public static final int change1 = 2131362137;

    public static final int change2 = 2131362138;

    public static final int changeCity = 2131362139;

    public static final int changeInfoBtn = 2131362140;

    public static final int charge_amount_notice = 2131362141;

    public static final int charge_item1 = 2131362142;

    public static final int charge_item2 = 2131362143;

    public static final int charge_item3 = 2131362144;

    public static final int charge_item4 = 2131362145;

    public static final int charge_item5 = 2131362146;

    public static final int charge_item6 = 2131362147;

    public static final int check = 2131362148;

    public static final int check0 = 2131362149;

    public static final int check1 = 2131362150;

    public static final int check2 = 2131362151;

    public static final int check3 = 2131362152;

    public static final int check4 = 2131362153;

    public static final int check5 = 2131362154;

    public static final int checkBox = 2131362155;

    public static final int checkBoxCompany = 2131362156;

    public static final int checkBoxEvaluation = 2131362157;

    public static final int checkBoxFans = 2131362158;

    public static final int checkBoxFootprint = 2131362159;

    public static final int checkBoxMtm = 2131362160;

    public static final int checkBoxMyEvaluate = 2131362161;

    public static final int checkBoxMyEvaluation = 2131362162;

    public static final int checkBoxMyNews = 2131362163;

    public static final int checkBoxMyShow = 2131362164;

    public static final int checkBoxNews = 2131362165;

    public static final int checkBoxPlayer = 2131362166;

    public static final int checkBoxProduct = 2131362167;

    public static final int checkBoxShow = 2131362168;

    public static final int checkBoxToylife = 2131362169;

    public static final int checkVersionBtn = 2131362170;

    public static final int check_version_flag = 2131362171;

    public static final int check_version_layout = 2131362172;

    public static final int checkboxTV = 2131362174;

    public static final int checkboxText = 2131362175;

    public static final int child_view = 2131362177;

    public static final int choice_list = 2131362183;

    public static final int city = 2131362188;

    public static final int clearCacheBtn = 2131362192;

    public static final int clearEditText = 2131362193;

    public static final int clearHistoryBtn = 2131362194;

    public static final int clearMessage = 2131362195;

    public static final int clearSelect = 2131362196;

    public static final int clearTextView = 2131362197;

    public static final int close = 2131362202;

    public static final int closeBtn = 2131362203;

    public static final int closeDialog = 2131362204;

    public static final int code = 2131362206;

    public static final int codeText = 2131362207;

    public static final int commentButton = 2131362209;

    public static final int commentLayer = 2131362210;

    public static final int commentRecyclerView = 2131362211;

    public static final int companyBannerView = 2131362212;

    public static final int companyButton = 2131362213;

    public static final int companyDesc = 2131362214;

    public static final int companyDetailBack = 2131362215;

    public static final int companyDetailView = 2131362216;

    public static final int companyLayer = 2131362217;

    public static final int companyLogo = 2131362218;

    public static final int companyName = 2131362219;

    public static final int companyRecyclerView = 2131362220;

    public static final int companyTitleTV = 2131362221;

    public static final int confirm = 2131362224;

    public static final int confirmButton = 2131362225;

    public static final int constraintLayout = 2131362228;

    public static final int constraintLayout10 = 2131362229;

    public static final int constraintLayout11 = 2131362230;

    public static final int constraintLayout12 = 2131362231;

    public static final int constraintLayout13 = 2131362232;

    public static final int constraintLayout14 = 2131362233;

    public static final int constraintLayout15 = 2131362234;

    public static final int constraintLayout2 = 2131362235;

    public static final int constraintLayout3 = 2131362236;

    public static final int constraintLayout4 = 2131362237;

    public static final int constraintLayout5 = 2131362238;

    public static final int constraintLayout7 = 2131362239;

    public static final int constraintLayout8 = 2131362240;

    public static final int constraintLayout9 = 2131362241;

    public static final int contact = 2131362242;

    public static final int content = 2131362244;

    public static final int contentEdit = 2131362245;

    public static final int contentLayer = 2131362246;

    public static final int contentParent = 2131362248;

    public static final int contentRecyclerView = 2131362249;

    public static final int contentTitle = 2131362250;

    public static final int contentVP = 2131362251;

    public static final int contentView = 2131362252;

    public static final int contentViewPager = 2131362253;

    public static final int contentWrap = 2131362254;

    public static final int contractor = 2131362258;

    public static final int convenientBanner = 2131362261;

    public static final int coordinatorLayer = 2131362263;

    public static final int coordinatorLayout = 2131362264;

    public static final int copyButton = 2131362265;

    public static final int copyUrlBtn = 2131362266;

    public static final int count = 2131362268;

    public static final int countLayer = 2131362269;

    public static final int countText = 2131362270;

    public static final int cover = 2131362272;

    public static final int creat_time = 2131362275;

    public static final int createDate = 2131362276;

    public static final int createLayout = 2131362277;

    public static final int createTitleLayout = 2131362278;

    public static final int createTitleText = 2131362279;

    public static final int createValue = 2131362280;

    public static final int create_date = 2131362281;

    public static final int cred_pay_activity_content = 2131362282;

    public static final int cred_pay_bonus = 2131362283;

    public static final int cred_pay_get_bonus = 2131362284;

    public static final int cs = 2131362285;

    public static final int date = 2131362293;

    public static final int dateLayer = 2131362294;

    public static final int dateSort = 2131362295;

    public static final int dateSortBtn = 2131362296;

    public static final int dateTextView = 2131362297;

    public static final int dateTitleTV = 2131362298;

    public static final int day = 2131362300;

    public static final int decode = 2131362303;

    public static final int decode_failed = 2131362304;

    public static final int decode_succeeded = 2131362305;

    public static final int del = 2131362308;

    public static final int delete = 2131362309;

    public static final int deleteAndBlankUserButton = 2131362310;

    public static final int deleteButton = 2131362311;

    public static final int deleteImgBtn = 2131362312;

    public static final int deleteThisButton = 2131362313;

    public static final int deleteUserButton = 2131362314;

    public static final int deleteUserInfoBtn = 2131362315;

    public static final int detailsLayer = 2131362323;

    public static final int dialogClose = 2131362324;

    public static final int dialog_head = 2131362326;

    public static final int dialog_keyBoardWrap = 2131362327;

    public static final int direction = 2131362333;

    public static final int disagreeButton = 2131362338;

    public static final int discard = 2131362339;

    public static final int displayLetter = 2131362341;

    public static final int divider = 2131362342;

    public static final int divider1 = 2131362343;

    public static final int divider2 = 2131362344;

    public static final int docContentET = 2131362345;

    public static final int docContentTitleET = 2131362346;

    public static final int dragger = 2131362355;

    public static final int draw_left_btn = 2131362356;

    public static final int draw_right_btn = 2131362357;

    public static final int edit = 2131362365;

    public static final int editText = 2131362366;

    public static final int editText3 = 2131362367;

    public static final int editText5 = 2131362368;

    public static final int emptyLayer = 2131362371;

    public static final int end = 2131362372;

    public static final int endDate = 2131362374;

    public static final int entityBatch = 2131362379;

    public static final int entityBatchLayer = 2131362380;

    public static final int entityCompanyName = 2131362381;

    public static final int entityCount = 2131362382;

    public static final int entityInfoLayer = 2131362383;

    public static final int entityLogo = 2131362384;

    public static final int entityNumber = 2131362385;

    public static final int entityNumberLayer = 2131362386;

    public static final int entitySupplinfo = 2131362387;

    public static final int entitySupplinfoLayer = 2131362388;

    public static final int entityToyName = 2131362389;

    public static final int error_amount = 2131362390;

    public static final int error_info = 2131362391;

    public static final int error_msg_remind = 2131362392;

    public static final int error_title = 2131362393;

    public static final int et_add_card_owner = 2131362394;

    public static final int et_amount = 2131362395;

    public static final int et_balance = 2131362396;

    public static final int et_bank_name = 2131362397;

    public static final int et_card_holder = 2131362398;

    public static final int et_card_no = 2131362399;

    public static final int et_credit_card_number = 2131362400;

    public static final int et_share_content = 2131362401;

    public static final int evaltionCount = 2131362402;

    public static final int evaluateBtn = 2131362403;

    public static final int evaluateContent = 2131362404;

    public static final int evaluateContentET = 2131362405;

    public static final int evaluateCount = 2131362406;

    public static final int evaluateDate = 2131362407;

    public static final int evaluateImgNext = 2131362408;

    public static final int evaluateRV = 2131362409;

    public static final int evaluateTitle = 2131362410;

    public static final int evaluateUserAvatar = 2131362411;

    public static final int evaluateUserName = 2131362412;

    public static final int evaluationBtn = 2131362413;

    public static final int evaluationContentTV = 2131362414;

    public static final int evaluationDate = 2131362415;

    public static final int evaluationRV = 2131362416;

    public static final int evaluationTitle = 2131362417;

    public static final int evaluationTitleIcon = 2131362418;

    public static final int evaluationTitleTV = 2131362419;

    public static final int evaluationUrlTV = 2131362420;

    public static final int evaluationUserAvatar = 2131362421;

    public static final int evaluationUserLevel = 2131362422;

    public static final int evaluationUserNameTV = 2131362423;

    public static final int expandViewBtn = 2131362474;

    public static final int expand_icon = 2131362476;

    public static final int expand_view_btn = 2131362477;

    public static final int faild_reason = 2131362480;

    public static final int fansCount = 2131362481;

    public static final int fansCountTV = 2131362482;

    public static final int fansUserBack = 2131362483;

    public static final int fansUserRV = 2131362484;

    public static final int fansUserSRL = 2131362485;

    public static final int favoriteButton = 2131362486;

    public static final int favoriteCount = 2131362487;

    public static final int favoriteHintText = 2131362488;

    public static final int favoriteIcon = 2131362489;

    public static final int favoriteRecyclerView = 2131362490;

    public static final int feedback_btn_summit = 2131362491;

    public static final int feedback_content = 2131362492;

    public static final int feedback_et_phone = 2131362493;

    public static final int feedback_flag = 2131362494;

    public static final int feedback_layout = 2131362495;

    public static final int fieldNameText = 2131362496;

    public static final int filter = 2131362505;

    public static final int filterButton = 2131362506;

    public static final int filterDialogClose = 2131362507;

    public static final int filterItemIcon = 2131362508;

    public static final int filterItemTitle = 2131362509;

    public static final int filterLayer = 2131362510;

    public static final int filterNameSearch = 2131362511;

    public static final int filterParentTitle = 2131362512;

    public static final int filterRV = 2131362513;

    public static final int filterSRl = 2131362514;

    public static final int finish_guide = 2131362515;

    public static final int flag = 2131362532;

    public static final int flag_blur = 2131362533;

    public static final int focusBtn = 2131362537;

    public static final int follow = 2131362540;

    public static final int followButton = 2131362541;

    public static final int followedBtn = 2131362544;

    public static final int followedCompanyBack = 2131362545;

    public static final int followedCompanyImg = 2131362546;

    public static final int followedCompanyRV = 2131362547;

    public static final int followedCompanySRL = 2131362548;

    public static final int followedProductsBack = 2131362549;

    public static final int followedProductsRV = 2131362550;

    public static final int followedProductsSRL = 2131362551;

    public static final int followedUserBack = 2131362552;

    public static final int followedUserRV = 2131362553;

    public static final int followedUserSRL = 2131362554;

    public static final int footprintBack = 2131362555;

    public static final int footprintChildRV = 2131362556;

    public static final int footprintDateTV = 2131362557;

    public static final int footprintImg = 2131362558;

    public static final int footprintRV = 2131362559;

    public static final int footprintSRL = 2131362560;

    public static final int forget_gesture_password = 2131362562;

    public static final int formRV = 2131362563;

    public static final int formSnapshotList = 2131362564;

    public static final int fragment_container = 2131362566;

    public static final int frameLayer = 2131362568;

    public static final int gesture_open = 2131362573;

    public static final int gesture_user_accounts = 2131362574;

    public static final int gesture_user_icon = 2131362575;

    public static final int gesture_user_lay = 2131362576;

    public static final int gesture_user_message = 2131362577;

    public static final int get_password_back_btn_identifycode = 2131362578;

    public static final int get_password_back_btn_summit = 2131362579;

    public static final int get_password_back_et_identifycode = 2131362580;

    public static final int get_password_back_et_phone = 2131362581;

    public static final int gif = 2131362584;

    public static final int global_back = 2131362586;

    public static final int global_right_img = 2131362587;

    public static final int global_title = 2131362588;

    public static final int goDetails = 2131362589;

    public static final int goToBuyBtn = 2131362590;

    public static final int goToDetailButton = 2131362591;

    public static final int goToHome = 2131362592;

    public static final int go_login = 2131362593;

    public static final int go_recommend = 2131362594;

    public static final int good = 2131362596;

    public static final int goodCount = 2131362597;

    public static final int groupRecyclerView = 2131362600;

    public static final int groupname = 2131362603;

    public static final int guid = 2131362606;

    public static final int guid_info = 2131362607;

    public static final int guid_layout = 2131362608;

    public static final int guid_point_layout = 2131362609;

    public static final int guid_title = 2131362610;

    public static final int guidePages = 2131362611;

    public static final int hContent = 2131362613;

    public static final int hConvenientBanner = 2131362614;

    public static final int hCount = 2131362615;

    public static final int hEmptyLayer = 2131362616;

    public static final int hHead = 2131362617;

    public static final int hImageLayer = 2131362618;

    public static final int hLayer = 2131362619;

    public static final int hNickname = 2131362620;

    public static final int hPageviews = 2131362621;

    public static final int hProductLayer = 2131362622;

    public static final int hProductName = 2131362623;

    public static final int hRecyclerView = 2131362624;

    public static final int hStartDate = 2131362625;

    public static final int hTitle = 2131362626;

    public static final int hasMtmCount = 2131362627;

    public static final int head = 2131362628;

    public static final int headPic = 2131362629;

    public static final int header_text_right = 2131362630;

    public static final int helpButton = 2131362632;

    public static final int help_flag = 2131362633;

    public static final int help_layout = 2131362634;

    public static final int hideLayer = 2131362635;

    public static final int hintText = 2131362637;

    public static final int historyTV = 2131362638;

    public static final int home_activity_wrap = 2131362641;

    public static final int home_bill = 2131362642;

    public static final int home_credit_payment = 2131362643;

    public static final int home_main_content = 2131362644;

    public static final int home_my_bonus = 2131362645;

    public static final int home_mybonus = 2131362646;

    public static final int home_nickname = 2131362647;

    public static final int home_phone = 2131362648;

    public static final int home_phone_notice = 2131362649;

    public static final int home_portrait = 2131362650;

    public static final int home_portrait_layout = 2131362651;

    public static final int home_record = 2131362652;

    public static final int home_time = 2131362653;

    public static final int home_user_info_layout = 2131362654;

    public static final int ic_download = 2131362663;

    public static final int ic_icon = 2131362664;

    public static final int icon = 2131362665;

    public static final int iconPlay = 2131362666;

    public static final int image = 2131362671;

    public static final int imageButton = 2131362672;

    public static final int imageContent = 2131362673;

    public static final int imageLV = 2131362674;

    public static final int imageLayer = 2131362675;

    public static final int imageRecyclerView = 2131362676;

    public static final int imageView = 2131362677;

    public static final int imageView3 = 2131362678;

    public static final int imageView4 = 2131362679;

    public static final int imageView5 = 2131362680;

    public static final int imageView6 = 2131362681;

    public static final int imageView7 = 2131362682;

    public static final int imageViewPager = 2131362683;

    public static final int img = 2131362692;

    public static final int imgCircleFlag = 2131362693;

    public static final int imgCount = 2131362694;

    public static final int imgCountTitle = 2131362695;

    public static final int imgListRV = 2131362696;

    public static final int imgView = 2131362697;

    public static final int imgViewRV = 2131362698;

    public static final int indexContainer = 2131362709;

    public static final int indexShowBar = 2131362710;

    public static final int indexShowBtn = 2131362711;

    public static final int indicator = 2131362712;

    public static final int indicator1 = 2131362713;

    public static final int indicator2 = 2131362714;

    public static final int indicator3 = 2131362715;

    public static final int indicator4 = 2131362716;

    public static final int info = 2131362718;

    public static final int infoLayer = 2131362719;

    public static final int info_nickname = 2131362720;

    public static final int initUserTV = 2131362721;

    public static final int input_description = 2131362722;

    public static final int input_description2 = 2131362723;

    public static final int input_edit = 2131362724;

    public static final int input_layout = 2131362725;

    public static final int input_message = 2131362726;

    public static final int ip = 2131362729;

    public static final int ipRv = 2131362730;

    public static final int ipTitle = 2131362731;

    public static final int ipValue = 2131362732;

    public static final int ipValueFlow = 2131362733;

    public static final int isDateIV = 2131362734;

    public static final int isOptionIV = 2131362735;

    public static final int isPresell = 2131362736;

    public static final int isRequireDateTV = 2131362737;

    public static final int isRequireTV = 2131362738;

    public static final int is_select = 2131362740;

    public static final int item = 2131362742;

    public static final int itemEditText = 2131362743;

    public static final int itemOldTextView = 2131362744;

    public static final int itemTextView = 2131362745;

    public static final int itemTitleTV = 2131362746;

    public static final int item_gesture = 2131362747;

    public static final int iv_bill_icon = 2131362753;

    public static final int iv_card_select = 2131362754;

    public static final int iv_flag = 2131362759;

    public static final int iv_item_card_logo = 2131362762;

    public static final int iv_logo = 2131362763;

    public static final int iv_tab_icon = 2131362770;

    public static final int ivgallerydefault = 2131362773;

    public static final int joinUsBtn = 2131362774;

    public static final int joinUsBtnTV = 2131362775;

    public static final int jump = 2131362776;

    public static final int kefuButton = 2131362780;

    public static final int keyBoardWrap = 2131362781;

    public static final int keyboard_layout = 2131362782;

    public static final int lRecyclerView = 2131362783;

    public static final int labelManage = 2131362784;

    public static final int lastMoney = 2131362786;

    public static final int lastToy = 2131362787;

    public static final int launchVerifyBack = 2131362788;

    public static final int launchVerifyRV = 2131362789;

    public static final int launchVerifySRL = 2131362790;

    public static final int launch_product_query = 2131362791;

    public static final int layer = 2131362792;

    public static final int layer11 = 2131362793;

    public static final int layout_bank_name = 2131362796;

    public static final int layout_card_info = 2131362798;

    public static final int layout_card_item = 2131362799;

    public static final int layout_card_select = 2131362800;

    public static final int layout_help_info = 2131362801;

    public static final int layout_letter = 2131362802;

    public static final int left = 2131362806;

    public static final int left_mask = 2131362808;

    public static final int letter = 2131362810;

    public static final int letterLin = 2131362811;

    public static final int likeBtn = 2131362813;

    public static final int likeButton = 2131362814;

    public static final int likeButton2 = 2131362815;

    public static final int likeCount = 2131362816;

    public static final int likeCountTV = 2131362817;

    public static final int likeCountView = 2131362818;

    public static final int likeIV = 2131362819;

    public static final int likeIcon = 2131362820;

    public static final int likeLayer = 2131362821;

    public static final int likeSort = 2131362822;

    public static final int likeViewLayout = 2131362823;

    public static final int lin0 = 2131362824;

    public static final int lin1 = 2131362825;

    public static final int lin2 = 2131362826;

    public static final int lin3 = 2131362827;

    public static final int line = 2131362828;

    public static final int lineBottom = 2131362831;

    public static final int lineTop = 2131362832;

    public static final int linearLayout = 2131362834;

    public static final int linearLayout1 = 2131362835;

    public static final int linearLayout2 = 2131362836;

    public static final int linearLayout3 = 2131362837;

    public static final int linearLayout4 = 2131362838;

    public static final int linearLayout6 = 2131362839;

    public static final int linearLayout7 = 2131362840;

    public static final int linearOne = 2131362841;

    public static final int linearTwo = 2131362842;

    public static final int listLayer = 2131362843;

    public static final int listRecyclerView = 2131362846;

    public static final int listTypeSwitch = 2131362847;

    public static final int list_type = 2131362849;

    public static final int llCreditListBox = 2131362850;

    public static final int llNothingBox = 2131362851;

    public static final int ll_bonus = 2131362854;

    public static final int ll_chart = 2131362857;

    public static final int ll_consume_type = 2131362858;

    public static final int ll_date = 2131362859;

    public static final int ll_tap = 2131362863;

    public static final int ll_type = 2131362865;

    public static final int loadMore = 2131362867;

    public static final int lockLayer = 2131362870;

    public static final int logCount = 2131362872;

    public static final int logDateTV = 2131362873;

    public static final int logLL = 2131362874;

    public static final int logRV = 2131362875;

    public static final int logSRL = 2131362876;

    public static final int logTimeTV = 2131362877;

    public static final int logUserAvatar = 2131362878;

    public static final int logUserLevelTV = 2131362879;

    public static final int logUserNameTV = 2131362880;

    public static final int loginBtnText = 2131362881;

    public static final int loginBySmsCodeBtn = 2131362882;

    public static final int loginForgetPassBtn = 2131362883;

    public static final int loginPhoneEdit = 2131362884;

    public static final int loginSmsCode = 2131362885;

    public static final int login_btn_login = 2131362886;

    public static final int login_btn_register = 2131362887;

    public static final int login_et_password = 2131362888;

    public static final int login_et_phone = 2131362889;

    public static final int login_gesture = 2131362890;

    public static final int login_lay = 2131362891;

    public static final int login_message_btn = 2131362892;

    public static final int login_name_edit = 2131362893;

    public static final int login_other_user = 2131362894;

    public static final int login_pass_edit = 2131362895;

    public static final int login_sceollview = 2131362896;

    public static final int login_tell_btn = 2131362897;

    public static final int login_title = 2131362898;

    public static final int login_tv_forget_password = 2131362899;

    public static final int logo = 2131362900;

    public static final int logoBg = 2131362901;

    public static final int logoLayer = 2131362902;

    public static final int logoutButton = 2131362903;

    public static final int lp_icon_kakalian = 2131362904;

    public static final int lvBankCardList = 2131362905;

    public static final int lv_bank_list = 2131362906;

    public static final int lv_bill_list = 2131362907;

    public static final int lv_my_bonus = 2131362908;

    public static final int mLocusPassWordView = 2131362909;

    public static final int mainCategoryDialogTitle = 2131362911;

    public static final int mainCategoryIcon = 2131362912;

    public static final int mainCategoryTitle = 2131362913;

    public static final int mainContentRV = 2131362914;

    public static final int mainMemberTV = 2131362915;

    public static final int main_card_info_balance = 2131362916;

    public static final int main_card_info_close = 2131362917;

    public static final int main_card_info_dev = 2131362918;

    public static final int main_card_info_lay = 2131362919;

    public static final int main_card_info_line = 2131362920;

    public static final int main_card_info_logo = 2131362921;

    public static final int main_card_info_notes = 2131362922;

    public static final int main_card_info_title = 2131362923;

    public static final int main_card_notes_line = 2131362924;

    public static final int main_navigation = 2131362925;

    public static final int main_navigation_payment = 2131362926;

    public static final int main_navigation_saving = 2131362927;

    public static final int main_navigation_transfer = 2131362928;

    public static final int main_view_tab_1 = 2131362929;

    public static final int main_view_tab_2 = 2131362930;

    public static final int main_view_tab_3 = 2131362931;

    public static final int main_view_tab_4 = 2131362932;

    public static final int main_view_tab_5 = 2131362933;

    public static final int mateAvatarOne = 2131362937;

    public static final int mateAvatarTwo = 2131362938;

    public static final int matrix = 2131362958;

    public static final int medal = 2131362959;

    public static final int media = 2131362960;

    public static final int mediaLayer = 2131362961;

    public static final int menu_child_textView = 2131362964;

    public static final int message = 2131362967;

    public static final int messageEdit = 2131362968;

    public static final int messageHint = 2131362969;

    public static final int messageHintComment = 2131362970;

    public static final int messageHintLike = 2131362971;

    public static final int messageHintSystem = 2131362972;

    public static final int modifyTime = 2131362976;

    public static final int modify_btn_show_password = 2131362977;

    public static final int modify_gesture = 2131362978;

    public static final int modify_gesture_layout = 2131362979;

    public static final int modify_password_layout = 2131362980;

    public static final int modify_password_new = 2131362981;

    public static final int modify_password_old = 2131362982;

    public static final int modify_password_summit = 2131362983;

    public static final int month = 2131362984;

    public static final int monthLayer = 2131362985;

    public static final int more = 2131362993;

    public static final int moreButton = 2131362994;

    public static final int motionLayout = 2131362995;

    public static final int mtmLayer = 2131362997;

    public static final int mtmListRV = 2131362998;

    public static final int mtmListSRL = 2131362999;

    public static final int mtmTitleTV = 2131363000;

    public static final int myManualCount = 2131363026;

    public static final int mySeriesCount = 2131363027;

    public static final int myselfExamineLaunch = 2131363028;

    public static final int myselfExamineLaunchTV = 2131363029;

    public static final int myselfIncomeAgent = 2131363030;

    public static final int myselfIncomeAgentTitle = 2131363031;

    public static final int myselfIncomeBrand = 2131363032;

    public static final int myselfIncomeBrandTitle = 2131363033;

    public static final int myselfIncomeUser = 2131363034;

    public static final int myselfIncomeUserTitle = 2131363035;

    public static final int myselfLayer = 2131363036;

    public static final int myselfNeedExamine = 2131363037;

    public static final int myselfNeedExamineTV = 2131363038;

    public static final int myselfStatusBar = 2131363039;

    public static final int myselfTransaction = 2131363040;

    public static final int myselfTransactionTV = 2131363041;

    public static final int n_progress = 2131363042;

    public static final int n_text = 2131363043;

    public static final int n_title = 2131363044;

    public static final int name = 2131363045;

    public static final int nameEdit = 2131363046;

    public static final int nameInfo = 2131363047;

    public static final int nameLayer = 2131363048;

    public static final int name_setting_flag = 2131363049;

    public static final int nestedScrollView = 2131363057;

    public static final int newImageViewPager = 2131363061;

    public static final int newIndicator = 2131363062;

    public static final int newProductInfoLayer = 2131363063;

    public static final int next = 2131363064;

    public static final int nextOneStepLayout = 2131363065;

    public static final int nextThreeStepLayout = 2131363066;

    public static final int nextTwoStepLayout = 2131363067;

    public static final int nfcButton = 2131363068;

    public static final int nfcLayer = 2131363069;

    public static final int niceSpinner = 2131363070;

    public static final int niceSpinner3 = 2131363071;

    public static final int niceSpinner4 = 2131363072;

    public static final int nickname = 2131363073;

    public static final int no_data = 2131363076;

    public static final int no_record = 2131363077;

    public static final int not_winning_close = 2131363081;

    public static final int not_winning_title = 2131363082;

    public static final int notes_date_lay = 2131363083;

    public static final int notes_date_month = 2131363084;

    public static final int notes_date_time = 2131363085;

    public static final int notes_info_balance = 2131363086;

    public static final int notes_info_content = 2131363087;

    public static final int notes_info_lay = 2131363088;

    public static final int notes_info_mark = 2131363089;

    public static final int notes_line = 2131363090;

    public static final int notes_line_icon = 2131363091;

    public static final int notes_line_lay = 2131363092;

    public static final int officialInfoLayer = 2131363099;

    public static final int oldValueText = 2131363100;

    public static final int optContent = 2131363108;

    public static final int optionDialogClose = 2131363109;

    public static final int optionLayoutSRL = 2131363110;

    public static final int optionRV = 2131363111;

    public static final int optionSearch = 2131363112;

    public static final int optionSelectDialogTitle = 2131363113;

    public static final int optionStaticRV = 2131363114;

    public static final int orderButton = 2131363119;

    public static final int orderId = 2131363120;

    public static final int organizer = 2131363121;

    public static final int otherContentTV = 2131363122;

    public static final int otherLayer = 2131363123;

    public static final int otherLogoLayout = 2131363124;

    public static final int otherLogoView = 2131363125;

    public static final int otherNameTV = 2131363126;

    public static final int otherRV = 2131363127;

    public static final int otherSRL = 2131363128;

    public static final int pageview = 2131363135;

    public static final int pageviewButton = 2131363136;

    public static final int parentItemLayout = 2131363139;

    public static final int part0 = 2131363143;

    public static final int part1 = 2131363144;

    public static final int part2 = 2131363145;

    public static final int partHintText = 2131363146;

    public static final int partLayer = 2131363147;

    public static final int partRecyclerView = 2131363148;

    public static final int partText = 2131363149;

    public static final int partTitleLayer = 2131363150;

    public static final int password1ShowBtn = 2131363151;

    public static final int password2ShowBtn = 2131363152;

    public static final int password_flag = 2131363153;

    public static final int password_input_edit = 2131363154;

    public static final int password_msg = 2131363155;

    public static final int password_number = 2131363156;

    public static final int password_title = 2131363157;

    public static final int path = 2131363159;

    public static final int payBehalfBalanceTV = 2131363161;

    public static final int paymentOnBehalfTV = 2131363162;

    public static final int person_out_login = 2131363166;

    public static final int personal_center_nickname = 2131363167;

    public static final int personal_center_phone = 2131363168;

    public static final int personal_center_portrait = 2131363169;

    public static final int personal_info_phone = 2131363170;

    public static final int personal_info_portrait = 2131363171;

    public static final int personal_option_layout = 2131363172;

    public static final int phone = 2131363173;

    public static final int phone_flag = 2131363174;

    public static final int phone_notice = 2131363175;

    public static final int phone_query = 2131363176;

    public static final int playerView = 2131363179;

    public static final int pop_layout = 2131363181;

    public static final int portrait_layout = 2131363182;

    public static final int presell0 = 2131363185;

    public static final int presell1 = 2131363186;

    public static final int presell2 = 2131363187;

    public static final int presellLayer = 2131363188;

    public static final int presellText = 2131363189;

    public static final int pressbarupgrade = 2131363190;

    public static final int price = 2131363193;

    public static final int priceSortBtn = 2131363194;

    public static final int privacyPolicy = 2131363195;

    public static final int privateButton = 2131363196;

    public static final int privateLinearLayout = 2131363197;

    public static final int productGroupInfoBtn = 2131363198;

    public static final int productId = 2131363199;

    public static final int productInfoLayer = 2131363200;

    public static final int productLayer = 2131363201;

    public static final int productName = 2131363202;

    public static final int productPrice = 2131363203;

    public static final int productRecyclerView = 2131363204;

    public static final int progressBar = 2131363206;

    public static final int progressBarLayer = 2131363207;

    public static final int progressBtn = 2131363208;

    public static final int progressLayer = 2131363209;

    public static final int progressName = 2131363210;

    public static final int progressText = 2131363211;

    public static final int proxyName = 2131363215;

    public static final int proxyNameLayer = 2131363216;

    public static final int proxyNameText = 2131363217;

    public static final int publishButton = 2131363234;

    public static final int publishLayer = 2131363235;

    public static final int publishRecyclerView = 2131363236;

    public static final int qqButton = 2131363237;

    public static final int qqZoneButton = 2131363238;

    public static final int qrcode = 2131363239;

    public static final int query = 2131363240;

    public static final int quit = 2131363241;

    public static final int ratingBar = 2131363243;

    public static final int ratingBar2 = 2131363244;

    public static final int read = 2131363246;

    public static final int receiver_person_name = 2131363247;

    public static final int recharge_amount = 2131363248;

    public static final int record = 2131363249;

    public static final int record_date = 2131363250;

    public static final int record_flag = 2131363251;

    public static final int record_layout = 2131363252;

    public static final int record_title = 2131363253;

    public static final int recycler = 2131363256;

    public static final int recyclerView = 2131363257;

    public static final int recyclerView2 = 2131363258;

    public static final int redDot = 2131363260;

    public static final int registerBack = 2131363261;

    public static final int registerBtn = 2131363262;

    public static final int registerKnowMsgBtn = 2131363263;

    public static final int registerKnowMsgBtnTV = 2131363264;

    public static final int registerPassword = 2131363265;

    public static final int registerPasswordAgain = 2131363266;

    public static final int registerPhoneEdit = 2131363267;

    public static final int registerSmsCode = 2131363268;

    public static final int register_btn = 2131363269;

    public static final int register_btn_identifycode = 2131363270;

    public static final int register_btn_show_password = 2131363271;

    public static final int register_et_identifycode = 2131363272;

    public static final int register_et_password = 2131363273;

    public static final int register_et_phone = 2131363274;

    public static final int register_title = 2131363275;

    public static final int relativeLayout = 2131363276;

    public static final int remark = 2131363277;

    public static final int remarkLayer = 2131363278;

    public static final int remove = 2131363279;

    public static final int removeButton = 2131363280;

    public static final int renzhengLayer = 2131363281;

    public static final int renzhengTV = 2131363282;

    public static final int replayMessageCount = 2131363283;

    public static final int replyButton = 2131363284;

    public static final int replyContent = 2131363285;

    public static final int replyDate = 2131363286;

    public static final int replyLV = 2131363287;

    public static final int replyLayer = 2131363288;

    public static final int replyRecyclerView = 2131363289;

    public static final int replyUserAvatar = 2131363290;

    public static final int replyUserName = 2131363291;

    public static final int reportButton = 2131363292;

    public static final int reportCount = 2131363293;

    public static final int reportLayer = 2131363294;

    public static final int reportTitle = 2131363295;

    public static final int resetButton = 2131363296;

    public static final int resetSearchBtn = 2131363297;

    public static final int reset_password_new = 2131363298;

    public static final int reset_password_summit = 2131363299;

    public static final int reset_show_password = 2131363300;

    public static final int resetting = 2131363301;

    public static final int resourceInfo = 2131363302;

    public static final int restart_preview = 2131363303;

    public static final int resultCount = 2131363304;

    public static final int retry = 2131363305;

    public static final int return_scan_result = 2131363306;

    public static final int right = 2131363308;

    public static final int rightCornerMarkLayer = 2131363309;

    public static final int right_mask = 2131363312;

    public static final int role = 2131363317;

    public static final int rtv_msg_tip = 2131363325;

    public static final int rule_content_text = 2131363326;

    public static final int rule_layout = 2131363327;

    public static final int rule_layout_content = 2131363328;

    public static final int rule_title = 2131363329;

    public static final int saleLine = 2131363331;

    public static final int saleMonth = 2131363332;

    public static final int saleYear = 2131363333;

    public static final int save = 2131363334;

    public static final int saveBtn = 2131363335;

    public static final int saveButton = 2131363336;

    public static final int saveCountTV = 2131363337;

    public static final int saveUserInfoBtn = 2131363338;

    public static final int scanButton = 2131363347;

    public static final int scoreBar = 2131363348;

    public static final int scoreCount = 2131363349;

    public static final int scoreFiveProgress = 2131363350;

    public static final int scoreFourProgress = 2131363351;

    public static final int scoreOneProgress = 2131363352;

    public static final int scoreTV = 2131363353;

    public static final int scoreThreeProgress = 2131363354;

    public static final int scoreTwoProgress = 2131363355;

    public static final int scrollLayer = 2131363360;

    public static final int scrollView1 = 2131363362;

    public static final int searchBtn = 2131363364;

    public static final int searchButton = 2131363365;

    public static final int searchEditText = 2131363366;

    public static final int searchFilterBg = 2131363367;

    public static final int searchFilterBtn = 2131363368;

    public static final int searchFilterRV = 2131363369;

    public static final int searchInput = 2131363370;

    public static final int searchItemBtn = 2131363371;

    public static final int searchItemTitle = 2131363372;

    public static final int searchKeyWord = 2131363373;

    public static final int searchKeywordTV = 2131363374;

    public static final int searchLayout = 2131363375;

    public static final int searchMainBtn = 2131363376;

    public static final int searchOptionBtn = 2131363377;

    public static final int searchSpinnerBtn = 2131363378;

    public static final int searchTV = 2131363379;

    public static final int searchToyBtn = 2131363380;

    public static final int searchViewBackBtn = 2131363381;

    public static final int searchViewTitle = 2131363382;

    public static final int search_book_contents_failed = 2131363385;

    public static final int search_book_contents_succeeded = 2131363386;

    public static final int search_icon = 2131363391;

    public static final int section = 2131363397;

    public static final int selectProductLayer = 2131363398;

    public static final int selectSpinner = 2131363399;

    public static final int selectStateSpinner = 2131363400;

    public static final int selectToyBackBtn = 2131363401;

    public static final int selectToyTitle = 2131363402;

    public static final int selectTypeLayer = 2131363403;

    public static final int selectedLayer = 2131363407;

    public static final int selectedRecyclerView = 2131363408;

    public static final int sendButton = 2131363410;

    public static final int sendMsgBtn = 2131363411;

    public static final int sendSmsCodeBtn = 2131363412;

    public static final int send_share = 2131363413;

    public static final int service_num = 2131363414;

    public static final int service_phone_flag = 2131363415;

    public static final int setting_gesture_layout = 2131363416;

    public static final int setting_nickname_layout = 2131363417;

    public static final int setting_nikename = 2131363418;

    public static final int setting_save = 2131363419;

    public static final int settingsButton = 2131363420;

    public static final int share2Button = 2131363421;

    public static final int shareButton = 2131363422;

    public static final int shareButton2 = 2131363423;

    public static final int shareCount = 2131363424;

    public static final int shareIncomeBtn = 2131363425;

    public static final int shareIncomeBtnTV = 2131363426;

    public static final int share_btn_cancel = 2131363427;

    public static final int share_btn_mements = 2131363428;

    public static final int share_btn_sina = 2131363429;

    public static final int share_btn_wechat = 2131363430;

    public static final int share_content = 2131363431;

    public static final int share_content_lay = 2131363432;

    public static final int share_layout = 2131363433;

    public static final int share_to_friend_circle = 2131363434;

    public static final int share_to_sina = 2131363435;

    public static final int shark_it_off = 2131363438;

    public static final int shop = 2131363439;

    public static final int shopLayer = 2131363440;

    public static final int showBtn = 2131363442;

    public static final int showCompanyBtn = 2131363443;

    public static final int showCompanyTV = 2131363444;

    public static final int showCount = 2131363445;

    public static final int showPasswordBtn = 2131363448;

    public static final int showRecyclerView = 2131363449;

    public static final int showTitle = 2131363450;

    public static final int showtype0 = 2131363451;

    public static final int showtype1 = 2131363452;

    public static final int showtype2 = 2131363453;

    public static final int showtype3 = 2131363454;

    public static final int showtype4 = 2131363455;

    public static final int showtype5 = 2131363456;

    public static final int sidrbar = 2131363457;

    public static final int sidrbar_dialog = 2131363458;

    public static final int sina_flag = 2131363460;

    public static final int sina_nickname = 2131363461;

    public static final int sina_weibo_flag = 2131363462;

    public static final int slidingTabLayout = 2131363466;

    public static final int smartRefreshLayer = 2131363469;

    public static final int sms_notice = 2131363470;

    public static final int sms_query = 2131363471;

    public static final int snapshotIcon = 2131363476;

    public static final int snapshotTitle = 2131363477;

    public static final int sortEdit = 2131363480;

    public static final int spinner = 2131363487;

    public static final int start = 2131363505;

    public static final int startButton = 2131363506;

    public static final int startDate = 2131363508;

    public static final int state = 2131363512;

    public static final int statusBarView = 2131363518;

    public static final int status_view = 2131363520;

    public static final int stepFlagLL = 2131363521;

    public static final int stepFlagOne = 2131363522;

    public static final int stepFlagThree = 2131363523;

    public static final int stepFlagTwo = 2131363524;

    public static final int stepOneNextStepBtn = 2131363525;

    public static final int stepThreeNextStepBtn = 2131363526;

    public static final int stepThreeUpStepBtn = 2131363527;

    public static final int stepTwoNextStepBtn = 2131363528;

    public static final int stepTwoUpStepBtn = 2131363529;

    public static final int storeAvatarImg = 2131363531;

    public static final int storeDetailET = 2131363532;

    public static final int storeFlagIcon = 2131363533;

    public static final int storeProductTV = 2131363534;

    public static final int storeTitleTV = 2131363535;

    public static final int styleLayer = 2131363537;

    public static final int styleName = 2131363538;

    public static final int submitButton = 2131363540;

    public static final int success_amount = 2131363542;

    public static final int supplinfoText = 2131363543;

    public static final int support_bank = 2131363545;

    public static final int support_bank_layout = 2131363546;

    public static final int sure = 2131363548;

    public static final int sv = 2131363551;

    public static final int swipe_refresh_layout = 2131363554;

    public static final int switchCommentLayer = 2131363555;

    public static final int switchCommentText = 2131363556;

    public static final int sync = 2131363557;

    public static final int systemLayer = 2131363558;

    public static final int tab = 2131363559;

    public static final int tab1 = 2131363560;

    public static final int tab2 = 2131363561;

    public static final int tab3 = 2131363562;

    public static final int tab4 = 2131363563;

    public static final int tabLayer = 2131363564;

    public static final int tabLayout = 2131363565;

    public static final int tagFlowlayout = 2131363567;

    public static final int take_notes_list = 2131363581;

    public static final int take_notes_viewanimator = 2131363582;

    public static final int targetTV = 2131363583;

    public static final int text = 2131363588;

    public static final int text0 = 2131363589;

    public static final int text1 = 2131363590;

    public static final int text2 = 2131363591;

    public static final int text3 = 2131363592;

    public static final int text4 = 2131363593;

    public static final int text5 = 2131363594;

    public static final int textView1 = 2131363600;

    public static final int textView10 = 2131363601;

    public static final int textView11 = 2131363602;

    public static final int textView12 = 2131363603;

    public static final int textView13 = 2131363604;

    public static final int textView14 = 2131363605;

    public static final int textView15 = 2131363606;

    public static final int textView16 = 2131363607;

    public static final int textView17 = 2131363608;

    public static final int textView18 = 2131363609;

    public static final int textView19 = 2131363610;

    public static final int textView2 = 2131363611;

    public static final int textView20 = 2131363612;

    public static final int textView21 = 2131363613;

    public static final int textView22 = 2131363614;

    public static final int textView23 = 2131363615;

    public static final int textView24 = 2131363616;

    public static final int textView25 = 2131363617;

    public static final int textView26 = 2131363618;

    public static final int textView27 = 2131363619;

    public static final int textView28 = 2131363620;

    public static final int textView29 = 2131363621;

    public static final int textView3 = 2131363622;

    public static final int textView31 = 2131363623;

    public static final int textView32 = 2131363624;

    public static final int textView33 = 2131363625;

    public static final int textView34 = 2131363626;

    public static final int textView35 = 2131363627;

    public static final int textView36 = 2131363628;

    public static final int textView37 = 2131363629;

    public static final int textView38 = 2131363630;

    public static final int textView39 = 2131363631;

    public static final int textView4 = 2131363632;

    public static final int textView40 = 2131363633;

    public static final int textView42 = 2131363634;

    public static final int textView43 = 2131363635;

    public static final int textView44 = 2131363636;

    public static final int textView45 = 2131363637;

    public static final int textView46 = 2131363638;

    public static final int textView47 = 2131363639;

    public static final int textView48 = 2131363640;

    public static final int textView49 = 2131363641;

    public static final int textView5 = 2131363642;

    public static final int textView50 = 2131363643;

    public static final int textView51 = 2131363644;

    public static final int textView52 = 2131363645;

    public static final int textView53 = 2131363646;

    public static final int textView54 = 2131363647;

    public static final int textView55 = 2131363648;

    public static final int textView6 = 2131363649;

    public static final int textView7 = 2131363650;

    public static final int textView8 = 2131363651;

    public static final int textView9 = 2131363652;

    public static final int time = 2131363669;

    public static final int timeButton = 2131363670;

    public static final int timeCount = 2131363671;

    public static final int time_notice = 2131363672;

    public static final int title = 2131363674;

    public static final int titleContentET = 2131363675;

    public static final int titleEdit = 2131363677;

    public static final int titleLayer = 2131363678;

    public static final int titleLeftLayout = 2131363679;

    public static final int title_list = 2131363683;

    public static final int toAuthenticationBtn = 2131363685;

    public static final int toBack = 2131363686;

    public static final int toBind = 2131363687;

    public static final int toCreateReportButton = 2131363688;

    public static final int toDetailBtn = 2131363689;

    public static final int toEntityDetails = 2131363690;

    public static final int toHistory = 2131363691;

    public static final int toHistoryRecord = 2131363692;

    public static final int toOutTV = 2131363693;

    public static final int toProduct = 2131363694;

    public static final int toSearchKey = 2131363695;

    public static final int toTop = 2131363696;

    public static final int toTopBtn = 2131363697;

    public static final int to_bank_name = 2131363698;

    public static final int to_card_no = 2131363699;

    public static final int to_card_owner = 2131363700;

    public static final int topButton = 2131363705;

    public static final int topLayer = 2131363706;

    public static final int topLine = 2131363707;

    public static final int topLineView = 2131363708;

    public static final int topRecyclerView = 2131363710;

    public static final int top_mask = 2131363712;

    public static final int topic = 2131363714;

    public static final int topicName = 2131363715;

    public static final int toy = 2131363718;

    public static final int toyCompanySearchBtn = 2131363719;

    public static final int toyDateTV = 2131363720;

    public static final int toyDetailAdd = 2131363721;

    public static final int toyDetailBack = 2131363722;

    public static final int toyDetailLikedBtn = 2131363723;

    public static final int toyDetailLogContent = 2131363724;

    public static final int toyDetailWishBtn = 2131363725;

    public static final int toyDoAllBtn = 2131363726;

    public static final int toyDoBtn = 2131363727;

    public static final int toyImageSmall = 2131363728;

    public static final int toyImageView = 2131363729;

    public static final int toyInLoadTV = 2131363730;

    public static final int toyLayer = 2131363731;

    public static final int toyLibraryBtn = 2131363732;

    public static final int toyLibraryBtnTV = 2131363733;

    public static final int toyLikeCountTV = 2131363734;

    public static final int toyLikeSort = 2131363735;

    public static final int toyListRV = 2131363736;

    public static final int toyListSRL = 2131363737;

    public static final int toyMateLevelTV = 2131363738;

    public static final int toyMateTextTV = 2131363739;

    public static final int toyMtmSmallImage = 2131363740;

    public static final int toyNameTV = 2131363741;

    public static final int toyPathList = 2131363742;

    public static final int toyPriceSort = 2131363743;

    public static final int toyPriceTV = 2131363744;

    public static final int toyProductLV = 2131363745;

    public static final int toyRV = 2131363746;

    public static final int toyRemainingBalanceTV = 2131363747;

    public static final int toyRemainingTV = 2131363748;

    public static final int toySRL = 2131363749;

    public static final int toySaleAmountTV = 2131363750;

    public static final int toySaleSort = 2131363751;

    public static final int toyTotalBalanceTV = 2131363752;

    public static final int toyTotalCountTV = 2131363753;

    public static final int toyTransferOutBalanceTV = 2131363754;

    public static final int toyTransferOutTV = 2131363755;

    public static final int toyTypeCount = 2131363756;

    public static final int toyTypeListRV = 2131363757;

    public static final int toyTypeName = 2131363758;

    public static final int toyUpdateSort = 2131363759;

    public static final int toyViewChangeShow = 2131363760;

    public static final int toyWikiSearchBtn = 2131363761;

    public static final int toy_type_textview = 2131363762;

    public static final int toy_wiki_item_date_id = 2131363763;

    public static final int toy_wiki_item_give_like_count = 2131363764;

    public static final int toy_wiki_item_image_id = 2131363765;

    public static final int toy_wiki_item_toy_name_id = 2131363766;

    public static final int toy_wiki_item_toy_price_id = 2131363767;

    public static final int toy_wiki_menu_view = 2131363768;

    public static final int toy_wiki_search_layout = 2131363769;

    public static final int toy_wiki_sort_layout = 2131363770;

    public static final int toy_wiki_title_layout = 2131363771;

    public static final int trade_id = 2131363772;

    public static final int trade_state = 2131363773;

    public static final int trade_state_icon = 2131363774;

    public static final int trade_type = 2131363775;

    public static final int transactionBack = 2131363776;

    public static final int transactionCheckAllBox = 2131363777;

    public static final int transactionCheckAllTV = 2131363778;

    public static final int transactionCheckBox = 2131363779;

    public static final int transactionDisableDate = 2131363780;

    public static final int transactionRV = 2131363781;

    public static final int transactionSRL = 2131363782;

    public static final int transactionSubmitDate = 2131363783;

    public static final int transactionToyImage = 2131363784;

    public static final int transactionToyName = 2131363785;

    public static final int transferButton = 2131363786;

    public static final int transfer_activity_content = 2131363787;

    public static final int transfer_amount = 2131363788;

    public static final int transfer_arrived_time = 2131363789;

    public static final int transfer_bonus = 2131363790;

    public static final int transfer_get_bonus = 2131363791;

    public static final int transfer_poundage = 2131363792;

    public static final int transfer_receiver_name = 2131363793;

    public static final int transfer_share = 2131363794;

    public static final int transfer_share_qq = 2131363795;

    public static final int transfer_share_sms = 2131363796;

    public static final int transfer_share_weichat = 2131363797;

    public static final int transition = 2131363798;

    public static final int tuikuan_tip = 2131363807;

    public static final int tv_activity_content = 2131363811;

    public static final int tv_amount = 2131363812;

    public static final int tv_bank_name = 2131363816;

    public static final int tv_bill_empty = 2131363817;

    public static final int tv_bonus_amount = 2131363818;

    public static final int tv_bonus_name = 2131363819;

    public static final int tv_card_no = 2131363820;

    public static final int tv_charge_type = 2131363821;

    public static final int tv_consume_amount = 2131363823;

    public static final int tv_date = 2131363830;

    public static final int tv_day_total = 2131363831;

    public static final int tv_failed_reason = 2131363833;

    public static final int tv_item_bank_name = 2131363838;

    public static final int tv_item_card_last_number = 2131363839;

    public static final int tv_item_card_owner_name = 2131363840;

    public static final int tv_item_card_type = 2131363841;

    public static final int tv_letter = 2131363842;

    public static final int tv_merchant = 2131363844;

    public static final int tv_mouth = 2131363845;

    public static final int tv_mybonus_count = 2131363846;

    public static final int tv_name = 2131363847;

    public static final int tv_result_content = 2131363849;

    public static final int tv_result_title = 2131363850;

    public static final int tv_tab_title = 2131363857;

    public static final int tv_title = 2131363860;

    public static final int tv_type = 2131363862;

    public static final int tv_valid_time = 2131363863;

    public static final int tv_week = 2131363864;

    public static final int type = 2131363874;

    public static final int typeLayer = 2131363875;

    public static final int typeName = 2131363876;

    public static final int type_icon = 2131363877;

    public static final int type_name = 2131363878;

    public static final int umeng_common_icon_view = 2131363884;

    public static final int umeng_common_notification = 2131363885;

    public static final int umeng_common_notification_controller = 2131363886;

    public static final int umeng_common_progress_bar = 2131363887;

    public static final int umeng_common_progress_text = 2131363888;

    public static final int umeng_common_rich_notification_cancel = 2131363889;

    public static final int umeng_common_rich_notification_continue = 2131363890;

    public static final int umeng_common_title = 2131363891;

    public static final int umeng_fb_back = 2131363893;

    public static final int umeng_fb_contact_header = 2131363894;

    public static final int umeng_fb_contact_info = 2131363895;

    public static final int umeng_fb_contact_update_at = 2131363896;

    public static final int umeng_fb_conversation_contact_entry = 2131363897;

    public static final int umeng_fb_conversation_header = 2131363898;

    public static final int umeng_fb_conversation_list_wrapper = 2131363899;

    public static final int umeng_fb_conversation_umeng_logo = 2131363900;

    public static final int umeng_fb_list_reply_header = 2131363901;

    public static final int umeng_fb_reply_content = 2131363902;

    public static final int umeng_fb_reply_content_wrapper = 2131363903;

    public static final int umeng_fb_reply_date = 2131363904;

    public static final int umeng_fb_reply_list = 2131363905;

    public static final int umeng_fb_save = 2131363906;

    public static final int umeng_fb_send = 2131363907;

    public static final int umeng_update_content = 2131363919;

    public static final int umeng_update_id_cancel = 2131363920;

    public static final int umeng_update_id_check = 2131363921;

    public static final int umeng_update_id_close = 2131363922;

    public static final int umeng_update_id_ignore = 2131363923;

    public static final int umeng_update_id_ok = 2131363924;

    public static final int umeng_update_wifi_indicator = 2131363925;

    public static final int unbind = 2131363927;

    public static final int unbindButton = 2131363928;

    public static final int unbindDate = 2131363929;

    public static final int unfollow = 2131363931;

    public static final int unlockCount = 2131363934;

    public static final int updateDate = 2131363936;

    public static final int updateDateLayer = 2131363937;

    public static final int urlEdit = 2131363938;

    public static final int urlTv = 2131363939;

    public static final int userAgreement = 2131363941;

    public static final int userAvatar = 2131363942;

    public static final int userAvatarRightBtn = 2131363943;

    public static final int userAvtarImg = 2131363944;

    public static final int userBio = 2131363945;

    public static final int userCity = 2131363946;

    public static final int userConventionBtn = 2131363947;

    public static final int userInfoBtn = 2131363948;

    public static final int userInfoNextBtn = 2131363949;

    public static final int userInfoSettingBack = 2131363950;

    public static final int userIntroductionEdit = 2131363951;

    public static final int userIntroductionLL = 2131363952;

    public static final int userName = 2131363953;

    public static final int userNameEdit = 2131363954;

    public static final int userNameLL = 2131363955;

    public static final int userNicknameEdit = 2131363956;

    public static final int userNicknameLL = 2131363957;

    public static final int userPrivacyPolicyBtn = 2131363958;

    public static final int userRecyclerView = 2131363959;

    public static final int userTag = 2131363960;

    public static final int userTitle = 2131363961;

    public static final int user_protocol = 2131363962;

    public static final int userknow10 = 2131363963;

    public static final int userknow11 = 2131363964;

    public static final int userknow12 = 2131363965;

    public static final int userknow13 = 2131363966;

    public static final int userknow14 = 2131363967;

    public static final int userknow5 = 2131363968;

    public static final int userknow6 = 2131363969;

    public static final int userknow7 = 2131363970;

    public static final int userknow9 = 2131363971;

    public static final int vContent = 2131363972;

    public static final int vContentRecyclerView = 2131363973;

    public static final int vConvenientBanner = 2131363974;

    public static final int vCount = 2131363975;

    public static final int vEmptyLayer = 2131363976;

    public static final int vHead = 2131363977;

    public static final int vImageLayer = 2131363978;

    public static final int vLayer = 2131363979;

    public static final int vNickname = 2131363980;

    public static final int vPageviews = 2131363981;

    public static final int vProductLayer = 2131363982;

    public static final int vProductName = 2131363983;

    public static final int vRecyclerView = 2131363984;

    public static final int vStartDate = 2131363985;

    public static final int vTitle = 2131363986;

    public static final int value = 2131363988;

    public static final int verifyContentTV = 2131363989;

    public static final int verifyDate = 2131363990;

    public static final int verifyDetailBanner = 2131363991;

    public static final int verifyDetailRV = 2131363992;

    public static final int verifyStateDateTV = 2131363993;

    public static final int verifyStateTV = 2131363994;

    public static final int verifyUserAvatar = 2131363995;

    public static final int versionInfo = 2131363996;

    public static final int versionInfoBtn = 2131363997;

    public static final int versionSettingBack = 2131363998;

    public static final int versionTitleTV = 2131363999;

    public static final int version_code = 2131364000;

    public static final int view = 2131364007;

    public static final int viewCloseBtn = 2131364009;

    public static final int viewDetails = 2131364010;

    public static final int viewLayer = 2131364011;

    public static final int viewPager = 2131364012;

    public static final int viewPagerContent = 2131364013;

    public static final int viewRecyclerView = 2131364014;

    public static final int view_animator = 2131364015;

    public static final int w = 2131364030;

    public static final int webSite = 2131364031;

    public static final int webSiteLayer = 2131364032;

    public static final int webView = 2131364033;

    public static final int webViewTitle = 2131364034;

    public static final int websiteTV = 2131364035;

    public static final int webview_ad = 2131364036;

    public static final int wechatButton = 2131364037;

    public static final int wechatFriendButton = 2131364038;

    public static final int winning_close = 2131364068;

    public static final int winning_content_text = 2131364069;

    public static final int winning_view_animator = 2131364070;

    public static final int wrap = 2131364073;

    public static final int xlistview_footer_content = 2131364082;

    public static final int xlistview_footer_hint_textview = 2131364083;

    public static final int xlistview_footer_progressbar = 2131364084;

    public static final int xlistview_header_arrow = 2131364085;

    public static final int xlistview_header_content = 2131364086;

    public static final int xlistview_header_hint_textview = 2131364087;

    public static final int xlistview_header_progressbar = 2131364088;

    public static final int xlistview_header_text = 2131364089;

    public static final int xlistview_header_time = 2131364090;

    public static final int year = 2131364091;

    public static final int yearButton = 2131364092;

    public static final int yearLayer = 2131364093;

    public static final int yuLayer = 2131364096;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add_mtm_group = 2131558428;

    public static final int activity_authentication_for_order = 2131558429;

    public static final int activity_black = 2131558430;

    public static final int activity_edit_mtm_group = 2131558431;

    public static final int activity_evaluate_details = 2131558432;

    public static final int activity_evaluation_details = 2131558433;

    public static final int activity_exhibition_search = 2131558434;

    public static final int activity_information_details = 2131558436;

    public static final int activity_information_search = 2131558437;

    public static final int activity_information_topic = 2131558438;

    public static final int activity_interview_details = 2131558439;

    public static final int activity_login = 2131558440;

    public static final int activity_login_by_code = 2131558441;

    public static final int activity_main = 2131558442;

    public static final int activity_manual_details = 2131558443;

    public static final int activity_message = 2131558444;

    public static final int activity_message_list = 2131558445;

    public static final int activity_myself_evaluation = 2131558446;

    public static final int activity_myself_fans_user = 2131558447;

    public static final int activity_myself_followed_user = 2131558448;

    public static final int activity_myself_footprint = 2131558449;

    public static final int activity_myself_information = 2131558450;

    public static final int activity_myself_launch_verify = 2131558451;

    public static final int activity_myself_publish_evaluate = 2131558452;

    public static final int activity_myself_publish_evaluation = 2131558453;

    public static final int activity_myself_publish_information = 2131558454;

    public static final int activity_myself_publish_show = 2131558455;

    public static final int activity_myself_setting = 2131558456;

    public static final int activity_myself_setting_followed_company = 2131558457;

    public static final int activity_myself_setting_followed_products = 2131558458;

    public static final int activity_myself_setting_user_info = 2131558459;

    public static final int activity_myself_setting_version = 2131558460;

    public static final int activity_myself_show = 2131558461;

    public static final int activity_myself_toy_life = 2131558462;

    public static final int activity_myself_transaction = 2131558463;

    public static final int activity_need_pay = 2131558464;

    public static final int activity_nfc1 = 2131558465;

    public static final int activity_nfc_help = 2131558466;

    public static final int activity_nfclabel_manage = 2131558467;

    public static final int activity_personal_information_protection = 2131558468;

    public static final int activity_publish_information_making = 2131558469;

    public static final int activity_publish_information_new_product = 2131558470;

    public static final int activity_qr_scan = 2131558471;

    public static final int activity_record_album = 2131558472;

    public static final int activity_record_album_publish = 2131558473;

    public static final int activity_register = 2131558474;

    public static final int activity_search_product = 2131558475;

    public static final int activity_search_toy = 2131558476;

    public static final int activity_select_at_user = 2131558477;

    public static final int activity_select_base_toy = 2131558478;

    public static final int activity_select_topic = 2131558479;

    public static final int activity_select_toy_mtm = 2131558480;

    public static final int activity_select_user = 2131558481;

    public static final int activity_settings_index_show = 2131558482;

    public static final int activity_show_search = 2131558483;

    public static final int activity_small_store = 2131558484;

    public static final int activity_start = 2131558485;

    public static final int activity_toy_authentication = 2131558486;

    public static final int activity_toy_authentication_error = 2131558487;

    public static final int activity_toy_company_detail = 2131558488;

    public static final int activity_toy_detail = 2131558489;

    public static final int activity_toy_detail_add_evaluation = 2131558490;

    public static final int activity_toy_detail_correction = 2131558491;

    public static final int activity_toy_life = 2131558492;

    public static final int activity_toy_life_history = 2131558493;

    public static final int activity_toy_life_history_record = 2131558494;

    public static final int activity_toy_life_show_detials = 2131558495;

    public static final int activity_toy_life_show_detials2 = 2131558496;

    public static final int activity_toy_life_show_publish = 2131558497;

    public static final int activity_toy_other_detail = 2131558498;

    public static final int activity_toy_report = 2131558499;

    public static final int activity_toy_wiki_add_toy = 2131558500;

    public static final int activity_toy_wiki_all_log = 2131558501;

    public static final int activity_traceability = 2131558502;

    public static final int activity_user = 2131558503;

    public static final int activity_verify_detail = 2131558504;

    public static final int activity_video_view = 2131558505;

    public static final int activity_web_view = 2131558506;

    public static final int add_toy_add_img_item_layout = 2131558507;

    public static final int add_toy_date_item_layout = 2131558508;

    public static final int add_toy_double_item_layout = 2131558509;

    public static final int add_toy_first_dialog_layout = 2131558510;

    public static final int add_toy_integer_item_layout = 2131558511;

    public static final int add_toy_main_category_dialog_layout = 2131558512;

    public static final int add_toy_option_item_layout = 2131558513;

    public static final int add_toy_photo_item_layout = 2131558514;

    public static final int add_toy_second_dialog_layout = 2131558515;

    public static final int add_toy_select_img_item = 2131558516;

    public static final int add_toy_select_option_dialog_layout = 2131558517;

    public static final int add_toy_select_option_static_dialog_layout = 2131558518;

    public static final int add_toy_select_product_item_layout = 2131558519;

    public static final int add_toy_string_item_layout = 2131558520;

    public static final int banner_information = 2131558522;

    public static final int banner_item_layout = 2131558523;

    public static final int calender_select_dialog_layout = 2131558524;

    public static final int dialog_add_toy_to_mtm_layout = 2131558541;

    public static final int dialog_approve_message = 2131558542;

    public static final int dialog_card_swiping = 2131558543;

    public static final int dialog_check_version = 2131558544;

    public static final int dialog_connect_us_layout = 2131558545;

    public static final int dialog_create_toy_report = 2131558546;

    public static final int dialog_entity_part_select = 2131558547;

    public static final int dialog_exhibition_details = 2131558548;

    public static final int dialog_filter_authentication = 2131558549;

    public static final int dialog_form_data_snapshot_select = 2131558553;

    public static final int dialog_information_settings = 2131558558;

    public static final int dialog_message = 2131558559;

    public static final int dialog_mtm_add_hint = 2131558560;

    public static final int dialog_mtm_group_long_click = 2131558561;

    public static final int dialog_mtm_group_remove_item = 2131558562;

    public static final int dialog_option_select_list = 2131558563;

    public static final int dialog_protocol = 2131558564;

    public static final int dialog_reply = 2131558565;

    public static final int dialog_reply_life_show = 2131558566;

    public static final int dialog_reply_long_click = 2131558567;

    public static final int dialog_report = 2131558568;

    public static final int dialog_select_favorite_toy = 2131558569;

    public static final int dialog_select_product = 2131558570;

    public static final int dialog_share_panel = 2131558571;

    public static final int dialog_show_settings = 2131558572;

    public static final int dialog_toy_authentication = 2131558573;

    public static final int dialog_toy_life_publish_image_show_all = 2131558574;

    public static final int dialog_toy_mtm_remove = 2131558575;

    public static final int dialog_traceability_remark = 2131558576;

    public static final int dialog_user_more = 2131558577;

    public static final int empty = 2131558578;

    public static final int evaluate_item_1_layout = 2131558579;

    public static final int evaluate_item_imgs_item_layout = 2131558580;

    public static final int evaluation_content_item_layout = 2131558581;

    public static final int evaluation_title_item_layout = 2131558582;

    public static final int find_manufacturer_list_item_layout = 2131558597;

    public static final int foot = 2131558603;

    public static final int fragment_authentication = 2131558604;

    public static final int fragment_collect = 2131558605;

    public static final int fragment_exhibition = 2131558607;

    public static final int fragment_information = 2131558608;

    public static final int fragment_information_list = 2131558609;

    public static final int fragment_information_physical_store = 2131558610;

    public static final int fragment_lib = 2131558611;

    public static final int fragment_life = 2131558612;

    public static final int fragment_manual_details = 2131558613;

    public static final int fragment_myself_information = 2131558614;

    public static final int fragment_myself_launch_verify_layout = 2131558615;

    public static final int fragment_myself_layout = 2131558616;

    public static final int fragment_myself_publish_information = 2131558617;

    public static final int fragment_myself_transaction_layout = 2131558618;

    public static final int fragment_new_product = 2131558619;

    public static final int fragment_product_info_layout = 2131558620;

    public static final int fragment_show = 2131558621;

    public static final int fragment_show_type = 2131558622;

    public static final int fragment_show_type_list = 2131558623;

    public static final int fragment_toy_detail_buy_layout = 2131558624;

    public static final int fragment_toy_detail_evaluate_detail_layout = 2131558625;

    public static final int fragment_toy_detail_evaluate_layout = 2131558626;

    public static final int fragment_toy_detail_evaluation_layout = 2131558627;

    public static final int fragment_toy_detail_image_layout = 2131558628;

    public static final int fragment_toy_detail_log_layout = 2131558629;

    public static final int fragment_toy_mtm_layout = 2131558630;

    public static final int fragment_toy_wiki_layout = 2131558631;

    public static final int item_add_information_content = 2131558638;

    public static final int item_black = 2131558640;

    public static final int item_correction = 2131558641;

    public static final int item_entity_part = 2131558663;

    public static final int item_entity_part_select = 2131558664;

    public static final int item_evaluate_details_image = 2131558665;

    public static final int item_evaluation = 2131558666;

    public static final int item_exhibition = 2131558667;

    public static final int item_exhibition_recommend = 2131558668;

    public static final int item_filter_authentication = 2131558669;

    public static final int item_information_content = 2131558671;

    public static final int item_information_exhibition = 2131558672;

    public static final int item_information_interview = 2131558673;

    public static final int item_information_making = 2131558674;

    public static final int item_information_new_product = 2131558675;

    public static final int item_information_physical_store = 2131558676;

    public static final int item_information_publish_image = 2131558677;

    public static final int item_key_value = 2131558678;

    public static final int item_manual = 2131558680;

    public static final int item_manual_details = 2131558681;

    public static final int item_manual_details_item = 2131558682;

    public static final int item_manual_top = 2131558683;

    public static final int item_message_comment = 2131558684;

    public static final int item_message_like = 2131558685;

    public static final int item_message_system = 2131558686;

    public static final int item_mtm_group = 2131558687;

    public static final int item_mtm_grouping = 2131558688;

    public static final int item_my_icon = 2131558689;

    public static final int item_myself_publish_evaluate = 2131558690;

    public static final int item_nfc_label = 2131558691;

    public static final int item_part_logo = 2131558693;

    public static final int item_record_album = 2131558694;

    public static final int item_reply = 2131558695;

    public static final int item_reply_add_image = 2131558696;

    public static final int item_report = 2131558697;

    public static final int item_select_at_user = 2131558698;

    public static final int item_select_favorite_toy = 2131558699;

    public static final int item_select_product = 2131558700;

    public static final int item_select_toy_mtm = 2131558701;

    public static final int item_select_user = 2131558702;

    public static final int item_selected_toy_mtm = 2131558703;

    public static final int item_selected_user = 2131558704;

    public static final int item_show = 2131558705;

    public static final int item_show_search_user = 2131558706;

    public static final int item_show_settings = 2131558707;

    public static final int item_snapshot = 2131558708;

    public static final int item_topic = 2131558713;

    public static final int item_topic_hot = 2131558714;

    public static final int item_toy_entity_big = 2131558715;

    public static final int item_toy_entity_small = 2131558716;

    public static final int item_toy_favorite = 2131558717;

    public static final int item_toy_life = 2131558718;

    public static final int item_toy_life_history = 2131558719;

    public static final int item_toy_life_publish_image = 2131558720;

    public static final int item_toy_life_show = 2131558721;

    public static final int item_toy_life_show_image = 2131558722;

    public static final int item_toy_life_show_reply = 2131558723;

    public static final int item_toy_life_show_reply_reply = 2131558724;

    public static final int item_toy_life_top = 2131558725;

    public static final int item_toy_report = 2131558726;

    public static final int launch_verify_item_layout = 2131558727;

    public static final int layout_tab = 2131558772;

    public static final int layout_tab_bottom = 2131558773;

    public static final int layout_tab_left = 2131558774;

    public static final int layout_tab_right = 2131558775;

    public static final int layout_tab_segment = 2131558776;

    public static final int layout_tab_top = 2131558777;

    public static final int main_category_item_layout = 2131558781;

    public static final int main_index_recycle_view_child_item = 2131558782;

    public static final int main_index_recycle_view_parent_item = 2131558783;

    public static final int myself_fans_user_item_layout = 2131558828;

    public static final int myself_followed_company_item_layout = 2131558829;

    public static final int myself_followed_user_item_layout = 2131558830;

    public static final int myself_footprint_child_item_layout = 2131558831;

    public static final int myself_footprint_item_layout = 2131558832;

    public static final int myself_toy_type_item_layout = 2131558833;

    public static final int myself_transaction_item_layout = 2131558834;

    public static final int popup_information_search_filter = 2131558859;

    public static final int popup_manual = 2131558860;

    public static final int popup_part = 2131558861;

    public static final int popup_presell = 2131558862;

    public static final int popup_show_search_filter = 2131558863;

    public static final int popup_show_style = 2131558864;

    public static final int popup_toy_life = 2131558865;

    public static final int popup_toy_life_cancel_top = 2131558866;

    public static final int show_publish = 2131558892;

    public static final int snapshot_list_item = 2131558893;

    public static final int snapshot_static_list_item = 2131558894;

    public static final int tab_show = 2131558900;

    public static final int toy_authentication_module_bind = 2131558916;

    public static final int toy_authentication_module_brand = 2131558917;

    public static final int toy_authentication_module_entity = 2131558918;

    public static final int toy_authentication_module_new = 2131558919;

    public static final int toy_authentication_module_official = 2131558920;

    public static final int toy_authentication_module_production = 2131558921;

    public static final int toy_authentication_title = 2131558922;

    public static final int toy_base_select_item = 2131558923;

    public static final int toy_detail_add_business_layout = 2131558924;

    public static final int toy_detail_add_dialog_layout = 2131558925;

    public static final int toy_detail_add_evaluate_layout = 2131558926;

    public static final int toy_detail_add_evaluation_layout = 2131558927;

    public static final int toy_detail_add_progress_layout = 2131558928;

    public static final int toy_detail_buy_item_layout = 2131558929;

    public static final int toy_detail_buy_tite_layout = 2131558930;

    public static final int toy_detail_create_log_item_layout = 2131558931;

    public static final int toy_detail_group_dialog_layout = 2131558932;

    public static final int toy_detail_imgs_item = 2131558933;

    public static final int toy_detail_ip_layout = 2131558934;

    public static final int toy_detail_log_item_layout = 2131558935;

    public static final int toy_mtm_item = 2131558936;

    public static final int toy_mtm_small_item = 2131558937;

    public static final int toy_wiki_all_log_filter_item = 2131558938;

    public static final int toy_wiki_all_log_list_child_item = 2131558939;

    public static final int toy_wiki_all_log_list_item_layout = 2131558940;

    public static final int toy_wiki_filter_item_layout = 2131558941;

    public static final int toy_wiki_grid_view_item = 2131558942;

    public static final int toy_wiki_grid_view_small_item = 2131558943;

    public static final int toy_wiki_search_item_layout = 2131558944;

    public static final int toy_wiki_search_manufacturer_layout = 2131558945;

    public static final int toy_wiki_search_view_layout = 2131558946;

    public static final int toy_wiki_share_popup_view_layout = 2131558947;

    public static final int verify_detail_add_item_layout = 2131558959;

    public static final int verify_detail_change_info_item_layout = 2131558960;

    public static final int viewpage_image_item_layout = 2131558970;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int add_img_btn = 2131689472;

    public static final int add_mtm_again_icon = 2131689473;

    public static final int approve_3_bg = 2131689474;

    public static final int approve_4_bg = 2131689475;

    public static final int authentication_card_bg = 2131689476;

    public static final int authentication_code_bg = 2131689477;

    public static final int bottom_icon = 2131689478;

    public static final int box = 2131689479;

    public static final int checked_box_tbn_bg = 2131689480;

    public static final int connect_us_dialog_icon = 2131689481;

    public static final int dialog_authentication_1 = 2131689482;

    public static final int dialog_authentication_2 = 2131689483;

    public static final int dialog_authentication_3 = 2131689484;

    public static final int dialog_authentication_4 = 2131689485;

    public static final int dialog_authentication_close = 2131689486;

    public static final int dialog_close_icon = 2131689487;

    public static final int dialog_protocol_bg = 2131689488;

    public static final int dialog_sure_btn_bg = 2131689489;

    public static final int empty = 2131689490;

    public static final int error_image_icon = 2131689491;

    public static final int fish_icon = 2131689492;

    public static final int gif1 = 2131689493;

    public static final int gif2 = 2131689494;

    public static final int gif3 = 2131689495;

    public static final int head_bg2 = 2131689497;

    public static final int ic_launcher = 2131689498;

    public static final int ic_launcher_round = 2131689499;

    public static final int icon_arrow_right = 2131689503;

    public static final int icon_asc = 2131689504;

    public static final int icon_check_right = 2131689505;

    public static final int icon_desc = 2131689506;

    public static final int icon_drop_down = 2131689507;

    public static final int icon_kefu = 2131689508;

    public static final int icon_message_comment = 2131689509;

    public static final int icon_message_like = 2131689510;

    public static final int icon_nfc = 2131689511;

    public static final int icon_nfc_doing = 2131689512;

    public static final int icon_nfc_error = 2131689513;

    public static final int icon_nfc_success = 2131689514;

    public static final int icon_search = 2131689515;

    public static final int icon_show_type_1 = 2131689516;

    public static final int icon_show_type_2 = 2131689517;

    public static final int icon_toy = 2131689518;

    public static final int icon_type_flow = 2131689519;

    public static final int icon_type_list = 2131689520;

    public static final int icon_user_checked = 2131689521;

    public static final int icon_user_unchecked = 2131689522;

    public static final int icon_w = 2131689523;

    public static final int icon_w_big = 2131689524;

    public static final int info_add = 2131689535;

    public static final int info_icon_add = 2131689536;

    public static final int info_icon_add_cover = 2131689537;

    public static final int info_icon_add_image = 2131689538;

    public static final int info_icon_arrow_down = 2131689539;

    public static final int info_icon_delete_image = 2131689540;

    public static final int info_pageview = 2131689541;

    public static final int info_video_play = 2131689542;

    public static final int jd_icon = 2131689543;

    public static final int left_back_btn_bg = 2131689544;

    public static final int life_add_bg = 2131689545;

    public static final int life_collect_bg = 2131689546;

    public static final int life_collect_full_bg = 2131689547;

    public static final int life_good_bg = 2131689548;

    public static final int life_good_full_bg = 2131689549;

    public static final int life_icon_delete = 2131689550;

    public static final int life_icon_good = 2131689551;

    public static final int life_icon_good2 = 2131689552;

    public static final int life_icon_good_full = 2131689553;

    public static final int life_icon_more = 2131689554;

    public static final int life_info_bg = 2131689555;

    public static final int life_share_bg = 2131689556;

    public static final int life_show_cancel = 2131689557;

    public static final int life_show_publish = 2131689558;

    public static final int load_image_icon = 2131689559;

    public static final int login_checkbox_selected = 2131689560;

    public static final int login_checkbox_unselected = 2131689561;

    public static final int login_icon_private_hide = 2131689562;

    public static final int login_icon_private_show = 2131689563;

    public static final int login_icon_qq = 2131689564;

    public static final int login_icon_wei = 2131689565;

    public static final int login_view_bg = 2131689566;

    public static final int logo = 2131689567;

    public static final int main_view_tab_1_icon_unselected = 2131689568;

    public static final int main_view_tab_2_icon_selected = 2131689569;

    public static final int main_view_tab_2_icon_unselected = 2131689570;

    public static final int main_view_tab_3_icon_selected = 2131689571;

    public static final int main_view_tab_3_icon_unselected = 2131689572;

    public static final int main_view_tab_4_icon_selected = 2131689573;

    public static final int main_view_tab_4_icon_unselected = 2131689574;

    public static final int main_view_tab_5_icon_selected = 2131689575;

    public static final int main_view_tab_5_icon_unselected = 2131689576;

    public static final int main_view_table_1_selected = 2131689577;

    public static final int manual_line = 2131689578;

    public static final int manual_lock = 2131689579;

    public static final int manual_title_bg = 2131689580;

    public static final int manual_yu = 2131689581;

    public static final int mtm_indicator = 2131689582;

    public static final int mtm_item_1 = 2131689583;

    public static final int mtm_item_2 = 2131689584;

    public static final int mtm_to_create_report = 2131689585;

    public static final int mtm_to_nfc = 2131689586;

    public static final int mtm_to_top = 2131689587;

    public static final int my_icon_1_1 = 2131689588;

    public static final int my_icon_1_2 = 2131689589;

    public static final int my_icon_1_3 = 2131689590;

    public static final int my_icon_1_4 = 2131689591;

    public static final int my_icon_1_5 = 2131689592;

    public static final int my_icon_1_6 = 2131689593;

    public static final int my_icon_1_7 = 2131689594;

    public static final int my_icon_1_8 = 2131689595;

    public static final int my_icon_2_1 = 2131689596;

    public static final int my_icon_2_2 = 2131689597;

    public static final int my_icon_2_4 = 2131689598;

    public static final int mysel_observeers_icon = 2131689599;

    public static final int myself_agent_icon = 2131689600;

    public static final int myself_bg = 2131689601;

    public static final int myself_brand_icon = 2131689602;

    public static final int myself_bricks_stones = 2131689603;

    public static final int myself_chat_icon = 2131689604;

    public static final int myself_default_avtar = 2131689605;

    public static final int myself_icon_unfollow = 2131689606;

    public static final int myself_lv_bg = 2131689607;

    public static final int myself_mtm_bg = 2131689608;

    public static final int myself_my_deal_icon = 2131689609;

    public static final int myself_my_income_bg = 2131689610;

    public static final int myself_my_launch = 2131689611;

    public static final int myself_toymate_bg = 2131689612;

    public static final int myself_toymate_right = 2131689613;

    public static final int myself_use_about_toy_wiki_icon = 2131689614;

    public static final int myself_use_info_bg = 2131689615;

    public static final int myself_use_join_us_icon = 2131689616;

    public static final int myself_use_register_need_know_icon = 2131689617;

    public static final int myself_use_shared_benefits = 2131689618;

    public static final int myself_use_toy_library = 2131689619;

    public static final int myself_user_bg = 2131689620;

    public static final int myself_user_level_1 = 2131689621;

    public static final int myself_user_level_2 = 2131689622;

    public static final int myself_user_level_3 = 2131689623;

    public static final int myself_user_level_4 = 2131689624;

    public static final int myself_user_level_5 = 2131689625;

    public static final int myself_user_level_6 = 2131689626;

    public static final int myself_user_level_7 = 2131689627;

    public static final int myself_user_level_8 = 2131689628;

    public static final int myself_user_level_9 = 2131689629;

    public static final int myself_user_level_init_1 = 2131689630;

    public static final int myself_user_level_init_2 = 2131689631;

    public static final int myself_user_level_init_3 = 2131689632;

    public static final int myself_user_level_init_4 = 2131689633;

    public static final int myself_user_level_init_5 = 2131689634;

    public static final int product_group_info_btn = 2131689635;

    public static final int qrcode_scan_line = 2131689636;

    public static final int register_view_eye_close = 2131689637;

    public static final int register_view_eye_open = 2131689638;

    public static final int reply_icon_add_at = 2131689639;

    public static final int reply_icon_add_image = 2131689640;

    public static final int reply_icon_add_images = 2131689641;

    public static final int reply_icon_delete = 2131689642;

    public static final int reply_icon_topic = 2131689643;

    public static final int scan_mask = 2131689644;

    public static final int search_activity_btn_bg = 2131689645;

    public static final int search_dialog_bg = 2131689646;

    public static final int setting_index_show = 2131689647;

    public static final int setting_pay_info = 2131689648;

    public static final int setting_player_convention = 2131689649;

    public static final int setting_privacy_policy = 2131689650;

    public static final int setting_rec_msg = 2131689651;

    public static final int setting_user_info = 2131689652;

    public static final int setting_version_info = 2131689653;

    public static final int share_friends = 2131689654;

    public static final int share_paper_air_plane = 2131689655;

    public static final int share_qq = 2131689656;

    public static final int share_qq_zone = 2131689657;

    public static final int share_webo = 2131689658;

    public static final int share_wechat = 2131689659;

    public static final int show_add = 2131689660;

    public static final int show_arrow_right = 2131689661;

    public static final int show_follow_bg = 2131689662;

    public static final int show_icon_favorite = 2131689663;

    public static final int show_icon_unfavorite = 2131689664;

    public static final int show_more = 2131689665;

    public static final int show_no1 = 2131689666;

    public static final int show_no2 = 2131689667;

    public static final int show_no3 = 2131689668;

    public static final int show_search = 2131689669;

    public static final int show_search_arrow_up = 2131689670;

    public static final int show_search_right = 2131689671;

    public static final int show_select_toy_delete = 2131689672;

    public static final int show_settings = 2131689673;

    public static final int show_unfollow_bg = 2131689674;

    public static final int sort_unselect_icon = 2131689675;

    public static final int starry2_bg = 2131689676;

    public static final int starry_bg = 2131689677;

    public static final int start_1 = 2131689678;

    public static final int start_2 = 2131689679;

    public static final int start_bg = 2131689680;

    public static final int tb_icon = 2131689681;

    public static final int to_top = 2131689682;

    public static final int toy_certification_bind = 2131689683;

    public static final int toy_certification_logout = 2131689684;

    public static final int toy_certification_title_decorate = 2131689685;

    public static final int toy_detail_add_icon = 2131689686;

    public static final int toy_detail_add_mtm_icon = 2131689687;

    public static final int toy_detail_buy_item_bg = 2131689688;

    public static final int toy_detail_close_evaluate_icon = 2131689689;

    public static final int toy_detail_create_log_icon = 2131689690;

    public static final int toy_detail_error_correction = 2131689691;

    public static final int toy_detail_evaluate = 2131689692;

    public static final int toy_detail_evaluating = 2131689693;

    public static final int toy_detail_five_blue = 2131689694;

    public static final int toy_detail_five_select = 2131689695;

    public static final int toy_detail_five_un_select = 2131689696;

    public static final int toy_detail_group_dialog_bg = 2131689697;

    public static final int toy_detail_home_icon = 2131689698;

    public static final int toy_detail_judge_item_right = 2131689699;

    public static final int toy_detail_judge_mark_bg_icon = 2131689700;

    public static final int toy_detail_liked_icon = 2131689701;

    public static final int toy_detail_log_item_icon = 2131689702;

    public static final int toy_detail_purchase = 2131689703;

    public static final int toy_detail_schedule = 2131689704;

    public static final int toy_detail_un_like_icon = 2131689705;

    public static final int toy_detail_un_liked_icon = 2131689706;

    public static final int toy_detail_wish_icon = 2131689707;

    public static final int toy_entity_item_bg1 = 2131689708;

    public static final int toy_entity_item_bg2 = 2131689709;

    public static final int toy_statistics_report_bg = 2131689710;

    public static final int toy_statistics_report_cancel = 2131689711;

    public static final int toy_statistics_report_logo_bg = 2131689712;

    public static final int toy_statistics_report_save = 2131689713;

    public static final int toy_wiki_add_icon = 2131689714;

    public static final int toy_wiki_find_icon = 2131689715;

    public static final int toy_wiki_grid_view_item_bg = 2131689716;

    public static final int toy_wiki_menu_close_icon = 2131689717;

    public static final int toy_wiki_menu_expand = 2131689718;

    public static final int toy_wiki_menu_expand_icon = 2131689719;

    public static final int toy_wiki_search = 2131689720;

    public static final int toy_wiki_search_create_dialog_bg = 2131689721;

    public static final int toy_wiki_search_list = 2131689722;

    public static final int toy_wiki_share_icon = 2131689723;

    public static final int toy_wiki_sort_down = 2131689724;

    public static final int toy_wiki_sort_up = 2131689725;

    public static final int toy_wiki_to_top_btn_bg = 2131689726;

    public static final int traceability_add_part_bg = 2131689727;

    public static final int traceability_arrow_right = 2131689728;

    public static final int traceability_cancel_bg = 2131689729;

    public static final int traceability_delete_icon = 2131689730;

    public static final int traceability_edit_icon = 2131689731;

    public static final int traceability_entity_bg = 2131689732;

    public static final int traceability_entity_company_bg = 2131689733;

    public static final int traceability_head_bg = 2131689734;

    public static final int traceability_part_bg = 2131689735;

    public static final int traceability_part_company_bg = 2131689736;

    public static final int traceability_unbind_bg = 2131689737;

    public static final int unchecked_box_btn_bg = 2131689738;

    public static final int user_cancel = 2131689739;

    public static final int user_confirm = 2131689740;

    public static final int version_app_logo = 2131689741;
  }

  public static final class raw {
    private raw() {}

    public static final int beep = 2131820544;
  }

  public static final class string {
    private string() {}

    public static final int all_platform_title = 2131886108;

    public static final int app_name = 2131886110;

    public static final int delete_user_tips = 2131886119;

    public static final int evaluate_detail_title = 2131886124;

    public static final int main_view_tab_1_text = 2131886212;

    public static final int main_view_tab_2_text = 2131886213;

    public static final int main_view_tab_3_text = 2131886214;

    public static final int main_view_tab_4_text = 2131886215;

    public static final int main_view_tab_5_text = 2131886216;

    public static final int mtm_title = 2131886237;

    public static final int score_count_user_str = 2131886370;

    public static final int select_progress_state = 2131886372;

    public static final int toy_wiki_search_view_text = 2131886394;
  }

  public static final class style {
    private style() {}

    public static final int CustomRatingBarStyle = 2131951893;

    public static final int Theme_Toyencyclopediaapplication = 2131952248;

    public static final int calendarText = 2131952696;

    public static final int customCheck = 2131952697;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] MySlidingTabLayout = new int[] {
      2130969908, 2130969909, 2130969910, 2130969919, 2130969920,
      2130969921, 2130969922, 2130969923, 2130969924, 2130969925,
      2130969926, 2130969927, 2130969928, 2130969929, 2130969930,
      2130969931, 2130969932, 2130969933, 2130969934, 2130969935,
      2130969936, 2130969937, 2130969938, 2130969939, 2130969940 };

    public static final int MySlidingTabLayout_tl_divider_color = 0;

    public static final int MySlidingTabLayout_tl_divider_padding = 1;

    public static final int MySlidingTabLayout_tl_divider_width = 2;

    public static final int MySlidingTabLayout_tl_indicator_color = 3;

    public static final int MySlidingTabLayout_tl_indicator_corner_radius = 4;

    public static final int MySlidingTabLayout_tl_indicator_gravity = 5;

    public static final int MySlidingTabLayout_tl_indicator_height = 6;

    public static final int MySlidingTabLayout_tl_indicator_margin_bottom = 7;

    public static final int MySlidingTabLayout_tl_indicator_margin_left = 8;

    public static final int MySlidingTabLayout_tl_indicator_margin_right = 9;

    public static final int MySlidingTabLayout_tl_indicator_margin_top = 10;

    public static final int MySlidingTabLayout_tl_indicator_style = 11;

    public static final int MySlidingTabLayout_tl_indicator_width = 12;

    public static final int MySlidingTabLayout_tl_indicator_width_equal_title = 13;

    public static final int MySlidingTabLayout_tl_tab_padding = 14;

    public static final int MySlidingTabLayout_tl_tab_space_equal = 15;

    public static final int MySlidingTabLayout_tl_tab_width = 16;

    public static final int MySlidingTabLayout_tl_textAllCaps = 17;

    public static final int MySlidingTabLayout_tl_textBold = 18;

    public static final int MySlidingTabLayout_tl_textSelectColor = 19;

    public static final int MySlidingTabLayout_tl_textUnselectColor = 20;

    public static final int MySlidingTabLayout_tl_textsize = 21;

    public static final int MySlidingTabLayout_tl_underline_color = 22;

    public static final int MySlidingTabLayout_tl_underline_gravity = 23;

    public static final int MySlidingTabLayout_tl_underline_height = 24;

    public static final int[] TopicEditText = new int[] {
      2130969462, 2130969463 };

    public static final int TopicEditText_object_background_color = 0;

    public static final int TopicEditText_object_foreground_color = 1;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132082689;

    public static final int data_extraction_rules = 2132082690;

    public static final int file_paths = 2132082691;

    public static final int motion_information_details = 2132082693;

    public static final int network_security_config = 2132082694;
  }
}
