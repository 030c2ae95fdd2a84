/*
 * Declares attribute resource ids as public static final int constants, grouped roughly
 * alphabetically and followed by a short trailing block that breaks that order. Each initializer
 * is a constant expression, so javac copies the value into every class that reads it. Editing a
 * number here therefore reaches other classes only after they are recompiled. Every value starts
 * with 0x7f03, so only the low 16 bits tell entries apart. Being abstract with no members besides
 * constants, the class cannot be instantiated with new and serves only as a namespace.
 */
package app.res;

/**
 * R.attr.* int-id constants.
 */
public abstract class AttrIds {

    /**
     * Values from here to actionBarWidgetTheme run from 0x7f030005 to 0x7f03000d, one step apart.
     * The two lower actionBar ids, 0x7f030003 and 0x7f030004, are declared after them, so
     * declaration order does not follow id order.
     */
    public static final int actionBarPopupTheme = 0x7f030005;

    public static final int actionBarSize = 0x7f030006;

    public static final int actionBarSplitStyle = 0x7f030007;

    public static final int actionBarStyle = 0x7f030008;

    public static final int actionBarTabBarStyle = 0x7f030009;

    public static final int actionBarTabStyle = 0x7f03000a;

    public static final int actionBarTabTextStyle = 0x7f03000b;

    public static final int actionBarTheme = 0x7f03000c;

    public static final int actionBarWidgetTheme = 0x7f03000d;

    /**
     * At 0x7f030003 this is below actionBarPopupTheme's 0x7f030005 despite coming later.
     * actionButtonStyle then resumes at 0x7f03000e, one past actionBarWidgetTheme.
     */
    public static final int actionBarDivider = 0x7f030003;

    public static final int actionBarItemBackground = 0x7f030004;

    public static final int actionButtonStyle = 0x7f03000e;

    public static final int actionDropDownStyle = 0x7f03000f;

    public static final int actionLayout = 0x7f030010;

    public static final int actionMenuTextAppearance = 0x7f030011;

    public static final int actionMenuTextColor = 0x7f030012;

    /**
     * The fifteen actionMode entries fill 0x7f030013 through 0x7f030021 with no gap, each being
     * the previous plus one.
     */
    public static final int actionModeBackground = 0x7f030013;

    public static final int actionModeCloseButtonStyle = 0x7f030014;

    public static final int actionModeCloseContentDescription = 0x7f030015;

    public static final int actionModeCloseDrawable = 0x7f030016;

    public static final int actionModeCopyDrawable = 0x7f030017;

    public static final int actionModeCutDrawable = 0x7f030018;

    public static final int actionModeFindDrawable = 0x7f030019;

    public static final int actionModePasteDrawable = 0x7f03001a;

    public static final int actionModePopupWindowStyle = 0x7f03001b;

    public static final int actionModeSelectAllDrawable = 0x7f03001c;

    public static final int actionModeShareDrawable = 0x7f03001d;

    public static final int actionModeSplitBackground = 0x7f03001e;

    public static final int actionModeStyle = 0x7f03001f;

    public static final int actionModeTheme = 0x7f030020;

    public static final int actionModeWebSearchDrawable = 0x7f030021;

    public static final int actionOverflowButtonStyle = 0x7f030022;

    public static final int actionOverflowMenuStyle = 0x7f030023;

    public static final int actionProviderClass = 0x7f030024;

    /**
     * The sequence skips 0x7f030025 here, because actionProviderClass is 0x7f030024. Code must not
     * step between constants by adding one.
     */
    public static final int actionViewClass = 0x7f030026;

    public static final int activityChooserViewStyle = 0x7f030029;

    public static final int alertDialogButtonGroupStyle = 0x7f03002d;

    public static final int alertDialogCenterButtons = 0x7f03002e;

    public static final int alertDialogStyle = 0x7f03002f;

    public static final int alertDialogTheme = 0x7f030030;

    /**
     * allowStacking is 0x7f030036 and the next declaration, arrowShaftLength, is 0x7f030046.
     * alphabeticModifiers (0x7f030038) and arrowHeadLength (0x7f030045) fall inside that span but
     * sit in the trailing block.
     */
    public static final int allowStacking = 0x7f030036;

    public static final int arrowShaftLength = 0x7f030046;

