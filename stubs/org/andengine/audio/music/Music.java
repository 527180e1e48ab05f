/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/**
 * A music track; only its state is kept. play() after pause() continues (as MediaPlayer.start
 * does), and the track stays playing until paused.
 */
public class Music extends BaseAudioEntity {
}
