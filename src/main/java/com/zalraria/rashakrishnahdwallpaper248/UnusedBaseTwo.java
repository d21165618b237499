/*
 * Declares an empty abstract class with no fields or methods, so subclasses inherit nothing from
 * it.
 */
package com.zalraria.rashakrishnahdwallpaper248;

public abstract class UnusedBaseTwo {
}
