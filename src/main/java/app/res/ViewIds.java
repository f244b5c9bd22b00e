package app.res;

/** 用于存放 res 的 id 引用 */
public final class ViewIds {

  /**
   * These are fixed int literals, not references to a generated R class, so each must equal the id
   * the resource build actually assigns. As public static final ints they are compile-time
   * constants inlined into every class that reads them, so changing one requires recompiling those
   * callers, not only this file. Every value in the class is distinct. A duplicate would make two
   * names equal in any == comparison, and using both as case labels in one switch would not
   * compile.
   */
  public static final int viewIdA = 2131296697;
  public static final int viewIdB = 2131296717;
  public static final int viewIdC = 2131296719;
  public static final int viewIdD = 2131296720;
  public static final int viewIdE = 2131296721;
  public static final int viewIdF = 2131296722;
  public static final int viewIdG = 2131296723;
  public static final int viewIdH = 2131296763;
  public static final int viewIdI = 2131296767;
  public static final int viewIdJ = 2131296781;
  public static final int viewIdK = 2131296787;
  public static final int viewIdL = 2131296789;
  public static final int viewIdM = 2131296790;
  public static final int viewIdN = 2131296797;
  public static final int viewIdO = 2131296799;
  public static final int viewIdP = 2131296800;
  public static final int viewIdQ = 2131296802;
  public static final int viewIdR = 2131296803;
  public static final int viewIdS = 2131296805;
  public static final int viewIdT = 2131296815;
  public static final int viewIdU = 2131296816;
  public static final int viewIdV = 2131296819;
  public static final int viewIdW = 2131296823;
  public static final int viewIdX = 2131296837;
  public static final int viewIdY = 2131296842;
  public static final int viewIdZ = 2131296890;
  public static final int viewIdA0 = 2131296993;
  public static final int viewIdB0 = 2131296994;
  public static final int viewIdC0 = 2131296995;
  public static final int viewIdD0 = 2131296996;
  public static final int viewIdE0 = 2131297006;
  public static final int viewIdF0 = 2131297007;
  public static final int viewIdG0 = 2131297008;
  public static final int viewIdH0 = 2131297009;
  public static final int viewIdI0 = 2131297012;
  public static final int viewIdJ0 = 2131297013;
  public static final int viewIdK0 = 2131297084;
  public static final int viewIdL0 = 2131297085;
  public static final int viewIdM0 = 2131297145;
  public static final int viewIdN0 = 2131297149;
  public static final int viewIdO0 = 2131297150;
  public static final int viewIdP0 = 2131297151;
  public static final int viewIdQ0 = 2131297207;
  public static final int viewIdR0 = 2131297208;
  public static final int viewIdS0 = 2131297209;
  public static final int viewIdT0 = 2131297210;
  public static final int viewIdU0 = 2131297215;
  public static final int viewIdV0 = 2131297216;
  public static final int viewIdW0 = 2131297217;
  public static final int viewIdX0 = 2131297220;
  public static final int viewIdY0 = 2131297223;
  public static final int viewIdZ0 = 2131297238;
  /**
   * The numbering jumps here: viewIdZ0 is 2131297238 and viewIdA1 is 2131297613. Names run in
   * sequence but values do not, so no id can be computed from a neighbour by adding one.
   */
  public static final int viewIdA1 = 2131297613;
  public static final int viewIdB1 = 2131297616;
  public static final int viewIdC1 = 2131297617;
  public static final int viewIdD1 = 2131297618;
  public static final int viewIdE1 = 2131297619;
  public static final int viewIdF1 = 2131297621;
  public static final int viewIdG1 = 2131297622;
  public static final int viewIdH1 = 2131297625;
  public static final int viewIdI1 = 2131297628;
  public static final int viewIdJ1 = 2131297631;
  public static final int viewIdK1 = 2131297634;
  public static final int viewIdL1 = 2131297635;
  public static final int viewIdM1 = 2131297637;
  public static final int viewIdN1 = 2131297643;
  public static final int viewIdO1 = 2131297645;
  public static final int viewIdP1 = 2131297646;
  public static final int viewIdQ1 = 2131297650;
  public static final int viewIdR1 = 2131297652;
  public static final int viewIdS1 = 2131297653;
  public static final int viewIdT1 = 2131297655;
  public static final int viewIdU1 = 2131297656;
  public static final int viewIdV1 = 2131297657;
  public static final int viewIdW1 = 2131297665;
  public static final int viewIdX1 = 2131297670;
  public static final int viewIdY1 = 2131297677;
  public static final int viewIdZ1 = 2131297682;
  public static final int viewIdA2 = 2131297819;
  public static final int viewIdB2 = 2131297823;
  public static final int viewIdC2 = 2131297836;
  public static final int viewIdD2 = 2131297837;
  public static final int viewIdE2 = 2131297838;
  public static final int viewIdF2 = 2131297839;
  public static final int viewIdG2 = 2131297849;
  public static final int viewIdH2 = 2131297870;
  /**
   * The lower-case series starts at 2131296351, below viewIdA's 2131296697. Order by name is
   * therefore not order by value, and an id must be looked up by its name, never by position or
   * numeric range.
   */
  public static final int viewIdLowerA = 2131296351;
  public static final int viewIdLowerB = 2131296450;
  public static final int viewIdLowerC = 2131296492;
  public static final int viewIdLowerD = 2131296493;
  public static final int viewIdLowerE = 2131296494;
  public static final int viewIdLowerF = 2131296495;
  public static final int viewIdLowerG = 2131296496;
  public static final int viewIdLowerH = 2131296497;
  public static final int viewIdLowerI = 2131296498;
  public static final int viewIdLowerJ = 2131296499;
  public static final int viewIdLowerK = 2131296500;
  public static final int viewIdLowerL = 2131296501;
  public static final int viewIdLowerM = 2131296502;
  public static final int viewIdLowerN = 2131296503;
  public static final int viewIdLowerO = 2131296504;
  public static final int viewIdLowerP = 2131296507;
  public static final int viewIdLowerQ = 2131296510;
  public static final int viewIdLowerR = 2131296511;
  public static final int viewIdLowerS = 2131296512;
  public static final int viewIdLowerT = 2131296513;
  public static final int viewIdLowerU = 2131296536;
  public static final int viewIdLowerV = 2131296539;
  public static final int viewIdLowerW = 2131296568;
  public static final int viewIdLowerX = 2131296579;
  public static final int viewIdLowerY = 2131296623;
  public static final int viewIdLowerZ = 2131296691;
  public static final int viewIdLowerA0 = 2131296891;
  public static final int viewIdLowerB0 = 2131296893;
  public static final int viewIdLowerC0 = 2131296916;
  public static final int viewIdLowerD0 = 2131296917;
  public static final int viewIdLowerE0 = 2131296918;
  public static final int viewIdLowerF0 = 2131296919;
  public static final int viewIdLowerG0 = 2131296920;
  public static final int viewIdLowerH0 = 2131296921;
  public static final int viewIdLowerI0 = 2131296922;
  public static final int viewIdLowerJ0 = 2131296925;
  public static final int viewIdLowerK0 = 2131296926;
  public static final int viewIdLowerL0 = 2131296930;
  public static final int viewIdLowerM0 = 2131296938;
  public static final int viewIdLowerN0 = 2131296942;
  public static final int viewIdLowerO0 = 2131296943;
  public static final int viewIdLowerP0 = 2131296944;
  public static final int viewIdLowerQ0 = 2131296945;
  public static final int viewIdLowerR0 = 2131296946;
  public static final int viewIdLowerS0 = 2131296953;
  public static final int viewIdLowerT0 = 2131296963;
  public static final int viewIdLowerU0 = 2131296964;
  public static final int viewIdLowerV0 = 2131296966;
  public static final int viewIdLowerW0 = 2131296972;
  public static final int viewIdLowerX0 = 2131296973;
  public static final int viewIdLowerY0 = 2131296974;
  public static final int viewIdLowerZ0 = 2131296980;
  public static final int viewIdLowerA1 = 2131297260;
  public static final int viewIdLowerB1 = 2131297261;
  public static final int viewIdLowerC1 = 2131297266;
  public static final int viewIdLowerD1 = 2131297267;
  public static final int viewIdLowerE1 = 2131297268;
  public static final int viewIdLowerF1 = 2131297271;
  public static final int viewIdLowerG1 = 2131297272;
  public static final int viewIdLowerH1 = 2131297275;
  public static final int viewIdLowerI1 = 2131297306;
  public static final int viewIdLowerJ1 = 2131297372;
  public static final int viewIdLowerK1 = 2131297377;
  public static final int viewIdLowerL1 = 2131297386;
  public static final int viewIdLowerM1 = 2131297533;
  public static final int viewIdLowerN1 = 2131297542;
  public static final int viewIdLowerO1 = 2131297548;
  public static final int viewIdLowerP1 = 2131297553;
  public static final int viewIdLowerQ1 = 2131297554;
  public static final int viewIdLowerR1 = 2131297555;
  public static final int viewIdLowerS1 = 2131297570;
  public static final int viewIdLowerT1 = 2131297578;
  public static final int viewIdLowerU1 = 2131297580;
  public static final int viewIdLowerV1 = 2131297581;
  public static final int viewIdLowerW1 = 2131297589;
  public static final int viewIdLowerX1 = 2131297590;
  public static final int viewIdLowerY1 = 2131297592;
  public static final int viewIdLowerZ1 = 2131297609;
  /**
   * From here the lower-case values (2131297686 upward) fall between viewIdZ1 (2131297682) and
   * viewIdA2 (2131297819). Earlier, viewIdLowerZ1 (2131297609) sits just below viewIdA1
   * (2131297613). The two series interleave rather than occupying separate ranges.
   */
  public static final int viewIdLowerA2 = 2131297686;
  public static final int viewIdLowerB2 = 2131297690;
  public static final int viewIdLowerC2 = 2131297691;
  public static final int viewIdLowerD2 = 2131297692;
  public static final int viewIdLowerE2 = 2131297696;
  public static final int viewIdLowerF2 = 2131297697;
  public static final int viewIdLowerG2 = 2131297704;
  public static final int viewIdLowerH2 = 2131297706;
  public static final int viewIdLowerI2 = 2131297707;
  public static final int viewIdLowerJ2 = 2131297708;
  public static final int viewIdLowerK2 = 2131297712;
  public static final int viewIdLowerL2 = 2131297715;
  public static final int viewIdLowerM2 = 2131297733;
  public static final int viewIdLowerN2 = 2131297742;
  public static final int viewIdLowerO2 = 2131297753;
  public static final int viewIdLowerP2 = 2131297754;
  public static final int viewIdLowerQ2 = 2131297760;
  public static final int viewIdLowerR2 = 2131297761;
  public static final int viewIdLowerS2 = 2131297773;
  public static final int viewIdLowerT2 = 2131297778;
  public static final int viewIdLowerU2 = 2131297781;
  public static final int viewIdLowerV2 = 2131297784;
  public static final int viewIdLowerW2 = 2131297792;
  public static final int viewIdLowerX2 = 2131297793;
  public static final int viewIdLowerY2 = 2131297800;
  public static final int viewIdLowerZ2 = 2131297807;

