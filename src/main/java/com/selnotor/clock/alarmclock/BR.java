/*
 * Declares no fields or methods; it carries no values.
 */
package com.selnotor.clock.alarmclock;

public class BR {
}
