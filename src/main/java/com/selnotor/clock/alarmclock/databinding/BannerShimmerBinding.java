/*
 * Abstract view-binding base for the banner shimmer layout, declaring no members.
 */
package com.selnotor.clock.alarmclock.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class BannerShimmerBinding implements ViewBinding{}
