package llc.blablatel.lib;

/**
 * Every field below is a compile-time int constant, because it is static final with a literal
 * initializer. The compiler copies the number into each class that reads it, so a changed value
 * reaches a caller only after that caller is recompiled as well.
 */
public final class R2
{

	/**
	 * Values in this class do not follow declaration order. View_paddingStart is 4635, one below
	 * View_theme at 4636. Look each one up by name and never derive one value from another by
	 * offset.
	 */
	public final static class styleable
	{

		/**
		 * Because this is a constant expression, it can serve as a switch case label or an
		 * annotation element value. A non-final or computed field could not.
		 */
		public final static int View_theme = 4636;
		public final static int View_paddingStart = 4635;

		/**
		 * 4658 is 22 above View_theme, so the numbers in this class are not contiguous either.
		 */
		public final static int include_constraintSet = 4658;

	};

	/**
	 * This class holds 269 distinct values that run without a gap from 2533 to 2801, one per field
	 * in declaration order (2801 - 2533 + 1 = 269). No number inside that range is free. A new
	 * field needs a value outside it, or every later value must move. Two fields sharing a value
	 * would make a switch that lists both fail to compile with a duplicate case label.
	 */
	public final static class style
	{

		public final static int AlertDialogTheme = 2533;

		public final static int AlertDialogTheme_Button = 2534;

		public final static int AlertDialogTheme_TextAppearance = 2535;

		public final static int AlertDialogTheme_Title = 2536;

		public final static int AlertDialogTheme_TitleTextAppearance = 2537;

		/**
		 * Names are sorted by character code, and uppercase letters come before the underscore.
		 * That is why all the AlertDialogTheme_ entries (2533 to 2537) come before
		 * AlertDialog_AppCompat at 2538: 'T' sorts ahead of '_'.
		 */
		public final static int AlertDialog_AppCompat = 2538;

		public final static int AlertDialog_AppCompat_Light = 2539;

		public final static int Animation_AppCompat_Dialog = 2540;

		public final static int Animation_AppCompat_DropDownUp = 2541;

		public final static int Animation_AppCompat_Tooltip = 2542;

		public final static int Animation_Design_BottomSheetDialog = 2543;

		public final static int AppBottomSheetDialogTheme = 2544;

		public final static int AppModalStyle = 2545;

		public final static int AppTheme = 2546;

		public final static int AppTheme_ActionBar = 2547;

		public final static int AppTheme_ActionBarSearch = 2548;

		public final static int AppTheme_AppBarOverlay = 2549;

		public final static int AppTheme_ButtonBlack = 2550;

		public final static int AppTheme_ButtonColored = 2551;

		public final static int AppTheme_ButtonColoredWhite = 2552;

		public final static int AppTheme_ButtonGray = 2553;

		public final static int AppTheme_ButtonTransparent = 2554;

		public final static int AppTheme_ButtonWhite = 2555;

		public final static int AppTheme_CardView = 2556;

		public final static int AppTheme_EditText = 2557;

		public final static int AppTheme_FirstRun = 2558;

		public final static int AppTheme_Launcher = 2559;

		public final static int AppTheme_Link = 2560;

		public final static int AppTheme_PopupOverlay = 2561;

		public final static int AppTheme_SearchView = 2562;

		public final static int AppTheme_Spinner = 2563;

		public final static int AppTheme_Text = 2564;

		/**
		 * Lowercase letters sort after uppercase ones, so AppTheme_h1 (2565) follows AppTheme_Text
		 * (2564) rather than preceding it.
		 */
		public final static int AppTheme_h1 = 2565;

		public final static int AppTheme_h1_primary = 2566;

		public final static int AppTheme_h2 = 2567;

		public final static int AppTheme_h3Muted = 2568;

		public final static int Base_AlertDialog_AppCompat = 2569;

		public final static int Base_AlertDialog_AppCompat_Light = 2570;

		public final static int Base_Animation_AppCompat_Dialog = 2571;

		public final static int Base_Animation_AppCompat_DropDownUp = 2572;

		public final static int Base_Animation_AppCompat_Tooltip = 2573;

		public final static int Base_CardView = 2574;

		public final static int Base_DialogWindowTitleBackground_AppCompat = 2575;

		public final static int Base_DialogWindowTitle_AppCompat = 2576;

		public final static int Base_TextAppearance_AppCompat = 2577;

		public final static int Base_TextAppearance_AppCompat_Body1 = 2578;

