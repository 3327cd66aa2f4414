/*
 * Drives a Swing form that gathers, for each age group, a standard population plus an APVP value
 * and a population for each of several populations, and computes three figures per population
 * through APVPAjustadaCalculos for the report. All handlers share one table model held in datos,
 * cabeceras and metaCabeceras: column 0 labels the age group, column 1 holds the standard
 * population, and population k owns columns 2k and 2k+1, while metaCabeceras holds one label per
 * population after its first two entries. The two spinners resize that model, the two import
 * buttons fill it from external data, and addJtabla rebuilds the Grid in the table dialog after
 * each change. botonLimpiarActionPerformed is the only place that creates that dialog, so it has
 * to run before anything that calls addJtabla or opens the dialog.
 */
package dranevik.formularios;

import dranevik.calculos.APVPAjustadaCalculos;
import dranevik.datos.APVPAjustadaDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.validadores.APVPAjustadaValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.ArrayListTablasRennevan;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

class TasaAPVPAjustadaController extends PluginController {

    private final TasaAPVPAjustadaForm vista;

    private Grid jtabla;

    /**
     * Group header row: the first two entries head column 0 and the standard-population column,
     * and each later entry names one population, so its length stays at populations + 2.
     */
    private Object[] metaCabeceras = {"",
        bundle.getString("TasaAPVPAjustadaController.mensaje9"), "1"
    };

    /**
     * Column headers, one per column of datos, so their length is 2 * populations + 2; the pair
     * after the first two repeats for every population.
     */
    private Object[] cabeceras = {"Pe",
        bundle.getString("LabelPoblacion.Text"),
        bundle.getString("TasaAPVPAjustadaController.mensaje8"),
        bundle.getString("LabelPoblacion.Text")
    };

    /**
     * One row per age group; the starting state is two groups and one population, with group
     * numbers 1 and 2 in column 0 and zeros elsewhere.
     */
    private Object[][] datos = {
        {
            new Long(1), new Long(0), new Long(0), new Long(0)
        },
        {
            new Long(2), new Long(0), new Long(0), new Long(0)
        }
    };

    private APVPAjustadaDatos datosExternos;

    private APVPAjustadaDatos.PoblacionEstandar datosExternos2;

    ArrayList<String[][]> listaResultados;

    /**
     * Captured before any focus handler changes it, so jSpinnerFocusLost can put the original
     * border back.
     */
    private final Border bordeSpins;

    private caltaBex.formularios.TablasForm formTabla;

    /**
     * The Grid currently on the dialog panel, kept so addJtabla can remove it before adding its
     * replacement.
     */
    private Grid grid;

