package garnoDor.validadores;

import garnoDor.datos.GraficosDiagramaCajasDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;

public class GraficosDiagramaCajasValidador extends PluginValidador {

	private GraficosDiagramaCajasDatos datosExternos;
	/**
	 * Indica si la validación es correcta
	 */	

	private boolean validar = true;
	
	public GraficosDiagramaCajasValidador(GraficosDiagramaCajasDatos datosExternos) {
		super(null);
		this.datosExternos = datosExternos;
	}

	public boolean validar() {
		
		// validaValoresSegmentar runs even after a failure here. It returns the shared field, so a
		// false stays false, and its message may be added as well.
		validar = validarDatosExternos();
		//Si hay que agrupar se valida col. segmentar.
		validar = validaValoresSegmentar();
		
		return validar;
	}
	
  	/**
	 * Valida que se hayan pasado los datos externos y que, si hay cabecera de
	 * grupos, no haya más de una columna en resumir.
	 * @return	true si todas validaciones han sido positivas, false en caso contrario
	 */
	private boolean validarDatosExternos() {
		// A null datosExternos adds only mensaje1. The segment check below also skips null, so it
		// never dereferences it.
		if (null == datosExternos) {
			validar = false;
            String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasValidador.mensaje1");
            anadirMensajeLista(mens);
		}
		else {
			// No se pueden filtrar varias columnas de resumir por cabecera de grupo
			if (null != datosExternos.getCabeceraGrupos() 
				&& datosExternos.getCabecerasResumir().size() > 1) {
				validar = false;
				String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasValidador.mensaje2");
				this.anadirMensajeLista(mens);
				mens = GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasValidador.mensaje3");
				this.anadirMensajeLista(mens);
			}
		}
		return validar;
	}
	

	/**
	 * Valida que el número de matices (valores distintos) en la columna segmentar
	 * no supere 10.
	 * @return	true si se cumple; false en caso contrario
	 */
	private boolean validaValoresSegmentar() {

		if(datosExternos != null){
			ArrayList<String> valoresSegmentar = datosExternos.getDistinctValoresSegmentar();
			// More than 10 distinct segment values fails. A null list passes.
			if(null != valoresSegmentar && valoresSegmentar.size() > 10) {
				validar = false;
				String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosValidador.mensaje1"), datosExternos.getCabeceraSegmentar());
				anadirMensajeLista(mens);
			}	 	
		}

		return validar;
	}
}
