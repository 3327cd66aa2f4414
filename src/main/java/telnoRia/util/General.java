package telnoRia.util;

import caltaBex.formularios.PluginController;

import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
 * Utilidades de edición de campos comunes a los formularios de inferencia
 * bayesiana.
 */
public class General {

	/**
	 * Lee el número escrito en el campo (aunque aún no se haya confirmado como
	 * valor del campo).
	 * 
	 * @param campo Campo de texto con formato
	 * @return el número, o null si el texto no es un número
	 */
	public static Double parseFormattedTextField(JFormattedTextField campo) {
		String texto = campo.getText();
		if (null == texto || texto.trim().isEmpty()) {
			return null;
		}
		try {
			return Double.valueOf(PluginController.getStringConvertibleDouble(texto.trim()));
		} catch (NumberFormatException nfe) {
			return null;
		}
	}

	/**
	 * Filtra la tecla pulsada en un campo numérico. En la primera edición tras
	 * recibir el foco, un carácter válido sustituye al valor anterior.
	 * 
	 * @param evt Evento de teclado
	 * @param firstEdition true si es la primera tecla tras recibir el foco
	 */
	public static void jFormattedTextFieldKeyTyped(KeyEvent evt, boolean firstEdition) {
		JFormattedTextField campo = (JFormattedTextField) evt.getSource();
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		char c = evt.getKeyChar();
		boolean valido = Character.isDigit(c) || c == '.' || c == simbolos.getDecimalSeparator()
				|| c == simbolos.getMinusSign();
		if (firstEdition && valido && null == campo.getSelectedText()) {
			campo.setText("");
		}
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	/**
	 * Selecciona todo el texto del campo, de modo que la siguiente tecla lo
	 * sustituya.
	 */
	public static void seleccText(JTextField texto) {
		PluginController.seleccText(texto);
	}

	/**
	 * Indica si d está entre los n primeros valores de datos.
	 */
	public static boolean ismember(double[] datos, int n, double d) {
		for (int i = 0; i < n; i++) {
			if (datos[i] == d) {
				return true;
			}
		}
		return false;
	}
}
