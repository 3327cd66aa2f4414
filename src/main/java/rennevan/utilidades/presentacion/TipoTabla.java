package rennevan.utilidades.presentacion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises table kinds from names built in Presentador as metodo plus one of these suffixes.
 * Matching covers the whole name, so the prefix may contain only letters, digits or underscores.
 */
public class TipoTabla {

	public static String nombreTablaCabeceras = "TablaCabeceras";
	public static String nombreTablaDatos = "TablaDatos";
	public static String nombreTablaResultados = "TablaResultados";
	public static String nombreTablaResultadosResaltaLateral = "TablaResultadosG";

	/**
	 * Determina si se trata de una tabla de cabeceras de resultados.
	 *
	 * @param nombre Cadena con el nombre.
	 * @return Boolean.
	 */
	public static boolean esCabeceras(String nombre) {

		if (null == nombre) {
			return false;
		}
		Pattern patron = Pattern.compile("\\w*Cabeceras");
		Matcher cabeceras = patron.matcher(nombre);
		if (cabeceras.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Determina si se trata de una tabla de resultados con resaltado lateral.
	 *
	 *
	 * @param nombre Cadena con el nombre.
	 * @return Boolean.
	 */
	public static boolean esResultadosRL(String nombre) {

		if (null == nombre) {
			return false;
		}
		Pattern patron = Pattern.compile("\\w*ResultadosG");
		Matcher resultados = patron.matcher(nombre);
		if (resultados.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Determina si se trata de una tabla de resultados.
	 *
	 *
	 * @param nombre Cadena con el nombre.
	 * @return Boolean.
	 */
	public static boolean esResultados(String nombre) {

		if (null == nombre) {
			return false;
		}
		// The optional trailing word character also accepts "TablaResultadosG", so test
		// esResultadosRL first to tell the two apart.
		Pattern patron = Pattern.compile("\\w*Resultados\\w?");
		Matcher resultados = patron.matcher(nombre);
		if (resultados.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Determina si se trata de una tabla de datos.
	 *
	 * @param nombre Cadena con el nombre.
	 * @return Boolean.
	 */
	public static boolean esDatos(String nombre) {

		if (null == nombre) {
			return false;
		}
		// Any word-character name ending in "Datos" matches, including "nullTablaDatos" when
		// metodo was never set.
		Pattern patron = Pattern.compile("\\w*Datos");
		Matcher datos = patron.matcher(nombre);
		if (datos.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
