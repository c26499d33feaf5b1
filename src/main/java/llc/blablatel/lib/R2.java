/*
 * Declares R2, a holder of int constants sorted by kind into nested classes: styleable, style,
 * anim, array, attr and id. Code reads them as R2.kind.name. There are no methods and no mutable
 * state, so no call order or setup is needed. Every field is a static final int set from a
 * literal, which makes it a compile-time constant that javac copies into each class that reads it.
 * That also makes the fields legal in annotation arguments and switch case labels. Within each
 * nested class the values are distinct, but a simple name such as title can appear in two classes
 * with unrelated values.
 */
package llc.blablatel.lib;

// Styleable resource id constants for the constraint layout, coordinator layout, and related
// views.
public final class R2 {

  /**
   * Styleable names join a group, such as Constraint, ConstraintSet or FloatingActionButton, to an
   * attribute with an underscore. Fields of different groups are interleaved in the file, yet each
   * group keeps its own run of numbers, so place in the file says nothing about value. Because
   * javac copies these constants into the classes that read them, changing a number here has no
   * effect on a reader until that reader is recompiled.
   */
  public static final class styleable {
    /**
     * CoordinatorLayout_keylines and statusBarBackground take 3923 and 3924, one past
     * ConstraintSet_transitionPathRotate at 3922. The CoordinatorLayout_Layout_ fields below
     * continue the count from 3925 to 3931.
     */
    public static final int CoordinatorLayout_keylines = 3923;

    public static final int CoordinatorLayout_statusBarBackground = 3924;

    /**
     * The seven ConstraintOverride_ fields run from 3794 to 3800. Each is 229 above the
     * Constraint_ field with the same suffix: quantizeMotionInterpolator is 3794 against 3565, and
     * visibilityMode is 3800 against 3571. That spacing is only an observation about these seven
     * pairs, and nothing computes it. Read each value from its own field rather than deriving it.
     */
    public static final int ConstraintOverride_quantizeMotionInterpolator = 3794;

    public static final int ConstraintOverride_quantizeMotionPhase = 3795;

    public static final int ConstraintOverride_quantizeMotionSteps = 3796;

    public static final int ConstraintOverride_transformPivotTarget = 3797;

    public static final int ConstraintOverride_transitionEasing = 3798;

    public static final int ConstraintOverride_transitionPathRotate = 3799;

    public static final int ConstraintOverride_visibilityMode = 3800;

    /**
     * Constraint_ fields own the run 3448 to 3571. The android_ attributes come first, from alpha
     * at 3448 to visibility at 3474. The rest follow in name order, from animateCircleAngleTo at
     * 3475 to visibilityMode at 3571.
     */
    public static final int Constraint_android_alpha = 3448;

    /**
     * ConstraintSet_layout_constraintGuide_end is 3876, while
     * Constraint_layout_constraintGuide_end is 3519. The two groups number the same suffix
     * separately, so a constant from one group cannot stand in for its namesake in the other.
     */
    public static final int ConstraintSet_layout_constraintGuide_end = 3876;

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

    /**
     * The ConstraintSet_layout_ fields fill 3860 to 3914 in name order, from constrainedHeight to
     * wrapBehaviorInParent. The ConstraintSet_ fields that sort before layout_ use 3801 to 3859,
     * and those from motionProgress onward use 3915 to 3922.
     */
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

    /**
     * Circle, CircleAngle and CircleRadius take 3869, 3870 and 3871. That is the same order as
     * Constraint_layout_constraintCircle and its two companions at 3512 to 3514, shifted by 357.
     */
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

    /**
     * The Constraint_flow_ fields are eighteen consecutive values, 3484 to 3501, from
     * firstHorizontalBias to wrapMode. ConstraintSet_flow_ has the same eighteen names at 3841 to
     * 3858, so each matching pair is exactly 357 apart, for example horizontalGap at 3490 and
     * 3847.
     */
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

    /**
     * guidelineUseRtl at 3502 falls between flow_wrapMode at 3501 and layout_constrainedHeight at
     * 3503 purely by name order. Adding a Constraint_ name in this region while keeping the run
     * sorted and gap-free would shift every later Constraint_ value.
     */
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

