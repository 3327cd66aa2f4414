package caltaBex.utilidades.tablas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Tabla de entrada de datos con una fila de metacabeceras sobre las cabeceras
 * y N columnas fijas (tablaFija) junto a una tabla desplazable con el resto de
 * columnas (tablaMovil). Como en Grid2, los modelos de ambas tablas se
 * construyen sobre las mismas matrices datos y cabeceras, de modo que lo
 * editado en cualquiera de ellas se escribe en esa única matriz.
 *
 * Cada metacabecera agrupa varias columnas contiguas. Las metacabeceras de la
 * zona fija son las vacías iniciales (al menos una y como mucho una por
 * columna fija; la última abarca el resto de columnas fijas). Las demás se
 * reparten sobre las columnas móviles según setFactorMultiplicacion: por
 * defecto cada metacabecera abarca una columna.
 */
public class Grid extends JPanel {

    /**
     * Ancho por omisión de las columnas, en píxeles
     */
    private static final int ANCHO_POR_OMISION = 100;

    private JTable tablaMovil;
    private JTable tablaFija;
    /**
     * Tabla de una fila con una columna por metacabecera (columna i =
     * metacabecera i)
     */
    private JTable tablaMetacabeceras;
    /**
     * Metacabeceras de la zona fija, sobre el mismo modelo
     */
    private JTable tablaMetacabecerasFija;
    private JScrollPane scroll;

    private Object[] metaCabeceras;
    private Object[] cabeceras;

    /**
     * Número de metacabeceras (de la zona móvil) que deben verse a la vez
     */
    private int metasVisibles;
    /**
     * Ancho de las columnas fijas, en píxeles
     */
    private int anchoColumnasFijas;
    /**
     * Ancho de las columnas móviles, en píxeles
     */
    private int anchoColumnas;
    private int columnasFijas;
    private int numMetasFijas;

    /**
     * Columnas que abarca cada metacabecera a partir de una columna móvil dada
     * (columna móvil desde la que se aplica, columnas por metacabecera)
     */
    private final TreeMap<Integer, Integer> factores = new TreeMap<Integer, Integer>();

    public Grid(final int metasVisibles, final Object[] metaCabeceras,
            final Object[] cabeceras, final Object[][] datos) {
        this(metasVisibles, metaCabeceras, cabeceras, datos, ANCHO_POR_OMISION);
    }

    public Grid(final int metasVisibles, final Object[] metaCabeceras,
            final Object[] cabeceras, final Object[][] datos, final int anchoCeldas) {
        this(metasVisibles, metaCabeceras, cabeceras, datos, anchoCeldas, 1);
    }

