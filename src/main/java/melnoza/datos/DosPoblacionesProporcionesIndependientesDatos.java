package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPDosPoblacionesProporcionesIndependientesForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesProporcionesIndependientesValidadorDatos;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * @class DosPoblacionesProporcionesIndependientesDatos
 *
 * Clase que se utiliza para definir los datos necesarios para el test DOS POBLACIONES PROPORCIONES INDEPENDIENTES
 */
public class DosPoblacionesProporcionesIndependientesDatos extends ComunDatosConFiltro {

    /**
     * Lista con los datos de la variable de grupos
     */
    private ArrayList<String> categorias;
    /**
     * Lista con los datos de la variable a resumir
     */
    private ArrayList<String> valores;

    /**
     * Constructor de la clase.
     *
     * @param parent Form padre a este apartado de introduccion de datos
     * @param progreso JProgressBar completado a medida que se recogen los datos
     * @param labelProgreso JLabel indicador del progreso de la recogida de datos
     */
    public DosPoblacionesProporcionesIndependientesDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        // The parent must be a IPDosPoblacionesProporcionesIndependientesForm, because its filtro
        // field is read below.
        super(parent, progreso, labelProgreso);

        //Cargar las cabeceras del formulario
        ArrayList<String> nombres = new ArrayList<>();
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos"));

        //Cargar los tipos de variables
        ArrayList<Integer> tipos = new ArrayList<>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);

        //Cargar las multiplicidades
        ArrayList<Integer> multiplicidades = new ArrayList<>();
        multiplicidades.add(1);
        multiplicidades.add(1);

        //Cargar los tamaños
        ArrayList<String> tamanos = new ArrayList<>();
        tamanos.add("p");
        tamanos.add("");

        //Cargar filtro previo para pasarlo como parametro al validador
        JPanelFiltro filtro = ((IPDosPoblacionesProporcionesIndependientesForm) parent).filtro;

        //Crear el validador de datos para validar que los archivos cargados
        //son correctos
        IPDosPoblacionesProporcionesIndependientesValidadorDatos validadorDatos = new IPDosPoblacionesProporcionesIndependientesValidadorDatos(filtro);

        // The lists are built only when mostrarAsistente returns true.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamanos, validadorDatos)) {
            joinLists();
        }
    }

    /**
     * Recupera una lista con las variables a resumir seleccionadas por el
     * usuario en el formulario.
     *
     * @return la lista de cabeceras de la variable a resumir
     */
    public ArrayList<String> getCabecerasCategorias() {
        ArrayList<String> resultados = new ArrayList<>();
        String clave = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
        String columna = mapaSeleccion.get(clave);
        if (null != columna) {
            resultados.add(columna);
        }
        return resultados;
    }

    /**
     * Recupera una lista con las variables de agrupación seleccionadas por el
     * usuario en el formulario.
     *
     * @return la lista de cabeceras de la variable de agrupación
     */
    public ArrayList<String> getCabecera_Grupo() {
        ArrayList<String> resultados = new ArrayList<>();
        String clave = InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos");
        String columna = mapaSeleccion.get(clave);
        if (null != columna) {
            resultados.add(columna);
        }
        return resultados;
    }

    /**
     * Devuelve la lista de valores de la variable de agrupación
     *
     * @return ArrayList con el grupo de cada caso del estudio
     */
    public ArrayList<String> getLista_Grupo() {
        // The lists are rebuilt on each call from the current selected data.
        joinLists();
        return categorias;
    }

    /**
     * Devuelve la lista de valores de la variable a resumir
     *
     * @return ArrayList con los valores de la variable a resumir
     */
    public ArrayList<String> getLista() {
        joinLists();
        return valores;
    }

    /**
     * Elimina de ambas listas las posiciones en la que haya algún valor perdido
     */
    private void joinLists() {

        ArrayList<String> rawdatacategorias = (ArrayList<String>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos")).clone();
        ArrayList<String> rawdatavalores = (ArrayList<String>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelResumir")).clone();

        categorias = new ArrayList<>();
        valores = new ArrayList<>();

        int tamanno = Math.min(rawdatacategorias.size(), rawdatavalores.size());
        for (int i = 0; i < tamanno; i++) {
            if (rawdatacategorias.get(i) != null && rawdatavalores.get(i) != null && !rawdatacategorias.get(i).isEmpty() && !rawdatavalores.get(i).isEmpty()) {
                categorias.add(rawdatacategorias.get(i));
                valores.add(rawdatavalores.get(i));
            }
        }
    }

    /**
     * Devuelve un ArrayList con los valores distintos de las categorias
     *
     * @return ArrayList con los valores de las categorias.
     */
    public ArrayList<String> getDistinctValoresGrupo() {
        // Keeps the first occurrence of each group exactly as written, then sorts in String
        // natural order. The contains check is case-sensitive.
        ArrayList<String> valoresGrupo = new ArrayList<>();

        for (String categoria : getLista_Grupo()) {
            if (!valoresGrupo.contains(categoria)) {
                valoresGrupo.add(categoria);
            }

        }

        Collections.sort(valoresGrupo);

        return valoresGrupo;
    }
}
