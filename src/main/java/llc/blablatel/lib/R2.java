package llc.blablatel.lib;

// Styleable resource id constants for the constraint layout, coordinator layout, and related
// views.
public final class R2 {

  /**
   * Every field here is a static final int set from a literal, so Java treats it as a compile-time
   * constant. It can serve as a switch case label or an annotation value. The compiler also copies
   * the number into each class that reads it, so changing a value here has no effect on classes
   * compiled earlier until they are rebuilt.
   */
  public static final class styleable {
    /**
     * CoordinatorLayout_ uses only 3923 and 3924. The CoordinatorLayout_Layout_ names that start
     * at 3925 form a group of their own even though they share the prefix.
     */
    public static final int CoordinatorLayout_keylines = 3923;

    public static final int CoordinatorLayout_statusBarBackground = 3924;

    /**
     * The ConstraintOverride_ values run from 3794 to 3800, ending just below
     * ConstraintSet_android_alpha at 3801. No two constants in this class share a value, and any
     * added constant must keep it that way.
     */
    public static final int ConstraintOverride_quantizeMotionInterpolator = 3794;

    public static final int ConstraintOverride_quantizeMotionPhase = 3795;

    public static final int ConstraintOverride_quantizeMotionSteps = 3796;

    public static final int ConstraintOverride_transformPivotTarget = 3797;

    public static final int ConstraintOverride_transitionEasing = 3798;

    public static final int ConstraintOverride_transitionPathRotate = 3799;

    public static final int ConstraintOverride_visibilityMode = 3800;

    /**
     * The Constraint_ group runs without gaps from 3448 to 3571, which is 124 entries. Within the
     * group the values rise in attribute-name order, with the android_ names first. The source
     * interleaves these with ConstraintSet_ fields, so declaration order is not value order, and a
     * field's position in this file tells you nothing about its number.
     */
    public static final int Constraint_android_alpha = 3448;

    /**
     * The same attribute suffix gets a different id under each prefix. Here it is 3876, while
     * Constraint_layout_constraintGuide_end is 3519. Always pass the constant whose prefix matches
     * the styleable being read.
     */
    public static final int ConstraintSet_layout_constraintGuide_end = 3876;

    /**
     * The gap between matching Constraint_ and ConstraintSet_ ids is not fixed. For
     * constraintGuide_end it is 3876 - 3519 = 357, but for android_alpha it is 3801 - 3448 = 353.
     * One id cannot be computed from the other by adding an offset.
     */
    public static final int Constraint_android_elevation = 3449;

    public static final int Constraint_android_id = 3450;

    public static final int Constraint_android_layout_height = 3451;

    public static final int ConstraintSet_layout_constraintGuide_percent = 3877;

    public static final int Constraint_android_layout_marginBottom = 3452;

    public static final int Constraint_android_layout_marginEnd = 3453;

    public static final int Constraint_android_layout_marginLeft = 3454;

    public static final int Constraint_android_layout_marginRight = 3455;

    public static final int Constraint_android_layout_marginStart = 3456;

    public static final int Constraint_android_layout_marginTop = 3457;

    public static final int Constraint_android_layout_width = 3458;

    public static final int Constraint_android_maxHeight = 3459;

    public static final int ConstraintSet_layout_constrainedHeight = 3860;

    public static final int Constraint_android_maxWidth = 3460;

    public static final int ConstraintSet_layout_constrainedWidth = 3861;

    public static final int Constraint_android_minHeight = 3461;

    public static final int ConstraintSet_layout_constraintBaseline_creator = 3862;

    public static final int Constraint_android_minWidth = 3462;

    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 3863;

    public static final int Constraint_android_orientation = 3463;

    public static final int ConstraintSet_layout_constraintBaseline_toBottomOf = 3864;

    public static final int ConstraintSet_layout_constraintBaseline_toTopOf = 3865;

