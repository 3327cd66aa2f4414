package selroNo.intervalosConfianza.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Valida los campos para el diseño by odds ratio ó riesgo relativo.
 */
public class OddsRatioRiesgoRelativoValidador extends ComunSelroNoValidador {

	private final static ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	private double p1;

	private double p0;

	private double or_rr;

	private Double fi = null;

	private boolean propCasosExp;

	private boolean propControlesExp;

	private boolean or;

	/**
	 * Constructor de la clase.
	 * 
	 * @param opcion texto de la opcion seleccionada: tamaño de la muestra / precisión relativa.
	 * @param p1     proporción de casos expuestos.
	 * @param p0     proporción de controles expuestos.
	 * @param or_rr  razón de OR ó RR esperada
	 * @param alpha  error tipo I.
	 * @param min    valor mínimo.
	 * @param max    valor máximo.
	 * @param inc    incremento.
	 * @param propCasosExp si se ha seleccionado la proporción de casos expuestos.
	 * @param propControlesExp si se ha seleccionado la proporción de controles expuestos.
	 * @param or si se ha seleccionado la OR ó RR esperada.
	 */
	public OddsRatioRiesgoRelativoValidador(String opcion, double p1, double p0, double or_rr, double alpha, Double min,
			Double max, Double inc, boolean propCasosExp, boolean propControlesExp, boolean or) {
		super(null);
		this.opcion = opcion;
		this.p1 = p1;
		this.p0 = p0;
		this.or_rr = or_rr;
		this.alpha = alpha;
		this.minimo = min;
		this.maximo = max;
		this.incremento = inc;
		this.propCasosExp = propCasosExp;
		this.propControlesExp = propControlesExp;
		this.or = or;
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param opcion texto de la opcion seleccionada: tamaño de la muestra / precisión relativa.
	 * @param p1     riesgo en expuestos.
	 * @param p0     riesgo en no expuestos.
	 * @param or_rr  razón de OR ó RR esperada
	 * @param alpha  error tipo I.
	 * @param min    valor mínimo.
	 * @param max    valor máximo.
	 * @param inc    incremento.
	 * @param fi razón entre los tamaños de expuestos y no expuestos.
	 * @param propCasosExp si se ha seleccionado el riesgo en expuestos.
	 * @param propControlesExp si se ha seleccionado el riesgo en no expuestos.
	 * @param or si se ha seleccionado el riesgo relativo esperado.
	 */
	public OddsRatioRiesgoRelativoValidador(String opcion, double p1, double p0, double or_rr, double alpha, Double min,
			Double max, Double inc, Double fi, boolean propCasosExp, boolean propControlesExp, boolean or) {
		this(opcion, p1, p0, or_rr, alpha, min, max, inc, propCasosExp, propControlesExp, or);
		// fi is set after delegating, so passing null here behaves like the first constructor,
		// including the odds-ratio message labels.
		this.fi = fi;
	}

	@Override
	public boolean validar() {
		// Each later step runs only while validar is still true, so the user sees messages from
		// the first failing step only.
		this.validar = validarFilasTabla();
		if (validar)
			validarOpcionesSeleccionadas();
		if (validar)
			if (propCasosExp)
				validar = validaP1();
		if (validar)
			if (propControlesExp)
				validar = validaP0();
		if (validar)
			if (or)
				validar = validaOR_RR();
		if (validar)
			if (fi != null)
				validar = validaFi();
		if (validar)
			validar = validaAlpha();
		if (validar)
			validar = validaMinMaxInc();
		return validar;
	}

	public Object[] getMensajes() {
		return mensajes;
	}
	
	/**
	 * valida razon tamaño expuesto - no expuesto
	 * @return true si válido false si inválido.
	 */
	private boolean validaFi() {
		
		// Only called when fi is non-null, so unboxing here cannot throw.
		if (fi <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("RAZÓN ENTRE LOS TAMAÑOS EXPUESTOS Y NO EXPUESTOS DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
		
	}

	/**
	 * Valida la propoción de casos expuestos.
	 * 
	 * @return true si válido false si inválido.
	 */
	private boolean validaP1() {
		String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE CASOS EXPUESTOS"), new Object[0]);
		if (fi != null)
			mens = MessageFormat.format(bundle.getString("RIESGO EN EXPUESTOS"), new Object[0]);
		if (p1 <= 0) {
			this.validar = false;
			mens = mens + MessageFormat.format(bundle.getString(" DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida la propoción de controles expuestos.
	 * 
	 * @return true si válido false si inválido.
	 */
	private boolean validaP0() {
		String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE CONTROLES EXPUESTOS"), new Object[0]);
		if (fi != null)
			mens = MessageFormat.format(bundle.getString("RIESGO EN NO EXPUESTOS"), new Object[0]);
		if (p0 <= 0) {
			this.validar = false;
			mens = mens + MessageFormat.format(bundle.getString(" DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida OR ó RR esperada.
	 * 
	 * @return true si válido false si inválido.
	 */
	private boolean validaOR_RR() {
		String queValido = MessageFormat.format(bundle.getString("ODDS RATIO ESPERADA"), new Object[0]);
		// Within validar this runs only when or is true, so in practice the label depends on fi
		// alone.
		if (fi != null && or){
			queValido = MessageFormat.format(bundle.getString("RIESGO RELATIVO ESPERADO"), new Object[0]);
			
		}
		if (or_rr <= 0) {
			this.validar = false;
			String mens = queValido + MessageFormat.format(bundle.getString(" DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		// Both range checks run, but they cannot both fail, so at most one message is added.
		if (or_rr > 100) {
			this.validar = false;
			String mens = queValido + MessageFormat.format(bundle.getString(" DEBE SER MENOR O IGUAL QUE 100."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida máximo, mínimo e incremento.
	 * 
	 * @return true si válido false si inválido.
	 */
	@Override
	public boolean validaMinMaxInc() {
		
		// Without fi, relative precision needs bounds of at least 1; with fi it needs at least 2
		// and an exposed-group size of at least 1.
		if (fi == null) {
			// opcion is matched case-insensitively against the localized text; a value matching
			// neither option skips these bound checks.
			if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA"), new Object[0]))) {
				if (this.maximo < 1 || this.minimo < 1) {
					this.validar = false;
					String mens = MessageFormat
							.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 1."), new Object[0]);
					this.anadirMensajeLista(mens);
				}
			}
			if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]))) {
				if (this.maximo <= 0 || this.minimo <= 0) {
					this.validar = false;
					String mens = MessageFormat
							.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."), new Object[0]);
					this.anadirMensajeLista(mens);
				}
			}
		}else {
			if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA"), new Object[0]))) {
				if (this.maximo < 2 || this.minimo < 2) {
					this.validar = false;
					String mens = MessageFormat
							.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 2."), new Object[0]);
					this.anadirMensajeLista(mens);
				}else {
					// tamaño de la muestra de expuestos para mínimo y máximo
					double comp1 = minimo / (1 + fi);
					double comp2 = maximo / (1 + fi);	
					// Both bounds are divided by 1 + fi to get the exposed-group size; e.g. minimo
					// 2 with fi 1 gives 1 and passes, but with fi 2 it gives about 0.67 and fails.
					if ( comp1 < 1 || comp2 < 1) {
						this.validar = false;
						String mens = MessageFormat
								.format(bundle.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE EXPUESTOS ES CERO."), new Object[0]);
						this.anadirMensajeLista(mens);
					}
				}
			}
			if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]))) {
				if (this.maximo <= 0 || this.minimo <= 0) {
					this.validar = false;
					String mens = MessageFormat
							.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."), new Object[0]);
					this.anadirMensajeLista(mens);
					}
			}	
		}
		// Ordering is checked only after the bounds themselves pass, so messages do not stack.
		if (validar) {
			if (this.maximo < this.minimo) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."), new Object[0]);
				this.anadirMensajeLista(mens);
			}
		}
		if (validar) {
			// With maximo equal to minimo a single value is computed, so the increment is not
			// checked.
			if (this.maximo > this.minimo) {
				if (this.incremento <= 0) {
					this.validar = false;
					String mens = MessageFormat.format(bundle.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."), new Object[0]);
					this.anadirMensajeLista(mens);
				}
			}
		}
		return validar;
	}

	/**
	 * Valida que solo se seleccione dos de las tres opciones.
	 * @return true si válido false si inválido
	 */
	private boolean validarOpcionesSeleccionadas() {
		int contador = 0;
		if (this.propCasosExp)
			contador++;
		if (this.propControlesExp)
			contador++;
		if (this.or)
			contador++;
		// Exactly two of the three options must be selected: zero, one or all three are rejected.
		if (contador != 2) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("DEBE SELECCIONAR DOS DE LAS TRES OPCIONES DISPONIBLES."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}
}
