/*
 * Collects three per-thousand values (men, women, total) in formatted fields, of which only the
 * men field is enabled at creation; the fields are package-visible so callers can enable the
 * others and preset values. Each showing snapshots the three values and clears the accepted flag.
 * Accept checks that every enabled field is above zero and either reports a failing field or sets
 * the flag and hides, while Cancel and the window close button write the snapshot back before
 * hiding. After the dialog hides, a caller tells these outcomes apart through isAceptado.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

public class TMIForm extends JDialog {

	/**
	 * One bundle is loaded when the class initializes and is shared by all instances; a missing
	 * key makes getString throw while the dialog is being built.
	 */
	public static ResourceBundle bundle = DranevikBundle.getBundle();


	/**
	 * Snapshot of the three fields, refreshed in formComponentShown on every showing; Cancel
	 * writes these values back into the fields.
	 */
	private Double valorTMI1 = 0.0;
	private Double valorTMI2 = 0.0;
	private Double valorTMI3 = 0.0;

	/**
	 * Reset to false each time the dialog is shown and at the start of every Accept press. It is
	 * set to true only when all enabled fields are above zero.
	 */
	private boolean aceptado;

	public TMIForm(JDialog parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Runs after initComponents, so this bundle title replaces the fixed title set there.
		this.setTitle(bundle.getString("TMI"));
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jPanel13 = new javax.swing.JPanel();
		jLabelHombre = new javax.swing.JLabel();
		// All three fields share the same per-thousand formatter, and each is given 0.0 below, so
		// every field holds a number before the user types anything.
		jFTFTMI1 = new JFormattedTextField(Formateador.formatoPormil2);
		jLabelMujeres = new javax.swing.JLabel();
		jFTFTMI2 = new JFormattedTextField(Formateador.formatoPormil2);
		jLabelTotal = new javax.swing.JLabel();
		jFTFTMI3 = new JFormattedTextField(Formateador.formatoPormil2);
		botonAceptar = new javax.swing.JButton();
		botonCancelar = new javax.swing.JButton();

		// Closing with the window button restores the fields as Cancel does, then disposes the
		// dialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("T.M.I");
		// Fixed size, so the layouts below are computed only once, by pack.
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				botonCancelarActionPerformed(null);
			}
		});
		// componentShown fires each time the dialog goes from hidden to shown, not only the first
		// time, which is what gives every opening its own snapshot and flag reset.
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				bundle.getString("tabla.mortalidad.infantil.por.mil"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("SansSerif", 1, 12)));
		jLabelHombre.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelHombre.setText(bundle.getString("hombres"));

		jFTFTMI1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFTMI1.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFTMI1.setValue(0.0);
		jFTFTMI1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jFTFTMI1FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jFTFTMI1FocusLost(evt);
			}
		});
		jFTFTMI1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jFTFTMI1KeyPressed(evt);
			}
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jFTFTMI1KeyTyped(evt);
			}
		});

		jLabelMujeres.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelMujeres.setText(bundle.getString("mujeres"));

		jFTFTMI2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// Starts disabled, like the total field, so by default Accept checks only the men field;
		// enabling either one makes Accept check it too.
		jFTFTMI2.setEnabled(false);
		jFTFTMI2.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFTMI2.setValue(0.0);
		jFTFTMI2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jFTFTMI2FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jFTFTMI2FocusLost(evt);
			}
		});
		jFTFTMI2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jFTFTMI2KeyPressed(evt);
			}
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jFTFTMI2KeyTyped(evt);
			}
		});

		jLabelTotal.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelTotal.setText(bundle.getString("total"));

		jFTFTMI3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFTMI3.setEnabled(false);
		jFTFTMI3.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFTMI3.setValue(0.0);
		jFTFTMI3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jFTFTMI3ActionPerformed(evt);
			}
		});
		jFTFTMI3.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jFTFTMI3FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jFTFTMI3FocusLost(evt);
			}
		});
		jFTFTMI3.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jFTFTMI3KeyPressed(evt);
			}
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jFTFTMI3KeyTyped(evt);
			}
		});

		GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
		jPanel13.setLayout(jPanel13Layout);
		// Labels and fields form two columns; the field column is not resizable, so the three
		// fields share one width set by the widest of them, at least the men field's 66 pixels.
		jPanel13Layout.setHorizontalGroup(jPanel13Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel13Layout.createSequentialGroup().addGap(37, 37, 37).addGroup(
						jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jLabelHombre, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
								.addComponent(jLabelMujeres, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addComponent(jLabelTotal,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
								jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
										jFTFTMI3).addComponent(jFTFTMI2).addComponent(jFTFTMI1,
										GroupLayout.PREFERRED_SIZE, 66,
										GroupLayout.PREFERRED_SIZE)).addContainerGap(
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel13Layout.setVerticalGroup(jPanel13Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel13Layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								jPanel13Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelHombre).addComponent(
												jFTFTMI1,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
								jPanel13Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelMujeres).addComponent(
												jFTFTMI2,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
								jPanel13Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelTotal).addComponent(
												jFTFTMI3,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addContainerGap(
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
		botonAceptar.setToolTipText("");
		botonAceptar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonAceptarKeyPressed(evt);
			}
		});

		botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
		botonCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
		botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCancelarKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The flexible gap of up to 104 pixels in front of the buttons pushes them to the right
		// edge, below the panel.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
								GroupLayout.Alignment.TRAILING,
								layout.createSequentialGroup().addGap(0, 104, Short.MAX_VALUE).addComponent(
										botonAceptar).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addComponent(botonCancelar)).addComponent(jPanel13,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addComponent(jPanel13,
						GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonCancelar)
								.addComponent(botonAceptar)).addContainerGap()));
		pack();
	}

	/**
	 * All three fields route focus and typing to the same shared helpers, so they behave alike
	 * while being edited.
	 */
	private void jFTFTMI1FocusGained(java.awt.event.FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFTMI1FocusLost(java.awt.event.FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jFTFTMI1KeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void jFTFTMI1KeyTyped(java.awt.event.KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jFTFTMI2FocusGained(java.awt.event.FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFTMI2FocusLost(java.awt.event.FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jFTFTMI2KeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void jFTFTMI2KeyTyped(java.awt.event.KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jFTFTMI3ActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jFTFTMI3FocusGained(java.awt.event.FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFTMI3FocusLost(java.awt.event.FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jFTFTMI3KeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void jFTFTMI3KeyTyped(java.awt.event.KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	/**
	 * Checks run in men, women, total order, and each failure overwrites mensaje, so only the last
	 * failing field is reported: with men and total both enabled and both 0, the total message is
	 * shown. Double.compare treats zero, negatives and -0.0 all as not above zero. Disabled fields
	 * are skipped entirely, so with only the men field enabled, a 0 in women or total does not
	 * block Accept.
	 */
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		// Cleared first, so a failed attempt never leaves an earlier success in place.
		aceptado = false;
		String mensaje = null;
		if (jFTFTMI1.isEnabled()) {
			final double tmiH = PluginController.getDoubleFrom(jFTFTMI1);
			if (Double.compare(tmiH, 0.0) <= 0) {
				mensaje = "<html>" + bundle.getString("tasa.mortalidad.infantil.hombres.mayor.cero") + "</html>";
			}
		}
		if (jFTFTMI2.isEnabled()) {
			final double tmiM = PluginController.getDoubleFrom(jFTFTMI2);
			if (Double.compare(tmiM, 0.0) <= 0) {
				mensaje = "<html>" + bundle.getString("tasa.mortalidad.infantil.mujeres.mayor.cero") + "</html>";
			}
		}
		if (jFTFTMI3.isEnabled()) {
			final double tmiT = PluginController.getDoubleFrom(jFTFTMI3);
			if (Double.compare(tmiT, 0.0) <= 0) {
				mensaje = "<html>" + bundle.getString("tasa.mortalidad.infantil.total.mayor.cero") + "</html>";
			}
		}

		if (null != mensaje) {
			// The message box leaves this dialog open and aceptado false, so the user can correct
			// the value and press Accept again.
			JOptionPane.showMessageDialog(this, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
		} else {
			aceptado = true;
			// Hidden rather than disposed, so the caller can still read the three fields once
			// isAceptado returns true.
			this.setVisible(false);
		}
	}

	private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	/**
	 * evt is never read here, which allows windowClosing to call this method with null.
	 */
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// Restore the values the fields had when the dialog was shown
		jFTFTMI1.setValue(this.valorTMI1);
		jFTFTMI2.setValue(this.valorTMI2);
		jFTFTMI3.setValue(this.valorTMI3);

		// aceptado keeps the false value set on showing, so a cancelled or closed opening reports
		// not accepted.
		super.setVisible(false);
	}

	private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void formComponentShown(java.awt.event.ComponentEvent evt) {
		// Each opening starts not accepted, so an earlier Accept does not count for this one.
		this.aceptado = false;
		// Taken on showing, after any values the caller set before making the dialog visible, so
		// Cancel returns the fields to what was on screen when it opened rather than to 0.0.
		this.valorTMI1 = PluginController.getDoubleFrom(jFTFTMI1);
		this.valorTMI2 = PluginController.getDoubleFrom(jFTFTMI2);
		this.valorTMI3 = PluginController.getDoubleFrom(jFTFTMI3);
	}

	private javax.swing.JButton botonAceptar;
	private javax.swing.JButton botonCancelar;
	/**
	 * Package-private so callers in this package can enable fields and set or read their values
	 * around showing the dialog.
	 */
	javax.swing.JFormattedTextField jFTFTMI1;
	javax.swing.JFormattedTextField jFTFTMI2;
	javax.swing.JFormattedTextField jFTFTMI3;
	javax.swing.JLabel jLabelHombre;
	javax.swing.JLabel jLabelMujeres;
	javax.swing.JLabel jLabelTotal;
	private javax.swing.JPanel jPanel13;


	/**
	 * True only if Accept passed validation since the dialog was last shown.
	 */
	public boolean isAceptado() {

		return aceptado;
	}
}