    public static final int autoCompleteTextViewStyle = 0x7f03004a;

    /**
     * The five autoSize entries occupy 0x7f03004c to 0x7f030050 with no gap, in the same order as
     * their names.
     */
    public static final int autoSizeMaxTextSize = 0x7f03004c;

    public static final int autoSizeMinTextSize = 0x7f03004d;

    public static final int autoSizePresetSizes = 0x7f03004e;

    public static final int autoSizeStepGranularity = 0x7f03004f;

    public static final int autoSizeTextType = 0x7f030050;

    public static final int background = 0x7f030053;

    public static final int backgroundSplit = 0x7f03005a;

    public static final int backgroundStacked = 0x7f03005b;

    public static final int backgroundTint = 0x7f03005c;

    public static final int backgroundTintMode = 0x7f03005d;

    public static final int barLength = 0x7f03006f;

    public static final int borderlessButtonStyle = 0x7f030084;

    /**
     * The five buttonBar entries run from 0x7f030097 to 0x7f03009b, and buttonCompat and
     * buttonGravity continue the run. buttonIconDimen then skips 0x7f03009e.
     */
    public static final int buttonBarButtonStyle = 0x7f030097;

    public static final int buttonBarNegativeButtonStyle = 0x7f030098;

    public static final int buttonBarNeutralButtonStyle = 0x7f030099;

    public static final int buttonBarPositiveButtonStyle = 0x7f03009a;

    public static final int buttonBarStyle = 0x7f03009b;

    public static final int buttonCompat = 0x7f03009c;

    public static final int buttonGravity = 0x7f03009d;

    public static final int buttonIconDimen = 0x7f03009f;

    public static final int buttonPanelSideLayout = 0x7f0300a2;

    public static final int buttonStyle = 0x7f0300a4;

    public static final int buttonStyleSmall = 0x7f0300a5;

    public static final int buttonTint = 0x7f0300a6;

    public static final int buttonTintMode = 0x7f0300a7;

    /**
     * checkMarkCompat through checkboxStyle are consecutive, 0x7f0300be to 0x7f0300c1.
     * checkedTextViewStyle then jumps to 0x7f0300cc.
     */
    public static final int checkMarkCompat = 0x7f0300be;

    public static final int checkMarkTint = 0x7f0300bf;

    public static final int checkMarkTintMode = 0x7f0300c0;

    public static final int checkboxStyle = 0x7f0300c1;

    public static final int checkedTextViewStyle = 0x7f0300cc;

    public static final int closeIcon = 0x7f0300f8;

    public static final int closeItemLayout = 0x7f0300ff;

    public static final int collapseContentDescription = 0x7f030100;

    public static final int collapseIcon = 0x7f030101;

    /**
     * color through colorButtonNormal run from 0x7f03010b to 0x7f03010e. colorControlActivated
     * skips 0x7f03010f, and colorPrimaryDark skips 0x7f03012d after colorPrimary.
     */
    public static final int color = 0x7f03010b;

    public static final int colorAccent = 0x7f03010c;

    public static final int colorBackgroundFloating = 0x7f03010d;

    public static final int colorButtonNormal = 0x7f03010e;

    public static final int colorControlActivated = 0x7f030110;

    public static final int colorControlHighlight = 0x7f030111;

    public static final int colorControlNormal = 0x7f030112;

    public static final int colorError = 0x7f030113;

    public static final int colorPrimary = 0x7f03012c;

    public static final int colorPrimaryDark = 0x7f03012e;

    public static final int colorSwitchThumbNormal = 0x7f030144;

    public static final int commitIcon = 0x7f030149;

    public static final int contentDescription = 0x7f030153;

    /**
     * The six contentInset entries are consecutive, 0x7f030154 to 0x7f030159.
     */
    public static final int contentInsetEnd = 0x7f030154;

    public static final int contentInsetEndWithActions = 0x7f030155;

    public static final int contentInsetLeft = 0x7f030156;

    public static final int contentInsetRight = 0x7f030157;

    public static final int contentInsetStart = 0x7f030158;

    public static final int contentInsetStartWithNavigation = 0x7f030159;

    public static final int controlBackground = 0x7f030163;

    public static final int customNavigationLayout = 0x7f030182;