    public static final int ConstraintSet_layout_constraintBottom_creator = 3866;

    public static final int Constraint_android_rotation = 3464;

    public static final int Constraint_android_rotationX = 3465;

    public static final int Constraint_android_rotationY = 3466;

    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 3867;

    public static final int Constraint_android_scaleX = 3467;

    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 3868;

    public static final int Constraint_android_scaleY = 3468;

    public static final int Constraint_android_transformPivotX = 3469;

    public static final int Constraint_android_transformPivotY = 3470;

    public static final int ConstraintSet_layout_constraintCircle = 3869;

    public static final int ConstraintSet_layout_constraintCircleAngle = 3870;

    public static final int Constraint_android_translationX = 3471;

    public static final int ConstraintSet_layout_constraintCircleRadius = 3871;

    public static final int Constraint_android_translationY = 3472;

    public static final int Constraint_android_translationZ = 3473;

    public static final int Constraint_android_visibility = 3474;

    public static final int Constraint_animateCircleAngleTo = 3475;

    public static final int Constraint_animateRelativeTo = 3476;

    public static final int Constraint_barrierAllowsGoneWidgets = 3477;

    public static final int ConstraintSet_layout_constraintDimensionRatio = 3872;

    public static final int Constraint_barrierDirection = 3478;

    public static final int Constraint_barrierMargin = 3479;

    public static final int Constraint_chainUseRtl = 3480;

    public static final int Constraint_constraint_referenced_ids = 3481;

    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 3873;

    public static final int Constraint_constraint_referenced_tags = 3482;

    public static final int Constraint_drawPath = 3483;

    public static final int Constraint_flow_firstHorizontalBias = 3484;

    public static final int Constraint_flow_firstHorizontalStyle = 3485;

    public static final int Constraint_flow_firstVerticalBias = 3486;

    public static final int Constraint_flow_firstVerticalStyle = 3487;

    public static final int Constraint_flow_horizontalAlign = 3488;

    public static final int Constraint_flow_horizontalBias = 3489;

    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 3874;

    public static final int Constraint_flow_horizontalGap = 3490;

    public static final int Constraint_flow_horizontalStyle = 3491;

    public static final int Constraint_flow_lastHorizontalBias = 3492;

    public static final int Constraint_flow_lastHorizontalStyle = 3493;

    public static final int Constraint_flow_lastVerticalBias = 3494;

    public static final int Constraint_flow_lastVerticalStyle = 3495;

    public static final int Constraint_flow_maxElementsWrap = 3496;

    public static final int Constraint_flow_verticalAlign = 3497;

    public static final int Constraint_flow_verticalBias = 3498;

    public static final int Constraint_flow_verticalGap = 3499;

    public static final int Constraint_flow_verticalStyle = 3500;

    public static final int ConstraintSet_layout_constraintGuide_begin = 3875;

    public static final int Constraint_flow_wrapMode = 3501;

    public static final int ConstraintSet_layout_constraintHeight_default = 3878;

    public static final int Constraint_guidelineUseRtl = 3502;

    public static final int ConstraintSet_layout_constraintHeight_max = 3879;

    public static final int Constraint_layout_constrainedHeight = 3503;

    public static final int ConstraintSet_layout_constraintHeight_min = 3880;

    public static final int Constraint_layout_constrainedWidth = 3504;

    public static final int ConstraintSet_layout_constraintHeight_percent = 3881;

    public static final int Constraint_layout_constraintBaseline_creator = 3505;

    public static final int ConstraintSet_layout_constraintHorizontal_bias = 3882;

    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 3506;

    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 3883;

    public static final int Constraint_layout_constraintBaseline_toBottomOf = 3507;

    public static final int ConstraintSet_layout_constraintHorizontal_weight = 3884;

    public static final int Constraint_layout_constraintBaseline_toTopOf = 3508;

    public static final int ConstraintSet_layout_constraintLeft_creator = 3885;

