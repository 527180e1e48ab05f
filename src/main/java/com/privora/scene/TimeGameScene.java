/*
 * Runs a timed shooting round. A per-frame update handler counts down the round, launches bottles
 * and bombs as Box2D bodies from three launchers at rates that change with play time, and sweeps
 * fallen objects back into per-type pools. A press on a bottle splits it into two heavier halves
 * for points, and a press on a bomb sets off its effect: a time penalty and blast, slow motion, or
 * a burst of launches. A release elsewhere fires the selected gun, leaving a hole sprite and an
 * ejected shell body; a drag on the handle, or a release after such a drag, starts a reload, and
 * isReloading blocks shooting and cutting until the reload bar is full. createScene must build the
 * lists and pools first, then the HUD, time bar and score card, and the Ready/Go animation finally
 * sets isStart, the flag that gates the game loop and all play input. When the time runs out the
 * high score and gold are saved, and the score card slides in and counts the score down into gold.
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
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

/**
 * Serves as both touch listeners. Per-entity area touches reach onAreaTouched, which cuts bottles
 * and bombs on a press. Touches that no area consumes reach onSceneTouchEvent, which fires or
 * finishes a reload on a release. Most game state lives in instance fields shared by these
 * callbacks, by the update handler built in createScene and by runnables posted to the update
 * thread.
 */