    /**
     * Constructora
     *
     * @param metasVisibles Número de metacabeceras de la zona móvil que deben
     * verse a la vez; si no caben todas las columnas, su ancho se ajusta para
     * que se vean justo esas
     * @param metaCabeceras Metacabeceras
     * @param cabeceras Cabeceras de las columnas
     * @param datos Datos (fila, columna)
     * @param anchoCeldas Ancho de cada columna, en píxeles
     * @param columnasFijas Número de columnas fijas (a la izquierda)
     */
    public Grid(final int metasVisibles, final Object[] metaCabeceras,
            final Object[] cabeceras, final Object[][] datos, final int anchoCeldas,
            final int columnasFijas) {
        this.metasVisibles = metasVisibles;
        this.metaCabeceras = metaCabeceras;
        this.cabeceras = cabeceras;
        this.anchoColumnas = anchoCeldas;
        this.anchoColumnasFijas = anchoCeldas;
        this.columnasFijas = columnasFijas;
        this.setLayout(new BorderLayout());
        factores.put(0, 1);

        // Metacabeceras de la zona fija: las vacías iniciales
        numMetasFijas = Math.min(1, metaCabeceras.length);
        while (numMetasFijas < columnasFijas && numMetasFijas < metaCabeceras.length
                && esVacia(metaCabeceras[numMetasFijas])) {
            numMetasFijas++;
        }

        Font fuenteArial = new Font("Sans Serif", Font.PLAIN, 12);

        /*
         * Las dos tablas de datos con sus modelos.
         */
        tablaMovil = new TablaEditable(new ModeloColumnasMoviles(datos, cabeceras, columnasFijas)) {

            @Override
            protected void configureEnclosingScrollPane() {
                super.configureEnclosingScrollPane();
                // La cabecera de la zona móvil lleva encima sus metacabeceras
                if (null != scroll) {
                    scroll.setColumnHeaderView(apilar(tablaMetacabeceras, getTableHeader()));
                }
            }
        };
        tablaFija = new TablaEditable(new ModeloColumnaFija(datos, cabeceras, columnasFijas));

        for (JTable tabla : new JTable[]{tablaMovil, tablaFija}) {
            tabla.getTableHeader().setReorderingAllowed(false);
            tabla.getTableHeader().setFont(fuenteArial);
            tabla.setFont(fuenteArial);
            tabla.setRowSelectionAllowed(false);
            tabla.setCellSelectionEnabled(true);
            tabla.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            tabla.addKeyListener(new TablasKeyListener(tabla));
            tabla.addKeyListener(new TablaMultiplesColsFijasKeyListener(tablaMovil, tablaFija));
            tabla.addFocusListener(new TablasFocusListener(tablaMovil, tablaFija));
            tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

        // La primera columna fija solo rotula las filas: con el color de la cabecera y centrada
        Color colorCabeceras = tablaFija.getTableHeader().getBackground();
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(JLabel.CENTER);
        render.setBackground(colorCabeceras);
        tablaFija.getColumnModel().getColumn(0).setCellRenderer(render);

        /*
         * Metacabeceras: una tabla de una fila, no editable.
         */
        AbstractTableModel modeloMetas = new AbstractTableModel() {

            public int getRowCount() {
                return 1;
            }

            public int getColumnCount() {
                return Grid.this.metaCabeceras.length;
            }

            public Object getValueAt(int fila, int columna) {
                return Grid.this.metaCabeceras[columna];
            }
        };
        tablaMetacabeceras = crearTablaMetacabeceras(modeloMetas, fuenteArial, colorCabeceras);

        DefaultTableColumnModel columnasMetasFijas = new DefaultTableColumnModel();
        for (int i = 0; i < numMetasFijas; i++) {
            columnasMetasFijas.addColumn(new TableColumn(i));
        }
        tablaMetacabecerasFija = crearTablaMetacabeceras(modeloMetas, fuenteArial, colorCabeceras);
        tablaMetacabecerasFija.setAutoCreateColumnsFromModel(false);
        tablaMetacabecerasFija.setColumnModel(columnasMetasFijas);

        /*
         * El scroll con la tabla móvil dentro y la fija como cabecera de filas.
         */
        scroll = new JScrollPane(tablaMovil);
        scroll.setColumnHeaderView(apilar(tablaMetacabeceras, tablaMovil.getTableHeader()));
        JViewport viewport = new JViewport();
        viewport.setView(tablaFija);
        scroll.setRowHeaderView(viewport);
        scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER,
                apilar(tablaMetacabecerasFija, tablaFija.getTableHeader()));

        JScrollBar horizontalSc = scroll.getHorizontalScrollBar();
        horizontalSc.setModel(new GridScrollsBoundedRangeModel());
        horizontalSc.addAdjustmentListener(new EscuchadoraAjustes(true));
        JScrollBar verticalSc = scroll.getVerticalScrollBar();
        verticalSc.setModel(new GridScrollsBoundedRangeModel());
        verticalSc.addAdjustmentListener(new EscuchadoraAjustes(false));

        establecerAnchos();
    }

    /**
     * Tabla que empieza a editar la celda al seleccionarla, con todo su texto
     * seleccionado, de modo que lo tecleado sustituye al valor
     */
    private static class TablaEditable extends JTable {

        TablaEditable(AbstractTableModel modelo) {
            super(modelo);
        }

        @Override
        public void changeSelection(int row, int column, boolean toggle, boolean extend) {
            super.changeSelection(row, column, toggle, extend);
            if (editCellAt(row, column) && getEditorComponent() instanceof JTextField) {
                ((JTextField) getEditorComponent()).selectAll();
            }
        }
    }

