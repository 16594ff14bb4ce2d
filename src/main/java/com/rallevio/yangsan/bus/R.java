package com.rallevio.yangsan.bus;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f050020;

    public static final int purple_200=0x7f0500c6;

    public static final int purple_500=0x7f0500c7;

    public static final int purple_700=0x7f0500c8;

    public static final int teal_200=0x7f0500d6;

    public static final int teal_700=0x7f0500d7;

    public static final int white=0x7f0500dc;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f06004f;

    public static final int activity_vertical_margin=0x7f060050;

    public static final int appbar_padding=0x7f060051;

    public static final int appbar_padding_top=0x7f060052;

    public static final int bus_bar_height=0x7f060056;

    public static final int fab_margin=0x7f060092;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ad_shape=0x7f07005d;

    public static final int ani_loading=0x7f070061;

    public static final int bg_gradient=0x7f070064;

    public static final int bus=0x7f07006d;

    public static final int bus_icon=0x7f07006e;

    public static final int busstop=0x7f07006f;

    public static final int clear_text=0x7f070070;

    public static final int cloudy_high=0x7f070071;

    public static final int cloudy_low=0x7f070072;

    public static final int cloudy_low_night=0x7f070073;

    public static final int cloudy_middle=0x7f070074;

    public static final int cloudy_middle_night=0x7f070075;

    public static final int down=0x7f07008f;

    public static final int edit=0x7f070090;

    public static final int fog=0x7f070091;

    public static final int home=0x7f070094;

    public static final int ic_launcher_background=0x7f070095;

    public static final int ic_launcher_foreground=0x7f070096;

    public static final int marker_blue=0x7f07009b;

    public static final int marker_red=0x7f07009c;

    public static final int menu=0x7f0700a4;

    public static final int menu_bookmark=0x7f0700a5;

    public static final int menu_refresh=0x7f0700a6;

    public static final int menu_schedule=0x7f0700a7;

    public static final int pin_off=0x7f0700c0;

    public static final int pin_on=0x7f0700c1;

    public static final int rainny=0x7f0700c2;

    public static final int rainny2=0x7f0700c3;

    public static final int rainny_snowy=0x7f0700c4;

    public static final int remove=0x7f0700c5;

    public static final int route_busstop=0x7f0700c6;

    public static final int search=0x7f0700c7;

    public static final int search_all=0x7f0700c8;

    public static final int search_type=0x7f0700c9;

    public static final int shape_widget=0x7f0700ca;

    public static final int snowy=0x7f0700cb;

    public static final int sunny=0x7f0700cc;

    public static final int sunny_night=0x7f0700cd;

    public static final int tab_bookmark=0x7f0700ce;

    public static final int tab_bus=0x7f0700cf;

    public static final int tab_bus_real_time=0x7f0700d0;

    public static final int tab_busstop=0x7f0700d1;

    public static final int tab_schedule=0x7f0700d2;

    public static final int up=0x7f0700d6;

    public static final int weather_empty=0x7f0700d7;

    public static final int wind_dir=0x7f0700d8;

    private drawable() {}
  }

  public static final class id {
    public static final int bottomSheetDashBoardLayout=0x7f08004a;

    public static final int constraintLayout=0x7f080063;

    public static final int dial=0x7f080074;

    public static final int et_edit_name=0x7f08007e;

    public static final int et_search=0x7f08007f;

    public static final int fl_banner=0x7f08008a;

    public static final int gv_weather=0x7f080092;

    public static final int iv_bookmark=0x7f0800a0;

    public static final int iv_bus=0x7f0800a1;

    public static final int iv_clear_text=0x7f0800a2;

    public static final int iv_down=0x7f0800a3;

    public static final int iv_edit=0x7f0800a4;

    public static final int iv_home=0x7f0800a5;

    public static final int iv_icon=0x7f0800a6;

    public static final int iv_loading=0x7f0800a7;

    public static final int iv_move=0x7f0800a8;

    public static final int iv_route_busstop=0x7f0800a9;

    public static final int iv_search=0x7f0800aa;

    public static final int iv_type=0x7f0800ab;

    public static final int iv_up=0x7f0800ac;

    public static final int iv_weather=0x7f0800ad;

    public static final int iv_wind=0x7f0800ae;

    public static final int ll_msg=0x7f0800b8;

    public static final int ll_route_bus=0x7f0800b9;

    public static final int ll_row=0x7f0800ba;

    public static final int lv_list=0x7f0800bb;

    public static final int lv_schedule=0x7f0800bc;

    public static final int mapview=0x7f0800bd;

    public static final int menu_bookmark=0x7f0800bf;

    public static final int menu_refresh=0x7f0800c0;

    public static final int menu_schedule=0x7f0800c1;

    public static final int rv_list=0x7f080100;

    public static final int selected=0x7f080116;

    public static final int sw_arrival_sort=0x7f08012e;

    public static final int tabs=0x7f080130;

    public static final int title=0x7f080152;

    public static final int toolbar=0x7f080155;

    public static final int tv_all=0x7f08015e;

    public static final int tv_arrival_info=0x7f08015f;

    public static final int tv_bus_no=0x7f080160;

    public static final int tv_bus_number=0x7f080161;

    public static final int tv_busstop_name=0x7f080162;

    public static final int tv_busstop_no=0x7f080163;

    public static final int tv_cnt=0x7f080164;

    public static final int tv_desc=0x7f080165;

    public static final int tv_dir=0x7f080166;

    public static final int tv_edit_cancel=0x7f080167;

    public static final int tv_edit_save=0x7f080168;

    public static final int tv_name=0x7f080169;

    public static final int tv_no=0x7f08016a;

    public static final int tv_no_location=0x7f08016b;

    public static final int tv_pcp=0x7f08016c;

    public static final int tv_reh=0x7f08016d;

    public static final int tv_route=0x7f08016e;

    public static final int tv_schedule_close=0x7f08016f;

    public static final int tv_sno=0x7f080170;

    public static final int tv_temp=0x7f080171;

    public static final int tv_time=0x7f080172;

    public static final int tv_time1=0x7f080173;

    public static final int tv_time2=0x7f080174;

    public static final int tv_time3=0x7f080175;

    public static final int tv_time4=0x7f080176;

    public static final int tv_title=0x7f080177;

    public static final int tv_wsd=0x7f080178;

    public static final int view_pager=0x7f08017f;

    public static final int wv_realtime=0x7f080187;

    private id() {}
  }

  public static final class layout {
    public static final int activity_arrival=0x7f0b001c;

    public static final int activity_arrival_item=0x7f0b001d;

    public static final int activity_arrival_weather_dialog=0x7f0b001e;

    public static final int activity_arrival_weather_item=0x7f0b001f;

    public static final int activity_main=0x7f0b0020;

    public static final int activity_route=0x7f0b0021;

    public static final int activity_route_item=0x7f0b0022;

    public static final int activity_route_schedule=0x7f0b0023;

    public static final int activity_route_schedule_time_item=0x7f0b0024;

    public static final int activity_route_schedule_title_item=0x7f0b0025;

    public static final int activity_splash=0x7f0b0026;

    public static final int activity_tab_route=0x7f0b0027;

    public static final int bottom_sheet_edit_bookmark=0x7f0b0029;

    public static final int dialog_progress=0x7f0b003c;

    public static final int fragment_main_bookmark=0x7f0b003d;

    public static final int fragment_main_bookmark_item=0x7f0b003e;

    public static final int fragment_main_bus=0x7f0b003f;

    public static final int fragment_main_bus_item=0x7f0b0040;

    public static final int fragment_main_busstop=0x7f0b0041;

    public static final int fragment_main_busstop_item=0x7f0b0042;

    public static final int fragment_real_time=0x7f0b0043;

    public static final int fragment_route=0x7f0b0044;

    public static final int fragment_route_item=0x7f0b0045;

    public static final int fragment_route_schedule=0x7f0b0046;

    public static final int fragment_route_schedule_time_item=0x7f0b0047;

    public static final int fragment_route_schedule_title_item=0x7f0b0048;

    public static final int widget=0x7f0b007e;

    public static final int widget_bookmark_item=0x7f0b007f;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_arrival=0x7f0c0000;

    public static final int menu_route=0x7f0c0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0d0000;

    public static final int ic_launcher_foreground=0x7f0d0001;

    public static final int ic_launcher_round=0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int admob_banner_id=0x7f0f001b;

    public static final int admob_open_id=0x7f0f001c;

    public static final int app_name=0x7f0f001e;

    public static final int bus_tab_text_1=0x7f0f0021;

    public static final int bus_tab_text_2=0x7f0f0022;

    public static final int bus_tab_text_3=0x7f0f0023;

    public static final int main_tab_text_1=0x7f0f0046;

    public static final int main_tab_text_2=0x7f0f0047;

    public static final int main_tab_text_3=0x7f0f0048;

    public static final int widget_name=0x7f0f008b;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Bus=0x7f100195;

    public static final int Theme_Bus_AppBarOverlay=0x7f100196;

    public static final int Theme_Bus_NoActionBar=0x7f100197;

    public static final int Theme_Bus_PopupOverlay=0x7f100198;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f120000;

    public static final int bus_widget_info=0x7f120001;

    public static final int data_extraction_rules=0x7f120002;

    private xml() {}
  }
}
