package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPDosPoblacionesTasasIncidenciasForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesTasasIncidenciasValidadorDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Esta clase guarda los datos de casos, seguimiento y grupos
 * para las tasas de incidencia de dos poblaciones.
 */
public class IPDosPoblacionesTasasIncidenciasDatos  extends ComunDatosConFiltro {
  
  private ArrayList<String> casos;
  private ArrayList<Double> seguimiento;
  private ArrayList<String> grupos;

  /**
   * Declares three columns for the data wizard: cases as text, follow-up as numeric and groups as
   * text, each with multiplicity 1. The nombres, tipos, multiplicidades and tamanos lists are
   * matched by position, so their orders must agree. The parent must be an
   * IPDosPoblacionesTasasIncidenciasForm, or the cast to it fails.
   */
  public IPDosPoblacionesTasasIncidenciasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso, labelProgreso);
    ArrayList nombres = new ArrayList();
    nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelCasos"));
    nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelSeguimiento"));
    nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos"));
    
  
    ArrayList tipos = new ArrayList();
    tipos.add(new Integer(AsistenteESDatos.cadena));
    tipos.add(new Integer(AsistenteESDatos.numerico));
    tipos.add(new Integer(AsistenteESDatos.cadena));

    
    ArrayList multiplicidades = new ArrayList();
    multiplicidades.add(new Integer(1));
    multiplicidades.add(new Integer(1));
    multiplicidades.add(new Integer(1));

    ArrayList tamanos = new ArrayList();
    tamanos.add("p");
    tamanos.add("");
    tamanos.add("");
    JPanelFiltro filtro=( (IPDosPoblacionesTasasIncidenciasForm) parent).filtro;
    IPDosPoblacionesTasasIncidenciasValidadorDatos validadorDatos = new
                            IPDosPoblacionesTasasIncidenciasValidadorDatos(filtro);
    // The lists are built here only when the wizard returns true. Every getter rebuilds them
    // anyway.
    if (this.mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos,
                              multiplicidades, tamanos, validadorDatos) == true) 
    {
      this.joinLists();
    }
   
  }
  
  /**
   * Obtiene la cabecera de columna para la variable de CASOS
   * @return String
   */
  public String getCabecera_Casos() {
    // The key is the localized label text, so it must come from the same bundle entry used in the
    // constructor. Returns null when no column was chosen for it.
    String clave = InferenciaParametrosBundle.getBundle().getString(
        "LabelCasos");
    String columna = mapaSeleccion.get(clave);
    if (null != columna) {
      return columna;
    }
    // Si no existe, devolvemos null
    return null;
  } 
  
  /**
   * Obtiene la cabecera de columna para la variable de
   * Seguimiento
   * @return String
   */
 
    public String getCabecera_Seguimiento()
  {
    String clave= InferenciaParametrosBundle.getBundle().getString(
        "LabelSeguimiento");
         String columna= mapaSeleccion.get(clave);
    if (null != columna)
    {
        return columna;
    }
        //Si no existe, devolvemos null
    return null;
  }
  
  
  
    
    /**
     *obtiene la cabecera de columna para la variable grupos 
     * @return string
     */
    public String getCabecera_Grupos()
    {
       String clave = InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos");
       String columna= mapaSeleccion.get(clave);
       if(null != columna)
            return columna ;
     //Si no existe , devolvemos null
       return null;
    }
    

  /**
   * Obtiene la lista de resultados para la columna de CASOS.
   * @return ArrayList
   */
  public ArrayList<String> getLista_Casos() {
    // Each call rebuilds all three lists from the current selected data, so it returns a new list
    // object. A list obtained earlier is not updated.
    this.joinLists();
    return casos;
  }
    /**
     * obtiene la lista de valores para la variable de SEGUIMIENTO
     * @return ArrayList<Double> 
     */  
    public ArrayList<Double> getLista_Seguimiento()
    {
        this.joinLists();
        return seguimiento;
    }
    
    /**
     * obtiene la lista de valores para la variable de grupos
     * @return  ArrayList<String>
     */
     public ArrayList<String> getLista_Grupo()
     {
         this.joinLists();
         return grupos;
     }
    /**
     * Une las listas de datos para que se ignoren las filas con valores nulos o vacíos.
     */
    private void joinLists() {
        this.casos = new ArrayList<String>();
        this.seguimiento = new ArrayList<Double>();
        this.grupos = new ArrayList<String>();
        
        ResourceBundle recursosPeldetro = InferenciaParametrosBundle.getBundle();
        

        ArrayList rawdatacasos = (ArrayList) mapaDatosSeleccionados.get(
         recursosPeldetro.getString("LabelCasos")).clone();
        
        
        ArrayList rawdataseguimiento = (ArrayList) mapaDatosSeleccionados.get(
                recursosPeldetro.getString("LabelSeguimiento")).clone();
        
        ArrayList rawdatagrupos= (ArrayList) mapaDatosSeleccionados.get(
                recursosPeldetro.getString("LabelDefinirGrupos")).clone();
        
        int tamanno = Math.min(rawdatacasos.size(), rawdataseguimiento.size());
        
        tamanno= Math.min(tamanno,rawdatagrupos.size());
        
        for (int i = 0; i < tamanno; i++) {
            try {
                Object datoCasos = rawdatacasos.get(i);
                Object datoSeguimiento = rawdataseguimiento.get(i);
                Object datoGrupos = rawdatagrupos.get(i);
                
                if (!cadenaNula(datoCasos) && !cadenaNula(datoSeguimiento)
                        && !cadenaNula(datoGrupos)) {
                    casos.add((String) datoCasos);
                    // Follow-up values are cast to Double, while cases and groups are cast to
                    // String.
                    seguimiento.add((Double) datoSeguimiento);
                    grupos.add((String) datoGrupos);
                    
                }
            } catch (NumberFormatException nfe) {
            }
        }
    }
     
     
     
	/**
     * Obtiene una lista con los casos pertenecientes a una determinada categoría 
     * @param cat La categoria a obtener
     * @return Los casos en esa categoria
     */
    public ArrayList<String> getcasosporcategoria(String cat)
    {
      // Depends on getLista_Grupo having just rebuilt grupos and casos together, so their indices
      // line up. Groups are matched with case, as getDistinctValoresGrupo lists them.
      ArrayList<String> result= new ArrayList<String>();
      ArrayList<String> lista_Grupo = this.getLista_Grupo();
      int tamanoListaGrupo = lista_Grupo.size();
      for(int i=0; i<tamanoListaGrupo; i++) {
        if(this.grupos.get(i).equals(cat)){
          result.add(this.casos.get(i)); 
        }
      }
      return result;
    }
    
    /**
     * Obtiene una lista con los seguimientos pertenecientes a una misma categoria.
     * @param cat Nombre de la categoria a obtener los seguimientos.
     * @return Lista con los seguimientos pertenecientes a una misma categoria.
     */
    public ArrayList<Double> getseguimientoporcategoria(String cat)
    {
       ArrayList<Double> result= new ArrayList<Double>();
      ArrayList<String> lista_Grupo = this.getLista_Grupo();
      int tamanoListaGrupo = lista_Grupo.size();
      for(int i=0; i<tamanoListaGrupo; i++) {
        if(this.grupos.get(i).equals(cat)){
          result.add(this.seguimiento.get(i)); 
        }
      }
      return result;
    }
    
    
    private boolean cadenaNula(Object get)
    {
        // A value counts as empty only when its text is exactly "". A value made only of spaces is
        // kept.
        return (get==null || "".equals(get.toString()));
    }
  
  /**
   * Obtiene todos los valores posibles existentes en el grupo. No incluye valores repetidos
   * @return Lista de valores posibles existentes en los grupos.
   */
  public ArrayList<String> getDistinctValoresGrupo()
  {
    ArrayList<String> valoresGrupo = new ArrayList<String>();
    for(String categoria:this.getLista_Grupo())
    {
      // contains compares with case, as the per-category getters do, so "A" and "a" both appear
      // here. The result is in natural String order.
      if(!valoresGrupo.contains(categoria)) valoresGrupo.add(categoria);
    }
    Collections.sort(valoresGrupo);
    return valoresGrupo;
  }


}
