package com.bridelia.mylibrary;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

// Resource-id constants for colors, booleans and attributes.
public final class R2 {



    /**
     * Every field below is a static final int set from a literal, so it is a compile-time
     * constant. javac copies the number into each class that reads it instead of loading it from
     * here at run time. If a value here changes, callers compiled earlier keep the old number
     * until they are rebuilt as well. Nothing reports the mismatch: a stale caller just resolves a
     * different attribute or none.
     */
    public static final class attr {

        @AttrRes
        public static final int actionBarDivider = 2130772027;

        @AttrRes
        public static final int actionBarItemBackground = 2130772028;

        @AttrRes
        public static final int actionBarPopupTheme = 2130772021;

        @AttrRes
        public static final int actionBarSize = 2130772026;

        @AttrRes
        public static final int actionBarSplitStyle = 2130772023;

        @AttrRes
        public static final int actionBarStyle = 2130772022;

        @AttrRes
        public static final int actionBarTabBarStyle = 2130772017;

        @AttrRes
        public static final int actionBarTabStyle = 2130772016;

        @AttrRes
        public static final int actionBarTabTextStyle = 2130772018;

        @AttrRes
        public static final int actionBarTheme = 2130772024;

        @AttrRes
        public static final int actionBarWidgetTheme = 2130772025;

        @AttrRes
        public static final int actionButtonStyle = 2130772053;

        @AttrRes
        public static final int actionDropDownStyle = 2130772049;

        @AttrRes
        public static final int actionLayout = 2130772140;

        @AttrRes
        public static final int actionMenuTextAppearance = 2130772029;

        @AttrRes
        public static final int actionMenuTextColor = 2130772030;

        @AttrRes
        public static final int actionModeBackground = 2130772033;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772032;

        @AttrRes
        public static final int actionModeCloseDrawable = 2130772035;

        @AttrRes
        public static final int actionModeCopyDrawable = 2130772037;

        @AttrRes
        public static final int actionModeCutDrawable = 2130772036;

        @AttrRes
        public static final int actionModeFindDrawable = 2130772041;

        @AttrRes
        public static final int actionModePasteDrawable = 2130772038;

        @AttrRes
        public static final int actionModePopupWindowStyle = 2130772043;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130772039;

        @AttrRes
        public static final int actionModeShareDrawable = 2130772040;

        @AttrRes
        public static final int actionModeSplitBackground = 2130772034;

        @AttrRes
        public static final int actionModeStyle = 2130772031;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130772042;

        @AttrRes
        public static final int actionOverflowButtonStyle = 2130772019;

        @AttrRes
        public static final int actionOverflowMenuStyle = 2130772020;

        @AttrRes
        public static final int actionProviderClass = 2130772142;

        @AttrRes
        public static final int actionViewClass = 2130772141;

        @AttrRes
        public static final int activityChooserViewStyle = 2130772061;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130772096;

        @AttrRes
        public static final int alertDialogCenterButtons = 2130772097;

        @AttrRes
        public static final int alertDialogStyle = 2130772095;

        @AttrRes
        public static final int alertDialogTheme = 2130772098;

        @AttrRes
        public static final int allowStacking = 2130772117;

        @AttrRes
        public static final int arrowHeadLength = 2130772126;

        @AttrRes
        public static final int arrowShaftLength = 2130772127;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130772103;

        /**
         * background and background_color below are separate attributes with different ids,
         * 2130771980 and 2130772222. Neither can be used to read the other's value from a
         * styled-attributes array.
         */
        @AttrRes
        public static final int background = 2130771980;

        @AttrRes
        public static final int backgroundSplit = 2130771982;

        @AttrRes
        public static final int backgroundStacked = 2130771981;

        @AttrRes
        public static final int backgroundTint = 2130772205;

        @AttrRes
        public static final int backgroundTintMode = 2130772206;

        @AttrRes
        public static final int background_color = 2130772222;

        @AttrRes
        public static final int barLength = 2130772128;

        @AttrRes
        public static final int border_color_dlib = 2130772119;

        @AttrRes
        public static final int border_width_dlib = 2130772118;

        @AttrRes
        public static final int borderlessButtonStyle = 2130772058;

        @AttrRes
        public static final int buttonBarButtonStyle = 2130772055;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130772101;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130772102;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130772100;

        @AttrRes
        public static final int buttonBarStyle = 2130772054;

