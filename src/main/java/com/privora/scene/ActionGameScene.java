/*
 * Runs a timed shooting round with AndEngine and Box2D. Launchers throw breakable objects and
 * special bombs across the screen; a touch-down on an object registers a hit, a touch-up fires the
 * equipped gun, and the round ends when the clock runs out and the score is turned into gold.
 * createScene builds the pools, physics world, gun, HUD and score card, then registers one update
 * handler that drives the clock, the reload bar, the three launcher timers, hole fading and a
 * two-second cleanup pass. Bodies are created during touch handling but destroyed only inside
 * runnables posted with engine.runOnUpdateThread. mNinjaSprite and mBodys are parallel lists whose
 * indexes must stay matched, and UserData supplies gun stats, money and the high score.
 */
package com.privora.scene;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.privora.manager.BaseScene;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.UserData;
import com.evvevan.fkdlmqz.BombObject1Pool;
import com.evvevan.fkdlmqz.GameTools;
import com.evvevan.fkdlmqz.GunInitial;
import com.evvevan.fkdlmqz.GunItem.GunFactory;
import com.evvevan.fkdlmqz.NinjaObject1Pool;
import com.evvevan.fkdlmqz.NinjaSprite;
import com.evvevan.fkdlmqz.ShellPool;
import com.evvevan.fkdlmqz.WorldContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Acts as both touch listener types: area touches register hits on launched objects on touch-down,
 * and scene touches fire the gun or finish a reload on touch-up. isStart gates both, so nothing
 * responds during the Ready/Go intro, while paused, or after time runs out.
 */
