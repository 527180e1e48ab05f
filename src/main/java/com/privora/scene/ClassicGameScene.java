/*
 * Runs one round of a shooting game in a Box2D world. Three launchers throw objects and bombs on
 * timers. A finger-down on an object splits it into two halves, and a finger-up elsewhere fires
 * the current gun, which ejects a shell body and leaves a hole sprite. createScene builds the
 * lists and pools first, then the physics world, gun, reload handle, HUD, hearts and score card,
 * and ends with the Ready/Go sequence whose finish sets isStart. One per-frame handler uses
 * isStart, isReloading and speedtime to pace launches, fill the reload bar, take hearts for
 * objects that fall through the bottom band and return fallen sprites to their pools every two
 * seconds. Losing the last heart saves the high score and gold and slides in a score card that
 * counts the score down into gold.
 */
package com.privora.scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.privora.TiledTest.Entities;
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

import javax.microedition.khronos.opengles.GL10;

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
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Registered in createScene as both the scene touch listener and the area touch listener: area
 * touches on objects and bombs cut them on finger-down, and scene touches fire or reload on
 * finger-up. Most state is plain fields shared by the touch handlers, the per-frame update handler
 * and the runnables posted to the update thread.
 */
public class ClassicGameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
    private Sprite scoreCardTitle;
    private Sprite storebutton;
    private Text currentgunname;
    private Text goldtext;
    private Text highscoretext;
    private Text scoretext;
    private Sprite heartlost3;
    private Sprite heart3;
    private Sprite heartlost2;
    private Sprite heart2;
    private Sprite heartlost1;
    private Sprite heart1;
    private Sprite scoreCardBoard;
    private Text currentgunbullets;
    private Text currentgunreloadingtime;
    private Rectangle menuR;
    private AnimatedSprite SignSprite;
    private Text currentgunlevel;
    private Sprite backbutton;
    private Sprite resetbutton;
    private ContactListener mContactListener;
    /**
     * Seconds since the last bottom-band check; each time this reaches 0.4 the update handler runs
     * NinjaSpriteDown and ages the holes.
     */
    private float mDownTime;
    /**
     * Separate accumulators: cleanup runs when the first reaches 2 s, and each launcher fires when
     * its own counter reaches its interval, after which that counter restarts from 0 rather than
     * from its overshoot.
     */
    private float mCleanupTimeElapsed, mLaunchFirstNinjaTimeElapsed, mLaunchSecondNinjaTimeElapsed, mLaunchThirdNinjaTimeElapsed;
    /**
     * Whole launched objects, plus the two half lists a split fills: each split takes one object
     * out of mNinjaSprite and adds one piece to each half list.
     */
    private ArrayList<NinjaSprite> mNinjaSprite, mSubSpritea, mSubSpriteb;
    public ArrayList<NinjaSprite> mBombSprite;
    /**
     * Hole sprites left by shots. Each 0.4 s tick raises a hole's counter, and at 20 ticks, about
     * 8 s of scene time, the hole goes back to hole_pool.
     */
    private ArrayList<NinjaSprite> mHoles;
    /**
     * Ejected shell sprites with physics bodies; updateShellSprite returns them to a pool once
     * they fall below y = -200.
     */
    private ArrayList<Sprite> mShell;
    /**
     * Only counted, in InitHearts, to set the starting heart total.
     */
    private ArrayList<Sprite> mHearts;
    /**
     * Ammo strip sprites taken from GunFactory for the AK and machine gun; they slide 16 px left
     * per shot and are laid out again on reload. For the revolver it stays the empty list
     * InitParts made.
     */
    private ArrayList<Sprite> mMoveShells;
    /**
     * False until the Go animation ends, while paused, and after the last heart is lost. Gates the
     * game logic in the update handler, shooting and cutting.
     */
    private boolean isStart = false;
    private int mLevel = 0, mChapter = 0;
    public static final boolean DEBUG = false;
    private Sprite IceFron;
    private Sprite Notification;
    private Sprite ShellAddKa;
    private Sprite ReloadingFrame;
    private Sprite ReloadingReal;
    private Sprite ReloadingText;
    private NinjaObject1Pool hole_pool;
    /**
     * Static pools, one per sprite kind: whole objects by type 1 to 8, a-halves and b-halves by
     * type, bombs by type 1 to 3, the bang animation and three shell kinds. InitParts replaces
     * every one of them on each createScene.
     */
    private static NinjaObject1Pool BOMBBANG_POOL;
    private static NinjaObject1Pool ninjaObject1Pool;
    private static NinjaObject1Pool ninjaObject2Pool;
    private static NinjaObject1Pool ninjaObject3Pool;
    private static NinjaObject1Pool ninjaObject4Pool;
    private static NinjaObject1Pool ninjaObject5Pool;
    private static NinjaObject1Pool ninjaObject6Pool;
    private static NinjaObject1Pool ninjaObject7Pool;
    private static NinjaObject1Pool ninjaObject8Pool;
    private static NinjaObject1Pool NINJASUBOBJECT1a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT2a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT3a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT4a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT5a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT6a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT7a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT8a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT1b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT2b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT3b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT4b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT5b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT6b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT7b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT8b_POOL;
    private static BombObject1Pool BOMB1_POOL;
    private static BombObject1Pool BOMB2_POOL;
    private static BombObject1Pool BOMB3_POOL;
    private static ShellPool shell_pool;
    private static ShellPool shellak_pool;
    private static ShellPool shellmachine_pool;
    /**
     * Rounds fired since the last reload. A shot is allowed while ShootBullet + 1 is within the
     * capacity UserData reports for the gun, and each reload routine sets it back to 0.
     */
    private int ShootBullet = 0;
    /**
     * True from the start of a reload until the update handler has counted
     * currentGunReloadingUpdate seconds; while it is set, shots, cuts and handle drags are
     * ignored.
     */
    private boolean isReloading = false;
    /**
     * Set when the score card finishes sliding in; from then on the update handler drains scoreget
     * by 10 points per frame into the gold display.
     */
    private boolean ConvertScoretoMoeny;
    /**
     * Set by any touch on the reload handle so that the next finger-up in onSceneTouchEvent
     * reloads instead of firing. The AK and machine reload routines clear it at once, the
     * revolver's only when its spin ends.
     */
    private boolean TouchAddBulletKa = false;
    public Random mRandom = new Random();
    /**
     * Scratch map for body user data. Each call that creates bodies first assigns a fresh map; the
     * two halves of one split share the map made for that split.
     */
    private static HashMap<String, String> userData;
    private TMXTiledMap mTMXTiledMap;
    /**
     * Round score: each cut adds 50 through EditScore, and the type 3 bomb adds 100 directly.
     */
    private int scoreget = 0;
    private int highScore = 0;
    private float currentGunX, currentGunY;
    /**
     * Seconds of play, fed to UpdateSpeed each frame; heartdown sets it back to 6 or 30.
     */
    private float speedtime;
    /**
     * Tier limits in seconds for UpdateSpeed: up to 8 is tier 0, up to 20 tier 1, up to 45 tier 2,
     * up to 80 tier 3, and anything longer tier 4.
     */
    private float speed1 = 8, speed2 = 20, speed3 = 45, speed4 = 80;
    /**
     * Current tier, 0 to 4. UpdateSpeed writes the launch intervals only when this changes, so
     * intervals set by bombs last until the next change of tier.
     */
    private int speedType;
    /**
     * Seconds between launches for the left, right and third launchers.
     */
    private float mFirstLauncherInterval, mSecondLauncherInterval, mThirdLauncherInterval;
    /**
     * Box2D collision category and mask bits. The fixture definitions in this class use BASKET as
     * their category and HOLE as their mask.
     */
    private static final short BALL = 0x0008;
    private static final short HOLE = 0x0020;
    private static final short BASKET = 0x0080;
    private static final short LAUNCH = 0x0004;
    private static final short WALL = 0x0001;
    private static final short ROPE = 0x0010;
    private static final short OBJECT = 0x0002;
    private static final short MASK_BASKET = 0x0020;
    private static final short MASK_BALL = 0x0013;
    private static final short MASK_HOLE = 0x0020;
    private static final short MASK = 0x000B;
    private static final short MASK_ROPE = 0x0018;
    /**
     * Gold total after the round: stored money plus scoreget / 10, computed in showScoreCardboard
     * and shown once the count-up ends.
     */
    private int goldget;
    /**
     * Hearts left, 3 at start. It is decremented before heartdown is called, and heartdown reacts
     * to the new value.
     */
    private int currentheart;

    /**
     * Stepped as an update handler of the scene, so pausing or slowing the scene pauses or slows
     * the physics too.
     */
    public FixedStepPhysicsWorld mPhysicsWorld;
    public HUD mHud;

    /**
     * gameTools supplies the distance between bodies used by launchBomb, and gunInitial builds the
     * gun sprites in createScene.
     */
    public static GameTools gameTools = new GameTools();
    public static GunInitial gunInitial = new GunInitial();
    public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0);

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Halving the elapsed time slows everything the scene updates: its children, entity
        // modifiers and registered handlers. That includes the fixed-step physics world, which
        // then takes half as many steps per real second.
        if (isSlowMotionActive) {
            super.onManagedUpdate(pSecondsElapsed / 2);
        } else {
            super.onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * SLOW MOTION BOMB POWER
     */
    public static boolean isSlowMotionActive = false;

    /**
     * Builds in dependency order. Lists and pools come first, since later steps obtain sprites
     * from them. Then the physics world, gun, reload handle and bar, then the HUD, which hearts,
     * the score card and the rounds text attach to, and last the per-frame handler.
     */
    @Override
    public void createScene() {
        InitParts();
        isSlowMotionActive = false;
        UserData.getInstance().init(resourceManager.context);
        SpriteBackground spBG = new SpriteBackground(new Sprite(400, 240, resourceManager.BackgroundTextureRegion, vbom));
        setBackgroundEnabled(true);
        setBackground(spBG);
        // 60 fixed steps per second, with 8 velocity and 3 position iterations. Gravity is twice
        // standard gravity (2 × 9.80665), pointing down because the y axis points up. Bodies use
        // AndEngine's default 32 pixels per metre, which is why positions below are divided by that
        // ratio before setTransform.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0.0F, -19.6133F), false, 8, 3);
        mContactListener = new WorldContact(resourceManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);
        registerUpdateHandler(mPhysicsWorld);

        // Selects the first weapon whose status is 2, checking weapons 1, 2 and 3 in that order.
        // If none has status 2, the stored current weapon is kept.
        if (UserData.getInstance().getmWeapon1Status() == 2) {
            UserData.getInstance().setmCurrentWeapon(0);
        } else if (UserData.getInstance().getmWeapon2Status() == 2) {
            UserData.getInstance().setmCurrentWeapon(1);
        } else if (UserData.getInstance().getmWeapon3Status() == 2) {
            UserData.getInstance().setmCurrentWeapon(2);
        }
        // Starts at tier 0 with the same intervals UpdateSpeed gives tier 0, so its first call
        // changes nothing. The 100 s third interval keeps that launcher quiet until tier 3 lowers
        // it.
        speedtime = 0;
        speedType = 0;
        mFirstLauncherInterval = 6f;
        mSecondLauncherInterval = 3.76f;
        mThirdLauncherInterval = 100f;
        // Reload handle. Dragging it down makes it follow the finger, and releasing it at or below
        // y = 240 starts a reload of the current gun.
        ShellAddKa = new Sprite(48, 200, resourceManager.ShellAddKaTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Ignored during a reload, so a reload in progress cannot be restarted from the
                // handle.
                if (!isReloading) {
                    if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
                        TouchAddBulletKa = true;
                        float y0 = pSceneTouchEvent.getY();
                        // The handle follows the finger only downward, from its current y to no
                        // lower than 142, and it shrinks by 0.05 on each such event. Example:
                        // handle at 200 and finger at 170 move it to 170, and its scale drops from
                        // 0.78 to 0.73.
                        if (y0 < getY() && y0 > 142) {
                            this.clearEntityModifiers();
                            this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, this.getX(), this.getY(), this.getX(), y0, EaseQuadOut.getInstance()), new ScaleModifier(0.1F, this.getScaleX(), this.getScaleX() - 0.05F, EaseQuadOut.getInstance())));
                        }
                    }

                    // Release, outside and cancel events all end the drag.
                    if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionCancel()) {
                        // A release at y ≤ 240 springs the handle back to y = 200 at scale 0.75
                        // and starts the reload. A release higher up only moves the handle back.
                        if (pSceneTouchEvent.getY() <= 240) {
                            this.clearEntityModifiers();
                            this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, this.getX(), this.getY(), this.getX(), 200, EaseElasticOut.getInstance()), new ScaleModifier(0.4F, this.getScaleX(), 0.75F, EaseElasticOut.getInstance())));
                            // Set before the reload routine runs, so that onSceneTouchEvent
                            // ignores this same finger-up when it receives it.
                            isReloading = true;

                            switch (currentGunType) {
                                case 0: //Revolver
                                    RevolverAddBullet();
                                    break;
                                case 1: //AK
                                    AKBulletsReloaidng();
                                    break;
                                case 2: //Machine
                                    MachineBulletsReloaidng();
                                    break;

                            }

                        } else {
                            // touch drag not raise higher
                            this.clearEntityModifiers();
                            this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, this.getX(), this.getY(), this.getX(), 200, EaseQuadOut.getInstance())));
                        }
                    }
                }
                // Returns false so the scene's own touch handling still sees the event.
                return false;
            }
        };
        // The rest scale before the first reload is 0.78. Each reload animates it to 0.75, and
        // onSceneTouchEvent compares against both values.
        ShellAddKa.setScale(0.78f);
        registerTouchArea(ShellAddKa);

        attachChild(ShellAddKa);
        // The gun is built at (70, 75), and currentGunX/Y keep that origin for shell spawn points
        // and reload bar positions.
        currentGunType = UserData.getInstance().getmCurrentWeapon();
        currentGun = gunInitial.InitGun(currentGunType, this, 70, 75);
        currentGunX = 70;
        currentGunY = 75;
        // The AK and machine gun use a sprite gun and an ammo strip. The revolver uses an animated
        // gun whose tile index follows the shots fired.
        if (currentGunType != 0) {

            GunFactory.getSpriteGun().setPosition(40, 8);
            GunFactory.getSpriteGun().setRotation(-10f);
            mMoveShells = GunFactory.getShells();
            // The machine gun sits further right and tilts more, and the handle moves 18 px right
            // with it.
            if (currentGunType == 2) {

                GunFactory.getSpriteGun().setPosition(80, -5);
                GunFactory.getSpriteGun().setRotation(-20f);
                ShellAddKa.setPosition(ShellAddKa.getX() + 18, ShellAddKa.getY());
            }
            // Rest position of the sprite gun. MachineGunShoot snaps back to it before each
            // recoil, so repeated shots cannot drift.
            GunSpriteX = GunFactory.getSpriteGun().getX();
            GunSpriteY = GunFactory.getSpriteGun().getY();
        } else {
            GunFactory.getAnimatedGun().setPosition(GunFactory.getAnimatedGun().getX(), GunFactory.getAnimatedGun().getY() - 10f);
        }

        // Per gun, this places the reload bar next to the gun and reads the reload seconds and
        // capacity. The bars are placed relative to the sprite gun set above: the AK bar at 40 +
        // 70 - 10 = 100 and 75 + 8 + 38 = 121, the machine gun bar at 80 + 70 - 15 = 135 and 75 -
        // 5 + 48 = 118.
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
            case 1://ak
                ReloadingFrame = new Sprite(GunFactory.getSpriteGun().getX() + 70 - 10, currentGunY + GunFactory.getSpriteGun().getY() + 38, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getAKReloadingTime();
                GunAllBullet = UserData.getInstance().getAKbullets();

                break;
            case 2://machine
                ReloadingFrame = new Sprite(GunFactory.getSpriteGun().getX() + 70 - 15, currentGunY + GunFactory.getSpriteGun().getY() + 48, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 17, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getMachineReloadingTime();
                GunAllBullet = UserData.getInstance().getMachineBullets();
                break;
        }

        // Scaling about the left edge makes setScaleX fill the bar from left to right.
        ReloadingReal.setScaleCenter(0, 0.5f);
        ReloadingText.registerEntityModifier(new LoopEntityModifier(null, LoopEntityModifier.LOOP_CONTINUOUS, null, new SequenceEntityModifier(new ScaleModifier(1.2f, 1f, 1.04f), new ScaleModifier(1.2f, 1.04f, 1f))));
        // Stays hidden until the update handler sees isReloading.
        ReloadingFrame.setVisible(false);
        // Replaces any HUD that a previous scene left on the shared camera.
        if (camera.getHUD() != null) {
            camera.setHUD(null);
        }
        // CreateHud sets mHud, which InitHearts, initScordCard and shellText attach to, so it must
        // run before them.
        camera.setHUD(CreateHud());


        InitHearts();
        initScordCard();
        // Starts the Ready/Go animation; isStart becomes true only when that animation ends.
        BeginGame();
        // Shows the rounds left for the AK and machine gun and is hidden for the revolver; each
        // gun gets its own offset.
        shellText = new Text(10, 10, resourceManager.font, "000", vbom);

        mHud.attachChild(shellText);
        if (currentGunType == 0) {
            shellText.setVisible(false);
        } else if (currentGunType == 1) {
            shellText.setText(String.valueOf(UserData.getInstance().getAKbullets()));
            shellText.setPosition(shellText.getX() + 25, shellText.getY() + 10);
        } else {
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
            shellText.setPosition(shellText.getX() + 18, shellText.getY() + 155);
        }
        // The empty-gun notice is built only while the counter is at most 5. Each reload made
        // while the notice exists raises that counter.
        if (UserData.getInstance().getOpenThisGameNumber() <= 5) {
            AddNotification();
        }
        // Invisible band, 1400 × 400, centred at (400, -200). An uncut object that touches it
        // costs a heart in NinjaSpriteDown.
        gametype1life = new Rectangle(400, -200, 1400, 400, vbom);
        gametype1life.setVisible(false);
        attachChild(gametype1life);
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        // Per-frame game loop. It is registered on the scene, so pausing stops it and slow motion
        // halves the time it receives.
        registerUpdateHandler(new IUpdateHandler() {
            // Reload seconds counted so far. In slow motion it advances twice as fast, which
            // cancels the halved scene time, so a reload still lasts its configured real seconds.
            float reloadingPadding = 0;

            // Gold shown during the count-up, starting from the money stored when the scene was
            // built.
            int goldpadding = UserData.getInstance().getMoney();

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (isStart) {
                    // Play time advances only while isStart is true, so the Ready/Go lead-in and
                    // pauses do not count toward tiers.
                    speedtime += pSecondsElapsed;
                    UpdateSpeed(speedtime);
                    if (isReloading) {
                        ReloadingFrame.setVisible(true);
                        if (isSlowMotionActive) {
                            reloadingPadding += pSecondsElapsed * 2;
                        } else {
                            reloadingPadding += pSecondsElapsed;
                        }
                        // The bar shows elapsed time over total time; a 1.1 s reload, for example,
                        // shows 0.5 after 0.55 s. Once past the total, the counter resets, the bar
                        // hides and shooting is allowed again.
                        if (reloadingPadding <= currentGunReloadingUpdate) {
                            ReloadingReal.setScaleX(reloadingPadding / currentGunReloadingUpdate);
                        } else {
                            reloadingPadding = 0;
                            isReloading = false;
                            ReloadingFrame.setVisible(false);
                        }
                    }
                    // Each launcher keeps its own counter, so launches from the three are not in
                    // step.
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
                    // Every 0.4 s, uncut objects are checked against the bottom band and the holes
                    // get older.
                    mDownTime += pSecondsElapsed;
                    if (mDownTime >= 0.4f) {
                        NinjaSpriteDown();
                        mDownTime = 0;
                        if (mHoles.size() != 0) {
                            // Removing a hole shifts the later ones down one slot, so i steps back
                            // to visit the hole that is now at i.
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
                    }
                    // Every 2 s, objects, halves, shells and bombs that have fallen out of view go
                    // back to their pools.
                    mCleanupTimeElapsed += pSecondsElapsed;
                    if (mCleanupTimeElapsed >= 2) {
                        updateNinjaSprite();
                        updateShellSprite();
                        updateBombSprite();
                        mCleanupTimeElapsed = 0;
                    }
                }
                // Sits outside the isStart check, so it runs after the round. Each frame takes 10
                // from scoreget and adds 1 to goldpadding. Example: a score of 250 with 300 stored
                // gold counts up to 325 over 25 frames, and then the else branch shows goldget.
                if (ConvertScoretoMoeny) {
                    if (scoreget != 0) {
                        scoreget -= 10;
                        goldpadding += 1;
                        goldtext.setText("Gold: " + String.valueOf(goldpadding));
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
        // Asks the VM for a collection after the heavy setup; the VM is free to ignore the
        // request.
        System.gc();
    }

    /**
     * Acts only on finger-up, while the round runs and no reload is in progress.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.isActionUp() && isStart && !isReloading) {
            //is user touch normal way
            if (!TouchAddBulletKa) {
                switch (currentGunType) {
                    case 0: //Revolver
                        RevolverGunShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                        break;
                    case 1: //AK
                        AKGunShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                        break;
                    case 2: //Machine
                        MachineGunShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                        break;

                }
            }
            //touch to reloading gun
            else {
                // TouchAddBulletKa stays set from a handle touch until a reload routine clears it,
                // so with no reload running this finger-up starts one.
                ShellAddKa.clearEntityModifiers();
                ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseElasticOut.getInstance()), new ScaleModifier(0.4F, ShellAddKa.getScaleX(), 0.75F, EaseElasticOut.getInstance())));
                isReloading = true;

                switch (currentGunType) {
                    case 0: //Revolver
                        RevolverAddBullet();
                        break;
                    case 1: //AK
                        AKBulletsReloaidng();
                        break;
                    case 2: //Machine
                        MachineBulletsReloaidng();
                        break;
                }
            }
            // touch drag not raise higher and auto put down
            if (!isReloading && ShellAddKa.getScaleX() < 0.75) {
                // A handle still smaller than its 0.75 rest scale was pulled by at least one drag
                // step of -0.05 from 0.78, so releasing anywhere starts a reload, unless the
                // branch above has just started one.
                ShellAddKa.clearEntityModifiers();
                ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseElasticOut.getInstance()), new ScaleModifier(0.4F, ShellAddKa.getScaleX(), 0.75F, EaseElasticOut.getInstance())));
                isReloading = true;
                switch (currentGunType) {
                    case 0: //Revolver
                        RevolverAddBullet();
                        break;
                    case 1: //AK
                        AKBulletsReloaidng();
                        break;
                    case 2: //Machine
                        MachineBulletsReloaidng();
                        break;
                }
            }
            // A scale in [0.75, 0.77) means the handle is at or near its resting scale. Only a
            // move back to y = 200 is registered, and it replaces any modifier set just above.
            if (ShellAddKa.getScaleX() < 0.77 && ShellAddKa.getScaleX() >= 0.75f) {
                ShellAddKa.clearEntityModifiers();
                ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseQuadOut.getInstance())));
            }

        }
        // Returns false, so the event is not marked as handled.
        return false;
    }

    /**
     * Cuts on finger-down only, and only while a round is left and no reload is running.
     * GunAllBullet is the capacity read when the scene was built.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown() && isStart && ShootBullet < GunAllBullet && !isReloading) {
            // fingercut only posts the split to the update thread, so the list does not change
            // while this loop runs.
            for (int i = 0; i < mNinjaSprite.size(); i++) {
                if (pTouchArea.equals(mNinjaSprite.get(i))) {
                    this.fingercut(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
                }
            }
            if (mBombSprite.size() != 0) {
                for (int i = 0; i < mBombSprite.size(); i++) {
                    if (pTouchArea.equals(mBombSprite.get(i))) {
                        this.fingercut_bomb(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empty-gun notice on the HUD. It starts hidden and wiggles 10 px left and back in a loop; a
     * shot with no rounds left shows it, and the next reload hides it.
     */
    private void AddNotification() {
        Notification = new Sprite(150, 200, resourceManager.backtoMenu_region, vbom);
        Notification.setRotationCenter(0, 0.5f);
        Notification.setRotation(-10f);
        mHud.attachChild(Notification);
        Notification.setVisible(false);
        IEntityModifier NotificateionModifier;
        NotificateionModifier = new LoopEntityModifier(null, LoopEntityModifier.LOOP_CONTINUOUS, null, new SequenceEntityModifier(new MoveModifier(0.3F, 150, 200, 140, 200, EaseStrongOut.getInstance()), new MoveModifier(0.3F, 140, 200, 150, 200, EaseQuadOut.getInstance())));
        IEntityModifier.IEntityModifierListener NotificatePackListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        };
        NotificateionModifier.addModifierListener(NotificatePackListener);
        Notification.registerEntityModifier(NotificateionModifier);
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_CLASSICGAME;
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    /**
     * Builds the HUD: home/pause button, sound toggle, best and current score badges, the ice
     * overlay and the hidden pause menu. It also sets mHud, which later setup steps use.
     */
    private HUD CreateHud() {
        mHud = new HUD();
        Sprite mHome = new Sprite(camera.getWidth() - 38, 35, resourceManager.HomeTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Home toggles pause. After game over, isOver blocks it so the round cannot be
                // resumed; during Ready/Go there is no pause to resume.
                if (pSceneTouchEvent.isActionUp() && !isOver) {
                    SFXManager.playClick(1f, 0.5f);
                    // While the round runs, Home pauses and shows the menu. While paused, which
                    // showMenu marks with setIgnoreUpdate, Home resumes.
                    if (isStart) {
                        isStart = false;
                        showMenu();
                    } else if (ClassicGameScene.this.isIgnoreUpdate()) {
                        HideMenu();
                        isStart = true;
                    }
                }
                // Returns true, so the tap goes no further.
                return true;
            }
        };
        mHud.attachChild(mHome);
        mHud.registerTouchArea(mHome);

        AnimatedSprite mMenuSound = new AnimatedSprite(camera.getWidth() - 38, 442, resourceManager.GameSoundTiledTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // Tile 0 means sound on; a tap switches the tile, the music and the sound
                    // effects together.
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
        Sprite BestScore = new Sprite(100, 435, resourceManager.BestScoreTextureRegion, vbom);
        mHud.attachChild(BestScore);
        Sprite CurrentScore = new Sprite(280, 435, resourceManager.CurrentScoreTextureRegion, vbom);
        mHud.attachChild(CurrentScore);
        // Current score, at most 20 characters; EditScore writes it.
        scoregetShow = new Text(120, 38, resourceManager.font, "0", 20, vbom);
        scoregetShow.setHorizontalAlign(HorizontalAlign.LEFT);
        scoregetShow.setScale(0.78f);
        CurrentScore.attachChild(scoregetShow);

        highScoreShow = new Text(120, 38, resourceManager.font, "9181", 20, vbom);
        highScoreShow.setHorizontalAlign(HorizontalAlign.LEFT);
        highScoreShow.setScale(0.78f);
        BestScore.attachChild(highScoreShow);
        // The best score comes from UserData when the scene is built.
        highScore = UserData.getInstance().getClassicHighScore();
        highScoreShow.setText(String.valueOf(highScore));
        // Full-screen overlay, shown while the ice bomb's slow motion lasts. Alpha blending lets
        // its fade show through.
        IceFron = new Sprite(400, 240, resourceManager.IceFrontTextureRegion, vbom);
        mHud.attachChild(IceFron);
        IceFron.setVisible(false);
        IceFron.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The pause menu attaches to mHud, so it has to be built after mHud exists.
        createMeau();
        return mHud;
    }

    /**
     * Left launcher at x = -5, horizontal speed 7 to 14 m/s, vertical 5 to 9 m/s before the bonus.
     * One roll in six gives a type 1 bomb at y = 150 with vertical speed 11 to 15. Otherwise it
     * throws an object of type 1 to 8 at y = 200 with vertical speed 10 to 14.
     */
    private void launchObjectFromFirstLauncher() {
        int speedx = mRandom.nextInt(8) + 7;
        int speedy = mRandom.nextInt(5) + 5;
        int type = mRandom.nextInt(8) + 1;
        int bomb = mRandom.nextInt(6);
        if (bomb == 5) {
            type = 1;
            addBombSprite(-5.0F, 150, type, speedx, speedy + 6);
        } else {
            addNinjaSprite(-5.0F, 200, type, speedx, speedy + 5);
        }

    }

    /**
     * Right launcher at x = 805 to 808, horizontal speed -7 to -11 m/s. Roll 14 of 0 to 15 gives a
     * type 1 bomb at y = 120 with vertical speed 13 to 17. Roll 13 gives a type 2 bomb at y 205 to
     * 209 with vertical speed 9 to 13. Any other roll gives an object at y = 200 with vertical
     * speed 10 to 14.
     */
    private void launchObjectFromSecondLauncher() {
        int speedx = -mRandom.nextInt(5) - 7;
        int speedy = mRandom.nextInt(5) + 5;
        int type = mRandom.nextInt(8) + 1;
        int bomb = mRandom.nextInt(16);
        // Bombs are skipped while the left interval is 0.5 s or less, as it is during the type 3
        // bomb's 0.3 s burst.
        if (bomb == 14 && mFirstLauncherInterval > 0.5f) {
            type = 1;
            addBombSprite(808.0F, 120, type, speedx, speedy + 8);

        } else if (bomb == 13 && mFirstLauncherInterval > 0.5f) {
            type = 2;
            addBombSprite(805.0F, speedy + 200, type, speedx, speedy + 4);
        } else {
            addNinjaSprite(805.0F, 200, type, speedx, speedy + 5);
        }

    }

    /**
     * Third launcher, from x = 816 at a random height. Vertical speed is 10 m/s in the lowest
     * third, 8 in the top third and 7 in between; horizontal speed is -12 to -9 m/s.
     */
    private void launchObjectFromThirdLauncher() {
        int speedx, speedy;
        int y = mRandom.nextInt((int) camera.getHeight());
        if (y < camera.getHeight() / 3) {

            speedy = 10;
        } else if (y > camera.getHeight() * 2 / 3) {
            speedy = 8;
        } else {
            speedy = 7;
        }
        speedx = mRandom.nextInt(4) - 12;
        int type = mRandom.nextInt(8) + 1;
        addNinjaSprite(816.0F, y, type, speedx, speedy);
    }

    /**
     * Takes a pooled object of the given type and gives it a dynamic box body at (x, y) px moving
     * at (speedx, speedy) m/s. It then makes the object touchable and tracks it in mNinjaSprite.
     */
    private void addNinjaSprite(float x, float y, int type, int speedx, int speedy) {

        userData = new HashMap<String, String>();
        NinjaSprite ninjaobject;
        switch (type) {
            case 1:
                ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 2:
                ninjaobject = ninjaObject2Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 3:
                ninjaobject = ninjaObject3Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 4:
                ninjaobject = ninjaObject4Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 5:
                ninjaobject = ninjaObject5Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 6:
                ninjaobject = ninjaObject6Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 7:
                ninjaobject = ninjaObject7Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            case 8:
                ninjaobject = ninjaObject8Pool.obtainNinjaSprite(10000F, 10000F);
                break;
            default:
                ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000F, 10000F);
                break;
        }
        // A reused sprite keeps its earlier state, so its tile and both flags are reset before it
        // flies again.
        ninjaobject.setCurrentTileIndex(2);
        ninjaobject.setZIndex(900);
        ninjaobject.clearCut();
        ninjaobject.clearIscolliesone();
        // The box is sized from the sprite. The sprite is obtained at (10000, 10000), and the body
        // transform below, copied through the connector, moves it into place.
        final Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
        // Bullet mode gives this fast body continuous collision checks in Box2D.
        ninjabody.setBullet(true);
        ninjaobject.setType(type);
        ninjabody.setAngularVelocity(-1);

        // Pixels become metres at 32 px per metre; for example, (-5, 200) px becomes (-0.15625,
        // 6.25) m.
        Vector2 vectorb = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(vectorb, 0);
        Vector2Pool.recycle(vectorb);

        Vector2 vector = Vector2Pool.obtain(speedx, speedy);
        ninjabody.setLinearVelocity(vector);
        Vector2Pool.recycle(vector);
        userData.put("type", "object");
        ninjabody.setUserData(userData);

        // Registering the touch area is what lets onAreaTouched see this object. sortChildren
        // applies z 900, so objects draw over holes at z 1.
        registerTouchArea(ninjaobject);
        sortChildren();

        mNinjaSprite.add(ninjaobject);
        // The connector copies the body's position and rotation onto the sprite on each physics
        // step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));

    }

    /**
     * Scores 50 and shows a +50 popup for the first cut only. markCut makes later taps and the
     * bottom-band check skip the object while its split is pending.
     */
    private void fingercut(float x, float y, int index) {

        if (mNinjaSprite.get(index).getCut() == false) {

            splitOneNinjaSprite(x, y, index);
            EditScore(50);
            addMoneyToMoneyBag(ClassicGameScene.this, x + 15, 15 + y, 50);
            mNinjaSprite.get(index).markCut();
            mNinjaSprite.get(index).clearIscolliesone();
        }

    }

    /**
     * Triggers the bomb's effect once; the bomb stays in mBombSprite until cleanup removes it.
     */
    private void fingercut_bomb(float x, float y, int index) {
        if (mBombSprite.get(index).getCut() == false) {
            splitOneBombSprite(x, y, index);
            mBombSprite.get(index).markCut();
        }
    }

    private Rectangle gametype1life;

    /**
     * Replaces a whole object with its two halves on the update thread, where bodies can be
     * destroyed and created outside the physics step. It then pushes nearby bodies apart and plays
     * the sound for the object's type.
     */
    public void splitOneNinjaSprite(final float cutx, final float cuty, final int index) {
        final NinjaSprite cutSprite = mNinjaSprite.get(index);
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                userData = new HashMap<String, String>();
                // The object was picked at touch time. The list may have changed before this
                // runnable runs, so its index is looked up again here.
                final int current = mNinjaSprite.indexOf(cutSprite);
                if (current >= 0) {
                    NinjaSprite sprite = mNinjaSprite.get(current);
                    int type = sprite.getType();
                    float x0 = sprite.getX();
                    float y0 = sprite.getY();
                    final NinjaSprite subspritea;
                    NinjaSprite subspriteb;
                    // The original body is parked at (3.125, -21.875) m, which is (100, -700) px,
                    // below the screen, then destroyed. Its connector and list entry go too,
                    // since the sprite goes back to its pool here.
                    PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                    if (facePhysicsConnector != null) {
                        float angle = sprite.getRotation();
                        Vector2 vectorO = Vector2Pool.obtain(3.125F, -21.875F);
                        facePhysicsConnector.getBody().setTransform(vectorO, 0);
                        Vector2Pool.recycle(vectorO);
                        mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                        mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        mNinjaSprite.remove(sprite);
                        unregisterTouchArea(sprite);

                        // The whole sprite goes back to its type's pool and the matching a-half is
                        // taken. Type 1 and any value outside 2 to 8 use the type 1 pools.
                        switch (type) {
                            case 2:
                                ninjaObject2Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT2a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            case 3:
                                ninjaObject3Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT3a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            case 4:
                                ninjaObject4Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT4a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            case 5:
                                ninjaObject5Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT5a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            case 6:
                                ninjaObject6Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT6a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            case 7:
                                ninjaObject7Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT7a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            case 8:
                                ninjaObject8Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT8a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                            default:
                                ninjaObject1Pool.recyclePoolItem(sprite);
                                subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(10000F, 10000F);
                                break;
                        }
                        // Half a turns about its top edge and half b about its bottom edge. Both
                        // are set to the whole object's angle, and z 991 draws them above whole
                        // objects.
                        subspritea.setRotationCenter(0.5f, 1);
                        subspritea.setRotation(angle);
                        subspritea.setType(type);
                        subspritea.setZIndex(991);
                        sortChildren();
                        Body body;

                        //Sub 1
                        body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyDef.BodyType.DynamicBody, OBJECT_NINJASub_FIXTURE_DEF);
                        body.setBullet(true);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                        Vector2 vector = Vector2Pool.obtain(x0 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y0 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
                        body.setTransform(vector, 0F);
                        Vector2Pool.recycle(vector);


                        Vector2 vectorZuo = Vector2Pool.obtain(-2, 1);
                        body.setLinearVelocity(vectorZuo);
                        Vector2Pool.recycle(vectorZuo);
                        mSubSpritea.add(subspritea);

                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));

                        // The b-half pool is chosen by type, with the same type 1 fallback.
                        switch (type) {
                            case 1:
                                subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 2:
                                subspriteb = NINJASUBOBJECT2b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 3:
                                subspriteb = NINJASUBOBJECT3b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 4:
                                subspriteb = NINJASUBOBJECT4b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 5:
                                subspriteb = NINJASUBOBJECT5b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 6:
                                subspriteb = NINJASUBOBJECT6b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 7:
                                subspriteb = NINJASUBOBJECT7b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            case 8:
                                subspriteb = NINJASUBOBJECT8b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                            default:
                                subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(10000F, 20000F);
                                break;
                        }
                        subspriteb.setRotationCenter(0.5f, 0);
                        subspriteb.setRotation(angle);
                        subspriteb.setType(type);
                        subspriteb.setZIndex(991);
                        sortChildren();

                        //sub 2
                        body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyDef.BodyType.DynamicBody, OBJECT_NINJASub_FIXTURE_DEF);
                        body.setBullet(true);
                        body.setAngularVelocity(-1);

                        userData.put("type", "object");
                        body.setUserData(userData);
                        // Half b is placed one half-a height above the cut point and moves right
                        // at 2 m/s, so the halves separate.
                        Vector2 vectorb = Vector2Pool.obtain(x0 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (subspritea.getHeight() + y0) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
                        body.setTransform(vectorb, 0F);
                        Vector2Pool.recycle(vectorb);

                        Vector2 vectorYou = Vector2Pool.obtain(2, 0);
                        body.setLinearVelocity(vectorYou);
                        Vector2Pool.recycle(vectorYou);

                        mSubSpriteb.add(subspriteb);
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));

                        // Blast at the top-right corner of half a, in px, with force 10 within 15
                        // m (480 px). A body 3 m away gets strength (15 - 3) / 15 = 0.8, so an
                        // impulse of 8.
                        launchBomb(subspritea.getWidth() + x0, subspritea.getHeight() + y0, 10, 15);

                        // sound fx
                        switch (type) {
                            case 1:
                                SFXManager.playBottle1(1, 0.5f);
                                break;
                            case 2:
                                SFXManager.playGlass1(1, 0.5f);
                                break;
                            case 3:
                                SFXManager.playTong4(1, 0.5f);
                                break;
                            case 4:
                                SFXManager.playTong4(1, 0.5f);
                                break;
                            case 5:
                                SFXManager.playGlass5(1, 0.5f);
                                break;
                            case 6:
                                SFXManager.playGlass6(1, 0.5f);
                                break;
                            case 7:
                                SFXManager.playCan7(1, 0.5f);
                                break;
                            case 8:
                                SFXManager.playGlass1(1, 0.5f);
                                break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Pushes every body in the world away from (x, y), given in px. Distance is measured in
     * metres, and strength falls linearly from 1 at the point to 0 at maxDistance. Bodies beyond
     * that distance are only logged.
     */
    public void launchBomb(float x, float y, float maxForce, float maxDistance) {
        Iterator<Body> iterator = mPhysicsWorld.getBodies();
        while (iterator.hasNext()) {
            Body b = iterator.next();
            Log.d("removeAll()", "While body: " + b);
            // The point is the same for every body; it is just converted again on each pass.
            float b2TouchX = x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            float b2TouchY = y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            try {
                Vector2 b2TouchPosition = Vector2Pool.obtain(b2TouchX, b2TouchY);
                Vector2 b2BodyPosition = Vector2Pool.obtain(b.getPosition().x, b.getPosition().y);
                Random mRandom = new Random();
                float distance = gameTools.getDistance(b2BodyPosition, b2TouchPosition);
                if (distance < maxDistance) {
                    // Example: maxForce 500 and maxDistance 200 give a body 50 m away a strength
                    // of 0.75 and an impulse of 375.
                    float strength = (maxDistance - distance) / maxDistance;
                    float force = strength * maxForce;
                    // angle points from the body toward the blast, and dividing by -1 flips it, so
                    // the impulse pushes away. A body 3 m left of the point has angle 0 and is
                    // pushed along -x. Each body in range also gets a random spin impulse of -10
                    // to 9.
                    float angle = (float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y, b2TouchPosition.x - b2BodyPosition.x);


                    // Apply rotation
                    b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);

                    // Apply blast linear impulse
                    b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1,
                            (float) Math.sin(angle) * force / -1), b.getPosition(), true);

                }
                // The pooled vectors are returned after each body. An exception in between is
                // logged, and the loop moves on to the next body.
                Vector2Pool.recycle(b2TouchPosition);
                Vector2Pool.recycle(b2BodyPosition);
            } catch (Exception e) {
                Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + b);
                e.printStackTrace();
            }

        }
    }

    /**
     * Applies a bomb's effect on the update thread. Type 1 costs a heart, with a blast and a
     * screen shake. Type 2 starts slow motion with faster launches, and type 3 gives 100 points
     * and a 10 s burst from the left launcher.
     */
    public void splitOneBombSprite(final float cutx, final float cuty, final int index) {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (index < mBombSprite.size()) {
                    NinjaSprite sprite = mBombSprite.get(index);
                    int type = sprite.getType();
                    // Centre of the bomb, used to place the bang animation.
                    float x0 = sprite.getX() + sprite.getWidth() / 2;
                    float y0 = sprite.getY() + sprite.getHeight() / 2;
                    switch (type) {
                        case 1:
                            // Type 1: the popup appears 15 px from the cut point, and the bang
                            // appears (-20, -10) px from the bomb's centre.
                            addTiemToBomb(ClassicGameScene.this, cutx + 15, cuty + 15);
                            sprite.setVisible(false);
                            camera.shake(0.8f, 20);
                            // Force 500 within 200 m, which is 6400 px at 32 px per metre.
                            launchBomb(cutx, cuty, 500, 200);
                            Animated_bombbomb(x0 - 20, y0 - 10);
                            //bomb sound
                            SFXManager.playBomb(1, 0.5f);
                            // Only sprites already below y = -700 lose their physics connector
                            // and are parked again. Objects still on
                            // screen are left to the blast.
                            MoveAllNinjaSOut();
                            // Clearing all three launch counters makes each launcher wait a full
                            // interval before its next launch.
                            mLaunchFirstNinjaTimeElapsed = 0;
                            mLaunchSecondNinjaTimeElapsed = 0;
                            mLaunchThirdNinjaTimeElapsed = 0;
                            // At 0 hearts nothing more is taken.
                            if (currentheart != 0) {
                                currentheart -= 1;
                                heartdown(currentheart);
                            }

                            break;
                        case 2:
                            addIceToBomb(ClassicGameScene.this, cutx + 15, cuty + 15);
                            sprite.setVisible(false);

                            // Type 2: slow motion halves scene time, while the left and right
                            // launchers speed up to 1 s and 0.75 s.
                            isSlowMotionActive = true;
                            mFirstLauncherInterval = 1f;
                            mSecondLauncherInterval = 0.75f;
                            IceFron.clearEntityModifiers();
                            IceFron.setVisible(true);
                            // The overlay fades from 0.1 to 0.96 alpha over 0.5 s and then holds
                            // for 8 s. When that sequence ends, slow motion stops and the
                            // intervals become 2 s and 1.5 s.
                            IEntityModifier IceModifer = new SequenceEntityModifier(new AlphaModifier(0.5f, 0.1f, 0.96f, EaseStrongOut.getInstance()), new DelayModifier(8f));
                            IEntityModifier.IEntityModifierListener IceListenr = new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

                                    // These values last until UpdateSpeed next changes tier, since
                                    // it writes intervals only on a change of tier.
                                    isSlowMotionActive = false;
                                    mFirstLauncherInterval = 2f;
                                    mSecondLauncherInterval = 1.5f;
                                    IceFron.setVisible(false);
                                }
                            };
                            IceModifer.addModifierListener(IceListenr);
                            IceFron.registerEntityModifier(IceModifer);


                            break;
                        case 3:
                            sprite.setVisible(false);
                            // Added straight to scoreget, so scoregetShow shows it only with the
                            // next EditScore.
                            scoreget += 100;

                            mFirstLauncherInterval = 0.3f;
                            // Registered on the engine rather than the scene, so its 10 s run on
                            // unscaled time and keep running while the scene is paused. The timer
                            // unregisters itself after setting the interval back to 2 s.
                            engine.registerUpdateHandler(new TimerHandler(10f, false, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pTimerHandler) {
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

    private void MoveAllNinjaSOut() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    // The body stays in the world and the sprite stays in mNinjaSprite. With the
                    // connector gone, updateNinjaSprite later finds no connector and only
                    // unregisters and pools the sprite.
                    if (mNinjaSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            Vector2 vectorO = Vector2Pool.obtain(3.125F, -21.875F);
                            facePhysicsConnector.getBody().setTransform(vectorO, 0);
                            Vector2Pool.recycle(vectorO);
                        }
                    }
                }
            }
        });
    }

    /**
     * Plays the bang animation once at 100 ms per frame. After 2 s it moves the sprite far
     * off-screen and returns it to BOMBBANG_POOL.
     */
    public void Animated_bombbomb(final float x, final float y) {
        final NinjaSprite mCloud = BOMBBANG_POOL.obtainNinjaSprite(x, y);

        mCloud.animate(100, false);
        IEntityModifier CloudMoidifer;
        // The final 0.01 s move to (10000, 1000) takes the sprite out of view before it is
        // recycled.
        CloudMoidifer = new SequenceEntityModifier(new DelayModifier(2f), new MoveModifier(0.01f, 10000, 10000, 10000, 1000));
        IEntityModifier.IEntityModifierListener CloudListener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                BOMBBANG_POOL.recyclePoolItem(mCloud);
            }
        };
        CloudMoidifer.addModifierListener(CloudListener);
        mCloud.registerEntityModifier(CloudMoidifer);
    }

    /**
     * Every 2 s, whole objects below y = -700 and halves below y = -200 lose their body and
     * connector and go back to their type's pool. Whole objects also stop being touch areas.
     */
    private void updateNinjaSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    if (mNinjaSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

                        }
                        switch (sprite.getType()) {
                            case 1:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject1Pool.recyclePoolItem(sprite);
                                break;
                            case 2:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject2Pool.recyclePoolItem(sprite);
                                break;
                            case 3:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject3Pool.recyclePoolItem(sprite);
                                break;
                            case 4:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject4Pool.recyclePoolItem(sprite);
                                break;
                            case 5:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject5Pool.recyclePoolItem(sprite);
                                break;
                            case 6:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject6Pool.recyclePoolItem(sprite);
                                break;
                            case 7:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject7Pool.recyclePoolItem(sprite);
                                break;
                            case 8:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                ninjaObject8Pool.recyclePoolItem(sprite);
                                break;
                        }
                    }
                }
                // Halves were never registered as touch areas, so they are only removed from the
                // list and pooled.
                for (int i = 0; i < mSubSpritea.size(); i++) {
                    if (mSubSpritea.get(i).getY() < -200) {
                        NinjaSprite sprite = mSubSpritea.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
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
                // Same removal for the b-halves, with their own pools.
                for (int i = 0; i < mSubSpriteb.size(); i++) {
                    if (mSubSpriteb.get(i).getY() < -200) {
                        NinjaSprite sprite = mSubSpriteb.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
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
     * Runs on the update thread; shells below y = -200 lose their connector and body and go back
     * to a pool.
     */
    private void updateShellSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mShell.size(); i++) {
                    if (mShell.get(i).getY() < -200) {
                        Sprite shell = mShell.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(shell);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

                        }
                        // The gun type is fixed for the whole scene, so every shell in mShell came
                        // from the pool chosen here for that gun.
                        mShell.remove(shell);
                        (currentGunType == 1 ? shellak_pool : currentGunType == 2 ? shellmachine_pool : shell_pool).recyclePoolItem(shell);
                    }
                }
            }
        });
    }

    /**
     * scoregetShow and highScoreShow sit on the HUD score badges; shellText shows rounds left.
     */
    private Text scoregetShow, highScoreShow, shellText;
    /**
     * Origin of the ammo strip layout shared by both reload routines; a reload puts shell i at
     * this x plus 19 + 16 × i.
     */
    private float AKGunFirstShellX, AKGunFirstShellY;
    /**
     * currentGunType is 0 for the revolver, 1 for the AK and 2 for the machine gun. GunAllBullet
     * is that gun's capacity when the scene was built and gates cutting.
     */
    private int currentGunType, GunAllBullet;
    private GunFactory currentGun;
    /**
     * Reload duration in seconds for the current gun, read by the update handler.
     */
    private float currentGunReloadingUpdate;
    private float GunSpriteX, GunSpriteY;
    /**
     * Pool of floating +N texts. Each text resets when attached, then each second loses 1 alpha
     * and 1 scale while its tilt shrinks toward 0. At alpha 0.1, about 0.9 s after it appears, it
     * hides and returns to the pool.
     */
    GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {

        @Override
        protected Text onAllocatePoolItem() {

            return new Text(1000, -1000, resourceManager.font, "", 20, vbom) {
                Text thisText = this;

                @Override
                public void onAttached() {
                    this.setVisible(true);
                    this.setAlpha(1);
                    this.setScale(1.5f);
                    this.setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    this.setAlpha(this.getAlpha() - (pSecondsElapsed / 1));
                    this.setScale(this.getScaleX() - pSecondsElapsed);
                    this.setRotation(this.getRotation() - this.getRotation() * pSecondsElapsed * 1);
                    if (this.getAlpha() <= 0.1f) {
                        this.setVisible(false);
                        // Detaching and recycling are posted to the update thread instead of being
                        // done inside this entity's own update.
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
     * Same life cycle as the money texts, but timed on scale: starting at 1.5 and shrinking 1 per
     * second, it reaches 0.1 after 1.4 s.
     */
    GenericPool<Sprite> TimeMinusPool = new GenericPool<Sprite>() {

        @Override
        protected Sprite onAllocatePoolItem() {

            return new Sprite(1000, -1000, resourceManager.TimeMinusTextureRegion, vbom) {
                Sprite thisSprite = this;

                @Override
                public void onAttached() {
                    this.setVisible(true);
                    this.setAlpha(1);
                    this.setScale(1.5f);
                    this.setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    this.setScale(this.getScaleX() - pSecondsElapsed);
                    this.setRotation(this.getRotation() - this.getRotation() * pSecondsElapsed * 1);
                    if (this.getScaleX() <= 0.1f) {
                        this.setVisible(false);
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
     * Ice popup, with the same scale-timed life cycle as TimeMinusPool.
     */
    GenericPool<Sprite> IcePool = new GenericPool<Sprite>() {

        @Override
        protected Sprite onAllocatePoolItem() {

            return new Sprite(1000, -1000, resourceManager.IceShowTextureRegion, vbom) {
                Sprite thisSprite = this;

                @Override
                public void onAttached() {
                    this.setVisible(true);
                    this.setAlpha(1);
                    this.setScale(1.5f);
                    this.setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);

                    this.setScale(this.getScaleX() - pSecondsElapsed);
                    this.setRotation(this.getRotation() - this.getRotation() * pSecondsElapsed * 1);
                    if (this.getScaleX() <= 0.1f) {
                        this.setVisible(false);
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
     * Builds the game-over card on the HUD and parks it at (-1000, -1000) until showScoreCardboard
     * slides it in. Its buttons restart the round, go back to the menu or open the store. Its
     * texts show the current gun's level, reload time and capacity.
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
                    setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    // Finger-down only enlarges the button; the action happens on finger-up.
                    SceneManager.getInstance().loadClassicGameScene(engine);
                    SFXManager.playClick(1f, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(resetbutton);
        backbutton = new Sprite(233, 110, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                    SFXManager.playClick(1f, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(backbutton);

        storebutton = new Sprite(356, 110, resourceManager.mStoreRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().loadStoreScene(engine);
                    SFXManager.playClick(1f, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(storebutton);

        SignSprite = new AnimatedSprite(20, 50, resourceManager.mSignTiledTextureRegion, vbom);
        SignSprite.setRotation(-15f);
        SignSprite.animate(120, true);
        storebutton.attachChild(SignSprite);

        // The card's buttons are registered as touch areas of the scene, not of the HUD.
        registerTouchArea(resetbutton);
        registerTouchArea(backbutton);
        registerTouchArea(storebutton);
        scoreCardTitle = new Sprite(290, 400, resourceManager.ScoreCardTitleTextureRegion, vbom);
        scoreCardBoard.attachChild(scoreCardTitle);
        scoreCardTitle.registerEntityModifier(new LoopEntityModifier(null, LoopEntityModifier.LOOP_CONTINUOUS, null, new SequenceEntityModifier(new ScaleModifier(1.2f, 1f, 1.06f), new ScaleModifier(1.2f, 1.06f, 1f))));
        Sprite scorecardplayer = new Sprite(490, 103, resourceManager.ScoreCardPlayerTextureRegion, vbom);
        scoreCardBoard.attachChild(scorecardplayer);

        // The number before vbom is the text's character capacity; the gun switch below rewrites
        // these texts.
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


        //gun icon
        switch (UserData.getInstance().getmCurrentWeapon()) {
            // The gun icon and stats follow the current weapon stored in UserData.
            case 0:
                Sprite gunIcon0 = new Sprite(180, 300, resourceManager.ZuoLunTextureRegion, vbom);
                scoreCardBoard.attachChild(gunIcon0);
                currentgunname.setText("Your Gun: Revolver");
                currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getRevolverLevel()));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(UserData.getInstance().getRevolverReloadingtime()));
                currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getRevolverBullet()));
                break;
            case 1:
                Sprite gunIcon1 = new Sprite(180, 300, resourceManager.AKTextureRegion, vbom);
                gunIcon1.setRotation(-10);
                scoreCardBoard.attachChild(gunIcon1);
                currentgunname.setText("Your Gun: AK-47");
                currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getAKLevel()));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(UserData.getInstance().getAKReloadingTime()));
                currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getAKbullets()));
                break;
            case 2:
                Sprite gunIcon2 = new Sprite(180, 300, resourceManager.MachineTexureRegion, vbom);
                gunIcon2.setRotation(-10);
                scoreCardBoard.attachChild(gunIcon2);
                currentgunname.setText("Your Gun: Gatling");
                currentgunlevel.setText("Level: " + String.valueOf(UserData.getInstance().getMachineLevel()));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(UserData.getInstance().getMachineReloadingTime()));
                currentgunbullets.setText("Bullets: " + String.valueOf(UserData.getInstance().getMachineBullets()));
                break;
        }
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
     * Fills in the card, adds the round's gold to UserData straight away and slides the card in.
     * The count-up waits until the slide ends.
     */
    public void showScoreCardboard() {
        scoretext.setText("Score: " + String.valueOf(scoreget));
        highscoretext.setText("High Score: " + String.valueOf(highScore));
        goldtext.setText("Gold: " + String.valueOf(UserData.getInstance().getMoney()));
        // Integer division drops the last digit; for example, a score of 1230 with 400 stored
        // gives 123 + 400 = 523.
        goldget = (scoreget / 10) + UserData.getInstance().getMoney();
        UserData.getInstance().setMoney(goldget);
        IEntityModifier scorecardModifier;
        // Moves from (400, 720) down to (400, 255) over 1.2 s with an elastic ease.
        scorecardModifier = new MoveModifier(1.2f, 400, 720, 400, 255, EaseElasticOut.getInstance());
        IEntityModifier.IEntityModifierListener scorecardModifierListener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                ConvertScoretoMoeny = true;
            }
        };
        scorecardModifier.addModifierListener(scorecardModifierListener);
        scoreCardBoard.registerEntityModifier(scorecardModifier);
    }

    /**
     * Fires one revolver round if the capacity allows it: the gun spins, a shell body is ejected
     * and a hole appears at the touch point. With no rounds left it shows tile 6, plays the empty
     * sound and shows the notice.
     */
    private void RevolverGunShoot(final float x, final float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getRevolverBullet()) {
            ShootBullet += 1;
            // The tile index equals the rounds fired, so shot 1 shows tile 1.
            GunFactory.getAnimatedGun().setCurrentTileIndex(ShootBullet);
            SFXManager.playRevolverFire(1, 0.5f);
            // Turns to 374° over 0.34 s, then settles back to 360° over 0.1 s.
            GunFactory.getAnimatedGun().registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.34f, 0, 374), new RotationModifier(0.1f, 374, 360)));
            // The shell starts at the gun's position plus the (70, 75) origin, offset by (30, 25),
            // and flies up and left at (-2, 9) m/s.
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

            // z 1 and sortChildren keep the hole under launched objects, which use z 900 and
            // higher.
            final NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
            sortChildren();
        } else {
            GunFactory.getAnimatedGun().setCurrentTileIndex(6);
            SFXManager.playRevolverNull(1, 0.5f);
            GunFactory.getAnimatedGun().registerEntityModifier(new RotationModifier(0.1f, 18, 0));
            if (Notification != null) {
                Notification.setVisible(true);
            }
        }
    }

    /**
     * Spins the revolver for the reload. Only when the spin ends are ShootBullet and
     * TouchAddBulletKa cleared and the gun reset to tile 0 and angle 0.
     */
    private void RevolverAddBullet() {
        // 0.1 s is held back for the final settling turn, so the two steps together last the
        // reload time.
        float timeadd = UserData.getInstance().getRevolverReloadingtime() - 0.1f;
        if (Notification != null) {
            if (Notification.isVisible()) {
                Notification.setVisible(false);
            }
            // Each reload made while the notice exists raises the counter that createScene
            // compares with 5.
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        // The cast comes before the multiply, so whole seconds set the number of turns. Example
        // with a 1.6 s reload: timeadd is 1.5, and the normal spin goes to 1 × 3 × 360 + 720 =
        // 1800° over 1.5 s. In slow motion it lasts 0.75 s, and since (int) 0.75 = 0 it goes to
        // 720°.
        if (isSlowMotionActive) {
            IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(new RotationModifier((float) (timeadd * 0.5), 0, (int) (0.5f * timeadd) * 3 * 360 + 720), new RotationModifier(0.1f, 374, 360));
            IEntityModifier.IEntityModifierListener RevolverAddBulletModifiermListener = new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                }

                @Override
                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                    ShootBullet = 0;
                    TouchAddBulletKa = false;
                    GunFactory.getAnimatedGun().setRotation(0);
                    GunFactory.getAnimatedGun().setCurrentTileIndex(0);

                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletModifiermListener);
            GunFactory.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        } else {
            IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(new RotationModifier(timeadd, 0, (int) timeadd * 3 * 360 + 720), new RotationModifier(0.1f, 374, 360));
            IEntityModifier.IEntityModifierListener RevolverAddBulletModifiermListener = new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                }

                @Override
                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                    ShootBullet = 0;
                    TouchAddBulletKa = false;
                    GunFactory.getAnimatedGun().setRotation(0);
                    GunFactory.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletModifiermListener);
            GunFactory.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        }

    }

    /**
     * Fires one AK round: recoil, strip advance, rounds-left text, sound, shell body and hole.
     * With no rounds left it recoils, plays the empty sound and shows the notice.
     */
    private void AKGunShoot(final float x, final float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getAKbullets()) {
            ShootBullet += 1;
            // Clearing the modifiers and resetting to -10° first means a shot fired during the
            // previous recoil starts from the resting angle.
            GunFactory.getSpriteGun().clearEntityModifiers();

            GunFactory.getSpriteGun().setRotation(-10f);
            // Kicks to -20° over 0.3 s and returns to -10° over 0.2 s; the last 0.01 s step pins
            // the resting angle.
            GunFactory.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()), new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()), new RotationModifier(0.01f, -10, -10)));

            AKBulletMove();
            // Rounds left is capacity minus ShootBullet; for example, capacity 30 after 4 shots
            // shows 26.
            shellText.setText(String.valueOf(UserData.getInstance().getAKbullets() - ShootBullet));
            SFXManager.playAKFire(1, 0.5f);

            // The shell starts 30 px right and 25 px above the gun plus origin, and flies up and
            // left at (-2, 10) m/s.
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
            final NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
        } else {
            GunFactory.getSpriteGun().clearEntityModifiers();

            GunFactory.getSpriteGun().setRotation(-10f);
            GunFactory.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()), new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()), new RotationModifier(0.01f, -10, -10)));
            SFXManager.playRevolverNull(1, 0.5f);
            if (Notification != null) {
                Notification.setVisible(true);
            }
        }


    }

    /**
     * Slides every strip shell 16 px left over 0.1 s and shows the ten starting at index
     * ShootBullet; for example, after 3 shots indices 3 to 12 are visible.
     */
    private void AKBulletMove() {
        for (int i = 0; i < mMoveShells.size(); i++) {
            float xx = mMoveShells.get(i).getX();
            float yy = mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier(new MoveModifier(0.1f, xx, yy, xx - 16, yy));
            if (i > ShootBullet - 1 && i < ShootBullet + 10) {
                mMoveShells.get(i).setVisible(true);
            } else {
                mMoveShells.get(i).setVisible(false);
            }
        }

    }

    /**
     * Clears the shot count and the handle flag at once, refills the text and replays the strip.
     * Shell i is placed 160 px right of its slot and slides 160 px left over the reload time, or
     * half that in slow motion.
     */
    public void AKBulletsReloaidng() {
        float movetime = UserData.getInstance().getAKReloadingTime();
        SFXManager.playRAK(1, 0.5f);
        if (Notification != null) {
            if (Notification.isVisible()) {
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        TouchAddBulletKa = false;
        ShootBullet = 0;
        shellText.setText(String.valueOf(UserData.getInstance().getAKbullets()));
        float Ox = AKGunFirstShellX + 19;
        float Oy = AKGunFirstShellY + 23;
        for (int i = 0; i < mMoveShells.size(); i++) {

            mMoveShells.get(i).setPosition(Ox + 160, Oy);
            // Only the first ten shells are shown at a time.
            if (i >= 10) {
                mMoveShells.get(i).setVisible(false);
            } else {
                mMoveShells.get(i).setVisible(true);
            }

            mMoveShells.get(i).clearEntityModifiers();

            if (isSlowMotionActive) {
                mMoveShells.get(i).registerEntityModifier(new MoveModifier((float) (movetime * 0.5), mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY()));
            } else {
                mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY()));
            }
            // Each next shell goes 16 px further right, matching the 16 px step of one shot.
            Ox += 16;
        }

    }

    /**
     * Fires one machine-gun round; its recoil is a 15 px slide left and back instead of a turn.
     */
    private void MachineGunShoot(final float x, final float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getMachineBullets()) {
            ShootBullet += 1;
            GunFactory.getSpriteGun().clearEntityModifiers();

            // Snapping to the rest position first keeps an interrupted recoil from shifting the
            // gun.
            GunFactory.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            GunFactory.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), EaseElasticOut.getInstance()), new MoveModifier(0.2f, GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), EaseStrongOut.getInstance()), new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY)));

            MachineBulletMove();
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets() - ShootBullet));
            SFXManager.playTMachine(1, 0.5f);

            // The shell starts at the gun's x plus origin and 15 px above its y plus origin.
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
            final NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
        } else {
            GunFactory.getSpriteGun().clearEntityModifiers();

            GunFactory.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            GunFactory.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), EaseElasticOut.getInstance()), new MoveModifier(0.2f, GunFactory.getSpriteGun().getX() - 15, GunFactory.getSpriteGun().getY(), GunFactory.getSpriteGun().getX(), GunFactory.getSpriteGun().getY(), EaseStrongOut.getInstance()), new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY)));
            SFXManager.playRevolverNull(1, 0.5f);
            if (Notification != null) {
                Notification.setVisible(true);
            }
        }


    }

    /**
     * Same strip advance as AKBulletMove.
     */
    private void MachineBulletMove() {
        for (int i = 0; i < mMoveShells.size(); i++) {
            float xx = mMoveShells.get(i).getX();
            float yy = mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier(new MoveModifier(0.1f, xx, yy, xx - 16, yy));
            if (i > ShootBullet - 1 && i < ShootBullet + 10) {
                mMoveShells.get(i).setVisible(true);
            } else {
                mMoveShells.get(i).setVisible(false);
            }
        }

    }

    /**
     * Same refill as AKBulletsReloaidng, with the machine gun's capacity, reload time and sound.
     */
    public void MachineBulletsReloaidng() {
        float movetime = UserData.getInstance().getMachineReloadingTime();
        SFXManager.playRMachine(1, 0.5f);
        if (Notification != null) {
            if (Notification.isVisible()) {
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        TouchAddBulletKa = false;
        ShootBullet = 0;
        shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
        float Ox = AKGunFirstShellX + 19;
        float Oy = AKGunFirstShellY + 23;
        for (int i = 0; i < mMoveShells.size(); i++) {

            mMoveShells.get(i).setPosition(Ox + 160, Oy);
            if (i >= 10) {
                mMoveShells.get(i).setVisible(false);
            } else {
                mMoveShells.get(i).setVisible(true);
            }

            mMoveShells.get(i).clearEntityModifiers();

            if (isSlowMotionActive) {
                mMoveShells.get(i).registerEntityModifier(new MoveModifier((float) (movetime * 0.5), mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY()));
            } else {
                mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY()));
            }
            Ox += 16;
        }

    }


    /**
     * Fresh lists and pools for this scene instance. The static pools are overwritten, so sprites
     * pooled by an earlier scene are not reused.
     */
    private void InitParts() {
        mNinjaSprite = new ArrayList<NinjaSprite>();
        mSubSpritea = new ArrayList<NinjaSprite>();
        mSubSpriteb = new ArrayList<NinjaSprite>();
        mShell = new ArrayList<Sprite>();
        mHearts = new ArrayList<Sprite>();
        mMoveShells = new ArrayList<Sprite>();
        mBombSprite = new ArrayList<NinjaSprite>();
        mHoles = new ArrayList<NinjaSprite>();
        ninjaObject1Pool = new NinjaObject1Pool(resourceManager.Bottle1TextureRegion, this);
        ninjaObject2Pool = new NinjaObject1Pool(resourceManager.Bottle2TextureRegion, this);
        ninjaObject3Pool = new NinjaObject1Pool(resourceManager.Bottle3TextureRegion, this);
        ninjaObject4Pool = new NinjaObject1Pool(resourceManager.Bottle4TextureRegion, this);
        ninjaObject5Pool = new NinjaObject1Pool(resourceManager.Bottle5TextureRegion, this);
        ninjaObject6Pool = new NinjaObject1Pool(resourceManager.Bottle6TextureRegion, this);
        ninjaObject7Pool = new NinjaObject1Pool(resourceManager.Bottle7TextureRegion, this);
        ninjaObject8Pool = new NinjaObject1Pool(resourceManager.Bottle8TextureRegion, this);
        NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(resourceManager.Bottle1subaTextureRegion, this);
        NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(resourceManager.Bottle2subaTextureRegion, this);
        NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(resourceManager.Bottle3subaTextureRegion, this);
        NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(resourceManager.Bottle4subaTextureRegion, this);
        NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(resourceManager.Bottle5subaTextureRegion, this);
        NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(resourceManager.Bottle6subaTextureRegion, this);
        NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(resourceManager.Bottle7subaTextureRegion, this);
        NINJASUBOBJECT8a_POOL = new NinjaObject1Pool(resourceManager.Bottle8subaTextureRegion, this);
        NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(resourceManager.Bottle1subbTextureRegion, this);
        NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(resourceManager.Bottle2subbTextureRegion, this);
        NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(resourceManager.Bottle3subbTextureRegion, this);
        NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(resourceManager.Bottle4subbTextureRegion, this);
        NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(resourceManager.Bottle5subbTextureRegion, this);
        NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(resourceManager.Bottle6subbTextureRegion, this);
        NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(resourceManager.Bottle7subbTextureRegion, this);
        NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(resourceManager.Bottle8subbTextureRegion, this);
        // The revolver and AK shell pools share one texture but are separate pools.
        shell_pool = new ShellPool(resourceManager.revolveShellTextureRegion, this);
        shellak_pool = new ShellPool(resourceManager.revolveShellTextureRegion, this);
        shellmachine_pool = new ShellPool(resourceManager.MachineShellTextureRegion, this);
        BOMB1_POOL = new BombObject1Pool(resourceManager.Bomb1TextureRegion, this);
        BOMBBANG_POOL = new NinjaObject1Pool(resourceManager.BombAnimatedTextureRegion, this);
        BOMB2_POOL = new BombObject1Pool(resourceManager.Bomb2TextureRegion, this);
        BOMB3_POOL = new BombObject1Pool(resourceManager.Bomb3TextureRegion, this);
        hole_pool = new NinjaObject1Pool(resourceManager.HoleTextureRegion, this);
    }

    /**
     * Density 1, elasticity 0.9, friction 0.5, not a sensor, category BASKET and mask HOLE. Box2D
     * requires each fixture's category to match the other's mask, and 0x0080 & 0x0020 is 0, so
     * objects, halves, bombs and shells pass through each other.
     */
    public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.5f, false,
            BASKET, HOLE, (short) 0);
    /**
     * Halves use the same filter with density 3.5, so they are heavier than a whole object of the
     * same box size.
     */
    public static final FixtureDef OBJECT_NINJASub_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3.5f, 0.9f, 0.5f, false,
            BASKET, HOLE, (short) 0);


    /**
     * Ready slides in from x = -250 to the centre, holds, and leaves after 0.5 + 0.7 + 0.4 + 0.01
     * = 1.61 s. Go appears at that moment, grows from 0.4 to 1.5 while fading, and then leaves;
     * its end starts the round.
     */
    private void BeginGame() {
        Sprite ReadyIcon = new Sprite(-250, 240, resourceManager.ReadyTextureRegion, vbom);
        ReadyIcon.setZIndex(999);
        attachChild(ReadyIcon);
        IEntityModifier ReadyModifier;
        ReadyModifier = new SequenceEntityModifier(new DelayModifier(0.5f), new MoveModifier(0.7f, -250, 240, 400, 240, EaseStrongOut.getInstance()), new DelayModifier(0.4f), new MoveModifier(0.01f, 1000, -100, 1000, -100));
        ReadyIcon.registerEntityModifier(ReadyModifier);

        Sprite GoIcon = new Sprite(1000, -100, resourceManager.GoTextureRegion, vbom);
        GoIcon.setZIndex(999);
        attachChild(GoIcon);
        IEntityModifier GoMoifier;
        GoMoifier = new SequenceEntityModifier(new DelayModifier(1.61f), new MoveModifier(0.01f, 400, 240, 400, 240), new ParallelEntityModifier(new ScaleModifier(0.8f, 0.4f, 1.5f, EaseStrongOut.getInstance()), new AlphaModifier(0.5f, 1, 0)), new MoveModifier(0.01f, 1000, -100, 1000, -100));
        IEntityModifier.IEntityModifierListener GetListener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                // The right launcher fires at once, so the first object does not wait a full
                // interval.
                isStart = true;
                launchObjectFromSecondLauncher();
            }
        };
        GoMoifier.addModifierListener(GetListener);
        GoIcon.registerEntityModifier(GoMoifier);
    }

    /**
     * Each of the three slots stacks a full heart over a hidden empty one. Losing a heart shows
     * the empty sprite and flies the full one away.
     */
    private void InitHearts() {
        heart1 = new Sprite(445, 430, resourceManager.HeartEmptyTextureRegion, vbom);
        heart1.setVisible(false);
        mHearts.add(heart1);
        mHud.attachChild(heart1);
        heartlost1 = new Sprite(445, 430, resourceManager.HeartTextureRegion, vbom);
        mHud.attachChild(heartlost1);

        heart2 = new Sprite(520, 430, resourceManager.HeartEmptyTextureRegion, vbom);
        heart2.setVisible(false);
        mHearts.add(heart2);
        mHud.attachChild(heart2);
        heartlost2 = new Sprite(520, 430, resourceManager.HeartTextureRegion, vbom);
        mHud.attachChild(heartlost2);
        heart3 = new Sprite(595, 430, resourceManager.HeartEmptyTextureRegion, vbom);
        heart3.setVisible(false);
        mHearts.add(heart3);
        mHud.attachChild(heart3);
        heartlost3 = new Sprite(595, 430, resourceManager.HeartTextureRegion, vbom);
        mHud.attachChild(heartlost3);
        currentheart = mHearts.size();
    }

    /**
     * Losing a heart drops the launch intervals back to tier 0 (UpdateSpeed(6)) or tier 2
     * (UpdateSpeed(30)). speedtime is set back to match, since the update handler calls
     * UpdateSpeed(speedtime) on every frame while the game runs.
     */
    public void heartdown(int currentheart) {
        if (speedType <= 3) {
            speedtime = 6;
            UpdateSpeed(6);
        } else {
            speedtime = 30;
            UpdateSpeed(30);
        }
        // The new count picks the slot: 2 loses the right heart at x 595, 1 the middle one at 520
        // and 0 the left one at 445. Each full heart drops 130 px, turns 1080° and fades out over
        // 1.2 s, then is parked at (10000, 10000).
        if (currentheart == 2) {
            heart3.setVisible(true);
            float xx = heartlost3.getX();
            float yy = heartlost3.getY();
            heartlost3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.2F, xx, yy, xx, yy - 130), new RotationModifier(1.2F, 0, 1080), new AlphaModifier(1.2f, 1, 0)), new MoveModifier(0.01F, 10000, 10000, 10000, 10000)));
        }
        if (currentheart == 1) {
            heart2.setVisible(true);
            float xx = heartlost2.getX();
            float yy = heartlost2.getY();
            heartlost2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.2F, xx, yy, xx, yy - 130), new RotationModifier(1.2F, 0, 1080), new AlphaModifier(1.2f, 1, 0)), new MoveModifier(0.01F, 10000, 10000, 10000, 10000)));
        }
        if (currentheart == 0) {
            heart1.setVisible(true);
            float xx = heartlost1.getX();
            float yy = heartlost1.getY();
            IEntityModifier NoHeartModifer;
            NoHeartModifer = new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.2F, xx, yy, xx, yy - 130), new RotationModifier(1.2F, 0, 1080), new AlphaModifier(1.2f, 1, 0)), new MoveModifier(0.01F, 10000, 10000, 10000, 10000));
            IEntityModifier.IEntityModifierListener NoHeartListener = new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                }

                @Override
                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                    // The round ends only after the last heart's animation has finished.
                    GameOver();
                    isStart = false;

                }
            };
            NoHeartModifer.addModifierListener(NoHeartListener);
            heartlost1.registerEntityModifier(NoHeartModifer);
        }

    }

    /**
     * Runs on the update thread. Each uncut whole object touching the bottom band is marked cut so
     * it counts once, moved to (100, -200) px to keep falling toward cleanup, and costs a heart
     * while any remain. Bombs and halves are not checked.
     */
    private void NinjaSpriteDown() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    if (mNinjaSprite.get(i).collidesWith(gametype1life) && mNinjaSprite.get(i).getCut() == false) {
                        mNinjaSprite.get(i).markCut();
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        Vector2 vectorO = Vector2Pool.obtain(3.125F, -6.25F);
                        facePhysicsConnector.getBody().setTransform(vectorO, 0);
                        Vector2Pool.recycle(vectorO);
                        if (currentheart != 0) {
                            currentheart -= 1;
                            heartdown(currentheart);
                        }
                    }
                }
            }
        });
    }

    /**
     * Works like addNinjaSprite but uses a circle body with a faster spin and no bullet mode, and
     * tracks the bomb in mBombSprite.
     */
    private void addBombSprite(float x, float y, int type, int speedx, int speedy) {
        userData = new HashMap<String, String>();
        NinjaSprite ninjaobject;
        switch (type) {
            case 1:
                ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000F, 10000F);
                break;
            case 2:
                ninjaobject = BOMB2_POOL.obtainNinjaSprite(10000F, 10000F);
                break;
            case 3:
                ninjaobject = BOMB3_POOL.obtainNinjaSprite(10000F, 10000F);
                break;
            default:
                ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000F, 10000F);
                break;
        }
        ninjaobject.setType(type);
        // z 911 draws bombs over objects at z 900.
        ninjaobject.setZIndex(911);
        sortChildren();

        final Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
        ninjabody.setAngularVelocity(-2);

        Vector2 vectorb = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(vectorb, 0);
        Vector2Pool.recycle(vectorb);

        Vector2 vector = Vector2Pool.obtain(speedx, speedy);
        ninjabody.setLinearVelocity(vector);
        Vector2Pool.recycle(vector);
        userData.put("type", "object");
        ninjabody.setUserData(userData);

        registerTouchArea(ninjaobject);
        mBombSprite.add(ninjaobject);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));
    }

    /**
     * Every 2 s, bombs below y = -700 lose their body and connector, stop being touch areas and
     * return to their type's pool. A bomb without a connector stays in the list.
     */
    private void updateBombSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mBombSprite.size(); i++) {
                    if (mBombSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mBombSprite.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        switch (sprite.getType()) {
                            case 1:
                                userData = (HashMap<String, String>) sprite.getUserData();
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB1_POOL.recyclePoolItem(sprite);

                                }
                                break;
                            case 2:
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB2_POOL.recyclePoolItem(sprite);
                                }
                                break;
                            case 3:
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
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
     * Picks the tier from the seconds played and, on entering a tier, writes all three intervals.
     * It is called every frame, so the speedType checks keep bomb-set intervals in place until the
     * tier changes. Example: 30 s falls in (20, 45], tier 2, giving 1.87 s, 2.96 s and 100 s.
     */
    private void UpdateSpeed(float timego) {
        if (timego <= speed1) {
            if (speedType != 0) {
                speedType = 0;
                mFirstLauncherInterval = 6f;
                mSecondLauncherInterval = 3.76f;
                mThirdLauncherInterval = 100f;
            }
        } else if (timego > speed1 && timego <= speed2) {
            if (speedType != 1) {
                speedType = 1;
                mFirstLauncherInterval = 2.37f;
                mSecondLauncherInterval = 3.83f;
                mThirdLauncherInterval = 100f;
            }
        } else if (timego > speed2 && timego <= speed3) {
            if (speedType != 2) {
                speedType = 2;
                mFirstLauncherInterval = 1.87F;
                mSecondLauncherInterval = 2.96f;
                mThirdLauncherInterval = 100f;
            }
        } else if (timego > speed3 && timego <= speed4) {
            if (speedType != 3) {
                speedType = 3;
                mFirstLauncherInterval = 1.667F;
                mSecondLauncherInterval = 2.86f;
                // From tier 3 on, the third launcher gets an interval short enough to fire during
                // normal play.
                mThirdLauncherInterval = 5.57F;
            }
        } else if (timego > speed4) {
            if (speedType != 4) {
                speedType = 4;
                mFirstLauncherInterval = 1.467F;
                mSecondLauncherInterval = 2.76f;
                mThirdLauncherInterval = 4.27F;
            }
        }

    }



    /*
    * Menu
    * */
    private void createMeau() {
        // The pause menu hangs off a tiny transparent rectangle parked far off-screen. showMenu
        // and HideMenu move only this anchor, and its three buttons, set 80 px apart, move with
        // it.
        menuR = new Rectangle(10000, -10000, 3, 3, vbom);
        menuR.setAlpha(0);

        mHud.attachChild(menuR);

        Sprite resetp = new Sprite(-80, 0, resourceManager.mResetButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                    SFXManager.playClick(1f, 0.5f);
                    SceneManager.getInstance().loadClassicGameScene(engine);
                }
                return true;
            }
        };
        menuR.attachChild(resetp);
        // exit button
        Sprite backR = new Sprite(0, 0, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                    SFXManager.playClick(1f, 0.5f);
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                }
                return true;
            }
        };
        menuR.attachChild(backR);
        // resume button
        Sprite goOn = new Sprite(80, 0, resourceManager.mNextTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                    setScale(1.1f);
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                    HideMenu();
                    SFXManager.playClick(1f, 0.5f);
                    isStart = true;
                }
                return true;
            }
        };
        menuR.attachChild(goOn);
        // Registered on the HUD, so the buttons still respond while the scene ignores updates
        // during a pause.
        mHud.registerTouchArea(resetp);
        mHud.registerTouchArea(backR);
        mHud.registerTouchArea(goOn);
        resetp.setVisible(true);
        backR.setVisible(true);
        goOn.setVisible(true);
    }

    /**
     * setIgnoreUpdate freezes everything the scene updates: physics, modifiers and the game loop.
     * Home checks the same flag to know the game is paused.
     */
    private void showMenu() {
        menuR.setPosition(400, 240);
        setIgnoreUpdate(true);
    }

    private void HideMenu() {
        menuR.setPosition(10000, -10000);
        setIgnoreUpdate(false);
    }

    /**
     * Adds to the score and refreshes the HUD text.
     */
    private void EditScore(int editvalue) {
        scoreget = scoreget + editvalue;
        scoregetShow.setText(String.valueOf(scoreget));
    }

    /**
     * Sets isOver so Home can no longer resume, saves a beaten high score, then shows the card.
     */
    private void GameOver() {

        isOver = true;
        if (scoreget > UserData.getInstance().getClassicHighScore()) {
            UserData.getInstance().setClassicHighScore(scoreget);
            highScore = scoreget;
        } else {
            highScore = UserData.getInstance().getClassicHighScore();
        }
        showScoreCardboard();
    }

    /**
     * Takes a pooled popup, sets its text to "+N" and attaches it to the given entity; the pooled
     * text's own update fades and recycles it.
     */
    public void addMoneyToMoneyBag(IEntity pEntity, float x, float y, int pMoney) {
        Text MoneyPopup = MoneyTextPool.obtainPoolItem();
        MoneyPopup.setText("+" + String.valueOf(pMoney));
        MoneyPopup.setPosition(x, y);
        pEntity.attachChild(MoneyPopup);
    }

    /**
     * Shows the TimeMinus popup for a type 1 bomb at the given point.
     */
    public void addTiemToBomb(IEntity pEntity, float x, float y) {
        Sprite timeMinus = TimeMinusPool.obtainPoolItem();
        timeMinus.setPosition(x, y);
        pEntity.attachChild(timeMinus);
    }

    /**
     * Shows the ice popup for a type 2 bomb at the given point.
     */
    public void addIceToBomb(IEntity pEntity, float x, float y) {
        Sprite iceshow = IcePool.obtainPoolItem();
        iceshow.setPosition(x, y);
        pEntity.attachChild(iceshow);
    }

    /**
     * Set only by GameOver; nothing in this scene clears it.
     */
    private boolean isOver;

    /**
     * Loads tmx/Chapter1/Level1.tmx, moves its tile layers into this scene at z 8, and passes
     * every map object to Entities.addEntity with its type and properties.
     */
    private void LoadTMX() {
        mChapter = 1;
        mLevel = 1;
        TMXLoader tmxLoader = null;
        try {
            tmxLoader = new TMXLoader(resourceManager.context, resourceManager.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, resourceManager.engine.getVertexBufferObjectManager());

            mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
        } catch (final TMXLoadException e) {

        }
        float mTileWidth = 0;
        float mTileHeight = 0;
        // The first layer's width and height are kept in mTileWidth and mTileHeight.
        for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
            if (mTileWidth == 0 && mTileHeight == 0) {
                mTileWidth = tmxLayer.getWidth();
                mTileHeight = tmxLayer.getHeight();
            }
            tmxLayer.detachSelf();
            attachChild(tmxLayer);
            tmxLayer.setZIndex(8);
        }
        for (final TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {
            for (final TMXObject object : group.getTMXObjects()) {
                String type = "";
                // An object's type is the group's first property value, unless the object has its
                // own "type" property.
                if (group.getTMXObjectGroupProperties().size() > 0) {
                    type = group.getTMXObjectGroupProperties().get(0).getValue();
                }
                final HashMap<String, String> properties = new HashMap<String, String>();
                for (int i = 0, size = object.getTMXObjectProperties().size(); i < size; i++) {
                    properties.put(object.getTMXObjectProperties().get(i).getName(), object.getTMXObjectProperties().get(i).getValue());
                }
                if (properties.containsKey("type")) {
                    type = properties.get("type");
                }
                Entities.addEntity(resourceManager.activity, this, object.getX(), object.getY(), object.getWidth(), object.getHeight(), type, properties);
            }
        }
    }
}
