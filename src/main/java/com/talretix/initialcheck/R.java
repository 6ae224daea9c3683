package com.talretix.initialcheck;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fireTheme = 2130968929;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131099684;

    public static final int colorAccent = 2131099706;

    public static final int colorAsh = 2131099707;

    public static final int colorDefaultMoreApps = 2131099709;

    public static final int colorPrimary = 2131099719;

    public static final int colorPrimaryDark = 2131099720;

    public static final int md_red_800 = 2131099838;

    public static final int purple_200 = 2131099904;

    public static final int purple_500 = 2131099905;

    public static final int purple_700 = 2131099906;

    public static final int teal_200 = 2131099921;

    public static final int teal_700 = 2131099922;

    public static final int white = 2131099928;

    private color() {}
  }

  public static final class drawable {
    public static final int boxbackwhite = 2131230825;

    public static final int ic_imgload = 2131230922;

    public static final int ribbon02 = 2131230984;

    public static final int roundrect = 2131230986;

    public static final int smooth_oval_transparent = 2131230991;

    private drawable() {}
  }

  public static final class font {
    public static final int font = 2131296257;

    private font() {}
  }

  public static final class id {
    public static final int ad_advertiser = 2131361869;

    public static final int ad_app_icon = 2131361870;

    public static final int ad_body = 2131361871;

    public static final int ad_call_to_action = 2131361872;

    public static final int ad_headline = 2131361874;

    public static final int ad_media = 2131361877;

    public static final int ad_price = 2131361879;

    public static final int ad_stars = 2131361880;

    public static final int ad_store = 2131361881;

    public static final int appLogo = 2131361889;

    public static final int appName = 2131361890;

    public static final int b1 = 2131361894;

    public static final int b2 = 2131361895;

    public static final int nativeAd = 2131362146;

    public static final int parLay = 2131362180;

    public static final int parentScroll = 2131362184;

    public static final int rv1 = 2131362210;

    public static final int tv1 = 2131362310;

    public static final int tvHead = 2131362311;

    private id() {}
  }

  public static final class layout {
    public static final int ad_unified = 2131558439;

    public static final int custom_alert = 2131558453;

    public static final int item_more_apps = 2131558490;

    public static final int obj_more_apps = 2131558547;

    private layout() {}
  }

  public static final class string {
    public static final int ad_attribution = 2131886108;

    public static final int mobile_data = 2131886221;

    public static final int no = 2131886257;

    public static final int no_internet = 2131886258;

    public static final int ok = 2131886266;

    public static final int select_network = 2131886288;

    public static final int wifi = 2131886300;

    public static final int yes = 2131886301;

    private string() {}
  }

  public static final class style {
    public static final int AlertDialogCustom = 2131951619;

    public static final int AppTheme = 2131951625;

    public static final int AppTheme_AdAttribution = 2131951626;

    private style() {}
  }

  public static final class styleable {
    public static final int[] MyCustomElement = { 2130968929 };

    public static final int MyCustomElement_fireTheme = 0;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082690;

    private xml() {}
  }
}
