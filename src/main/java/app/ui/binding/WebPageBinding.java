/*
 * Binds a web page screen whose root is a LinearLayout. bind looks up the bottom frame, the
 * content and toolbar pieces, a progress bar, the centre image and texts, and a bridge web view,
 * in a fixed order. It throws for the first one absent and otherwise builds the binding. The
 * bottom frame, relative layout, centre image, second toolbar image, centre title, subtitle and
 * web view become public fields; the rest only have to exist. The inflate overloads inflate the
 * page layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvemex.lib_webview.jsbridge.BridgeWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WebPageBinding implements ViewBinding {

    /**
     * Root returned by getRoot. bind requires it to be a LinearLayout.
     */
    private final LinearLayout webRoot;

    /**
     * BridgeWebView found by ViewIds.webView, the last lookup in bind. A binding exists only after
     * every earlier view has also been found, so this is non-null on any instance.
     */
    public final BridgeWebView webView;

    /**
     * Receives the views in bind's lookup order; only those assigned below become fields. The
     * public fields declared after this constructor are still final and assigned here, which Java
     * allows wherever they are declared in the class.
     */
    private WebPageBinding(
            LinearLayout root,
            FrameLayout bottomLayout,
            LinearLayout contentLayout,
            RelativeLayout relativeLayout,
            ImageView toolbarBack,
            RelativeLayout topLayout,
            TextView toolbarTitle,
            ImageView toolbarImage1,
            RelativeLayout imageLayout,
            ProgressBar progressBar,
            ImageView toolbarImage2,
            ImageView centerImage,
            TextView centerTitle,
            TextView descText,
            TextView subTitle,
            BridgeWebView webView) {
        this.webRoot = root;
        this.bottomLayout = bottomLayout;
        this.relativeLayout = relativeLayout;
        this.centerImage = centerImage;
        this.toolbarImage2 = toolbarImage2;
        this.centerTitle = centerTitle;
        this.subTitle = subTitle;
        this.webView = webView;
    }

    /**
     * FrameLayout found by ViewIds.webBottomLayout, the first id bind checks.
     */
    public final FrameLayout bottomLayout;

    /**
     * RelativeLayout found by ViewIds.webRelativeLayout. It is checked third, after the
     * LinearLayout under ViewIds.webContentLayout, which must exist but is not kept.
     */
    public final RelativeLayout relativeLayout;

    /**
     * ImageView found by ViewIds.webCenterImage, checked after toolbarImage2.
     */
    public final ImageView centerImage;

    /**
     * ImageView found by ViewIds.webToolbarImage2. The image under ViewIds.webToolbarImage1 and
     * the progress bar checked before it must also exist but are not kept.
     */
    public final ImageView toolbarImage2;

    /**
     * TextView found by ViewIds.webCenterTitle. The TextView under ViewIds.webDescText comes next;
     * it is required but not kept.
     */
    public final TextView centerTitle;

    /**
     * TextView found by ViewIds.webSubTitle, checked just before the web view.
     */
    public final TextView subTitle;

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress for the final message. For example, a page that has
        // everything up to the image layout but no progress bar stops with id equal to
        // ViewIds.webProgressBar.
        int id = ViewIds.webBottomLayout;
        // findViewById searches rootView and its descendants, and the first match wins if an id
        // repeats.
        FrameLayout bottomLayout = rootView.findViewById(id);
        if (bottomLayout != null) {
            id = ViewIds.webContentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout != null) {
                id = ViewIds.webRelativeLayout;
                RelativeLayout relativeLayout = rootView.findViewById(id);
                if (relativeLayout != null) {
                    id = ViewIds.webToolbarBack;
                    ImageView toolbarBack = rootView.findViewById(id);
                    if (toolbarBack != null) {
                        id = ViewIds.webTopLayout;
                        RelativeLayout topLayout = rootView.findViewById(id);
                        if (topLayout != null) {
                            id = ViewIds.webToolbarTitle;
                            TextView toolbarTitle = rootView.findViewById(id);
                            if (toolbarTitle != null) {
                                id = ViewIds.webToolbarImage1;
                                ImageView toolbarImage1 = rootView.findViewById(id);
                                if (toolbarImage1 != null) {
                                    id = ViewIds.webImageLayout;
                                    RelativeLayout imageLayout = rootView.findViewById(id);
                                    if (imageLayout != null) {
                                        id = ViewIds.webProgressBar;
                                        ProgressBar progressBar = rootView.findViewById(id);
                                        if (progressBar != null) {
                                            id = ViewIds.webToolbarImage2;
                                            ImageView toolbarImage2 = rootView.findViewById(id);
                                            if (toolbarImage2 != null) {
                                                id = ViewIds.webCenterImage;
                                                ImageView centerImage = rootView.findViewById(id);
                                                if (centerImage != null) {
                                                    id = ViewIds.webCenterTitle;
                                                    TextView centerTitle = rootView.findViewById(id);
                                                    if (centerTitle != null) {
                                                        id = ViewIds.webDescText;
                                                        TextView descText = rootView.findViewById(id);
                                                        if (descText != null) {
                                                            id = ViewIds.webSubTitle;
                                                            TextView subTitle = rootView.findViewById(id);
                                                            if (subTitle != null) {
                                                                id = ViewIds.webView;
                                                                // The assignment casts the found view to
                                                                // BridgeWebView, so a plain WebView or any other
                                                                // class under this id throws ClassCastException here
                                                                // instead of failing the null check.
                                                                BridgeWebView webView = rootView.findViewById(id);
                                                                if (webView != null) {
                                                                    // The root cast runs last. A root that is not a
                                                                    // LinearLayout throws ClassCastException only after
                                                                    // every child has been found.
                                                                    return new WebPageBinding(
                                                                            (LinearLayout) rootView,
                                                                            bottomLayout,
                                                                            contentLayout,
                                                                            relativeLayout,
                                                                            toolbarBack,
                                                                            topLayout,
                                                                            toolbarTitle,
                                                                            toolbarImage1,
                                                                            imageLayout,
                                                                            progressBar,
                                                                            toolbarImage2,
                                                                            centerImage,
                                                                            centerTitle,
                                                                            descText,
                                                                            subTitle,
                                                                            webView);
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
        // Reached when any null check fails. getResourceName reports the failed id by its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params come from one and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Parent is used for layout params only; when attachToRoot is true the view is added to it
        // before bind checks the tree.
        View view = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from rootView.
        return webRoot;
    }
}
