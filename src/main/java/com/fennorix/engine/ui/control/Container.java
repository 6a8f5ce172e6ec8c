/*
 * Reads its child widgets after its own bounds and routes pointer events to them. A press picks
 * the topmost child under the point and records it in the caller's hitMap under the pointer id;
 * drags and the release for that id then go to that child, with the point shifted by the child's
 * left and top. Because the caller owns hitMap, per-pointer state lives outside the container.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.Control;
import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.engine.util.ByteUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** 容器控件类，持有子控件并按触点标识向其分发鼠标事件。*/
public abstract class Container extends Control {

	private List controls = new Vector();

	public Container() {
	}

	public Container(int width, int height) {
		super(width, height);
	}

	public final List getControls() {
		return this.controls;
	}

	@Override
	public boolean isContainer() {
		return true;
	}

	/**
	 * 读取子控件：数量(byte)，每个控件先是类型(byte，0复选框，1方向盘)，后是其自身字段。
	 */
	@Override
	protected void readFromStream(DataInputStream istream) throws IOException {
		super.readFromStream(istream);

		int count = ByteUtil.toInt(istream.readByte());

		for (int i = 0; i < count; i++) {
			// Any type byte other than 0 makes a DirectionPad, so only 0 selects a CheckBox.
			Widget control = istream.readByte() == 0 ? new CheckBox() : new DirectionPad();

			control.readFromStream(istream);
			this.controls.add(control);
		}
	}

	@Override
	public void dispose() {
		for (Object control : this.controls) {
			((Control) control).dispose();
		}

		super.dispose();
	}

	/**
	 * 按下：交给触点下最上层的子控件，并为该触点记录它。
	 * @param e 容器坐标系中的事件。
	 * @param type 触点标识。
	 * @param hitMap 触点标识到控件的表。
	 * @return 有控件接收返回true，否则返回false。
	 */
	protected final boolean dispatchMousePress(MouseEventArgs e, int type, Hashtable hitMap) {
		// Scanning from the end means the child read last counts as topmost where children
		// overlap.
		for (int i = this.controls.size() - 1; i >= 0; i--) {
			Widget control = (Widget) this.controls.get(i);

			if (control.contains(e.getX(), e.getY())) {
				// The pointer id is recorded before firing, so later drags and the release of this
				// pointer reach this child even while another pointer presses elsewhere.
				hitMap.put(Integer.valueOf(type), control);
				// The point becomes child-relative: container point (25, 25) over a child at left
				// 10, top 10 arrives as (15, 15).
				fire(control, Widget.MOUSE_KEY, 0, e.getX() - control.getLeft(),
						e.getY() - control.getTop());
				return true;
			}
		}

		return false;
	}

	/** 拖拽：触点仍在其记录的控件上时交给该控件。*/
	protected final boolean dispatchMouseDrag(MouseEventArgs e, int type, int dragX, int dragY,
			Hashtable hitMap) {
		Widget control = (Widget) hitMap.get(Integer.valueOf(type));

		if (control == null || !control.contains(e.getX(), e.getY())) {
			return false;
		}

		fire(control, Widget.MOUSE_DRAG_KEY, 2, e.getX() - control.getLeft(),
				e.getY() - control.getTop());
		return true;
	}

	/** 静态拖拽：记录的控件收到其上次触碰点移动(dragX, dragY)后的点。*/
	protected static boolean dispatchMouseDragStatic(int type, int dragX, int dragY,
			Hashtable hitMap) {
		Widget control = (Widget) hitMap.get(Integer.valueOf(type));

		if (control == null) {
			return false;
		}

		// The event point is ignored here; the child's stored touch point plus the delta is sent,
		// so touch (50, 60) with delta (5, -3) gives (55, 57).
		fire(control, Widget.MOUSE_DRAG_STATIC_KEY, 2, control.touchX + dragX,
				control.touchY + dragY);
		return true;
	}

	/** 释放：交给该触点记录的控件，并忘记它。*/
	protected static boolean dispatchMouseRelease(MouseEventArgs e, int type, Hashtable hitMap) {
		Widget control = (Widget) hitMap.remove(Integer.valueOf(type));

		if (control == null) {
			return false;
		}

		// The release point is not checked against the child's bounds, so a pointer lifted outside
		// still reaches it, with coordinates that may be negative or past its size.
		fire(control, Widget.MOUSE_KEY, 1, e.getX() - control.getLeft(),
				e.getY() - control.getTop());
		return true;
	}

	private static void fire(Widget control, Object key, int mouseType, int x, int y) {
		control.fireEvent(key, new MouseEventArgs(mouseType, x, y));
	}

}
