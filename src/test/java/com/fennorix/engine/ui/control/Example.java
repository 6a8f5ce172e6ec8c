/*
 * Runs two pointers at once over a check box and a pad, then prints the box's state and every
 * script call the run produced, in order.
 */
package com.fennorix.engine.ui.control;

import java.util.List;

/** The README example: plays the game's part with a script, a loaded form and pointer input. */
public final class Example {

	public static void main(String[] args) throws Exception {
		List<String> calls = FormBytes.useScript();
		FormManager manager = FormManager.getInstance();
		Form form = new FormBytes(0, 0, 300, 200, 2).checkBox(10, 10, 30).pad(100, 50, 100, 20, 0)
				.load(false, false);

		form.name = "demo";
		((DirectionPad) form.getControls().get(1)).addDirectionChanged("changed");
		form.addFormOutsideMouse("outside");
		form.addFormClosing("closing");
		form.showDialog();

		// Pointer 0 clicks the box; pointer 1 pushes the pad up, drags it right, then down past its edge.
		manager.mousePress(20, 20, 0);
		// (150, 70) is 30 above the pad's center at (150, 100), so the pad's first report is
		// upward.
		manager.mousePress(150, 70, 1);
		manager.mouseRelease(20, 20, 0);
		manager.mouseDrag(190, 100, 1, 40, 30);
		// x 200 is past the pad's right edge at 199, so this drag takes the static route from the
		// pad's last touch point.
		manager.mouseDrag(200, 195, 1, 10, 95);
		manager.mouseRelease(200, 195, 1);
		// (280, 20) is on the form but on no control, so it reaches the outside function.
		manager.mousePress(280, 20, 0);
		manager.mouseRelease(280, 20, 0);
		System.out.println("check box checked: " + ((CheckBox) form.getControls().get(0)).isChecked());
		form.close();

		for (String call : calls) {
			System.out.println(call);
		}
	}

}
