/*
 * Binds a pull-to-refresh screen whose root is a SwipeRefreshLayout. bind looks up a long, fixed
 * sequence of child views by id, stops at the first one absent and throws a NullPointerException
 * naming it; otherwise it passes every found view to the private constructor. Many of those views
 * only have to exist, and the constructor stores a subset as public final fields, including two
 * nested bindings built from sub-views. Both inflate overloads inflate the list layout and then go
 * through bind, so an instance exists only for a tree that passed every check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_common.views.CircleLoadingView;
import com.solvemex.driver_common.views.DrawableLeftCenterTextView;
import com.solvemex.driver_common.views.HappinessTextView;
import com.solvemex.driver_common.views.MoveImageView;
import com.quaroren.broker.app.widget.Spread.RippleView;

import app.binding.SimpleTextBinding;
import app.core.common.binding.TitleBinding;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RefreshListBinding implements ViewBinding {

    /**
     * Root returned by getRoot. bind passes the same cast rootView both here and as
     * swipeRefreshLayout, so the two refer to one object.
     */
    private final SwipeRefreshLayout refreshRoot;

    /**
     * ConstraintLayout found by ViewIds.listBottomLayout, the first id bind checks. The
     * constructor runs only after every null check passes, so this and the other view fields are
     * non-null once a binding exists.
     */
    public final ConstraintLayout bottomLayout;

    /**
     * ConstraintLayout found by ViewIds.listTopLayout, checked second. A layout without it makes
     * bind throw with that id before any later view is searched.
     */
    public final ConstraintLayout topLayout;

    /**
     * Found by ViewIds.listProgress and declared as CircleLoadingView. The view under that id must
     * be of that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    public final CircleLoadingView progress;

    /**
     * ImageView found by ViewIds.listBottomImg2. The image under ViewIds.listBottomImg1 is also
     * required by bind, but the kept image fields start here.
     */
    public final ImageView bottomImg2;

    /**
     * ImageView found by ViewIds.listBottomImg3, checked right after bottomImg2.
     */
    public final ImageView bottomImg3;

    /**
     * ImageView found by ViewIds.listBottomImg4. Like the other plain image fields it is typed
     * ImageView, so any ImageView subclass under that id also binds.
     */
    public final ImageView bottomImg4;

    /**
     * ImageView found by ViewIds.listBottomImg5, checked after bottomImg4 and before bottomImg6.
     */
    public final ImageView bottomImg5;

    /**
     * ImageView found by ViewIds.listBottomImg6, the last image in the run typed as a plain
     * ImageView.
     */
    public final ImageView bottomImg6;

    /**
     * Found by ViewIds.listBottomImg7 but declared as MoveImageView. Unlike the images before it,
     * a plain ImageView under this id fails the cast in bind.
     */
    public final MoveImageView bottomImg7;

    /**
     * LinearLayout found by ViewIds.listLinearOne. It is checked just before the ConstraintLayout
     * under ViewIds.listConfig, which must also exist but is not kept.
     */
    public final LinearLayout linearOne;

    /**
     * LinearLayout found by ViewIds.listLinearTwo, checked after the config container.
     */
    public final LinearLayout linearTwo;

    /**
     * LinearLayout found by ViewIds.listLinearThree. The containers under listLinearFour and
     * listLinearFive come next; both are required and neither is kept.
     */
    public final LinearLayout linearThree;

    /**
     * LinearLayout found by ViewIds.listLinearSix. The next lookup is listLinearEight, whose
     * container is required but not kept.
     */
    public final LinearLayout linearSix;

    /**
     * LinearLayout found by ViewIds.listLinearNine, checked after listLinearEight.
     */
    public final LinearLayout linearNine;

    /**
     * LinearLayout found by ViewIds.listLinearTen.
     */
    public final LinearLayout linearTen;

    /**
     * LinearLayout found by ViewIds.listLinearEleven.
     */
    public final LinearLayout linearEleven;

    /**
     * LinearLayout found by ViewIds.listLinearTwelve. It is followed by listLinearThirteen and
     * listLinearFourteen, which are both required and not kept.
     */
    public final LinearLayout linearTwelve;

    /**
     * RecyclerView found by ViewIds.listCenter. bind only checks that it exists; nothing in this
     * class sets an adapter or layout manager on it.
     */
    public final RecyclerView center;

    /**
     * Found by ViewIds.listButton and declared as RippleView. A view of another class under that
     * id fails the cast in bind.
     */
    public final RippleView button;

    /**
     * RelativeLayout found by ViewIds.listTopLayout1. It is separate from the ConstraintLayout
     * topLayout, which comes from ViewIds.listTopLayout.
     */
    public final RelativeLayout topLayout1;

    /**
     * RelativeLayout found by ViewIds.listGone. The LinearLayout under ViewIds.listFooter is
     * checked just before it, and this is the last lookup before the root is cast.
     */
    public final RelativeLayout gone;

    /**
     * Not looked up by id. It is rootView itself cast to SwipeRefreshLayout, the same object
     * getRoot returns.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * TextView found by ViewIds.listOrderTitle. It is the first lookup after the root cast, so a
     * root of the wrong type throws before this is searched.
     */
    public final TextView orderTitle;

    /**
     * TextView found by ViewIds.listOrderText.
     */
    public final TextView orderText;

    /**
     * HappinessTextView found by ViewIds.listStatusRuning. Callers reach it under this exact name.
     */
    public final HappinessTextView statusRuning;

    /**
     * TextView found by ViewIds.listTextOne.
     */
    public final TextView textOne;

    /**
     * TextView found by ViewIds.listTextTwo. The views under listInfoText and listDrawableText
     * follow it; both must exist and neither is kept.
     */
    public final TextView textTwo;

    /**
     * HappinessTextView found by ViewIds.listTextThree. textOne and textTwo, by contrast, are
     * typed as plain TextViews.
     */
    public final HappinessTextView textThree;

    /**
     * HappinessTextView found by ViewIds.listCountDown. The TextView under listLabelText after it
     * is required but not kept.
     */
    public final HappinessTextView countDown;

    /**
     * TextView found by ViewIds.listServiceTitle.
     */
    public final TextView serviceTitle;

    /**
     * TextView found by ViewIds.listTitleText. It is a different thing from titleView, which is a
     * nested binding.
     */
    public final TextView titleText;

    /**
     * HappinessTextView found by ViewIds.listCountInfo.
     */
    public final HappinessTextView countInfo;

    /**
     * HappinessTextView found by ViewIds.listCountDetailTitle. The TextView under listHintText
     * after it must exist but is not kept.
     */
    public final HappinessTextView countDetailTitle;

    /**
     * TextView found by ViewIds.listTipText.
     */
    public final TextView tipText;

    /**
     * HappinessTextView found by ViewIds.listNodataCommon. It is the last plain view lookup before
     * the two nested bindings.
     */
    public final HappinessTextView nodataCommon;

    /**
     * Built by TitleBinding.bind from the view under ViewIds.listTitleView. This class checks only
     * that the view exists; what the nested binding verifies is decided by TitleBinding.
     */
    public final TitleBinding titleView;

    /**
     * Built by SimpleTextBinding.bind from the view under ViewIds.listBottomButton, which is the
     * final lookup in bind.
     */
    public final SimpleTextBinding bottomButton;

    /**
     * Takes every view bind found, in bind's lookup order. The root arrives twice: once as
     * rootView and again as swipeRefreshLayout, placed after gone. Parameters with no matching
     * assignment below are not kept.
     */
    private RefreshListBinding(
            SwipeRefreshLayout rootView,
            ConstraintLayout bottomLayout,
            ConstraintLayout topLayout,
            ConstraintLayout dataLayout,
            ConstraintLayout emptyLayout,
            CircleLoadingView progress,
            ImageView bottomImg1,
            ImageView bottomImg2,
            ImageView bottomImg3,
            ImageView bottomImg4,
            ImageView bottomImg5,
            ImageView bottomImg6,
            MoveImageView bottomImg7,
            TextView bottomText,
            LinearLayout linearOne,
            ConstraintLayout config,
            LinearLayout linearTwo,
            LinearLayout linearThree,
            LinearLayout linearFour,
            LinearLayout linearFive,
            LinearLayout linearSix,
            LinearLayout linearEight,
            LinearLayout linearNine,
            LinearLayout linearTen,
            LinearLayout linearEleven,
            LinearLayout linearTwelve,
            LinearLayout linearThirteen,
            LinearLayout linearFourteen,
            RecyclerView center,
            RippleView button,
            RelativeLayout topLayout1,
            LinearLayout footer,
            RelativeLayout gone,
            SwipeRefreshLayout swipeRefreshLayout,
            TextView orderTitle,
            TextView orderText,
            HappinessTextView statusRuning,
            TextView textOne,
            TextView textTwo,
            TextView infoText,
            DrawableLeftCenterTextView drawableText,
            HappinessTextView textThree,
            HappinessTextView countDown,
            TextView labelText,
            TextView serviceTitle,
            TextView titleText,
            HappinessTextView countInfo,
            HappinessTextView countDetailTitle,
            TextView hintText,
            TextView tipText,
            HappinessTextView nodataCommon,
            TitleBinding titleView,
            SimpleTextBinding bottomButton) {
        // refreshRoot and swipeRefreshLayout both receive the root, so getRoot() returns the very
        // object held in swipeRefreshLayout for every binding bind builds.
        this.refreshRoot = rootView;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.progress = progress;
        this.bottomImg2 = bottomImg2;
        this.bottomImg3 = bottomImg3;
        this.bottomImg4 = bottomImg4;
        this.bottomImg5 = bottomImg5;
        this.bottomImg6 = bottomImg6;
        this.bottomImg7 = bottomImg7;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.linearSix = linearSix;
        this.linearNine = linearNine;
        this.linearTen = linearTen;
        this.linearEleven = linearEleven;
        this.linearTwelve = linearTwelve;
        this.center = center;
        this.button = button;
        this.topLayout1 = topLayout1;
        this.gone = gone;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.orderTitle = orderTitle;
        this.orderText = orderText;
        this.statusRuning = statusRuning;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.countDown = countDown;
        this.serviceTitle = serviceTitle;
        this.titleText = titleText;
        this.countInfo = countInfo;
        this.countDetailTitle = countDetailTitle;
        this.tipText = tipText;
        this.nodataCommon = nodataCommon;
        this.titleView = titleView;
        this.bottomButton = bottomButton;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup and read only by the final throw, so it always
        // names the check that failed. For example, if every view through linearThree exists but
        // linearFour does not, the chain stops there with id equal to ViewIds.listLinearFour, and
        // the message reports that resource.
        int id = ViewIds.listBottomLayout;
        // findViewById searches rootView and all its descendants. If an id occurs more than once
        // in the tree, the first match found wins; a null result means no view in the tree carries
        // the id.
        ConstraintLayout bottomLayout = rootView.findViewById(id);
        if (bottomLayout != null) {
            id = ViewIds.listTopLayout;
            ConstraintLayout topLayout = rootView.findViewById(id);
            if (topLayout != null) {
                id = ViewIds.listDataLayout;
                // dataLayout and emptyLayout are looked up only so that bind fails when either is
                // absent. Neither becomes a field, yet removing either from the layout makes every
                // bind throw.
                ConstraintLayout dataLayout = rootView.findViewById(id);
                if (dataLayout != null) {
                    id = ViewIds.listEmptyLayout;
                    ConstraintLayout emptyLayout = rootView.findViewById(id);
                    if (emptyLayout != null) {
                        id = ViewIds.listProgress;
                        // findViewById's generic result is cast to the declared type at this
                        // assignment. A view of another class under ViewIds.listProgress therefore
                        // throws ClassCastException here instead of reaching the null check.
                        CircleLoadingView progress = rootView.findViewById(id);
                        if (progress != null) {
                            id = ViewIds.listBottomImg1;
                            // bottomImg1 must be present for bind to continue, but it is not kept.
                            // The public image fields begin at bottomImg2.
                            ImageView bottomImg1 = rootView.findViewById(id);
                            if (bottomImg1 != null) {
                                id = ViewIds.listBottomImg2;
                                ImageView bottomImg2 = rootView.findViewById(id);
                                if (bottomImg2 != null) {
                                    id = ViewIds.listBottomImg3;
                                    ImageView bottomImg3 = rootView.findViewById(id);
                                    if (bottomImg3 != null) {
                                        id = ViewIds.listBottomImg4;
                                        ImageView bottomImg4 = rootView.findViewById(id);
                                        if (bottomImg4 != null) {
                                            id = ViewIds.listBottomImg5;
                                            ImageView bottomImg5 = rootView.findViewById(id);
                                            if (bottomImg5 != null) {
                                                id = ViewIds.listBottomImg6;
                                                ImageView bottomImg6 = rootView.findViewById(id);
                                                if (bottomImg6 != null) {
                                                    id = ViewIds.listBottomImg7;
                                                    // The MoveImageView type makes this the only image
                                                    // lookup that rejects a plain ImageView.
                                                    MoveImageView bottomImg7 = rootView.findViewById(id);
                                                    if (bottomImg7 != null) {
                                                        id = ViewIds.listBottomText;
                                                        // bottomText is required and passed to the
                                                        // constructor, but it is not stored.
                                                        TextView bottomText = rootView.findViewById(id);
                                                        if (bottomText != null) {
                                                            id = ViewIds.listLinearOne;
                                                            LinearLayout linearOne = rootView.findViewById(id);
                                                            if (linearOne != null) {
                                                                id = ViewIds.listConfig;
                                                                // config is checked between linearOne and linearTwo.
                                                                // The order of lookups only decides which absent
                                                                // view is reported first; bind succeeds only when
                                                                // all of them are present.
                                                                ConstraintLayout config = rootView.findViewById(id);
                                                                if (config != null) {
                                                                    id = ViewIds.listLinearTwo;
                                                                    LinearLayout linearTwo = rootView.findViewById(id);
                                                                    if (linearTwo != null) {
                                                                        id = ViewIds.listLinearThree;
                                                                        LinearLayout linearThree = rootView.findViewById(id);
                                                                        if (linearThree != null) {
                                                                            id = ViewIds.listLinearFour;
                                                                            // linearFour and linearFive, like linearEight and
                                                                            // linearThirteen and linearFourteen below, have to
                                                                            // exist for bind to succeed but are never stored.
                                                                            LinearLayout linearFour = rootView.findViewById(id);
                                                                            if (linearFour != null) {
                                                                                id = ViewIds.listLinearFive;
                                                                                LinearLayout linearFive = rootView.findViewById(id);
                                                                                if (linearFive != null) {
                                                                                    id = ViewIds.listLinearSix;
                                                                                    LinearLayout linearSix = rootView.findViewById(id);
                                                                                    if (linearSix != null) {
                                                                                        id = ViewIds.listLinearEight;
                                                                                        LinearLayout linearEight = rootView.findViewById(id);
                                                                                        if (linearEight != null) {
                                                                                            id = ViewIds.listLinearNine;
                                                                                            LinearLayout linearNine = rootView.findViewById(id);
                                                                                            if (linearNine != null) {
                                                                                                id = ViewIds.listLinearTen;
                                                                                                LinearLayout linearTen = rootView.findViewById(id);
                                                                                                if (linearTen != null) {
                                                                                                    id = ViewIds.listLinearEleven;
                                                                                                    LinearLayout linearEleven = rootView.findViewById(id);
                                                                                                    if (linearEleven != null) {
                                                                                                        id = ViewIds.listLinearTwelve;
                                                                                                        LinearLayout linearTwelve = rootView.findViewById(id);
                                                                                                        if (linearTwelve != null) {
                                                                                                            id = ViewIds.listLinearThirteen;
                                                                                                            LinearLayout linearThirteen = rootView.findViewById(id);
                                                                                                            if (linearThirteen != null) {
                                                                                                                id = ViewIds.listLinearFourteen;
                                                                                                                LinearLayout linearFourteen = rootView.findViewById(id);
                                                                                                                if (linearFourteen != null) {
                                                                                                                    id = ViewIds.listCenter;
                                                                                                                    // The center RecyclerView is looked up after all the
                                                                                                                    // LinearLayouts, so a layout missing both a
                                                                                                                    // LinearLayout and this view reports the
                                                                                                                    // LinearLayout.
                                                                                                                    RecyclerView center = rootView.findViewById(id);
                                                                                                                    if (center != null) {
                                                                                                                        id = ViewIds.listButton;
                                                                                                                        RippleView button = rootView.findViewById(id);
                                                                                                                        if (button != null) {
                                                                                                                            id = ViewIds.listTopLayout1;
                                                                                                                            RelativeLayout topLayout1 = rootView.findViewById(id);
                                                                                                                            if (topLayout1 != null) {
                                                                                                                                id = ViewIds.listFooter;
                                                                                                                                // footer is required but not kept. Removing it from
                                                                                                                                // the layout still makes bind throw with
                                                                                                                                // ViewIds.listFooter.
                                                                                                                                LinearLayout footer = rootView.findViewById(id);
                                                                                                                                if (footer != null) {
                                                                                                                                    id = ViewIds.listGone;
                                                                                                                                    RelativeLayout gone = rootView.findViewById(id);
                                                                                                                                    if (gone != null) {
                                                                                                                                        // The root cast happens here, after all the lookups
                                                                                                                                        // above have passed and before orderTitle is
                                                                                                                                        // searched. A root that is not a SwipeRefreshLayout
                                                                                                                                        // therefore throws ClassCastException rather than
                                                                                                                                        // the missing-view exception.
                                                                                                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
                                                                                                                                        id = ViewIds.listOrderTitle;
                                                                                                                                        TextView orderTitle = rootView.findViewById(id);
                                                                                                                                        if (orderTitle != null) {
                                                                                                                                            id = ViewIds.listOrderText;
                                                                                                                                            TextView orderText = rootView.findViewById(id);
                                                                                                                                            if (orderText != null) {
                                                                                                                                                id = ViewIds.listStatusRuning;
                                                                                                                                                HappinessTextView statusRuning = rootView.findViewById(id);
                                                                                                                                                if (statusRuning != null) {
                                                                                                                                                    id = ViewIds.listTextOne;
                                                                                                                                                    TextView textOne = rootView.findViewById(id);
                                                                                                                                                    if (textOne != null) {
                                                                                                                                                        id = ViewIds.listTextTwo;
                                                                                                                                                        TextView textTwo = rootView.findViewById(id);
                                                                                                                                                        if (textTwo != null) {
                                                                                                                                                            id = ViewIds.listInfoText;
                                                                                                                                                            // infoText is a required plain TextView, and the
                                                                                                                                                            // next lookup needs a DrawableLeftCenterTextView
                                                                                                                                                            // under ViewIds.listDrawableText. Neither is stored.
                                                                                                                                                            TextView infoText = rootView.findViewById(id);
                                                                                                                                                            if (infoText != null) {
                                                                                                                                                                id = ViewIds.listDrawableText;
                                                                                                                                                                DrawableLeftCenterTextView drawableText = rootView.findViewById(id);
                                                                                                                                                                if (drawableText != null) {
                                                                                                                                                                    id = ViewIds.listTextThree;
                                                                                                                                                                    HappinessTextView textThree = rootView.findViewById(id);
                                                                                                                                                                    if (textThree != null) {
                                                                                                                                                                        id = ViewIds.listCountDown;
                                                                                                                                                                        HappinessTextView countDown = rootView.findViewById(id);
                                                                                                                                                                        if (countDown != null) {
                                                                                                                                                                            id = ViewIds.listLabelText;
                                                                                                                                                                            // labelText is required but not kept.
                                                                                                                                                                            TextView labelText = rootView.findViewById(id);
                                                                                                                                                                            if (labelText != null) {
                                                                                                                                                                                id = ViewIds.listServiceTitle;
                                                                                                                                                                                TextView serviceTitle = rootView.findViewById(id);
                                                                                                                                                                                if (serviceTitle != null) {
                                                                                                                                                                                    id = ViewIds.listTitleText;
                                                                                                                                                                                    TextView titleText = rootView.findViewById(id);
                                                                                                                                                                                    if (titleText != null) {
                                                                                                                                                                                        id = ViewIds.listCountInfo;
                                                                                                                                                                                        HappinessTextView countInfo = rootView.findViewById(id);
                                                                                                                                                                                        if (countInfo != null) {
                                                                                                                                                                                            id = ViewIds.listCountDetailTitle;
                                                                                                                                                                                            HappinessTextView countDetailTitle = rootView.findViewById(id);
                                                                                                                                                                                            if (countDetailTitle != null) {
                                                                                                                                                                                                id = ViewIds.listHintText;
                                                                                                                                                                                                // hintText is required but not kept.
                                                                                                                                                                                                TextView hintText = rootView.findViewById(id);
                                                                                                                                                                                                if (hintText != null) {
                                                                                                                                                                                                    id = ViewIds.listTipText;
                                                                                                                                                                                                    TextView tipText = rootView.findViewById(id);
                                                                                                                                                                                                    if (tipText != null) {
                                                                                                                                                                                                        id = ViewIds.listNodataCommon;
                                                                                                                                                                                                        HappinessTextView nodataCommon = rootView.findViewById(id);
                                                                                                                                                                                                        if (nodataCommon != null) {
                                                                                                                                                                                                            id = ViewIds.listTitleView;
                                                                                                                                                                                                            // Only the presence of this container is checked
                                                                                                                                                                                                            // here. It is then passed as the root to
                                                                                                                                                                                                            // TitleBinding.bind, and any exception from that
                                                                                                                                                                                                            // call propagates out of this bind unchanged,
                                                                                                                                                                                                            // because nothing here catches it.
                                                                                                                                                                                                            View titleLayout = rootView.findViewById(id);
                                                                                                                                                                                                            if (titleLayout != null) {
                                                                                                                                                                                                                TitleBinding titleView = TitleBinding.bind(titleLayout);
                                                                                                                                                                                                                id = ViewIds.listBottomButton;
                                                                                                                                                                                                                View buttonLayout = rootView.findViewById(id);
                                                                                                                                                                                                                if (buttonLayout != null) {
                                                                                                                                                                                                                    // Same pattern as the title view: the container
                                                                                                                                                                                                                    // under ViewIds.listBottomButton must exist, then
                                                                                                                                                                                                                    // SimpleTextBinding.bind wraps it, and its failures
                                                                                                                                                                                                                    // propagate out unchanged.
                                                                                                                                                                                                                    SimpleTextBinding bottomButton = SimpleTextBinding.bind(buttonLayout);
                                                                                                                                                                                                                    // All arguments are positional, and long runs share
                                                                                                                                                                                                                    // one type, such as the LinearLayout run. Swapping
                                                                                                                                                                                                                    // two of them still compiles but binds the wrong
                                                                                                                                                                                                                    // views, so they must follow the constructor's
                                                                                                                                                                                                                    // parameter order exactly.
                                                                                                                                                                                                                    return new RefreshListBinding(
                                                                                                                                                                                                                            (SwipeRefreshLayout) rootView,
                                                                                                                                                                                                                            bottomLayout,
                                                                                                                                                                                                                            topLayout,
                                                                                                                                                                                                                            dataLayout,
                                                                                                                                                                                                                            emptyLayout,
                                                                                                                                                                                                                            progress,
                                                                                                                                                                                                                            bottomImg1,
                                                                                                                                                                                                                            bottomImg2,
                                                                                                                                                                                                                            bottomImg3,
                                                                                                                                                                                                                            bottomImg4,
                                                                                                                                                                                                                            bottomImg5,
                                                                                                                                                                                                                            bottomImg6,
                                                                                                                                                                                                                            bottomImg7,
                                                                                                                                                                                                                            bottomText,
                                                                                                                                                                                                                            linearOne,
                                                                                                                                                                                                                            config,
                                                                                                                                                                                                                            linearTwo,
                                                                                                                                                                                                                            linearThree,
                                                                                                                                                                                                                            linearFour,
                                                                                                                                                                                                                            linearFive,
                                                                                                                                                                                                                            linearSix,
                                                                                                                                                                                                                            linearEight,
                                                                                                                                                                                                                            linearNine,
                                                                                                                                                                                                                            linearTen,
                                                                                                                                                                                                                            linearEleven,
                                                                                                                                                                                                                            linearTwelve,
                                                                                                                                                                                                                            linearThirteen,
                                                                                                                                                                                                                            linearFourteen,
                                                                                                                                                                                                                            center,
                                                                                                                                                                                                                            button,
                                                                                                                                                                                                                            topLayout1,
                                                                                                                                                                                                                            footer,
                                                                                                                                                                                                                            gone,
                                                                                                                                                                                                                            swipeRefreshLayout,
                                                                                                                                                                                                                            orderTitle,
                                                                                                                                                                                                                            orderText,
                                                                                                                                                                                                                            statusRuning,
                                                                                                                                                                                                                            textOne,
                                                                                                                                                                                                                            textTwo,
                                                                                                                                                                                                                            infoText,
                                                                                                                                                                                                                            drawableText,
                                                                                                                                                                                                                            textThree,
                                                                                                                                                                                                                            countDown,
                                                                                                                                                                                                                            labelText,
                                                                                                                                                                                                                            serviceTitle,
                                                                                                                                                                                                                            titleText,
                                                                                                                                                                                                                            countInfo,
                                                                                                                                                                                                                            countDetailTitle,
                                                                                                                                                                                                                            hintText,
                                                                                                                                                                                                                            tipText,
                                                                                                                                                                                                                            nodataCommon,
                                                                                                                                                                                                                            titleView,
                                                                                                                                                                                                                            bottomButton);
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any null check fails, with id still holding that lookup's id.
        // getResourceName turns it into the resource's full name for the message, and it throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Parent supplies layout params only. When attachToRoot is true the view is added before
        // bind runs, so if bind throws, the view remains in parent.
        View view = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        // This is the same instance exposed as swipeRefreshLayout.
        return refreshRoot;
    }
}
