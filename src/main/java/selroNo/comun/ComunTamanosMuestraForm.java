/*
 * Abstract Swing dialog base that builds and wires the parts shared by the sample-size forms: the
 * window, numeric fields, the minimum, maximum and increment range fields, the buttons, and the
 * GroupLayout panels. Each listener it attaches fetches getControladorComun() when the event
 * arrives and returns early while that is null. Range fields send key releases to the controller's
 * key handlers, and send property changes of the maximum and increment fields to its
 * property-change handlers, always passing all three fields from the abstract getters. The layout
 * helpers build on each other: disponerPanelCalculo titles the range panel and fills it through
 * disponerFilas, and disponerVentana stacks the given panels inside "Datos" above the button row.
 */
package selroNo.comun;

import caltaBex.formularios.PluginForm;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import selroNo.peldetro.MuestreoTamanosBundle;

public abstract class ComunTamanosMuestraForm extends PluginForm {

    /**
     * Loaded once for the class. texto and etiqueta look up every key here, and getString throws
     * MissingResourceException for a key the bundle lacks.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    public ComunTamanosMuestraForm(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * These are the range fields the shared controller reads and rewrites to keep the minimum,
     * maximum and increment consistent.
     */
    public abstract JFormattedTextField getJMaximo();
    /**
     * configurarCampoRango and disponerPanelCalculo compare fields with these getters by identity
     * and call them repeatedly, so each getter must return the same instance on every call,
     * already created before the layout helpers run.
     */
    public abstract JFormattedTextField getJMinimo();
    public abstract JFormattedTextField getJInc();

    // ---------------------------------------------------------------------
    // Construcción compartida por los formularios que se apoyan en ella: los
    // gestores pasan los eventos comunes a getControladorComun(), y mientras
    // este es null (durante initComponents) los eventos se ignoran.
    // ---------------------------------------------------------------------

    /**
     * Controlador que recibe los eventos de los componentes configurados con
     * los métodos de abajo. Lo devuelven los formularios que los usan.
     */
    protected ComunTamanosMuestraController getControladorComun() {
        // With this default, every listener added below returns at its null check, so a form that
        // does not override this method makes no controller calls at all.
        return null;
    }

    /**
     * Texto traducido de una clave del paquete de recursos
     */
    protected static String texto(String clave) {
        // The text still goes through MessageFormat, so single quotes in a bundle string act as
        // quoting, '' yields one quote, and a placeholder such as {0} is left as the literal "{0}"
        // because no arguments are given.
        return MessageFormat.format(bundle.getString(clave), new Object[]{});
    }

    /**
     * Etiqueta con el texto de la clave; "%" se muestra tal cual
     */
    protected static JLabel etiqueta(String clave) {
        // Font style 0 is Font.PLAIN; the same 12-point SansSerif font is used for the fields, so
        // labels and values match.
        JLabel etiqueta = new JLabel("%".equals(clave) ? clave : texto(clave));
        etiqueta.setFont(new Font("SansSerif", 0, 12));
        return etiqueta;
    }

