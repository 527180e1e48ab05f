/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.input.sensor.acceleration;

/** Accelerometer data; no sensor is read by the stand-in. */
public class AccelerationData {
}
