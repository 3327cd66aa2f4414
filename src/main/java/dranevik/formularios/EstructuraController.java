/*
 * Swing controller for the population-structure form. It keeps three parallel arrays: `datos`,
 * whose rows are age groups with the ItemListaEdad in column 0 followed by men and women counts
 * for each population; `cabeceras`, with one title per column; and `metaCabeceras`, with an empty
 * entry plus one label per population. Age groups come from the GruposEdadForm dialog or from a
 * file. The spinner changes the column count, `setEdades` changes the row count, and every such
 * change rebuilds the Grid inside the TablasForm dialog through `addJtabla`. `formTabla` and
 * `dialogoGruposEdad` are only created in `botonLimpiarActionPerformed`, so it must run before any
 * other handler. `presentaResultados` reads the per-population tables that `calculaResultados`
 * stores in `listaResultados`.
 */
package dranevik.formularios;

import dranevik.calculos.EstructuraCalculos;
import dranevik.datos.EstructuraDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.EstructuraValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.ArrayListTablasRennevan;
import caltaBex.utilidades.tablas.Grid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.ChangeEvent;

/**
 * Controlador de los índices de estructura de la población. La tabla de datos es la de las
 * pirámides: la columna 0 es el grupo de edad y cada población ocupa dos columnas, hombres y
 * mujeres.
 */
class EstructuraController extends PluginController {

    /**
     * Shared bundle for every label and message text used below.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /** Número de índices que se presentan. */
    private static final int NUM_INDICES = 21;

    /**
     * Índices cuyas edades dependen de la opción (0-14, 15-64, 65+ o 0-19, 20-59, 60+): su
     * etiqueta es EstructuraController.indiceN.1 o .2; la del resto, EstructuraController.indiceN.
     */
    private static final boolean[] CON_OPCION = {false, true, true, true, false, true, true, true,
        true, false, false, false, false, false, false, true, true, true, false, false, false};

