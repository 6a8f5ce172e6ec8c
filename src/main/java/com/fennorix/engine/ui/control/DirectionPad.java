/*
 * Turns a touch position into a direction reading. updateDirection measures the offset from the
 * pad center and clamps the touch point to a circle inside the pad. Depending on the mode byte
 * read from the stream, it then stores a four-way code, an eight-way code or an angle in one
 * shared DirectionState. When that state reports a change, the state object itself is fired under
 * DIRECTION_KEY to the listeners added by addDirectionChanged. initialize must run before any
 * update, since it creates the state and wires the mouse handlers that call updateDirection.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.engine.ui.shape.CircleShape;
import com.fennorix.engine.ui.shape.PolygonShape;
import com.fennorix.engine.ui.shape.Shape;
import com.fennorix.engine.util.ByteUtil;

import java.io.DataInputStream;
import java.io.IOException;

public final class DirectionPad extends Widget {

    final static Object DIRECTION_KEY = new Object();
    byte mode;
    int deadZone, threshold1, threshold2, threshold3, threshold4, threshold5;
    DirectionState state;

    /**
     * x and y are in pad coordinates; with reset set, the state goes back to -1 for the current
     * mode, but the touch point is still placed.
     */
    final void updateDirection(int x, int y, boolean reset) {
        boolean down = false;
        boolean right = false;
        int radius;
        int spotRadius;
        int offsetX;
        int halfWidth = this.getWidth() >> 1;
        int halfHeight = this.getHeight() >> 1;
        Shape shape = this.getShape();

        // The spot radius is half the size of the polygon's first part, or of the circle; any
        // other shape type fails the cast.
        if (shape instanceof PolygonShape) {
            PolygonShape pShape = (PolygonShape) shape;

            spotRadius = pShape.getParts()[0].getSize() >> 1;
        } else {
            CircleShape cShape = (CircleShape) shape;

            spotRadius = cShape.getSize() >> 1;
        }

        // The allowed travel is half the width minus the spot radius. Example: width 200 and spot
        // size 40 give radius 80.
        radius = halfWidth - spotRadius;
        offsetX = x - halfWidth;

        int absOffsetX = Math.abs(offsetX);
        int offsetY = y - halfHeight;
        int absOffsetY = Math.abs(offsetY);

        // Both offsets at or below zero leave both flags false. A point straight below the center
        // (offsetX 0, offsetY positive) gets right and down both true, and one straight to the
        // right gets only right.
        if ((offsetX > 0) || (offsetY > 0)) {
            if ((offsetX >= 0) && (offsetY <= 0)) {
                right = true;
            } else if ((offsetX >= 0) && (offsetY >= 0)) {
                right = true;
                down = true;
            } else if ((offsetX <= 0) && (offsetY >= 0)) {
                down = true;
            }
        }

        // The integer distance truncates: offsets 3 and 4 give 5, and offsets 1 and 1 give 1.
        int distance = (int) Math.sqrt((absOffsetX * absOffsetX)
                + (absOffsetY * absOffsetY));

        // 超出半径时，将触点限制在圆周上
        if (distance > radius) {
            // Scales the offsets onto the edge of the circle and keeps the side given by the
            // flags. Example: radius 80, x 200, y 100 on a 200-wide pad give distance 100 and
            // clampedX 80, so x becomes 180 and y stays 100.
            int clampedX = (absOffsetX * radius) / distance;
            int clampedY = (absOffsetY * radius) / distance;

            if (right) {
                x = halfWidth + clampedX;
            } else {
                x = halfWidth - clampedX;
            }

            if (down) {
                y = halfHeight + clampedY;
            } else {
                y = halfHeight - clampedY;
            }
        }

        // The clamped point goes to setTouchPoint, but the direction logic below still uses the
        // unclamped offsets.
        this.setTouchPoint(x, y);

        boolean hasChanged = false;

        // On reset, modes 0 and 1 clear the code to -1 and mode 2 clears the angle; any other mode
        // changes nothing and fires no event.
        if (reset) {
            switch (this.mode) {
            case 0:
            case 1:
                hasChanged = this.state.setDirection((byte) -1);
                break;
            case 2:
                hasChanged = this.state.setAngle(-1D);
                break;
            }
        } else {
            switch (this.mode) {
            // Four-way: the flags pick the quadrant and the larger absolute offset picks one of
            // its two codes; a tie gives 2 or 3, the same code as when the x offset is larger.
            // Example: offsets (-10, -30) give code 0, and (-30, -10) give code 2.
            case 0:
                if ((!right) && (!down)) {
                    if (absOffsetX < absOffsetY) {
                        hasChanged = this.state.setDirection((byte) 0);
                    } else {
                        hasChanged = this.state.setDirection((byte) 2);
                    }
                } else if ((right) && (!down)) {
                    if (absOffsetX < absOffsetY) {
                        hasChanged = this.state.setDirection((byte) 0);
                    } else {
                        hasChanged = this.state.setDirection((byte) 3);
                    }
                } else if ((right) && (down)) {
                    if (absOffsetX < absOffsetY) {
                        hasChanged = this.state.setDirection((byte) 1);
                    } else {
                        hasChanged = this.state.setDirection((byte) 3);
                    }
                } else if ((!right) && (down)) {
                    if (absOffsetX < absOffsetY) {
                        hasChanged = this.state.setDirection((byte) 1);
                    } else {
                        hasChanged = this.state.setDirection((byte) 2);
                    }
                }
                break;
            // Eight-way: within each quadrant, the ratio of the two absolute offsets picks one of
            // three codes, with the middle band 0.414 to 2.414 covering offsets of similar size.
            // Example: offsets (-30, -40) give ratio 0.75 and code 8; offsets (-10, -40) give 0.25
            // and code 0.
            case 1:
                if ((!right) && (!down)) {
                    // Each quadrant checks its zero denominator first; the code it picks matches
                    // the one a very large ratio would give.
                    if (absOffsetY == 0) {
                        hasChanged = this.state.setDirection((byte) 2);
                    } else {
                        float per = absOffsetX / (float) absOffsetY;

                        if (per < 0.414F) {
                            hasChanged = this.state.setDirection((byte) 0);
                        } else if ((per >= 0.414F) && (per <= 2.414F)) {
                            hasChanged = this.state.setDirection((byte) 8);
                        } else {
                            hasChanged = this.state.setDirection((byte) 2);
                        }
                    }
                } else if ((right) && (!down)) {
                    if (absOffsetX == 0) {
                        hasChanged = this.state.setDirection((byte) 0);
                    } else {
                        float per = absOffsetY / (float) absOffsetX;

                        if (per < 0.414F) {
                            hasChanged = this.state.setDirection((byte) 3);
                        } else if ((per >= 0.414F) && (per <= 2.414F)) {
                            hasChanged = this.state.setDirection((byte) 10);
                        } else {
                            hasChanged = this.state.setDirection((byte) 0);
                        }
                    }
                } else if ((right) && (down)) {
                    if (absOffsetY == 0) {
                        hasChanged = this.state.setDirection((byte) 3);
                    } else {
                        float per = absOffsetX / (float) absOffsetY;

                        if (per < 0.414F) {
                            hasChanged = this.state.setDirection((byte) 1);
                        } else if ((per >= 0.414F) && (per <= 2.414F)) {
                            hasChanged = this.state.setDirection((byte) 11);
                        } else {
                            hasChanged = this.state.setDirection((byte) 3);
                        }
                    }
                } else if ((!right) && (down)) {
                    if (absOffsetX == 0) {
                        hasChanged = this.state.setDirection((byte) 1);
                    } else {
                        float per = absOffsetY / (float) absOffsetX;

                        if (per < 0.414F) {
                            hasChanged = this.state.setDirection((byte) 2);
                        } else if ((per >= 0.414F) && (per <= 2.414F)) {
                            hasChanged = this.state.setDirection((byte) 9);
                        } else {
                            hasChanged = this.state.setDirection((byte) 1);
                        }
                    }
                }
                break;
            case 2:
                // atan2 returns -pi to pi, and the shift below maps this to 0 up to 2pi. Example:
                // offsets (0, -10) give -pi/2, stored as 3pi/2.
                double angle = Math.atan2(offsetY, offsetX);

                if (angle < 0) {
                    angle = Math.PI * 2 + angle;
                }

                // setAngle always reports a change, so this mode fires on every update, while the
                // code modes fire only when the code differs.
                hasChanged = this.state.setAngle(angle);
                break;
            }
        }

        if (hasChanged) {
            // The same DirectionState instance is passed each time, so a listener that keeps it
            // sees later values.
            super.fireEvent(DIRECTION_KEY, this.state);
        }
    }

    private void registerDirectionListener(DirectionListener listener) {
        super.getEventHandlers().addHandler(DIRECTION_KEY, listener);
    }

    @Override
    public final void initialize() {
        // The state is created only here, so updateDirection has nothing to write to before
        // initialize.
        this.state = new DirectionState();

        // One handler is added to the mouse, drag and static-drag channels, and the event handler
        // is added as a second mouse handler.
        DirectionPadMouseHandler mouseHandler = new DirectionPadMouseHandler(this);
        DirectionPadEventHandler eventHandler = new DirectionPadEventHandler(this);

        this.addMouseHandler(mouseHandler);
        this.addMouseDragHandler(mouseHandler);
        this.addMouseDragStaticHandler(mouseHandler);
        this.addMouseHandler(eventHandler);
    }

    @Override
    protected final void readFromStream(DataInputStream istream)
            throws IOException {
        super.readFromStream(istream);

        // These reads must match the stream layout after the base fields: one byte for the mode,
        // then six single bytes converted by ByteUtil.toInt.
        this.mode = istream.readByte();
        this.deadZone = ByteUtil.toInt(istream.readByte());
        this.threshold1 = ByteUtil.toInt(istream.readByte());
        this.threshold2 = ByteUtil.toInt(istream.readByte());
        this.threshold3 = ByteUtil.toInt(istream.readByte());
        this.threshold4 = ByteUtil.toInt(istream.readByte());
        this.threshold5 = ByteUtil.toInt(istream.readByte());
    }

    /**
     * 注册方向改变触发事件。
     * @param funcName 触发方向改变的响应函数名称。
     */
    public final void addDirectionChanged(String funcName) {
        // Listeners are cached in delegates by function name, so each name is created once through
        // FormManager, yet the handler is registered again on every call.
        Object listener = this.delegates.get(funcName);

        if (listener == null) {
            listener = FormManager.getInstance().createDirectionListener(funcName);
            this.delegates.put(funcName, listener);
        }

        this.registerDirectionListener((DirectionListener) listener);
    }

    /**
     * 返回控件是否为容器。
     * @return 如果控件为容器则返回true，否则返回false。
     */
    @Override
    public final boolean isContainer() {
        return false;
    }

    public final void removeDirectionChanged(String funcName) {
        // An unknown name removes nothing and leaves the handlers alone.
        DirectionListener listener = (DirectionListener) this.delegates.remove(funcName);

        if (listener != null) {
            super.getEventHandlers().removeHandler(DIRECTION_KEY, listener);
        }
    }

}