    /**
     * Constraint_ has a plain layout_constraintHeight at 3521 and a plain layout_constraintWidth
     * at 3544 beside their _default, _max, _min and _percent variants. ConstraintSet_ has only the
     * variants. So Constraint_layout_constrainedHeight (3503) is 357 below ConstraintSet's 3860,
     * but Height_default (3522) is only 356 below 3878.
     */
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

    /**
     * editor_absoluteX and editor_absoluteY at 3549 and 3550 sort after every layout_constraint
     * name. In the ConstraintSet_ group the pair sits at 3904 and 3905, again 355 higher.
     */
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

    /**
     * The goneMargin fields run Baseline, Bottom, End, Left, Right, Start, Top, at 3906 to 3912
     * here and 3551 to 3557 in Constraint_. Their order is alphabetical, not the order of the
     * sides on screen.
     */
    public static final int ConstraintSet_layout_goneMarginBaseline = 3906;

    public static final int Constraint_transitionPathRotate = 3570;

    public static final int Constraint_visibilityMode = 3571;

    /**
     * The ConstraintSet_ run starts here at 3801, one past ConstraintOverride_visibilityMode at
     * 3800. Matching names drift apart as ConstraintSet-only names appear. android_alpha is 353
     * above 3448. android_rotation (3819) is 355 above 3464. constraint_referenced_ids (3837) is
     * 356 above 3481. drawPath (3840) is 357 above 3483.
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

    /**
     * pivotX and pivotY at 3817 and 3818 have no Constraint_android_ twin among these fields. They
     * are what raises the gap from 353 to 355 for rotation and the names after it.
     */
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

    /**
     * constraintRotate at 3836 appears only under ConstraintSet_, which adds one more to the gap
     * for constraint_referenced_ids and constraint_referenced_tags.
     */
    public static final int ConstraintSet_constraintRotate = 3836;

    public static final int ConstraintSet_constraint_referenced_ids = 3837;

    public static final int ConstraintSet_constraint_referenced_tags = 3838;

    /**
     * deriveConstraintsFrom at 3839 is another ConstraintSet-only name. It brings the gap to 357
     * by drawPath at 3840, and that gap holds through the flow_ block.
     */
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

    /**
     * ConstraintSet_ fields from motionProgress to transitionPathRotate take 3915 to 3922. This
     * group lists quantizeMotionSteps at 3920 but neither quantizeMotionInterpolator nor
     * quantizeMotionPhase. So transitionEasing follows at 3921, whereas Constraint_ puts three
     * quantize names before it.
     */
    public static final int ConstraintSet_motionProgress = 3915;

    public static final int ConstraintSet_motionStagger = 3916;

    public static final int ConstraintSet_pathMotionArc = 3917;

    public static final int ConstraintSet_pivotAnchor = 3918;

    public static final int ConstraintSet_polarRelativeTo = 3919;

    public static final int ConstraintSet_quantizeMotionSteps = 3920;

    public static final int ConstraintSet_transitionEasing = 3921;

    public static final int ConstraintSet_transitionPathRotate = 3922;

    public static final int CoordinatorLayout_Layout_android_layout_gravity = 3925;

    public static final int CoordinatorLayout_Layout_layout_anchor = 3926;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3927;

    public static final int CoordinatorLayout_Layout_layout_behavior = 3928;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3929;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 3930;

    public static final int CoordinatorLayout_Layout_layout_keyline = 3931;

    /**
     * The eleven CustomAttribute_ fields take 3932 to 3942 with no gaps, from attributeName to
     * methodName. The value-kind names, customBoolean through customStringValue, sit between those
     * two.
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

    /**
     * DesignTheme_textColorError is 3945, while attr.textColorError is 757. A styleable entry and
     * the attribute it is named after are separate constants with unrelated numbers.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 3943;

    public static final int DesignTheme_bottomSheetStyle = 3944;

    public static final int DesignTheme_textColorError = 3945;

    /**
     * The DrawerArrowToggle_ fields run 3946 to 3953, and DrawerLayout_elevation follows at 3954.
     * DrawerArrowToggle_thickness (3953) and attr.thickness (773) are again two different numbers.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 3946;

    public static final int DrawerArrowToggle_arrowShaftLength = 3947;

    public static final int DrawerArrowToggle_barLength = 3948;

    public static final int DrawerArrowToggle_color = 3949;

    public static final int DrawerArrowToggle_drawableSize = 3950;

    public static final int DrawerArrowToggle_gapBetweenBars = 3951;

    public static final int DrawerArrowToggle_spinBars = 3952;

    public static final int DrawerArrowToggle_thickness = 3953;

    public static final int DrawerLayout_elevation = 3954;

    /**
     * FloatingActionButton_ holds thirteen values, 3955 to 3967, and
     * FloatingActionButton_Behavior_Layout_behavior_autoHide continues at 3968. The elevation
     * suffix alone maps to three constants across groups: FloatingActionButton_elevation 3958,
     * DrawerLayout_elevation 3954 and Constraint_android_elevation 3449.
     */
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

    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3968;

