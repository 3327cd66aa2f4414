/*
 * Builds a tall Swing panel for a field whose multiplicity comes from the caller: a bold label
 * over a multi-selection list that scrolls vertically, with a 24-pixel load button beside the
 * list. The constructor gives the multiplicity to PanelCampoDatos and to a
 * CamposMultiplicidadNTransferHandler, and it registers the panel as the list's selection
 * listener. initComponents sizes the panel at 275 by 250 pixels, and the constructor cuts it to 85
 * for the size codes "p" and "m". The button forwards its presses to cargarActionPerformed in the
 * superclass.
 */
package asistente.vistas;

import java.awt.Color;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import utils.dragdrop.CamposMultiplicidadNTransferHandler;

/**
 * Panel usado para los campos con multiplicidad 456...
 */
public class PanelCampoMultipli456 extends PanelCampoDatos {

   /**
    * Constructor.
    * @param dialogo Referencia al dialogo del asistente.
    * @param tipo Tipo del campo.
    * @param multiplicidad Indicador de multiplicidad del campo.
    * @param tamano Indicador del tamaño del campo.
    * @param nombre Nombre para el label.
    */
   PanelCampoMultipli456(DialogoAsistente dialogo, int tipo, int multiplicidad, String tamano, String nombre) {
      // This has to run before initComponents, because the inherited bundle and modelo are read
      // there.
      super (dialogo, tipo, multiplicidad);
      initComponents();
      this.campo.addListSelectionListener(this);
      // Registration follows initComponents because campo does not exist before that call.
      this.campo.setTransferHandler(new CamposMultiplicidadNTransferHandler(dialogo, tipo, multiplicidad));
      // Establecer el tamaño...
      if (tamano.equalsIgnoreCase("p") || tamano.equalsIgnoreCase("m")) {
         setMaximumSize(new Dimension(275, 85));
         setPreferredSize(new Dimension(275, 85));
         setMinimumSize(new Dimension(275, 85));
      }
   }


   
   @Override
   public JLabel getLabelCampo() {
		return labelCampo;
	}



   @Override
   public JButton getBotonCargar() {
      return botonCargar;
   }



   @Override
   public JList getCampo() {
      return campo;
   }



   /**
    * The default here is 275 by 250, far taller than the other panels, so the list gets most of
    * the space.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      botonCargar = new JButton();
      labelCampo = new JLabel();
      jScrollPane1 = new JScrollPane();
      campo = new JList();

      setBackground(new Color(255, 255, 255));
      setMaximumSize(new Dimension(275, 250));
      setMinimumSize(new Dimension(275, 250));
      setPreferredSize(new Dimension(275, 250));
      botonCargar.setIcon(new ImageIcon(getClass().getResource("/recursos/iconos/FastForward16.gif")));
      botonCargar.setActionCommand(bundle.getString("ControladorAsistente.mensaje8"));
      // The button starts disabled, and nothing in this class enables it.
      botonCargar.setEnabled(false);
      botonCargar.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            botonCargarActionPerformed(evt);
         }
      });

      labelCampo.setFont(new Font("SansSerif", 1, 11));
      labelCampo.setHorizontalAlignment(SwingConstants.LEFT);
      labelCampo.setText(bundle.getString("LabelCampoN.Text"));
      labelCampo.setHorizontalTextPosition(SwingConstants.RIGHT);
      // Only horizontal scrolling is disabled, so long lists scroll vertically.
      jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      campo.setFont(new Font("SansSerif", 0, 11));
      // No selection mode is set afterwards, so the JList default allows several entries to be
      // selected.
      campo.setModel(modelo);
      campo.setAutoscrolls(false);
      // With DropMode.ON, a drop targets an existing row rather than an insertion gap.
      campo.setDropMode(DropMode.ON);
      jScrollPane1.setViewportView(campo);

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The label is indented 30 pixels so that it sits over the list rather than over the
      // 24-pixel button.
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                     .addComponent(botonCargar, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(jScrollPane1, 0, 0, Short.MAX_VALUE)
                  )
                  .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                     .addGap(30)
                     .addComponent(labelCampo, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                  )
               )
               .addContainerGap()
            )
      );
      // The list prefers 218 pixels and absorbs extra height. When the constructor cuts the panel
      // to 85, the list gets only what is left below the label.
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(labelCampo)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(botonCargar, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
               )
            )
      );
   }//GEN-END:initComponents

   /**
    * Método que es llamado cuando se presiona el botonCargar
    * @param evt
    */
   private void botonCargarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCargarActionPerformed
      // The superclass handles the load; this method only passes the event on.
      super.cargarActionPerformed(evt);
   }//GEN-LAST:event_botonCargarActionPerformed


   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton botonCargar;
   private JList campo;
   private JScrollPane jScrollPane1;
   private JLabel labelCampo;
   // End of variables declaration//GEN-END:variables
}
