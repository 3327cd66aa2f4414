package garnoDor.formularios;

import garnoDor.datos.GraficosLineasDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.GraficosLineasValidador;

import renraLia.vistas.DialogoRenraLia;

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
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Clase GraficosLineasController
 * <p>
 * Controlador para el formulario {@link garnoDor.formularios.GraficosLineasForm}
 */
class GraficosLineasController extends PluginController {

    final private GraficosLineasForm vista;         // Formulario manejado por el controlador
    private HashMap<String, ArrayList> mapaResultados;

    private GraficosLineasDatos datosExternos;
    final private Border bordeSpins;
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private final ResourceBundle bundle= GarnoDorBundleBuilder.getBundle();
    /**
     * This initializer reads bundle, so bundle must stay declared above it. Field initializers run
     * in source order, and bundle would still be null here.
     */
    private String[] cabeceras = {bundle.getString("CATEGORÍAS"), bundle.getString("LÍNEA 1"), bundle.getString("LÍNEA 2")};


    private ArrayList<String> rutas;
    private boolean listenersInstalados = false;

    GraficosLineasController(GraficosLineasForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        this.setPluginTransversalPolicy(); /*Aplica el orden para usar el Tab entre componentes*/
        // The spinner's original border is kept so jSpinnerFocusLost can restore it after the
        // highlight.
        this.bordeSpins = vista.jSpinnerCategorias.getBorder();
        configurartabla();
    }


    /** Inicializa Spinners y Tabla, y libera otros componentes
     */
     public void botonLimpiarActionPerformed() {
        // cabeceras is replaced before the spinners change, so any model rebuilt from it gets
        // these headers.
        String linea1 = bundle.getString("GraficosLineasController.mensaje1") +  " 1";
        String linea2 = bundle.getString("GraficosLineasController.mensaje1") +  " 2";
        cabeceras = new String[]{bundle.getString("TituloTablaCategorias.Text"), linea1, linea2};
        vista.jSpinnerLineas.setValue(1);
        vista.jSpinnerCategorias.setValue(2);

        // These cells assume the table has at least two rows and one line column.
        vista.entradaJTable.setValueAt("1",0,0);
        vista.entradaJTable.setValueAt("2",1,0);

        vista.entradaJTable.setValueAt(new Double(0),0,1);
        vista.entradaJTable.setValueAt(new Double(0),1,1);

        liberarAsistente();
    }