        @AttrRes
        public static final int buttonPanelSideLayout = 2130771999;

        @AttrRes
        public static final int buttonStyle = 2130772104;

        @AttrRes
        public static final int buttonStyleSmall = 2130772105;

        @AttrRes
        public static final int buttonTint = 2130772120;

        @AttrRes
        public static final int buttonTintMode = 2130772121;

        @AttrRes
        public static final int charWith_dlib = 2130772131;

        @AttrRes
        public static final int checkboxStyle = 2130772106;

        @AttrRes
        public static final int checkedTextViewStyle = 2130772107;

        @AttrRes
        public static final int closeIcon = 2130772171;

        @AttrRes
        public static final int closeItemLayout = 2130771996;

        @AttrRes
        public static final int collapseContentDescription = 2130772196;

        @AttrRes
        public static final int collapseIcon = 2130772195;

        /**
         * This int field named color lives inside attr and is unrelated to the nested class
         * R2.color further down. R2.attr.color is a single number, while R2.color is only a holder
         * for color ids. Inside attr, a plain color refers to this field, so qualify R2.color when
         * the class is meant.
         */
        @AttrRes
        public static final int color = 2130772122;

        @AttrRes
        public static final int colorAccent = 2130772088;

        @AttrRes
        public static final int colorButtonNormal = 2130772092;

        @AttrRes
        public static final int colorControlActivated = 2130772090;

        @AttrRes
        public static final int colorControlHighlight = 2130772091;

        @AttrRes
        public static final int colorControlNormal = 2130772089;

        @AttrRes
        public static final int colorPrimary = 2130772086;

        @AttrRes
        public static final int colorPrimaryDark = 2130772087;

        @AttrRes
        public static final int colorSwitchThumbNormal = 2130772093;

        @AttrRes
        public static final int commitIcon = 2130772176;

        @AttrRes
        public static final int contentInsetEnd = 2130771991;

        @AttrRes
        public static final int contentInsetLeft = 2130771992;

        @AttrRes
        public static final int contentInsetRight = 2130771993;

        @AttrRes
        public static final int contentInsetStart = 2130771990;

        @AttrRes
        public static final int controlBackground = 2130772094;

        @AttrRes
        public static final int cus_icon = 2130772209;

        @AttrRes
        public static final int cus_title = 2130772208;

        @AttrRes
        public static final int customNavigationLayout = 2130771983;

        @AttrRes
        public static final int defaultQueryHint = 2130772170;

        @AttrRes
        public static final int dialogPreferredPadding = 2130772047;

        @AttrRes
        public static final int dialogTheme = 2130772046;

        @AttrRes
        public static final int displayOptions = 2130771973;

        @AttrRes
        public static final int divider = 2130771979;

        @AttrRes
        public static final int dividerHorizontal = 2130772060;

        @AttrRes
        public static final int dividerPadding = 2130772138;

        @AttrRes
        public static final int dividerVertical = 2130772059;

        @AttrRes
        public static final int dividerWidth_dlib = 2130772135;

        /**
         * Like every attr field, this is the id used to look the attribute up, for example through
         * obtainStyledAttributes, and not a size. The dimension it names is known only once it is
         * resolved against the current theme or layout attributes.
         */
        @AttrRes
        public static final int drawableSize = 2130772124;

        /**
         * Fields are ordered by name, not by value, so a field's position and neighbours say
         * nothing about its number. This one holds the smallest attr value here, 2130771968. The
         * largest, passwordType_dlib, is 2130772231, 263 higher. Always look a value up by its
         * field name.
         */
        @AttrRes
        public static final int drawerArrowStyle = 2130771968;

        @AttrRes
        public static final int dropDownListViewStyle = 2130772078;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130772050;

        @AttrRes
        public static final int editTextBackground = 2130772067;

        @AttrRes
        public static final int editTextColor = 2130772066;

        @AttrRes
        public static final int editTextStyle = 2130772108;

        /**
         * This is an attribute id, not an elevation amount. Using 2130771994 directly as a
         * dimension would give a meaningless, very large value.
         */
        @AttrRes
        public static final int elevation = 2130771994;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130771998;

        @AttrRes
        public static final int footerBgColor_dlib = 2130772147;

        @AttrRes
        public static final int gapBetweenBars = 2130772125;

