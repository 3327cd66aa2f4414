/*
 * Builds a Swing panel for a field of multiplicity 1: a bold label above a list with no scroll
 * bars, and a 24-pixel load button to the left of the list. The constructor passes multiplicity 1
 * to PanelCampoDatos and lays out the widgets. It then registers the panel as the list's selection
 * listener and installs a CamposTransferHandler for drops onto the list. The list shows the
 * inherited modelo, and a button press is forwarded to the superclass's cargarActionPerformed.
 */
package asistente.vistas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import utils.dragdrop.CamposTransferHandler;

/**
 * Panel usado para los campos con multiplicidad 1...
 */
public class PanelCampoMultipli1 extends PanelCampoDatos {

   /**
    * Constructor.
    * @param dialogo Referencia al dialogo del asistente.
    * @param tipo Tipo del campo.
    * @param tamaño Indicador del tamaño del panel.
    * @param nombre Nombre para el label.
    */
   PanelCampoMultipli1(DialogoAsistente dialogo, int tipo, String tamaño, String nombre) {
      // The superclass constructor has to run first because initComponents reads the inherited
      // bundle and modelo.
      super(dialogo, tipo, 1);
      initComponents();
      // This has to follow initComponents, because campo is null until initComponents creates it.
      this.campo.addListSelectionListener(this);
      this.campo.setTransferHandler(new CamposTransferHandler(dialogo, tipo));
      // Establecer el tamaño...
      if (nombre.length() > 34) {
         setPreferredSize(new Dimension(275, 65));
         setMinimumSize(new Dimension(275, 65));
      }
   }

   /**
    * Each of these overrides hands the superclass this layout's own private widget.
    */
   @Override
   public JButton getBotonCargar() {
      return botonCargar;
   }



   @Override
   public JList getCampo() {
      return campo;
   }


   @Override
   public JLabel getLabelCampo() {
      return labelCampo;
   }


   private void initComponents() {//GEN-BEGIN:initComponents
      labelCampo = new JLabel();
      jScrollPane1 = new JScrollPane();
      campo = new JList();
      botonCargar = new JButton();

      setBackground(new Color(255, 255, 255));
      setMaximumSize(new Dimension(275, 70));
      setMinimumSize(new Dimension(275, 55));
      setPreferredSize(new Dimension(275, 55));
      setRequestFocusEnabled(false);
      labelCampo.setFont(new Font("SansSerif", 1, 11));
      labelCampo.setHorizontalAlignment(SwingConstants.LEFT);
      labelCampo.setText(bundle.getString("LabelCampoN.Text"));
      labelCampo.setHorizontalTextPosition(SwingConstants.RIGHT);
      // Both scroll bars are disabled, so the list never scrolls, and rows beyond the visible
      // height stay hidden.
      jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      campo.setFont(new Font("SansSerif", 0, 11));
      campo.setModel(modelo);
      campo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      campo.setAutoscrolls(false);
      // With DropMode.ON, a drop lands on an existing row rather than in a gap between rows.
      campo.setDropMode(DropMode.ON);
      jScrollPane1.setViewportView(campo);
      botonCargar.setIcon(new ImageIcon(getClass().getResource("/recursos/iconos/Forward16.gif")));
      botonCargar.setActionCommand(bundle.getString("ControladorAsistente.mensaje8"));
      // The button starts disabled, and nothing in this class enables it.
      botonCargar.setEnabled(false);
      botonCargar.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            botonCargarActionPerformed(evt);
         }
      });

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // Horizontally the layout is a container gap, the button fixed at 24 pixels, a 6-pixel gap,
      // and then one column in which the label and the list each prefer 230 pixels and can grow.
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(botonCargar, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
               .addGap(6)
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(labelCampo, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                  .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
               )
               .addContainerGap()
            )
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(labelCampo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.CENTER)
                  .addComponent(botonCargar, GroupLayout.PREFERRED_SIZE, 17, Short.MAX_VALUE)
                  .addComponent(jScrollPane1, 0, 0, Short.MAX_VALUE)
               )
               .addContainerGap()
            )
      );
      // Linked components take the larger of their preferred heights. The button's 17 against the
      // scroll pane's 0 gives both a height of 17, and that is what gives the list any height at
      // all.
      layout.linkSize(SwingConstants.VERTICAL, new Component[] {botonCargar, jScrollPane1});
   }//GEN-END:initComponents

   /**
    * Método que es llamado cuando se presiona el botonCargar
    * @param evt
    */
   private void botonCargarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCargarActionPerformed
      // The loading work is done by the superclass; this method only forwards the event.
      super.cargarActionPerformed(evt);
   }//GEN-LAST:event_botonCargarActionPerformed


   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton botonCargar;
   private JList campo;
   private JScrollPane jScrollPane1;
   private JLabel labelCampo;
   // End of variables declaration//GEN-END:variables
}
