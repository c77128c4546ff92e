package com.pelmefen.pixelboy.scenes.game.common;

import android.graphics.Point;

import com.pelmefen.pixelboy.misc.Common;

/**
 * Keeps up to four recent landing points for respawn, newest at index 0.
 */
public class InGroundPosition {

	private Point[] savedPositions;

	private static final int MAX_POINTS_COUNT = 4;

	private static final int DISTANCE = 5;

	/** Create heroes positions
	 *
	 */
	public InGroundPosition() {
		reset();
	}

	/**
	 * Reset positions
	 */
	public void reset() {
		savedPositions = new Point[MAX_POINTS_COUNT];
	}

	/** Save point if no saved point is near it
	 * @param x x pos
	 * @param y y pos
	 */
	public void savePoint(int x, int y) {

		boolean canSave = true;
		for (int i = 0; i < MAX_POINTS_COUNT; i++) {
			if (savedPositions[i] != null) {
				// Points within 5 px of any saved one are skipped, so standing still does not push
				// older points out.
				if (Common.distance(x, y, savedPositions[i].x, savedPositions[i].y) < DISTANCE) {
					canSave = false;
				}
			}
		}

		if (canSave) {
			addPoint(x, y);
		}

	}

	/** Add point to the start of positions array
	 * @param x x position
	 * @param y y position
	 */
	private void addPoint(int x, int y) {

		// Shifts every point one slot right; the point at index 3 drops out.
		for (int i = MAX_POINTS_COUNT - 2; i >= 0; i--) {
			savedPositions[i + 1] = savedPositions[i];
		}

		savedPositions[0] = new Point(x, y);
	}

	/** Find last available point
	 * @param x hero x
	 * @param y hero y
	 * @return oldest saved point or null
	 */
	public Point getPoint(int x, int y) {

		// Returns the oldest saved point, or null when nothing is saved.
		for (int i = MAX_POINTS_COUNT - 1; i >= 0; i--) {
			if (savedPositions[i] != null)
				return savedPositions[i];
		}

		return null;
	}

}