        @AttrRes
        public static final int goIcon = 2130772172;

        @AttrRes
        public static final int gridColor_dlib = 2130772227;

        /**
         * This is an attribute id, not a height in pixels. It has to be resolved through a
         * styled-attributes lookup before a number of pixels is available.
         */
        @AttrRes
        public static final int height = 2130771969;

        @AttrRes
        public static final int hideOnContentScroll = 2130771989;

        @AttrRes
        public static final int homeAsUpIndicator = 2130772052;

        @AttrRes
        public static final int homeLayout = 2130771984;

        @AttrRes
        public static final int icon = 2130771977;

        @AttrRes
        public static final int iconifiedByDefault = 2130772168;

        @AttrRes
        public static final int imageButtonStyle = 2130772068;

        @AttrRes
        public static final int indeterminateProgressStyle = 2130771986;

        @AttrRes
        public static final int initialActivityCount = 2130771997;

        @AttrRes
        public static final int isLightTheme = 2130771970;

        @AttrRes
        public static final int isTitle_dlib = 2130772130;

        @AttrRes
        public static final int itemPadding = 2130771988;

        @AttrRes
        public static final int layout = 2130772167;

        @AttrRes
        public static final int left_btn_selector = 2130772221;

        @AttrRes
        public static final int left_btn_title = 2130772219;

        @AttrRes
        public static final int lineColor_dlib = 2130772226;

        @AttrRes
        public static final int lineWidth_dlib = 2130772228;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130772085;

        @AttrRes
        public static final int listDividerAlertDialog = 2130772048;

        @AttrRes
        public static final int listItemLayout = 2130772003;

        @AttrRes
        public static final int listLayout = 2130772000;

        @AttrRes
        public static final int listPopupWindowStyle = 2130772079;

        @AttrRes
        public static final int listPreferredItemHeight = 2130772073;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130772075;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130772074;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130772076;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130772077;

        @AttrRes
        public static final int logo = 2130771978;

        @AttrRes
        public static final int logoDescription = 2130772199;

        @AttrRes
        public static final int maxButtonHeight = 2130772194;

        @AttrRes
        public static final int measureWithLargestChild = 2130772136;

        @AttrRes
        public static final int multiChoiceItemLayout = 2130772001;

        @AttrRes
        public static final int navigationContentDescription = 2130772198;

        @AttrRes
        public static final int navigationIcon = 2130772197;

        @AttrRes
        public static final int navigationMode = 2130771972;

        @AttrRes
        public static final int numberY_dlib = 2130772133;

        @AttrRes
        public static final int overlapAnchor = 2130772145;

        @AttrRes
        public static final int paddingEnd = 2130772203;

        @AttrRes
        public static final int paddingStart = 2130772202;

        @AttrRes
        public static final int panelBackground = 2130772082;

        @AttrRes
        public static final int panelMenuListTheme = 2130772084;

        @AttrRes
        public static final int panelMenuListWidth = 2130772083;

        @AttrRes
        public static final int passwordLength_dlib = 2130772229;

        @AttrRes
        public static final int passwordTransformation_dlib = 2130772230;

        @AttrRes
        public static final int passwordType_dlib = 2130772231;

        @AttrRes
        public static final int point_layout = 2130772116;

        @AttrRes
        public static final int popupMenuStyle = 2130772064;

        @AttrRes
        public static final int popupTheme = 2130771995;

        @AttrRes
        public static final int popupWindowStyle = 2130772065;

        @AttrRes
        public static final int preserveIconSpacing = 2130772143;

        @AttrRes
        public static final int progressBarPadding = 2130771987;

        @AttrRes
        public static final int progressBarStyle = 2130771985;

        @AttrRes
        public static final int ptrAdapterViewBackground = 2130772164;

        @AttrRes
        public static final int ptrAnimationStyle = 2130772160;

        @AttrRes
        public static final int ptrDrawable = 2130772154;

        @AttrRes
        public static final int ptrDrawableBottom = 2130772166;

        @AttrRes
        public static final int ptrDrawableEnd = 2130772156;

        @AttrRes
        public static final int ptrDrawableStart = 2130772155;

        @AttrRes
        public static final int ptrDrawableTop = 2130772165;

        @AttrRes
        public static final int ptrHeaderBackground = 2130772149;

        @AttrRes
        public static final int ptrHeaderSubTextColor = 2130772151;

