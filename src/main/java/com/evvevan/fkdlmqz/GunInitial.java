/*
 * Builds one of three gun entities through GunFactory's static creators, using textures from the
 * ResourceManager singleton, and attaches it to the given scene at z-index 9. InitGun picks the
 * variant by number, stores the entity in CurrentGunType and returns the new GunFactory made for
 * that call. Any other number attaches nothing and returns null.
 */
package com.evvevan.fkdlmqz;

import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;
import com.evvevan.fkdlmqz.GunItem.GunFactory;

import org.andengine.entity.Entity;

public class GunInitial {
	// 工厂模式创建枪支
	private GunFactory gunFactory;
	public Entity CurrentGunType;

	// 资源获取singleton
	private ResourceManager resourceManager = ResourceManager.getInstance();

	/**
	 * Every call replaces gunFactory. Type 0 makes a revolver, 1 an AK and 2 a machine gun. For an
	 * unknown type, CurrentGunType keeps its old value.
	 */
	public GunFactory InitGun(final int GunType,final BaseScene gameScene,
			final float x, float y) {
		gunFactory = new GunFactory();
		GunFactory tempgun = null;
		switch (GunType) {
		case 0:
			RevolverGun(gameScene,x, y);
			tempgun = gunFactory;
			break;
		case 1:
			AKGun(gameScene,x, y);
			tempgun = gunFactory;
			break;
		case 2:
			MachineGun(gameScene,x, y);
			tempgun = gunFactory;
			break;
		}
		return tempgun;
	}

	private void RevolverGun(final BaseScene gameScene,final float x, float y) {
		// 创建左轮枪
		CurrentGunType = GunFactory.createRevolverGun(x, y,
				resourceManager.spinITiledTexureRegion,
				resourceManager.revolveShellTextureRegion,
				resourceManager.ShellFrameTextureRegion,
				resourceManager.vbom);
		//Gun位于bullet&ninja的上层
		CurrentGunType.setZIndex(9);
		// Attached on every call and never detached here, so a second InitGun adds another gun and
		// leaves the first one in place.
		gameScene.attachChild(CurrentGunType);
	}

	private void AKGun(final BaseScene gameScene,final float x, float y) {
		// 创建AK47
		CurrentGunType = GunFactory.createAKGun(x, y,
				resourceManager.AKTextureRegion,
				resourceManager.revolveShellTextureRegion,
				resourceManager.ShellFrameTextureRegion,
				resourceManager.vbom);
		//Gun位于bullet&ninja的上层
		CurrentGunType.setZIndex(9);
		gameScene.attachChild(CurrentGunType);
	}

	private void MachineGun(final BaseScene gameScene,final float x, float y) {
		// 创建机枪
		CurrentGunType = GunFactory.createMachineGun(x, y,
				resourceManager.MachineTexureRegion,
				resourceManager.MachineShellTextureRegion,
				resourceManager.ShellFrameTextureRegion,
				resourceManager.vbom);
		//Gun位于bullet&ninja的上层
		CurrentGunType.setZIndex(9);
		gameScene.attachChild(CurrentGunType);
	}


}
