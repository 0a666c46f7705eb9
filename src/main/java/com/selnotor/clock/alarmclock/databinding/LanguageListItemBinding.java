/*
 * Holds typed references to a row layout's RelativeLayout root and five child views. inflate
 * builds the view tree from the layout resource, optionally adds it to the parent, then passes it
 * to bind. bind looks up each child by ID in a fixed order and constructs the binding only when
 * all five are present; otherwise it throws.
 */
package com.selnotor.clock.alarmclock.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.selnotor.clock.alarmclock.R;

public final class LanguageListItemBinding implements ViewBinding {
    public final ImageView firstImage;
    public final LinearLayout LAYOUT;
    public final ImageView secondImage;
    public final RelativeLayout itemLayout;
    public final TextView label;
    public final RelativeLayout root;

    /**
     * Parameters follow the order of the lookups in bind, not the order the fields are declared
     * in, so callers must pass the views in this order.
     */
    public LanguageListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout LAYOUT, @NonNull RelativeLayout itemLayout, @NonNull TextView label) {
        this.root = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.LAYOUT = LAYOUT;
        this.itemLayout = itemLayout;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the inflated root rather than
        // the parent; a true attachToParent with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.J, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageListItemBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being checked, so the final exception names the first
        // lookup that returned null. For example, if both images are found but the LinearLayout is
        // not, the message names R.id.u1.
        int i = R.id.d1;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (firstImage != null) {
            i = R.id.e1;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (secondImage != null) {
                i = R.id.u1;
                LinearLayout LAYOUT = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (LAYOUT != null) {
                    i = R.id.k2;
                    RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (itemLayout != null) {
                        i = R.id.k3;
                        TextView label = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (label != null) {
                            // The cast requires the root view to be a RelativeLayout; any other
                            // root type throws ClassCastException.
                            return new LanguageListItemBinding((RelativeLayout) rootView, firstImage, secondImage, LAYOUT, itemLayout, label);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
