/*
 * Keeps the game's music and sound effects in static fields and routes every play, pause and mute
 * call through them. The singleton is built on the first use of the class. Its constructor loads
 * the looping track and the effects from the sfx asset folder through ResourceManager's engine and
 * activity, then initialises UserData, so ResourceManager must be prepared beforehand. The mute
 * setters and toggles store the instance flags in UserData as 1 for muted and 0 otherwise. Each
 * play method hands its sound to playSound.
 */
package com.privora.manager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager 
{
	// ===========================================================
	// Fields
	// ===========================================================

	//Musics
	private static Music mMusic;
	
	//Sounds
	private static Sound mClick;
	private static Sound mAKFire;
	private static Sound mRevolverFire;
	private static Sound mRevolverNull;
	private static Sound mCan7;
	private static Sound mTong4;
	private static Sound mBottle1;
	private static Sound mGlass1;
	private static Sound mGlass5;
	private static Sound mGlass6;
	private static Sound mRAK;
	private static Sound mTMachine;
	private static Sound mRMachine;
	private static Sound mBombSound;

	/**
	 * Built during class initialisation, so the first static call on SFXManager triggers the asset
	 * loading below.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	
	/**
	 * Both start false; nothing in this class reads them back from UserData.
	 */
	public boolean mMusicMuted;
	public boolean mSoundsMuted;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public static SFXManager getInstance() 
	{
		return INSTANCE;
	}

	public SFXManager() 
	{
		/* Load the music from the sfx folder. */
		MusicFactory.setAssetBasePath("sfx/");
		// Music and sounds load in separate try blocks, so a failed music load does not stop the
		// sounds; inside the sounds block, one failure skips every sound after it.
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity,"music.mp3");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		//Load all the sounds from the sfx folder.
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mClick = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "click.ogg");
			mAKFire = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "tak47.ogg");
			mRevolverFire= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "trevolver.ogg");
			mRevolverNull= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "revolvernull.ogg");
			
			mGlass1= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "glass1.ogg");
			mBombSound= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "bomb.ogg");
			
			mCan7= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "cancrash.ogg");
			mTong4= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "ttcrash.ogg");		
			mBottle1= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "bottlecrash.ogg");
			mGlass5= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "glass5.ogg");
			mGlass6= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "glass6.ogg");
			mRAK= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "rak47.ogg");
			mTMachine= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "tmachine.ogg");
			mRMachine= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "rmachine.ogg");
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// Runs after all assets have loaded, so UserData is initialised before any mute setter
		// writes to it.
		UserData.getInstance().init(ResourceManager.getInstance().context);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	private static void setVolumeForAllSounds(final float pVolume) 
	{
		// Every sound must have loaded, since a null sound throws here; 0 silences and 1 restores
		// full volume.
		mClick.setVolume(pVolume);
		mAKFire.setVolume(pVolume);
		mRevolverFire.setVolume(pVolume);
		mRevolverNull.setVolume(pVolume);
		mCan7.setVolume(pVolume);
		mGlass1.setVolume(pVolume);
		mBombSound.setVolume(pVolume);
		mTong4.setVolume(pVolume);
		mBottle1.setVolume(pVolume);
		mGlass5.setVolume(pVolume);
		mGlass6.setVolume(pVolume);
		mRAK.setVolume(pVolume);
		mTMachine.setVolume(pVolume);
		mRMachine.setVolume(pVolume);
	}

	public static boolean isSoundMuted() 
	{
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(final boolean pMuted) 
	{
		getInstance().mSoundsMuted = pMuted;
		// Volume is 0 or 1 depending on the flag, and UserData records 1 for muted and 0
		// otherwise.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);
		UserData.getInstance().setmSoundSwitch(getInstance().mSoundsMuted?1:0);
	}

	public static boolean toggleSoundMuted() 
	{
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);
		// The negated test stores the same value as setSoundMuted: muted gives 1.
		UserData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted?0:1);
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted() 
	{
		return getInstance().mMusicMuted;
	}

	public static void setMusicMuted(final boolean pMuted) 
	{
		getInstance().mMusicMuted = pMuted;
		// Muting pauses rather than stops, so unmuting with play continues the track from where it
		// paused.
		if(getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		UserData.getInstance().setmMusicSwitch(getInstance().mMusicMuted?1:0);
	}

	public static boolean toggleMusicMuted() 
	{
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if(getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		UserData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted?0:1);
		return getInstance().mMusicMuted;
	}
	
	//---------------------------------------------
	// MUSIC
	//---------------------------------------------
	
	public static void playMusic() 
	{
		// While muted the track stays idle until setMusicMuted(false) or a toggle plays it.
		if(!isMusicMuted()) mMusic.play();
	}
	
	public static void pauseMusic() 
	{
		// Pauses whatever the mute flag, so onPauseGame always stops the music.
		mMusic.pause();
	}
	
	public static void resumeMusic() 
	{
		// Skipped while muted, so music paused by muting stays paused across app pause and resume.
		if(!isMusicMuted()) mMusic.resume();
	}
	
	public static float getMusicVolume() 
	{
		return mMusic.getVolume();
	}
	
	public static void setMusicVolume(final float pVolume) 
	{
		// Affects only the music; effect volume is set on each play in playSound.
		mMusic.setVolume(pVolume);
	}
	
	//---------------------------------------------
	// SOUNDS
	//---------------------------------------------
	
	public static void playClick(float pRate, float pVolume)
	{
		playSound(mClick,pRate,pVolume);
	}
	
	public static void playAKFire(float pRate, float pVolume)
	{
		playSound(mAKFire,pRate,pVolume);
	}
	
	public static void playRevolverFire(float pRate, float pVolume)
	{
		playSound(mRevolverFire,pRate,pVolume);
	}
	
	public static void playRevolverNull(float pRate, float pVolume)
	{
		playSound(mRevolverNull,pRate,pVolume);
	}
	
	public static void playGlass1(float pRate, float pVolume)
	{
		playSound(mGlass1,pRate,pVolume);
	}
	
	public static void playBomb(float pRate, float pVolume)
	{
		playSound(mBombSound,pRate,pVolume);
	}
	
	public static void playCan7(float pRate, float pVolume)
	{
		playSound(mCan7,pRate,pVolume);
	}
	
	public static void playTong4(float pRate, float pVolume)
	{
		playSound(mTong4,pRate,pVolume);
	}
	
	public static void playBottle1(float pRate, float pVolume)
	{
		playSound(mBottle1,pRate,pVolume);
	}
	
	public static void playGlass5(float pRate, float pVolume)
	{
		playSound(mGlass5,pRate,pVolume);
	}
	public static void playGlass6(float pRate, float pVolume)
	{
		playSound(mGlass6,pRate,pVolume);
	}
	public static void playRAK(float pRate, float pVolume)
	{
		playSound(mRAK,pRate,pVolume);
	}
	public static void playRMachine(float pRate, float pVolume)
	{
		playSound(mRMachine,pRate,pVolume);
	}
	public static void playTMachine(float pRate, float pVolume)
	{
		playSound(mTMachine,pRate,pVolume);
	}
	
	/**
	 * Rate and volume are set on the shared sound at every play and stay until the next call; for
	 * example, playClick(1f, 0.5f) plays the click at normal speed and half volume. While muted,
	 * nothing plays and the sound's settings are left as they were.
	 */
	private static void playSound(Sound pSound,float pRate, float pVolume)
	{
		if(!isSoundMuted()){
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