public class TimeGameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
    /**
     * Shared by every instance. gameTools supplies the body distance used by launchBomb and the
     * two-decimal rounding on the score card, and gunInitial builds the gun sprites in
     * createScene.
     */
    public static GameTools gameTools = new GameTools();
    public static GunInitial gunInitial = new GunInitial();

    public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0);
    /**
     * Static, so its value outlives a scene instance, and createScene resets it to false. The ice
     * bomb in splitOneBombSprite sets it, and the end of the ice overlay's modifier clears it.
     * While it is true, onManagedUpdate halves scene time, the update handler doubles reload
     * progress and the reload animations use half their durations, so reloads keep their real-time
     * length.
     */
    public static boolean isSlowMotionActive = false;

    // slow motion runs the whole scene at half speed
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Everything updated through this scene sees the halved time, including the registered
        // physics world and the game-loop handler, so falling bodies, launcher timers and the
        // round clock all run at half rate. At 60 frames a second each frame passes 1/120 s
        // instead of 1/60 s. Handlers registered on the engine and the camera's HUD are not
        // updated through this method and keep full speed.
        if (isSlowMotionActive) {
            super.onManagedUpdate(0.5f * pSecondsElapsed);
        } else
            super.onManagedUpdate(pSecondsElapsed);
    }

    public static final boolean DEBUG = false;


    /**
     * Density 1, elasticity 0.9, friction 0.5, not a sensor, category BASKET (128), mask HOLE
     * (32). Box2D lets two fixtures collide only when each one's category bit is in the other's
     * mask, and 128 & 32 is 0. So bottles, bombs and shells built from this definition pass
     * through one another, and through halves built from the definition below.
     */
    public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.5f, false, TimeGameScene.BASKET, TimeGameScene.HOLE, (short) 0);
    /**
     * Same filter as above with density 3.5, so a half has 3.5 times the mass of a whole bottle of
     * equal size and moves less under the blast impulses from launchBomb.
     */
    public static final FixtureDef OBJECT_NINJASub_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3.5f, 0.9f, 0.5f, false, TimeGameScene.BASKET, TimeGameScene.HOLE, (short) 0);
    /**
     * False during the Ready/Go animation, while the pause menu is open and after the round ends.
     * The update handler's game logic, cutting and shooting all check it. Set true by the Go
     * animation's listener and by the two resume paths.
     */
    private boolean isStart = false;
    private int mLevel = 0;
    private int mChapter = 0;
    private TMXTiledMap mTMXTiledMap;
    private Text highScoreShow;

    private Sprite scoreCardBoard;
    private Sprite scoreCardTitle;
    private Text scoretext, scoregetShow, currentgunname, currentgunbullets, currentgunlevel, currentgunreloadingtime, highscoretext, goldtext;

    private Sprite storebutton, backbutton, resetbutton, ShellAddKa, IceFron;
    private AnimatedSprite SignSprite;
    private Sprite ReloadingFrame, ReloadingReal, ReloadingText, timeFrame, tiemReal;
    /**
     * Reload duration in seconds for the selected gun, read from UserData. The update handler
     * fills ReloadingReal over this time and then clears isReloading.
     */
    private float currentGunReloadingUpdate;

    private Rectangle menuR;
    private GunFactory currentGun;
    /**
     * 0, 1 or 2, matching RevolverGunShoot, AKGunShoot and MachineGunShoot in the touch handlers.
     * It also picks the reload method and the shell pool in updateShellSprite, and it is assigned
     * only in createScene, so it is fixed for the life of the scene.
     */
    private int currentGunType;

    /**
     * The point (70, 75) handed to InitGun. It is added to the gun sprite's own coordinates
     * wherever a scene position is needed, such as the shell spawn points and the reloading frame.
     */
    private float currentGunX, currentGunY;
    /**
     * mShell holds ejected shells that still have a physics body. mMoveShells is the cartridge row
     * from GunFactory for the AK and machine gun: it moves left one 16-pixel slot per shot and is
     * refilled on reload.
     */
    private ArrayList<Sprite> mShell, mMoveShells;
    /**
     * Magazine size of the selected gun. onAreaTouched only cuts while ShootBullet is below it, so
     * an empty gun cannot cut either.
     */
    private int GunAllBullet;

    public Random mRandom = new Random();

    /**
     * Each launcher timer adds the frame's elapsed time, fires when it reaches its interval and
     * then restarts from zero. The intervals come from UpdateSpeed and are overridden for a while
     * by bombs. mDownTime paces hole ageing every 0.4 s, and mCleanupTimeElapsed paces the
     * off-screen sweep every 2 s.
     */
    private float mLaunchFirstNinjaTimeElapsed, mLaunchSecondNinjaTimeElapsed, mLaunchThirdNinjaTimeElapsed,
            mFirstLauncherInterval, mSecondLauncherInterval, mThirdLauncherInterval, mDownTime, mCleanupTimeElapsed;
    private ContactListener mContactListener;
    private Text shellText;
    /**
     * speedtime counts scene seconds since Go and selects the launch-rate band in UpdateSpeed.
     * speedType remembers the current band (0 to 4), so the intervals are rewritten only when the
     * band changes.
     */
    private float speedtime;
    private int speedType;
    private int starttime;
    /**
     * Rest position of the sprite gun, taken after its final placement in createScene. The machine
     * gun is put back here before each recoil so that repeated shots do not drift.
     */
    private float GunSpriteX, GunSpriteY;
    /**
     * Base point for the cartridge row. Both reload methods put cartridge i at base x + 19 + 16·i,
     * plus a 160 px lead-in, before sliding it into place.
     */
    private float AKGunFirstShellX, AKGunFirstShellY;
    /**
     * Shots fired since the last reload. It is compared with the gun's bullet count before each
     * shot and reset to 0 by the reload methods; for the revolver this happens only when the spin
     * animation ends.
     */
    private int ShootBullet = 0;
    /**
     * Set when a reload starts, from the handle or from the scene listener. Only the update
     * handler clears it, once the reload bar is full. While it is true the handle ignores drags,
     * and neither shooting nor cutting happens.
     */
    private boolean isReloading = false;
    /**
     * Set by GameOver. From then on the home button ignores touches, so the round cannot be
     * resumed.
     */
    private boolean isOver;
    private Sprite Notification;
    /**
     * True from the first press or move on the handle until a reload method clears it. It turns
     * the next scene release into a reload instead of a shot. For the revolver it is cleared only
     * when the reload spin ends.
     */
    private boolean TouchAddBulletKa = false;


    public HUD mHud;
    /**
     * Stepped as an update handler of this scene, so it stops while the pause menu makes the scene
     * ignore updates and runs at half rate in slow motion.
     */
    public FixedStepPhysicsWorld mPhysicsWorld;

    /**
     * mNinjaSprite and mBodys are parallel lists. addNinjaSprite appends a bottle and its body
     * together, and both the split and the off-screen sweep remove the pair, so index i in one
     * list matches index i in the other.
     */
    private ArrayList<NinjaSprite> mNinjaSprite;
    /**
     * First and second halves made by splitOneNinjaSprite. updateNinjaSprite sweeps each list and
     * recycles the halves into the half pools of the matching type.
     */
    private ArrayList<NinjaSprite> mSubSpritea;
    private ArrayList<NinjaSprite> mSubSpriteb;
    /**
     * Bullet holes. The update handler ages them every 0.4 s and returns each to hole_pool once
     * its counter reaches 20.
     */
    private ArrayList<NinjaSprite> mHoles;
    private ArrayList<Body> mBodys;
    /**
     * Replaced with a fresh map before each body is made, then set as that body's user data under
     * the key "type". The value is "object" for bottles, halves and bombs and "shell" for shells.
     * Each body keeps its own map, so reassigning this field leaves earlier bodies untouched.
     */
    private static HashMap<String, String> userData;
    /**
     * ConvertScoretoMoeny starts the score-to-gold count in the update handler once the score card
     * has landed. goldget is the gold total that showScoreCardboard has already saved, and the
     * count ends by showing it.
     */
    private boolean ConvertScoretoMoeny;
    private int goldget;
    public ArrayList<NinjaSprite> mBombSprite;

    private int scoreget = 0;
    private int highScore = 0;

    /**
     * Band limits in scene seconds for UpdateSpeed: up to 8, 8 to 20, 20 to 45, 45 to 80, and
     * beyond 80.
     */
    private float speed1 = 8;
    private float speed2 = 20;
    private float speed3 = 45;
    private float speed4 = 80;
    /**
     * Round length in seconds. A type-1 bomb lowers it while the round runs, which shortens the
     * round and makes the time bar jump.
     */
    private float timeAll = 60;


    /**
     * Single-bit category values, so masks can combine them. MASK 11 is WALL, OBJECT and BALL (1 +
     * 2 + 8), MASK_BALL 19 is WALL, OBJECT and ROPE (1 + 2 + 16), and MASK_ROPE 24 is BALL and
     * ROPE (8 + 16).
     */
    private static final short WALL = 1;
    private static final short OBJECT = 2;
    private static final short LAUNCH = 4;
    private static final short BALL = 8;
    private static final short ROPE = 16;
    private static final short BASKET = 128;
    private static final short HOLE = 32;

    private static final short MASK = 11;
    private static final short MASK_BALL = 19;
    private static final short MASK_ROPE = 24;
    private static final short MASK_BASKET = 32;
    private static final short MASK_HOLE = 32;

    /**
     * One shell pool per gun. updateShellSprite returns a shell to the pool of the current gun
     * type, which is the pool it came from because that type does not change during the scene.
     */
    private static ShellPool shell_pool;
    private static ShellPool shellak_pool;
    private static ShellPool shellmachine_pool;


    /**
     * These are static, but InitParts replaces every one with a new pool on each createScene, so
     * sprites held by a previous scene instance's pools are not handed out by the new ones.
     */
    private static BombObject1Pool BOMB1_POOL;
    private static BombObject1Pool BOMB2_POOL;
    private static BombObject1Pool BOMB3_POOL;
    private static NinjaObject1Pool BOMBBANG_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT1a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT1b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT2a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT2b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT3a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT3b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT4a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT4b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT5a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT5b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT6a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT6b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT7a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT7b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT8a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT8b_POOL;
    private static NinjaObject1Pool ninjaObject1Pool;
    private static NinjaObject1Pool ninjaObject2Pool;
    private static NinjaObject1Pool ninjaObject3Pool;
    private static NinjaObject1Pool ninjaObject4Pool;
    private static NinjaObject1Pool ninjaObject5Pool;
    private static NinjaObject1Pool ninjaObject6Pool;
    private static NinjaObject1Pool ninjaObject7Pool;
    private static NinjaObject1Pool ninjaObject8Pool;
    /**
     * Instance pool for the bullet-hole sprites placed at each shot's touch point.
     */
    private NinjaObject1Pool hole_pool;

    /**
     * Pool of "+points" popups. Each text is made off screen with room for 20 characters.
     * onAttached resets it, so a recycled text starts fresh every time addMoneyToMoneyBag attaches
     * it.
     */
    GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
        protected Text onAllocatePoolItem() {
            return new Text(1000, -1000, resourceManager.font, "", 20, vbom) {
                Text thisText = this;

                // Runs on every attach: visible, full alpha, scale 1.5 and a random tilt between
                // -15 and 15 degrees.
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

                    // Alpha and scale each fall by one unit per second. From alpha 1.0 the cut-off
                    // of 0.1 comes after about 0.9 s, by which time the scale has dropped from 1.5
                    // to about 0.6.
                    setAlpha(getAlpha() - pSecondsElapsed / 1f);
                    setScale(getScaleX() - pSecondsElapsed);
                    // Subtracting rotation × elapsed each frame shrinks the tilt by a fixed share.
                    // At 60 frames a second each frame keeps 59/60 of the tilt, easing it toward
                    // zero.
                    setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);

                    // At the cut-off the popup is hidden at once. Detaching and recycling are
                    // posted to the update thread so that the parent's child list is not changed
                    // while the parent is updating its children.
                    if (getAlpha() <= 0.1f) {
                        setVisible(false);
                        engine.runOnUpdateThread(new Runnable() {
                            @Override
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
     * Same popup as above with the time-penalty texture, but without the alpha fade. It ends when
     * its scale, falling by one per second from 1.5, reaches 0.1, about 1.4 s after being
     * attached.
     */
    GenericPool<Sprite> TimeMinusPool = new GenericPool<Sprite>() {
        protected Sprite onAllocatePoolItem() {
            return new Sprite(1000, -1000, resourceManager.TimeMinusTextureRegion, vbom) {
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
                    setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);

                    if (getScaleX() <= 0.1f) {
                        setVisible(false);
                        engine.runOnUpdateThread(new Runnable() {
                            @Override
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
     * Same life cycle as TimeMinusPool with the ice texture: the scale falls from 1.5 to 0.1 in
     * about 1.4 s, then the sprite is detached on the update thread and recycled.
     */
    GenericPool<Sprite> IcePool = new GenericPool<Sprite>() {
        protected Sprite onAllocatePoolItem() {
            return new Sprite(1000, -1000, resourceManager.IceShowTextureRegion, vbom) {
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
                    setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);

                    if (getScaleX() <= 0.1f) {
                        setVisible(false);
                        engine.runOnUpdateThread(new Runnable() {
                            @Override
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
     * Builds the round in a fixed order: lists and pools, stored data, background and physics
     * world, the weapon choice, the reload handle and gun, the reloading bar, the HUD with time
     * bar and score card, the Ready/Go start, the shell counter and tip, the touch listeners and
     * finally the game-loop handler. Later steps read fields set by earlier ones, for example
     * currentGunType before the gun is built and mHud before InitTime.
     */
    @Override
    public void createScene() {
        // Must come first, because it creates the lists and pools that the gun, HUD, launch and
        // sweep code use.
        InitParts();
        // The flag is static and may still be true from an earlier round that ended during slow
        // motion.
        isSlowMotionActive = false;
        UserData.getInstance().init(resourceManager.context);
        SpriteBackground spBG = new SpriteBackground(new Sprite(400, 240, resourceManager.BackgroundTextureRegion, vbom));
        setBackgroundEnabled(true);
        setBackground(spBG);
        // 60 fixed steps per second, gravity of 19.6133 m/s² downward (twice 9.80665), sleeping
        // disabled, and 8 velocity and 3 position iterations per step. Negative y is down, which
        // is why the sweeps treat y below -200 or -700 as fallen off screen.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -19.6133f), false, 8, 3);
        mContactListener = new WorldContact(resourceManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);
        // Registered on the scene, so its stepping follows onManagedUpdate: half rate in slow
        // motion, and stopped while the pause menu makes the scene ignore updates.
        registerUpdateHandler(mPhysicsWorld);

        // The first weapon whose status is 2, checked in the order 1, 2, 3, becomes the current
        // weapon. If none has status 2, the stored choice is left as it is.
        if (UserData.getInstance().getmWeapon1Status() == 2)
            UserData.getInstance().setmCurrentWeapon(0);
        else if (UserData.getInstance().getmWeapon2Status() == 2)
            UserData.getInstance().setmCurrentWeapon(1);
        else if (UserData.getInstance().getmWeapon3Status() == 2)
            UserData.getInstance().setmCurrentWeapon(2);


        // Same values as band 0 of UpdateSpeed, so the opening seconds launch at the opening rate.
        // The third interval of 100 s keeps that launcher quiet until band 3 shortens it.
        speedtime = 0;
        speedType = 0;
        mFirstLauncherInterval = 6;
        mSecondLauncherInterval = 3.76f;
        mThirdLauncherInterval = 100.0f;

        // drag handle that reloads the gun when released
        ShellAddKa = new Sprite(48, 200, resourceManager.ShellAddKaTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Drags are ignored while a reload is in progress.
                if (isReloading == false) {
                    // A press or move marks the drag. The handle follows the finger down only
                    // while the finger is below the handle and above y 142, moving there in 0.1 s
                    // and losing 0.05 of scale per event; from 0.78, two events give 0.68.
                    if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
                        TouchAddBulletKa = true;
                        float nowY = pSceneTouchEvent.getY();
                        if (nowY < getY() && nowY > 142) {
                            clearEntityModifiers();
                            registerEntityModifier(
                                    new ParallelEntityModifier(
                                            new MoveModifier(0.1f, getX(), getY(), getX(), nowY, EaseQuadOut.getInstance()),
                                            new ScaleModifier(0.1f, getScaleX(), getScaleX() - 0.05f, EaseQuadOut.getInstance())
                                    )
                            );
                        }
                    }
                    // On a release at or below y 240, the handle springs back to y 200 at scale
                    // 0.75 and the reload for the current gun starts. A release above 240 only
                    // slides the handle back, without reloading. The handle never sees a release
                    // that happens off its area; onSceneTouchEvent handles that case.
                    if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionCancel()) {
                        if (pSceneTouchEvent.getY() <= 240) {
                            clearEntityModifiers();
                            registerEntityModifier(
                                    new ParallelEntityModifier(
                                            new MoveModifier(0.4f, getX(), getY(), getX(), 200, EaseElasticOut.getInstance()),
                                            new ScaleModifier(0.4f, getScaleX(), 0.75f, EaseElasticOut.getInstance())
                                    )
                            );
                            // isReloading is set before the reload method runs, so both this
                            // handler and the scene listener refuse further play input from here
                            // on.
                            isReloading = true;
                            switch (currentGunType) {
                                case 0:
                                    RevolverAddBullet();
                                    break;
                                case 1:
                                    AKBulletsReloaidng();
                                    break;
                                case 2:
                                    MachineBulletsReloaidng();
                                    break;
                            }
                        } else {
                            clearEntityModifiers();
                            registerEntityModifier(
                                    new ParallelEntityModifier(
                                            new MoveModifier(0.2f, getX(), getY(), getX(), 200, EaseQuadOut.getInstance())
                                    )
                            );

                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so it continues to the scene
                // listener. For a release handled above, isReloading is already true, so
                // onSceneTouchEvent does nothing more with it.
                return false;
            }
        };

        ShellAddKa.setScale(0.78f);
        registerTouchArea(ShellAddKa);
        attachChild(ShellAddKa);


        // Read after the weapon choice above. InitGun gets the same (70, 75) that is stored in
        // currentGunX and currentGunY for later position sums.
        currentGunType = UserData.getInstance().getmCurrentWeapon();
        currentGun = gunInitial.InitGun(currentGunType, this, 70, 75);
        currentGunX = 70;
        currentGunY = 75;


        // The AK and machine gun are plain sprites with a cartridge row; the revolver is an
        // animated sprite whose tile index tracks its shots. The machine gun sits further right
        // and tilts more, and the handle moves 18 px right with it.
        if (currentGunType != 0) {
            GunFactory.getSpriteGun().setPosition(40, 8);
            GunFactory.getSpriteGun().setRotation(-10);
            mMoveShells = GunFactory.getShells();
            if (currentGunType == 2) {
                GunFactory.getSpriteGun().setPosition(80, -5);
                GunFactory.getSpriteGun().setRotation(-20);
                ShellAddKa.setPosition(ShellAddKa.getX() + 18, ShellAddKa.getY());
            }
            // Recorded after the final placement, so MachineGunShoot can return the gun exactly
            // here.
            GunSpriteX = GunFactory.getSpriteGun().getX();
            GunSpriteY = GunFactory.getSpriteGun().getY();

        } else {
            // The revolver is only lowered by 10 px and keeps no rest position, since its recoil
            // is a rotation.
            GunFactory.getAnimatedGun().setPosition(GunFactory.getAnimatedGun().getX(), GunFactory.getAnimatedGun().getY() - 10);
        }


        // The reloading frame holds the fill bar and a pulsing label. For the revolver it sits at
        // (70, 125); for the others it follows the gun. The AK at gun position (40, 8) gives (40 +
        // 70 - 10, 75 + 8 + 38) = (100, 121), and the machine gun at (80, -5) gives (80 + 70 - 15,
        // 75 - 5 + 48) = (135, 118). Each case also reads the gun's reload time and bullet count.
        switch (currentGunType) {
            case 0:
                ReloadingFrame = new Sprite(70, 125, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getRevolverReloadingtime();
                GunAllBullet = UserData.getInstance().getRevolverBullet();
                break;
            case 1:
                ReloadingFrame = new Sprite(GunFactory.getSpriteGun().getX() + currentGunX - 10, currentGunY + GunFactory.getSpriteGun().getY() + 38, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getAKReloadingTime();
                GunAllBullet = UserData.getInstance().getAKbullets();
                break;
            case 2:
                ReloadingFrame = new Sprite(GunFactory.getSpriteGun().getX() + currentGunX - 15, currentGunY + GunFactory.getSpriteGun().getY() + 48, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 17, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getMachineReloadingTime();
                GunAllBullet = UserData.getInstance().getMachineBullets();
                break;
        }
        // Scaling about the left edge makes setScaleX grow the fill from the left. The time bar
        // uses the same centre.
        ReloadingReal.setScaleCenter(0, 0.5f);
        // Loops without end (count -1), scaling from 1 to 1.04 and back, 2.4 s per cycle.
        ReloadingText.registerEntityModifier(
                new LoopEntityModifier(
                        null
                        , -1
                        , null
                        , new SequenceEntityModifier(
                        (new ScaleModifier(1.2f, 1f, 1.04f)),
                        (new ScaleModifier(1.2f, 1.04f, 1f))
                ))
        );
        // Shown by the update handler only while a reload runs.
        ReloadingFrame.setVisible(false);
        // The camera is shared between scenes, so any HUD left by a previous scene is removed
        // before this one's is installed.
        if (camera.getHUD() != null)
            camera.setHUD(null);
        camera.setHUD(CreateHud());

        // These need mHud from CreateHud above. BeginGame starts the Ready/Go animation that later
        // sets isStart.
        InitTime();
        initScordCard();
        BeginGame();

        // Bullets-left counter on the HUD for the AK and machine gun, updated after each shot and
        // on reload.
        shellText = new Text(10, 10, resourceManager.font, "000", vbom);
        mHud.attachChild(shellText);
        // Hidden for the revolver. It moves to (35, 20) for the AK and to (28, 165) for the
        // machine gun.
        if (currentGunType == 0)
            shellText.setVisible(false);
        else if (currentGunType == 1) {
            shellText.setText(String.valueOf(UserData.getInstance().getAKbullets()));
            shellText.setPosition(shellText.getX() + 25, shellText.getY() + 10);
        } else {
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
            shellText.setPosition(shellText.getX() + 18, shellText.getY() + 145 + 10);
        }

        // The reload tip is created only while the game has been opened five times or fewer. Each
        // reload increments this counter while the tip exists.
        if (UserData.getInstance().getOpenThisGameNumber() <= 5)
            AddNotification();


        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);


        // Game loop, run once per scene update and paused along with the scene. Its own fields
        // keep reload progress, the gold shown during the final count and the seconds played.
        registerUpdateHandler(new IUpdateHandler() {

            float reloadingPadding = 0;
            // Starts from the money stored when the handler is built, before the round's gold is
            // saved, so the final count climbs from the old total.
            int goldpadding = UserData.getInstance().getMoney();
            float timenow = 0f;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (isStart) {
                    // The bar shows the share of the round left. With timeAll at 60, after 15 s
                    // the scale is 0.75; if a type-1 bomb then cuts timeAll to 45, the scale drops
                    // at once to 1 - 15/45 ≈ 0.67.
                    timenow += pSecondsElapsed;
                    tiemReal.setScaleX(1.0f - timenow / timeAll);

                    // Clearing isStart right after GameOver stops the game logic, so GameOver runs
                    // once per round.
                    if (timeAll - timenow <= 0) {
                        GameOver();
                        isStart = false;
                    }
                    speedtime = speedtime + pSecondsElapsed;
                    UpdateSpeed(speedtime);

                    if (isReloading) {
                        ReloadingFrame.setVisible(true);
                        // Scene time is halved in slow motion, so doubling it here makes the bar
                        // fill in real time: a 1.2 s reload still takes 1.2 s on the clock.
                        if (isSlowMotionActive)
                            reloadingPadding += pSecondsElapsed * 2f;
                        else
                            reloadingPadding += pSecondsElapsed;
                        // While progress is within the reload time, the bar shows its share; 0.6 s
                        // into a 1.2 s reload it is half full. On the first frame past the reload
                        // time, progress resets and shooting is allowed again.
                        if (reloadingPadding <= currentGunReloadingUpdate)
                            ReloadingReal.setScaleX((reloadingPadding) / (currentGunReloadingUpdate));
                        else {
                            reloadingPadding = 0;
                            isReloading = false;
                            ReloadingFrame.setVisible(false);
                        }
                    }
                    // Each launcher fires when its timer reaches the interval and restarts from
                    // zero, dropping any overshoot. The third timer keeps counting under its 100 s
                    // interval. When UpdateSpeed, called above, enters band 3 after 45 s and sets
                    // 6.57 s, that timer is already past it and fires on the same frame.
                    mLaunchFirstNinjaTimeElapsed += pSecondsElapsed;
                    if (mLaunchFirstNinjaTimeElapsed >= mFirstLauncherInterval) {
                        launchObjectFromFirstLauncher();
                        mLaunchFirstNinjaTimeElapsed = 0;
                    }

                    mLaunchSecondNinjaTimeElapsed += pSecondsElapsed;
                    if (mLaunchSecondNinjaTimeElapsed >= mSecondLauncherInterval) {
                        launchObjectFromSecondLauncher();
                        mLaunchSecondNinjaTimeElapsed = 0;
                    }

                    mLaunchThirdNinjaTimeElapsed += pSecondsElapsed;
                    if (mLaunchThirdNinjaTimeElapsed >= mThirdLauncherInterval) {

                        launchObjectFromThirdLauncher();

                        mLaunchThirdNinjaTimeElapsed = 0;
                    }

                    // Every 0.4 s each hole's counter is bumped, and holes that reach 20 go back
                    // to hole_pool. The i-- makes the loop check the entry that slid into the
                    // removed slot.
                    mDownTime = mDownTime + pSecondsElapsed;
                    if (mDownTime >= 0.4f) {
                        if (mHoles.size() != 0)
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
                        mDownTime = 0;
                    }
                    // Every 2 s the three sweeps post their removals to the update thread.
                    mCleanupTimeElapsed += pSecondsElapsed;

                    if (mCleanupTimeElapsed >= 2) {
                        updateNinjaSprite();
                        updateShellSprite();
                        updateBombSprite();

                        mCleanupTimeElapsed = 0;
                    }

                }
                // After the score card lands, each frame moves 10 points into 1 gold on the card.
                // With a score of 500 and 100 gold stored at scene start, 50 frames show Gold 101
                // to 150; then the final branch shows goldget and keeps the score at 0. This runs
                // outside the isStart check because the round has already ended.
                if (ConvertScoretoMoeny) {
                    if (scoreget > 0) {
                        scoreget = scoreget - 10;
                        goldpadding++;
                        goldtext.setText("Gold: " + String.valueOf((goldpadding)));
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

    @Override
    public void disposeScene() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_TIMEGAME;
    }

    /**
     * The back key leaves for the menu at any time, mid-round included.
     */
    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    /**
     * Cuts only on a press, while the round runs, bullets remain and no reload is in progress.
     * Every bottle and bomb is compared with the touched area, and a match passes its list index
     * to fingercut or fingercut_bomb. A cut uses no bullet; only a release reaching
     * onSceneTouchEvent fires a shot.
     */
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (touchEvent.isActionDown() && isStart && ShootBullet < GunAllBullet && isReloading == false) {
            for (int i = 0; i < mNinjaSprite.size(); i++) {
                if (iTouchArea.equals(mNinjaSprite.get(i)))
                    fingercut(touchEvent.getX(), touchEvent.getY(), i);
            }
            if (mBombSprite.size() != 0)
                for (int i = 0; i < mBombSprite.size(); i++) {
                    if (iTouchArea.equals(mBombSprite.get(i)))
                        fingercut_bomb(touchEvent.getX(), touchEvent.getY(), i);
                }

        }
        return false;
    }


    /**
     * Acts only on releases, while the round runs and no reload is in progress. Without a drag,
     * the release fires the current gun at the touch point. After a drag whose release fell off
     * the handle, so that the handle never saw it, the handle is sprung back here and the reload
     * started.
     */
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if (touchEvent.isActionUp() && isStart && isReloading == false) {
            if (TouchAddBulletKa == false) {
                switch (currentGunType) {
                    case 0:
                        RevolverGunShoot(touchEvent.getX(), touchEvent.getY());
                        break;
                    case 1:
                        AKGunShoot(touchEvent.getX(), touchEvent.getY());
                        break;
                    case 2:
                        MachineGunShoot(touchEvent.getX(), touchEvent.getY());
                        break;


                }

            } else {
                ShellAddKa.clearEntityModifiers();
                ShellAddKa.registerEntityModifier(
                        new ParallelEntityModifier(
                                new MoveModifier(0.4f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseElasticOut.getInstance()),
                                new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())
                        )
                );
                isReloading = true;
                switch (currentGunType) {
                    case 0:
                        RevolverAddBullet();
                        break;
                    case 1:
                        AKBulletsReloaidng();
                        break;
                    case 2:
                        MachineBulletsReloaidng();
                        break;
                }
            }
            // The handle starts at scale 0.78 and loses 0.05 per drag event, so a single drag step
            // gives 0.73, which is below 0.75 and triggers a reload, unless the branch above has
            // just started one. After a reload it settles at 0.75.
            if (!isReloading && ShellAddKa.getScaleX() < 0.75) {
                ShellAddKa.clearEntityModifiers();
                ShellAddKa.registerEntityModifier(
                        new ParallelEntityModifier(
                                new MoveModifier(0.4f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseElasticOut.getInstance()),
                                new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())
                        )
                );
                isReloading = true;
                switch (currentGunType) {
                    case 0:
                        RevolverAddBullet();
                        break;
                    case 1:
                        AKBulletsReloaidng();
                        break;
                    case 2:
                        MachineBulletsReloaidng();
                        break;
                }
            }
            // A handle whose scale lies between 0.75 and 0.77 is only slid back to y 200, with no
            // reload started.
            if (ShellAddKa.getScaleX() < 0.77 && ShellAddKa.getScaleX() >= 0.75) {
                ShellAddKa.clearEntityModifiers();
                ShellAddKa.registerEntityModifier(
                        new ParallelEntityModifier(
                                new MoveModifier(0.2f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseQuadOut.getInstance())
                        )
                );
            }

        }
        return false;
    }


    /**
     * Builds the countdown bar on the HUD. The fill is centred in the frame and scaled from its
     * left edge by the update handler, and a "Time" label sits at the frame's upper edge.
     */
    private void InitTime() {
        timeFrame = new Sprite(540, 430, resourceManager.TimeCalFrameTextureRegion, vbom);
        mHud.attachChild(timeFrame);
        tiemReal = new Sprite(timeFrame.getWidth() / 2, timeFrame.getHeight() / 2, resourceManager.TimeCalRealTextureRegion, vbom);
        tiemReal.setScaleCenter(0, 0.5f);
        timeFrame.attachChild(tiemReal);
        Text TimeTitle = new Text(15, timeFrame.getHeight(), resourceManager.font, "Time", vbom);
        timeFrame.attachChild(TimeTitle);
    }


    /**
     * Builds the HUD, which the camera draws over the scene and which keeps working while the
     * scene itself skips updates. It holds the home button, the sound toggle, best and current
     * scores, the ice overlay and the pause menu from createMeau.
     */
    private HUD CreateHud() {
        mHud = new HUD();
        Sprite mHome = new Sprite((camera.getWidth() - 38), 35, resourceManager.HomeTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Ignored after game over. While paused, isStart is false, which blocks shooting,
                // cutting and the game loop; during Ready/Go it is false too, but nothing resumes.
                if (pSceneTouchEvent.isActionUp() && isOver == false) {
                    SFXManager.playClick(1.0f, 0.5f);
                    if (isStart) {
                        isStart = false;
                        showMenu();
                    } else if (TimeGameScene.this.isIgnoreUpdate()) {
                        HideMenu();
                        isStart = true;
                    }
                }
                return true;
            }
        };
        mHud.attachChild(mHome);
        mHud.registerTouchArea(mHome);


        // Tile 0 means sound on. A release on tile 0 switches to tile 1, pauses the music and
        // mutes sounds, and the next release reverses both.
        AnimatedSprite mMenuSound = new AnimatedSprite(camera.getWidth() - 38, 442, resourceManager.GameSoundTiledTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    if (this.getCurrentTileIndex() == 0) {
                        this.setCurrentTileIndex(1);
                        SFXManager.pauseMusic();
                        SFXManager.setSoundMuted(true);
                    } else {
                        this.setCurrentTileIndex(0);
                        SFXManager.playMusic();
                        SFXManager.setSoundMuted(false);
                    }
                }
                return false;
            }
        };
        mHud.attachChild(mMenuSound);
        mHud.registerTouchArea(mMenuSound);

        Sprite BestScore = new Sprite(100, 435, resourceManager.BestScoreTextureRegion, vbom);
        mHud.attachChild(BestScore);

        Sprite CurrentScore = new Sprite(280, 435, resourceManager.CurrentScoreTextureRegion, vbom);
        mHud.attachChild(CurrentScore);

        // Current score with room for 20 characters, refreshed by EditScore after each bottle cut.
        scoregetShow = new Text(120, 38, resourceManager.font, "0", 20, vbom);
        scoregetShow.setHorizontalAlign(HorizontalAlign.LEFT);
        scoregetShow.setScale(0.78f);
        CurrentScore.attachChild(scoregetShow);

        // The placeholder is replaced at once by the stored time-mode high score, which GameOver
        // compares against.
        highScoreShow = new Text(120, 38, resourceManager.font, "9181", 20, vbom);
        highScoreShow.setHorizontalAlign(HorizontalAlign.LEFT);
        highScoreShow.setScale(0.78f);
        BestScore.attachChild(highScoreShow);
        highScore = UserData.getInstance().getTimeHighScore();
        highScoreShow.setText(String.valueOf(highScore));

        // Full-screen overlay, hidden until an ice bomb fades it in. It is on the HUD, which the
        // camera updates at full speed, so its 8.5 s modifier runs in real time while the scene
        // runs at half speed.
        IceFron = new Sprite(400, 240, resourceManager.IceFrontTextureRegion, vbom);
        mHud.attachChild(IceFron);
        IceFron.setVisible(false);
        // Standard alpha blending for the overlay's fade.
        IceFron.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);


        createMeau();
        return mHud;
    }


    /**
     * Left launcher at x -5. The horizontal speed is 7 to 14 m/s, the base vertical speed 5 to 9,
     * and the type 1 to 8. A draw of 5 from 0..5, one chance in six, sends a type-1 bomb from y
     * 150 with 6 added upward (11 to 15). Otherwise a bottle of that type leaves from y 200 with 5
     * added (10 to 14).
     */
    private void launchObjectFromFirstLauncher() {

        int randomAdjustX = mRandom.nextInt(8) + 7;
        int randomAdjustY = mRandom.nextInt(5) + 5;
        int type = mRandom.nextInt(8) + 1;
        int bomb = mRandom.nextInt(6);
        if (bomb == 5) {
            type = 1;
            addBombSprite(-5, 150, type, randomAdjustX, randomAdjustY + 6);
        } else
            addNinjaSprite(-5, 200, type, randomAdjustX, randomAdjustY + 5);

    }

    /**
     * Right launcher moving left at 7 to 11 m/s (-nextInt(5) - 7). From a draw of 0..15, 14 sends
     * an ice bomb (type 2) and 13 a bonus bomb (type 3), one chance in sixteen each, but only
     * while the first interval is above 0.5 s. During the 0.3 s burst set by a bonus bomb, those
     * draws launch bottles instead.
     */
    private void launchObjectFromSecondLauncher() {
        int randomAdjustX = -mRandom.nextInt(5) - 7;
        int randomAdjustY = mRandom.nextInt(5) + 5;
        int type = mRandom.nextInt(8) + 1;
        int bomb = mRandom.nextInt(16);
        if (bomb == 14 && mFirstLauncherInterval > 0.5f) {
            type = 2;
            addBombSprite(800 + 8, 120, type, randomAdjustX, randomAdjustY + 8);
        } else if (bomb == 13 && mFirstLauncherInterval > 0.5f) {
            type = 3;
            addBombSprite(800 + 5, 200 + randomAdjustY, type, randomAdjustX, randomAdjustY + 4);
        } else
            addNinjaSprite(800 + 5, 200, type, randomAdjustX, randomAdjustY + 5);

    }

    /**
     * Far-right launcher at x 816 and a random height in [0, camera height). The upward speed
     * depends on where that height falls: 5 in the lowest third, 3 in the highest third and 2 in
     * between. With a height of 480, y 100 gets 5 and y 400 gets 3. The horizontal speed is -10 to
     * -7 (nextInt(4) - 10).
     */
    private void launchObjectFromThirdLauncher() {
        int y = mRandom.nextInt((int) camera.getHeight());
        int randomAdjustY;
        if (y < camera.getHeight() / 3)
            randomAdjustY = 5;
        else if (y > camera.getHeight() * 2 / 3)
            randomAdjustY = 3;
        else
            randomAdjustY = 2;

        int randomAdjustX = mRandom.nextInt(4) - 10;
        int type = mRandom.nextInt(8) + 1;
        addNinjaSprite(800 + 16, y, type, randomAdjustX, randomAdjustY);
    }

    /**
     * Takes a bottle of the given type from its pool, with unknown types using pool 1, off screen
     * at (10000, 10000). It builds a dynamic box body from the sprite and moves the body to the
     * launch point; pixels divide by PIXEL_TO_METER_RATIO_DEFAULT (32), so (-5, 200) becomes
     * (-0.156, 6.25) m. Registering the touch area makes the bottle cuttable, and sprite and body
     * join the parallel lists at the same index.
     */
    private void addNinjaSprite(float pX, float pY, int type, int RandomX, int RandomY) {
        userData = new HashMap<String, String>();
        NinjaSprite ninjaobject;
        switch (type) {
            case 1:
                ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 2:
                ninjaobject = ninjaObject2Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 3:
                ninjaobject = ninjaObject3Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 4:
                ninjaobject = ninjaObject4Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 5:
                ninjaobject = ninjaObject5Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 6:
                ninjaobject = ninjaObject6Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 7:
                ninjaobject = ninjaObject7Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 8:
                ninjaobject = ninjaObject8Pool.obtainNinjaSprite(10000, 10000);
                break;
            default:
                ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
                break;
        }

        // Resets the pooled sprite, which may have been cut in an earlier use: tile index 2,
        // z-index 900 (below bombs at 911 and halves at 991), and the cut and collision flags
        // cleared.
        ninjaobject.setCurrentTileIndex(2);
        ninjaobject.setZIndex(900);
        ninjaobject.clearCut();
        ninjaobject.clearIscolliesone();
        Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
        // Bullet bodies get continuous collision checks, so a fast body is not skipped past a thin
        // fixture within one step.
        ninjabody.setBullet(true);
        ninjaobject.setType(type);
        ninjabody.setAngularVelocity(-1);
        Vector2 vectorb = Vector2Pool.obtain(pX / PIXEL_TO_METER_RATIO_DEFAULT, pY / PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(vectorb, 0);
        Vector2Pool.recycle(vectorb);

        // Velocities are in metres per second, so a horizontal 10 covers 320 px per second.
        Vector2 vector = Vector2Pool.obtain(RandomX, RandomY);
        ninjabody.setLinearVelocity(vector);
        Vector2Pool.recycle(vector);
        userData.put("type", "object");
        ninjabody.setUserData(userData);
        registerTouchArea(ninjaobject);

        sortChildren();
        mNinjaSprite.add(ninjaobject);

        mBodys.add(ninjabody);
        // From here on, the sprite's position and rotation follow the body.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));
    }

    /**
     * Only the first cut of a bottle counts: it awards 50 points with a "+50" popup 15 px up and
     * right of the touch. The split runs later on the update thread, so the bottle is marked cut
     * now; a second tap in the meantime cannot score again.
     */
    private void fingercut(final float cutx, final float cuty, final int index) {

        if (mNinjaSprite.get(index).getCut() == false) {
            splitOneNinjaSprite(cutx, cuty, index);
            EditScore(50);
            addMoneyToMoneyBag(TimeGameScene.this, cutx + 15, 15 + cuty, 50);
            mNinjaSprite.get(index).markCut();
            mNinjaSprite.get(index).clearIscolliesone();
        }
    }

    /**
     * Posts the split to the update thread, where bodies can be destroyed and created between
     * physics steps. The whole bottle's body, list entries and touch area go. Two halves of the
     * same type appear at its position and angle with heavier bodies and drift apart, a small
     * blast nudges nearby bodies, and a sound chosen by type plays.
     */
    private void splitOneNinjaSprite(final float cutx, final float cuty, final int index) {
        final NinjaSprite cutSprite = mNinjaSprite.get(index);
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                NinjaSprite subspritea, subspriteb;
                // One map is shared by both halves' bodies, holding type "object".
                userData = new HashMap<String, String>();
                // The bottle was picked at touch time and its index may have changed when the
                // runnable runs, so the index is looked up again.
                final int current = mNinjaSprite.indexOf(cutSprite);
                // If a sweep removed the bottle before this ran, nothing is split.
                if (current >= 0) {
                    NinjaSprite sprite = mNinjaSprite.get(current);
                    int type = sprite.getType();
                    float x = sprite.getX();
                    float y = sprite.getY();
                    PhysicsConnector facePhysicsConnector = mPhysicsWorld
                            .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                    sprite);
                    if (facePhysicsConnector != null) {
                        float angle = sprite.getRotation();
                        // The whole bottle's body is moved to (100, -700) px, below the screen,
                        // and destroyed; its connector and list entry go, and its sprite goes
                        // back to its pool.
                        Vector2 vectorO = Vector2Pool.obtain(
                                100.0f / PIXEL_TO_METER_RATIO_DEFAULT,
                                -700.0f / PIXEL_TO_METER_RATIO_DEFAULT);
                        facePhysicsConnector.getBody().setTransform(vectorO, 0);
                        Vector2Pool.recycle(vectorO);
                        mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                        mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        // Removing the same index from both lists keeps bottles and bodies
                        // aligned.
                        mNinjaSprite.remove(current);
                        mBodys.remove(current);
                        unregisterTouchArea(sprite);
                        // The whole bottle goes back to its own pool, and the first half comes
                        // from the matching half pool. An unknown type falls back to the type-1
                        // pools.
                        switch (type) {
                            case 1:
                                ninjaObject1Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(
                                        10000, 10000);

                                break;
                            case 2:
                                ninjaObject2Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT2a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;

                            case 3:
                                ninjaObject3Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT3a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                            case 4:
                                ninjaObject4Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT4a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                            case 5:
                                ninjaObject5Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT5a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                            case 6:
                                ninjaObject6Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT6a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                            case 7:
                                ninjaObject7Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT7a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                            case 8:
                                ninjaObject8Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT8a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                            default:
                                ninjaObject1Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(
                                        10000, 10000);
                                break;
                        }

                        subspritea.setRotationCenter(0.5f, 1.0f);// pivot model
                        // Both halves take the whole bottle's rotation; the second half below
                        // pivots about the opposite edge (relative y 0.0).
                        subspritea.setRotation(angle);
                        subspritea.setType(type);
                        subspritea.setZIndex(991);
                        sortChildren();
                        Body body = PhysicsFactory.createBoxBody(
                                mPhysicsWorld, subspritea, BodyDef.BodyType.DynamicBody,
                                OBJECT_NINJASub_FIXTURE_DEF);
                        body.setBullet(true);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                        // The first half starts where the bottle was and moves at (-2, 1) m/s. The
                        // second starts one first-half height higher and moves at (2, 0) m/s, so
                        // the pieces separate sideways.
                        Vector2 vector = Vector2Pool.obtain(
                                x / PIXEL_TO_METER_RATIO_DEFAULT,
                                y / PIXEL_TO_METER_RATIO_DEFAULT);
                        body.setTransform(vector, 0);
                        Vector2Pool.recycle(vector);
                        Vector2 vectorZuo = Vector2Pool.obtain(-2.0f, 1.0f);
                        body.setLinearVelocity(vectorZuo);
                        Vector2Pool.recycle(vectorZuo);
                        mSubSpritea.add(subspritea);
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));

                        switch (type) {
                            case 1:
                                subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;

                            case 2:
                                subspriteb = NINJASUBOBJECT2b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            case 3:
                                subspriteb = NINJASUBOBJECT3b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            case 4:
                                subspriteb = NINJASUBOBJECT4b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            case 5:
                                subspriteb = NINJASUBOBJECT5b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            case 6:
                                subspriteb = NINJASUBOBJECT6b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            case 7:
                                subspriteb = NINJASUBOBJECT7b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            case 8:
                                subspriteb = NINJASUBOBJECT8b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                            default:
                                subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(
                                        10000, 20000);
                                break;
                        }

                        subspriteb.setRotationCenter(0.5f, 0.0f);// pivot model
                        subspriteb.setRotation(angle);
                        subspriteb.setType(type);
                        subspriteb.setZIndex(991);
                        sortChildren();
                        body = PhysicsFactory.createBoxBody(
                                mPhysicsWorld, subspriteb, BodyDef.BodyType.DynamicBody,
                                OBJECT_NINJASub_FIXTURE_DEF);
                        body.setBullet(true);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                        Vector2 vectorb = Vector2Pool.obtain(
                                x / PIXEL_TO_METER_RATIO_DEFAULT,
                                (subspritea.getHeight() + y)
                                        / PIXEL_TO_METER_RATIO_DEFAULT);
                        body.setTransform(vectorb, 0);
                        Vector2Pool.recycle(vectorb);
                        Vector2 vectorYou = Vector2Pool.obtain(2.0f, 0.0f);
                        body.setLinearVelocity(vectorYou);
                        Vector2Pool.recycle(vectorYou);
                        mSubSpriteb.add(subspriteb);
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                subspriteb, body, true, true));
                        // A small blast from the first half's far corner, with force 10 and a
                        // radius of 15 m, which is 480 px at 32 px per metre.
                        launchBomb(subspritea.getWidth() + x, subspritea.getHeight() + y, 10f, 15f);
                        // sound set
                        switch (type) {
                            case 1:
                                SFXManager.playBottle1(1.0f, 0.5f);
                                break;
                            case 2:
                                SFXManager.playGlass1(1.0f, 0.5f);
                                break;
                            case 3:
                                SFXManager.playTong4(1.0f, 0.5f);
                                break;
                            case 4:
                                SFXManager.playTong4(1.0f, 0.5f);
                                break;
                            case 5:
                                SFXManager.playGlass5(1.0f, 0.5f);
                                break;
                            case 6:
                                SFXManager.playGlass6(1.0f, 0.5f);
                                break;
                            case 7:
                                SFXManager.playCan7(1.0f, 0.5f);
                                break;
                            case 8:
                                SFXManager.playGlass1(1.0f, 0.5f);
                                break;
                        }
                    }

                }
            }
        });

    }

    /**
     * Marks the bomb cut at once, so repeated taps before the posted effect runs trigger it only
     * once. A bomb gives no points here.
     */
    private void fingercut_bomb(final float cutx, final float cuty, final int index) {

        if (mBombSprite.get(index).getCut() == false) {
            splitOneBombSprite(cutx, cuty, index);
            mBombSprite.get(index).markCut();
        }
    }


    /**
     * Pushes every body in the world away from (x, y), which arrives in pixels and is turned into
     * metres. A body within maxDistance metres gets an impulse of maxForce × (maxDistance -
     * distance) / maxDistance; with force 10 and radius 15, a body 5 m away gets 10 × 10/15 ≈ 6.7.
     * The angle points from the body to the blast point, and dividing by -1 reverses it, so the
     * push is outward. A random spin impulse from -10 to 9 is added, and an exception on one body
     * is logged while the loop moves on.
     */
    public void launchBomb(float x, float y, float maxForce, float maxDistance) {
        Iterator<Body> iterator = mPhysicsWorld.getBodies();
        while (iterator.hasNext()) {
            Body b = iterator.next();
            Log.d("removeAll()", "While body: " + b);
            float b2TouchX = x / PIXEL_TO_METER_RATIO_DEFAULT;
            float b2TouchY = y / PIXEL_TO_METER_RATIO_DEFAULT;
            try {
                Vector2 b2TouchPosition = Vector2Pool.obtain(b2TouchX, b2TouchY);
                Vector2 b2BodyPosition = Vector2Pool.obtain(b.getPosition().x, b.getPosition().y);
                Random mRandom = new Random();
                float distance = gameTools.getDistance(b2BodyPosition,
                        b2TouchPosition);
                // Bodies at maxDistance or farther get nothing; the strength falls linearly from 1
                // at the blast point to 0 at the edge.
                if (distance < maxDistance) {
                    float strength = (maxDistance - distance) / maxDistance;
                    float force = strength * maxForce;
                    float angle = (float) Math.atan2(
                            b2TouchPosition.y - b2BodyPosition.y,
                            b2TouchPosition.x - b2BodyPosition.x);
                    b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);
                    b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1.0f, (float) Math.sin(angle) * force / -1.0f), b.getPosition(), true);
                }
                Vector2Pool.recycle(b2TouchPosition);
                Vector2Pool.recycle(b2BodyPosition);
            } catch (Exception e) {
                Log.d("removeAll()", "Exception: " + e.getMessage() + "\t"
                        + b);
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a cut bomb's effect on the update thread, only while the index is still within the
     * list. Type 1 costs time and blasts everything, type 2 starts slow motion for the ice
     * overlay's run, and type 3 adds 100 points and a 10 s launch burst. The bomb sprite is
     * hidden, not removed, and keeps falling until updateBombSprite collects it below y -700.
     */
    public void splitOneBombSprite(final float cutx, final float cuty, final int index) {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (index < mBombSprite.size()) {
                    NinjaSprite sprite = mBombSprite.get(index);
                    int type = sprite.getType();
                    float x = sprite.getX() + sprite.getWidth() / 2;
                    float y = sprite.getY() + sprite.getHeight() / 2;

                    switch (type) {
                        case 1:
                            addTiemToBomb(TimeGameScene.this, cutx + 15, cuty + 15);
                            // timeAll drops by 5 here and by 10 more below, 15 s in all, so a 60 s
                            // round becomes 45 s long.
                            timeAll = timeAll - 5f;
                            sprite.setVisible(false);
                            camera.shake(0.8f, 20f);
                            // Force 500 and a radius of 200 m, which is 6400 px at 32 px per
                            // metre, so every body on screen gets a strong outward push from the
                            // cut point.
                            launchBomb(cutx, cuty, 500F, 200F);
                            Animated_bombbomb(x - 20, y - 10);
                            SFXManager.playBomb(1.0f, 0.5f);
                            // Posted to the update thread, so it runs after this effect finishes.
                            MoveAllNinjaSOut();
                            // Restarting the launcher timers makes each launcher wait a full
                            // interval before its next object.
                            mLaunchFirstNinjaTimeElapsed = 0;
                            mLaunchSecondNinjaTimeElapsed = 0;
                            mLaunchThirdNinjaTimeElapsed = 0;
                            timeAll = timeAll - 10f;

                            break;
                        case 2:
                            addIceToBomb(TimeGameScene.this, cutx + 15, cuty + 15);
                            sprite.setVisible(false);
                            // While the overlay's 8.5 s run lasts (a 0.5 s fade to alpha 0.96,
                            // then an 8 s hold), the scene runs at half speed and the two main
                            // launchers fire every 1.0 s and 0.75 s of scene time. When it ends,
                            // slow motion stops and the intervals become 2.0 and 1.5 s. These stay
                            // until UpdateSpeed enters a new band and overwrites them.
                            isSlowMotionActive = true;
                            mFirstLauncherInterval = 1.0f;
                            mSecondLauncherInterval = 0.75f;
                            // Clearing the earlier modifiers lets a second ice bomb restart the
                            // overlay from its fade.
                            IceFron.clearEntityModifiers();
                            IceFron.setVisible(true);
                            IEntityModifier IceModifer = new SequenceEntityModifier(
                                    new AlphaModifier(0.5f, 0.1f, 0.96f, EaseStrongOut.getInstance()),
                                    new DelayModifier(8)
                            );
                            IEntityModifier.IEntityModifierListener IceListenr = new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                    isSlowMotionActive = false;
                                    mFirstLauncherInterval = 2.0f;
                                    mSecondLauncherInterval = 1.5f;
                                    IceFron.setVisible(false);
                                }
                            };
                            IceModifer.addModifierListener(IceListenr);
                            IceFron.registerEntityModifier(IceModifer);
                            break;
                        case 3:
                            sprite.setVisible(false);
                            scoreget = scoreget + 100;
                            // Launches from the left every 0.3 s for 10 s, then every 2.0 s until
                            // the next band change. The timer is registered on the engine, so its
                            // 10 s are real time, unaffected by slow motion or the pause menu, and
                            // it unregisters itself after firing.
                            mFirstLauncherInterval = 0.3F;
                            engine.registerUpdateHandler(new TimerHandler(10, false, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pTimerHandler) {
                                    mFirstLauncherInterval = 2.0F;
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                }
                            }));

                            break;
                    }
                }
            }
        });
    }

    /**
     * Posted to the update thread. For each bottle whose sprite is below y -700, it unregisters
     * the physics connector and sets the body to (100, -700) px, which is (3.125, -21.875) m.
     */
    private void MoveAllNinjaSOut() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    if (mNinjaSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mNinjaSprite.get(i);

                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                        sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);

                        Vector2 vectorO = Vector2Pool.obtain(
                                100.0f / PIXEL_TO_METER_RATIO_DEFAULT,
                                -700.0f / PIXEL_TO_METER_RATIO_DEFAULT);
                        facePhysicsConnector.getBody().setTransform(vectorO, 0);
                        Vector2Pool.recycle(vectorO);
                        }
                    }

                }
            }
        });

    }

    /**
     * Plays the explosion once at 100 ms per frame at the given point. After 2 s it moves the
     * sprite off screen and returns it to BOMBBANG_POOL when that move ends.
     */
    public void Animated_bombbomb(float cutx, float cuty) {
        final NinjaSprite mCloud = BOMBBANG_POOL.obtainNinjaSprite(cutx, cuty);
        mCloud.animate(100, false);
        IEntityModifier CloudMoidifer = new SequenceEntityModifier(
                new DelayModifier(2.0f),
                new MoveModifier(0.01f,
                        10000.0f, 10000.0f,
                        10000.0f, 1000.0f)
        );
        IEntityModifier.IEntityModifierListener CloudListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                BOMBBANG_POOL.recyclePoolItem(mCloud);
            }
        };
        CloudMoidifer.addModifierListener(CloudListener);
        mCloud.registerEntityModifier(CloudMoidifer);
    }

    /**
     * Returns bottles and halves that fell below y -200 to the pool of their type, after
     * unregistering their physics connector and destroying its body. Runs on the update thread.
     */
    private void updateNinjaSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                int i;
                for (i = 0; i < mNinjaSprite.size(); i++) {

                    if (mNinjaSprite.get(i).getY() < -200) {
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        // Index i is valid in mBodys because the two lists are kept parallel.
                        Body ninjabody = mBodys.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                        sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        // The launchers produce types 1 to 8 only, so one of these cases matches
                        // every bottle that addNinjaSprite created.
                        switch (sprite.getType()) {
                            case 1:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject1Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 2:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject2Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 3:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject3Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 4:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject4Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 5:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject5Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 6:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject6Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 7:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject7Pool
                                        .recyclePoolItem(sprite);
                                break;
                            case 8:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodys.remove(ninjabody);
                                ninjaObject8Pool
                                        .recyclePoolItem(sprite);
                                break;
                        }
                    }
                }

                // Halves are not touch areas, so only the connector, the body, the list entry and
                // the pool need handling.
                for (i = 0; i < mSubSpritea.size(); i++) {
                    if (mSubSpritea.get(i).getY() < -200) {
                        NinjaSprite sprite = mSubSpritea.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                        sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        switch (sprite.getType()) {
                            case 1:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);

                                break;
                            case 2:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT2a_POOL.recyclePoolItem(sprite);

                                break;
                            case 3:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT3a_POOL.recyclePoolItem(sprite);

                                break;
                            case 4:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT4a_POOL.recyclePoolItem(sprite);

                                break;
                            case 5:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT5a_POOL.recyclePoolItem(sprite);

                                break;
                            case 6:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT6a_POOL.recyclePoolItem(sprite);

                                break;
                            case 7:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT7a_POOL.recyclePoolItem(sprite);

                                break;
                            case 8:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT8a_POOL.recyclePoolItem(sprite);

                                break;
                        }
                    }
                }

                for (i = 0; i < mSubSpriteb.size(); i++) {
                    if (mSubSpriteb.get(i).getY() < -200) {
                        NinjaSprite sprite = mSubSpriteb.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                        sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        switch (sprite.getType()) {
                            case 1:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);

                                break;
                            case 2:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT2b_POOL.recyclePoolItem(sprite);

                                break;
                            case 3:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT3b_POOL.recyclePoolItem(sprite);

                                break;
                            case 4:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT4b_POOL.recyclePoolItem(sprite);

                                break;
                            case 5:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT5b_POOL.recyclePoolItem(sprite);

                                break;
                            case 6:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT6b_POOL.recyclePoolItem(sprite);

                                break;
                            case 7:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT7b_POOL.recyclePoolItem(sprite);

                                break;
                            case 8:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT8b_POOL.recyclePoolItem(sprite);

                                break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Shells below y -200 go back to the pool of the gun that fired them.
     */
    private void updateShellSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mShell.size(); i++) {
                    if (mShell.get(i).getY() < -200) {
                        Sprite shell = mShell.get(i);

                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                        shell);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        // currentGunType is assigned only in createScene, so this is the pool the
                        // shell came from.
                        mShell.remove(shell);
                        (currentGunType == 1 ? shellak_pool : currentGunType == 2 ? shellmachine_pool : shell_pool)
                                .recyclePoolItem(shell);
                    }

                }
            }
        });

    }

    /**
     * Builds the game-over card off screen at (-1000, -1000). It holds restart, exit and store
     * buttons, a pulsing title, the selected gun's name, level, reload time and bullet count, and
     * score, high-score and gold lines. The sample texts only set initial content;
     * showScoreCardboard fills in the real values before sliding the card in.
     */
    public void initScordCard() {
        scoreCardBoard = new Sprite(-1000, -1000, resourceManager.ScoreCardBoardTextureRegion, vbom);
        mHud.attachChild(scoreCardBoard);
        scoreCardBoard.setZIndex(1);

        mHud.sortChildren();
        resetbutton = new Sprite(140, 110, resourceManager.mResetButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    // Restart loads a new time-mode scene, whose createScene rebuilds every pool
                    // and list.
                    SceneManager.getInstance().loadTimeGameScene(engine);
                    SFXManager.playClick(1.0f, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(resetbutton);
        backbutton = new Sprite(233, 110, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                    SFXManager.playClick(1.0f, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(backbutton);
        storebutton = new Sprite(356, 110, resourceManager.mStoreRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().loadStoreScene(engine);
                    SFXManager.playClick(1.0f, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(storebutton);

        SignSprite = new AnimatedSprite(20, 50, resourceManager.mSignTiledTextureRegion, vbom);
        SignSprite.setRotation(-15);
        SignSprite.animate(120, true);
        storebutton.attachChild(SignSprite);
        registerTouchArea(resetbutton);
        registerTouchArea(backbutton);
        registerTouchArea(storebutton);
        scoreCardTitle = new Sprite(290, 400, resourceManager.ScoreCardTitleTextureRegion, vbom);
        scoreCardBoard.attachChild(scoreCardTitle);
        // Endless pulse from scale 1 to 1.06 and back, every 2.4 s.
        scoreCardTitle.registerEntityModifier(
                new LoopEntityModifier(
                        null
                        , -1
                        , null
                        , new SequenceEntityModifier(
                        (new ScaleModifier(1.2f, 1f, 1.06f)),
                        (new ScaleModifier(1.2f, 1.06f, 1f))
                ))
        );
        Sprite scorecardplayer = new Sprite(490, 103, resourceManager.ScoreCardPlayerTextureRegion, vbom);
        scoreCardBoard.attachChild(scorecardplayer);


        // The capacities of 50, 30, 40 and 30 characters bound the texts set in the switch below.
        currentgunname = new Text(180, 238, resourceManager.font, "Your Gun: AK-47", 50, vbom);
        currentgunname.setScale(0.68f);
        scoreCardBoard.attachChild(currentgunname);
        currentgunlevel = new Text(160, 210, resourceManager.font, "Level: 7", 30, vbom);
        currentgunlevel.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunlevel.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunlevel);
        currentgunreloadingtime = new Text(160, 187, resourceManager.font, "Reloading Time: 1.1s", 40, vbom);
        currentgunreloadingtime.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunreloadingtime.setScale(0.55f);

        scoreCardBoard.attachChild(currentgunreloadingtime);
        currentgunbullets = new Text(160, 164, resourceManager.font, "Bullets: 30", 30, vbom);
        currentgunbullets.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunbullets.setScale(0.55f);

        scoreCardBoard.attachChild(currentgunbullets);

        // The gun lines follow the stored current weapon, which createScene may have just changed.
        switch (UserData.getInstance().getmCurrentWeapon()) {
            case 0:
                Sprite GunIcon0 = new Sprite(180, 300, resourceManager.ZuoLunTextureRegion, vbom);
                scoreCardBoard.attachChild(GunIcon0);
                currentgunname.setText("Your Gun: Revolver");
                currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getRevolverLevel()));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime())));
                currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getRevolverBullet()));
                break;
            case 1:
                Sprite GunIcon1 = new Sprite(180, 300, resourceManager.AKTextureRegion, vbom);
                GunIcon1.setRotation(-10);
                scoreCardBoard.attachChild(GunIcon1);
                currentgunname.setText("Your Gun: AK-47");
                currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getAKLevel()));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime())));
                currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getAKbullets()));
                break;
            case 2:
                Sprite GunIcon2 = new Sprite(180, 300, resourceManager.MachineTexureRegion, vbom);
                GunIcon2.setRotation(-10);
                scoreCardBoard.attachChild(GunIcon2);
                currentgunname.setText("Your Gun: Gatling");
                currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getMachineLevel()));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime())));
                currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getMachineBullets()));
                break;

        }

        // Sample values; showScoreCardboard and the update handler overwrite all three.
        highscoretext = new Text(395, 295, resourceManager.font, "High Score: 8766", 40, vbom);
        highscoretext.setScale(0.83f);
        highscoretext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(highscoretext);
        scoretext = new Text(395, 245, resourceManager.font, "Score: 6875", 35, vbom);
        scoretext.setScale(0.83f);
        scoretext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(scoretext);
        goldtext = new Text(395, 173, resourceManager.font, "Gold: 6000", 35, vbom);
        goldtext.setScale(0.9f);
        goldtext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(goldtext);
        scoreCardBoard.sortChildren();

    }

    /**
     * Fills the card from the final score, then saves the new gold total, money + score / 10 with
     * integer division; a score of 735 with 100 gold saves 173. The card slides from y 720 down to
     * 255 over 1.2 s with an elastic ease. When the slide finishes, the update handler starts
     * counting the score into the gold line.
     */
    public void showScoreCardboard() {

        scoretext.setText("Score: " + String.valueOf(scoreget));
        highscoretext.setText("High Score: " + String.valueOf(highScore));
        goldtext.setText("Gold: " + String.valueOf(UserData.getInstance().getMoney()));

        goldget = (scoreget / 10) + UserData.getInstance().getMoney();
        UserData.getInstance().setMoney(goldget);
        IEntityModifier scorecardModifier = new MoveModifier(1.2f, 400, 720, 400, 255, EaseElasticOut.getInstance());
        IEntityModifier.IEntityModifierListener scorecardModifierListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                ConvertScoretoMoeny = true;
            }
        };
        scorecardModifier.addModifierListener(scorecardModifierListener);
        scoreCardBoard.registerEntityModifier(scorecardModifier);

    }

    /**
     * Fires only while shots remain in the revolver. The tile index equals the shot count (1 after
     * the first shot), and an empty gun shows tile 6. Each shot spins the gun to 374° and back to
     * 360° in 0.44 s, ejects a shell body moving at (-2, 9) m/s, and places a hole at the touch
     * point at z-index 1, below the bottles at 900.
     */
    private void RevolverGunShoot(float x, float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getRevolverBullet()) {
            ShootBullet = ShootBullet + 1;
            GunFactory.getAnimatedGun().setCurrentTileIndex(ShootBullet);
            SFXManager.playRevolverFire(1.0f, 0.5f);
            GunFactory.getAnimatedGun().registerEntityModifier((
                    new SequenceEntityModifier(
                            new RotationModifier(0.34f, 0f, 374),
                            new RotationModifier(0.1f, 374, 360))));
            // The gun's coordinates plus the (70, 75) offset give its scene position, and the
            // shell starts 30 px right of and 25 px above that point.
            final Sprite shell = shell_pool.obtainNinjaSprite(GunFactory.getAnimatedGun().getX() + currentGunX + 30, GunFactory.getAnimatedGun().getY() + currentGunY + 25);

            userData = new HashMap<String, String>();

            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            Vector2 vector = Vector2Pool.obtain(-2, 9);
            shellbody.setLinearVelocity(vector);
            Vector2Pool.recycle(vector);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));

            NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);

            sortChildren();


        } else {
            // An empty gun plays the empty sound, kicks from 18° back to 0 and shows the reload
            // tip if it exists.
            GunFactory.getAnimatedGun().setCurrentTileIndex(6);
            SFXManager.playRevolverNull(1.0f, 0.5f);
            GunFactory.getAnimatedGun().registerEntityModifier(new RotationModifier(0.1f, 18, 0));
            if (Notification != null)
                Notification.setVisible(true);
        }
    }

    /**
     * Spins the revolver for the reload time. The first rotation lasts the reload time minus 0.1 s
     * and turns whole extra laps: with a 1.5 s reload, timeadd is 1.4 and (int) 1.4 is 1, so it
     * turns 1·3·360 + 720 = 1800° in 1.4 s, then settles from 374° to 360° in 0.1 s, 1.5 s in all.
     * In slow motion the durations are halved, just as the reload bar's progress is doubled. The
     * shot count returns to 0 only when the spin ends, and the tip counter is bumped.
     */
    private void RevolverAddBullet() {
        float timeadd = UserData.getInstance().getRevolverReloadingtime() - 0.1f;
        if (Notification != null) {
            if (Notification.isVisible() == true)
                Notification.setVisible(false);
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        if (isSlowMotionActive) {
            IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(
                    new RotationModifier(timeadd * 0.5f, 0, ((int) (timeadd * 0.5f)) * 3 * 360 + 360 + 360), new RotationModifier(0.1f, 374, 360)
            );
            IEntityModifier.IEntityModifierListener RevolverAddBulletListener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                    ShootBullet = 0;
                    TouchAddBulletKa = false;
                    GunFactory.getAnimatedGun().setRotation(0);
                    GunFactory.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
            GunFactory.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        } else {
            IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(
                    new RotationModifier(timeadd, 0, ((int) timeadd) * 3 * 360 + 360 + 360), new RotationModifier(0.1f, 374, 360)
            );
            IEntityModifier.IEntityModifierListener RevolverAddBulletListener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                    ShootBullet = 0;
                    TouchAddBulletKa = false;
                    GunFactory.getAnimatedGun().setRotation(0);
                    GunFactory.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
            GunFactory.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        }
    }

    /**
     * Fires while the AK has rounds left. A recoil tilt goes from -10° to -20° and back, the
     * cartridge row shifts one slot, the counter shows bullets minus shots (29 after the first of
     * 30), a shell is ejected at (-2, 10) m/s and a hole is left at the touch point. Restarting
     * the tilt from -10° each time keeps quick shots from stacking rotations.
     */
    private void AKGunShoot(float x, float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getAKbullets()) {
            ShootBullet = ShootBullet + 1;
            GunFactory.getSpriteGun().clearEntityModifiers();
            GunFactory.getSpriteGun().setRotation(-10);
            GunFactory.getSpriteGun().registerEntityModifier((
                    new SequenceEntityModifier(
                            new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()),
                            new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()),
                            new RotationModifier(0.01f, -10, -10))));
            AKBulletMove();
            shellText.setText(String.valueOf(UserData.getInstance().getAKbullets() - ShootBullet));
            SFXManager.playAKFire(1.0f, 0.5f);

            final Sprite shell = shellak_pool.obtainNinjaSprite(GunFactory.getSpriteGun().getX() + currentGunX + 30, GunFactory.getSpriteGun().getY() + currentGunY + 25);

            userData = new HashMap<String, String>();

            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            Vector2 vector = Vector2Pool.obtain(-2, 10);
            shellbody.setLinearVelocity(vector);
            Vector2Pool.recycle(vector);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));

            NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
        } else {
            GunFactory.getSpriteGun().clearEntityModifiers();
            GunFactory.getSpriteGun().setRotation(-10);
            GunFactory.getSpriteGun().registerEntityModifier((
                    new SequenceEntityModifier(
                            new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()),
                            new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()),
                            new RotationModifier(0.01f, -10, -10))));
            SFXManager.playRevolverNull(1.0f, 0.5f);
            if (Notification != null)
                Notification.setVisible(true);
        }
    }

    /**
     * Slides every cartridge 16 px left in 0.1 s and shows only indices ShootBullet to ShootBullet
     * + 9, a window of ten; after 3 shots, cartridges 3 to 12 are visible.
     */
    private void AKBulletMove() {
        for (int i = 0; i < mMoveShells.size(); i++) {
            float xx = mMoveShells.get(i).getX();
            float yy = mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier((new MoveModifier(0.1f, xx, yy, xx - 16, yy)));
            if (i > ShootBullet - 1 && i < ShootBullet + 10)
                mMoveShells.get(i).setVisible(true);
            else
                mMoveShells.get(i).setVisible(false);
        }
    }

    /**
     * Starts an AK reload. The counter is refilled at once, and each cartridge i is placed 160 px
     * right of its slot at base + 19 + 16·i, then slides those 160 px left over the reload time
     * (half that in slow motion). The first ten are visible, matching the window AKBulletMove
     * keeps, and the tip is hidden while its counter is bumped.
     */
    public void AKBulletsReloaidng() {
        float movetime = UserData.getInstance().getAKReloadingTime();
        SFXManager.playRAK(1.0f, 0.5f);
        if (Notification != null) {
            if (Notification.isVisible() == true)
                Notification.setVisible(false);
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }

        TouchAddBulletKa = false;
        ShootBullet = 0;
        shellText.setText(String.valueOf(UserData.getInstance().getAKbullets()));
        float Ox = AKGunFirstShellX + 19;
        float Oy = AKGunFirstShellY + 23;

        for (int i = 0; i < mMoveShells.size(); i++) {
            mMoveShells.get(i).setPosition(Ox + 160, Oy);
            if (i >= 10)
                mMoveShells.get(i).setVisible(false);
            else
                mMoveShells.get(i).setVisible(true);
            mMoveShells.get(i).clearEntityModifiers();
            if (isSlowMotionActive)
                mMoveShells.get(i).registerEntityModifier((new MoveModifier(movetime * 0.5f, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY())));
            else
                mMoveShells.get(i).registerEntityModifier((new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY())));
            Ox += 16;
        }
    }

    /**
     * Fires while the machine gun has rounds left. The gun is first set back to its rest point,
     * then kicks 15 px back (0.3 s, elastic), returns (0.2 s) and snaps to rest. The row, counter,
     * shell at (-2, 10) m/s and hole follow as for the AK, with the shell spawned 15 px above the
     * gun point instead of at (30, 25).
     */
    private void MachineGunShoot(float x, float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getMachineBullets()) {
            ShootBullet = ShootBullet + 1;
            GunFactory.getSpriteGun().clearEntityModifiers();
            GunFactory.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            GunFactory.getSpriteGun().registerEntityModifier((
                    new SequenceEntityModifier(
                            new MoveModifier(0.3f, GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), EaseElasticOut.getInstance()),
                            new MoveModifier(0.2f, GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), EaseStrongOut.getInstance()),
                            new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY))));
            MachineBulletMove();
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets() - ShootBullet));
            SFXManager.playTMachine(1.0f, 0.5f);
            final Sprite shell = shellmachine_pool.obtainNinjaSprite(GunFactory.getSpriteGun().getX() + currentGunX, GunFactory.getSpriteGun().getY() + currentGunY + 15);

            userData = new HashMap<String, String>();

            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            Vector2 vector = Vector2Pool.obtain(-2, 10);
            shellbody.setLinearVelocity(vector);
            Vector2Pool.recycle(vector);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));

            NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
        } else {
            GunFactory.getSpriteGun().clearEntityModifiers();
            GunFactory.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);

            GunFactory.getSpriteGun().registerEntityModifier((
                    new SequenceEntityModifier(
                            new MoveModifier(0.3f, GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), EaseElasticOut.getInstance()),
                            new MoveModifier(0.2f, GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), EaseStrongOut.getInstance()),
                            new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY))));
            SFXManager.playRevolverNull(1.0f, 0.5f);
            if (Notification != null)
                Notification.setVisible(true);
        }
    }

    private void MachineBulletMove() {
        for (int i = 0; i < mMoveShells.size(); i++) {
            float xx = mMoveShells.get(i).getX();
            float yy = mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier((new MoveModifier(0.1f, xx, yy, xx - 16, yy)));
            if (i > ShootBullet - 1 && i < ShootBullet + 10)
                mMoveShells.get(i).setVisible(true);
            else
                mMoveShells.get(i).setVisible(false);
        }
    }

    /**
     * Same reload as AKBulletsReloaidng with the machine gun's reload time, bullet count and
     * sound, and the same cartridge base point.
     */
    public void MachineBulletsReloaidng() {
        float movetime = UserData.getInstance().getMachineReloadingTime();
        SFXManager.playRMachine(1.0f, 0.5f);
        if (Notification != null) {
            if (Notification.isVisible() == true)
                Notification.setVisible(false);
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }

        TouchAddBulletKa = false;
        ShootBullet = 0;
        shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
        float Ox = AKGunFirstShellX + 19;
        float Oy = AKGunFirstShellY + 23;
        for (int i = 0; i < mMoveShells.size(); i++) {
            mMoveShells.get(i).setPosition(Ox + 160, Oy);
            if (i >= 10)
                mMoveShells.get(i).setVisible(false);
            else
                mMoveShells.get(i).setVisible(true);
            mMoveShells.get(i).clearEntityModifiers();
            if (isSlowMotionActive)
                mMoveShells.get(i).registerEntityModifier((new MoveModifier(movetime * 0.5f, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY())));
            else
                mMoveShells.get(i).registerEntityModifier((new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY())));
            Ox += 16;
        }
    }


    /**
     * Gives every round new lists and new pools, replacing the static pools left by any earlier
     * scene. Each bottle type has a whole-bottle pool and two half pools (a and b), so each sprite
     * can go back to the pool it came from. The revolver and AK shells share a texture but use
     * separate pools.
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
                resourceManager.Bottle1TextureRegion, TimeGameScene.this);

        ninjaObject2Pool = new NinjaObject1Pool(
                resourceManager.Bottle2TextureRegion, TimeGameScene.this);
        ninjaObject3Pool = new NinjaObject1Pool(
                resourceManager.Bottle3TextureRegion, TimeGameScene.this);
        ninjaObject4Pool = new NinjaObject1Pool(
                resourceManager.Bottle4TextureRegion, TimeGameScene.this);
        ninjaObject5Pool = new NinjaObject1Pool(
                resourceManager.Bottle5TextureRegion, TimeGameScene.this);
        ninjaObject6Pool = new NinjaObject1Pool(
                resourceManager.Bottle6TextureRegion, TimeGameScene.this);
        ninjaObject7Pool = new NinjaObject1Pool(
                resourceManager.Bottle7TextureRegion, TimeGameScene.this);
        ninjaObject8Pool = new NinjaObject1Pool(
                resourceManager.Bottle8TextureRegion, TimeGameScene.this);
        NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle1subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle2subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle3subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle4subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle5subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle6subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle7subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT8a_POOL = new NinjaObject1Pool(
                resourceManager.Bottle8subaTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle1subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle2subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle3subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle4subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle5subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle6subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle7subbTextureRegion, TimeGameScene.this);
        NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(
                resourceManager.Bottle8subbTextureRegion, TimeGameScene.this);
        shell_pool = new ShellPool(resourceManager.revolveShellTextureRegion, TimeGameScene.this);
        shellak_pool = new ShellPool(resourceManager.revolveShellTextureRegion, TimeGameScene.this);
        shellmachine_pool = new ShellPool(resourceManager.MachineShellTextureRegion, TimeGameScene.this);

        BOMB1_POOL = new BombObject1Pool(
                resourceManager.Bomb1TextureRegion, TimeGameScene.this);
        BOMBBANG_POOL = new NinjaObject1Pool(
                resourceManager.BombAnimatedTextureRegion, TimeGameScene.this);
        BOMB2_POOL = new BombObject1Pool(
                resourceManager.Bomb2TextureRegion, TimeGameScene.this);
        BOMB3_POOL = new BombObject1Pool(
                resourceManager.Bomb3TextureRegion, TimeGameScene.this);
        hole_pool = new NinjaObject1Pool(resourceManager.HoleTextureRegion, TimeGameScene.this);

    }

    /**
     * Adds to the score and refreshes the HUD number; bottle cuts are its only callers.
     */
    private void EditScore(int editvalue) {
        scoreget += editvalue;
        scoregetShow.setText(String.valueOf(scoreget));
    }

    /**
     * Saves the score as the time-mode high score when it beats the stored one, keeps highScore
     * for the card, then shows the card.
     */
    private void GameOver() {
        isOver = true;
        if (scoreget > UserData.getInstance().getTimeHighScore()) {
            UserData.getInstance().setTimeHighScore(scoreget);
            highScore = scoreget;
        } else
            highScore = UserData.getInstance().getTimeHighScore();
        Log.v("Eric", String.valueOf(highScore));
        showScoreCardboard();
    }

    /**
     * Attaches a "+points" popup at (x, y) to the given entity. The pool's onAttached resets it,
     * and it detaches and recycles itself about 0.9 s later.
     */
    public void addMoneyToMoneyBag(IEntity pEntity, float x, float y, int pMoney) {
        final Text MoneyPopup = MoneyTextPool.obtainPoolItem();
        MoneyPopup.setText("+" + String.valueOf(pMoney));
        MoneyPopup.setPosition(x, y);
        pEntity.attachChild(MoneyPopup);
    }

    /**
     * The time-penalty and ice popups work the same way, each ending about 1.4 s after being
     * attached.
     */
    public void addTiemToBomb(IEntity pEntity, float x, float y) {
        final Sprite timeMinus = TimeMinusPool.obtainPoolItem();
        timeMinus.setPosition(x, y);
        pEntity.attachChild(timeMinus);
    }

    public void addIceToBomb(IEntity pEntity, float x, float y) {
        final Sprite iceshow = IcePool.obtainPoolItem();
        iceshow.setPosition(x, y);
        pEntity.attachChild(iceshow);
    }

    /**
     * Builds the reload tip, hidden until a shot meets an empty gun. It bounces between x 150 and
     * 140 without end (0.3 s each way) and tilts -10° about its left edge. Its listener has
     * nothing to do, since a loop with count -1 never finishes.
     */
    private void AddNotification() {
        Notification = new Sprite(150, 200, resourceManager.backtoMenu_region, vbom);
        Notification.setRotationCenter(0, 0.5f);
        Notification.setRotation(-10);
        mHud.attachChild(Notification);
        Notification.setVisible(false);
        IEntityModifier NotificateionModifier = new LoopEntityModifier(
                null
                , -1
                , null
                , new SequenceEntityModifier(
                new MoveModifier(0.3f, 150, 200, 140, 200, EaseStrongOut.getInstance()),
                new MoveModifier(0.3f, 140, 200, 150, 200, EaseQuadOut.getInstance())
        ));
        IEntityModifier.IEntityModifierListener NotificateListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }
        };
        NotificateionModifier.addModifierListener(NotificateListener);
        Notification.registerEntityModifier(NotificateionModifier);
    }

    /**
     * Ready slides in from x -250 to the centre between 0.5 s and 1.2 s, holds for 0.4 s and is
     * moved off at 1.6 s. Go appears at the centre at 1.62 s and grows from scale 0.4 to 1.5 over
     * 0.8 s while fading out over 0.5 s. The parallel step lasts 0.8 s, so Go leaves and its
     * listener fires at about 2.43 s, setting isStart and launching one object from the second
     * launcher at once.
     */
    private void BeginGame() {
        Sprite ReadyIcon = new Sprite(-250, 240, resourceManager.ReadyTextureRegion, vbom);
        ReadyIcon.setZIndex(999);
        this.attachChild(ReadyIcon);
        IEntityModifier ReadyModifier = new SequenceEntityModifier(
                new DelayModifier(0.5f),
                new MoveModifier(0.7f, -250, 240, 400, 240, EaseStrongOut.getInstance()),
                new DelayModifier(0.4f),
                new MoveModifier(0.01f, 1000, -100, 1000, -100)
        );
        ReadyIcon.registerEntityModifier(ReadyModifier);
        Sprite GoIcon = new Sprite(1000, -100, resourceManager.GoTextureRegion, vbom);
        GoIcon.setZIndex(999);
        this.attachChild(GoIcon);

        IEntityModifier GoMoifier = new SequenceEntityModifier(
                new DelayModifier(1.61f),
                new MoveModifier(0.01f, 400, 240, 400, 240),
                new ParallelEntityModifier(
                        new ScaleModifier(0.8f, 0.4f, 1.5f, EaseStrongOut.getInstance()),
                        new AlphaModifier(0.5f, 1f, 0)
                ),
                new MoveModifier(0.01f, 1000, -100, 1000, -100)
        );
        IEntityModifier.IEntityModifierListener GoListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                isStart = true;
                launchObjectFromSecondLauncher();
            }
        };
        GoMoifier.addModifierListener(GoListener);
        GoIcon.registerEntityModifier(GoMoifier);
    }

    /**
     * Takes a bomb of the given type from its pool, with other types using type 1, and gives it a
     * circle body spinning at -2 rad/s. The body is placed at the launch point in metres and given
     * its velocity. Bombs draw above bottles (911 over 900) but below halves (991), are cuttable
     * touch areas, and are tracked only in mBombSprite, not in the parallel bottle lists.
     */
    private void addBombSprite(float pX, float pY, int type, int RandomX, int RandomY) {
        userData = new HashMap<String, String>();
        NinjaSprite ninjaobject;
        switch (type) {
            case 1:
                ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000, 10000);
                break;
            case 2:
                ninjaobject = BOMB2_POOL.obtainNinjaSprite(10000, 10000);
                break;
            case 3:
                ninjaobject = BOMB3_POOL.obtainNinjaSprite(10000, 10000);
                break;
            default:
                ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000, 10000);
                break;
        }
        ninjaobject.setType(type);
        ninjaobject.setZIndex(911);
        sortChildren();
        Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
        ninjabody.setAngularVelocity(-2);
        Vector2 vectorb = Vector2Pool.obtain(pX / PIXEL_TO_METER_RATIO_DEFAULT, pY / PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(vectorb, 0);
        Vector2Pool.recycle(vectorb);
        Vector2 vector = Vector2Pool.obtain(RandomX, RandomY);
        ninjabody.setLinearVelocity(vector);
        Vector2Pool.recycle(vector);
        userData.put("type", "object");
        ninjabody.setUserData(userData);
        registerTouchArea(ninjaobject);
        mBombSprite.add(ninjaobject);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));
    }

    /**
     * Removes bombs only once they are below y -700, and only when their physics connector is
     * found. The connector, body, touch area and list entry go, and the sprite returns to the pool
     * of its type.
     */
    private void updateBombSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mBombSprite.size(); i++) {
                    if (mBombSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mBombSprite.get(i);

                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                                        sprite);

                        switch (sprite.getType()) {
                            case 1:

                                userData = (HashMap<String, String>) sprite.getUserData();
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB1_POOL
                                            .recyclePoolItem(sprite);
                                }
                                break;
                            case 2:
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB2_POOL
                                            .recyclePoolItem(sprite);
                                }
                                break;
                            case 3:
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB3_POOL
                                            .recyclePoolItem(sprite);
                                }
                                break;
                        }
                    }

                }
            }
        });

    }


    /**
     * Maps scene seconds since Go to the launch intervals of the first, second and third
     * launchers: up to 8 s, 6 / 3.76 / 100; up to 20 s, 2.37 / 5.83 / 100; up to 45 s, 1.87 / 4.96
     * / 100; up to 80 s, 1.667 / 3.86 / 6.57; beyond 80 s, 1.467 / 5.76 / 3.27. The speedType
     * check writes them only on entering a band, so values set by bombs stay in force until the
     * next band begins.
     */
    private void UpdateSpeed(float timego) {
        if (timego <= speed1) {
            if (speedType != 0) {
                speedType = 0;
                mFirstLauncherInterval = 6;
                mSecondLauncherInterval = 3.76f;
                mThirdLauncherInterval = 100.0f;
            }

        } else if (timego > speed1 && timego <= speed2) {
            if (speedType != 1) {
                speedType = 1;
                mFirstLauncherInterval = 2.37f;
                mSecondLauncherInterval = 5.83f;
                mThirdLauncherInterval = 100.0f;
            }

        } else if (timego > speed2 && timego <= speed3) {
            if (speedType != 2) {
                speedType = 2;
                mFirstLauncherInterval = 1.87f;
                mSecondLauncherInterval = 4.96f;
                mThirdLauncherInterval = 100.0f;
            }

        } else if (timego > speed3 && timego <= speed4) {
            if (speedType != 3) {
                speedType = 3;
                mFirstLauncherInterval = 1.667f;
                mSecondLauncherInterval = 3.86f;
                mThirdLauncherInterval = 6.57f;
            }
        } else if (timego > speed4) {
            if (speedType != 4) {
                speedType = 4;
                mFirstLauncherInterval = 1.467f;
                mSecondLauncherInterval = 5.76f;
                mThirdLauncherInterval = 3.27f;
            }
        }
    }

    /**
     * Builds the pause menu: a 3×3, fully transparent rectangle parked at (10000, -10000) carries
     * restart, exit and continue buttons at x -80, 0 and 80 around it. The buttons are HUD touch
     * areas, so showMenu only has to move the rectangle to make them reachable. Continue hides the
     * menu and sets isStart again.
     */
    private void createMeau() {
        menuR = new Rectangle(10000, -10000, 3, 3, vbom);
        menuR.setAlpha(0f);
        mHud.attachChild(menuR);
        Sprite resetp = new Sprite(-80, 0, resourceManager.mResetButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.playClick(1.0f, 0.5f);
                    SceneManager.getInstance().loadTimeGameScene(engine);
                }
                return true;
            }
        };
        menuR.attachChild(resetp);
        Sprite backR = new Sprite(0, 0, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.playClick(1.0f, 0.5f);
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                }
                return true;
            }
        };
        menuR.attachChild(backR);

        Sprite goOn = new Sprite(80, 0, resourceManager.mNextTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    HideMenu();
                    SFXManager.playClick(1.0f, 0.5f);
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

    /**
     * Moves the menu to the centre and makes the scene skip its updates, which stops the physics,
     * the game loop and the scene's modifiers. The HUD keeps updating, so the menu still works.
     */
    private void showMenu() {
        menuR.setPosition(400, 240);
        this.setIgnoreUpdate(true);
    }

    /**
     * Parks the menu off screen again and lets the scene resume updating.
     */
    private void HideMenu() {
        menuR.setPosition(10000, -10000);
        this.setIgnoreUpdate(false);
    }
}