    /**
     * FlowLayout_itemSpacing and lineSpacing take 3969 and 3970, directly after the
     * FloatingActionButton_Behavior entry.
     */
    public static final int FlowLayout_itemSpacing = 3969;

    public static final int FlowLayout_lineSpacing = 3970;

    /**
     * Five android_ fields, 3978 to 3982, come before their unprefixed twins, which start at 3983.
     * So FontFamilyFont_android_fontStyle (3979) and FontFamilyFont_fontStyle (3984) are five
     * apart, and each pair names two different constants.
     */
    public static final int FontFamilyFont_android_font = 3978;

    public static final int FontFamilyFont_android_fontStyle = 3979;

    public static final int FontFamilyFont_android_fontVariationSettings = 3980;

    public static final int FontFamilyFont_android_fontWeight = 3981;

    public static final int FontFamilyFont_android_ttcIndex = 3982;

    public static final int FontFamilyFont_font = 3983;

    public static final int FontFamilyFont_fontStyle = 3984;

    public static final int FontFamilyFont_fontVariationSettings = 3985;

  

		/**
		 * View_theme is declared before View_paddingStart but holds the larger value, 4636 against
		 * 4635, so declaration order here runs opposite to value order. These two are well above
		 * the 3448 to 3985 span of the styleable fields declared before them.
		 */
		public final static int View_theme = 4636;
		public final static int View_paddingStart = 4635;

		/**
		 * include_constraintSet at 4658 is the highest styleable value here, yet still below the
		 * id values in the id class.
		 */
		public final static int include_constraintSet = 4658;
  }


	

	/**
	 * Style constants: 269 fields that take every value from 2533 to 2801 exactly once, in name
	 * order. Names are compared by character code, so capitals sort before lowercase and before an
	 * underscore. For example, AppTheme_Text is 2564 and AppTheme_h1 is 2565. A new style added by
	 * name in the middle cannot keep the run both sorted and gap-free without renumbering the
	 * fields after it.
	 */
	public final static class style
	{

		public final static int AlertDialogTheme = 2533;

		public final static int AlertDialogTheme_Button = 2534;

		public final static int AlertDialogTheme_TextAppearance = 2535;

		public final static int AlertDialogTheme_Title = 2536;

		public final static int AlertDialogTheme_TitleTextAppearance = 2537;

		public final static int AlertDialog_AppCompat = 2538;

		public final static int AlertDialog_AppCompat_Light = 2539;

		public final static int Animation_AppCompat_Dialog = 2540;

		public final static int Animation_AppCompat_DropDownUp = 2541;

		public final static int Animation_AppCompat_Tooltip = 2542;

		public final static int Animation_Design_BottomSheetDialog = 2543;

		public final static int AppBottomSheetDialogTheme = 2544;

		public final static int AppModalStyle = 2545;

		/**
		 * AppTheme at 2546 and its AppTheme_ variants, 2547 to 2568, are independent constants. A
		 * variant's value is not an offset that can be computed from AppTheme.
		 */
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

		public final static int AppTheme_h1 = 2565;

		public final static int AppTheme_h1_primary = 2566;

		public final static int AppTheme_h2 = 2567;

		public final static int AppTheme_h3Muted = 2568;

		/**
		 * Base_ names span 2569 to 2761, 193 consecutive values, from Base_AlertDialog_AppCompat
		 * to Base_Widget_MaterialComponents_TextInputLayout.
		 */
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

		/**
		 * Base_ThemeOverlay_ names (2625 onward) come before Base_Theme_ names (2634 onward)
		 * because the letter O sorts before the underscore. As a result, Base_Theme_AppCompat is
		 * 2634 rather than directly following the Base_TextAppearance_ run.
		 */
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