    private final EstructuraForm vista;
    /**
     * Entry 0 is empty and stands for the age column. Entries 1 onward label each population, so
     * `length - 1` is the population count that every loop uses.
     */
    private Object[] metaCabeceras = {"", "1"};
    /**
     * One title per `datos` column: age, then men and women for each population, so the length is
     * 1 + 2 × populations.
     */
    private Object[] cabeceras = {bundle.getString("ComunController.mensaje2"),
        bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text")};
    /**
     * Initial table: one age row with zero counts. `setEdades` later resizes it to one row per age
     * group.
     */
    private Object[][] datos = {{new ItemListaEdad(0L, 0L), new Long(0), new Long(0)}};
    private GruposEdadForm dialogoGruposEdad;
    private caltaBex.formularios.TablasForm formTabla;
    /**
     * Kept so that `addJtabla` can remove the previous grid before adding a new one.
     */
    private Grid grid;
    /** Una tabla de índices por población. */
    private ArrayList<String[][]> listaResultados;

    EstructuraController(EstructuraForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }

    /**
     * Resets everything to the initial state: one population, default age groups and the simple
     * option.
     */
    public void botonLimpiarActionPerformed() {
        vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        if (null != formTabla) {
            formTabla.dispose();
        }
        // Created before `setEdades` because that method ends in `addJtabla`, which sizes and
        // fills this dialog.
        formTabla = new caltaBex.formularios.TablasForm(vista, true,
                bundle.getString("ComunController.mensaje1"));
        vista.jSpinnerNumPoblaciones.setValue(1);
        metaCabeceras = new Object[] {"", "1"};
        cabeceras = new Object[] {bundle.getString("ComunController.mensaje2"),
            bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text")};
        datos = new Object[][] {{new ItemListaEdad(0L, 0L), new Long(0), new Long(0)}};
        dialogoGruposEdad = new GruposEdadForm(vista, true);
        // Runs after `datos` is reset to one row, so the rows are rebuilt from that row and padded
        // with zeros.
        setEdades(dialogoGruposEdad.getModelo());
        vista.jRBEstructuraSimple.setSelected(true);
        addJtabla();
    }

    @Override
    public void setPluginTransversalPolicy() {
        // Only eight components are added; the capacity of 9 is just an initial size.
        Vector order = new Vector(9);
        order.add(vista.jButtonDefinirGE);
        order.add(vista.jSpinnerNumPoblaciones);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jButtonAbrirDatos);
        // Only the radio button that is currently selected joins the focus cycle.
        order.add(vista.jRBEstructuraSimple.isSelected() ? vista.jRBEstructuraSimple
                : vista.jRBEstructuraAvanzada);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        vista.setFocusTraversalPolicy(new PluginsFocusTraversalPolicy(order));
    }

    /**
     * Carga las poblaciones por grupo de edad y sexo desde un fichero, como en las pirámides.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        EstructuraDatos datosExternos;
        // Progress widgets are passed only when a main form is present.
        if (null == formPral) {
            datosExternos = new EstructuraDatos(vista, null, null);
        } else {
            datosExternos = new EstructuraDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        // If the file data is rejected, the method returns with the current table untouched.
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }
        ArrayList<String> poblaciones = datosExternos.getDistintPoblaciones();
        // The loop below writes columns 2p+1 and 2p+2, so `datos` must already have 1 + 2 ×
        // populations columns; `setEdades` only adjusts the rows.
        vista.jSpinnerNumPoblaciones.setValue(poblaciones.size());
        ArrayList metaCabecerasTmp = new ArrayList();
        metaCabecerasTmp.add("");
        metaCabecerasTmp.addAll(poblaciones);
        // Population names from the file replace the numeric labels, with the empty entry still
        // first for the age column.
        metaCabeceras = metaCabecerasTmp.toArray();
        ArrayList<ItemListaEdad> edades = datosExternos.getEdadesUnicasYOrdenadas();
        // The grouping checks run in order (single years, five-year groups, ten-year groups), and
        // anything else falls to "other groups".
        TipoAgrupaciones tipo = new TipoAgrupaciones(edades);
        if (tipo.isEdadesSimples()) {
            dialogoGruposEdad.jRBEdadesSimples.setSelected(true);
        } else if (tipo.isQuinquenales1()) {
            dialogoGruposEdad.jRBGruposEdadQuinquenales.setSelected(true);
        } else if (tipo.isDecenales()) {
            dialogoGruposEdad.jRBGruposEdadDecenales.setSelected(true);
        } else {
            dialogoGruposEdad.jRBOtrosGrupos.setSelected(true);
        }
        dialogoGruposEdad.setModelo(edades);
        // Trims or pads the rows to the file's age groups, writes them into column 0 and redraws
        // the grid.
        setEdades(edades);
        for (int p = 0; p < poblaciones.size(); p++) {
            for (int i = 0; i < edades.size(); i++) {
                // Here p is 0-based, so population 0 fills columns 1 and 2, and population 1 fills
                // columns 3 and 4.
                datos[i][2 * p + 1] = datosExternos.getValorPoblacionHombres(p, edades.get(i)).longValue();
                datos[i][2 * p + 2] = datosExternos.getValorPoblacionMujeres(p, edades.get(i)).longValue();
            }
        }
        addJtabla();
        // The button text changes to show that data is now defined.
        vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
    }

    private int getOpcion() {
        // Returns 1 for the simple option and 2 for the advanced one. The value selects the
        // `.1`/`.2` label suffix and is passed to the calculations and the validator.
        return vista.jRBEstructuraSimple.isSelected() ? 1 : 2;
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {
        presentaErrores_Resultados(new EstructuraValidador(datos, metaCabeceras, getEdades(), getOpcion()));
    }

    /**
     * Relies on `setEdades` having put an ItemListaEdad in column 0 of every row.
     */
    private ArrayList<ItemListaEdad> getEdades() {
        ArrayList<ItemListaEdad> edades = new ArrayList<ItemListaEdad>();
        for (Object[] fila : datos) {
            edades.add((ItemListaEdad) fila[0]);
        }
        return edades;
    }

    /** Valor formateado; los índices que no se pueden calcular se muestran como "-". */
    private static String formatear(double valor) {
        // A NaN or infinite value, such as a ratio with a zero denominator, is shown as "-".
        return Double.isNaN(valor) || Double.isInfinite(valor) ? "-"
                : Formateador.formatoDecimales02.format(valor);
    }

    /**
     * Calcula, para cada población, los índices de estructura de hombres, mujeres y ambos sexos.
     */
    public String[][] calculaResultados() {
        ArrayList<ItemListaEdad> edades = getEdades();
        boolean simples = new TipoAgrupaciones(edades).isEdadesSimples();
        int op = getOpcion();
        listaResultados = new ArrayList<String[][]>();
        // p starts at 1 because `metaCabeceras[0]` is the age column.
        for (int p = 1; p < metaCabeceras.length; p++) {
            ArrayList<Double> hombres = new ArrayList<Double>();
            ArrayList<Double> mujeres = new ArrayList<Double>();
            for (Object[] fila : datos) {
                // Population p uses columns 2p−1 (men) and 2p (women): p=1 gives columns 1 and 2,
                // and p=2 gives columns 3 and 4.
                hombres.add(((Number) fila[2 * p - 1]).doubleValue());
                mujeres.add(((Number) fila[2 * p]).doubleValue());
            }
            // The last argument is true when the ages are grouped rather than single years.
            EstructuraCalculos calculos = new EstructuraCalculos(edades, hombres, mujeres, !simples);
            // One row per index. Column 0 holds the label, and columns 1 to 3 hold the value for s
            // = 0, 1, 2.
            String[][] tabla = new String[NUM_INDICES][4];
            // s selects men, women and both sexes, matching the result headers; s == 2 switches to
            // the total mean and median methods.
            for (int s = 0; s < 3; s++) {
                // The order must match the labels indice1 to indice21. The calls that take `op`
                // sit exactly at the positions where CON_OPCION is true (1–3, 5–8, 15–17).
                double[] v = {calculos.getPoblacionTotal(s),
                    calculos.getProporcionesJovenes(op, s), calculos.getProporcionesAdultos(op, s),
                    calculos.getProporcionesMayores(op, s), calculos.getProporcionesAncianos(s),
                    calculos.getDepTotal(op, s), calculos.getDepJovenes(op, s),
                    calculos.getDepMayores(op, s), calculos.getEnvejecimiento(op, s),
                    calculos.getSobreEnvejecimiento(s), calculos.getFritz(s),
                    calculos.getSundbarg1(s), calculos.getSundbarg2(s),
                    calculos.getBurgDofer1(s), calculos.getBurgDofer2(s),
                    calculos.getEstructPobActiva(op, s), calculos.getReemplPobActiva(op, s),
                    calculos.getGeneracionalAncianos(op, s), calculos.getRazonNinosMujeres(s),
                    s == 2 ? calculos.getMediaTotal(simples) : calculos.getMediaPorSexo(simples, s),
                    s == 2 ? calculos.getEdadMedianaTotal() : calculos.getEdadMedianaPorSexo(s)};
                for (int i = 0; i < NUM_INDICES; i++) {
                    // The label does not depend on s, so it is rewritten with the same text on
                    // each pass.
                    tabla[i][0] = bundle.getString("EstructuraController.indice" + (i + 1)
                            + (CON_OPCION[i] ? "." + op : ""));
                    // Index 0, the total population, is formatted as an integer; every other index
                    // goes through `formatear`.
                    tabla[i][s + 1] = i == 0 ? Formateador.formatoEnteros.format(v[i]) : formatear(v[i]);
                }
            }
            listaResultados.add(tabla);
        }
        // The tables are left in `listaResultados`; the return value is always null.
        return null;
    }

    public void presentaResultados() {
        // Needs `listaResultados` from a `calculaResultados` run with the same `metaCabeceras`,
        // because it reads one table per population.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("estructura");
        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[] {
            bundle.getString("ComunValidador.mensaje7"), bundle.getString("ComunController.mensaje7"),
            bundle.getString("ComunValidador.mensaje8"), bundle.getString("ComunController.mensaje23"),
            bundle.getString("ComunController.mensaje24")});
        presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        // The run of spaces indents the block that follows.
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaDatos(new String[] {bundle.getString("TituloBorderGruposEdad.Text") + ":",
            bundle.getString("TituloBorderMetodo.Text") + ":"}, new String[] {
            getEdades().toString().replace("[", "").replace("]", "") + ".",
            getOpcion() == 1 ? vista.jRBEstructuraSimple.getText() : vista.jRBEstructuraAvanzada.getText()},
            150, 350);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        String[] cbs = {bundle.getString("EstructuraController.mensaje1"), bundle.getString("LabelHombres.Text"),
            bundle.getString("LabelMujeres.Text"), bundle.getString("total")};
        // Pixel widths for the label column and the men, women and total columns.
        int[] anchos = {300, 100, 100, 100};
        for (int p = 1; p < metaCabeceras.length; p++) {
            presentadora.insertaCadena(bundle.getString("LabelPoblacion.Text") + " " + metaCabeceras[p] + ":\n\n",
                    "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.construyeCabecerasResultados(cbs, anchos);
            // The index is p−1 because `listaResultados` is 0-based, while p starts at 1.
            presentadora.construyeValoresResultados(listaResultados.get(p - 1), anchos);
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
    }

    void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        // Each row is cloned, since copying only the outer array would share the row arrays that
        // the table dialog edits.
        Object[][] datosAntes = new Object[datos.length][];
        for (int i = 0; i < datos.length; i++) {
            datosAntes[i] = datos[i].clone();
        }
        formTabla.setValidador(new EstructuraValidador(datos, metaCabeceras, getEdades(), getOpcion()));
        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);
        // On cancel the snapshot is restored and the grid rebuilt, so it shows the old values
        // again.
        if (!formTabla.isAceptado()) {
            datos = datosAntes;
            addJtabla();
        } else {
            vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        }
    }

