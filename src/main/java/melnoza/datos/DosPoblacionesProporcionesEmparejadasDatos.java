package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPDosPoblacionesProporcionesEmparejadasForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesProporcionesEmparejadasValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * @class DosPoblacionesProporcionesEmparejadasDatos
 *
 * Clase que se utiliza para definir los datos necesarios para el test DOS
 * POBLACIONES PROPORCIONES EMPAREJADAS
 */
public class DosPoblacionesProporcionesEmparejadasDatos extends ComunDatosConFiltro
{

    /**
     * Lista con los datos de la variable 1
     */
    private ArrayList<String> variable1;
    /**
     * Lista con los datos de la variable 2
     */
    private ArrayList<String> variable2;

    /**
     * Constructor de la clase.
     *
     * @param parent Form padre a este apartado de introduccion de datos
     * @param progreso JProgressBar completado a medida que se recogen los datos
     * @param labelProgreso JLabel indicador del progreso de la recogida de
     * datos
     */
    public DosPoblacionesProporcionesEmparejadasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso)
    {
        // The parent must be a IPDosPoblacionesProporcionesEmparejadasForm, because its filtro
        // field is read below.
        super(parent, progreso, labelProgreso);

        //Cargar las cabeceras del formulario
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelVariable1"));
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelVariable2"));

        //Cargar los tipos de variables
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);

        //Cargar las multiplicidades
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(1);
        multiplicidades.add(1);

        //Cargar los tamaños
        ArrayList<String> tamanos = new ArrayList<String>();
        tamanos.add("p");
        tamanos.add("");

        //Cargar filtro previo para pasarlo como parametro al validador
        JPanelFiltro filtro = ((IPDosPoblacionesProporcionesEmparejadasForm) parent).filtro;

        //Crear el validador de datos para validar que los archivos cargados 
        //son correctos
        IPDosPoblacionesProporcionesEmparejadasValidadorDatos validadorDatos = new IPDosPoblacionesProporcionesEmparejadasValidadorDatos(filtro);

        // The lists are built only when mostrarAsistente returns true.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamanos, validadorDatos))
        {
            joinLists();
        }
    }

    /**
     * Recupera una lista con los nombres de las variables seleccionadas por el
     * usuario en el formulario.
     *
     * @return {@link ArrayList} con los nombres de las variables seleccionadas.
     */
    public ArrayList<String> getCabecerasResumir()
    {
        // Both lookups are always added in variable order, whatever they return, so the list
        // always has two entries.
        ArrayList<String> resultados = new ArrayList<String>();

        resultados.add(mapaSeleccion.get(InferenciaParametrosBundle.getBundle().getString("LabelVariable1")));
        resultados.add(mapaSeleccion.get(InferenciaParametrosBundle.getBundle().getString("LabelVariable2")));

        return resultados;
    }

    /**
     * Obtiene una lista con dos listas, cada una con los valores de una
     * variable
     *
     * @return ArrayList con dos listas
     */
    public ArrayList<ArrayList<String>> getLista()
    {
        ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>(2);
        // The lists are rebuilt on each call from the current selected data.
        joinLists();
        result.add(variable1);
        result.add(variable2);
        return result;
    }

    /**
     * Elimina de ambas listas las posiciones en la que haya algún valor perdido
     */
    private void joinLists()
    {
        ArrayList<String> rawdatavar1 = (ArrayList<String>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelVariable1")).clone();
        ArrayList<String> rawdatavar2 = (ArrayList<String>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelVariable2")).clone();

        variable1 = new ArrayList<String>();
        variable2 = new ArrayList<String>();

        int tamanno = Math.min(rawdatavar1.size(), rawdatavar2.size());
        for (int i = 0; i < tamanno; i++)
        {
            if (rawdatavar1.get(i) != null && rawdatavar2.get(i) != null
                    && !rawdatavar1.get(i).trim().isEmpty() && !rawdatavar2.get(i).trim().isEmpty())
            {
                variable1.add(rawdatavar1.get(i));
                variable2.add(rawdatavar2.get(i));
            }
        }
    }
}
