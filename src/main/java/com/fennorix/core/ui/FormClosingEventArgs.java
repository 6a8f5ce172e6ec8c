package com.fennorix.core.ui;

/** 窗口关闭事件参数。*/
public final class FormClosingEventArgs extends EventArgs {
}
