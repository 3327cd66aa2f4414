/*
 * Builds a dialog that shows information about the application: title, version and release date,
 * sponsor logos, a credits button, contact details, citation text and a licence image. The
 * constructor runs initComponents first, which creates every widget, wires its listeners, lays out
 * the panels with GroupLayout and packs the window. Only then does the constructor overwrite the
 * title, the version and two icons chosen by language, and restyle the panel titles, so those
 * later settings win over the ones made inside initComponents. Clicks on the e-mail and web
 * labels, and on links in the citation pane, go to the system Desktop. The Historial button opens
 * a PDF and the Ver button opens a Creditos window.
 */
package norvaza.formularios;

import com.rennevan.utils.peldetro.I18n;
import com.rennevan.utils.swing.ColocarVentana;

import norvaza.peldetro.DialogoBundle;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.subsistemas.ayuda.MostrarPdf;

import caltaBex.formularios.PluginForm;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Dialogo maestro que muestra la informacion referente a la aplicacion
 */
public class NorvaZa extends PluginForm {

   /**
    * Shared and loaded once when the class is initialised. Most visible texts come from its keys
    * and pass through MessageFormat.format, so a single apostrophe in a bundle value is read as a
    * quote character and dropped; a literal apostrophe has to be written as two.
    */
   private static final ResourceBundle bundle = DialogoBundle.getBundle();

   /**
    * Set once in the constructor from parent and not reassigned afterwards.
    */
   private RennevanForm vista;

   /**
    * The Historial button, which opens the history PDF through jButton1ActionPerformed.
    */
   private JButton jButton1;

   /**
    * The Ver button in the credits panel, which opens a Creditos window.
    */
   private JButton jButton2;

   /**
    * The Aceptar button, which closes the dialog.
    */
   private JButton jButton3;

   private JEditorPane jEditorPaneXunta10;

   private JEditorPane jEditorPaneXunta11;

   /**
    * Holds the citation text and is the only editor pane with a hyperlink listener.
    */
   private JEditorPane jEditorPaneXunta12;

   private JEditorPane jEditorPaneXunta5;

   private JEditorPane jEditorPaneXunta6;

   private JEditorPane jEditorPaneXunta7;

   private JEditorPane jEditorPaneXunta8;

   private JEditorPane jEditorPaneXunta9;

   private JLabel jLabel11;

   private JLabel jLabel12;

   /**
    * Logo whose icon is swapped in the constructor for the file that matches the current language.
    */
   private JLabel jLabel13;

   /**
    * Licence image whose icon is chosen by language in the constructor.
    */
   private JLabel jLabel2;

   /**
    * Application icon at the left of the summary panel.
    */
   private JLabel jLabel4;

   private JLabel jLabelBrowseToXunta;

   private JLabel jLabelMailToXunta;

   /**
    * White inner panel inside jPanel5 that holds the three logo labels.
    */
   private JPanel jPanel1;

   private JPanel jPanel3;

   /**
    * Summary panel with the title, version, date and Historial button; its border title keeps the
    * font set in initComponents.
    */
   private JPanel jPanel4;

   private JPanel jPanel5;

   private JPanel jPanel6;

   private JPanel jPanel7;

   private JPanel jPanel8;

   private JScrollPane jScrollPane10;

   private JScrollPane jScrollPane11;

   private JScrollPane jScrollPane12;

   private JScrollPane jScrollPane13;

   private JScrollPane jScrollPane14;

   private JScrollPane jScrollPane15;

   private JScrollPane jScrollPane7;

   private JScrollPane jScrollPane8;

   /**
    * Public, like lTitulo and lVersion, so code outside the class can change what these labels
    * show.
    */
   public JLabel lFecha;

   /**
    * Gets text twice: once in initComponents and again in the constructor, where the bundle text
    * that is finally shown is applied.
    */
   public JLabel lTitulo;

   public JLabel lVersion;

