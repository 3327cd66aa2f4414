/*
 * Shows a print preview dialog for a parent form: it renders one page of a RennevanPrintable into
 * an image, and lets the user page through, zoom between 0.1 and 2.0, change the page setup,
 * print, and place or undo a page break by clicking on the page. The current page is not kept in a
 * field; it lives only as the "n/total" text of jTextFieldNumPag, and every handler parses it back
 * from there. setPagina(int) writes that text and the button states, then setPagina(double,
 * double) reads the index back and paints the page at scale 1 into `pagina`, and setEscala derives
 * the zoomed icon from that image. The constructor must call initComponents before it touches any
 * widget, and must render page 0 before the first setEscala, which reads `pagina`.
 */
package rennevan.subsistemas.impresion;

import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * 
 * Clase que muestra en pantalla una vista previa de la impresi?n y controla la impresion real
 */
public class RennevanPrintPreview extends JDialog {

	/**
	 * Source of the toolbar tooltip texts, looked up by key in initComponents.
	 */
	private static final ResourceBundle subsistemaBundle = EntornoRennevanBundle
			.getBundle();

	/**
	 * Formulario padre
	 */
	private RennevanForm parent;

	/**
	 * ?rea de dibujo de la p?gina a imprimir
	 */
	private RennevanPrintable printable;

	// Parametros que indican el estado de la vista previa
	/**
	 * Factor de escala de la imagen de la p?gina
	 */
	private double factEsc = 1.0;
	/**
	 * Imagen de la p?gina actual previsualizada
	 */
	private BufferedImage pagina;

	/**
	 * Etiqueta que contiene la imagen
	 */
	private JLabel labelPagina;

	/**
	 * Unidad en p?xeles del cursor de salto de p?gina
	 */
	private int hCur = 5;

