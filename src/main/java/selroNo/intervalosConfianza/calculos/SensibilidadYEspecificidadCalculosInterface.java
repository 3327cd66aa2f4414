package selroNo.intervalosConfianza.calculos;

/**
 * Sample sizes per group and in total, and the precision reached for sensitivity and for
 * specificity.
 */
public interface SensibilidadYEspecificidadCalculosInterface {
	/** Calcular el tamaño de muestra de No Enfermos para un determinado nivel de confianza y precision deseada*/
	public abstract Long getMuestraNE();
	
	/** Calcular el tamaño de muestra de Enfermos para un determinado nivel de confianza y precision deseada*/
	public abstract Long getMuestraE();
	
	/** Get the total sample size */
	public abstract Long getMuestraTotal();
	
	/** Get accuracy for parameter Sensibilidad */
	public abstract Double getPrecisionSensibilidad();
	
	/** Get accuracy for parameter Especificidad */
	public abstract Double getPrecisionEspecificidad();
}
