/*
 * Collects a numeric variable and a text grouping column through the data wizard for a
 * non-parametric comparison of independent groups. joinLists pairs each value with its group label
 * and drops incomplete rows. Every list getter calls joinLists first, so it reflects the current
 * selected data. getLista_GrupoMask then codes a two-valued grouping as 0.0/1.0, with the smaller
 * label mapped to 0.0. getDistinctValoresGrupo lists the labels without duplicates, in sorted
 * order.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPNoParametricaMediasIndependientesForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPNoParametricaMediasIndependientesValidadorDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Gestiona el manejo de datos iniciales para la comparación no paramétrica de medias independientes.
 *
 */
public class IPNoParametricaMediasIndependientesDatos extends ComunDatosConFiltro{
    
    /**
     * Parallel lists rebuilt by joinLists: entry i of categorias is the group label of the value
     * at entry i of valores.
     */
    private ArrayList<String> categorias;
    private ArrayList<Double> valores;
    
    public IPNoParametricaMediasIndependientesDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
       
        super(parent, progreso, labelProgreso);
        
        ArrayList nombres = new ArrayList();
        
        // Position 0 is the numeric variable to summarise and position 1 is the text grouping
        // variable. The parallel tipos, multiplicidades and tamanos lists follow the same order.
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos"));
        
        ArrayList tipos = new ArrayList();
        tipos.add(new Integer(AsistenteESDatos.numerico));
        tipos.add(new Integer(AsistenteESDatos.cadena));
        
        ArrayList multiplicidades = new ArrayList();
        multiplicidades.add(new Integer(1));
        multiplicidades.add(new Integer(1));
        
