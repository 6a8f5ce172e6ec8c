/*
 * Passes the sender and closing arguments unchanged to the script function named at construction,
 * through FormManager's shared engine; a script failure surfaces as IllegalStateException.
 */
package com.fennorix.engine.ui.script.listener;

import com.fennorix.core.ui.FormClosingEventArgs;
import com.fennorix.core.ui.FormClosingHandler;
import com.fennorix.engine.ui.control.FormManager;

/** 窗口关闭脚本响应器，调用游戏脚本中的同名函数。*/
public final class FormClosingListener extends FormClosingHandler {

	private final String funcName;

	public FormClosingListener(String funcName) {
		this.funcName = funcName;
	}

	@Override
	public void onFormClosing(Object sender, FormClosingEventArgs e) {
		FormManager.getInstance().callFunction(this.funcName, sender, e);
	}

}
