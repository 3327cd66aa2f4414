/*
 * Runs a Swing screen that compares several kappa estimates. Each row of the input table holds a
 * row label in column 0, an estimated kappa in column 1 and its standard error in column 2, and
 * the row count follows the kappa spinner through jSpinnerNumKappasStateChanged. The table can be
 * filled by hand or from external data by botonAutomaticoActionPerformed, and
 * botonCalcularActionPerformed passes a snapshot of it to a validator. calculaResultados computes
 * the results and keeps them as formatted strings in fields. presentaResultados reads those
 * strings, so it relies on calculaResultados having run first.
 */
package norsaTra.formularios;

import norsaTra.calculos.ComparacionKappasCalculos;
import norsaTra.datos.ComparacionKappasDatos;
import norsaTra.peldetro.ConcordanciaBundle;
import norsaTra.validadores.ComparacionKappasValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Controlador de la pantalla de comparacion de kappas.
 */
class ComparacionKappasController extends PluginController
{
    /* -------------------------------------------------------------------------- */
    /* ***************************** Atributos privados *************************** */
    /* -------------------------------------------------------------------------- */
    private final Border bordeSpins;
    /**
     * Held as the concrete form type so its spinner, table, text field and buttons can be reached
     * directly.
     */
    private final ComparacionKappasForm vista;
    /**
     * These six strings are filled by calculaResultados and read by presentaResultados; they stay
     * null until a calculation has run.
     */
    private String kappa;
    private String intervaloConfianzaIzq;
    private String intervaloConfianzaDch;
    private String estadisticoX2;
    private String gradosLibertad;
    private String valorP;
    /**
     * Supplies every label and message text used in the presented results.
     */
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    /* -------------------------------------------------------------------------- */
    /* ***************************** Constructores ******************************** */
    /* -------------------------------------------------------------------------- */
    /**
     * Crea la instancia del controlador.
     * @param vista Jframe
     * @param vistaParent Parent del jframe.
     */
    ComparacionKappasController(final ComparacionKappasForm vista, final Frame vistaParent)
    {
        // Llamada al constructor de la clase padre.
        super(vista, vistaParent);
        this.vista = vista;

        // Borde del JSpinner.
        this.bordeSpins = vista.jSpinnerNumKappas.getBorder();
    }

    /* -------------------------------------------------------------------------- */
    /* ***************************** Metodos ************************************** */
    /* -------------------------------------------------------------------------- */
    public void botonLimpiarActionPerformed()
    {
        // Limpia los valores.
        this.vista.jSpinnerNumKappas.setValue(2);
        // Only rows 0 and 1 are reset, which matches the two kappas set on the spinner. Labels are
        // written as strings and values as Doubles, the same types the rest of the controller
        // writes and reads for these columns.
        this.vista.entradaJTable.setValueAt("1", 0, 0);
        this.vista.entradaJTable.setValueAt(new Double(0), 0, 1);
        this.vista.entradaJTable.setValueAt(new Double(0), 0, 2);
        this.vista.entradaJTable.setValueAt("2", 1, 0);
        this.vista.entradaJTable.setValueAt(new Double(0), 1, 1);
        this.vista.entradaJTable.setValueAt(new Double(0), 1, 2);
        // Restores the default confidence level of 95 percent.
        this.vista.jNivelConfianza.setValue(95D);
    }

    /**
     * Reads the spinner, the confidence level and the table, runs ComparacionKappasCalculos, and
     * stores every result as text in the fields instead of returning it.
     */
    public String[][] calculaResultados()
    {
        // Obtiene los parámetros introducidos.
        final int numKappas = Integer.parseInt(this.vista.jSpinnerNumKappas.getValue()
                .toString());
        // getDoubleFrom is inherited and turns the text of the confidence field into a number.
        final double nivelConfianza = this.getDoubleFrom(this.vista.jNivelConfianza);

        // Obtiene la información de la tabla.
        final double[] kappasEstm = new double[numKappas];
        final double[] erroresEstd = new double[numKappas];
        // Only the first numKappas rows are read. Each cell in columns 1 and 2 must hold a
        // non-null Double, otherwise the cast or the unboxing throws.
        for (int i = 0; i < numKappas; i++)
        {
            kappasEstm[i] = (Double) this.vista.entradaJTable.getValueAt(i, 1);
            erroresEstd[i] = (Double) this.vista.entradaJTable.getValueAt(i, 2);
        }

        // Obtiene los calculos y formatea los resultados.
        final ComparacionKappasCalculos calculos = new ComparacionKappasCalculos(numKappas,
                nivelConfianza, kappasEstm, erroresEstd);
        // Formats with exactly four decimals in the default locale, so 0.5 becomes 0.5000, or
        // 0,5000 in a locale that uses a decimal comma.
        final NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
        formato4Decimales.setMaximumFractionDigits(4);
        formato4Decimales.setMinimumFractionDigits(4);

        // The global kappa is kept as a double because the chi-square statistic is computed from
        // it.
        final double kappaDb = calculos.getKappaGlobal();
        this.kappa = formato4Decimales.format(kappaDb);
        this.intervaloConfianzaIzq = formato4Decimales.format(calculos.getIntervaloConfianzaIzq());
        this.intervaloConfianzaDch = formato4Decimales.format(calculos.getIntervaloConfianzaDch());
        final double x2 = calculos.getEstadisticoX2(kappaDb);
        this.estadisticoX2 = formato4Decimales.format(x2);
        // Degrees of freedom are the number of kappas minus one, so three kappas give 2.
        this.gradosLibertad = String.valueOf(numKappas - 1);
        this.valorP = formato4Decimales.format(calculos.getValor_p(x2));

        // Always returns null; callers find the results in the fields.
        return null;
    }

