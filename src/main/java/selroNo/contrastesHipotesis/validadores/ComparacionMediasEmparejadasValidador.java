package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Validador para comprobar si los valores para calcular el tamaño son validos
 * en la Comparación de medias emparejadas
 */
public class ComparacionMediasEmparejadasValidador extends
		ComparacionMediasIndependientesValidador {
	
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
	
	/**
	 * The correlation is passed where the parent expects the ratio between sample sizes. In this
	 * class razonCorrel therefore holds a correlation coefficient, and its check is overridden
	 * below.
	 */
	public ComparacionMediasEmparejadasValidador(String opcion,
			double diferencia, Double desviacion1, Double desviacion2,
			Double correlacion, double alpha, Double minimo, Double maximo,
			Double incremento) {
		super(opcion, diferencia, desviacion1, desviacion2, correlacion, alpha,
				minimo, maximo, incremento);
	}
	
	@Override
	protected boolean validaDesviacion1() {
		if (desviacion1 <= 0) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("DESVIACIÓN ESTÁNDAR ESPERADA EN LA POBLACIÓN 1 DEBE SER MAYOR QUE 0."),new Object[0]);
			// A null second deviation means a single deviation of the differences was entered, so
			// the message names that instead of population 1.
			if(desviacion2==null)
				mens = MessageFormat.format(bundle
					.getString("DESVIACIÓN ESTÁNDAR DE LAS DIFERENCIAS DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	@Override
	protected boolean validaRazonCorrelacion() {
		// The coefficient must lie strictly between -1 and 1. Zero and negative values are
		// accepted.
		if (razonCorrel <= -1) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("COEFICIENTE DE CORRELACIÓN DEBE SER MAYOR QUE -1."),new Object[0]);
			anadirMensajeLista(mens);
		} else if (razonCorrel >= 1) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("COEFICIENTE DE CORRELACIÓN DEBE SER MENOR QUE 1."),new Object[0]);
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
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"),new Object[0]))) {
			// Option labels are matched case-insensitively against the translated bundle text. An
			// option matching neither label skips the range check and goes straight to the order
			// and increment checks.
			if (maximo <= 0 || minimo <= 0) {
				validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),new Object[0]);
				anadirMensajeLista(mens);
			}

		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"),new Object[0]))) {

			// Power here accepts 1 as the lower bound, where the independent-means parent requires
			// 2.
			if (maximo < 1 || minimo < 1) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 1."),new Object[0]);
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
}
