/*
 * Adds a shape, a display state and a touch point to the control base, and keys its mouse
 * delegates in three groups: press and release, drag over the widget, and drag after the pointer
 * has left it. Container fires under these keys; reading takes the base bounds and then the shape.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.Control;
import com.fennorix.core.ui.MouseEventHandler;
import com.fennorix.engine.ui.shape.CircleShape;
import com.fennorix.engine.ui.shape.PolygonShape;
import com.fennorix.engine.ui.shape.Shape;

import java.io.DataInputStream;
import java.io.IOException;

/** 控件类，带有外形、显示状态和触碰点，继承于控件基类(Control)。*/
public abstract class Widget extends Control {

	/**
	 * Package-level identity objects, so only code in this package can register or fire under
	 * these keys directly.
	 */
	static final Object MOUSE_KEY = new Object();
	static final Object MOUSE_DRAG_KEY = new Object();
	static final Object MOUSE_DRAG_STATIC_KEY = new Object();
	private byte numState;
	private Shape shape;
	/**
	 * Package-level so Container.dispatchMouseDragStatic can add the drag delta to them; held in
	 * the widget's own coordinates.
	 */
	int touchX, touchY;

	public final byte getNumState() {
		return this.numState;
	}

	public final void setNumState(byte value) {
		this.numState = value;
	}

	public final Shape getShape() {
		return this.shape;
	}

	/**
	 * 设置控件内的触碰点。
	 * @param x 控件坐标系中的水平坐标。
	 * @param y 控件坐标系中的垂直坐标。
	 */
	public final void setTouchPoint(int x, int y) {
		this.touchX = x;
		this.touchY = y;
	}

	/** 注册按下和释放事件处理器。*/
	public final void addMouseHandler(MouseEventHandler handler) {
		this.getEventHandlers().addHandler(MOUSE_KEY, handler);
	}

	/** 注册触点在控件上的拖拽事件处理器。*/
	public final void addMouseDragHandler(MouseEventHandler handler) {
		this.getEventHandlers().addHandler(MOUSE_DRAG_KEY, handler);
	}

	/** 注册触点离开控件后的静态拖拽事件处理器。*/
	public final void addMouseDragStaticHandler(MouseEventHandler handler) {
		this.getEventHandlers().addHandler(MOUSE_DRAG_STATIC_KEY, handler);
	}

	@Override
	public void copyFrom(Control src) {
		// The cast comes first, so a non-Widget source throws ClassCastException before any field
		// is copied.
		Widget widget = (Widget) src;

		super.copyFrom(src);

		// The shape object is shared rather than rebuilt, and this method copies neither touchX
		// nor touchY.
		this.shape = widget.shape;
		this.numState = widget.numState;
	}

	/**
	 * 读取外形：0为圆形，后跟直径(short)；1为多部件外形，后跟部件数(byte)和各部件直径(short)。
	 */
	@Override
	protected void readFromStream(DataInputStream istream) throws IOException {
		super.readFromStream(istream);

		// Any shape byte other than 0 takes the multi-part branch.
		if (istream.readByte() == 0) {
			this.shape = new CircleShape(istream.readShort());
		} else {
			CircleShape[] parts = new CircleShape[istream.readByte()];

			for (int i = 0; i < parts.length; i++) {
				parts[i] = new CircleShape(istream.readShort());
			}

			this.shape = new PolygonShape(parts);
		}
	}

}
