/*
 * Validates the inputs of a lot-quality sample-size calculation. validar() runs the checks in a
 * fixed order: pa, p0, alpha, then minimum/maximum/increment. Each check runs only while the
 * inherited validar flag is still true, so it stops at the first failure. A failing check adds a
 * localized message, which getMensajes returns.
 */
package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

/**
 * 
 * Validador para comprobar si los valores para calcular el tamaño son validos
 */
public class CalidadLotesValidador extends ComunSelroNoValidador {

	// ATRIBUTOS

	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	protected double pa;
	protected double p0;

	// CONSTRUCTORES

	public CalidadLotesValidador(double pa, double p0, double alpha, double minimo, double maximo, double incremento) {
		// opcion is fixed here rather than passed in, so every instance uses the same option.
		super(null);
		this.pa = pa;
		this.p0 = p0;
		this.alpha = alpha;
		this.minimo = minimo;
		this.maximo = maximo;
		this.incremento = incremento;
		this.opcion = "Potencia"; 
	}	

	// METODOS
	
	@Override
	public boolean validar() {

		// Comprobamos para todos los casos los datos
		if (validar) {
			// This relies on validar already being true before the call.
			validar = validaPa();
		}

		if (validar) {
			validar = validaP0();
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
	
	protected boolean validaPa() {
		if (pa <= 0) {
			validar = false;
			String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE DEFECTUOSOS ESPERADA EN LA POBLACIÓN DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validaP0() {

		// No admitimos porcentajes iguales o menores a 0
		if (p0 <= 0) {
			validar = false;
			String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE DEFECTUOSOS A DETECTAR DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);
		}
		//p0 debe de ser mayor que pa
		if (p0 <= pa) {
			validar = false;
			String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE DEFECTUOSOS A DETECTAR DEBE SER MAYOR QUE PROPORCIÓN ESPERADA."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

}
