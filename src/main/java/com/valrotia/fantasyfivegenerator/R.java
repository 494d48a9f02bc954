package com.valrotia.fantasyfivegenerator;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int additionalNumberColor = 2131034139;
    public static final int black = 2131034146;
    public static final int bootStrapDanger = 2131034147;
    public static final int bootStrapInfo = 2131034148;
    public static final int bootStrapPrimary = 2131034149;
    public static final int bootStrapSuccess = 2131034150;
    public static final int bootStrapWarning = 2131034151;
    public static final int colorAccent = 2131034170;
    public static final int colorPrimary = 2131034171;
    public static final int colorPrimaryDark = 2131034172;
    public static final int colorWhite = 2131034173;
    public static final int mainNumberColor = 2131034668;
    public static final int md_blue_500_primary = 2131034833;
    public static final int md_blue_700 = 2131034834;
    public static final int md_blue_900 = 2131034835;
    public static final int md_material_dark_500_primary = 2131034836;
    public static final int purple_200 = 2131034902;
    public static final int purple_500 = 2131034903;
    public static final int purple_700 = 2131034904;
    public static final int tabsScrollColor = 2131034917;
    public static final int teal_200 = 2131034918;
    public static final int teal_700 = 2131034919;
    public static final int white = 2131034922;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131099729;
    public static final int activity_vertical_margin = 2131099730;
    public static final int axis_dist_from_label = 2131099732;
    public static final int axis_thickness = 2131099733;
    public static final int bar_spacing = 2131099734;
    public static final int dot_region_radius = 2131099799;
    public static final int font_size = 2131099803;
    public static final int fragment_results_ball_width_height = 2131099804;
    public static final int grid_thickness = 2131099805;
    public static final int results_number_text_size = 2131100454;
    public static final int set_spacing = 2131100455;
  }

  public static final class drawable {
    private drawable() {}

    public static final int btn_background_generate = 2131165308;
    public static final int ic_additional_number = 2131165343;
    public static final int ic_main_number = 2131165357;
    public static final int ic_manual_icon = 2131165358;
    public static final int ic_rate_icon = 2131165363;
    public static final int logo_round = 2131165366;
    public static final int logo_square = 2131165367;
  }

  public static final class id {
    private id() {}

    public static final int action_rate = 2131230788;
    public static final int adView = 2131230792;
    public static final int availableWeeksCountTV = 2131230812;
    public static final int body = 2131230821;
    public static final int buttons_panel = 2131230833;
    public static final int card_view = 2131230837;
    public static final int compareradiobutton = 2131230857;
    public static final int considerRemoveAdsLayout = 2131230860;
    public static final int container = 2131230862;
    public static final int createBtn = 2131230871;
    public static final int date_output = 2131230877;
    public static final int dialogChartView = 2131230890;
    public static final int drawer_layout = 2131230907;
    public static final int generateBtn = 2131230943;
    public static final int generatedNumberWins = 2131230944;
    public static final int generatedNumberWinsLayout = 2131230945;
    public static final int generatorMethodHelpText = 2131230946;
    public static final int icon = 2131230963;
    public static final int image = 2131230969;
    public static final int item = 2131230977;
    public static final int lastResultDateTV = 2131230982;
    public static final int mainNumbersChartView = 2131230994;
    public static final int megamillionsgenerator = 2131231020;
    public static final int n1 = 2131231055;
    public static final int n2 = 2131231056;
    public static final int n3 = 2131231057;
    public static final int n4 = 2131231058;
    public static final int n5 = 2131231059;
    public static final int navList = 2131231060;
    public static final int negative = 2131231068;
    public static final int number1 = 2131231080;
    public static final int number2 = 2131231081;
    public static final int number3 = 2131231082;
    public static final int number4 = 2131231083;
    public static final int number5 = 2131231084;
    public static final int playGeneratorDescription = 2131231120;
    public static final int playsCountInput = 2131231121;
    public static final int playsView = 2131231122;
    public static final int position = 2131231123;
    public static final int predictradiobutton = 2131231125;
    public static final int progressBar = 2131231127;
    public static final int randomradiobutton = 2131231131;
    public static final int resultsView = 2131231135;
    public static final int rln1 = 2131231141;
    public static final int rln2 = 2131231142;
    public static final int rln3 = 2131231143;
    public static final int rln4 = 2131231144;
    public static final int rln5 = 2131231145;
    public static final int scrollView = 2131231156;
    public static final int setWeeksCountBtn = 2131231171;
    public static final int sortRepetitionsSwitch = 2131231186;
    public static final int sub_title = 2131231208;
    public static final int tabs = 2131231213;
    public static final int title = 2131231244;
    public static final int warningBarLayout = 2131231278;
    public static final int weeksCountInput = 2131231279;
    public static final int welcometext = 2131231280;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131427356;
    public static final int chartdialog = 2131427360;
    public static final int dialog_about = 2131427377;
    public static final int fragment_generator = 2131427378;
    public static final int fragment_play_generator = 2131427379;
    public static final int fragment_repetitions = 2131427380;
    public static final int fragment_results = 2131427381;
    public static final int menu_sidedrawer = 2131427403;
    public static final int results_adapter = 2131427443;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_menu = 2131558400;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int logo_round = 2131623936;
    public static final int logo_round_adaptive_back = 2131623937;
    public static final int logo_round_adaptive_fore = 2131623938;
    public static final int logo_square = 2131623939;
    public static final int logo_square_adaptive_back = 2131623940;
    public static final int logo_square_adaptive_fore = 2131623941;
  }

  public static final class string {
    private string() {}

    public static final int aboutbutton = 2131820571;
    public static final int action_settings = 2131820572;
    public static final int app_name = 2131820574;
    public static final int banner_ad_unit_id = 2131820576;
    public static final int chartonDialogBtn = 2131820593;
    public static final int compareradiobutton = 2131820613;
    public static final int compate_method_description = 2131820614;
    public static final int consider_remove_ads_text = 2131820615;
    public static final int diagrams_helptext1 = 2131820617;
    public static final int diagrams_helptext2 = 2131820618;
    public static final int doubleClickToExit = 2131820619;
    public static final int error = 2131820620;
    public static final int fragment_play_generator_count_to_create = 2131820629;
    public static final int fragment_play_generator_create_btn = 2131820630;
    public static final int fragment_play_generator_description = 2131820631;
    public static final int fragment_repetations_settingsBtn = 2131820632;
    public static final int fragment_repetitions_available_x_weeks_text = 2131820633;
    public static final int fragment_repetitions_description = 2131820634;
    public static final int fragment_repetitions_load_button = 2131820635;
    public static final int fragment_repetitions_sort_by_repetitions = 2131820636;
    public static final int fragment_results_description = 2131820637;
    public static final int generatebutton = 2131820638;
    public static final int generation_method = 2131820639;
    public static final int generator_drawer_0 = 2131820640;
    public static final int generator_drawer_1 = 2131820641;
    public static final int generator_drawer_2 = 2131820642;
    public static final int generator_drawer_5 = 2131820643;
    public static final int generator_helptext2 = 2131820644;
    public static final int menu_drawer_close = 2131820686;
    public static final int menu_drawer_open = 2131820687;
    public static final int menu_menu_rate_btn = 2131820688;
    public static final int menudrawerSettings = 2131820689;
    public static final int menudrawerShortmanual = 2131820690;
    public static final int myotherappsbutton = 2131820753;
    public static final int nitramitelinkbutton = 2131820757;
    public static final int predict_method_description = 2131820774;
    public static final int predictradiobutton = 2131820775;
    public static final int random_method_description = 2131820776;
    public static final int randomradiobutton = 2131820777;
    public static final int repetitionsDialogTitle = 2131820778;
    public static final int repetitionsSnackbarNoConnection = 2131820779;
    public static final int repetitionsSpinnerMain = 2131820780;
    public static final int repetitions_additional_numbers = 2131820781;
    public static final int repetitions_available_text = 2131820782;
    public static final int repetitions_main_numbers = 2131820783;
    public static final int repetitions_settingsdialog_reloadText = 2131820784;
    public static final int repetitions_settingsdialog_settingsTitle = 2131820785;
    public static final int repetitions_settingsdialog_weeksNullError = 2131820786;
    public static final int repetitions_weeksAvailableTextPart1 = 2131820787;
    public static final int repetitions_weeksAvailableTextPart2 = 2131820788;
    public static final int repetitions_weeks_text = 2131820789;
    public static final int repssettingsdialog_numberorder = 2131820790;
    public static final int repssettingsdialog_orderingTitle = 2131820791;
    public static final int repssettingsdialog_repetationorder = 2131820792;
    public static final int repssettingsdialog_savebutton = 2131820793;
    public static final int repssettingsdialog_weekscountTitle = 2131820794;
    public static final int results_errorloading = 2131820795;
    public static final int results_loadingdata = 2131820796;
    public static final int these_numbers_have_won = 2131820811;
    public static final int time_at = 2131820812;
    public static final int title_activity_diagrams = 2131820813;
    public static final int title_activity_menu = 2131820814;
    public static final int title_activity_results = 2131820815;
    public static final int title_generator = 2131820816;
    public static final int title_plays = 2131820817;
    public static final int title_repetitions = 2131820818;
    public static final int title_results = 2131820819;
    public static final int welcometext = 2131820821;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialogCustom = 2131886082;
    public static final int SwitchTheme = 2131886484;
    public static final int Theme_FantasyFiveGenerator = 2131886633;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132017152;
    public static final int data_extraction_rules = 2132017154;
  }
}
