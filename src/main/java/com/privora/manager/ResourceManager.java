/*
 * Loads and unloads the game's bitmap textures and its one font through a single shared instance.
 * prepareManager stores the engine, activity, camera, context and vertex buffer manager, and must
 * run before any loader because the loaders dereference those fields. Each loader points the
 * region factory's static asset base path at one asset folder, then creates regions from image
 * assets inside buildable atlases. It packs each atlas with a black-pawn builder and finally
 * uploads it to the GPU. The regions stay in public fields, and a region only gets its texture
 * coordinates when its atlas is built.
 */
package com.privora.manager;

import android.content.Context;
import android.graphics.Color;

import com.privora.GameActivity;
import com.evvevan.fkdlmqz.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Holds every region and atlas as instance fields on one eagerly created object, so anything that
 * calls getInstance sees what the last load call produced.
 */
public class ResourceManager
{
	
	//---------------------------------------------
	//INSTANCE
	//---------------------------------------------
	
	private static final ResourceManager INSTANCE = new ResourceManager();
	
	//---------------------------------------------
	//VARIABLES
	//---------------------------------------------
	
	public Engine engine;
	/**
	 * Used as the Android context for most asset reads and as the source of the texture and font
	 * managers.
	 */
	public GameActivity activity;
	/**
	 * Stored by prepareManager; none of the loading code here reads it.
	 */
	public ShakeCamera camera;
	/**
	 * Stored by prepareManager; none of the loading code here reads it.
	 */
	public VertexBufferObjectManager vbom;
	/**
	 * Passed instead of activity for a few game assets in loadNewGameGraphics, so it must be set
	 * before that method runs.
	 */
	public Context context;
	
	//---------------------------------------------
	//TEXTURES & TEXTURE REGIONS
	//---------------------------------------------	
	
	//splash - loading
	public ITextureRegion splash_region;
	/**
	 * A plain atlas rather than a buildable one, because it holds a single image placed at a fixed
	 * position.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	
	//menu
	public ITextureRegion menu_background_region, mLogoRegion, mPlayRegion, 
	mStoreRegion, mTimeRegion, mActionRegion, 
	mNextTextureRegion,mExitRegion;
	
	/**
	 * menuTextureAtlas is the only menu atlas that unloadMenuTextures and loadMenuTextures touch;
	 * the item atlas stays loaded.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas,menuItemTextureAtlas;
	
	//store menu
	public ITextureRegion store_background_region, backtoMenu_region, Money_bag_region,
	BuyCardTextureRegion,WeaponCardTextureRegion,frameTextureRegion,
	EquipSignTextureRegion,UpgradeCardTextureRegion,
	upgrade1FrameTextureRegion,upgradeTimeFrameTextureRegion,upgradeBulletFrameTextureRegion,
	upgradeBuutonTextureRegion,MachineTexureRegion,
	UpgradeCardBackTextureRegion,UpgradeCancelTextureRegion,UpgradeConfirmTextureRegion,
	ZuoLunTextureRegion,AKTextureRegion,PoorTextureRegion,HummarTextureRegion,HummarArrowTextureRegion,
	HummarTimeFrameRegion,HummarTimeRealRegion,LockTextureRegion;
	
	/**
	 * Tiled regions split one image into equal frames, with the frame count set by the column and
	 * row arguments at creation.
	 */
	public ITiledTextureRegion MissionTiledTextureRegion,GunAllTexutreRegion,BuybuttonTextureRegion;
	/**
	 * UpgradeCardAtlas is built and loaded, but loadStoreGraphics creates no region in it.
	 */
	private BuildableBitmapTextureAtlas storeTextureAtlas,cardTextureAtlas,
	UpgradeCardAtlas;
	
