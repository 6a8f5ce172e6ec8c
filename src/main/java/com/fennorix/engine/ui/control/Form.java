/*
 * Top-level container that shifts each incoming mouse event into its own coordinates, lets an
 * optional FormMouseListener prepare it, and dispatches it to child controls through Container.
 * Press, drag, static-drag and release dispatch all share one hitMap. A press that no child
 * handles fires the outside-mouse event, and the release after it fires again if it is also
 * unhandled. The form also holds handle ids that close releases through FormManager, and dispose
 * fires the closing listeners before tearing down its state.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.event.EventDelegate;
import com.fennorix.core.ui.Control;
import com.fennorix.core.ui.EventArgs;
import com.fennorix.core.ui.FormClosingEventArgs;
import com.fennorix.core.ui.FormClosingHandler;
import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.core.ui.OutsideMouseHandler;
import com.fennorix.engine.ui.script.listener.FormClosingListener;
import com.fennorix.engine.ui.script.listener.FormOutsideMouseListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

/** 窗体控件类，继承于容器(Container)。*/
public final class Form extends Container {

	private static final Object CLOSING_KEY = new Object();
	private static final Object OUTSIDE_MOUSE_KEY = new Object();
	public String name;
	/**
	 * outsideClicked links a press to its release: it is cleared at each press and set whenever
	 * the outside event fires.
	 */
	private boolean mousePenetrateOutside, outsideClicked;

	/**
	 * Ids given by setHandles; containsHandle checks them, and releaseHandles hands each one to
	 * FormManager.
	 */
	private int []handles;
	private boolean mousePenetrate, hidden = false, disposed = false;
	private FormClosingEventArgs closingArgs = new FormClosingEventArgs();
	private FormMouseListener mouseListener;
	/**
	 * Passed to every dispatch call, so press, drag and release share one map; dispose clears it
	 * and drops it.
	 */
	private Hashtable hitMap = new Hashtable();

	public Form() {
	}

	public Form(int width, int height) {
		super(width, height);
	}

	private void fireOutsideMouse(MouseEventArgs e) {
		// Set here so that onMouseRelease, which checks this flag, also fires for the matching
		// release.
		this.outsideClicked = true;
		fireEvent(OUTSIDE_MOUSE_KEY, e);
	}

	@Override
	protected final void onEnter(EventArgs e) {
		super.onEnter(e);
	}

	public final void addClosingListener(FormClosingHandler l) {
		this.getEventHandlers().addHandler(CLOSING_KEY, l);
	}

	public final void setMouseListener(FormMouseListener listener) {
		this.mouseListener = listener;
	}

	@Override
	protected final void readFromStream(DataInputStream istream)
			throws IOException {
		super.readFromStream(istream);

		// Two flags follow the base fields in the stream, in this order.
		this.mousePenetrate = istream.readBoolean();
		this.mousePenetrateOutside = istream.readBoolean();
	}

	public final void setHandles(int []handles) {
		this.handles = handles;
	}