		public final static int Base_TextAppearance_AppCompat_Body2 = 2579;

		public final static int Base_TextAppearance_AppCompat_Button = 2580;

		public final static int Base_TextAppearance_AppCompat_Caption = 2581;

		public final static int Base_TextAppearance_AppCompat_Display1 = 2582;

		public final static int Base_TextAppearance_AppCompat_Display2 = 2583;

		public final static int Base_TextAppearance_AppCompat_Display3 = 2584;

		public final static int Base_TextAppearance_AppCompat_Display4 = 2585;

		public final static int Base_TextAppearance_AppCompat_Headline = 2586;

		public final static int Base_TextAppearance_AppCompat_Inverse = 2587;

		public final static int Base_TextAppearance_AppCompat_Large = 2588;

		public final static int Base_TextAppearance_AppCompat_Large_Inverse = 2589;

		public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2590;

		public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2591;

		public final static int Base_TextAppearance_AppCompat_Medium = 2592;

		public final static int Base_TextAppearance_AppCompat_Medium_Inverse = 2593;

		public final static int Base_TextAppearance_AppCompat_Menu = 2594;

		public final static int Base_TextAppearance_AppCompat_SearchResult = 2595;

		public final static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2596;

		public final static int Base_TextAppearance_AppCompat_SearchResult_Title = 2597;

		public final static int Base_TextAppearance_AppCompat_Small = 2598;

		public final static int Base_TextAppearance_AppCompat_Small_Inverse = 2599;

		public final static int Base_TextAppearance_AppCompat_Subhead = 2600;

		public final static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2601;

		public final static int Base_TextAppearance_AppCompat_Title = 2602;

		public final static int Base_TextAppearance_AppCompat_Title_Inverse = 2603;

		public final static int Base_TextAppearance_AppCompat_Tooltip = 2604;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2605;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2606;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2607;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2608;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2609;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2610;

		public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2611;

		public final static int Base_TextAppearance_AppCompat_Widget_Button = 2612;

		public final static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2613;

		public final static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2614;

		public final static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2615;

		public final static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2616;

		public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2617;

		public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2618;

		public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2619;

		public final static int Base_TextAppearance_AppCompat_Widget_Switch = 2620;

		public final static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2621;

		public final static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2622;

		public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2623;

		public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2624;

		public final static int Base_ThemeOverlay_AppCompat = 2625;

		public final static int Base_ThemeOverlay_AppCompat_ActionBar = 2626;

		public final static int Base_ThemeOverlay_AppCompat_Dark = 2627;

		public final static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2628;

		public final static int Base_ThemeOverlay_AppCompat_Dialog = 2629;

		public final static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2630;

		public final static int Base_ThemeOverlay_AppCompat_Light = 2631;

		public final static int Base_ThemeOverlay_MaterialComponents_Dialog = 2632;

		public final static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2633;

		public final static int Base_Theme_AppCompat = 2634;

		public final static int Base_Theme_AppCompat_CompactMenu = 2635;

		public final static int Base_Theme_AppCompat_Dialog = 2636;

		public final static int Base_Theme_AppCompat_DialogWhenLarge = 2637;

		public final static int Base_Theme_AppCompat_Dialog_Alert = 2638;

		public final static int Base_Theme_AppCompat_Dialog_FixedSize = 2639;

		public final static int Base_Theme_AppCompat_Dialog_MinWidth = 2640;

		public final static int Base_Theme_AppCompat_Light = 2641;

		public final static int Base_Theme_AppCompat_Light_DarkActionBar = 2642;

		public final static int Base_Theme_AppCompat_Light_Dialog = 2643;

		public final static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2644;

		public final static int Base_Theme_AppCompat_Light_Dialog_Alert = 2645;

		public final static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2646;

		public final static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2647;

		public final static int Base_Theme_MaterialComponents = 2648;

		public final static int Base_Theme_MaterialComponents_Bridge = 2649;

		public final static int Base_Theme_MaterialComponents_CompactMenu = 2650;

		public final static int Base_Theme_MaterialComponents_Dialog = 2651;

		public final static int Base_Theme_MaterialComponents_DialogWhenLarge = 2652;

		public final static int Base_Theme_MaterialComponents_Dialog_Alert = 2653;

		public final static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2654;

		public final static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2655;

		public final static int Base_Theme_MaterialComponents_Light = 2656;

