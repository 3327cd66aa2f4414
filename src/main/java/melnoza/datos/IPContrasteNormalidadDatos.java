package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPContrasteNormalidadForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPContrasteNormalidadValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que define los datos necesarios para el análisis CONTRASTE NORMALIDAD
 * 
 */
public class IPContrasteNormalidadDatos extends ComunDatosConFiltro {

    /**
     * Lista con los datos numéricos de la variable a la que se le contrasta que
     * siga una distribución normal
     */
    private ArrayList<Double> resumir;
    /**
     * Lista con los datos de la variable por la que se segmentan los
     * resultados, es decir, si el usuario segmenta los resultados por la
     * variable grupo, en esta lista se almacenarán las categorías o valores
     * de grupo
     */
    private ArrayList<String> segmentar;

    /**
     * Constructor de la clase.
     *
     * @param parent Form padre a este apartado de introduccion de datos
     * @param progreso JProgressBar completado a medida que se recogen los datos
     * @param labelProgreso JLabel indicador del progreso de la recogida de datos
     */
    public IPContrasteNormalidadDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        // The parent must be a IPContrasteNormalidadForm, because its filtro field is read below.
        super(parent, progreso, labelProgreso);

        //Cargar las cabeceras del formulario
        ArrayList<String> nombres = new ArrayList<>();
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));
        nombres.add(InferenciaParametrosBundle.getBundle().getString("LabelSegmentarResultados"));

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
        JPanelFiltro filtro = ((IPContrasteNormalidadForm) parent).filtro;

        //Crear el validador de datos para validar que los archivos cargados 
        //son correctos
        IPContrasteNormalidadValidadorDatos validadorDatos = new IPContrasteNormalidadValidadorDatos(filtro);

        // The lists are built only when mostrarAsistente returns true.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamanos, validadorDatos)) {
            joinLists();
        }
    }

    /**
     * Recupera una lista con las variables a resumir seleccionadas por el usuario en el formulario.
     *
     * @return la lista de cabeceras de la variable a resumir
     */
    public ArrayList<String> getCabecerasResumir() {
        ArrayList<String> resultados = new ArrayList<>();
        String clave = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
        String columna = mapaSeleccion.get(clave);
        if (null != columna) {
            resultados.add(columna);
        }
        return resultados;
    }

    /**
     * Recupera el String que corresponde a la variable cuyos valores se van a
     * usar para segmentar (dividir) los resultados
     *
     * @return La cadena que corresponde a la cabecera de la variable por la que
     * segmentar los resultados
     */
    public String getCabeceraSegmentar() {
        return mapaSeleccion.get(InferenciaParametrosBundle.getBundle().getString("LabelSegmentarResultados"));
    }

    /**
     * Recupera una lista con todos los valores de la variable segmentar
     * 
     */
    public ArrayList<String> getValoresSegmentar() {
        joinLists();
        return segmentar;
    }

    /**
     * Obtiene un String vector con todos los valores del vector segmentar (por
     * grupos) sin repetir ni valores perdidos
     *
     * @return un vector con todos los posibles valores segmentar
     */
    public ArrayList<String> getDistintValoresSegmentar() {
        // The empty string and "-" are both treated as missing and skipped, and duplicates are
        // dropped. For example, ["B", "-", "A", "B", ""] keeps B and A, which are then passed to
        // ordenaLista.
        ArrayList<String> valoresSegmentar = getValoresSegmentar();
        ArrayList<String> tmp = new ArrayList<>();
        for (String s : valoresSegmentar) {
            if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase("-") && !tmp.contains(s))
                tmp.add(s);
        }
        ordenaLista(tmp);
        return tmp;
    }

    /**
     * Obtiene un vector con los valores de la variable resumir que coinciden
     * con la variable agrupar del mismo caso
     *
     * @return vector con los valores numericos de la variable resumir para un
     * grupo concreto.
     */
    public ArrayList<Double> getValoresResumirPorGrupo(String grupo) {

        // A null grupo means no segmentation, and every value is returned.
        joinLists();

        if (null == grupo)
            return getLista();

        ArrayList<Double> tmp = new ArrayList<>();
        int i = 0;
        // The counter i walks segmentar in step with the values, relying on joinLists having added
        // both lists together.
        for (Double val : getLista()) {
            if (segmentar.get(i++).equals(grupo)) {
                tmp.add(val);
            }
        }

        return tmp;
    }

    /**
     * Recupera una lista con todos los valores de la variable resumir
     *
     * @return una lista con todos los valores de la variable resumir
     */
    public ArrayList<Double> getLista() {
        joinLists();
        return resumir;
    }

    /**
     * Elimina de ambas listas las posiciones en la que haya algún valor perdido
     */
    private void joinLists() {
        // The result lists are reset before any branch runs, so neither path appends to earlier
        // results.
        resumir = new ArrayList<>();
        segmentar = new ArrayList<>();
        ArrayList<Object> rawdataresumir = (ArrayList<Object>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelResumir")).clone();
        // Any exception thrown in this block, not only a missing segmenting column, sends control
        // to the fallback below.
        try {
            ArrayList<Object> rawdatasegmentar = (ArrayList<Object>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelSegmentarResultados")).clone();
            //Si existe una variable con la que segmentar, inicializar los resultados y segmentación 
            //por los grupos de segmentación
            int tamanno = Math.min(rawdataresumir.size(), rawdatasegmentar.size());
            for (int i = 0; i < tamanno; i++) {
                try {
                    if (rawdataresumir.get(i) != null && rawdatasegmentar.get(i) != null) {
                        Double temp = (Double) rawdataresumir.get(i);
                        segmentar.add((String) rawdatasegmentar.get(i));
                        resumir.add(temp);
                    }
                }
                catch (NumberFormatException nfe) {
                }
            }
        }
        catch (Exception e) {
            //Si no existe una variable de segmentación, inicializar los resultados y los grupos de segmentación   
            ArrayList<String> temp = new ArrayList<>();
            resumir = new ArrayList<>();
            segmentar = new ArrayList<>();
            int tamanno = rawdataresumir.size();
            for (int i = 0; i < tamanno; i++) {
                try {
                    if (rawdataresumir.get(i) != null) {
                        Double temp1 = (Double) rawdataresumir.get(i);
                        resumir.add(temp1);
                    }
                }
                catch (NumberFormatException nfe) {
                }
            }
        }
    }
}
