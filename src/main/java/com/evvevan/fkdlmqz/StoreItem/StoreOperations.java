/*
 * Changes which gun is owned or equipped, and saves each change at once through UserData's
 * setters. BuyOperation also flips the row's button to the owned tile.
 */
package com.evvevan.fkdlmqz.StoreItem;

import com.privora.manager.UserData;

/**
 * Store actions saved through UserData. gun: 0 revolver, 1 AK, 2 machine gun. Status: 0 not
 * owned, 1 owned, 2 equipped.
 */
public class StoreOperations {

	/**
	 * Makes the gun the current and the only equipped one; every other owned gun becomes owned.
	 */
	public void EquipOperation(BuyItem pItem, int gun) {
		UserData userData = UserData.getInstance();
		userData.setmWeapon1Status(statusAfterEquip(userData.getmWeapon1Status(), gun == 0));
		userData.setmWeapon2Status(statusAfterEquip(userData.getmWeapon2Status(), gun == 1));
		userData.setmWeapon3Status(statusAfterEquip(userData.getmWeapon3Status(), gun == 2));
		userData.setmCurrentWeapon(gun);
	}

	/**
	 * The chosen gun becomes 2 whatever its old status, and any other status except 0 becomes 1.
	 * For example, statuses (2, 1, 0) and gun 1 give (1, 2, 0), with current weapon 1.
	 */
	private int statusAfterEquip(int status, boolean equipped) {
		if (equipped) {
			return 2;
		}
		return status != 0 ? 1 : 0;
	}

	/**
	 * Marks the gun owned and shows its button as owned (tile 0).
	 */
	public void BuyOperation(BuyItem pItem, int gun) {
		switch (gun) {
		case 0:
			UserData.getInstance().setmWeapon1Status(1);
			break;
		case 1:
			UserData.getInstance().setmWeapon2Status(1);
			break;
		case 2:
			UserData.getInstance().setmWeapon3Status(1);
			break;
		}
		pItem.getBuyButton().setCurrentTileIndex(0);
	}
}
