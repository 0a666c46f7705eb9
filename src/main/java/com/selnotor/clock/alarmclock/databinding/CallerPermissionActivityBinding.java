/*
 * Empty abstract ViewBinding type; getRoot is left to any subclass.
 */
package com.selnotor.clock.alarmclock.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class CallerPermissionActivityBinding implements ViewBinding {
}
