/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorvivik.thermostat.views;

public final class ViewPlaceholderD {
}
