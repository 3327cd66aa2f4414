/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * Places a window centred on its parent, or on the screen when there is none.
 */
package com.rennevan.utils.swing;

import java.awt.Component;
import java.awt.Window;

public class ColocarVentana {

	public void centrada(Window ventana, Component padre) {
		ventana.setLocationRelativeTo(padre);
	}
}