		/**
		 * The version-tagged Base_V names run from Base_V14_ThemeOverlay_MaterialComponents_Dialog
		 * at 2665 to Base_V7_Widget_AppCompat_Toolbar at 2698, grouped by the text after Base_V.
		 */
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
		 * Digits in names sort as text, not as numbers. So Base_V7_ entries, from 2691, come after
		 * Base_V28_ entries at 2689 and 2690, while V14 at 2665 precedes V21 at 2675.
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

		/**
		 * ButtonCaptionOnly at 2762 is the first style after the Base_ block. CardView,
		 * CardView_Dark and CardView_Light follow at 2763 to 2765 and are separate from
		 * Base_CardView at 2574.
		 */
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

		/**
		 * Platform_ names take 2773 to 2786, and, by the text rule, Platform_V21_ and
		 * Platform_V25_ fall between Platform_ThemeOverlay_ and Platform_Widget_.
		 */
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

		/**
		 * RtlOverlay_ names close the style class at 2787 to 2801.
		 * RtlOverlay_Widget_AppCompat_Search_DropDown_Text is the highest style value.
		 */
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

		public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2801;

	};


    /**
     * Animation constants 1 to 35, one per name in sorted order with no gaps or repeats. These are
     * the smallest values in R2.
     */
    public static final class anim {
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
        /**
         * bounce sorts before bounce_out because a name comes before any longer name it begins,
         * giving 13 and 14.
         */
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
        /**
         * The design_ fields take 27 to 30 as two slide pairs: the bottom sheet pair, then the
         * snackbar pair. Each pair lists in before out.
         */
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int fragment_fast_out_extra_slow_in = 31;
        /**
         * slide_in_down, slide_in_up, slide_out_down and slide_out_up hold 32 to 35. All in names
         * precede all out names, so slide_in_up (33) sits between the two down values.
         */
        public static final int slide_in_down = 32;
        public static final int slide_in_up = 33;
        public static final int slide_out_down = 34;
        public static final int slide_out_up = 35;
    }

    public static final class array {
        /**
         * The only array constant. Its value 36 continues one past the last anim value, 35, so
         * anim and array together use 1 to 36 without overlap.
         */
        public static final int countries = 36;
    }

    public static final class attr {
        /**
         * Attribute constants run from switchMinWidth at 695 to windowNoTitle at 841: 147 names,
         * each with its own value, with no gaps, in character-code order.
         */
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
        /**
         * telltales_tailColor, telltales_tailScale and telltales_velocityMode take 726 to 728. The
         * underscore in the name places them after tabUnboundedRipple and targetId and before
         * every text name.
         */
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
        /**
         * textureBlurFactor (768) comes after textStartPadding (767) because a capital S sorts
         * before a lowercase u. Lookups by eye should follow character codes, not dictionary
         * order.
         */
        public static final int textureBlurFactor = 768;
        public static final int textureEffect = 769;
        public static final int textureHeight = 770;
        public static final int textureWidth = 771;
        /**
         * attr.theme is 772, while the styleable View_theme is 4636. The two share a word but are
         * distinct constants, and one cannot be passed where the other is read.
         */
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
        /**
         * attr.title (782) and id.title (5019) have the same simple name. Each must be qualified
         * by its nested class, and swapping them still compiles but yields the other number.
         */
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
        /**
         * attr.ttcIndex is 815, while FontFamilyFont_android_ttcIndex is 3982 and sits in the
         * styleable class. The attribute and the styleable entry are not interchangeable.
         */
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
        /**
         * The window names close the attr class at 832 to 841. windowNoTitle, at 841, is the
         * highest attr value.
         */
        public static final int windowActionBar = 832;
        public static final int windowActionBarOverlay = 833;
        public static final int windowActionModeOverlay = 834;
        public static final int windowFixedHeightMajor = 835;
        public static final int windowFixedHeightMinor = 836;
        public static final int windowFixedWidthMajor = 837;
        public static final int windowFixedWidthMinor = 838;
        public static final int windowMinWidthMajor = 839;
        public static final int windowMinWidthMinor = 840;
        public static final int windowNoTitle = 841;
    }

