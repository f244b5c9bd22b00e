/*
 * Checks that a card layout contains its title text, icon, arrow, content container, right-side
 * image, description and status views, in that fixed order, and throws naming the first one
 * absent. The inflate overloads inflate the card layout and pass it to the same check. Only the
 * root RelativeLayout is kept, and it is returned from getRoot.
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
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CardItemBinding implements ViewBinding {
    private final RelativeLayout cardRoot;

    /**
     * Receives every view bind found, in bind's lookup order. Of these, only the root is stored.
     */
    private CardItemBinding(
        RelativeLayout cardRoot,
        TextView titleText,
        ImageView iconImage,
        ImageView arrowImage,
        LinearLayout contentLayout,
        ImageView rightImage,
        TextView descriptionText,
        TextView status_image) {
        this.cardRoot = cardRoot;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds that view's id
        // for the message built at the end. For example, a card that has its title and icon but no
        // arrow reports ViewIds.cardArrowImage.
        int id = ViewIds.cardTitleText;
        // findViewById searches rootView and its descendants. If an id occurs more than once in
        // the tree, the first match found wins.
        TextView titleText = rootView.findViewById(id);
        if (titleText != null) {
            id = ViewIds.cardIconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage != null) {
                id = ViewIds.cardArrowImage;
                ImageView arrowImage = rootView.findViewById(id);
                if (arrowImage != null) {
                    id = ViewIds.cardContentLayout;
                    LinearLayout contentLayout = rootView.findViewById(id);
                    if (contentLayout != null) {
                        id = ViewIds.cardRightImage;
                        ImageView rightImage = rootView.findViewById(id);
                        if (rightImage != null) {
                            id = ViewIds.cardDescriptionText;
                            TextView descriptionText = rootView.findViewById(id);
                            if (descriptionText != null) {
                                id = ViewIds.cardStatusImage;
                                // findViewById's generic result is cast to the declared type at
                                // this assignment. A view under this id that is not a TextView
                                // therefore throws ClassCastException here rather than returning
                                // null.
                                TextView statusImage = rootView.findViewById(id);
                                if (statusImage != null) {
                                    // The root must be a RelativeLayout. This cast runs only after
                                    // all seven lookups succeed, so a wrong root type is reported
                                    // last.
                                    return new CardItemBinding(
                                        (RelativeLayout) rootView,
                                        titleText,
                                        iconImage,
                                        arrowImage,
                                        contentLayout,
                                        rightImage,
                                        descriptionText,
                                        statusImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed int id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used only for layout params, and attaching is done separately afterwards.
        // With attachToRoot true, the view is added to parent before bind checks it.
        View view = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return cardRoot;
    }
}