	//level1
	public ITextureRegion ReloadingFrameTextureRegion,ReloadingRealTextureRegion,
	ReloadingTextTextureRegion,		
	HeartEmptyTextureRegion,HeartTextureRegion,
	BestScoreTextureRegion,CurrentScoreTextureRegion,
	HomeTextureRegion,ReadyTextureRegion,GoTextureRegion
	,BackgroundTextureRegion,
	MachineShellTextureRegion,revolveShellTextureRegion,ShellFrameTextureRegion,
	ShellAddKaTextureRegion,
	mResetButtonTextureRegion,mExitButtonTextureRegion,
	ScoreCardBoardTextureRegion,ScoreCardTitleTextureRegion,ScoreCardPlayerTextureRegion,
	TimeCalRealTextureRegion,TimeCalFrameTextureRegion,TimeMinusTextureRegion;
	
	/**
	 * The Bottle and Bomb regions all come from the "gfx/Game/" folder; most are single-frame
	 * tiled regions, while each BottleN region has three frames.
	 */
	public ITiledTextureRegion spinITiledTexureRegion,mSignTiledTextureRegion,
	GameSoundTiledTextureRegion,Bottle1subbTextureRegion,Bottle2subbTextureRegion
	,Bottle3subbTextureRegion,Bottle4subbTextureRegion,Bottle5subbTextureRegion,
	Bottle6subbTextureRegion,Bottle7subbTextureRegion,Bottle8subbTextureRegion,
	Bottle1TextureRegion,Bottle2TextureRegion,Bottle3TextureRegion,Bottle4TextureRegion,
	Bottle5TextureRegion,Bottle6TextureRegion,Bottle7TextureRegion,Bottle8TextureRegion,
	Bottle1subaTextureRegion,Bottle2subaTextureRegion,Bottle3subaTextureRegion,Bottle4subaTextureRegion,
	Bottle5subaTextureRegion,Bottle6subaTextureRegion,Bottle7subaTextureRegion,Bottle8subaTextureRegion,
	Bomb1TextureRegion,Bomb2TextureRegion,Bomb3TextureRegion,BombAnimatedTextureRegion,HoleTextureRegion;
	
	public ITextureRegion IceFrontTextureRegion,IceShowTextureRegion;
	
	/**
	 * Public, unlike the menu and store atlases, and three of these atlases are unloaded
	 * separately by unloadToothTextures.
	 */
	public BuildableBitmapTextureAtlas 
	EnemyTextureAtlas,GuyTextureAtals,
	sharedAtlas,ToothTextureAtlas,Background1Atlas,LanuchersAtlas,
	newToothAtlas,newBombAtlas,ItemTextureAtlas;
		
	//---------------------------------------------
	//METHODS
	//---------------------------------------------