    private void addJtabla() {
        int poblaciones = metaCabeceras.length - 1;
        // Each extra population adds 80 px, up to two extras: one population gives 388, and three
        // or more give 548.
        formTabla.setSize(388 + Math.min(poblaciones - 1, 2) * 80, 251);
        formTabla.jPanelTabla.setSize(356 + Math.min(poblaciones - 1, 2) * 80, 150);
        // The old grid is removed first; otherwise grids would pile up in the panel.
        if (grid != null) {
            formTabla.jPanelTabla.remove(grid);
        }
        // The first argument is populations + 1 capped at 3: it is 2 for one population and 3 for
        // two or more.
        grid = new Grid(Math.min(poblaciones + 1, 3), metaCabeceras, cabeceras, datos, 100);
        grid.setFactorMultiplicacion(0, 2);
        grid.establecerFormatoEnterosLargo();
        formTabla.jPanelTabla.add(grid);
        // The grid is sized after it is added so that it fills the whole panel.
        grid.setSize(formTabla.jPanelTabla.getWidth(), formTabla.jPanelTabla.getHeight());
    }

    void jButtonDefinirGEActionPerformed(ActionEvent evt) {
        dialogoGruposEdad.mostrarDialogo();
        // The dialog's model is applied whatever it holds, so the rows always match the dialog
        // afterwards.
        setEdades(dialogoGruposEdad.getModelo());
    }

