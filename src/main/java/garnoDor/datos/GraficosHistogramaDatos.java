/*
 * Lets the user pick one numeric column and one text column in the inherited wizard, and returns
 * the numeric values for a histogram, either all of them or only the rows of one segment. Both
 * fields are filled only when mostrarAsistente returns true, and they line up by row index.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Silences the warnings raised by the unchecked casts of map values to typed lists in the
 * constructor.
 */
@SuppressWarnings("unchecked")
public class GraficosHistogramaDatos extends ComunDatosConFiltro{
	
	/**
	 * Protected so that subclasses can read the selected columns directly; both fields stay null
	 * if mostrarAsistente returned false.
	 */
	protected ArrayList<Double> resumir;
	protected ArrayList<String> segmentar;
	
	public GraficosHistogramaDatos(JDialog progen, JProgressBar progreso, JLabel labelProgreso){
		
		super(progen, progreso, labelProgreso);

		//{"Columna 1",                Numérico,                   Multiplicidad: De 1 a 1},
	    //{"Segmentar por",			   	 Texto                       Multiplicidad: De 1 a 1}
		ArrayList<String> nombres = new ArrayList<String>();
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
		
		ArrayList<Integer> tipos = new ArrayList<Integer>();
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.cadena);
		
		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);
		multiplicidades.add(1);
		
		ArrayList<String> tamaños = new ArrayList<String>();
		tamaños.add("");
		tamaños.add("");

		
		if(mostrarAsistente(progen, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)){
			
			resumir=(ArrayList<Double>)mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
			segmentar=(ArrayList<String>)mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
			
		}
		
	}
	
	
	public String getCabeceraResumir(){
			return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a caller's changes persist; the blank-segment
	 * path of the filter returns this same list.
	 */
	public ArrayList<Double> getValoresResumir(){
		return resumir;
	}
	
	/**
	 * Walks resumir by position and keeps the values whose segment equals the argument, ignoring
	 * case; null segments are skipped. The argument is trimmed only for the blank check, so " b "
	 * matches only segments that carry the same spaces.
	 */
	public ArrayList<Double> getValoresResumirSgSegmento(String segmento){
		
		if(null==segmento || segmento.trim().equalsIgnoreCase(""))
			return this.getValoresResumir();
		
		//Si llegamos aqui es porque hay segmento
		ArrayList<Double> tmp=new ArrayList<Double>();
		
		for(int i=0; i<resumir.size(); i++){
			if(null!=segmentar.get(i) && segmentar.get(i).equalsIgnoreCase(segmento))
				tmp.add(resumir.get(i));
		}
		
		return tmp;
	}
	
	public String getCabeceraGrupos(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
	}
	
	public String getCabeceraSegmentar(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
	}
	
	/**
	 * Returns null when no segment column was selected. Distinct values ignore case, as the filter
	 * does.
	 */
	public ArrayList<String> getDistinctValoresSegmentar(){
		if(null==segmentar)
			return null;
		ArrayList<String> tmp=new ArrayList<String>();
		for(int i=0; i<segmentar.size(); i++){
			String segmento=segmentar.get(i);
			// The first spelling seen of each label is kept, so with segments x then X the list
			// holds x.
			if(null!=segmento && !segmento.trim().equalsIgnoreCase("") && !contieneIgnorandoMayusculas(tmp, segmento))
				tmp.add(segmento);
		}		
		
		this.ordenaLista(tmp);
		
		return tmp;
	}

}
