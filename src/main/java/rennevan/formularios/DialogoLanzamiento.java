/*
 * Builds a borderless, fixed-size startup window that shows an image for the current language, two
 * white text lines and a progress bar along the bottom. The constructor first lays out the
 * components with absolute positions and then replaces the version text and loads the image. The
 * progress bar is public, so code outside the dialog can move it while it is shown.
 */
package rennevan.formularios;

import com.rennevan.utils.peldetro.I18n;

import rennevan.peldetro.EntornoRennevanBundle;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;

@SuppressWarnings("serial") 
public class DialogoLanzamiento extends javax.swing.JDialog {

	/**
	 * One bundle shared by all instances; it supplies the title, the program text and the version
	 * strings.
	 */
	private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JLabel lRennevan;
	private javax.swing.JLabel lVersion2;
	/**
	 * Public so the caller can set its value while the dialog is on screen; nothing in this class
	 * changes it after layout.
	 */
	public javax.swing.JProgressBar progreso;

	public DialogoLanzamiento(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		
 		initComponents();
 		
 		// Must run after initComponents, because it overwrites the placeholder text that
 		// initComponents put in this label with the bundle pattern formatted with "4.2".
 		lVersion2.setText(MessageFormat.format(bundle.getString("version.xx"), "4.2"));
 		
 		// Lower-casing makes the language code match the file-name suffix, so "ES" loads
 		// "ComposiciónLanzamiento_es.png".
 		String lenguajeActual=I18n.getCurrentLanguage().toLowerCase();
 		String ficheroDePantallaDeInicio="/rennevan/recursos/iconografiaRennevan/ComposiciónLanzamiento_"+lenguajeActual+".png";
 		
 		// If there is no image for the current language, getResource returns null and building the
 		// ImageIcon from it fails, so construction fails.
 		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource(ficheroDePantallaDeInicio)));
 		
	}

	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		lRennevan = new javax.swing.JLabel();
		lVersion2 = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		progreso = new javax.swing.JProgressBar();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("iniciando.rennevan"));
		// Minimum, maximum and preferred sizes are all the same, so pack() always produces a
		// 599x374 window.
		setMaximumSize(new java.awt.Dimension(599, 374));
		setMinimumSize(new java.awt.Dimension(599, 374));
		setUndecorated(true);
		setPreferredSize(new java.awt.Dimension(599, 374));
		setResizable(false);
		getContentPane().setLayout(new java.awt.CardLayout());

		// With no layout manager, each setBounds call places a component in absolute pixels. The
		// labels are added before the image label, so they sit on top of it in the z-order.
		jPanel1.setLayout(null);

		lRennevan.setFont(new java.awt.Font("Century Gothic", 0, 13)); // NOI18N
		lRennevan.setForeground(new java.awt.Color(255, 255, 255));
		lRennevan.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		lRennevan.setText(bundle.getString("rennevan.programa.analisis.epidemiologico"));
		jPanel1.add(lRennevan);
		lRennevan.setBounds(14, 266, 470, 20);
		
		lVersion2.setFont(new java.awt.Font("Century Gothic", 0, 10)); // NOI18N
		lVersion2.setForeground(new java.awt.Color(255, 255, 255));
		lVersion2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		lVersion2.setText(bundle.getString("version.4.0"));
		jPanel1.add(lVersion2);
		lVersion2.setBounds(14, 282, 370, 20);

		jLabel1.setAlignmentY(0.0F);
		jPanel1.add(jLabel1);
		// The image fills the top 360 pixels, and the progress bar at y=362, 10 pixels high, fits
		// in the space below.
		jLabel1.setBounds(0, 0, 600, 360);
		
		progreso.setBackground(new java.awt.Color(255, 255, 255));
		progreso.setForeground(new java.awt.Color(245, 182, 25));
		progreso.setAlignmentX(0.0F);
		progreso.setAlignmentY(0.0F);
		progreso.setAutoscrolls(true);
		progreso.setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255)));
		progreso.setMaximumSize(new java.awt.Dimension(32767, 10));
		progreso.setMinimumSize(new java.awt.Dimension(10, 10));
		progreso.setPreferredSize(new java.awt.Dimension(148, 10));
		jPanel1.add(progreso);
		progreso.setBounds(0, 362, 600, 10);

		getContentPane().add(jPanel1, "card4");

		pack();
	}

}
