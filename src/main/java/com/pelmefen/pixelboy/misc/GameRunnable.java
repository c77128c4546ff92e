/*
 * Adapts an ICallable to Runnable, so run simply calls its update.
 */
package com.pelmefen.pixelboy.misc;

public class GameRunnable implements Runnable {
 
    private ICallable callBack;
 
    public GameRunnable(ICallable callBack) {
        this.callBack = callBack;
    }
 
    public void run() {
        callBack.update();
    }
}
