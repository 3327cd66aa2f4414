package selroNo.contrastesHipotesis.validadores;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

/**
 * Validador para comprobar si los valores para calcular el tamaño son validos
 * <p>
 * en la comparación de proporciones
 */
public class ComparacionProporcionesValidador extends ComunSelroNoValidador {

	// ATRIBUTOS

	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	/**
	 * In cohort and case-control studies exactly two of the three inputs are entered. calculada is
	 * the derived third value, and it is validated after the entered ones.
	 */
	protected Double proporcion1;
	protected Double proporcion2;
	protected Double proporcion3;
	protected Double calculada;

	/**
	 * This field is package-private with no setter in this class. Only code in this package can
	 * turn on the cohort wording and the two-input check.
	 */
	boolean esEstudioCohortes = false;
	private boolean esEstudioCasosContr = false;
	protected boolean continuidadYatesSeleccionada = false;

	// CONSTRUCTORES
	public ComparacionProporcionesValidador(String opcion, Double proporcion1, 
			Double proporcion2, Double proporcion3, Double calculada, 
			double alpha, Double minimo, Double maximo, Double incremento, boolean yates) {
		super(null);
		this.opcion = opcion;
		this.proporcion1 = proporcion1;
		this.proporcion2 = proporcion2;
		this.proporcion3 = proporcion3;
		this.calculada = calculada;
		this.alpha = alpha;
		this.minimo = minimo;
		this.maximo = maximo;
		this.incremento = incremento;
		this.continuidadYatesSeleccionada = yates;
	}

	// METODOS
	
	@Override
	public boolean validar() {

		// Se comprueba primero si es estudio de cohortes o casos controles
		// validar si se han introducido 2 opciones.
		if (esEstudioCohortes || esEstudioCasosContr) {
			// The exactly-two rule applies only to these study types. Otherwise any subset of the
			// proportions may be given.
			validar = validaSeleccion2Opciones();
		}

		// Comprobamos para todos los casos los parametros que están habilitados
		if (validar) {
			// The return value is not needed, because validarOpcionales updates the validar field
			// itself.
			validarOpcionales(false);
		}

		if (validar && null != calculada) {
			try {
				// Passing the value through the display format first makes the checks judge the
				// same value the user sees.
				ajustaCalculadaATexto() ;
				// The derived value fills the first empty slot. In a two-of-three study, that is
				// the one the user left out.
				if (null == proporcion1) {
					proporcion1 = calculada;
				} else if (null == proporcion2) {
					proporcion2 = calculada;
				} else if (null == proporcion3) {
					proporcion3 = calculada;
				}
				
				// This re-runs every check, including the entered values, which already passed.
				// Any new failure therefore comes from the derived value and gets the footer
				// naming it.
				validarOpcionales(true);
				
			} catch (ParseException exc) {
			}			
		}

		if (validar) {
			validar = validaAlpha();
		}

		if (validar) {
			validar = validaMinMaxInc();
		}
		return validar;
	}	
	
	public Object[] getMensajes() {
		return mensajes;
	}
	
	protected boolean validaProporcion1() {
		String mens = MessageFormat.format(bundle
				.getString("PROPORCIÓN ESPERADA EN LA POBLACIÓN 1"),new Object[0]);
		if (esEstudioCasosContr)
			mens = MessageFormat.format(bundle
					.getString("PROPORCIÓN DE CASOS EXPUESTOS"),new Object[0]);
		// This is checked after case-control, so if both flags were set the cohort label would
		// win.
		if (esEstudioCohortes)
			mens = MessageFormat.format(bundle.getString("RIESGO EN EXPUESTOS"),new Object[0]);

		// No admitimos porcentajes iguales o menores a 0
		if (proporcion1 <= 0) {
			validar = false;
			// The suffix is appended to the chosen label, so both bundle entries must combine into
			// one sentence in every language.
			mens += MessageFormat.format(bundle.getString(" DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);

		} else if (proporcion1 >= 100) {
			validar = false;
			mens += MessageFormat.format(bundle.getString(" DEBE SER MENOR QUE 100."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validaProporcion2() {
		String mens = MessageFormat.format(bundle
				.getString("PROPORCIÓN ESPERADA EN LA POBLACIÓN 2"),new Object[0]);
		if (esEstudioCasosContr)
			mens = MessageFormat.format(bundle
					.getString("PROPORCIÓN DE CONTROLES EXPUESTOS"),new Object[0]);
		if (esEstudioCohortes)
			mens = MessageFormat.format(bundle
					.getString("RIESGO EN NO EXPUESTOS"),new Object[0]);

		// No admitimos porcentajes iguales o menores a 0
		if (proporcion2 <= 0) {
			validar = false;
			mens += MessageFormat.format(bundle.getString(" DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);
		} else if (proporcion2 >= 100) {
			validar = false;
			mens += MessageFormat.format(bundle.getString(" DEBE SER MENOR QUE 100."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validaProporcion3() {
		String mens = MessageFormat.format(bundle
				.getString("RAZÓN ENTRE TAMAÑOS MUESTRALES DEBE SER MAYOR QUE 0."),new Object[0]);
		if (esEstudioCohortes) {
			mens = MessageFormat.format(bundle
					.getString("RIESGO RELATIVO A DETECTAR DEBE SER MAYOR QUE 0"),new Object[0]);
		}
		if (esEstudioCasosContr) {
			mens = MessageFormat.format(bundle
					.getString("ODDS RATIO A DETECTAR DEBE SER MAYOR QUE 0."),new Object[0]);
		}
		// Unlike the proportions, this value only needs to be positive and has no upper bound. The
		// message is chosen beforehand but added only on failure.
		if (proporcion3 <= 0) {
			validar = false;
			anadirMensajeLista(mens);
		}
		return validar;
	}	

	/**
	 * Método que valida los mínimos, máximos e incrementos
	 * 
	 * @return boolean
	 */
	@Override
	public boolean validaMinMaxInc() {
		// No se acepta que haya valores cero negativos
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]))
			|| opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))
			|| opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), new Object[0]))) {
			
			// Lower bounds differ by option: the size options need values above 0, POTENCIA at
			// least 2, and the paired and independent-cases power options at least 1. Any other
			// option skips the range check.
			if (maximo <= 0 || minimo <= 0) {
				validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),new Object[0]);
				anadirMensajeLista(mens);
			}

		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {

			if (maximo < 2 || minimo < 2) {
				validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 2."),new Object[0]);
				anadirMensajeLista(mens);
			}
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIAEMPAREJADAS"), new Object[0]))
				|| opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIACASOSINDEPENDIENTES"), new Object[0]))) {

			if (maximo < 1 || minimo < 1) {
				validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 1."),new Object[0]);
				anadirMensajeLista(mens);
			}
		}

		// Si es correcto comprobamos que el maximo sea igual o mayor que el
		// minimo
		if (validar) {
			if (maximo < minimo) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."),new Object[0]);
				anadirMensajeLista(mens);
			}
		}
		// Si es correcto comprobamos que si maximo y mínimo son distintos el
		// incremento sea mayor que cero
		if (validar) {
			if (maximo > minimo && incremento <= 0) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."),new Object[0]);
				anadirMensajeLista(mens);
			}
		}

		return validar;
	}