    private static JTable crearTablaMetacabeceras(AbstractTableModel modelo, Font fuente, Color fondo) {
        JTable tabla = new JTable(modelo);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(JLabel.CENTER);
        tabla.setDefaultRenderer(Object.class, render);
        tabla.setFont(fuente);
        tabla.setBackground(fondo);
        tabla.setEnabled(false);
        tabla.setFocusable(false);
        tabla.setRowSelectionAllowed(false);
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabla.getTableHeader().setReorderingAllowed(false);
        return tabla;
    }

    private static JPanel apilar(JTable metas, java.awt.Component cabecera) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(metas, BorderLayout.NORTH);
        panel.add(cabecera, BorderLayout.CENTER);
        return panel;
    }

    private static boolean esVacia(Object metaCabecera) {
        return null == metaCabecera || metaCabecera.toString().trim().isEmpty();
    }

    /**
     * A partir de la columna móvil indicada, cada metacabecera abarca factor
     * columnas (hasta la siguiente columna indicada en otra llamada).
     *
     * @param columnaMovil Columna de la zona móvil (0 es la primera)
     * @param factor Número de columnas de cada metacabecera
     */
    public void setFactorMultiplicacion(int columnaMovil, int factor) {
        factores.put(columnaMovil, Math.max(1, factor));
        establecerAnchos();
    }

    /**
     * Columnas móviles que abarca cada metacabecera móvil
     */
    private int[] columnasPorMeta() {
        int numColsMoviles = tablaMovil.getColumnCount();
        int[] columnas = new int[Math.max(0, metaCabeceras.length - numMetasFijas)];
        int c = 0;
        for (int m = 0; m < columnas.length && c < numColsMoviles; m++) {
            Map.Entry<Integer, Integer> factor = factores.floorEntry(c);
            int abarca = Math.min(factor.getValue(), numColsMoviles - c);
            // Un cambio de factor empieza una metacabecera nueva
            Integer siguiente = factores.higherKey(c);
            if (null != siguiente && c + abarca > siguiente) {
                abarca = siguiente - c;
            }
            columnas[m] = abarca;
            c += abarca;
        }
        return columnas;
    }

    public void setSize(int ancho, int alto) {
        // Si no caben todas las columnas móviles, se ajusta su ancho para que se
        // vean justo las metacabeceras indicadas en la constructora
        int[] columnas = columnasPorMeta();
        int visibles = 0;
        for (int m = 0; m < columnas.length && m < metasVisibles; m++) {
            visibles += columnas[m];
        }
        int anchoFijo = anchoColumnasFijas * columnasFijas;
        int altoFilas = tablaMovil.getRowHeight() * (tablaMovil.getRowCount() + 2)
                + tablaMovil.getTableHeader().getPreferredSize().height;
        int anchoDisponible = ancho - anchoFijo - 3;
        if (altoFilas > alto) {
            anchoDisponible -= scroll.getVerticalScrollBar().getPreferredSize().width;
        }
        if (visibles > 0 && anchoColumnas * tablaMovil.getColumnCount() > anchoDisponible) {
            anchoColumnas = Math.max(1, anchoDisponible / visibles);
        }
        establecerAnchos();

        super.setSize(ancho, alto);
        this.add(scroll, BorderLayout.CENTER);
        // Una columna por pulsación, como el ajuste de EscuchadoraAjustes
        scroll.getHorizontalScrollBar().setUnitIncrement(anchoColumnas);
        scroll.getHorizontalScrollBar().setBlockIncrement(anchoColumnas);
    }

    /**
     * Fija el ancho de las columnas de datos y de las metacabeceras
     */
    private void establecerAnchos() {
        for (int i = 0; i < tablaFija.getColumnCount(); i++) {
            fijarAncho(tablaFija.getColumnModel().getColumn(i), anchoColumnasFijas);
        }
        for (int i = 0; i < tablaMovil.getColumnCount(); i++) {
            fijarAncho(tablaMovil.getColumnModel().getColumn(i), anchoColumnas);
        }

        // Metacabeceras fijas: una columna fija cada una; la última, el resto
        for (int i = 0; i < numMetasFijas; i++) {
            int cols = (i == numMetasFijas - 1) ? columnasFijas - i : 1;
            fijarAncho(tablaMetacabecerasFija.getColumnModel().getColumn(i), cols * anchoColumnasFijas);
            // En la tabla de todas las metacabeceras quedan ocultas
            fijarAncho(tablaMetacabeceras.getColumnModel().getColumn(i), 0);
        }
        int[] columnas = columnasPorMeta();
        for (int m = 0; m < columnas.length; m++) {
            fijarAncho(tablaMetacabeceras.getColumnModel().getColumn(m + numMetasFijas),
                    columnas[m] * anchoColumnas);
        }

        tablaFija.setPreferredScrollableViewportSize(tablaFija.getPreferredSize());
        if (null != tablaFija.getParent()) {
            tablaFija.getParent().setPreferredSize(tablaFija.getPreferredSize());
        }
        tablaMetacabeceras.revalidate();
        tablaMovil.revalidate();
        tablaMovil.repaint();
    }

    private static void fijarAncho(TableColumn columna, int ancho) {
        columna.setMinWidth(0);
        columna.setMaxWidth(Math.max(ancho, 0));
        columna.setMinWidth(ancho);
        columna.setPreferredWidth(ancho);
        columna.setWidth(ancho);
    }

    /**
     * Establece en la zona móvil el editor para números enteros.
     */
    public void establecerFormatoEnteros() {
        tablaMovil.setDefaultEditor(Integer.class, new FormatoEnterosEditor(new JTextField()));
    }

    /**
     * Establece en la zona móvil el editor para enteros largos.
     */
    public void establecerFormatoEnterosLargo() {
        tablaMovil.setDefaultEditor(Long.class, new FormatoEnterosLargoEditor(new JTextField()));
    }

    /**
     * Establece en la zona fija el editor para enteros largos.
     */
    public void establecerFormatoEnterosLargoTFija() {
        tablaFija.setDefaultEditor(Long.class, new FormatoEnterosLargoEditor(new JTextField()));
    }

    /**
     * Establece en la zona móvil el formato de decimales.
     *
     * @param numDecimales Número de decimales a mostrar.
     */
    public void establecerFormatoDecimales(int numDecimales) {
        tablaMovil.setDefaultEditor(Double.class, new FormatoDecimalesEditor(new JTextField(), numDecimales));
        tablaMovil.setDefaultRenderer(Double.class, new FormatoDecimalesRender(numDecimales));
    }

    /**
     * Establece en la zona fija el formato de decimales.
     *
     * @param numDecimales Número de decimales a mostrar.
     */
    public void establecerFormatoDecimalesTFija(int numDecimales) {
        tablaFija.setDefaultEditor(Double.class, new FormatoDecimalesEditor(new JTextField(), numDecimales));
        tablaFija.setDefaultRenderer(Double.class, new FormatoDecimalesRender(numDecimales));
    }

    public JTable getTablaMovil() {
        return tablaMovil;
    }

    public JTable getTablaFija() {
        return tablaFija;
    }

    public JTable getTablaMetacabeceras() {
        return tablaMetacabeceras;
    }

    /**
     * Ajusta el desplazamiento a columnas completas (horizontal) y a la fila
     * más próxima (vertical), como en Grid2.
     */
    private class EscuchadoraAjustes implements AdjustmentListener {

        private final boolean horizontal;

        private EscuchadoraAjustes(boolean horizontal) {
            this.horizontal = horizontal;
        }

        public void adjustmentValueChanged(AdjustmentEvent e) {
            int numPixSalto = horizontal ? anchoColumnas : tablaMovil.getRowHeight();
            if (numPixSalto <= 0) {
                return;
            }
            int resto = e.getValue() % numPixSalto;
            int numSaltos = e.getValue() / numPixSalto;
            if (horizontal ? resto > 0 : resto >= numPixSalto / 2) {
                numSaltos++;
            }
            JScrollBar barra = horizontal ? scroll.getHorizontalScrollBar() : scroll.getVerticalScrollBar();
            barra.setValue(numSaltos * numPixSalto);
        }
    }
}
