package renraLia.vistas;

import com.rennevan.utils.peldetro.JFileChooserSoportePortugues;
import com.rennevan.utils.swing.ColocarVentana;

import renraLia.peldetro.RenraLiaBundle;
import renraLia.util.CartasHandler;
import renraLia.util.Configuracion;
import renraLia.util.PiramidesSymbolAxis;

import caltaBex.formularios.PluginController;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Editor de gráficos. Muestra las cartas que recibe al tamaño con el que se insertarán en el
 * documento y permite editarlas con los diálogos de escala, etiquetas de categorías, colores,
 * estilos, textos de la leyenda y fuentes, y guardar cada una como imagen. Al aceptar, devuelve
 * las imágenes, las cartas editadas y las rutas de las imágenes guardadas.
 * <p>
 * Las cartas se editan sobre copias, de modo que al cancelar las originales quedan como estaban.
 * Los módulos lo usan con mostrarOEditarGraficos, que según la opción EdicionDeGraficas del
 * fichero de configuraciones muestra el editor ("Antes") o inserta las cartas sin editar
 * ("Embebido"); el editor de documentos lo muestra directamente con setVisible.
 * </p>
 */
public class DialogoRenraLia extends JDialog {

    /**
     * Loaded once, when the class is initialised, so every later dialog uses the language in
     * effect at that moment.
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();

    /** Gestor de las cartas */
    private final CartasHandler manejador;

    /** Paneles de las cartas, en el orden recibido */
    private final ArrayList<PanelRenraLia> paneles = new ArrayList<PanelRenraLia>();

    /** Índice de la carta seleccionada */
    private int seleccionada = 0;

    /** Cada cuántas categorías se muestra una etiqueta */
    private int cadaXCategorias = 1;

    /** Imágenes de las cartas; null hasta que se acepta */
    private ArrayList<ImageIcon> imagenes;

    /** Cartas editadas */
    private final ArrayList<JFreeChart> cartas = new ArrayList<JFreeChart>();

    /** Rutas de las imágenes guardadas (null para las no guardadas); null hasta que se acepta */
    private ArrayList<String> rutas;

    /**
     * Crea el editor con todas las cartas del mismo tamaño.
     *
     * @param parent ventana padre
     * @param modal true para que sea modal
     * @param ancho ancho de las imágenes
     * @param alto alto de las imágenes
     * @param cartas cartas a editar
     */
    public DialogoRenraLia(Window parent, boolean modal, int ancho, int alto, JFreeChart[] cartas) {
        this(parent, modal, repetir(ancho, cartas.length), repetir(alto, cartas.length), cartas);
    }