   /**
    * Constructor
    * 
    * @param parent
    *           Ventana padre
    * @param modal
    *           Indica si es modal o no
    */
   public NorvaZa(Frame parent, boolean modal) {
      // modal is passed straight to PluginForm and this class does not read it again.
      super(parent, modal);
      // parent must be an RennevanForm, or the cast throws ClassCastException. vista is later used
      // as the owner of the credits window.
      vista = (RennevanForm) parent;
      // titulo is an inherited field. With an empty argument array, the bundle text is only
      // unquoted and has no placeholders filled.
      titulo = MessageFormat.format(bundle.getString("ACERCA DE"), new Object[] {});
      // Has to run before every line below, because those lines use the widgets and titled borders
      // that initComponents creates; before it runs, lTitulo and the panels are still null.
      initComponents();
      // Replaces the text that initComponents set. The bundle text is wrapped in HTML with strong
      // so the JLabel renders it in bold.
      lTitulo.setText("<html> <body> <p><strong>"
            + MessageFormat.format(bundle.getString("RENNEVAN: PROGRAMA PARA ANÁLISIS EPIDEMIOLÓGICO DE DATOS"), new Object[] {}) + "</strong></p> </body> </html>"); //$NON-NLS-1$ //$NON-NLS-2$
      // The version number is fixed here and fills {0}, so a bundle value of VERSIÓN {0} becomes
      // VERSIÓN 4.2. The text given to lVersion in initComponents is overwritten, so this line
      // decides what is shown.
      lVersion.setText("<html> <body> <p><strong>" + MessageFormat.format(bundle.getString("VERSIÓN {0}"), "4.2") + "</strong></p> </body> </html>"); //$NON-NLS-1$ //$NON-NLS-2$

      // Each of these five panels got a TitledBorder in initComponents, which the helper's cast
      // relies on. jPanel4 is not passed, so its title keeps the font from Aplicacion.
      cambiarFuenteDeTituloDePanel(jPanel5);
      cambiarFuenteDeTituloDePanel(jPanel6);
      cambiarFuenteDeTituloDePanel(jPanel7);
      cambiarFuenteDeTituloDePanel(jPanel8);
      cambiarFuenteDeTituloDePanel(jPanel3);

      // The lowercased language code is part of the two image names below, so a code such as es
      // selects files ending in _es. A file must exist on the classpath for each language in use,
      // because getResource returns null for a missing file and ImageIcon then fails on the null
      // URL.
      final String lenguajeActual = I18n.getCurrentLanguage().toLowerCase();
      // Overrides the licence image that initComponents loaded without a language suffix.
      jLabel2.setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Licencia_CC_" + lenguajeActual + ".png"))); //$NON-NLS-1$ //$NON-NLS-2$
      // Overrides the logo that initComponents loaded with a fixed suffix.
      jLabel13
            .setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Logo_OPS_" + lenguajeActual + ".jpg"))); //$NON-NLS-1$ //$NON-NLS-2$

      // Window icon; unlike the two images above, it does not depend on the language.
      setIconImage(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/icono14x142.jpg")).getImage()); //$NON-NLS-1$
      // Runs after initComponents has packed the dialog, so the window's final size is known when
      // it is placed against parent.
      ColocarVentana colocarVentana = new ColocarVentana();
      colocarVentana.centrada(this, parent);
   }

   /**
    * Creates every widget, fills and styles it, connects its listeners to the private handlers
    * further down, and lays out seven panels with GroupLayout before packing. Most widths and
    * heights are fixed pixel values and the dialog cannot be resized, so the length of translated
    * texts does not change these sizes.
    */
   private void initComponents() {

      // Every component is created before any is configured, so the layout code further down can
      // refer to any of them.
      jPanel4 = new JPanel();
      jLabel4 = new JLabel();
      lTitulo = new JLabel();
      jButton1 = new JButton();
      lVersion = new JLabel();
      lFecha = new JLabel();
      jPanel6 = new JPanel();
      jButton2 = new JButton();
      jPanel5 = new JPanel();
      jPanel1 = new JPanel();
      jLabel13 = new JLabel();
      jLabel11 = new JLabel();
      jLabel12 = new JLabel();
      jPanel7 = new JPanel();
      jScrollPane7 = new JScrollPane();
      jEditorPaneXunta5 = new JEditorPane();
      jScrollPane8 = new JScrollPane();
      jEditorPaneXunta6 = new JEditorPane();
      jLabelMailToXunta = new JLabel();
      jLabelBrowseToXunta = new JLabel();
      jScrollPane10 = new JScrollPane();
      jEditorPaneXunta7 = new JEditorPane();
      jScrollPane11 = new JScrollPane();
      jEditorPaneXunta8 = new JEditorPane();
      jScrollPane12 = new JScrollPane();
      jEditorPaneXunta9 = new JEditorPane();
      jScrollPane13 = new JScrollPane();
      jEditorPaneXunta10 = new JEditorPane();
      jScrollPane14 = new JScrollPane();
      jEditorPaneXunta11 = new JEditorPane();
      jPanel8 = new JPanel();
      jScrollPane15 = new JScrollPane();
      jEditorPaneXunta12 = new JEditorPane();
      jPanel3 = new JPanel();
      jLabel2 = new JLabel();
      jButton3 = new JButton();

      // Window title. It uses a different bundle key from the ACERCA DE key that the constructor
      // uses for titulo.
      setTitle(MessageFormat.format(bundle.getString("Acerca de"), new Object[] {})); //$NON-NLS-1$
      // With resizing off and the fixed pixel sizes in the layouts below, the size that pack
      // computes is the only size the dialog has.
      setResizable(false);

      // Font style 1 is bold. The font name and size come from Aplicacion, so this border title
      // follows the application's font settings.
      jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosResumidos"), TitledBorder.DEFAULT_JUSTIFICATION, //$NON-NLS-1$
            TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));