    /**
     * Método creado con el fin de establecer el orden en que se recibe el foco en los componentes
     * del formulario.
     */
    public void setPluginTransversalPolicy() {

        // The vector order is the Tab order: both spinners first, then the buttons.
        Vector order = new Vector(8);
        order.add(vista.jSpinnerLineas);
        order.add(vista.jSpinnerCategorias);
        order.add(vista.botonAutomatico);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /** Si hay datos externos se comprueban y si se aceptan se muestran, por el contrario, si no hay datos
     * externos se le indica al asistente que seleccione unos.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

        // Without a main form there is no progress bar or progress label to pass on.
        if (null == formPral)
            this.datosExternos = new GraficosLineasDatos(vista, null, null);
        else
            this.datosExternos = new GraficosLineasDatos(vista, formPral.getProgressBar(),
                formPral.getLabelProgreso());

        // If the external data is rejected, the spinners and table are left as they were.
        if (!comprobarDatosExternos(datosExternos))
            return;

        int numLineas = datosExternos.getCabecerasLineas().size();      // numero de lineas
        vista.jSpinnerLineas.setValue(numLineas);

        int numCategorias = datosExternos.getValoresCategorias().size();// numero de categorias
        vista.jSpinnerCategorias.setValue(numCategorias);

        cabeceras = new String[numLineas +1];
        cabeceras[0] = datosExternos.getCabeceraCategorias();      // cabecera de las categorias
        for (int i=0; i< numLineas; i++)
            cabeceras[i+1] =  datosExternos.getCabecerasLineas().get(i);

        // Rebuilds the table model from the spinner values and the headers just set. This must run
        // before the loops below, which write up to row numCategorias-1 and column numLineas.
        this.jSpinnerLineasStateChanged(null);

        // Column 0 holds the categories, and line j goes into column j+1.
        for (int j=0; j < numLineas; j++)                              // muestra los datos
            for (int i=0; i < numCategorias; i++)
               vista.entradaJTable.setValueAt(datosExternos.getValoresLinea(j).get(i), i, j + 1); //asigna los valores a la tabla
        for (int i=0; i < numCategorias; i++)
               vista.entradaJTable.setValueAt(datosExternos.getValoresCategorias().get(i), i, 0); //asigna los valores a la tabla
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();

        // The validator gets a snapshot of every model cell, together with the category header.
        Object[][] datos = new Object[modelo.getRowCount()][modelo.getColumnCount()];

        for (int i = 0; i < modelo.getRowCount(); i++) {
            for (int j = 0; j < modelo.getColumnCount(); j++) {
                datos[i][j] = modelo.getValueAt(i, j);
            }
        }

        GraficosLineasValidador validador = new GraficosLineasValidador(datos, cabeceras[0]);

       this.presentaErrores_Resultados(validador);
    }


    /**  Calcular y pintar gráfico */
     public String[][] calculaResultados() {
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();

        int numCategorias = (Integer) this.vista.jSpinnerCategorias.getValue();
        int numLineas = (Integer) this.vista.jSpinnerLineas.getValue();
        DefaultCategoryDataset dataset = new DefaultCategoryDataset(); // Datos

        // Starting from the infinities means the first value read sets both limits.
        double limInf = Double.POSITIVE_INFINITY;
        double limSup = Double.NEGATIVE_INFINITY;
        double valor;
        for (int i = 0; i < numCategorias; i++){
           for (int j = 1; j <= numLineas; j++){
                    // Line columns are declared as Double, so their cells are expected to hold
                    // Double values.
                    valor = ((Double) vista.entradaJTable.getValueAt(i, j)).doubleValue();
                    String linea = cabeceras[j];
                    String categoria = vista.entradaJTable.getValueAt(i, 0).toString();
                    if(valor < limInf)
                        limInf = valor;
                    if(valor > limSup)
                        limSup = valor;
                    // The line header is the series key and the category text is the column key.
                    // Two rows with the same category text under one line share a key, so the
                    // later value replaces the earlier one.
                    dataset.addValue(valor, linea, categoria);
            }
        }

        /* Se muestra el cuadro de diálogo del plugin */
        this.porcentajeCalculado = 50;
        cartasAntesEdit.add(this.generarGrafico(dataset, numCategorias, limInf, limSup));
        DialogoRenraLia editor = new DialogoRenraLia(vista, true, 450, 250, cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));

        // Stays true unless the editor returns accepted images, which keeps the plugin from
        // recalculating.
        this.inhibir = true; //Para que no se recalculen los resultados del plugin.

        /* Capturamos el gráfico en modo imagen y creamos una lista de imágenes */
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        if (graficosAceptados && (editor.getImagenes() != null)) {
            this.inhibir = false;
            this.graficos = editor.getImagenes();
            this.cartas = editor.getCartas();
            this.rutas = editor.getRutasAlmacenamiento();
        }

       return null;
    }


    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return mapaResultados;
    }

    /** Imprime el  gráfico */
     public void presentaResultados() {
        Presentador presentadora = new Presentador(this.formPral);

        presentadora.setMetodo("graficosLineas");
        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String []
                                                                  {bundle.getString("GraficosLineasDatos.Dato1"),
                                                                   bundle.getString("GraficosLineasDatos.Dato2")});

        presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje5") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // This needs calculaResultados to have stored an accepted chart first. Otherwise graficos
        // is still null.
        presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
        presentadora.insertaSalto();

        // The storage path note is added only when the editor returned a path for the first chart.
        if(rutas!= null && rutas.get(0)!= null){

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena("*" + bundle.getString("GarnoDor.mensaje6") + " " + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        presentadora = null;
    }

    /** Configura la tabla de entrada de datos.
      * Se implementan funcionalidades (Copiar/Pegar) mediante un KeyListener,
      * editores especiales, ancho de columnas y ajuste del scroll vertical.
      */
    void configurartabla() {

        // terminate cell editing whenever the table loses focus, and set
        // the model value for the cell being edited
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Añade el manejo de teclado de las tablas (Copiar/Pegar)
        if (!listenersInstalados)
            vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

	/* Delimita el formato de celdas de double colocando el editor por defecto a cada una de las columnas */
	JTextField txt = new JTextField();
        // Line values are edited and shown with 3 decimals.
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt,3); // Pone el foco al seleccionar todo el texto
        vista.entradaJTable.setDefaultEditor(Double.class, editor1);
        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);

        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        /* Permite la adecuación de las celdas segun el scrollBar pues las celdas pueden no ser proporcionales
         * al tamaño del panel por ello se ajusta el número de píxeles a desplazar según el alto de las celdas
         * ventana visible solo para las tablas que tengan scroll vertical.
         */
        for(int i = 0; i < vista.entradaJTable.getColumnCount(); i++){
            TableColumn columna = vista.entradaJTable.getColumnModel().getColumn(i);

            //Se establece la celda al tamaño de panel y se le resta uno tan solo para poder ver los extremos.
            //igual para todas la columnas
            int ancho = vista.jScrollPane1.getWidth() / 3;
            int dec = 1;
            ancho -= dec;
            columna.setPreferredWidth(ancho);
            columna.setMaxWidth(ancho);
            columna.setMinWidth(ancho);
        }
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        if (!listenersInstalados) {
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                //Operaciones para ajustar el scroll vertical de las celdas en cada movimiento
                int numPixSalto = vista.entradaJTable.getRowHeight();
                // Snaps the scroll position to the nearest whole row so a row is never shown cut
                // at the top. With a row height of 16, a value of 23 leaves a remainder of 7,
                // below 8, and goes back to 16. A value of 25 leaves 9 and goes forward to 32. A
                // value already on a multiple maps to itself.
                int resto = e.getValue() % numPixSalto;
                int numSaltos =  e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar)e.getSource();

                if(resto < numPixSalto / 2){  //se comprueba si se avanza o se retrocede
                    scroll.setValue(numSaltos * numPixSalto);
                }else if (resto >= (numPixSalto / 2)) {
                    ++numSaltos;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
        listenersInstalados = true;
        }
    }

    private JFreeChart generarGrafico(DefaultCategoryDataset dataset, int numCategorias, double limInf, double limSup){

        JFreeChart grafico = null;
            String domain = cabeceras[0];
            String range = "";

            int numLineas = (Integer) this.vista.jSpinnerLineas.getValue();
            // The legend is shown only when there is more than one line to tell apart.
            boolean leyenda = numLineas > 1;

            grafico = ChartFactory.createLineChart("" , domain, range, dataset,  
                                                    PlotOrientation.VERTICAL, leyenda, false, false); 
            grafico.setBackgroundPaint(Color.WHITE); 

            CategoryPlot plot = (CategoryPlot) grafico.getPlot();

            /* Establecemos el límite vertical del grafico para hacerlo mas vistoso. Recogiendo el limite sup e inf */
            double dif = limSup - limInf;
            double inc_dec = dif * 0.1;
            plot.getRangeAxis().setLowerBound(limInf - inc_dec);
            plot.getRangeAxis().setUpperBound(limSup + inc_dec);

            /* Comenzamos el estilo del gráfico */
            LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();
            renderer.setBaseShapesVisible(true);
            renderer.setBaseShapesFilled(true);
            /* Permitimos poner nuestros propios colores */
            for(int i = 0; i < numLineas; i++) {
            	int c = 5;
            	if( i == 0) {
            		c = 125;
            		Color color = new Color(c,c,c);
                    	renderer.setSeriesPaint(i, color);
                } else if ( i == 1) {
                	c = 185;
                       	Color color = new Color(c,c,c);
                    	renderer.setSeriesPaint(i, color);
                } else if( i == 2) {
            		Color color = new Color(c,c,c);
                    	renderer.setSeriesPaint(i, color);
                } else if( i == 3) {
            		c = 160;
            		Color color = new Color(c,c,c);
                    	renderer.setSeriesPaint(i, color);
                } else if( i == 4) {
            		c = 90;
            		Color color = new Color(c,c,c);
                    	renderer.setSeriesPaint(i, color);
                }

            }

            return grafico;

    }

    /**
     * Evento producido cuando un JSpinner adquiere el foco
     * Se muestra un borde resaltado.
     *
     * @param evt Evento de tipo FocusEvent
     */
    public void jSpinnerFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));

    }


    /**
     * Evento producido cuando un JSpinner pierde el foco
     * Se muestra el borde original.
     *
     * @param evt Evento de tipo FocusEvent
     */
    public void jSpinnerFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }


    void jSpinnerLineasStateChanged(ChangeEvent evt) {
        int categorias = (Integer)vista.jSpinnerCategorias.getValue();
        int lineas = (Integer) vista.jSpinnerLineas.getValue();

        int filas = categorias;
        int columnas = 1 + lineas;

        final Object [][] datos = new Object[filas][columnas];

        for (int f = 0; f < filas; f++)
            for (int c = 0; c < columnas; c++)
                try    {
                    // Cells that exist in the current model keep their value. Cells beyond it
                    // throw and are filled with defaults instead: "1" in the category column and
                    // 0.0 in the line columns.
                    datos[f][c] = vista.entradaJTable.getValueAt(f, c);
                }
                catch (ArrayIndexOutOfBoundsException ex)    {
                    if (c == 0)
                        datos[f][c] = String.valueOf(c+1);
                    else
                        datos[f][c] = new Double(0);
                }

        final Class [] tipos = new Class [columnas  ];
        String  [] nvsCabeceras = new String [columnas];
        tipos[0] = String.class;
        nvsCabeceras[0] = cabeceras[0];
        for (int c = 1; c < columnas; c++) {
            tipos[c] = Double.class;
            try {
               nvsCabeceras[c] = cabeceras[c];
            }
            catch (ArrayIndexOutOfBoundsException ex)    {
                // Columns with no header yet get the generic line label followed by their number,
                // for example "... 3" for column 3.
                nvsCabeceras[c] = bundle.getString("GraficosLineasController.mensaje1") +  " " + String.valueOf(c);
            }
        }
        // From here cabeceras has exactly one entry per table column. Index 0 is the category
        // header.
        cabeceras = nvsCabeceras;
        vista.entradaJTable.setModel(new DefaultTableModel(
                datos,
                cabeceras) {

            // Column 0 reports String and the rest report Double. This makes the 3-decimal Double
            // editor and renderer apply to the line columns.
            public Class getColumnClass(int columnIndex) {
                return tipos [columnIndex];
              }
        });
        // A new model brings new columns, so widths and the scroll model are set again.
        configurartabla();
    }


    void jSpinnerCategoriasStateChanged(ChangeEvent evt) {
        int categorias = (Integer) vista.jSpinnerCategorias.getValue();
        int lineas = (Integer) vista.jSpinnerLineas.getValue();
        int filas = categorias;
        int columnas = 1 + lineas;

        if (filas > vista.entradaJTable.getRowCount()) {
              while (filas > vista.entradaJTable.getRowCount() )                {                    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    // New rows are numbered after the current count. With 3 rows, the next
                    // category is "4" and its line values start at 0.0.
                    String categoria = String.valueOf(modelo.getRowCount() +1);
                    Object[] columna = new Object[columnas];
                    columna[0] = categoria;
                    for (int i = 1; i < columnas; i++)
                        columna[i] = new Double(0);
                    modelo.addRow(columna);
                }
        }
        else {
            while (filas < vista.entradaJTable.getRowCount())
                {   DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    // Shrinking always drops rows from the end, so the first rows keep their data.
                    modelo.removeRow(modelo.getRowCount() -1 );
                }
        }
        configurartabla();

    }

    @Override
    protected boolean compruebaDatosExternos(ComunDatos datosExternos) {
        // The base checks run first. The missing-value check runs only if they pass.
        if ( !super.compruebaDatosExternos(datosExternos))
            return false;
        return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral,
                        new VarsAIgnorar(new String[]{GraficosLineasDatos.variableVariablesParaLineas}),
                        new VarsAAnadir(new String[]{GraficosLineasDatos.variableVariablesParaLineas+0}),
                        new VarsOpcionales(new String[]{}),
                        ValidadorOptions.mostrarErrores);
    }
}