	/**
	 * Se validan las proporciones, no pueden ser iguales
	 * 
	 * @return validar
	 */
	protected boolean validarProporciones() {
		// Equal proportions are rejected only for the size options or when the Yates correction is
		// chosen. In other modes, such as power without Yates, 30 and 30 are accepted. The
		// comparison is exact, so 30 and 30.001 pass.
		if ((opcion.equalsIgnoreCase(
				MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0])) 
				|| continuidadYatesSeleccionada
				|| opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0])) 
				|| opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"),new Object[0])))
			&& Double.compare(proporcion1.doubleValue(), proporcion2.doubleValue()) == 0) {
			{
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("LAS DOS PROPORCIONES NO PUEDEN SER IGUALES."),new Object[0]);
				if (esEstudioCohortes) {
					mens = MessageFormat.format(bundle
							.getString("RIESGO EN EXPUESTOS Y EN NO EXPUESTOS NO PUEDEN SER IGUALES."),new Object[0]);
				}
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	/**
	 * Se indica al validador si el estudio es de casos y controles. Los
	 * mensajes cambian según el tipo de estudio.
	 * 
	 * @param esCasosContr true si es un estudio de casos y controles
	 */
	public void setEsEstudioCasosContr(boolean esCasosContr) {
		this.esEstudioCasosContr = esCasosContr;
	}

	/**
	 * Se comprueba que se han seleccionado dos opciones. En caso contrario se
	 * crea un mensaje.
	 */
	public boolean validaSeleccion2Opciones() {
		int contador = 0;
		if (null != proporcion1) {
			contador++;
		}
		if (null != proporcion2) {
			contador++;
		}
		if (null != proporcion3) {
			contador++;
		}

		// Zero, one or three entered values all fail, because exactly two are required.
		if (contador != 2) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("DEBE ESCOGER 2 DE LAS OPCIONES COMO TOMA DE DATOS."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Como el valor calculado se muestra una vez formateado hay que re-ajustarlo
	 * para poderlo tratar.
	 * @throws ParseException
	 */
	protected void ajustaCalculadaATexto() throws ParseException {
		String calcStr = Formateador.formatoDecimales3.format(calculada);
		try {
			// parse returns a Number whose subclass depends on the text. A whole value, for
			// example, can come back as a Long, so the Double, Long and Integer casts are tried in
			// turn.
			calculada = (Double) Formateador.formatoDecimales3.parse(calcStr);
		}
		catch (ClassCastException cce) {
			try {
				long calclong = (Long) Formateador.formatoDecimales3.parse(calcStr);
				calculada = calclong * 1.0;
			}
			catch (ClassCastException cce2) {
				int calcint = (Integer) Formateador.formatoDecimales3.parse(calcStr);
				calculada = calcint * 1.0;
			}
		}
	}

	/**
	 * Validaciones de los parámetros opcionales del formulario.
	 * 
	 * @return validar
	 */
	protected boolean validarOpcionales(boolean valorCalculado) {
		if (null != proporcion1) {
			validar = validaProporcion1();
		}

		if (validar && null != proporcion2) {
			validar = validaProporcion2();
		}

		// Both values must be present, because validarProporciones unboxes both.
		if (validar && null != proporcion1 && null != proporcion2) {
			validar = validarProporciones();
		}

		if (validar && null != proporcion3) {
			validar = validaProporcion3();
		}
		
		// The footer is set only on the derived-value pass, so the user learns that the rejected
		// value was computed rather than typed.
		if (!validar && valorCalculado) {
			String mens = MessageFormat.format(bundle
					.getString("*OPCIÓN CÁLCULADA A PARTIR DE LA SELECCIÓN. VALOR CÁLCULADO: {0}."),
					Formateador.formatoDecimales3.format(calculada));
			setPieMensaje(mens);
		}
		return validar;
	}	
}
