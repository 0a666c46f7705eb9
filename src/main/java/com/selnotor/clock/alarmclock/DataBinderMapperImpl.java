/*
 * Maps data-binding layouts and variable ids for this module. Its own layout tables are empty, so
 * getLayoutId returns 0 and both getDataBinder overloads return null for any input, leaving real
 * binding to the mappers listed in collectDependencies; convertBrIdToString resolves ids 0 to 3 to
 * variable names.
 */
package com.selnotor.clock.alarmclock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every layout id and the tag checks below never reach the throw.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    /**
     * Index-to-name table for convertBrIdToString; an id outside 0 to 3 yields null.
     */
    public static class InnerBrLookup {
        public static final SparseArray brIds = new SparseArray(4);

        static {
            brIds.put(0, "_all");
            brIds.put(1, "includingz");
            brIds.put(2, "includus");
            brIds.put(3, "onClickClass");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap layoutIds = new HashMap(0);
    }

    /**
     * Returns the base adapters and Calldorado mappers so the framework can consult them for their
     * own layouts.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calldorado.android.DataBinderMapperImpl());
        return result;
    }

    public String convertBrIdToString(int localId) {
        return (String) InnerBrLookup.brIds.get(localId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public int getLayoutId(String tag) {
        Integer layoutId;
        if (tag == null || (layoutId = (Integer) InnerLayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    /**
     * A null or empty array returns null before views[0] would be read.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
