/*
 * Runs the in-game store screen, where weapons are equipped, bought and upgraded; the money,
 * levels, bullets and reload times it shows and changes are read from and written to the UserData
 * singleton. createScene builds the HUD first, then the store cards and rows, the weapon info
 * card, and three pop-up windows (upgrade prompt, purchase confirm, hammer result). The pop-ups
 * sit parked off-screen and are slid in and out with move modifiers. onAreaTouched switches
 * between the Storage and Upgrade tabs and sends button taps to StoreOperations, the purchase
 * window or the upgrade window, while each pop-up button handles its own touches. The isSubWindow
 * flag is raised whenever a pop-up or the funds banner appears and cleared when it is dismissed,
 * and it mutes tab, row and back-button touches in between. An upgrade's outcome is rolled at once
 * in UseHummar, then revealed over about four seconds by a hammer animation, a frame-driven
 * progress bar and delayed result texts.
 */
package com.privora.scene;

import com.privora.manager.BaseScene;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.UserData;
import com.evvevan.fkdlmqz.GameTools;
import com.evvevan.fkdlmqz.StoreItem.BuyItem;
import com.evvevan.fkdlmqz.StoreItem.StoreCard;
import com.evvevan.fkdlmqz.StoreItem.StoreFactory;
import com.evvevan.fkdlmqz.StoreItem.StoreOperations;
import com.evvevan.fkdlmqz.StoreItem.UpgradeItem;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Acts as its own area and scene touch listener; createScene installs both on the scene.
 */
public class StoreScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener{

	/**
	 * HUD set on the camera in createScene. The money text, the tab hit areas, the funds banner
	 * and all three pop-up windows are attached here so they stay fixed on screen, and every
	 * pop-up button is registered as a HUD touch area.
	 */
	private HUD mHud;
	/**
	 * Shows the player's money; each place in this class that changes the money rewrites this text
	 * right after the change.
	 */
	public Text  mMoneyText;
	private StoreFactory storeFactory;
	
	/**
	 * Both tab cards are placed at the same spot, so their z indexes decide which one is drawn on
	 * top.
	 */
	private StoreCard BuyCard;
	private StoreCard UpgradeCard;
	
	private Rectangle StorageRectangle;
	private Rectangle UpgradeRectangle;
    /**
     * Rows on the Storage tab. The current tile of each buy button decides what a tap does: tile 1
     * on the AK or machine row opens the purchase window, and any other tile equips the gun.
     */
    private BuyItem revolverBuy,akBuy,machineBuy;
	/**
	 * Three gun sprites stacked at one spot on the weapon card; SwitchGunInfo makes one visible
	 * and hides the other two.
	 */
	private Sprite currentGun0,currentGun1,currentGun2;
	
	/**
	 * Rows on the Upgrade tab, hidden until that tab is chosen.
	 */
	private UpgradeItem revolverUpgrade,akUpgrade,machineUpgrade;
	
	/**
	 * isStorage and isUpgrade record the active tab and choose which button branch of
	 * onAreaTouched runs on release. isSubWindow is true while a pop-up or the funds banner is up,
	 * and onAreaTouched and the back button ignore touches while it is set.
	 */
	private boolean isStorage,isUpgrade,isSubWindow;
	
	private StoreOperations storeOperations;
	
	/**
	 * Value texts on the weapon card, filled by SwitchGunInfo.
	 */
	private Text levelt,bulletst,reloadingt;
	
	private Sprite confirmWindow;
	private Text GunGoldNumber;
	/**
	 * Gun index (1 for the AK, 2 for the machine) stored by useConfirmWindow and read by the
	 * confirm button to pick the price and the row to buy.
	 */
	private int confirmgun;
	
	private Sprite UpgradeWindow;
	private Sprite Upgradecancel,Upgradeallow;
	private Text UpgradeText;
	private Text SuccessRateText;
	
	/**
	 * Level and weapon index (0 revolver, 1 AK, 2 machine) saved by UseUpgradeWindow. The upgrade
	 * confirm button, UseHummar, the success roll, UpgradeGunProperties and the hammer cancel
	 * button all read them, so UseUpgradeWindow must run before any of those.
	 */
	private int NowLevel;
	private int upgradenumber;
	
	public Sprite Hummarcancel;
	private Sprite Hummar;
	private Sprite HummarWindow;
	private Sprite HummarTimeReal;
	
	private Text HummarReloading;
	private Text HummarReloadingEnd;
	private Text HummarBullet;
	private Text HummarBulletEnd;
	
	private Sprite HummarGun0;
	private Sprite HummarGun1;
	private Sprite HummarGun2;
	
	private float  hummartime = 0;
	/**
	 * Raised when the hammer animation starts. While it is set, the update handler in createScene
	 * advances the progress bar, and the handler clears it when the bar is done.
	 */
	private boolean isHummar;
	private boolean isHummarStart;
	/**
	 * Chance of success in percent, computed by UseUpgradeWindow and compared with a roll of 1 to
	 * 99 in CalWhetherSuccessOrNot.
	 */
	private float  SuccessRate;
	
	/**
	 * Result stamp in the hammer window. CalWhetherSuccessOrNot sets tile 0 on success and tile 1
	 * on failure, and the stamp stays off-screen until the hammer swings finish.
	 */
	private AnimatedSprite mission;
	
	/**
	 * Banner shown by PoorEffect when the player lacks money; it stays parked off-screen between
	 * uses.
	 */
	private Sprite poor;
	/**
	 * Black overlays covering the locked AK and machine upgrade rows; UnLockUpgradeItem moves them
	 * away.
	 */
	private Sprite machineDark ,akDark;
	
