package com.example.pmds_navigation;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int background_color = 2131034141;

    public static int black = 2131034146;

    public static int carbon_color = 2131034157;

    public static int green_dark = 2131034208;

    public static int green_primary = 2131034209;

    public static int points_color = 2131034838;

    public static int purple_200 = 2131034847;

    public static int purple_500 = 2131034848;

    public static int purple_700 = 2131034849;

    public static int teal_200 = 2131034862;

    public static int teal_700 = 2131034863;

    public static int theme_color = 2131034864;

    public static int white = 2131034867;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_arrow_back = 2131165319;

    public static int ic_launcher_background = 2131165330;

    public static int ic_launcher_foreground = 2131165331;

    public static int ic_map = 2131165335;

    public static int ic_profile = 2131165340;

    public static int ic_reward = 2131165341;

    public static int lowcarbon_background = 2131165343;

    public static int lowcarbonnew_background = 2131165344;
  }

  public static final class id {
    private id() {
    }

    public static int bottomNav = 2131230814;

    public static int btnBack = 2131230819;

    public static int btnContinue = 2131230820;

    public static int btnContinuePlan = 2131230821;

    public static int btnExchange = 2131230822;

    public static int btnFinish = 2131230823;

    public static int btnGreenRecords = 2131230824;

    public static int btnSetAsEnd = 2131230825;

    public static int btnSetAsStart = 2131230826;

    public static int btnStart = 2131230827;

    public static int btnViewRecords = 2131230828;

    public static int cardCar = 2131230833;

    public static int cardPMD = 2131230834;

    public static int cardWalking = 2131230835;

    public static int etSearch = 2131230913;

    public static int fabBack = 2131230917;

    public static int fab_back = 2131230918;

    public static int ivEarth = 2131230966;

    public static int ivReward = 2131230967;

    public static int ivSplash = 2131230968;

    public static int ivTransportIcon = 2131230969;

    public static int lineChart = 2131230979;

    public static int map = 2131230984;

    public static int navigation_map = 2131231051;

    public static int navigation_profile = 2131231052;

    public static int navigation_reward = 2131231053;

    public static int recyclerView = 2131231105;

    public static int rewardContainer = 2131231108;

    public static int rvSearchResults = 2131231115;

    public static int scrollView = 2131231124;

    public static int searchBar = 2131231126;

    public static int searchPanel = 2131231127;

    public static int text_empty = 2131231200;

    public static int titleTextView = 2131231213;

    public static int toolbar = 2131231216;

    public static int transportOptions = 2131231227;

    public static int tvCarDistance = 2131231229;

    public static int tvCarEmission = 2131231230;

    public static int tvCarTime = 2131231231;

    public static int tvCarbonSaved = 2131231232;

    public static int tvCongratulations = 2131231233;

    public static int tvCumulativeAmount = 2131231234;

    public static int tvCumulativeSavings = 2131231235;

    public static int tvDescription = 2131231236;

    public static int tvDestination = 2131231237;

    public static int tvDistance = 2131231238;

    public static int tvPMDCapacity = 2131231239;

    public static int tvPMDDistance = 2131231240;

    public static int tvPMDEmission = 2131231241;

    public static int tvPMDName = 2131231242;

    public static int tvPMDTime = 2131231243;

    public static int tvPlaceAddress = 2131231244;

    public static int tvPlaceName = 2131231245;

    public static int tvPointCost = 2131231246;

    public static int tvPoints = 2131231247;

    public static int tvRoute = 2131231248;

    public static int tvSavedAmount = 2131231249;

    public static int tvSavedCarbon = 2131231250;

    public static int tvStartPoint = 2131231251;

    public static int tvTip = 2131231252;

    public static int tvTitle = 2131231253;

    public static int tvTotalCarbonSaved = 2131231254;

    public static int tvTotalTrips = 2131231255;

    public static int tvTransportMode = 2131231256;

    public static int tvTripDate = 2131231257;

    public static int tvTripSaved = 2131231258;

    public static int tvWalkingDistance = 2131231259;

    public static int tvWalkingEmission = 2131231260;

    public static int tvWalkingTime = 2131231261;

    public static int viewPager = 2131231268;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_green_record = 2131427356;

    public static int activity_main = 2131427357;

    public static int activity_report = 2131427358;

    public static int activity_search = 2131427359;

    public static int activity_splash = 2131427360;

    public static int activity_transport_mode = 2131427361;

    public static int fragment_navigation = 2131427378;

    public static int fragment_profile = 2131427379;

    public static int fragment_reward = 2131427380;

    public static int fragment_trip_records = 2131427381;

    public static int item_reward = 2131427384;

    public static int item_search_result = 2131427385;

    public static int item_trip_record = 2131427386;

    public static int pmd_info_window = 2131427444;
  }

  public static final class menu {
    private menu() {
    }

    public static int bottom_nav_menu = 2131558400;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;

    public static int lowcarbon = 2131623938;

    public static int lowcarbon_foreground = 2131623939;

    public static int lowcarbon_round = 2131623940;

    public static int lowcarbonnew = 2131623941;

    public static int lowcarbonnew_foreground = 2131623942;

    public static int lowcarbonnew_round = 2131623943;
  }

  public static final class string {
    private string() {
    }

    public static int app_name = 2131755036;

    public static int bicycle = 2131755038;

    public static int car = 2131755052;

    public static int congratulations = 2131755057;

    public static int continue_plan = 2131755058;

    public static int cumulative_savings = 2131755059;

    public static int destination = 2131755060;

    public static int finish = 2131755066;

    public static int pmd = 2131755175;

    public static int search = 2131755176;

    public static int search_hint = 2131755177;

    public static int start = 2131755184;

    public static int starting_point = 2131755185;

    public static int tab_navigation = 2131755187;

    public static int tab_profile = 2131755188;

    public static int tab_reward = 2131755189;

    public static int tab_settings = 2131755190;

    public static int this_trip_saved = 2131755191;
  }

  public static final class style {
    private style() {
    }

    public static int AppButton = 2131820555;

    public static int AppTheme = 2131820556;

    public static int Theme_Pmds_navigation = 2131821171;

    public static int Theme_Pmds_navigation_NoActionBar = 2131821172;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;
  }
}