	public final boolean containsHandle(int handle) {
		if (this.handles == null) {
            return false;
        }

		for (int held : this.handles) {
			if (held == handle) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 鼠标按下。
	 * @param e 鼠标事件对象。
	 * @param type 鼠标标识。
	 * @return 触发事件返回true，否则返回false。
	 */
	protected final boolean onMousePress(MouseEventArgs e, int type) {
	   // Moves the event into form coordinates in place, so the caller's object changes too.
	   // Example: a press at (150, 90) on a form at left 100, top 40 becomes (50, 50).
	   e.setLocation(e.getX()-getLeft(), e.getY()-getTop());

		if (this.mouseListener != null) {
            this.mouseListener.onMousePrepare(e);
        }

		// Cleared before dispatch, so a release fires outside only when this press went unhandled.
		this.outsideClicked = false;
		boolean ret = super.dispatchMousePress(e, type, this.hitMap);

		if (!ret) {
            this.fireOutsideMouse(e);
        }

		return ret;
	}

	/**
	 * 拖拽触碰控件。
	 * @param e 触碰事件。
	 * @param type 鼠标标识。
	 * @param dragX 相对上一次触碰点，水平方向的拖拽增量。
	 * @param dragY 相对上一次触碰点，垂直方向的拖拽增量。
	 * @return 触发事件返回true，否则返回false。
	 */
	protected final boolean onMouseDrag(MouseEventArgs e, int type, int dragX, int dragY) {
	   e.setLocation(e.getX()-getLeft(), e.getY()-getTop());

		if (this.mouseListener != null) {
            this.mouseListener.onMousePrepare(e);
        }

		return super.dispatchMouseDrag(e, type, dragX, dragY, this.hitMap);
	}

	public final void attachControls() {
		List controls = this.getControls();

		if (controls != null) {
			// Points each control in getControls at this form; a null list is skipped.
			for (Object control : controls) {
				((Control) control).setParentForm(this);
			}
		}
	}

	/**
	 * 注册窗口关闭触发事件。
	 * @param funcName 触发窗口关闭的响应函数名称。
	 */
	public final void addFormClosing(String funcName) {
		// delegates is keyed only by function name and is shared with the outside-mouse listeners,
		// so one name maps to one listener object for both.
		EventDelegate listener = (EventDelegate) this.delegates.get(funcName);

		if (listener == null) {
			listener = FormManager.getInstance().createClosingListener(funcName);
			this.delegates.put(funcName, listener);
		}

		// The cached object must be a FormClosingListener, or the cast throws.
		this.addClosingListener((FormClosingListener) listener);
	}

	/**
	 * 注册窗体外鼠标触发事件。
	 * @param funcName 触发窗体外鼠标的响应函数名称。
	 */
	public final void addFormOutsideMouse(String funcName) {
		EventDelegate listener = (EventDelegate) this.delegates.get(funcName);

		if (listener == null) {
			listener = FormManager.getInstance().createOutsideMouseListener(funcName);
			this.delegates.put(funcName, listener);
		}

		this.getEventHandlers().addHandler(Form.OUTSIDE_MOUSE_KEY, (FormOutsideMouseListener) listener);
	}

	public final void releaseHandles() {
		if (this.handles == null) {
            return;
        }

		// Releases each id, then drops the array, so a second call returns at once and
		// containsHandle reports false.
		for (int handle : this.handles) {
			FormManager.getInstance().releaseHandle(Integer.valueOf(handle));
		}

		this.handles = null;
	}

	@Override
	protected final void onExit(EventArgs e) {
		super.onExit(e);
	}

	/**
	 * 鼠标释放。
	 * @param e 鼠标事件对象。
	 * @param type 鼠标标识。
	 * @return 触发事件返回true，否则返回false。
	 */
	protected final boolean onMouseRelease(MouseEventArgs e, int type) {
	   e.setLocation(e.getX()-getLeft(), e.getY()-getTop());

		if (this.mouseListener != null) {
            this.mouseListener.onMousePrepare(e);
        }

		boolean ret = Container.dispatchMouseRelease(e, type, this.hitMap);
		
		// An unhandled release fires outside only if its press did; a press handled by a child
		// followed by a release elsewhere fires nothing.
		if (!ret && this.outsideClicked) {
            this.fireOutsideMouse(e);
        }

		return ret;
	}

	/**
	 * 窗口静态拖拽触碰控件，当手指触屏且移动时触发。
	 * @param e 触碰事件。
	 * @param type 鼠标标识。
	 * @param dragX 相对上一次触碰点，水平方向的拖拽增量。
	 * @param dragY 相对上一次触碰点，垂直方向的拖拽增量。
	 * @return 触发事件返回true，否则返回false。
	 */
	protected final boolean onMouseDragStatic(MouseEventArgs e, int type, int dragX,
			int dragY) {
		e.setLocation(e.getX()-getLeft(), e.getY()-getTop());

		if (mouseListener != null) {
            this.mouseListener.onMousePrepare(e);
        }

		// Only the listener sees the shifted event; the static-drag dispatch receives just the
		// type and the deltas.
		return Container.dispatchMouseDragStatic(type, dragX, dragY, this.hitMap);
	}

	public final boolean isHidden() {
		return this.hidden;
	}

	@Override
	public final Object clone() {
		Form form = new Form();

		form.copyFrom(this);

		return form;
	}

	public final void close() {
		// FormManager closes the form first, and only then are its handles released.
		FormManager.getInstance().closeForm(this);
		this.releaseHandles();
	}

	@Override
	public final void dispose() {
		// Mouse preparation stops first, and the closing listeners then run with closingArgs
		// before it is nulled. Because hitMap is cleared and set to null, dispose must run only
		// once, since a second call would dereference null.
		this.mouseListener = null;
		this.fireEvent(CLOSING_KEY, this.closingArgs);

		this.closingArgs = null;
		this.disposed = true;
		this.hitMap.clear();
		this.hitMap = null;
		super.dispose();
	}

	@Override
	public final Control getParentForm() {
		// A form is its own parent form.
		return this;
	}

	public final void hide() {
		// hide and show only flip the flag; showDialog also hands the form to FormManager.
		this.hidden = true;
	}

	public final boolean isDisposed() {
		return this.disposed;
	}

	/**
	 * 判断窗口是否对鼠标事件的处理默认直接穿透，不影响下层窗口。
	 * @return 如若不穿透则返回false，否则返回true。
	 */
	public final boolean isMousePenetrate() {
		return mousePenetrate;
	}

	/**
	 * 判断窗口是否对窗口外的鼠标事件的处理默认直接穿透，不影响下层窗口。
	 * @return 如若不穿透则返回false，否则返回true。
	 */
	public final boolean isMousePenetrateOutside() {
		return mousePenetrateOutside;
	}

	public final void removeFormClosing(String funcName) {
		// Removes the name even when no handler matches; an unknown name yields null, which is
		// then passed to removeHandler.
		Object listener = this.delegates.remove(funcName);

		this.getEventHandlers().removeHandler(CLOSING_KEY, (FormClosingHandler) listener);
	}

	public final void removeFormOutsideMouse(String funcName) {
		Object listener = this.delegates.remove(funcName);

		this.getEventHandlers().removeHandler(OUTSIDE_MOUSE_KEY, (OutsideMouseHandler) listener);
	}

	/**
	 * 设置窗口是否对鼠标事件的处理默认直接穿透，不影响下层窗口。
	 * @param value 如若不穿透则设置为false，否则设置true。
	 */
	public final void setMousePenetrate(boolean value) {
		this.mousePenetrate = value;
	}

	/**
	 * 设置窗口是否对窗口外的鼠标事件的处理默认直接穿透，不影响下层窗口。
	 * @param value 如若不穿透则设置为false，否则设置true。
	 */
	public final void setMousePenetrateOutside(boolean value) {
		this.mousePenetrateOutside = value;
	}

	public final void show() {
		this.hidden = false;
	}

	public final void showDialog() {
		this.hidden = false;
		FormManager.getInstance().showDialog(this);
	}

	@Override
	public final String toString() {
		// Returns name, which stays null unless set.
		return this.name;
	}

}
