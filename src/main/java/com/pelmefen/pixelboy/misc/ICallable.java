/*
 * Single callback that GameRunnable invokes from run.
 */
package com.pelmefen.pixelboy.misc;

public interface ICallable {
	void update();
}
