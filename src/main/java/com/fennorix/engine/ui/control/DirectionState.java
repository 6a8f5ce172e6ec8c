/*
 * Event payload holding the pad's current and previous direction codes and an angle, all starting
 * at -1.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.EventArgs;

public final class DirectionState extends EventArgs {

    private double angle = -1;
    private byte direction = -1, preDirection = -1;

    public final double getAngle() {
        return angle;
    }

    /**
     * Only a different value shifts the old code into preDirection and returns true; repeating the
     * same code returns false, which suppresses the event.
     */
    public final boolean setDirection(byte value) {
        boolean hasChanged = false;

        if (this.direction != value) {
            this.preDirection = this.direction;
            this.direction = value;
            hasChanged = true;
        }

        return hasChanged;
    }

    /**
     * Always returns true and leaves the direction codes untouched.
     */
    public final boolean setAngle(double value) {
        this.angle = value;

        return true;
    }

    /**
     * 当前方向。
     *
     * @return 方向值，-1表示处于中间位置。
     */
    public final byte getDirection() {
        return direction;
    }

    public final byte getPreDirection() {
        return preDirection;
    }

}