    public static final int Constraint_layout_constraintBottom_creator = 3509;

    public static final int Constraint_layout_constraintBottom_toBottomOf = 3510;

    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 3886;

    public static final int Constraint_layout_constraintBottom_toTopOf = 3511;

    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 3887;

    public static final int Constraint_layout_constraintCircle = 3512;

    public static final int ConstraintSet_layout_constraintRight_creator = 3888;

    public static final int Constraint_layout_constraintCircleAngle = 3513;

    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 3889;

    public static final int Constraint_layout_constraintCircleRadius = 3514;

    public static final int Constraint_layout_constraintDimensionRatio = 3515;

    public static final int Constraint_layout_constraintEnd_toEndOf = 3516;

    public static final int ConstraintSet_layout_constraintRight_toRightOf = 3890;

    public static final int Constraint_layout_constraintEnd_toStartOf = 3517;

    public static final int Constraint_layout_constraintGuide_begin = 3518;

    public static final int Constraint_layout_constraintGuide_end = 3519;

    public static final int Constraint_layout_constraintGuide_percent = 3520;

    public static final int ConstraintSet_layout_constraintStart_toEndOf = 3891;

    public static final int Constraint_layout_constraintHeight = 3521;

    public static final int Constraint_layout_constraintHeight_default = 3522;

    public static final int ConstraintSet_layout_constraintStart_toStartOf = 3892;

    public static final int Constraint_layout_constraintHeight_max = 3523;

    public static final int Constraint_layout_constraintHeight_min = 3524;

    public static final int Constraint_layout_constraintHeight_percent = 3525;

    public static final int ConstraintSet_layout_constraintTag = 3893;

    public static final int Constraint_layout_constraintHorizontal_bias = 3526;

    public static final int Constraint_layout_constraintHorizontal_chainStyle = 3527;

    public static final int ConstraintSet_layout_constraintTop_creator = 3894;

    public static final int Constraint_layout_constraintHorizontal_weight = 3528;

    public static final int Constraint_layout_constraintLeft_creator = 3529;

    public static final int Constraint_layout_constraintLeft_toLeftOf = 3530;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 3895;

    public static final int Constraint_layout_constraintLeft_toRightOf = 3531;

    public static final int Constraint_layout_constraintRight_creator = 3532;

    public static final int Constraint_layout_constraintRight_toLeftOf = 3533;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 3896;

    public static final int Constraint_layout_constraintRight_toRightOf = 3534;

    public static final int Constraint_layout_constraintStart_toEndOf = 3535;

    public static final int Constraint_layout_constraintStart_toStartOf = 3536;

    public static final int Constraint_layout_constraintTag = 3537;

    public static final int ConstraintSet_layout_constraintVertical_bias = 3897;

    public static final int Constraint_layout_constraintTop_creator = 3538;

    public static final int Constraint_layout_constraintTop_toBottomOf = 3539;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 3898;

    public static final int Constraint_layout_constraintTop_toTopOf = 3540;

    public static final int ConstraintSet_layout_constraintVertical_weight = 3899;

    public static final int Constraint_layout_constraintVertical_bias = 3541;

    public static final int Constraint_layout_constraintVertical_chainStyle = 3542;

    public static final int Constraint_layout_constraintVertical_weight = 3543;

    public static final int Constraint_layout_constraintWidth = 3544;

    public static final int Constraint_layout_constraintWidth_default = 3545;

    public static final int Constraint_layout_constraintWidth_max = 3546;

    public static final int Constraint_layout_constraintWidth_min = 3547;

    public static final int ConstraintSet_layout_constraintWidth_default = 3900;

    public static final int Constraint_layout_constraintWidth_percent = 3548;

    public static final int Constraint_layout_editor_absoluteX = 3549;

    public static final int ConstraintSet_layout_constraintWidth_max = 3901;

    public static final int Constraint_layout_editor_absoluteY = 3550;