    /**
     * Static, so it is loaded when the class is initialized, before the instance field
     * initializers above read it.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    TasaAPVPAjustadaController(final TasaAPVPAjustadaForm vista, final Frame vistaParent) {
        super(vista, vistaParent);

        this.vista = vista;
        bordeSpins = vista.jSpinnerNumPoblaciones.getBorder();

    }

    /**
     * Resets the form to two age groups and one population and builds a fresh table dialog; the
     * old dialog is disposed first so only one exists.
     */
    public void botonLimpiarActionPerformed() {

        vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));

        if (null != formTabla) {
            formTabla.dispose();
        }

        // The dialog asks this controller for its validator, so each check it runs sees the
        // current datos and metaCabeceras rather than a copy taken now.
        formTabla = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("ComunController.mensaje1")) {
            @Override
            public PluginValidador getValidador() {
                return TasaAPVPAjustadaController.this.getPluginValidador();
            }
        };

        formTabla.setSize(368, 301);
        formTabla.jPanelTabla.setSize(336, 211);

        // Headers are rebuilt together with datos below so that all three arrays again describe
        // one population and two groups before addJtabla reads them.
        metaCabeceras = new Object[]{"",
            bundle.getString("TasaAPVPAjustadaController.mensaje9"), "1"
        };

        cabeceras = new Object[]{
            bundle.getString("TasaAPVPAjustadaController.mensaje5"),
            bundle.getString("LabelPoblacion.Text"),
            bundle.getString("TasaAPVPAjustadaController.mensaje8"),
            bundle.getString("LabelPoblacion.Text")
        };

        vista.jSpinnerNumeroGE.setValue(2);
        vista.jSpinnerNumPoblaciones.setValue(1);

        datos = new Object[][]{
            {
                new Long(1), new Long(0), new Long(0), new Long(0)
            },
            {
                new Long(2), new Long(0), new Long(0), new Long(0)
            }
        };

        // The fresh dialog has no grid yet, so grid here still refers to the one on the disposed
        // dialog.
        addJtabla();

    }

    @Override
    public void setPluginTransversalPolicy() {

        // Fixes the keyboard focus order: spinners, then the two import buttons, the table button
        // and the action buttons; it is reapplied after the population count changes.
        Vector order = new Vector<>(8);

        order.add(vista.jSpinnerNumeroGE);
        order.add(vista.jSpinnerNumPoblaciones);
        order.add(vista.jBAbrirAPVP);
        order.add(vista.jBAbrirPE);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);

    }

    /**
     * The cast holds because getPluginValidador always builds an APVPAjustadaValidador.
     */
    public void botonCalcularActionPerformed(final ActionEvent evt) {

        APVPAjustadaValidador validador = (APVPAjustadaValidador) getPluginValidador();

        presentaErrores_Resultados(validador);

    }

    /**
     * Builds one result row per population: column 1 of every row gives the standard populations
     * shared by all populations, and population cont supplies its APVP and population columns 2 *
     * cont and 2 * cont + 1. With two populations, cont = 1 reads columns 2 and 3 and labels the
     * row metaCabeceras[2], and cont = 2 reads columns 4 and 5 with label metaCabeceras[3].
     */
    public String[][] calculaResultados() {

        int poblaciones = (int) vista.jSpinnerNumPoblaciones.getValue();

        ArrayList<Long> listaPE = new ArrayList<>();

        for (int fila = 0; fila < datos.length; fila++) {
            // Going through String.valueOf accepts a Long or a numeric String; text that is not an
            // integer, such as a Double printed as 3.0, makes Long.valueOf throw
            // NumberFormatException.
            listaPE.add(Long.valueOf(String.valueOf(datos[fila][1])));
        }

        // Rows are sized from the spinner while the loop below counts from metaCabeceras, so the
        // two have to agree, which jSpinnerNumPoblacionesStateChanged keeps by adding or removing
        // one label per population.
        String[][] resultado = new String[poblaciones][4];

        for (int cont = 1; cont < metaCabeceras.length - 1; cont++) {

            ArrayList<Long> listaAPVP = new ArrayList<>();
            ArrayList<Long> listaPoblacionGE = new ArrayList<>();

            for (int fila = 0; fila < datos.length; fila++) {
                listaAPVP.add(Long.valueOf(String.valueOf(datos[fila][2 * cont])));
            }

            for (int fila = 0; fila < datos.length; fila++) {
                listaPoblacionGE.add(Long.valueOf(String.valueOf(datos[fila][2 * cont + 1])));
            }

            APVPAjustadaCalculos calculos = new APVPAjustadaCalculos(listaAPVP, listaPE, listaPoblacionGE);

            // metaCabeceras is offset by one from cont because its first two entries do not belong
            // to any population.
            resultado[cont - 1][0] = metaCabeceras[cont + 1].toString();
            resultado[cont - 1][1] = Formateador.formatoDecimales02.format(calculos.getAPVPTotal());
            resultado[cont - 1][2] = Formateador.formatoDecimales02.format(calculos.getTBAPVP());
            resultado[cont - 1][3] = Formateador.formatoDecimales02.format(calculos.getTAjustadaAPVP());
        }

        return resultado;

    }

    /**
     * Writes the report: the source files of both imports, the two spinner values, then a result
     * table whose rows come from the inherited resultados field.
     */
    public void presentaResultados() {

        Presentador presentadora = new Presentador(formPral);

        presentadora.setMetodo("APVA");

        presentadora.presentaTitulo(vista.titulo);

        presentadora.presentaInfoArchivo(
                archivoTrabajo,
                tablaTrabajo,
                bundle.getString("TasaAPVPAjustadaController.mensaje8"),
                mapaSeleccion,
                new String[]{
                    bundle.getString("TasaAPVPAjustadaController.mensaje1"),
                    bundle.getString("ComunController.mensaje7"),
                    bundle.getString("TasaAPVPAjustadaController.mensaje8"),
                    bundle.getString("LabelPoblacion.Text")
                }
        );

        presentadora.presentaInfoArchivo(
                archivoTrabajo2,
                tablaTrabajo2,
                bundle.getString("ComunValidador.mensaje6"),
                mapaSeleccion2,
                new String[]{
                    bundle.getString("ComunController.mensaje7"),
                    bundle.getString("ComunValidador.mensaje6")
                }
        );

        presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        String[] nombre_Campos = new String[2];
        nombre_Campos[0] = bundle.getString("LabelNumeroGruposEdad.Text") + ":";
        nombre_Campos[1] = bundle.getString("ComunController.mensaje29") + ":";

        String[] valor_Campos = new String[2];

        valor_Campos[0] = ((Integer) vista.jSpinnerNumeroGE.getValue()).toString();
        valor_Campos[1] = ((Integer) vista.jSpinnerNumPoblaciones.getValue()).toString();

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 100);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(bundle.getString("ComunController.mensaje15") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        String[] cbs = new String[4];
        cbs[0] = bundle.getString("LabelPoblacion.Text");
        cbs[1] = bundle.getString("TasaAPVPAjustadaController.mensaje8");
        cbs[2] = bundle.getString("TasaAPVPAjustadaController.mensaje6");
        cbs[3] = bundle.getString("TasaAPVPAjustadaController.mensaje7");

        // Headers and values get the same width array so their columns line up; the four headers
        // follow the column order calculaResultados fills: label, then its three computed figures.
        presentadora.construyeCabecerasResultados(cbs, new int[]{140, 80, 130, 145});

        presentadora.construyeValoresResultados(resultados, new int[]{140, 80, 130, 145});

        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

    }

    /**
     * Imports age groups, APVP values and populations for every population identifier, resizes the
     * spinners to match and refills datos from the data.
     */
    public void botonAutomaticoActionPerformed(final ActionEvent evt) {

        datosExternos = null;

        if (null == formPral) {
            datosExternos = new APVPAjustadaDatos(vista, null, null);
        } else {
            datosExternos = new APVPAjustadaDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }

        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        int numGES = datosExternos.getNumGEs();

        // At least two age groups are required; fewer shows a warning and leaves the table
        // unchanged.
        if (numGES < 2) {
            advertirGruposEdadNoValidos();
            return;
        }

        ArrayList<String> identificadores = datosExternos.getIdentificadoresPoblacion();

        int numPoblaciones = identificadores.size();

        int valorSpinGES = (int) vista.jSpinnerNumeroGE.getValue();

        // When nonzero standard populations are already entered, the group count of the new data
        // has to equal the spinner value, otherwise those rows would no longer fit.
        if (existenPoblacionesEst() && numGES != valorSpinGES) {
            advertirNoCoincidentes(numGES, valorSpinGES);
            return;
        }

        // The loops below index datos with numGES rows and two columns per identifier starting at
        // column 2, so datos must already have that shape after these spinner updates.
        vista.jSpinnerNumPoblaciones.setValue(numPoblaciones);
        vista.jSpinnerNumeroGE.setValue(numGES);

        // j is the APVP column of the current population; each identifier consumes two columns, so
        // the first writes to columns 2 and 3, the second to 4 and 5.
        int j = 2;

        for (String identificador : identificadores) {
            // Each identifier is split on " / " before the values are looked up. Column 0 is
            // rewritten for every identifier.
            Object[] edades = datosExternos.getValoresGE(identificador.split(" / ")).toArray();
            Object[] poblaciones = datosExternos.getValoresPoblacion(identificador.split(" / ")).toArray();
            Object[] apvps = datosExternos.getValoresAPVP(identificador.split(" / ")).toArray();

            int i = 0;
            for (Object edad : edades) {
                datos[i][0] = edad;
                i++;
            }

            i = 0;
            for (Object apvp : apvps) {
                datos[i][j] = apvp;
                i++;
            }

            j++;
            i = 0;

            for (Object pob : poblaciones) {
                datos[i][j] = pob;
                i++;
            }

            j++;

        }

        // Two entries are put in front of the identifiers so the list has the metaCabeceras
        // layout: "" and the group label, then one label per population.
        identificadores.add(0, bundle.getString("TasaAPVPAjustadaController.mensaje9"));

        identificadores.add(0, "");

        // toArray(T[]) reuses the existing array when it has room for all entries, otherwise it
        // returns a new one.
        metaCabeceras = identificadores.toArray(metaCabeceras);

        addJtabla();

        vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
    }

    /**
     * Imports the standard population: ages go to column 0 and populations to column 1 of the
     * existing rows.
     */
    public void botonAutomatico2ActionPerformed(final ActionEvent evt) {

        if (null == formPral) {
            datosExternos2 = new APVPAjustadaDatos.PoblacionEstandar(vista, null, null);
        } else {
            datosExternos2 = new APVPAjustadaDatos.PoblacionEstandar(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }

        if (!comprobarDatosExternos2(datosExternos2)) {
            return;
        }

        int numGES = datosExternos2.getValoresPoblaciones().size();

        // The group count is taken from the file only when no nonzero standard population exists
        // yet; otherwise the current row count stays.
        if (!existenPoblacionesEst()) {
            vista.jSpinnerNumeroGE.setValue(numGES);
        }

        int i = 0;
        for (String edad : datosExternos2.getValoresGE()) {
            // Values past the last row of datos are dropped, so a file with more groups than the
            // table leaves the extra ones out.
            if (i < datos.length) {
                datos[i][0] = edad;
            }
            i++;
        }

        i = 0;
        for (Long poblacion : datosExternos2.getValoresPoblaciones()) {
            try {
                // An index past the last row raises ArrayIndexOutOfBoundsException, which is
                // caught per value, so surplus populations are skipped as with the ages above.
                datos[i++][1] = poblacion;
            } catch (ArrayIndexOutOfBoundsException ex) {
            }
        }

        addJtabla();

        vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));

    }

    /**
     * Opens the table dialog for manual editing and, when the user does not accept, restores the
     * table as it was before opening.
     */
    void jButDefTablaDatosActionPerformed(final ActionEvent evt) {

        // The snapshot copies every cell into new row arrays, so changes written into the existing
        // datos rows do not reach it.
        Object[][] datosAntes = new Object[datos.length][datos[0].length];

        for (int i = 0; i < datos.length; i++) {
            for (int j = 0; j < datos[0].length; j++) {
                datosAntes[i][j] = datos[i][j];
            }
        }

        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);

        // isAceptado is read right after setVisible returns; on cancel the grid is rebuilt so it
        // shows the restored data again.
        if (!formTabla.isAceptado()) {
            datos = datosAntes;
            addJtabla();
        } else {
            vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        }

    }

    /**
     * Vuelve a crear la tabla de datos en el formulario de tablas.
     */
    @SuppressWarnings("unchecked")
    private void addJtabla() {

        formTabla.setSize(593, 251);
        formTabla.jPanelTabla.setSize(561, 150);

        // Only the previous grid is removed, so the panel holds exactly one table after each
        // rebuild.
        if (grid != null) {
            formTabla.jPanelTabla.remove(grid);
        }

        grid = new Grid(3, metaCabeceras, cabeceras, datos, 100);
        grid.setFactorMultiplicacion(1, 2);
        grid.establecerFormatoEnterosLargo();
        grid.establecerFormatoDecimales(3);
        formTabla.jPanelTabla.add(grid);
        // Sized after it is added so it fills the panel at the size set at the top of this method.
        grid.setSize(formTabla.jPanelTabla.getWidth(), formTabla.jPanelTabla.getHeight());

    }

    /**
     * Adds or removes one APVP column, one population column and one group label per population so
     * that datos has 2 * populations + 2 columns.
     */
    void jSpinnerNumPoblacionesStateChanged(final ChangeEvent evt) {

        boolean modificado = false;

        String valueSTR = String.valueOf(vista.jSpinnerNumPoblaciones.getValue());

        int poblaciones = Integer.parseInt(valueSTR);

        int numCols = 2 * poblaciones + 2;

        ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
        ArrayList cabecerasTmp = ArrayListTablasRennevan.toArrayList(cabeceras);
        ArrayList metaCabecerasTmp = ArrayListTablasRennevan.toArrayList(metaCabeceras);

        if (numCols > cabeceras.length) {

            int dif = numCols - cabeceras.length;

            // New labels are numbered from the current label count minus one: with ["", label,
            // "1"] this starts at 2, so going from one to two populations adds columns 4 and 5 and
            // the label "2".
            int i = metaCabecerasTmp.size() - 1;

            // dif is even because both column counts are even, so each pass adds one population
            // and the loop ends when dif reaches 0; dropping from three populations to one gives
            // dif 4 and two passes.
            while (dif > 1) {

                modificado = true;

                for (ArrayList listaTmp : datosTmp) {
                    listaTmp.add(new Long(0));
                    listaTmp.add(new Long(0));
                }

                cabecerasTmp.add(bundle.getString("TasaAPVPAjustadaController.mensaje8"));
                cabecerasTmp.add(bundle.getString("LabelPoblacion.Text"));
                metaCabecerasTmp.add(String.valueOf(i));
                i++;
                dif -= 2;

            }

        } else if (numCols < cabeceras.length) {

            int dif = cabeceras.length - numCols;

            while (dif > 0) {

                modificado = true;

                for (ArrayList listaTmp : datosTmp) {
                    // Removing the last two cells of every row drops the columns of the last
                    // population, so its data is lost if the count is raised again.
                    listaTmp.remove(listaTmp.size() - 1);
                    listaTmp.remove(listaTmp.size() - 1);
                }

                cabecerasTmp.remove(cabecerasTmp.size() - 1);
                cabecerasTmp.remove(cabecerasTmp.size() - 1);
                metaCabecerasTmp.remove(metaCabecerasTmp.size() - 1);
                dif -= 2;

            }

        }

        // The arrays are replaced only after a change, which avoids rebuilding the grid when the
        // spinner value already matches the table.
        if (modificado) {
            datos = datosTmp.toTwoDimensionalArray();
            cabeceras = cabecerasTmp.toArray();
            metaCabeceras = metaCabecerasTmp.toArray();
            addJtabla();
        }

        // Runs on every change, even without a resize.
        setPluginTransversalPolicy();

    }

    /**
     * Appends or drops rows at the end of datos so that the row count equals the age-group
     * spinner.
     */
    void jSpinnerNumGEStateChanged(final ChangeEvent evt) {

        boolean modificado = false;
        int gruposEdad = (int) vista.jSpinnerNumeroGE.getValue();

        ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);

        if (gruposEdad > datosTmp.size()) {

            while (gruposEdad > datosTmp.size()) {

                modificado = true;

                ArrayList listaTmp = new ArrayList();

                // A new row gets as many cells as there are headers; column 0 numbers it one past
                // the current row count and all other cells start at 0.
                for (int i = 0; i < cabeceras.length; i++) {
                    if (i == 0) {
                        listaTmp.add(new Long(datosTmp.size() + 1));
                    } else {
                        listaTmp.add(new Long(0));
                    }
                }

                datosTmp.add(listaTmp);

            }

        } else if (gruposEdad < datosTmp.size()) {

            while (gruposEdad < datosTmp.size()) {
                modificado = true;
                // Rows are removed from the end, so the last age groups and their values are
                // discarded.
                datosTmp.remove(datosTmp.size() - 1);
            }

        }

        if (modificado) {
            datos = datosTmp.toTwoDimensionalArray();
            addJtabla();
        }

    }

    /**
     * Tells the user that the group count read from the data differs from the spinner value.
     */
    private void advertirNoCoincidentes(int numGES, int valorSpinGES) {

        String mns;

        String cadena = bundle.getString("TasaAPVPAjustadaController.mensaje3");

        mns = MessageFormat.format(cadena, numGES)
                + " (" + numGES + ") y\n"
                + bundle.getString("TasaAPVPAjustadaController.mensaje4") + " (" + valorSpinGES + ")  \n"
                + bundle.getString("ComunController.mensaje28") + ". \n"
                + bundle.getString("ComunController.mensaje17") + ".";
        JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    private void advertirGruposEdadNoValidos() {

        String mns;

        mns = bundle.getString("TasaAPVPAjustadaController.mensaje2") + ". \n"
                + ""
                + bundle.getString("ComunController.mensaje17") + ".";
        JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    void jSpinnerFocusGained(final FocusEvent evt) {

        // The focus event may come from the spinner's inner editor, so the JSpinner is found by
        // climbing its ancestors.
        JSpinner fuente = (JSpinner) javax.swing.SwingUtilities.getAncestorOfClass(JSpinner.class, evt.getComponent());
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));

    }

    void jSpinnerFocusLost(final FocusEvent evt) {

        JSpinner fuente = (JSpinner) javax.swing.SwingUtilities.getAncestorOfClass(JSpinner.class, evt.getComponent());
        fuente.setBorder(bordeSpins);

    }

    /**
     * Reports whether any row within the spinner's group count has a nonzero standard population
     * in column 1, accepting a Long or a Double cell.
     */
    private boolean existenPoblacionesEst() {

        boolean existen = false;
        int valorSpinGE = Integer.parseInt(vista.jSpinnerNumeroGE.getValue().toString());

        // The loop reads as many rows as the spinner shows, so datos must already have at least
        // that many rows.
        for (int i = 0; i < valorSpinGE; i++) {
            try {
                Long num = (Long) datos[i][1];
                if (num != 0) {
                    existen = true;
                    return existen;
                }
            } catch (ClassCastException cce) {
                Double num = (Double) datos[i][1];
                if (num != 0.0) {
                    existen = true;
                    return existen;
                }
            }
        }
        return existen;

    }

    /**
     * Builds a new validator on every call from the current table and the population spinner, so
     * it always checks what the table holds at that moment.
     */
    private PluginValidador getPluginValidador() {

        int numPob = (int) vista.jSpinnerNumPoblaciones.getValue();

        return new APVPAjustadaValidador(datos, metaCabeceras, numPob);

    }

    /**
     * After the base checks, looks for missing values in the external data, ignoring the
     * population identifier variable and adding that name with "0" appended, as the lists below
     * set out.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        if (!super.compruebaDatosExternos(datosExternos)) return false;
        return new ValidadorMapaDatosExternosNoTieneMissings().run(
                datosExternos,
                getVista(),
                new VarsAIgnorar(new String[] {
                    APVPAjustadaDatos.variableIdentificadoresPoblacion,
                }),
                new VarsAAnadir(new String[]{
                    APVPAjustadaDatos.variableIdentificadoresPoblacion + "0",
                }),
                new VarsOpcionales(new String[]{}),
                ValidadorOptions.mostrarErrores
        );
    }

    @Override
    public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
        // The standard-population data gets the same missing-value check, but with no variables
        // ignored or added.
        if (!super.compruebaDatosExternos2(datosExternos)) return false;
        return new ValidadorMapaDatosExternosNoTieneMissings().run(
                datosExternos,
                getVista(),
                ValidadorOptions.mostrarErrores
        );
    }

}
