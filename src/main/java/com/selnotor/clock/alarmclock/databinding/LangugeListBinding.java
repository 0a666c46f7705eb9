/*
 * Holds typed references to a screen layout's ConstraintLayout root and eight child views,
 * including a RecyclerView and a NativeAdLayout. The one-argument inflate delegates with a null
 * parent and no attaching. The three-argument inflate builds the tree from the layout resource,
 * optionally adds it to the parent, and calls bind. bind finds each child by ID in a fixed order
 * and creates the binding only when every lookup succeeds; otherwise it throws, naming the missing
 * ID.
 */
package com.selnotor.clock.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.selnotor.clock.alarmclock.R;

public final class LangugeListBinding implements ViewBinding {
    public final NativeAdLayout adLayout;
    public final RelativeLayout bottomLayout;
    public final ImageView firstImage;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeContainer;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final ImageView secondImage;
    public final TextView titleText;

    /**
     * Parameter order matches the lookup order in bind, not the field declaration order; for
     * example, adLayout comes sixth here but is the first field, so arguments must be passed in
     * exactly this sequence.
     */
    public LangugeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeContainer, @NonNull RecyclerView recyclerView, @NonNull ImageView secondImage, @NonNull NativeAdLayout adLayout, @NonNull RelativeLayout bottomLayout, @NonNull TextView titleText) {
        this.root = rootView;
        this.firstImage = firstImage;
        this.frameLayout = frameLayout;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.secondImage = secondImage;
        this.adLayout = adLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LangugeListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned root has no parent and the
        // caller must add it to a hierarchy, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LangugeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout root; attaching is then
        // done separately by addView, which throws a NullPointerException if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.K, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LangugeListBinding bind(@NonNull View rootView) {
        // Each step overwrites i before its lookup, so when a lookup returns null, i still holds
        // that view's ID. For example, if the first four views resolve but secondImage does not,
        // the exception reports R.id.x1 and the later lookups are skipped.
        int i = R.id.I;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (firstImage != null) {
            i = R.id.Q;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                i = R.id.U0;
                RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                if (relativeContainer != null) {
                    i = R.id.g1;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (recyclerView != null) {
                        i = R.id.x1;
                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (secondImage != null) {
                            i = R.id.E1;
                            // This cast needs the view with that ID to be a NativeAdLayout; a view
                            // of another class throws ClassCastException rather than reaching the
                            // missing-view exception.
                            NativeAdLayout adLayout = (NativeAdLayout) ViewBindings.findChildViewById(rootView, i);
                            if (adLayout != null) {
                                i = R.id.m2;
                                RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (bottomLayout != null) {
                                    i = R.id.t3;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (titleText != null) {
                                        // The cast requires the inflated root to be a
                                        // ConstraintLayout, so binding a view with a different
                                        // root class throws ClassCastException.
                                        return new LangugeListBinding((ConstraintLayout) rootView, firstImage, frameLayout, relativeContainer, recyclerView, secondImage, adLayout, bottomLayout, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returns null; getResourceName turns the
        // integer ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
