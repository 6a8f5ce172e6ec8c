package com.fennorix.engine.ui.shape;

/** 控件外形基类。*/
public abstract class Shape {
}
