/*
 * Dialog that asks for three integer populations (men, women and total) and reports whether the
 * user accepted them. Each time it is shown it records the current field values and clears the
 * accepted flag. Accept checks every enabled field for a value above zero, then hides the dialog
 * with the flag set or shows a message and stays open. Cancel and the window close button put the
 * recorded values back. While the total field is enabled, any change to the men or women value
 * rewrites the total as their sum.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class PoblacionesForm extends JDialog {

	/** Archivo donde estan guardadas las literales */
	public static ResourceBundle bundle = DranevikBundle.getBundle();
	/**
	 * Snapshot of the men field taken in formComponentShown; Cancel writes it back so edits made
	 * during a cancelled session are undone.
	 */
	private Long valorPoblacionH = 0L;
	private Long valorPoblacionM = 0L;
	private Long valorPoblacionT = 0L;
	/**
	 * True only after a successful Accept since the dialog was last shown; formComponentShown
	 * resets it, so an earlier acceptance never carries over to a later showing.
	 */
	private boolean aceptado;

	private JButton botonAceptar;
	private JButton botonCancelar;
	/**
	 * Labels and fields have package access, so code in this package can enable, fill or read them
	 * directly.
	 */
	JLabel jLabelHombres;
	JFormattedTextField jPoblacionH;
	JLabel jLabelMujeres;
	JFormattedTextField jPoblacionM;
	JLabel jLabelTotal;
	JFormattedTextField jPoblacionT;
	private JPanel jPanel13;

	/**
	 * initComponents ends with pack, so the dialog already has its final size when ColocarVentana
	 * positions it relative to parent.
	 */
	public PoblacionesForm(JDialog parent, boolean modal) {
		super(parent, modal);
		initComponents();
		new ColocarVentana().centrada(this, parent);
	}

	private void initComponents() {// GEN-BEGIN:initComponents

		jPanel13 = new JPanel();
		jLabelHombres = new JLabel();
		// All three fields use the shared integer formatter, and their values are read back
		// through PluginController.getLongFrom.
		jPoblacionH = new JFormattedTextField(Formateador.formatoEnteros);
		jLabelMujeres = new JLabel();
		jPoblacionM = new JFormattedTextField(Formateador.formatoEnteros);
		jLabelTotal = new JLabel();
		jPoblacionT = new JFormattedTextField(Formateador.formatoEnteros);
		botonAceptar = new JButton();
		botonCancelar = new JButton();

		// Closing with the window button restores the snapshot as Cancel does, then disposes the
		// dialog.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("poblaciones"));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				botonCancelarActionPerformed(null);
			}
		});
		// componentShown fires on every showing, not just the first, so the snapshot is refreshed
		// each time the dialog is reopened.
		addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		jPanel13.setBorder(BorderFactory.createTitledBorder(null, bundle
				.getString("poblaciones"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1,
						12)));

		jLabelHombres.setFont(new Font("SansSerif", 0, 12));
		jLabelHombres.setText(bundle.getString("hombres"));

		jPoblacionH.setHorizontalAlignment(SwingConstants.RIGHT);
		jPoblacionH.setFont(new Font("SansSerif", 0, 12));
		jPoblacionH.setValue(Integer.valueOf(0));
		jPoblacionH.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jPoblacionHFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				jPoblacionHFocusLost(evt);
			}
		});
		// Edits to the men field recompute the total through jPoblacionHPropertyChange.
		jPoblacionH
				.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(
							PropertyChangeEvent evt) {
						jPoblacionHPropertyChange(evt);
					}
				});

		jPoblacionH.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jPoblacionHKeyPressed(evt);
			}

			public void keyTyped(KeyEvent evt) {
				jPoblacionHKeyTyped(evt);
			}
		});
		jLabelMujeres.setFont(new Font("SansSerif", 0, 12));
		jLabelMujeres.setText(bundle.getString("mujeres"));

		jPoblacionM.setHorizontalAlignment(SwingConstants.RIGHT);
		// Women and total start disabled, which means Accept skips their checks and the total is
		// not recomputed until something enables the total field.
		jPoblacionM.setEnabled(false);
		jPoblacionM.setFont(new Font("SansSerif", 0, 12));
		jPoblacionM.setValue(Integer.valueOf(0));
		jPoblacionM.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jPoblacionMFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				jPoblacionMFocusLost(evt);
			}
		});
		jPoblacionM
				.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(
							PropertyChangeEvent evt) {
						jPoblacionMPropertyChange(evt);
					}
				});

		jPoblacionM.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jPoblacionMKeyPressed(evt);
			}

			public void keyTyped(KeyEvent evt) {
				jPoblacionMKeyTyped(evt);
			}
		});
		jLabelTotal.setFont(new Font("SansSerif", 0, 12));
		jLabelTotal.setText(bundle.getString("total"));

		jPoblacionT.setHorizontalAlignment(SwingConstants.RIGHT);
		jPoblacionT.setEnabled(false);
		jPoblacionT.setFont(new Font("SansSerif", 0, 12));
		jPoblacionT.setValue(Integer.valueOf(0));
		jPoblacionT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jPoblacionTActionPerformed(evt);
			}
		});
		jPoblacionT.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jPoblacionTFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				jPoblacionTFocusLost(evt);
			}
		});
		jPoblacionT.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jPoblacionTKeyPressed(evt);
			}

			public void keyTyped(KeyEvent evt) {
				jPoblacionTKeyTyped(evt);
			}
		});
		// Two columns: labels on the left and fields on the right, separated by an 18-pixel gap;
		// the field column is a non-resizable group with the men field at a 66-pixel preferred
		// width.
		GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
		jPanel13.setLayout(jPanel13Layout);
		jPanel13Layout
				.setHorizontalGroup(jPanel13Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel13Layout
										.createSequentialGroup()
										.addGap(27, 27, 27)
										.addGroup(
												jPanel13Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																jLabelMujeres)
														.addComponent(
																jLabelTotal)
														.addComponent(
																jLabelHombres))
										.addGap(18, 18, 18)
										.addGroup(
												jPanel13Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																jPoblacionT)
														.addComponent(
																jPoblacionM)
														.addComponent(
																jPoblacionH,
																GroupLayout.PREFERRED_SIZE,
																66,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(42, Short.MAX_VALUE)));
		jPanel13Layout
				.setVerticalGroup(jPanel13Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel13Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel13Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																jLabelHombres)
														.addComponent(
																jPoblacionH,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel13Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																jLabelMujeres)
														.addComponent(
																jPoblacionM,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel13Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																jLabelTotal)
														.addComponent(
																jPoblacionT,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
		botonAceptar.setToolTipText("");
		botonAceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		botonAceptar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonAceptarKeyPressed(evt);
			}
		});
		botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
		botonCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
		botonCancelar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCancelarKeyPressed(evt);
			}
		});
		// Accept and Cancel sit at the trailing edge under the population panel; extra height goes
		// into the gap above them.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
						.addContainerGap(79, Short.MAX_VALUE).addComponent(
								botonAceptar).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonCancelar).addContainerGap()).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(
						jPanel13, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addComponent(
						jPanel13, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(botonCancelar).addComponent(
												botonAceptar)).addContainerGap()));
		pack();
	}

	// GEN-END:initComponents

	private void jPoblacionHFocusGained(FocusEvent evt) {
		// Focus, loss of focus and typing on all three fields are delegated to the shared
		// PluginController helpers so they behave like the other formatted fields of the plugin.
		PluginController.seleccFormattedTextField(evt);
	}

	private void jPoblacionHFocusLost(FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jPoblacionHKeyPressed(KeyEvent evt) {

	}

	private void jPoblacionHKeyTyped(KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jPoblacionMFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jPoblacionMFocusLost(FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jPoblacionMKeyPressed(KeyEvent evt) {
	}

	private void jPoblacionMKeyTyped(KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jPoblacionTActionPerformed(ActionEvent evt) {
	}

	private void jPoblacionTFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jPoblacionTFocusLost(FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jPoblacionTKeyPressed(KeyEvent evt) {
	}

	private void jPoblacionTKeyTyped(KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	/**
	 * The flag is cleared first, so a failed Accept never leaves it true. The checks run in the
	 * order men, women, total, and each failure overwrites mensaje, so only the last failing
	 * message is shown. Example: men 0, women disabled, total enabled and 0 gives the total
	 * message only.
	 */
	private void botonAceptarActionPerformed(ActionEvent evt) {
		aceptado = false;

		String mensaje = null;

		if (jPoblacionH.isEnabled()) {
			long poblacionH = PluginController.getLongFrom(jPoblacionH);

			if (poblacionH <= 0)
				mensaje = "<html>"
						+ bundle.getString("poblacion.hombres.debe.ser.mayor.cero")
						+ "</html>";
		}

		if (jPoblacionM.isEnabled()) {
			long poblacionM = PluginController.getLongFrom(jPoblacionM);

			if (poblacionM <= 0)
				mensaje = "<html>"
						+ bundle.getString("poblacion.mujeres.debe.ser.mayor.cero")
						+ "</html>";
		}

		if (jPoblacionT.isEnabled()) {
			long poblacionT = PluginController.getLongFrom(jPoblacionT);

			if (poblacionT <= 0)
				mensaje = "<html>"
						+ bundle.getString("poblacion.total.debe.ser.mayor.cero")
						+ "</html>";
		}

		// On failure the dialog stays visible and aceptado stays false, so the user can correct
		// the values.
		if (null != mensaje) {
			JOptionPane.showMessageDialog(this, mensaje, "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			aceptado = true;
			// The dialog is hidden rather than disposed, so the field values stay readable by the
			// caller afterwards.
			setVisible(false);
		}

	}

	/**
	 * Método que controla la pulsación del teclado sobre el botón, delegando
	 * en PluginController.
	 * 
	 * @param evt
	 */
	private void botonAceptarKeyPressed(KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonCancelarActionPerformed(ActionEvent evt) {
		// Restores the values from when the dialog was shown. aceptado is not touched, so it stays
		// false as set when the dialog was shown.
		jPoblacionH.setValue(this.valorPoblacionH);
		jPoblacionM.setValue(this.valorPoblacionM);
		jPoblacionT.setValue(this.valorPoblacionT);
		super.setVisible(false);
	}

	/**
	 * Método que controla la pulsación del teclado sobre el botón, delegando
	 * en PluginController.
	 * 
	 * @param evt
	 */
	private void botonCancelarKeyPressed(KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	/**
	 * Reads all three fields, including disabled ones, so Cancel can restore each of them exactly.
	 */
	private void formComponentShown(ComponentEvent evt) {
		this.aceptado = false;
		this.valorPoblacionH = PluginController.getLongFrom(jPoblacionH);
		this.valorPoblacionM = PluginController.getLongFrom(jPoblacionM);
		this.valorPoblacionT = PluginController.getLongFrom(jPoblacionT);
	}

	/**
	 * Reacts only to the "value" property and only while the total field is enabled. Example: men
	 * 1200 and women 800 set total to 2000. The total field has no property listener, so setting
	 * its value does not trigger another recomputation.
	 */
	private void jPoblacionHPropertyChange(PropertyChangeEvent evt) {
		if ((evt.getPropertyName().equalsIgnoreCase("value"))
				&& (jPoblacionT.isEnabled())) {
			Long hs = PluginController.getLongFrom(jPoblacionH);
			Long ms = PluginController.getLongFrom(jPoblacionM);

			jPoblacionT.setValue(hs + ms);
		}
	}

	/**
	 * Women edits reuse the men handler; both read the two fields afresh, so whichever field
	 * changed, the total is the current sum.
	 */
	private void jPoblacionMPropertyChange(PropertyChangeEvent evt) {
		jPoblacionHPropertyChange(evt);
	}

	/**
	 * Meaningful once the dialog has been hidden: true after a validated Accept, false after
	 * Cancel, window close or a dialog that was shown but never accepted.
	 */
	public boolean isAceptado() {
		return this.aceptado;
	}

}
