package com.selnotor.clock.alarmclock;

public final class BuildConfig {
}
