/*
 * Collects two numeric columns through the data wizard for a paired non-parametric comparison and
 * returns them as row-aligned lists. The constructor builds the lists once, but only if
 * mostrarAsistente returns true. getLista rebuilds them from mapaDatosSeleccionados on every call.
 * joinLists keeps a row only when both values are present, so variable1 and variable2 always have
 * the same length.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPNoParametricaMediasEmparejadasForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPNoParametricaMediasEmparejadasValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Gestiona el manejo de datos iniciales para la comparación no paramétrica de medias emparejadas.
 */
public class IPNoParametricaMediasEmparejadasDatos extends ComunDatosConFiltro {

    /**
     * Row-aligned values of the two variables: entry i of each comes from the same data row. Both
     * lists are replaced, never appended to, on each joinLists call.
     */
    private ArrayList<Double> variable1;
    private ArrayList<Double> variable2;

    public IPNoParametricaMediasEmparejadasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
        ArrayList nombres = new ArrayList();
        nombres.add(InferenciaParametrosBundle.getBundle().getString(
                "LabelVariable1"));
        nombres.add(InferenciaParametrosBundle.getBundle().getString(
                "LabelVariable2"));

        ArrayList tipos = new ArrayList();
        tipos.add(new Integer(AsistenteESDatos.numerico));
        tipos.add(new Integer(AsistenteESDatos.numerico));

        ArrayList multiplicidades = new ArrayList();
        multiplicidades.add(new Integer(1));
        multiplicidades.add(new Integer(1));

        ArrayList tamanos = new ArrayList();
        tamanos.add( "p");
        tamanos.add("");
        JPanelFiltro filtro=( (IPNoParametricaMediasEmparejadasForm) parent).filtro;
        IPNoParametricaMediasEmparejadasValidadorDatos validadorDatos = new IPNoParametricaMediasEmparejadasValidadorDatos(filtro);
        // The lists are built only when the wizard returns true. Otherwise variable1 and variable2
        // stay null until getLista rebuilds them.
        if (super.mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, 
                multiplicidades, tamanos, validadorDatos) == true) 
        {
            this.joinLists();
        }
    }

    /**
     * Obtiene los nombres de las columnas donde están localizadas las dos variables.
     * @return Las cabeceras de ambas columnas.
     */
    public ArrayList<String> getCabecerasResumir() {
        ArrayList<String> resultados = new ArrayList<String>();
       
        for (int i = 0; i < 2; i++) {
            // The keys are LabelVariable1 and LabelVariable2. A variable with no selected column
            // is skipped, so if one is missing the result has a single entry and its position no
            // longer tells which variable it is.
            String clave = InferenciaParametrosBundle.getBundle().getString(
                    "LabelVariable" + (new Integer(i+1)).toString());
            
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                resultados.add(columna);
            } 
        }
        
        return resultados;
    }

    /**
     * Obtiene las listas de valores de las dos variables.
     * @return 
     */
    public ArrayList<ArrayList<Double>> getLista() {
        ArrayList<ArrayList<Double>> result = new ArrayList<ArrayList<Double>>(2);
        // Because joinLists runs on every call, each call returns new lists built from the current
        // selected data, with index 0 for the first variable and index 1 for the second.
        this.joinLists();
        // Variable 1
        result.add(this.variable1);
        // Variable 2
        result.add(this.variable2);        
        return result;
    }

     /**
     * Une las listas de datos para que se ignoren las filas con valores nulos.
     */
    private void joinLists() {
        
        // ArrayList.clone makes a shallow copy, so the walk below does not modify the list held in
        // mapaDatosSeleccionados.
        ArrayList<Object> lista1 = (ArrayList<Object>) (mapaDatosSeleccionados.get(
                InferenciaParametrosBundle.getBundle().getString(
                    "LabelVariable1")).clone());
        ArrayList<Object> lista2 = (ArrayList<Object>) (mapaDatosSeleccionados.get(
                InferenciaParametrosBundle.getBundle().getString(
                    "LabelVariable2")).clone());
        // Obtener el tamaño menor de las dos listas
        int tamanno = Math.min(lista1.size(), lista2.size());
        variable1 = new ArrayList<Double>();
        variable2 = new ArrayList<Double>();
        // Only the first min(size1, size2) rows are walked. With 5 and 3 values, rows 3 and 4 of
        // the first column are ignored.
        for (int i = 0; i < tamanno; i++) {
            try {
                // A row is dropped when either value is null, so both lists grow together. For
                // example, [1.0, null, 3.0] and [4.0, 5.0, null] give [1.0] and [4.0].
                if (lista1.get(i) !=null && lista2.get(i) !=null)
                {
                 Double temp1 = (Double)lista1.get(i);
                 Double temp2 = (Double)lista2.get(i);
                 variable1.add(temp1);
                 variable2.add(temp2);
                }
            }
            catch (NumberFormatException nfe) {
            }
        }
    }
}
