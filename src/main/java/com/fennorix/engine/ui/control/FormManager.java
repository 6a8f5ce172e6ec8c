/*
 * Single shared registry of the shown forms in bottom-to-top order, plus resource objects by
 * integer handle and the script engine that script listeners call into. loadForm builds a form
 * from a stream; showDialog and closeForm change the shown list; mousePress, mouseDrag and
 * mouseRelease turn screen input into typed events and offer each to the shown forms from the top
 * down until one takes or blocks it.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.Control;
import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.engine.ui.script.listener.FormClosingListener;
import com.fennorix.engine.ui.script.listener.FormOutsideMouseListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.script.Invocable;
import javax.script.ScriptException;

/**
 * 窗口管理器：管理显示中的窗口、资源句柄和游戏的脚本引擎，并把游戏的触碰输入自上而下分发给窗口。
 */
public final class FormManager {

	private static final FormManager INSTANCE = new FormManager();
	private List forms = new Vector();
	private Hashtable resources = new Hashtable();
	/**
	 * Null until setScriptEngine is called; callFunction before that throws NullPointerException.
	 */
	private Invocable scriptEngine;

	private FormManager() {
	}

	public static FormManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 设置游戏的脚本引擎，窗口和控件的脚本函数在其中调用。
	 * @param engine 脚本引擎。
	 */
	public final void setScriptEngine(Invocable engine) {
		this.scriptEngine = engine;
	}

	/**
	 * 调用脚本函数。
	 * @param funcName 函数名称。
	 * @param args 传给函数的参数。
	 */
	public final void callFunction(String funcName, Object... args) {
		try {
			this.scriptEngine.invokeFunction(funcName, args);
		} catch (ScriptException | NoSuchMethodException e) {
			// Script and lookup failures become an unchecked IllegalStateException whose message
			// is the function name, so delegates calling this need no throws clause.
			throw new IllegalStateException(funcName, e);
		}
	}

	public final DirectionListener createDirectionListener(final String funcName) {
		return new DirectionListener() {
			@Override
			public void onDirectionChanged(Object sender, DirectionState e) {
				callFunction(funcName, sender, e);
			}
		};
	}

	public final FormClosingListener createClosingListener(String funcName) {
		return new FormClosingListener(funcName);
	}

	public final FormOutsideMouseListener createOutsideMouseListener(String funcName) {
		return new FormOutsideMouseListener(funcName);
	}

	/**
	 * 从流读取窗口，初始化其控件并挂接到窗口。窗口读取后未显示。
	 * @param istream 输入流。
	 * @return 读取的窗口。
	 */
	public final Form loadForm(DataInputStream istream) throws IOException {
		Form form = new Form();

		// Order matters: controls are read, then each is initialized, then attached, keeping
		// initialize between reading and the first input.
		form.readFromStream(istream);

		for (Object control : form.getControls()) {
			((Control) control).initialize();
		}

		form.attachControls();

		return form;
	}

	/** 把窗口放到显示中窗口的最上层。*/
	public final void showDialog(Form form) {
		// Removing first moves an already shown form to the top instead of listing it twice.
		this.forms.remove(form);
		this.forms.add(form);
	}

	/** 把窗口移出显示并释放它。*/
	public final void closeForm(Form form) {
		this.forms.remove(form);
		form.dispose();
	}

	public final void putResource(int handle, Object resource) {
		this.resources.put(Integer.valueOf(handle), resource);
	}

	public final Object getResource(int handle) {
		return this.resources.get(Integer.valueOf(handle));
	}

	/**
	 * 释放句柄下的资源，除非仍有显示中的窗口持有该句柄。
	 * @param handle 资源句柄。
	 */
	public final void releaseHandle(Integer handle) {
		// Hidden forms count too, since only membership in the list is checked; a handle held by
		// any listed form is left in the table.
		for (Object form : this.forms) {
			if (((Form) form).containsHandle(handle.intValue())) {
				return;
			}
		}

		this.resources.remove(handle);
	}

	/**
	 * 触点按下，屏幕坐标。
	 * @return 有窗口接收返回true，否则返回false。
	 */
	public final boolean mousePress(int x, int y, int pointer) {
		return this.dispatch(0, x, y, pointer, 0, 0);
	}

	/**
	 * 触点拖拽，屏幕坐标，(dragX, dragY)为相对上一次触碰点的增量。
	 * @return 有窗口接收返回true，否则返回false。
	 */
	public final boolean mouseDrag(int x, int y, int pointer, int dragX, int dragY) {
		return this.dispatch(2, x, y, pointer, dragX, dragY);
	}

	/**
	 * 触点释放，屏幕坐标。
	 * @return 有窗口接收返回true，否则返回false。
	 */
	public final boolean mouseRelease(int x, int y, int pointer) {
		return this.dispatch(1, x, y, pointer, 0, 0);
	}

	private boolean dispatch(int mouseType, int x, int y, int pointer, int dragX, int dragY) {
		// A script function may close a form while the event is dispatched.
		Object[] shown = this.forms.toArray();

		// The form shown last gets the first chance.
		for (int i = shown.length - 1; i >= 0; i--) {
			Form form = (Form) shown[i];

			if (form.isHidden()) {
				continue;
			}

			// Each form gets an event of its own, since it moves the point in place.
			MouseEventArgs e = new MouseEventArgs(mouseType, x, y);
			boolean took;

			if (mouseType == 0) {
				took = form.onMousePress(e, pointer);
			} else if (mouseType == 1) {
				took = form.onMouseRelease(e, pointer);
			} else {
				// For a drag the in-bounds route is tried first; only if it declines does the
				// static route run, with a fresh event because the first may have moved its point.
				took = form.onMouseDrag(e, pointer, dragX, dragY) || form.onMouseDragStatic(
						new MouseEventArgs(mouseType, x, y), pointer, dragX, dragY);
			}

			if (took) {
				return true;
			}

			// When a form declines, its flags decide whether lower forms get a try: inside its
			// bounds mousePenetrate must be true, outside it mousePenetrateOutside. A top form at
			// (0, 0, 50, 50) loaded with (false, true) stops a click at (32, 32) but passes one at
			// (102, 102).
			if (form.contains(x, y) ? !form.isMousePenetrate() : !form.isMousePenetrateOutside()) {
				return false;
			}
		}

		return false;
	}

}
