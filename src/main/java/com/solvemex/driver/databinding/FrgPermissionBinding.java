/*
 * Binds the frg_permission layout, a RelativeLayout root with two TextView buttons and five image
 * and text view pairs named camera, location, microphone, notice and storage. inflate creates the
 * layout and passes it to bind, which looks up each child in a fixed order. The first missing view
 * stops the lookup and is named in the thrown exception. A binding is therefore built only when
 * all twelve children exist.
 */
package com.solvemex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.R;

public final class FrgPermissionBinding implements ViewBinding {
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final ImageView ivCamera;
    public final ImageView ivLocation;
    public final ImageView ivMicrophone;
    public final ImageView ivNotice;
    public final ImageView ivStorage;
    /**
     * The root stays private and is reached only through getRoot, while the twelve child views are
     * public final fields set once in the constructor.
     */
    private final RelativeLayout rootView;
    public final TextView tvCamera;
    public final TextView tvLocation;
    public final TextView tvMicrophone;
    public final TextView tvNotice;
    public final TextView tvStorage;

    /**
     * Only assigns. bind has already null-checked every argument and is the only caller, since the
     * constructor is private.
     */
    private FrgPermissionBinding(RelativeLayout rootView, TextView btnCancel, TextView btnConfirm, ImageView ivCamera, ImageView ivLocation, ImageView ivMicrophone, ImageView ivNotice, ImageView ivStorage, TextView tvCamera, TextView tvLocation, TextView tvMicrophone, TextView tvNotice, TextView tvStorage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivCamera = ivCamera;
        this.ivLocation = ivLocation;
        this.ivMicrophone = ivMicrophone;
        this.ivNotice = ivNotice;
        this.ivStorage = ivStorage;
        this.tvCamera = tvCamera;
        this.tvLocation = tvLocation;
        this.tvMicrophone = tvMicrophone;
        this.tvNotice = tvNotice;
        this.tvStorage = tvStorage;
    }

    public static FrgPermissionBinding bind(View view) {
        // id is set before each lookup, so it always names the view being searched for. When a
        // lookup returns null, control falls through to the throw below and reports that view. For
        // example, if btnCancel and btnConfirm are found but iv_camera is missing, id is
        // R.id.iv_camera when the throw runs.
        int id = R.id.btnCancel;
        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            id = R.id.btnConfirm;
            TextView btnConfirm = (TextView) view.findViewById(R.id.btnConfirm);
            if (btnConfirm != null) {
                id = R.id.iv_camera;
                ImageView ivCamera = (ImageView) view.findViewById(R.id.iv_camera);
                if (ivCamera != null) {
                    id = R.id.iv_location;
                    ImageView ivLocation = (ImageView) view.findViewById(R.id.iv_location);
                    if (ivLocation != null) {
                        id = R.id.iv_microphone;
                        ImageView ivMicrophone = (ImageView) view.findViewById(R.id.iv_microphone);
                        if (ivMicrophone != null) {
                            id = R.id.iv_notice;
                            ImageView ivNotice = (ImageView) view.findViewById(R.id.iv_notice);
                            if (ivNotice != null) {
                                id = R.id.iv_storage;
                                ImageView ivStorage = (ImageView) view.findViewById(R.id.iv_storage);
                                if (ivStorage != null) {
                                    id = R.id.tv_camera;
                                    TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
                                    if (tvCamera != null) {
                                        id = R.id.tv_location;
                                        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
                                        if (tvLocation != null) {
                                            id = R.id.tv_microphone;
                                            TextView tvMicrophone = (TextView) view.findViewById(R.id.tv_microphone);
                                            if (tvMicrophone != null) {
                                                id = R.id.tv_notice;
                                                TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
                                                if (tvNotice != null) {
                                                    id = R.id.tv_storage;
                                                    TextView tvStorage = (TextView) view.findViewById(R.id.tv_storage);
                                                    if (tvStorage != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // cast of the root to RelativeLayout throws
                                                        // ClassCastException if the layout root is another
                                                        // type.
                                                        return new FrgPermissionBinding((RelativeLayout) view, btnCancel, btnConfirm, ivCamera, ivLocation, ivMicrophone, ivNotice, ivStorage, tvCamera, tvLocation, tvMicrophone, tvNotice, tvStorage);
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
        // Every null branch above ends here, and getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FrgPermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FrgPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than the parent,
        // which is what bind needs. The parent is used only for layout params, and attaching
        // happens afterwards through addView.
        View inflate = layoutInflater.inflate(R.layout.frg_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
