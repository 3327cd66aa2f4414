package selroNo.intervalosConfianza.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Valida los campos para el diseño by sensibilidad y/o especificidad.
 *
 */
public class SensibilidadYEspecificidadValidador extends ComunSelroNoValidador {

	private final static ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	private Double sE;
	
	private Double eE;
	
	private Double f;

	private Double prevalencia;

	/**
	 * Constructor de la clase
	 * 
	 * @param opcion       texto de la opción seleccionada: tamaño total de la
	 *                     muestra / valores de la precisión.
	 * @param sE           sensibilidad esperada.
	 * @param eE           especificidad esperada.
	 * @param f            razón entre los tamaños de enfermos y no enfermos.
	 * @param prevalencia  prevalencia de la enfermedad.
	 * @param alpha        error alpha de tipo I, seleccionado por el usuario
	 * @param minimo       valor mínimo de la opción elegida
	 * @param maximo       valor máximo de la opción elegida
	 * @param incremento   incremento entre valores
	 */
	public SensibilidadYEspecificidadValidador(String opcion, Double sE, Double eE, Double f, Double prevalencia, double alpha,
			Double minimo, Double maximo, Double incremento) {
		super(null);
		this.opcion = opcion;
		this.sE = sE;
		this.eE = eE;
		this.f = f;
		this.prevalencia = prevalencia;
		this.alpha = alpha;
		this.minimo = minimo;
		this.maximo = maximo;
		this.incremento = incremento;
	}

	@Override
	public boolean validar() {
		this.validar = validarFilasTabla();
		if (validar)
			if (sE == null && eE == null) {
				validar = validaSEEE();
			}
		// Null values are optional and skipped; each check runs only while validar is still true,
		// so only the first failing step reports.
		if (validar)
			if (sE != null)
				validar = validaSE();
		if (validar)
			if (eE != null)
				validar = validaEE();
		if (validar)
			if (f != null)
				validar = validaF();
		if (validar)
			if (prevalencia != null) {
				validar = validaP();
			}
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
	 * Valida SE
	 * 
	 * @return true si válida, false si inválida
	 */
	private boolean validaSE() {
		// Only reached when sE is non-null, so unboxing here cannot throw.
		if (sE <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("SENSIBILIDAD ESPERADA DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida EE
	 * 
	 * @return true si válida, false si inválida
	 */
	private boolean validaEE() {
		if (eE <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("ESPECIFIDAD ESPERADA DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida f
	 * 
	 * @return true si válida, false si inválida
	 */
	private boolean validaF() {
		if (f <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("RAZÓN ENTRE LOS TAMAÑOS DE ENFERMOS Y NO ENFERMOS DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}
	
	/**
	 * Valida prevalencia 
	 * 
	 * @return true si válida, false si inválida
	 */
	private boolean validaP() {
		if (prevalencia <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("PREVALENCIA DE ENFERMEDAD DEBE SER MAYOR QUE 0."), new Object[0]);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Añade el mensaje de que falta SE y EE
	 *
	 * @return siempre false
	 */
	private boolean validaSEEE() {
		String mens = MessageFormat.format(bundle.getString("DEBERÁ CUBRIR AL MENOS UNA OPCIÓN: SENSIBILIDAD O ESPECIFIDAD."), new Object[0]);
		this.anadirMensajeLista(mens);
		// Always fails: it is only called when both sE and eE are null.
		return false;
	}
	
	/**
	 * Valida máximo, mínimo e incremento.
	 * 
	 * @return true si válido false si inválido.
	 */
	@Override
	public boolean validaMinMaxInc() {

		// opcion is matched case-insensitively against the localized text; any other value skips
		// the bound checks.
		if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
			if (this.maximo <= 0 || this.minimo <= 0) {
				this.validar = false;
				String mens = MessageFormat
						.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."), new Object[0]);
				this.anadirMensajeLista(mens);
				}
		} else if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), new Object[0]))) {
			// Precision bounds must be at least 2, stricter than the total-size bounds.
			if (this.maximo < 2 || this.minimo < 2) {
				this.validar = false;
				String mens = MessageFormat
						.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 2."), new Object[0]);
				this.anadirMensajeLista(mens);
			}
		} 	

		// Ordering is checked only after the bounds pass, so messages do not stack.
		if (validar) {
			if (this.maximo < this.minimo) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."), new Object[0]);
				this.anadirMensajeLista(mens);
			}
		}
		if (validar) {
			// When maximo equals minimo only one value is used, so the increment is not checked.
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
	
}
