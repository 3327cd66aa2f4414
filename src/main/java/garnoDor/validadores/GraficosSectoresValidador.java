/*
 * Extends the bar-chart check for pie charts. Because this constructor passes no data to the
 * parent, the parent's validar() only checks that the summary column is filled. This class then
 * limits distinct summary values to 50, overall or within each segment, and the number of segments
 * to 10, all through the shared validar field.
 */
package garnoDor.validadores;

import garnoDor.datos.GraficosSectoresDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import java.text.MessageFormat;
import java.util.ArrayList;

public class GraficosSectoresValidador extends GraficosBarrasValidador {

	/**
	 * Hides the parent's datos field, which stays null here.
	 */
	private GraficosSectoresDatos datos;
	
	/**
	 * Constructor del validador.
	 */
	public GraficosSectoresValidador(String resumir, GraficosSectoresDatos datos) {
		super(resumir);
	  this.datos = datos;
	  
	 }

	@Override
	public boolean validar() {
	  
	  this.validar = super.validar();
	  
	  if(this.validar){
		  
		  this.validar = validaDatos();
		  // Overwriting the result still keeps a failure from validaDatos, since both methods set
		  // the shared validar field to false and return that field.
		  this.validar = validaValoresSegmentar();
	  }
	  return this.validar;
	}

	/**
	 * Valida que el número de valores a resumir no supere 50, tanto cuando
	 * no se agrupa como en cada segmento cuando se agrupa.
	 * 
	 * @return	true si se cumple; false en caso contrario
	 */
	private boolean validaDatos() {

		if(null == datos.getDistinctValoresSegmentar()){
			if(datos.getDistinctValoresResumir().size() > 50){
				validar = false;
				String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosSectoresValidador.mensaje1"), resumir);
				anadirMensajeLista(mens);
			}
			
		} else {
			// Each segment over 50 values gets its own message naming the column and segment, so
			// the loop does not stop at the first one.
			for (String segmento : datos.getDistinctValoresSegmentar()) {
				if (datos.getDistinctValoresResumirSgSegmento(segmento).size() > 50) {
					validar = false;
					String mens = resumir + "(" + datos.getCabeceraSegmentar().toString()
							+ "=" + segmento + ")"
							+ GarnoDorBundleBuilder.getBundle().getString("GraficosSectoresValidador.mensaje2");
					anadirMensajeLista(mens);
				}
			}
			
		}
		
		return validar;
	}

	private boolean validaValoresSegmentar() {		
		if(datos != null){
			ArrayList<String> valoresSegmentar = datos.getDistinctValoresSegmentar();
			if(null != valoresSegmentar && valoresSegmentar.size() > 10) {
			     validar = false;
			     String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosValidador.mensaje1"), datos.getCabeceraSegmentar());
			     anadirMensajeLista(mens);
			}	 	
		}
		  
		  return validar;
	}

}
