/*
 * Collects two numeric columns through the data wizard for a correlation within one population.
 * joinLists pairs them row by row and skips rows where either value is null. getLista returns the
 * two lists after rebuilding them on each call. getCabecerasResumir reports the selected column
 * names from mapaSeleccion.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPUnaPoblacionCorrelacionForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionCorrelacionValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Gestiona el manejo de datos iniciales para la correlación en una población.
 * 
 */
public class UnaPoblacionCorrelacionDatos extends ComunDatosConFiltro
{

    /**
     * Row-aligned values: entry i of variable1 and entry i of variable2 come from the same data
     * row and always form a pair.
     */
    private ArrayList<Double> variable1;
    private ArrayList<Double> variable2;
    public UnaPoblacionCorrelacionDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) 
    {
        super(parent,progreso,labelProgreso);
        ArrayList nombre=new ArrayList();
        nombre.add(InferenciaParametrosBundle.getBundle().getString("LabelVariable1"));
        nombre.add(InferenciaParametrosBundle.getBundle().getString("LabelVariable2"));
        ArrayList tipos = new ArrayList();
        tipos.add(new Integer(AsistenteESDatos.numerico));
        tipos.add(new Integer(AsistenteESDatos.numerico));
        ArrayList multiplicidades = new ArrayList();
        multiplicidades.add(new Integer(1));
        multiplicidades.add(new Integer(1));
        ArrayList tamanos = new ArrayList();
        tamanos.add("");
        tamanos.add("");
        JPanelFiltro filtro=( (IPUnaPoblacionCorrelacionForm) parent).filtro;
        IPUnaPoblacionCorrelacionValidadorDatos validadordatos = new 
                        IPUnaPoblacionCorrelacionValidadorDatos(filtro);
        // The lists are built only when the wizard returns true. Otherwise the fields stay null
        // until getLista rebuilds them.
        if(super.mostrarAsistente(parent, progreso, labelProgreso, nombre, 
               tipos,multiplicidades, tamanos, validadordatos) == true) 
        {
            this.joinLists();
        }
    }
    /**
     * Obtiene las cabeceras de columna de las variables
     * @return 
     */
    public ArrayList<String> getCabecerasResumir() 
    {
        ArrayList<String> resultados = new ArrayList<String>();
        // Each variable adds its column name only when one was selected, so with one missing the
        // list has a single entry whose position does not tell which variable it is.
        String clave = InferenciaParametrosBundle.getBundle().getString("LabelVariable1");
        String columna = mapaSeleccion.get(clave);
        if (null != columna) {
            resultados.add(columna);
        } 
        clave = InferenciaParametrosBundle.getBundle().getString("LabelVariable2");
        columna = mapaSeleccion.get(clave);
        if (null != columna) {
            resultados.add(columna);
        } 
        return resultados;
    }

    /**
     * Obtiene las listas de valores de las dos variables
     * @return 
     */
    public ArrayList<ArrayList<Double>> getLista() 
    {
        // The lists are rebuilt before being returned, with variable1 at index 0 and variable2 at
        // index 1.
        this.joinLists();
        ArrayList<ArrayList<Double>> result = new ArrayList<ArrayList<Double>>(2);
        result.add(this.variable1);
        result.add(this.variable2);
        return result;
    }

    /**
     * Une las listas de datos para que se ignoren las filas con valores nulos
     */
    private void joinLists()
    {
        // ArrayList.clone makes a shallow copy, so the loop below does not change the lists in
        // mapaDatosSeleccionados.
        ArrayList<Object> rawdata1 = (ArrayList<Object>)(
     mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelVariable1")).clone());
        ArrayList<Object> rawdata2 = (ArrayList<Object>)(
     mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelVariable2")).clone());
        variable1=new ArrayList<Double>();
        variable2=new ArrayList<Double>();
        // Rows beyond the shorter column are ignored. With 10 and 8 values, only 8 pairs are
        // examined.
        int tamanno = Math.min(rawdata1.size(), rawdata2.size());
        for(int i=0; i<tamanno;i++)
        {
            try
            {
                // Dropping the whole row when either side is null keeps the pairs aligned. For
                // example, [2.0, null] and [5.0, 7.0] give [2.0] and [5.0].
                if(rawdata1.get(i)!=null && rawdata2.get(i)!=null)
                {
               
                    Double temp1=(Double)rawdata1.get(i);
                    Double temp2=(Double)rawdata2.get(i);
                    variable1.add(temp1);
                    variable2.add(temp2);
                }
            }
            catch(NumberFormatException exception){}
        }
               
    } 
}
