/*
 * Base of every control: keeps its bounds in the parent's coordinates, the owning form, and the
 * delegates registered per event key. Bounds come from readFromStream or copyFrom; fireEvent calls
 * each delegate under a key with (this, e) in the order added; dispose empties both the key table
 * and the name cache.
 */
package com.fennorix.core.ui;

import com.fennorix.core.event.EventDelegate;
import com.fennorix.core.event.EventHandlerList;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/** 控件基类，持有位置尺寸、所属窗口和事件委托。*/
public abstract class Control {

	/** 按脚本函数名称缓存的委托。*/
	protected Hashtable delegates = new Hashtable();
	private int left, top, width, height;
	private Control parentForm;
	private EventHandlerList eventHandlers = new EventHandlerList();

	public Control() {
	}

	public Control(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getLeft() {
		return this.left;
	}

	public final int getTop() {
		return this.top;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	/**
	 * 判断点是否在控件范围内。
	 * @param x 父坐标系中的水平坐标。
	 * @param y 父坐标系中的垂直坐标。
	 * @return 在范围内返回true，否则返回false。
	 */
	public final boolean contains(int x, int y) {
		// Edges are half-open: with left 10 and width 20, x from 10 to 29 is inside and x 30 is
		// not.
		return x >= this.left && x < this.left + this.width && y >= this.top
				&& y < this.top + this.height;
	}

	/**
	 * 从src控件拷贝属性。
	 * @param src 源控件。
	 */
	public void copyFrom(Control src) {
		this.left = src.left;
		this.top = src.top;
		this.width = src.width;
		this.height = src.height;
	}

	public Control getParentForm() {
		return this.parentForm;
	}

	public final void setParentForm(Control form) {
		this.parentForm = form;
	}

	public final EventHandlerList getEventHandlers() {
		return this.eventHandlers;
	}

	/**
	 * 触发事件，每个委托收到(this, e)。
	 * @param key 事件键。
	 * @param e 事件参数。
	 */
	public final void fireEvent(Object key, EventArgs e) {
		// getHandlers returns a copy, so a delegate that removes itself or others during the call
		// does not change which delegates this pass reaches.
		for (Object handler : this.eventHandlers.getHandlers(key)) {
			((EventDelegate) handler).invoke(this, e);
		}
	}

	public boolean isChecked() {
		return false;
	}

	public void setChecked(boolean value) {
	}

	public boolean isContainer() {
		return false;
	}

	/** 初始化控件，在读取之后、接收输入之前调用。*/
	public void initialize() {
	}

	/**
	 * 从流读取位置和尺寸，各为short。
	 * @param istream 输入流。
	 */
	protected void readFromStream(DataInputStream istream) throws IOException {
		// Each value is a signed short, from -32768 to 32767, and the order left, top, width,
		// height must match what the writer put out.
		this.left = istream.readShort();
		this.top = istream.readShort();
		this.width = istream.readShort();
		this.height = istream.readShort();
	}

	/** 释放控件，清除其事件委托。*/
	public void dispose() {
		this.eventHandlers.clear();
		this.delegates.clear();
	}

	protected void onEnter(EventArgs e) {
	}

	protected void onExit(EventArgs e) {
	}

}
