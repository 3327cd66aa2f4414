package filtro.vistas;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.validadores.IFiltro;

import filtro.peldetro.FiltroBundle;
import filtro.principal.Filtro;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * JPanelFiltro
 * Controlador Rennevan del panel del filtro
 *
 *
 */
public class JPanelFiltro extends JPanel implements IFiltro {

    /**
     * Bundle de internacionalización de Filtro
     */
    public static ResourceBundle bundle = FiltroBundle.getBundle();

    /* Componentes del frame*/
    private JButton jButtonDefinirFiltro;
    private JCheckBox jCheckFiltro;
    private JLabel jLabelFiltro;
    /* Datos del modelo de datos */
    private ComunDatosConFiltro datos;
    /* Frame con el filtro */
    private Filtro filtro;

    /**
     * Crea el panel del filtro
     */
    public JPanelFiltro() {
        initComponents();
        // The checkbox stays hidden until a filter has been defined through the dialog.
        jCheckFiltro.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     *
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        jCheckFiltro = new JCheckBox();
        jLabelFiltro = new JLabel();
        jButtonDefinirFiltro = new JButton();

        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        jCheckFiltro.setName("filtro"); // NOI18N
        jCheckFiltro.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jCheckFiltroItemStateChanged(evt);
            }
        });
        add(Box.createHorizontalGlue());
        add(jCheckFiltro);

        jLabelFiltro.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelFiltro.setText(bundle.getString("LabelFiltro.Text") + "  "); // NOI18N
        jLabelFiltro.setName("filtro"); // NOI18N
        add(jLabelFiltro);

        jButtonDefinirFiltro.setText(bundle.getString("LabelBotonDefinir.Text")); // NOI18N
        jButtonDefinirFiltro.setEnabled(false);
        jButtonDefinirFiltro.setName("filtro"); // NOI18N
        jButtonDefinirFiltro.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonDefinirFiltroActionPerformed(evt);
            }
        });
        add(jButtonDefinirFiltro);
        add(Box.createHorizontalGlue());

    }//GEN-END:initComponents

    /**
     * Inicia el panel con los datos seleccionados
     *
     * @param datos datos del modelo
     */
    public void setDatos(ComunDatosConFiltro datos) {
        // Non-empty data that differs from what the panel holds drops any earlier filter and lets
        // a new one be defined. A first call, with nothing held yet, always takes this branch.
        if (null != datos && null != datos.getMapaTodosDatos() &&
            0 != datos.getMapaTodosDatos().size() && (null == this.datos || !this.datos.equals(datos))) {
            filtro = null;
            this.datos = datos;
            jButtonDefinirFiltro.setText(bundle.getString("LabelBotonDefinir.Text"));
            jButtonDefinirFiltro.setEnabled(true);
            jCheckFiltro.setSelected(false);
            jCheckFiltro.setVisible(false);
        } else if (null != datos && null != datos.getMapaTodosDatos() &&
            0 != datos.getMapaTodosDatos().size() && this.datos.equals(datos)) {
            // Data equal to what is held keeps the current filter. Its selection, removed entries
            // and modified flag are copied onto the incoming object, which then replaces the held
            // one.
            datos.setSeleccion(this.datos.getSeleccion());
            datos.setEliminadosMapaTodosDatos(this.datos.getEliminadosMapaTodosDatos());
            datos.setModificados(this.datos.isModificados());
            this.datos = datos;
        } else if (null == datos || null == datos.getMapaTodosDatos() ||
            0 == datos.getMapaTodosDatos().size()) {
            filtro = null;
            this.datos = null;
            jButtonDefinirFiltro.setText(bundle.getString("LabelBotonDefinir.Text"));
            jButtonDefinirFiltro.setEnabled(false);
            jCheckFiltro.setSelected(false);
            jCheckFiltro.setVisible(false);
            updateUI();
        }
    }

    /**
     * Evento de selección/deselección del CheckBox del panel
     *
     * @param evt evento de cambio de estado
     */
    private void jCheckFiltroItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckFiltroItemStateChanged
        // setSelected on this checkbox fires an item event, so the call at 149 runs this handler
        // again before returning. Listeners can then be told false twice.
        if (jCheckFiltro.isSelected()) {
            if (null != datos) {
                ArrayList<Boolean> seleccion = filtro.getSeleccion();
                // A selection with no TRUE entry would filter out every record, so the checkbox is
                // unticked instead of applying it.
                if (null != seleccion && !seleccion.contains(Boolean.TRUE)) {
                    String mensaje = bundle.getString("JPanelFiltro.mensaje1") + ". \n" +
                        bundle.getString("JPanelFiltro.mensaje2") + ".";
                    JOptionPane.showMessageDialog(this, mensaje, "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                    jCheckFiltro.setSelected(false);
                } else {
                    datos.aplicaSeleccion(seleccion);
                }
            }
        } else {
            if (null != datos) {
                datos.aplicaSeleccion(null);
            }
        }

        // This is read after the possible untick at 149, so listeners get the final state.
        final boolean filtroEstaSeleccionado = jCheckFiltro.isSelected();
        for (FilterOnSelectedListener listener : onSelectedListeners) {
            listener.selectedChanged(filtroEstaSeleccionado);
        }
    }//GEN-LAST:event_jCheckFiltroItemStateChanged

    /**
     * Evento de definir el filtro.
     *
     * @param evt evento de la acción
     */
    private void jButtonDefinirFiltroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDefinirFiltroActionPerformed
        ResultadoDialogoFiltro resultadoDialogoFiltro = null;
        // The button's localized text records the state: "define" means no filter exists yet,
        // "view" means one does.
        if (jButtonDefinirFiltro.getText().
            equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) {
            Container padre = getParent();
            // The panel must sit inside a JDialog. Otherwise the walk reaches a null parent.
            while (!(padre instanceof JDialog)) {
                padre = padre.getParent();
            }
            //Mostrar el panel del filtro en el JDialog padre
            filtro = new Filtro((JDialog) padre, datos);
            resultadoDialogoFiltro = filtro.mostrarDialogo();
        } else if (jButtonDefinirFiltro.getText().equalsIgnoreCase(bundle.getString("LabelBotonVer.Text"))) {
            resultadoDialogoFiltro = filtro.mostrarDialogo();
        }
        // Session cancelada
        if (ResultadoDialogoFiltro.cancelar.equals(resultadoDialogoFiltro)) {
            return;
        }
        // Session definida
        if (!filtro.isDisposed()) {
            jButtonDefinirFiltro.setText(bundle.getString("LabelBotonVer.Text"));
            // An already ticked checkbox fires no event on setSelected(true), so the handler is
            // called directly to reapply the edited selection.
            if (jCheckFiltro.isSelected() && jCheckFiltro.isVisible()) {
                jCheckFiltroItemStateChanged(null);
            } else {
                // Ticking here fires the item event, which applies the new selection.
                jCheckFiltro.setSelected(true);
                jCheckFiltro.setVisible(true);
            }
        } // Session eliminada
        else {
            jButtonDefinirFiltro.setText(bundle.getString("LabelBotonDefinir.Text"));
            jCheckFiltro.setSelected(false);
            jCheckFiltro.setVisible(false);
        }
    }//GEN-LAST:event_jButtonDefinirFiltroActionPerformed

    /**
     * Obtiene la cadena de filtrado.
     *
     * @return Cadena que identifica el filtrado
     *
     */
    public String getCadenaDeFiltrado() {
        // With no filter, or with the checkbox unticked, the result is the empty string.
        if (null != filtro && jCheckFiltro.isSelected()) {
            return filtro.getCadenaDeFiltrado();
        } else {
            return "";
        }
    }

    /**
     * Método que borra el jPanel.
     *
     */
    public void borrar() {
        if (filtro == null) {
            return;
        }
        // The filter object is kept. Only its dialog content is cleared, so "define" reuses it
        // afterwards.
        JDFiltro dialogo = filtro.dialogo;
        if (dialogo == null) {
            return;
        }
        // Se borra el panel
        dialogo.limpiar();
        // Iniciar el componente
        jButtonDefinirFiltro.setText(bundle.getString("LabelBotonDefinir.Text"));
        // If the checkbox was ticked, unticking fires the item event, which removes the selection
        // and notifies listeners.
        jCheckFiltro.setSelected(false);
        jCheckFiltro.setVisible(false);
    }

    /**
     * Get the value of jLabelFiltro
     *
     * @return the value of jLabelFiltro
     */
    public JLabel getJLabelFiltro() {
        return jLabelFiltro;
    }

    /**
     * Get the value of jCheckFiltro
     *
     * @return the value of jCheckFiltro
     */
    public JCheckBox getJCheckFiltro() {
        return jCheckFiltro;
    }

    /**
     * Get the value of jButtonDefinirFiltro
     *
     * @return the value of jButtonDefinirFiltro
     */
    public JButton getJButtonDefinirFiltro() {
        return jButtonDefinirFiltro;
    }

    /**
     * onSelectedListeners
     **/
    private final List<FilterOnSelectedListener> onSelectedListeners =
        new ArrayList<FilterOnSelectedListener>();

    /**
     * addOnSelectedListener
     *
     * @param onSelectedListener listener que se avisa al cambiar la selección del filtro
     */
    public void addOnSelectedListener(final FilterOnSelectedListener onSelectedListener) {
        onSelectedListeners.add(onSelectedListener);
    }

    /**
     * Deselecciona el filtro.
     */
    public void deseleccionar() {
        // If the checkbox was ticked, this fires the item event, which removes the applied
        // selection and notifies listeners.
        jCheckFiltro.setSelected(false);
    }

    /**
     * getEstaSeleccionado
     * @return si el filtro está seleccionado
     */
    public boolean getEstaSeleccionado() {
        return jCheckFiltro.isSelected();
    }
}