		public final static int Base_Theme_MaterialComponents_Light_Bridge = 2657;

		public final static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2658;

		public final static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2659;

		public final static int Base_Theme_MaterialComponents_Light_Dialog = 2660;

		public final static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2661;

		public final static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2662;

		public final static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2663;

		public final static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2664;

		public final static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2665;

		public final static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2666;

		public final static int Base_V14_Theme_MaterialComponents = 2667;

		public final static int Base_V14_Theme_MaterialComponents_Bridge = 2668;

		public final static int Base_V14_Theme_MaterialComponents_Dialog = 2669;

		public final static int Base_V14_Theme_MaterialComponents_Light = 2670;

		public final static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2671;

		public final static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2672;

		public final static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2673;

		public final static int Base_V14_Widget_Design_AppBarLayout = 2674;

		public final static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2675;

		public final static int Base_V21_Theme_AppCompat = 2676;

		public final static int Base_V21_Theme_AppCompat_Dialog = 2677;

		public final static int Base_V21_Theme_AppCompat_Light = 2678;

		public final static int Base_V21_Theme_AppCompat_Light_Dialog = 2679;

		public final static int Base_V21_Widget_Design_AppBarLayout = 2680;

		public final static int Base_V22_Theme_AppCompat = 2681;

		public final static int Base_V22_Theme_AppCompat_Light = 2682;

		public final static int Base_V23_Theme_AppCompat = 2683;

		public final static int Base_V23_Theme_AppCompat_Light = 2684;

		public final static int Base_V26_Theme_AppCompat = 2685;

		public final static int Base_V26_Theme_AppCompat_Light = 2686;

		public final static int Base_V26_Widget_AppCompat_Toolbar = 2687;

		public final static int Base_V26_Widget_Design_AppBarLayout = 2688;

		public final static int Base_V28_Theme_AppCompat = 2689;

		public final static int Base_V28_Theme_AppCompat_Light = 2690;

		/**
		 * Version tags compare character by character, not numerically. Base_V7 entries (2691 to
		 * 2698) therefore come after Base_V28 (2689 to 2690), because '7' sorts after '2'.
		 */
		public final static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2691;

		public final static int Base_V7_Theme_AppCompat = 2692;

		public final static int Base_V7_Theme_AppCompat_Dialog = 2693;

		public final static int Base_V7_Theme_AppCompat_Light = 2694;

		public final static int Base_V7_Theme_AppCompat_Light_Dialog = 2695;

		public final static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2696;

		public final static int Base_V7_Widget_AppCompat_EditText = 2697;

		public final static int Base_V7_Widget_AppCompat_Toolbar = 2698;

		public final static int Base_Widget_AppCompat_ActionBar = 2699;

		public final static int Base_Widget_AppCompat_ActionBar_Solid = 2700;

		public final static int Base_Widget_AppCompat_ActionBar_TabBar = 2701;

		public final static int Base_Widget_AppCompat_ActionBar_TabText = 2702;

		public final static int Base_Widget_AppCompat_ActionBar_TabView = 2703;

		public final static int Base_Widget_AppCompat_ActionButton = 2704;

		public final static int Base_Widget_AppCompat_ActionButton_CloseMode = 2705;

		public final static int Base_Widget_AppCompat_ActionButton_Overflow = 2706;

		public final static int Base_Widget_AppCompat_ActionMode = 2707;

		public final static int Base_Widget_AppCompat_ActivityChooserView = 2708;

		public final static int Base_Widget_AppCompat_AutoCompleteTextView = 2709;

		public final static int Base_Widget_AppCompat_Button = 2710;

		public final static int Base_Widget_AppCompat_ButtonBar = 2711;

		public final static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2712;

		public final static int Base_Widget_AppCompat_Button_Borderless = 2713;

		public final static int Base_Widget_AppCompat_Button_Borderless_Colored = 2714;

		public final static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2715;

		public final static int Base_Widget_AppCompat_Button_Colored = 2716;

		public final static int Base_Widget_AppCompat_Button_Small = 2717;

		public final static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2718;

		public final static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2719;

		public final static int Base_Widget_AppCompat_CompoundButton_Switch = 2720;

		public final static int Base_Widget_AppCompat_DrawerArrowToggle = 2721;

		public final static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2722;

		public final static int Base_Widget_AppCompat_DropDownItem_Spinner = 2723;

		public final static int Base_Widget_AppCompat_EditText = 2724;

