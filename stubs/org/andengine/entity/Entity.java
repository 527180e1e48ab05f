/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree; nothing is drawn. Position is the centre (y up), children are placed
 * relative to the parent's bottom-left corner, rotation is clockwise in degrees, rotation and scale
 * centres are fractions of the size. A plain Entity has size 0.
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;

	protected float mRotation;
	protected float mRotationCenterX = 0.5f;
	protected float mRotationCenterY = 0.5f;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0.5f;
	protected float mScaleCenterY = 0.5f;

	protected float mAlpha = 1;

	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected int mZIndex;
	protected Object mUserData;

	protected IEntity mParent;
	protected ArrayList<IEntity> mChildren;
	private ArrayList<IEntityModifier> mEntityModifiers;
	private ArrayList<IUpdateHandler> mUpdateHandlers;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// ===========================================================
	// Position, size, rotation, scale
	// ===========================================================

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.setWidth(pWidth);
		this.setHeight(pHeight);
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	// ===========================================================
	// Appearance and flags
	// ===========================================================

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * The flag is ignored here; AndEngine keeps it and skips drawing an entity that lies outside
	 * the camera.
	 */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/**
	 * This stub has no setter, so this stays null unless a subclass sets mUserData; AndEngine's
	 * Entity has setUserData.
	 */
	public Object getUserData() {
		return this.mUserData;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	/**
	 * The colour is dropped here; AndEngine keeps it on the entity.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.setAlpha(pAlpha);
	}

	// ===========================================================
	// Tree
	// ===========================================================

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	@Override
	public int getChildCount() {
		return this.mChildren == null ? 0 : this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		if (this.mChildren == null) {
			throw new IndexOutOfBoundsException("No children.");
		}
		return this.mChildren.get(pIndex);
	}

	/** Appends the child, sets its parent, then calls its onAttached. */
	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName()
					+ "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'.");
		}
		if (this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>(4);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	/** Orders the children by z-index at once; equal z-indices keep their order. */
	public void sortChildren() {
		if (this.mChildren != null) {
			Collections.sort(this.mChildren, Entity.Z_INDEX_COMPARATOR);
		}
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	// ===========================================================
	// Update handlers and modifiers
	// ===========================================================

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if (this.mUpdateHandlers == null) {
			this.mUpdateHandlers = new ArrayList<IUpdateHandler>(4);
		}
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if (this.mEntityModifiers == null) {
			this.mEntityModifiers = new ArrayList<IEntityModifier>(4);
		}
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Drops every modifier without calling any listener. */
	public void clearEntityModifiers() {
		if (this.mEntityModifiers != null) {
			this.mEntityModifiers.clear();
		}
	}

	// ===========================================================
	// Update
	// ===========================================================

	/** Updates this entity and its subtree, unless it ignores updates. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs the entity modifiers (newest first; finished ones are removed), the update handlers
	 * (newest first), then the children in list order. Items removed during this pass are skipped;
	 * items added during it wait for the next pass.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mEntityModifiers != null && !this.mEntityModifiers.isEmpty()) {
			final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>(this.mEntityModifiers);
			for (int i = modifiers.size() - 1; i >= 0; i--) {
				final IEntityModifier modifier = modifiers.get(i);
				if (!Entity.containsSame(this.mEntityModifiers, modifier)) {
					continue;
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					Entity.removeSame(this.mEntityModifiers, modifier);
				}
			}
		}
		if (this.mUpdateHandlers != null && !this.mUpdateHandlers.isEmpty()) {
			final ArrayList<IUpdateHandler> handlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
			for (int i = handlers.size() - 1; i >= 0; i--) {
				final IUpdateHandler handler = handlers.get(i);
				if (Entity.containsSame(this.mUpdateHandlers, handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (this.mChildren != null && !this.mChildren.isEmpty()) {
			final ArrayList<IEntity> children = new ArrayList<IEntity>(this.mChildren);
			for (int i = 0; i < children.size(); i++) {
				final IEntity child = children.get(i);
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/**
	 * Back to defaults: visible, updates on, rotation 0, scale 1, centred rotation and scale
	 * centres, opaque; registered modifiers restart and children are reset too.
	 * Position, size, z-index and user data stay.
	 */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mRotationCenterX = 0.5f;
		this.mRotationCenterY = 0.5f;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mScaleCenterX = 0.5f;
		this.mScaleCenterY = 0.5f;
		this.mAlpha = 1;
		if (this.mEntityModifiers != null) {
			for (int i = 0; i < this.mEntityModifiers.size(); i++) {
				this.mEntityModifiers.get(i).reset();
			}
		}
		if (this.mChildren != null) {
			for (int i = 0; i < this.mChildren.size(); i++) {
				this.mChildren.get(i).reset();
			}
		}
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	/**
	 * The affine map from this entity's local space (origin at its bottom-left corner) to its
	 * parent's local space, as {a, b, c, d, tx, ty}: x' = a*x + c*y + tx, y' = b*x + d*y + ty.
	 * Scale about the scale centre, then rotate (clockwise) about the rotation centre, then move
	 * so that the centre lands on the position.
	 */
	protected float[] getLocalToParentMatrix() {
		final float w = this.getWidth();
		final float h = this.getHeight();
		final float sx = this.mScaleX;
		final float sy = this.mScaleY;
		final float scx = this.mScaleCenterX * w;
		final float scy = this.mScaleCenterY * h;
		final float[] scale = { sx, 0, 0, sy, scx - scx * sx, scy - scy * sy };

		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float rcx = this.mRotationCenterX * w;
		final float rcy = this.mRotationCenterY * h;
		final float[] rotate = { cos, -sin, sin, cos, rcx - rcx * cos - rcy * sin, rcy + rcx * sin - rcy * cos };

		final float[] m = Entity.multiply(rotate, scale);
		m[4] += this.getX() - w * 0.5f;
		m[5] += this.getY() - h * 0.5f;
		return m;
	}

	/** The affine map from this entity's local space to scene coordinates. */
	protected float[] getLocalToSceneMatrix() {
		final float[] local = this.getLocalToParentMatrix();
		if (this.mParent instanceof Entity) {
			return Entity.multiply(((Entity) this.mParent).getLocalToSceneMatrix(), local);
		}
		return local;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] m = this.getLocalToSceneMatrix();
		return new float[] { m[0] * pX + m[2] * pY + m[4], m[1] * pX + m[3] * pY + m[5] };
	}

	/** Returns NaN coordinates when the entity is scaled to nothing. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] m = this.getLocalToSceneMatrix();
		final float det = m[0] * m[3] - m[1] * m[2];
		if (det == 0) {
			return new float[] { Float.NaN, Float.NaN };
		}
		final float dx = pX - m[4];
		final float dy = pY - m[5];
		return new float[] { (m[3] * dx - m[2] * dy) / det, (m[0] * dy - m[1] * dx) / det };
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
	}

	/** The four corners (bottom-left, bottom-right, top-right, top-left) in scene coordinates. */
	protected float[] getSceneCorners() {
		final float[] m = this.getLocalToSceneMatrix();
		final float w = this.getWidth();
		final float h = this.getHeight();
		final float[] local = { 0, 0, w, 0, w, h, 0, h };
		final float[] corners = new float[8];
		for (int i = 0; i < 8; i += 2) {
			corners[i] = m[0] * local[i] + m[2] * local[i + 1] + m[4];
			corners[i + 1] = m[1] * local[i] + m[3] * local[i + 1] + m[5];
		}
		return corners;
	}

	/** Whether the two entities' (rotated, scaled) boxes overlap in scene coordinates; visibility is ignored. */
	public boolean collidesWith(final IEntity pOtherEntity) {
		if (!(pOtherEntity instanceof Entity)) {
			return false;
		}
		final float[] a = this.getSceneCorners();
		final float[] b = ((Entity) pOtherEntity).getSceneCorners();
		return !Entity.hasSeparatingAxis(a, b) && !Entity.hasSeparatingAxis(b, a);
	}

	/** Checks the edge normals of quad a for an axis on which the projections of a and b do not overlap. */
	private static boolean hasSeparatingAxis(final float[] a, final float[] b) {
		for (int i = 0; i < 8; i += 2) {
			final int j = (i + 2) % 8;
			final float nx = -(a[j + 1] - a[i + 1]);
			final float ny = a[j] - a[i];
			if (nx == 0 && ny == 0) {
				continue;
			}
			float minA = Float.POSITIVE_INFINITY, maxA = Float.NEGATIVE_INFINITY;
			float minB = Float.POSITIVE_INFINITY, maxB = Float.NEGATIVE_INFINITY;
			for (int k = 0; k < 8; k += 2) {
				final float pa = a[k] * nx + a[k + 1] * ny;
				final float pb = b[k] * nx + b[k + 1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	/** p ∘ q: apply q, then p. */
	private static float[] multiply(final float[] p, final float[] q) {
		return new float[] {
				p[0] * q[0] + p[2] * q[1],
				p[1] * q[0] + p[3] * q[1],
				p[0] * q[2] + p[2] * q[3],
				p[1] * q[2] + p[3] * q[3],
				p[0] * q[4] + p[2] * q[5] + p[4],
				p[1] * q[4] + p[3] * q[5] + p[5] };
	}

	private static boolean containsSame(final ArrayList<?> pList, final Object pItem) {
		for (int i = 0; i < pList.size(); i++) {
			if (pList.get(i) == pItem) {
				return true;
			}
		}
		return false;
	}

	private static void removeSame(final ArrayList<?> pList, final Object pItem) {
		for (int i = 0; i < pList.size(); i++) {
			if (pList.get(i) == pItem) {
				pList.remove(i);
				return;
			}
		}
	}
}
