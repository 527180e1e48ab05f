/*
 * Dispatches level objects by type string and converts entity positions between coordinate frames.
 * An empty type is skipped and the enemy type goes to addEnemy. TransferPosition converts
 * top-left, y-down coordinates into AndEngine's centre, y-up frame using a fixed 480-pixel camera
 * height.
 */
package com.privora.TiledTest;

import com.privora.GameActivity;
import com.privora.manager.BaseScene;

import java.util.HashMap;
import java.util.Random;

import org.andengine.entity.Entity;

public class Entities {
	private static Random ModifierRandom	=	new Random();

	private static float CAMERA_HEIGHT	=	480f;
	private static float CAMERA_WIDTH	=	800f;
	public static final Object LEVEL_TYPE_ENEMY	=	"enemy";
		
	public static void addEntity(GameActivity pParent,BaseScene pScene,int pX,int pY,int pWidth,int pHeight,String pType,HashMap<String, String> pProperties)
	{
		// A null type throws here because equals is called on it; any type other than empty or
		// enemy adds nothing.
		if (pType.equals("") )
		{
			return;
		}else if(pType.equals(LEVEL_TYPE_ENEMY))
		{
			Entities.addEnemy(pScene,pX,pY);
		}
	}
	private static void addEnemy(BaseScene pScene,int pX,int pY) {
	}
	
	public static void TransferPosition(Entity pEntity){
		// Converts a top-left, y-down position into a centre, y-up one; e.g. y 50, height 40 gives
		// 480 - 50 - 20 = 410.
		pEntity.setPosition(pEntity.getX()+pEntity.getWidth()/2, CAMERA_HEIGHT-pEntity.getY()-pEntity.getHeight()/2);
	}
}