    public static final int Constraint_layout_goneMarginBaseline = 3551;

    public static final int Constraint_layout_goneMarginBottom = 3552;

    public static final int Constraint_layout_goneMarginEnd = 3553;

    public static final int ConstraintSet_layout_constraintWidth_min = 3902;

    public static final int Constraint_layout_goneMarginLeft = 3554;

    public static final int Constraint_layout_goneMarginRight = 3555;

    public static final int Constraint_layout_goneMarginStart = 3556;

    public static final int ConstraintSet_layout_constraintWidth_percent = 3903;

    public static final int Constraint_layout_goneMarginTop = 3557;

    public static final int Constraint_layout_marginBaseline = 3558;

    public static final int Constraint_layout_wrapBehaviorInParent = 3559;

    public static final int ConstraintSet_layout_editor_absoluteX = 3904;

    public static final int Constraint_motionProgress = 3560;

    public static final int Constraint_motionStagger = 3561;

    public static final int Constraint_pathMotionArc = 3562;

    public static final int Constraint_pivotAnchor = 3563;

    public static final int ConstraintSet_layout_editor_absoluteY = 3905;

    public static final int Constraint_polarRelativeTo = 3564;

    public static final int Constraint_quantizeMotionInterpolator = 3565;

    public static final int Constraint_quantizeMotionPhase = 3566;

    public static final int Constraint_quantizeMotionSteps = 3567;

    public static final int Constraint_transformPivotTarget = 3568;

    public static final int Constraint_transitionEasing = 3569;

    public static final int ConstraintSet_layout_goneMarginBaseline = 3906;

    public static final int Constraint_transitionPathRotate = 3570;

    public static final int Constraint_visibilityMode = 3571;

    /**
     * The ConstraintSet_ group runs from 3801 to 3922. It holds names that the Constraint_ group
     * lacks, such as android_pivotX at 3817, constraintRotate at 3836 and deriveConstraintsFrom at
     * 3839. Because of this, entries at the same position in the two groups do not name the same
     * attribute.
     */
    public static final int ConstraintSet_android_alpha = 3801;

    public static final int ConstraintSet_android_elevation = 3802;

    public static final int ConstraintSet_android_id = 3803;

    public static final int ConstraintSet_android_layout_height = 3804;

    public static final int ConstraintSet_layout_goneMarginBottom = 3907;

    public static final int ConstraintSet_android_layout_marginBottom = 3805;

    public static final int ConstraintSet_android_layout_marginEnd = 3806;

    public static final int ConstraintSet_android_layout_marginLeft = 3807;

    public static final int ConstraintSet_android_layout_marginRight = 3808;

    public static final int ConstraintSet_android_layout_marginStart = 3809;

    public static final int ConstraintSet_android_layout_marginTop = 3810;

    public static final int ConstraintSet_android_layout_width = 3811;

    public static final int ConstraintSet_android_maxHeight = 3812;

    public static final int ConstraintSet_layout_goneMarginEnd = 3908;

    public static final int ConstraintSet_android_maxWidth = 3813;

    public static final int ConstraintSet_android_minHeight = 3814;

    public static final int ConstraintSet_android_minWidth = 3815;

    public static final int ConstraintSet_android_orientation = 3816;

    public static final int ConstraintSet_android_pivotX = 3817;

    public static final int ConstraintSet_android_pivotY = 3818;

    public static final int ConstraintSet_layout_goneMarginLeft = 3909;

    public static final int ConstraintSet_android_rotation = 3819;

    public static final int ConstraintSet_android_rotationX = 3820;

    public static final int ConstraintSet_android_rotationY = 3821;

    public static final int ConstraintSet_android_scaleX = 3822;

    public static final int ConstraintSet_android_scaleY = 3823;

    public static final int ConstraintSet_android_transformPivotX = 3824;

    public static final int ConstraintSet_android_transformPivotY = 3825;

