package evvoNor.validadores;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JTable;

import evvoNor.peldetro.DesigualdadesBundle;

/**
 * Clase validadora para ser aplicada tras pulsar el boton calcular en la
 * medicion de desigualdades en salud. Procede a lanzar un mensaje de error o
 * informacion cuanto los datos introducidos no cumplen los requisitos para
 * realizar la maquetacion y/o calculo de la medicion de desigualdades.
 */
public class EfectoDesiguadadValidador extends MedicionEnDesigualdadesEnSaludValidador {

	/**
	 * Loaded from the same source as the base class bundle. This field hides the base field inside
	 * this class.
	 */
	private static final ResourceBundle bundle = DesigualdadesBundle.getBundle();




	/**
	 * Constructor que recibe los datos en la tabla de datos formada por una
	 * variable sanitaria por cada nucleo y las diferentes opciones de calculos
	 * para el analisis.
	 *
	 * @param tabladatos
	 *            Tabla con la estructura de datos objetivo, esto es,
	 *
	 *            <code>
             *            |  -- | macroUgd | poblaciones | vsoc | vsal* |
             *              --------------------------------------------
             *            |   1 | red      |       23192 |        1.23  |        2.1  |
             *            |   2 | blue     |       10349 |         5.2  |      20.064  |
             *            |   3 | grey     |        491  |         4.5  |       1.1   |
             *              --------------------------------------------
             *            </code>
	 * @param contieneColumnaSocioeconomica
	 *            Booleano que indica si es necesario la variable
	 *            socioeconomica.
	 * @param opcionCalculo1
	 *            Indica si en los calculos se realizara el cociente.
	 * @param opcionCalculo2
	 *            Indica si en los calculos se realizara el cociente poblacional.
	 * @param opcionCalculo3
	 *            Indica si en los calculos se realizara la diferencia.
	 * @param opcionCalculo4
	 *            Indica si en los calculos se realizara la diferencia
	 *            poblacional.
	 * @param seleccionTransformacionLogaritmica
	 *            Indica si la variable de salud depende de una transformacion
	 *            logaritmica.
	 */
	public EfectoDesiguadadValidador(JTable tabladatos,
			boolean contieneColumnaSocioeconomica, boolean opcionCalculo1,
			boolean opcionCalculo2, boolean opcionCalculo3, boolean opcionCalculo4,
			boolean seleccionTransformacionLogaritmica, ArrayList<String> listaVSAL, List datosIdentificadorClase ) {

		// Fixed arguments: RAP and RAP relativo are off, so a tasaPoblacional of 0 never fails
		// validarOpcionesCalculo. countComp 1 means validarComparaciones never fails. The size
		// column is marked present, so validarPoblacion checks column 1. Calcular is true, so both
		// option checks run. opcionCalculo1 to 4 map in order to cociente, cociente poblacional,
		// diferencia and diferencia poblacional.
		super(tabladatos, contieneColumnaSocioeconomica,opcionCalculo1,opcionCalculo2,opcionCalculo3,opcionCalculo4,false,false,seleccionTransformacionLogaritmica,listaVSAL,1,true,0, true , datosIdentificadorClase);
	}