		public final static int Base_Widget_AppCompat_ImageButton = 2725;

		public final static int Base_Widget_AppCompat_Light_ActionBar = 2726;

		public final static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2727;

		public final static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2728;

		public final static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2729;

		public final static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2730;

		public final static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2731;

		public final static int Base_Widget_AppCompat_Light_PopupMenu = 2732;

		public final static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2733;

		public final static int Base_Widget_AppCompat_ListMenuView = 2734;

		public final static int Base_Widget_AppCompat_ListPopupWindow = 2735;

		public final static int Base_Widget_AppCompat_ListView = 2736;

		public final static int Base_Widget_AppCompat_ListView_DropDown = 2737;

		public final static int Base_Widget_AppCompat_ListView_Menu = 2738;

		public final static int Base_Widget_AppCompat_PopupMenu = 2739;

		public final static int Base_Widget_AppCompat_PopupMenu_Overflow = 2740;

		public final static int Base_Widget_AppCompat_PopupWindow = 2741;

		public final static int Base_Widget_AppCompat_ProgressBar = 2742;

		public final static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2743;

		public final static int Base_Widget_AppCompat_RatingBar = 2744;

		public final static int Base_Widget_AppCompat_RatingBar_Indicator = 2745;

		public final static int Base_Widget_AppCompat_RatingBar_Small = 2746;

		public final static int Base_Widget_AppCompat_SearchView = 2747;

		public final static int Base_Widget_AppCompat_SearchView_ActionBar = 2748;

		public final static int Base_Widget_AppCompat_SeekBar = 2749;

		public final static int Base_Widget_AppCompat_SeekBar_Discrete = 2750;

		public final static int Base_Widget_AppCompat_Spinner = 2751;

		public final static int Base_Widget_AppCompat_Spinner_Underlined = 2752;

		public final static int Base_Widget_AppCompat_TextView = 2753;

		public final static int Base_Widget_AppCompat_TextView_SpinnerItem = 2754;

		public final static int Base_Widget_AppCompat_Toolbar = 2755;

		public final static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2756;

		public final static int Base_Widget_Design_AppBarLayout = 2757;

		public final static int Base_Widget_Design_TabLayout = 2758;

		public final static int Base_Widget_MaterialComponents_Chip = 2759;

		public final static int Base_Widget_MaterialComponents_TextInputEditText = 2760;

		public final static int Base_Widget_MaterialComponents_TextInputLayout = 2761;

		public final static int ButtonCaptionOnly = 2762;

		public final static int CardView = 2763;

		public final static int CardView_Dark = 2764;

		public final static int CardView_Light = 2765;

		public final static int MaoniTheme_ToolbarSubtitle = 2766;

		public final static int MaoniTheme_ToolbarTitle = 2767;

		public final static int Maoni_AppTheme_Base = 2768;

		public final static int Maoni_AppTheme_Dark = 2769;

		public final static int Maoni_AppTheme_Light = 2770;

		public final static int MenuActionButton = 2771;

		public final static int MenuTextAppearance = 2772;

		public final static int Platform_AppCompat = 2773;

		public final static int Platform_AppCompat_Light = 2774;

		public final static int Platform_MaterialComponents = 2775;

		public final static int Platform_MaterialComponents_Dialog = 2776;

		public final static int Platform_MaterialComponents_Light = 2777;

		public final static int Platform_MaterialComponents_Light_Dialog = 2778;

		public final static int Platform_ThemeOverlay_AppCompat = 2779;

		public final static int Platform_ThemeOverlay_AppCompat_Dark = 2780;

		public final static int Platform_ThemeOverlay_AppCompat_Light = 2781;

		public final static int Platform_V21_AppCompat = 2782;

		public final static int Platform_V21_AppCompat_Light = 2783;

		public final static int Platform_V25_AppCompat = 2784;

		public final static int Platform_V25_AppCompat_Light = 2785;

		public final static int Platform_Widget_AppCompat_Spinner = 2786;

		public final static int RtlOverlay_DialogWindowTitle_AppCompat = 2787;

		public final static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2788;

		public final static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2789;

		public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2790;

		public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2791;

		public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2792;

		public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2793;

		public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2794;

		public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2795;

		public final static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2796;

		public final static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2797;

		public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2798;

		public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2799;

		public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2800;

		/**
		 * 2801 is the highest value in this class, and nothing here uses 2802 or above.
		 */
		public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2801;

	};
}
