package com.dalbenia.k12admissions.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same full-height list as ExpandedListViewCustom, under the name the neighbourhood screen
 * uses.
 */
public class NonScrollListView extends ExpandedListViewCustom {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
