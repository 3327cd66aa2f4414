package sylavan.datos;

import caltaBex.formularios.PluginController;
import caltaBex.peldetro.CaltaBexBundle;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Comprobaciones de los datos numéricos cargados en SYLAVAN (medias y ponderaciones).
 */
public class Comprobacion {

	private static final ResourceBundle bundle = CaltaBexBundle.getBundle();

	/**
	 * Indica si todos los valores de la columna son numéricos. Los vacíos (null o en blanco) se
	 * admiten, pues no se usan en los cálculos; una columna que no existe también.
	 *
	 * @param datos valores de la columna (números o textos)
	 * @return false si algún valor es un texto no numérico
	 */
	public static boolean isNumericCorrectData(ArrayList<?> datos) {
		if (null == datos) {
			return true;
		}
		for (Object dato : datos) {
			if (null == dato || dato instanceof Number) {
				continue;
			}
			String cadena = dato.toString().trim();
			if (!cadena.isEmpty() && !PluginController.isNumber(cadena)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Avisa de que el campo tiene celdas con texto y pregunta qué hacer.
	 *
	 * @param vista componente sobre el que se muestra el aviso
	 * @param nombreCampo nombre de la columna
	 * @return 0 ignorar las celdas con texto, 1 cargar los datos para filtrar, 2 no cargar
	 *         (JOptionPane.CLOSED_OPTION si se cierra el aviso)
	 */
	public static int showMessageErrorData(Component vista, String nombreCampo) {
		return JOptionPane.showOptionDialog(vista,
				MessageFormat.format(bundle.getString("no.puede.calcularse.el.campo"), nombreCampo),
				MessageFormat.format(bundle.getString("advertencia"), new Object[0]),
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				new Object[] { bundle.getString("ignorar.celdas.con.texto"), bundle.getString("cargar.datos.para.filtrar"),
						bundle.getString("no.cargar") },
				bundle.getString("opcion.1"));
	}
}