	/**
	 * Marks the equipped row. Its y values 323, 233 and 143 sit 6 above the rows' y values 317,
	 * 227 and 137.
	 */
	private Sprite EquipSign;
	private GameTools gameTools;
	/**
	 * Separate generators: successRandom rolls the upgrade outcome, and upgradeRandom picks how
	 * much reload time a successful upgrade removes.
	 */
	private Random successRandom;
	private Random upgradeRandom;
	@Override
	public void createScene() {
		// Runs first, because nearly every builder below reads money, levels or weapon status from
		// UserData.
		UserData.getInstance().init(resourceManager.context); 
		gameTools = new GameTools();
		successRandom = new Random();
		upgradeRandom = new Random();
		SpriteBackground storeBG = new SpriteBackground(new Sprite(400,240, resourceManager.store_background_region, vbom));
		this.setBackgroundEnabled(true);
		this.setBackground(storeBG);
		// createHud must run before CreateStore and the window builders, since they attach to and
		// register touch areas on mHud.
		camera.setHUD(createHud());
		// CreateStore must run before CreateWeaponCard, because CreateWeaponCard ends with
		// SwitchGunInfo, which moves EquipSign, and EquipSign is created in CreateStore.
		CreateStore();
		CreateWeaponCard();
		// The level passed here only seeds the prompt text; UseUpgradeWindow rewrites it before
		// each use.
		createUpgradeWindow(1);
		InitialHummar();
		// The argument only decides which gun icon the confirm window shows.
		createconfirmWindos(1);
		// The store opens on the Storage tab, which matches BuyCard being sorted above UpgradeCard
		// in CreateStore.
		isStorage = true;
		isUpgrade = false;
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
		// Per-frame handler that drives the hammer window's progress bar while isHummar is set.
		this.registerUpdateHandler(new IUpdateHandler() {
			// Seconds since isHummar became true; it lives in this handler instance and survives
			// between frames.
			float HummarPadding = 0;
			@Override
			public void onUpdate(float secondsElapsed) {
				if(isHummar){
					HummarPadding += secondsElapsed;
					// The bar starts filling 2 s in, matching the 2 s delay before the hammer
					// swings. For example, at 2.9 s the scale is 0.9/1.8 = 0.5. At 3.7 s the scale
					// would be about 0.94; the next check snaps it to full width and resets the
					// timer so the next upgrade starts from zero.
					if(HummarPadding >= 2){
						HummarTimeReal.setScaleX((HummarPadding-2)/1.8f);
					}
					if(HummarPadding >= 3.7f){
						isHummar = false;
						HummarTimeReal.setScaleX(1.0f);
						HummarPadding = 0;
					}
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
		return SceneManager.SceneType.SCENE_STORE;
	}

	@Override
	public void onBackKeyPressed() {
		// The back key leaves for the menu the same way the HUD exit button does.
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Scene-wide touches are ignored; all input arrives through registered touch areas.
		return false;
	}

	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// On press, the touched tab header or button is enlarged to 1.05 as feedback; the release
		// branch below puts it back to 1.0.
		if(pSceneTouchEvent.isActionDown()  && isSubWindow == false){
			if(pTouchArea.equals(StorageRectangle)){
				BuyCard.getCardName().setScale(1.05f);
			}else if(pTouchArea.equals(UpgradeRectangle)){
				UpgradeCard.getCardName().setScale(1.05f);
			}else if(pTouchArea.equals(revolverBuy.getBuyButton())){
				revolverBuy.getBuyButton().setScale(1.05f);
			}else if(pTouchArea.equals(akBuy.getBuyButton())){
				akBuy.getBuyButton().setScale(1.05f);
			}else if(pTouchArea.equals(machineBuy.getBuyButton())){
				machineBuy.getBuyButton().setScale(1.05f);
			}else if(pTouchArea.equals(revolverUpgrade.getUpgradeButton())){
				revolverUpgrade.getUpgradeButton().setScale(1.05f);
			}else if(pTouchArea.equals(akUpgrade.getUpgradeButton())){
				akUpgrade.getUpgradeButton().setScale(1.05f);
			}else if(pTouchArea.equals(machineUpgrade.getUpgradeButton())){
				machineUpgrade.getUpgradeButton().setScale(1.05f);
			}
		}
		// On release, the click sound plays for any registered area. Tab switching runs first, and
		// because the touched area is then a tab rectangle, none of the button branches below
		// match in the same event.
		if(pSceneTouchEvent.isActionUp() && isSubWindow == false){
			SFXManager.playClick(1.0f, 0.5f);
			if(pTouchArea.equals(StorageRectangle)){
				BuyCard.ShowThisCard();
				UpgradeCard.HideThisCard();
				// sortChildren applies any z index changes made since the last sort, and the two
				// stacked cards depend on it for their draw order.
				this.sortChildren();
				BuyCard.getCardName().setScale(1.0f);
				revolverUpgrade.setVisible(false);
				akUpgrade.setVisible(false);
				machineUpgrade.setVisible(false);
				
				revolverBuy.setVisible(true);
				akBuy.setVisible(true);
				machineBuy.setVisible(true);
				EquipSign.setVisible(true);
		
				isStorage = true;
				isUpgrade = false;
			}else if(pTouchArea.equals(UpgradeRectangle)){
				UpgradeCard.ShowThisCard();
				BuyCard.HideThisCard();
				this.sortChildren();
				
				UpgradeCard.getCardName().setScale(1.0f);
				revolverUpgrade.setVisible(true);
				akUpgrade.setVisible(true);
				machineUpgrade.setVisible(true);
				
				revolverBuy.setVisible(false);
				akBuy.setVisible(false);
				machineBuy.setVisible(false);
				EquipSign.setVisible(false);
				
				isStorage = false;
				isUpgrade = true;
			}
			// Only the active tab's branch runs, so the hidden tab's rows do nothing on release
			// even though their buttons stay registered.
			if(isStorage){
				if(pTouchArea.equals(revolverBuy.getBuyButton())){
					// The revolver row equips on any tile other than 1; a tap on tile 1 only
					// resets the button's scale.
					if(revolverBuy.getBuyButton().getCurrentTileIndex()!=1){
						storeOperations.EquipOperation(revolverBuy, 0);
						EquipSign.setPosition(126, 323);
						SwitchGunInfo(0);
					}
					revolverBuy.getBuyButton().setScale(1.0f);
				}else if(pTouchArea.equals(akBuy.getBuyButton())){
					if(akBuy.getBuyButton().getCurrentTileIndex()==1){
						// The string is only the price shown in the window; the amount charged and
						// checked is chosen later by the confirm button from confirmgun.
						useConfirmWindow("1888",1);
					}else{
						storeOperations.EquipOperation(akBuy, 1);
						EquipSign.setPosition(126, 233);
						SwitchGunInfo(1);
					}
					akBuy.getBuyButton().setScale(1.0f);
				}else if(pTouchArea.equals(machineBuy.getBuyButton())){
					if(machineBuy.getBuyButton().getCurrentTileIndex()==1){
						useConfirmWindow("4677",2);
					}else{
						storeOperations.EquipOperation(machineBuy, 2);
						EquipSign.setPosition(126, 143);
						SwitchGunInfo(2);
					}
					machineBuy.getBuyButton().setScale(1.0f);
				}
			}else if(isUpgrade){
				if(pTouchArea.equals(revolverUpgrade.getUpgradeButton())){
					revolverUpgrade.getUpgradeButton().setScale(1.0f);
					// Each upgrade button compares the money with a threshold; if the player is
					// short it shows the banner, otherwise it opens the upgrade prompt with the
					// gun's current level and its weapon index.
					if(UserData.getInstance().getMoney()<200){
						PoorEffect();
					}else{
						UseUpgradeWindow(UserData.getInstance().getRevolverLevel(), 200, 0);
					}
				}else if(pTouchArea.equals(akUpgrade.getUpgradeButton())){
					akUpgrade.getUpgradeButton().setScale(1.0f);
					if(UserData.getInstance().getMoney()<500){
						PoorEffect();
					}else{
						UseUpgradeWindow(UserData.getInstance().getAKLevel(), 400, 1);
					}
				}else if(pTouchArea.equals(machineUpgrade.getUpgradeButton())){
					machineUpgrade.getUpgradeButton().setScale(1.0f);
					if(UserData.getInstance().getMoney()<800){
						PoorEffect();
					}else{
						UseUpgradeWindow(UserData.getInstance().getMachineLevel(), 600, 2);
					}
				}
			}
		}
		
		// Returns false for every area.
		return false;
	}
	
	
	private HUD createHud() {
		mHud = new HUD();
		// Exit button in the HUD. It checks isSubWindow, so it does nothing while a pop-up is up,
		// and it returns true to consume its touches.
		Sprite BackToMenu = new Sprite(760, 435, resourceManager.mExitRegion, vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown() && isSubWindow == false){
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp()  && isSubWindow == false){
					this.setScale(1.0f);
					SceneManager.getInstance().createMenuFromGameScene(engine);
				}
				return true;
			}
		};
		
		mHud.registerTouchArea(BackToMenu);
		mHud.attachChild(BackToMenu);
		
		Sprite Moneybag = new Sprite(90, 153, resourceManager.Money_bag_region,vbom);
		mHud.attachChild(Moneybag);
		
		// "111111" is a placeholder; 20 is the character capacity for later setText calls, and the
		// real money is set a few lines below.
		mMoneyText = new Text(180, 145, resourceManager.font, "111111", 20, vbom);
		mMoneyText.setColor(0.91f,0.87f,0.45f,1);
		mMoneyText.setScale(0.95f);
		// Pulses the money text from 0.95 to 1.0 and back, 0.8 s each way, forever.
		mMoneyText.registerEntityModifier(new  LoopEntityModifier( new SequenceEntityModifier(new ScaleModifier(0.8f,0.95f,1.0f),new ScaleModifier(0.8f,1.0f,0.95f))));
		mHud.attachChild(mMoneyText);
		mMoneyText.setText(String.valueOf(UserData.getInstance().getMoney()));
		
		// Parked well off-screen until PoorEffect slides it in.
		poor = new Sprite(1500,-1000, resourceManager.PoorTextureRegion,vbom);
		mHud.attachChild(poor);
		
		return mHud;
	}
	
	private void CreateWeaponCard(){
		// Weapon info card. The labels, values and gun sprites are its children, so their
		// positions are relative to it.
		Sprite weaponbg = new Sprite(160, 245,resourceManager.WeaponCardTextureRegion,vbom);
		attachChild(weaponbg);
		
		// The last numeric argument of each Text is the character capacity reserved for later
		// setText calls.
		Text Leveltext = new Text(85, 257, resourceManager.font, "Level: ", 30, vbom);
		Text Reloadingtext = new Text(128, 227, resourceManager.font, "Reloading Time: ", 30, vbom);
		Text Bulletstext = new Text(92, 197, resourceManager.font, "Bullets: ", 10, vbom);
		
		Leveltext.setHorizontalAlign(HorizontalAlign.LEFT);
		Reloadingtext.setHorizontalAlign(HorizontalAlign.LEFT);
		Bulletstext.setHorizontalAlign(HorizontalAlign.LEFT);
		
		Leveltext.setScale(0.53f);
		Reloadingtext.setScale(0.53f);
		Bulletstext.setScale(0.53f);
		
		weaponbg.attachChild(Leveltext);
		weaponbg.attachChild(Reloadingtext);
		weaponbg.attachChild(Bulletstext);
		
		// Placeholder values; the SwitchGunInfo call at the end of this method replaces them with
		// the current weapon's data.
		levelt = new Text(135, 257, resourceManager.font, "16", 10, vbom);
		reloadingt = new Text(225, 227, resourceManager.font, "2s", 10, vbom);
		bulletst = new Text(150, 197, resourceManager.font, "30", 10, vbom);
		
		levelt.setHorizontalAlign(HorizontalAlign.LEFT);
		reloadingt.setHorizontalAlign(HorizontalAlign.LEFT);
		bulletst.setHorizontalAlign(HorizontalAlign.LEFT);
		
		levelt.setScale(0.57f);
		reloadingt.setScale(0.57f);
		bulletst.setScale(0.57f);
		
		levelt.setColor(0.11f, 0.88f, 0.77f, 1);
		reloadingt.setColor(0.11f, 0.88f, 0.77f, 1);
		bulletst.setColor(0.11f, 0.88f, 0.77f, 1);
		
		weaponbg.attachChild(levelt);
		weaponbg.attachChild(reloadingt);
		weaponbg.attachChild(bulletst);
		
		weaponbg.sortChildren();
		
		// All three gun sprites share one position and tilt; SwitchGunInfo leaves only one
		// visible.
		currentGun0 = new Sprite(150, 325, resourceManager.ZuoLunTextureRegion,vbom);
		currentGun0.setRotation(-15f);
		weaponbg.attachChild(currentGun0);
		
		currentGun1 = new Sprite(150, 325, resourceManager.AKTextureRegion,vbom);
		currentGun1.setRotation(-15f);
		weaponbg.attachChild(currentGun1);
		
		currentGun2 = new Sprite(150, 325, resourceManager.MachineTexureRegion,vbom);
		currentGun2.setRotation(-15f);
		weaponbg.attachChild(currentGun2);
		
		
		// Shows the equipped weapon's data and moves EquipSign to its row, which needs EquipSign
		// to exist already.
		SwitchGunInfo(UserData.getInstance().getmCurrentWeapon());
	}
	
	/**
	 * Accepts 0 (revolver), 1 (AK) or 2 (machine); any other value leaves the card and EquipSign
	 * as they were. Reload times pass through KeepTwoDecimals and get an "s" suffix. Equip taps,
	 * successful upgrades and failed rolls all call this to refresh the card.
	 */
	private void SwitchGunInfo(int type){
		switch(type){
		case 0:
			currentGun0.setVisible(true);
			currentGun1.setVisible(false);
			currentGun2.setVisible(false);
			
			levelt.setText(String.valueOf(UserData.getInstance().getRevolverLevel()));
			bulletst.setText(String.valueOf(UserData.getInstance().getRevolverBullet()));
			reloadingt.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime()))+"s");
			EquipSign.setPosition(126, 323);
			break;
		case 1:
			currentGun0.setVisible(false);
			currentGun1.setVisible(true);
			currentGun2.setVisible(false);
			