    /**
     * Borde con título en negrita, como el de los paneles Datos y Calcular
     */
    protected static void ponerTitulo(JPanel panel, String clave) {
        // A null border lets BorderFactory take the border from the current look and feel; style 1
        // is Font.BOLD.
        panel.setBorder(BorderFactory.createTitledBorder(null, texto(clave), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
    }

    /**
     * Campo del nivel de confianza: un decimal y dos cifras enteras, 95 por
     * defecto
     */
    protected JFormattedTextField crearNivelConfianza() {
        // The default-locale instance decides the decimal separator, so the initial value may show
        // as 95.0 or 95,0.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        // With at most two integer digits, only the two lowest integer digits are displayed: 95
        // shows as 95.0, but 100 would show as 00.0.
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        JFormattedTextField campo = new JFormattedTextField(nivelConfianzaFormat);
        configurarCampo(campo, 95.0);
        return campo;
    }

    /**
     * Menú de la ventana, título, icono y cierre. El título ha de estar
     * establecido antes.
     */
    protected void configurarVentana(JMenuItem menuVista) {
        // titulo is read here, so it must already hold the final text; the menu item's text and
        // its name both take it.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The menu action is forwarded only once a controller exists; before that, a click
                // does nothing.
                if (null != getControladorComun()) {
                    getControladorComun().menuVistaActionPerformed(evt);
                }
            }
        });
        // With DISPOSE_ON_CLOSE, the windowClosing listener below still runs first, so the
        // controller can release its resources before the window is disposed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon is loaded from the classpath, with the path taken from the root because it
        // begins with a slash.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                if (null != getControladorComun()) {
                    getControladorComun().liberarAsistente();
                }
            }
        });
    }

    /**
     * Da formato al campo y pasa al controlador la selección, la pulsación y la
     * pérdida de foco, como en el resto de campos numéricos
     */
    protected void configurarCampo(JFormattedTextField campo, Object valorInicial) {
        campo.setHorizontalAlignment(JFormattedTextField.RIGHT);
        campo.setFont(new Font("SansSerif", 0, 12));
        // The value is set before any listener is attached, so the initial value reaches no
        // controller handler.
        campo.setValue(valorInicial);
        campo.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // The controller instance only gates the call; the handler itself is reached
                // statically through the controller class.
                if (null != getControladorComun()) {
                    ComunTamanosMuestraController.seleccFormattedTextField(evt);
                }
            }
        });
        campo.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                if (null != getControladorComun()) {
                    ComunTamanosMuestraController.seleccFormattedTextField(evt);
                }
            }

            @Override
            public void focusLost(FocusEvent evt) {
                if (null != getControladorComun()) {
                    ComunTamanosMuestraController.jFormattedTextFieldFocusLost(evt);
                }
            }
        });
        // For one keystroke AWT delivers keyTyped before keyReleased, so this static filter runs
        // before the range handler added by configurarCampoRango reads the field text.
        campo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                if (null != getControladorComun()) {
                    ComunTamanosMuestraController.jFormattedTextFieldKeyTyped(evt);
                }
            }
        });
    }

    /**
     * Campo del rango (getJMinimo, getJMaximo o getJInc): además de lo común,
     * el controlador mantiene coherentes mínimo, máximo e incremento al soltar
     * cada tecla y al cambiar el máximo o el incremento
     */
    protected void configurarCampoRango(final JFormattedTextField campo, String nombre, double valorInicial) {
        // configurarCampo runs before the property-change listener below is added, so setting the
        // initial value does not start the range adjustment.
        configurarCampo(campo, valorInicial);
        campo.setName(nombre); // NOI18N
        campo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                // The controller is fetched on each event rather than kept, so a controller that
                // becomes available after construction is picked up.
                ComunTamanosMuestraController controlador = getControladorComun();
                if (null == controlador) {
                    return;
                }
                // Fields are matched by identity, and any field that is neither the minimum nor
                // the maximum is treated as the increment and routed to jIncKeyReleased.
                if (campo == getJMinimo()) {
                    controlador.jMinimoKeyReleased(evt);
                } else if (campo == getJMaximo()) {
                    controlador.jMaxKeyReleased(evt);
                } else {
                    controlador.jIncKeyReleased(evt);
                }
            }
        });
        // The listener receives every property change; the controller's handlers act only on
        // "value" and stay idle while a key handler is writing fields. Their own setValue calls
        // fire this listener again: min 10 with max changed to 50 sets the increment to 40, and
        // jIncPropertyChange then sees 40 > 0 and changes nothing.
        campo.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                ComunTamanosMuestraController controlador = getControladorComun();
                if (null == controlador) {
                    return;
                }
                if (campo == getJMaximo()) {
                    controlador.jMaximoPropertyChange(evt, getJMinimo(), getJMaximo(), getJInc());
                } else if (campo == getJInc()) {
                    controlador.jIncPropertyChange(evt, getJMinimo(), getJMaximo(), getJInc());
                }
            }
        });
    }

    /**
     * Textos y gestores de los botones Ocultar, Cerrar, Limpiar y Calcular
     */
    protected void configurarBotones() {
        // The four button captions are bundle keys, so each key must exist in the bundle.
        getBotonOcultar().setText(texto("Ocultar"));
        getBotonCerrar().setText(texto("Cerrar"));
        getBotonLimpiar().setText(texto("Limpiar"));
        getBotonCalcular().setText(texto("Calcular"));
        // One listener serves all four buttons and tells them apart by event source; a source that
        // is not Calcular, Limpiar or Cerrar (Ocultar) goes to botonReducirActionPerformed.
        ActionListener accion = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ComunTamanosMuestraController controlador = getControladorComun();
                if (null == controlador) {
                    return;
                }
                if (evt.getSource() == getBotonCalcular()) {
                    controlador.botonCalcularActionPerformed(evt);
                } else if (evt.getSource() == getBotonLimpiar()) {
                    controlador.botonLimpiarActionPerformed(evt);
                } else if (evt.getSource() == getBotonCerrar()) {
                    controlador.botonCerrarActionPerformed(evt);
                } else {
                    controlador.botonReducirActionPerformed(evt);
                }
            }
        };
        KeyAdapter tecla = new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != getControladorComun()) {
                    ComunTamanosMuestraController.botonKeyPressed(evt);
                }
            }
        };
        // The getters are called again here, so they must return the same instances that the
        // action listener compares against.
        for (JButton boton : new JButton[]{getBotonOcultar(), getBotonCerrar(), getBotonLimpiar(), getBotonCalcular()}) {
            boton.addActionListener(accion);
            boton.addKeyListener(tecla);
        }
    }

    /**
     * Coloca en el panel una fila por cada grupo de componentes, en columnas
     * alineadas a la izquierda; un null deja el hueco vacío
     */
    protected static void disponerFilas(JPanel panel, Component[][] filas) {
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The number of columns is the length of the longest row: rows of 2, 2 and 3 components
        // give 3 columns, and shorter rows leave their later columns empty.
        int numColumnas = 0;
        for (Component[] fila : filas) {
            numColumnas = Math.max(numColumnas, fila.length);
        }
        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        for (int c = 0; c < numColumnas; c++) {
            GroupLayout.ParallelGroup columna = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            for (Component[] fila : filas) {
                // Short rows and null entries are skipped in both the horizontal and the vertical
                // pass, so each component placed is in exactly one group of each direction, as
                // GroupLayout requires.
                if (c < fila.length && null != fila[c]) {
                    if (fila[c] instanceof JFormattedTextField) {
                        // Minimum and maximum are both the preferred size and the preferred width
                        // is 60, so every formatted field is exactly 60 pixels wide and never
                        // stretches.
                        columna.addComponent(fila[c], GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE);
                    } else {
                        columna.addComponent(fila[c]);
                    }
                }
            }
            horizontal.addGroup(columna);
        }
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        for (Component[] fila : filas) {
            // Baseline alignment lines up each label's text with the text inside its field on the
            // same row.
            GroupLayout.ParallelGroup linea = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
            for (Component componente : fila) {
                if (null != componente) {
                    linea.addComponent(componente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                }
            }
            vertical.addGroup(linea);
        }
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
    }

    /**
     * Panel "Calcular" con las dos opciones, una encima de otra
     */
    protected static void disponerOpciones(JPanel panelOpciones, JRadioButton opcion1, JRadioButton opcion2) {
        ponerTitulo(panelOpciones, "Calcular");
        opcion1.setFont(new Font("SansSerif", 0, 12));
        opcion2.setFont(new Font("SansSerif", 0, 12));
        GroupLayout layout = new GroupLayout(panelOpciones);
        panelOpciones.setLayout(layout);
        // The two options share one left-aligned column, with a container gap only on the right.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(opcion1)
                        .addComponent(opcion2))
                .addContainerGap());
        // The 18-pixel gap is fixed, and the final gap can grow up to Short.MAX_VALUE, so any
        // extra height goes below the second option.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(opcion1)
                .addGap(18, 18, 18)
                .addComponent(opcion2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    /**
     * Panel con el nivel de confianza arriba y, debajo, las opciones junto al
     * rango de mínimo, máximo e incremento (con el título dado)
     */
    protected void disponerPanelCalculo(JPanel panel, JFormattedTextField nivelConfianza, JPanel panelOpciones,
            JPanel panelRango, String tituloRango) {
        // The rows use the abstract getters, so the three range fields must exist before this
        // runs; the confidence field is given a fixed width of 40.
        panel.setBorder(BorderFactory.createTitledBorder(""));
        ponerTitulo(panelRango, tituloRango);
        disponerFilas(panelRango, new Component[][]{
            {etiqueta("Mínimo:"), getJMinimo()},
            {etiqueta("Máximo:"), getJMaximo()},
            {etiqueta("Incremento:"), getJInc()}});
        JLabel etiquetaConfianza = etiqueta("Nivel de confianza:");
        JLabel porcentaje = etiqueta("%");
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(etiquetaConfianza)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nivelConfianza, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(porcentaje))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(panelOpciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(panelRango, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // In the lower row both panels may grow up to Short.MAX_VALUE in a leading group, so the
        // options panel and the range panel are stretched to the same height.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(etiquetaConfianza)
                        .addComponent(nivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(porcentaje))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelOpciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelRango, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap());
    }

    /**
     * Los paneles dados, uno bajo otro dentro de "Datos"; debajo, Ocultar a la
     * izquierda y Calcular, Limpiar y Cerrar a la derecha
     */
    protected void disponerVentana(JPanel panelDatos, Component... contenido) {
        // The given components are stacked in one left-aligned column in the order passed; with no
        // components the "Datos" panel stays empty.
        ponerTitulo(panelDatos, "Datos");
        GroupLayout layoutDatos = new GroupLayout(panelDatos);
        panelDatos.setLayout(layoutDatos);
        layoutDatos.setAutoCreateGaps(true);
        layoutDatos.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup columna = layoutDatos.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup filas = layoutDatos.createSequentialGroup();
        for (Component componente : contenido) {
            // GroupLayout throws when laying out a component missing from either direction, so
            // each component is added to both the column and the row sequence.
            columna.addComponent(componente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            filas.addComponent(componente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        }
        layoutDatos.setHorizontalGroup(columna);
        layoutDatos.setVerticalGroup(filas);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The parallel group is not resizable, so its width is that of its widest child, usually
        // panelDatos; the growing gap after Ocultar absorbs that width and pushes the other three
        // buttons to the right edge.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(panelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(getBotonOcultar())
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(getBotonCalcular())
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(getBotonLimpiar())
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(getBotonCerrar())))
                .addContainerGap());
        // Calcular, Cerrar and Limpiar share the width of the widest of them; Ocultar keeps its
        // own width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{getBotonCalcular(), getBotonCerrar(), getBotonLimpiar()});
        // The buttons share a baseline below panelDatos, with an unrelated-size gap between them
        // and the panel.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(getBotonOcultar())
                        .addComponent(getBotonCalcular())
                        .addComponent(getBotonLimpiar())
                        .addComponent(getBotonCerrar()))
                .addContainerGap());
    }
}
