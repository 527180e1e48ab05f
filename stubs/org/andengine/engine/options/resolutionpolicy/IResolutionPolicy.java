/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty here; AndEngine's interface declares onMeasure for the render surface view.
 */
public interface IResolutionPolicy {
}
