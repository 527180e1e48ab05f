/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.input.sensor.acceleration;

/** Accelerometer values; no sensor is read by the stand-in. */
public class AccelerationData {
	protected final float[] mValues = new float[3];
	protected int mAccuracy;

	public float getX() {
		return this.mValues[0];
	}

	public float getY() {
		return this.mValues[1];
	}

	public float getZ() {
		return this.mValues[2];
	}

	public float[] getValues() {
		return this.mValues;
	}

	public int getAccuracy() {
		return this.mAccuracy;
	}
}