    public static final int defaultQueryHint = 0x7f03018f;

    public static final int dialogCornerRadius = 0x7f030198;

    public static final int dialogPreferredPadding = 0x7f03019d;

    public static final int dialogTheme = 0x7f03019e;

    public static final int displayOptions = 0x7f0301a1;

    public static final int divider = 0x7f0301a2;

    public static final int dividerHorizontal = 0x7f0301a7;

    public static final int dividerPadding = 0x7f0301aa;

    public static final int dividerVertical = 0x7f0301ac;

    /**
     * The nine drawable entries are consecutive, 0x7f0301b1 to 0x7f0301b9. drawableSize,
     * drawableTint and drawableTintMode sit between the Compat ones by name order.
     */
    public static final int drawableBottomCompat = 0x7f0301b1;

    public static final int drawableEndCompat = 0x7f0301b2;

    public static final int drawableLeftCompat = 0x7f0301b3;

    public static final int drawableRightCompat = 0x7f0301b4;

    public static final int drawableSize = 0x7f0301b5;

    public static final int drawableStartCompat = 0x7f0301b6;

    public static final int drawableTint = 0x7f0301b7;

    public static final int drawableTintMode = 0x7f0301b8;

    public static final int drawableTopCompat = 0x7f0301b9;

    public static final int drawerArrowStyle = 0x7f0301ba;

    public static final int dropDownListViewStyle = 0x7f0301be;

    public static final int dropdownListPreferredItemHeight = 0x7f0301bf;

    public static final int editTextBackground = 0x7f0301c3;

    public static final int editTextColor = 0x7f0301c4;

    public static final int editTextStyle = 0x7f0301c6;

    /**
     * emojiCompatEnabled (0x7f0301cb) lies numerically between this id and
     * expandActivityOverflowButtonDrawable (0x7f0301e8), yet it is declared in the trailing block.
     */
    public static final int elevation = 0x7f0301c7;

    public static final int expandActivityOverflowButtonDrawable = 0x7f0301e8;

    /**
     * firstBaselineToTopHeight, at 0x7f03020c, is lower than this id and is declared at the end.
     */
    public static final int fontFamily = 0x7f030232;

    public static final int fontVariationSettings = 0x7f03023c;

    public static final int gapBetweenBars = 0x7f030243;

    public static final int goIcon = 0x7f030245;

    public static final int height = 0x7f030256;

    public static final int hideOnContentScroll = 0x7f03025e;

    public static final int homeAsUpIndicator = 0x7f030264;

    public static final int homeLayout = 0x7f030265;

    public static final int icon = 0x7f030269;

    public static final int iconTint = 0x7f030270;

    public static final int iconTintMode = 0x7f030271;

    public static final int iconifiedByDefault = 0x7f030272;

    public static final int imageButtonStyle = 0x7f030277;

    public static final int indeterminateProgressStyle = 0x7f03027e;

    public static final int initialActivityCount = 0x7f030285;

    public static final int isLightTheme = 0x7f030289;

    public static final int itemPadding = 0x7f030298;

    /**
     * lastBaselineToBottomHeight (0x7f0302b6) is three below this id, and lineHeight (0x7f030310)
     * is just below listChoiceBackgroundIndicator. Both appear only in the trailing block.
     */
    public static final int layout = 0x7f0302b9;

    public static final int listChoiceBackgroundIndicator = 0x7f030313;

    public static final int listChoiceIndicatorMultipleAnimated = 0x7f030314;

    public static final int listChoiceIndicatorSingleAnimated = 0x7f030315;

    public static final int listDividerAlertDialog = 0x7f030316;

    public static final int listItemLayout = 0x7f030317;

    public static final int listLayout = 0x7f030318;

    public static final int listMenuViewStyle = 0x7f030319;

    public static final int listPopupWindowStyle = 0x7f03031a;

    /**
     * The seven listPreferred entries run from 0x7f03031b to 0x7f030321, and logo continues at
     * 0x7f030322. logoDescription then skips to 0x7f030324.
     */
    public static final int listPreferredItemHeight = 0x7f03031b;

    public static final int listPreferredItemHeightLarge = 0x7f03031c;

    public static final int listPreferredItemHeightSmall = 0x7f03031d;

    public static final int listPreferredItemPaddingEnd = 0x7f03031e;