        @AttrRes
        public static final int ptrHeaderTextAppearance = 2130772158;

        @AttrRes
        public static final int ptrHeaderTextColor = 2130772150;

        @AttrRes
        public static final int ptrListViewExtrasEnabled = 2130772162;

        @AttrRes
        public static final int ptrMode = 2130772152;

        @AttrRes
        public static final int ptrOverScroll = 2130772157;

        @AttrRes
        public static final int ptrRefreshableViewBackground = 2130772148;

        @AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130772163;

        @AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772161;

        @AttrRes
        public static final int ptrShowIndicator = 2130772153;

        @AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130772159;

        @AttrRes
        public static final int queryBackground = 2130772178;

        @AttrRes
        public static final int queryHint = 2130772169;

        @AttrRes
        public static final int radioButtonStyle = 2130772109;

        @AttrRes
        public static final int ratingBarStyle = 2130772110;

        @AttrRes
        public static final int ratingBarStyleIndicator = 2130772111;

        @AttrRes
        public static final int ratingBarStyleSmall = 2130772112;

        @AttrRes
        public static final int right_btn_selector = 2130772220;

        @AttrRes
        public static final int right_btn_title = 2130772216;

        @AttrRes
        public static final int right_title = 2130772212;

        @AttrRes
        public static final int searchHintIcon = 2130772174;

        @AttrRes
        public static final int searchIcon = 2130772173;

        @AttrRes
        public static final int searchViewStyle = 2130772072;

        @AttrRes
        public static final int seekBarStyle = 2130772113;

        @AttrRes
        public static final int selectableItemBackground = 2130772056;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130772057;

        @AttrRes
        public static final int selectedIndex = 2130772213;

        @AttrRes
        public static final int showAsAction = 2130772139;

        @AttrRes
        public static final int showDividers = 2130772137;

        @AttrRes
        public static final int showText = 2130772186;

        @AttrRes
        public static final int show_icon = 2130772218;

        @AttrRes
        public static final int show_left_btn = 2130772217;

        @AttrRes
        public static final int show_return_btn = 2130772214;

        @AttrRes
        public static final int show_right_btn = 2130772215;

        @AttrRes
        public static final int show_sub_title = 2130772211;

        @AttrRes
        public static final int singleChoiceItemLayout = 2130772002;

        @AttrRes
        public static final int spinBars = 2130772123;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130772051;

        @AttrRes
        public static final int spinnerStyle = 2130772114;

        @AttrRes
        public static final int splitTrack = 2130772185;

        @AttrRes
        public static final int srcCompat = 2130772004;

        @AttrRes
        public static final int state_above_anchor = 2130772146;

        @AttrRes
        public static final int sub_title = 2130772210;

        @AttrRes
        public static final int submitBackground = 2130772179;

        @AttrRes
        public static final int subtitle = 2130771974;

        @AttrRes
        public static final int subtitleTextAppearance = 2130772188;

        @AttrRes
        public static final int subtitleTextColor = 2130772201;

        @AttrRes
        public static final int subtitleTextStyle = 2130771976;

        @AttrRes
        public static final int suggestionRowLayout = 2130772177;

        @AttrRes
        public static final int switchMinWidth = 2130772183;

        @AttrRes
        public static final int switchPadding = 2130772184;

        @AttrRes
        public static final int switchStyle = 2130772115;

        @AttrRes
        public static final int switchTextAppearance = 2130772182;

        @AttrRes
        public static final int textAllCaps = 2130772005;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130772044;

        @AttrRes
        public static final int textAppearanceListItem = 2130772080;

        @AttrRes
        public static final int textAppearanceListItemSmall = 2130772081;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130772070;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130772069;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130772045;

        @AttrRes
        public static final int textColorAlertDialogListItem = 2130772099;

        @AttrRes
        public static final int textColorSearchUrl = 2130772071;

        @AttrRes
        public static final int textColor_dlib = 2130772224;

        @AttrRes
        public static final int textSize_dlib = 2130772225;

        @AttrRes
        public static final int text_dlib = 2130772144;

        @AttrRes
        public static final int text_explain_dlib = 2130772223;

        /**
         * A field named theme is only an attribute id. Applying a theme needs the id of a style
         * resource, which this value is not.
         */
        @AttrRes
        public static final int theme = 2130772204;

        @AttrRes
        public static final int thickness = 2130772129;

