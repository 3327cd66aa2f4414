/*
 * Builds a Swing panel for a field whose multiplicity comes from the caller: a bold label over a
 * multi-selection list that can scroll vertically, with a 24-pixel load button beside the list.
 * The constructor hands the multiplicity both to PanelCampoDatos and to a
 * CamposMultiplicidadNTransferHandler, and it registers the panel as the list's selection
 * listener. initComponents fixes the panel at 275 by 85 pixels, and the constructor afterwards
 * shrinks it only for the size code "p". The button forwards its presses to the superclass's
 * cargarActionPerformed.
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
 * Panel usado para los campos con multiplicidad 23...
 */
public class PanelCampoMultipli23 extends PanelCampoDatos {


   /**
    * Constructor.
    * @param dialogo Referencia al dialogo del asistente.
    * @param tipo Tipo del campo.
    * @param multiplicidad Indicador de multiplicidad del campo.
    * @param tamano Indicador del tamaño del campo.
    * @param nombre Nombre para el label.
    */
   PanelCampoMultipli23(DialogoAsistente dialogo, int tipo, int multiplicidad, String tamano, String nombre) {
      // This has to run before initComponents, which reads the inherited bundle and modelo.
      super (dialogo, tipo, multiplicidad);
      initComponents();
      this.campo.addListSelectionListener(this);
      this.campo.setTransferHandler(new CamposMultiplicidadNTransferHandler(dialogo, tipo, multiplicidad));
      // Establecer el tamaño...
      if (tamano.equalsIgnoreCase("p")) {
         setMaximumSize(new Dimension(275, 70));
         setPreferredSize(new Dimension(275, 55));
         setMinimumSize(new Dimension(275, 55));
         // nombre is read only in this branch and only for its length: a 35-character name gives
         // 65 pixels instead of 55.
         if (nombre.length() > 34) {
            setPreferredSize(new Dimension(275, 65));
            setMinimumSize(new Dimension(275, 65));
         }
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



   private void initComponents() {//GEN-BEGIN:initComponents
      labelCampo = new JLabel();
      jScrollPane1 = new JScrollPane();
      campo = new JList();
      botonCargar = new JButton();

      setBackground(new Color(255, 255, 255));
      setForeground(new Color(0, 0, 255));
      setMaximumSize(new Dimension(275, 85));
      setMinimumSize(new Dimension(275, 85));
      setPreferredSize(new Dimension(275, 85));
      labelCampo.setFont(new Font("SansSerif", 1, 11));
      labelCampo.setHorizontalAlignment(SwingConstants.LEFT);
      labelCampo.setText(bundle.getString("LabelCampoN.Text"));
      labelCampo.setHorizontalTextPosition(SwingConstants.RIGHT);
      // Only the horizontal bar is disabled; the vertical bar keeps its default policy, so extra
      // rows can be scrolled into view.
      jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      campo.setFont(new Font("SansSerif", 0, 11));
      // No selection mode is set, so the JList default lets several entries be selected at once.
      campo.setModel(modelo);
      campo.setAutoscrolls(false);
      // With DropMode.ON, drops land on existing rows rather than between them.
      campo.setDropMode(DropMode.ON);
      jScrollPane1.setViewportView(campo);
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

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The button and the list share a row. The label is pushed 30 pixels right, past the
      // 24-pixel button and its gap, so it starts roughly above the list.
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
      // Unlike the multiplicity-1 panel, there is no bottom gap and no linked sizes. The button
      // stays 17 pixels tall at the top, while the list prefers 53 and absorbs any extra height.
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(labelCampo)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(botonCargar, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
               )
            )
      );
   }//GEN-END:initComponents

   /**
    * Método que es llamado cuando se presiona el botonCargar
    * @param evt
    */
   private void botonCargarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCargarActionPerformed
      // The superclass does the loading; this method only forwards the event.
      super.cargarActionPerformed(evt);
   }//GEN-LAST:event_botonCargarActionPerformed


   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton botonCargar;
   private JList campo;
   private JScrollPane jScrollPane1;
   private JLabel labelCampo;
   // End of variables declaration//GEN-END:variables
}