    /**
     * Writes two result tables, a note and a footnote into the main form through a Presentador,
     * using the strings prepared by calculaResultados.
     */
    public void presentaResultados()
    {
        // Crea el presentador.
        Presentador presentadora = new Presentador(this.formPral);
        // The method name given to the presenter identifies this section; it is changed before the
        // second table.
        presentadora.setMetodo("comparacionKappas");
        presentadora.presentaTitulo(this.vista.titulo);

        // Información del archivo.
        presentadora.presentaInfoArchivo(this.archivoTrabajo, this.tablaTrabajo,
                this.mapaSeleccion, new String[] {this.bundle.getString("LabelKappaEstimado.Text"),
                        this.bundle.getString("LabelErrorEstandar.Text")});

        // Primera tabla de resultados.
        // ----------------------------
        presentadora
                .insertaCadena(this.bundle.getString("norsaTraController.mensaje2")
                        + "\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        // A run of spaces indents the block that follows.
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);
        // Los datos de entrada.
        final String[] nombre_Campos = new String[2];
        nombre_Campos[0] = this.bundle.getString("ComparacionKappasController.mensaje1");
        nombre_Campos[1] = this.bundle.getString("LabelNivelConfianza.Text");
        final String[] valor_Campos = new String[2];
        valor_Campos[0] = this.vista.jSpinnerNumKappas.getValue().toString();
        valor_Campos[1] = this.vista.jNivelConfianza.getText() + "%";
        // Shows the inputs as name and value pairs: the number of kappas from the spinner and the
        // confidence level as typed, with a percent sign added.
        presentadora.presentaDatos(nombre_Campos, valor_Campos);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // La tabla de resultados.
        presentadora.insertaCadena(this.bundle.getString("norsaTraController.mensaje3")
                + "\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);
        // Two headers sit over three value columns. The second header is 150 wide and covers the
        // lower and upper bounds, which are 75 wide each.
        final String[] cbs = new String[2];
        cbs[0] = this.bundle.getString("norsaTraController.mensaje4");
        cbs[1] = this.bundle.getString("norsaTraController.mensaje5") + " ("
                + this.vista.jNivelConfianza.getText() + "%)";
        String[][] vls = new String[][] {{this.kappa, this.intervaloConfianzaIzq,
                this.intervaloConfianzaDch}};
        presentadora.construyeCabecerasResultados(cbs, new int[] {150, 150});
        presentadora.construyeValoresResultados(vls, new int[] {150, 75, 75});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Nota.
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(
                this.bundle.getString("ComparacionKappasController.mensaje2") + "\n\n", "Tahoma", 12,
                Color.black, false, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Segunda tabla de resultados.
        // ----------------------------
        presentadora.setMetodo("comparacionKappasbis");
        final String[] cbs2 = new String[3];
        cbs2[0] = this.bundle.getString("ComparacionKappasController.mensaje3");
        cbs2[1] = this.bundle.getString("ComparacionKappasController.mensaje4");
        cbs2[2] = this.bundle.getString("ComparacionKappasController.mensaje5");
        final String[][] vls2 = new String[][] {{this.estadisticoX2, this.gradosLibertad,
                this.valorP}};
        // The three headers and the three values (statistic, degrees of freedom, p-value) use the
        // same widths, so they line up one to one.
        presentadora.construyeCabecerasResultados(cbs2, new int[] {150, 75, 75});
        presentadora.construyeValoresResultados(vls2, new int[] {150, 75, 75});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // La nota al pie.
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // The asterisk marks the footnote text.
        presentadora.insertaCadena("*" + this.bundle.getString("ComparacionKappasController.mensaje6"),
                "Tahoma", 12, Color.black, false, false, false);

        // Libera el presentador.
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // Only drops the local reference once the output has been written.
        presentadora = null;
    }

    /**
     * Fills the table from external data: kappas into column 1 and standard errors into column 2,
     * one row per value.
     */
    public void botonAutomaticoActionPerformed(final ActionEvent evt)
    {
        // Obtiene la informacion desde los datos externos.
        final ComparacionKappasDatos datosExternos;
        // Without a main form there is no progress bar or label to pass, so both are null.
        if (this.formPral == null)
        {
            datosExternos = new ComparacionKappasDatos(this.vista, null, null);
        }
        else
        {
            datosExternos = new ComparacionKappasDatos(this.vista, this.formPral.getProgressBar(),
                    this.formPral.getLabelProgreso());
        }

        // Comprueba los datos externos.
        if (!this.comprobarDatosExternos(datosExternos))
        {
            // Leaves the table untouched if the external data fails the check.
            return;
        }

        // Rellena la tabla con los valores de kappa estimado.
        final ArrayList<Double> kappaEstimado = datosExternos.getKappaEstimado();
        // Values are written from row 0 down, after the row count is set to the number of kappas.
        this.vista.jSpinnerNumKappas.setValue(kappaEstimado.size());
        int i = 0;
        for (final Double dato : kappaEstimado)
        {
            try
            {
                // If row i does not exist yet, setValueAt throws. The spinner is then raised to i
                // + 1 and the write is retried, which assumes that changing the spinner adds the
                // missing row.
                this.vista.entradaJTable.setValueAt(dato, i, 1);
                i++;
            }
            catch (final ArrayIndexOutOfBoundsException ex)
            {
                this.vista.jSpinnerNumKappas.setValue(i + 1);
                this.vista.entradaJTable.setValueAt(dato, i, 1);
                i++;
            }
        }

        // Rellena la tabla con los valores del error estandar.
        final ArrayList<Double> errorEstandar = datosExternos.getErrorEstandar();
        // The standard errors are written from row 0 again, independently of the kappas. A longer
        // list grows the table the same way.
        i = 0;
        for (final Double dato : errorEstandar)
        {
            try
            {
                this.vista.entradaJTable.setValueAt(dato, i, 2);
                i++;
            }
            catch (final ArrayIndexOutOfBoundsException ex)
            {
                this.vista.jSpinnerNumKappas.setValue(i + 1);
                this.vista.entradaJTable.setValueAt(dato, i, 2);
                i++;
            }
        }
    }

    /**
     * Copies every cell of the model, including the label column, into a plain array so the
     * validator works on a snapshot of the table.
     */
    public void botonCalcularActionPerformed(final ActionEvent evt)
    {
        // Obtiene los parámetros de entrada.
        final double nivelConfianza = this.getDoubleFrom(this.vista.jNivelConfianza);
        final DefaultTableModel modelo = (DefaultTableModel) this.vista.entradaJTable.getModel();
        final Object[][] datos = new Object[modelo.getRowCount()][modelo.getColumnCount()];
        for (int i = 0; i < modelo.getRowCount(); i++)
        {
            for (int j = 0; j < modelo.getColumnCount(); j++)
            {
                datos[i][j] = modelo.getValueAt(i, j);
            }
        }

        // Comprueba que los valores introducidos sean correctos.
        final ComparacionKappasValidador validador = new ComparacionKappasValidador(nivelConfianza,
                datos);
        // The inherited presentaErrores_Resultados takes the validator and reports what it finds.
        this.presentaErrores_Resultados(validador);
    }

    public void setPluginTransversalPolicy()
    {
        // Tab order runs through these six components; the table itself is not part of the cycle.
        final Vector order = new Vector(6);
        order.add(this.vista.jSpinnerNumKappas);
        order.add(this.vista.botonAutomatico);
        order.add(this.vista.jNivelConfianza);
        order.add(this.vista.botonCalcular);
        order.add(this.vista.botonLimpiar);
        order.add(this.vista.botonCerrar);
        final PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        this.vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Configura los listener y otros aspectos de la tabla.
     */
    void configurarEntradaJTable()
    {
        // Numeración de las filas.
        this.vista.entradaJTable.setValueAt("1", 0, 0);
        // Labels the first two rows, which assumes the table starts with at least two rows.
        this.vista.entradaJTable.setValueAt("2", 1, 0);

        // Configuración de la selección de celdas.
        // ----------------------------------------
        this.vista.entradaJTable.setRowSelectionAllowed(false);
        this.vista.entradaJTable.setCellSelectionEnabled(true);
        // Commits a pending cell edit when focus leaves the table, so a value still being typed is
        // kept when a button is pressed.
        this.vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Listener de las flechas.
        // ------------------------
        this.vista.entradaJTable.addKeyListener(new TablasKeyListener(this.vista.entradaJTable));

        // Editor y render de celdas.
        JTextField txt = new JTextField();
        // Double cells are edited and shown with four decimals.
        final FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 4);
        this.vista.entradaJTable.setDefaultEditor(Double.class, editor1);
        this.vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(4));

        // Borde negro en cada celda de texto al ser editada.
        txt = new JTextField();
        final Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt.setBorder(defaultBorder);
        final DefaultCellEditor editor2 = new DefaultCellEditor(txt);
        this.vista.entradaJTable.setDefaultEditor(String.class, editor2);

        // Fondo gris de la primera columna.
        final TableColumn columna1 = this.vista.entradaJTable.getColumnModel().getColumn(0);
        // Column 0 holds the row labels and is drawn centred, with the header's background, so it
        // reads as a row header.
        final DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(this.vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // El scroll vertical se ajusta siempre a filas completas.
        this.vista.jScrollPane1.getVerticalScrollBar().setModel(
                new GridScrollsBoundedRangeModel());
        this.vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(
                new AdjustmentListener()
                {
                    public void adjustmentValueChanged(final AdjustmentEvent e)
                    {
                        // Snaps the scroll value to the nearest whole row. With a row height of
                        // 16, a value of 37 leaves a remainder of 5, below 8, so it snaps to 32; a
                        // value of 42 leaves 10 and snaps to 48.
                        final int numPixSalto = ComparacionKappasController.this.vista.entradaJTable.getRowHeight();
                        final int resto = e.getValue() % numPixSalto;
                        int numSaltos = e.getValue() / numPixSalto;
                        final JScrollBar scroll = (JScrollBar) e.getSource();

                        if (resto < (numPixSalto / 2))
                        {
                            // Setting a multiple of the row height fires the listener again, but
                            // the remainder is then 0 and the value stays the same.
                            scroll.setValue(numSaltos * numPixSalto);
                        }
                        else if (resto >= (numPixSalto / 2))
                        {
                            // Any remainder that is not below half a row rounds up to the next
                            // row.
                            scroll.setValue((++numSaltos) * numPixSalto);
                        }
                    }
                });
    }

    /**
     * Pone borde gris oscuro al ganar el foco el jspinner del número de kappas.
     *
     * @param evt evento de foco.
     */
    void jSpinnerNumKappasFocusGained(final FocusEvent evt)
    {
        // Pone el borde.
        final JSpinner fuente = (JSpinner) evt.getComponent();
        // Draws a 2-pixel dark gray border while the spinner has focus.
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    /**
     * Restaura el borde original al perder el foco el jspinner del número de kappas.
     *
     * @param evt evento de foco.
     */
    void jSpinnerNumKappasFocusLost(final FocusEvent evt)
    {
        // Pone el borde.
        final JSpinner fuente = (JSpinner) evt.getComponent();
        // Puts back the border saved in the constructor.
        fuente.setBorder(this.bordeSpins);
    }

    /**
     * Actualiza la tabla según el número de kappas.
     *
     * @param evt evento de cambio.
     */
    void jSpinnerNumKappasStateChanged(final ChangeEvent evt)
    {
        // The spinner value is cast to Integer, so its model must hold integers.
        final int filas = (Integer) this.vista.jSpinnerNumKappas.getModel().getValue();
        if (filas > this.vista.entradaJTable.getRowCount())
        {
            while (filas > this.vista.entradaJTable.getRowCount())
            {
                final DefaultTableModel modelo = (DefaultTableModel) this.vista.entradaJTable.getModel();
                // Each new row is labelled with its 1-based position and starts at zero. Going
                // from 2 to 4 rows adds rows labelled 3 and 4.
                modelo.addRow(new Object[] {String.valueOf(this.vista.entradaJTable.getRowCount() + 1),
                        new Double(0), new Double(0)});
            }
        }
        else if (filas < this.vista.entradaJTable.getRowCount())
        {
            while (filas < this.vista.entradaJTable.getRowCount())
            {
                final DefaultTableModel modelo = (DefaultTableModel) this.vista.entradaJTable.getModel();
                // Rows are removed from the bottom, so the rows that remain keep their values and
                // labels.
                modelo.removeRow(modelo.getRowCount() - 1);
            }
        }
    }

    /**
     * Adds a check to the inherited one: external data passes only if the parent check succeeds
     * and the data has no missing values.
     */
    @Override
    public boolean compruebaDatosExternos(final ComunDatos datosExternos)
    {
        if (!super.compruebaDatosExternos(datosExternos))
        {
            return false;
        }

        // Errors found by the missing-values validator are shown to the user, and its result is
        // returned as the answer.
        return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral,
                ValidadorOptions.mostrarErrores);
    }
}