        @AttrRes
        public static final int thumbTextPadding = 2130772181;

        @AttrRes
        public static final int title = 2130771971;

        @AttrRes
        public static final int titleMarginBottom = 2130772193;

        @AttrRes
        public static final int titleMarginEnd = 2130772191;

        @AttrRes
        public static final int titleMarginStart = 2130772190;

        @AttrRes
        public static final int titleMarginTop = 2130772192;

        @AttrRes
        public static final int titleMargins = 2130772189;

        @AttrRes
        public static final int titleTextAppearance = 2130772187;

        @AttrRes
        public static final int titleTextColor = 2130772200;

        @AttrRes
        public static final int titleTextStyle = 2130771975;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130772063;

        @AttrRes
        public static final int toolbarStyle = 2130772062;

        @AttrRes
        public static final int track = 2130772180;

        /**
         * The int equality that switch uses on these fields means two attributes sharing one value
         * could not both be case labels in a single switch. Java rejects duplicate labels, so a
         * clash would surface at compile time in any such switch.
         */
        @AttrRes
        public static final int use_num_mode_dlib = 2130772207;

        @AttrRes
        public static final int voiceIcon = 2130772175;

        @AttrRes
        public static final int windowActionBar = 2130772006;

        @AttrRes
        public static final int windowActionBarOverlay = 2130772008;

        @AttrRes
        public static final int windowActionModeOverlay = 2130772009;

        @AttrRes
        public static final int windowFixedHeightMajor = 2130772013;

        @AttrRes
        public static final int windowFixedHeightMinor = 2130772011;

        @AttrRes
        public static final int windowFixedWidthMajor = 2130772010;

        @AttrRes
        public static final int windowFixedWidthMinor = 2130772012;

        @AttrRes
        public static final int windowMinWidthMajor = 2130772014;

        @AttrRes
        public static final int windowMinWidthMinor = 2130772015;

        @AttrRes
        public static final int windowNoTitle = 2130772007;

        @AttrRes
        public static final int withX_dlib = 2130772132;

        @AttrRes
        public static final int withY_dlib = 2130772134;
    }

    /**
     * The ints in this class are ids of bool resources, not the booleans themselves. Java will not
     * accept an int where a boolean is required, so each id has to be resolved, for example with
     * Resources.getBoolean. The true or false it yields can differ between device configurations
     * even though the id stays the same.
     */
    public static final class bool {

        /**
         * The eight ids in this class cover 2131165184 through 2131165191 with none missing, but
         * field order does not follow the numbers. For example, abc_allow_stacked_button_bar holds
         * the lowest value even though it is not listed first.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131165187;

        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131165185;

        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131165188;

        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131165184;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131165189;

        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131165186;

        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131165190;

        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131165191;
    }

    public static final class color {

        /**
         * The ids in this class run from 2131362117 to 2131362133 without a gap, 17 entries in
         * all. Because the fields are listed by name, that contiguity holds only while no entry is
         * added or removed.
         */
        @ColorRes
        public static final int text_special_title_one_dlib = 2131362117;

        @ColorRes
        public static final int text_special_title_two_dlib = 2131362118;

        @ColorRes
        public static final int text_star_dlib = 2131362119;

        @ColorRes
        public static final int text_stock_down_dlib = 2131362120;

        @ColorRes
        public static final int text_stock_normal_dlib = 2131362121;

        @ColorRes
        public static final int text_stock_up_dlib = 2131362122;

        @ColorRes
        public static final int text_stock_weak_dlib = 2131362123;

        @ColorRes
        public static final int text_subtitle_color_dlib = 2131362124;

        @ColorRes
        public static final int textcolor_yellow_dlib = 2131362125;

        @ColorRes
        public static final int theme_red_color_dlib = 2131362126;

        @ColorRes
        public static final int title_blue_dlib = 2131362127;

        @ColorRes
        public static final int title_gray_dlib = 2131362128;

        @ColorRes
        public static final int title_textcolor_dlib = 2131362129;

        @ColorRes
        public static final int title_theme_dlib = 2131362130;

        @ColorRes
        public static final int title_white_dlib = 2131362131;

        @ColorRes
        public static final int zxg_ins_bg_green_dlib = 2131362132;

        @ColorRes
        public static final int zxg_ins_bg_red_dlib = 2131362133;
    }
}
