/*
 * Shows a dialog with one right-aligned numeric field, created disabled and holding 0.0, beside a
 * label whose text comes from the shared resource bundle. The field and label are package-visible,
 * so code in the same package can enable the field and set or read its value around showing the
 * dialog. Focus and typing on the field, and key presses on both buttons, go to shared
 * PluginController helpers. Accept and Cancel both only hide the dialog, without validating,
 * restoring or disposing, so the value the field holds when hidden stays there for a reader or for
 * the next showing.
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
import javax.swing.LayoutStyle;

public class RazonSexosNacerForm extends JDialog {

	/**
	 * One bundle is loaded when the class initializes and is shared by every dialog instance; all
	 * visible text comes from it, so a missing key makes getString throw inside initComponents and
	 * the dialog is never built.
	 */
	public static ResourceBundle bundle = DranevikBundle.getBundle();


    /**
     * Centering runs after initComponents, which ends in pack, so the dialog already has its final
     * size when it is placed relative to parent.
     */
    public RazonSexosNacerForm(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    private void initComponents() {

	jLabelIndiceMasc = new javax.swing.JLabel();
	// The formatter controls how the number is displayed and parsed; setValue(0.0) below makes the
	// field hold a number from the start instead of being empty.
	jFTFIndiceMasc = new JFormattedTextField(Formateador.formatoDecimales14);
	botonAceptar = new javax.swing.JButton();
	botonCancelar = new javax.swing.JButton();

	// Closing from the window frame disposes the dialog, unlike the two buttons, which only hide
	// it and leave it ready to be shown again.
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

	jLabelIndiceMasc.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabelIndiceMasc.setText(bundle.getString("razon.entre.sexos.al.nacer.por.cien"));
	// These fixed 42x20 sizes give the label its row height, because the vertical layout uses
	// preferred size; horizontally the layout below replaces the preferred width with 217 and lets
	// the label grow.
	jLabelIndiceMasc.setMaximumSize(new java.awt.Dimension(42, 20));
	jLabelIndiceMasc.setMinimumSize(new java.awt.Dimension(42, 20));
	jLabelIndiceMasc.setPreferredSize(new java.awt.Dimension(42, 20));

	jFTFIndiceMasc.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	// Starts disabled, so the user cannot edit it until code in the package enables it.
	jFTFIndiceMasc.setEnabled(false);
	jFTFIndiceMasc.setFont(new java.awt.Font("SansSerif", 0, 12));
	jFTFIndiceMasc.setValue(0.0);
	jFTFIndiceMasc.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jFTFIndiceMascActionPerformed(evt);
	    }
	});
	jFTFIndiceMasc.addFocusListener(new java.awt.event.FocusAdapter() {
	    public void focusGained(java.awt.event.FocusEvent evt) {
		jFTFIndiceMascFocusGained(evt);
	    }
	    public void focusLost(java.awt.event.FocusEvent evt) {
		jFTFIndiceMascFocusLost(evt);
	    }
	});
	jFTFIndiceMasc.addKeyListener(new java.awt.event.KeyAdapter() {
	    public void keyPressed(java.awt.event.KeyEvent evt) {
		jFTFIndiceMascKeyPressed(evt);
	    }
	    public void keyTyped(java.awt.event.KeyEvent evt) {
		jFTFIndiceMascKeyTyped(evt);
	    }
	});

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
	// The label column takes all spare width while the field stays at 76 pixels, and the two
	// buttons sit right-aligned on their own row underneath.
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(botonAceptar)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(botonCancelar))
				.addGroup(layout.createSequentialGroup()
					.addComponent(jLabelIndiceMasc, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(jFTFIndiceMasc, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
			.addContainerGap())
		);
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabelIndiceMasc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jFTFIndiceMasc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(botonCancelar)
				.addComponent(botonAceptar))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	pack();
    }

	private void jFTFIndiceMascActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jFTFIndiceMascFocusGained(java.awt.event.FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFIndiceMascFocusLost(java.awt.event.FocusEvent evt) {
		PluginController.jFormattedTextFieldFocusLost(evt);
	}

	private void jFTFIndiceMascKeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void jFTFIndiceMascKeyTyped(java.awt.event.KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	/**
	 * Hides without disposing, so the value stays in jFTFIndiceMasc for the caller to read; no
	 * check on the value is made here.
	 */
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
	}

	private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	/**
	 * Behaves the same as Accept: the field is not reset, so an edited value is still there after
	 * Cancel.
	 */
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		super.setVisible(false);
	}

	private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonCancelar;
    /**
     * Package-private so other forms in this package can read and set the field and its label
     * directly.
     */
    javax.swing.JFormattedTextField jFTFIndiceMasc;
    javax.swing.JLabel jLabelIndiceMasc;
}
