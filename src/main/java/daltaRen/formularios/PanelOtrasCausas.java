/*
 * A white panel where the user defines a new cause through an integer id spinner, starting at 20,
 * and a description text field, framed by a titled border with spacer strips above and below. One
 * TextoOtrasCausasTransferHandler instance is installed on both the panel and the text field, so
 * data transfers onto either go through the same handler. setDiferenciador passes a value to that
 * handler, and callers read the entered id and description through getters that return the live
 * components.
 */
package daltaRen.formularios;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.TextoOtrasCausasTransferHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * PanelOtrasCausas.
 */
public class PanelOtrasCausas extends JPanel {

	/**
	 * Single instance shared by the panel and its text field, so a value given to setDiferenciador
	 * applies to both.
	 */
	private TextoOtrasCausasTransferHandler manejadorTransferencia;
    
	/** Bundle para internacionalizar. */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JSpinner jSpinnerIdCausa;
	private JTextField jTextFieldOtrasCausas;
	private JPanel panelCentral;
	/**
	 * Spacer panels used only as margins inside BorderLayout, which gives them their preferred
	 * height: 10 pixels at the top and none at the bottom.
	 */
	JPanel separador1;
	JPanel separador2;

	/** Creates new form PanelOtrasCausas. */
	public PanelOtrasCausas() {
		// Must run first, because the text field it creates is attached to the handler below and
		// would otherwise still be null.
		initComponents();
		manejadorTransferencia = new TextoOtrasCausasTransferHandler();
		setTransferHandler(manejadorTransferencia);
		jTextFieldOtrasCausas.setTransferHandler(manejadorTransferencia);
	}

	/**
	 * initComponents.
	 */
	private void initComponents() {

		panelCentral = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jTextFieldOtrasCausas = new JTextField();
		jSpinnerIdCausa = new JSpinner();
		separador1 = new JPanel();
		separador2 = new JPanel();

		// White background matches panelCentral's; the spacer panels keep their default
		// background.
		this.setBackground(new Color(255, 255, 255));
		this.setLayout(new BorderLayout());

		panelCentral.setBackground(new Color(255, 255, 255));
		// A null border lets the factory use the look and feel's default border; font style 1 is
		// bold.
		panelCentral.setBorder(BorderFactory.createTitledBorder(null,
				bundle.getString("TituloBorderDefinirCausas.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

		jLabel1.setFont(new Font("SansSerif", 0, 12));
		jLabel1.setText("Id:");

		jLabel2.setFont(new Font("SansSerif", 0, 12));
		jLabel2.setText(bundle.getString("LabelDescripcion.Text"));

		jTextFieldOtrasCausas.setFont(new Font("SansSerif", 0, 12));
		// GroupLayout does not consult this maximum, because both layout groups below pass
		// explicit sizes for the field.
		jTextFieldOtrasCausas.setMaximumSize(new Dimension(6, 19));

		jSpinnerIdCausa.setFont(new Font("SansSerif", 0, 12));
		// Initial value 20, minimum 20, no maximum (null) and step 1, so ids below 20 cannot be
		// chosen.
		jSpinnerIdCausa.setModel(new SpinnerNumberModel(Integer.valueOf(20),
				Integer.valueOf(20), null, Integer.valueOf(1)));

		GroupLayout panelCentralLayout = new GroupLayout(panelCentral);
		panelCentral.setLayout(panelCentralLayout);
		// Horizontally the field, the description label and an id row (label, unrelated gap,
		// spinner at its preferred width) are stacked left-aligned between container gaps. The
		// field prefers 237 pixels and can stretch to fill the panel's width.
		panelCentralLayout
				.setHorizontalGroup(panelCentralLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								panelCentralLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelCentralLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																jTextFieldOtrasCausas,
																GroupLayout.DEFAULT_SIZE,
																237,
																Short.MAX_VALUE)
														.addComponent(jLabel2)
														.addGroup(
																panelCentralLayout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel1)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				jSpinnerIdCausa,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		// Vertically the id label and spinner share a baseline, then the description label and
		// field follow with related gaps. The bottom gap prefers 27 pixels and can grow without
		// limit, so extra height collects below and the controls stay at the top.
		panelCentralLayout
				.setVerticalGroup(panelCentralLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								panelCentralLayout
										.createSequentialGroup()
										.addGroup(
												panelCentralLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel1)
														.addComponent(
																jSpinnerIdCausa,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												jTextFieldOtrasCausas,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(27, Short.MAX_VALUE)));

		this.add(panelCentral, BorderLayout.CENTER);


		GroupLayout separador1Layout = new GroupLayout(separador1);
		separador1.setLayout(separador1Layout);
		// The 273 pixel preferred width only feeds the panel's preferred size; BorderLayout
		// stretches the north and south strips to the full width anyway.
		separador1Layout.setHorizontalGroup(separador1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 273, Short.MAX_VALUE));
		separador1Layout.setVerticalGroup(separador1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

		this.add(separador1, BorderLayout.NORTH);

		GroupLayout separador2Layout = new GroupLayout(separador2);
		separador2.setLayout(separador2Layout);
		separador2Layout.setHorizontalGroup(separador2Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 273, Short.MAX_VALUE));
		separador2Layout.setVerticalGroup(separador2Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));

		this.add(separador2, BorderLayout.SOUTH);
	} // fin initComponents

	/**
	 * Devuelve el JSpinner con el valor para la identificación de la nueva
	 * causa.
	 * 
	 * @return el JSpinner con el valor para la identificación de la nueva causa
	 */
	public JSpinner getJSpinnerIdCausa() {
		// Returns the live component, so callers read its current value and any changes they make
		// show on screen.
		return jSpinnerIdCausa;
	}

	/**
	 * Devuelve el campo de texto que contiene el nombre de la nueva causa.
	 * 
	 * @return el campo de texto con el nombre de la nueva causa
	 */
	public JTextField getJTextFieldOtrasCausas() {
		return jTextFieldOtrasCausas;
	}

	/**
	 * Fija el diferenciador.
	 * 
	 * @param diferenciador
	 *            el diferenciador a fijar
	 */
	public void setDiferenciador(int diferenciador) {
		// Only forwards to the shared handler, which the constructor always creates before this
		// can be called.
		manejadorTransferencia.setDiferenciador(diferenciador);
	}
}