    /**
     * Pone los grupos de edad en la columna 0, añadiendo o quitando filas por el final.
     */
    private void setEdades(ArrayList<ItemListaEdad> edades) {
        ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
        // Rows are removed from the end, so the data of the first age groups is kept.
        while (datosTmp.size() > edades.size()) {
            datosTmp.remove(datosTmp.size() - 1);
        }
        while (datosTmp.size() < edades.size()) {
            // New rows get one Long zero per current column, keeping the column count unchanged.
            ArrayList fila = new ArrayList();
            for (int j = 0; j < cabeceras.length; j++) {
                fila.add(new Long(0));
            }
            datosTmp.add(fila);
        }
        // Column 0 is overwritten in every row. For example, going from 3 rows to 5 ages appends
        // two zero rows and then relabels all 5.
        for (int i = 0; i < edades.size(); i++) {
            datosTmp.get(i).set(0, edades.get(i));
        }
        datos = datosTmp.toTwoDimensionalArray();
        addJtabla();
    }

    /**
     * Añade o quita al final las columnas de hombres y mujeres de cada población.
     */
    void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {
        int poblaciones = (Integer) vista.jSpinnerNumPoblaciones.getValue();
        ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
        ArrayList cabecerasTmp = ArrayListTablasRennevan.toArrayList(cabeceras);
        ArrayList metaCabecerasTmp = ArrayListTablasRennevan.toArrayList(metaCabeceras);
        // Each pass adds one population: two zero columns in every row, two titles, and a label
        // equal to the list size before adding (size 2 gives "2").
        while (metaCabecerasTmp.size() - 1 < poblaciones) {
            for (ArrayList fila : datosTmp) {
                fila.add(new Long(0));
                fila.add(new Long(0));
            }
            cabecerasTmp.add(bundle.getString("LabelHombres.Text"));
            cabecerasTmp.add(bundle.getString("LabelMujeres.Text"));
            metaCabecerasTmp.add(String.valueOf(metaCabecerasTmp.size()));
        }
        // Populations are removed from the end, and their columns' values are discarded.
        while (metaCabecerasTmp.size() - 1 > poblaciones) {
            for (ArrayList fila : datosTmp) {
                fila.remove(fila.size() - 1);
                fila.remove(fila.size() - 1);
            }
            cabecerasTmp.remove(cabecerasTmp.size() - 1);
            cabecerasTmp.remove(cabecerasTmp.size() - 1);
            metaCabecerasTmp.remove(metaCabecerasTmp.size() - 1);
        }
        // All three arrays are replaced together so their sizes stay consistent before the grid is
        // rebuilt.
        datos = datosTmp.toTwoDimensionalArray();
        cabeceras = cabecerasTmp.toArray();
        metaCabeceras = metaCabecerasTmp.toArray();
        addJtabla();
    }
}
