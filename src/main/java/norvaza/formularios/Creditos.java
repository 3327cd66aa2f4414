/*
 * Builds a dialog, modal or not as the caller chooses, that shows the application credits as
 * read-only HTML above an accept button. The constructor runs initComponents, which creates and
 * lays out every component and finishes with pack(). It then sets the window icon from a classpath
 * resource and positions the dialog relative to its parent. All visible text comes from the shared
 * bundle, and the accept button and the window close action both dispose of the dialog.
 */
package norvaza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import norvaza.peldetro.DialogoBundle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Diálogo que muestra los créditos de la aplicación
 */
public class Creditos extends JDialog {

   /**
    * Static field, so every instance shares one bundle, fetched once when the class is
    * initialised.
    */
   private static final ResourceBundle bundle = DialogoBundle.getBundle();

   private JButton jButtonAceptar;

   private JEditorPane jEditorPaneCreditos;

   private JPanel jPanelCreditos;

   private JScrollPane jScrollPaneCreditos;

   /**
    * Constructor
    * 
    * @param parent
    *           Ventana padre
    * @param modal
    *           Indica si es modal o no
    */
   public Creditos(Frame parent, boolean modal) {
      super(parent, modal);
      initComponents();
      setIconImage(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/icono14x142.jpg")).getImage()); //$NON-NLS-1$
      new ColocarVentana().centrada(this, parent);
   }

   private void initComponents() {
      jPanelCreditos = new JPanel();
      jScrollPaneCreditos = new JScrollPane();
      jEditorPaneCreditos = new JEditorPane();
      jButtonAceptar = new JButton();

      // Running the bundle text through MessageFormat with no arguments still applies its quoting
      // rules, so a literal apostrophe in these bundle values has to be written doubled.
      setTitle(MessageFormat.format(bundle.getString("Créditos"), new Object[] {})); //$NON-NLS-1$
      setResizable(false);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      // Font style 1 is Font.BOLD; the border title reuses the window title's key.
      jPanelCreditos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Créditos"), new Object[] {}), //$NON-NLS-1$
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14))); //$NON-NLS-1$

      jScrollPaneCreditos.setBorder(null);
      jEditorPaneCreditos.setEditable(false);
      jEditorPaneCreditos.setBackground(new Color(240, 240, 240));
      jEditorPaneCreditos.setBorder(null);
      // The content type is set before setText so the credits string is parsed as HTML rather than
      // shown as plain text.
      jEditorPaneCreditos.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneCreditos.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneCreditos.setForeground(new Color(40, 40, 40));
      jEditorPaneCreditos.setText(MessageFormat.format(bundle.getString("creditos.texto"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneCreditos.setMargin(new Insets(10, 5, 3, 3));
      // Moves the caret back to the start after setText, so the scroll pane opens at the top of
      // the text.
      jEditorPaneCreditos.setCaretPosition(0);
      jScrollPaneCreditos.setViewportView(jEditorPaneCreditos);

      final GroupLayout jPanelCreditosLayout = new GroupLayout(jPanelCreditos);
      jPanelCreditos.setLayout(jPanelCreditosLayout);
      // Minimum and maximum are PREFERRED_SIZE, so the scroll pane is held at 480 pixels wide
      // between container gaps.
      jPanelCreditosLayout.setHorizontalGroup(
         jPanelCreditosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanelCreditosLayout.createSequentialGroup()
                           .addContainerGap()
                           .addComponent(jScrollPaneCreditos, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
                           .addContainerGap()));
      // Height is fixed the same way at 260; longer credits scroll instead of enlarging the
      // dialog.
      jPanelCreditosLayout.setVerticalGroup(
         jPanelCreditosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanelCreditosLayout.createSequentialGroup()
                           .addContainerGap()
                           .addComponent(jScrollPaneCreditos, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                           .addContainerGap()));

      jButtonAceptar.setText(MessageFormat.format(bundle.getString("Aceptar"), new Object[] {})); //$NON-NLS-1$
      // A component name that stays the same whichever translation the button text uses.
      jButtonAceptar.setName("bAceptar"); //$NON-NLS-1$
      jButtonAceptar.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButtonAceptarActionPerformed(evt);
         }
      });

      // The TRAILING parallel group puts the button against the right edge of the panel's column.
      final GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                           .addContainerGap()
                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jPanelCreditos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jButtonAceptar))
                           .addContainerGap()));
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                           .addContainerGap()
                           .addComponent(jPanelCreditos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                           .addComponent(jButtonAceptar)
                           .addContainerGap()));

      // Sizes the dialog to its preferred layout; with setResizable(false) that size stays fixed.
      pack();
   }

   private void jButtonAceptarActionPerformed(ActionEvent evt) {
      // Does the same as DISPOSE_ON_CLOSE, so the button and the window close box behave alike.
      dispose();
   }
}
