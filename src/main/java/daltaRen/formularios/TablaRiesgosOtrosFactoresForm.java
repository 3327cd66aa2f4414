package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.Grid;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.validadores.TablaRiesgosOtrosFactoresValidador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Tabla de riesgos relativos de otros factores: una fila por causa, sexo y grupo de edad, y una
 * columna de riesgo relativo por cada categoría distinta de la de referencia (categorías 2..k).
 */
public class TablaRiesgosOtrosFactoresForm extends JDialog {

    private JDialog parent;

    private Object[][] modeloAnterior;
    private Object[][] datos;

    /** Número de columnas de riesgos (k-1) */
    private int numRiesgos = 1;

    /** Accedo al bundle de internacionalización */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    private Object[] metaCabeceras = {"", "", "", bundle.getString("TablaRiesgosOtrosFactoresForm.mensaje1")};

    private Object[] cabeceras = {bundle.getString("LabelCausa.Text"),
                                  bundle.getString("LabelSexo.Text"),
                                  bundle.getString("LabelGrupoEdad.Text"),
                                  bundle.getString("LabelCategoría.Text") + " 2"};

    /**
     * Cada fila es causa, sexo, grupo de edad y un Double por cada riesgo relativo. El número de
     * columnas de riesgos debe coincidir con numRiesgos, que empieza en 1.
     */
    private Object[][] datosRiesgos = {
        {new Integer(1), new Integer(1), new Integer(1), new Double(0.0)},
        {new Integer(1), new Integer(1), new Integer(2), new Double(0.0)},
        {new Integer(1), new Integer(2), new Integer(1), new Double(0.0)},
        {new Integer(1), new Integer(2), new Integer(2), new Double(0.0)}};

    private Grid grid;

    /** Creación del formulario TablaRiesgosOtrosFactoresForm */
    public TablaRiesgosOtrosFactoresForm(JDialog parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        initComponents();
        addJtabla();

        // Añadir el listener de movimiento del ratón
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
    }