    public static final int ConstraintSet_layout_goneMarginRight = 3910;

    public static final int ConstraintSet_android_translationX = 3826;

    public static final int ConstraintSet_android_translationY = 3827;

    public static final int ConstraintSet_android_translationZ = 3828;

    public static final int ConstraintSet_android_visibility = 3829;

    public static final int ConstraintSet_animateCircleAngleTo = 3830;

    public static final int ConstraintSet_animateRelativeTo = 3831;

    public static final int ConstraintSet_barrierAllowsGoneWidgets = 3832;

    public static final int ConstraintSet_barrierDirection = 3833;

    public static final int ConstraintSet_layout_goneMarginStart = 3911;

    public static final int ConstraintSet_barrierMargin = 3834;

    public static final int ConstraintSet_chainUseRtl = 3835;

    public static final int ConstraintSet_constraintRotate = 3836;

    public static final int ConstraintSet_constraint_referenced_ids = 3837;

    public static final int ConstraintSet_constraint_referenced_tags = 3838;

    public static final int ConstraintSet_deriveConstraintsFrom = 3839;

    public static final int ConstraintSet_layout_goneMarginTop = 3912;

    public static final int ConstraintSet_drawPath = 3840;

    public static final int ConstraintSet_flow_firstHorizontalBias = 3841;

    public static final int ConstraintSet_flow_firstHorizontalStyle = 3842;

    public static final int ConstraintSet_flow_firstVerticalBias = 3843;

    public static final int ConstraintSet_flow_firstVerticalStyle = 3844;

    public static final int ConstraintSet_flow_horizontalAlign = 3845;

    public static final int ConstraintSet_layout_marginBaseline = 3913;

    public static final int ConstraintSet_flow_horizontalBias = 3846;

    public static final int ConstraintSet_flow_horizontalGap = 3847;

    public static final int ConstraintSet_flow_horizontalStyle = 3848;

    public static final int ConstraintSet_flow_lastHorizontalBias = 3849;

    public static final int ConstraintSet_flow_lastHorizontalStyle = 3850;

    public static final int ConstraintSet_flow_lastVerticalBias = 3851;

    public static final int ConstraintSet_flow_lastVerticalStyle = 3852;

    public static final int ConstraintSet_flow_maxElementsWrap = 3853;

    public static final int ConstraintSet_flow_verticalAlign = 3854;

    public static final int ConstraintSet_layout_wrapBehaviorInParent = 3914;

    public static final int ConstraintSet_flow_verticalBias = 3855;

    public static final int ConstraintSet_flow_verticalGap = 3856;

    public static final int ConstraintSet_flow_verticalStyle = 3857;

    public static final int ConstraintSet_flow_wrapMode = 3858;

    public static final int ConstraintSet_guidelineUseRtl = 3859;

    public static final int ConstraintSet_motionProgress = 3915;

    public static final int ConstraintSet_motionStagger = 3916;

    public static final int ConstraintSet_pathMotionArc = 3917;

    public static final int ConstraintSet_pivotAnchor = 3918;

    public static final int ConstraintSet_polarRelativeTo = 3919;

    /**
     * quantizeMotionSteps has three separate ids, one per group: 3920 here, 3567 for Constraint_
     * and 3796 for ConstraintOverride_.
     */
    public static final int ConstraintSet_quantizeMotionSteps = 3920;

    public static final int ConstraintSet_transitionEasing = 3921;

    public static final int ConstraintSet_transitionPathRotate = 3922;

    /**
     * The CoordinatorLayout_Layout_ group runs from 3925 to 3931 and is ordered by attribute name,
     * with the android_ name first.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 3925;

    public static final int CoordinatorLayout_Layout_layout_anchor = 3926;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3927;

    public static final int CoordinatorLayout_Layout_layout_behavior = 3928;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3929;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 3930;

    public static final int CoordinatorLayout_Layout_layout_keyline = 3931;

    /**
     * The CustomAttribute_ group runs from 3932 to 3942, eleven values in name order. Each value
     * type has its own id, so reading a color with the float id reads a different attribute.
     */
    public static final int CustomAttribute_attributeName = 3932;