    /**
     * The ids that @BindView names; 5001 and up, above every other value here.
     */
    public static final class id {
    /**
     * The ids form two name-sorted runs. button_ask_permission to title take 5001 to 5019, and
     * balance_layout to webview take 5020 to 5074, so balance_layout is numbered above title even
     * though it sorts earlier. All 74 values are consecutive, and the next number above them is
     * 5075. Being constant expressions, they are accepted as annotation arguments, which a
     * non-final static int would not be.
     */
    public static final int button_ask_permission = 5001;
    public static final int call_time = 5002;
    public static final int coordinator_layout = 5003;
    public static final int date = 5004;
    /**
     * empty (5005) and empty_view (5006) are distinct ids, so binding one does not yield the
     * other's value.
     */
    public static final int empty = 5005;
    public static final int empty_view = 5006;
    public static final int layout_best_seller = 5007;
    public static final int layout_text = 5008;
    public static final int photo = 5009;
    /**
     * recyclerView and recycler_view differ only by case and an underscore but hold 5010 and 5011.
     * A typo that swaps them still compiles and silently picks the other value.
     */
    public static final int recyclerView = 5010;
    public static final int recycler_view = 5011;
    public static final int sound = 5012;
    public static final int text_gift_eur = 5013;
    public static final int text_gift_minutes = 5014;
    public static final int text_local_price = 5015;
    public static final int text_min = 5016;
    public static final int text_price = 5017;
    public static final int text_title = 5018;
    /**
     * title at 5019 is the last id of the first sorted run.
     */
    public static final int title = 5019;
    /**
     * balance_layout at 5020 restarts the alphabet. Everything from here to webview forms the
     * second run, which is why btn_call (5021) is numbered above text_title (5018).
     */
    public static final int balance_layout = 5020;
    public static final int btn_call = 5021;
    public static final int btn_hangup = 5022;
    public static final int btn_log_out = 5023;
    public static final int btn_toggle_dtmf = 5024;
    public static final int btn_toggle_mute = 5025;
    public static final int btn_toggle_speaker = 5026;
    public static final int btn_volume_down = 5027;
    public static final int btn_volume_up = 5028;
    public static final int button_dialer = 5029;
    public static final int button_go_back = 5030;
    public static final int button_pay = 5031;
    public static final int button_play_again = 5032;
    public static final int button_resend_sms = 5033;
    public static final int button_send_sms = 5034;
    public static final int casino_secs = 5035;
    public static final int checkbox_is_get_receipt = 5036;
    public static final int checkbox_privacy = 5037;
    /**
     * constraintLayout (5038) and constraint_layout (5039) are another near-identical pair with
     * different values. coordinator_layout, at 5003, is a third layout id in the first run.
     */
    public static final int constraintLayout = 5038;
    public static final int constraint_layout = 5039;
    public static final int edit_code = 5040;
    public static final int edit_phone = 5041;
    public static final int edit_receipt_email = 5042;
    public static final int edit_sms_code = 5043;
    public static final int fragment_dialer = 5044;
    public static final int image = 5045;
    public static final int image_gif = 5046;
    public static final int image_play_state = 5047;
    public static final int keyboard = 5048;
    public static final int layout_hide_num = 5049;
    public static final int layout_volume = 5050;
    public static final int login_with_google_layout = 5051;
    public static final int min_packs_layout = 5052;
    public static final int spinner_countries = 5053;
    public static final int switch_hide_num = 5054;
    public static final int tablayout = 5055;
    public static final int text_add_funds = 5056;
    public static final int text_balance_val = 5057;
    public static final int text_call_state = 5058;
    public static final int text_contact = 5059;
    public static final int text_email_error = 5060;
    public static final int text_header = 5061;
    public static final int text_minutes = 5062;
    /**
     * text_minutes_0 (5063) follows text_minutes (5062) because a name comes before any longer
     * name it begins. Both differ from text_min (5016) and text_gift_minutes (5014) in the first
     * run.
     */
    public static final int text_minutes_0 = 5063;
    public static final int text_not_getting_our_call = 5064;
    public static final int text_phone = 5065;
    public static final int text_privacy_link = 5066;
    public static final int text_seconds_added = 5067;
    public static final int text_seconds_left = 5068;
    public static final int text_sms_verify_timeout_exceeded = 5069;
    public static final int text_time = 5070;
    public static final int text_verify_left = 5071;
    public static final int toolbar = 5072;
    public static final int viewpager = 5073;
    /**
     * webview at 5074 is the highest value in R2.
     */
    public static final int webview = 5074;
    }
}
