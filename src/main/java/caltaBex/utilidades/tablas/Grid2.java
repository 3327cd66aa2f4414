/*
 * Shows one data matrix as two tables inside a scroll pane: a one-column table for index 0, used
 * as the row header so it stays visible, and an editable table for the remaining columns, both
 * reading the same datos and cabeceras arrays through their models. The constructor only builds
 * and styles the tables and scroll bars. setSize does the layout: establecerAnchos fits the column
 * width first, establecerAltos then applies heights, and only then is the scroll pane added.
 * Scroll bar listeners snap horizontal scrolling to whole columns and vertical scrolling to whole
 * rows.
 */
package caltaBex.utilidades.tablas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class Grid2 extends JPanel {
    private JTable tablaMovil;
    private JTable tablaFija;
    private JScrollPane scroll;

    private Object[] cabeceras;
    private Object[][] datos;

    /**
     * Par&aacute;metro pero en p&iacute;xeles que mide el ancho de cada una de las columnas.
     */
    private int anchoColumnas;
    /**
     * Row and header height in pixels; 0, as passed by the three-argument constructor, keeps the
     * default row height and skips establecerAltos.
     */
    private int altoFilas;

    public Grid2(final int anchoCeldas, final Object[] cabeceras,
            final Object[][] datos) {
        this(anchoCeldas, 0, null, cabeceras, datos);
    }

    public Grid2(final int anchoCeldas, final int altoCeldas,
            final Color colorCabeceras, final Object[] cabeceras,
            final Object[][] datos) {
        BorderLayout layout = new BorderLayout();
        this.cabeceras = cabeceras;
        this.datos = datos;
        this.anchoColumnas = anchoCeldas;
        this.altoFilas = altoCeldas;
        this.setLayout(layout);

        /*
         * Declaro las dos tablas con sus modelos.
         */
        ModeloColumnasMoviles modelo1 = new ModeloColumnasMoviles(datos,
                cabeceras);
        // Each selection change also starts editing the cell and selects all its text, so typing
        // replaces the value; the cast expects this table's editors to use a JTextField.
        tablaMovil = new JTable(modelo1) {
            public void changeSelection(int row, int column, boolean toggle,
                    boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                }
            }
        };
        Font fuenteArial = new Font("Sans Serif", Font.PLAIN, 12);

        if (null != colorCabeceras) {
            tablaMovil.getTableHeader().setBackground(colorCabeceras);
        }
        tablaMovil.getTableHeader().setReorderingAllowed(false);
        tablaMovil.setRowSelectionAllowed(false);
        tablaMovil.setCellSelectionEnabled(true);
        tablaMovil.addKeyListener(new TablasKeyListener(tablaMovil));
        // Makes JTable end an active edit when focus leaves the table, so a typed value is not
        // left pending in the editor.
        tablaMovil.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tablaMovil.getTableHeader().setFont(fuenteArial);
        tablaMovil.setFont(fuenteArial);

        ModeloColumnaFija modelo2 = new ModeloColumnaFija(datos, cabeceras);
        tablaFija = new JTable(modelo2);
        if (null != colorCabeceras) {
            tablaFija.getTableHeader().setBackground(colorCabeceras);
        }
        // Read after the optional custom colour so the fixed cells take the header background,
        // custom or default, and look like a header column.
        Color colorColumnas = tablaFija.getTableHeader().getBackground();
        tablaFija.getTableHeader().setReorderingAllowed(false);
        tablaFija.getTableHeader().setFont(fuenteArial);
        tablaFija.setFont(fuenteArial);
        tablaFija.setBackground(colorColumnas);
        // Its cells cannot be selected or edited; key and edit handling is wired only on the
        // movable table.
        tablaFija.setEnabled(false); // Desactiva la columna fija

        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(JLabel.CENTER);
        tablaFija.getColumnModel().getColumn(0).setCellRenderer(render);

        /*
         * Monto el scroll con la tabla m&oacute;vil dentro.
         */
        scroll = new JScrollPane(getTablaMovil());

        JScrollBar horizontalSc = scroll.getHorizontalScrollBar();
        horizontalSc.setModel(new GridScrollsBoundedRangeModel());
        horizontalSc.addAdjustmentListener(new EscuchadoraAjustes(true));
        JScrollBar verticalSc = scroll.getVerticalScrollBar();
        verticalSc.setModel(new GridScrollsBoundedRangeModel());
        verticalSc.addAdjustmentListener(new EscuchadoraAjustes(false));
    }

    /**
     * Must run before the grid is shown, since only here are widths, row header, corner and scroll
     * pane set up. establecerAnchos goes first because it can shrink anchoColumnas, and
     * establecerAltos and the increments below use the shrunk value.
     */
    public void setSize(int anchoOrig, int altoOrig) {
        /*
         * Establecer los anchos.
         */
        int ancho = anchoOrig;
        int alto = altoOrig;

        establecerAnchos(ancho, alto);

        /*
         * Establecer los altos.
         */
        if (altoFilas > 0)
            this.establecerAltos();

        /*
         * Hay que montar el scroll
         */
        super.setSize(ancho, alto);
        this.add(getScroll(), BorderLayout.CENTER);
        // One click or page step moves exactly one column, matching the snapping in
        // EscuchadoraAjustes.
        this.getScroll().getHorizontalScrollBar().setUnitIncrement(
                anchoColumnas);
        this.getScroll().getHorizontalScrollBar().setBlockIncrement(
                anchoColumnas);
    }

    /**
     * A vertical bar is expected when the rows plus one header row are taller than the panel
     * height less 2 pixels, minus the horizontal bar's height when all columns, movable plus
     * fixed, at the current width are wider than the panel.
     */
    private void establecerAnchos(int anchoOrig, int altoOrig) {
        int altoCeldas = altoFilas > 0 ? altoFilas : tablaFija.getRowHeight();
        int alto = altoCeldas * (tablaFija.getRowCount() + 1);

        // Para comprobar si hay que tener en cuenta el ancho de la barra de
        // desplazamiento
        int altoDisp = altoOrig - 2;
        int numCols = tablaMovil.getColumnCount() + 1;
        if (anchoColumnas * numCols > anchoOrig)
            altoDisp -= (int) getScroll().getHorizontalScrollBar().
                    getPreferredSize().getHeight();

        if (alto >= altoDisp) {
            // Ver cuantas columnas entran y a que ancho
            int numColumnas = anchoOrig / anchoColumnas;
            int anchoScroll = (int) scroll.getVerticalScrollBar().
                    getPreferredSize().getWidth() + 1;
            int anchoDisponible = anchoOrig - anchoScroll - 2;

            anchoColumnas = anchoDisponible / numColumnas;
        }

        // Min, max, preferred and current width are all set, with auto-resize off, so the column
        // stays at anchoColumnas.
        TableColumn columnaFija = tablaFija.getColumnModel().getColumn(0);

        columnaFija.setMaxWidth(anchoColumnas);
        columnaFija.setMinWidth(anchoColumnas);
        columnaFija.setPreferredWidth(anchoColumnas);
        columnaFija.setWidth(anchoColumnas);
        tablaFija.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // As the row header, the fixed table scrolls vertically with the movable one but stays put
        // when scrolling horizontally; its header fills the upper-left corner.
        JViewport viewport = new JViewport();

        viewport.setView(tablaFija);

        viewport.setPreferredSize(tablaFija.getPreferredSize());

        scroll.setRowHeaderView(viewport);

        scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER,
                tablaFija.getTableHeader());

        for (int i = 0; i < tablaMovil.getColumnCount(); i++) {
            TableColumn columna = tablaMovil.getColumnModel().
                    getColumn(i);

            columna.setMaxWidth(anchoColumnas);
            columna.setMinWidth(anchoColumnas);
            columna.setPreferredWidth(anchoColumnas);
            columna.setWidth(anchoColumnas);
        }

        tablaMovil.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tablaMovil.repaint();
    }

    /**
     * Header width for the movable table is anchoColumnas times cabeceras.length - 1, the number
     * of movable columns, with the same height as the rows.
     */
    private void establecerAltos() {
        int alto = altoFilas;
        int ancho = anchoColumnas;
        Dimension d = new Dimension(ancho, alto);

        tablaFija.setRowHeight(altoFilas);
        tablaFija.getTableHeader().setPreferredSize(d);
        tablaFija.getTableHeader().setMinimumSize(d);
        tablaFija.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        ancho = anchoColumnas * (cabeceras.length - 1);
        d = new Dimension(ancho, alto);
        tablaMovil.setRowHeight(altoFilas);
        tablaMovil.getTableHeader().setPreferredSize(d);
        tablaMovil.getTableHeader().setMinimumSize(d);
        tablaMovil.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    /**
     * Establece en la tabla el editor para cadenas.
     */
    public void establecerFormatoCadenas() {
        JTextField txt = new JTextField();
        FormatoCadenasEditor editor = new FormatoCadenasEditor(txt);
        // Applies to columns reported as String; ModeloColumnasMoviles gives the class of the
        // first non-null value in a column, or Object if all are null.
        tablaMovil.setDefaultEditor(String.class, editor);
    }

    /**
     * Establece en la tabla el editor para números enteros.
     */
    public void establecerFormatoEnteros() {
        JTextField txt = new JTextField();
        FormatoEnterosEditor editor = new FormatoEnterosEditor(txt);
        tablaMovil.setDefaultEditor(Integer.class, editor);
    }

    /**
     * Establece en la tabla el formato para enteros largos de zona movil.
     */
    public void establecerFormatoEnterosLargo() {
        JTextField txt = new JTextField();
        FormatoEnterosLargoEditor editor = new FormatoEnterosLargoEditor(txt);
        tablaMovil.setDefaultEditor(Long.class, editor);
    }

    /**
     * Establece en la tabla el formato introducido de decimales.
     *
     * @param numDecimales Especifica el número de decimales a mostrar.
     */
    public void establecerFormatoDecimales(int numDecimales) {
        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt,
                numDecimales);
        tablaMovil.setDefaultEditor(Double.class, editor);
        tablaMovil.setDefaultRenderer(Double.class, new FormatoDecimalesRender(
                numDecimales));
    }

    /**
     * Establece en la tabla el formato para valores reales.
     *
     * @param numDecimales Número de decimales a mostrar.
     */
    public void establecerFormatoDecimalesNulables(int numDecimales) {
        JTextField txt = new JTextField();
        FormatoDecimalesNulablesEditor editor = new FormatoDecimalesNulablesEditor(
                txt, numDecimales);
        // Registering Double.class again replaces the earlier editor and renderer, so between the
        // two decimal methods the last call wins.
        tablaMovil.setDefaultEditor(Double.class, editor);
        tablaMovil.setDefaultRenderer(Double.class, new FormatoDecimalesRender(
                numDecimales));
    }

    public JTable getTablaMovil() {
        return tablaMovil;
    }

    public JScrollPane getScroll() {
        return scroll;
    }

    private class EscuchadoraAjustes implements AdjustmentListener {
        private boolean horizontal;

        private EscuchadoraAjustes(boolean horizontal) {
            this.horizontal = horizontal;
        }

        public void adjustmentValueChanged(AdjustmentEvent e) {
            if (horizontal) {
                int numPixSalto = anchoColumnas;
                // Rounds up to the next whole column: with columns of 96, a value of 130 gives
                // remainder 34 and 1 jump, raised to 2, so the bar moves to 192.
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;

                if (resto > 0)
                    numSaltos++;
                getScroll().getHorizontalScrollBar().setValue(
                        numSaltos * numPixSalto);
            } else
            {
                // Rounds to the nearest whole row instead: with rows of 16, 23 has remainder 7 and
                // snaps down to 16, while 24 has remainder 8 and snaps up to 32.
                int numPixSalto = getTablaMovil().getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;

                if (resto < numPixSalto / 2)
                    getScroll().getVerticalScrollBar().setValue(
                            numSaltos * numPixSalto);
                else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    getScroll().getVerticalScrollBar().setValue(
                            numSaltos * numPixSalto);
                }
            }

        }
    }

    public JTable getTablaFija() {
        return tablaFija;
    }

}
