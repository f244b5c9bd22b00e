/*
 * Wraps an inflated badge layout. bind checks that the icon image, count image, title and count
 * views exist under the given root, and it throws for the first one it cannot find. Both inflate
 * overloads inflate the badge layout and then go through that same check. Only the root layout is
 * kept, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BadgeItemBinding implements ViewBinding {
    private final RelativeLayout badgeRoot;

    private BadgeItemBinding(
            RelativeLayout badgeRoot,
            ImageView iconImage,
            ImageView countImage,
            TextView badgeTitle,
            TextView badgeCount) {
        this.badgeRoot = badgeRoot;
    }

    @NonNull
    public static BadgeItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and read only by the final throw, so the message
        // names the check that failed. For example, if the icon is present but the count image is
        // not, id still equals ViewIds.badgeCountImage when the throw runs.
        int id = ViewIds.badgeIconImage;
        ImageView iconImage = rootView.findViewById(id);
        if (iconImage != null) {
            id = ViewIds.badgeCountImage;
            ImageView countImage = rootView.findViewById(id);
            if (countImage != null) {
                id = ViewIds.badgeTitle;
                TextView badgeTitle = rootView.findViewById(id);
                if (badgeTitle != null) {
                    id = ViewIds.badgeCount;
                    TextView badgeCount = rootView.findViewById(id);
                    if (badgeCount != null) {
                        // rootView must itself be a RelativeLayout. The cast throws
                        // ClassCastException otherwise, even after all four children were found.
                        return new BadgeItemBinding((RelativeLayout) rootView, iconImage, countImage, badgeTitle, badgeCount);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding the view. The view is added by hand only when attachToRoot is
        // true, and that happens before bind runs.
        View view = inflater.inflate(LayoutIds.badgeItem, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return badgeRoot;
    }
}