    /**
     * Crea el editor con un tamaño para cada carta.
     *
     * @param parent ventana padre
     * @param modal true para que sea modal
     * @param anchos ancho de cada imagen
     * @param altos alto de cada imagen
     * @param cartas cartas a editar
     */
    public DialogoRenraLia(Window parent, boolean modal, int[] anchos, int[] altos, JFreeChart[] cartas) {
        super(parent, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        JFreeChart[] copias = new JFreeChart[cartas.length];
        for (int i = 0; i < cartas.length; i++) {
            copias[i] = CartasHandler.copiar(cartas[i]);
            this.cartas.add(copias[i]);
        }
        manejador = new CartasHandler(copias);
        initComponents();

        for (int i = 0; i < copias.length; i++) {
            PanelRenraLia panel = new PanelRenraLia(copias[i], anchos[i], altos[i]);
            final int indice = i;
            panel.getPanelCarta().addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    seleccionar(indice);
                }
            });
            paneles.add(panel);
            panelCartas.add(panel);
        }
        panelCartas.setLayout(new GridLayout(0, Math.min(2, Math.max(1, copias.length)), 5, 5));
        checkTodas.setVisible(copias.length > 1);
        if (copias.length > 0) {
            seleccionar(0);
        }

        // El área de las cartas crece con ellas hasta ocupar buena parte de la pantalla
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension cartasTam = panelCartas.getPreferredSize();
        scrollCartas.setPreferredSize(new Dimension(
                Math.min(cartasTam.width + 25, (int) (0.75 * pantalla.width)),
                Math.min(cartasTam.height + 25, (int) (0.75 * pantalla.height))));
        pack();
        new ColocarVentana().centrada(this, parent);
    }

    private static int[] repetir(int valor, int veces) {
        int[] resultado = new int[veces];
        java.util.Arrays.fill(resultado, valor);
        return resultado;
    }

    // *****************************************************************
    // Resultados
    // *****************************************************************

    /**
     * Muestra el editor o inserta las cartas sin editar, según la opción EdicionDeGraficas
     * ("Antes" o "Embebido") del fichero de configuraciones.
     *
     * @return true si se aceptaron las cartas (siempre en modo embebido)
     */
    public boolean mostrarOEditarGraficos() {
        String edicion = Configuracion.getInstance().getProperty("EdicionDeGraficas");
        if ("Embebido".equalsIgnoreCase(edicion)) {
            generarResultados();
            dispose();
            return true;
        }
        // Modal: vuelve cuando se acepta o se cancela
        setVisible(true);
        return null != imagenes;
    }

    /**
     * Devuelve las imágenes de las cartas.
     *
     * @return las imágenes, o null si no se aceptó
     */
    public ArrayList<ImageIcon> getImagenes() {
        return imagenes;
    }

    /**
     * Devuelve las cartas editadas, en el orden recibido.
     *
     * @return las cartas
     */
    public ArrayList<JFreeChart> getCartas() {
        return cartas;
    }

    /**
     * Devuelve la ruta de la imagen guardada de cada carta (null si no se guardó).
     *
     * @return las rutas, o null si no se aceptó
     */
    public ArrayList<String> getRutasAlmacenamiento() {
        return rutas;
    }

    /**
     * Muestra la etiqueta de una de cada cadaX categorías (o símbolos del eje de edades de las
     * pirámides) en todas las cartas. El diálogo de categorías usa también este intervalo.
     *
     * @param cadaX intervalo entre etiquetas mostradas
     */
    public void establecerCadaXCategorias(int cadaX) {
        cadaXCategorias = Math.max(1, cadaX);
        manejador.setModificarTodas(false);
        for (int i = 0; i < paneles.size(); i++) {
            manejador.setCartaSeleccionada(i);
            Plot plot = paneles.get(i).getCarta().getPlot();
            if (plot instanceof CategoryPlot) {
                List categorias = ((CategoryPlot) plot).getCategories();
                if (null == categorias) {
                    continue;
                }
                String[] etiquetas = new String[(categorias.size() + cadaXCategorias - 1) / cadaXCategorias];
                for (int j = 0; j < etiquetas.length; j++) {
                    etiquetas[j] = categorias.get(j * cadaXCategorias).toString();
                }
                manejador.definirCategorias(etiquetas, cadaXCategorias, 0);
            } else if (plot instanceof XYPlot) {
                for (int eje : getEjesSimbolos((XYPlot) plot)) {
                    PiramidesSymbolAxis psa = (PiramidesSymbolAxis) ((XYPlot) plot).getDomainAxis(eje);
                    manejador.definirCategorias(psa.getSymbols(), cadaXCategorias, eje);
                }
            }
        }
        manejador.setCartaSeleccionada(seleccionada);
        manejador.setModificarTodas(checkTodas.isSelected());
    }

    /**
     * Genera las imágenes y las rutas, y guarda las imágenes que el usuario pidió guardar.
     */
    private void generarResultados() {
        ArrayList<ImageIcon> nuevasImagenes = new ArrayList<ImageIcon>();
        rutas = new ArrayList<String>();
        for (PanelRenraLia panel : paneles) {
            nuevasImagenes.add(panel.getImagen());
            if (null != panel.getRuta() && !guardarImagen(panel, new File(panel.getRuta()))) {
                panel.setRuta(null);
            }
            rutas.add(panel.getRuta());
        }
        imagenes = nuevasImagenes;
    }

    /**
     * Guarda la carta del panel como imagen PNG.
     *
     * @return true si se guardó
     */
    private boolean guardarImagen(PanelRenraLia panel, File fichero) {
        try {
            ChartUtilities.saveChartAsPNG(fichero, panel.getCarta(), panel.getAncho(), panel.getAlto());
            return true;
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this,
                    bundle.getString("DialogoRenraLia.mensaje1") + " " + fichero.getPath(),
                    "Rennevan", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    // *****************************************************************
    // Selección
    // *****************************************************************

    /**
     * Selecciona la carta indicada y habilita las ediciones que admite.
     */
    private void seleccionar(int indice) {
        seleccionada = indice;
        manejador.setCartaSeleccionada(indice);
        for (int i = 0; i < paneles.size(); i++) {
            paneles.get(i).setSeleccionado(i == indice);
        }
        actualizarBotones();
    }

    /**
     * Habilita cada botón según el tipo de la carta seleccionada.
     */
    private void actualizarBotones() {
        JFreeChart carta = manejador.getCartaSeleccionada();
        Plot plot = carta.getPlot();
        boolean xy = plot instanceof XYPlot;
        boolean cat = plot instanceof CategoryPlot;
        int numItems = plot.getLegendItems().getItemCount();

        botonEscalaV.setEnabled((xy && ((XYPlot) plot).getRangeAxis() instanceof NumberAxis)
                || (cat && ((CategoryPlot) plot).getRangeAxis() instanceof NumberAxis));
        botonEscalaH.setEnabled(xy && ((XYPlot) plot).getDomainAxis() instanceof NumberAxis);
        botonCategorias.setEnabled(cat || (xy && !getEjesSimbolos((XYPlot) plot).isEmpty()));
        botonColores.setEnabled(((xy || cat) && numItems > 0)
                || (plot instanceof PiePlot && null != ((PiePlot) plot).getDataset()
                && ((PiePlot) plot).getDataset().getItemCount() > 0));
        Object renderer = xy ? ((XYPlot) plot).getRenderer() : (cat ? ((CategoryPlot) plot).getRenderer() : null);
        botonEstilos.setEnabled(numItems > 0
                && (renderer instanceof XYLineAndShapeRenderer || renderer instanceof LineAndShapeRenderer));
        botonEtiquetas.setEnabled(null != carta.getLegend() && numItems > 0);
    }

    /**
     * Índices de los ejes del dominio que son ejes de símbolos de pirámide.
     */
    private static List<Integer> getEjesSimbolos(XYPlot plot) {
        List<Integer> ejes = new ArrayList<Integer>();
        for (int i = 0; i < plot.getDomainAxisCount(); i++) {
            if (plot.getDomainAxis(i) instanceof PiramidesSymbolAxis) {
                ejes.add(i);
            }
        }
        return ejes;
    }

    // *****************************************************************
    // Componentes
    // *****************************************************************

    /**
     * Inicializa los componentes de la ventana.
     */
    private void initComponents() {
        panelCartas = new JPanel();
        scrollCartas = new JScrollPane(panelCartas);
        panelHerramientas = new JPanel();
        botonEscalaV = new JButton();
        botonEscalaH = new JButton();
        botonCategorias = new JButton();
        botonColores = new JButton();
        botonEstilos = new JButton();
        botonEtiquetas = new JButton();
        botonFuentes = new JButton();
        botonGuardar = new JButton();
        checkTodas = new JCheckBox();
        botonAceptar = new JButton();
        botonCancelar = new JButton();

        //======== this ========
        // Closing the window is the same as Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("TituloEditorGraficos.Text"));
        setIconImage(new ImageIcon(
                getClass().getResource("/renraLia/recursos/iconos/icono14x142.jpg")).getImage());

        scrollCartas.setBorder(BorderFactory.createTitledBorder(""));

        panelHerramientas.setBorder(BorderFactory.createTitledBorder(""));
        panelHerramientas.setLayout(new GridLayout(0, 1, 5, 5));

        configurarBoton(botonEscalaV, "LabelEscalaEjeV.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonEscalaVActionPerformed(evt);
            }
        });
        configurarBoton(botonEscalaH, "LabelEscalaEjeH.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonEscalaHActionPerformed(evt);
            }
        });
        configurarBoton(botonCategorias, "LabelEtiquetasEje.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCategoriasActionPerformed(evt);
            }
        });
        configurarBoton(botonColores, "LabelColores.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonColoresActionPerformed(evt);
            }
        });
        configurarBoton(botonEstilos, "LabelEstilos.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonEstilosActionPerformed(evt);
            }
        });
        configurarBoton(botonEtiquetas, "LabelTextosLeyenda.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonEtiquetasActionPerformed(evt);
            }
        });
        configurarBoton(botonFuentes, "LabelFuentes.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonFuentesActionPerformed(evt);
            }
        });
        configurarBoton(botonGuardar, "LabelGuardarImagen.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonGuardarActionPerformed(evt);
            }
        });
        panelHerramientas.add(botonEscalaV);
        panelHerramientas.add(botonEscalaH);
        panelHerramientas.add(botonCategorias);
        panelHerramientas.add(botonColores);
        panelHerramientas.add(botonEstilos);
        panelHerramientas.add(botonEtiquetas);
        panelHerramientas.add(botonFuentes);
        panelHerramientas.add(botonGuardar);

        checkTodas.setText(bundle.getString("LabelAplicarTodos.Text"));
        checkTodas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                manejador.setModificarTodas(checkTodas.isSelected());
            }
        });
        panelHerramientas.add(checkTodas);

        configurarBoton(botonAceptar, "LabelBotonAceptar.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        configurarBoton(botonCancelar, "LabelBotonCancelar.Text", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(scrollCartas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(panelHerramientas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(botonAceptar)
                            .addGap(18, 18, 18)
                            .addComponent(botonCancelar)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(scrollCartas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelHerramientas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonAceptar)
                        .addComponent(botonCancelar))
                    .addContainerGap())
        );
    }

    /**
     * Pone el texto y los manejadores de un botón.
     */
    private static void configurarBoton(JButton boton, String clave, ActionListener accion) {
        boton.setText(bundle.getString(clave));
        boton.addActionListener(accion);
        boton.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });
    }

    JPanel panelCartas;
    JScrollPane scrollCartas;
    JPanel panelHerramientas;
    JButton botonEscalaV;
    JButton botonEscalaH;
    JButton botonCategorias;
    JButton botonColores;
    JButton botonEstilos;
    JButton botonEtiquetas;
    JButton botonFuentes;
    JButton botonGuardar;
    JCheckBox checkTodas;
    JButton botonAceptar;
    JButton botonCancelar;

    // *****************************************************************
    // Handlers de las componentes de la ventana
    // *****************************************************************

    private void botonEscalaVActionPerformed(ActionEvent evt) {
        new DialogoEscala(this, true, bundle.getString("LabelEscalaEjeV.Text"), manejador, "V");
        actualizarBotones();
    }

    private void botonEscalaHActionPerformed(ActionEvent evt) {
        new DialogoEscala(this, true, bundle.getString("LabelEscalaEjeH.Text"), manejador, "H");
        actualizarBotones();
    }

    private void botonCategoriasActionPerformed(ActionEvent evt) {
        int eje = 0;
        Plot plot = manejador.getCartaSeleccionada().getPlot();
        if (plot instanceof XYPlot) {
            // Una pirámide puede tener dos ejes de símbolos (edades y años de nacimiento)
            List<Integer> ejes = getEjesSimbolos((XYPlot) plot);
            eje = ejes.get(0);
            if (ejes.size() > 1) {
                Object[] opciones = new Object[ejes.size()];
                for (int i = 0; i < ejes.size(); i++) {
                    opciones[i] = ((XYPlot) plot).getDomainAxis(ejes.get(i)).getLabel();
                }
                int opcion = JOptionPane.showOptionDialog(this,
                        bundle.getString("DialogoRenraLia.mensaje2"), "Rennevan",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, opciones[0]);
                if (opcion < 0) {
                    return;
                }
                eje = ejes.get(opcion);
            }
        }
        new DialogoCategorias(this, true, manejador, cadaXCategorias, eje);
    }

    private void botonColoresActionPerformed(ActionEvent evt) {
        manejador.fijarEstilosSeries();
        new DialogoColorSeries(this, true, manejador);
    }

    private void botonEstilosActionPerformed(ActionEvent evt) {
        manejador.fijarEstilosSeries();
        Plot plot = manejador.getCartaSeleccionada().getPlot();
        boolean conFormas = true;
        if (plot instanceof XYPlot) {
            // Las cartas XY sin marcadores sólo editan las líneas
            XYItemRenderer renderer = ((XYPlot) plot).getRenderer();
            conFormas = false;
            int n = plot.getLegendItems().getItemCount();
            for (int i = 0; i < n && renderer instanceof XYLineAndShapeRenderer; i++) {
                conFormas |= ((XYLineAndShapeRenderer) renderer).getItemShapeVisible(i, 0);
            }
        }
        if (conFormas) {
            new DialogoEstilos(this, true, manejador);
        } else {
            new DialogoEstilosLineas(this, true, manejador);
        }
    }

    private void botonEtiquetasActionPerformed(ActionEvent evt) {
        new DialogoEtiquetas(this, true, manejador);
    }

    private void botonFuentesActionPerformed(ActionEvent evt) {
        new DialogoFuentes(this, true, manejador);
    }

    private void botonGuardarActionPerformed(ActionEvent evt) {
        PanelRenraLia panel = paneles.get(seleccionada);
        JFileChooser selector = null == panel.getRuta()
                ? new JFileChooserSoportePortugues() : new JFileChooserSoportePortugues(panel.getRuta());
        selector.setFileFilter(new FileNameExtensionFilter(bundle.getString("DialogoRenraLia.mensaje3"), "png"));
        if (selector.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File fichero = selector.getSelectedFile();
        if (!fichero.getName().toLowerCase().endsWith(".png")) {
            fichero = new File(fichero.getPath() + ".png");
        }
        if (guardarImagen(panel, fichero)) {
            panel.setRuta(fichero.getPath());
        }
    }

    private void botonAceptarActionPerformed(ActionEvent evt) {
        generarResultados();
        dispose();
    }

    private void botonCancelarActionPerformed(ActionEvent evt) {
        imagenes = null;
        rutas = null;
        dispose();
    }

    // *****************************************************************
    // Utilidades de los campos y botones de los diálogos de edición
    // *****************************************************************

    /**
     * Pulsa el botón cuando se presiona Enter con el foco sobre él.
     *
     * @param evt Evento
     */
    public static void botonKeyPressed(KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }

    /**
     * Comprueba el texto de un campo numérico al perder el foco.
     *
     * @param evt Evento
     */
    public static void jFormattedTextFieldFocusLost(FocusEvent evt) {
        PluginController.jFormattedTextFieldFocusLost(evt);
    }

    /**
     * Filtra las teclas de un campo numérico.
     *
     * @param evt Evento
     */
    public static void jFormattedTextFieldKeyTyped(KeyEvent evt) {
        PluginController.jFormattedTextFieldKeyTyped(evt);
    }

    /**
     * Selecciona el texto de un campo numérico al recibir el foco.
     *
     * @param evt Evento
     */
    public static void seleccFormattedTextField(FocusEvent evt) {
        PluginController.seleccFormattedTextField(evt);
    }

    /**
     * Selecciona todo el texto del campo.
     *
     * @param texto el campo
     */
    public static void seleccText(JTextField texto) {
        PluginController.seleccText(texto);
    }

    /**
     * Devuelve el texto que tendrá el campo origen del evento cuando se aplique la tecla pulsada
     * (el evento KEY_TYPED llega antes de que cambie el texto): el carácter sustituye a la
     * selección, y retroceso y suprimir borran la selección o el carácter anterior o siguiente.
     *
     * @param evt Evento de tecla de un campo de texto
     * @return el texto resultante
     */
    public static String prediceTexto(KeyEvent evt) {
        JTextComponent campo = (JTextComponent) evt.getSource();
        String texto = campo.getText();
        int inicio = Math.min(campo.getSelectionStart(), campo.getSelectionEnd());
        int fin = Math.max(campo.getSelectionStart(), campo.getSelectionEnd());
        char c = evt.getKeyChar();
        if (c == '\b') {
            if (inicio == fin && inicio > 0) {
                inicio--;
            }
        } else if (c == KeyEvent.VK_DELETE) {
            if (inicio == fin && fin < texto.length()) {
                fin++;
            }
        } else if (c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c)) {
            return texto;
        } else {
            return texto.substring(0, inicio) + c + texto.substring(fin);
        }
        return texto.substring(0, inicio) + texto.substring(fin);
    }
}
