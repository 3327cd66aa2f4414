/*
 * Drives a Swing correlation form and writes its results into a Presentador report. The automatic
 * button loads the data and fills the analysis and segmentation lists, which sets analizar,
 * segmentar and datosExternos for later calls. Calcular checks the selection through a
 * CorrelacionValidador. Presentation then writes one lower-triangular matrix per ticked option,
 * once overall or once per segment value. Matrix building adds warnings about constant variables
 * to mensajes, and those warnings appear in a dialog after the report, so the no-argument
 * calculaResultados must create that list before any matrix is built.
 */
package garnoDor.formularios;

import garnoDor.calculos.CorrelacionCalculos;
import garnoDor.datos.CorrelacionDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.CorrelacionValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

class CorrelacionController
        extends PluginController 
{

    private final CorrelacionForm vista;
    /**
     * Only returned by obtenerHojaCalculo; nothing shown here fills it.
     */
    private HashMap<String, ArrayList> mapaResultados;
    private CorrelacionDatos datosExternos;
    /**
     * Column headers to correlate, in order; index k in this list is the data index k passed to
     * datosExternos, and stays null until the automatic button succeeds or after clearing.
     */
    private ArrayList<String> analizar;
    /**
     * Segmentation header; null means results are presented once without groups.
     */
    private String segmentar;
    /**
     * De-duplicated warning texts gathered while matrices are built and shown at the end of
     * presentaResultados.
     */
    private ArrayList<String> mensajes;
    private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    CorrelacionController(CorrelacionForm vista, Frame vistaParent) {
        super(vista,vistaParent);
        this.vista = vista;
        // Pearson is the default option, restored again when the form is cleared.
        vista.jCheckPearson.setSelected(true);
    }

    @Override
    public void botonLimpiarActionPerformed() {
        vista.jListAnalizar.setModel(new DefaultListModel());
        vista.jListSegmentar.setModel(new DefaultListModel());
        vista.jCheckPearson.setSelected(true);
        vista.jCheckSpearman.setSelected(false);
        vista.jCheckNumObss.setSelected(false);
        // Resetting analizar means a later calculation validates an empty selection rather than
        // stale columns; segmentar is left as it was.
        this.analizar = null;
        vista.filtro.setDatos(null);
        liberarAsistente();
    }

    @Override
    public void setPluginTransversalPolicy() {
        // Capacity seven matches the seven components added; their order is the Tab order.
        Vector order = new Vector(7);
        order.add(vista.botonAutomatico);
        order.add(vista.jCheckPearson);
        order.add(vista.jCheckSpearman);
        order.add(vista.jCheckNumObss);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Without a main form there is no progress bar or label to report loading to.
        if (null == formPral) {
            datosExternos = new CorrelacionDatos(vista, null, null);
        } else {
            datosExternos = new CorrelacionDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        // The filter receives the data before the check, so it holds them even when the check
        // rejects them.
        vista.filtro.setDatos(datosExternos);
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }
        analizar = datosExternos.getCabecerasAnalizar();
        DefaultListModel modeloListasA = new DefaultListModel();
        // List entries follow the order of analizar, which also fixes row and column order in the
        // matrices.
        for (String resumen : analizar) {
            modeloListasA.addElement(resumen);
        }
        vista.jListAnalizar.setModel(modeloListasA);
        segmentar = datosExternos.getCabeceraSegmentar();
        DefaultListModel modeloListasS = new DefaultListModel();
        // Segmentation is a single header, so its list holds one element.
        modeloListasS.addElement(segmentar);
        vista.jListSegmentar.setModel(modeloListasS);
    }

    public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        boolean p = false;
        boolean s = false;

        if (vista.jCheckPearson.isSelected()) {
            p = true;
        }

        if (vista.jCheckSpearman.isSelected()) {
            s = true;
        }

        // Only Pearson and Spearman are passed; the observation-count option plays no part in
        // validation.
        CorrelacionValidador validador = new CorrelacionValidador(analizar, p, s);
        presentaErrores_Resultados(validador);

    }


    public String[][] calculaResultados() {
        // Creates the list that the matrix-building overload appends to; if it is still null
        // there, adding a warning fails with a NullPointerException.
        mensajes = new ArrayList<String>();
        return null;
    }
    
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return this.mapaResultados;
    }

    @Override
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("tablasFrecuencias");
        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{bundle.getString("CorrelacionDatos.Dato1"), bundle.getString("GarnoDorDatos.Dato1")});
        // The filter section is written only when a filter string is set.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
            presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            String campos[] = new String[1];
            String valores[] = new String[1];
            campos[0] = bundle.getString("GarnoDor.mensaje3");
            valores[0] = vista.filtro.getCadenaDeFiltrado();
            presentadora.presentaDatos(campos, valores, 50, 250);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        if (segmentar == null) {
            presentaResultadosGrupo(null, presentadora);
        } else {
            // One block per distinct segment value, each with its own matrices computed from that
            // group's rows.
            for (String grupo : datosExternos.getDistintValoresSegmentar()) {
                presentaResultadosGrupo(grupo,
                        presentadora);
            }
        }

        if (null != mensajes && mensajes.size() > 0) {
            String msj = "<html></br> <ul>";
            int cont = 0;
            // Shows at most six warnings: when the sixth is added cont reaches 6, an ellipsis item
            // is appended and the loop stops, so eight warnings give six items plus "...".
            for (String mensaje : mensajes) {
                cont++;
                msj += "<li>" + bundle.getString("CorrelacionController.mensaje1") + " " + mensaje + "</li>";
                if (cont > 5) {
                    msj += "<li>...</li>";
                    break;
                }
            }
            msj += "</ul></html>";
            JOptionPane.showMessageDialog(vista, msj,
                    bundle.getString("CorrelacionController.mensaje2"), JOptionPane.INFORMATION_MESSAGE);
        }
        presentadora = null;
    }

    void checksPressed(KeyEvent evt){
    	// Arrow keys move focus between the two coefficient boxes; down goes to Spearman, up to
    	// Pearson.
    	if (evt.getKeyCode() == KeyEvent.VK_DOWN){
    		vista.jCheckSpearman.requestFocusInWindow();
    		vista.jCheckSpearman.isSelected();    
    	} else if (evt.getKeyCode() == KeyEvent.VK_UP){
    		vista.jCheckPearson.requestFocusInWindow();
    		vista.jCheckPearson.isSelected();    		
    	}   	
    }
    
    void listasMouseClicked(MouseEvent evt){
    	JOptionPane.showMessageDialog(vista,
                bundle.getString("CorrelacionController.mensaje3"),
                "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    // Builds the lower-triangular correlation matrix; headers go in row 0 and column 0
    private String[][] calculaResultados(String coeficiente, String grupo) {
        // With analizar = [A, B, C] the table is 4x4: row 0 and column 0 hold A, B, C, and only
        // cells with j <= i, including the diagonal, are computed, giving six coefficient cells.
        int numFilas = analizar.size() + 1;
        int numCols = numFilas;
        resultados = new String[numFilas][numCols];
        resultados[0][0] = "";
        for (int i = 1; i < numFilas; i++) {
            // The same header fills both the column title in row 0 and the row title in column 0.
            resultados[0][i] = resultados[i][0] = analizar.get(i - 1);
        }
        for (int i = 1; i <= analizar.size(); i++) {
            for (int j = 1; j <= analizar.size(); j++) {
                if (j > i) {
                    resultados[i][j] = "";
                } else {
                    // Each cell correlates the values of variable i-1 with variable j-1 within the
                    // given group, or over all rows when grupo is null.
                    CorrelacionCalculos calculos = new CorrelacionCalculos(
                            datosExternos.getValoresAnalizarPorIndiceSgGrupo(i - 1, grupo),
                            datosExternos.getValoresAnalizarPorIndiceSgGrupo(j - 1, grupo));
                    double resultado = calculos.getCoeficiente(coeficiente);
                    // Double.compare treats NaN as equal to itself, so this is true exactly when
                    // the coefficient is NaN, whereas resultado == Double.NaN would always be
                    // false.
                    if (Double.compare(resultado, Double.NaN) == 0) {
                        resultados[i][j] = "-";
                        String var = "";
                        // The warning names whichever of the two variables has all-equal values,
                        // checking i-1 first; if neither does, var stays empty and no warning is
                        // added.
                        if (datosExternos.sonIgualesValoresAnalizar(i - 1, grupo)) {
                            var = analizar.get(i - 1);
                            if (null != grupo) {
                                var += "(" + datosExternos.getCabeceraSegmentar()
                                        + "=" + grupo + ")";
                            }
                        } else if (datosExternos.sonIgualesValoresAnalizar(j - 1, grupo)) {
                            var = analizar.get(j - 1);
                            if (null != grupo) {
                                var += "(" + datosExternos.getCabeceraSegmentar()
                                        + "=" + grupo + ")";
                            }

                        }
                        if (!var.trim().equalsIgnoreCase("")) {
                            String mensaje = bundle.getString("CorrelacionController.mensaje4")
                                    + " " + var + " " + bundle.getString("CorrelacionController.mensaje5");
                            // The same constant variable appears in several cells and coefficient
                            // tables, so each message is added only once.
                            if (!mensajes.contains(mensaje)) {
                                mensajes.add(mensaje);
                            }
                        }
                    } else {
                        // Valid coefficients are shown in the three-decimal format.
                        resultados[i][j] = Formateador.formatoDecimales03.format(resultado);
                    }
                }
            }
        }
        return resultados;
    }

    public void presentaResultadosGrupo(String grupo, Presentador presentadora) {
        // A null group means no segmentation, so a general heading replaces the header=value
        // label.
        if (null == grupo) {
            presentadora.insertaCadena(
                    bundle.getString("GarnoDor.mensaje1") + "\n\n",
                    "Tahoma", 12, Color.BLACK, true, false, false);
        } else {
            presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje2")
                    + " " + datosExternos.getCabeceraSegmentar() + "=" + grupo
                    + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        }

        if (vista.jCheckPearson.isSelected()) {
            presentaResultadosCoeficiente("Pearson", grupo, presentadora);
        }
        if (vista.jCheckSpearman.isSelected()) {
            presentaResultadosCoeficiente("Spearman", grupo, presentadora);
        }
        if (vista.jCheckNumObss.isSelected()) {
            // The observation-count table passes its localized label as the coefficient name,
            // which presentaResultadosCoeficiente recognises by comparing with the same bundle
            // text.
            presentaResultadosCoeficiente(bundle.getString("CorrelacionController.mensaje6"), grupo, presentadora);
        }
    }

    private void presentaResultadosCoeficiente(String coeficiente, String grupo,
            Presentador presentadora) {
        // The matrix is stored in the shared resultados field before being handed to the
        // presenter.
        resultados = calculaResultados(coeficiente, grupo);
        // Every column, the header column included, gets a width of 60.
        int[] anchos = new int[resultados[0].length];
        for (int i = 0; i < anchos.length; i++) {
            anchos[i] = 60;
        }
        String cadena;
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        cadena = coeficiente;
        // Pearson and Spearman get a prefixed title; the observation-count table is titled by its
        // own label followed by a colon.
        if (!coeficiente.equalsIgnoreCase(bundle.getString("CorrelacionController.mensaje6"))) {
            cadena = bundle.getString("CorrelacionController.mensaje7") + " " + cadena + ": ";
        } else {
            cadena = coeficiente + ":";
        }
        presentadora.insertaCadena(cadena, "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
    }
}
