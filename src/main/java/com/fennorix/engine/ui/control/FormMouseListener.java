package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.MouseEventArgs;

/**
 * 窗口鼠标触碰屏幕响应器接口，在窗口分发鼠标事件前准备数据。
 */
public interface FormMouseListener {

	/**
	 * 窗口鼠标触碰屏幕响应器回调函数。
	 * @param e 触碰事件对象。
	 */
	public void onMousePrepare(MouseEventArgs e);

}
