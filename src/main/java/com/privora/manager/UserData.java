/*
 * Keeps every saved value in a field and mirrors it to SharedPreferences. init reads each key with
 * the same start value as its field, and each setter writes the field and then commits the key.
 * Until init runs with a context, mPrefs stays null and setters change only the fields, which a
 * restart does not keep. The revolver's bullet count is fixed and never saved. The music and sound
 * switches are only written, never held or read here.
 */
package com.privora.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.privora.GameActivity;

/**
 * Saved progress. init loads the values from the GameActivity.MYPREFS preferences (a value never
 * saved reads as its start value) and may be called again at any time, since every setter saves
 * at once. Weapon status: 0 not owned, 1 owned, 2 equipped. Weapon 0 is the revolver, 1 the AK and
 * 2 the machine gun. Times are reload seconds.
 */
public class UserData {

	/**
	 * One instance for the process, so every caller shares these fields.
	 */
	private static final UserData INSTANCE = new UserData();

	/**
	 * Null until init gets a context. save checks it, so no setter fails before init.
	 */
	private SharedPreferences mPrefs;

	private int mMoney = 0;
	/**
	 * The revolver starts equipped (2) and the other guns unowned, so a fresh install has one gun
	 * to use.
	 */
	private int mWeapon1Status = 2;
	private int mWeapon2Status = 0;
	private int mWeapon3Status = 0;
	private int mCurrentWeapon = 0;
	private int mRevolverLevel = 1;
	private float mRevolverTime = 2.00f;
	// The revolver has no upgrade of its bullets: the spin sheet shows at most 6.
	private int mRevolverBullet = 6;
	private int mAKLevel = 1;
	private float mAKTime = 3.00f;
	private int mAKBullets = 30;
	private int mMachineLevel = 1;
	private float mMachineTime = 4.00f;
	private int mMachineBullets = 50;
	private int mClassicHighScore = 0;
	private int mTimeHighScore = 0;
	private int mActionHighScore = 0;
	private int mOpenThisGameNumber = 0;

	public static UserData getInstance() {
		return INSTANCE;
	}

	public void init(Context pContext) {
		// A null context leaves every value and mPrefs as they were. A later init with a context
		// still reads the preferences.
		if (pContext == null) {
			return;
		}
		mPrefs = pContext.getSharedPreferences(GameActivity.MYPREFS, Context.MODE_PRIVATE);
		mMoney = mPrefs.getInt("money", 0);
		// Each default here matches the field's start value, so a key never saved reads the same
		// before and after init. A change to one needs the same change to the other.
		mWeapon1Status = mPrefs.getInt("weapon1status", 2);
		mWeapon2Status = mPrefs.getInt("weapon2status", 0);
		mWeapon3Status = mPrefs.getInt("weapon3status", 0);
		mCurrentWeapon = mPrefs.getInt("currentweapon", 0);
		mRevolverLevel = mPrefs.getInt("revolverlevel", 1);
		mRevolverTime = mPrefs.getFloat("revolvertime", 2.00f);
		mAKLevel = mPrefs.getInt("aklevel", 1);
		mAKTime = mPrefs.getFloat("aktime", 3.00f);
		mAKBullets = mPrefs.getInt("akbullets", 30);
		mMachineLevel = mPrefs.getInt("machinelevel", 1);
		mMachineTime = mPrefs.getFloat("machinetime", 4.00f);
		mMachineBullets = mPrefs.getInt("machinebullets", 50);
		mClassicHighScore = mPrefs.getInt("classichighscore", 0);
		mTimeHighScore = mPrefs.getInt("timehighscore", 0);
		mActionHighScore = mPrefs.getInt("actionhighscore", 0);
		mOpenThisGameNumber = mPrefs.getInt("openthisgamenumber", 0);
	}

	private void save(String pKey, int pValue) {
		if (mPrefs != null) {
			// commit writes synchronously, so a value is stored before the setter returns, and
			// every setter costs one write.
			mPrefs.edit().putInt(pKey, pValue).commit();
		}
	}

