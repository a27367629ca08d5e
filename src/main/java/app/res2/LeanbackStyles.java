/*
 * Names 128 int constants in three families by prefix (34 TextAppearance_, 11 Theme_ and 83
 * Widget_) so other code can use a name where it needs one of these numbers. Within each family
 * the values form one gap-free run, and the three runs are separated by numbers no name here
 * claims. The numbers follow sorted name order, but the lines in the source do not always, so two
 * neighbouring lines need not hold neighbouring values. The class has no state or methods.
 */
package app.res2;

/**
 * Every field is a compile-time constant that javac inlines into the classes reading it. Changing
 * a value here therefore has no effect on those classes until they are recompiled as well.
 */
public final class LeanbackStyles {
    /**
     * The ten TextAppearance_Compat_Notification entries take 2131951906 through 2131951915 in
     * listing order. Here the source order and the numeric order agree, and the Media variants
     * come right after their base name.
     */
    public static final int TextAppearance_Compat_Notification = 2131951906;
    public static final int TextAppearance_Compat_Notification_Info = 2131951907;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131951908;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131951909;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131951910;
    public static final int TextAppearance_Compat_Notification_Media = 2131951911;
    public static final int TextAppearance_Compat_Notification_Time = 2131951912;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131951913;
    public static final int TextAppearance_Compat_Notification_Title = 2131951914;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131951915;
    /**
     * Values follow a name order in which an underscore sorts ahead of any letter. So
     * TextAppearance_Leanback is 2131951916, the Leanback_ names from DetailsActionButton to Title
     * take 2131951917 to 2131951938, and TextAppearance_LeanbackBase, though listed next, holds
     * 2131951939, the top of this family.
     */
    public static final int TextAppearance_Leanback = 2131951916;
    public static final int TextAppearance_LeanbackBase = 2131951939;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2131951917;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2131951918;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2131951919;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2131951920;
    public static final int TextAppearance_Leanback_ErrorMessage = 2131951921;
    public static final int TextAppearance_Leanback_Header = 2131951922;
    public static final int TextAppearance_Leanback_Header_Section = 2131951923;
    public static final int TextAppearance_Leanback_ImageCardView = 2131951924;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2131951925;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2131951926;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2131951927;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2131951928;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2131951929;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2131951930;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2131951931;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2131951932;
    public static final int TextAppearance_Leanback_Row_Header = 2131951933;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2131951934;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2131951935;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2131951936;
    public static final int TextAppearance_Leanback_SearchTextEdit = 2131951937;
    public static final int TextAppearance_Leanback_Title = 2131951938;
    /**
     * The Theme_ run starts 25 numbers after the last TextAppearance value (2131951965 −
     * 2131951939 − 1 = 25). Theme_LeanbackBase takes the run's highest value, 2131951975, by the
     * same underscore-first ordering.
     */
    public static final int Theme_Leanback = 2131951965;
    public static final int Theme_LeanbackBase = 2131951975;
    public static final int Theme_Leanback_Browse = 2131951966;
    public static final int Theme_Leanback_Details = 2131951967;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2131951968;
    public static final int Theme_Leanback_GuidedStep = 2131951969;
    /**
     * A worked case of that ordering: GuidedStep is 2131951969, GuidedStep_Half 2131951970,
     * GuidedStep_HalfBase 2131951971, and only then GuidedStepBase at 2131951972. This holds even
     * though GuidedStepBase is listed before the two Half entries.
     */
    public static final int Theme_Leanback_GuidedStepBase = 2131951972;
    public static final int Theme_Leanback_GuidedStep_Half = 2131951970;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2131951971;
    public static final int Theme_Leanback_Onboarding = 2131951973;
    public static final int Theme_Leanback_VerticalGrid = 2131951974;
    /**
     * The Widget_ run begins 86 numbers past Theme_LeanbackBase (2131952062 − 2131951975 − 1 =
     * 86). Its two Compat entries take the first two values, 2131952062 and 2131952063.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952062;
    public static final int Widget_Compat_NotificationActionText = 2131952063;
    /**
     * Widget_Leanback is 2131952064, and every Widget_Leanback_ name lies between it and
     * Widget_LeanbackBase at 2131952143. Only Widget_Support_CoordinatorLayout sits higher.
     */
    public static final int Widget_Leanback = 2131952064;
    public static final int Widget_LeanbackBase = 2131952143;
    public static final int Widget_Leanback_BaseCardViewStyle = 2131952065;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2131952066;
    /**
     * Where no underscore-extended name shares the prefix, a Base suffix simply takes the next
     * value. DetailsActionButtonStyle is 2131952066 and DetailsActionButtonStyleBase is
     * 2131952067.
     */
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2131952067;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2131952068;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2131952069;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2131952070;
    public static final int Widget_Leanback_ErrorMessageStyle = 2131952071;
    public static final int Widget_Leanback_GridItems = 2131952072;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2131952073;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2131952074;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2131952075;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2131952076;
    public static final int Widget_Leanback_GuidanceIconStyle = 2131952077;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2131952078;
    /**
     * The twelve GuidedAction entries, from GuidedActionItemCheckmarkStyle through
     * GuidedSubActionsListStyle, run without a gap from 2131952079 to 2131952090.
     */
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2131952079;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2131952080;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2131952081;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2131952082;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2131952083;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2131952084;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2131952085;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2131952086;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2131952087;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2131952088;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2131952089;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2131952090;
    public static final int Widget_Leanback_Header = 2131952091;
    public static final int Widget_Leanback_Header_Section = 2131952092;
    public static final int Widget_Leanback_Headers = 2131952093;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2131952094;
    public static final int Widget_Leanback_ImageCardView = 2131952095;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2131952096;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2131952097;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2131952098;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2131952099;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2131952100;
    /**
     * ImageCardViewStyle at 2131952101 comes after all ImageCardView_ names. Those run from
     * 2131952095 for ImageCardView to 2131952100 for ImageCardView_TitleStyle, so an underscore
     * suffix again ranks ahead of a letter.
     */
    public static final int Widget_Leanback_ImageCardViewStyle = 2131952101;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2131952102;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2131952103;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2131952104;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2131952105;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2131952106;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2131952107;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2131952108;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2131952109;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2131952110;
    public static final int Widget_Leanback_PickerStyle = 2131952111;
    public static final int Widget_Leanback_PickerStyle_DatePickerStyle = 2131952112;
    public static final int Widget_Leanback_PickerStyle_PinPickerStyle = 2131952113;
    public static final int Widget_Leanback_PickerStyle_TimePickerStyle = 2131952114;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2131952115;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2131952116;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2131952117;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2131952118;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2131952119;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2131952120;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2131952121;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2131952122;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2131952123;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2131952124;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2131952125;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2131952126;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2131952127;
    public static final int Widget_Leanback_PlaybackRow = 2131952128;
    public static final int Widget_Leanback_Row = 2131952129;
    public static final int Widget_Leanback_Row_Header = 2131952130;
    /**
     * Listed before Row_Header_Description, yet holds 2131952132 against that entry's 2131952131.
     * This is because Row_Header_ sorts ahead of Row_HeaderDock, so the line order does not match
     * the value order.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2131952132;
    public static final int Widget_Leanback_Row_Header_Description = 2131952131;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2131952133;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2131952134;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2131952135;
    public static final int Widget_Leanback_Rows = 2131952136;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2131952137;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2131952138;
    public static final int Widget_Leanback_Title = 2131952139;
    /**
     * TitleView is listed before Title_Icon and Title_Text but holds the larger value. The order
     * is Title 2131952139, Title_Icon 2131952140, Title_Text 2131952141, then TitleView
     * 2131952142.
     */
    public static final int Widget_Leanback_TitleView = 2131952142;
    public static final int Widget_Leanback_Title_Icon = 2131952140;
    public static final int Widget_Leanback_Title_Text = 2131952141;
    /**
     * The highest value in the class, 2131952144, one past Widget_LeanbackBase; Support sorts
     * after every Leanback name.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131952144;
}
