/*
 * Names four receptor kinds: BOILER, FLOOR, RADIATOR and DHW.
 */
package com.lorvivik.thermostat.models;

public enum ReceptorType {
    BOILER,
    FLOOR,
    RADIATOR,
    DHW
}
