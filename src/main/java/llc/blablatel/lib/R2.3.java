package llc.blablatel.lib;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * javac copies the value into any class that reads it, and that class keeps the old number until
 * it is recompiled. The same property lets these fields be used as annotation arguments and switch
 * case labels.
 */
public final class R2 {

    /**
     * Values in this class run from 1 to 35 with no gaps, in alphabetical order of name. No value
     * repeats within this class or across the other nested classes, so a number alone identifies
     * exactly one field in this file.
     */
    public static final class anim {
        /**
         * Numbering starts at 1, so no field in this file equals zero, the default value of an
         * unset int.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int bounce = 13;
        public static final int bounce_out = 14;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int fragment_fast_out_extra_slow_in = 31;
        public static final int slide_in_down = 32;
        public static final int slide_in_up = 33;
        public static final int slide_out_down = 34;
        public static final int slide_out_up = 35;
    }

    /**
     * Its single value, 36, follows directly after the last anim value, 35, so the numbering stays
     * unbroken across the first two classes.
     */
    public static final class array {
        public static final int countries = 36;
    }

    /**
     * Numbering here resumes at 695 rather than 37, then runs without gaps to 841 in alphabetical
     * order of name. Inserting a field in mid-order while keeping the sequence would shift every
     * later value. Because the values are inlined, every class that reads a shifted field must be
     * recompiled to see its new number.
     */
    public static final class attr {
        public static final int switchMinWidth = 695;
        public static final int switchPadding = 696;
        public static final int switchStyle = 697;
        public static final int switchTextAppearance = 698;
        public static final int tabBackground = 699;
        public static final int tabContentStart = 700;
        public static final int tabGravity = 701;
        public static final int tabIconTint = 702;
        public static final int tabIconTintMode = 703;
        public static final int tabIndicator = 704;
        public static final int tabIndicatorAnimationDuration = 705;
        public static final int tabIndicatorColor = 706;
        public static final int tabIndicatorFullWidth = 707;
        public static final int tabIndicatorGravity = 708;
        public static final int tabIndicatorHeight = 709;
        public static final int tabInlineLabel = 710;
        public static final int tabMaxWidth = 711;
        public static final int tabMinWidth = 712;
        public static final int tabMode = 713;
        public static final int tabPadding = 714;
        public static final int tabPaddingBottom = 715;
        public static final int tabPaddingEnd = 716;
        public static final int tabPaddingStart = 717;
        public static final int tabPaddingTop = 718;
        public static final int tabRippleColor = 719;
        public static final int tabSelectedTextColor = 720;
        public static final int tabStyle = 721;
        public static final int tabTextAppearance = 722;
        public static final int tabTextColor = 723;
        public static final int tabUnboundedRipple = 724;
        public static final int targetId = 725;
        public static final int telltales_tailColor = 726;
        public static final int telltales_tailScale = 727;
        public static final int telltales_velocityMode = 728;
        public static final int textAllCaps = 729;
        public static final int textAppearanceBody1 = 730;
        public static final int textAppearanceBody2 = 731;
        public static final int textAppearanceButton = 732;
        public static final int textAppearanceCaption = 733;
        public static final int textAppearanceHeadline1 = 734;
        public static final int textAppearanceHeadline2 = 735;
        public static final int textAppearanceHeadline3 = 736;
        public static final int textAppearanceHeadline4 = 737;
        public static final int textAppearanceHeadline5 = 738;
        public static final int textAppearanceHeadline6 = 739;
        public static final int textAppearanceLargePopupMenu = 740;
        public static final int textAppearanceListItem = 741;
        public static final int textAppearanceListItemSecondary = 742;
        public static final int textAppearanceListItemSmall = 743;
        public static final int textAppearanceOverline = 744;
        public static final int textAppearancePopupMenuHeader = 745;
        public static final int textAppearanceSearchResultSubtitle = 746;
        public static final int textAppearanceSearchResultTitle = 747;
        public static final int textAppearanceSmallPopupMenu = 748;
        public static final int textAppearanceSubtitle1 = 749;
        public static final int textAppearanceSubtitle2 = 750;
        public static final int textBackground = 751;
        public static final int textBackgroundPanX = 752;
        public static final int textBackgroundPanY = 753;
        public static final int textBackgroundRotate = 754;
        public static final int textBackgroundZoom = 755;
        public static final int textColorAlertDialogListItem = 756;
        public static final int textColorError = 757;
        public static final int textColorSearchUrl = 758;
        public static final int textEndPadding = 759;
        public static final int textFillColor = 760;
        public static final int textInputStyle = 761;
        public static final int textLocale = 762;
        public static final int textOutlineColor = 763;
        public static final int textOutlineThickness = 764;
        public static final int textPanX = 765;
        public static final int textPanY = 766;
        public static final int textStartPadding = 767;
        public static final int textureBlurFactor = 768;
        public static final int textureEffect = 769;
        public static final int textureHeight = 770;
        public static final int textureWidth = 771;
        public static final int theme = 772;
        public static final int thickness = 773;
        public static final int thumbTextPadding = 774;
        public static final int thumbTint = 775;
        public static final int thumbTintMode = 776;
        public static final int tickMark = 777;
        public static final int tickMarkTint = 778;
        public static final int tickMarkTintMode = 779;
        public static final int tint = 780;
        public static final int tintMode = 781;
        public static final int title = 782;
        public static final int titleEnabled = 783;
        public static final int titleMargin = 784;
        public static final int titleMarginBottom = 785;
        public static final int titleMarginEnd = 786;
        public static final int titleMarginStart = 787;
        public static final int titleMarginTop = 788;
        public static final int titleMargins = 789;
        public static final int titleTextAppearance = 790;
        public static final int titleTextColor = 791;
        public static final int titleTextStyle = 792;
        public static final int titleViewId = 793;
        public static final int titleViewTextSizeSp = 794;
        public static final int toolbarId = 795;
        public static final int toolbarNavigationButtonStyle = 796;
        public static final int toolbarStyle = 797;
        public static final int tooltipForegroundColor = 798;
        public static final int tooltipFrameBackground = 799;
        public static final int tooltipText = 800;
        public static final int touchAnchorId = 801;
        public static final int touchAnchorSide = 802;
        public static final int touchRegionId = 803;
        public static final int track = 804;
        public static final int trackTint = 805;
        public static final int trackTintMode = 806;
        public static final int transformPivotTarget = 807;
        public static final int transitionDisable = 808;
        public static final int transitionEasing = 809;
        public static final int transitionFlags = 810;
        public static final int transitionPathRotate = 811;
        public static final int triggerId = 812;
        public static final int triggerReceiver = 813;
        public static final int triggerSlack = 814;
        public static final int ttcIndex = 815;
        public static final int upDuration = 816;
        public static final int useCompatPadding = 817;
        public static final int viewInflaterClass = 818;
        public static final int viewTransitionMode = 819;
        public static final int viewTransitionOnCross = 820;
        public static final int viewTransitionOnNegativeCross = 821;
        public static final int viewTransitionOnPositiveCross = 822;
        public static final int visibilityMode = 823;
        public static final int voiceIcon = 824;
        public static final int warmth = 825;
        public static final int waveDecay = 826;
        public static final int waveOffset = 827;
        public static final int wavePeriod = 828;
        public static final int wavePhase = 829;
        public static final int waveShape = 830;
        public static final int waveVariesBy = 831;
        public static final int windowActionBar = 832;
        public static final int windowActionBarOverlay = 833;
        public static final int windowActionModeOverlay = 834;
        public static final int windowFixedHeightMajor = 835;
        public static final int windowFixedHeightMinor = 836;
        public static final int windowFixedWidthMajor = 837;
        public static final int windowFixedWidthMinor = 838;
        public static final int windowMinWidthMajor = 839;
        public static final int windowMinWidthMinor = 840;
        /**
         * 841 is the highest value in the file. A new field numbered 842 or above cannot collide
         * with any existing field here.
         */
        public static final int windowNoTitle = 841;
    }
}
