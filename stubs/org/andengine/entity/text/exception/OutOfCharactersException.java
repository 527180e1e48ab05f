/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.text.exception;

/** Thrown when a Text is given more characters than its capacity. */
public class OutOfCharactersException extends RuntimeException {
	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
