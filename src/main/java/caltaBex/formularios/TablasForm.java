/*
 * Gathers a yes/no answer around whatever content the caller places in the public panel. The
 * caller builds the dialog, fills jPanelTabla, optionally sets a validator, shows it, and then
 * reads isAceptado once it is hidden. Each showing resets the accepted flag, so the result
 * reflects only the latest showing. Both buttons send their key presses to
 * PluginController.botonKeyPressed.
 */
package caltaBex.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.peldetro.CaltaBexBundle;
import caltaBex.validadores.PluginValidador;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Modal dialog that shows a caller-supplied panel with Aceptar and Cancelar buttons. Aceptar first
 * runs the validator, if there is one, and only closes the dialog when it passes.
 */
public class TablasForm extends javax.swing.JDialog
{

    /**
     * Becomes true only when Aceptar passes validation or there is no validator; Cancelar leaves
     * it false.
     */
    private boolean aceptado = false;

    /**
     * Shared by every instance and supplies the button labels under the keys "aceptar" and
     * "cancelar"; getString throws MissingResourceException if a key is absent.
     */
    private static final ResourceBundle bundle = CaltaBexBundle.getBundle();

    /**
     * Validador de los datos de la tabla (puede no haberlo)
     */
    private PluginValidador validador;

    private javax.swing.JButton botonAceptar;

    private javax.swing.JButton botonCancelar;

    /**
     * Callers add their content to this panel directly; under BorderLayout, a component added
     * without a constraint goes to CENTER and fills the panel.
     */
    public javax.swing.JPanel jPanelTabla;

    /**
     * Placement comes after initComponents, whose pack() has already sized the dialog, so the size
     * used to position it against parent is the final one.
     */
    public TablasForm(javax.swing.JDialog parent, boolean modal, String titulo)
    {
        super(parent, modal);

        initComponents();

        this.setTitle(titulo);
        this.addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());

        new ColocarVentana().centrada(this, parent);
    }

    private void initComponents()
    {
        jPanelTabla = new javax.swing.JPanel();
        botonAceptar = new javax.swing.JButton();
        botonCancelar = new javax.swing.JButton();

        // The title-bar close button does nothing here, so the two buttons are the only ways the
        // code closes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentShown(ComponentEvent evt)
            {
                formComponentShown(evt);
            }
        });

        jPanelTabla.setFont(new java.awt.Font("Arial", 0, 12));
        jPanelTabla.setLayout(new BorderLayout());

        botonAceptar.setText(bundle.getString("aceptar"));
        botonAceptar.setToolTipText("");
        botonAceptar.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                botonAceptarKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("cancelar"));
        botonCancelar.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                botonCancelarKeyPressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel prefers a width of 336 and can stretch to Short.MAX_VALUE, taking all extra
        // width; the buttons sit together at the trailing edge.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap().addGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jPanelTabla, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup().addComponent(botonAceptar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonCancelar)))
                .addContainerGap()));
        // The panel prefers a height of 232 and absorbs extra height, with the button row below it
        // aligned on the text baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap().addComponent(jPanelTabla, GroupLayout.DEFAULT_SIZE, 232,
                        Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonCancelar)
                                .addComponent(botonAceptar))
                        .addContainerGap()));
        pack();
    }

    private void botonAceptarActionPerformed(ActionEvent evt)
    {
        // Con datos no válidos se muestran los errores y la ventana sigue abierta.
        PluginValidador validadorDatos = getValidador();
        // A null validator skips checking entirely; a failed check returns before aceptado is set,
        // so the dialog stays visible.
        if (null != validadorDatos && !validadorDatos.validar())
        {
            validadorDatos.presentaErrores(this);
            return;
        }
        this.aceptado = true;
        this.setVisible(false);
    }

    private void botonAceptarKeyPressed(KeyEvent evt)
    {
        PluginController.botonKeyPressed(evt);
    }

    private void botonCancelarActionPerformed(ActionEvent evt)
    {
        // Hides without touching aceptado, which formComponentShown already set to false for this
        // showing.
        super.setVisible(false);
    }

    private void botonCancelarKeyPressed(KeyEvent evt)
    {
        PluginController.botonKeyPressed(evt);
    }

    private void formComponentShown(ComponentEvent evt)
    {
        // Clears the previous result so that reusing the dialog and cancelling reports false;
        // focus goes to Aceptar so the keyboard acts on it first.
        this.aceptado = false;
        this.botonAceptar.requestFocusInWindow();
    }

    /**
     * Meaningful once the dialog is hidden; with a modal dialog, setVisible(true) blocks until
     * then.
     */
    public boolean isAceptado()
    {
        return aceptado;
    }

    /**
     * Establece el validador que se aplica al pulsar Aceptar
     */
    public void setValidador(PluginValidador validador)
    {
        this.validador = validador;
    }

    /**
     * Validador que se aplica al pulsar Aceptar; null si no hay que validar
     */
    public PluginValidador getValidador()
    {
        return validador;
    }
}
