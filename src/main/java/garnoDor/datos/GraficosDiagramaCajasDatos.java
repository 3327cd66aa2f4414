/*
 * Collects, through the inherited wizard, up to five numeric columns plus three text columns used
 * as category, group and segment, and returns the numeric values filtered by any mix of those
 * three for a box plot. The constructor runs mostrarAsistente, and only when it returns true does
 * it pull the three text columns out of mapaDatosSeleccionados. The numeric columns stay in that
 * map and are read on each call under the bundle label followed by an index. Every filter walks
 * rows by position, so a numeric list and the text lists must line up row by row. The
 * getDistinctValores methods list the labels that values can be split by, and the getCabecera
 * methods return the header chosen for each input from mapaSeleccion.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import utils.almacenamiento.TablaDatos;

public class GraficosDiagramaCajasDatos extends ComunDatosConFiltro{
	
	//{"Columna 1",                Numérico,                   Multiplicidad: De 1 a 5},
    //{"Agrupar por",              Texto                       Multiplicidad: De 1 a 1},
    //{"Categorías",				 Texto                  	 Multiplicidad: De 1 a 1},
    //{"Segmentar por",			   	 Texto                       Multiplicidad: De 1 a 1}

	private ArrayList categorias;
	/**
	 * Text column chosen for grouping; the group filters compare it only against numeric column 0.
	 */
	private ArrayList grupos;
	/**
	 * Text column chosen for segmenting; it stays null unless the wizard returned true.
	 */
	private ArrayList segmentar;
	
	public GraficosDiagramaCajasDatos(JDialog progen, JProgressBar progreso, JLabel labelProgreso){
		
		super(progen, progreso, labelProgreso);
		
		// The four lists below are parallel: position k of names, types, multiplicities and sizes
		// together describes wizard input k, so adding or reordering an input means changing all
		// four lists at the same position.
		ArrayList<String> nombres = new ArrayList<String>();
		// Each bundle label is both the wizard caption and the key later used to read the
		// selection back, so the same bundle key must be used on both sides.
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasDatos.Dato1"));
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
		nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
		
		ArrayList<Integer> tipos = new ArrayList<Integer>();
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.cadena);
		
		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		// The first input accepts up to five numeric columns; each of the other three takes a
		// single text column.
		multiplicidades.add(5);
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		
		ArrayList<String> tamaños = new ArrayList<String>();
		tamaños.add("p");
		tamaños.add("");
		tamaños.add("");
		tamaños.add("");

		
		// Only a true return fills the three text fields; otherwise they stay null and the
		// unfiltered distinct-value methods return null.
		if(mostrarAsistente(progen, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)){
			
			categorias=mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasDatos.Dato1"));
			grupos=mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
			segmentar=mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
			
		}
		
	}
	
	
	/**
	 * Probes the keys formed by the numeric label plus 0, 1, 2 and so on, up to the total number
	 * of selections, and keeps the headers that exist. For example, with numeric columns stored
	 * under the label plus 0 and the label plus 1 and three text selections, mapaSeleccion has
	 * five entries: indices 0 and 1 yield headers, and indices 2 to 4 yield null and are skipped.
	 */
	public ArrayList<String> getCabecerasResumir(){
		ArrayList<String> resultados=new ArrayList<String>();
		for(int i=0; i<mapaSeleccion.size(); i++){
			String clave=GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2")+i;
			String columna=mapaSeleccion.get(clave);
			if(null!=columna)
				resultados.add(columna);
		}
		return resultados;

	}
	
	/**
	 * Returns the list held in mapaDatosSeleccionados itself, not a copy, so changes made by a
	 * caller are seen by later calls; an index with no selected column yields null.
	 */
	public ArrayList<Double> getValoresResumirPorIndice(int indice){
		return (ArrayList<Double>)mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2")+indice);
	}
	
	/**
	 * A null or blank category means no filter, and the whole column comes back. Otherwise row i
	 * is kept when the formatted category at position i equals the argument, ignoring case. For
	 * example, formatted categories A, B, a with values 1.0, 2.0, 3.0 and the filter "a" give 1.0
	 * and 3.0.
	 */
	public ArrayList<Double> getValoresResumirPorIndiceSgCategoria(int indice, String categoria){
		
		if(null==categoria || categoria.trim().equalsIgnoreCase("")){
			return this.getValoresResumirPorIndice(indice);
		}
		
		//Si llegamos aqui es porque hay categoria
		ArrayList<Double> tmp=new ArrayList<Double>();
		
		// Rows are matched by position, so categorias must be at least as long as the numeric
		// column; a null category never matches.
		for(int i=0; i<this.getValoresResumirPorIndice(indice).size(); i++){
			if(null!=categorias.get(i) && TablaDatos.formatearValor(categorias.get(i)).equalsIgnoreCase(categoria))
				tmp.add(this.getValoresResumirPorIndice(indice).get(i));
		}
		
		return tmp;
	}
	
	/**
	 * Same rule as the category filter, but applied to segmentar.
	 */
	public ArrayList<Double> getValoresResumirPorIndiceSgSegmento(int indice, String segmento){
		
		if(null==segmento || segmento.trim().equalsIgnoreCase("")){
			return this.getValoresResumirPorIndice(indice);
		}
		
		//Si llegamos aqui es porque hay segmento
		ArrayList<Double> tmp=new ArrayList<Double>();
		
		for(int i=0; i<this.getValoresResumirPorIndice(indice).size(); i++){
			if(null!=segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento))
				tmp.add(this.getValoresResumirPorIndice(indice).get(i));
		}
		return tmp;
	}
	
	/**
	 * Dispatches on which filters are blank and falls back to the single-filter methods; only when
	 * both are given must each row match the category and the segment together.
	 */
	public ArrayList<Double> getValoresResumirPorIndiceSgCategoriaSgSegmento(int indice, String categoria, String segmento){
		
		if(null==categoria || categoria.trim().equalsIgnoreCase("")){
			if(null==segmento || segmento.trim().equalsIgnoreCase(""))
				return this.getValoresResumirPorIndice(indice);
			else
				return this.getValoresResumirPorIndiceSgSegmento(indice, segmento);
		}else{
			if(null==segmento || segmento.trim().equalsIgnoreCase(""))
				return this.getValoresResumirPorIndiceSgCategoria(indice, categoria);
			else{
				//Si llegamos aqui es porque hay segmento y categoria
				ArrayList<Double> tmp=new ArrayList<Double>();
				
				for(int i=0; i<this.getValoresResumirPorIndice(indice).size(); i++){
					if( (null!=segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) &&
							(null!=categorias.get(i) && TablaDatos.formatearValor(categorias.get(i)).equalsIgnoreCase(categoria)))
						tmp.add(this.getValoresResumirPorIndice(indice).get(i));
				}
				return tmp;
			}
		}
	}

	/**
	 * Group filtering always uses numeric column 0, so when several numeric columns are selected
	 * only the first is split by group.
	 */
	public ArrayList<Double> getValoresResumirSgGrupo(String grupo){
		
		if(null==grupo || grupo.trim().equalsIgnoreCase("")){
			return this.getValoresResumirPorIndice(0);
		}
		
		//Si llegamos aqui es porque hay grupo
		ArrayList<Double> tmp=new ArrayList<Double>();
		
		for(int i=0; i<this.getValoresResumirPorIndice(0).size(); i++){
			if (null != grupos.get(i) && TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo))
					tmp.add(this.getValoresResumirPorIndice(0).get(i));
		}
		
		return tmp;
	}
	
	/**
	 * A blank group falls back to the category filter on column 0, and a blank category falls back
	 * to the group filter; when both are set, a row must match both.
	 */
	public ArrayList<Double> getValoresResumirSgCategoriaSgGrupo(String categoria, String grupo){
		
		if (null == grupo || grupo.trim().equalsIgnoreCase("")) {
			return this.getValoresResumirPorIndiceSgCategoria(0, categoria);
		} else {
			if (null == categoria || categoria.trim().equalsIgnoreCase("")) {
				return this.getValoresResumirSgGrupo(grupo);
			} else {
				// Si llegamos aqui es porque hay grupo y categoria
				ArrayList<Double> tmp = new ArrayList<Double>();

				for (int i = 0; i < this.getValoresResumirPorIndice(0).size(); i++) {
					if ((null != grupos.get(i) && TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo))
							&& (null != categorias.get(i) && TablaDatos.formatearValor(categorias.get(i)).equalsIgnoreCase(categoria)))
						tmp.add(this.getValoresResumirPorIndice(0).get(i));
				}
				return tmp;
			}
		}
		
	}
	
	/**
	 * Same dispatch as the category and group method, with segmentar taking the place of
	 * categorias.
	 */
	public ArrayList<Double> getValoresResumirSgGrupoSgSegmento(String grupo, String segmento){
		if (null == grupo || grupo.trim().equalsIgnoreCase("")) {
			return this.getValoresResumirPorIndiceSgSegmento(0, segmento);
		} else {
			if (null == segmento || segmento.trim().equalsIgnoreCase("")) {
				return this.getValoresResumirSgGrupo(grupo);
			} else{
				// Si llegamos aqui es porque hay grupo y segmento
				ArrayList<Double> tmp = new ArrayList<Double>();

				for (int i = 0; i < this.getValoresResumirPorIndice(0).size(); i++) {
					if ((null != grupos.get(i) && TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo))
							&& (null != segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)))
						tmp.add(this.getValoresResumirPorIndice(0).get(i));
				}
				return tmp;
			}
			
		}
	}
	
	/**
	 * Resolves the three optional filters in the order category, group, segment, and each blank
	 * one hands off to a narrower method. Only when all three are present is every row tested
	 * against all of them. For example, a blank category with group "g" and segment "s" ends in
	 * getValoresResumirSgGrupoSgSegmento.
	 */
	public ArrayList<Double> getValoresResumirSgCategoriaSgGrupoSgSegmento(String categoria, String grupo, String segmento){
		
		if (null == categoria || categoria.trim().equalsIgnoreCase("")) {
			return this.getValoresResumirSgGrupoSgSegmento(grupo, segmento);
		} else {
			if (null == grupo || grupo.trim().equalsIgnoreCase("")) {
				return this.getValoresResumirPorIndiceSgCategoriaSgSegmento(0, categoria, segmento);
			} else{
				if (null == segmento || segmento.trim().equalsIgnoreCase(""))
					return this.getValoresResumirSgCategoriaSgGrupo(categoria, grupo);
				else{
					// Si llegamos aqui es porque hay grupo, segmento y categoria
					ArrayList<Double> tmp = new ArrayList<Double>();

					for (int i = 0; i < this.getValoresResumirPorIndice(0).size(); i++) {
						if ((null != grupos.get(i) && TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo))
								&& (null != segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento))
								&& (null != categorias.get(i) && TablaDatos.formatearValor(categorias.get(i)).equalsIgnoreCase(categoria)))
							tmp.add(this.getValoresResumirPorIndice(0).get(i));
					}
					return tmp;
					
				}
			}
			
		}
	}
	
	/**
	 * Header chosen for the group input, looked up under the same bundle key used to build the
	 * wizard.
	 */
	public String getCabeceraGrupos(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
	}
	/**
	 * Returns null rather than an empty list when no group column was read. Null and blank labels
	 * are dropped, the first spelling seen of each label is kept, and the list passes through
	 * ordenaLista before it is returned.
	 */
	public ArrayList<String> getDistinctValoresGrupos(){
		if(null==grupos)
			return null;
		ArrayList<String> tmp=new ArrayList<String>();
		for(int i=0; i<grupos.size(); i++){
			String grupo=TablaDatos.formatearValor(grupos.get(i));
			// Duplicates are detected ignoring case after formatting, as the filters do.
			if (null != grupo && !grupo.trim().equalsIgnoreCase("") && !contieneIgnorandoMayusculas(tmp, grupo))
				tmp.add(grupo);
		}
		this.ordenaLista(tmp);
		return tmp;
	}
	/**
	 * Lists only the groups that appear on a row whose formatted segment equals the argument,
	 * ignoring case; a blank segment lists all groups.
	 */
	public ArrayList<String> getDistinctValoresGruposSgSegmento(String segmento){
		if (null == segmento || segmento.trim().equalsIgnoreCase("")) {
			return this.getDistinctValoresGrupos();
		} else {
			//Si llegamos aqui entonces hay segmento
			ArrayList<String> tmp=new ArrayList<String>();
			for (int i = 0; i < grupos.size(); i++) {
				String grupo = TablaDatos.formatearValor(grupos.get(i));
			if (null != grupo && !grupo.trim().equalsIgnoreCase("")
					&& (null != segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento))
					&& !contieneIgnorandoMayusculas(tmp, grupo))
				tmp.add(grupo);	
			}
			this.ordenaLista(tmp);
			return tmp;
		}		
	}
	/**
	 * Lists only the groups that appear on a row whose formatted category equals the argument,
	 * ignoring case; a blank category lists all groups.
	 */
	public ArrayList<String> getDistinctValoresGruposSgCategoria(String categoria){
		if (null == categoria || categoria.trim().equalsIgnoreCase("")) {
			return this.getDistinctValoresGrupos();
		} else {
			//Si llegamos aqui entonces hay categoria
			ArrayList<String> tmp=new ArrayList<String>();
			for (int i = 0; i < grupos.size(); i++) {
				String grupo = TablaDatos.formatearValor(grupos.get(i));
			if (null != grupo && !grupo.trim().equalsIgnoreCase("")
					&& (null != categorias.get(i) && TablaDatos.formatearValor(categorias.get(i)).equalsIgnoreCase(categoria))
					&& !contieneIgnorandoMayusculas(tmp, grupo))
				tmp.add(grupo);	
			}
			this.ordenaLista(tmp);
			return tmp;
		}		
	}
	/**
	 * Same dispatch as the value filters: blank arguments fall back to the narrower methods, and
	 * when both are given a group is listed only if a single row matches both the category and the
	 * segment.
	 */
	public ArrayList<String> getDistinctValoresGruposSgCategoriaSgSegmento(String categoria, String segmento){
		if (null == categoria || categoria.trim().equalsIgnoreCase("")) {
			if(null == segmento || segmento.trim().equalsIgnoreCase(""))
				return this.getDistinctValoresGrupos();
			else
				return this.getDistinctValoresGruposSgSegmento(segmento);
		} else {
			if(null == segmento || segmento.trim().equalsIgnoreCase(""))
				return this.getDistinctValoresGruposSgCategoria(categoria);
			else{
				//Si llegamos aqui entonces hay categoria y segmento
				ArrayList<String> tmp=new ArrayList<String>();
				for (int i = 0; i < grupos.size(); i++) {
					String grupo = TablaDatos.formatearValor(grupos.get(i));
				if (null != grupo && !grupo.trim().equalsIgnoreCase("")
						&& (null != categorias.get(i) && TablaDatos.formatearValor(categorias.get(i)).equalsIgnoreCase(categoria))
						&& (null != segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento))
						&& !contieneIgnorandoMayusculas(tmp, grupo))
					tmp.add(grupo);	
				}
				this.ordenaLista(tmp);
				return tmp;	
			}			
		}		
	}
	
	/**
	 * Header chosen for the category input.
	 */
	public String getCabeceraCategorias(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasDatos.Dato1"));
	}
	/**
	 * Works like getDistinctValoresGrupos, but on the category column.
	 */
	public ArrayList<String> getDistinctValoresCategorias(){
		if(null==categorias)
			return null;
		ArrayList<String> tmp=new ArrayList<String>();
		for(int i=0; i<categorias.size(); i++){
			String categoria=TablaDatos.formatearValor(categorias.get(i));
			if(null!=categoria && !categoria.trim().equalsIgnoreCase("") && !contieneIgnorandoMayusculas(tmp, categoria))
				tmp.add(categoria);
		}
		this.ordenaLista(tmp);
		
		return tmp;
	}
	/**
	 * Keeps the categories seen on rows whose formatted segment matches, ignoring case, in the
	 * same way the group version does.
	 */
	public ArrayList<String> getDistinctValoresCategoriasSgSegmento(String segmento){
		if(null==segmento || segmento.trim().equalsIgnoreCase("")){
			return this.getDistinctValoresCategorias();
		}else{
			//Si llegamos aqui es porque hay segmento
			ArrayList<String> tmp=new ArrayList<String>();
			for(int i=0; i<categorias.size(); i++){
				String categoria=TablaDatos.formatearValor(categorias.get(i));
				if(null!=categoria && !categoria.trim().equalsIgnoreCase("") &&
						(null != segmentar.get(i) && TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) &&
						!contieneIgnorandoMayusculas(tmp, categoria))
					tmp.add(categoria);
			}
			this.ordenaLista(tmp);
			
			return tmp;	
		}
	}
	
	public String getCabeceraSegmentar(){
		return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
	}
	/**
	 * Returns formatted labels, the same form the segment filters compare against, so passing one
	 * back selects its rows.
	 */
	public ArrayList<String> getDistinctValoresSegmentar(){
		if(null==segmentar)
			return null;
		ArrayList<String> tmp=new ArrayList<String>();
		for(int i=0; i<segmentar.size(); i++){
			String segmento=TablaDatos.formatearValor(segmentar.get(i));
			if(null!=segmento && !segmento.trim().equalsIgnoreCase("") && !contieneIgnorandoMayusculas(tmp, segmento))
				tmp.add(segmento);
		}		
		
		this.ordenaLista(tmp);
		
		return tmp;
	}

}
