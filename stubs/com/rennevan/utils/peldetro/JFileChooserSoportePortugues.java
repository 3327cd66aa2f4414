/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * A file chooser that shows its own texts in Portuguese when the program runs in Portuguese.
 */
package com.rennevan.utils.peldetro;

import java.util.Locale;

import javax.swing.JFileChooser;

public class JFileChooserSoportePortugues extends JFileChooser {

	public JFileChooserSoportePortugues() {
		super();
		aplicarIdioma();
	}

	public JFileChooserSoportePortugues(String directorio) {
		super(directorio);
		aplicarIdioma();
	}

	private void aplicarIdioma() {
		if ("pt".equals(I18n.getCurrentLanguage())) {
			setLocale(new Locale("pt", "BR"));
			updateUI();
		}
	}
}
