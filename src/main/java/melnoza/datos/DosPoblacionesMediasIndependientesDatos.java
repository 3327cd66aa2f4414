package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPDosPoblacionesMediasIndependientesForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesMediasIndependientesValidadorDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que se utiliza para definir los datos necesarios para el test DOS POBLACIONES MEDIAS INDEPENDIENTES
 * 
 */
public class DosPoblacionesMediasIndependientesDatos extends ComunDatosConFiltro {

    /**
     * Lista con los datos de la variable de grupos
     */
    private ArrayList<String> categorias;
    /**
     * Lista con los datos de la variable a resumir
     */
    private ArrayList<Double> valores;

    /**
     * Constructor de la clase.
     *
     * @param parent Form padre a este apartado de introduccion de datos
     * @param progreso JProgressBar completado a medida que se recogen los datos
     * @param labelProgreso JLabel indicador del progreso de la recogida de datos
     */
    public DosPoblacionesMediasIndependientesDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        // The parent must be a IPDosPoblacionesMediasIndependientesForm, because its filtro field
        // is read below.
        super(parent, progreso, labelProgreso);

        //Cargar las cabeceras del formulario
        ArrayList<String> nombres = new ArrayList<>();
        nombres.add(getBundle().getString("LabelResumir"));
        nombres.add(getBundle().getString("LabelDefinirGrupos"));

        //Cargar los tipos de variables
        ArrayList<Integer> tipos = new ArrayList<>();
        tipos.add(AsistenteESDatos.numerico);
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
        JPanelFiltro filtro = ((IPDosPoblacionesMediasIndependientesForm) parent).filtro;

        //Crear el validador de datos para validar que los archivos cargados 
        //son correctos
        IPDosPoblacionesMediasIndependientesValidadorDatos validadorDatos = new IPDosPoblacionesMediasIndependientesValidadorDatos(filtro);

        // The lists are built only when mostrarAsistente returns true; otherwise the getters build
        // them on demand.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamanos, validadorDatos)) {
            joinLists();
        }
    }

    /**
     * Recupera una lista con las variables a resumir seleccionadas por el usuario en el formulario.
     *
     * @return la lista de cabeceras de la variable a resumir
     */
    public ArrayList<String> getCabecerasCategorias() {
        ArrayList<String> resultados = new ArrayList<>();
        String clave = getBundle().getString("LabelResumir");
        String columna = mapaSeleccion.get(clave);
        if (null != columna) {
            resultados.add(columna);
        }
        return resultados;
    }

    /**
     * Recupera una lista con las variables de agrupación seleccionadas por el usuario en el formulario.
     *
     * @return la lista de cabeceras de la variable de agrupación
     */
    public ArrayList<String> getCabecera_Grupo() {
        ArrayList<String> resultados = new ArrayList<>();
        String clave = getBundle().getString("LabelDefinirGrupos");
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
    public ArrayList<Double> getLista() {
        joinLists();
        return valores;
    }

    /**
     * Devuelve la lista de valores de la variable a resumir de un grupo concreto
     *
     * @return ArrayList con los valores de la variable a resumir correspondientes a uno de los valores de los grupos
     */
    public ArrayList<Double> getListaporCategoria(String cat) {
        // The loop condition calls getLista_Grupo on each pass, which rebuilds categorias and
        // valores. The indexes used below refer to those fresh, aligned lists.
        ArrayList<Double> result = new ArrayList<>();

        for (int i = 0; i < getLista_Grupo().size(); i++) {
            // Matching is case-sensitive, so cat "a" does not select rows grouped as "A".
            if (categorias.get(i).equals(cat)) {
                result.add(valores.get(i));
            }
        }
        return result;
    }

    /**
     * Elimina de ambas listas las posiciones en la que haya algún valor perdido
     */
    private void joinLists() {
        ArrayList<Object> rawdata1 = (ArrayList) mapaDatosSeleccionados.get(getBundle().getString("LabelDefinirGrupos")).clone();
        ArrayList<Object> rawdata2 = (ArrayList) mapaDatosSeleccionados.get(getBundle().getString("LabelResumir")).clone();
        categorias = new ArrayList<>();
        valores = new ArrayList<>();
        int tamanno = 0;
        if (rawdata1.size() < rawdata2.size()) {
            tamanno = rawdata1.size();
        }
        else {
            tamanno = rawdata2.size();
        }
        for (int i = 0; i < tamanno; i++) {
            try {
                String cad = (String) rawdata1.get(i);

                if (!cad.isEmpty() && null != rawdata2.get(i)) {

                    Double temp2 = (Double) rawdata2.get(i);
                    categorias.add(cad);
                    valores.add(temp2);
                }
            }
            catch (NumberFormatException nfe) {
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
        // natural order. For example, ["b", "a", "b"] gives ["a", "b"]. The contains check is
        // case-sensitive, so "A" and "a" both remain.
        ArrayList<String> valoresGrupo = new ArrayList<>();

        for (String categoria : getLista_Grupo()) {
            if (!valoresGrupo.contains(categoria))
                valoresGrupo.add(categoria);
        }

        Collections.sort(valoresGrupo);

        return valoresGrupo;
    }

    protected ResourceBundle getBundle() {
        return InferenciaParametrosBundle.getBundle();
    }
}
