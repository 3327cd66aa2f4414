/*
 * Wraps a sensitivity calculator and a specificity calculator that share the same f, prevalence
 * and confidence inputs, and passes each per-group size and precision request on to one of them.
 * The total sample size is either the fixed size given at construction or worked out on first
 * request and then kept.
 */
package selroNo.intervalosConfianza.calculos;

public class SensibilidadYEspecificidadCalculos extends ComunSelroNoCalculos implements SensibilidadYEspecificidadCalculosInterface{

	// Variables:
	private SensibilidadCalculos sensibilidad;
	private EspecificidadCalculos especifidad;

	private Double f;          // Fraccion de enfermos en la muestra
	private Double prevalencia;
	private Long tamMuestra;

	
	/**
	 * Fixed-size mode: both calculators get the same sample size, and that size is also stored as
	 * the total, so getMuestraTotal returns it without computing anything.
	 */
	public SensibilidadYEspecificidadCalculos(double se, double ee, Double f,
			Double prevalencia, double alpha, long tamMuestra) {
		this(f, prevalencia, tamMuestra);
		
		sensibilidad =  new SensibilidadCalculos(se, f, prevalencia, alpha, tamMuestra);
		especifidad = new EspecificidadCalculos(ee, f, prevalencia, alpha, tamMuestra);
	}

	public SensibilidadYEspecificidadCalculos(double se, double ee, Double f,
			Double prevalencia, double alpha, double precision) {
		// Precision mode passes a null total so that getMuestraTotal derives it later from the two
		// calculators.
		this(f, prevalencia, null);
		
		sensibilidad =  new SensibilidadCalculos(se, f, prevalencia, alpha, precision);
		especifidad = new EspecificidadCalculos(ee, f, prevalencia, alpha, precision);
	}

	private SensibilidadYEspecificidadCalculos(Double f, Double prevalencia, Long tamMuestra){
		super();
		this.f = f;
		this.prevalencia = prevalencia;
		this.tamMuestra = tamMuestra;
	}

	@Override
	public Long getMuestraNE() 			{return especifidad.getMuestraNE();}

	@Override
	public Long getMuestraE()			{return sensibilidad.getMuestraE();}

	@Override
	public Long getMuestraTotal() {
		// With f set, the total is the diseased size plus the non-diseased size. Otherwise, with
		// prevalence set, it is the larger of the two calculators' totals. With both null it stays
		// null. A computed total is cached, so later calls return it unchanged.
		if (null == tamMuestra)
			if (null != f)
				tamMuestra = getMuestraNE() + getMuestraE();
			else if (null != prevalencia)
				tamMuestra = Math.max(especifidad.getMuestraTotal(), sensibilidad.getMuestraTotal());
		return tamMuestra;
	}
	
	@Override
	public Double getPrecisionSensibilidad()		{return sensibilidad.getPrecisionSensibilidad();}

	@Override
	public Double getPrecisionEspecificidad()		{return especifidad.getPrecisionEspecificidad();}
}