	public void loadMenuResources()
	{
		// Graphics, audio and fonts load one after another on the calling thread. The font uses
		// FontFactory's own base path, so it does not depend on the bitmap path set by
		// loadMenuGraphics.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}	
	
	/**
	 * Game graphics load before store graphics, which leaves the static bitmap base path at
	 * "gfx/store/" when this returns. Any later asset creation that does not set its own path
	 * resolves against that folder.
	 */
	public void loadToothResources(){
		// If an atlas build in here throws, the error is only logged. The later loads inside the
		// same try block are skipped and this method still returns normally.
		loadNewGameGraphics();
		loadStoreGraphics();
		loadGameFonts();
	}
	
	/**
	 * Fills two buildable atlases and then packs and uploads both. Every region must be created
	 * before build, because build assigns the positions that the regions report.
	 */
	private void loadMenuGraphics()
	{ 
		// The prefix is joined to each asset name when the region is created, so "logo.png" below
		// reads "gfx/menu/logo.png". Changing the prefix later does not move regions that already
		// exist.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		
		// BILINEAR_PREMULTIPLYALPHA smooths scaled sprites and stores colour premultiplied by
		// alpha; the splash atlas uses plain BILINEAR instead.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo.png");
		
        // Only 256 pixels high, so all five button images plus padding must fit in 1024x256, or
        // build throws and both menu atlases stay unloaded.
        menuItemTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "classic.png");
		mTimeRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "time.png");
		mActionRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "action.png");
		mStoreRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "store.png");
		mExitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "exit.png");
		// Build comes before load in every block, because the uploaded bitmap is composed from the
		// positions that build chooses.
		try {
			// The arguments are border spacing, spacing between sources, and padding around each
			// source. The 2-pixel padding keeps bilinear sampling at a region's edge from picking
			// up a neighbour's pixels.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			this.menuItemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			// If either build above throws, neither load runs, so the regions exist but show no
			// uploaded texture.
			this.menuItemTextureAtlas.load();
			this.menuTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Logging is the only handling; callers get no signal that the menu textures failed.
			Debug.e(e);
		}
		
	}
	
	
	
	private void loadMenuAudio()
	{
	}
	
	/**
	 * Creates one stroked font on its own 1024x1024 texture and uploads it. Glyphs are added to
	 * that texture as text is drawn, so its size bounds how many glyphs fit.
	 */
	private void loadMenuFonts()
	{
	
		// Separate static prefix from the bitmap region factory's, so "font.ttf" reads
		// "font/font.ttf".
		FontFactory.setAssetBasePath("font/");
		
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 36 with antialiasing, a white fill and a 2-pixel black outline. The result goes to
		// the public font field, which stays null until this method runs.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 36,true, Color.WHITE,2,Color.BLACK);
		
		// Uploads the font texture; without it, text drawn with this font would have no glyph
		// texture.
		font.load();
	}
	
	/**
	 * Builds four store atlases. Every region after the card atlas, including the upgrade dialog
	 * parts, the hummar graphics, the lock and next, is created in ItemTextureAtlas.
	 */
	private void loadStoreGraphics(){
		
		// Set again here because loadNewGameGraphics runs just before and leaves the prefix at
		// "gfx/Game/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/store/");
		
		storeTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		store_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeTextureAtlas, activity, "storebackground.png");			
		backtoMenu_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeTextureAtlas, activity, "back.png");
		Money_bag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeTextureAtlas, activity, "Moneybag.png");
		
		cardTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BuyCardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardTextureAtlas, activity, "storagecard.png");
		UpgradeCardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardTextureAtlas, activity, "upgradecard.png");
		WeaponCardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardTextureAtlas, activity, "guncard.png");
		
		ItemTextureAtlas=new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		frameTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "itemframecard.png");
		// One column and three rows, so gunall.png is cut into three frames stacked vertically,
		// each one third of the image height.
		GunAllTexutreRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ItemTextureAtlas, activity, "gunall.png", 1, 3);
		// Two columns and one row, so this image holds two frames side by side.
		BuybuttonTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ItemTextureAtlas, activity, "usagebutton.png", 2, 1);
		upgrade1FrameTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "machineframe.png");
		upgradeTimeFrameTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "timeiconframe.png");
		upgradeBulletFrameTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "bulleticonframe.png");
		upgradeBuutonTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "upgrade.png");
		ZuoLunTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "zuolun.png");	
		AKTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "ak.png");
		MachineTexureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "machine.png");
		EquipSignTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "equiptext.png");
		
		UpgradeCardAtlas=new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Added to ItemTextureAtlas, not UpgradeCardAtlas, so it counts against that atlas's
		// 1024x1024 space.
		UpgradeCardBackTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "bbboard.png");
		UpgradeCancelTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "cancel.png");
		UpgradeConfirmTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "confirm.png");
		PoorTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "poor.png");		
		
		
		HummarTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "hummar.png");	
		HummarArrowTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "hummararrow.png");	
		HummarTimeFrameRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "life.png");	
		HummarTimeRealRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "lifereal.png");	
		// One column by two rows, so mission.png yields two frames split across its height.
		MissionTiledTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ItemTextureAtlas, activity, "mission.png", 1, 2);	
		LockTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "lock.png");	
		mNextTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(ItemTextureAtlas, activity, "next.png");
		
		// All four builds run before any load, so one failed build leaves all four store atlases
		// unloaded.
		try {
			this.storeTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			this.cardTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			this.ItemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			this.UpgradeCardAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			
			// Load order between atlases does not matter once each one is built.
			this.UpgradeCardAtlas.load();
			this.ItemTextureAtlas.load();
			this.cardTextureAtlas.load();
			this.storeTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Only logged; the store regions remain non-null even when their atlas was never
			// loaded.
			Debug.e(e);
		}
		
		
	}
	/**
	 * Creates the in-game regions in seven atlases and packs them with three builder settings. The
	 * background and launcher atlases load first, then the shared atlas, then the remaining five.
	 */
	private void loadNewGameGraphics(){
		
		// Every asset name in this method resolves under "gfx/Game/", for example "spin.png"
		// becomes "gfx/Game/spin.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/");
				
		// Uses the engine's texture manager and the context field, so prepareManager must have set
		// engine, activity and context before this runs.
		Background1Atlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
		BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, context, "back.png");

		LanuchersAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		ReadyTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(LanuchersAtlas, context, "ready.png");
		GoTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(LanuchersAtlas, context, "go.png");
		HomeTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(LanuchersAtlas, context, "home.png");
		// The sound toggle uses two columns and one row, giving two frames for its two states.
		GameSoundTiledTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LanuchersAtlas, activity, "menusound.png", 2, 1);
		mResetButtonTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(LanuchersAtlas, context, "menu_reset.png");
		mExitButtonTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(LanuchersAtlas, context, "menu_select.png");
		mSignTiledTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LanuchersAtlas, activity, "sign.png", 2, 1);
		
		// No regions are created in this atlas before it is built and loaded below.
		ToothTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Seven columns in one row, so spin.png becomes seven equal animation frames, each one
		// seventh of the image width.
		spinITiledTexureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "spin.png", 7, 1);
		revolveShellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "machinebullet.png");
		MachineShellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "machinebulletMachine.png");
		ShellFrameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "machineframe.png");
		ShellAddKaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "ka.png");
		BestScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "menurecord.png");
		CurrentScoreTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "menuscore.png");
		ReloadingFrameTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "reloadingFrame.png");
		ReloadingRealTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "reloadingFrameReal.png");
		ReloadingTextTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "Reloading.png");
		HeartTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "heart.png");
		HeartEmptyTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "heartlost.png");
		
		// Holds only the three score-card images.
		GuyTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScoreCardBoardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "scorecardboard.png");
		ScoreCardTitleTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "scorecardtext.png");
		ScoreCardPlayerTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "scorecardplayer.png");
		
		newToothAtlas=new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 1x1 tiled region is the whole image as a single frame; it has the tiled type but not
		// more than one tile.
		Bottle1subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja1sub1.png", 1, 1);
		Bottle1subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja1sub2.png", 1, 1);
		
		Bottle2subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja2sub1.png", 1, 1);
		Bottle2subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja2sub2.png", 1, 1);
		
		Bottle3subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja3sub1.png", 1, 1);
		Bottle3subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja3sub2.png", 1, 1);
		
		Bottle4subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja4sub1.png", 1, 1);
		Bottle4subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja4sub2.png", 1, 1);
		
		Bottle5subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja5sub1.png", 1, 1);
		Bottle5subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja5sub2.png", 1, 1);
		
		Bottle6subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja6sub1.png", 1, 1);
		Bottle6subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja6sub2.png", 1, 1);
		
		Bottle7subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja7sub1.png", 1, 1);
		Bottle7subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja7sub2.png", 1, 1);
		
		Bottle8subaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja8sub1.png", 1, 1);
		Bottle8subbTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "ninja8sub2.png", 1, 1);
		
		
		Bomb1TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "bomb1.png", 1, 1);
		Bomb2TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "bomb2.png", 1, 1);
		Bomb3TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "bomb3.png", 1, 1);
		
		newBombAtlas=new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Three columns and one row, so each of these eight images gives three frames.
		Bottle1TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja1.png", 3, 1);
		Bottle2TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja2.png", 3, 1);
		Bottle3TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja3.png", 3, 1);
		Bottle4TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja4.png", 3, 1);
		Bottle5TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja5.png", 3, 1);
		Bottle6TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja6.png", 3, 1);
		Bottle7TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja7.png", 3, 1);
		Bottle8TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "ninja8.png", 3, 1);
		
		// Built with larger padding than the other atlases, which leaves more room between its
		// scaled or animated sprites.
		sharedAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Five columns by two rows gives ten frames, read left to right along the top row and then
		// the bottom row.
		BombAnimatedTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sharedAtlas, activity, "bombbang.png", 5, 2);
		IceFrontTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "icefront.png");
		HoleTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sharedAtlas, activity, "hole.png", 1, 1);
		TimeCalFrameTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "timeframe.png");
		TimeCalRealTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "timeframereal.png");
		TimeMinusTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "scoreimg1.png");
		IceShowTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "scoreimg3.png");
		
				
		// One try block covers all seven atlases, so a failure in an early build skips every load
		// and build that follows it.
		try {
			// Adds 1 pixel between neighbouring sources on top of the 2-pixel padding around each
			// one.
			this.Background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
			this.LanuchersAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
			this.LanuchersAtlas.load();
			this.Background1Atlas.load();
			
			// Padding of 4 around each source, the widest used in this class.
			this.sharedAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
			this.sharedAtlas.load();
			
			// Only 1 pixel of padding and no spacing, so these five atlases pack their sources
			// most tightly.
			this.ToothTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GuyTextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			this.newToothAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.newBombAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// Loads the five tightly packed atlases only after all five have been built.
			this.ToothTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GuyTextureAtals.load();
			
			this.newToothAtlas.load();
			this.newBombAtlas.load();
		
			
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Only logged; depending on where the failure occurred, some game atlases may already
			// be loaded while the rest are not.
			Debug.e(e);
		}
	
	}
	
	
	
	private void loadGameFonts()
	{
	}
	
	//---------------------------------------------
	 //splash
	 //---------------------------------------------
	 
	 public void loadSplashScreen()
	 {

		 // Shorter prefix than the other loaders, so the splash image is read as "gfx/splash.png".
		 BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		 // A 256x256 atlas, so the splash image must fit within 256 by 256 pixels at the origin.
		 splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		 // The explicit 0, 0 places the image at the atlas's top-left corner, since a plain atlas
		 // has no builder to choose a position.
		 splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		 // No build step is needed because the position was fixed when the region was created.
		 splashTextureAtlas.load();
		}

		/**
		 * Requires loadSplashScreen to have run first, or splashTextureAtlas is still null and the
		 * unload call throws.
		 */
		public void unloadSplashScreen(){
		 splashTextureAtlas.unload();
		 // Dropping the region reference means a later use of splash_region sees null rather than
		 // a region whose texture is unloaded.
		 splash_region = null;
		}

		/**
		 * Unloads only three of the game atlases; the background, launcher, shared and two newer
		 * game atlases remain on the GPU.
		 */
		public void unloadToothTextures(){
			this.ToothTextureAtlas.unload();
			this.EnemyTextureAtlas.unload();
			this.GuyTextureAtals.unload();
			// Requests a garbage collection after the unloads. The JVM may ignore the request.
			System.gc();
		}
		
		
	/**
	 * Only the background and logo atlas is unloaded; the menu button atlas stays resident.
	 */
	public void unloadMenuTextures()
	{
		menuTextureAtlas.unload();
	}
	
	/**
	 * Reuploads the atlas built by loadMenuGraphics. The regions keep the coordinates from that
	 * earlier build, so no rebuild is needed, but loadMenuGraphics must have run once.
	 */
	public void loadMenuTextures()
	{
		menuTextureAtlas.load();
	}
	
	//---------------------------------------------
	//INSTANCE
	//---------------------------------------------
	
	public  static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
	{
		// Each field is written through the singleton, so the values are shared by every caller of
		// getInstance. A second call replaces them but does not reload textures.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}
	
	public static ResourceManager getInstance()
	{
		// Always the same object created when the class was initialised, so its fields persist
		// across scenes until overwritten.
		return INSTANCE;
	}
	
	//---------------------------------------------
	//FONTS
	//---------------------------------------------
	
	public  Font font; 
}
