package sylavan.datos;

import asistente.principal.AsistenteESDatos;

import sylavan.peldetro.SylavanBundle;

import caltaBex.datos.ComunDatosConFiltro;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import utils.almacenamiento.TablaDatos;

/**
 * Permite obtener los datos que el usuario configuró en el asistente.
 * A lot of methods are implemented to get the corresponded data filtered for the
 * corresponded methods.
 *
 */
public class SylavanDatos extends ComunDatosConFiltro {
	
	private static final ResourceBundle bundle = SylavanBundle.getBundle();

	private ArrayList estratos;
	private ArrayList conglomerados;
	private ArrayList<Double> ponderaciones;
	private ArrayList grupos;

	public SylavanDatos(JDialog parent, JProgressBar progreso, JLabel label) {
		super(parent, progreso, label);
		// añadir atributos que nos interesan
		ArrayList<String> nombres = new ArrayList<String>();
		// nombres, tipos, multiplicidades and tamannos are parallel lists. Entry i of each
		// describes the same wizard attribute, so they must be extended in the same order. The
		// bundle text is also the key later used in mapaSeleccion and mapaDatosSeleccionados.
		nombres.add(bundle.getString("variable.estratos.opcional"));
		nombres.add(bundle.getString("variable.conglomerados.opcional"));
		nombres.add(bundle.getString("variable.ponderacion.opcional"));
		nombres.add(bundle.getString("variable.estimar.medias"));
		nombres.add(bundle.getString("variable.estimar.proporciones"));
		nombres.add(bundle.getString("variable.segmentar.resultados"));
		
		ArrayList<Integer> tipos= new ArrayList<Integer>();
		// tipo de variable: categórica
		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.cadena);
		// tipo de variable: numérica
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		// tipo de variable: categórica
		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.cadena);
		
		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		// el atributo no es vectorial: se puede escoger una sola vez
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		// el atributo es vectorial: se pueden escoger tantas como indica
		multiplicidades.add(50);
		multiplicidades.add(50);
		multiplicidades.add(1);
		
		ArrayList<String> tamannos = new ArrayList<String>();
		// atributos no vectoriales: no indican tamaño
		tamannos.add("");
		tamannos.add("");
		tamannos.add("");
		// atributos vectoriales: indican "m"
		tamannos.add("m");
		tamannos.add("m");
		// nuevamente no vectorial
		tamannos.add("");

		// recoger opciones del asistente para cargar datos y tratarlos basándose en los mismos
		if(mostrarAsistente(parent, progreso, label,
				nombres, tipos, multiplicidades, tamannos)) {
						
			// These fields stay null when mostrarAsistente returns false, and the getters that
			// check them then return null.
			estratos = mapaDatosSeleccionados.get(bundle.getString("variable.estratos.opcional"));
			conglomerados = mapaDatosSeleccionados.get(bundle.getString("variable.conglomerados.opcional"));
			ponderaciones = mapaDatosSeleccionados.get(bundle.getString("variable.ponderacion.opcional"));
			grupos = mapaDatosSeleccionados.get(bundle.getString("variable.segmentar.resultados"));
		}
		
	}

	/**
	 * Devuelve los estratos filtrados por el grupo pasado como argumento.
	 * 
	 * @param grupo el nombre del grupo a filtrar
	 * 
	 * @return lista con los estratos del grupo especificado
	 */
	public ArrayList<String> getEstratos(String grupo) {
		
		if(null!=estratos && null!=grupos) {
			ArrayList<String> tmp = new ArrayList<String>();
			int i=0;
			// estratos and grupos are read as parallel columns, so row i's stratum is taken at the
			// index of row i's group. Group matching ignores case and works on the formatted
			// value.
			for(Object g : grupos) {
				if(TablaDatos.formatearValor(g).equalsIgnoreCase(grupo)) {
					tmp.add(TablaDatos.formatearValor(estratos.get(i)));
				}
				i++;
			}
			return tmp;
		} else {
			return null;
		}
	}
		
	/**
	 * Devuelve la lista con todos los estratos.
	 * 
	 * @return el objeto con los estratos
	 */
	public ArrayList<String> getEstratos() {
		return TablaDatos.formatearListaValores(estratos);
	}
	
	/**
	 * Returns the header of the column of strata's
	 * 
	 * @return the header of strata's
	 */
	public String getCabeceraColumnaEstratos() {
		return mapaSeleccion.get(bundle.getString("variable.estratos.opcional"));
	}

	/**
	 * Devuelve los conglomerados filtrados por el grupo pasado como argumento.
	 * 
	 * @param grupo el nombre del grupo a filtrar
	 * 
	 * @return lista con los conglomerados del grupo especificado
	 */
	public ArrayList<String> getConglomerados(String grupo) {
		
		if(null!=conglomerados && null!=grupos) {
			ArrayList<String> tmp = new ArrayList<String>();
			int i=0;
			// Uses the same row alignment and case-insensitive group match as getEstratos(String).
			for(Object g : grupos) {
				if(TablaDatos.formatearValor(g).equalsIgnoreCase(grupo)) {
					tmp.add(TablaDatos.formatearValor(conglomerados.get(i)));
				}
				i++;
			}
			return tmp;
		} else {
			return null;
		}
	}
		
	/**
	 * Devuelve la lista con todos los conglomerados.
	 * 
	 * @return el objeto con los conglomerados
	 */
	public ArrayList<String> getConglomerados() {
		return TablaDatos.formatearListaValores(conglomerados);
	}
	
	/**
	 * Returns the header of the column of cluster's
	 * 
	 * @return the header of cluster's
	 */
	public String getCabeceraColumnaConglomerados() {
		return mapaSeleccion.get(bundle.getString("variable.conglomerados.opcional"));
	}
	

	/**
	 * Devuelve los grupos posibles.
	 * Se han de extraer de la lista de grupos para cada elemento, no de una lista
	 * previa de grupos posibles.
	 * 
	 * @return lista con los nombres de los grupos existentes
	 */
	public ArrayList<String> getDistintGrupos() {
		if(null==grupos)
			return null;
		else {

			ArrayList<String> tmp = new ArrayList<String>();
			for(Object g: grupos) {
				String grupo = TablaDatos.formatearValor(g);
				// Empty group labels are dropped. Duplicates are detected ignoring case, matching
				// the filtering, so only the first of "a" and "A" appears.
				if(!grupo.equalsIgnoreCase("")&& !contieneIgnorandoMayusculas(tmp, grupo))
					tmp.add(grupo);
			}
			
			ordenaLista(tmp);
			
			return tmp;
		}
	}
	
	/**
	 * Devuelve el grupo de cada elemento
	 * 
	 * @return el objeto con todos los grupos
	 */
	public ArrayList<String> getGrupos() {
		return TablaDatos.formatearListaValores(grupos);
	}
	
	/**
	 * Returns the header of the column of groups
	 * 
	 * @return the header of groups
	 */
	public String getCabeceraColumnaGrupos() {
		return mapaSeleccion.get(bundle.getString("variable.segmentar.resultados"));
	}
	

	/**
	 * Devuelve las ponderaciones existentes.
	 * 
	 * @return la lista con el peso de cada elemento
	 */
	public ArrayList<Double> getPonderaciones() {
		
		if(null==mapaDatosSeleccionados.get(bundle.getString("variable.ponderacion.opcional")))
			return null;
		
		ArrayList<Double> tmp = new ArrayList<Double>();
		
		for(Object o : mapaDatosSeleccionados.get(bundle.getString("variable.ponderacion.opcional"))) {
			Double d;
			try {
				// A value already stored as Double is used as is, and a null entry stays null.
				// Anything else is parsed from its text, and text that does not parse becomes null
				// so that positions stay aligned with the rows.
				d=(Double)o;
			} catch(ClassCastException cce) {
				try {
					d=Double.parseDouble(o.toString());
				} catch(NumberFormatException nfe) {
					d=null;
				}
			}
			
			tmp.add(d);
		}
		
		return tmp;
	}
	
	/**
	 * Obtains the list of ponderations as array of strings.
	 * 
	 * @return the list of ponderation's values passed as raw strings
	 */
	public ArrayList<String> getCadenaPonderaciones() {
		if(null==mapaDatosSeleccionados.get(bundle.getString("variable.ponderacion.opcional")))
			return null;
		else
			return mapaDatosSeleccionados.get(bundle.getString("variable.ponderacion.opcional"));
	}

	/**
	 * Devuelve las ponderaciones para el grupo indicado.
	 * 
	 * @param grupo el nombre del grupo a filtrar
	 * 
	 * @return los pesos de cada elemento para el grupo indicado
	 */
	public ArrayList<Double> getPonderaciones(String grupo) {
		if(null!=getPonderaciones() && null!=grupos) {
			ArrayList<Double> tmp = new ArrayList<Double>();
			int i=0;
			for(Object g : grupos) {
				if(TablaDatos.formatearValor(g).equalsIgnoreCase(grupo)) {
					// Each call to getPonderaciones() converts the whole column again, keeping
					// null entries at their row positions.
					tmp.add(getPonderaciones().get(i));
				}
				i++;
			}
			return tmp;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the header of the column of ponderations's
	 * 
	 * @return the header of ponderation's
	 */
	public String getCabeceraColumnaPonderaciones() {
		return mapaSeleccion.get(bundle.getString("variable.ponderacion.opcional"));		
	}	
	
	
	/**
	 * Obtains the headers of the columns of proportions.
	 * 
	 * @return the headers of the columns of proportions.
	 */
	public ArrayList<String> getCabecerasColumnasProporciones() {

		ArrayList<String> resultados = new ArrayList<String>();

		// Unselected indices are skipped, so a header's position in the result need not equal the
		// index used by getProporcionesPorIndice.
		for(int i=0; i<mapaSeleccion.size(); i++) {
			// definir la máscara que se buscará
			String clave = MessageFormat.format(bundle.getString("mascara.estimar.proporciones"),i);
			// obtener la selección del usuario
			String columna = mapaSeleccion.get(clave);
			// comprobar que se ha seleccionado la columna
			if(null!=columna) {
				resultados.add(columna);
			}
		}

		return resultados;
	}

	/**
	 * Obtains the distinct non-empty values of the proportion column with the given index, sorted.
	 * 
	 * @param indice to filter
	 * @return the distinct values of the proportion column
	 */
	public ArrayList<String> getDistintProporcionesPorIndice(int indice) {
		ArrayList<String> tmp = new ArrayList<String>();
		for(String s : getProporcionesPorIndice(indice)) {
			// Blank and whitespace-only values are skipped, but duplicates are compared untrimmed
			// and case-sensitively.
			if(s.trim().equalsIgnoreCase(""))
				continue;
			if(!tmp.contains(s))
				tmp.add(s);
		}
		
		ordenaLista(tmp);
		
		return tmp;
	}

	/**
	 * Devuelve las distintas proporciones del vector indicado para el grupo indicado.
	 * 
	 * @param indice indica el parámetro en el que se busca proporciones
	 * @param grupo el nombre del grupo
	 * @return the distinct proportion values for the group indicated
	 */
	public ArrayList<String> getDistintProporcionesPorIndice(int indice, String grupo) {
		ArrayList<String> tmp = new ArrayList<String>();
		for(String s : getProporcionesPorIndice(indice, grupo)) {
			if(s.trim().equalsIgnoreCase(""))
				continue;
			if(!tmp.contains(s))
				tmp.add(s);
		}
		
		ordenaLista(tmp);
		
		return tmp;
	}
	
	/**
	 * Obtains the values stored in the proportion column with the given index.
	 * 
	 * @param indice indica el parámetro en el que se busca proporciones
	 * 
	 * @return the list of values stored in the column
	 */
	public ArrayList<String> getProporcionesPorIndice(int indice) {
		return (ArrayList<String>)mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.proporciones"),indice));
	}
	
	/**
	 * Obtains the values stored in the proportion column with the given index for a group.
	 * 
	 * @param indice indica el parámetro en el que se busca proporciones
	 * @param grupo indica el grupo a filtrar
	 * 
	 * @return the proportion values for the group indicated
	 */
	public ArrayList<String> getProporcionesPorIndice(int indice, String grupo) {
		
		if(null==grupos)
			return null;
		
		ArrayList<String> proporcionesPorIndice = new ArrayList<String>();
		int i=0;
		for(Object g : grupos) {
			if(TablaDatos.formatearValor(g).equalsIgnoreCase(grupo)) {
				// The proportion column for indice must exist and be row-aligned with grupos; a
				// missing column throws NullPointerException here.
				String prop=((ArrayList<String>)mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.proporciones"),indice))).get(i).toString();				
				proporcionesPorIndice.add(prop);
			}
			i++;
		}
		
		return proporcionesPorIndice;
	}
	
	/**
	 * Obtains the headers of the columns of medias.
	 * 
	 * @return the headers of the columns of medias.
	 */
	public ArrayList<String> getCabecerasColumnasMedias() {

		ArrayList<String> resultados = new ArrayList<String>();

		for(int i=0; i<mapaSeleccion.size(); i++) {
			// definir la máscara que se buscará
			String clave = MessageFormat.format(bundle.getString("mascara.estimar.medias"),i);
			// obtener la selección del usuario
			String columna = mapaSeleccion.get(clave);
			// comprobar que se ha seleccionado la columna
			if(null!=columna) {
				resultados.add(columna);
			}
		}

		return resultados;
	}
	
	/**
	 * Obtiene la media para la estrategia indicada.
	 * 
	 * @param indice indica el parámetro en el que se busca medias
	 * @param grupo indica el grupo a filtrar
	 * 
	 * @return the media for the strategy indicated
	 */
	public ArrayList<Double> getMediasPorIndice(int indice, String grupo) {
		
		if(null==grupos)
			return null;
		
		if(null==mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice)))
			return null;
		
		ArrayList<Double> tmp = new ArrayList<Double>();
		
		ArrayList<String> media=mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice));
		int i=0;
		for(Object g : grupos) {
			if(TablaDatos.formatearValor(g).equalsIgnoreCase(grupo)) {
				// The media column is read at the index of each group row, so it must be at least
				// as long as grupos.
				Object o=media.get(i);
				
				Double d;
				try {
					// Unparseable text becomes null at its row position. SYLAVANCalculos later drops
					// such rows together with their stratum, cluster and weight.
					d=(Double)o;
				} catch(ClassCastException cce) {
					try {
						d=Double.parseDouble(o.toString());
					} catch(NumberFormatException nfe) {
						d=null;
					}
				}
				tmp.add(d);
			}
			i++;
		}
		
		return tmp;
		
	}
	
	
	/**
	 * Obtain the mean for the indicated strategy
	 * 
	 * @param indice indica el parámetro en el que se busca medias
	 * @param grupo indica el grupo a filtrar
	 * 
	 * @return the media for the strategy indicated
	 */
	public ArrayList<String> getCadenaMediasPorIndice(int indice, String grupo) {
		
		if(null==grupos)
			return null;
		
		if(null==mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice)))
			return null;
		
		ArrayList<String> tmp = new ArrayList<String>();
		
		ArrayList<String> media=(ArrayList<String>)mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice));
		int i=0;
		for(Object g : grupos) {
			if(TablaDatos.formatearValor(g).equalsIgnoreCase(grupo)) {
				// Entries are returned as stored text, with no conversion to Double.
				String d=media.get(i);
				tmp.add(d);
			}
			i++;
		}
		
		return tmp;
	}
	
	/**
	 * Obtain the mean for the indicated strategy
	 * 
	 * @param indice indica el parámetro en el que se busca medias
	 * 
	 * @return the media for the strategy indicated
	 */
	public ArrayList<Double> getMediasPorIndice(int indice) {
		
		if(null==mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice)))
			return null;
		
		ArrayList<Double> tmp = new ArrayList<Double>();
		
		for(Object o : mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice))) {
			Double d;
			try {
				d=(Double)o;
			} catch(ClassCastException cce) {
				try {
					d=Double.parseDouble(o.toString());
				} catch(NumberFormatException nfe) {
					d=null;
				}
			}
			
			tmp.add(d);
		}
		
		return tmp;
	}
	
	/**
	 * Obtain the mean for the indicated strategy. It returns null if not exists.
	 * 
	 * @param indice indica el parámetro en el que se busca medias
	 * @param borrar no se utiliza
	 * 
	 * @return a clone of the data with the key passed as argument
	 */
	public ArrayList<String> getCadenaMediasPorIndice(int indice, boolean borrar) {
		
		if(null==mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice)))
			return null;
		
		// ArrayList.clone returns a shallow copy, so callers may add or remove elements without
		// changing the stored column. borrar has no effect.
		return (ArrayList<String>)((ArrayList<String>)mapaDatosSeleccionados.get(MessageFormat.format(bundle.getString("mascara.estimar.medias"),indice))).clone();
		
	}

	
	/**
	 * Cuenta la frecuencia para una categoría dada.
	 * 
	 * @param data is the column of data to analyze
	 * @param cat the category to count how many elements of this present in the list
	 * 
	 * @return the amount of instances of this category in the list
	 */
	public static int cantCat(ArrayList<String> data, String cat) {
		int count=0;
		
		for(String cadena: data) {
			// A null entry in data throws NullPointerException here; matching ignores case.
			if(cadena.equalsIgnoreCase(cat)) {
				count++;
			}
		}
		
		return count;
	}

	
} // SylavanDatos
