/*
 * Declares a final class that has no fields, constants or methods.
 */
package com.lorvivik.thermostat.models.thermostat;

public final class ThermostatConstants {
}