    public static final int CustomAttribute_customBoolean = 3933;

    public static final int CustomAttribute_customColorDrawableValue = 3934;

    public static final int CustomAttribute_customColorValue = 3935;

    public static final int CustomAttribute_customDimension = 3936;

    public static final int CustomAttribute_customFloatValue = 3937;

    public static final int CustomAttribute_customIntegerValue = 3938;

    public static final int CustomAttribute_customPixelDimension = 3939;

    public static final int CustomAttribute_customReference = 3940;

    public static final int CustomAttribute_customStringValue = 3941;

    public static final int CustomAttribute_methodName = 3942;

    public static final int DesignTheme_bottomSheetDialogTheme = 3943;

    public static final int DesignTheme_bottomSheetStyle = 3944;

    public static final int DesignTheme_textColorError = 3945;

    public static final int DrawerArrowToggle_arrowHeadLength = 3946;

    public static final int DrawerArrowToggle_arrowShaftLength = 3947;

    public static final int DrawerArrowToggle_barLength = 3948;

    public static final int DrawerArrowToggle_color = 3949;

    public static final int DrawerArrowToggle_drawableSize = 3950;

    public static final int DrawerArrowToggle_gapBetweenBars = 3951;

    public static final int DrawerArrowToggle_spinBars = 3952;

    public static final int DrawerArrowToggle_thickness = 3953;

    /**
     * Each styleable gets its own elevation id. It is 3954 here, 3958 for FloatingActionButton_
     * and 3449 for Constraint_android_.
     */
    public static final int DrawerLayout_elevation = 3954;

    public static final int FloatingActionButton_backgroundTint = 3955;

    public static final int FloatingActionButton_backgroundTintMode = 3956;

    public static final int FloatingActionButton_borderWidth = 3957;

    public static final int FloatingActionButton_elevation = 3958;

    public static final int FloatingActionButton_fabCustomSize = 3959;

    public static final int FloatingActionButton_fabSize = 3960;

    public static final int FloatingActionButton_hideMotionSpec = 3961;

    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 3962;

    public static final int FloatingActionButton_maxImageSize = 3963;

    public static final int FloatingActionButton_pressedTranslationZ = 3964;

    public static final int FloatingActionButton_rippleColor = 3965;

    public static final int FloatingActionButton_showMotionSpec = 3966;

    public static final int FloatingActionButton_useCompatPadding = 3967;

    /**
     * This value, 3968, directly follows the FloatingActionButton_ group (3955 to 3967). It is
     * still a separate group, FloatingActionButton_Behavior_Layout_, despite the shared prefix.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3968;

    public static final int FlowLayout_itemSpacing = 3969;

    public static final int FlowLayout_lineSpacing = 3970;

    /**
     * The values are not consecutive across groups. FlowLayout_ ends at 3970 and FontFamilyFont_
     * starts at 3978, so the size of a group or the number of the next one cannot be worked out by
     * counting from a neighbour.
     */
    public static final int FontFamilyFont_android_font = 3978;

    public static final int FontFamilyFont_android_fontStyle = 3979;

    /**
     * The android_ and unprefixed forms of a name carry distinct ids. For example,
     * android_fontVariationSettings is 3980 while fontVariationSettings is 3985, and one must not
     * stand in for the other.
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 3980;

    public static final int FontFamilyFont_android_fontWeight = 3981;

    public static final int FontFamilyFont_android_ttcIndex = 3982;

    public static final int FontFamilyFont_font = 3983;

    public static final int FontFamilyFont_fontStyle = 3984;

    public static final int FontFamilyFont_fontVariationSettings = 3985;

  }
}