    public void mostrarDialogo() {
        // Guarda una copia del modelo actual para poder restaurarla al cancelar
        int numFilas = datosRiesgos.length;
        int numCols = datosRiesgos[0].length;
        modeloAnterior = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++)
            for (int j = 0; j < numCols; j++)
                modeloAnterior[i][j] = datosRiesgos[i][j];
        new ColocarVentana().centrada(this, parent);
        super.setVisible(true);
    }

    /**
     * No permite mostrar el formulario con setVisible(true); debe usarse mostrarDialogo.
     */
    public void setVisible(boolean b) {
        if (b) throw new UnsupportedOperationException("No soportada use mostrarDialogo.");
        super.setVisible(b);
    }

    public void setTablaEnabled(boolean enabled) {
        grid.getTablaFija().setEnabled(enabled);
        grid.getTablaMovil().setEnabled(enabled);
    }

    public void setModelo(Object[][] modelo) {
        datosRiesgos = modelo;
        addJtabla();
    }

    public void resetModelo() {
        int numFilas = datosRiesgos.length;
        int numCols = datosRiesgos[0].length;
        for (int i = 0; i < numFilas; i++)
            for (int j = 3; j < numCols; j++)
                datosRiesgos[i][j] = 0.0;
        addJtabla();
        // getDatos devuelve null hasta el siguiente Aceptar
        modeloAnterior = datos = null;
    }

    private void setModeloAnterior() {
        // Se conserva el último resultado aceptado
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        datos = datosTmp;
    }

    /** Creación de los componentes del formulario */
    private void initComponents() {
        botonAceptar = new JButton();
        botonCancelar = new JButton();
        jPanelTabla = new JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelTablaRiesgos.Text"));
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setMinimumSize(new Dimension(487, 233));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                // Cerrar la ventana equivale a Cancelar
                botonCancelarActionPerformed(null);
            }
        });

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                PluginController.botonKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                PluginController.botonKeyPressed(evt);
            }
        });

        jPanelTabla.setLayout(new BorderLayout());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanelTabla, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonAceptar)
                        .addGap(18, 18, 18)
                        .addComponent(botonCancelar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelTabla, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAceptar)
                    .addComponent(botonCancelar))
                .addContainerGap())
        );

        pack();
    }

    /** Evento Action del componente botonCancelar */
    private void botonCancelarActionPerformed(ActionEvent evt) {
        setModeloAnterior();
        setVisible(false);
    }

    /** Evento Action del componente botonAceptar */
    private void botonAceptarActionPerformed(ActionEvent evt) {
        TablaRiesgosOtrosFactoresValidador validador =
                new TablaRiesgosOtrosFactoresValidador(datosRiesgos, numRiesgos + 1);
        if (validador.validar()) {
            datos = new Object[datosRiesgos.length][];
            for (int i = 0; i < datosRiesgos.length; i++)
                datos[i] = datosRiesgos[i].clone();
            setVisible(false);
        } else {
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
            int i = 0;
            for (Object mens : validador.getMensajes()) {
                // El primer mensaje (el nombre de la tabla) ya figura en el título
                if (i++ != 0) mensaje += "<li>" + mens.toString() + "</li>";
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje,
                    "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), JOptionPane.WARNING_MESSAGE);
        }
    }

    private JButton botonAceptar;
    private JButton botonCancelar;
    private JPanel jPanelTabla;

    /**
     * Riesgo relativo de una causa, un sexo y un grupo de edad.
     * @param j Columna de riesgo (0 para la categoría 2)
     * @param causa Causa
     * @param sexo Sexo
     * @param ge Grupo de edad (agregado)
     * @return el riesgo relativo, o 0.0 si no hay fila para la causa, el sexo y el grupo
     */
    public double getRRModelo(int j, int causa, int sexo, int ge) {
        int col = j + 3;
        for (Object[] fila : datosRiesgos) {
            if (((Integer) fila[0]).intValue() == causa
                    && ((Integer) fila[1]).intValue() == sexo
                    && ((Integer) fila[2]).intValue() == ge)
                return (Double) fila[col];
        }
        return 0.0;
    }

    /** Retorna el valor almacenado en datos en el momento de pulsar
     * sobre el botón Aceptar
     */
    Object[][] getDatos() {
        return datos;
    }

    /**
     * Crea los datos con las filas y columnas adecuadas al número de riesgos (k-1).
     * @param numRiesgos Número de columnas de riesgos
     */
    void setNumRiesgos(int numRiesgos) {
        this.numRiesgos = numRiesgos;

        // Cada fila conserva causa, sexo y grupo de edad y los riesgos que ya tuviera; las
        // columnas nuevas empiezan en 0.0
        int filas = datosRiesgos.length;
        int columnas = 3 + numRiesgos;
        Object[][] datosTmp = datosRiesgos;
        datosRiesgos = new Object[filas][columnas];
        for (int f = 0; f < filas; f++) {
            for (int c = 0; c < columnas; c++) {
                datosRiesgos[f][c] = (c < datosTmp[f].length) ? datosTmp[f][c] : (Object) 0.0;
            }
        }

        cabeceras = new String[columnas];
        cabeceras[0] = bundle.getString("LabelCausa.Text");
        cabeceras[1] = bundle.getString("LabelSexo.Text");
        cabeceras[2] = bundle.getString("LabelGrupoEdad.Text");
        for (int c = 3; c < columnas; c++) {
            // La columna 3 es la categoría 2: la 1 es la de referencia
            cabeceras[c] = bundle.getString("LabelCategoría.Text") + " " + (c - 1);
        }

        addJtabla();
    }

    private void addJtabla() {
        // Establezco el tamaño del formulario
        this.setSize(490, 251);
        this.jPanelTabla.setSize(460, 163);

        if (grid != null) {
            this.jPanelTabla.remove(grid);
        }

        grid = new Grid(1, metaCabeceras,
                cabeceras, datosRiesgos, 100, 3);
        // La metacabecera de los riesgos abarca todas sus columnas
        grid.setFactorMultiplicacion(0, numRiesgos);
        grid.establecerFormatoEnterosLargoTFija();
        grid.establecerFormatoDecimalesTFija(2);
        grid.establecerFormatoEnterosLargo();
        grid.establecerFormatoDecimales(2);

        this.jPanelTabla.add(grid);
        grid.setSize(jPanelTabla.getWidth(), jPanelTabla.getHeight());

        // Colores de la parte fija: causa, sexo y grupo de edad
        grid.getTablaFija().setBackground(grid.getTablaFija().getTableHeader().getBackground());
        TableColumn columna2 = grid.getTablaFija().getColumnModel().getColumn(2);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(grid.getTablaFija().getTableHeader().getBackground());
        render.setHorizontalAlignment(JLabel.CENTER);
        columna2.setCellRenderer(render);
        // Metacabecera de los riesgos
        TableColumn metacabecera = grid.getTablaMetacabeceras().getColumnModel().getColumn(3);
        DefaultTableCellRenderer renderMetaCab = new DefaultTableCellRenderer();
        renderMetaCab.setBackground(grid.getTablaFija().getTableHeader().getBackground());
        renderMetaCab.setHorizontalAlignment(JLabel.CENTER);
        metacabecera.setCellRenderer(renderMetaCab);
        // La parte fija no es editable
        grid.getTablaFija().setEnabled(false);
    }
}