      jLabel4.setFont(new Font("Bernard MT Condensed", 3, 140)); // NOI18N //$NON-NLS-1$
      jLabel4.setForeground(new Color(47, 73, 196));
      jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
      // The leading slash makes getResource resolve the path from the classpath root rather than
      // from this class's package.
      jLabel4.setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Rennevan_Icono.png"))); //$NON-NLS-1$

      lTitulo.setFont(new Font("Tahoma", 0, 14)); //$NON-NLS-1$
      // The constructor overwrites this text right after initComponents returns, so editing it
      // here has no visible effect.
      lTitulo.setText("<html>\n<body>\n<p><strong>Rennevan: Programa para análisis epidemiológico de datos-Versión 4.1-Junio 2013</strong></p>\n</body>\n</html>"); //$NON-NLS-1$
      jButton1.setText(MessageFormat.format(bundle.getString("Historial"), new Object[] {})); //$NON-NLS-1$
      // setName gives the button an identifier that does not depend on its text, which changes
      // with the language.
      jButton1.setName("bHistorial"); //$NON-NLS-1$
      // The anonymous listener only forwards the event; the behaviour lives in
      // jButton1ActionPerformed.
      jButton1.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButton1ActionPerformed(evt);
         }
      });

      // Also overwritten by the constructor with the bundle text for the version.
      lVersion.setText("<html> <body> <p><strong>Versión 4.2</strong></p> </body> </html>"); //$NON-NLS-1$
      // The date comes from Aplicacion.FECHA_VERSION_RENNEVAN and is not translated.
      lFecha.setText("<html> <body> <p>" + Aplicacion.FECHA_VERSION_RENNEVAN + "</p> </body> </html>"); //$NON-NLS-1$ //$NON-NLS-2$

      // Horizontal: the title is pinned to 555 px on its own row. Below it sit the 73 px icon, a
      // 245 px column holding version and date, a flexible gap that takes up spare width, and the
      // 91 px Historial button at the right.
      final GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
      jPanel4.setLayout(jPanel4Layout);
      jPanel4Layout.setHorizontalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel4Layout.createSequentialGroup()
                           .addContainerGap()
                           .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                             .addComponent(lTitulo, GroupLayout.PREFERRED_SIZE, 555, GroupLayout.PREFERRED_SIZE)
                                             .addGap(0, 0, Short.MAX_VALUE))
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                             .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                             .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                      .addComponent(lVersion, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(lFecha, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                             .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)))
                           .addContainerGap()));
      // Vertical: the 20 px title comes first, then two branches side by side. One branch holds
      // the icon next to the version and date, each 20 px high and ending 23 px above the bottom;
      // the other holds the Historial button 26 px below the title.
      jPanel4Layout.setVerticalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel4Layout.createSequentialGroup()
                           .addComponent(lTitulo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                           .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                             .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                      .addGroup(jPanel4Layout.createSequentialGroup()
                                                               .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)
                                                               .addContainerGap())
                                                      .addGroup(GroupLayout.Alignment.TRAILING,
                                                               jPanel4Layout.createSequentialGroup()
                                                                        .addGap(0, 0, Short.MAX_VALUE)
                                                                        .addComponent(lVersion, GroupLayout.PREFERRED_SIZE, 20,
                                                                                 GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(lFecha, GroupLayout.PREFERRED_SIZE, 20,
                                                                                 GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(23, 23, 23))))
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                             .addGap(26, 26, 26)
                                             .addComponent(jButton1)
                                             .addGap(0, 0, Short.MAX_VALUE)))));

      // The credits panel title comes from the bundle and is bold, like the other panel titles.
      jPanel6.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Créditos"), new Object[] {}), //$NON-NLS-1$
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));
      jButton2.setText(MessageFormat.format(bundle.getString("Ver"), new Object[] {})); //$NON-NLS-1$
      jButton2.setName("bCreditos"); //$NON-NLS-1$
      // Forwards to jButton2ActionPerformed, which opens the credits window.
      jButton2.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButton2ActionPerformed(evt);
         }
      });

      final GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
      jPanel6.setLayout(jPanel6Layout);
      // The Ver button sits 76 px from the left edge and 59 px from the top; the container gaps
      // leave the remaining space empty.
      jPanel6Layout.setHorizontalGroup(
         jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel6Layout.createSequentialGroup()
                           .addGap(76, 76, 76)
                           .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      jPanel6Layout.setVerticalGroup(
         jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel6Layout.createSequentialGroup()
                           .addGap(59, 59, 59)
                           .addComponent(jButton2)
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

      // Sponsor panel. Its own font, plain at 14 points, is separate from the font of its border
      // title.
      jPanel5.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Instituciones auspiciadoras"), new Object[] {}), //$NON-NLS-1$
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));
      jPanel5.setFont(new Font("Tahoma", 0, 14)); //$NON-NLS-1$
      // White background, so the three logos sit on white inside the titled panel.
      jPanel1.setBackground(new Color(255, 255, 255));

      jLabel13.setFont(new Font("Bernard MT Condensed", 3, 140)); // NOI18N //$NON-NLS-1$
      jLabel13.setForeground(new Color(47, 73, 196));
      jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
      // The constructor replaces this image with the file for the current language.
      jLabel13.setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Logo_OPS_es.jpg"))); //$NON-NLS-1$

      jLabel11.setFont(new Font("Bernard MT Condensed", 3, 140)); // NOI18N //$NON-NLS-1$
      jLabel11.setForeground(new Color(47, 73, 196));
      jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
      // Unlike jLabel13 and jLabel2, jLabel11 and jLabel12 keep the same image in every language.
      jLabel11.setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Logo_DXSP.PNG"))); //$NON-NLS-1$

      jLabel12.setFont(new Font("Bernard MT Condensed", 3, 140)); // NOI18N //$NON-NLS-1$
      jLabel12.setForeground(new Color(47, 73, 196));
      jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel12.setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Logo_CES.jpg"))); //$NON-NLS-1$
      final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      // Horizontal: jLabel11 and jLabel12 side by side, pushed right by a flexible leading gap;
      // jLabel13 on its own row, right-aligned with a 50 px gap after it.
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel1Layout.createSequentialGroup()
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                           .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING,
                                             jPanel1Layout.createSequentialGroup()
                                                      .addComponent(jLabel11)
                                                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                      .addComponent(jLabel12)
                                                      .addContainerGap())
                                    .addGroup(GroupLayout.Alignment.TRAILING,
                                             jPanel1Layout.createSequentialGroup()
                                                      .addComponent(jLabel13)
                                                      .addGap(50, 50, 50)))));
      // Vertical: the jLabel11 and jLabel12 row, with jLabel11 fixed at 52 px, sits above
      // jLabel13, and spare height is left at the bottom.
      jPanel1Layout.setVerticalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel1Layout.createSequentialGroup()
                           .addContainerGap()
                           .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addComponent(jLabel13)
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

      final GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
      jPanel5.setLayout(jPanel5Layout);
      // jPanel1 fills the width of the sponsor panel and, in the vertical group, keeps its
      // preferred height.
      jPanel5Layout.setHorizontalGroup(
         jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
      jPanel5Layout.setVerticalGroup(
         jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

      // Contact panel, holding seven read-only HTML panes in borderless scroll panes plus the two
      // clickable labels.
      jPanel7.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Contacto"), new Object[] {}), //$NON-NLS-1$
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));

      // Each pane in this panel follows the same steps: not editable, a grey 240,240,240
      // background, no border, HTML content, dark grey text, and margins of 10 top, 5 left and 3
      // bottom and right.
      jScrollPane7.setBorder(null);
      jEditorPaneXunta5.setEditable(false);
      jEditorPaneXunta5.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta5.setBorder(null);
      // The content type is set before setText so the text is parsed as HTML rather than shown as
      // raw markup.
      jEditorPaneXunta5.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta5.setFont(new Font("Arial", 0, 14)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta5.setForeground(new Color(40, 40, 40));
      jEditorPaneXunta5.setText(MessageFormat.format(bundle.getString("texto.direccion.xeral"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneXunta5.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane7.setViewportView(jEditorPaneXunta5);

      jScrollPane8.setBorder(null);
      jEditorPaneXunta6.setEditable(false);
      jEditorPaneXunta6.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta6.setBorder(null);
      jEditorPaneXunta6.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta6.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta6.setForeground(new Color(40, 40, 40));
      // Fixed HTML rather than a bundle key, so this text is the same in every language.
      jEditorPaneXunta6.setText("<html>\n<head>\n</head>\n\n<body>\n\t<p style=\"margin-top: 0\"><font face=\"Arial\" size=\"3\" color=\"#404040\">\t\t\n\t\tTf: (00) 000-00 00 00\t\n\t</font></p>\n</body>\n</html>\n"); //$NON-NLS-1$
      jEditorPaneXunta6.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane8.setViewportView(jEditorPaneXunta6);

      // A JLabel with an HTML anchor draws the link but does not follow it. The mouse listener
      // below supplies the click action and the hand cursor.
      jLabelMailToXunta.setFont(new Font("SansSerif", 0, 11)); // NOI18N //$NON-NLS-1$
      jLabelMailToXunta.setText(
         "<html>\n<font face=\"Arial\" size=\"3\">\nE-mail: \n<a href=\"mailto:soporte@contacto.example\">\n<font color=\"#2180ba\">\nsoporte@contacto.example\n</font>\n</a>\n</font>\n</html>"); //$NON-NLS-1$
      // A click opens the mail client; entering and leaving the label switch between the hand
      // cursor and the default cursor.
      jLabelMailToXunta.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent evt) {
            jLabelMailToXuntaMouseClicked(evt);
         }

         @Override
         public void mouseEntered(MouseEvent evt) {
            jLabelMailToXuntaMouseEntered(evt);
         }

         @Override
         public void mouseExited(MouseEvent evt) {
            jLabelMailToXuntaMouseExited(evt);
         }
      });

      jLabelBrowseToXunta.setFont(new Font("SansSerif", 0, 11)); // NOI18N //$NON-NLS-1$
      // Set up the same way as the e-mail label, but its click handler opens a browser.
      jLabelBrowseToXunta.setText(
         "<html> <font face=\"Arial\" size=\"3\"> Web:  <a href=\"http://www.contacto.example/web\"> <font color=\"#2180ba\"> http://www.contacto.example/web </font> </a> </font> </html>"); //$NON-NLS-1$

      jLabelBrowseToXunta.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent evt) {
            jLabelBrowseToXuntaMouseClicked(evt);
         }

         @Override
         public void mouseEntered(MouseEvent evt) {
            jLabelBrowseToXuntaMouseEntered(evt);
         }

         @Override
         public void mouseExited(MouseEvent evt) {
            jLabelBrowseToXuntaMouseExited(evt);
         }
      });

      jScrollPane10.setBorder(null);
      jEditorPaneXunta7.setEditable(false);
      jEditorPaneXunta7.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta7.setBorder(null);
      jEditorPaneXunta7.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta7.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta7.setForeground(new Color(40, 40, 40));
      // Like the other panes here, the text comes from the bundle, so it changes with the
      // language.
      jEditorPaneXunta7.setText(MessageFormat.format(bundle.getString("edificio.administrativo"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneXunta7.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane10.setViewportView(jEditorPaneXunta7);

      jScrollPane11.setBorder(null);
      jEditorPaneXunta8.setEditable(false);
      jEditorPaneXunta8.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta8.setBorder(null);
      jEditorPaneXunta8.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta8.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta8.setForeground(new Color(40, 40, 40));
      jEditorPaneXunta8.setText(MessageFormat.format(bundle.getString("san.lazaro"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneXunta8.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane11.setViewportView(jEditorPaneXunta8);

      jScrollPane12.setBorder(null);
      jEditorPaneXunta9.setEditable(false);
      jEditorPaneXunta9.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta9.setBorder(null);
      jEditorPaneXunta9.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta9.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta9.setForeground(new Color(40, 40, 40));
      jEditorPaneXunta9.setText(MessageFormat.format(bundle.getString("cp.santiago"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneXunta9.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane12.setViewportView(jEditorPaneXunta9);

      jScrollPane13.setBorder(null);
      jEditorPaneXunta10.setEditable(false);
      jEditorPaneXunta10.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta10.setBorder(null);
      jEditorPaneXunta10.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta10.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta10.setForeground(new Color(40, 40, 40));
      jEditorPaneXunta10.setText(MessageFormat.format(bundle.getString("a.coruna"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneXunta10.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane13.setViewportView(jEditorPaneXunta10);

      jScrollPane14.setBorder(null);
      jEditorPaneXunta11.setEditable(false);
      jEditorPaneXunta11.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta11.setBorder(null);
      jEditorPaneXunta11.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta11.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta11.setForeground(new Color(40, 40, 40));
      // Fixed HTML, like the jEditorPaneXunta6 text, and not translated.
      jEditorPaneXunta11.setText("<html>\n<head>\n</head>\n\n<body>\n\t<p style=\"margin-top: 0\"><font face=\"Arial\" size=\"3\" color=\"#404040\">\t\t\n\t\tFax: (00) 000-00 00 01\n\t</font></p>\n</body>\n</html>\n"); //$NON-NLS-1$
      jEditorPaneXunta11.setMargin(new Insets(10, 5, 3, 3));
      jScrollPane14.setViewportView(jEditorPaneXunta11);

      final GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
      jPanel7.setLayout(jPanel7Layout);
      // Horizontal, 22 px from the left: a column of jScrollPane10 to 13 at 252 px, a 55 px gap,
      // then a column of jScrollPane8 and jScrollPane14 at 150 px and the two labels at their
      // preferred width. jScrollPane7 spans 547 px above both columns, wider than 252 + 55 + 150 =
      // 457.
      jPanel7Layout.setHorizontalGroup(
         jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel7Layout.createSequentialGroup()
                           .addGap(22, 22, 22)
                           .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel7Layout.createSequentialGroup()
                                             .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                      .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(jScrollPane12, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(jScrollPane13, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE))
                                             .addGap(55, 55, 55)
                                             .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                      .addComponent(jLabelMailToXunta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                               GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(jLabelBrowseToXunta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                               GroupLayout.PREFERRED_SIZE)
                                                      .addComponent(jScrollPane14, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 547, GroupLayout.PREFERRED_SIZE))
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      // Vertical: jScrollPane7 at 25 px high, then jScrollPane8 next to jScrollPane10, then
      // jScrollPane11 to 13 stacked on the left. The right side holds jScrollPane14, the 13 px
      // e-mail label and the 15 px web label. The dialog layout fixes this panel at 141 px high.
      jPanel7Layout.setVerticalGroup(
         jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel7Layout.createSequentialGroup()
                           .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(jPanel7Layout.createSequentialGroup()
                                             .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                      GroupLayout.PREFERRED_SIZE)
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                             .addComponent(jScrollPane12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                      GroupLayout.PREFERRED_SIZE)
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                             .addComponent(jScrollPane13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                      GroupLayout.PREFERRED_SIZE)
                                             .addGap(0, 0, Short.MAX_VALUE))
                                    .addGroup(jPanel7Layout.createSequentialGroup()
                                             .addComponent(jScrollPane14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                      GroupLayout.PREFERRED_SIZE)
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                             .addComponent(jLabelMailToXunta, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                             .addComponent(jLabelBrowseToXunta, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                                             .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));

      // Citation panel, with a bold title from the bundle like the other panels.
      jPanel8.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Cómo citar Rennevan"), new Object[] {}), //$NON-NLS-1$
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));

      jScrollPane15.setBorder(null);
      // Must stay not editable: JEditorPane fires hyperlink events only while it cannot be edited,
      // so the listener below would not be called otherwise.
      jEditorPaneXunta12.setEditable(false);
      jEditorPaneXunta12.setBackground(new Color(240, 240, 240));
      jEditorPaneXunta12.setBorder(null);
      jEditorPaneXunta12.setContentType("text/html"); //$NON-NLS-1$
      jEditorPaneXunta12.setFont(new Font("Arial", 0, 11)); // NOI18N //$NON-NLS-1$
      jEditorPaneXunta12.setForeground(new Color(40, 40, 40));
      // Citation text from the bundle; any links in its HTML are handled by
      // jEditorPaneXunta12HyperlinkUpdate.
      jEditorPaneXunta12.setText(MessageFormat.format(bundle.getString("como.citar.texto"), new Object[] {})); //$NON-NLS-1$
      jEditorPaneXunta12.setMargin(new Insets(10, 5, 3, 3));
      jEditorPaneXunta12.addHyperlinkListener(new HyperlinkListener() {
         @Override
         public void hyperlinkUpdate(HyperlinkEvent evt) {
            jEditorPaneXunta12HyperlinkUpdate(evt);
         }
      });
      jScrollPane15.setViewportView(jEditorPaneXunta12);

      final GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
      jPanel8.setLayout(jPanel8Layout);
      // The citation pane sits 22 px from the left and is 523 px wide. Vertically it is 74 px
      // high, with a preferred 38 px gap below it.
      jPanel8Layout.setHorizontalGroup(
         jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel8Layout.createSequentialGroup()
                           .addGap(22, 22, 22)
                           .addComponent(jScrollPane15, GroupLayout.PREFERRED_SIZE, 523, GroupLayout.PREFERRED_SIZE)
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      jPanel8Layout.setVerticalGroup(
         jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel8Layout.createSequentialGroup()
                           .addContainerGap()
                           .addComponent(jScrollPane15, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                           .addContainerGap(38, Short.MAX_VALUE)));

      // Licence panel, titled from the bundle.
      jPanel3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Licencia"), new Object[] {}), //$NON-NLS-1$
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));

      jLabel2.setFont(new Font("Bernard MT Condensed", 3, 140)); // NOI18N //$NON-NLS-1$
      jLabel2.setForeground(new Color(47, 73, 196));
      jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      // The constructor swaps this image for the one whose name carries the current language code.
      jLabel2.setIcon(new ImageIcon(getClass().getResource("/norvaza/recursos/iconografiaRennevan/Licencia_CC.jpg"))); //$NON-NLS-1$
      final GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
      jPanel3.setLayout(jPanel3Layout);
      jPanel3Layout.setHorizontalGroup(
         jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel3Layout.createSequentialGroup()
                           .addContainerGap()
                           .addComponent(jLabel2)
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      // The licence image has its preferred width and is 60 px high.
      jPanel3Layout.setVerticalGroup(
         jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE));

      jButton3.setText(MessageFormat.format(bundle.getString("Aceptar"), new Object[] {})); //$NON-NLS-1$
      jButton3.setName("bAceptar"); //$NON-NLS-1$
      // Forwards to jButton3ActionPerformed, which disposes of the dialog.
      jButton3.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButton3ActionPerformed(evt);
         }
      });

      // Horizontal layout of the content pane: the Aceptar button right-aligned on its own row,
      // and a non-resizable parallel group holding jPanel3, the jPanel5 and jPanel6 row (10 px
      // apart), jPanel4, jPanel7 and jPanel8. The group is not resizable and those panels can
      // grow, so they all stretch to the widest preferred width and their edges line up.
      final GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                           .addContainerGap()
                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING,
                                             layout.createSequentialGroup()
                                                      .addGap(0, 0, Short.MAX_VALUE)
                                                      .addComponent(jButton3))
                                    .addGroup(layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                             .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                                                      GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                             .addGroup(layout.createSequentialGroup()
                                                      .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                               GroupLayout.PREFERRED_SIZE)
                                                      .addGap(10, 10, 10)
                                                      .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                             .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                             .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                             .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                             .addGap(0, 0, Short.MAX_VALUE)))
                           .addContainerGap()));
      // Vertical order from top to bottom: jPanel4; jPanel5 next to jPanel6, given equal height by
      // the non-resizable group; jPanel7 fixed at 141 px; jPanel8; jPanel3; an 18 px gap; and the
      // Aceptar button.
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                           .addContainerGap()
                           .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                           .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                           .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                           .addGap(18, 18, 18)
                           .addComponent(jButton3)
                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

      // Must come after every layout is set. It sizes the dialog to the preferred sizes computed
      // above, and the constructor relies on that size when placing the window.
      pack();
   }

   /**
    * Shows the wait cursor while the mail client is asked to open a message. The finally block
    * restores the default cursor even when mail throws IOException; a URISyntaxException is only
    * logged at SEVERE.
    */
   private void jLabelMailToXuntaMouseClicked(MouseEvent evt) {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      URI uri = null;
      try {
         // This address is separate from the one in the label's HTML, so the two must be changed
         // together.
         uri = new URI("mailto:soporte@contacto.example"); //$NON-NLS-1$
      } catch (URISyntaxException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      }
      try {
         Desktop.getDesktop().mail(uri);
      } catch (IOException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      } finally {
         setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
   }

   /**
    * The cursor is set on the whole dialog, not only on the label, which is why the exit handler
    * has to restore it.
    */
   private void jLabelMailToXuntaMouseEntered(MouseEvent evt) {
      setCursor(new Cursor(Cursor.HAND_CURSOR));
   }

   /**
    * Puts back the default cursor that the enter handler replaced.
    */
   private void jLabelMailToXuntaMouseExited(MouseEvent evt) {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Follows the same steps as the e-mail handler, but hands the URI to the default browser.
    */
   private void jLabelBrowseToXuntaMouseClicked(MouseEvent evt) {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      URI uri = null;
      try {
         // Separate from the URL written in the label's HTML; keep both in step.
         uri = new URI("http://www.contacto.example/web"); //$NON-NLS-1$
      } catch (URISyntaxException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      }
      try {
         Desktop.getDesktop().browse(uri);
      } catch (IOException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      } finally {
         setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
   }

   private void jLabelBrowseToXuntaMouseEntered(MouseEvent evt) {
      setCursor(new Cursor(Cursor.HAND_CURSOR));
   }

   private void jLabelBrowseToXuntaMouseExited(MouseEvent evt) {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Passes this dialog, a relative path and a translated title to MostrarPdf.sobre; how the path
    * is resolved is left to MostrarPdf.
    */
   private void jButton1ActionPerformed(ActionEvent evt) {
      MostrarPdf.sobre(this, "Ayuda/Historial.pdf", MessageFormat.format(bundle.getString("RENNEVAN: HISTORIAL"), new Object[] {})); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /**
    * Builds a new Creditos on every click, with vista as its owner rather than this dialog.
    */
   private void jButton2ActionPerformed(ActionEvent evt) {
      Creditos cr = new Creditos(vista, true);
      cr.setVisible(true);
   }

   /**
    * Releases the window; nothing else is done on closing.
    */
   private void jButton3ActionPerformed(ActionEvent evt) {
      dispose();
   }

   /**
    * Only ACTIVATED events, which are clicks, open the link; ENTERED and EXITED events fall
    * through without action.
    */
   private void jEditorPaneXunta12HyperlinkUpdate(HyperlinkEvent evt) {
      if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
         setCursor(new Cursor(Cursor.WAIT_CURSOR));
         URI uri = null;
         try {
            // The link's URL is converted to a URI for Desktop.browse; a conversion failure is
            // logged at SEVERE.
            uri = evt.getURL().toURI();
         } catch (URISyntaxException ex) {
            Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
         }
         try {
            Desktop.getDesktop().browse(uri);
         } catch (IOException ex) {
            Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
            // Restores the default cursor whether browse succeeds or throws.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         }
      }
   }

   public static void main(String args[]) {
      try {
         // Names are compared ignoring case and the loop stops at the first match; if Nimbus is
         // not installed, the current look and feel stays. Each of the four failure types is
         // logged at SEVERE.
         for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equalsIgnoreCase(info.getName())) { //$NON-NLS-1$
               UIManager.setLookAndFeel(info.getClassName());
               break;
            }
         }
      } catch (ClassNotFoundException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      } catch (InstantiationException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      } catch (IllegalAccessException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      } catch (UnsupportedLookAndFeelException ex) {
         Logger.getLogger(NorvaZa.class.getName()).log(Level.SEVERE, null, ex);
      }
      EventQueue.invokeLater(new Runnable() {
         @Override
         public void run() {
         }
      });
   }

   @Override
   public JMenuItem getPluginMenu() {
      // Returns null, so this form supplies no plugin menu item.
      return null;
   }

   @Override
   public JButton getBotonCalcular() {
      // Like the other button getters below, returns null; this form has no Calcular, Cerrar,
      // Ocultar or Limpiar button of its own.
      return null;
   }

   @Override
   public JButton getBotonCerrar() {
      return null;
   }

   @Override
   public JButton getBotonOcultar() {
      return null;
   }

   @Override
   public JButton getBotonLimpiar() {
      return null;
   }

   /**
    * Expects the panel's border to be a TitledBorder, since the cast throws ClassCastException
    * otherwise. It sets a bold 14-point title font and repaints so the change shows if the panel
    * is already on screen.
    */
   private void cambiarFuenteDeTituloDePanel(JPanel jpanel) {
      ((TitledBorder) jpanel.getBorder()).setTitleFont(new Font("Tahoma", 1, 14)); //$NON-NLS-1$
      jpanel.repaint();
   }
}