    public static final int listPreferredItemPaddingLeft = 0x7f03031f;

    public static final int listPreferredItemPaddingRight = 0x7f030320;

    public static final int listPreferredItemPaddingStart = 0x7f030321;

    public static final int logo = 0x7f030322;

    public static final int logoDescription = 0x7f030324;

    public static final int maxButtonHeight = 0x7f03035c;

    public static final int measureWithLargestChild = 0x7f030366;

    public static final int menu = 0x7f030367;

    public static final int multiChoiceItemLayout = 0x7f0303a7;

    public static final int navigationContentDescription = 0x7f0303a9;

    public static final int navigationIcon = 0x7f0303aa;

    /**
     * navigationMode skips 0x7f0303ab after navigationIcon. numericModifiers (0x7f0303b5) falls
     * between it and overlapAnchor (0x7f0303c0) but is declared at the end.
     */
    public static final int navigationMode = 0x7f0303ac;

    public static final int overlapAnchor = 0x7f0303c0;

    public static final int paddingBottomNoButtons = 0x7f0303c2;

    public static final int paddingEnd = 0x7f0303c4;

    public static final int paddingStart = 0x7f0303c7;

    public static final int paddingTopNoTitle = 0x7f0303c9;

    public static final int panelBackground = 0x7f0303cb;

    public static final int panelMenuListTheme = 0x7f0303cc;

    public static final int panelMenuListWidth = 0x7f0303cd;

    public static final int popupMenuStyle = 0x7f0303e8;

    public static final int popupTheme = 0x7f0303e9;

    public static final int popupWindowStyle = 0x7f0303ea;

    public static final int preserveIconSpacing = 0x7f0303f9;

    public static final int progressBarPadding = 0x7f0303fd;

    public static final int progressBarStyle = 0x7f0303fe;

    public static final int queryBackground = 0x7f030405;

    public static final int queryHint = 0x7f030406;

    public static final int radioButtonStyle = 0x7f030408;

    public static final int ratingBarStyle = 0x7f03040a;

    public static final int ratingBarStyleIndicator = 0x7f03040b;

    public static final int ratingBarStyleSmall = 0x7f03040c;

    public static final int searchHintIcon = 0x7f030435;

    public static final int searchIcon = 0x7f030436;

    public static final int searchViewStyle = 0x7f030438;

    public static final int seekBarStyle = 0x7f03043d;

    public static final int selectableItemBackground = 0x7f03043f;

    public static final int selectableItemBackgroundBorderless = 0x7f030440;

    public static final int showAsAction = 0x7f030467;

    public static final int showDividers = 0x7f03046c;

    public static final int showText = 0x7f030472;

    public static final int showTitle = 0x7f030473;

    public static final int singleChoiceItemLayout = 0x7f03047b;

    /**
     * spinBars, at 0x7f030485, is one below this id and is declared in the trailing block.
     */
    public static final int spinnerDropDownItemStyle = 0x7f030486;

    public static final int spinnerStyle = 0x7f030487;

    public static final int splitTrack = 0x7f03048f;

    public static final int srcCompat = 0x7f030495;

    public static final int state_above_anchor = 0x7f0304a1;

    public static final int subMenuArrow = 0x7f0304b0;

    public static final int submitBackground = 0x7f0304b5;

    public static final int subtitle = 0x7f0304b6;

    public static final int subtitleTextAppearance = 0x7f0304b8;

    public static final int subtitleTextColor = 0x7f0304b9;

    public static final int subtitleTextStyle = 0x7f0304ba;

    public static final int suggestionRowLayout = 0x7f0304be;

    public static final int switchMinWidth = 0x7f0304c3;

    public static final int switchPadding = 0x7f0304c4;

    public static final int switchStyle = 0x7f0304c7;

    public static final int switchTextAppearance = 0x7f0304c8;

    public static final int textAppearanceLargePopupMenu = 0x7f030505;

    public static final int textAppearanceListItem = 0x7f030507;

    public static final int textAppearanceListItemSecondary = 0x7f030508;

    public static final int textAppearanceListItemSmall = 0x7f030509;

    public static final int textAppearancePopupMenuHeader = 0x7f03050b;

    public static final int textAppearanceSearchResultSubtitle = 0x7f03050c;