			levelt.setText(String.valueOf(UserData.getInstance().getAKLevel()));
			bulletst.setText(String.valueOf(UserData.getInstance().getAKbullets()));
			reloadingt.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime()))+"s");
			EquipSign.setPosition(126, 233);
			break;
		case 2:
			currentGun0.setVisible(false);
			currentGun1.setVisible(false);
			currentGun2.setVisible(true);
			
			levelt.setText(String.valueOf(UserData.getInstance().getMachineLevel()));
			bulletst.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
			reloadingt.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime()))+"s");
			EquipSign.setPosition(126, 143);
			break;
		}
	}
	
	private void CreateStore() {
		storeFactory = new StoreFactory();
		storeOperations = new StoreOperations();
		
		// Both cards are created at (540, 250), so only the z order makes one of them appear in
		// front.
		BuyCard = storeFactory.CreateStoreCard(540, 250, resourceManager.BuyCardTextureRegion, vbom,"Storage",this);
		UpgradeCard = storeFactory.CreateStoreCard(540,250,resourceManager.UpgradeCardTextureRegion, vbom,"UPgrade",this);
		
		BuyCard.getCardName().setPosition(140, 435);
		UpgradeCard.getCardName().setPosition(375, 435);
		
		// BuyCard at 999 is drawn above UpgradeCard at 2 once sortChildren runs below.
		BuyCard.setZIndex(999);
		UpgradeCard.setZIndex(2);
		
		BuyCard.getCardName().setVisible(false);
		UpgradeCard.getCardName().setVisible(false);
		
		// Invisible 135 by 40 rectangles act as the tab switches. They are attached to the HUD but
		// registered as touch areas of this scene, and onAreaTouched tells them apart by identity.
		StorageRectangle = new Rectangle(445, 415, 135, 40, vbom); 
		StorageRectangle.setVisible(false);
        mHud.attachChild(StorageRectangle);
        registerTouchArea(StorageRectangle);
        
        UpgradeRectangle = new Rectangle(635, 415, 135, 40, vbom);
        UpgradeRectangle.setVisible(false);
        mHud.attachChild(UpgradeRectangle);
        registerTouchArea(UpgradeRectangle);
        
        isStorage = true;
        this.sortChildren();
        
        revolverBuy = storeFactory.createBuyItem(265, 317, resourceManager.frameTextureRegion,resourceManager.ZuoLunTextureRegion,  resourceManager.BuybuttonTextureRegion,"Revolver", vbom,BuyCard);
        // The icon is shifted and shrunk to fit its frame; the other two rows use their own
        // offsets and rotations.
        revolverBuy.getIcon().setPosition(revolverBuy.getIcon().getX() + 20, revolverBuy.getIcon().getY()+2);
        revolverBuy.getIcon().setScale(0.7f);
        // The revolver button is only ever set to tile 0 here, whereas the AK and machine buttons
        // are set to 0 when their status is nonzero and to 1 otherwise.
        if(UserData.getInstance().getmWeapon1Status()!=0){revolverBuy.getBuyButton().setCurrentTileIndex(0);}
        registerTouchArea(revolverBuy.getBuyButton());
        
        akBuy = storeFactory.createBuyItem(265, 227, resourceManager.frameTextureRegion,resourceManager.AKTextureRegion, resourceManager.BuybuttonTextureRegion, "AK-47", vbom, BuyCard);
        if(UserData.getInstance().getmWeapon2Status()!=0){akBuy.getBuyButton().setCurrentTileIndex(0);}else{akBuy.getBuyButton().setCurrentTileIndex(1);};
        akBuy.getIcon().setPosition(akBuy.getIcon().getX()+25, akBuy.getIcon().getY());
        akBuy.getIcon().setRotation(-25f);
        akBuy.getIcon().setScale(0.7f);
        registerTouchArea(akBuy.getBuyButton());
        
        machineBuy = storeFactory.createBuyItem(265, 137, resourceManager.frameTextureRegion,resourceManager.MachineTexureRegion, resourceManager.BuybuttonTextureRegion, "Machine", vbom, BuyCard);
        machineBuy.getIcon().setRotation(-25f);
        machineBuy.getIcon().setScale(0.7f);
        machineBuy.getIcon().setPosition(machineBuy.getIcon().getX()+30, machineBuy.getIcon().getY()+2);
        if(UserData.getInstance().getmWeapon3Status()!=0){machineBuy.getBuyButton().setCurrentTileIndex(0);}else{machineBuy.getBuyButton().setCurrentTileIndex(1);};
        registerTouchArea(machineBuy.getBuyButton());
        
        // The y of 233 is only a starting point; SwitchGunInfo in CreateWeaponCard moves the sign
        // to the equipped row.
        EquipSign = new Sprite(126,233,resourceManager.EquipSignTextureRegion, vbom);
        BuyCard.attachChild(EquipSign);
        
        
        // The placeholder level, time, bullet and price strings are replaced from UserData right
        // after each row is created.
        revolverUpgrade = storeFactory.createUpgradeItem(265, 317,
        		resourceManager.upgrade1FrameTextureRegion,resourceManager.upgradeTimeFrameTextureRegion
        		,resourceManager.upgradeBulletFrameTextureRegion,resourceManager.upgradeBuutonTextureRegion,
        		"Lv 00", "2.00s", "6", "200", vbom, UpgradeCard);
        
        revolverUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getRevolverLevel()));
        revolverUpgrade.setBulletstext(String.valueOf(UserData.getInstance().getRevolverBullet()));
        revolverUpgrade.setTimetext(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime()))+"s");
        
        akUpgrade = storeFactory.createUpgradeItem(265, 227,
        		resourceManager.upgrade1FrameTextureRegion,resourceManager.upgradeTimeFrameTextureRegion
        		,resourceManager.upgradeBulletFrameTextureRegion,resourceManager.upgradeBuutonTextureRegion,
        		"Lv 00", "3.00s", "30", "500", vbom, UpgradeCard);
        
        akUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getAKLevel()));
        akUpgrade.setBulletstext(String.valueOf(UserData.getInstance().getAKbullets()));
        akUpgrade.setTimetext(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime()))+"s");
        
        machineUpgrade = storeFactory.createUpgradeItem(265, 137,
        		resourceManager.upgrade1FrameTextureRegion,resourceManager.upgradeTimeFrameTextureRegion
        		,resourceManager.upgradeBulletFrameTextureRegion,resourceManager.upgradeBuutonTextureRegion,
        		"Lv 00", "4.00s", "50", "800", vbom, UpgradeCard);
        
        machineUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getMachineLevel()));
        machineUpgrade.setBulletstext(String.valueOf(UserData.getInstance().getMachineBullets()));
        machineUpgrade.setTimetext(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime()))+"s");
        
    	// z index 990 puts the gun icons above the row's other children once the rows are sorted
    	// below.
    	Sprite RevolverUpgradeIcon = new Sprite(50, 80, resourceManager.ZuoLunTextureRegion, vbom);
    	RevolverUpgradeIcon.setScale(0.42f);
    	RevolverUpgradeIcon.setZIndex(990);
        revolverUpgrade.attachChild(RevolverUpgradeIcon);
        
        Sprite AKUpgradeIcon = new Sprite(65, 80, resourceManager.AKTextureRegion, vbom);
        AKUpgradeIcon.setScale(0.42f);
        AKUpgradeIcon.setZIndex(990);
        akUpgrade.attachChild(AKUpgradeIcon);
        
        Sprite machineUpgradeIcon = new Sprite(70, 80, resourceManager.MachineTexureRegion, vbom);
        machineUpgradeIcon.setScale(0.42f);
        machineUpgradeIcon.setZIndex(990);
        machineUpgrade.attachChild(machineUpgradeIcon);
        
        // The upgrade rows start hidden because the store opens on the Storage tab.
        revolverUpgrade.setVisible(false);
        akUpgrade.setVisible(false);
        machineUpgrade.setVisible(false);
        
        //addLock
        akDark = new Sprite(210,55, resourceManager.upgrade1FrameTextureRegion, vbom);
        // A black copy of the row frame at 0.9 alpha with z index 998, so it covers the row's icon
        // (990). A lock on it rocks between -3 and 3 degrees every 0.7 s. The row stays covered
        // until UnLockUpgradeItem moves the overlay away.
        akDark.setZIndex(998);
        akDark.setColor(0, 0, 0, 0.9f);
        akUpgrade.attachChild(akDark);
        Sprite akLock = new Sprite(210,55, resourceManager.LockTextureRegion, vbom);
        akDark.attachChild(akLock);
        akLock.registerEntityModifier(new LoopEntityModifier(null,LoopEntityModifier.LOOP_CONTINUOUS,null,new SequenceEntityModifier(new RotationModifier(0.7f, -3, 3),new RotationModifier(0.7f, 3, -3))));
        
        machineDark = new Sprite(210,55, resourceManager.upgrade1FrameTextureRegion, vbom);
        machineDark.setZIndex(998);
        machineDark.setColor(0, 0, 0, 0.9f);
        machineUpgrade.attachChild(machineDark);
        Sprite machineLock = new Sprite(210,55, resourceManager.LockTextureRegion, vbom);
        machineDark.attachChild(machineLock);
        machineLock.registerEntityModifier(new LoopEntityModifier(null,LoopEntityModifier.LOOP_CONTINUOUS,null,new SequenceEntityModifier(new RotationModifier(0.7f, -3, 3),new RotationModifier(0.7f, 3, -3))));
        
        // Sorting applies the 990 and 998 z indexes set above.
        revolverUpgrade.sortChildren();
        akUpgrade.sortChildren();
        machineUpgrade.sortChildren();
        
        // The upgrade buttons are registered while still hidden; the isUpgrade flag in
        // onAreaTouched decides when they respond.
        registerTouchArea(revolverUpgrade.getUpgradeButton());
        registerTouchArea(akUpgrade.getUpgradeButton());
        registerTouchArea(machineUpgrade.getUpgradeButton());
        
        // Guns already owned at build time have their upgrade rows unlocked right away.
        if(UserData.getInstance().getmWeapon2Status() != 0){
        	UnLockUpgradeItem(1);
        }
        if(UserData.getInstance().getmWeapon3Status() != 0){
        	UnLockUpgradeItem(2);
        }
        
	}
	/**
	 * Unlocks by moving the overlay far off-screen rather than detaching it: 1 uncovers the AK row
	 * and 2 the machine row, and any other value does nothing. Called while the store is built and
	 * after a confirmed purchase.
	 */
	public void UnLockUpgradeItem(int GunType){
		switch(GunType){
	   	case 1:
	   		akDark.setPosition(1000, -1000);
	   		break;
	   	case 2:
	   		machineDark.setPosition(1000, -1000);
	   		break;
	    }
	}
	public void createconfirmWindos(int GunType){
		// Parked far off-screen until useConfirmWindow slides it to the centre.
		confirmWindow = new Sprite(10000,-10000, resourceManager.UpgradeCardBackTextureRegion,vbom);
		mHud.attachChild(confirmWindow);
		
		Sprite confirmGold = new Sprite(220,110,resourceManager.Bomb3TextureRegion,vbom);
	    confirmGold.setScale(0.5f);
	    confirmWindow.attachChild(confirmGold);
	    // The coin image pulses between scale 0.5 and 0.52, 0.7 s each way, forever.
	    confirmGold.registerEntityModifier(new LoopEntityModifier(null,LoopEntityModifier.LOOP_CONTINUOUS,null,new SequenceEntityModifier(new ScaleModifier(0.7f, 0.5f, 0.52f),new ScaleModifier(0.7f, 0.52f, 0.5f))));
	    
	    Sprite akicon = new Sprite(130,140,resourceManager.AKTextureRegion,vbom);
	    akicon.setRotation(-20f);
	    confirmWindow.attachChild(akicon);
	    
	    Sprite machineicon = new Sprite(130,140,resourceManager.MachineTexureRegion,vbom);
	    machineicon.setRotation(-20f);
	    confirmWindow.attachChild(machineicon);
	    
	    // The icon choice is made once, here, from GunType.
	    switch(GunType){
	    case 1:
	    	akicon.setVisible(true);
	    	machineicon.setVisible(false);
	    	break;
	    case 2:
	    	akicon.setVisible(false);
	    	machineicon.setVisible(true);
	    	break;
	    }
	    
		Sprite confirmallow = new Sprite(170,38,resourceManager.UpgradeConfirmTextureRegion,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.08f);
				}
				if(pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1.0f, 0.5f);
					this.setScale(1.0f);
					// isSubWindow is cleared before the money check; if the player is short,
					// PoorEffect raises it again while the banner shows.
					isSubWindow = false;
					
					
					// Example: with 2000 money and confirmgun 1, 2000 >= 1888 passes, so the AK is
					// bought, its upgrade row unlocked and the money becomes 112. With 1500 money
					// the window just closes and the banner appears.
					switch(confirmgun){
					case 1:
						if(UserData.getInstance().getMoney()>=1888){
							storeOperations.BuyOperation(akBuy, 1);
							UnLockUpgradeItem(1);
							
							UserData.getInstance().setMoney(UserData.getInstance().getMoney()-1888);
							mMoneyText.setText(String.valueOf(UserData.getInstance().getMoney()));
							
							// Clearing first stops the slide-in if it is still running, so the
							// slide-out to (400, 600) starts from the centre without two move
							// modifiers competing.
							confirmWindow.clearEntityModifiers();
							confirmWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));
							
						}else{
							confirmWindow.clearEntityModifiers();
							confirmWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));
							
							PoorEffect();
						}
						
						break;
					case 2:
						if(UserData.getInstance().getMoney()>=4677){
							storeOperations.BuyOperation(machineBuy, 2);
							UnLockUpgradeItem(2);
							UserData.getInstance().setMoney(UserData.getInstance().getMoney()-4677);
							mMoneyText.setText(String.valueOf(UserData.getInstance().getMoney()));
							
							confirmWindow.clearEntityModifiers();
							confirmWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));
							
						}else{
							confirmWindow.clearEntityModifiers();
							confirmWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));

							PoorEffect();
						}
						break;
					}
				}
				return true;
			}
		};
		
		Sprite confirmcancel = new Sprite(270,38,resourceManager.UpgradeCancelTextureRegion,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.08f);
				}
				if(pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1.0f, 0.5f);
					this.setScale(1.0f);
					// Cancel closes the window without touching money or rows.
					isSubWindow = false;
					confirmWindow.clearEntityModifiers();
					confirmWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));
				}
				return true;
			}
		};
		confirmWindow.attachChild(confirmallow);
		confirmWindow.attachChild(confirmcancel);
		
		mHud.registerTouchArea(confirmallow);
		mHud.registerTouchArea(confirmcancel);
		
	    // No capacity argument is given, so the text can hold only as many characters as "9999",
	    // four; the prices passed in, 1888 and 4677, are four digits.
	    GunGoldNumber = new Text(300,105,resourceManager.font,"9999",vbom);
	    GunGoldNumber.setColor(0.91f,0.87f,0.45f,1);
	    confirmWindow.attachChild(GunGoldNumber);
	    
	}
	public void useConfirmWindow(final String NeedMoney,final int Guntype){
		// Blocks tab and row touches, shows the price, slides the window from (400, 520) to the
		// centre with a 1 s bounce, and stores the gun index for the confirm button.
		isSubWindow = true;
		GunGoldNumber.setText(NeedMoney);
		confirmWindow.registerEntityModifier(new MoveModifier(1, 400, 520,400 , 240,EaseBounceOut.getInstance()));
		confirmgun = Guntype;
	}
	
	public void createUpgradeWindow(int level){
       // Parked off-screen until UseUpgradeWindow slides it in.
       UpgradeWindow = new Sprite(1000 ,-1000, resourceManager.UpgradeCardBackTextureRegion,vbom);
       mHud.attachChild(UpgradeWindow);
       Upgradeallow = new Sprite(170,38,resourceManager.UpgradeConfirmTextureRegion,vbom){
    	   @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.08f);
				}
				if(pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1.0f, 0.5f);
					this.setScale(1.0f);
					// Confirm starts the hammer sequence and leaves isSubWindow set; it stays set
					// until the hammer window's cancel button clears it. The clear below drops the
					// sequence UseHummar just registered on UpgradeWindow, so only the slide to
					// (400, 600) remains.
					UseHummar(NowLevel);
					
					UpgradeWindow.clearEntityModifiers();
					UpgradeWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));
					
				}
				return true;
			}
       };
       
       Upgradecancel = new Sprite(270,38,resourceManager.UpgradeCancelTextureRegion,vbom){
    	   @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.08f);
				}
				if(pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1.0f, 0.5f);
					this.setScale(1.0f);
					// Cancel closes the prompt without spending money or rolling.
					isSubWindow = false;
					UpgradeWindow.clearEntityModifiers();
					UpgradeWindow.registerEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()));
				}
				return true;
			}
       
       };
       
       // Capacity of 100 characters leaves room for long level numbers in later setText calls.
       UpgradeText = new Text(225, 140, resourceManager.font,"Level: "+ String.valueOf(level) +" --> " + String.valueOf((level+1)),100, vbom);
       UpgradeText.setHorizontalAlign(HorizontalAlign.CENTER);
       UpgradeText.setColor(0.2f, 0.3f, 0.6f, 1);
       
       SuccessRateText = new Text(225, 90, resourceManager.font,"Success Rate: 97%", 30, vbom);
       SuccessRateText.setHorizontalAlign(HorizontalAlign.CENTER);
       SuccessRateText.setColor(0.2f, 0.3f, 0.6f, 1);
       SuccessRateText.setScale(0.9f);
       
       UpgradeWindow.attachChild(SuccessRateText);
       UpgradeWindow.attachChild(UpgradeText);
       UpgradeWindow.attachChild(Upgradeallow);
       UpgradeWindow.attachChild(Upgradecancel);
       
       mHud.registerTouchArea(Upgradeallow);
       mHud.registerTouchArea(Upgradecancel);
       
       this.sortChildren();
	}
	public void UseUpgradeWindow(int level,int money,int number){
	   // Clearing first lets the window slide in again even if a slide-out is still running.
	   isSubWindow = true;
	   UpgradeWindow.clearEntityModifiers();
	   UpgradeText.setText("Level: "+ String.valueOf(level) +" --> " + String.valueOf(level+1));
	   UpgradeWindow.registerEntityModifier(new MoveModifier(1, 400, 520,400 , 240,EaseBounceOut.getInstance()));
	   
	   // Rate by level: 1 to 20 loses 0.5 per level (level 20 gives 90), any other level below
	   // 100, including 0 and negatives, uses 0.8 per level (level 0 gives 100, level 21 gives
	   // 83.2, level 99 gives 20.8), and 100 or more uses 10 - level * 0.001 (level 100 gives
	   // 9.9).
	   if(level>=1 && level <=20){
		   SuccessRate = (float) (100.0 - level*0.5);
	   }else if(level<100){
		   SuccessRate = (float) (100 - level * 0.8);
	   }else{
		   SuccessRate =(float) (10.00 - level * 0.001);
	   }
	   
	   SuccessRateText.setText("Success Rate: " + String.valueOf(gameTools.KeepTwoDecimals(SuccessRate)) + "%");
	   
	   // Saved for the confirm button, UseHummar and the hammer cancel button.
	   upgradenumber = number;
	   NowLevel = level;
	}
	
	public void InitialHummar(){
		// Parked off-screen; UseHummar slides it in from (400, 0) and the cancel button sends it
		// back to this spot.
		HummarWindow = new Sprite(1000,-1000,resourceManager.UpgradeCardBackTextureRegion,vbom);
		mHud.attachChild(HummarWindow);
		
		Hummar = new Sprite(355,152,resourceManager.HummarTextureRegion,vbom);
		Hummar.setZIndex(10);
		// The hammer pivots around its relative corner (1, 0), so the rotation in UseHummar swings
		// it around that point.
		Hummar.setRotationCenter(1.0f, 0.0f);
		HummarWindow.attachChild(Hummar);
		HummarWindow.sortChildren();
		
		// The left texts show the values before the upgrade, and the End texts on the right show
		// the values after it; UseHummar fills the first and CalWhetherSuccessOrNot or
		// UpgradeGunProperties fill the second.
		HummarReloading = new Text(155,95,resourceManager.font,"1.95s",20,vbom);
		HummarReloading.setHorizontalAlign(HorizontalAlign.LEFT);
		HummarReloading.setScale(0.6f);
		HummarWindow.attachChild(HummarReloading);
		HummarBullet = new Text(155,45,resourceManager.font,"30",20,vbom);
		HummarBullet.setHorizontalAlign(HorizontalAlign.LEFT);
		HummarBullet.setScale(0.6f);
		HummarWindow.attachChild(HummarBullet);
		
		HummarReloadingEnd = new Text(295,95,resourceManager.font,"1.95s",20,vbom);
		HummarReloadingEnd.setHorizontalAlign(HorizontalAlign.LEFT);
		HummarReloadingEnd.setColor(0.77f, 0.3f, 0.2f, 1);
		HummarReloadingEnd.setScale(0.64f);
		HummarWindow.attachChild(HummarReloadingEnd);
		HummarBulletEnd = new Text(295,45,resourceManager.font,"30",20,vbom);
		HummarBulletEnd.setHorizontalAlign(HorizontalAlign.LEFT);
		HummarBulletEnd.setColor(0.77f, 0.3f, 0.2f, 1);
		HummarBulletEnd.setScale(0.64f);
		HummarWindow.attachChild(HummarBulletEnd);
		
		Sprite hummarArrow1 = new Sprite(220,100,resourceManager.HummarArrowTextureRegion,vbom);
		HummarWindow.attachChild(hummarArrow1);
		Sprite hummarArrow2 = new Sprite(220,50,resourceManager.HummarArrowTextureRegion,vbom);
		HummarWindow.attachChild(hummarArrow2);
		
		Sprite HummarTimeFrame = new Sprite(200,143,resourceManager.HummarTimeFrameRegion,vbom);
		HummarTimeFrame.setZIndex(3);
		HummarWindow.attachChild(HummarTimeFrame);
		// Progress bar over its frame. Its scale centre is the left edge, so growing scaleX fills
		// it left to right, and it starts nearly empty at 0.01.
		HummarTimeReal = new Sprite(200,143,resourceManager.HummarTimeRealRegion,vbom);
		HummarTimeReal.setZIndex(4);
		HummarTimeReal.setAlpha(0.98f);
		HummarTimeReal.setScaleCenter(0, 0.5f);
		HummarTimeReal.setScaleX(0.01f);
		HummarWindow.attachChild(HummarTimeReal);
		
		// One of these three gun sprites is shown by UseHummar according to upgradenumber; the
		// revolver is visible by default.
		HummarGun0 = new Sprite(100, 155, resourceManager.ZuoLunTextureRegion,vbom);
		HummarGun0.setZIndex(98);
		HummarGun0.setScale(0.585f);
		HummarWindow.attachChild(HummarGun0);
		
		HummarGun1 = new Sprite(100, 155, resourceManager.AKTextureRegion,vbom);
		HummarGun1.setZIndex(98);
		HummarGun1.setScale(0.585f);
		HummarWindow.attachChild(HummarGun1);
		
		HummarGun2 = new Sprite(100, 155, resourceManager.MachineTexureRegion,vbom);
		HummarGun2.setZIndex(98);
		HummarGun2.setScale(0.585f);
		HummarWindow.attachChild(HummarGun2);
		
		HummarGun1.setVisible(false);
		HummarGun2.setVisible(false);
		
		// Stays off-screen until the hammer animation ends; its tile is set by the success roll.
		mission = new AnimatedSprite(10000,-10000,resourceManager.MissionTiledTextureRegion,vbom);
		mission.setZIndex(99);
		mission.setCurrentTileIndex(1);
		mission.setRotation(-15);
		HummarWindow.attachChild(mission);
		
		Sprite timeicon = new Sprite(95,100,resourceManager.upgradeTimeFrameTextureRegion,vbom);
		timeicon.setScale(0.8f);
		HummarWindow.attachChild(timeicon);
		timeicon.setZIndex(1);
		Sprite bulleticon = new Sprite(95,50,resourceManager.revolveShellTextureRegion,vbom);
		HummarWindow.attachChild(bulleticon);
		bulleticon.setZIndex(1);
		
		Hummarcancel = new Sprite(360,42,resourceManager.UpgradeCancelTextureRegion,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.10f);
				}
				if(pSceneTouchEvent.isActionUp()){
					SFXManager.playClick(1.0f, 0.5f);
					this.setScale(1.0f);
					// Cancel is the only place the hammer window clears isSubWindow.
					isSubWindow = false;
					// Slides out to (400, 600) and then jumps to the parking spot, so the next
					// slide-in starts cleanly.
					HummarWindow.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()),new MoveModifier(0.01f,1000,-1000,1000,-1000)));
					// Refreshes the upgraded row's level, bullet and reload texts from UserData,
					// since the upgrade may have changed them.
					switch(upgradenumber){
					case 0:
						 revolverUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getRevolverLevel()));
					     revolverUpgrade.setBulletstext(String.valueOf(UserData.getInstance().getRevolverBullet()));
					     revolverUpgrade.setTimetext(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime()))+"s");
						break;
					case 1:
						akUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getAKLevel()));
				        akUpgrade.setBulletstext(String.valueOf(UserData.getInstance().getAKbullets()));
				        akUpgrade.setTimetext(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime()))+"s");
							break;
					case 2:
						 machineUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getMachineLevel()));
						 machineUpgrade.setBulletstext(String.valueOf(UserData.getInstance().getMachineBullets()));
						 machineUpgrade.setTimetext(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime()))+"s");
							break;
					}
				}
				return true;
			}
		};
		Hummarcancel.setZIndex(9);
		HummarWindow.attachChild(Hummarcancel);
		
		HummarWindow.sortChildren();
		
		// bulleticon is registered without its own touch handling.
		mHud.registerTouchArea(bulleticon);
		mHud.registerTouchArea(Hummarcancel);
	}
	private void CalWhetherSuccessOrNot(int level){
		// nextInt(99) returns 0 to 98, so after the increment the roll is 1 to 99. Example: at
		// level 10 the rate is 95, so rolls 1 to 95 succeed (95 of 99 values) and rolls 96 to 99
		// fail.
		int currentSuccessRate = successRandom.nextInt(99);
		currentSuccessRate++;
		if(currentSuccessRate <= SuccessRate){
			mission.setCurrentTileIndex(0);
			UpgradeGunProperties(level);
		}else{
			// On failure the End texts repeat the unchanged values and the weapon card is
			// refreshed from UserData.
			mission.setCurrentTileIndex(1);
			switch(upgradenumber){
			case 0:
				HummarReloadingEnd.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime())));
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getRevolverBullet()));
				break;
			case 1:
				HummarReloadingEnd.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime())));
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getAKbullets()));
				break;
			case 2:
				HummarReloadingEnd.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime())));
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
				break;
			}
			SwitchGunInfo(UserData.getInstance().getmCurrentWeapon());
		}
	}
	private void UpgradeGunProperties(int level){
		// nextInt(2) is 0 or 1, so each success removes 0.01 or 0.02 s of reload time.
		float nowplus = gameTools.KeepTwoDecimals((upgradeRandom.nextInt(2)+1)*0.01f);
		switch(upgradenumber){
		case 0:
			// The reduction only happens if the new time stays above 0.40 s; example: 1.00 with
			// nowplus 0.02 becomes 0.98. At 0.41 nothing changes, but the level still rises.
			// Revolver bullets are not changed.
			if(UserData.getInstance().getRevolverReloadingtime() - nowplus > 0.40f){
				UserData.getInstance().setRevolvertime(UserData.getInstance().getRevolverReloadingtime() - nowplus);
			}
			HummarReloadingEnd.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime())));
			HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getRevolverBullet()));
			UserData.getInstance().setRevolverlevel(level+1);
			revolverUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getRevolverLevel()));

			break;
		case 1:
			if(UserData.getInstance().getAKReloadingTime() - nowplus > 0.40f){
				UserData.getInstance().setAktime(UserData.getInstance().getAKReloadingTime() - nowplus);
			}
			HummarReloadingEnd.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime())));
			// The AK gains one bullet when the level before this upgrade is a multiple of 5
			// (including 0); example: going from level 5 to 6 adds a bullet, while going from 6 to
			// 7 does not.
			if(level%5 == 0){
				UserData.getInstance().setAkbullet(UserData.getInstance().getAKbullets() +1);
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getAKbullets()));
			}else{
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getAKbullets()));
			}
		    UserData.getInstance().setAklevel(level+1);
			akUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getAKLevel()));
			break;
		case 2:
			// The machine's floor is 0.50 s, and it loses an extra 0.01; example: 1.00 with
			// nowplus 0.02 passes the check at 0.98 and is stored as 0.97.
			if(UserData.getInstance().getMachineReloadingTime() - nowplus > 0.50f){
				UserData.getInstance().setMachinetime(UserData.getInstance().getMachineReloadingTime() - nowplus-0.01f);
			}
			HummarReloadingEnd.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime())));
			if(level%5 == 0){
				UserData.getInstance().setMachinebullet(UserData.getInstance().getMachineBullets() +1);
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
			}else{
				HummarBulletEnd.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
			}
		    UserData.getInstance().setMachinelevel(level+1);
			machineUpgrade.setLeveltext("Lv "+String.valueOf(UserData.getInstance().getMachineLevel()));
			break;
		}
		// Refreshes the weapon card, which matters when the upgraded gun is the equipped one.
		SwitchGunInfo(UserData.getInstance().getmCurrentWeapon());
	}
	
	public void UseHummar(final int level){
		// Hides the previous result stamp and empties the progress bar before a new run.
		mission.setPosition(-10000, -10000);
		HummarTimeReal.setScaleX(0.01f);
		
		// Fills the "before" texts, shows the matching gun and charges 200, 500 or 800 depending
		// on upgradenumber, then rewrites the money text.
		switch(upgradenumber){
		case 0:
			HummarGun0.setVisible(true);
			HummarGun1.setVisible(false);
			HummarGun2.setVisible(false);
			HummarReloading.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingtime()))+"s");
			HummarBullet.setText(String.valueOf(UserData.getInstance().getRevolverBullet()));
			UserData.getInstance().setMoney(UserData.getInstance().getMoney()-200);
			mMoneyText.setText(String.valueOf(UserData.getInstance().getMoney()));
			break;
		case 1:
			HummarGun0.setVisible(false);
			HummarGun1.setVisible(true);
			HummarGun2.setVisible(false);
			HummarReloading.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime()))+"s");
			HummarBullet.setText(String.valueOf(UserData.getInstance().getAKbullets()));
			UserData.getInstance().setMoney(UserData.getInstance().getMoney()-500);
			mMoneyText.setText(String.valueOf(UserData.getInstance().getMoney()));
			break;
		case 2:
			HummarGun0.setVisible(false);
			HummarGun1.setVisible(false);
			HummarGun2.setVisible(true);
			HummarReloading.setText(String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime()))+"s");
			HummarBullet.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
			UserData.getInstance().setMoney(UserData.getInstance().getMoney()-800);
			mMoneyText.setText(String.valueOf(UserData.getInstance().getMoney()));
			break;
		}
		// The roll and any stat changes happen now; the End texts are hidden at scale 0 below and
		// revealed only after the animation.
		CalWhetherSuccessOrNot(level);
		UpgradeWindow.clearEntityModifiers();
		// The prompt slides out and then jumps back to its parking spot. The hammer window waits
		// 0.5 s and then drops from (400, 0) to the centre with a 1.5 s bounce.
		UpgradeWindow.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1,400,240,400,600,EaseStrongOut.getInstance()),new MoveModifier(0.01f,1000,-1000,1000,-1000)));
		HummarWindow.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(1.5f, 400, 0, 400, 240,EaseBounceOut.getInstance())));
		
		// After a 2 s delay the hammer swings three times, each swing going from 10 to -40 degrees
		// in 0.3 s and back in 0.3 s, so the whole sequence lasts 2 + 3 * 0.6 = 3.8 s.
		IEntityModifier HummarAnimated = new SequenceEntityModifier(new DelayModifier(2) ,new LoopEntityModifier(null,3,null,new SequenceEntityModifier(new RotationModifier(0.3f,10,-40,EaseStrongIn.getInstance()),new RotationModifier(0.3f, -40, 10,EaseStrongOut.getInstance()))));
		IEntityModifierListener HummarAnimatedListener = new IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Fires when the sequence begins, before its delay, so the update handler's 2 s
				// threshold lines up with the start of the swings.
				isHummar = true;
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mission.clearEntityModifiers();
				// After the last swing the stamp jumps to (210, 145) and shrinks from 5x to normal
				// size in 0.3 s.
				mission.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.01f,210,145,210,145),new ScaleModifier(0.3f,5.0f,1.0f)));
				
			}
		};
		HummarAnimated.addModifierListener(HummarAnimatedListener);
		Hummar.registerEntityModifier( HummarAnimated);
		
		// Each End text collapses to scale 0 at once, then grows to full size in 0.4 s after a 4.2
		// s wait (4.1 s for bullets), which falls after the stamp lands at about 3.8 s.
		HummarReloadingEnd.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.01f,0.0f,0.0f),new DelayModifier(4.2f),new ScaleModifier(0.4f,0.0f,1.0f,EaseStrongOut.getInstance())));
        HummarBulletEnd.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.01f,0.0f,0.0f),new DelayModifier(4.1f),new ScaleModifier(0.4f,0.0f,1.0f,EaseStrongOut.getInstance())));
	}
	
	public void PoorEffect(){
		// Slides the banner from (400, 520) to the centre with a 1 s bounce, holds it for 1.5 s,
		// then jumps it off-screen. The listener keeps isSubWindow raised for that whole 2.51 s.
		IEntityModifier poorMoidifer = new SequenceEntityModifier(new MoveModifier(1, 400, 520, 400, 240,EaseBounceOut.getInstance()),
				 new DelayModifier(1.5f),
				 new MoveModifier(0.01f,1000,-1000,1000,-1000));
		 IEntityModifierListener poorListener = new IEntityModifierListener(){
			 @Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				 isSubWindow = true;
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					isSubWindow = false;
				}
		 };
		 poorMoidifer.addModifierListener(poorListener);
		 poor.registerEntityModifier(poorMoidifer);
	}
}
