/*
 * Gathers two numeric columns for the X and Y axes and one text column for segmenting through the
 * inherited wizard, then returns the axis values either whole or limited to the rows of one
 * segment for a scatter plot. The constructor reads the three lists from mapaDatosSeleccionados
 * only when mostrarAsistente returns true. The filters pair positions across the three lists, so a
 * point's X value, Y value and segment share one index.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class GraficosDispersionDatos extends ComunDatosConFiltro{
	
	private ArrayList<String> segmentar;
	private ArrayList<Double> ejeX;
	private ArrayList<Double> ejeY;
	
	public GraficosDispersionDatos(JDialog progen, JProgressBar progreso, JLabel labelProgreso){
		super(progen, progreso, labelProgreso);

		//{"Eje X",                    Numérico,                   Multiplicidad: De 1 a 1},
	    //{"Eje Y",                    Numérico,                   Multiplicidad: De 1 a 1},
	    //{"Segmentar por",			   	 Texto                       Multiplicidad: De 1 a 1}
		ArrayList<String> nombres = new ArrayList<String>();
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje11"));
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje12"));
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
		
		ArrayList<Integer> tipos = new ArrayList<Integer>();
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.cadena);
		
		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		
		ArrayList<String> tamaños = new ArrayList<String>();
		tamaños.add("");
		tamaños.add("");
		tamaños.add("");

		
		if(mostrarAsistente(progen, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)){
			
			// Each input allows one column, so the lists are read under the plain bundle labels
			// with no index suffix.
			ejeX=(ArrayList<Double>)mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje11"));
			ejeY=(ArrayList<Double>)mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje12"));
			segmentar=(ArrayList<String>)mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
			
		}
		
	}
	
	public String getCabeceraEjeX(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje11"));
	}
	/**
	 * Returns a shallow copy, so callers can reorder or trim it without touching the stored axis;
	 * the result is null if the axis was never read.
	 */
	public ArrayList<Double> getValoresEjeX(){
		if(null==ejeX)
			return null;
		return (ArrayList<Double>)ejeX.clone();
	}
	/**
	 * Segments are compared as raw strings, ignoring case, with no formatting step. With segments
	 * a, b, A and X values 1.0, 2.0, 3.0, the filter "a" gives 1.0 and 3.0.
	 */
	public ArrayList<Double> getValoresEjeXSgSegmento(String segmento){
		if(null==segmento || segmento.trim().equalsIgnoreCase("")){
			return this.getValoresEjeX();
		}
		else{
			//Si llegamos aqui es porque hay segmento
			ArrayList<Double> tmp=new ArrayList<Double>();
			
			for(int i=0; i<ejeX.size(); i++){
				if(null!=segmentar.get(i) && segmentar.get(i).equalsIgnoreCase(segmento))
					tmp.add(ejeX.get(i));
			}
			return tmp;
		}
	}

	public String getCabeceraEjeY(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje12"));
	}
	public ArrayList<Double> getValoresEjeY(){
		if(null==ejeY)
			return null;
		return (ArrayList<Double>)ejeY.clone();
	}
	/**
	 * Use the same segment as the matching X call, so the two filtered lists keep each point's
	 * values at the same index.
	 */
	public ArrayList<Double> getValoresEjeYSgSegmento(String segmento){
		if(null==segmento || segmento.trim().equalsIgnoreCase("")){
			return this.getValoresEjeY();
		}else{
			//Si llegamos aqui es porque hay segmento
			ArrayList<Double> tmp=new ArrayList<Double>();
			
			for(int i=0; i<ejeY.size(); i++){
				if(null!=segmentar.get(i) && segmentar.get(i).equalsIgnoreCase(segmento))
					tmp.add(ejeY.get(i));
			}	
			return tmp;
		}
	}
	

	public Object getCabeceraSegmentar(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
	}
	/**
	 * Distinct values ignore case, as the filters above do: "a" and "A" are one segment.
	 */
	public ArrayList<String> getDistinctValoresSegmentar(){
		// Null when no segment column was read; otherwise blank entries are skipped and the first
		// spelling of each label is kept before ordenaLista runs.
		if(null==segmentar)
			return null;
		ArrayList<String> tmp=new ArrayList<String>();
		for(int i=0; i<segmentar.size(); i++){
			String segmento=segmentar.get(i);
			if(null!=segmento && !segmento.trim().equalsIgnoreCase("") && !contieneIgnorandoMayusculas(tmp, segmento))
				tmp.add(segmento);
		}
		
		this.ordenaLista(tmp);	
		
		return tmp;
	}

}