        ArrayList tamanos = new ArrayList();
        tamanos.add("p");
        tamanos.add("");
        JPanelFiltro filtro=( (IPNoParametricaMediasIndependientesForm) parent).filtro;
        IPNoParametricaMediasIndependientesValidadorDatos validadorDatos = new IPNoParametricaMediasIndependientesValidadorDatos(filtro);
        // The lists are built only when the wizard returns true. Otherwise both fields stay null
        // until a getter rebuilds them.
        if (super.mostrarAsistente(parent, progreso, labelProgreso, nombres, 
               tipos,multiplicidades, tamanos, validadorDatos) == true ) 
        {
            this.joinLists();
        }
    }
    
    /**
     * Obtiene el nombre de la columna donde está localizada la variable a resumir
     * @return 
     */
    public ArrayList<String> getCabecerasCategorias()
    {
        // The result holds at most one column name, and is empty when no column was selected for
        // the summarised variable.
        ArrayList<String> resultados = new ArrayList<String>();
        
        String clave = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
        
        String columna = mapaSeleccion.get(clave);
        
        if (null != columna) 
        {
            resultados.add(columna);
        }
        
        return resultados;
    }
    /***
     * Obtiene el nombre de la columna donde esté localizada la variable de grupo.
     * @return 
     */
     
     public ArrayList<String> getCabecera_Grupo()
    {
       
        // Same contract for the grouping variable: one column name, or an empty list when none was
        // selected.
        ArrayList<String> resultados=new ArrayList<String>();
        String clave = InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos");
        String columna= mapaSeleccion.get(clave);
        if(null !=columna)
            resultados.add(columna);
        return resultados;
    }
    
    
    /**
     * Obtiene la lista de resultados de Categorías.
     * @return 
     */
    public ArrayList<String> getLista_Grupo(){
        this.joinLists();
        return categorias;
    }
    
    /**
     * Obtiene la lista de resultados de categorias en 0s y 1s
     *
     */
    public ArrayList<Double> getLista_GrupoMask(){
        // Rebuilds the rows and then codes their labels. A RuntimeException is thrown when more
        // than two distinct non-missing labels remain.
        this.joinLists();
        return convertirVariableDicotomicaACeroUno(categorias);
    }

    /**
     * Obtiene la lista de resultados de Valores.
     * @return 
     */
    public ArrayList<Double> getLista()
    {
        this.joinLists();
        return valores;
    }
    
    /**
     * Une las listas de datos para que se ignoren las filas con valores nulos o vacíos.
     */
    private void joinLists()
    {
       ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
       
       // ArrayList.clone makes a shallow copy, so the loop below leaves the lists in
       // mapaDatosSeleccionados unchanged.
       ArrayList<Object> rawdatacategorias = (ArrayList<Object>)(mapaDatosSeleccionados.get(bundle.getString("LabelDefinirGrupos")).clone());
        
       ArrayList<Object> rawdatavalores = (ArrayList<Object>)(mapaDatosSeleccionados.get(bundle.getString("LabelResumir")).clone());
       
       // Only rows present in both columns are walked. With 6 labels and 4 values, only rows 0 to
       // 3 are considered.
       int tamanno = Math.min(rawdatacategorias.size(), rawdatavalores.size());
       
       categorias = new ArrayList<String>();
       valores = new ArrayList<Double>();
       
       for (int i = 0; i < tamanno; i++) 
       {
            try 
            {
               String cad = (String) rawdatacategorias.get(i);
               // A row is kept only when its label is neither null nor empty and its value is not
               // null. A label made only of spaces passes this check, but esMissing later treats
               // it as missing.
               if (cad != null && !cad.isEmpty() && rawdatavalores.get(i) != null) 
               {
                  Double temp2 = (Double) rawdatavalores.get(i);
                  categorias.add(cad);
                  valores.add(temp2);
               }
            }
            catch (NumberFormatException nfe) {
               //Ignorar el dato. No cumple con la condicion
            }
        }
    }

    private ArrayList<Double> convertirVariableDicotomicaACeroUno(ArrayList<String> categorias) {
        
        // The set holds the distinct labels, compared with case, so "A" and "a" count as two
        // values.
        Set<String> conjuntoValores = new HashSet<String>(categorias);
        
        // Solo cuentan los valores no ausentes (null o formados solo por espacios)
        if(quitarNullsDeArray(conjuntoValores.toArray(new String[0])).length > 2) {
            // The count is taken after missing labels are removed, so {"A", "B", "  "} passes
            // while {"A", "B", "C"} throws.
            throw new RuntimeException("La variable no es dicotómica");
        }
       
        String[] valoresEnConjunto=conjuntoValores.toArray(new String[0]);
        
        //Quitar los null para evaluar si hay 1 o 2 aparte del null
        String[] valoresEnConjuntoSinNull=quitarNullsDeArray(valoresEnConjunto);
        
        //Valores del conjunto
        String valor1=valoresEnConjuntoSinNull[0];
        // The two values come in the HashSet's iteration order, but the comparison below makes the
        // final coding independent of which one comes first.
        String valor2=valoresEnConjuntoSinNull[1];
       
        //Comparación
        boolean valor1EsMenorQueValor2=false;
        // When both labels parse as numbers they are compared by value; otherwise String.compareTo
        // is used. For "2" and "10", the numeric path gives "2" → 0.0 and "10" → 1.0, whereas a
        // lexical comparison would put "10" first.
        if(esNumerica(valor1) && esNumerica(valor2)){
            valor1EsMenorQueValor2=valor1.equalsIgnoreCase(minimo(valor1,valor2));
        } else {
            valor1EsMenorQueValor2=valor1.compareTo(valor2) < 0;
        }
        
        // The smaller label is coded 0.0 and the larger 1.0.
        Double categorizacionValor1=valor1EsMenorQueValor2?0.0:1.0;
        Double categorizacionValor2=valor1EsMenorQueValor2?1.0:0.0;

        
        ArrayList<Double> resultados=new ArrayList<Double>();

        // Each input label yields exactly one output entry, so the result stays aligned with
        // valores. Missing labels give null. A label equal to valor1, ignoring case, gets valor1's
        // code, and any other label gets valor2's code.
        for(String categoria: categorias){
            if(esMissing(categoria)){
                resultados.add(null);
            } else if(valor1.equalsIgnoreCase(categoria))
            {
                resultados.add(categorizacionValor1);
            } else {
                resultados.add(categorizacionValor2);
            }
        }

        return resultados;
    }
    
    
    /**
     * Keeps only the entries that esMissing does not reject, in their original order.
     */
    private String[] quitarNullsDeArray(String[] valoresEnConjunto){
        List<String> resultados=new ArrayList<String>();
        
        for(String valor: valoresEnConjunto){
            if(!esMissing(valor)) resultados.add(valor);
        }
        
        return resultados.toArray(new String[0]);
    }
    
    /**
     * Parses both labels and returns the text of the smaller one. When the values are equal,
     * valor2 is returned.
     */
    private String minimo(String valor1, String valor2){
        Double valorNumerico1=Double.parseDouble(valor1);
        Double valorNumerico2=Double.parseDouble(valor2);
        return valorNumerico1.compareTo(valorNumerico2) < 0 ? valor1 : valor2;
    }
    
    /**
     * True exactly when Double.parseDouble accepts the text; the parsed value itself is not used.
     */
    private boolean esNumerica(String valor){
    try {
        double d = Double.parseDouble(valor);
    } catch(NumberFormatException nfe) {
        return false;
    }
    return true;
    }
  
    /**
     * Treats null and strings that are empty after trim() as missing.
     */
    private boolean esMissing(String valor){
        return (valor==null || "".equals(valor.trim()));
    }
  
  /**
   * Obtiene todos los valores posibles existentes en el grupo. No incluye valores repetidos
   * @return Lista de valores posibles existentes en los grupos.
   */
  public ArrayList<String> getDistinctValoresGrupo()
  {
    // contains compares with case, and the sort uses natural String order, so "10" sorts before
    // "2".
    ArrayList<String> valoresGrupo = new ArrayList<String>();
    for(String categoria:this.getLista_Grupo())
    {
      if(!valoresGrupo.contains(categoria)) valoresGrupo.add(categoria);
    }
    Collections.sort(valoresGrupo);
    return valoresGrupo;
  }
}
