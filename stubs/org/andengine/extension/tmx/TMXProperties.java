/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * TMXProperty lists have no lookup helpers in this stub, unlike AndEngine.
 */
public class TMXProperties<T extends TMXProperty> extends ArrayList<T> {
}