	/**
	 * The times are written with putFloat and read with getFloat, so their keys must keep holding
	 * floats.
	 */
	private void save(String pKey, float pValue) {
		if (mPrefs != null) {
			mPrefs.edit().putFloat(pKey, pValue).commit();
		}
	}

	public int getMoney() {
		return mMoney;
	}

	public void setMoney(int pValue) {
		mMoney = pValue;
		save("money", pValue);
	}

	public int getmWeapon1Status() {
		return mWeapon1Status;
	}

	public void setmWeapon1Status(int pValue) {
		mWeapon1Status = pValue;
		save("weapon1status", pValue);
	}

	public int getmWeapon2Status() {
		return mWeapon2Status;
	}

	public void setmWeapon2Status(int pValue) {
		mWeapon2Status = pValue;
		save("weapon2status", pValue);
	}

	public int getmWeapon3Status() {
		return mWeapon3Status;
	}

	public void setmWeapon3Status(int pValue) {
		mWeapon3Status = pValue;
		save("weapon3status", pValue);
	}

	public int getmCurrentWeapon() {
		return mCurrentWeapon;
	}

	public void setmCurrentWeapon(int pValue) {
		mCurrentWeapon = pValue;
		save("currentweapon", pValue);
	}

	public int getRevolverLevel() {
		return mRevolverLevel;
	}

	public void setRevolverlevel(int pValue) {
		mRevolverLevel = pValue;
		save("revolverlevel", pValue);
	}

	public float getRevolverReloadingtime() {
		return mRevolverTime;
	}

	public void setRevolvertime(float pValue) {
		mRevolverTime = pValue;
		save("revolvertime", pValue);
	}

	/**
	 * Always 6: there is no setter, and init does not read it.
	 */
	public int getRevolverBullet() {
		return mRevolverBullet;
	}

	public int getAKLevel() {
		return mAKLevel;
	}

	public void setAklevel(int pValue) {
		mAKLevel = pValue;
		save("aklevel", pValue);
	}

	public float getAKReloadingTime() {
		return mAKTime;
	}

	public void setAktime(float pValue) {
		mAKTime = pValue;
		save("aktime", pValue);
	}

	public int getAKbullets() {
		return mAKBullets;
	}

	public void setAkbullet(int pValue) {
		mAKBullets = pValue;
		save("akbullets", pValue);
	}

	public int getMachineLevel() {
		return mMachineLevel;
	}

	public void setMachinelevel(int pValue) {
		mMachineLevel = pValue;
		save("machinelevel", pValue);
	}

	public float getMachineReloadingTime() {
		return mMachineTime;
	}

	public void setMachinetime(float pValue) {
		mMachineTime = pValue;
		save("machinetime", pValue);
	}

	public int getMachineBullets() {
		return mMachineBullets;
	}

	public void setMachinebullet(int pValue) {
		mMachineBullets = pValue;
		save("machinebullets", pValue);
	}

	public int getClassicHighScore() {
		return mClassicHighScore;
	}

	public void setClassicHighScore(int pValue) {
		mClassicHighScore = pValue;
		save("classichighscore", pValue);
	}

	public int getTimeHighScore() {
		return mTimeHighScore;
	}

	public void setTimeHighScore(int pValue) {
		mTimeHighScore = pValue;
		save("timehighscore", pValue);
	}

	public int getActionHighScore() {
		return mActionHighScore;
	}

	public void setActionHighScore(int pValue) {
		mActionHighScore = pValue;
		save("actionhighscore", pValue);
	}

	public int getOpenThisGameNumber() {
		return mOpenThisGameNumber;
	}

	public void setOpenThisGameNumber(int pValue) {
		mOpenThisGameNumber = pValue;
		save("openthisgamenumber", pValue);
	}

	/**
	 * Saved under musicswitch with no matching field or getter, and init does not read it.
	 */
	public void setmMusicSwitch(int pValue) {
		save("musicswitch", pValue);
	}

	public void setmSoundSwitch(int pValue) {
		save("soundswitch", pValue);
	}
}