  // Ids the home screens look up (R.id stand-ins).
  public static final int addressView = app.R.id.address_view;
  public static final int address_view = app.R.id.address_view;
  public static final int agree_checkbox = app.R.id.agree_checkbox;
  public static final int agreement_text = app.R.id.agreement_text;
  public static final int backButton = app.R.id.back_button;
  public static final int closeButton = app.R.id.close_button;
  public static final int code_input = app.R.id.code_input;
  public static final int dateText = app.R.id.date_text;
  public static final int descText = app.R.id.desc_text;
  public static final int detailButton = app.R.id.detail_button;
  public static final int disable_dispatcher_icon = app.R.id.disable_dispatcher_icon;
  public static final int disable_dispatcher_text = app.R.id.disable_dispatcher_text;
  public static final int emptyLayout = app.R.id.empty_layout;
  public static final int emptyText = app.R.id.empty_text;
  public static final int errorLayout = app.R.id.error_layout;
  public static final int errorView = app.R.id.error_view;
  public static final int et_remark = app.R.id.et_remark;
  public static final int feedbackOrderList = app.R.id.feedback_order_list;
  public static final int footerLoading = app.R.id.footer_loading;
  public static final int footerNoMore = app.R.id.footer_no_more;
  public static final int fragmentContainer = app.R.id.fragment_container;
  public static final int get_code_button = app.R.id.get_code_button;
  public static final int helpButton = app.R.id.help_button;
  public static final int iv_next_time = app.R.id.iv_next_time;
  public static final int layout_remark = app.R.id.layout_remark;
  public static final int listRecycler = app.R.id.list_recycler;
  public static final int locationText = app.R.id.location_text;
  public static final int login_button = app.R.id.login_button;
  public static final int maintainRecordList = app.R.id.maintain_record_list;
  public static final int nameText = app.R.id.name_text;
  public static final int orderPager = app.R.id.order_pager;
  public static final int orderTipText = app.R.id.order_tip_text;
  public static final int orderTypeText = app.R.id.order_type_text;
  public static final int phone_input = app.R.id.phone_input;
  public static final int placeholderList = app.R.id.placeholder_list;
  public static final int readMark = app.R.id.read_mark;
  public static final int recyclerView = app.R.id.recycler_view;
  public static final int refreshLayout = app.R.id.refresh_layout;
  public static final int register_button = app.R.id.register_button;
  public static final int reloadButton = app.R.id.reload_button;
  public static final int retryButton = app.R.id.retry_button;
  public static final int switch_env_button = app.R.id.switch_env_button;
  public static final int tabIndicator = app.R.id.tab_indicator;
  public static final int timeText = app.R.id.time_text;
  public static final int titleBar = app.R.id.title_bar;
  public static final int titleText = app.R.id.title_text;
  public static final int tv_activity_name = app.R.id.tv_activity_name;
  public static final int tv_before_date = app.R.id.tv_before_date;
  public static final int tv_channel_name = app.R.id.tv_channel_name;
  public static final int tv_confirm = app.R.id.tv_confirm;
  public static final int tv_end_point_changed = app.R.id.tv_end_point_changed;
  public static final int tv_flight_changed = app.R.id.tv_flight_changed;
  public static final int tv_in_service = app.R.id.tv_in_service;
  public static final int tv_next_time = app.R.id.tv_next_time;
  public static final int tv_order_tip = app.R.id.tv_order_tip;
  public static final int tv_product_remark = app.R.id.tv_product_remark;
  public static final int tv_relay_order = app.R.id.tv_relay_order;
  public static final int tv_remark_content = app.R.id.tv_remark_content;
  public static final int tv_remark_count = app.R.id.tv_remark_count;
  public static final int tv_same_way_order = app.R.id.tv_same_way_order;
  public static final int tv_start_point_changed = app.R.id.tv_start_point_changed;
  public static final int tv_time = app.R.id.tv_time;
  public static final int tv_tips = app.R.id.tv_tips;
  public static final int tv_use_time = app.R.id.tv_use_time;
  public static final int tv_use_time_changed = app.R.id.tv_use_time_changed;
  public static final int underlineIndicator = app.R.id.underline_indicator;
  public static final int viewPager = app.R.id.view_pager;
  public static final int backImage = app.R.id.back_image;
  public static final int bottomSpace = app.R.id.bottom_space;
  public static final int expandImage = app.R.id.expand_image;
  public static final int locateImage = app.R.id.locate_image;
  public static final int mapContainer = app.R.id.map_container;
  public static final int mapView = app.R.id.map_view;
  public static final int orderInfoView = app.R.id.order_info_view;
  public static final int orderServiceView = app.R.id.order_service_view;
  public static final int orderToolView = app.R.id.order_tool_view;
  public static final int scrollView = app.R.id.scroll_view;
}