    public static final int textAppearanceSearchResultTitle = 0x7f03050d;

    public static final int textAppearanceSmallPopupMenu = 0x7f03050e;

    /**
     * Declared before textColorAlertDialogListItem (0x7f030519) and textColorSearchUrl
     * (0x7f03051a) even though its value is higher. Even the main list is therefore not strictly
     * ascending.
     */
    public static final int textLocale = 0x7f030525;

    public static final int textColorAlertDialogListItem = 0x7f030519;

    public static final int textColorSearchUrl = 0x7f03051a;

    public static final int theme = 0x7f03052f;

    public static final int thickness = 0x7f030530;

    public static final int thumbTextPadding = 0x7f03053b;

    public static final int thumbTint = 0x7f03053c;

    public static final int thumbTintMode = 0x7f03053d;

    public static final int tickMark = 0x7f030544;

    public static final int tickMarkTint = 0x7f030545;

    public static final int tickMarkTintMode = 0x7f030546;

    public static final int tint = 0x7f03054b;

    public static final int tintMode = 0x7f03054c;

    /**
     * The six titleMargin entries after this one are consecutive, 0x7f030552 to 0x7f030557. The
     * titleText ids skip 0x7f030558 and 0x7f03055b.
     */
    public static final int title = 0x7f03054e;

    public static final int titleMargin = 0x7f030552;

    public static final int titleMarginBottom = 0x7f030553;

    public static final int titleMarginEnd = 0x7f030554;

    public static final int titleMarginStart = 0x7f030555;

    public static final int titleMarginTop = 0x7f030556;

    public static final int titleMargins = 0x7f030557;

    public static final int titleTextAppearance = 0x7f030559;

    public static final int titleTextColor = 0x7f03055a;

    public static final int titleTextStyle = 0x7f03055c;

    public static final int toolbarNavigationButtonStyle = 0x7f030561;

    public static final int toolbarStyle = 0x7f030562;

    /**
     * The tooltip ids skip 0x7f030567 between tooltipFrameBackground and tooltipText.
     */
    public static final int tooltipForegroundColor = 0x7f030565;

    public static final int tooltipFrameBackground = 0x7f030566;

    public static final int tooltipText = 0x7f030568;

    public static final int viewInflaterClass = 0x7f030594;

    public static final int voiceIcon = 0x7f03059a;

    /**
     * The ten window entries are consecutive, 0x7f0305a5 to 0x7f0305ae, and are the highest values
     * in the class.
     */
    public static final int windowActionBar = 0x7f0305a5;

    public static final int windowActionBarOverlay = 0x7f0305a6;

    public static final int windowActionModeOverlay = 0x7f0305a7;

    public static final int windowFixedHeightMajor = 0x7f0305a8;

    public static final int windowFixedHeightMinor = 0x7f0305a9;

    public static final int windowFixedWidthMajor = 0x7f0305aa;

    public static final int windowFixedWidthMinor = 0x7f0305ab;

    public static final int windowMinWidthMajor = 0x7f0305ac;

    public static final int windowMinWidthMinor = 0x7f0305ad;

    public static final int windowNoTitle = 0x7f0305ae;

    /**
     * The trailing block starts here and restarts the alphabet at lower ids. Each value fits a gap
     * among the earlier ones, for example 0x7f030038 between allowStacking and arrowShaftLength.
     */
    public static final int alphabeticModifiers = 0x7f030038;

    public static final int arrowHeadLength = 0x7f030045;

    public static final int emojiCompatEnabled = 0x7f0301cb;

    public static final int firstBaselineToTopHeight = 0x7f03020c;

    public static final int lastBaselineToBottomHeight = 0x7f0302b6;

    public static final int lineHeight = 0x7f030310;

    public static final int numericModifiers = 0x7f0303b5;

    public static final int spinBars = 0x7f030485;

    public static final int textAllCaps = 0x7f0304ee;

    /**
     * track (0x7f03056d) and the consecutive pair trackTint and trackTintMode (0x7f030579,
     * 0x7f03057a) lie numerically between tooltipText and viewInflaterClass.
     */
    public static final int track = 0x7f03056d;

    public static final int trackTint = 0x7f030579;

    public static final int trackTintMode = 0x7f03057a;
}