public class ActionGameScene extends BaseScene
		implements
			IOnAreaTouchListener,
			IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final boolean DEBUG = false;

	// ===========================================================
	// Fields
	// ===========================================================
	public static GameTools gameTools = new GameTools();
	/**
	 * Shared across instances; createScene calls gunInitial.InitGun before any GunFactory getter
	 * is used.
	 */
	public static GunInitial gunInitial = new GunInitial();
	public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0);
	/**
	 * Static, so it outlives a scene instance; createScene resets it to false so a slow-motion
	 * effect still active when a scene was left does not carry into a new round. While true,
	 * onManagedUpdate halves the time passed to the scene's children and update handlers.
	 */
	public static boolean isSlowMotionActive = false;

	/**
	 * isStart gates the game loop and all shooting. TouchAddBulletKa records that the reload
	 * handle was touched during the current gesture, so the release reloads instead of firing.
	 * isReloading blocks shots and hits until the reload bar fills. isOver freezes the pause
	 * button after the round ends, and ConvertScoretoMoeny starts the score-to-gold count once the
	 * score card has landed.
	 */
	private boolean isStart = false, ConvertScoretoMoeny, isReloading,
			TouchAddBulletKa, isOver;
	/**
	 * currentGunType selects the revolver (0), AK (1) or machine-gun (2) code paths throughout.
	 * ShootBullet counts shots since the last reload, and GunAllBullet is the magazine size read
	 * from UserData. goldget holds the money total after this round's gold is added.
	 */
	private int currentGunType, mLevel = 0, mChapter = 0, ShootBullet = 0,
			GunAllBullet, speedType, starttime, goldget;
	/**
	 * Launcher intervals and elapsed counters are in seconds of scene time, which runs at half
	 * speed in slow motion. timeAll is the round length and shrinks when a time bomb is hit.
	 * currentGunX/Y is the gun offset used to place ejected casings, and GunSpriteX/Y is the gun
	 * sprite's rest position that MachineGunShoot snaps back to.
	 */
	private float mFirstLauncherInterval, mSecondLauncherInterval,
			mThirdLauncherInterval, mLaunchFirstNinjaTimeElapsed,
			mLaunchSecondNinjaTimeElapsed, mLaunchThirdNinjaTimeElapsed,
			mDownTime, currentGunReloadingUpdate, mCleanupTimeElapsed,
			speedtime, timeAll = 60, currentGunX, currentGunY,
			AKGunFirstShellX, AKGunFirstShellY, GunSpriteX, GunSpriteY;

	/**
	 * Phase boundaries in seconds, compared against speedtime by UpdateSpeed.
	 */
	private float speed1 = 8, speed2 = 20, speed3 = 45, speed4 = 80;
	public HUD mHud;
	public Random mRandom = new Random();
	/**
	 * Stepped through registerUpdateHandler on this scene, so pausing with setIgnoreUpdate or
	 * slowing onManagedUpdate also pauses or slows the physics.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;

	private TMXTiledMap mTMXTiledMap;
	private GunFactory currentGun;
	private ContactListener mContactListener;
	/**
	 * Sprites built in createScene and its helpers. Notification exists only when AddNotification
	 * ran, which is why every use checks it for null.
	 */
	private Sprite ReloadingFrame, ReloadingReal, ReloadingText, backbutton,
			IceFron, Notification, scoreCardBoard, ShellAddKa, scoreCardTitle,
			resetbutton, storebutton;
	private AnimatedSprite SignSprite;
	/**
	 * Ejected casings that have physics bodies; updateShellSprite recycles them once they fall
	 * below y -200.
	 */
	private ArrayList<Sprite> mShell;
	/**
	 * mSubSpritea and mSubSpriteb hold the two halves of each broken object, whose bodies are
	 * reachable only through their physics connectors. mHoles holds bullet-hole sprites that
	 * expire after 20 ticks of 0.4 s.
	 */
	private ArrayList<NinjaSprite> mSubSpritea, mSubSpriteb, mHoles;
	/**
	 * Shell belt sprites taken from GunFactory.getShells(). Assigned only for the AK and machine
	 * gun, and only their code paths read it.
	 */
	private ArrayList<Sprite> mMoveShells;
	/**
	 * Intact launched objects; each index matches the body at the same index in mBodys.
	 */
	private ArrayList<NinjaSprite> mNinjaSprite;
	/**
	 * Special bombs. A hit bomb is hidden but keeps its list slot and body until updateBombSprite
	 * finds it below y -700.
	 */
	public ArrayList<NinjaSprite> mBombSprite;
	/**
	 * Parallel to mNinjaSprite. addNinjaSprite appends to both, and every removal takes out the
	 * matching pair, because splitaActionSprite reads mBodys.get(index) using a mNinjaSprite
	 * index.
	 */
	private ArrayList<Body> mBodys;
	/**
	 * Scratch map reassigned before bodies are tagged. Each body keeps the map it was handed, so
	 * every call builds a fresh map rather than clearing this field.
	 */
	private static HashMap<String, String> userData;

	// Title
	private Text highScoreShow, scoregetShow, shellText, scoretext,
			highscoretext, goldtext, currentgunname, currentgunlevel,
			currentgunreloadingtime, currentgunbullets;
	/**
	 * scoreget is the running score. highScore is read in CreateHud and refreshed by GameOver for
	 * the score card.
	 */
	private int scoreget = 0, highScore = 0;

	/**
	 * Invisible holder for the pause buttons; showMenu and HideMenu move it on and off screen
	 * instead of attaching and detaching the buttons.
	 */
	private Rectangle menuR;

	// Default Strategy
	private static final short WALL = 1, OBJECT = 2, HOLE = 32, ROPE = 0x0001 << 4,
			LAUNCH = 0x0001 << 2, BALL = 0x0001 << 3, BASKET = 0x0001 << 7,
			MASK = WALL | OBJECT | BALL, MASK_BALL = WALL | OBJECT | ROPE,
			MASK_ROPE = BALL | ROPE, MASK_BASKET = HOLE, MASK_HOLE = HOLE;

	// Object Strategy
	public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.9f, 0.5f, false, BASKET, HOLE, (short) 0);
	/**
	 * Like OBJECT_NINJA_FIXTURE_DEF but with a higher density. Both use category BASKET (128) and
	 * mask HOLE (32). Box2D lets two fixtures collide only when each one's category meets the
	 * other's mask, and 128 & 32 is 0, so bodies built from these definitions pass through one
	 * another. The other constants work out to ROPE 16, LAUNCH 4, BALL 8, MASK 11, MASK_BALL 19
	 * and MASK_ROPE 24.
	 */
	public static final FixtureDef OBJECT_NINJASub_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(3.5f, 0.9f, 0.5f, false, BASKET, HOLE, (short) 0);

	/**
	 * Pools for the three bomb kinds, matched to types 1, 2 and 3 in addBombSprite,
	 * splitOneBombSprite and updateBombSprite.
	 */
	static private BombObject1Pool BOMB1_POOL;

	static private BombObject1Pool BOMB2_POOL;
	static private BombObject1Pool BOMB3_POOL;

	/**
	 * Casing pools, one per gun. updateShellSprite picks the pool from currentGunType, which stays
	 * fixed for the life of a scene, so each casing returns to the pool it came from.
	 */
	static private ShellPool shell_pool, shellak_pool, shellmachine_pool;

	/**
	 * Half pools, an a and a b pool for each object type 1 to 8. They are static, but InitParts
	 * replaces every pool each time a scene is built, binding it to that scene.
	 */
	static private NinjaObject1Pool NINJASUBOBJECT1a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT1b_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT2a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT2b_POOL;

	static private NinjaObject1Pool NINJASUBOBJECT3a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT3b_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT4a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT4b_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT5a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT5b_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT6a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT6b_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT7a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT7b_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT8a_POOL;
	static private NinjaObject1Pool NINJASUBOBJECT8b_POOL;

	/**
	 * Intact-object pools for types 1 to 8; the type stored on each sprite decides which pool it
	 * is recycled into.
	 */
	static private NinjaObject1Pool ninjaObject1Pool;
	static private NinjaObject1Pool ninjaObject2Pool;
	static private NinjaObject1Pool ninjaObject3Pool;
	static private NinjaObject1Pool ninjaObject4Pool;
	static private NinjaObject1Pool ninjaObject5Pool;
	static private NinjaObject1Pool ninjaObject6Pool;
	static private NinjaObject1Pool ninjaObject7Pool;
	static private NinjaObject1Pool ninjaObject8Pool;

	/**
	 * Explosion animation pool used by Animated_bombbomb.
	 */
	static private NinjaObject1Pool BOMBBANG_POOL;
	/**
	 * Floating score pop-ups shown by addMoneyToMoneyBag; each item fades out and recycles itself.
	 */
	GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
		@Override
		protected Text onAllocatePoolItem() {
			// Allocated far off screen with room for 20 characters. obtainPoolItem reuses recycled
			// items first, so onAttached must restore whatever the fade used up.
			return new Text(1000, -1000, resourceManager.font, "", 20, vbom) {
				Text thisText = this;
				@Override
				public void onAttached() {
					// Reset on every attach, because a recycled item comes back with alpha at 0.1
					// or less and a shrunken scale.
					setVisible(true);
					setAlpha(1f);
					setScale(1.5f);
					setRotation(MathUtils.random(-15f, 15f));
				}

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					// Alpha and scale both drop by 1 per second while rotation decays toward 0.
					// Starting from alpha 1 and scale 1.5, alpha reaches 0.1 after about 0.9 s,
					// when the scale is near 0.6.
					setAlpha(getAlpha() - (pSecondsElapsed / 1f));

					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - (getRotation() * pSecondsElapsed
							* 1f));

					if (getAlpha() <= 0.1f) {
						setVisible(false);
						// Detaching and recycling are posted to the update thread rather than done
						// here, because this runs while the parent is iterating its children.
						engine.runOnUpdateThread(new Runnable() {
							public void run() {
								thisText.detachSelf();
								MoneyTextPool.recyclePoolItem(thisText);
							}
						});
					}
				}
			};
		}
	};

	/**
	 * Shows +pMoney at (x, y) on pEntity. It only displays the value; the score itself is changed
	 * by EditScore.
	 */
	public void addMoneyToMoneyBag(final IEntity pEntity, final float x,
			final float y, final int pMoney) {
		final Text MoneyPopup = MoneyTextPool.obtainPoolItem();
		MoneyPopup.setText("+" + String.valueOf(pMoney));
		MoneyPopup.setPosition(x, y);
		pEntity.attachChild(MoneyPopup);
	}

	/**
	 * Fill of the time bar inside timeFrame; the game loop scales it to the share of timeAll that
	 * is left.
	 */
	private Sprite tiemReal;
	private Sprite timeFrame;

	// Cool Bomb
	public void splitOneBombSprite(final float cutx, final float cuty,
			final int index) {
		// Runs on the update thread and looks the bomb up by index only then; an index past the
		// end does nothing. Hit bombs are only hidden, keeping their body and list slot until
		// updateBombSprite removes them.
		engine.runOnUpdateThread(new Runnable() {
			public void run() {
				if (index < mBombSprite.size()) {
					final NinjaSprite sprite = mBombSprite.get(index);
					final int type;

					type = sprite.getType();

					// Centre of the bomb sprite, used to place the explosion animation at offset
					// (-20, -10).
					final float x0 = sprite.getX() + (sprite.getWidth()) / 2,
							y0 = sprite.getY() + (sprite.getHeight()) / 2;
					switch (type) {
						// Time bomb. Shows the minus-time pop-up, shakes the camera, blasts bodies
						// away from the hit point, plays the explosion and restarts every launcher
						// timer. timeAll loses 5 here and 10 below, 15 s in all: with timeAll 60
						// and 20 s played, the bar drops from 40/60 to 25/45 of its width.
						case 1 :
							addTiemToBomb(ActionGameScene.this, cutx + 15, cuty
									+ 15);
							timeAll -= 5;
							sprite.setVisible(false);

							camera.shake(0.8f, 20);

							// maxForce 500 and maxDistance 200, far stronger and wider than the 23
							// and 8 used when an object breaks.
							launchBomb(cutx, cuty, 500, 200);

							Animated_bombbomb(x0 - 20, y0 - 10);

							SFXManager.playBomb(1, 0.5f);

							// Affects only objects already below y -700; see MoveAllNinjaSOut.
							MoveAllNinjaSOut();

							// Zeroing the elapsed counters makes each launcher wait a full
							// interval before throwing again.
							mLaunchFirstNinjaTimeElapsed = 0;
							mLaunchSecondNinjaTimeElapsed = 0;
							mLaunchThirdNinjaTimeElapsed = 0;
							timeAll -= 10;
							break;
						// Ice bomb: slow motion plus shorter launcher intervals. Because
						// onManagedUpdate halves scene time, intervals of 1 and 0.75 scene seconds
						// still mean one throw every 2 and 1.5 real seconds.
						case 2 :
							addIceToBomb(ActionGameScene.this, cutx + 15, cuty
									+ 15);
							sprite.setVisible(false);

							isSlowMotionActive = true;
							mFirstLauncherInterval = 1f;
							mSecondLauncherInterval = 0.75f;

							// IceFron lives on the HUD, which this scene's halved update does not
							// drive, so the overlay fades in over 0.5 s and holds for 8 s of real
							// time. Clearing first restarts that timing when another ice bomb is
							// hit during the effect.
							IceFron.clearEntityModifiers();
							IceFron.setVisible(true);
							IEntityModifier IceModifer = new SequenceEntityModifier(
									new AlphaModifier(0.5f, 0.1f, 0.96f,
											EaseStrongOut.getInstance()),
									new DelayModifier(8));
							IModifier.IModifierListener<IEntity> IceListenr = new IModifier.IModifierListener<IEntity>() {
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// Restores fixed intervals of 2 and 1.5 rather than the
									// current UpdateSpeed phase values; UpdateSpeed rewrites them
									// only at its next phase change.
									isSlowMotionActive = false;

									mFirstLauncherInterval = 2f;
									mSecondLauncherInterval = 1.5f;
									IceFron.setVisible(false);
								}
							};
							IceModifer.addModifierListener(IceListenr);
							IceFron.registerEntityModifier(IceModifer);
							break;
						// Bonus bomb: 100 points and a first-launcher interval of 0.3 s for 10 s.
						// While that interval is at or below 0.5, launchObjectFromSecondLauncher
						// throws no ice or bonus bombs.
						case 3 :
							sprite.setVisible(false);
							// Added straight to scoreget, so the HUD score shows it at the next
							// EditScore call.
							scoreget += 100;

							mFirstLauncherInterval = 0.3f;

							// Registered on the engine rather than the scene, so the 10 s run in
							// real time and keep counting through slow motion and pause.
							engine.registerUpdateHandler(new TimerHandler(10,
									false, new ITimerCallback() {

										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											mFirstLauncherInterval = 2f;
											engine.unregisterUpdateHandler(pTimerHandler);
										}

									}));
							break;
					}
				}
			}
		});
	}

	// ===========================================================
	// Methods for/from Superclass/Interfaces
	// ===========================================================
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Halving the elapsed time here slows everything this scene updates: physics steps,
		// modifiers on scene children, and the game-loop handler, whose clocks therefore run at
		// half speed too. The HUD is updated separately and keeps real time.
		if (isSlowMotionActive) {
			super.onManagedUpdate(pSecondsElapsed * 0.5f);
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	/**
	 * Builds a round, and the order matters. InitParts creates the lists and pools that every
	 * later step uses. CreateHud must run before InitTime, initScordCard, the shell counter and
	 * AddNotification, because they attach to mHud. BeginGame only schedules the start, so isStart
	 * stays false until the Go animation ends.
	 */
	@Override
	public void createScene() {
		InitParts();
		isSlowMotionActive = false;
		UserData.getInstance().init(resourceManager.context);
		SpriteBackground spBG = new SpriteBackground(new Sprite(400, 240,
				resourceManager.BackgroundTextureRegion, vbom));
		setBackgroundEnabled(true);
		setBackground(spBG);

		// 60 fixed steps per second, sleeping disabled, 8 velocity and 3 position iterations.
		// Gravity points toward negative y, the direction objects fall before cleanup removes them
		// below y -200.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0f,
				-19.6133f), false, 8, 3);
		// Contacts are reported to a WorldContact that holds this scene.
		mContactListener = new WorldContact(resourceManager.activity, this);

		mPhysicsWorld.setContactListener(mContactListener);
		registerUpdateHandler(mPhysicsWorld);

		// Makes the first weapon slot whose status is 2 the current one, mapping slots 1, 2 and 3
		// to gun types 0, 1 and 2; if no slot has status 2, the stored choice stays.
		if (UserData.getInstance().getmWeapon1Status() == 2) {
			UserData.getInstance().setmCurrentWeapon(0);
		} else if (UserData.getInstance().getmWeapon2Status() == 2) {
			UserData.getInstance().setmCurrentWeapon(1);
		} else if (UserData.getInstance().getmWeapon3Status() == 2) {
			UserData.getInstance().setmCurrentWeapon(2);
		}

		// Start Set
		speedtime = 0;
		// The round starts in phase 0, matching the intervals set below; speedType 0 also stops
		// UpdateSpeed from rewriting them before 8 s.
		speedType = 0;

		mFirstLauncherInterval = 6;
		mSecondLauncherInterval = 3.76F;
		// At 100 s the third launcher stays idle until phase 3 shortens its interval.
		mThirdLauncherInterval = 100f;

		// Reload handle: dragging it down and releasing starts a reload. It rests at y 200 with
		// scale 0.78 and can be pulled down to y 142, shrinking by 0.05 on each down or move event
		// that moves it.
		ShellAddKa = new Sprite(48, 200,
				resourceManager.ShellAddKaTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Ignored while a reload runs, so the handle cannot start a second one.
				if (isReloading == false) {
					if (pSceneTouchEvent.isActionMove()
							|| pSceneTouchEvent.isActionDown()) {
						// Set on any press or drag, even one that does not move the handle, so
						// onSceneTouchEvent treats the release as a reload gesture rather than a
						// shot.
						TouchAddBulletKa = true;
						final float y0 = pSceneTouchEvent.getY();
						// Follows the finger only downward and never past y 142; each step
						// restarts a 0.1 s move from wherever the handle is.
						if (y0 < getY() && y0 > 142) {
							clearEntityModifiers();
							registerEntityModifier(new ParallelEntityModifier(
									new MoveModifier(0.1f, getX(), getY(),
											getX(), y0, EaseQuadOut
													.getInstance()),
									new ScaleModifier(0.1f, getScaleX(),
											getScaleX() - 0.05f,
											EaseQuadOut.getInstance())));
						}
					}
					// A release at or below y 240 reloads: the handle springs back to y 200 with
					// scale 0.75, and isReloading is set before the gun routine runs so the bar
					// starts on the next frame. A release higher up only slides the handle back.
					if (pSceneTouchEvent.isActionUp()
							|| pSceneTouchEvent.isActionOutside()
							|| pSceneTouchEvent.isActionCancel()) {
						if (pSceneTouchEvent.getY() <= 240) {
							clearEntityModifiers();
							registerEntityModifier(new ParallelEntityModifier(
									new MoveModifier(0.4f, getX(), getY(),
											getX(), 200,
											EaseElasticOut.getInstance()),
									new ScaleModifier(0.4f, getScaleX(), 0.75f,
											EaseElasticOut.getInstance())));

							isReloading = true;
							switch (currentGunType) {
								case 0 :
									RevolverAddBullet();
									break;
								case 1 :
									AKBulletsReloaidng();
									break;
								case 2 :
									MachineBulletsReloaidng();
									break;
							}

						} else {
							clearEntityModifiers();
							registerEntityModifier(new ParallelEntityModifier(
									new MoveModifier(0.2f, getX(), getY(),
											getX(), 200, EaseQuadOut
													.getInstance())));
						}
					}
				}
				// Returning false lets the event continue to onSceneTouchEvent. If a reload just
				// started, isReloading is already true there, so no shot is fired.
				return false;
			}
		};
		// The rest scale of 0.78 sits just above the 0.75 that onSceneTouchEvent treats as pulled.
		ShellAddKa.setScale(0.78f);
		registerTouchArea(ShellAddKa);
		attachChild(ShellAddKa);

		currentGunType = UserData.getInstance().getmCurrentWeapon(); // 0,1,2

		// 0,1,2
		currentGunX = 70;
		currentGunY = 75;
		// InitGun places the gun at (70, 75); currentGunX/Y are reused later to find the casing
		// ejection point.
		currentGun = gunInitial.InitGun(currentGunType, this, currentGunX,
				currentGunY); // 0,1,2
		// The AK and machine gun are plain sprites with a shell belt. The revolver is an animated
		// sprite whose frame index follows ShootBullet, so only the other two read getShells().
		if (currentGunType != 0) {

			GunFactory.getSpriteGun().setPosition(40, 8);
			GunFactory.getSpriteGun().setRotation(-10);

			mMoveShells = GunFactory.getShells();

			// The machine gun sits further right and steeper, and the reload handle shifts 18 px
			// right to match.
			if (currentGunType == 2) {
				GunFactory.getSpriteGun().setPosition(80, -5);
				GunFactory.getSpriteGun().setRotation(-20);
				ShellAddKa.setPosition(ShellAddKa.getX() + 18,
						ShellAddKa.getY());
			}
			// Rest position after the type-specific placement; MachineGunShoot snaps back to it
			// after each recoil.
			GunSpriteX = GunFactory.getSpriteGun().getX();
			GunSpriteY = GunFactory.getSpriteGun().getY();
		} else {
			GunFactory.getAnimatedGun().setPosition(
					GunFactory.getAnimatedGun().getX(),
					GunFactory.getAnimatedGun().getY() - 10);
		}
		// The reload bar is placed per gun, and currentGunReloadingUpdate and GunAllBullet come
		// from that gun's UserData stats.
		switch (currentGunType) {
			case 0 :

				ReloadingFrame = new Sprite(70, 125,
						resourceManager.ReloadingFrameTextureRegion, vbom);
				attachChild(ReloadingFrame);

				ReloadingReal = new Sprite(60, 7,
						resourceManager.ReloadingRealTextureRegion, vbom);
				ReloadingFrame.attachChild(ReloadingReal);

				ReloadingText = new Sprite(60, 16,
						resourceManager.ReloadingTextTextureRegion, vbom);
				ReloadingFrame.attachChild(ReloadingText);

				currentGunReloadingUpdate = UserData.getInstance()
						.getRevolverReloadingtime();
				GunAllBullet = UserData.getInstance().getRevolverBullet();
				break;
			case 1 :
				// Placed relative to the gun sprite. For the AK sprite at (40, 8) inside the gun
				// offset (70, 75), the frame lands at x = 40 + 70 - 10 = 100 and y = 75 + 8 + 38 =
				// 121.
				ReloadingFrame = new Sprite(GunFactory.getSpriteGun().getX()
						+ currentGunX - 10, currentGunY
						+ GunFactory.getSpriteGun().getY() + 38,
						resourceManager.ReloadingFrameTextureRegion, vbom);
				attachChild(ReloadingFrame);

				ReloadingReal = new Sprite(60, 7,
						resourceManager.ReloadingRealTextureRegion, vbom);
				ReloadingFrame.attachChild(ReloadingReal);

				ReloadingText = new Sprite(60, 16,
						resourceManager.ReloadingTextTextureRegion, vbom);
				ReloadingFrame.attachChild(ReloadingText);
				currentGunReloadingUpdate = UserData.getInstance()
						.getAKReloadingTime();
				GunAllBullet = UserData.getInstance().getAKbullets();
				break;
			case 2 :
				// For the machine-gun sprite at (80, -5): x = 80 + 70 - 15 = 135 and y = 75 - 5 +
				// 48 = 118.
				ReloadingFrame = new Sprite(GunFactory.getSpriteGun().getX()
						+ currentGunX - 15, currentGunY
						+ GunFactory.getSpriteGun().getY() + 48,
						resourceManager.ReloadingFrameTextureRegion, vbom);
				attachChild(ReloadingFrame);

				ReloadingReal = new Sprite(60, 7,
						resourceManager.ReloadingRealTextureRegion, vbom);
				ReloadingFrame.attachChild(ReloadingReal);

				ReloadingText = new Sprite(60, 17,
						resourceManager.ReloadingTextTextureRegion, vbom);
				ReloadingFrame.attachChild(ReloadingText);
				currentGunReloadingUpdate = UserData.getInstance()
						.getMachineReloadingTime();
				GunAllBullet = UserData.getInstance().getMachineBullets();
				break;
		}
		// Scaling from the left edge makes the bar grow rightward as the game loop sets scaleX
		// from 0 to 1.
		ReloadingReal.setScaleCenter(0, 0.5f);
		// A 2.4 s pulse loop on the reloading label.
		IEntityModifier ReloadingModifier = new SequenceEntityModifier(
				new ScaleModifier(1.2f, 1f, 1.04f), new ScaleModifier(1.2f,
						1.04f, 1f));
		ReloadingText
				.registerEntityModifier(new LoopEntityModifier(
						ReloadingModifier));
		ReloadingFrame.setVisible(false);
		// The camera keeps its HUD across scenes, so the old one is cleared before this round's
		// HUD is set.
		if (camera.getHUD() != null) {
			camera.setHUD(null);
		}

		camera.setHUD(CreateHud());

		InitTime();

		initScordCard();
		BeginGame();
		// Bullet counter. Hidden for the revolver; moved to (35, 20) for the AK and to (28, 165)
		// for the machine gun.
		shellText = new Text(10, 10, resourceManager.font, "000", vbom);

		mHud.attachChild(shellText);
		if (currentGunType == 0)
			shellText.setVisible(false);
		else if (currentGunType == 1) {
			shellText.setText(String.valueOf(UserData.getInstance()
					.getAKbullets()));
			shellText.setPosition(shellText.getX() + 25,
					shellText.getY() + 10);
		} else {
			shellText.setText(String.valueOf(UserData.getInstance()
					.getMachineBullets()));
			shellText.setPosition(shellText.getX() + 18,
					shellText.getY() + 155);
		}

		// The hint appears only while getOpenThisGameNumber is 5 or less. Each reload while the
		// hint exists adds one, so after enough reloads it stops appearing in later rounds.
		if (UserData.getInstance().getOpenThisGameNumber() <= 5) {
			AddNotification();
		}

		// Init All
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// Main game loop. It runs in scene time, so its counters slow down in slow motion and stop
		// while paused.
		registerUpdateHandler(new IUpdateHandler() {

			// Handler-local state. reloadingPadding is reload progress. goldpadding is the gold
			// shown while counting up, starting from the money held when the scene was built.
			// timenow is the round clock.
			float reloadingPadding = 0;
			int goldpadding = UserData.getInstance().getMoney();
			float timenow = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isStart) {
					timenow += pSecondsElapsed;

					// The bar width is the share of time left: 15 s into a 60 s round gives 1 -
					// 15/60 = 0.75.
					tiemReal.setScaleX(1 - timenow / timeAll);

					// Clearing isStart after GameOver makes game over run only once and stops this
					// whole block.
					if (timeAll - timenow <= 0) {
						GameOver();
						isStart = false;
					}

					// speedtime advances alongside timenow; UpdateSpeed uses it to pick the launch
					// phase.
					speedtime += pSecondsElapsed;
					UpdateSpeed(speedtime);

					if (isReloading) {
						ReloadingFrame.setVisible(true);
						// Doubled in slow motion to undo the halved scene time, so a reload takes
						// its stated time in real seconds. With a 1.2 s reload, the bar is half
						// full after 0.6 real seconds in either mode.
						if (isSlowMotionActive) {
							reloadingPadding += pSecondsElapsed * 2;
						} else {
							reloadingPadding += pSecondsElapsed;
						}
						if (reloadingPadding <= currentGunReloadingUpdate)
							ReloadingReal.setScaleX(reloadingPadding
									/ currentGunReloadingUpdate);
						else {
							// The reload ends when progress passes the gun's reload time; this,
							// not the gun animation, is what clears isReloading.
							reloadingPadding = 0;
							isReloading = false;
							ReloadingFrame.setVisible(false);
						}
					}

					mLaunchFirstNinjaTimeElapsed += pSecondsElapsed;
					// Each launcher fires at most once per frame and restarts its count from 0,
					// dropping any overshoot.
					if (mLaunchFirstNinjaTimeElapsed >= mFirstLauncherInterval) {
						launchObjectFromFirstLauncher();
						mLaunchFirstNinjaTimeElapsed = 0;
					}

					mLaunchSecondNinjaTimeElapsed += pSecondsElapsed;
					if (mLaunchSecondNinjaTimeElapsed
							>= mSecondLauncherInterval) {
						launchObjectFromSecondLauncher();
						mLaunchSecondNinjaTimeElapsed = 0;
					}

					mLaunchThirdNinjaTimeElapsed += pSecondsElapsed;
					if (mLaunchThirdNinjaTimeElapsed >= mThirdLauncherInterval) {
						launchObjectFromThirdLauncher();
						mLaunchThirdNinjaTimeElapsed = 0;
					}

					// Update Holes
					mDownTime += pSecondsElapsed;
					// Every 0.4 s each hole's counter grows by one, and a hole is recycled at 20,
					// about 8 s of scene time. The i-- keeps the loop on the element that slid
					// into the removed slot.
					if (mDownTime >= 0.4f) {
						if (mHoles.size() != 0) {
							for (int i = 0; i < mHoles.size(); i++) {

								mHoles.get(i).addHoleclean();
								if (mHoles.get(i).getHoleclean() >= 20) {
									NinjaSprite sp = mHoles.get(i);
									mHoles.remove(sp);
									sp.cleanHoleClean();
									hole_pool.recyclePoolItem(sp);
									i--;
								}

							}
						}
						mDownTime = 0;
					}

					// Cleanup objects
					mCleanupTimeElapsed += pSecondsElapsed;
					// The three cleanup passes run every 2 s, and each posts its own update-thread
					// runnable.
					if (mCleanupTimeElapsed >= 2) {

						updateNinjaSprite();
						updateShellSprite();
						updateBombSprite();

						mCleanupTimeElapsed = 0;
					}

				}// Isstart

				/** Convert Score to Gold **/
				if (ConvertScoretoMoeny == true) {
					// Runs every frame once the score card lands, even after isStart is false,
					// turning 10 points into 1 displayed gold per frame. With 855 points and 100
					// gold, 86 frames take the score to -5 and show 186; the next frame sets the
					// score to 0 and shows goldget, 185, the value already saved by
					// showScoreCardboard.
					if (scoreget > 0) {
						scoreget -= 10;
						goldpadding++;
						goldtext.setText("Gold: "
								+ String.valueOf(goldpadding));
					} else {
						scoreget = 0;
						goldtext.setText("Gold: " + String.valueOf(goldget));
					}

					scoretext.setText("Score: " + String.valueOf(scoreget));
				}
			}

			@Override
			public void reset() {
			}
		});

		System.gc();
	}
	/**
	 * Builds the time bar on the HUD. tiemReal is centred in timeFrame and scales about its left
	 * edge, so it shrinks toward that edge.
	 */
	private void InitTime() {
		timeFrame = new Sprite(540, 430,
				resourceManager.TimeCalFrameTextureRegion, vbom);
		mHud.attachChild(timeFrame);

		tiemReal = new Sprite(timeFrame.getWidth() / 2,
				timeFrame.getHeight() / 2,
				resourceManager.TimeCalRealTextureRegion, vbom);
		tiemReal.setScaleCenter(0, 0.5f);
		timeFrame.attachChild(tiemReal);

		Text TimeTitle = new Text(15, timeFrame.getHeight(),
				resourceManager.font, "Time", vbom);
		timeFrame.attachChild(TimeTitle);
	}
	@Override
	public void disposeScene() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_TIMEGAME;
	}

	/**
	 * The back key leaves the round for the menu without calling GameOver, so no score or gold is
	 * saved.
	 */
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Registers hits on touch-down, while the bullet is spent only on the following touch-up in
	 * onSceneTouchEvent. The ShootBullet < GunAllBullet check therefore refuses hits once the
	 * magazine is empty.
	 */
	@Override
	public boolean onAreaTouched(
			org.andengine.input.touch.TouchEvent pSceneTouchEvent,
			org.andengine.entity.scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown() && isStart == true) {
			if (ShootBullet < GunAllBullet && isReloading == false) {
				// Compares the touch area against every intact object; a touched area that matches
				// none of them is ignored here.
				for (int i = 0; i < mNinjaSprite.size(); i++) {
					if (pTouchArea.equals(mNinjaSprite.get(i))) {
						fingercut(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), i);
					}
				}

				// Bombs are checked separately; fingercut_bomb ignores a bomb already marked cut.
				if (mBombSprite.size() != 0) {
					for (int i = 0; i < mBombSprite.size(); i++) {
						if (pTouchArea.equals(mBombSprite.get(i))) {
							fingercut_bomb(pSceneTouchEvent.getX(),
									pSceneTouchEvent.getY(), i);
						}
					}
				}

			}
		}// Isstart

		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			org.andengine.input.touch.TouchEvent pSceneTouchEvent) {
		// A touch-up anywhere, while the round runs and no reload is active, either fires or
		// finishes a reload, depending on whether the reload handle was touched during the
		// gesture.
		if (pSceneTouchEvent.isActionUp() && isStart && !isReloading) {
			if (TouchAddBulletKa == false) {
				switch (currentGunType) {
					case 0 :
						RevolverGunShoot(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY());
						break;
					case 1 :
						AKGunShoot(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY());
						break;
					case 2 :
						MachineGunShoot(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY());
						break;
				}
			} else {
				// The same spring-back and reload start as a release on the handle itself, for a
				// finger that lifts off somewhere else.
				ShellAddKa.clearEntityModifiers();
				ShellAddKa.registerEntityModifier(new ParallelEntityModifier(
						new MoveModifier(0.4f, ShellAddKa.getX(),
								ShellAddKa.getY(), ShellAddKa.getX(), 200,
								EaseElasticOut.getInstance()),
						new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f,
								EaseElasticOut.getInstance())));

				isReloading = true;
				switch (currentGunType) {
					case 0 :
						RevolverAddBullet();
						break;
					case 1 :
						AKBulletsReloaidng();
						break;
					case 2 :
						MachineBulletsReloaidng();
						break;
				}

			}

			// A release after the handle was pulled below scale 0.75 also reloads, even when the
			// finger lifts elsewhere, unless the branch above has just started a reload.
			if (!isReloading && ShellAddKa.getScaleX() < 0.75) {
				ShellAddKa.clearEntityModifiers();
				ShellAddKa.registerEntityModifier(new ParallelEntityModifier(
						new MoveModifier(0.4f, ShellAddKa.getX(),
								ShellAddKa.getY(), ShellAddKa.getX(), 200,
								EaseElasticOut.getInstance()),
						new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f,
								EaseElasticOut.getInstance())));

				isReloading = true;
				switch (currentGunType) {
					case 0 :
						RevolverAddBullet();
						break;
					case 1 :
						AKBulletsReloaidng();
						break;
					case 2 :
						MachineBulletsReloaidng();
						break;
				}
			}

			// A handle that is barely pulled, with scale from 0.75 up to 0.77, only slides back to
			// y 200 without reloading.
			if (ShellAddKa.getScaleX() < 0.77 && ShellAddKa.getScaleX() >= 0.75) {
				ShellAddKa.clearEntityModifiers();
				ShellAddKa.registerEntityModifier(new ParallelEntityModifier(
						new MoveModifier(0.2f, ShellAddKa.getX(),
								ShellAddKa.getY(), ShellAddKa.getX(), 200,
								EaseQuadOut.getInstance())));
			}

		} // isStart
		return false;
	}
	// ===========================================================
	// Methods
	// ===========================================================

	private HUD CreateHud() {
		// Builds the HUD: pause and sound buttons, best and current score, the ice overlay and the
		// hidden pause menu. mHud is assigned first, because everything below attaches to it.
		mHud = new HUD();

		// Pause button; returning true consumes the touch.
		Sprite mHome = new Sprite(camera.getWidth() - 38, 35,
				resourceManager.HomeTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Pause toggling is ignored once isOver is set, and during Ready/Go there is
					// no pause to resume.
					if (!isOver) {
						SFXManager.playClick(1, 0.5f);
						if (isStart) {
							isStart = false;
							showMenu();
						} else if (ActionGameScene.this.isIgnoreUpdate()) {
							HideMenu();
							isStart = true;
						}

					}
				}
				return true;
			}
		};
		mHud.attachChild(mHome);
		mHud.registerTouchArea(mHome);

		// Sound toggle: tile 0 means music and sound on, tile 1 means both off.
		AnimatedSprite mMenuSound = new AnimatedSprite(camera.getWidth() - 38, 442,
				resourceManager.GameSoundTiledTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (getCurrentTileIndex() == 0) {
						setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
					} else {
						setCurrentTileIndex(0);
						SFXManager.playMusic();
						SFXManager.setSoundMuted(false);
					}
				}
				return false;
			}
		};
		mHud.attachChild(mMenuSound);
		mHud.registerTouchArea(mMenuSound);

		Sprite BestScore = new Sprite(100, 435,
				resourceManager.BestScoreTextureRegion, vbom);
		mHud.attachChild(BestScore);

		Sprite CurrentScore = new Sprite(280, 435,
				resourceManager.CurrentScoreTextureRegion, vbom);
		mHud.attachChild(CurrentScore);

		scoregetShow = new Text(120, 38, resourceManager.font, "0", 20, vbom);
		scoregetShow.setHorizontalAlign(HorizontalAlign.LEFT);
		scoregetShow.setScale(0.78f);
		CurrentScore.attachChild(scoregetShow);

		// Placeholder replaced from UserData a few lines below; the text holds up to 20
		// characters.
		highScoreShow = new Text(120, 38, resourceManager.font, "9181", 20,
				vbom);
		highScoreShow.setHorizontalAlign(HorizontalAlign.LEFT);
		highScoreShow.setScale(0.78f);
		BestScore.attachChild(highScoreShow);

		// Imported High Score
		highScore = UserData.getInstance().getActionHighScore();
		highScoreShow.setText(String.valueOf(highScore));

		// Full-screen ice overlay; alpha blending lets splitOneBombSprite fade it in.
		IceFron = new Sprite(400, 240,
				resourceManager.IceFrontTextureRegion, vbom);
		mHud.attachChild(IceFron);
		IceFron.setVisible(false);
		IceFron.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

		/*---------------- Menu ------------------------------------------------*/
		createMeau();
		return mHud;
	}

	/**
	 * Left launcher at x -5, throwing right at 7 to 14 m/s. One time in six (bomb == 5) it throws
	 * a time bomb from y 150 rising at 11 to 15 m/s. Otherwise it throws a random object of type 1
	 * to 8 from y 200 rising at 10 to 14 m/s.
	 */
	private void launchObjectFromFirstLauncher() {

		int speedx, speedy;

		speedx = mRandom.nextInt(8) + 7;
		speedy = mRandom.nextInt(5) + 5;
		int type = mRandom.nextInt(8) + 1;

		int bomb = mRandom.nextInt(6);

		if (bomb == 5) {
			type = 1;
			addBombSprite(-5, 150, type, speedx, speedy + 6);
		} else {
			addNinjaSprite(-5, 200, type, speedx, speedy + 5);
		}

	}

	/**
	 * Right launcher at x 805, throwing left at 7 to 11 m/s, with bomb ranging 0 to 15. A 14 gives
	 * an ice bomb from y 120 rising at 13 to 17 m/s, and a 13 gives a bonus bomb from y 205 to 209
	 * rising at 9 to 13, each only while mFirstLauncherInterval is above 0.5. Anything else throws
	 * an object from y 200 rising at 10 to 14.
	 */
	private void launchObjectFromSecondLauncher() {

		int speedx, speedy;

		speedx = -mRandom.nextInt(5) - 7;
		speedy = mRandom.nextInt(5) + 5;
		int type = mRandom.nextInt(8) + 1;

		int bomb = mRandom.nextInt(16);

		if (bomb == 14 && mFirstLauncherInterval > 0.5f) {
			type = 2;
			addBombSprite(808, 120, type, speedx, speedy + 8);
		} else if (bomb == 13 && mFirstLauncherInterval > 0.5f) {
			type = 3;
			addBombSprite(805, 200 + speedy, type, speedx, speedy + 4);
		} else {
			addNinjaSprite(805, 200, type, speedx, speedy + 5);
		}
	}

	private void launchObjectFromThirdLauncher() {

		int type;
		// y can be anywhere below the camera height. Vertical speed is 5 in the lowest third, 3
		// when y exceeds two thirds of the camera height, and 2 otherwise. Horizontal speed is -10
		// to -7.
		int y = mRandom.nextInt((int) camera.getHeight());
		int speedy;
		if (y < camera.getHeight() / 3) {
			speedy = 5;
		} else if (y > camera.getHeight() * 2 / 3) {
			speedy = 3;
		} else
			speedy = 2;
		int speedx = mRandom.nextInt(4) - 10;
		type = mRandom.nextInt(8) + 1;

		addNinjaSprite(816, y, type, speedx, speedy);

	}

	/**
	 * Takes an object from the pool for its type, with unknown types falling back to type 1, and
	 * gives it a box body. The sprite is obtained at (10000, 10000) and placed by moving the body,
	 * since the physics connector copies the body's position onto the sprite.
	 */
	private void addNinjaSprite(final float x, final float y, int type,
			final int speedx, final int speedy) {

		userData = new HashMap<String, String>();

		NinjaSprite ninjaobject;
		switch (type) {
			case 1 :
				ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 2 :
				ninjaobject = ninjaObject2Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 3 :
				ninjaobject = ninjaObject3Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 4 :
				ninjaobject = ninjaObject4Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 5 :
				ninjaobject = ninjaObject5Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 6 :
				ninjaobject = ninjaObject6Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 7 :
				ninjaobject = ninjaObject7Pool.obtainNinjaSprite(10000, 10000);
				break;
			case 8 :
				ninjaobject = ninjaObject8Pool.obtainNinjaSprite(10000, 10000);
				break;
			default :
				ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
				break;
		}
		// Tile 2 is the undamaged frame; each hit in splitaActionSprite steps it down through 2, 1
		// and 0 before the object breaks.
		ninjaobject.setCurrentTileIndex(2);
		// z 900 draws objects above the holes at z 1; the sortChildren call below applies the
		// order.
		ninjaobject.setZIndex(900);
		// Pooled sprites can carry marks from their last use, so both flags are cleared here.
		ninjaobject.clearCut();
		ninjaobject.clearIscolliesone();
		final Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				ninjaobject, BodyDef.BodyType.DynamicBody,
				OBJECT_NINJA_FIXTURE_DEF);
		// Enables continuous collision detection for this fast body.
		ninjabody.setBullet(true);
		ninjaobject.setType(type);
		ninjabody.setAngularVelocity(-1);
		// Pixels are divided by the pixel-to-metre ratio because Box2D positions are in metres.
		// The velocities below are passed in metres per second as they are.
		final Vector2 vectorb = Vector2Pool.obtain(x
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		ninjabody.setTransform(vectorb, 0);
		Vector2Pool.recycle(vectorb);

		final Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		// Tags the body as an object, as opposed to the shell tag on casings.
		userData.put("type", "object");
		ninjabody.setUserData(userData);

		// Must be a touch area for onAreaTouched to see hits on it.
		registerTouchArea(ninjaobject);
		sortChildren();
		// Appended to both lists together so the index pairing with mBodys holds.
		mNinjaSprite.add(ninjaobject);

		mBodys.add(ninjabody);

		// Both flags make the sprite follow the body's position and rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject,
				ninjabody, true, true));

	}

	private void fingercut(float x, float y, int index) {

		// Ignores objects already broken whose removal is still pending on the update thread.
		if (!mNinjaSprite.get(index).getCut()) {
			int currentindex = mNinjaSprite.get(index).getCurrentTileIndex();

			splitaActionSprite(x, y, index, currentindex);
		}

	}

	/**
	 * Each hit scores by the frame shown: 10 at frame 2, 25 at frame 1, and 50 at frame 0, which
	 * breaks the object, so an object hit three times is worth 85. Every hit also pops the object
	 * upward.
	 */
	private void splitaActionSprite(float x, float y, int index,
			int currentindex) {

		if (currentindex == 2) {
			EditScore(10);
			addMoneyToMoneyBag(this, x + 15, 15 + y, 10);
			mNinjaSprite.get(index).setCurrentTileIndex(1);
		} else if (currentindex == 1) {
			EditScore(25);
			addMoneyToMoneyBag(this, x + 15, 15 + y, 25);
			mNinjaSprite.get(index).setCurrentTileIndex(0);
		} else if (currentindex == 0) {

			EditScore(50);
			addMoneyToMoneyBag(this, x + 15, 15 + y, 50);

			// Marked and hidden now, so a second touch before splitOneNinjaSprite's runnable
			// removes it cannot score again.
			mNinjaSprite.get(index).markCut();
			mNinjaSprite.get(index).setVisible(false);

			splitOneNinjaSprite(x, y, index);
		}

		// Sets a velocity of (-1, 10) m/s on the hit body. This runs before the posted split, so
		// on the breaking hit it still reaches the body that is about to be destroyed.
		Vector2 vector = Vector2Pool.obtain(-1, 10);
		Body body = mBodys.get(index);
		body.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

	}

	/**
	 * The only path that updates the HUD score text along with scoreget.
	 */
	private void EditScore(int editvalue) {
		scoreget += editvalue;
		scoregetShow.setText(String.valueOf(scoreget));
	}

	/**
	 * Replaces the object at the given index with its two broken halves.
	 * 
	 * @param cutx
	 * @param cuty
	 * @param index
	 */
	public void splitOneNinjaSprite(final float cutx, final float cuty,
			final int index) {

		// Bodies are destroyed and lists changed only on the update thread. Box2D does not allow
		// destroying bodies while the world steps or inside a contact callback. The index is
		// looked up again because the list may have changed before this runs.
		final NinjaSprite cutSprite = mNinjaSprite.get(index);
		engine.runOnUpdateThread(new Runnable() {
			public void run() {
				// One fresh map, shared by the bodies of both halves.
				userData = new HashMap<String, String>();
				// An index of -1 means cleanup or an earlier split already removed the object, so
				// nothing is done.
				final int current = mNinjaSprite.indexOf(cutSprite);
				if (current >= 0) {
					final NinjaSprite sprite = mNinjaSprite.get(current);
					// Same index in mBodys, relying on the pairing with mNinjaSprite.
					final Body ninjabody = mBodys.get(current);
					final int type;

					type = sprite.getType();

					final float x0 = sprite.getX(), y0 = sprite.getY();
					final PhysicsConnector facePhysicsConnector;
					facePhysicsConnector = mPhysicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(sprite);
					// A missing connector means the sprite has no live body, so the whole split is
					// skipped and the sprite stays in both lists.
					if (facePhysicsConnector != null) {
						// The rotation is read before the body is destroyed so both halves start
						// at the object's angle.
						final float angle = sprite.getRotation();

						mPhysicsWorld
								.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector
								.getBody());
						unregisterTouchArea(sprite);

						// Both lists lose the pair together; removing by object rather than by
						// index keeps them matched.
						mNinjaSprite.remove(sprite);

						mBodys.remove(ninjabody);

						NinjaSprite subspritea;

						// The intact sprite returns to its type's pool, and half a is taken at the
						// object's position.
						switch (type) {
							case 1 :
								ninjaObject1Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT1a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 2 :
								ninjaObject2Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT2a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 3 :
								ninjaObject3Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT3a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 4 :
								ninjaObject4Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT4a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 5 :
								ninjaObject5Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT5a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 6 :
								ninjaObject6Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT6a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 7 :
								ninjaObject7Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT7a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							case 8 :
								ninjaObject8Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT8a_POOL
										.obtainNinjaSprite(x0, y0);
								break;
							default :
								ninjaObject1Pool.recyclePoolItem(sprite);
								subspritea = NINJASUBOBJECT1a_POOL
										.obtainNinjaSprite(x0, y0);
								break;

						}

						// Half a pivots about its top edge and half b about its bottom edge, the
						// shared cut line, so the rotated halves still meet.
						subspritea.setRotationCenter(0.5f, 1);
						subspritea.setRotation(angle);
						// a
						subspritea.setType(type);

						// Halves get bodies but are neither touch areas nor entries in mBodys;
						// cleanup finds their bodies through the physics connectors.
						final Body body = PhysicsFactory.createBoxBody(
								mPhysicsWorld, subspritea,
								BodyDef.BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);

						body.setAngularVelocity(-1);

						userData.put("type", "object");

						body.setUserData(userData);

						mSubSpritea.add(subspritea);
						mPhysicsWorld
								.registerPhysicsConnector(new PhysicsConnector(
										subspritea, body, true, true));

						// b

						NinjaSprite subspriteb;
						// Half b is placed one half-a height higher, stacked on top of half a.
						switch (type) {
							case 1 :
								subspriteb = NINJASUBOBJECT1b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							case 2 :
								subspriteb = NINJASUBOBJECT2b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;

							case 3 :
								subspriteb = NINJASUBOBJECT3b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							case 4 :
								subspriteb = NINJASUBOBJECT4b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							case 5 :
								subspriteb = NINJASUBOBJECT5b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							case 6 :
								subspriteb = NINJASUBOBJECT6b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							case 7 :
								subspriteb = NINJASUBOBJECT7b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							case 8 :
								subspriteb = NINJASUBOBJECT8b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;
							default :
								subspriteb = NINJASUBOBJECT1b_POOL
										.obtainNinjaSprite(x0, subspritea
												.getHeight()
												+ y0);
								break;

						}

						subspriteb.setRotationCenter(0.5f, 0);
						subspriteb.setRotation(angle);
						subspriteb.setType(type);

						final Body body2 = PhysicsFactory.createBoxBody(
								mPhysicsWorld, subspriteb,
								BodyDef.BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);

						body2.setAngularVelocity(-1);

						userData.put("type", "object");

						body2.setUserData(userData);

						mSubSpriteb.add(subspriteb);
						mPhysicsWorld
								.registerPhysicsConnector(new PhysicsConnector(
										subspriteb, body2, true, true));

						// A small blast at a point offset (75, 30) px from the object pushes
						// bodies within 8 m apart with a force of up to 23, including the two new
						// halves.
						launchBomb(75 + x0, 30 + y0, 23, 8);

						// Sound by object type; types 3 and 4 share one sound, as do types 1 and
						// 8.
						switch (type) {
							case 1 :
								SFXManager.playBottle1(1, 0.7f);
								break;
							case 2 :
								SFXManager.playGlass1(1, 0.7f);
								break;
							case 3 :
								SFXManager.playTong4(1, 0.7f);
								break;
							case 4 :
								SFXManager.playTong4(1, 0.7f);
								break;
							case 5 :
								SFXManager.playGlass5(1, 0.7f);
								break;
							case 6 :
								SFXManager.playGlass6(1, 0.7f);
								break;
							case 7 :
								SFXManager.playCan7(1, 0.7f);
								break;
							case 8 :
								SFXManager.playGlass1(1, 0.7f);
								break;
						}

					}
				}
			}
		});

	}

	/**
	 * Marks the bomb cut right after posting the split, so repeat touches before the runnable runs
	 * do not trigger its effect again.
	 */
	private void fingercut_bomb(float x, float y, int index) {

		if (!mBombSprite.get(index).getCut()) {
			splitOneBombSprite(x, y, index);
			mBombSprite.get(index).markCut();
		}

	}

	// Cool Bomb
	public void launchBomb(float x, float y, float maxForce, float maxDistance) {

		// Pushes every body in the world away from (x, y), which is given in pixels and converted
		// to metres. Strength falls off linearly: with maxDistance 8 and maxForce 23, a body 2 m
		// away gets (8 - 2) / 8 = 0.75 of 23, an impulse of 17.25, and bodies at or beyond
		// maxDistance are untouched. Each affected body also receives a random angular impulse
		// from -10 to 9.
		Iterator<Body> iterator = mPhysicsWorld.getBodies();

		while (iterator.hasNext()) {
			Body b = iterator.next();
			Log.d("removeAll()", "While body: " + b);
			final float b2TouchX = x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, b2TouchY = y
					/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			try {
				final Vector2 b2TouchPosition = Vector2Pool.obtain(b2TouchX, b2TouchY);
				final Vector2 b2BodyPosition = Vector2Pool.obtain(
						b.getPosition().x, b.getPosition().y);

				Random mRandom = new Random();
				float force, strength, angle;
				// The distance is measured between positions in metres, so maxDistance is in
				// metres too.
				float distance = gameTools.getDistance(b2BodyPosition,
						b2TouchPosition);
				if (distance < maxDistance) {
					strength = (maxDistance - distance) / maxDistance;
					force = strength * maxForce;

					// atan2 gives the angle from the body toward the blast point; dividing by -1
					// flips the impulse so it points away.
					angle = (float) Math.atan2(b2TouchPosition.y
							- b2BodyPosition.y, b2TouchPosition.x
							- b2BodyPosition.x);

					b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);
					b.applyLinearImpulse(new Vector2(
							(float) Math.cos(angle) * force / -1,
							(float) Math.sin(angle) * force / -1), b
							.getPosition(), true);

				}
				Vector2Pool.recycle(b2TouchPosition);
				Vector2Pool.recycle(b2BodyPosition);

			} catch (final Exception e) {
				// A failure on one body is logged, and the loop moves on to the next body.
				Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + b);
				e.printStackTrace();
			}

		}

	}

	/**
	 * Ice pop-up at an ice bomb hit; IcePool handles its shrink and recycle.
	 */
	public void addIceToBomb(final IEntity pEntity, float x, float y) {

		final Sprite iceshow = IcePool.obtainPoolItem();
		iceshow.setPosition(x, y);
		pEntity.attachChild(iceshow);

	}

	/**
	 * Minus-time pop-up at a time bomb hit; TimeMinusPool handles its shrink and recycle.
	 */
	public void addTiemToBomb(final IEntity pEntity, float x, float y) {

		final Sprite timeMinus = TimeMinusPool.obtainPoolItem();
		timeMinus.setPosition(x, y);
		pEntity.attachChild(timeMinus);

	}

	/**
	 * Unlike the money pop-ups, these do not fade. Scale drops by 1 per second from 1.5, and the
	 * sprite is recycled at 0.1, after about 1.4 s.
	 */
	GenericPool<Sprite> TimeMinusPool = new GenericPool<Sprite>() {
		@Override
		protected Sprite onAllocatePoolItem() {
			return new Sprite(1000, -1000,
					resourceManager.TimeMinusTextureRegion, vbom) {
				Sprite thisSprite = this;
				@Override
				public void onAttached() {
					setVisible(true);
					setAlpha(1f);
					setScale(1.5f);
					setRotation(MathUtils.random(-15f, 15f));
				}

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);

					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - (getRotation() * pSecondsElapsed
							* 1f));

					if (getScaleX() <= 0.1f) {
						setVisible(false);
						engine.runOnUpdateThread(new Runnable() {
							public void run() {
								thisSprite.detachSelf();
								TimeMinusPool.recyclePoolItem(thisSprite);
							}
						});
					}
				}
			};
		}
	};
	/**
	 * The same shrink-and-recycle cycle as TimeMinusPool, with the ice texture.
	 */
	GenericPool<Sprite> IcePool = new GenericPool<Sprite>() {
		@Override
		protected Sprite onAllocatePoolItem() {
			return new Sprite(1000, -1000,
					resourceManager.IceShowTextureRegion, vbom) {
				Sprite thisSprite = this;
				@Override
				public void onAttached() {
					setVisible(true);
					setAlpha(1f);
					setScale(1.5f);
					setRotation(MathUtils.random(-15f, 15f));
				}

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);

					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - (getRotation() * pSecondsElapsed
							* 1f));

					if (getScaleX() <= 0.1f) {
						setVisible(false);
						engine.runOnUpdateThread(new Runnable() {
							public void run() {
								thisSprite.detachSelf();
								IcePool.recyclePoolItem(thisSprite);
							}
						});
					}
				}
			};
		}
	};

	/**
	 * Posted to the update thread. An object below y -700 loses its physics connector, and its
	 * body is moved to (100, -700) px. The sprite stays in mNinjaSprite with its body in mBodys,
	 * so the lists remain paired, but the sprite no longer follows the body.
	 */
	private void MoveAllNinjaSOut() {
		engine.runOnUpdateThread(new Runnable() {
			public void run() {
				for (int i = 0; i < mNinjaSprite.size(); i++) {
					if (mNinjaSprite.get(i).getY() < -700) {
						NinjaSprite sprite = mNinjaSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
						final Vector2 vectorO = Vector2Pool.obtain(
								100
										/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
								-700
										/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);

						facePhysicsConnector.getBody().setTransform(vectorO, 0);
						Vector2Pool.recycle(vectorO);
						}
					}// getY
				}// For
			}
		});
	}

	/**
	 * Plays the explosion frames once at 100 ms each; after 2 s the sprite is moved off screen and
	 * returned to BOMBBANG_POOL.
	 */
	public void Animated_bombbomb(float x, float y) {
		final NinjaSprite mCloud;
		mCloud = BOMBBANG_POOL.obtainNinjaSprite(x, y);
		mCloud.animate(100L, false);

		IEntityModifier CloudMoidifer = new SequenceEntityModifier(
				new DelayModifier(2), new MoveModifier(0.01f, 10000, 10000,
						10000, 1000));

		IModifier.IModifierListener<IEntity> CloudListener = new IModifier.IModifierListener<IEntity>() {
			public void onModifierStarted(IModifier<IEntity> entity,
					IEntity object) {
			}

			public void onModifierFinished(IModifier<IEntity> entity,
					IEntity object) {
				BOMBBANG_POOL.recyclePoolItem(mCloud);
			}
		};
		CloudMoidifer.addModifierListener(CloudListener);
		mCloud.registerEntityModifier(CloudMoidifer);

	}

	/**
	 * Posted to the update thread. Intact objects, then a halves, then b halves below y -200 have
	 * their connector and body destroyed and return to their type's pool. Intact objects also
	 * leave the touch areas and, with their paired body, both lists.
	 */
	private void updateNinjaSprite() {

		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				int i;
				for (i = 0; i < mNinjaSprite.size(); i++) {
					if (mNinjaSprite.get(i).getY() < -200) {

						NinjaSprite sprite = mNinjaSprite.get(i);

						// Read at the same index before anything is removed, relying on the
						// pairing.
						Body ninjabody = mBodys.get(i);

						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						// The sprite type selects the pool; each case removes the pair before
						// recycling.
						switch (sprite.getType()) {

							case 1 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject1Pool.recyclePoolItem(sprite);

								break;
							case 2 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject2Pool.recyclePoolItem(sprite);

								break;
							case 3 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject3Pool.recyclePoolItem(sprite);

								break;
							case 4 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject4Pool.recyclePoolItem(sprite);

								break;
							case 5 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject5Pool.recyclePoolItem(sprite);

								break;
							case 6 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject6Pool.recyclePoolItem(sprite);

								break;
							case 7 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject7Pool.recyclePoolItem(sprite);

								break;
							case 8 :

								unregisterTouchArea(sprite);
								mNinjaSprite.remove(sprite);
								mBodys.remove(ninjabody);
								ninjaObject8Pool.recyclePoolItem(sprite);

								break;
						}

					}
				}

				for (i = 0; i < mSubSpritea.size(); i++) {
					if (mSubSpritea.get(i).getY() < -200) {

						NinjaSprite sprite = mSubSpritea.get(i);

						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
							case 1 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);
								break;
							case 2 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT2a_POOL.recyclePoolItem(sprite);
								break;
							case 3 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT3a_POOL.recyclePoolItem(sprite);
								break;
							case 4 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT4a_POOL.recyclePoolItem(sprite);
								break;
							case 5 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT5a_POOL.recyclePoolItem(sprite);
								break;
							case 6 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT6a_POOL.recyclePoolItem(sprite);
								break;
							case 7 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT7a_POOL.recyclePoolItem(sprite);
								break;
							case 8 :
								mSubSpritea.remove(sprite);
								NINJASUBOBJECT8a_POOL.recyclePoolItem(sprite);
								break;
						}

					}
				} // for a

				for (i = 0; i < mSubSpriteb.size(); i++) {
					if (mSubSpriteb.get(i).getY() < -200) {

						NinjaSprite sprite = mSubSpriteb.get(i);

						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						switch (sprite.getType()) {
							case 1 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);

								break;
							case 2 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT2b_POOL.recyclePoolItem(sprite);

								break;
							case 3 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT3b_POOL.recyclePoolItem(sprite);

								break;
							case 4 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT4b_POOL.recyclePoolItem(sprite);

								break;
							case 5 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT5b_POOL.recyclePoolItem(sprite);

								break;
							case 6 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT6b_POOL.recyclePoolItem(sprite);

								break;
							case 7 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT7b_POOL.recyclePoolItem(sprite);

								break;
							case 8 :
								mSubSpriteb.remove(sprite);

								NINJASUBOBJECT8b_POOL.recyclePoolItem(sprite);

								break;
						}

					}
				} // for b
			}
		});

	}

	/**
	 * Posted to the update thread. Casings below y -200 lose their connector and body and return
	 * to the current gun's pool, the one they were taken from.
	 */
	private void updateShellSprite() {

		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < mShell.size(); i++) {
					if (mShell.get(i).getY() < -200) {

						Sprite shell = mShell.get(i);

						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(shell);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						mShell.remove(shell);
						(currentGunType == 1 ? shellak_pool : currentGunType == 2 ? shellmachine_pool : shell_pool).recyclePoolItem(shell);
					}
				}
			}
		});

	}
	/**
	 * Bullet-hole pool. Holes have no bodies and are recycled from the game loop once their
	 * counter reaches 20.
	 */
	private NinjaObject1Pool hole_pool;

	// Card
	public void initScordCard() {
		// The score card is built off screen at (-1000, -1000), and showScoreCardboard slides it
		// in. Its buttons and texts are children, so they move with it.
		scoreCardBoard = new Sprite(-1000, -1000,
				resourceManager.ScoreCardBoardTextureRegion, vbom);
		mHud.attachChild(scoreCardBoard);
		scoreCardBoard.setZIndex(1);
		mHud.sortChildren();

		// Reset Button
		resetbutton = new Sprite(140, 110,
				resourceManager.mResetButtonTextureRegion, vbom) {
			// Grows to 1.1 on press; the release reloads the scene through SceneManager.
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().loadActionGameScene(engine);

					SFXManager.playClick(1, 0.5f);
				}
				return true;
			}
		};
		scoreCardBoard.attachChild(resetbutton);

		// Back to Main Menu
		backbutton = new Sprite(233, 110,
				resourceManager.mExitButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {

					SceneManager.getInstance().createMenuFromGameScene(engine);
					SFXManager.playClick(1, 0.5f);

				}
				return true;

			}
		};
		scoreCardBoard.attachChild(backbutton);

		// Btn Store
		storebutton = new Sprite(356, 110,
				resourceManager.mStoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {

					SceneManager.getInstance().loadStoreScene(engine);
					SFXManager.playClick(1, 0.5f);

				}
				return true;

			}
		};
		scoreCardBoard.attachChild(storebutton);

		// Sign New
		SignSprite = new AnimatedSprite(20, 50,
				resourceManager.mSignTiledTextureRegion, vbom);
		SignSprite.setRotation(-15);

		SignSprite.animate(120L, true);
		storebutton.attachChild(SignSprite);

		registerTouchArea(resetbutton);
		registerTouchArea(backbutton);
		registerTouchArea(storebutton);

		scoreCardTitle = new Sprite(290, 400,
				resourceManager.ScoreCardTitleTextureRegion, vbom);
		scoreCardBoard.attachChild(scoreCardTitle);
		// A 2.4 s pulse loop on the title, like the reloading label.
		IEntityModifier ScorecardTitleModifier = new SequenceEntityModifier(
				new ScaleModifier(1.2f, 1f, 1.06f), new ScaleModifier(1.2f,
						1.06f, 1f));
		scoreCardTitle.registerEntityModifier(new LoopEntityModifier(
				ScorecardTitleModifier));

		Sprite scorecardplayer = new Sprite(490, 103,
				resourceManager.ScoreCardPlayerTextureRegion, vbom);
		scoreCardBoard.attachChild(scorecardplayer);

		// Placeholder texts with capacities of 50, 30, 40 and 30 characters; the switch below
		// overwrites them with the current gun's values.
		currentgunname = new Text(180, 238, resourceManager.font, "Your Gun: AK-47", 50, vbom);
		currentgunname.setScale(0.68f);
		scoreCardBoard.attachChild(currentgunname);

		currentgunlevel = new Text(160, 210, resourceManager.font, "Level: 7", 30, vbom);
		currentgunlevel.setHorizontalAlign(HorizontalAlign.LEFT);
		currentgunlevel.setScale(0.55f);
		scoreCardBoard.attachChild(currentgunlevel);

		currentgunreloadingtime = new Text(160, 187, resourceManager.font,
				"Reloading Time: 1.1s", 40, vbom);
		currentgunreloadingtime.setHorizontalAlign(HorizontalAlign.LEFT);
		currentgunreloadingtime.setScale(0.55f);
		scoreCardBoard.attachChild(currentgunreloadingtime);

		currentgunbullets = new Text(160, 164, resourceManager.font, "Bullets: 30", 30, vbom);
		currentgunbullets.setHorizontalAlign(HorizontalAlign.LEFT);
		currentgunbullets.setScale(0.55f);
		scoreCardBoard.attachChild(currentgunbullets);

		// Shows the icon and stats of the weapon saved as current, from the same UserData values
		// the round used.
		switch (UserData.getInstance().getmCurrentWeapon()) {
			case 0 :
				final Sprite gunIcon0 = new Sprite(180, 300,
						resourceManager.ZuoLunTextureRegion, vbom);
				scoreCardBoard.attachChild(gunIcon0);

				currentgunname.setText("Your Gun: Revolver");
				currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getRevolverLevel()));
				// KeepTwoDecimals formats the reload time before it is shown.
				currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime())));
				currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getRevolverBullet()));
				break;
			case 1 :
				final Sprite gunIcon1 = new Sprite(180, 300,
						resourceManager.AKTextureRegion, vbom);
				gunIcon1.setRotation(-10);

				scoreCardBoard.attachChild(gunIcon1);

				currentgunname.setText("Your Gun: AK-47");
				currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getAKLevel()));
				currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime())));
				currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getAKbullets()));
				break;

			case 2 :
				final Sprite gunIcon2 = new Sprite(180, 300,
						resourceManager.MachineTexureRegion, vbom);
				gunIcon2.setRotation(-10);
				scoreCardBoard.attachChild(gunIcon2);

				currentgunname.setText("Your Gun: Gatling");
				currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getMachineLevel()));
				currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime())));
				currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getMachineBullets()));

				break;
		}

		// Placeholder; showScoreCardboard sets the score, high score and gold texts.
		highscoretext = new Text(395, 295, resourceManager.font,
				"High Score: 8766", 40, vbom);
		highscoretext.setScale(0.83f);
		highscoretext.setHorizontalAlign(HorizontalAlign.LEFT);
		scoreCardBoard.attachChild(highscoretext);

		scoretext = new Text(395, 245, resourceManager.font, "Score: 6875",
				35, vbom);
		scoretext.setScale(0.83f);
		scoretext.setHorizontalAlign(HorizontalAlign.LEFT);

		scoreCardBoard.attachChild(scoretext);

		goldtext = new Text(395, 173, resourceManager.font, "Gold: 6000", 35,
				vbom);
		goldtext.setScale(0.90f);
		goldtext.setHorizontalAlign(HorizontalAlign.LEFT);
		scoreCardBoard.attachChild(goldtext);

		scoreCardBoard.sortChildren();

	}

	/**
	 * Called from GameOver. The gold is saved at once, before the card arrives: goldget = scoreget
	 * / 10 + money with integer division, so 855 points and 100 gold save 185. Until the count-up
	 * starts, the gold text shows the old total.
	 */
	public void showScoreCardboard() {

		scoretext.setText("Score: " + String.valueOf(scoreget));
		highscoretext.setText("High Score: " + String.valueOf(highScore));
		goldtext.setText("Gold: "
				+ String.valueOf(UserData.getInstance().getMoney()));

		goldget = scoreget / 10 + UserData.getInstance().getMoney();
		UserData.getInstance().setMoney(goldget);

		// Slides from (400, 720) to (400, 255) over 1.2 s with an elastic ease; the listener
		// starts the count-up in the game loop when the card lands.
		IEntityModifier scorecardModifier = new MoveModifier(1.2f, 400f, 720f,
				400f, 255f, EaseElasticOut.getInstance());

		IModifier.IModifierListener<IEntity> scorecardModifierListener = new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				ConvertScoretoMoeny = true;
			}
		};
		scorecardModifier.addModifierListener(scorecardModifierListener);
		scoreCardBoard.registerEntityModifier(scorecardModifier);
	}

	/**
	 * Revolver shot on touch-up. With a round left, it advances the cylinder frame, spins the gun,
	 * ejects a casing body and leaves a hole at the touch point. On empty, it shows frame 6,
	 * clicks and shows the reload hint.
	 */
	private void RevolverGunShoot(float x, float y) {
		if (ShootBullet + 1 <= UserData.getInstance().getRevolverBullet()) {
			ShootBullet++;

			// The frame index equals the number of shots fired since the last reload.
			GunFactory.getAnimatedGun().setCurrentTileIndex(ShootBullet);
			SFXManager.playRevolverFire(1, 0.5f);
			// Spins 374 degrees in 0.34 s, then settles back to 360 in 0.1 s, an overshoot of 14
			// degrees.
			GunFactory.getAnimatedGun().registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.34f, 0f,
							374f), new RotationModifier(0.1f, 374f, 360f)));

			// The casing appears at the gun's position plus the (70, 75) gun offset plus (30, 25),
			// and is flung up and left at (-2, 9) m/s.
			Sprite shell = shell_pool.obtainNinjaSprite(GunFactory
					.getAnimatedGun().getX()
					+ currentGunX + 30, GunFactory.getAnimatedGun().getY()
					+ currentGunY + 25);

			userData = new HashMap<String, String>();

			final Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			shellbody.setAngularVelocity(-1);
			final Vector2 vector = Vector2Pool.obtain(-2, 9);
			shellbody.setLinearVelocity(vector);
			Vector2Pool.recycle(vector);

			userData.put("type", "shell");
			shellbody.setUserData(userData);

			mShell.add(shell);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell,
					shellbody, true, true));

			// Holes have z 1, below objects at z 900; sortChildren applies the order.
			NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
			hole.setZIndex(1);
			mHoles.add(hole);

			sortChildren();

		} else {
			GunFactory.getAnimatedGun().setCurrentTileIndex(6);
			SFXManager.playRevolverNull(1, 0.5f);

			GunFactory.getAnimatedGun().registerEntityModifier(
					new RotationModifier(0.1f, 18f, 0f));

			if (Notification != null) {
				Notification.setVisible(true);
			}

		}
	}

	/**
	 * Revolver reload animation. The spin lasts timeadd, the reload time minus the 0.1 s settling
	 * step, so the two steps together match the reload time. ShootBullet and TouchAddBulletKa
	 * reset only when the animation finishes.
	 */
	private void RevolverAddBullet() {
		float timeadd = UserData.getInstance().getRevolverReloadingtime() - 0.1f;

		// While the hint exists, each reload hides it and adds one to getOpenThisGameNumber; once
		// that count passes 5, createScene no longer adds the hint.
		if (Notification != null) {
			if (Notification.isVisible())
				Notification.setVisible(false);
			UserData.getInstance().setOpenThisGameNumber(
					UserData.getInstance().getOpenThisGameNumber() + 1);

		}

		if (isSlowMotionActive) {
			// In slow motion both the duration and the value cast to int are halved: with timeadd
			// 1.4, the spin takes 0.7 s, and (int) 0.7 = 0 leaves 720 degrees.
			IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(
					new RotationModifier(timeadd * 0.5f, 0f, (int) (0.5f * timeadd) * 3 * 360 + 720), new RotationModifier(0.1f, 374F, 360F));

			IModifier.IModifierListener<IEntity> RevolverAddBulletListener = new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(
						final IModifier<IEntity> pModifier, final IEntity pItem) {

				}
				@Override
				public void onModifierFinished(
						final IModifier<IEntity> pModifier, final IEntity pItem) {
					// Until this runs, the revolver's ShootBullet still holds the old shot count.
					ShootBullet = 0;
					TouchAddBulletKa = false;

					GunFactory.getAnimatedGun().setRotation(0f);
					GunFactory.getAnimatedGun().setCurrentTileIndex(0);

				}
			};
			RevolverAddBulletModifier
					.addModifierListener(RevolverAddBulletListener);
			GunFactory.getAnimatedGun().registerEntityModifier(
					RevolverAddBulletModifier);
		} else {
			// The end angle is whole seconds of timeadd times three turns, plus two turns. A 1.5 s
			// reload gives timeadd 1.4 and (int) 1.4 = 1, so 1080 + 720 = 1800 degrees in 1.4 s;
			// the second step then snaps from 374 to 360.
			IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(
					new RotationModifier(timeadd, 0f, (int) (timeadd) * 3 * 360 + 720), new RotationModifier(0.1f, 374F, 360F));

			IModifier.IModifierListener<IEntity> RevolverAddBulletListener = new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(
						final IModifier<IEntity> pModifier, final IEntity pItem) {

				}
				@Override
				public void onModifierFinished(
						final IModifier<IEntity> pModifier, final IEntity pItem) {
					ShootBullet = 0;
					TouchAddBulletKa = false;

					GunFactory.getAnimatedGun().setRotation(0f);
					GunFactory.getAnimatedGun().setCurrentTileIndex(0);

				}
			};
			RevolverAddBulletModifier
					.addModifierListener(RevolverAddBulletListener);
			GunFactory.getAnimatedGun().registerEntityModifier(
					RevolverAddBulletModifier);
		}

	}

	/**
	 * AK shot. It consumes a round, kicks the gun from -10 to -20 degrees and back, advances the
	 * belt, updates the remaining count and ejects a casing. The empty branch plays the same kick
	 * with a click and shows the hint.
	 */
	private void AKGunShoot(float x, float y) {
		if (ShootBullet + 1 <= UserData.getInstance().getAKbullets()) {

			ShootBullet++;
			// The rotation is reset to -10 before each kick, so rapid shots do not stack on a kick
			// that is still running.
			GunFactory.getSpriteGun().clearEntityModifiers();
			GunFactory.getSpriteGun().setRotation(-10);
			GunFactory.getSpriteGun()
					.registerEntityModifier(
							new SequenceEntityModifier(new RotationModifier(
									0.3f, -10f, -20f,
									EaseElasticOut.getInstance()),
									new RotationModifier(0.2f, -20f, -10f,
											EaseStrongOut.getInstance()),
									new RotationModifier(0.01f, -10f, -10f)));

			AKBulletMove();
			// Shows the rounds remaining: with 30 bullets and ShootBullet at 3, the counter reads
			// 27.
			shellText.setText(String.valueOf(UserData.getInstance()
					.getAKbullets() - ShootBullet));
			SFXManager.playAKFire(1, 0.5f);

			Sprite shell = shellak_pool.obtainNinjaSprite(GunFactory
					.getSpriteGun().getX()
					+ currentGunX + 30, GunFactory.getSpriteGun().getY()
					+ currentGunY + 25);

			userData = new HashMap<String, String>();

			final Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			shellbody.setAngularVelocity(-1);
			final Vector2 vector = Vector2Pool.obtain(-2, 10);
			shellbody.setLinearVelocity(vector);
			Vector2Pool.recycle(vector);

			userData.put("type", "shell");
			shellbody.setUserData(userData);

			mShell.add(shell);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell,
					shellbody, true, true));

			NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
			hole.setZIndex(1);
			mHoles.add(hole);

		} else {

			GunFactory.getSpriteGun().clearEntityModifiers();
			GunFactory.getSpriteGun().setRotation(-10);

			GunFactory.getSpriteGun()
					.registerEntityModifier(
							new SequenceEntityModifier(new RotationModifier(
									0.3f, -10f, -20f,
									EaseElasticOut.getInstance()),
									new RotationModifier(0.2f, -20f, -10f,
											EaseStrongOut.getInstance()),
									new RotationModifier(0.01f, -10f, -10f)));

			SFXManager.playRevolverNull(1, 0.5f);

			if (Notification != null) {
				Notification.setVisible(true);
			}
		}
	}

	/**
	 * Slides every belt shell 16 px left in 0.1 s and shows only a window of ten, indexes
	 * ShootBullet to ShootBullet + 9; after the third shot, shells 3 to 12 are visible.
	 */
	private void AKBulletMove() {
		for (int i = 0; i < mMoveShells.size(); i++) {
			float xx = mMoveShells.get(i).getX(), yy = mMoveShells.get(i)
					.getY();

			// Clearing stops a slide left over from an earlier shot; the new slide starts from
			// wherever the shell is now.
			mMoveShells.get(i).clearEntityModifiers();
			mMoveShells.get(i).registerEntityModifier(
					new MoveModifier(0.1f, xx, yy, xx - 16, yy));

			if (i > ShootBullet - 1 && i < ShootBullet + 10) {
				mMoveShells.get(i).setVisible(true);
			} else {
				mMoveShells.get(i).setVisible(false);
			}

		}// For

	}

	/**
	 * AK reload. Unlike the revolver, the counters reset at once. The belt is laid out 160 px to
	 * the right and slides back 160 px over the reload time, which is halved in slow motion.
	 */
	public void AKBulletsReloaidng() {
		float movetime = UserData.getInstance().getAKReloadingTime();
		SFXManager.playRAK(1, 0.5f);
		if (Notification != null) {
			if (Notification.isVisible())
				Notification.setVisible(false);
			UserData.getInstance().setOpenThisGameNumber(
					UserData.getInstance().getOpenThisGameNumber() + 1);

		}

		TouchAddBulletKa = false;
		ShootBullet = 0;
		shellText.setText(String.valueOf(UserData.getInstance().getAKbullets()));
		// Shell i starts at AKGunFirstShellX + 19 + 160 + 16i and ends 160 px further left. Since
		// 160 = 10 × 16, shell 10 ends where shell 0 started, and only the first ten are shown,
		// matching AKBulletMove's ten-shell window.
		float Ox = AKGunFirstShellX + 19, Oy = AKGunFirstShellY + 23;
		for (int i = 0; i < mMoveShells.size(); i++) {
			mMoveShells.get(i).setPosition(Ox + 160, Oy);

			if (i >= 10) {
				mMoveShells.get(i).setVisible(false);

			} else {
				mMoveShells.get(i).setVisible(true);
			}

			mMoveShells.get(i).clearEntityModifiers();
			if (isSlowMotionActive) {
				mMoveShells.get(i).registerEntityModifier(
						new MoveModifier(movetime * 0.5f, mMoveShells.get(i)
								.getX(), mMoveShells.get(i).getY(),
								mMoveShells.get(i).getX() - 160, mMoveShells
										.get(i).getY()));
			} else {
				mMoveShells.get(i).registerEntityModifier(
						new MoveModifier(movetime, mMoveShells.get(i).getX(),
								mMoveShells.get(i).getY(), mMoveShells.get(i)
										.getX() - 160, mMoveShells.get(i)
										.getY()));
			}
			Ox += 16;

		}// For

	}

	/**
	 * Machine-gun shot, like AKGunShoot except that the recoil is a 15 px slide left and back
	 * instead of a tilt.
	 */
	private void MachineGunShoot(float x, float y) {
		if (ShootBullet + 1 <= UserData.getInstance().getMachineBullets()) {

			ShootBullet++;
			GunFactory.getSpriteGun().clearEntityModifiers();
			// Snapping to GunSpriteX/Y first keeps repeated shots from compounding the 15 px
			// offset, and the final 0.01 s step pins the gun there again.
			GunFactory.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);

			GunFactory.getSpriteGun().registerEntityModifier(
					new SequenceEntityModifier(new MoveModifier(0.3f,
							GunFactory.getSpriteGun().getX(),
							GunFactory.getSpriteGun().getY(),
							GunFactory.getSpriteGun().getX() - 15,
							GunFactory.getSpriteGun().getY(),
							EaseElasticOut.getInstance()), new MoveModifier(
							0.2f, GunFactory.getSpriteGun().getX() - 15,
							GunFactory.getSpriteGun().getY(),
							GunFactory.getSpriteGun().getX(), GunFactory
									.getSpriteGun().getY(),
							EaseStrongOut.getInstance()), new MoveModifier(
							0.01f, GunSpriteX, GunSpriteY, GunSpriteX,
							GunSpriteY)));

			MachineBulletMove();

			shellText.setText(String.valueOf(UserData.getInstance()
					.getMachineBullets() - ShootBullet));
			SFXManager.playTMachine(1, 0.5f);

			// The casing appears at the gun plus an offset of (70, 90), with no extra x shift.
			Sprite shell = shellmachine_pool.obtainNinjaSprite(GunFactory
					.getSpriteGun().getX()
					+ currentGunX, GunFactory.getSpriteGun().getY()
					+ currentGunY + 15);

			userData = new HashMap<String, String>();

			final Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			shellbody.setAngularVelocity(-1);
			final Vector2 vector = Vector2Pool.obtain(-2, 10);
			shellbody.setLinearVelocity(vector);
			Vector2Pool.recycle(vector);

			userData.put("type", "shell");
			shellbody.setUserData(userData);

			mShell.add(shell);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell,
					shellbody, true, true));

			NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
			hole.setZIndex(1);
			mHoles.add(hole);

		} else {

			GunFactory.getSpriteGun().clearEntityModifiers();
			GunFactory.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);

			GunFactory.getSpriteGun().registerEntityModifier(
					new SequenceEntityModifier(new MoveModifier(0.3f,
							GunFactory.getSpriteGun().getX(),
							GunFactory.getSpriteGun().getY(),
							GunFactory.getSpriteGun().getX() - 15,
							GunFactory.getSpriteGun().getY(),
							EaseElasticOut.getInstance()), new MoveModifier(
							0.2f, GunFactory.getSpriteGun().getX() - 15,
							GunFactory.getSpriteGun().getY(),
							GunFactory.getSpriteGun().getX(), GunFactory
									.getSpriteGun().getY(),
							EaseStrongOut.getInstance()), new MoveModifier(
							0.01f, GunSpriteX, GunSpriteY, GunSpriteX,
							GunSpriteY)));

			SFXManager.playRevolverNull(1, 0.5f);
			if (Notification != null) {
				Notification.setVisible(true);
			}
		}

	}

	/**
	 * Same belt step and ten-shell window as AKBulletMove.
	 */
	private void MachineBulletMove() {

		for (int i = 0; i < mMoveShells.size(); i++) {
			float xx = mMoveShells.get(i).getX(), yy = mMoveShells.get(i)
					.getY();

			mMoveShells.get(i).clearEntityModifiers();
			mMoveShells.get(i).registerEntityModifier(
					new MoveModifier(0.1f, xx, yy, xx - 16, yy));

			if (i > ShootBullet - 1 && i < ShootBullet + 10) {
				mMoveShells.get(i).setVisible(true);
			} else {
				mMoveShells.get(i).setVisible(false);
			}

		}// For
	}

	/**
	 * Same layout and slide as AKBulletsReloaidng, using the machine gun's reload time, sound and
	 * magazine size.
	 */
	public void MachineBulletsReloaidng() {
		float movetime = UserData.getInstance().getMachineReloadingTime();
		SFXManager.playRMachine(1, 0.5f);

		if (Notification != null) {
			if (Notification.isVisible())
				Notification.setVisible(false);
			UserData.getInstance().setOpenThisGameNumber(
					UserData.getInstance().getOpenThisGameNumber() + 1);

		}

		TouchAddBulletKa = false;
		ShootBullet = 0;
		shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
		float Ox = AKGunFirstShellX + 19, Oy = AKGunFirstShellY + 23;
		for (int i = 0; i < mMoveShells.size(); i++) {

			mMoveShells.get(i).setPosition(Ox + 160, Oy);

			if (i >= 10) {
				mMoveShells.get(i).setVisible(false);

			} else {
				mMoveShells.get(i).setVisible(true);
			}

			mMoveShells.get(i).clearEntityModifiers();
			if (isSlowMotionActive) {
				mMoveShells.get(i).registerEntityModifier(
						new MoveModifier(movetime * 0.5f, mMoveShells.get(i)
								.getX(), mMoveShells.get(i).getY(),
								mMoveShells.get(i).getX() - 160, mMoveShells
										.get(i).getY()));
			} else {
				mMoveShells.get(i).registerEntityModifier(
						new MoveModifier(movetime, mMoveShells.get(i).getX(),
								mMoveShells.get(i).getY(), mMoveShells.get(i)
										.getX() - 160, mMoveShells.get(i)
										.getY()));
			}
			Ox += 16;

		}// For

	}

	/**
	 * Creates fresh lists and pools for this round. The pools are static fields, so each new scene
	 * replaces the ones bound to the previous scene. The AK casing pool uses the same texture as
	 * the revolver's.
	 */
	private void InitParts() {
		mNinjaSprite = new ArrayList<NinjaSprite>();
		mSubSpritea = new ArrayList<NinjaSprite>();
		mSubSpriteb = new ArrayList<NinjaSprite>();
		mShell = new ArrayList<Sprite>();
		mMoveShells = new ArrayList<Sprite>();

		mBombSprite = new ArrayList<NinjaSprite>();
		mHoles = new ArrayList<NinjaSprite>();

		mBodys = new ArrayList<Body>();

		ninjaObject1Pool = new NinjaObject1Pool(
				resourceManager.Bottle1TextureRegion, this);
		ninjaObject2Pool = new NinjaObject1Pool(
				resourceManager.Bottle2TextureRegion, this);
		ninjaObject3Pool = new NinjaObject1Pool(
				resourceManager.Bottle3TextureRegion, this);
		ninjaObject4Pool = new NinjaObject1Pool(
				resourceManager.Bottle4TextureRegion, this);
		ninjaObject5Pool = new NinjaObject1Pool(
				resourceManager.Bottle5TextureRegion, this);
		ninjaObject6Pool = new NinjaObject1Pool(
				resourceManager.Bottle6TextureRegion, this);
		ninjaObject7Pool = new NinjaObject1Pool(
				resourceManager.Bottle7TextureRegion, this);
		ninjaObject8Pool = new NinjaObject1Pool(
				resourceManager.Bottle8TextureRegion, this);

		NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle1subaTextureRegion, this);
		NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle2subaTextureRegion, this);
		NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle3subaTextureRegion, this);
		NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle4subaTextureRegion, this);
		NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle5subaTextureRegion, this);
		NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle6subaTextureRegion, this);
		NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle7subaTextureRegion, this);
		NINJASUBOBJECT8a_POOL = new NinjaObject1Pool(
				resourceManager.Bottle8subaTextureRegion, this);

		NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle1subbTextureRegion, this);
		NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle2subbTextureRegion, this);
		NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle3subbTextureRegion, this);
		NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle4subbTextureRegion, this);
		NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle5subbTextureRegion, this);
		NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle6subbTextureRegion, this);
		NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle7subbTextureRegion, this);
		NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(
				resourceManager.Bottle8subbTextureRegion, this);

		shell_pool = new ShellPool(resourceManager.revolveShellTextureRegion,
				this);
		shellak_pool = new ShellPool(resourceManager.revolveShellTextureRegion,
				this);
		shellmachine_pool = new ShellPool(
				resourceManager.MachineShellTextureRegion, this);

		BOMB1_POOL = new BombObject1Pool(resourceManager.Bomb1TextureRegion,
				this);
		BOMBBANG_POOL = new NinjaObject1Pool(
				resourceManager.BombAnimatedTextureRegion, this);

		BOMB2_POOL = new BombObject1Pool(resourceManager.Bomb2TextureRegion,
				this);
		BOMB3_POOL = new BombObject1Pool(resourceManager.Bomb3TextureRegion,
				this);

		hole_pool = new NinjaObject1Pool(resourceManager.HoleTextureRegion,
				this);

	}

	/**
	 * Ends the round: isOver freezes the pause button, a higher score is saved as the new best,
	 * and the score card reports whichever score is the best.
	 */
	private void GameOver() {

		isOver = true;
		if (scoreget > UserData.getInstance().getActionHighScore()) {
			UserData.getInstance().setActionHighScore(scoreget);
			highScore = scoreget;
		} else {
			highScore = UserData.getInstance().getActionHighScore();
		}
		showScoreCardboard();
	}

	/**
	 * Reload hint shown on an empty shot. It is created hidden and rocks between x 150 and x 140
	 * every 0.6 s in an endless loop.
	 */
	private void AddNotification() {
		Notification = new Sprite(150, 200,
				resourceManager.backtoMenu_region, vbom);
		Notification.setRotationCenter(0, 0.5f);
		Notification.setRotation(-10);
		mHud.attachChild(Notification);

		Notification.setVisible(false);

		IEntityModifier NotificateionModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(0.3f, 150, 200,
						140, 200, EaseStrongOut.getInstance()),
						new MoveModifier(0.3f, 140, 200, 150, 200,
								EaseQuadOut.getInstance())));
		IModifier.IModifierListener<IEntity> NotificateListener = new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {

			}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {

			}

		};

		NotificateionModifier.addModifierListener(NotificateListener);
		Notification.registerEntityModifier(NotificateionModifier);
	}

	/**
	 * Ready/Go intro. Ready waits 0.5 s, slides to the centre in 0.7 s, holds for 0.4 s and jumps
	 * off screen at 1.6 s. Go appears at the centre at 1.61 s, grows from 0.4 to 1.5 over 0.8 s
	 * while fading out in 0.5 s, and leaves at about 2.43 s, when its listener starts the round.
	 */
	private void BeginGame() {

		final Sprite ReadyIcon = new Sprite(-250, 240,
				resourceManager.ReadyTextureRegion, vbom);
		ReadyIcon.setZIndex(999);
		attachChild(ReadyIcon);
		IEntityModifier ReadyModifier = new SequenceEntityModifier(
				new DelayModifier(0.5f), new MoveModifier(0.7f, -250, 240, 400,
						240, EaseStrongOut.getInstance()),
				new DelayModifier(0.4f),
				new MoveModifier(0.01f, 1000, -100, 1000, -100));
		ReadyIcon.registerEntityModifier(ReadyModifier);

		final Sprite GoIcon = new Sprite(1000, -100,
				resourceManager.GoTextureRegion, vbom);
		GoIcon.setZIndex(999);
		attachChild(GoIcon);
		IEntityModifier GoMoifier = new SequenceEntityModifier(
				new DelayModifier(1.61f),
				new MoveModifier(0.01f, 400, 240, 400, 240),
				new ParallelEntityModifier(new ScaleModifier(0.8f, 0.4f, 1.5f,
						EaseStrongOut.getInstance()), new AlphaModifier(0.5f,
						1f, 0f)), new MoveModifier(0.01f, 1000, -100, 1000,
						-100));

		IModifier.IModifierListener<IEntity> GoListener = new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {

			}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				isStart = true;
				// One object is thrown right away so the screen is not empty while the launcher
				// counters fill up.
				launchObjectFromSecondLauncher();

			}
		};

		GoMoifier.addModifierListener(GoListener);
		GoIcon.registerEntityModifier(GoMoifier);

	}

	/**
	 * Like addNinjaSprite but with a circle body, z 911 above objects, and no entry in mBodys;
	 * bombs are tracked only through mBombSprite.
	 */
	private void addBombSprite(final float x, final float y, int type, int speedx, int speedy) {
		userData = new HashMap<String, String>();

		NinjaSprite ninjaobject;
		switch (type) {
			case 1 :
				ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000, 10000);
				break;
			case 2 :
				ninjaobject = BOMB2_POOL.obtainNinjaSprite(10000, 10000);
				break;
			case 3 :
				ninjaobject = BOMB3_POOL.obtainNinjaSprite(10000, 10000);
				break;

			default :
				ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000, 10000);
				break;
		}
		// The type is stored on the sprite so splitOneBombSprite and updateBombSprite can pick the
		// effect and the pool.
		ninjaobject.setType(type);
		ninjaobject.setZIndex(911);
		sortChildren();

		// Uses the same fixture and filter as objects, so bombs and objects pass through each
		// other.
		final Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
		ninjabody.setAngularVelocity(-2);
		final Vector2 vectorb = Vector2Pool.obtain(x
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);

		ninjabody.setTransform(vectorb, 0);
		Vector2Pool.recycle(vectorb);

		final Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		userData.put("type", "object");
		ninjabody.setUserData(userData);

		registerTouchArea(ninjaobject);

		mBombSprite.add(ninjaobject);

		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(ninjaobject,
						ninjabody, true, true));
	}

	/**
	 * Posted to the update thread. Bombs below y -700, hit or not, are removed and recycled by
	 * type, but only when their connector is found; otherwise they stay in the list.
	 */
	private void updateBombSprite() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mBombSprite.size(); i++) {
					if (mBombSprite.get(i).getY() < -700) {
						NinjaSprite sprite = mBombSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);

						switch (sprite.getType()) {
							case 1 :

								userData = (HashMap<String, String>) sprite
										.getUserData();

								if (facePhysicsConnector != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector);
									mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

									unregisterTouchArea(sprite);
									mBombSprite.remove(sprite);
									BOMB1_POOL.recyclePoolItem(sprite);

								}
								break;
							case 2 :
								if (facePhysicsConnector != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector);
									mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

									unregisterTouchArea(sprite);
									mBombSprite.remove(sprite);
									BOMB2_POOL.recyclePoolItem(sprite);
								}
								break;
							case 3 :

								if (facePhysicsConnector != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector);
									mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

									unregisterTouchArea(sprite);
									mBombSprite.remove(sprite);
									BOMB3_POOL.recyclePoolItem(sprite);
								}
								break;
						}
					}
				}
			}
		});
	}

	/**
	 * Sets the launcher intervals for the phase that speedtime falls in: 0 to 8 s, 8 to 20, 20 to
	 * 45, 45 to 80, or above 80. Each branch writes only when the phase changes, so values set by
	 * a bomb effect last until the next phase boundary.
	 */
	private void UpdateSpeed(float timego) {
		if (timego <= speed1) {
			if (speedType != 0) {
				speedType = 0;
				mFirstLauncherInterval = 6;
				mSecondLauncherInterval = 3.76F;
				mThirdLauncherInterval = 100f;
			}
		} else if (timego > speed1 && timego <= speed2) {
			if (speedType != 1) {
				speedType = 1;
				mFirstLauncherInterval = 2.37F;
				mSecondLauncherInterval = 5.83F;
				mThirdLauncherInterval = 100f;
			}

		} else if (timego > speed2 && timego <= speed3) {
			if (speedType != 2) {
				speedType = 2;
				mFirstLauncherInterval = 1.87F;
				mSecondLauncherInterval = 4.96F;
				mThirdLauncherInterval = 100f;
			}

		} else if (timego > speed3 && timego <= speed4) {
			// Phase 3 is the first phase to give the third launcher a real interval. Its counter
			// has been running since the start or the last time bomb, so it throws on the first
			// frame of the phase.
			if (speedType != 3) {
				speedType = 3;
				mFirstLauncherInterval = 1.667F;
				mSecondLauncherInterval = 3.86F;
				mThirdLauncherInterval = 6.57F;
			}

		} else if (timego > speed4) {
			if (speedType != 4) {
				speedType = 4;
				mFirstLauncherInterval = 1.467F;
				mSecondLauncherInterval = 5.76F;
				mThirdLauncherInterval = 3.27F;
			}

		}

	}

	/**
	 * Pause-menu buttons attached to menuR and registered on the HUD: reset reloads the scene,
	 * back goes to the menu, and goOn resumes.
	 */
	private void createMeau() {
		// A 3 × 3 transparent rectangle parked at (10000, -10000), carrying the buttons side by
		// side at x -80, 0 and 80.
		menuR = new Rectangle(10000, -10000, 3, 3, vbom);
		menuR.setAlpha(0);
		mHud.attachChild(menuR);

		// buttons
		Sprite resetp = new Sprite(-80, 0,
				resourceManager.mResetButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					SFXManager.playClick(1, 0.5f);
					SceneManager.getInstance().loadActionGameScene(engine);
				}
				return true;

			};
		};

		menuR.attachChild(resetp);

		Sprite backR = new Sprite(0, 0,
				resourceManager.mExitButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					SFXManager.playClick(1, 0.5f);
					SceneManager.getInstance().createMenuFromGameScene(engine);
				}
				return true;
			}
		};
		menuR.attachChild(backR);

		Sprite goOn = new Sprite(80, 0, resourceManager.mNextTextureRegion,
				vbom) {
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					HideMenu();
					SFXManager.playClick(1, 0.5f);
					// Resumes by setting isStart after HideMenu re-enables updates, the same steps
					// as the pause button's resume path.
					isStart = true;

				}
				return true;

			}
		};
		menuR.attachChild(goOn);

		mHud.registerTouchArea(resetp);
		mHud.registerTouchArea(backR);
		mHud.registerTouchArea(goOn);

		resetp.setVisible(true);
		backR.setVisible(true);
		goOn.setVisible(true);

	}

	// ===========================================================
	// Pause menu
	// ===========================================================
	private void showMenu() {
		// Shows the menu at the screen centre (400, 240) and freezes the scene's updates, stopping
		// physics, the game loop and scene modifiers. The HUD keeps running, so its buttons still
		// respond.
		menuR.setPosition(400, 240);
		setIgnoreUpdate(true);
	}

	private void HideMenu() {
		// Parks the menu off screen and lets the scene update again; callers set isStart
		// themselves.
		menuR.setPosition(10000, -10000);
		setIgnoreUpdate(false);
	}
}
