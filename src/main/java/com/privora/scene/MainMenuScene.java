/*
 * Builds the main menu: a background, a logo and five image buttons. Four of them grow to 1.1 on
 * press and, on release, play a click and call SceneSwith with 0 to 3. SceneSwith animates the
 * whole scene away and, when the animation ends, asks the SceneManager singleton to load the
 * classic, time, action or store scene. The exit button and the back key both end the process.
 */
package com.privora.scene;

import com.privora.manager.BaseScene;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.UserData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class MainMenuScene extends BaseScene implements IOnAreaTouchListener {

	// 游戏窗口宽度 长度
	private static float CAMERA_WIDTH = 800;
	private static float CAMERA_HEIGHT = 480;
	// 游戏背景
	private Sprite BackgroundSprite;
	// 经典模式按钮
	private Sprite mPlay;
	// 时间模式按钮
	private Sprite mTime;
	// 动作模式按钮
	private Sprite mAction;
	// 退出按钮
	private Sprite exit;
	// 商店
	private Sprite store;
	// 游戏logo
	private Sprite mLogo;
	// Set by the first button's exit animation; later presses load nothing.
	private boolean isSwitching;

	@Override
	public void createScene() {
		// UserData is set up with the context before any sprite is built.
		UserData.getInstance().init(resourceManager.context);

		BackgroundSprite = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				resourceManager.menu_background_region, vbom);
		// A z-index of -5000 keeps the background behind the other sprites once sortChildren runs
		// below.
		BackgroundSprite.setZIndex(-5000);
		attachChild(BackgroundSprite);

		mLogo = new Sprite(510, 130, resourceManager.mLogoRegion, vbom);
		attachChild(mLogo);

		// On release it restores the scale before switching. Returning true claims every event on
		// the button, including moves.
		mPlay = new Sprite(125, 352, resourceManager.mPlayRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					SFXManager.playClick(1f, 0.5f);
					SceneSwith(0);
				}
				return true;
			}
		};
		attachChild(mPlay);
		registerTouchArea(mPlay);

		// Time
		mTime = new Sprite(mPlay.getX(), mPlay.getY() - mPlay.getHeight() / 2 - 16,
				resourceManager.mTimeRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					SFXManager.playClick(1f, 0.5f);
					setScale(1f);
					SceneSwith(1);
				}
				return true;
			}
		};
		attachChild(mTime);

		// Action
		mAction = new Sprite(mPlay.getX(), mPlay.getY() - mPlay.getHeight() / 2 - 92,
				resourceManager.mActionRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					SFXManager.playClick(1f, 0.5f);
					setScale(1f);
					SceneSwith(2);
				}
				return true;
			}
		};
		attachChild(mAction);

		// Orders children by z-index so the background is drawn first.
		sortChildren();
		registerTouchArea(mTime);
		registerTouchArea(mAction);

		// exit
		exit = new Sprite(760, 435, resourceManager.mExitRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Exit reacts only on release and gives no scale feedback. It finishes the
				// activity and then ends the process.
				if (pSceneTouchEvent.isActionUp()) {
					SFXManager.playClick(1f, 0.5f);
					activity.finish();
					System.exit(0);
				}
				return true;
			}
		};
		attachChild(exit);
		registerTouchArea(exit);

		// store
		store = new Sprite(120, 136, resourceManager.mStoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					SFXManager.playClick(1f, 0.5f);
					setScale(1f);
					SceneSwith(3);
				}
				return true;
			}
		};
		attachChild(store);
		registerTouchArea(store);

		setOnAreaTouchListener(this);

		// Removes any HUD set on the camera so none is drawn over the menu.
		if (camera.getHUD() != null)
			camera.setHUD(null);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The scene-wide area handler returns false for every area, so it claims no touches
		// itself.
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		// Ends the process directly, without the activity.finish() call the exit button makes
		// first.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	/**
	 * Plays the exit animation on the whole scene and loads the chosen scene only when it ends.
	 * The scene moves by (+400, +480) over 0.5 s while shrinking from 1.0 to 0.2 in 0.3 s, so the
	 * load fires after 0.5 s. Any swithtype other than 0 to 3 plays the animation but loads
	 * nothing. Once an animation has started, further presses are ignored.
	 */
	private void SceneSwith(final int swithtype) {
		// isSwitching is never reset in this class, so a given menu instance starts only one
		// transition.
		if (isSwitching)
			return;
		isSwitching = true;
		// 缩放中心点
		setScaleCenter(0.5f, 0.5f);
		
		/**
		 * 场景消失也有特效 整体移出屏幕，同时缩小消失 
		 * 动画效果定义都有三部分，1创建动画效果
		 * 2创建动画监听器，3添加监听器，并且调用
		 */
		
		// 创建动画效果
		IEntityModifier MainMenuModifier = new ParallelEntityModifier(
				new MoveModifier(0.5f, getX(), getY(), getX() + 400,
						getY() + 480),
				new ScaleModifier(0.3f, 1.0f, 0.2f));
		// 动画监听器，动画结束后加载所选场景
		IEntityModifier.IEntityModifierListener MainMenuModifierListener = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// swithtype is captured from the final parameter. The load happens only in this
				// finish callback, not when the button is released.
				switch (swithtype) {
				case 0: // 经典模式
					SceneManager.getInstance().loadClassicGameScene(
							engine);
					break;
				case 1: // 第二 时间模式
					SceneManager.getInstance().loadTimeGameScene(
							engine);
					break;
				case 2: // 第三 动作模式
					SceneManager.getInstance().loadActionGameScene(
							engine);
					break;
				case 3:
					SceneManager.getInstance()
							.loadStoreScene(engine);
					break;
				default:
					break;
				}
			}
		};
		// 添加动画监听器
		MainMenuModifier.addModifierListener(MainMenuModifierListener);
		// Entity注册动画效果
		registerEntityModifier(MainMenuModifier);
	}
}
