/*
 * Steps a sprite animation by a fractional speed: frame accumulates floats and currentFrame is
 * baseFrame plus its integer part, so a speed of 0.3 advances the shown frame every third or
 * fourth update. Callers pick one update method per tick: increment, decrement, loop or ping-pong.
 */
package com.pelmefen.pixelboy.misc;

public class AnimatedElement {

    private float frame;
    private int frameDir;
    private int baseFrame;

    public float frameSpeed;
    public int currentFrame;
    public int totalFrames;
    public int minFrame;

    public AnimatedElement() {
        frame = 0;
        frameDir = 1;
        baseFrame = 0;

        frameSpeed = 0.3f;
        currentFrame = 0;
        totalFrames = 1;
        minFrame = 0;
    }

    public void setFrame(int value) {
        frame = value;
        currentFrame = baseFrame + value;
    }

    public void setBaseFrame(int value) {
        baseFrame = value;
        currentFrame = baseFrame + (int) frame;
    }

    public void updateFramesInc(boolean finalFrames) {
        if (!finalFrames) {
            frame += frameSpeed;
            currentFrame = baseFrame + (int) frame;
        }
        else {
            // With finalFrames set, stepping stops short of totalFrames, so frame stays below it
            // and the last frame holds.
            if (frame + frameSpeed < totalFrames) {
                frame += frameSpeed;
                currentFrame = baseFrame + (int) frame;
            }
        }
    }

    public void updateFramesDec(boolean finalFrames) {
        if (!finalFrames) {
            frame -= frameSpeed;
            currentFrame = baseFrame + (int) frame;
        }
        else {
            if (frame - frameSpeed >= 0) {
                frame -= frameSpeed;
                currentFrame = baseFrame + (int) frame;
            }
        }
    }

    public void updateFramesLoop() {
        frame += frameSpeed;
        // Wrapping restarts at minFrame and drops the overshoot: with totalFrames 4 and speed 0.3,
        // a frame of 3.9 becomes 4.2 and resets to minFrame.
        if (frame >= totalFrames) {
            frame = minFrame;
        }

        currentFrame = baseFrame + (int) frame;
    }

    public void updateFramesRound() {
        if (frameDir > 0) {
            frame += frameSpeed;
            // Direction flips one step early, when the next step would reach totalFrames; with
            // total 3, speed 1 and min 0, frames go 0, 1, 2, 1, 0, 1.
            if (frame + frameSpeed >= totalFrames) {
                frameDir = -1;
            }
        }
        else {
            frame -= frameSpeed;
            if (frame - frameSpeed < minFrame) {
                frameDir = 1;
            }
        }

        currentFrame = baseFrame + (int) frame;
    }
}
