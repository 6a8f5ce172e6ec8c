/*
 * Builds a form's bytes in the order loadForm reads them: form bounds as four shorts, a control
 * count byte, each control's type, bounds, shape and own fields, and finally the two pass-through
 * flags. It also installs a script engine on the shared FormManager whose functions log to a list.
 */
package com.fennorix.engine.ui.control;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/** Writes a form in the stream format that FormManager.loadForm reads, as a game's data would hold it. */
final class FormBytes {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(this.bytes);

	FormBytes(int left, int top, int width, int height, int controls) throws IOException {
		this.bounds(left, top, width, height);
		// The count is not checked against how many checkBox or pad calls follow; the two must
		// agree or loadForm reads the wrong bytes.
		this.out.writeByte(controls);
	}

	private void bounds(int left, int top, int width, int height) throws IOException {
		this.out.writeShort(left);
		this.out.writeShort(top);
		this.out.writeShort(width);
		this.out.writeShort(height);
	}

	/** A check box with a circle shape. */
	FormBytes checkBox(int left, int top, int size) throws IOException {
		// Type byte 0 makes Container.readFromStream create a CheckBox; the box is square, size by
		// size.
		this.out.writeByte(0);
		this.bounds(left, top, size, size);
		// Shape byte 0 means one circle whose diameter is the box size.
		this.out.writeByte(0);
		this.out.writeShort(size);
		return this;
	}

	/** A pad whose polygon shape's first part is its thumb, then mode, dead zone and five thresholds. */
	FormBytes pad(int left, int top, int size, int thumb, int mode) throws IOException {
		this.out.writeByte(1);
		this.bounds(left, top, size, size);
		// Shape byte 1 with part count 2: the thumb diameter first, then the pad size as the
		// second part.
		this.out.writeByte(1);
		this.out.writeByte(2);
		this.out.writeShort(thumb);
		this.out.writeShort(size);
		this.out.writeByte(mode);
		// The cast is needed because 200 is outside the signed byte range; it is stored as -56.
		this.out.write(new byte[] { 5, 10, 20, 30, 40, (byte) 200 });
		return this;
	}

	Form load(boolean mousePenetrate, boolean mousePenetrateOutside) throws IOException {
		// The flags follow every control, so load has to be the last call on a builder.
		this.out.writeBoolean(mousePenetrate);
		this.out.writeBoolean(mousePenetrateOutside);
		return FormManager.getInstance().loadForm(
				new DataInputStream(new ByteArrayInputStream(this.bytes.toByteArray())));
	}

	/** Hands FormManager a Rhino engine whose functions record their calls in the returned list. */
	static List<String> useScript() throws ScriptException {
		// getEngineByName returns null when no Rhino engine is on the class path, and the put
		// below would then throw NullPointerException.
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("rhino");
		List<String> calls = new ArrayList<>();

		// The Java list is bound as the script global calls, so the script functions' add calls
		// land in the list handed back.
		engine.put("calls", calls);
		engine.eval("function changed(pad, e) { calls.add('direction ' + e.getDirection()); }\n"
				+ "function outside(form, e) { calls.add('outside ' + e.getX() + ',' + e.getY()); }\n"
				+ "function closing(form, e) { calls.add('closing ' + form); }");
		// This replaces the shared manager's engine for every later callFunction, in other tests
		// too.
		FormManager.getInstance().setScriptEngine((Invocable) engine);
		return calls;
	}

}