	/**
	 * Crea un nuevo formulario para la vista previa.
	 * 
	 * @param parent
	 *            Formulario padre
	 * @param modal
	 *            Indica si el cuadro de dialogo es modal
	 */
	public RennevanPrintPreview(RennevanForm parent, boolean modal) {
		// The super call makes the parent form the owner, so setLocationRelativeTo below centres
		// the dialog over it.
		super(parent, modal);
		this.parent = parent;
		// Every render, page count, page format, break and print request below goes through this
		// one printable.
		printable = new RennevanPrintable(parent, true);
		// Must run before the next lines, because contenedorPagina, jTextFieldNumPag and the
		// buttons are only created inside initComponents.
		initComponents();
		labelPagina = new JLabel();
		labelPagina.setBackground(contenedorPagina.getBackground());
		// Click handler for placing a break; it acts only while the label shows the custom cursor
		// that getCursorSalto names "Salto", which happens only while jToggleSaltoH is selected.
		labelPagina.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (labelPagina.getCursor().getName().equalsIgnoreCase("Salto")) {
					// Takes the 1-based page number from the text before "/", so "3/7" gives 3.
					Integer pagnum = Integer.parseInt(jTextFieldNumPag
							.getText().split("/")[0]);
					if (pagnum >= 1) {
						// Turns the click position from screen pixels into page units: it adds
						// hCur (5) pixels, then divides by the zoom, so a click at y=395 with
						// factEsc 0.5 gives (395+5)/0.5 = 800.
						double y = e.getY();
						y = y + hCur;
						y /= factEsc;
						printable.generarNuevosSaltosPag(pagnum, y, printable
								.getPageFormat());
						// Repaints the same page at index pagnum-1; that resets every button and
						// disables undo, so undo has to be enabled after this call, not before it.
						setPagina(pagnum - 1);
						jButtonDeshacerSalto.setEnabled(true);
					}
				}
			}
		});
		// Glue on both sides of the label in the horizontal BoxLayout keeps the page centred when
		// the viewport is wider than the page.
		contenedorPagina.add(Box.createHorizontalGlue());
		contenedorPagina.add(labelPagina);
		contenedorPagina.add(Box.createHorizontalGlue());
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();
		// The dialog takes 95% of the screen height and 75% of its width; on a 1920x1080 screen
		// that is 1440x1026, truncated to int. This overrides the size set by pack().
		double h = screenSize.height * 0.95;
		double w = screenSize.width * 0.75;
		setSize(new Dimension((int) w, (int) h));
		setResizable(false);
		// Page 0 has to be rendered first, because setEscala scales the `pagina` image, which is
		// still null until setPagina runs.
		setPagina(0);
		setEscala(1.0);
		setLocationRelativeTo(parent);
		// If the dialog is modal, this call blocks inside the constructor until the dialog is
		// closed.
		setVisible(true);
	}

	/**
	 * Devuelve el factor de escala
	 * 
	 * @return factor de escala
	 */
	private double getEscala() {
		return factEsc;
	}

	/**
	 * Actualiza la organizaci?n de la p?gina a imprimir
	 * 
	 * @param num
	 *            n?mero de la p?gina en el ?rea de dibujo
	 */
	private void setPagina(int num) {
		// The text has to be updated first, since setPagina(double, double) recovers the page
		// index by parsing that text; num=2 writes "3/…", which parses back to index 2.
		aplicaPaginaEnComponentes(num);
		// Sizes come from the current page format in page units, truncated to int, which makes the
		// image 1 pixel per unit at scale 1.
		int w = (int) printable.getPageFormat().getWidth();
		int h = (int) printable.getPageFormat().getHeight();
		setPagina(w, h);
		// The new image is shown at scale 1, so the current zoom is only reapplied when it differs
		// from 1.0.
		if (factEsc != 1.0) {
			setEscala(factEsc);
		}
	}

	/**
	 * Establece un nuevo factor de escala y actualiza la imagen de la p?gina
	 * 
	 * @param escala
	 *            nuevo factor de escala
	 */
	private void setEscala(double escala) {
		// Out-of-range values (below 0.10 or above 2) are silently ignored and leave factEsc and
		// the display as they were; both 0.10 and 2 themselves are accepted.
		if ((escala < 0.10) || (escala > 2)) {
			return;
		}
		factEsc = escala;
		// Target size is the page format size times the zoom, truncated; a width of 595 at 0.5
		// gives 297.
		int w = (int) (printable.getPageFormat().getWidth() * escala);
		int h = (int) (printable.getPageFormat().getHeight() * escala);
		// Always scales the unscaled `pagina`, never the previous icon, so repeated zooming does
		// not pile up resampling loss.
		Image pagEsc = pagina.getScaledInstance(w, h,
				Image.SCALE_SMOOTH);

		ImageIcon icono = new ImageIcon(pagEsc);
		labelPagina.setIcon(icono);
		// Sets the panel inside the scroll pane to the scaled page size.
		contenedorPagina.setSize(w, h);
	}

	/**
	 * Numera las p?ginas
	 * 
	 * @param num
	 *            N?mero de la p?gina que ser? previsualizada
	 */
	private void aplicaPaginaEnComponentes(int num) {
		// Writes the 1-based page as "n/total"; every other method parses this string back, so its
		// format must not change.
		jTextFieldNumPag.setText(String.valueOf(num + 1) + "/"
				+ printable.getNumPaginas());
		// On the first page, "first" and "previous" are disabled; when num+1 equals the page
		// count, "last" and "next" are disabled. With a single page all four are disabled.
		if (0 == num) {
			jButtonPrimeraPag.setEnabled(false);
			jButtonPagAnterior.setEnabled(false);
		} else {
			jButtonPrimeraPag.setEnabled(true);
			jButtonPagAnterior.setEnabled(true);
		}
		if (printable.getNumPaginas() == num + 1) {
			jButtonUltimaPag.setEnabled(false);
			jButtonPagSiguiente.setEnabled(false);
		} else {
			jButtonUltimaPag.setEnabled(true);
			jButtonPagSiguiente.setEnabled(true);
		}

		// Each page change disables undo; only the break click handler enables it again.
		jButtonDeshacerSalto.setEnabled(false);
	}

	/**
	 * Establece una imagen para la p?gina con las dimensiones proporcionadas
	 * 
	 * @param width
	 *            Anchura de la imagen
	 * @param height
	 *            Altura de la imagen
	 */
	private void setPagina(double width, double height) {
		// Converts the text back to a 0-based index: "3/7" gives 2.
		Integer num = Integer.parseInt(jTextFieldNumPag.getText().split("/")[0])
				- 1;
		// A new ARGB image starts fully transparent, so it is filled white before the page is
		// drawn, giving the preview a paper background.
		pagina = new BufferedImage((int) width, (int) height,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D) pagina.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, (int) width, (int) height);
		// Paints the page with the printable's current format onto the image; the value print
		// returns is not checked.
		printable.print(g, printable.getPageFormat(), num);

		// Shows the unscaled image; setPagina(int) rescales it afterwards when the zoom is not
		// 1.0.
		ImageIcon icono = new ImageIcon(pagina);
		labelPagina.setIcon(icono);
	}

	/**
	 * Este m?todo ha sido generado autom?ticamente.
	 */
	// GEN-BEGIN:initComponents
	private void initComponents() {
		// Builds the toolbar from left to right: page setup, print, zoom out, first, previous,
		// page field, next, last, zoom in, break toggle, undo break. Below it sits a scroll pane
		// around contenedorPagina. Most buttons are borderless, non-focusable and fixed at 30x27,
		// with a tooltip from the bundle and a separate pressed icon, and some also have a
		// disabled icon.
		jToolBar1 = new JToolBar();
		jButtonConfigurarPagina = new JButton();
		jButtonImprimir = new JButton();
		jSeparator1 = new JToolBar.Separator();
		jButtonZoomMenos = new JButton();
		jSeparator3 = new JToolBar.Separator();
		jButtonPrimeraPag = new JButton();
		jButtonPagAnterior = new JButton();
		jTextFieldNumPag = new JTextField();
		jButtonPagSiguiente = new JButton();
		jButtonUltimaPag = new JButton();
		jSeparator5 = new JToolBar.Separator();
		jButtonZoomMas = new JButton();
		jSeparator4 = new JToolBar.Separator();
		jToggleSaltoH = new JToggleButton();
		jButtonDeshacerSalto = new JButton();
		contenedor = new JPanel();
		jScrollPanePagina = new JScrollPane();
		contenedorPagina = new JPanel();

		// Closing the window disposes the dialog instead of just hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Rennevan-Vista previa");
		setIconImage(new ImageIcon(getClass().getResource(
				"/rennevan/recursos/iconografiaRennevan/icono14x142.jpg"))
				.getImage());
		// Resize events go to formComponentResized, which has an empty body.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {
				formComponentResized(evt);
			}
		});

		jToolBar1.setRollover(true);

		jButtonConfigurarPagina.setForeground(new java.awt.Color(255, 255, 255));
		jButtonConfigurarPagina
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/psg_vsl_01.gif")));
		jButtonConfigurarPagina.setToolTipText(subsistemaBundle
				.getString("configurar.pagina"));
		jButtonConfigurarPagina.setBorder(null);
		jButtonConfigurarPagina
				.setDisabledIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/psg_vsl_des.gif")));
		jButtonConfigurarPagina.setFocusable(false);
		jButtonConfigurarPagina
				.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonConfigurarPagina.setMaximumSize(new Dimension(30, 27));
		jButtonConfigurarPagina.setMinimumSize(new Dimension(30, 27));
		jButtonConfigurarPagina.setPreferredSize(new Dimension(30, 27));
		jButtonConfigurarPagina
				.setPressedIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/psg_vsl_02.gif")));
		jButtonConfigurarPagina.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonConfigurarPaginaActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonConfigurarPagina);

		jButtonImprimir.setBackground(new java.awt.Color(204, 204, 255));
		jButtonImprimir.setForeground(new java.awt.Color(255, 255, 255));
		jButtonImprimir.setIcon(new ImageIcon(getClass().getResource(
				"/rennevan/recursos/iconografiaRennevan/impresora.jpg")));
		jButtonImprimir.setToolTipText(subsistemaBundle.getString("imprimir"));
		jButtonImprimir.setBorder(null);
		jButtonImprimir.setFocusable(false);
		jButtonImprimir.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonImprimir.setMaximumSize(new Dimension(30, 27));
		jButtonImprimir.setMinimumSize(new Dimension(30, 27));
		jButtonImprimir.setPreferredSize(new Dimension(30, 27));
		jButtonImprimir.setPressedIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/impresora_2.jpg")));
		jButtonImprimir.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonImprimirActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonImprimir);

		jToolBar1.add(jSeparator1);

		jButtonZoomMenos
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/zoom_menos_01.gif")));
		jButtonZoomMenos.setToolTipText(subsistemaBundle.getString("alejar"));
		jButtonZoomMenos.setBorder(null);
		jButtonZoomMenos.setFocusable(false);
		jButtonZoomMenos.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonZoomMenos.setMaximumSize(new Dimension(30, 27));
		jButtonZoomMenos.setMinimumSize(new Dimension(30, 27));
		jButtonZoomMenos.setPreferredSize(new Dimension(30, 27));
		jButtonZoomMenos
				.setPressedIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/zoom_menos_02.gif")));
		jButtonZoomMenos.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonZoomMenos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonZoomMenosActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonZoomMenos);

		jToolBar1.add(jSeparator3);

		jButtonPrimeraPag.setIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/prim_pag_01.gif")));
		jButtonPrimeraPag.setToolTipText(subsistemaBundle
				.getString("primera.pagina"));
		jButtonPrimeraPag.setBorder(null);
		jButtonPrimeraPag.setDisabledIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/prim_pag_des.gif")));
		jButtonPrimeraPag.setFocusable(false);
		jButtonPrimeraPag.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonPrimeraPag.setMaximumSize(new Dimension(30, 27));
		jButtonPrimeraPag.setMinimumSize(new Dimension(30, 27));
		jButtonPrimeraPag.setPreferredSize(new Dimension(30, 27));
		jButtonPrimeraPag.setPressedIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/prim_pag_02.gif")));
		jButtonPrimeraPag.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonPrimeraPag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonPrimeraPagActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonPrimeraPag);

		jButtonPagAnterior.setIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/pag_ant_01.gif")));
		jButtonPagAnterior.setToolTipText(subsistemaBundle
				.getString("pagina.anterior"));
		jButtonPagAnterior.setBorder(null);
		jButtonPagAnterior.setDisabledIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/pag_ant_des.gif")));
		jButtonPagAnterior.setFocusable(false);
		jButtonPagAnterior.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonPagAnterior.setMaximumSize(new Dimension(30, 27));
		jButtonPagAnterior.setMinimumSize(new Dimension(30, 27));
		jButtonPagAnterior.setPreferredSize(new Dimension(30, 27));
		jButtonPagAnterior.setPressedIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/pag_ant_02.gif")));
		jButtonPagAnterior.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonPagAnterior.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonPagAnteriorActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonPagAnterior);

		jTextFieldNumPag.setHorizontalAlignment(SwingConstants.CENTER);
		// "0/0" is only a placeholder; the constructor replaces it through setPagina(0) before any
		// handler can parse it.
		jTextFieldNumPag.setText("0/0");
		jTextFieldNumPag.setToolTipText(subsistemaBundle.getString("no.pagina"));
		// Not focusable, so the field serves as a display and keyboard input cannot reach it.
		jTextFieldNumPag.setFocusable(false);
		jTextFieldNumPag.setMaximumSize(new Dimension(60, 20));
		jTextFieldNumPag.setMinimumSize(new Dimension(60, 20));
		jTextFieldNumPag.setPreferredSize(new Dimension(60, 20));

		jToolBar1.add(jTextFieldNumPag);

		jButtonPagSiguiente.setIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/pag_sig_01.gif")));
		jButtonPagSiguiente.setToolTipText(subsistemaBundle
				.getString("pagina.siguiente"));
		jButtonPagSiguiente.setBorder(null);
		jButtonPagSiguiente.setDisabledIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/pag_sig_des.gif")));
		jButtonPagSiguiente.setFocusable(false);
		jButtonPagSiguiente.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonPagSiguiente.setMaximumSize(new Dimension(30, 27));
		jButtonPagSiguiente.setMinimumSize(new Dimension(30, 27));
		jButtonPagSiguiente.setPressedIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/pag_sig_02.gif")));
		jButtonPagSiguiente.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonPagSiguiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonPagSiguienteActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonPagSiguiente);

		jButtonUltimaPag
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/ult_pag_01.gif")));
		jButtonUltimaPag.setToolTipText(subsistemaBundle
				.getString("ultima.pagina"));
		jButtonUltimaPag.setBorder(null);
		jButtonUltimaPag
				.setDisabledIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/ult_pag_des.gif")));
		jButtonUltimaPag.setFocusable(false);
		jButtonUltimaPag.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonUltimaPag.setMaximumSize(new Dimension(30, 27));
		jButtonUltimaPag.setMinimumSize(new Dimension(30, 27));
		jButtonUltimaPag.setPreferredSize(new Dimension(30, 27));
		jButtonUltimaPag
				.setPressedIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/ult_pag_02.gif")));
		jButtonUltimaPag.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonUltimaPag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonUltimaPagActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonUltimaPag);

		jToolBar1.add(jSeparator5);

		jButtonZoomMas
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/zoom_mas_01.gif")));
		jButtonZoomMas.setToolTipText(subsistemaBundle.getString("acercar"));
		jButtonZoomMas.setBorder(null);
		jButtonZoomMas.setFocusable(false);
		jButtonZoomMas.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonZoomMas.setMaximumSize(new Dimension(30, 27));
		jButtonZoomMas.setMinimumSize(new Dimension(30, 27));
		jButtonZoomMas.setPreferredSize(new Dimension(30, 27));
		jButtonZoomMas
				.setPressedIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/zoom_mas_02.gif")));
		jButtonZoomMas.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonZoomMas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonZoomMasActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonZoomMas);

		jToolBar1.add(jSeparator4);

		jToggleSaltoH
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/salto_01.gif")));
		jToggleSaltoH.setToolTipText(subsistemaBundle
				.getString("salto.horizontal"));
		jToggleSaltoH.setBorder(null);
		jToggleSaltoH.setFocusable(false);
		jToggleSaltoH.setHorizontalTextPosition(SwingConstants.CENTER);
		jToggleSaltoH.setMaximumSize(new Dimension(30, 27));
		jToggleSaltoH.setMinimumSize(new Dimension(30, 27));
		jToggleSaltoH.setPreferredSize(new Dimension(30, 27));
		jToggleSaltoH
				.setPressedIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/salto_02.gif")));
		jToggleSaltoH.setSelectedIcon(new ImageIcon(
				getClass()
						.getResource(
								"/rennevan/recursos/iconografiaRennevan/salto_02.gif")));
		jToggleSaltoH.setVerticalTextPosition(SwingConstants.BOTTOM);
		// An item listener instead of an action listener, so the handler gets both the SELECTED
		// and the DESELECTED transition of the toggle.
		jToggleSaltoH.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jToggleSaltoHItemStateChanged(evt);
			}
		});

		jToolBar1.add(jToggleSaltoH);

		jButtonDeshacerSalto
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/des_salto_01.gif")));
		jButtonDeshacerSalto.setToolTipText(subsistemaBundle
				.getString("deshacer.salto"));
		jButtonDeshacerSalto.setBorder(null);
		jButtonDeshacerSalto
				.setDisabledIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/des_salto_des.gif")));
		// Starts disabled, since no break has been placed yet.
		jButtonDeshacerSalto.setEnabled(false);
		jButtonDeshacerSalto.setFocusable(false);
		jButtonDeshacerSalto.setHorizontalTextPosition(SwingConstants.CENTER);
		jButtonDeshacerSalto.setMaximumSize(new Dimension(30, 27));
		jButtonDeshacerSalto.setMinimumSize(new Dimension(30, 27));
		jButtonDeshacerSalto.setPreferredSize(new Dimension(30, 27));
		jButtonDeshacerSalto
				.setPressedIcon(new ImageIcon(
						getClass()
								.getResource(
										"/rennevan/recursos/iconografiaRennevan/des_salto_02.gif")));
		jButtonDeshacerSalto.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButtonDeshacerSalto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDeshacerSaltoActionPerformed(evt);
			}
		});

		jToolBar1.add(jButtonDeshacerSalto);

		getContentPane().add(jToolBar1, BorderLayout.NORTH);

		contenedor.setBackground(new java.awt.Color(102, 102, 102));
		contenedor.setLayout(new BorderLayout());

		jScrollPanePagina.setBackground(new java.awt.Color(102, 102, 102));
		contenedorPagina.setBackground(new java.awt.Color(102, 102, 102));
		// A horizontal box layout, which the glue added in the constructor needs in order to
		// centre the page.
		contenedorPagina.setLayout(new BoxLayout(contenedorPagina,
				BoxLayout.LINE_AXIS));

		jScrollPanePagina.setViewportView(contenedorPagina);

		contenedor.add(jScrollPanePagina, BorderLayout.CENTER);

		getContentPane().add(contenedor, BorderLayout.CENTER);

		// Packs to preferred sizes; the constructor later replaces this size with a fixed
		// screen-relative one.
		pack();
	}

	// GEN-END:initComponents

	private void jButtonConfigurarPaginaActionPerformed(java.awt.event.ActionEvent evt) {
		// Keeps the old format so the pages are regenerated only when the page setup really
		// changed the page area.
		PageFormat anterior = printable.getPageFormat();
		printable.mostarConfigurarPagina();
		PageFormat posterior = printable.getPageFormat();
		if (RennevanPrintable.representanDistintasAreas(anterior, posterior)) {
			// After a real change, the printable is asked to regenerate its breaks with page 0 and
			// y 0.0, using the new format.
			printable.generarNuevosSaltosPag(0, 0.0, printable.getPageFormat());
			Integer pagnum = Integer.parseInt(jTextFieldNumPag.getText().split(
					"/")[0]);
			pagnum--;
			// The page count may have dropped; if the old index no longer exists, the view goes
			// back to page 0. For example "5/5" with 3 new pages gives index 4, which is not below
			// 3, so page 0 is shown.
			if (pagnum < printable.getNumPaginas()) {
				setPagina(pagnum);
			} else {
				setPagina(0);
			}
			// Reapplies the current zoom even at 1.0, which setPagina skips, so that
			// contenedorPagina gets resized to the new page dimensions.
			setEscala(getEscala());
		}
	}

	private void jButtonImprimirActionPerformed(java.awt.event.ActionEvent evt) {
		// Prints only when the print dialog returns true.
		if (printable.mostrarDialogoParaImprimir()) {
			printable.imprimirSinDialogo();
		}
	}

	private void formComponentResized(java.awt.event.ComponentEvent evt) {
	}

	private void jButtonZoomMenosActionPerformed(java.awt.event.ActionEvent evt) {
		// Rounds to one decimal to keep binary rounding error from piling up: 0.3-0.1 is
		// 0.19999999999999998, which times 10 rounds to 2, giving 0.2. From 0.1 the result is 0.0,
		// which setEscala rejects, so the zoom stays at 0.1.
		setEscala(Math.round((getEscala() - 0.10) * 10) / 10.0);
	}

	private void jButtonZoomMasActionPerformed(java.awt.event.ActionEvent evt) {
		// Same rounding going up; from 2.0 the result 2.1 is rejected by setEscala, so 2.0 is the
		// largest zoom.
		setEscala(Math.round((getEscala() + 0.10) * 10) / 10.0);
	}

	private void jButtonPagAnteriorActionPerformed(
			java.awt.event.ActionEvent evt) {
		// Moves from "3/7" to index 1 (page 2). On page 1 the decremented value 0 fails the check
		// and nothing happens.
		Integer pagnum = Integer.parseInt(jTextFieldNumPag.getText().split("/")[0]);
		pagnum--;
		if (pagnum >= 1) {
			setPagina(pagnum - 1);
		}
	}

	private void jButtonPagSiguienteActionPerformed(
			java.awt.event.ActionEvent evt) {
		// Moves from "3/7" to index 3 (page 4). On "7/7" the value 8 exceeds the page count and
		// nothing happens.
		Integer pagnum = Integer.parseInt(jTextFieldNumPag.getText().split("/")[0]);
		pagnum++;
		if (pagnum <= printable.getNumPaginas()) {
			setPagina(pagnum - 1);
		}
	}

	private void jButtonPrimeraPagActionPerformed(java.awt.event.ActionEvent evt) {
		setPagina(0);
	}

	private void jButtonUltimaPagActionPerformed(java.awt.event.ActionEvent evt) {
		// The last page has index page count minus 1; the page count must be at least 1 for this
		// to be a valid index.
		Integer pagnum = printable.getNumPaginas() - 1;
		setPagina(pagnum);
	}

	private void jToggleSaltoHItemStateChanged(java.awt.event.ItemEvent evt) {
		// The cursor change is the only signal the click handler checks; selecting the toggle
		// switches on break placement, and deselecting it restores the default cursor and switches
		// it off.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			labelPagina.setCursor(getCursorSalto());
		} else {
			labelPagina.setCursor(Cursor.getDefaultCursor());
		}
	}

	private void jButtonDeshacerSaltoActionPerformed(
			java.awt.event.ActionEvent evt) {
		// Works on the page shown, taken 1-based from the text field.
		Integer pagnum = Integer.parseInt(jTextFieldNumPag.getText().split("/")[0]);
		if (pagnum >= 1) {
			// Uses the bottom edge of the imageable area (its top y plus its height, in page
			// units) as the break position passed for this page.
			double y = printable.getPageFormat().getImageableY()+printable.getPageFormat().getImageableHeight();
			printable.generarNuevosSaltosPag(pagnum, y, printable
					.getPageFormat());
			// Repainting resets the buttons, so undo is disabled again after one use.
			setPagina(pagnum - 1);
		}
	}

	private Cursor getCursorSalto() {

		// Draws a 50x50 image when hCur is 5: two 15-pixel vertical ticks at x=0 and x=30, joined
		// by a horizontal line at y=9, all 2 pixels wide on a transparent background.
		BufferedImage imagen = new BufferedImage(hCur * 10, hCur * 10,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = (Graphics2D) imagen.getGraphics();
		graphics.setColor(Color.black);
		graphics.setStroke(new BasicStroke(2));
		graphics.drawLine(0, 0, 0, hCur * 3);
		graphics.drawLine(0, hCur + 4, hCur * 6, hCur + 4);
		graphics.drawLine(hCur * 6, 0, hCur * 6, hCur * 3);

		// The hotspot is the top-left corner (0,0), and the name "Salto" is what the click handler
		// compares against, ignoring case.
		return Toolkit.getDefaultToolkit().createCustomCursor(imagen,
				new Point(0, 0), "Salto");
	}

	// GEN-BEGIN:variables
	// Variables declaration - do not modify
	private JButton jButtonConfigurarPagina;
	private JButton jButtonDeshacerSalto;
	private JButton jButtonImprimir;
	private JButton jButtonPagAnterior;
	private JButton jButtonPagSiguiente;
	private JButton jButtonPrimeraPag;
	private JButton jButtonUltimaPag;
	private JButton jButtonZoomMas;
	private JButton jButtonZoomMenos;
	private JScrollPane jScrollPanePagina;
	private JToolBar.Separator jSeparator1;
	private JToolBar.Separator jSeparator3;
	private JToolBar.Separator jSeparator4;
	private JToolBar.Separator jSeparator5;
	/**
	 * Holds the current page only as "n/total" text; it is written by aplicaPaginaEnComponentes
	 * and parsed by the navigation, break and page-setup handlers.
	 */
	private JTextField jTextFieldNumPag;
	private JToggleButton jToggleSaltoH;
	private JToolBar jToolBar1;
	private JPanel contenedor;
	/**
	 * Scrollable panel holding the page label between two glue fillers; setEscala resizes it to
	 * match the zoomed page.
	 */
	private JPanel contenedorPagina;
	// End of variables declaration//GEN-END:variables
}