	/**
	 * Comprueba que los valores en la columna de la variable sanitaria esta
	 * formada por valores mayores que cero, y que en el caso donde se requiere
	 * una transformacion logaritmica no existan valores iguales a 0. Tambien se
	 * verifica que la suma de todos ellos sea mayor que cero sino se
	 * encuentra ningun error individual.
	 *
	 * @return Cierto si el modelo de la tabla contiene los datos adecuados,
	 *         falso en caso contrario.
	 */
	@Override
	public boolean validarVSAL() {

		// Variables auxiliares
		int comienzo = 3;
		String mens = "";
		// These two flags persist across all columns. Whichever error kind is found first blocks
		// the other. After a negative, zeros are no longer reported, and after a zero under log
		// transform, negatives are no longer reported.
		boolean negativo = false;
		boolean errorTransformacion = false;

		// Si no hay variable socioeconomica las variables sanitarias empiezan una columna antes
		if (!contieneColumnaSocioeconomica) {
			// Health columns follow the identifier, the size column and the optional socioeconomic
			// column. They start at 3 with a socioeconomic column and at 2 without one, which
			// matches the base layout with the size column present.
			comienzo = 2;
		}

		// Needs at least one row, since the column count is read from datos[0].
		for (int i = comienzo; i < datos[0].length; i++) {

			// Se obtiene la columna correspondiente a la variable sanitaria
			Object[] vsal = getColumna(i);

			double suma = 0d;
			for (int j = 0; j < vsal.length; j++) {

				// Se obtiene un objeto de la columna
				Object valorCelda = vsal[j];
				// Null and empty cells are skipped. Any other text must parse as a double, or
				// Double.valueOf throws NumberFormatException.
				if (valorCelda != null && !"".equals(valorCelda.toString())) {
					double valorVSAL = Double.valueOf(String.valueOf(valorCelda));
					suma = suma + valorVSAL;

					/*
					 * Si el dato contiene un valor menor que cero y se ha
					 * marcado error de transformacion logaritmica con un 0 no
					 * se tiene en cuenta.
					 */
					if ((valorVSAL < 0d) && !errorTransformacion) {
						// Indicamos que hay al menos un negativo.
						negativo = true;
						// Si falla se asigna a la variable this.validar false.
						validar = false;
						// Se construye el mensaje de error para la variable i.
						mens = construirMensajeErrorPorElemento(i, comienzo);
						// A message already in the list is not added again, so several bad cells
						// in one column give one message. With no list yet, it is added without
						// that check.
						if ((listaMsjs != null) && !listaMsjs.contains(mens)) {
							// Se anade el mensaje a la lista de mensajes.
							anadirMensajeLista(mens);
						} else if (listaMsjs == null) {
							anadirMensajeLista(mens);
						}

					} else {

						if (seleccionTransformacionLogaritmica && (valorVSAL == 0d) && !negativo) {

							// Un cero impide la transformacion logaritmica
							validar = false;
							errorTransformacion = true;
							// Se construye el mensaje de error para la variable i.
							mens = construirMensajeErrorPorElemento(i, comienzo);
							if ((listaMsjs != null) && !listaMsjs.contains(mens)) {
								// Se anade el mensaje a la lista de mensajes.
								anadirMensajeLista(mens);
							} else if (listaMsjs == null) {
								anadirMensajeLista(mens);
							}

						}


					}

				}

			}

			// The sum check runs only while no per-value error has been recorded in any column so
			// far. A failing sum ends validation at this column.
			if (suma <= 0d && !negativo && !errorTransformacion) {

				// Si falla se asigna a la variable this.validar false.
				validar = false;

				// Se construye el mensaje de error para la sumatoria de la
				// variable i.
				mens = construirMensajeErrorSumas(i, comienzo);

				if ((listaMsjs != null) && !listaMsjs.contains(mens)) {
					/*
					 * Si existe la lista de mensajes y esta no contiene el
					 * mensaje entonces se procede a anadir el mensaje.
					 */
					anadirMensajeLista(mens);
				} else {
					// When the same sum message is already listed, continue skips the return and
					// the next column is still checked.
					if (listaMsjs != null) {
						// El mensaje ya estaba en la lista: se pasa a la siguiente variable.
						continue;
					}
					// Si la lista de mensajes es nula se anade el mensaje.
					anadirMensajeLista(mens);
				}

				return validar;

			} else {
				// A zero sum gets here only after a per-value error was recorded, so validar is
				// already false. The earlier messages are cleared and only the sum message is
				// kept.
				if (seleccionTransformacionLogaritmica && (suma == 0d)) {
					listaMsjs.clear();
					mens = construirMensajeErrorSumas(i, comienzo);
					anadirMensajeLista(mens);
					return validar;
				}
			}

		}

		// Runs on every path that reaches this point, valid or not. Without a negative, the footer
		// names the zero case.
		if (negativo) {
			setPieMensaje(bundle.getString("TABLA DE DATOS: EXISTE ALGUN VALOR DE LA VARIABLE DE SALUD MENOR QUE 0."));
		} else {
			setPieMensaje(bundle.getString("TABLA DE DATOS: EXISTE ALGUN VALOR DE LA VARIABLE DE SALUD IGUAL A 0."));
		}

		return validar;
	}

	/**
	 * Compone el mensaje de error en el caso de no cumplir la condicion de que
	 * al sumar la variable sanitaria en todas sus clases de su nucleo, ser
	 * mayor que cero.
	 *
	 * @param i
	 *            Variable escogida.
	 * @param comienzo
	 *            indica que columna es la primera de la tabla que se estan
	 *            estudiando (VSAL) para poder acceder al listado de los nonmbre
	 *            de esas variables.
	 * @return Mensaje con el error que contiene el error en la variable i
	 *         dentro de la estructura de datos.
	 */
	private String construirMensajeErrorSumas(int i, int comienzo) {
		String mens = "";
		try {
			// Names the column from listaVSAL, offset by comienzo. For example, comienzo 3 and i 3
			// reads listaVSAL.get(0).
			mens = MessageFormat.format(
					bundle.getString("TABLA DE DATOS: LA SUMA DE TODAS LAS VARIABLES DE {0} DEBERA SER MAYOR QUE 0."),
					listaVSAL.get(i - comienzo));

		} catch (IndexOutOfBoundsException ex) {
			// Used when listaVSAL is null or too short: the 1-based position i - comienzo + 1 is
			// shown instead, e.g. i 4 and comienzo 3 give 2.
			mens = MessageFormat.format(
					bundle.getString("TABLA DE DATOS: LA SUMA DE TODAS LAS VARIABLES DE SALUD {0} DEBERA SER MAYOR QUE 0."),
					(i - (comienzo - 1)));

		} catch (NullPointerException ex) {
			mens = MessageFormat.format(
					bundle.getString("TABLA DE DATOS: LA SUMA DE TODAS LAS VARIABLES DE SALUD {0} DEBERA SER MAYOR QUE 0."),
					(i - (comienzo - 1)));
		}

		return mens;

	}

	/**
	 * Compone el mensaje de error para una variable sanitaria que contiene
	 * algun valor no valido.
	 *
	 * @param i
	 *            variable escogida.
	 * @param comienzo
	 *            indica que columna es la primera de la tabla que se estan
	 *            estudiando (VSAL) para poder acceder al listado de los nonmbre
	 *            de esas variables.
	 * @return Mensaje con el error que contiene el error en la variable i
	 *         dentro de la estructura de datos.
	 */
	private String construirMensajeErrorPorElemento(int i, int comienzo) {
		String mens = "";
		try {
			// Same naming rule as construirMensajeErrorSumas: the listaVSAL entry, or the 1-based
			// position if it is missing.
			mens = MessageFormat.format(bundle.getString("TABLA DE DATOS: VARIABLE {0}"), listaVSAL.get(i - comienzo));

		} catch (IndexOutOfBoundsException ex) {
			mens = MessageFormat.format(bundle.getString("TABLA DE DATOS: VARIABLE SALUD {0}"), (i - (comienzo - 1)));

		} catch (NullPointerException ex) {
			mens = MessageFormat.format(bundle.getString("TABLA DE DATOS: VARIABLE SALUD {0}"), (i - (comienzo - 1)));
		}

		return mens;

	}

}
