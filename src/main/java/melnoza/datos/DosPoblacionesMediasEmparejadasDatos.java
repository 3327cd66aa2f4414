package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPDosPoblacionesMediasEmparejadasForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesMediasEmparejadasValidadorDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class DosPoblacionesMediasEmparejadasDatos extends ComunDatosConFiltro
{

    /**
     * Lista con los datos de la variable 1
     */
    private ArrayList<Double> variable1;
    /**
     * Lista con los datos de la variable 2
     */
    private ArrayList<Double> variable2;

    /**
     * Constructor de la clase.
     *
     * @param parent Form padre a este apartado de introduccion de datos
     * @param progreso JProgressBar completado a medida que se recogen los datos
     * @param labelProgreso JLabel indicador del progreso de la recogida de
     * datos
     */
    public DosPoblacionesMediasEmparejadasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso)
    {
        // The parent must be a IPDosPoblacionesMediasEmparejadasForm, because its filtro field is
        // read further down; any other dialog fails the cast.
        super(parent, progreso, labelProgreso);

        //Cargar las cabeceras del formulario
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(getBundle().getString("LabelVariable1"));
        nombres.add(getBundle().getString("LabelVariable2"));

        //Cargar los tipos de variables
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

        //Cargar las multiplicidades
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(1);
        multiplicidades.add(1);

        //Cargar los tamaños
        ArrayList<String> tamanos = new ArrayList<String>();
        tamanos.add("p");
        tamanos.add("");

        //Cargar filtro previo para pasarlo como parametro al validador
        JPanelFiltro filtro = ((IPDosPoblacionesMediasEmparejadasForm) parent).filtro;

        //Crear el validador de datos para validar que los archivos cargados 
        //son correctos
        IPDosPoblacionesMediasEmparejadasValidadorDatos validadorDatos = new IPDosPoblacionesMediasEmparejadasValidadorDatos(filtro);

        // The paired lists are only built when mostrarAsistente returns true; otherwise variable1
        // and variable2 stay null until a getter calls joinLists.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamanos, validadorDatos))
        {
            joinLists();
        }
    }

    /**
     * Recupera una lista con los nombres de las variables seleccionadas por el usuario en el formulario.
     *
     * @return {@link ArrayList} con los nombres de las variables seleccionadas.
     */
    public ArrayList<String> getCabecerasResumir()
    {
        ArrayList<String> resultados = new ArrayList<String>();

        // The bound 2 and the key "LabelVariable" + (i + 1) must match the two keys loaded in the
        // constructor: i = 0 gives LabelVariable1, i = 1 gives LabelVariable2. Unselected
        // variables are skipped, so the result may hold fewer than two names.
        for (int i = 0; i < 2; i++)
        {
            String clave = getBundle().getString("LabelVariable" + new Integer(i + 1).toString());
            String columna = mapaSeleccion.get(clave);
            if (null != columna)
            {
                resultados.add(columna);
            }

        }

        return resultados;
    }

    /**
     * Obtiene una lista con dos listas, cada una con los valores de una 
     * variable
     *
     * @return ArrayList con dos listas
     */
    public ArrayList<ArrayList<Double>> getLista()
    {
        ArrayList<ArrayList<Double>> result = new ArrayList<ArrayList<Double>>(2);
        // joinLists runs on every call, so the lists reflect whatever mapaDatosSeleccionados holds
        // at that moment.
        joinLists();
        result.add(variable1);
        result.add(variable2);
        return result;
    }

    /**
     * Obtiene una lista con la diferencia de los valores de la variable 1 
     * menos la variable 2
     *
     * @return ArrayList con la diferencia de valores
     */
    public ArrayList<Double> getDiferencia()
    {
        joinLists();
        ArrayList<Double> result = new ArrayList<Double>();
        for (int i = 0; i < variable1.size(); i++)
        {
            // Index i is the same case in both lists, because joinLists adds to them together. For
            // example, 5.0 and 3.5 give 1.5.
            result.add(variable1.get(i) - variable2.get(i));
        }
        return result;
    }

    /**
     * Elimina de ambas listas las posiciones en la que haya algún valor perdido
     */
    private void joinLists()
    {
        ArrayList<Object> rawdata1 = (ArrayList<Object>) mapaDatosSeleccionados.get(getBundle().getString("LabelVariable1")).clone();
        ArrayList<Object> rawdata2 = (ArrayList<Object>) mapaDatosSeleccionados.get(getBundle().getString("LabelVariable2")).clone();
        variable1 = new ArrayList<Double>();
        variable2 = new ArrayList<Double>();
        int tamanno = 0;
        // Rows past the shorter source have no partner and are dropped.
        if (rawdata1.size() < rawdata2.size())
        {
            tamanno = rawdata1.size();
        }
        else
        {
            tamanno = rawdata2.size();
        }
        for (int i = 0; i < tamanno; i++)
        {
            try
            {
                if (rawdata1.get(i) != null && rawdata2.get(i) != null)
                {
                    Double temp1 = (Double) rawdata1.get(i);
                    Double temp2 = (Double) rawdata2.get(i);
                    variable1.add(temp1);
                    variable2.add(temp2);
                }
            }
            catch (NumberFormatException nfe)
            {
            }
        }
    }

    protected ResourceBundle getBundle()
    {
        return InferenciaParametrosBundle.getBundle();
    }
}
