package com.evvevan.fkdlmqz;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

public class GameTools {

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	/**
	 * 得到两个点的距离
	 * 
	 * @return 距离
	 */
	public float DistanceFromOneToOne(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * 保留两位小数
	 * 
	 * @param number 输入的数字
	 * @return float
	 */
	public float KeepTwoDecimals(float number) {
		// Example: 3.14159 * 100 rounds to 314, giving 3.14. Math.round(float) returns an int, so
		// inputs above about 21474836 clamp.
		return Math.round(number * 100) / 100f;
	}

	/**
	 * 得到从第一个点到第二个点的旋转角
	 * 
	 * @return 旋转角度
	 */
	public float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float rotation = 0;
		// 计算两点连线的斜率
		float k1 = toy - fromy;
		float k2 = tox - fromx;

		// 得到tan值,在转换为角度即可获得旋转角
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		rotation = (float) Math.toDegrees(angle);

		/** 目标点在起点左侧时补180度 */
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180f;
		}

		return -rotation;
	}

	/**
	 * 求两个点的距离
	 * 
	 * @param src
	 *            图形一的位置
	 * @param des
	 *            图形二的位置
	 * @return 距离
	 */
	public float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt(((des.x - src.x) * (des.x - src.x))
				+ ((des.y - src.y) * (des.y - src.y)));
	}

	/**
	 * 转换实体坐标：x加半宽，y轴按屏幕高度翻转后减半高。
	 * 
	 * @param entity
	 *            渲染实体
	 */
	public void TransferPosition(Entity entity) {

		// Example: an entity at (10,20) sized 40x60 moves to (30, 480 - 20 - 30 = 430).
		entity.setPosition(entity.getX() + entity.getWidth() / 2, CAMERA_HEIGHT
				- entity.getY() - entity.getHeight() / 2);

	}

}
